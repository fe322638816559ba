/*
 * Carries one image record between the database code and its callers as plain fields with a getter
 * or setter each. No accessor validates or converts, and every field except Id and Image is a
 * String.
 */
package tortador.toptoshirou.com.Database.ModelEvent;

/**
 * One row of the ImagePlant table.
 */
public class ModelImagePlant {
    /**
     * Id is a primitive long, so it reads 0 until setId is called, while the String fields start
     * as null.
     */
    private long Id;
    private String CreateBy;
    private String CreateDate;
    private String KeyRef;
    private String PlantCode;
    private String CaneYearId;
    private String DataLatLng;
    private String Compass;
    private String EventId;
    /**
     * SentSuccess and SentDate are text, so a caller must compare them as strings, not as numbers.
     */
    private String SentSuccess;
    private String SentDate;
    private String ImageUrl;
    /**
     * The array is stored and returned by reference: setImage keeps the caller's array and
     * getImage hands out the same one, so writes into it change the model.
     */
    private byte[] Image;

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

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

    public String getCaneYearId() {
        return CaneYearId;
    }

    public void setCaneYearId(String caneYearId) {
        CaneYearId = caneYearId;
    }

    public void setDataLatLng(String dataLatLng) {
        DataLatLng = dataLatLng;
    }

    public void setCompass(String compass) {
        Compass = compass;
    }

    public void setEventId(String eventId) {
        EventId = eventId;
    }

    public String getSentSuccess() {
        return SentSuccess;
    }

    public void setSentSuccess(String sentSuccess) {
        SentSuccess = sentSuccess;
    }

    public String getSentDate() {
        return SentDate;
    }

    public void setSentDate(String sentDate) {
        SentDate = sentDate;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public byte[] getImage() {
        return Image;
    }

    public void setImage(byte[] image) {
        Image = image;
    }
}
