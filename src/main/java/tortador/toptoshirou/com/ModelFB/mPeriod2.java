/*
 * Holds the second period's answers by step, with fewer fields than the first period's class. Only
 * fertilizerType, the Step3 weeding fields and the three wasted-space fields start as empty
 * strings. Every other String field starts null and the longs start at 0.
 */
package tortador.toptoshirou.com.ModelFB;

public class mPeriod2 {
    /**
     * This field starts null here, whereas the same field in mPeriod3 starts as "".
     */
    public String RepairingCane;
    public String FertilizerRoundDate;
    public String AmountWatering;
    public String AmountFoliarFertilizer;
    public String GerminationPercent;

    // Period2: Step5
    public String InjectableWeed;
    public String Disease;
    public String Insect;

    // Period2: Step1
    public String fertilizerType = "";
    public String FertilizerMode;

    // Period2: Step2
    public String Watering;
    public String FoliarFertilizer;

    // Period2: Step3
    public String Weed = "";
    public String weeding = "";
    public String weedingMethod = "";
    public String reasonsNoWeeding = "";
    public String weedingTools = "";
    public String weedingChemical = "";

    // Period2: Step4
    public String FertilizerRound;
    public String AmountFertilizerRound;
    public String EvaluationTonPerRai;
    public String EvaluationTotalTon;

    /**
     * These three sit after Step4 outside any step label, and they start as "" while the Step4
     * fields above them start null.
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
