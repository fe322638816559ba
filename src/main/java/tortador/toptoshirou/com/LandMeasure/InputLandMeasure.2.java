package tortador.toptoshirou.com.LandMeasure;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;

import tortador.toptoshirou.com.BaseActivity;
import tortador.toptoshirou.com.Database.ModelEvent.ModelLandMeasure;
import tortador.toptoshirou.com.Database.ModelMaster.ModelCaneYear;
import tortador.toptoshirou.com.Database.ModelMaster.ModelMasterNormal;
import java.util.ArrayList;

/**
 * This screen shows a land-measure record for input or editing. Fields ending in Id, and the plain
 * String fields, hold master ids; the EditTexts show the matching master names.
 */
public class InputLandMeasure extends BaseActivity {
    TextView DistanceTV, AreaTV;
    EditText SpvIdEdt, FarmerIdEdt, ZoneEdt, ProvinceEdt, DistrictEdt, SubDistrictEdt, VillageEdt;
    EditText PlantNameEdt, FormerLandNoEdt, RootEdt, SequenceEdt, CaneYearEdt, plantStatusEdt, CaneTypeEdt,ProductOldEdt,HistoryCountTorEdt;
    EditText SelfLandEdt, WaterSupplyEdt, SoilTypeEdt;
    EditText PlantContractEdt, ContractTonEdt, ContractRaiEdt;
    EditText JoinProject1Edt, JoinProject2Edt, JoinProject3Edt, joinProject4Edt, joinProject5Edt, joinProject6Edt, joinProject7Edt, joinProject8Edt, joinProject9Edt, joinProject10Edt;
    EditText TargetProductByPlantEdt, TargetProductByFarmerEdt;
    RadioGroup HardSoilBlastRG;
    LinearLayout hardSoilBlastByLL;
    EditText hardSoilBlastByEdt;
    ImageView ImageIV;
    EditText AreaGradeEdt, subsidyEdt, caneDeliveryEdt, WastedSpaceEdt, WastedSpacePercentEdt, HistoryPlantEdt, NearbyPlantsEdt;
    EditText pHSoilEdt, NPKSoilEdt, OMEdt, MicronutrientsEdt, RainfallEdt;
    EditText RiskLevelOfTheAreaEdt;
    RadioGroup TheEaseOfTransportationRG;
    EditText SoilImprovementHistoryEdt, CuttingHistoryEdt, GeneCaneEdt, DamagedAreaHistoryEdt;
    EditText InsectEdt, SlopeEdt, WeedBasicEdt, DiseaseBasicEdt, DepthSoilEdt;
    RadioGroup isPlantRG;
    EditText SuggestionEdt;
    double Distance, AreaPre;
    String FormerLandNo;
    boolean isDummy;

    ArrayList<ModelMasterNormal> mZoneList = new ArrayList<>();
    ArrayList<ModelCaneYear> mCaneYearList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mPlantStatusList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mCaneTypeList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mSelfLandList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mWaterSupplyList = new ArrayList<>();
    ArrayList<ModelMasterNormal> msoilTypeList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mPlantContractList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mJoinProjectList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mAreaGradeList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mHardSoilBlastByList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mSubsidyList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mCaneDeliveryList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mWastedSpaceList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mPercentList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mNearbyPlantsList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mRiskLevelOfTheAreaList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mSoilImprovementHistoryList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mCuttingHistoryList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mGeneCaneList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mDamagedAreaHistoryList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mInsectList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mSlopeList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mWeedBasicList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mDiseaseBasicList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mDepthSoilList = new ArrayList<>();

    /**
     * These start as "" so that equals checks and splits do not throw before a record is loaded.
     */
    String isPlant = "";
    String CaneYearId = "";
    String CaneTypeId = "", CaneYearName = "";

    long id;


