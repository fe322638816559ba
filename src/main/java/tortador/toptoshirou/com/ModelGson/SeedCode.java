/*
 * Gson target for a JSON object with a "seedCode" array of basedata; a missing key leaves the list
 * null.
 */
package tortador.toptoshirou.com.ModelGson;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SeedCode {
    @SerializedName("seedCode")
    public ArrayList<basedata> seedCode;

    public SeedCode() {
    }
}
