/*
 * Holds one year entry as an id, a display name and an active flag, all text, through plain getter
 * and setter pairs.
 */
package tortador.toptoshirou.com.Database.ModelMaster;

/**
 * One row of the CaneYear table; Active is "1" for an active year.
 */
public class ModelCaneYear {
    private String MasterId;
    private String MasterName;
    /**
     * Accepts any text, or null; nothing in this class compares it.
     */
    private String Active;

    public String getMasterId() {
        return MasterId;
    }

    public void setMasterId(String masterId) {
        MasterId = masterId;
    }

    public String getMasterName() {
        return MasterName;
    }

    public void setMasterName(String masterName) {
        MasterName = masterName;
    }

    public String getActive() {
        return Active;
    }

    public void setActive(String active) {
        Active = active;
    }
}
