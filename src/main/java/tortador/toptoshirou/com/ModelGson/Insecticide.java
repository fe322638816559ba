/*
 * Gson target for a JSON object with an "insecticide" array of basedata; a missing key leaves the
 * list null.
 */
package tortador.toptoshirou.com.ModelGson;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Insecticide {
    @SerializedName("insecticide")
    public ArrayList<basedata> insecticide;

    public Insecticide() {
    }
}
