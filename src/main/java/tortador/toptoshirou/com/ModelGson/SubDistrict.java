/*
 * Gson target for a "subDistrict" array. Each Item adds, as text, the district it belongs to, to
 * the basedata fields.
 */
package tortador.toptoshirou.com.ModelGson;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SubDistrict {
    @SerializedName("subDistrict")
    public ArrayList<Item> subDistrict;

    public SubDistrict() {
    }

    public static class Item extends basedata {
        @SerializedName("district")
        public String district;
    }
}
