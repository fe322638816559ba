package tortador.toptoshirou.com.LandMeasure;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;

import tortador.toptoshirou.com.BaseActivity;
import tortador.toptoshirou.com.Database.ModelMaster.ModelCaneYear;
import tortador.toptoshirou.com.Database.ModelMaster.ModelMasterNormal;
import tortador.toptoshirou.com.Database.ModelMaster.ModelPlant;
import tortador.toptoshirou.com.Database.ModelMaster.ModelProfile;
import tortador.toptoshirou.com.ModelOther.ModelLatLng;
import tortador.toptoshirou.com.R;
import java.io.File;
import java.util.ArrayList;

/**
 * Form screen for a land plot. A new plot starts from boundary points passed in the intent, and an
 * existing one from its id.
 */
public class InputLandMeasure extends BaseActivity {

    //Widget
    TextView AreaTV,DistanceTV,PlantAgeTV,FirstLastNameTV,FirstLastNameSpvTV;
    Button SearchBtn,SearchSpvBtn,NextBtn,BackBtn;
    CardView Step2CV,Step3CV,Step4CV,Step5CV,Step6CV,Step7CV,Step8CV,Step9CV,Step10CV,Step11CV,Step12CV,Step13CV,
             StepImageCV,StepProjectPlantCV,Step111CV,Step222CV,Step333CV,Step444CV,Step555CV,Step666CV,Step777CV,Step888CV;
    ImageView ImageIV;
    EditText FarmerIdEdt,SpvIdEdt,CaneYearEdt,CaneTypeEdt,plantStatusEdt,ZoneEdt,ProvinceEdt,DistrictEdt,PlantDateEdt,
             SubDistrictEdt,VillageEdt,AreaGradeEdt,PlantNameEdt,PlantContractEdt,JoinProject1Edt,JoinProject2Edt,JoinProject3Edt,
             SelfLandEdt,DamagedAreaHistoryEdt,WaterSupplyEdt,GrooveEdt,GrooveTypeEdt,RipperModeEdt,SoilMoistureEdt,WateringEdt,
             GreenManureEdt,InjectableContraceptiveEdt,OMEdt,GerminationPercent1Edt,WastedSpaceEdt,EvaluationTotalTonEdt,EvaluationTonPerRaiEdt,
             ContractRaiEdt,ContractTonEdt,MicronutrientsEdt,TargetProductByFarmerEdt,TargetProductByPlantEdt,SlopeEdt,DepthSoilEdt,
             FertilizerRound1Edt,SoilTypeEdt,WeedBasicEdt,DiseaseBasicEdt,SeedCodeEdt,NaturalFertilizerEdt,DolomiteDateEdt,
             RootEdt,GeneCaneEdt,InsectEdt,HistoryCountTorEdt,SoilImprovementHistoryEdt,HistoryPlantEdt,RiskLevelOfTheAreaEdt,
             FertilizerRound1DateEdt,NaturalFertilizerDateEdt,FertilizerModeEdt,fertilizerTypeEdt,
             ProductOldEdt,joinProject4Edt,joinProject5Edt,joinProject6Edt,joinProject7Edt,joinProject8Edt,joinProject9Edt,joinProject10Edt,
             WastedSpacePercentEdt,FormerLandNoEdt,WastedSpacePercentP1Edt,WastedSpaceRaiP1Edt;

    EditText subsidyEdt,caneDeliveryEdt,NearbyPlantsEdt,CuttingTypeEdt,CuttingHistoryEdt,
             weedingEdt,weedingMethodEdt,reasonsNoWeedingEdt,weedingToolsEdt,weedingChemicalEdt,
             AmountDolomiteEdt,AmountFertilizerRound1Edt,AmountNaturalFertilizerEdt,AmountWateringEdt,AmountFoliarFertilizerEdt,
             AmountProDolomiteEdt,AmountProFertilizerRound1Edt,AmountProFertilizerRound2Edt,AmountProFertilizerRound3Edt,
             AmountProFoliarFertilizerEdt,AmountProNaturalFertilizerEdt,AmountProWateringEdt,
             evaluationTonPerRaiRepairingEdt,repairingCaneEdt,repairingCaneStatusEdt,
             repairingCaneNotifyDateEdt,repairingCaneEndDateEdt,wastedSpaceReasonP1Edt,hardSoilBlastByEdt,
             NPKSoilEdt,pHSoilEdt,RainfallEdt,SequenceEdt,SuggestionEdt;

