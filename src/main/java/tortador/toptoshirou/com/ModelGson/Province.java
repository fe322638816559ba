/*
 * Gson target for a JSON object with a "province" array of basedata; a missing key leaves the list
 * null.
 */
package tortador.toptoshirou.com.ModelGson;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Province {
    @SerializedName("province")
    public ArrayList<basedata> province;

    public Province() {
    }
}
