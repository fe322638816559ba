/*
 * Holds one project record for a plot as plain mutable fields, each behind a getter and setter
 * pair that stores or returns the value with no checks or conversion. It declares IsPro... fields
 * next to counterpart fields for the same items: fertilizer rounds 1 to 3, natural fertilizer,
 * dolomite, watering, injectable contraceptive and foliar fertilizer. Nothing here keeps a pair
 * consistent, so a counterpart can be set while its IsPro... field is null. Apart from Id and
 * Image, every value is text, and no call order is required.
 */
package tortador.toptoshirou.com.Database.ModelEvent;

/**
 * One row of the ProjectPlant table.
 */
public class ModelProjectPlant {
    /**
     * Primitive long, so it reads 0 on a new instance until setId runs; every String field starts
     * as null.
     */
    private long Id;
    private String CreateBy;
    private String CreateDate;
    private String UpdateBy;
    private String UpdateDate;
    /**
     * KeyRef, PlantCode and CaneYearId match ModelPeriodFarmer3 in name and String type, so the
     * same values can be set on both classes without conversion.
     */
    private String KeyRef;
    private String PlantCode;
    private String CaneYearId;
    /**
     * Each fertilizer round has its own flag field and its own amount field rather than a list, so
     * adding a round needs two new fields and their getter and setter pairs.
     */
    private String IsProFertilizerRound1;
    private String IsProFertilizerRound2;
    private String IsProFertilizerRound3;
    private String IsProNaturalFertilizer;
    private String IsProDolomite;
    private String IsProWatering;
    private String IsProInjectableContraceptive;
    private String IsProFoliarFertilizer;
    /**
     * Amounts are Strings passed through unparsed and unchecked; a reader doing arithmetic parses
     * them itself and must handle null, empty or non-numeric text.
     */
    private String AmountProFertilizerRound1;
    private String AmountProFertilizerRound2;
    private String AmountProFertilizerRound3;
    private String AmountProNaturalFertilizer;
    private String AmountProDolomite;
    private String AmountProWatering;
    /**
     * Counterpart of IsProInjectableContraceptive. Unlike the seven AmountPro... fields, its name
     * has no Amount prefix, so its accessors are getProInjectableContraceptive and
     * setProInjectableContraceptive.
     */
    private String ProInjectableContraceptive;
    private String AmountProFoliarFertilizer;
    /**
     * IsSuccess, SentSuccess and SentDate are free text set only by callers; no method here
     * changes them.
     */
    private String IsSuccess;
    private String SentSuccess;
    private String SentDate;
    /**
     * setImage stores the caller's array reference and getImage returns it unchanged, so both
     * sides share one array and later writes to it show up here.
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

    public String getIsProFertilizerRound1() {
        return IsProFertilizerRound1;
    }

    public void setIsProFertilizerRound1(String isProFertilizerRound1) {
        IsProFertilizerRound1 = isProFertilizerRound1;
    }

    public String getIsProFertilizerRound2() {
        return IsProFertilizerRound2;
    }

    public void setIsProFertilizerRound2(String isProFertilizerRound2) {
        IsProFertilizerRound2 = isProFertilizerRound2;
    }

    public String getIsProFertilizerRound3() {
        return IsProFertilizerRound3;
    }

    public void setIsProFertilizerRound3(String isProFertilizerRound3) {
        IsProFertilizerRound3 = isProFertilizerRound3;
    }

    public String getIsProNaturalFertilizer() {
        return IsProNaturalFertilizer;
    }

    public void setIsProNaturalFertilizer(String isProNaturalFertilizer) {
        IsProNaturalFertilizer = isProNaturalFertilizer;
    }

    public String getIsProDolomite() {
        return IsProDolomite;
    }

    public void setIsProDolomite(String isProDolomite) {
        IsProDolomite = isProDolomite;
    }

    public String getIsProWatering() {
        return IsProWatering;
    }

    public void setIsProWatering(String isProWatering) {
        IsProWatering = isProWatering;
    }

    public String getIsProInjectableContraceptive() {
        return IsProInjectableContraceptive;
    }

    public void setIsProInjectableContraceptive(String isProInjectableContraceptive) {
        IsProInjectableContraceptive = isProInjectableContraceptive;
    }

    public String getIsProFoliarFertilizer() {
        return IsProFoliarFertilizer;
    }

    public void setIsProFoliarFertilizer(String isProFoliarFertilizer) {
        IsProFoliarFertilizer = isProFoliarFertilizer;
    }

    public String getAmountProFertilizerRound1() {
        return AmountProFertilizerRound1;
    }

    public void setAmountProFertilizerRound1(String amountProFertilizerRound1) {
        AmountProFertilizerRound1 = amountProFertilizerRound1;
    }

    public String getAmountProFertilizerRound2() {
        return AmountProFertilizerRound2;
    }

    public void setAmountProFertilizerRound2(String amountProFertilizerRound2) {
        AmountProFertilizerRound2 = amountProFertilizerRound2;
    }

    public String getAmountProFertilizerRound3() {
        return AmountProFertilizerRound3;
    }

    public void setAmountProFertilizerRound3(String amountProFertilizerRound3) {
        AmountProFertilizerRound3 = amountProFertilizerRound3;
    }

    public String getAmountProNaturalFertilizer() {
        return AmountProNaturalFertilizer;
    }

    public void setAmountProNaturalFertilizer(String amountProNaturalFertilizer) {
        AmountProNaturalFertilizer = amountProNaturalFertilizer;
    }

    public String getAmountProDolomite() {
        return AmountProDolomite;
    }

    public void setAmountProDolomite(String amountProDolomite) {
        AmountProDolomite = amountProDolomite;
    }

    public String getAmountProWatering() {
        return AmountProWatering;
    }

    public void setAmountProWatering(String amountProWatering) {
        AmountProWatering = amountProWatering;
    }

    public String getProInjectableContraceptive() {
        return ProInjectableContraceptive;
    }

    public void setProInjectableContraceptive(String proInjectableContraceptive) {
        ProInjectableContraceptive = proInjectableContraceptive;
    }

    public String getAmountProFoliarFertilizer() {
        return AmountProFoliarFertilizer;
    }

    public void setAmountProFoliarFertilizer(String amountProFoliarFertilizer) {
        AmountProFoliarFertilizer = amountProFoliarFertilizer;
    }

    public String getIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        IsSuccess = isSuccess;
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

    /**
     * Assigns the value as given; no date format check or null check is applied.
     */
    public void setSentDate(String sentDate) {
        SentDate = sentDate;
    }

    public byte[] getImage() {
        return Image;
    }

    public void setImage(byte[] image) {
        Image = image;
    }
}
