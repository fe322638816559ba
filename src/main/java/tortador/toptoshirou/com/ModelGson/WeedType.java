/*
 * Gson target for a JSON object with a "weedType" array of basedata; a missing key leaves the list
 * null.
 */
package tortador.toptoshirou.com.ModelGson;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WeedType {
    @SerializedName("weedType")
    public ArrayList<basedata> weedType;

    public WeedType() {
    }
}
