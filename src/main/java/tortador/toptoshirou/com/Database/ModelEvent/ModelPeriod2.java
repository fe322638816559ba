/*
 * Holds one Period2 record: the ModelPeriodFarmer2 fields plus six weeding and fertilizer text
 * fields, each behind a getter and setter that only read or assign it. ModelPeriod3 extends this
 * class without adding anything, so a field added or removed here changes ModelPeriod3 as well.
 */
package tortador.toptoshirou.com.Database.ModelEvent;

/**
 * One row of the Period2 table: PeriodFarmer2's columns and the staff-only ones; dates are epoch milliseconds as text.
 */
public class ModelPeriod2 extends ModelPeriodFarmer2 {
    /**
     * All six start as null and accept any text, empty included, since no setter checks its
     * argument.
     */
    private String FertilizerType;
    private String Weeding;
    private String WeedingMethod;
    private String ReasonsNoWeeding;
    private String WeedingTools;
    private String WeedingChemical;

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
}
