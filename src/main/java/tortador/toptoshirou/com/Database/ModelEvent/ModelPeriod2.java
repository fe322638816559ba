package tortador.toptoshirou.com.Database.ModelEvent;

/**
 * One row of the Period2 table; dates are epoch milliseconds as text.
 */
public class ModelPeriod2 {
    private long Id;
    private String CreateBy;
    private String CreateDate;
    private String UpdateBy;
    private String UpdateDate;
    private String KeyRef;
    private String PlantCode;
    private String CaneYearId;
    private String FertilizerMode;
    private String FertilizerType;
    private String FertilizerRound;
    private String AmountFertilizerRound;
    private String FertilizerRoundDate;
    private String GerminationPercent;
    private String Disease;
    private String Insect;
    private String Watering;
    private String AmountWatering;
    private String RepairingCane;
    private String FoliarFertilizer;
    private String AmountFoliarFertilizer;
    private String InjectableWeed;
    private String Weed;
    private String Weeding;
    private String WeedingMethod;
    private String ReasonsNoWeeding;
    private String WeedingTools;
    private String WeedingChemical;
    private String EvaluationTonPerRai;
    private String EvaluationTotalTon;
    private String WastedSpaceRai;
    private String WastedSpacePercent;
    private String WastedSpaceReason;
    private String Suggestion;
    private String IsSuccess;
    private String SentSuccess;
    private String SentDate;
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

    public String getFertilizerMode() {
        return FertilizerMode;
    }

    public void setFertilizerMode(String fertilizerMode) {
        FertilizerMode = fertilizerMode;
    }

    public String getFertilizerType() {
        return FertilizerType;
    }

    public void setFertilizerType(String fertilizerType) {
        FertilizerType = fertilizerType;
    }

    public String getFertilizerRound() {
        return FertilizerRound;
    }

    public void setFertilizerRound(String fertilizerRound) {
        FertilizerRound = fertilizerRound;
    }

    public String getAmountFertilizerRound() {
        return AmountFertilizerRound;
    }

    public void setAmountFertilizerRound(String amountFertilizerRound) {
        AmountFertilizerRound = amountFertilizerRound;
    }

    public String getFertilizerRoundDate() {
        return FertilizerRoundDate;
    }

    public void setFertilizerRoundDate(String fertilizerRoundDate) {
        FertilizerRoundDate = fertilizerRoundDate;
    }

    public String getGerminationPercent() {
        return GerminationPercent;
    }

    public void setGerminationPercent(String germinationPercent) {
        GerminationPercent = germinationPercent;
    }

    public String getDisease() {
        return Disease;
    }

    public void setDisease(String disease) {
        Disease = disease;
    }

    public String getInsect() {
        return Insect;
    }

    public void setInsect(String insect) {
        Insect = insect;
    }

    public String getWatering() {
        return Watering;
    }

    public void setWatering(String watering) {
        Watering = watering;
    }

    public String getAmountWatering() {
        return AmountWatering;
    }

    public void setAmountWatering(String amountWatering) {
        AmountWatering = amountWatering;
    }

    public String getRepairingCane() {
        return RepairingCane;
    }

    public void setRepairingCane(String repairingCane) {
        RepairingCane = repairingCane;
    }

    public String getFoliarFertilizer() {
        return FoliarFertilizer;
    }

    public void setFoliarFertilizer(String foliarFertilizer) {
        FoliarFertilizer = foliarFertilizer;
    }

    public String getAmountFoliarFertilizer() {
        return AmountFoliarFertilizer;
    }

    public void setAmountFoliarFertilizer(String amountFoliarFertilizer) {
        AmountFoliarFertilizer = amountFoliarFertilizer;
    }

    public String getInjectableWeed() {
        return InjectableWeed;
    }

    public void setInjectableWeed(String injectableWeed) {
        InjectableWeed = injectableWeed;
    }

    public String getWeed() {
        return Weed;
    }

    public void setWeed(String weed) {
        Weed = weed;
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

    public String getEvaluationTonPerRai() {
        return EvaluationTonPerRai;
    }

    public void setEvaluationTonPerRai(String evaluationTonPerRai) {
        EvaluationTonPerRai = evaluationTonPerRai;
    }

    public String getEvaluationTotalTon() {
        return EvaluationTotalTon;
    }

    public void setEvaluationTotalTon(String evaluationTotalTon) {
        EvaluationTotalTon = evaluationTotalTon;
    }

    public String getWastedSpaceRai() {
        return WastedSpaceRai;
    }

    public void setWastedSpaceRai(String wastedSpaceRai) {
        WastedSpaceRai = wastedSpaceRai;
    }

    public String getWastedSpacePercent() {
        return WastedSpacePercent;
    }

    public void setWastedSpacePercent(String wastedSpacePercent) {
        WastedSpacePercent = wastedSpacePercent;
    }

    public String getWastedSpaceReason() {
        return WastedSpaceReason;
    }

    public void setWastedSpaceReason(String wastedSpaceReason) {
        WastedSpaceReason = wastedSpaceReason;
    }

    public String getSuggestion() {
        return Suggestion;
    }

    public void setSuggestion(String suggestion) {
        Suggestion = suggestion;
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
