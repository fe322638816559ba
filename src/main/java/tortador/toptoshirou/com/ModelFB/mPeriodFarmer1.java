/*
 * A farmer's own period 1 record, mapped field by field to and from the database by exact field
 * name. It holds dates, practices with their amounts, the yield evaluation, a suggestion and an
 * image reference, all as text. After them come the creation and update stamps and who made each.
 */
package tortador.toptoshirou.com.ModelFB;

/**
 * Like mPeriod1, every String starts as "", so a missing key reads as "" rather than null.
 */
public class mPeriodFarmer1 {
    public String PlantDate = "";
    public String FertilizerRoundDate = "";
    public String NaturalFertilizerDate = "";
    public String DolomiteDate = "";
    public String GerminationPercent = "";
    public String Groove = "";
    public String GrooveType = "";
    public String RipperMode = "";
    public String GreenManure = "";
    public String SeedCode = "";
    public String SoilMoisture = "";
    public String Watering = "";
    public String PreservationLeaf = "";
    public String FoliarFertilizer = "";
    public String InjectableContraceptive = "";
    public String Weed = "";
    public String FertilizerMode = "";
    public String FertilizerRound = "";
    public String AmountFertilizerRound = "";
    public String NaturalFertilizer = "";
    public String AmountNaturalFertilizer = "";
    public String Dolomite = "";
    public String AmountDolomite = "";
    public String AmountWatering = "";
    public String AmountFoliarFertilizer = "";
    public String EvaluationTonPerRai = "";
    public String EvaluationTotalTon = "";
    public String Suggestion = "";
    public String Image = "";
    /**
     * The long stamps read 0 when absent, and creBy and updBy read null, because unlike the text
     * fields above they have no "" default.
     */
    public long creDt;
    public long updDt;
    public String creBy;
    public String updBy;
    /**
     * Stays 0 until a send time is written.
     */
    public long SentDate;
}
