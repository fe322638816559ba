/*
 * Gson target for MasterNormal's period4 object. It holds five basedata option lists: disease,
 * insect, weed, cuttingType and repairingCaneStatus.
 */
package tortador.toptoshirou.com.ModelGson;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class period4 {

    @SerializedName("disease")
    public ArrayList<basedata> disease;
    @SerializedName("insect")
    public ArrayList<basedata> insect;
    @SerializedName("weed")
    public ArrayList<basedata> weed;
    @SerializedName("cuttingType")
    public ArrayList<basedata> cuttingType;
    @SerializedName("repairingCaneStatus")
    public ArrayList<basedata> repairingCaneStatus;

    public period4() {
    }
}
