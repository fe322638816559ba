/*
 * Carries one land-measure record as private fields with a getter and setter each, so a whole
 * survey moves as a single object. Every accessor only reads or assigns; none validates, trims or
 * converts. Apart from Id, a long, and Image, a byte array, each field is a String, numeric values
 * included, so parsing and range checks fall to whoever reads them. String fields that are never
 * set stay null.
 */
package tortador.toptoshirou.com.Database.ModelEvent;

/**
 * One row of the LandMeasure table; Coordinates is "lat lng,..." and CoordinatesCenter "lat lng".
 */
public class ModelLandMeasure {
    /**
     * Id is a primitive long, so a model never given one reads 0 rather than null.
     */
    private long Id;
    /**
     * CreateBy, CreateDate, UpdateBy and UpdateDate are free text; this class enforces no date
     * format.
     */
    private String CreateBy;
    private String CreateDate;
    private String UpdateBy;
    private String UpdateDate;
    private String PlantName;
    private String Bnm;
    /**
     * The farmer's code, name and surname are three separate fields. Setting one does not touch
     * the others, so callers keep them consistent.
     */
    private String CodeFarmer;
    private String NameFarmer;
    private String SurnameFarmer;
    private String Spv;
    /**
     * CodeUser, NameUser and SurnameUser follow the same pattern for the user and are independent
     * of the farmer fields above.
     */
    private String CodeUser;
    private String NameUser;
    private String SurnameUser;
    /**
     * CaneYearId and CaneYearName are stored side by side; nothing here checks that the name
     * belongs to the id.
     */
    private String CaneYearId;
    private String CaneYearName;
    private String AreaPre;
    /**
     * The same id-and-name pairing holds for CaneType and PlantStatus. Each pair is set by two
     * separate calls and can drift apart if only one is updated.
     */
    private String CaneTypeId;
    private String CaneTypeName;
    private String PlantStatusId;
    private String PlantStatusName;
    private String PlantContract;
    /**
     * ContractTon and ContractRai are text, so a value such as "12.5" must be parsed by the
     * reader, and an empty or null value reaches it unchanged.
     */
    private String ContractTon;
    private String ContractRai;
    /**
     * JoinProject1 to JoinProject10 are ten separate fields, not an array. Code that walks them
     * must name each accessor, and adding another takes a new field and a new pair of accessors.
     */
    private String JoinProject1;
    private String JoinProject2;
    private String JoinProject3;
    private String JoinProject4;
    private String JoinProject5;
    private String JoinProject6;
    private String JoinProject7;
    private String JoinProject8;
    private String JoinProject9;
    private String JoinProject10;
    private String HardSoilBlast;
    private String HardSoilBlastBy;
    private String AreaGrade;
    private String Subsidy;
    private String CaneDelivery;
    private String SelfLand;
    private String WaterSupply;
    private String SoilType;
    private String WastedSpace;
    /**
     * WastedSpacePercent is text as well, so "15" and "15.0" are different strings to anything
     * that compares them.
     */
    private String WastedSpacePercent;
    private String HistoryPlant;
    private String RiskLevelOfTheArea;
    private String NearbyPlants;
    private String TheEaseOfTransportation;
    private String TargetProductByPlant;
    private String TargetProductByFarmer;
    private String pHSoil;
    private String SoilImprovementHistory;
    private String CuttingHistory;
    private String GeneCane;
    private String DamagedAreaHistory;
    private String Insect;
    private String NewArea;
    private String Zone;
    /**
     * ProvinceId, DistrictId, SubDistrictId and VillageId are independent strings; this class does
     * not check that they nest.
     */
    private String ProvinceId;
    private String DistrictId;
    private String SubDistrictId;
    private String VillageId;
    private String Root;
    private String Sequence;
    private String NPKSoil;
    private String OM;
    private String Micronutrients;
    private String Rainfall;
    private String Slope;
    private String WeedBasic;
    private String DiseaseBasic;
    private String DepthSoil;
    private String ProductOld;
    private String HistoryCountTor;
    private String FormerLandNo;
    private String PlantType;
    /**
     * Coordinates holds the whole outline in one string, so adding or removing a point means
     * rewriting all of it. This class neither parses it nor checks it against CoordinatesCenter.
     */
    private String Coordinates;
    private String CoordinatesCenter;
    private String Suggestion;
    /**
     * IsPlant, IsApprove and IsSuccess are strings, not booleans. A test on them must match the
     * exact text stored, and null is a state distinct from any flag value.
     */
    private String IsPlant;
    private String IsApprove;
    private String IsSuccess;
    /**
     * SentSuccess and SentDate are text like the rest, and this class does not tie one to the
     * other.
     */
    private String SentSuccess;
    private String SentDate;
    /**
     * Image is the only non-text field besides Id. It holds raw bytes, or null when no image was
     * set.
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

    public String getPlantName() {
        return PlantName;
    }

    public void setPlantName(String plantName) {
        PlantName = plantName;
    }

    public String getBnm() {
        return Bnm;
    }

    public void setBnm(String bnm) {
        Bnm = bnm;
    }

    public String getCodeFarmer() {
        return CodeFarmer;
    }

    public void setCodeFarmer(String codeFarmer) {
        CodeFarmer = codeFarmer;
    }

    public String getNameFarmer() {
        return NameFarmer;
    }

    public void setNameFarmer(String nameFarmer) {
        NameFarmer = nameFarmer;
    }

    public String getSurnameFarmer() {
        return SurnameFarmer;
    }

    public void setSurnameFarmer(String surnameFarmer) {
        SurnameFarmer = surnameFarmer;
    }

    public String getSpv() {
        return Spv;
    }

    public void setSpv(String spv) {
        Spv = spv;
    }

    public String getCodeUser() {
        return CodeUser;
    }

    public void setCodeUser(String codeUser) {
        CodeUser = codeUser;
    }

    public String getNameUser() {
        return NameUser;
    }

    public void setNameUser(String nameUser) {
        NameUser = nameUser;
    }

    public String getSurnameUser() {
        return SurnameUser;
    }

    public void setSurnameUser(String surnameUser) {
        SurnameUser = surnameUser;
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

    public String getAreaPre() {
        return AreaPre;
    }

    public void setAreaPre(String areaPre) {
        AreaPre = areaPre;
    }

    public String getCaneTypeId() {
        return CaneTypeId;
    }

    public void setCaneTypeId(String caneTypeId) {
        CaneTypeId = caneTypeId;
    }

    public String getCaneTypeName() {
        return CaneTypeName;
    }

    public void setCaneTypeName(String caneTypeName) {
        CaneTypeName = caneTypeName;
    }

    public String getPlantStatusId() {
        return PlantStatusId;
    }

    public void setPlantStatusId(String plantStatusId) {
        PlantStatusId = plantStatusId;
    }

    public String getPlantStatusName() {
        return PlantStatusName;
    }

    public void setPlantStatusName(String plantStatusName) {
        PlantStatusName = plantStatusName;
    }

    public String getPlantContract() {
        return PlantContract;
    }

    public void setPlantContract(String plantContract) {
        PlantContract = plantContract;
    }

    public String getContractTon() {
        return ContractTon;
    }

    public void setContractTon(String contractTon) {
        ContractTon = contractTon;
    }

    public String getContractRai() {
        return ContractRai;
    }

    public void setContractRai(String contractRai) {
        ContractRai = contractRai;
    }

    public String getJoinProject1() {
        return JoinProject1;
    }

    public void setJoinProject1(String joinProject1) {
        JoinProject1 = joinProject1;
    }

    public String getJoinProject2() {
        return JoinProject2;
    }

    public void setJoinProject2(String joinProject2) {
        JoinProject2 = joinProject2;
    }

    public String getJoinProject3() {
        return JoinProject3;
    }

    public void setJoinProject3(String joinProject3) {
        JoinProject3 = joinProject3;
    }

    public String getJoinProject4() {
        return JoinProject4;
    }

    public void setJoinProject4(String joinProject4) {
        JoinProject4 = joinProject4;
    }

    public String getJoinProject5() {
        return JoinProject5;
    }

    public void setJoinProject5(String joinProject5) {
        JoinProject5 = joinProject5;
    }

    public String getJoinProject6() {
        return JoinProject6;
    }

    public void setJoinProject6(String joinProject6) {
        JoinProject6 = joinProject6;
    }

    public String getJoinProject7() {
        return JoinProject7;
    }

    public void setJoinProject7(String joinProject7) {
        JoinProject7 = joinProject7;
    }

    public String getJoinProject8() {
        return JoinProject8;
    }

    public void setJoinProject8(String joinProject8) {
        JoinProject8 = joinProject8;
    }

    public String getJoinProject9() {
        return JoinProject9;
    }

    public void setJoinProject9(String joinProject9) {
        JoinProject9 = joinProject9;
    }

    public String getJoinProject10() {
        return JoinProject10;
    }

    public void setJoinProject10(String joinProject10) {
        JoinProject10 = joinProject10;
    }

    public String getHardSoilBlast() {
        return HardSoilBlast;
    }

    public void setHardSoilBlast(String hardSoilBlast) {
        HardSoilBlast = hardSoilBlast;
    }

    public String getHardSoilBlastBy() {
        return HardSoilBlastBy;
    }

    public void setHardSoilBlastBy(String hardSoilBlastBy) {
        HardSoilBlastBy = hardSoilBlastBy;
    }

    public String getAreaGrade() {
        return AreaGrade;
    }

    public void setAreaGrade(String areaGrade) {
        AreaGrade = areaGrade;
    }

    public String getSubsidy() {
        return Subsidy;
    }

    public void setSubsidy(String subsidy) {
        Subsidy = subsidy;
    }

    public String getCaneDelivery() {
        return CaneDelivery;
    }

    public void setCaneDelivery(String caneDelivery) {
        CaneDelivery = caneDelivery;
    }

    public String getSelfLand() {
        return SelfLand;
    }

    public void setSelfLand(String selfLand) {
        SelfLand = selfLand;
    }

    public String getWaterSupply() {
        return WaterSupply;
    }

    public void setWaterSupply(String waterSupply) {
        WaterSupply = waterSupply;
    }

    public String getSoilType() {
        return SoilType;
    }

    public void setSoilType(String soilType) {
        SoilType = soilType;
    }

    public String getWastedSpace() {
        return WastedSpace;
    }

    public void setWastedSpace(String wastedSpace) {
        WastedSpace = wastedSpace;
    }

    public String getWastedSpacePercent() {
        return WastedSpacePercent;
    }

    public void setWastedSpacePercent(String wastedSpacePercent) {
        WastedSpacePercent = wastedSpacePercent;
    }

    public String getHistoryPlant() {
        return HistoryPlant;
    }

    public void setHistoryPlant(String historyPlant) {
        HistoryPlant = historyPlant;
    }

    public String getRiskLevelOfTheArea() {
        return RiskLevelOfTheArea;
    }

    public void setRiskLevelOfTheArea(String riskLevelOfTheArea) {
        RiskLevelOfTheArea = riskLevelOfTheArea;
    }

    public String getNearbyPlants() {
        return NearbyPlants;
    }

    public void setNearbyPlants(String nearbyPlants) {
        NearbyPlants = nearbyPlants;
    }

    public String getTheEaseOfTransportation() {
        return TheEaseOfTransportation;
    }

    public void setTheEaseOfTransportation(String theEaseOfTransportation) {
        TheEaseOfTransportation = theEaseOfTransportation;
    }

    public String getTargetProductByPlant() {
        return TargetProductByPlant;
    }

    public void setTargetProductByPlant(String targetProductByPlant) {
        TargetProductByPlant = targetProductByPlant;
    }

    public String getTargetProductByFarmer() {
        return TargetProductByFarmer;
    }

    public void setTargetProductByFarmer(String targetProductByFarmer) {
        TargetProductByFarmer = targetProductByFarmer;
    }

    /**
     * The accessor keeps the field's lowercase p, giving getpHSoil rather than getPHSoil.
     */
    public String getpHSoil() {
        return pHSoil;
    }

