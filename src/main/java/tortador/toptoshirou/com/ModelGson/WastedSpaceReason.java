/*
 * Gson wrapper for JSON that carries only the wastedSpaceReason list, the same key and element
 * type that MasterNormal holds.
 */
package tortador.toptoshirou.com.ModelGson;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WastedSpaceReason {
    @SerializedName("wastedSpaceReason")
    public ArrayList<basedata> wastedSpaceReason;

    public WastedSpaceReason() {
    }
}
