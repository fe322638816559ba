/*
 * Gson target for a JSON object with a "plantContract" array of basedata; a missing key leaves the
 * list null.
 */
package tortador.toptoshirou.com.ModelGson;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class plantContract {
    @SerializedName("plantContract")
    public ArrayList<basedata> plantContract;

    public plantContract() {
    }
}
