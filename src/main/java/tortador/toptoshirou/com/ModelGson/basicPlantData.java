/*
 * Gson target for one JSON object holding four basedata lists under the keys shown, one list per
 * field. Any key the JSON lacks leaves its list null, and each must be checked before use.
 */
package tortador.toptoshirou.com.ModelGson;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class basicPlantData {
    @SerializedName("cuttingHistory")
    public ArrayList<basedata> cuttingHistory;
    @SerializedName("damagedAreaHistory")
    public ArrayList<basedata> damagedAreaHistory;
    @SerializedName("geneCane")
    public ArrayList<basedata> geneCane;
    @SerializedName("soilImprovementHistory")
    public ArrayList<basedata> soilImprovementHistory;

    public basicPlantData() {
    }
}
