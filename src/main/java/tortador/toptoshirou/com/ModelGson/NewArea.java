/*
 * Gson target for a "newArea" array of basedata; a missing key leaves null.
 */
package tortador.toptoshirou.com.ModelGson;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NewArea {
    @SerializedName("newArea")
    public ArrayList<basedata> newArea;

    public NewArea() {
    }
}