    LinearLayout Step1LL,ProInjectableContraceptiveLL,ProWateringLL,
               ProFoliarFertilizerLL,ProFertilizerRound1LL,ProFertilizerRound2LL,ProFertilizerRound3LL,layoutFertilizerLL,ProDolomiteLL,layoutDolomiteLL,
               ProNaturalFertilizerLL,layoutNaturalFertilizerLL,reasonsNoWeedingLL,weedingChemicalLL,
               weedingToolsLL,weedingMethodLL,weedingLL,repairingMoreLL,hardSoilBlastByLL;
    CheckBox IsProInjectableContraceptiveCB,IsProWateringCB,IsProFoliarFertilizerCB,IsProFertilizerRound1CB,IsProFertilizerRound2CB,IsProFertilizerRound3CB,IsProDolomiteCB,IsProNaturalFertilizerCB;
    RadioGroup ProInjectableContraceptiveRG,HardSoilBlastRG,PreservationLeafRG,FoliarFertilizerRG,DolomiteRG,isPlantRG,TheEaseOfTransportationRG,WeedRG;
    CardView CameraCV,stepRepairingCaneCV;

    //Content
    ArrayList<ModelMasterNormal> mZoneList = new ArrayList<>();
    ArrayList<ModelCaneYear> mCaneYearList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mPlantStatusList =new ArrayList<>();
    ArrayList<ModelMasterNormal> mCaneTypeList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mNewAreaList = new ArrayList<>();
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
    ArrayList<ModelMasterNormal> msoilSeedCodeList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mGrooveList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mGrooveTypeList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mRipperModeList = new ArrayList<>();
    ArrayList<ModelMasterNormal> msoilMoistureList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mwateringList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mgerminationPercentList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mFertilizerModeList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mFertilizerTypeList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mfertilizerRound1List = new ArrayList<>();
    ArrayList<ModelMasterNormal> mnaturalFertilizerList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mGreenManureList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mInjectableContraceptiveList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mCuttingTypeList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mRepairingCaneList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mRepairingCaneStatusList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mWastedSpaceReasonList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mWeedingList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mWeedingMethodList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mReasonsNoWeedingList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mWeedingToolsList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mWeedingChemicalList = new ArrayList<>();

    /**
     * AreaPre is in square meters and Distance in meters. Both are set only for a new record and
     * stay 0 when editing.
     */
    double AreaPre,Distance;
    /**
     * Selections start as empty strings, not null. onCreate fills some of them only on the
     * approval path.
     */
    String CreateBy = "",isPlant = "",CaneYearId = "", CaneYearName = "",
            CaneTypeId = "", CaneTypeName = "" ,
            plantStatusId = "" , plantStatusName = "" ,
            ZoneId = "",ProvinceId = "",DistrictId = "",SubDistrictId = "",VillageId = "",NewAreaId = "",SelfLand = "" ,WaterSupply = "",
            SoilType = "",PlantContract  = "",JoinProject1 = "",JoinProject2 = "" ,JoinProject3 = "" ,joinProject4 = "" ,
            joinProject5 = "" ,joinProject6 = "" ,joinProject7 = "" , joinProject8 = "" ,joinProject9 = "" ,joinProject10 = "" ,
            HardSoilBlast = "" , hardSoilBlastBy = "" , AreaGrade = "" , subsidy = "" , caneDelivery = "", WastedSpace = "", WastedSpacePercent = "",
            HistoryPlant = "",RiskLevelOfTheArea = "",NearbyPlants = "",TheEaseOfTransportation = "",SoilImprovementHistory = "",CuttingHistory = "",
            GeneCane = "",DamagedAreaHistory = "",Insect = "",Slope = "",WeedBasic = "",DiseaseBasic = "",DepthSoil = "" , PlantDate = "",GerminationPercent1 = "",FertilizerRoundDate = "",NaturalFertilizerDate = "",
            DolomiteDate = "", SeedCode = "", Groove = "" , GrooveType = "" , RipperMode = "" , SoilMoisture = "" , Watering = "" ,
            FertilizerMode = "" , fertilizerType = "" , FertilizerRound1 = "" ,  NaturalFertilizer = "",PreservationLeaf = "",FoliarFertilizer = "",GreenManure = "",
            InjectableContraceptive = "",Weed = "" ,weeding = "", weedingMethod = "", reasonsNoWeeding = "", weedingTools = "", weedingChemical = "",Dolomite = "" , CuttingType = "",repairingCane = "",repairingCaneStatus = "",repairingCaneNotifyDate = "",repairingCaneEndDate = "",WastedSpacePercentP1 = "",wastedSpaceReason = "";

