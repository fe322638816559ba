/*
 * Gson target for a "village" array. Each Item adds, as text, the sub-district it belongs to, to
 * the basedata fields.
 */
package tortador.toptoshirou.com.ModelGson;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Village {
    @SerializedName("village")
    public ArrayList<Item> village;

    public Village() {
    }

    public static class Item extends basedata {
        @SerializedName("subDistrict")
        public String subDistrict;
    }
}
