/*
 * Holds the third period's answers by step, using the same field names as mPeriod2. RepairingCane,
 * fertilizerType, the Step3 weeding fields and the wasted-space fields start as empty strings.
 * Every other String field starts null, and the long fields start at 0.
 */
package tortador.toptoshirou.com.ModelFB;

public class mPeriod3 {
    public String RepairingCane ="";
    public String FertilizerRoundDate;
    public String AmountWatering;
    public String AmountFoliarFertilizer;
    public String GerminationPercent;

    // Period3: Step5
    public String InjectableWeed;
    public String Disease;
    public String Insect;

    // Period3: Step1
    public String fertilizerType = "";
    public String FertilizerMode;

    // Period3: Step2
    public String Watering;
    public String FoliarFertilizer;

    // Period3: Step3
    public String Weed = "";
    public String weeding = "";
    public String weedingMethod = "";
    public String reasonsNoWeeding = "";
    public String weedingTools = "";
    public String weedingChemical = "";

    // Period3: Step4
    public String FertilizerRound;
    public String AmountFertilizerRound;
    public String EvaluationTonPerRai;
    public String EvaluationTotalTon;

    /**
     * These three sit after Step4 outside any step label. They start empty, so a new instance
     * holds "" here rather than null.
     */
    public String WastedSpaceRai = "";
    public String WastedSpacePercent = "";
    public String wastedSpaceReason = "";

    // picture
    public String Suggestion;
    public String Image;
    public String ImagePath;

    // fixed
    public long creDt;
    public long updDt;
    public String creBy;
    public String updBy;
    public long SentDate;
}
