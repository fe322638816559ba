package tortador.toptoshirou.com.ModelFB;

/**
 * Holds the fifth period's answers, the smallest set: disease, insect, weed, evaluation, cutting
 * and wasted-space fields, plus caneVarietiesTon, which no other period class here has. Every
 * String field except creBy and updBy starts empty.
 */
public class mPeriod5 {
    public String Disease = "";
    public String Insect = "";
    public String Weed = "";
    public String EvaluationTonPerRai = "";
    public String EvaluationTotalTon = "";
    public String GroupCutting = "";
    public String CuttingType = "";
    public String WastedSpaceRai = "";
    public String WastedSpacePercent = "";
    public String wastedSpaceReason = "";
    public String caneVarietiesTon = "";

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
