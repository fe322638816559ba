/*
 * Gson target for a JSON object with a "plantStatus" array of basedata; a missing key leaves the
 * list null.
 */
package tortador.toptoshirou.com.ModelGson;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PlantStatus {
    @SerializedName("plantStatus")
    public ArrayList<basedata> plantStatus;

    public PlantStatus() {
    }
}
