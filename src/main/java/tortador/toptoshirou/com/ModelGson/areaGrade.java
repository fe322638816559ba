/*
 * Gson target for a JSON object with an "areaGrade" array of basedata; a missing key leaves the
 * list null.
 */
package tortador.toptoshirou.com.ModelGson;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class areaGrade {
    @SerializedName("areaGrade")
    public ArrayList<basedata> areaGrade;

    public areaGrade() {
    }
}
