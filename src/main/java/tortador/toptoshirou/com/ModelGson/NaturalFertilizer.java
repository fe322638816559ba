/*
 * Gson target for a JSON object with a "naturalFertilizer" array of basedata; a missing key leaves
 * the list null.
 */
package tortador.toptoshirou.com.ModelGson;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NaturalFertilizer {
    @SerializedName("naturalFertilizer")
    public ArrayList<basedata> naturalFertilizer;

    public NaturalFertilizer() {
    }
}
