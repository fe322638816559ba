/*
 * Gson target for the period 1 choice lists: sixteen basedata arrays, each under the JSON key
 * named in its annotation. The field names match those keys exactly. Any key the JSON lacks leaves
 * its list null, so each list must be checked before it fills a form.
 */
package tortador.toptoshirou.com.ModelGson;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class period1 {
    @SerializedName("dolomite")
    public ArrayList<basedata> dolomite;
    @SerializedName("foliarFertilizer")
    public ArrayList<basedata> foliarFertilizer;
    @SerializedName("injectableContraceptive")
    public ArrayList<basedata> injectableContraceptive;
    @SerializedName("preservationLeaf")
    public ArrayList<basedata> preservationLeaf;
    @SerializedName("soilMoisture")
    public ArrayList<basedata> soilMoisture;
    @SerializedName("watering")
    public ArrayList<basedata> watering;
    @SerializedName("groove")
    public ArrayList<basedata> groove;
    @SerializedName("grooveType")
    public ArrayList<basedata> grooveType;
    @SerializedName("ripperMode")
    public ArrayList<basedata> ripperMode;
    @SerializedName("fertilizerMode")
    public ArrayList<basedata> fertilizerMode;
    @SerializedName("greenManure")
    public ArrayList<basedata> greenManure;
    /**
     * These four lists (weeding, method, reasons for not weeding, tools) are separate JSON keys.
     */
    @SerializedName("weeding")
    public ArrayList<basedata> weeding;
    @SerializedName("weedingMethod")
    public ArrayList<basedata> weedingMethod;
    @SerializedName("reasonsNoWeeding")
    public ArrayList<basedata> reasonsNoWeeding;
    @SerializedName("weedingTools")
    public ArrayList<basedata> weedingTools;
    /**
     * Weeding chemicals form a distinct list, kept apart from the tools list above.
     */
    @SerializedName("weedingChemical")
    public ArrayList<basedata> weedingChemical;

    public period1() {
    }
}
