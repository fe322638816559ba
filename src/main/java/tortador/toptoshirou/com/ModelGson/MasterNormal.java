/*
 * Top-level Gson target for a master-data JSON object. It holds four flat lists of basedata
 * options plus the nested basicData, basicPlantData and period1 to period4 groups, each filled
 * from the key named in its @SerializedName.
 */
package tortador.toptoshirou.com.ModelGson;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MasterNormal {

    /**
     * No field here has an initializer, so a key missing from the JSON leaves its field null
     * rather than an empty list.
     */
    @SerializedName("fertilizerFormula")
    public ArrayList<basedata> fertilizerFormula;
    @SerializedName("naturalFertilizerFormula")
    public ArrayList<basedata> naturalFertilizerFormula;
    @SerializedName("fertilizerType")
    public ArrayList<basedata> fertilizerType;
    @SerializedName("wastedSpaceReason")
    public ArrayList<basedata> wastedSpaceReason;
    @SerializedName("basicData")
    public basicData basicData;
    @SerializedName("basicPlantData")
    public basicPlantData basicPlantData;
    @SerializedName("period1")
    public period1 period1;
    @SerializedName("period2")
    public period2 period2;
    @SerializedName("period3")
    public period3 period3;
    @SerializedName("period4")
    public period4 period4;
}
