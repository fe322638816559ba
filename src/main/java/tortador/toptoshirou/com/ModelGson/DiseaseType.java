/*
 * Gson target for a JSON object with a "disease" array of basedata; a missing key leaves the list
 * null.
 */
package tortador.toptoshirou.com.ModelGson;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DiseaseType {
    @SerializedName("disease")
    public ArrayList<basedata> disease;

    public DiseaseType() {
    }
}
