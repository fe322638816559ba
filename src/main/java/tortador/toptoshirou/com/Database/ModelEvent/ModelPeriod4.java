/*
 * Holds one Period4 record: everything in ModelPeriod5 plus five weeding fields and two repairing
 * fields, each with a getter and setter that only read or assign it. Unlike ModelPeriod1 it has no
 * repairing dates or repairing evaluation, and its CuttingType comes from ModelPeriod5.
 */
package tortador.toptoshirou.com.Database.ModelEvent;

/**
 * One row of the Period4 table: Period5's columns and the weeding and repairing ones; dates are epoch milliseconds as text.
 */
public class ModelPeriod4 extends ModelPeriod5 {
    /**
     * None of these names exists in ModelPeriod5, so they add to the parent's fields rather than
     * hide them; ModelPeriod6 and ModelPeriod7 lack them because they extend ModelPeriod5
     * directly.
     */
    private String Weeding;
    private String WeedingMethod;
    private String ReasonsNoWeeding;
    private String WeedingTools;
    private String WeedingChemical;
    private String RepairingCane;
    private String RepairingCaneStatus;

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
}