    public void setpHSoil(String pHSoil) {
        // this. is required because the parameter shares the field's name. Without it, the
        // assignment would set the parameter to itself and leave the field unchanged.
        this.pHSoil = pHSoil;
    }

    public String getSoilImprovementHistory() {
        return SoilImprovementHistory;
    }

    public void setSoilImprovementHistory(String soilImprovementHistory) {
        SoilImprovementHistory = soilImprovementHistory;
    }

    public String getCuttingHistory() {
        return CuttingHistory;
    }

    public void setCuttingHistory(String cuttingHistory) {
        CuttingHistory = cuttingHistory;
    }

    public String getGeneCane() {
        return GeneCane;
    }

    public void setGeneCane(String geneCane) {
        GeneCane = geneCane;
    }

    public String getDamagedAreaHistory() {
        return DamagedAreaHistory;
    }

    public void setDamagedAreaHistory(String damagedAreaHistory) {
        DamagedAreaHistory = damagedAreaHistory;
    }

    public String getInsect() {
        return Insect;
    }

    public void setInsect(String insect) {
        Insect = insect;
    }

    public String getNewArea() {
        return NewArea;
    }

    public void setNewArea(String newArea) {
        NewArea = newArea;
    }

    public String getZone() {
        return Zone;
    }

    public void setZone(String zone) {
        Zone = zone;
    }

