/*
 * Holds one id and name entry together with the key that groups it, through plain getter and
 * setter pairs with no checks.
 */
package tortador.toptoshirou.com.Database.ModelMaster;

/**
 * One master list entry; MasterKey names the list.
 */
public class ModelMasterNormal {
    private String MasterKey;
    /**
     * Nothing here enforces uniqueness of MasterId, or of the MasterKey and MasterId pair.
     */
    private String MasterId;
    private String MasterName;

    public String getMasterKey() {
        return MasterKey;
    }

    public void setMasterKey(String masterKey) {
        MasterKey = masterKey;
    }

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
}
