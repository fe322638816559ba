/*
 * Holds one Period1 record: the inherited ModelPeriodFarmer1 fields plus thirteen more, each
 * reached through a getter and setter that only read or assign the field. Nothing is validated,
 * parsed or defaulted here, so every String starts as null until its setter runs and then holds
 * whatever text the caller passed, numbers and dates included.
 */
package tortador.toptoshirou.com.Database.ModelEvent;

/**
 * One row of the Period1 table: PeriodFarmer1's columns and the staff-only ones; dates are epoch milliseconds as text.
 */
public class ModelPeriod1 extends ModelPeriodFarmer1 {
    /**
     * None of the fields declared here shares a name with a ModelPeriodFarmer1 field, so each one
     * adds a value and no inherited value is hidden.
     */
    private String HardSoilBlast;
    private String FertilizerType;
    private String Weeding;
    private String WeedingMethod;
    private String ReasonsNoWeeding;
    private String WeedingTools;
    private String WeedingChemical;
    /**
     * ModelPeriodFarmer1 has no CuttingType, so this is the only CuttingType a Period1 record has;
     * ModelPeriod5 declares its own, unrelated one.
     */
    private String CuttingType;
    private String RepairingCane;
    private String RepairingCaneStatus;
    /**
     * Both repairing dates are text, so they must be parsed before use as times, and nothing here
     * checks that the end date follows the notify date.
     */
    private String RepairingCaneNotifyDate;
    private String RepairingCaneEndDate;
    /**
     * This is separate from the inherited EvaluationTonPerRai; setting one leaves the other
     * unchanged.
     */
    private String EvaluationTonPerRaiRepairing;

    public String getHardSoilBlast() {
        return HardSoilBlast;
    }

    /**
     * Like every setter here, this assigns the argument as is, so null or an empty string is
     * stored and comes back unchanged from the getter.
     */
    public void setHardSoilBlast(String hardSoilBlast) {
        HardSoilBlast = hardSoilBlast;
    }

    public String getFertilizerType() {
        return FertilizerType;
    }

    public void setFertilizerType(String fertilizerType) {
        FertilizerType = fertilizerType;
    }

    public String getWeeding() {
        return Weeding;
    }

    public void setWeeding(String weeding) {
        Weeding = weeding;
    }

    public String getWeedingMethod() {
        return WeedingMethod;
    }

    public void setWeedingMethod(String weedingMethod) {
        WeedingMethod = weedingMethod;
    }

    public String getReasonsNoWeeding() {
        return ReasonsNoWeeding;
    }

    public void setReasonsNoWeeding(String reasonsNoWeeding) {
        ReasonsNoWeeding = reasonsNoWeeding;
    }

    public String getWeedingTools() {
        return WeedingTools;
    }

    public void setWeedingTools(String weedingTools) {
        WeedingTools = weedingTools;
    }

    public String getWeedingChemical() {
        return WeedingChemical;
    }

    public void setWeedingChemical(String weedingChemical) {
        WeedingChemical = weedingChemical;
    }

    public String getCuttingType() {
        return CuttingType;
    }

    public void setCuttingType(String cuttingType) {
        CuttingType = cuttingType;
    }

    public String getRepairingCane() {
        return RepairingCane;
    }

    public void setRepairingCane(String repairingCane) {
        RepairingCane = repairingCane;
    }

    public String getRepairingCaneStatus() {
        return RepairingCaneStatus;
    }

    public void setRepairingCaneStatus(String repairingCaneStatus) {
        RepairingCaneStatus = repairingCaneStatus;
    }

    public String getRepairingCaneNotifyDate() {
        return RepairingCaneNotifyDate;
    }

    public void setRepairingCaneNotifyDate(String repairingCaneNotifyDate) {
        RepairingCaneNotifyDate = repairingCaneNotifyDate;
    }

    public String getRepairingCaneEndDate() {
        return RepairingCaneEndDate;
    }

    public void setRepairingCaneEndDate(String repairingCaneEndDate) {
        RepairingCaneEndDate = repairingCaneEndDate;
    }

    public String getEvaluationTonPerRaiRepairing() {
        return EvaluationTonPerRaiRepairing;
    }

    public void setEvaluationTonPerRaiRepairing(String evaluationTonPerRaiRepairing) {
        EvaluationTonPerRaiRepairing = evaluationTonPerRaiRepairing;
    }
}