    public String getProvinceId() {
        return ProvinceId;
    }

    public void setProvinceId(String provinceId) {
        ProvinceId = provinceId;
    }

    public String getDistrictId() {
        return DistrictId;
    }

    public void setDistrictId(String districtId) {
        DistrictId = districtId;
    }

    public String getSubDistrictId() {
        return SubDistrictId;
    }

    public void setSubDistrictId(String subDistrictId) {
        SubDistrictId = subDistrictId;
    }

    public String getVillageId() {
        return VillageId;
    }

    public void setVillageId(String villageId) {
        VillageId = villageId;
    }

    public String getRoot() {
        return Root;
    }

    public void setRoot(String root) {
        Root = root;
    }

    public String getSequence() {
        return Sequence;
    }

    public void setSequence(String sequence) {
        Sequence = sequence;
    }

    public String getNPKSoil() {
        return NPKSoil;
    }

    /**
     * The parameter nPKSoil differs from the field NPKSoil in case, so the bare name refers to the
     * field; setOM relies on the same difference with oM.
     */
    public void setNPKSoil(String nPKSoil) {
        NPKSoil = nPKSoil;
    }

    public String getOM() {
        return OM;
    }

    public void setOM(String oM) {
        OM = oM;
    }

    public String getMicronutrients() {
        return Micronutrients;
    }

