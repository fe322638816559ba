/*
 * Gson target for a JSON object with a "caneType" array of basedata; a missing key leaves the list
 * null.
 */
package tortador.toptoshirou.com.ModelGson;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CaneType {
    @SerializedName("caneType")
    public ArrayList<basedata> caneType;

    public CaneType() {
    }
}
