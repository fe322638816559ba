/*
 * A plain holder with one getter and one setter per field, filled by whatever builds the not-sent
 * list. Area and the dates are text, so a numeric sort or a date format must parse them first.
 */
package tortador.toptoshirou.com.ModelOther;

/**
 * One unsent record as the not-sent list shows it. Dates are epoch milliseconds as text.
 */
public class ModelData {
    /**
     * A primitive long, so an unset record reads 0, while the text fields read null.
     */
    private long Id;
    private String Area;
    private String CreateDate;
    private String UpdateDate;
    private String FarmerId;
    private String PlantCode;

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public String getArea() {
        return Area;
    }

    public void setArea(String area) {
        Area = area;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getUpdateDate() {
        return UpdateDate;
    }

    public void setUpdateDate(String updateDate) {
        UpdateDate = updateDate;
    }

    public String getFarmerId() {
        return FarmerId;
    }

    public void setFarmerId(String farmerId) {
        FarmerId = farmerId;
    }

    public String getPlantCode() {
        return PlantCode;
    }

    public void setPlantCode(String plantCode) {
        PlantCode = plantCode;
    }
}
