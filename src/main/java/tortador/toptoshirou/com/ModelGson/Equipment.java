/*
 * Gson target for a JSON object with an "equipment" array of basedata; a missing key leaves the
 * list null.
 */
package tortador.toptoshirou.com.ModelGson;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Equipment {
    @SerializedName("equipment")
    public ArrayList<basedata> equipment;

    public Equipment() {
    }
}
