/*
 * Gson maps each JSON key named in @SerializedName onto the field below it. The result is one row
 * holding a land number, cane type, plant date and three project values, all as strings.
 */
package tortador.toptoshirou.com.ModelGson;

import com.google.gson.annotations.SerializedName;

public class BaseDataBaseData {
    @SerializedName("landNo")
    public String landNo;
    @SerializedName("caneType")
    public String caneType;
    @SerializedName("plantDateUnix")
    public String plantDateUnix;
    @SerializedName("project1")
    public String project1;
    @SerializedName("project2")
    public String project2;
    @SerializedName("project3")
    public String project3;

    public BaseDataBaseData() {
    }
}
