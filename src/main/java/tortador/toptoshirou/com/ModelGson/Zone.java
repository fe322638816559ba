/*
 * Gson target for a "zone" array of basedata; a missing key leaves null.
 */
package tortador.toptoshirou.com.ModelGson;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Zone {
    @SerializedName("zone")
    public ArrayList<basedata> zone;

    public Zone() {
    }
}
