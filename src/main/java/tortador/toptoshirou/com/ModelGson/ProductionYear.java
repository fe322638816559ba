package tortador.toptoshirou.com.ModelGson;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProductionYear {
    @SerializedName("productionYear")
    public ArrayList<Item> productionYear;

    public ProductionYear() {
    }

    public static class Item extends basedata {
        /**
         * Gson reads a text, number or boolean status as its text, e.g. 1 as "1".
         */
        @SerializedName("status")
        public String status;
    }
}
