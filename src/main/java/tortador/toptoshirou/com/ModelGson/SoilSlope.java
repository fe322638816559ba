/*
 * Gson target for a JSON object with a "soilSlope" array of basedata; a missing key leaves the
 * list null.
 */
package tortador.toptoshirou.com.ModelGson;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SoilSlope {
    @SerializedName("soilSlope")
    public ArrayList<basedata> soilSlope;

    public SoilSlope() {
    }
}
