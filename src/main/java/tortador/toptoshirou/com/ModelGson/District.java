/*
 * Gson target for a "district" array. Each Item adds, as text, the province it belongs to, to the
 * basedata fields.
 */
package tortador.toptoshirou.com.ModelGson;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class District {
    @SerializedName("district")
    public ArrayList<Item> district;

    public District() {
    }

    public static class Item extends basedata {
        @SerializedName("province")
        public String province;
    }
}