    public void setMicronutrients(String micronutrients) {
        Micronutrients = micronutrients;
    }

    public String getRainfall() {
        return Rainfall;
    }

    public void setRainfall(String rainfall) {
        Rainfall = rainfall;
    }

    public String getSlope() {
        return Slope;
    }

    public void setSlope(String slope) {
        Slope = slope;
    }

    public String getWeedBasic() {
        return WeedBasic;
    }

    public void setWeedBasic(String weedBasic) {
        WeedBasic = weedBasic;
    }

    public String getDiseaseBasic() {
        return DiseaseBasic;
    }

    public void setDiseaseBasic(String diseaseBasic) {
        DiseaseBasic = diseaseBasic;
    }

    public String getDepthSoil() {
        return DepthSoil;
    }

    public void setDepthSoil(String depthSoil) {
        DepthSoil = depthSoil;
    }

    public String getProductOld() {
        return ProductOld;
    }

    public void setProductOld(String productOld) {
        ProductOld = productOld;
    }

    public String getHistoryCountTor() {
        return HistoryCountTor;
    }

    public void setHistoryCountTor(String historyCountTor) {
        HistoryCountTor = historyCountTor;
    }

    public String getFormerLandNo() {
        return FormerLandNo;
    }

    public void setFormerLandNo(String formerLandNo) {
        FormerLandNo = formerLandNo;
    }

    public String getPlantType() {
        return PlantType;
    }

    public void setPlantType(String plantType) {
        PlantType = plantType;
    }

    /**
     * Returns the string as stored, and splitting it into points is left to the caller.
     */
    public String getCoordinates() {
        return Coordinates;
    }

    public void setCoordinates(String coordinates) {
        Coordinates = coordinates;
    }

    public String getCoordinatesCenter() {
        return CoordinatesCenter;
    }

    public void setCoordinatesCenter(String coordinatesCenter) {
        CoordinatesCenter = coordinatesCenter;
    }

    public String getSuggestion() {
        return Suggestion;
    }

    public void setSuggestion(String suggestion) {
        Suggestion = suggestion;
    }

    public String getIsPlant() {
        return IsPlant;
    }

    public void setIsPlant(String isPlant) {
        IsPlant = isPlant;
    }

    public String getIsApprove() {
        return IsApprove;
    }

    public void setIsApprove(String isApprove) {
        IsApprove = isApprove;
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

    /**
     * Accepts any string, including null; nothing here limits it to particular values.
     */
    public void setSentSuccess(String sentSuccess) {
        SentSuccess = sentSuccess;
    }

    public String getSentDate() {
        return SentDate;
    }

    public void setSentDate(String sentDate) {
        SentDate = sentDate;
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public byte[] getImage() {
        return Image;
    }

    /**
     * Keeps the caller's array, so later changes to that array show through getImage.
     */
    public void setImage(byte[] image) {
        Image = image;
    }
}
