/*
 * Holds the answers recorded for the first period, grouped by the step comments into five steps
 * plus picture and bookkeeping fields. Every String field except creBy and updBy starts as an
 * empty string, so a new instance holds "" rather than null for those fields. The long fields
 * creDt, updDt and SentDate start at 0.
 */
package tortador.toptoshirou.com.ModelFB;

public class mPeriod1 {
    /**
     * These six dates and amounts sit above the step comments, outside any labelled step group.
     */
    public String PlantDate = "";
    public String FertilizerRoundDate = "";
    public String NaturalFertilizerDate = "";
    public String DolomiteDate = "";
    public String AmountWatering = "";
    public String AmountFoliarFertilizer = "";

    // Period1: Step5
    public String GerminationPercent = "";

    // Period1: Step1
    public String Groove = "";
    /**
     * Groove and GrooveType are separate fields, so setting one leaves the other at "".
     */
    public String GrooveType = "";
    public String RipperMode = "";
    public String HardSoilBlast = "";
    public String FertilizerMode = "";
    public String fertilizerType = "";
    public String SeedCode = "";

    // Period1: Step2
    public String SoilMoisture = "";
    public String Watering = "";
    public String PreservationLeaf = "";
    public String FoliarFertilizer = "";
    public String GreenManure = "";
    public String InjectableContraceptive = "";

    // Period1: Step3
    public String Weed = "";
    public String weeding = "";
    public String weedingMethod = "";
    public String reasonsNoWeeding = "";
    public String weedingTools = "";
    public String weedingChemical = "";

    // Period1: Step4
    public String CuttingType = "";
    public String FertilizerRound = "";
    public String AmountFertilizerRound = "";
    public String NaturalFertilizer = "";
    public String AmountNaturalFertilizer = "";
    public String Dolomite = "";
    public String AmountDolomite = "";
    public String EvaluationTonPerRai = "";
    public String EvaluationTotalTon = "";
    public String WastedSpaceRai = "";
    public String WastedSpacePercent = "";
    public String wastedSpaceReason = "";
    public String RepairingCane = "";
    public String repairingCaneStatus = "";
    public String repairingCaneNotifyDate = "";
    public String repairingCaneEndDate = "";
    public String evaluationTonPerRaiRepairing = "";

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
