/*
 * Gson target for a JSON object with a "joinProject" array of basedata; a missing key leaves the
 * list null.
 */
package tortador.toptoshirou.com.ModelGson;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class joinProject {
    @SerializedName("joinProject")
    public ArrayList<basedata> joinProject;

    public joinProject() {
    }
}