    /**
     * This fills every field of the form from the stored land-measure record with this id. The
     * master lists must already be loaded, because each stored id is turned into a display name by
     * scanning its list. An id with no match in its list leaves that field's text unchanged.
     */
    private void setDataOld() {


        // A record for id is assumed to exist; the result is used without a null check.
        ModelLandMeasure modeData = functionLandMeasure.getModelListById(id);

        // get mLatLngPlantList from database

        String cod = modeData.getCoordinates();
        // Coordinates are stored as "lat lon" pairs joined by commas, for example "13.75
        // 100.50,13.76 100.51". Each pair must hold latitude first, then longitude, separated by
        // one space. A pair that is not in this form makes the parse throw and aborts the whole
        // load.
        String[] latLongi = cod.split(",");
        for (int i = 0; i < latLongi.length; i++) {
            String[] latLongiLoop = latLongi[i].split(" ");

            double latDouble = Double.parseDouble(latLongiLoop[0]);
            double lonDouble = Double.parseDouble(latLongiLoop[1]);
            // Points are appended to mLatLngPlantList, so the list is expected to be empty on
            // entry. Otherwise the old and new vertices merge into one polygon.
            mLatLngPlantList.add(new LatLng(latDouble, lonDouble));
        }

        //compute area and distance from the stored coordinates
        AreaPre = SphericalUtil.computeArea(mLatLngPlantList);
        // Distance is measured in metres from the first stored vertex only, not from the polygon's
        // centre. At least one coordinate pair is required, because get(0) on an empty list
        // throws.
        Distance = SphericalUtil.computeDistanceBetween(mLatLngPlantList.get(0), LatLngCompany);

        /******** show data *********/
        DistanceTV.setText(String.format("%,.3f", Distance / 1000)); // meter to km
        // The area is shown in rai at 1,600 square metres each, so 16,000 m² displays as "10.000".
        // The distance 12,345 m displays as "12.345". The "," flag adds the default locale's
        // grouping separator, so 2,000,000 m² shows as "1,250.000".
        AreaTV.setText(String.format("%,.3f", AreaPre / 1600));         // square meter to rai

        // This rounds to whole rai, so 2,400 m² (1.5 rai) becomes "2". The value is provisional:
        // the stored contract rai is written over it further down.
        ContractRaiEdt.setText(String.format("%.0f", AreaPre / 1600));    // convert square meter to rai and add Edittext

        String type = modeData.getPlantType();

        // Only the exact plant type "DUM" marks the record as a dummy. The stored type must not be
        // null.
        if (type.equals("DUM"))
            isDummy = true;
        else
            isDummy = false;

        isPlant = modeData.getIsPlant();
        FormerLandNo = modeData.getFormerLandNo();


        ProvinceId = modeData.getProvinceId();
        DistrictId = modeData.getDistrictId();
        SubDistrictId = modeData.getSubDistrictId();
        VillageId = modeData.getVillageId();

        NewAreaId = modeData.getNewArea();
        CaneTypeId = modeData.getCaneTypeId();
        CaneTypeName = modeData.getCaneTypeName();
        plantStatusId = modeData.getPlantStatusId();
        plantStatusName = modeData.getPlantStatusName();
        CaneYearId = modeData.getCaneYearId();
        CaneYearName = modeData.getCaneYearName();
        ZoneId = modeData.getZone();
        SelfLand = modeData.getSelfLand();
        WaterSupply = modeData.getWaterSupply();
        SoilType = modeData.getSoilType();
        PlantContract = modeData.getPlantContract();
        JoinProject1 = modeData.getJoinProject1();
        JoinProject2 = modeData.getJoinProject2();
        JoinProject3 = modeData.getJoinProject3();
        joinProject4 = modeData.getJoinProject4();
        joinProject5 = modeData.getJoinProject5();
        joinProject6 = modeData.getJoinProject6();
        joinProject7 = modeData.getJoinProject7();
        joinProject8 = modeData.getJoinProject8();
        joinProject9 = modeData.getJoinProject9();
        joinProject10 = modeData.getJoinProject10();
        HardSoilBlast = modeData.getHardSoilBlast();
        hardSoilBlastBy = modeData.getHardSoilBlastBy();

        AreaGrade = modeData.getAreaGrade();
        subsidy = modeData.getSubsidy();
        caneDelivery = modeData.getCaneDelivery();
        WastedSpace = modeData.getWastedSpace();
        HistoryPlant = modeData.getHistoryPlant();
        RiskLevelOfTheArea = modeData.getRiskLevelOfTheArea();
        NearbyPlants = modeData.getNearbyPlants();
        TheEaseOfTransportation = modeData.getTheEaseOfTransportation();
        SoilImprovementHistory = modeData.getSoilImprovementHistory();
        CuttingHistory = modeData.getCuttingHistory();
        GeneCane = modeData.getGeneCane();
        DamagedAreaHistory = modeData.getDamagedAreaHistory();
        Insect = modeData.getInsect();
        Slope = modeData.getSlope();
        WeedBasic = modeData.getWeedBasic();
        DiseaseBasic = modeData.getDiseaseBasic();
        DepthSoil = modeData.getDepthSoil();

        // "0" selects the first radio button and "1" the second, so the child order in the layout
        // must follow these codes. Other values leave the group unselected.
        if (isPlant.equals("0"))
            ((RadioButton) isPlantRG.getChildAt(0)).setChecked(true);
        else if (isPlant.equals("1"))
            ((RadioButton) isPlantRG.getChildAt(1)).setChecked(true);


        //check isApprove
        if (modeData.getIsApprove().equals("1")) isApprove = true;
        else isApprove = false;



        /*******   Master List *******/
        String[] setZone_ids = new String[mZoneList.size()];
        String[] setZone_names = new String[mZoneList.size()];
        for (int i = 0; i < mZoneList.size(); i++) {

            setZone_ids[i] = mZoneList.get(i).getMasterId();
            setZone_names[i] = mZoneList.get(i).getMasterName();

            // When several master entries share the id, the last match wins, because the loop
            // never stops early.
            if (setZone_ids[i].equals(ZoneId))  // compare id from database with id in mZoneList to show name at edittext
                ZoneEdt.setText(setZone_names[i]);
        }

        /*******   Address   *******/
        if (!ProvinceId.isEmpty())
            ProvinceEdt.setText(functionAddress.getModelByProvinceId(ProvinceId).getProvinceName());

        if (!DistrictId.isEmpty())
            DistrictEdt.setText(functionAddress.getModelByDistrictId(DistrictId).getDistrictName());

        if (!SubDistrictId.isEmpty())
            SubDistrictEdt.setText(functionAddress.getModelBySubDistrictId(SubDistrictId).getSubDistrictName());

        if (!VillageId.isEmpty())
            VillageEdt.setText(functionAddress.getModelByVillageId(VillageId).getVillageName());


        /******** show data edittext*********/
        PlantNameEdt.setText(modeData.getPlantName());
        FormerLandNoEdt.setText(FormerLandNo);
        RootEdt.setText(modeData.getRoot());
        SequenceEdt.setText(modeData.getSequence());
        CaneYearEdt.setText(CaneYearName);
        plantStatusEdt.setText(plantStatusName);
        CaneTypeEdt.setText(CaneTypeName);

        // The stored user and farmer codes are set after initFarmerAndUser, so they take
        // precedence over anything it writes into these two fields.
        initFarmerAndUser();

        SpvIdEdt.setText(modeData.getCodeUser());
        FarmerIdEdt.setText(modeData.getCodeFarmer());
        TargetProductByPlantEdt.setText(modeData.getTargetProductByPlant());
        TargetProductByFarmerEdt.setText(modeData.getTargetProductByFarmer());

        /*******   Master List *******/
        String[] setPlantStatus_ids = new String[mPlantStatusList.size()];
        String[] setPlantStatus_names = new String[mPlantStatusList.size()];
        for (int i = 0; i < mPlantStatusList.size(); i++) {

            setPlantStatus_ids[i] = mPlantStatusList.get(i).getMasterId();
            setPlantStatus_names[i] = mPlantStatusList.get(i).getMasterName();

            // On a match, the id and name are refreshed from the master list. The name set a few
            // lines above from the stored record is then replaced by the master's current name.
            // Without a match, the stored name stays on screen.
            if (setPlantStatus_ids[i].equals(plantStatusId)) {
                plantStatusEdt.setText(setPlantStatus_names[i]);
                plantStatusId = setPlantStatus_ids[i];
                plantStatusName = setPlantStatus_names[i];
            }
        }

        String[] setCaneType_ids = new String[mCaneTypeList.size()];
        String[] setCaneType_names = new String[mCaneTypeList.size()];
        for (int i = 0; i < mCaneTypeList.size(); i++) {

            setCaneType_ids[i] = mCaneTypeList.get(i).getMasterId();
            setCaneType_names[i] = mCaneTypeList.get(i).getMasterName();

            if (setCaneType_ids[i].equals(CaneTypeId)) {
                CaneTypeEdt.setText(setCaneType_names[i]);
                CaneTypeId = setCaneType_ids[i];
                CaneTypeName = setCaneType_names[i];
                // The target product is recalculated only when the stored cane type id exists in
                // the master list, and only after CaneTypeId and CaneTypeName hold the matched
                // values.
                setTargetProduct();
            }
        }
        String[] setSelfLand_ids = new String[mSelfLandList.size()];
        String[] setSelfLand_names = new String[mSelfLandList.size()];
        for (int i = 0; i < mSelfLandList.size(); i++) {

            setSelfLand_ids[i] = mSelfLandList.get(i).getMasterId();
            setSelfLand_names[i] = mSelfLandList.get(i).getMasterName();

            if (setSelfLand_ids[i].equals(SelfLand))
                SelfLandEdt.setText(setSelfLand_names[i]);
        }


        // Multi-select fields are stored as master ids joined by "|". The pipe is escaped because
        // split takes a regex, and a bare "|" would split between every character. Names are
        // joined in master-list order, not stored order. Stored "3|1" with master ids 1, 2, 3
        // gives "Name1|Name3".
        String[] dataS = WaterSupply.split("\\|");
        String[] setWaterSupply_ids = new String[mWaterSupplyList.size()];
        String[] setWaterSupply_names = new String[mWaterSupplyList.size()];
        String waterSupply_joinNames = "";
        for (int i = 0; i < mWaterSupplyList.size(); i++) {

            setWaterSupply_ids[i] = mWaterSupplyList.get(i).getMasterId();              // put id mWaterSupplyList in setWaterSupply_ids array
            setWaterSupply_names[i] = mWaterSupplyList.get(i).getMasterName();              // put name mWaterSupplyList in setWaterSupply_names array

            boolean chk = CheckSelect(setWaterSupply_ids[i], dataS);
            if (chk) {
                if (i == mWaterSupplyList.size() - 1) {
                    waterSupply_joinNames = waterSupply_joinNames + setWaterSupply_names[i];
                } else {
                    waterSupply_joinNames = waterSupply_joinNames + setWaterSupply_names[i] + "|";
                }
            }

        }

        WaterSupplyEdt.setText(waterSupply_joinNames);


        String[] setSoilType_ids = new String[msoilTypeList.size()];
        String[] setSoilType_names = new String[msoilTypeList.size()];
        for (int i = 0; i < msoilTypeList.size(); i++) {

            setSoilType_ids[i] = msoilTypeList.get(i).getMasterId();
            setSoilType_names[i] = msoilTypeList.get(i).getMasterName();

            if (setSoilType_ids[i].equals(SoilType))
                SoilTypeEdt.setText(setSoilType_names[i]);
        }

        String[] setHistoryPlant_ids = new String[mNearbyPlantsList.size()];
        String[] setHistoryPlant_names = new String[mNearbyPlantsList.size()];
        for (int i = 0; i < mNearbyPlantsList.size(); i++) {

            setHistoryPlant_ids[i] = mNearbyPlantsList.get(i).getMasterId();              // put id mNearbyPlantsList in setHistoryPlant_ids array
            setHistoryPlant_names[i] = mNearbyPlantsList.get(i).getMasterName();              // put name mNearbyPlantsList in setHistoryPlant_names array

            if (setHistoryPlant_ids[i].equals(HistoryPlant))
                HistoryPlantEdt.setText(setHistoryPlant_names[i]);
        }
        String[] setRiskLevelOfTheArea_ids = new String[mRiskLevelOfTheAreaList.size()];
        String[] setRiskLevelOfTheArea_names = new String[mRiskLevelOfTheAreaList.size()];
        for (int i = 0; i < mRiskLevelOfTheAreaList.size(); i++) {
            setRiskLevelOfTheArea_ids[i] = mRiskLevelOfTheAreaList.get(i).getMasterId();
            setRiskLevelOfTheArea_names[i] = mRiskLevelOfTheAreaList.get(i).getMasterName();
            if (setRiskLevelOfTheArea_ids[i].equals(RiskLevelOfTheArea))
                RiskLevelOfTheAreaEdt.setText(setRiskLevelOfTheArea_names[i]);
        }

        String[] dataNearbyPlants = NearbyPlants.split("\\|");
        String[] setNearbyPlants_ids = new String[mNearbyPlantsList.size()];
        String[] setNearbyPlants_names = new String[mNearbyPlantsList.size()];
        String nearbyPlants_joinNames = "";
        for (int i = 0; i < mNearbyPlantsList.size(); i++) {

            setNearbyPlants_ids[i] = mNearbyPlantsList.get(i).getMasterId();
            setNearbyPlants_names[i] = mNearbyPlantsList.get(i).getMasterName();


            boolean chk = CheckSelect(setNearbyPlants_ids[i], dataNearbyPlants);
            if (chk) {
                if (i == mNearbyPlantsList.size() - 1) {
                    nearbyPlants_joinNames = nearbyPlants_joinNames + setNearbyPlants_names[i];
                } else {
                    nearbyPlants_joinNames = nearbyPlants_joinNames + setNearbyPlants_names[i] + "|";
                }
            }

        }

        NearbyPlantsEdt.setText(nearbyPlants_joinNames);


        // "1" selects the first option and "2" the second; other values select nothing.
        if (TheEaseOfTransportation.equals("1"))
            ((RadioButton) TheEaseOfTransportationRG.getChildAt(0)).setChecked(true);        //ดี
        else if (TheEaseOfTransportation.equals("2"))
            ((RadioButton) TheEaseOfTransportationRG.getChildAt(1)).setChecked(true);        //ไกล

        String[] setPlantContract_ids = new String[mPlantContractList.size()];
        String[] setPlantContract_names = new String[mPlantContractList.size()];
        for (int i = 0; i < mPlantContractList.size(); i++) {

            setPlantContract_ids[i] = mPlantContractList.get(i).getMasterId();
            setPlantContract_names[i] = mPlantContractList.get(i).getMasterName();

            if (setPlantContract_ids[i].equals(PlantContract))
                PlantContractEdt.setText(setPlantContract_names[i]);
        }

        ContractTonEdt.setText(modeData.getContractTon());
        // This replaces the rai computed from the polygon, so the shown contract area is always
        // the stored one.
        ContractRaiEdt.setText(modeData.getContractRai());

        // All ten join-project fields are looked up in the same master list. Each field is matched
        // on its own, so two fields may show the same project.
        String[] set1_ids = new String[mJoinProjectList.size()];
        String[] set1_names = new String[mJoinProjectList.size()];
        for (int i = 0; i < mJoinProjectList.size(); i++) {

            set1_ids[i] = mJoinProjectList.get(i).getMasterId();
            set1_names[i] = mJoinProjectList.get(i).getMasterName();

            if (set1_ids[i].equals(JoinProject1))
                JoinProject1Edt.setText(set1_names[i]);
        }
        String[] set2_ids = new String[mJoinProjectList.size()];
        String[] set2_names = new String[mJoinProjectList.size()];
        for (int i = 0; i < mJoinProjectList.size(); i++) {

            set2_ids[i] = mJoinProjectList.get(i).getMasterId();
            set2_names[i] = mJoinProjectList.get(i).getMasterName();

            if (set2_ids[i].equals(JoinProject2))
                JoinProject2Edt.setText(set2_names[i]);
        }
        String[] set3_ids = new String[mJoinProjectList.size()];
        String[] set3_names = new String[mJoinProjectList.size()];
        for (int i = 0; i < mJoinProjectList.size(); i++) {

            set3_ids[i] = mJoinProjectList.get(i).getMasterId();
            set3_names[i] = mJoinProjectList.get(i).getMasterName();

            if (set3_ids[i].equals(JoinProject3))
                JoinProject3Edt.setText(set3_names[i]);
        }

        String[] set4_ids = new String[mJoinProjectList.size()];
        String[] set4_names = new String[mJoinProjectList.size()];
        for (int i = 0; i < mJoinProjectList.size(); i++) {

            set4_ids[i] = mJoinProjectList.get(i).getMasterId();
            set4_names[i] = mJoinProjectList.get(i).getMasterName();

            if (set4_ids[i].equals(joinProject4))
                joinProject4Edt.setText(set4_names[i]);
        }

        String[] set5_ids = new String[mJoinProjectList.size()];
        String[] set5_names = new String[mJoinProjectList.size()];
        for (int i = 0; i < mJoinProjectList.size(); i++) {

            set5_ids[i] = mJoinProjectList.get(i).getMasterId();
            set5_names[i] = mJoinProjectList.get(i).getMasterName();

            if (set5_ids[i].equals(joinProject5))
                joinProject5Edt.setText(set5_names[i]);
        }

        String[] set6_ids = new String[mJoinProjectList.size()];
        String[] set6_names = new String[mJoinProjectList.size()];
        for (int i = 0; i < mJoinProjectList.size(); i++) {

            set6_ids[i] = mJoinProjectList.get(i).getMasterId();
            set6_names[i] = mJoinProjectList.get(i).getMasterName();

            if (set6_ids[i].equals(joinProject6))
                joinProject6Edt.setText(set6_names[i]);
        }

        String[] set7_ids = new String[mJoinProjectList.size()];
        String[] set7_names = new String[mJoinProjectList.size()];
        for (int i = 0; i < mJoinProjectList.size(); i++) {

            set7_ids[i] = mJoinProjectList.get(i).getMasterId();
            set7_names[i] = mJoinProjectList.get(i).getMasterName();

            if (set7_ids[i].equals(joinProject7))
                joinProject7Edt.setText(set7_names[i]);
        }
        String[] set8_ids = new String[mJoinProjectList.size()];
        String[] set8_names = new String[mJoinProjectList.size()];
        for (int i = 0; i < mJoinProjectList.size(); i++) {

            set8_ids[i] = mJoinProjectList.get(i).getMasterId();
            set8_names[i] = mJoinProjectList.get(i).getMasterName();

            if (set8_ids[i].equals(joinProject8))
                joinProject8Edt.setText(set8_names[i]);
        }
        String[] set9_ids = new String[mJoinProjectList.size()];
        String[] set9_names = new String[mJoinProjectList.size()];
        for (int i = 0; i < mJoinProjectList.size(); i++) {

            set9_ids[i] = mJoinProjectList.get(i).getMasterId();
            set9_names[i] = mJoinProjectList.get(i).getMasterName();

            if (set9_ids[i].equals(joinProject9))
                joinProject9Edt.setText(set9_names[i]);
        }
        String[] set10_ids = new String[mJoinProjectList.size()];
        String[] set10_names = new String[mJoinProjectList.size()];
        for (int i = 0; i < mJoinProjectList.size(); i++) {

            set10_ids[i] = mJoinProjectList.get(i).getMasterId();
            set10_names[i] = mJoinProjectList.get(i).getMasterName();

            if (set10_ids[i].equals(joinProject10))
                joinProject10Edt.setText(set10_names[i]);
        }

        // Only "1" and "2" change the radio group. Any other stored value leaves the group and the
        // "by" row as the layout left them.
        if (HardSoilBlast.equals("1")) {

            ((RadioButton) HardSoilBlastRG.getChildAt(0)).setChecked(true);
            HardSoilBlast = "1";
            hardSoilBlastByLL.setVisibility(View.VISIBLE);
        } else if (HardSoilBlast.equals("2")) {

            ((RadioButton) HardSoilBlastRG.getChildAt(1)).setChecked(true);
            // For "2" the stored blast-by id is cleared before the lookup loop below. The loop
            // then matches nothing, and the field stays empty even if a blast-by id was saved.
            HardSoilBlast = "2";
            hardSoilBlastBy = "";
            hardSoilBlastByEdt.setText(hardSoilBlastBy);
            hardSoilBlastByLL.setVisibility(View.GONE);
        }
        // This must run after the HardSoilBlast block, because that block may clear
        // hardSoilBlastBy.
        String[] setHardSoilBlastBy_ids = new String[mHardSoilBlastByList.size()];
        String[] setHardSoilBlastBy_names = new String[mHardSoilBlastByList.size()];
        for (int i = 0; i < mHardSoilBlastByList.size(); i++) {

            setHardSoilBlastBy_ids[i] = mHardSoilBlastByList.get(i).getMasterId();
            setHardSoilBlastBy_names[i] = mHardSoilBlastByList.get(i).getMasterName();

            if (setHardSoilBlastBy_ids[i].equals(hardSoilBlastBy))
                hardSoilBlastByEdt.setText(setHardSoilBlastBy_names[i]);
        }


        String[] setSubsidy_ids = new String[mSubsidyList.size()];
        String[] setSubsidy_names = new String[mSubsidyList.size()];
        for (int i = 0; i < mSubsidyList.size(); i++) {

            setSubsidy_ids[i] = mSubsidyList.get(i).getMasterId();
            setSubsidy_names[i] = mSubsidyList.get(i).getMasterName();

            if (setSubsidy_ids[i].equals(subsidy))
                subsidyEdt.setText(setSubsidy_names[i]);
        }

        String[] setCaneDelivery_ids = new String[mCaneDeliveryList.size()];
        String[] setCaneDelivery_names = new String[mCaneDeliveryList.size()];
        for (int i = 0; i < mCaneDeliveryList.size(); i++) {

            setCaneDelivery_ids[i] = mCaneDeliveryList.get(i).getMasterId();
            setCaneDelivery_names[i] = mCaneDeliveryList.get(i).getMasterName();

            if (setCaneDelivery_ids[i].equals(caneDelivery))
                caneDeliveryEdt.setText(setCaneDelivery_names[i]);
        }
        String[] setAreaGrade_ids = new String[mAreaGradeList.size()];
        String[] setAreaGrade_names = new String[mAreaGradeList.size()];
        for (int i = 0; i < mAreaGradeList.size(); i++) {

            setAreaGrade_ids[i] = mAreaGradeList.get(i).getMasterId();
            setAreaGrade_names[i] = mAreaGradeList.get(i).getMasterName();

            if (setAreaGrade_ids[i].equals(AreaGrade))
                AreaGradeEdt.setText(setAreaGrade_names[i]);
        }

        String[] dataWastedSpace = WastedSpace.split("\\|");
        String[] setWastedSpace_ids = new String[mWastedSpaceList.size()];
        String[] setWastedSpace_names = new String[mWastedSpaceList.size()];
        String wastedSpace_joinNames = "";
        for (int i = 0; i < mWastedSpaceList.size(); i++) {

            setWastedSpace_ids[i] = mWastedSpaceList.get(i).getMasterId();              // put id mWastedSpaceList in setWastedSpace_ids array
            setWastedSpace_names[i] = mWastedSpaceList.get(i).getMasterName();              // put name mWastedSpaceList in setWastedSpace_names array

            boolean chk = CheckSelect(setWastedSpace_ids[i], dataWastedSpace);
            if (chk) {
                if (i == mWastedSpaceList.size() - 1) {
                    wastedSpace_joinNames = wastedSpace_joinNames + setWastedSpace_names[i];
                } else {
                    wastedSpace_joinNames = wastedSpace_joinNames + setWastedSpace_names[i] + "|";
                }
            }

        }

        WastedSpaceEdt.setText(wastedSpace_joinNames);

        // This is the only master value here with a null check. When it is null,
        // WastedSpacePercent keeps whatever it held before and the edit text is left as it was.
        if (modeData.getWastedSpacePercent() != null) {

            WastedSpacePercent = modeData.getWastedSpacePercent();

            String[] setWastedSpacePercent_ids = new String[mPercentList.size()];
            String[] setWastedSpacePercent_names = new String[mPercentList.size()];
            for (int i = 0; i < mPercentList.size(); i++) {

                setWastedSpacePercent_ids[i] = mPercentList.get(i).getMasterId();
                setWastedSpacePercent_names[i] = mPercentList.get(i).getMasterName();

                if (setWastedSpacePercent_ids[i].equals(WastedSpacePercent))
                    WastedSpacePercentEdt.setText(setWastedSpacePercent_names[i]);
            }
        }

        pHSoilEdt.setText(modeData.getpHSoil());
        NPKSoilEdt.setText(modeData.getNPKSoil());
        OMEdt.setText(modeData.getOM());
        MicronutrientsEdt.setText(modeData.getMicronutrients());
        RainfallEdt.setText(modeData.getRainfall());


        String[] setSlope_ids = new String[mSlopeList.size()];
        String[] setSlope_names = new String[mSlopeList.size()];
        for (int i = 0; i < mSlopeList.size(); i++) {
            setSlope_ids[i] = mSlopeList.get(i).getMasterId();
            setSlope_names[i] = mSlopeList.get(i).getMasterName();
            if (setSlope_ids[i].equals(Slope))
                SlopeEdt.setText(setSlope_names[i]);
        }
        String[] dataWeedBasic = WeedBasic.split("\\|");
        String[] setWeedBasic_ids = new String[mWeedBasicList.size()];
        String[] setWeedBasic_names = new String[mWeedBasicList.size()];
        String setWeedBasic_joinNames = "";
        for (int i = 0; i < mWeedBasicList.size(); i++) {

            setWeedBasic_ids[i] = mWeedBasicList.get(i).getMasterId();
            setWeedBasic_names[i] = mWeedBasicList.get(i).getMasterName();

            boolean chk = CheckSelect(setWeedBasic_ids[i], dataWeedBasic);
            if (chk) {
                if (i == mWeedBasicList.size() - 1) {
                    setWeedBasic_joinNames = setWeedBasic_joinNames + setWeedBasic_names[i];
                } else {
                    setWeedBasic_joinNames = setWeedBasic_joinNames + setWeedBasic_names[i] + "|";
                }
            }

        }

        WeedBasicEdt.setText(setWeedBasic_joinNames);


        String[] dataDiseaseBasic = DiseaseBasic.split("\\|");
        String[] setDiseaseBasic_ids = new String[mDiseaseBasicList.size()];
        String[] setDiseaseBasic_names = new String[mDiseaseBasicList.size()];
        String setDiseaseBasic_joinNames = "";
        for (int i = 0; i < mDiseaseBasicList.size(); i++) {

            setDiseaseBasic_ids[i] = mDiseaseBasicList.get(i).getMasterId();              // put id mDiseaseBasicList in setDiseaseBasic_ids array
            setDiseaseBasic_names[i] = mDiseaseBasicList.get(i).getMasterName();              // put name mDiseaseBasicList in setDiseaseBasic_names array

            boolean chk = CheckSelect(setDiseaseBasic_ids[i], dataDiseaseBasic);
            if (chk) {
                if (i == mDiseaseBasicList.size() - 1) {
                    setDiseaseBasic_joinNames = setDiseaseBasic_joinNames + setDiseaseBasic_names[i];
                } else {
                    setDiseaseBasic_joinNames = setDiseaseBasic_joinNames + setDiseaseBasic_names[i] + "|";
                }
            }

        }

        DiseaseBasicEdt.setText(setDiseaseBasic_joinNames);


        String[] setDepthSoil_ids = new String[mDepthSoilList.size()];
        String[] setDepthSoil_names = new String[mDepthSoilList.size()];
        for (int i = 0; i < mDepthSoilList.size(); i++) {

            setDepthSoil_ids[i] = mDepthSoilList.get(i).getMasterId();
            setDepthSoil_names[i] = mDepthSoilList.get(i).getMasterName();

            if (setDepthSoil_ids[i].equals(DepthSoil))
                DepthSoilEdt.setText(setDepthSoil_names[i]);
        }

        ProductOldEdt.setText(modeData.getProductOld());
        HistoryCountTorEdt.setText(modeData.getHistoryCountTor());

        String[] dataSoilImprovementHistory = SoilImprovementHistory.split("\\|");
        String[] setSoilImprovementHistory_ids = new String[mSoilImprovementHistoryList.size()];
        String[] setSoilImprovementHistory_names = new String[mSoilImprovementHistoryList.size()];
        String setSoilImprovementHistory_joinNames = "";
        for (int i = 0; i < mSoilImprovementHistoryList.size(); i++) {

            setSoilImprovementHistory_ids[i] = mSoilImprovementHistoryList.get(i).getMasterId();
            setSoilImprovementHistory_names[i] = mSoilImprovementHistoryList.get(i).getMasterName();

            boolean chk = CheckSelect(setSoilImprovementHistory_ids[i], dataSoilImprovementHistory);
            if (chk) {
                if (i == mSoilImprovementHistoryList.size() - 1) {
                    setSoilImprovementHistory_joinNames = setSoilImprovementHistory_joinNames + setSoilImprovementHistory_names[i];
                } else {
                    setSoilImprovementHistory_joinNames = setSoilImprovementHistory_joinNames + setSoilImprovementHistory_names[i] + "|";
                }
            }

        }

        SoilImprovementHistoryEdt.setText(setSoilImprovementHistory_joinNames);

        String[] setCuttingHistory_ids = new String[mCuttingHistoryList.size()];
        String[] setCuttingHistory_names = new String[mCuttingHistoryList.size()];
        for (int i = 0; i < mCuttingHistoryList.size(); i++) {
            setCuttingHistory_ids[i] = mCuttingHistoryList.get(i).getMasterId();
            setCuttingHistory_names[i] = mCuttingHistoryList.get(i).getMasterName();
            if (setCuttingHistory_ids[i].equals(CuttingHistory))
                CuttingHistoryEdt.setText(setCuttingHistory_names[i]);
        }

        String[] dataGeneCane = GeneCane.split("\\|");
        String[] setGeneCane_ids = new String[mGeneCaneList.size()];
        String[] setGeneCane_names = new String[mGeneCaneList.size()];
        String GeneCane_joinNames = "";
        for (int i = 0; i < mGeneCaneList.size(); i++) {

            setGeneCane_ids[i] = mGeneCaneList.get(i).getMasterId();
            setGeneCane_names[i] = mGeneCaneList.get(i).getMasterName();

            boolean chk = CheckSelect(setGeneCane_ids[i], dataGeneCane);
            if (chk) {
                if (i == mGeneCaneList.size() - 1) {
                    GeneCane_joinNames = GeneCane_joinNames + setGeneCane_names[i];
                } else {
                    GeneCane_joinNames = GeneCane_joinNames + setGeneCane_names[i] + "|";
                }
            }

        }

        GeneCaneEdt.setText(GeneCane_joinNames);

        String[] dataInsect = Insect.split("\\|");
        String[] setInsect_ids = new String[mInsectList.size()];
        String[] setInsect_names = new String[mInsectList.size()];
        String Insect_joinNames = "";
        for (int i = 0; i < mInsectList.size(); i++) {

            setInsect_ids[i] = mInsectList.get(i).getMasterId();
            setInsect_names[i] = mInsectList.get(i).getMasterName();

            boolean chk = CheckSelect(setInsect_ids[i], dataInsect);
            if (chk) {
                if (i == mInsectList.size() - 1) {
                    Insect_joinNames = Insect_joinNames + setInsect_names[i];
                } else {
                    Insect_joinNames = Insect_joinNames + setInsect_names[i] + "|";
                }
            }

        }

        InsectEdt.setText(Insect_joinNames);

        String[] setDamagedAreaHistory_ids = new String[mDamagedAreaHistoryList.size()];
        String[] setDamagedAreaHistory_names = new String[mDamagedAreaHistoryList.size()];
        for (int i = 0; i < mDamagedAreaHistoryList.size(); i++) {
            setDamagedAreaHistory_ids[i] = mDamagedAreaHistoryList.get(i).getMasterId();
            setDamagedAreaHistory_names[i] = mDamagedAreaHistoryList.get(i).getMasterName();
            if (setDamagedAreaHistory_ids[i].equals(DamagedAreaHistory))
                DamagedAreaHistoryEdt.setText(setDamagedAreaHistory_names[i]);
        }


        SuggestionEdt.setText(modeData.getSuggestion());

        // An image is loaded only when one is stored. Glide loads it asynchronously, so ImageIV
        // may still be empty when this method returns.
        if (modeData.getImage() != null) {
            DataImage = modeData.getImage();
            Glide.with(this).load(DataImage).crossFade().into(ImageIV);
        }

    }

    /**
     * The active cane year from functionCaneYear becomes CaneYearId and CaneYearName even if that
     * id is missing from mCaneYearList. In that case only the edit text is left unchanged.
     */
    private void setCaneYear() {

        ModelCaneYear modelCaneYear = functionCaneYear.getModelCaneYearActive();
        CaneYearId = modelCaneYear.getMasterId();
        CaneYearName = modelCaneYear.getMasterName();

        String[] set_ids = new String[mCaneYearList.size()];
        String[] set_names = new String[mCaneYearList.size()];
        for (int i = 0; i < mCaneYearList.size(); i++) {

            set_ids[i] = mCaneYearList.get(i).getMasterId();
            set_names[i] = mCaneYearList.get(i).getMasterName();

            if (set_ids[i].equals(CaneYearId)) {
                CaneYearEdt.setText(set_names[i]);
            }
        }

    }


}
