/*
 * Gson target for a JSON object with a "stockType" array of basedata; a missing key leaves the
 * list null.
 */
package tortador.toptoshirou.com.ModelGson;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class StockType {
    @SerializedName("stockType")
    public ArrayList<basedata> stockType;

    public StockType() {
    }
}
