/*
 * Holds one event log entry as plain String fields behind getter and setter pairs, with no logic,
 * defaults or checks. Unlike the other row classes it declares no Id field, so none of its own
 * fields is set aside to identify a row. Every value, including Alert and IsActive, is text.
 */
package tortador.toptoshirou.com.Database.ModelLog;

/**
 * One row of the EventLog table.
 */
public class ModelEventLog {
    private String CreateBy;
    private String CreateDate;
    private String UpdateBy;
    private String UpdateDate;
    /**
     * Alert and IsActive accept any text, including null; nothing in this class reads or restricts
     * them.
     */
    private String Alert;
    private String IsActive;
    private String CaneYearId;
    /**
     * CaneYearName is stored beside CaneYearId rather than looked up; nothing here checks that the
     * two agree or updates one when the other changes.
     */
    private String CaneYearName;
    private String KeyRef;
    private String PlantCode;
    private String FarmerId;
    /**
     * Area is text, not a number, so a reader must parse it before using it as one.
     */
    private String Area;
    /**
     * Topic and Description are free text with no length or content check here.
     */
    private String Topic;
    private String Description;

    public String getCreateBy() {
        return CreateBy;
    }

    public void setCreateBy(String createBy) {
        CreateBy = createBy;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getUpdateBy() {
        return UpdateBy;
    }

    public void setUpdateBy(String updateBy) {
        UpdateBy = updateBy;
    }

    public String getUpdateDate() {
        return UpdateDate;
    }

    public void setUpdateDate(String updateDate) {
        UpdateDate = updateDate;
    }

    public String getAlert() {
        return Alert;
    }

    public void setAlert(String alert) {
        Alert = alert;
    }

    public String getIsActive() {
        return IsActive;
    }

    public void setIsActive(String isActive) {
        IsActive = isActive;
    }

    public String getCaneYearId() {
        return CaneYearId;
    }

    public void setCaneYearId(String caneYearId) {
        CaneYearId = caneYearId;
    }

    public String getCaneYearName() {
        return CaneYearName;
    }

    public void setCaneYearName(String caneYearName) {
        CaneYearName = caneYearName;
    }

    public String getKeyRef() {
        return KeyRef;
    }

    public void setKeyRef(String keyRef) {
        KeyRef = keyRef;
    }

    public String getPlantCode() {
        return PlantCode;
    }

    public void setPlantCode(String plantCode) {
        PlantCode = plantCode;
    }

    public String getFarmerId() {
        return FarmerId;
    }

    public void setFarmerId(String farmerId) {
        FarmerId = farmerId;
    }

    public String getArea() {
        return Area;
    }

    public void setArea(String area) {
        Area = area;
    }

    public String getTopic() {
        return Topic;
    }

    public void setTopic(String topic) {
        Topic = topic;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }
}
