/*
 * Gson target for a JSON object with a "soilDepth" array of basedata; a missing key leaves the
 * list null.
 */
package tortador.toptoshirou.com.ModelGson;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SoilDepth {
    @SerializedName("soilDepth")
    public ArrayList<basedata> soilDepth;

    public SoilDepth() {
    }
}
