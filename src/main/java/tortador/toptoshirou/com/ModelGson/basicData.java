/*
 * Gson target for the basicData object inside MasterNormal. It holds eleven lists of basedata
 * options, each filled from its @SerializedName key, such as soilType, waterSupply and selfLand.
 */
package tortador.toptoshirou.com.ModelGson;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class basicData {
    @SerializedName("landUsage")
    public ArrayList<basedata> landUsage;
    /**
     * Any list whose key is absent from the JSON stays null rather than empty, so callers must
     * check for null before iterating.
     */
    @SerializedName("soilType")
    public ArrayList<basedata> soilType;
    @SerializedName("waterSupply")
    public ArrayList<basedata> waterSupply;
    @SerializedName("theEaseOfTransportation")
    public ArrayList<basedata> theEaseOfTransportation;
    @SerializedName("riskLevelOfTheArea")
    public ArrayList<basedata> riskLevelOfTheArea;
    @SerializedName("wastedSpace")
    public ArrayList<basedata> wastedSpace;
    @SerializedName("nearbyPlants")
    public ArrayList<basedata> nearbyPlants;
    @SerializedName("subsidy")
    public ArrayList<basedata> subsidy;
    @SerializedName("caneDelivery")
    public ArrayList<basedata> caneDelivery;
    @SerializedName("hardSoilBlastBy")
    public ArrayList<basedata> hardSoilBlastBy;
    @SerializedName("selfLand")
    public ArrayList<basedata> selfLand;

    public basicData() {
    }
}
