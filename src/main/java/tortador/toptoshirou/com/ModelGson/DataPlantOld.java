/*
 * Gson wrapper for a JSON object whose data_6364 key holds an array of BaseDataBaseData rows.
 */
package tortador.toptoshirou.com.ModelGson;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DataPlantOld {

    @SerializedName("data_6364")
    public ArrayList<BaseDataBaseData> data_6364;

    public DataPlantOld() {
    }
}
