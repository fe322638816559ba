/*
 * Gson target for a JSON object with a "fertilizer" array of basedata; a missing key leaves the
 * list null.
 */
package tortador.toptoshirou.com.ModelGson;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Fertilizer {
    @SerializedName("fertilizer")
    public ArrayList<basedata> fertilizer;

    public Fertilizer() {
    }
}
