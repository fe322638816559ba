package tortador.toptoshirou.com.ModelFB;

/**
 * Holds the fourth period's answers with no step grouping. The fields cover disease, insect and
 * weed choices, weeding details, repair status, evaluation, cutting and wasted space. Every String
 * field except creBy and updBy starts as an empty string.
 */
public class mPeriod4 {
    public String Disease = "";
    public String Insect = "";
    public String Weed = "";
    public String weeding = "";
    public String weedingMethod = "";
    public String reasonsNoWeeding = "";
    public String weedingTools = "";
    public String weedingChemical = "";

    public String RepairingCane = "";
    public String repairingCaneStatus = "";
    public String EvaluationTonPerRai = "";
    public String EvaluationTotalTon = "";

    /**
     * GroupCutting appears here but not in mPeriod1, mPeriod2 or mPeriod3.
     */
    public String GroupCutting = "";
    public String CuttingType = "";

    public String WastedSpaceRai = "";
    public String WastedSpacePercent = "";
    public String wastedSpaceReason = "";

    // picture
    public String Suggestion = "";
    public String Image = "";
    public String ImagePath = "";

    // fixed
    public long creDt;
    public long updDt;
    public String creBy;
    public String updBy;
    public long SentDate;
}
