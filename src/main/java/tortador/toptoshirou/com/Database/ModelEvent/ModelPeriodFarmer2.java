package tortador.toptoshirou.com.Database.ModelEvent;

/**
 * One row of the PeriodFarmer2 table: PeriodFarmer3's columns and RepairingCane; dates are epoch milliseconds as text.
 */
public class ModelPeriodFarmer2 extends ModelPeriodFarmer3 {
    private String RepairingCane;

    public String getRepairingCane() {
        return RepairingCane;
    }

    public void setRepairingCane(String repairingCane) {
        RepairingCane = repairingCane;
    }
}
