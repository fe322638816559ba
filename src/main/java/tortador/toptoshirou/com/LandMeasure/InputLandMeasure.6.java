package tortador.toptoshirou.com.LandMeasure;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;
import com.google.android.gms.maps.model.LatLng;

import tortador.toptoshirou.com.BaseActivity;
import tortador.toptoshirou.com.Database.ModelEvent.ModelLandMeasure;
import tortador.toptoshirou.com.Database.ModelEvent.ModelPeriod1;
import tortador.toptoshirou.com.Database.ModelEvent.ModelProjectPlant;
import tortador.toptoshirou.com.Database.ModelLog.ModelEventLog;
import tortador.toptoshirou.com.Database.ModelMaster.ModelProfile;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Screen that collects a land measurement step by step. Saving it can write a land measure record
 * and, once complete, project, period and event log records.
 */
public class InputLandMeasure extends BaseActivity {

    EditText AmountDolomiteEdt;
    EditText AmountFertilizerRound1Edt;
    EditText AmountFoliarFertilizerEdt;
    EditText AmountNaturalFertilizerEdt;
    EditText AmountProDolomiteEdt;
    EditText AmountProFertilizerRound1Edt;
    EditText AmountProFertilizerRound2Edt;
    EditText AmountProFertilizerRound3Edt;
    EditText AmountProFoliarFertilizerEdt;
    EditText AmountProNaturalFertilizerEdt;
    EditText AmountProWateringEdt;
    EditText AmountWateringEdt;
    double AreaPre;
    EditText ContractRaiEdt;
    EditText ContractTonEdt;
    EditText EvaluationTonPerRaiEdt;
    EditText EvaluationTotalTonEdt;
    String FormerLandNo;
    EditText FormerLandNoEdt;
    EditText HistoryCountTorEdt;
    CheckBox IsProDolomiteCB;
    CheckBox IsProFertilizerRound1CB;
    CheckBox IsProFertilizerRound2CB;
    CheckBox IsProFertilizerRound3CB;
    CheckBox IsProFoliarFertilizerCB;
    CheckBox IsProInjectableContraceptiveCB;
    CheckBox IsProNaturalFertilizerCB;
    CheckBox IsProWateringCB;
    EditText MicronutrientsEdt;
    EditText NPKSoilEdt;
    EditText OMEdt;
    EditText PlantNameEdt;
    EditText ProductOldEdt;
    EditText RainfallEdt;
    EditText RootEdt;
    EditText SequenceEdt;
    EditText SuggestionEdt;
    EditText TargetProductByFarmerEdt;
    EditText TargetProductByPlantEdt;
    EditText evaluationTonPerRaiRepairingEdt;
    long id;
    boolean isDummy;
    String isSuccess;
    EditText pHSoilEdt;
    String CreateBy = "";
    String isPlant = "";
    String CaneYearId = "";
    String CaneYearName = "";
    String CaneTypeId = "";
    String CaneTypeName = "";
    String plantStatusId = "";
    String plantStatusName = "";
    String ZoneId = "";
    String ProvinceId = "";
    String DistrictId = "";
    String SubDistrictId = "";
    String VillageId = "";
    String NewAreaId = "";
    String SelfLand = "";
    String WaterSupply = "";
    String SoilType = "";
    String PlantContract = "";
    String JoinProject1 = "";
    String JoinProject2 = "";
    String JoinProject3 = "";
    String joinProject4 = "";
    String joinProject5 = "";
    String joinProject6 = "";
    String joinProject7 = "";
    String joinProject8 = "";
    String joinProject9 = "";
    String joinProject10 = "";
    String HardSoilBlast = "";
    String hardSoilBlastBy = "";
    String AreaGrade = "";
    String subsidy = "";
    String caneDelivery = "";
    String WastedSpace = "";
    String WastedSpacePercent = "";
    String HistoryPlant = "";
    String RiskLevelOfTheArea = "";
    String NearbyPlants = "";
    String TheEaseOfTransportation = "";
    String SoilImprovementHistory = "";
    String CuttingHistory = "";
    String GeneCane = "";
    String DamagedAreaHistory = "";
    String Insect = "";
    String Slope = "";
    String WeedBasic = "";
    String DiseaseBasic = "";
    String DepthSoil = "";
    String PlantDate = "";
    String GerminationPercent1 = "";
    String FertilizerRoundDate = "";
    String NaturalFertilizerDate = "";
    String DolomiteDate = "";
    String SeedCode = "";
    String Groove = "";
    String GrooveType = "";
    String RipperMode = "";
    String SoilMoisture = "";
    String Watering = "";
    String FertilizerMode = "";
    String fertilizerType = "";
    String FertilizerRound1 = "";
    String NaturalFertilizer = "";
    String PreservationLeaf = "";
    String FoliarFertilizer = "";
    String GreenManure = "";
    String InjectableContraceptive = "";
    String Weed = "";
    String weeding = "";
    String weedingMethod = "";
    String reasonsNoWeeding = "";
    String weedingTools = "";
    String weedingChemical = "";
    String Dolomite = "";
    String CuttingType = "";
    String repairingCane = "";
    String repairingCaneStatus = "";
    String repairingCaneNotifyDate = "";
    String repairingCaneEndDate = "";
    String WastedSpacePercentP1 = "";
    String wastedSpaceReason = "";
    String ProInjectableContraceptive = "";
    ArrayList<LatLng> mLatLngPlantList = new ArrayList<>();
    ModelProfile mUser = new ModelProfile();
    ModelProfile mFarmer = new ModelProfile();
    boolean isApprove = false;
    String status = "new";
    int Step = 0;