    /**
     * Record id, set only when editing.
     */
    long id;

    String isSuccess;

    ArrayList<ModelLatLng> mLatLngList = new ArrayList<>();
    ArrayList<LatLng> mLatLngPlantList = new ArrayList<>();
    File imageFile;

    ModelProfile mUser = new ModelProfile(), mFarmer = new ModelProfile();
    boolean isApprove = false;
    /**
     * This default is overwritten by the "status" extra in onCreate.
     */
    String status = "new";

    String ProInjectableContraceptive = "",FormerLandNo;

    boolean isCalEvaluation = false;
    int Step = 0;
    boolean isDummy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_landmeasure);


        Intent intent = getIntent();
        status = intent.getStringExtra("status");
        isDummy = intent.getBooleanExtra("isDummy",false);
        ModelPlant plant = intent.getParcelableExtra("ModelPlant");
        // A "status" extra is required here. Any value other than "new" opens an existing record
        // by id instead of a list of boundary points.
        if(status.equals("new")) {
            //new
            mLatLngList = intent.getParcelableArrayListExtra("Model");
            FormerLandNo = intent.getStringExtra("FormerLandNo");
            isApprove = intent.getBooleanExtra("isApprove",false);
            // Only the approval path pre-fills cane type, the first three join projects and plant
            // date from the caller. Otherwise they keep their empty defaults.
            if(isApprove){
                CaneTypeId = intent.getStringExtra("caneType");
                JoinProject1 = intent.getStringExtra("project1");
                JoinProject2 = intent.getStringExtra("project2");
                JoinProject3 = intent.getStringExtra("project3");
                PlantDate = intent.getStringExtra("plantDate");
            }

            // SphericalUtil works on LatLng, so each ModelLatLng is reduced to its current
            // position. Point order is kept, which matters for the polygon area.
            for (int i = 0; i < mLatLngList.size(); i++) {
                mLatLngPlantList.add(mLatLngList.get(i).getCurrentLatLng());
            }

            // Area in square meters on a spherical Earth, treating the points as a closed polygon.
            // A 100 m by 100 m square gives about 10000 m²; fewer than three points give 0.
            AreaPre = SphericalUtil.computeArea(mLatLngPlantList);

            // Needs at least one boundary point, because get(0) throws on an empty list. The
            // result is the great-circle distance in meters from the first point to LatLngCompany.
            Distance = SphericalUtil.computeDistanceBetween(mLatLngPlantList.get(0), LatLngCompany);
        }
        else {
            //edit
            id = intent.getLongExtra("id", 0);
        }

        // DataImage starts out null each time this screen is created.
        DataImage = null;



        database();

        setWidget();
        setEvent();

        // Kept after setWidget() and setEvent(), since FarmerIdEdt is not assigned anywhere
        // earlier in this method. The farmer id is only pre-filled when a ModelPlant extra was
        // passed.
        if(plant != null) FarmerIdEdt.setText(plant.getFarmerId());

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Loads the profile keyed by the access log's key ref. Then it fills each choice list from
     * master data by key, plus the percent list built here.
     */
    private void database() {
        // Opens the database first, since CreateBy and every list below are read after this call.
        DatabaseOpen();
        // CreateBy must be set before the profile lookup, which uses it as the key.
        CreateBy = functionAccessLog.getdataModel().getKeyRef();
        mUser = functionProfile.getUserModel(CreateBy);

        // Percentage choices 0%..100% in steps of 5
        for(int i = 0 ;i <= 100 ; i+=5){
            ModelMasterNormal mMaster = new ModelMasterNormal();
            // The id holds the bare number and the name adds a percent sign. For example, i = 35
            // gives id "35" and name "35%", for 21 entries in all.
            mMaster.setMasterId(""+i);
            mMaster.setMasterName(i + "%");

            mPercentList.add(mMaster);
        }

        mZoneList = functionMasterNormal.getModelListByKey("zone");

        mCaneYearList = functionCaneYear.getModelActive2YearList();

        mPlantStatusList = functionMasterNormal.getModelListByKey("plantStatus");

        mCaneTypeList = functionMasterNormal.getModelListByKey("caneType");

        mNewAreaList = functionMasterNormal.getModelListByKey("newArea");

        mSelfLandList = functionMasterNormal.getModelListByKey("selfLand");

        mWaterSupplyList = functionMasterNormal.getModelListByKey("waterSupply");

        msoilTypeList = functionMasterNormal.getModelListByKey("soilType");

        mPlantContractList = functionMasterNormal.getModelListByKey("plantContract");

        mJoinProjectList = functionMasterNormal.getModelListByKey("joinProject");

        mAreaGradeList = functionMasterNormal.getModelListByKey("areaGrade");

        mSubsidyList = functionMasterNormal.getModelListByKey("subsidy");

        mHardSoilBlastByList = functionMasterNormal.getModelListByKey("HardSoilBlastBy");

        mCaneDeliveryList = functionMasterNormal.getModelListByKey("caneDelivery");

        mWastedSpaceList = functionMasterNormal.getModelListByKey("wastedSpace");

        mNearbyPlantsList = functionMasterNormal.getModelListByKey("nearbyPlants");

        mRiskLevelOfTheAreaList = functionMasterNormal.getModelListByKey("riskLevelOfTheArea");

        mSoilImprovementHistoryList = functionMasterNormal.getModelListByKey("soilImprovementHistory");

        mCuttingHistoryList = functionMasterNormal.getModelListByKey("CuttingHistory");

        mGeneCaneList = functionMasterNormal.getModelListByKey("geneCane");

        mDamagedAreaHistoryList = functionMasterNormal.getModelListByKey("damagedAreaHistory");

        mInsectList = functionMasterNormal.getModelListByKey("insect");

        // Master keys do not follow the field names (soilSlope, weedType, diseaseType, soilDepth,
        // seedCode, fertilizerFormula), so they must be kept exactly as written here.
        mSlopeList = functionMasterNormal.getModelListByKey("soilSlope");

        mWeedBasicList = functionMasterNormal.getModelListByKey("weedType");

        mDiseaseBasicList = functionMasterNormal.getModelListByKey("diseaseType");

        mDepthSoilList = functionMasterNormal.getModelListByKey("soilDepth");

        msoilSeedCodeList = functionMasterNormal.getModelListByKey("seedCode");

        mGrooveList = functionMasterNormal.getModelListByKey("groove");

        mGrooveTypeList = functionMasterNormal.getModelListByKey("grooveType");

        mRipperModeList = functionMasterNormal.getModelListByKey("ripperMode");

        msoilMoistureList = functionMasterNormal.getModelListByKey("soilMoisture");

        mwateringList = functionMasterNormal.getModelListByKey("watering");

        mgerminationPercentList = functionMasterNormal.getModelListByKey("germinationPercent");

        mFertilizerModeList = functionMasterNormal.getModelListByKey("fertilizerMode");

        mFertilizerTypeList = functionMasterNormal.getModelListByKey("fertilizerType");

        mfertilizerRound1List = functionMasterNormal.getModelListByKey("fertilizerFormula");

        mnaturalFertilizerList = functionMasterNormal.getModelListByKey("naturalFertilizerFormula");

        mGreenManureList = functionMasterNormal.getModelListByKey("greenManure");

        mInjectableContraceptiveList = functionMasterNormal.getModelListByKey("injectableContraceptive");

        mCuttingTypeList = functionMasterNormal.getModelListByKey("cuttingType");

        mRepairingCaneList = functionMasterNormal.getModelListByKey("repairingCane");

        mRepairingCaneStatusList = functionMasterNormal.getModelListByKey("repairingCaneStatus");
        // Drops the first row of this master list, so "repairingCaneStatus" must hold at least one
        // row or remove(0) throws IndexOutOfBoundsException.
        mRepairingCaneStatusList.remove(0);

        mWastedSpaceReasonList = functionMasterNormal.getModelListByKey("wastedSpaceReason");

        mWeedingList = functionMasterNormal.getModelListByKey("weeding");

        mWeedingMethodList = functionMasterNormal.getModelListByKey("weedingMethod");

        mReasonsNoWeedingList = functionMasterNormal.getModelListByKey("reasonsNoWeeding");

        mWeedingToolsList = functionMasterNormal.getModelListByKey("weedingTools");

        mWeedingChemicalList = functionMasterNormal.getModelListByKey("weedingChemical");
    }

}
