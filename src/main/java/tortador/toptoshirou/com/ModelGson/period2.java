/*
 * Gson target for the period 2 choice lists: five basedata arrays, each under the key in its
 * annotation; missing keys leave null.
 */
package tortador.toptoshirou.com.ModelGson;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class period2 {
    @SerializedName("disease")
    public ArrayList<basedata> disease;
    @SerializedName("insect")
    public ArrayList<basedata> insect;
    @SerializedName("repairingCane")
    public ArrayList<basedata> repairingCane;
    @SerializedName("weed")
    public ArrayList<basedata> weed;
    @SerializedName("injectableWeed")
    public ArrayList<basedata> injectableWeed;

    public period2() {
    }
}