    // Dummy plots skip the steps between 7 and 13
    private void setStepAdd() {
        if (isDummy && Step == 7) {
            Step = 13;
        } else {
            Step += 1;
        }
    }

    /**
     * Mirror of setStepAdd. Going back from step 13 on a dummy plot lands on 7, so both methods
     * must keep the same pair of step numbers.
     */
    private void setStepSub() {
        if (isDummy && Step == 13) {
            Step = 7;
        } else {
            Step -= 1;
        }
    }

    private void Save(boolean complete) {

        // Runs before the model is filled, so for cane types other than Tor the history edit texts
        // and fields are cleared first and stored as empty values. Moving it below the setters
        // would store whatever was entered earlier.
        if (!isCaneTypeTor(CaneTypeId)) {
            ProductOldEdt.setText("");
            HistoryCountTorEdt.setText("");
            SoilImprovementHistory = "";
            CuttingHistory = "";
            GeneCane = "";
            DamagedAreaHistory = "";
            Insect = "";
        }

        // One timestamp, in epoch milliseconds as text, is shared by the record and the event logs
        // written in this save.
        String cDate = "" + Calendar.getInstance().getTimeInMillis();
        String mCoordinates = ConvertLatLngToString();
        LatLng latLng = getPolygonCenterPoint(mLatLngPlantList);

        // Save ALL
        ModelLandMeasure mLandMeasure = new ModelLandMeasure();
        mLandMeasure.setCreateBy(CreateBy);
        mLandMeasure.setCreateDate(cDate);

        mLandMeasure.setIsPlant(isPlant);
        mLandMeasure.setPlantName(PlantNameEdt.getText().toString());
        mLandMeasure.setNewArea(NewAreaId);
        mLandMeasure.setZone(ZoneId);
        mLandMeasure.setProvinceId(ProvinceId);
        mLandMeasure.setDistrictId(DistrictId);
        mLandMeasure.setSubDistrictId(SubDistrictId);
        mLandMeasure.setVillageId(VillageId);
        mLandMeasure.setFormerLandNo(FormerLandNoEdt.getText().toString());
        mLandMeasure.setRoot(RootEdt.getText().toString());
        mLandMeasure.setSequence(SequenceEdt.getText().toString());

        // Farmer and user details are written only when the profile is present. With null, those
        // columns stay unset.
        if (mFarmer != null) {
            mLandMeasure.setBnm(mFarmer.getKeyRef());
            mLandMeasure.setCodeFarmer(mFarmer.getCode());
            mLandMeasure.setNameFarmer(mFarmer.getFirstName());
            mLandMeasure.setSurnameFarmer(mFarmer.getLastName());
        }

        if (mUser != null) {
            mLandMeasure.setSpv(mUser.getKeyRef());
            mLandMeasure.setCodeUser(mUser.getCode());
            mLandMeasure.setNameUser(mUser.getFirstName());
            mLandMeasure.setSurnameUser(mUser.getLastName());
        }

        mLandMeasure.setCaneYearId(CaneYearId);
        mLandMeasure.setCaneYearName(CaneYearName);
        // Stored area is AreaPre divided by 1600, without rounding. For example, 4000 is stored as
        // "2.5" and 1000 as "0.625".
        mLandMeasure.setAreaPre("" + AreaPre / 1600);
        mLandMeasure.setCaneTypeId(CaneTypeId);
        mLandMeasure.setCaneTypeName(CaneTypeName);
        mLandMeasure.setPlantStatusId(plantStatusId);
        mLandMeasure.setPlantStatusName(plantStatusName);
        mLandMeasure.setSelfLand(SelfLand);
        mLandMeasure.setWaterSupply(WaterSupply);
        mLandMeasure.setSoilType(SoilType);
        mLandMeasure.setPlantContract(PlantContract);
        mLandMeasure.setContractTon(ContractTonEdt.getText().toString());
        // The text must be a whole number. Parsing it normalises the stored value (for example
        // "007" becomes "7"). Empty or non-integer text throws NumberFormatException here, before
        // anything is inserted or updated.
        mLandMeasure.setContractRai("" + Integer.parseInt(ContractRaiEdt.getText().toString()));

        mLandMeasure.setJoinProject1(JoinProject1);
        mLandMeasure.setJoinProject2(JoinProject2);
        mLandMeasure.setJoinProject3(JoinProject3);
        mLandMeasure.setJoinProject4(joinProject4);
        mLandMeasure.setJoinProject5(joinProject5);
        mLandMeasure.setJoinProject6(joinProject6);
        mLandMeasure.setJoinProject7(joinProject7);
        mLandMeasure.setJoinProject8(joinProject8);
        mLandMeasure.setJoinProject9(joinProject9);
        mLandMeasure.setJoinProject10(joinProject10);
        mLandMeasure.setHardSoilBlast(HardSoilBlast);
        mLandMeasure.setHardSoilBlastBy(hardSoilBlastBy);
        mLandMeasure.setAreaGrade(AreaGrade);
        mLandMeasure.setSubsidy(subsidy);
        mLandMeasure.setCaneDelivery(caneDelivery);
        mLandMeasure.setWastedSpace(WastedSpace);
        mLandMeasure.setWastedSpacePercent(WastedSpacePercent);

        mLandMeasure.setHistoryPlant(HistoryPlant);
        mLandMeasure.setRiskLevelOfTheArea(RiskLevelOfTheArea);
        mLandMeasure.setNearbyPlants(NearbyPlants);
        mLandMeasure.setTheEaseOfTransportation(TheEaseOfTransportation);
        mLandMeasure.setTargetProductByPlant(TargetProductByPlantEdt.getText().toString());
        mLandMeasure.setTargetProductByFarmer(TargetProductByFarmerEdt.getText().toString());
        mLandMeasure.setpHSoil(pHSoilEdt.getText().toString());
        mLandMeasure.setProductOld(ProductOldEdt.getText().toString());
        mLandMeasure.setHistoryCountTor(HistoryCountTorEdt.getText().toString());
        mLandMeasure.setSoilImprovementHistory(SoilImprovementHistory);
        mLandMeasure.setCuttingHistory(CuttingHistory);
        mLandMeasure.setGeneCane(GeneCane);
        mLandMeasure.setDamagedAreaHistory(DamagedAreaHistory);
        mLandMeasure.setInsect(Insect);
        mLandMeasure.setNPKSoil(NPKSoilEdt.getText().toString());
        mLandMeasure.setOM(OMEdt.getText().toString());
        mLandMeasure.setMicronutrients(MicronutrientsEdt.getText().toString());
        mLandMeasure.setRainfall(RainfallEdt.getText().toString());
        mLandMeasure.setSlope(Slope);
        mLandMeasure.setWeedBasic(WeedBasic);
        mLandMeasure.setDiseaseBasic(DiseaseBasic);
        mLandMeasure.setDepthSoil(DepthSoil);
        // The plant type separates dummy plots ("DUM") from normal ones ("NOR").
        if (isDummy) {
            mLandMeasure.setPlantType("DUM");
            mLandMeasure.setSuggestion("Dummy");
        } else {
            mLandMeasure.setPlantType("NOR");
        }
        mLandMeasure.setCoordinates(mCoordinates);
        mLandMeasure.setCoordinatesCenter(latLng.latitude + " " + latLng.longitude);

        mLandMeasure.setSuggestion(SuggestionEdt.getText().toString());
        // A completed record is marked successful with SentSuccess "0". A draft gets "0" and an
        // empty SentSuccess.
        if (complete) {
            mLandMeasure.setIsSuccess("1");
            mLandMeasure.setSentSuccess("0");
        } else {
            mLandMeasure.setIsSuccess("0");
            mLandMeasure.setSentSuccess("");
        }
        if (isApprove) {
            mLandMeasure.setIsApprove("1");
        } else {
            mLandMeasure.setIsApprove("0");
        }

        mLandMeasure.setImage(DataImage);

        // The first save inserts a row and keeps its id. Switching status to "edit" makes later
        // draft or final saves update that same row instead of inserting duplicates. id only holds
        // a row key after this insert.
        if (status.equals("new")) {
            id = functionLandMeasure.insert(mLandMeasure);
            status = "edit";
        } else if (status.equals("edit")) {
            functionLandMeasure.update(mLandMeasure, id);
        }

        // Only a completed save writes event logs and closes the screen. Dummy plots get the land
        // measure log only, with no project, period or their logs. A draft keeps the screen open
        // so it can be saved again.
        if (complete) {
            setEventLogLandMeasure(cDate);
            if (!isDummy) {
                InsertProjectPlant(id);
                InsertPeriod(id);
                setEventLogProject(cDate);
                setEventLogPeriod(cDate);
            }
            Toast.makeText(getApplicationContext(), "บันทึกเรียบร้อย", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            Toast.makeText(getApplicationContext(), "บันทึกฉบับร่าง", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Writes the project flags and amounts for a completed, non-dummy plot. It takes its own
     * timestamp rather than the one passed to the event logs.
     */
    private void InsertProjectPlant(long keyRef) {
        String cDate = "" + Calendar.getInstance().getTimeInMillis();

        ModelProjectPlant mProjectPlant = new ModelProjectPlant();

        mProjectPlant.setCreateBy(CreateBy);
        mProjectPlant.setCreateDate(cDate);
        mProjectPlant.setCaneYearId(CaneYearId);

        // Links this record to the land measure row by its local id, for example id 12 gives
        // "Demo12". The land measure insert must already have run.
        mProjectPlant.setKeyRef("Demo" + keyRef);
        mProjectPlant.setPlantCode("");

        mProjectPlant.setIsProFertilizerRound1(CheckIsPro(IsProFertilizerRound1CB));
        mProjectPlant.setIsProFertilizerRound2(CheckIsPro(IsProFertilizerRound2CB));
        mProjectPlant.setIsProFertilizerRound3(CheckIsPro(IsProFertilizerRound3CB));
        mProjectPlant.setIsProNaturalFertilizer(CheckIsPro(IsProNaturalFertilizerCB));
        mProjectPlant.setIsProDolomite(CheckIsPro(IsProDolomiteCB));
        mProjectPlant.setIsProWatering(CheckIsPro(IsProWateringCB));
        mProjectPlant.setIsProFoliarFertilizer(CheckIsPro(IsProFoliarFertilizerCB));
        mProjectPlant.setIsProInjectableContraceptive(CheckIsPro(IsProInjectableContraceptiveCB));

        mProjectPlant.setAmountProFertilizerRound1(AmountProFertilizerRound1Edt.getText().toString());
        mProjectPlant.setAmountProFertilizerRound2(AmountProFertilizerRound2Edt.getText().toString());
        mProjectPlant.setAmountProFertilizerRound3(AmountProFertilizerRound3Edt.getText().toString());
        mProjectPlant.setAmountProNaturalFertilizer(AmountProNaturalFertilizerEdt.getText().toString());
        mProjectPlant.setAmountProDolomite(AmountProDolomiteEdt.getText().toString());
        mProjectPlant.setAmountProWatering(AmountProWateringEdt.getText().toString());
        mProjectPlant.setAmountProFoliarFertilizer(AmountProFoliarFertilizerEdt.getText().toString());
        mProjectPlant.setProInjectableContraceptive(ProInjectableContraceptive);

        mProjectPlant.setIsSuccess("1");
        mProjectPlant.setSentSuccess("");
        functionProjectPlant.insert(mProjectPlant);
    }

    /**
     * Checkbox state is stored as "1" when checked and "0" otherwise.
     */
    private String CheckIsPro(CheckBox cb) {
        String isChecked;
        if (cb.isChecked()) {
            isChecked = "1";
        } else {
            isChecked = "0";
        }
        return isChecked;
    }

    private void InsertPeriod(long keyRef) {

        // A period record is written only for a planted plot (isPlant "1") that has a plant date.
        // Otherwise nothing is inserted here.
        if (isPlant.equals("1")) {
            if (!PlantDate.isEmpty()) {

                String cDate = "" + Calendar.getInstance().getTimeInMillis();
                ModelPeriod1 mPeriod1 = new ModelPeriod1();

                mPeriod1.setCreateBy(CreateBy);
                mPeriod1.setCreateDate(cDate);
                mPeriod1.setCaneYearId(CaneYearId);
                mPeriod1.setKeyRef("Demo" + keyRef);
                mPeriod1.setPlantCode("");

                mPeriod1.setPlantDate(PlantDate);
                mPeriod1.setFertilizerRoundDate(FertilizerRoundDate);
                mPeriod1.setNaturalFertilizerDate(NaturalFertilizerDate);
                mPeriod1.setDolomiteDate(DolomiteDate);

                mPeriod1.setGerminationPercent(GerminationPercent1);
                mPeriod1.setGroove(Groove);
                mPeriod1.setGrooveType(GrooveType);
                mPeriod1.setRipperMode(RipperMode);
                mPeriod1.setHardSoilBlast(HardSoilBlast);
                mPeriod1.setGreenManure(GreenManure);
                mPeriod1.setSeedCode(SeedCode);
                mPeriod1.setSoilMoisture(SoilMoisture);
                mPeriod1.setWatering(Watering);
                mPeriod1.setAmountWatering(AmountWateringEdt.getText().toString());
                mPeriod1.setPreservationLeaf(PreservationLeaf);
                mPeriod1.setFoliarFertilizer(FoliarFertilizer);
                mPeriod1.setAmountFoliarFertilizer(AmountFoliarFertilizerEdt.getText().toString());
                mPeriod1.setInjectableContraceptive(InjectableContraceptive);
                mPeriod1.setWeed(Weed);

                mPeriod1.setWeeding(weeding);
                mPeriod1.setWeedingMethod(weedingMethod);
                mPeriod1.setReasonsNoWeeding(reasonsNoWeeding);
                mPeriod1.setWeedingTools(weedingTools);
                mPeriod1.setWeedingChemical(weedingChemical);

                mPeriod1.setFertilizerMode(FertilizerMode);
                mPeriod1.setFertilizerType(fertilizerType);
                mPeriod1.setFertilizerRound(FertilizerRound1);
                mPeriod1.setAmountFertilizerRound(AmountFertilizerRound1Edt.getText().toString());
                mPeriod1.setNaturalFertilizer(NaturalFertilizer);
                mPeriod1.setAmountNaturalFertilizer(AmountNaturalFertilizerEdt.getText().toString());
                mPeriod1.setDolomite(Dolomite);
                mPeriod1.setAmountDolomite(AmountDolomiteEdt.getText().toString());

                mPeriod1.setEvaluationTonPerRai(EvaluationTonPerRaiEdt.getText().toString());
                mPeriod1.setEvaluationTotalTon(EvaluationTotalTonEdt.getText().toString());

                mPeriod1.setCuttingType(CuttingType);
                mPeriod1.setRepairingCane(repairingCane);

                // A repairingCane value of "0" forces status "0" and clears the repair dates and
                // the repair estimate. Any other value stores what was entered.
                if (repairingCane.equals("0")) {
                    mPeriod1.setRepairingCaneStatus("0");
                    mPeriod1.setRepairingCaneNotifyDate("");
                    mPeriod1.setRepairingCaneEndDate("");
                    mPeriod1.setEvaluationTonPerRaiRepairing("");
                } else {
                    mPeriod1.setRepairingCaneStatus(repairingCaneStatus);
                    mPeriod1.setRepairingCaneNotifyDate(repairingCaneNotifyDate);
                    mPeriod1.setRepairingCaneEndDate(repairingCaneEndDate);
                    mPeriod1.setEvaluationTonPerRaiRepairing(evaluationTonPerRaiRepairingEdt.getText().toString());
                }

                // This local value comes from WastedSpacePercentP1 and hides the field
                // WastedSpacePercent, which is the one written to the land measure record. The
                // period record uses only the P1 value.
                String WastedSpacePercent = WastedSpacePercentP1;
                String WastedSpaceRai = "";
                if (!WastedSpacePercent.isEmpty()) {
                    double PercentPlant = Double.parseDouble(WastedSpacePercent);
                    double wastedSpacePercent = PercentPlant / 100;
                    // Wasted rai is area times percent over 100, with two decimals. For example,
                    // AreaPre 8000 gives 5 rai, and "10" percent gives "0.50". An empty percent
                    // leaves the rai empty.
                    double areaRai = AreaPre / 1600;
                    WastedSpaceRai = String.format("%.2f", (areaRai * wastedSpacePercent));
                }
                mPeriod1.setWastedSpaceRai(WastedSpaceRai);
                mPeriod1.setWastedSpacePercent(WastedSpacePercent);
                // A reason is kept only when the percent is above zero. For empty or "0", any
                // earlier entry is stored as empty.
                if (!WastedSpacePercent.isEmpty() && Double.parseDouble(WastedSpacePercent) > 0) {
                    mPeriod1.setWastedSpaceReason(wastedSpaceReason);
                } else {
                    mPeriod1.setWastedSpaceReason("");
                }
                mPeriod1.setSuggestion(SuggestionEdt.getText().toString());
                mPeriod1.setIsSuccess(isSuccess);
                mPeriod1.setSentSuccess("");
                mPeriod1.setImage(DataImage);

                functionPeriod1.insert(mPeriod1);
                Toast.makeText(getApplicationContext(), "บันทึกเรียบร้อย", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    private void setEventLogLandMeasure(String cDate) {

        ModelEventLog mEvent = new ModelEventLog();
        mEvent.setCreateBy(CreateBy);
        mEvent.setCreateDate(cDate);
        mEvent.setUpdateBy(CreateBy);
        mEvent.setUpdateDate(cDate);
        mEvent.setAlert("0");
        mEvent.setIsActive("1");
        mEvent.setKeyRef("");
        mEvent.setPlantCode("ยังไม่ระบุเลขแปลง");
        mEvent.setFarmerId("");
        mEvent.setArea("" + AreaPre / 1600);
        mEvent.setCaneYearId(CaneYearId);
        mEvent.setCaneYearName(CaneYearName);

        if (isDummy) {
            mEvent.setTopic("วัดพื้นที่ Dummy");
        } else {
            // For non-dummy plots FormerLandNo must not be null. An empty value selects the plain
            // topic, and otherwise the former land number is appended.
            if (!FormerLandNo.isEmpty()) {
                mEvent.setTopic("วัดพื้นที่จากแปลงเก่า " + FormerLandNo);
            } else {
                mEvent.setTopic("วัดพื้นที่");
            }
        }
        // The description rounds to two decimals, while the area column above keeps the unrounded
        // quotient. For example, 2500 gives "1.5625" in the column and "1.56" in the text.
        String sArea = String.format("%.2f", (AreaPre / 1600));
        mEvent.setDescription("วัดพื้นที่ " + sArea + " ไร่");
        functionEventLog.insert(mEvent);
    }

    /**
     * Logged only for completed non-dummy plots. It uses the same area conversion and the same
     * rounding as the land measure log.
     */
    private void setEventLogProject(String cDate) {

        ModelEventLog mEvent = new ModelEventLog();
        mEvent.setCreateBy(CreateBy);
        mEvent.setCreateDate(cDate);
        mEvent.setUpdateBy(CreateBy);
        mEvent.setUpdateDate(cDate);
        mEvent.setAlert("0");
        mEvent.setIsActive("1");
        mEvent.setKeyRef("");
        mEvent.setPlantCode("ยังไม่ระบุเลขแปลง");
        mEvent.setFarmerId("");
        mEvent.setArea("" + AreaPre / 1600);
        mEvent.setCaneYearId(CaneYearId);
        mEvent.setCaneYearName(CaneYearName);

        mEvent.setTopic("บันทึกโครงการ");
        String sArea = String.format("%.2f", (AreaPre / 1600));
        mEvent.setDescription("บันทึกโครงการตอนวัดพื้นที่ใหม่ " + sArea + " ไร่");
        functionEventLog.insert(mEvent);
    }
}
