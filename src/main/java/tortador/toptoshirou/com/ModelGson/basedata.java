/*
 * One selectable option: a description, a code and an active flag, which stays false when the JSON
 * omits it.
 */
package tortador.toptoshirou.com.ModelGson;

import com.google.gson.annotations.SerializedName;

public class basedata {

    @SerializedName("desc")
    public String desc;
    @SerializedName("code")
    public String code;
    @SerializedName("active")
    public boolean active;

    public basedata() {
    }

}
