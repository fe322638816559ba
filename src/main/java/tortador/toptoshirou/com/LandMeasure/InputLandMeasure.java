/*
 * Collects the survey answers for one measured cane plot across a stepped form and stores them
 * through the inherited database helpers. A new plot arrives as polygon points, and SphericalUtil
 * turns them into area and distance; an edit reloads a saved ModelLandMeasure by id and fills
 * every widget from it. Picker dialogs write the chosen master ids into String fields, the Step
 * counter decides which card StepInput shows, and each Next validates the current card and saves a
 * draft. Setup must run database(), then setWidget(), then setEvent(); the last step saves a
 * complete record plus project, period-1 and event-log rows.
 */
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
import android.view.View;
import android.widget.RadioButton;
import com.bumptech.glide.Glide;
import tortador.toptoshirou.com.Database.ModelEvent.ModelLandMeasure;
import android.text.Editable;
import android.text.TextWatcher;
import android.app.Dialog;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ListView;
import com.google.gson.Gson;
import tortador.toptoshirou.com.ModelGson.BaseDataBaseData;
import tortador.toptoshirou.com.ModelGson.DataPlantOld;
import tortador.toptoshirou.com.PhotoPreView;
import tortador.toptoshirou.com.util.DialogMaster;
import tortador.toptoshirou.com.util.DialogMasterMulti;
import java.text.SimpleDateFormat;
import java.util.Date;
import android.widget.Toast;
import tortador.toptoshirou.com.Database.ModelEvent.ModelPeriod1;
import tortador.toptoshirou.com.Database.ModelEvent.ModelProjectPlant;
import tortador.toptoshirou.com.Database.ModelLog.ModelEventLog;
import java.util.Calendar;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import tortador.toptoshirou.com.Database.ModelMaster.ModelAddress;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.design.widget.Snackbar;
import android.view.MenuItem;
import android.widget.DatePicker;
import java.io.ByteArrayOutputStream;

/**
 * None of these are declared in this class, and no static import brings them in, so they come from
 * BaseActivity or its ancestors: the function* helpers, DataImage, LatLngCompany, REQUEST_CAMERA,
 * alertBase, ValidateDecimalNumber, createTempFile, reSize, getPolygonCenterPoint, getAgePlant,
 * getJsonFromAssets, isCaneTypeTor, hideKeyboard and the three-argument setTargetProduct. Each is
 * read or called from the methods below.
 */
public class InputLandMeasure extends BaseActivity {

    //Widget
    TextView AreaTV,DistanceTV,PlantAgeTV,FirstLastNameTV,FirstLastNameSpvTV;
    /**
     * SearchBtn and SearchSpvBtn open a search dialog that fills FarmerIdEdt and SpvIdEdt. NextBtn
     * and BackBtn move the Step counter and call StepInput. NextBtn also validates the current
     * card and saves.
     */
    Button SearchBtn,SearchSpvBtn,NextBtn,BackBtn;
    /**
     * Each card is one form section. StepInput shows the card for the current Step and hides the
     * rest. On step 14, StepImageCV is joined by Step111CV through Step888CV and
     * stepRepairingCaneCV, but only when isPlant is "1".
     */
    CardView Step2CV,Step3CV,Step4CV,Step5CV,Step6CV,Step7CV,Step8CV,Step9CV,Step10CV,Step11CV,Step12CV,Step13CV,
             StepImageCV,StepProjectPlantCV,Step111CV,Step222CV,Step333CV,Step444CV,Step555CV,Step666CV,Step777CV,Step888CV;
    /**
     * Shows the camera photo held in DataImage, and tapping it opens PhotoPreView.
     */
    ImageView ImageIV;
    /**
     * Most of these boxes are tap targets. Their click listener opens a picker that stores the
     * master id in a matching String field and puts only the display name in the box, so Save
     * reads the field, not the text. Free-entry boxes such as RootEdt, pHSoilEdt or ContractTonEdt
     * are read straight from getText() in Save and InsertPeriod.
     */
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

    /**
     * The same split applies here. The weeding, cutting, repairing, subsidy and delivery boxes
     * show names of ids kept in String fields. The Amount* boxes and
     * evaluationTonPerRaiRepairingEdt hold typed numbers, which InsertProjectPlant and
     * InsertPeriod copy as text.
     */
    EditText subsidyEdt,caneDeliveryEdt,NearbyPlantsEdt,CuttingTypeEdt,CuttingHistoryEdt,
             weedingEdt,weedingMethodEdt,reasonsNoWeedingEdt,weedingToolsEdt,weedingChemicalEdt,
             AmountDolomiteEdt,AmountFertilizerRound1Edt,AmountNaturalFertilizerEdt,AmountWateringEdt,AmountFoliarFertilizerEdt,
             AmountProDolomiteEdt,AmountProFertilizerRound1Edt,AmountProFertilizerRound2Edt,AmountProFertilizerRound3Edt,
             AmountProFoliarFertilizerEdt,AmountProNaturalFertilizerEdt,AmountProWateringEdt,
             evaluationTonPerRaiRepairingEdt,repairingCaneEdt,repairingCaneStatusEdt,
             repairingCaneNotifyDateEdt,repairingCaneEndDateEdt,wastedSpaceReasonP1Edt,hardSoilBlastByEdt,
             NPKSoilEdt,pHSoilEdt,RainfallEdt,SequenceEdt,SuggestionEdt;

    /**
     * These rows change visibility with other answers. The Pro*LL rows follow their IsPro
     * checkboxes; layoutFertilizerLL, layoutNaturalFertilizerLL and layoutDolomiteLL follow
     * FertilizerMode, NaturalFertilizer and Dolomite. The weeding rows follow validateLayoutWeed,
     * repairingMoreLL follows validateLayoutRepairing, and hardSoilBlastByLL follows
     * HardSoilBlastRG. setWidget hides all of them at start.
     */
    LinearLayout Step1LL,ProInjectableContraceptiveLL,ProWateringLL,
               ProFoliarFertilizerLL,ProFertilizerRound1LL,ProFertilizerRound2LL,ProFertilizerRound3LL,layoutFertilizerLL,ProDolomiteLL,layoutDolomiteLL,
               ProNaturalFertilizerLL,layoutNaturalFertilizerLL,reasonsNoWeedingLL,weedingChemicalLL,
               weedingToolsLL,weedingMethodLL,weedingLL,repairingMoreLL,hardSoilBlastByLL;
    /**
     * Each checkbox reveals its amount row. InsertProjectPlant turns each one into "1" or "0"
     * through CheckIsPro, and validateProjectPlant requires at least one to be ticked with its
     * amount filled.
     */
    CheckBox IsProInjectableContraceptiveCB,IsProWateringCB,IsProFoliarFertilizerCB,IsProFertilizerRound1CB,IsProFertilizerRound2CB,IsProFertilizerRound3CB,IsProDolomiteCB,IsProNaturalFertilizerCB;
    /**
     * Their listeners read the checked button's label and store a short code in the matching
     * String field. setDataOld and the approve path select buttons by child index instead, so the
     * order of buttons in the layout must match those codes.
     */
    RadioGroup ProInjectableContraceptiveRG,HardSoilBlastRG,PreservationLeafRG,FoliarFertilizerRG,DolomiteRG,isPlantRG,TheEaseOfTransportationRG,WeedRG;
    /**
     * Tapping CameraCV starts the camera intent. stepRepairingCaneCV is one of the period-1 cards
     * shown on step 14.
     */
    CardView CameraCV,stepRepairingCaneCV;

    //Content
    ArrayList<ModelMasterNormal> mZoneList = new ArrayList<>();
    /**
     * database() loads the master lists once; after that they are only read. Every entry pairs a
     * code from getMasterId with a label from getMasterName. Each dialog copies them into parallel
     * Code and Name arrays, so a tapped row index gives both.
     */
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
    /**
     * This list does not come from the database. database() fills it with 21 entries whose ids run
     * "0", "5", … "100", and it is shared by the plot wasted-space, germination and period-1
     * wasted-space percent pickers.
     */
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
    /**
     * database() removes this list's first entry right after loading, so the repair status picker
     * never offers that entry.
     */
    ArrayList<ModelMasterNormal> mRepairingCaneStatusList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mWastedSpaceReasonList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mWeedingList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mWeedingMethodList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mReasonsNoWeedingList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mWeedingToolsList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mWeedingChemicalList = new ArrayList<>();

    /**
     * AreaPre is the polygon area in square meters and Distance is in meters. Both are divided
     * only for display (by 1600 for rai, by 1000 for km). They stay raw so the evaluation
     * watchers, Save, InsertPeriod and the event logs can derive rai again.
     */
    double AreaPre,Distance;
    /**
     * An empty string means the question is unanswered, and the validators test isEmpty(). Single
     * pickers hold one master id. Multi pickers such as WaterSupply, WastedSpace, NearbyPlants,
     * WeedBasic, DiseaseBasic, SoilImprovementHistory, GeneCane, Insect and NaturalFertilizer hold
     * ids joined as "id|id|". Date fields set through setCalendar hold epoch milliseconds as text.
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
     * Row id of the record. An edit reads it from the intent. For a new plot the first insert in
     * Save assigns it; it is then reused for updates and as the suffix of the "Demo" key.
     */
    long id;

    /**
     * Set only when Next reaches step 15: "1" when the record may be saved complete, "0"
     * otherwise. InsertPeriod copies it into the period row.
     */
    String isSuccess;

    /**
     * mLatLngList is the point list the caller passes in. mLatLngPlantList holds the plain LatLng
     * vertices used for area, distance, the center point and the stored coordinate string.
     */
    ArrayList<ModelLatLng> mLatLngList = new ArrayList<>();
    ArrayList<LatLng> mLatLngPlantList = new ArrayList<>();
    /**
     * File the camera writes its capture to. onSaveInstanceState and onCreate carry its path
     * across activity recreation, so onActivityResult can still read it.
     */
    File imageFile;

    /**
     * The SpvIdEdt and FarmerIdEdt watchers replace these profiles on every edit of those boxes.
     * Validation treats a profile whose getKeyRef() is null as not found. Save copies key, code
     * and names from whichever profile is held.
     */
    ModelProfile mUser = new ModelProfile(), mFarmer = new ModelProfile();
    /**
     * True for a plot taken from an approved old plot. setEvent then forces isPlant to "1", fills
     * cane type, three projects and plant date, and locks those fields. Save writes "1" or "0".
     */
    boolean isApprove = false;
    /**
     * Save switches this from "new" to "edit" after the first insert, so later Next presses update
     * the same row instead of inserting again.
     */
    String status = "new";

    /**
     * ProInjectableContraceptive is "1" or "2" from ProInjectableContraceptiveRG, and is cleared
     * when its checkbox is unticked. FormerLandNo comes from the intent or the saved record and is
     * shown in the disabled FormerLandNoEdt.
     */
    String ProInjectableContraceptive = "",FormerLandNo;

    /**
     * Re-entry guard shared by the two evaluation watchers. The watcher that writes into the other
     * box sets this to true first. The other watcher then only resets it to false instead of
     * recomputing, which stops the two boxes from rewriting each other without end.
     */
    boolean isCalEvaluation = false;
    /**
     * Current card index. Next and Back move it through 0 to 14. Steps 10 and 11 are skipped for
     * cane types that isCaneTypeTor rejects, and steps 8 to 12 are skipped for dummy plots. Step
     * 15 exists only briefly while the final save is decided.
     */
    int Step = 0;
    /**
     * Marks a dummy plot. It comes from the intent for a new plot, or from plant type "DUM" on
     * edit. Dummy plots use validateDummyForm, skip steps, hide rows through setViewDummy, and
     * save with plant type "DUM" and no project or period rows.
     */
    boolean isDummy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera output path saved by onSaveInstanceState. The activity can be
        // recreated while the camera app is in front, and onActivityResult still needs the file.
        if (savedInstanceState != null && savedInstanceState.getString("imageFile") != null) {
            imageFile = new File(savedInstanceState.getString("imageFile"));
        }
        setContentView(R.layout.activity_input_landmeasure);


        Intent intent = getIntent();
        // The caller must pass a "status" extra of "new" or "edit". equals is called on it
        // directly here, in setEvent and in Save.
        status = intent.getStringExtra("status");
        isDummy = intent.getBooleanExtra("isDummy",false);
        // Optional plot from the caller. When present, its farmer id is typed into FarmerIdEdt
        // after setup so the farmer watcher resolves mFarmer.
        ModelPlant plant = intent.getParcelableExtra("ModelPlant");
        if(status.equals("new")) {
            //new
            mLatLngList = intent.getParcelableArrayListExtra("Model");
            FormerLandNo = intent.getStringExtra("FormerLandNo");
            // Only an approved plot carries cane type, three project ids and a plant date in the
            // intent. setEvent later turns these ids into names and locks the fields.
            isApprove = intent.getBooleanExtra("isApprove",false);
            if(isApprove){
                CaneTypeId = intent.getStringExtra("caneType");
                JoinProject1 = intent.getStringExtra("project1");
                JoinProject2 = intent.getStringExtra("project2");
                JoinProject3 = intent.getStringExtra("project3");
                PlantDate = intent.getStringExtra("plantDate");
            }

            // Unwraps each ModelLatLng to its current LatLng so SphericalUtil can work on the
            // polygon.
            for (int i = 0; i < mLatLngList.size(); i++) {
                mLatLngPlantList.add(mLatLngList.get(i).getCurrentLatLng());
            }

            // SphericalUtil.computeArea returns square meters. For example, 8000 m² later shows as
            // 5.000 rai after division by 1600.
            AreaPre = SphericalUtil.computeArea(mLatLngPlantList);

            // Straight-line meters from the first vertex to LatLngCompany; get(0) throws if the
            // list is empty.
            Distance = SphericalUtil.computeDistanceBetween(mLatLngPlantList.get(0), LatLngCompany);
        }
        else {
            //edit
            id = intent.getLongExtra("id", 0);
        }

        // Starts with no photo, so the step-14 image check stays unmet until the camera returns or
        // setDataOld loads a stored image.
        DataImage = null;



        // database() must open the helpers and fill the master lists before setEvent. setEvent may
        // call setDataOld, which matches stored ids against those lists.
        database();

        // setWidget binds every view before setEvent attaches listeners and fills values;
        // reversing the two would dereference unbound views.
        setWidget();
        // Runs StepInput, then the new or edit fill, the approve overrides, and finally every
        // listener.
        setEvent();

        // Runs after setEvent has registered the FarmerIdEdt watcher, so setting the text also
        // looks up and stores mFarmer. On an edit this replaces the farmer code loaded by
        // setDataOld.
        if(plant != null) FarmerIdEdt.setText(plant.getFarmerId());

        // The home arrow finishes the screen through onOptionsItemSelected. onBackPressed does
        // nothing, so this and a complete save are the exits shown here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void database() {
        // Opens the inherited database helpers; every function* call below depends on this running
        // first.
        DatabaseOpen();
        // Key of the logged-in user, stored as CreateBy on the record, project, period and log
        // rows.
        CreateBy = functionAccessLog.getdataModel().getKeyRef();
        // Default supervisor profile. The SpvIdEdt watcher replaces it once a code is typed or
        // set.
        mUser = functionProfile.getUserModel(CreateBy);

        // Percentage choices 0%..100% in steps of 5
        for(int i = 0 ;i <= 100 ; i+=5){
            ModelMasterNormal mMaster = new ModelMasterNormal();
            // The id holds the bare number and the name adds a percent sign, e.g. id "25" with
            // name "25%". InsertPeriod and validateFormChance1 parse the id with
            // Double.parseDouble, so it must stay numeric.
            mMaster.setMasterId(""+i);
            mMaster.setMasterName(i + "%");

            mPercentList.add(mMaster);
        }

        // Every list below is fetched by its key string in one pass. Nothing reloads them later,
        // so master changes made while the screen is open are not seen.
        mZoneList = functionMasterNormal.getModelListByKey("zone");

        // The year picker offers only the entries getModelActive2YearList returns. setCaneYear
        // later preselects the active year from this list.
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

        // This key and "HardSoilBlastBy" start with a capital letter, unlike most keys here, and
        // are passed exactly as written.
        mCuttingHistoryList = functionMasterNormal.getModelListByKey("CuttingHistory");

        mGeneCaneList = functionMasterNormal.getModelListByKey("geneCane");

        mDamagedAreaHistoryList = functionMasterNormal.getModelListByKey("damagedAreaHistory");

        mInsectList = functionMasterNormal.getModelListByKey("insect");

        // Some keys differ from the field names: "soilSlope" feeds mSlopeList, "weedType" and
        // "diseaseType" feed the basic weed and disease lists, and "soilDepth" feeds
        // mDepthSoilList.
        mSlopeList = functionMasterNormal.getModelListByKey("soilSlope");

        mWeedBasicList = functionMasterNormal.getModelListByKey("weedType");

        mDiseaseBasicList = functionMasterNormal.getModelListByKey("diseaseType");

        mDepthSoilList = functionMasterNormal.getModelListByKey("soilDepth");

        // The seed code list is stored in a field named msoilSeedCodeList and read only by
        // ShowDialogSeedCode.
        msoilSeedCodeList = functionMasterNormal.getModelListByKey("seedCode");

        mGrooveList = functionMasterNormal.getModelListByKey("groove");

        mGrooveTypeList = functionMasterNormal.getModelListByKey("grooveType");

        mRipperModeList = functionMasterNormal.getModelListByKey("ripperMode");

        msoilMoistureList = functionMasterNormal.getModelListByKey("soilMoisture");

        mwateringList = functionMasterNormal.getModelListByKey("watering");

        mgerminationPercentList = functionMasterNormal.getModelListByKey("germinationPercent");

        mFertilizerModeList = functionMasterNormal.getModelListByKey("fertilizerMode");

        mFertilizerTypeList = functionMasterNormal.getModelListByKey("fertilizerType");

        // The first-round fertilizer picker reads the "fertilizerFormula" list, and the natural
        // fertilizer picker reads "naturalFertilizerFormula".
        mfertilizerRound1List = functionMasterNormal.getModelListByKey("fertilizerFormula");

        mnaturalFertilizerList = functionMasterNormal.getModelListByKey("naturalFertilizerFormula");

        mGreenManureList = functionMasterNormal.getModelListByKey("greenManure");

        mInjectableContraceptiveList = functionMasterNormal.getModelListByKey("injectableContraceptive");

        mCuttingTypeList = functionMasterNormal.getModelListByKey("cuttingType");

        // The repair answer list drives validateLayoutRepairing: the id "0" hides the extra repair
        // rows, and any other id shows them.
        mRepairingCaneList = functionMasterNormal.getModelListByKey("repairingCane");

        mRepairingCaneStatusList = functionMasterNormal.getModelListByKey("repairingCaneStatus");
        // ArrayList.remove(0) needs at least one loaded entry and throws IndexOutOfBoundsException
        // on an empty list.
        mRepairingCaneStatusList.remove(0);

        mWastedSpaceReasonList = functionMasterNormal.getModelListByKey("wastedSpaceReason");

        // The five weeding lists feed the DialogMaster and DialogMasterMulti pickers attached in
        // setEvent.
        mWeedingList = functionMasterNormal.getModelListByKey("weeding");

        mWeedingMethodList = functionMasterNormal.getModelListByKey("weedingMethod");

        mReasonsNoWeedingList = functionMasterNormal.getModelListByKey("reasonsNoWeeding");

        mWeedingToolsList = functionMasterNormal.getModelListByKey("weedingTools");

        mWeedingChemicalList = functionMasterNormal.getModelListByKey("weedingChemical");
    }


    /**
     * Refills the whole form from a saved record for an edit. setEvent calls it before attaching
     * the radio listeners, so checking buttons here does not rewrite the loaded codes.
     */
    private void setDataOld() {


        // Loads the saved row for id. The code below expects the row to exist and its string
        // getters to return non-null values; only the wasted-space percent and the image are
        // null-checked.
        ModelLandMeasure modeData = functionLandMeasure.getModelListById(id);

        // get mLatLngPlantList from database

        String cod = modeData.getCoordinates();
        // Parses the format ConvertLatLngToString writes: points separated by commas, latitude and
        // longitude separated by a space. For example, "13.7 100.5,13.8 100.6" gives two vertices.
        String[] latLongi = cod.split(",");
        for (int i = 0; i < latLongi.length; i++) {
            String[] latLongiLoop = latLongi[i].split(" ");

            double latDouble = Double.parseDouble(latLongiLoop[0]);
            double lonDouble = Double.parseDouble(latLongiLoop[1]);
            mLatLngPlantList.add(new LatLng(latDouble, lonDouble));
        }

        //compute area and distance from the stored coordinates
        AreaPre = SphericalUtil.computeArea(mLatLngPlantList);
        // Area and distance are recomputed from the stored vertices rather than read from the
        // record, so they follow the polygon the same way a new plot does.
        Distance = SphericalUtil.computeDistanceBetween(mLatLngPlantList.get(0), LatLngCompany);

        /******** show data *********/
        DistanceTV.setText(String.format("%,.3f", Distance / 1000)); // meter to km
        AreaTV.setText(String.format("%,.3f", AreaPre / 1600));         // square meter to rai

        ContractRaiEdt.setText(String.format("%.0f", AreaPre / 1600));    // convert square meter to rai and add Edittext

        // The stored plant type overrides the intent's isDummy: "DUM" marks a dummy plot and
        // anything else a normal one, matching what Save writes.
        String type = modeData.getPlantType();

        if (type.equals("DUM"))
            isDummy = true;
        else
            isDummy = false;

        // Stored as "0" or "1". The radio buttons below are checked before setEvent attaches the
        // isPlantRG listener, so checking them does not overwrite this value.
        isPlant = modeData.getIsPlant();
        FormerLandNo = modeData.getFormerLandNo();


        // Address ids are kept so the cascading pickers can filter by them; their names are looked
        // up below only for non-empty ids.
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

        if (isPlant.equals("0"))
            ((RadioButton) isPlantRG.getChildAt(0)).setChecked(true);
        else if (isPlant.equals("1"))
            ((RadioButton) isPlantRG.getChildAt(1)).setChecked(true);


        //check isApprove
        if (modeData.getIsApprove().equals("1")) isApprove = true;
        else isApprove = false;



        /*******   Master List *******/
        String[] setZone_ids = new String[mZoneList.size()];
        // These id and name arrays only serve the lookup that turns the stored ZoneId into its
        // label. The same pattern repeats for each single-choice field below.
        String[] setZone_names = new String[mZoneList.size()];
        for (int i = 0; i < mZoneList.size(); i++) {

            setZone_ids[i] = mZoneList.get(i).getMasterId();
            setZone_names[i] = mZoneList.get(i).getMasterName();

            if (setZone_ids[i].equals(ZoneId))  // compare id from database with id in mZoneList to show name at edittext
                ZoneEdt.setText(setZone_names[i]);
        }

        /*******   Address   *******/
        if (!ProvinceId.isEmpty())
            ProvinceEdt.setText(functionAddress.getModelByProvinceId(ProvinceId).getProvinceName());

        // Each level is looked up by its own id, so a stored village still shows its name even
        // though the pickers require the parent level first.
        if (!DistrictId.isEmpty())
            DistrictEdt.setText(functionAddress.getModelByDistrictId(DistrictId).getDistrictName());

        if (!SubDistrictId.isEmpty())
            SubDistrictEdt.setText(functionAddress.getModelBySubDistrictId(SubDistrictId).getSubDistrictName());

        if (!VillageId.isEmpty())
            VillageEdt.setText(functionAddress.getModelByVillageId(VillageId).getVillageName());


        /******** show data edittext*********/
        PlantNameEdt.setText(modeData.getPlantName());
        // FormerLandNoEdt is disabled in setWidget, so this programmatic text is the only way it
        // gets a value on edit.
        FormerLandNoEdt.setText(FormerLandNo);
        RootEdt.setText(modeData.getRoot());
        SequenceEdt.setText(modeData.getSequence());
        CaneYearEdt.setText(CaneYearName);
        plantStatusEdt.setText(plantStatusName);
        CaneTypeEdt.setText(CaneTypeName);

        // Attaches the supervisor and farmer watchers before the two codes are set below, so
        // setting them resolves mUser and mFarmer from the database.
        initFarmerAndUser();

        SpvIdEdt.setText(modeData.getCodeUser());
        FarmerIdEdt.setText(modeData.getCodeFarmer());
        // Stored targets go in first. The cane-type loop below calls setTargetProduct, which
        // replaces both with fixed values and disables them for the known cane type ids.
        TargetProductByPlantEdt.setText(modeData.getTargetProductByPlant());
        TargetProductByFarmerEdt.setText(modeData.getTargetProductByFarmer());

        /*******   Master List *******/
        String[] setPlantStatus_ids = new String[mPlantStatusList.size()];
        String[] setPlantStatus_names = new String[mPlantStatusList.size()];
        for (int i = 0; i < mPlantStatusList.size(); i++) {

            setPlantStatus_ids[i] = mPlantStatusList.get(i).getMasterId();
            setPlantStatus_names[i] = mPlantStatusList.get(i).getMasterName();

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
                // Applies the fixed targets of the stored cane type, overriding the stored targets
                // set above when the id is one of the known ones.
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


        // WaterSupply holds ids joined by "|". Each master entry whose id is among them adds its
        // name, and the names are joined with "|" in master-list order. For example, stored ids
        // "2|5|" show the names of entries 2 and 5 with a bar between them.
        String[] dataS = WaterSupply.split("\\|");
        String[] setWaterSupply_ids = new String[mWaterSupplyList.size()];
        String[] setWaterSupply_names = new String[mWaterSupplyList.size()];
        String waterSupply_joinNames = "";
        for (int i = 0; i < mWaterSupplyList.size(); i++) {

            setWaterSupply_ids[i] = mWaterSupplyList.get(i).getMasterId();              // put id mWaterSupplyList in setWaterSupply_ids array
            setWaterSupply_names[i] = mWaterSupplyList.get(i).getMasterName();              // put name mWaterSupplyList in setWaterSupply_names array

            boolean chk = CheckSelect(setWaterSupply_ids[i], dataS);
            if (chk) {
                if (waterSupply_joinNames.isEmpty()) {
                    waterSupply_joinNames = waterSupply_joinNames + setWaterSupply_names[i];
                } else {
                    waterSupply_joinNames = waterSupply_joinNames + "|" + setWaterSupply_names[i];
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

        // The history label is looked up in mNearbyPlantsList, the same list
        // ShowDialogHistoryPlant offers, so stored history ids are ids from that list.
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

        // Same multi-select rebuild as WaterSupply: split the stored ids, then join the names of
        // matching master entries in master-list order.
        String[] dataNearbyPlants = NearbyPlants.split("\\|");
        String[] setNearbyPlants_ids = new String[mNearbyPlantsList.size()];
        String[] setNearbyPlants_names = new String[mNearbyPlantsList.size()];
        String nearbyPlants_joinNames = "";
        for (int i = 0; i < mNearbyPlantsList.size(); i++) {

            setNearbyPlants_ids[i] = mNearbyPlantsList.get(i).getMasterId();
            setNearbyPlants_names[i] = mNearbyPlantsList.get(i).getMasterName();


            boolean chk = CheckSelect(setNearbyPlants_ids[i], dataNearbyPlants);
            if (chk) {
                if (nearbyPlants_joinNames.isEmpty()) {
                    nearbyPlants_joinNames = nearbyPlants_joinNames + setNearbyPlants_names[i];
                } else {
                    nearbyPlants_joinNames = nearbyPlants_joinNames + "|" + setNearbyPlants_names[i];
                }
            }

        }

        NearbyPlantsEdt.setText(nearbyPlants_joinNames);


        // The code maps to a child index: "1" checks the first button and "2" the second. The
        // radio listener is not attached yet, so TheEaseOfTransportation keeps the stored code.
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

        // The stored contract area replaces the rai value computed from the polygon a few lines
        // above.
        ContractTonEdt.setText(modeData.getContractTon());
        ContractRaiEdt.setText(modeData.getContractRai());

        // The ten project slots share mJoinProjectList; each slot gets its own lookup loop below.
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

        // Mirrors the HardSoilBlastRG listener by hand, since that listener is attached later in
        // setEvent. "1" shows the blast-by row; "2" clears hardSoilBlastBy and hides the row.
        if (HardSoilBlast.equals("1")) {

            ((RadioButton) HardSoilBlastRG.getChildAt(0)).setChecked(true);
            HardSoilBlast = "1";
            hardSoilBlastByLL.setVisibility(View.VISIBLE);
        } else if (HardSoilBlast.equals("2")) {

            ((RadioButton) HardSoilBlastRG.getChildAt(1)).setChecked(true);
            HardSoilBlast = "2";
            hardSoilBlastBy = "";
            hardSoilBlastByEdt.setText(hardSoilBlastBy);
            hardSoilBlastByLL.setVisibility(View.GONE);
        }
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

        // Rebuilds the wasted-space label from the stored "id|id|" string in master-list order.
        String[] dataWastedSpace = WastedSpace.split("\\|");
        String[] setWastedSpace_ids = new String[mWastedSpaceList.size()];
        String[] setWastedSpace_names = new String[mWastedSpaceList.size()];
        String wastedSpace_joinNames = "";
        for (int i = 0; i < mWastedSpaceList.size(); i++) {

            setWastedSpace_ids[i] = mWastedSpaceList.get(i).getMasterId();              // put id mWastedSpaceList in setWastedSpace_ids array
            setWastedSpace_names[i] = mWastedSpaceList.get(i).getMasterName();              // put name mWastedSpaceList in setWastedSpace_names array

            boolean chk = CheckSelect(setWastedSpace_ids[i], dataWastedSpace);
            if (chk) {
                if (wastedSpace_joinNames.isEmpty()) {
                    wastedSpace_joinNames = wastedSpace_joinNames + setWastedSpace_names[i];
                } else {
                    wastedSpace_joinNames = wastedSpace_joinNames + "|" + setWastedSpace_names[i];
                }
            }

        }

        WastedSpaceEdt.setText(wastedSpace_joinNames);

        // Without a stored percent the field stays "", and the step-6 check asks for it again.
        if (modeData.getWastedSpacePercent() != null) {

            WastedSpacePercent = modeData.getWastedSpacePercent();

            // Percent ids are the bare numbers built in database(), so a stored "25" matches and
            // shows "25%".
            String[] setWastedSpacePercent_ids = new String[mPercentList.size()];
            String[] setWastedSpacePercent_names = new String[mPercentList.size()];
            for (int i = 0; i < mPercentList.size(); i++) {

                setWastedSpacePercent_ids[i] = mPercentList.get(i).getMasterId();
                setWastedSpacePercent_names[i] = mPercentList.get(i).getMasterName();

                if (setWastedSpacePercent_ids[i].equals(WastedSpacePercent))
                    WastedSpacePercentEdt.setText(setWastedSpacePercent_names[i]);
            }
        }

        // Free-text soil values go straight into their boxes and are read back from getText() in
        // Save.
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
        // Basic weeds use the same split-and-join rebuild. A stored single id of the exclusive
        // choice shows only that name.
        String[] dataWeedBasic = WeedBasic.split("\\|");
        String[] setWeedBasic_ids = new String[mWeedBasicList.size()];
        String[] setWeedBasic_names = new String[mWeedBasicList.size()];
        String setWeedBasic_joinNames = "";
        for (int i = 0; i < mWeedBasicList.size(); i++) {

            setWeedBasic_ids[i] = mWeedBasicList.get(i).getMasterId();
            setWeedBasic_names[i] = mWeedBasicList.get(i).getMasterName();

            boolean chk = CheckSelect(setWeedBasic_ids[i], dataWeedBasic);
            if (chk) {
                if (setWeedBasic_joinNames.isEmpty()) {
                    setWeedBasic_joinNames = setWeedBasic_joinNames + setWeedBasic_names[i];
                } else {
                    setWeedBasic_joinNames = setWeedBasic_joinNames + "|" + setWeedBasic_names[i];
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
                if (setDiseaseBasic_joinNames.isEmpty()) {
                    setDiseaseBasic_joinNames = setDiseaseBasic_joinNames + setDiseaseBasic_names[i];
                } else {
                    setDiseaseBasic_joinNames = setDiseaseBasic_joinNames + "|" + setDiseaseBasic_names[i];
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

        // Old product and count are restored for every cane type. Save blanks them again when
        // isCaneTypeTor rejects the cane type.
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
                if (setSoilImprovementHistory_joinNames.isEmpty()) {
                    setSoilImprovementHistory_joinNames = setSoilImprovementHistory_joinNames + setSoilImprovementHistory_names[i];
                } else {
                    setSoilImprovementHistory_joinNames = setSoilImprovementHistory_joinNames + "|" + setSoilImprovementHistory_names[i];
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

        // Gene cane and insect values are multi-select strings, rebuilt with the same CheckSelect
        // loop.
        String[] dataGeneCane = GeneCane.split("\\|");
        String[] setGeneCane_ids = new String[mGeneCaneList.size()];
        String[] setGeneCane_names = new String[mGeneCaneList.size()];
        String GeneCane_joinNames = "";
        for (int i = 0; i < mGeneCaneList.size(); i++) {

            setGeneCane_ids[i] = mGeneCaneList.get(i).getMasterId();
            setGeneCane_names[i] = mGeneCaneList.get(i).getMasterName();

            boolean chk = CheckSelect(setGeneCane_ids[i], dataGeneCane);
            if (chk) {
                if (GeneCane_joinNames.isEmpty()) {
                    GeneCane_joinNames = GeneCane_joinNames + setGeneCane_names[i];
                } else {
                    GeneCane_joinNames = GeneCane_joinNames + "|" + setGeneCane_names[i];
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
                if (Insect_joinNames.isEmpty()) {
                    Insect_joinNames = Insect_joinNames + setInsect_names[i];
                } else {
                    Insect_joinNames = Insect_joinNames + "|" + setInsect_names[i];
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


        // The suggestion text is restored as typed. For a dummy plot, setViewDummy overwrites it
        // with its fixed text when StepInput runs.
        SuggestionEdt.setText(modeData.getSuggestion());

        // A stored photo becomes DataImage, so the step-14 image check passes without a new
        // picture; Glide shows the byte array in ImageIV.
        if (modeData.getImage() != null) {
            DataImage = modeData.getImage();
            Glide.with(this).load(DataImage).crossFade().into(ImageIV);
        }

    }

    /**
     * Used only for new plots. It preselects the active cane year from functionCaneYear and stores
     * its id and name.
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

            // The label is set only when the active year is also in mCaneYearList. CaneYearId and
            // CaneYearName are set either way, but step 3 validation checks the box text.
            if (set_ids[i].equals(CaneYearId)) {
                CaneYearEdt.setText(set_names[i]);
            }
        }

    }


    /**
     * Binds every view used elsewhere, hides the conditional rows, attaches decimal validators and
     * the evaluation watchers. All lookups must come before the visibility calls at the end.
     */
    private void setWidget() {
        Step1LL = (LinearLayout) findViewById(R.id.Step1LL);
        Step2CV = (CardView) findViewById(R.id.Step2CV);
        Step3CV = (CardView) findViewById(R.id.Step3CV);
        Step4CV = (CardView) findViewById(R.id.Step4CV);
        Step5CV = (CardView) findViewById(R.id.Step5CV);
        Step6CV = (CardView) findViewById(R.id.Step6CV);
        Step7CV = (CardView) findViewById(R.id.Step7CV);
        Step8CV = (CardView) findViewById(R.id.Step8CV);
        Step9CV = (CardView) findViewById(R.id.Step9CV);
        Step10CV = (CardView) findViewById(R.id.Step10CV);
        Step11CV = (CardView) findViewById(R.id.Step11CV);
        Step12CV = (CardView) findViewById(R.id.Step12CV);
        StepProjectPlantCV = (CardView) findViewById(R.id.StepProjectPlantCV);
        Step13CV = (CardView) findViewById(R.id.Step13CV);
        StepImageCV = (CardView) findViewById(R.id.StepImageCV);
        Step111CV = (CardView) findViewById(R.id.Step111CV);
        Step222CV = (CardView) findViewById(R.id.Step222CV);
        Step333CV = (CardView) findViewById(R.id.Step333CV);
        Step444CV = (CardView) findViewById(R.id.Step444CV);
        Step555CV = (CardView) findViewById(R.id.Step555CV);
        Step666CV = (CardView) findViewById(R.id.Step666CV);
        Step777CV = (CardView) findViewById(R.id.Step777CV);
        Step888CV = (CardView) findViewById(R.id.Step888CV);
        //เพิ่มสำหรับการซ่อมแปลง
        stepRepairingCaneCV = (CardView) findViewById(R.id.stepRepairingCaneCV);
        isPlantRG = (RadioGroup) findViewById(R.id.isPlantRG);
        ZoneEdt = (EditText) findViewById(R.id.ZoneEdt);
        ProvinceEdt = (EditText) findViewById(R.id.ProvinceEdt);
        DistrictEdt = (EditText) findViewById(R.id.DistrictEdt);
        SubDistrictEdt = (EditText) findViewById(R.id.SubDistrictEdt);
        VillageEdt = (EditText) findViewById(R.id.VillageEdt);
        PlantNameEdt = (EditText) findViewById(R.id.PlantNameEdt);
        FormerLandNoEdt = (EditText) findViewById(R.id.FormerLandNoEdt);
        RootEdt = (EditText) findViewById(R.id.RootEdt);
        SequenceEdt = (EditText) findViewById(R.id.SequenceEdt);
        SpvIdEdt = (EditText) findViewById(R.id.SpvIdEdt);
        FarmerIdEdt = (EditText) findViewById(R.id.FarmerIdEdt);
        CaneYearEdt = (EditText) findViewById(R.id.CaneYearEdt);
        plantStatusEdt = (EditText) findViewById(R.id.plantStatusEdt);
        CaneTypeEdt = (EditText) findViewById(R.id.CaneTypeEdt);
        SelfLandEdt = (EditText) findViewById(R.id.SelfLandEdt);
        WaterSupplyEdt = (EditText) findViewById(R.id.WaterSupplyEdt);
        SoilTypeEdt = (EditText) findViewById(R.id.SoilTypeEdt);
        PlantContractEdt = (EditText) findViewById(R.id.PlantContractEdt);
        ContractTonEdt = (EditText) findViewById(R.id.ContractTonEdt);
        ContractRaiEdt = (EditText) findViewById(R.id.ContractRaiEdt);
        JoinProject1Edt = (EditText) findViewById(R.id.JoinProject1Edt);
        JoinProject2Edt = (EditText) findViewById(R.id.JoinProject2Edt);
        JoinProject3Edt = (EditText) findViewById(R.id.JoinProject3Edt);
        joinProject4Edt = (EditText) findViewById(R.id.joinProject4Edt);
        joinProject5Edt = (EditText) findViewById(R.id.joinProject5Edt);
        joinProject6Edt = (EditText) findViewById(R.id.joinProject6Edt);
        joinProject7Edt = (EditText) findViewById(R.id.joinProject7Edt);
        joinProject8Edt = (EditText) findViewById(R.id.joinProject8Edt);
        joinProject9Edt = (EditText) findViewById(R.id.joinProject9Edt);
        joinProject10Edt = (EditText) findViewById(R.id.joinProject10Edt);
        AreaGradeEdt = (EditText) findViewById(R.id.AreaGradeEdt);
        hardSoilBlastByEdt = (EditText) findViewById(R.id.hardSoilBlastByEdt);
        subsidyEdt = (EditText) findViewById(R.id.subsidyEdt);
        caneDeliveryEdt = (EditText) findViewById(R.id.caneDeliveryEdt);
        WastedSpaceEdt = (EditText) findViewById(R.id.WastedSpaceEdt);
        WastedSpacePercentEdt = (EditText) findViewById(R.id.WastedSpacePercentEdt);
        HistoryPlantEdt = (EditText) findViewById(R.id.HistoryPlantEdt);
        NearbyPlantsEdt = (EditText) findViewById(R.id.NearbyPlantsEdt);
        RiskLevelOfTheAreaEdt = (EditText) findViewById(R.id.RiskLevelOfTheAreaEdt);
        TargetProductByPlantEdt = (EditText) findViewById(R.id.TargetProductByPlantEdt);
        TargetProductByFarmerEdt = (EditText) findViewById(R.id.TargetProductByFarmerEdt);
        pHSoilEdt = (EditText) findViewById(R.id.pHSoilEdt);
        NPKSoilEdt = (EditText) findViewById(R.id.NPKSoilEdt);
        OMEdt = (EditText) findViewById(R.id.OMEdt);
        MicronutrientsEdt = (EditText) findViewById(R.id.MicronutrientsEdt);
        RainfallEdt = (EditText) findViewById(R.id.RainfallEdt);
        SlopeEdt = (EditText) findViewById(R.id.SlopeEdt);
        WeedBasicEdt = (EditText) findViewById(R.id.WeedBasicEdt);
        DiseaseBasicEdt = (EditText) findViewById(R.id.DiseaseBasicEdt);
        DepthSoilEdt = (EditText) findViewById(R.id.DepthSoilEdt);
        ProductOldEdt = (EditText) findViewById(R.id.ProductOldEdt);
        HistoryCountTorEdt = (EditText) findViewById(R.id.HistoryCountTorEdt);
        SoilImprovementHistoryEdt = (EditText) findViewById(R.id.SoilImprovementHistoryEdt);
        CuttingHistoryEdt = (EditText) findViewById(R.id.CuttingHistoryEdt);
        GeneCaneEdt = (EditText) findViewById(R.id.GeneCaneEdt);
        DamagedAreaHistoryEdt = (EditText) findViewById(R.id.DamagedAreaHistoryEdt);
        InsectEdt = (EditText) findViewById(R.id.InsectEdt);

        AmountProNaturalFertilizerEdt = (EditText) findViewById(R.id.AmountProNaturalFertilizerEdt);
        AmountProDolomiteEdt = (EditText) findViewById(R.id.AmountProDolomiteEdt);
        AmountProFertilizerRound1Edt = (EditText) findViewById(R.id.AmountProFertilizerRound1Edt);
        AmountProFertilizerRound2Edt = (EditText) findViewById(R.id.AmountProFertilizerRound2Edt);
        AmountProFertilizerRound3Edt = (EditText) findViewById(R.id.AmountProFertilizerRound3Edt);
        AmountProWateringEdt = (EditText) findViewById(R.id.AmountProWateringEdt);
        AmountProFoliarFertilizerEdt = (EditText) findViewById(R.id.AmountProFoliarFertilizerEdt);

        ProNaturalFertilizerLL = (LinearLayout) findViewById(R.id.ProNaturalFertilizerLL);
        ProDolomiteLL = (LinearLayout) findViewById(R.id.ProDolomiteLL);
        ProFertilizerRound1LL = (LinearLayout) findViewById(R.id.ProFertilizerRound1LL);
        ProFertilizerRound2LL = (LinearLayout) findViewById(R.id.ProFertilizerRound2LL);
        ProFertilizerRound3LL = (LinearLayout) findViewById(R.id.ProFertilizerRound3LL);
        ProWateringLL = (LinearLayout) findViewById(R.id.ProWateringLL);
        ProFoliarFertilizerLL = (LinearLayout) findViewById(R.id.ProFoliarFertilizerLL);
        ProInjectableContraceptiveLL = (LinearLayout) findViewById(R.id.ProInjectableContraceptiveLL);
        hardSoilBlastByLL = (LinearLayout) findViewById(R.id.hardSoilBlastByLL);

        IsProNaturalFertilizerCB = (CheckBox) findViewById(R.id.IsProNaturalFertilizerCB);
        IsProDolomiteCB = (CheckBox) findViewById(R.id.IsProDolomiteCB);
        IsProFertilizerRound1CB = (CheckBox) findViewById(R.id.IsProFertilizerRound1CB);
        IsProFertilizerRound2CB = (CheckBox) findViewById(R.id.IsProFertilizerRound2CB);
        IsProFertilizerRound3CB = (CheckBox) findViewById(R.id.IsProFertilizerRound3CB);
        IsProWateringCB = (CheckBox) findViewById(R.id.IsProWateringCB);
        IsProFoliarFertilizerCB = (CheckBox) findViewById(R.id.IsProFoliarFertilizerCB);
        IsProInjectableContraceptiveCB = (CheckBox) findViewById(R.id.IsProInjectableContraceptiveCB);
        ProInjectableContraceptiveRG = (RadioGroup) findViewById(R.id.ProInjectableContraceptiveRG);
        SuggestionEdt = (EditText) findViewById(R.id.SuggestionEdt);

        layoutFertilizerLL = (LinearLayout) findViewById(R.id.layoutFertilizerLL);
        layoutNaturalFertilizerLL = (LinearLayout) findViewById(R.id.layoutNaturalFertilizerLL);
        layoutDolomiteLL = (LinearLayout) findViewById(R.id.layoutDolomiteLL);

        PlantDateEdt = (EditText) findViewById(R.id.PlantDateEdt);
        GerminationPercent1Edt = (EditText) findViewById(R.id.GerminationPercent1Edt);
        GrooveEdt = (EditText) findViewById(R.id.GrooveEdt);
        GrooveTypeEdt = (EditText) findViewById(R.id.GrooveTypeEdt);
        RipperModeEdt = (EditText) findViewById(R.id.RipperModeEdt);
        SeedCodeEdt = (EditText) findViewById(R.id.SeedCodeEdt);
        SoilMoistureEdt = (EditText) findViewById(R.id.SoilMoistureEdt);
        WateringEdt = (EditText) findViewById(R.id.WateringEdt);
        AmountWateringEdt = (EditText) findViewById(R.id.AmountWateringEdt);
        AmountFoliarFertilizerEdt = (EditText) findViewById(R.id.AmountFoliarFertilizerEdt);
        FertilizerModeEdt = (EditText) findViewById(R.id.FertilizerModeEdt);
        fertilizerTypeEdt = (EditText) findViewById(R.id.fertilizerTypeEdt);
        FertilizerRound1Edt = (EditText) findViewById(R.id.FertilizerRound1Edt);
        AmountFertilizerRound1Edt = (EditText) findViewById(R.id.AmountFertilizerRound1Edt);
        FertilizerRound1DateEdt = (EditText) findViewById(R.id.FertilizerRound1DateEdt);
        NaturalFertilizerEdt = (EditText) findViewById(R.id.NaturalFertilizerEdt);
        AmountNaturalFertilizerEdt = (EditText) findViewById(R.id.AmountNaturalFertilizerEdt);
        NaturalFertilizerDateEdt = (EditText) findViewById(R.id.NaturalFertilizerDateEdt);
        AmountDolomiteEdt = (EditText) findViewById(R.id.AmountDolomiteEdt);
        DolomiteDateEdt = (EditText) findViewById(R.id.DolomiteDateEdt);
        GreenManureEdt = (EditText) findViewById(R.id.GreenManureEdt);
        InjectableContraceptiveEdt = (EditText) findViewById(R.id.InjectableContraceptiveEdt);
        EvaluationTonPerRaiEdt = (EditText) findViewById(R.id.EvaluationTonPerRaiEdt);
        EvaluationTotalTonEdt = (EditText) findViewById(R.id.EvaluationTotalTonEdt);
        WastedSpaceRaiP1Edt = (EditText) findViewById(R.id.WastedSpaceRaiP1Edt);
        WastedSpacePercentP1Edt = (EditText) findViewById(R.id.WastedSpacePercentP1Edt);
        wastedSpaceReasonP1Edt = (EditText) findViewById(R.id.wastedSpaceReasonP1Edt);
        CuttingTypeEdt = (EditText) findViewById(R.id.CuttingTypeEdt);
        //เพิ่มข้อมูล สำหรับระบบซ่อมแปลง
        repairingMoreLL = (LinearLayout) findViewById(R.id.repairingMoreLL);
        repairingCaneEdt = (EditText) findViewById(R.id.repairingCaneEdt);
        repairingCaneStatusEdt = (EditText) findViewById(R.id.repairingCaneStatusEdt);
        repairingCaneNotifyDateEdt = (EditText) findViewById(R.id.repairingCaneNotifyDateEdt);
        repairingCaneEndDateEdt = (EditText) findViewById(R.id.repairingCaneEndDateEdt);
        evaluationTonPerRaiRepairingEdt = (EditText) findViewById(R.id.evaluationTonPerRaiRepairingEdt);
        weedingLL = (LinearLayout) findViewById(R.id.weedingLL);
        weedingMethodLL = (LinearLayout) findViewById(R.id.weedingMethodLL);
        weedingToolsLL = (LinearLayout) findViewById(R.id.weedingToolsLL);
        weedingChemicalLL = (LinearLayout) findViewById(R.id.weedingChemicalLL);
        reasonsNoWeedingLL = (LinearLayout) findViewById(R.id.reasonsNoWeedingLL);
        weedingEdt = (EditText) findViewById(R.id.weedingEdt);
        weedingMethodEdt = (EditText) findViewById(R.id.weedingMethodEdt);
        weedingToolsEdt = (EditText) findViewById(R.id.weedingToolsEdt);
        weedingChemicalEdt = (EditText)findViewById(R.id.weedingChemicalEdt);
        reasonsNoWeedingEdt = (EditText)findViewById(R.id.reasonsNoWeedingEdt);
        WeedRG = (RadioGroup) findViewById(R.id.WeedRG);
        FoliarFertilizerRG = (RadioGroup) findViewById(R.id.FoliarFertilizerRG);
        PreservationLeafRG = (RadioGroup) findViewById(R.id.PreservationLeafRG);
        DolomiteRG = (RadioGroup) findViewById(R.id.DolomiteRG);
        HardSoilBlastRG = (RadioGroup) findViewById(R.id.HardSoilBlastRG);
        TheEaseOfTransportationRG = (RadioGroup) findViewById(R.id.TheEaseOfTransportationRG);
        DistanceTV = (TextView) findViewById(R.id.DistanceTV);
        AreaTV = (TextView) findViewById(R.id.AreaTV);
        PlantAgeTV = (TextView) findViewById(R.id.PlantAgeTV);
        FirstLastNameSpvTV = (TextView) findViewById(R.id.FirstLastNameSpvTV);
        FirstLastNameTV = (TextView) findViewById(R.id.FirstLastNameTV);
        CameraCV = (CardView) findViewById(R.id.CameraCV);
        ImageIV = (ImageView) findViewById(R.id.ImageIV);
        SearchSpvBtn = (Button) findViewById(R.id.SearchSpvBtn);
        SearchBtn = (Button) findViewById(R.id.SearchBtn);
        NextBtn = (Button) findViewById(R.id.NextBtn);
        BackBtn = (Button) findViewById(R.id.BackBtn);

        // Conditional rows start hidden; listeners and setDataOld reveal them as answers arrive.
        layoutFertilizerLL.setVisibility(View.GONE);
        layoutNaturalFertilizerLL.setVisibility(View.GONE);
        layoutDolomiteLL.setVisibility(View.GONE);

        ProNaturalFertilizerLL.setVisibility(View.GONE);
        ProDolomiteLL.setVisibility(View.GONE);
        ProFertilizerRound1LL.setVisibility(View.GONE);
        ProFertilizerRound2LL.setVisibility(View.GONE);
        ProFertilizerRound3LL.setVisibility(View.GONE);
        ProWateringLL.setVisibility(View.GONE);
        ProFoliarFertilizerLL.setVisibility(View.GONE);
        ProInjectableContraceptiveLL.setVisibility(View.GONE);
        hardSoilBlastByLL.setVisibility(View.GONE);
        //**********ตั้งค่าตอนเริ่มต้น ให้ ดูเหมือน ยังไม่กรอกข้อมูลแปลง
        repairingMoreLL.setVisibility(View.GONE);
        weedingLL.setVisibility(View.GONE);
        weedingMethodLL.setVisibility(View.GONE);
        reasonsNoWeedingLL.setVisibility(View.GONE);
        weedingToolsLL.setVisibility(View.GONE);
        weedingChemicalLL.setVisibility(View.GONE);

        // Attaches the inherited ValidateDecimalNumber to the numeric boxes. Its second argument
        // is "pH" for the soil pH box and empty for the others.
        ValidateDecimalNumber(RootEdt,"");//ตอต
        ValidateDecimalNumber(SequenceEdt,"");//เส้นที่
        ValidateDecimalNumber(pHSoilEdt,"pH");
        ValidateDecimalNumber(TargetProductByPlantEdt,"");
        ValidateDecimalNumber(TargetProductByFarmerEdt,"");
        ValidateDecimalNumber(OMEdt,"");
        ValidateDecimalNumber(RainfallEdt,"");
        ValidateDecimalNumber(ProductOldEdt,"");
        ValidateDecimalNumber(HistoryCountTorEdt,"");

        ValidateDecimalNumber(AmountProNaturalFertilizerEdt,"");
        ValidateDecimalNumber(AmountProDolomiteEdt,"");
        ValidateDecimalNumber(AmountProFertilizerRound1Edt,"");
        ValidateDecimalNumber(AmountProFertilizerRound2Edt,"");
        ValidateDecimalNumber(AmountProFertilizerRound3Edt,"");
        ValidateDecimalNumber(AmountProWateringEdt,"");
        ValidateDecimalNumber(AmountProFoliarFertilizerEdt,"");

        ValidateDecimalNumber(AmountFertilizerRound1Edt,"");
        ValidateDecimalNumber(AmountNaturalFertilizerEdt,"");
        ValidateDecimalNumber(AmountDolomiteEdt,"");

        //*****************เอาไว้ป้องกันการกรอก ของช่อง FormerLandNoEdt หรือ ช่องแปลง
        FormerLandNoEdt.setEnabled(false);
        // Must run after the evaluation and repair boxes are bound above, since it attaches
        // watchers to them.
        setEvaluationInput();
    }
    /**
     * Attaches three watchers. One caps the repair evaluation; the other two keep tons per rai and
     * total tons consistent through AreaPre.
     */
    private void setEvaluationInput(){


        // Repair evaluation box: any value above 40 raises an alert and empties the box. Text that
        // fails Double.parseDouble is emptied by the catch.
        evaluationTonPerRaiRepairingEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    if(!s.toString().isEmpty()){
                        // For example, typing "45" clears the box, while "39.5" stays.
                        if(Double.parseDouble(s.toString())>40){
                            alertBase("การประเมิน ตัน/ไร่ ไม่ควรเกิน 40");
                            evaluationTonPerRaiRepairingEdt.setText("");
                        }else{
                            // Only checks that the text is a number
                            Double.parseDouble(s.toString());
                        }
                    }
                }catch (Exception e){
                    evaluationTonPerRaiRepairingEdt.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Tons per rai to total tons: when the user edits this box, the total is recomputed from
        // the polygon area.
        EvaluationTonPerRaiEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // False means the user typed here. True means the total watcher just wrote this
                // box, so this call only resets the flag.
                if(!isCalEvaluation){
                    try {
                        if(!s.toString().isEmpty()){
                            if(Double.parseDouble(s.toString())>40){
                                alertBase("การประเมิน ตัน/ไร่ ไม่ควรเกิน 40");
                                // Rebinding s lets the code below treat rejected input as empty
                                // and clear the total as well.
                                s = "";
                                EvaluationTonPerRaiEdt.setText("");
                            }else{
                                // Only checks that the text is a number
                                Double.parseDouble(s.toString());
                            }
                        }
                    }catch (Exception e){
                        s = "";
                        EvaluationTonPerRaiEdt.setText("");
                    }
                    // Set before writing the total, so the total watcher skips its own
                    // recomputation.
                    isCalEvaluation = true;
                    if(!s.toString().isEmpty()){
                        // Area expressed in rai (1600 per rai)
                        double total = AreaPre / 1600;
                        // Example: AreaPre 8000 m² is 5 rai, so 12 tons per rai sets the total to
                        // "60.00".
                        double d = Double.parseDouble(s.toString()) * total;
                        EvaluationTotalTonEdt.setText(String.format("%.2f", d));
                    }else{
                        EvaluationTotalTonEdt.setText("");
                    }
                }else {
                    // Consumes the flag raised by the total watcher, so the next user edit is
                    // handled normally.
                    isCalEvaluation = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });

        // Total tons to tons per rai, the reverse of the watcher above, with the same guard. No 40
        // cap is applied to the total itself.
        EvaluationTotalTonEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(!isCalEvaluation){
                    try {
                        if(!s.toString().isEmpty()){
                            // Only checks that the text is a number
                            Double.parseDouble(s.toString());
                        }
                    }catch (Exception e){
                        s = "";
                        EvaluationTotalTonEdt.setText("");
                    }
                    isCalEvaluation = true;
                    if(!s.toString().isEmpty()){
                        // Area expressed in rai (1600 per rai)
                        double total = AreaPre / 1600;
                        // Example: a total of 25 on 2 rai gives 12.5, which "%.0f" rounds half up
                        // to "13". Because the flag is set, the tons-per-rai watcher neither
                        // recomputes nor applies its 40 cap to this written value.
                        double d = Double.parseDouble(s.toString()) / total;
                        EvaluationTonPerRaiEdt.setText(String.format("%.0f", d));
                    }else{
                        EvaluationTonPerRaiEdt.setText("");
                    }
                }else {
                    isCalEvaluation = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Attaches lookup watchers to the supervisor and farmer code boxes. It is called once per
     * screen, from setEvent for a new plot or from setDataOld for an edit, before either code is
     * filled in.
     */
    private void initFarmerAndUser(){
        SpvIdEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke runs getModelSpvById on the whole current text; a null result
                // marks the code as unknown.
                ModelProfile p = functionProfile.getModelSpvById(s.toString());
                if(null!=p){
                    String text = "ชื่อ-สกุล : "+
                            p.getFirstName()+" "+p.getLastName();
                    FirstLastNameSpvTV.setText(text);
                    FirstLastNameSpvTV.setTextColor(getResources().getColor(R.color.colorGreen));
                    // The found profile becomes the supervisor that Save writes; step 0 validation
                    // checks its key.
                    mUser = p;
                }else{
                    FirstLastNameSpvTV.setText("กรอกรหัสผู้ดูแลให้ถูกต้อง");
                    FirstLastNameSpvTV.setTextColor(getResources().getColor(R.color.colorRed));
                    // An empty profile replaces the previous match, so a code edited into
                    // something unknown cannot keep an old supervisor.
                    mUser = new ModelProfile();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        FarmerIdEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same lookup for farmers; step 4 validation rejects the profile when its key is
                // null.
                ModelProfile p = functionProfile.getModelFarmerById(s.toString());
                if(null!=p){
                    String text = "ชื่อ-สกุล : "+
                            p.getFirstName()+" "+p.getLastName();
                    FirstLastNameTV.setText(text);
                    FirstLastNameTV.setTextColor(getResources().getColor(R.color.colorGreen));
                    mFarmer = p;
                }else{
                    FirstLastNameTV.setText("กรอกรหัสชาวไร่ให้ถูกต้อง");
                    FirstLastNameTV.setTextColor(getResources().getColor(R.color.colorRed));
                    // Resets to an empty farmer, so Save never pairs a stale farmer with a changed
                    // code.
                    mFarmer = new ModelProfile();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    // Fixed target products per cane type; unknown types leave the fields editable
    private void setTargetProduct(){
        // Known cane type ids get fixed targets and locked boxes. For example, "103" sets 8 by
        // plant and 10 by farmer, and "108" sets both to 0.
        if(CaneTypeId.equals("101")){
            TargetProductByPlantEdt.setText("12");
            TargetProductByFarmerEdt.setText("15");
            TargetProductByPlantEdt.setEnabled(false);
            TargetProductByFarmerEdt.setEnabled(false);
        }else if(CaneTypeId.equals("102")){
            TargetProductByPlantEdt.setText("12");
            TargetProductByFarmerEdt.setText("15");
            TargetProductByPlantEdt.setEnabled(false);
            TargetProductByFarmerEdt.setEnabled(false);
        }else if(CaneTypeId.equals("103")){
            TargetProductByPlantEdt.setText("8");
            TargetProductByFarmerEdt.setText("10");
            TargetProductByPlantEdt.setEnabled(false);
            TargetProductByFarmerEdt.setEnabled(false);
        }else if(CaneTypeId.equals("104")){
            TargetProductByPlantEdt.setText("8");
            TargetProductByFarmerEdt.setText("10");
            TargetProductByPlantEdt.setEnabled(false);
            TargetProductByFarmerEdt.setEnabled(false);
        }else if(CaneTypeId.equals("105")){
            TargetProductByPlantEdt.setText("8");
            TargetProductByFarmerEdt.setText("10");
            TargetProductByPlantEdt.setEnabled(false);
            TargetProductByFarmerEdt.setEnabled(false);
        }else if(CaneTypeId.equals("106")){
            TargetProductByPlantEdt.setText("10");
            TargetProductByFarmerEdt.setText("12");
            TargetProductByPlantEdt.setEnabled(false);
            TargetProductByFarmerEdt.setEnabled(false);
        }else if(CaneTypeId.equals("107")){
            TargetProductByPlantEdt.setText("10");
            TargetProductByFarmerEdt.setText("12");
            TargetProductByPlantEdt.setEnabled(false);
            TargetProductByFarmerEdt.setEnabled(false);
        }else if(CaneTypeId.equals("108")){
            TargetProductByPlantEdt.setText("0");
            TargetProductByFarmerEdt.setText("0");
            TargetProductByPlantEdt.setEnabled(false);
            TargetProductByFarmerEdt.setEnabled(false);
        }else{
            // Any other id unlocks the boxes but leaves their current text, so a previously fixed
            // target stays until edited.
            TargetProductByPlantEdt.setEnabled(true);
            TargetProductByFarmerEdt.setEnabled(true);
        }
    }
    /**
     * Wires the form. It shows step 0, fills values for the new or edit path, applies the approve
     * overrides, then attaches the pickers and radio and checkbox listeners. Listeners attached
     * later in this method do not fire for the values set above it.
     */
    private void setEvent() {
        // Step is still 0 here, so this shows the first section and hides the Back button.
        StepInput();

        if (status.equals("new")) {
            // New plots show distance in km and area in rai with three decimals and grouping; for
            // example, 8000 m² shows "5.000".
            double dD = Distance/1000;
            DistanceTV.setText(String.format("%,.3f", dD));
            double dA = AreaPre/1600;
            AreaTV.setText(String.format("%,.3f", dA ));
            // The contract area starts as the polygon area rounded to whole rai; for example, 8800
            // m² is 5.5 rai and shows "6".
            ContractRaiEdt.setText(String.format("%.0f",AreaPre / 1600));
            // With no former plot number, both boxes get "-" so the step-2 non-empty checks can
            // pass. Otherwise the plot name defaults to the former number.
            if(FormerLandNo.isEmpty()){
                PlantNameEdt.setText("-");
                FormerLandNoEdt.setText("-");
            }else{
                PlantNameEdt.setText(FormerLandNo);
                FormerLandNoEdt.setText(FormerLandNo);
            }
            // The watchers go in first, so setting SpvIdEdt to the logged-in user's code
            // immediately resolves mUser through the database.
            initFarmerAndUser();
            SpvIdEdt.setText(mUser.getCode());
            // Preselects the active cane year for a new plot; an edit takes the stored year in
            // setDataOld instead.
            setCaneYear();

        }else if (status.equals("edit")) {
            setDataOld();
        }

        // For approved plots, isPlant is forced to "1" and the second radio button checked. The
        // isPlantRG listener is attached later, so it does not change this value.
        if (isApprove) {
            isPlant = "1";
            ((RadioButton) isPlantRG.getChildAt(1)).setChecked(true);
            String[] yearCaid = new String[mCaneTypeList.size()];
            String[] yearCaname = new String[mCaneTypeList.size()];
            for (int j = 0; j < mCaneTypeList.size(); j++) {
                yearCaid[j] = mCaneTypeList.get(j).getMasterId();
                yearCaname[j] = mCaneTypeList.get(j).getMasterName();
                if (yearCaid[j].equals(CaneTypeId)) {
                    CaneTypeEdt.setText(yearCaname[j]);
                    CaneTypeId = yearCaid[j];
                    CaneTypeName = yearCaname[j];
                    // Choosing a cane type, here or in ShowDialogCaneType, sets NewAreaId to "N",
                    // which satisfies the step-5 area check.
                    NewAreaId = "N";
                    setTargetProduct();

                }
            }

            // The three project ids from the intent are turned into labels; slots 4 to 10 are left
            // for the user to choose.
            String[] caid = new String[mJoinProjectList.size()];
            String[] caname = new String[mJoinProjectList.size()];
            for (int j = 0; j < mJoinProjectList.size(); j++) {
                caid[j] = mJoinProjectList.get(j).getMasterId();
                caname[j] = mJoinProjectList.get(j).getMasterName();

                if (caid[j].equals(JoinProject1)) {
                    JoinProject1Edt.setText(caname[j]);
                }
            }
            String[] caid2 = new String[mJoinProjectList.size()];
            String[] caname2 = new String[mJoinProjectList.size()];
            for (int j = 0; j < mJoinProjectList.size(); j++) {
                caid2[j] = mJoinProjectList.get(j).getMasterId();
                caname2[j] = mJoinProjectList.get(j).getMasterName();

                if (caid2[j].equals(JoinProject2)) {
                    JoinProject2Edt.setText(caname2[j]);
                }
            }
            String[] caid3 = new String[mJoinProjectList.size()];
            String[] caname3 = new String[mJoinProjectList.size()];
            for (int j = 0; j < mJoinProjectList.size(); j++) {
                caid3[j] = mJoinProjectList.get(j).getMasterId();
                caname3[j] = mJoinProjectList.get(j).getMasterName();
                if (caid3[j].equals(JoinProject3)) {
                    JoinProject3Edt.setText(caname3[j]);
                }
            }

            // Reads baseOriginal.json from the app assets and keeps the data_6364 entry whose
            // landNo equals FormerLandNo. When several entries match, the last one wins.
            String json_6364 = getJsonFromAssets(getApplicationContext(), "baseOriginal.json");
            DataPlantOld model = new Gson().fromJson(json_6364, DataPlantOld.class);
            BaseDataBaseData models = new BaseDataBaseData();

            for (BaseDataBaseData mo : model.data_6364) {
                if (mo.landNo.equals(FormerLandNo)) {
                    models = mo;

                }

            }
            // plantDateUnix is treated as epoch milliseconds. It replaces the intent's plant date
            // and feeds both Date(long), for the "d MMM yyyy" label, and getAgePlant, for the age
            // text.
            PlantDate = models.plantDateUnix;
            Date today = new Date(Long.parseLong(PlantDate));
            SimpleDateFormat df2 = new SimpleDateFormat("d MMM yyyy");
            String dateToStr = df2.format(today);
            PlantAgeTV.setText("อายุอ้อย "+getAgePlant(PlantDate)+" วัน");
            PlantDateEdt.setText(dateToStr);
            // These values come from the old plot data, so their pickers are disabled to keep them
            // unchanged.
            CaneYearEdt.setEnabled(false);
            CaneTypeEdt.setEnabled(false);
            JoinProject1Edt.setEnabled(false);
            JoinProject2Edt.setEnabled(false);
            JoinProject3Edt.setEnabled(false);
            PlantDateEdt.setEnabled(false);
        }

        // When the contract area box loses focus, text that is not a number is cleared and most
        // numbers are rounded to whole rai.
        ContractRaiEdt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (!ContractRaiEdt.getText().toString().isEmpty()) {
                        double a;
                        try {
                            a = Double.parseDouble(ContractRaiEdt.getText().toString());
                        } catch (NumberFormatException e) {
                            // Text such as "." is cleared, so the step check asks for the area again.
                            ContractRaiEdt.setText("");
                            return;
                        }
                        // whole numbers and values that are not half steps are shown without decimals
                        if (a % 1 == 0 || a % 0.5 != 0) {
                            // Examples: 3.0 shows "3", 2.3 shows "2" and 2.7 shows "3", while 2.5
                            // is a half step and stays as typed.
                            ContractRaiEdt.setText(String.format("%.0f",a));
                        }

                    }
                }
            }
        });
        // Opens a search dialog for supervisors. The results are queried again on every non-empty
        // change of the search text.
        SearchSpvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(InputLandMeasure.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_search_farmer);
                dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                final EditText SreachFarmerEdt = (EditText) dialog.findViewById(R.id.SreachFarmerEdt);
                final ListView FarmerLV = (ListView) dialog.findViewById(R.id.FarmerLV);

                SreachFarmerEdt.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (!s.toString().isEmpty()) {
                            ArrayList<ModelProfile> models = functionProfile.getModelListSpvByName(s.toString());
                            // Each result row shows code and name. FarmerChoose keeps the codes
                            // and FirstLastChoose the name lines at the same index, so a tapped
                            // position selects both.
                            String[] FarmerName = new String[models.size()];
                            final String[] FirstLastChoose = new String[models.size()];
                            final String[] FarmerChoose = new String[models.size()];

                            for (int i = 0; i < models.size(); i++) {
                                FarmerName[i] = "รหัสชาวไร่ :"+models.get(i).getCode()+ " , "+models.get(i).getFirstName() + "  " + models.get(i).getLastName();
                                FarmerChoose[i] = models.get(i).getCode();
                                FirstLastChoose[i] = "ชื่อ-สกุล : "+models.get(i).getFirstName()+" "+models.get(i).getLastName();
                            }
                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getBaseContext(), android.R.layout.simple_list_item_1, FarmerName);
                            FarmerLV.setAdapter(adapter);
                            FarmerLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // Setting the code fires the SpvIdEdt watcher, which looks the
                                    // profile up and stores it in mUser before the name line is
                                    // overwritten here.
                                    SpvIdEdt.setText(FarmerChoose[position].toString());
                                    FirstLastNameSpvTV.setText(FirstLastChoose[position].toString());
                                    dialog.dismiss();
                                }
                            });
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                dialog.show();
                dialog.setCancelable(true);
            }
        });

        // Same dialog for farmers, searching by name or farmer id through
        // getModelListFarmerByNameORFarmerId.
        SearchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(InputLandMeasure.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_search_farmer);
                dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                final EditText SreachFarmerEdt = (EditText) dialog.findViewById(R.id.SreachFarmerEdt);
                final ListView FarmerLV = (ListView) dialog.findViewById(R.id.FarmerLV);

                SreachFarmerEdt.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (!s.toString().isEmpty()) {
                            ArrayList<ModelProfile> models = functionProfile.getModelListFarmerByNameORFarmerId(s.toString());
                            String[] FarmerName = new String[models.size()];
                            final String[] FirstLastChoose = new String[models.size()];
                            final String[] FarmerChoose = new String[models.size()];

                            for (int i = 0; i < models.size(); i++) {
                                FarmerName[i] = "รหัสชาวไร่ :"+models.get(i).getCode()+ " , "+models.get(i).getFirstName() + "  " + models.get(i).getLastName();
                                FarmerChoose[i] = models.get(i).getCode();
                                FirstLastChoose[i] = "ชื่อ-สกุล : "+models.get(i).getFirstName()+" "+models.get(i).getLastName();
                            }
                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getBaseContext(), android.R.layout.simple_list_item_1, FarmerName);
                            FarmerLV.setAdapter(adapter);
                            FarmerLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // Setting the code fires the FarmerIdEdt watcher, which
                                    // resolves mFarmer from the database.
                                    FarmerIdEdt.setText(FarmerChoose[position].toString());
                                    FirstLastNameTV.setText(FirstLastChoose[position].toString());
                                    dialog.dismiss();
                                }
                            });
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                dialog.show();
                dialog.setCancelable(true);
            }
        });

        // Each picker box opens its dialog on tap, and the dialog writes both the id field and the
        // box text.
        ZoneEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogZone();
            }
        });
        // The address pickers cascade. A province choice clears district, subdistrict and village,
        // and each lower dialog refuses to open until its parent is chosen.
        ProvinceEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogProvince();
            }
        });
        DistrictEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogDistrict();
            }
        });
        SubDistrictEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogSubDistrict();
            }
        });
        VillageEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogVillage();
            }
        });
        CaneYearEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogCaneYear();
            }
        });
        CaneTypeEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogCaneType();
            }
        });
        plantStatusEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogPlantStatus();
            }
        });
        SelfLandEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogSelfLand();
            }
        });

        WaterSupplyEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogWaterSupply();
            }
        });
        SoilTypeEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogSoilType();
            }
        });
        PlantContractEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogPlantContract();
            }
        });
        // The project slots share one master list; their dialogs hide ids already chosen in any
        // slot, except "00".
        JoinProject1Edt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogJoinProject1();
            }
        });
        JoinProject2Edt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogJoinProject2();
            }
        });
        JoinProject3Edt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogJoinProject3();
            }
        });
        joinProject4Edt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogJoinProject4();
            }
        });
        joinProject5Edt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogJoinProject5();
            }
        });
        joinProject6Edt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogJoinProject6();
            }
        });
        joinProject7Edt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogJoinProject7();
            }
        });
        joinProject8Edt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogJoinProject8();
            }
        });
        joinProject9Edt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogJoinProject9();
            }
        });
        joinProject10Edt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogJoinProject10();
            }
        });

        AreaGradeEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogAreaGrade();
            }
        });
        hardSoilBlastByEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogHardSoilBlastBy();
            }
        });
        subsidyEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogSubsidy();
            }
        });
        caneDeliveryEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogCaneDelivery();
            }
        });
        WastedSpaceEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogWastedSpace();
            }
        });
        HistoryPlantEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogHistoryPlant();
            }
        });
        NearbyPlantsEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogNearbyPlants();
            }
        });
        RiskLevelOfTheAreaEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogRiskLevelOfTheArea();
            }
        });
        SoilImprovementHistoryEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogSoilImprovementHistory();
            }
        });
        CuttingHistoryEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogCuttingHistory();
            }
        });
        GeneCaneEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogGeneCane();
            }
        });

        DamagedAreaHistoryEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogDamagedAreaHistory();
            }
        });
        InsectEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogInsect();
            }
        });

        SlopeEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogSlope();
            }
        });

        WeedBasicEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogWeedBasic();
            }
        });
        DiseaseBasicEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogDiseaseBasic();
            }
        });
        DepthSoilEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogDepthSoil();
            }
        });
        WastedSpacePercentEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogWastedSpacePercent();
            }
        });
        // Stores "1" when the checked button's label equals the compared label, and "2" for any
        // other button.
        TheEaseOfTransportationRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (((RadioButton) findViewById(i)).getText().toString().equals("สะดวก")) {
                    TheEaseOfTransportation = "1";
                } else {
                    TheEaseOfTransportation = "2";
                }
            }
        });

        CameraCV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // createTempFile gives the file the camera writes to. It is exposed through the
                // FileProvider authority package name plus ".provider", and the result comes back
                // to onActivityResult under REQUEST_CAMERA.
                imageFile = createTempFile(imageFile);
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        FileProvider.getUriForFile(InputLandMeasure.this,
                                getPackageName() + ".provider",
                                imageFile));
                startActivityForResult(Intent.createChooser(takePictureIntent, "Take a picture with"), REQUEST_CAMERA);
            }
        });
        ImageIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens PhotoPreView with no extras attached.
                Intent in = new Intent(getApplicationContext(), PhotoPreView.class);
                startActivity(in);
            }
        });

        // Leaf preservation and foliar fertilizer store "1" for the compared label and "2"
        // otherwise; validateFormChance1 only requires that a choice exists.
        PreservationLeafRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (((RadioButton) findViewById(i)).getText().toString().equals("ไว้")) {
                    PreservationLeaf = "1";
                } else {
                    PreservationLeaf = "2";
                }
            }
        });
        FoliarFertilizerRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (((RadioButton) findViewById(i)).getText().toString().equals("ฉีด")) {
                    FoliarFertilizer = "1";
                } else {
                    FoliarFertilizer = "2";
                }
            }
        });

        // Changing the weed answer wipes every weeding sub-answer and its box, so answers from the
        // previous branch cannot be saved. validateLayoutWeed then shows the rows for the new
        // state.
        WeedRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (((RadioButton) findViewById(i)).getText().toString().equals("มี")) {
                    Weed = "1";
                } else {
                    Weed = "2";
                }

                weeding = "";
                weedingMethod = "";
                reasonsNoWeeding = "";
                weedingTools = "";
                weedingChemical = "";

                weedingEdt.setText(null);
                weedingMethodEdt.setText(null);
                reasonsNoWeedingEdt.setText(null);
                weedingToolsEdt.setText(null);
                weedingChemicalEdt.setText(null);
                validateLayoutWeed();
            }
        });

        weedingEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen weeding id resets every deeper answer, since method, tools, chemical
                // and reasons all depend on it. For example, weeding "0" then reveals only the
                // reasons row.
                DialogMaster dm = new DialogMaster(InputLandMeasure.this, InputLandMeasure.this, mWeedingList, weeding, new DialogMaster.ItemClickListener() {
                    @Override
                    public void onMyClick(String id, String title) {
                        weeding = id;
                        weedingEdt.setText(title);

                        weedingMethod = "";
                        reasonsNoWeeding = "";
                        weedingTools = "";
                        weedingChemical = "";

                        weedingMethodEdt.setText(null);
                        reasonsNoWeedingEdt.setText(null);
                        weedingToolsEdt.setText(null);
                        weedingChemicalEdt.setText(null);
                        validateLayoutWeed();
                    }
                });
            }
        });
        weedingMethodEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new method clears the reasons, tools and chemical answers. Method "1" then
                // shows the tools row, and "2" shows the chemical row.
                DialogMaster dm = new DialogMaster(InputLandMeasure.this, InputLandMeasure.this, mWeedingMethodList, weedingMethod, new DialogMaster.ItemClickListener() {
                    @Override
                    public void onMyClick(String id, String title) {
                        weedingMethod = id;
                        weedingMethodEdt.setText(title);

                        reasonsNoWeeding = "";
                        weedingTools = "";
                        weedingChemical = "";

                        reasonsNoWeedingEdt.setText(null);
                        weedingToolsEdt.setText(null);
                        weedingChemicalEdt.setText(null);
                        validateLayoutWeed();
                    }
                });
            }
        });
        reasonsNoWeedingEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The multi-choice dialogs hand back an id string and a title for the box; this
                // code stores both unchanged.
                DialogMasterMulti dm = new DialogMasterMulti(InputLandMeasure.this, InputLandMeasure.this, mReasonsNoWeedingList, reasonsNoWeeding, new DialogMasterMulti.ItemClickListener() {
                    @Override
                    public void onMyClick(String id, String title) {
                        reasonsNoWeeding = id;
                        reasonsNoWeedingEdt.setText(title);
                    }
                });
            }
        });

        weedingToolsEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogMasterMulti dm = new DialogMasterMulti(InputLandMeasure.this, InputLandMeasure.this, mWeedingToolsList, weedingTools, new DialogMasterMulti.ItemClickListener() {
                    @Override
                    public void onMyClick(String id, String title) {
                        weedingTools = id;
                        weedingToolsEdt.setText(title);
                    }
                });
            }
        });
        weedingChemicalEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogMasterMulti dm = new DialogMasterMulti(InputLandMeasure.this, InputLandMeasure.this, mWeedingChemicalList, weedingChemical, new DialogMasterMulti.ItemClickListener() {
                    @Override
                    public void onMyClick(String id, String title) {
                        weedingChemical = id;
                        weedingChemicalEdt.setText(title);
                    }
                });
            }
        });

        DolomiteRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Stores "1" for the compared label and "2" otherwise. setLayoutDolomite hides the
                // amount and date rows for "2", and validateFormChance1 skips them for "2".
                if (((RadioButton) findViewById(i)).getText().toString().equals("ใส่")) {
                    Dolomite = "1";

                } else {
                    Dolomite = "2";
                }
                setLayoutDolomite();
            }
        });

        HardSoilBlastRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Choosing blasting shows the blast-by row. Any other choice clears the blast-by
                // answer, so step-6 validation no longer asks for it.
                if (((RadioButton) findViewById(i)).getText().toString().equals("ระเบิด")) {
                    HardSoilBlast = "1";
                    hardSoilBlastByLL.setVisibility(View.VISIBLE);
                } else {
                    HardSoilBlast = "2";
                    hardSoilBlastBy = "";
                    hardSoilBlastByEdt.setText("");

                    hardSoilBlastByLL.setVisibility(View.GONE);
                }
            }
        });

        PlantDateEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each date box opens the shared calendar dialog with its own title; setCalendar
                // decides by view identity which field stores the milliseconds.
                setCalendar(PlantDateEdt, "วันที่ปลูกเสร็จ");

            }
        });
        FertilizerRound1DateEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCalendar(FertilizerRound1DateEdt, "วันที่ใส่ปุ๋ย");

            }
        });
        NaturalFertilizerDateEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCalendar(NaturalFertilizerDateEdt, "วันที่ใส่ปุ๋ย");

            }
        });
        DolomiteDateEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCalendar(DolomiteDateEdt, "วันที่ใส่");

            }
        });
        repairingCaneNotifyDateEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCalendar(repairingCaneNotifyDateEdt, "วันที่แจ้งซ่อม");

            }
        });
        repairingCaneEndDateEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCalendar(repairingCaneEndDateEdt, "วันที่ซ่อมเสร็จ");

            }
        });

        GerminationPercent1Edt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Germination and period-1 wasted space use the generated 0–100 percent list.
                ShowDialogGerminationPercent1();
            }
        });
        WastedSpacePercentP1Edt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogWastedSpacePercentP1();
            }
        });

        CuttingTypeEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogCuttingType();
            }
        });
        repairingCaneEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The repair picker toggles repairingMoreLL through validateLayoutRepairing as it
                // stores the chosen id.
                ShowDialogRepairingCane();
            }
        });
        repairingCaneStatusEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogRepairingCaneStatus();
            }
        });
        wastedSpaceReasonP1Edt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogWastedSpaceReasonList();
            }
        });
        SeedCodeEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogSeedCode();
            }
        });

        GrooveEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogGroove();
            }
        });
        GrooveTypeEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogGrooveType();
            }
        });

        RipperModeEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogRipperMode();
            }
        });
        GreenManureEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogGreenManure();
            }
        });

        InjectableContraceptiveEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogInjectableContraceptive();
            }
        });

        SoilMoistureEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogSoilMoisture();
            }
        });
        WateringEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogWatering();
            }
        });

        FertilizerModeEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogFertilizerMode();
            }
        });
        fertilizerTypeEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogFertilizerType();
            }
        });
        FertilizerRound1Edt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogFertilizerRound1();
            }
        });
        NaturalFertilizerEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogNaturalFertilizer();
            }
        });
        IsProNaturalFertilizerCB.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unticking clears the amount, so a hidden amount cannot reach InsertProjectPlant.
                // The same pattern repeats for each project checkbox below.
                if (isChecked) {
                    ProNaturalFertilizerLL.setVisibility(View.VISIBLE);
                } else {
                    AmountProNaturalFertilizerEdt.setText("");
                    ProNaturalFertilizerLL.setVisibility(View.GONE);
                }
            }
        });
        IsProDolomiteCB.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ProDolomiteLL.setVisibility(View.VISIBLE);

                } else {
                    AmountProDolomiteEdt.setText("");
                    ProDolomiteLL.setVisibility(View.GONE);

                }
            }
        });
        IsProFertilizerRound1CB.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ProFertilizerRound1LL.setVisibility(View.VISIBLE);

                } else {
                    AmountProFertilizerRound1Edt.setText("");
                    ProFertilizerRound1LL.setVisibility(View.GONE);

                }
            }
        });
        IsProFertilizerRound2CB.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ProFertilizerRound2LL.setVisibility(View.VISIBLE);

                } else {
                    AmountProFertilizerRound2Edt.setText("");
                    ProFertilizerRound2LL.setVisibility(View.GONE);

                }
            }
        });
        IsProFertilizerRound3CB.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ProFertilizerRound3LL.setVisibility(View.VISIBLE);

                } else {
                    AmountProFertilizerRound3Edt.setText("");
                    ProFertilizerRound3LL.setVisibility(View.GONE);

                }
            }
        });
        IsProWateringCB.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ProWateringLL.setVisibility(View.VISIBLE);

                } else {
                    AmountProWateringEdt.setText("");
                    ProWateringLL.setVisibility(View.GONE);

                }
            }
        });
        IsProFoliarFertilizerCB.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ProFoliarFertilizerLL.setVisibility(View.VISIBLE);

                } else {
                    AmountProFoliarFertilizerEdt.setText("");
                    ProFoliarFertilizerLL.setVisibility(View.GONE);

                }
            }
        });
        IsProInjectableContraceptiveCB.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ProInjectableContraceptiveLL.setVisibility(View.VISIBLE);

                } else {
                    // Unticking the injection box clears its radio answer, which
                    // validateProjectPlant would otherwise read.
                    ProInjectableContraceptive = "";
                    ProInjectableContraceptiveLL.setVisibility(View.GONE);

                }
            }
        });
        ProInjectableContraceptiveRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Stores "1" for the compared label and "2" otherwise; the value is read only when
                // its checkbox is ticked.
                if (((RadioButton) findViewById(i)).getText().toString().equals("ฉีด")) {
                    ProInjectableContraceptive = "1";

                } else {
                    ProInjectableContraceptive = "2";
                }
            }
        });

        isPlantRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Dummy plots always store "0" whatever button is checked. Otherwise the compared
                // label gives "0" and any other button gives "1".
                String a = ((RadioButton) findViewById(i)).getText().toString();
                if (isDummy) {
                    isPlant = "0";
                } else if (a.equals("ยังไม่ปลูก")) {
                    isPlant = "0";
                } else {
                    isPlant = "1";
                }

            }
        });


        NextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Logs the step before it changes, under a fixed tag.
                Log.i("Fjkdjfk", "" + Step);

                // Dummy and normal plots use different validators. A failed check stops here, so
                // Step does not move and nothing is saved.
                if (isDummy) {
                    if (!validateDummyForm()) {
                        return;

                    }
                } else {
                    if (!validateForm()) {
                        return;
                    }
                }


                // isCaneTypeTor decides whether steps 10 and 11 are used; when it returns false,
                // leaving step 9 jumps to step 12.
                if (isCaneTypeTor(CaneTypeId)) {
                    setStepAdd();
                } else {
                    // Example: on step 9 with a cane type that isCaneTypeTor rejects, Step becomes
                    // 12 and the project card shows next.
                    if (Step == 9){
                        Step +=3;
                    }else {
                        setStepAdd();
                    }

                }

                // Shows the card for the new Step. For 15 no case matches, so the step-14 layout
                // stays.
                StepInput();
                // Reaching 15 means step 14 passed validation. An unplanted plot saves complete
                // directly; a planted one also needs validateFormChance1.
                if (Step == 15) {
                    if (isPlant.equals("0")) {
                        isSuccess = "1";
                    } else {
                        if (validateFormChance1()) {
                            isSuccess = "1";
                        } else {
                            isSuccess = "0";
                        }
                    }

                    if (isSuccess.equals("1")) {
                        Save(true);
                    } else {
                        // Steps back to 14 so the user can fill the missing period-1 answers; this
                        // branch writes no record.
                        Step--;
                        alertBase("กรุณากรอกข้อมูลงวด 1 ให้ครบก่อนการบันทึก");
                    }
                } else {

                    // Every other Next saves a draft, so a new plot is inserted at its first
                    // successful Next and updated afterwards.
                    Save(false);
                }

            }
        });
        BackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back mirrors Next: from 12 it returns to 9 when isCaneTypeTor rejects the cane
                // type. Back runs no validation and no save.
                if (isCaneTypeTor(CaneTypeId)) {
                    setStepSub();
                } else {
                    if (Step == 12) {
                        Step -= 3;
                    } else {
                        setStepSub();
                    }

                }
                StepInput();
            }
        });
    }

    // Dummy plots skip the steps between 7 and 13
    private void setStepAdd() {
        // Example: a dummy plot on step 7 goes straight to 13; on any other step, Step simply
        // increases by one.
        if (isDummy && Step == 7) {
            Step = 13;
        } else {
            Step += 1;
        }
    }

    private void setStepSub() {
        // The reverse jump: a dummy plot on step 13 returns to 7, and otherwise Step decreases by
        // one.
        if (isDummy && Step == 13) {
            Step = 7;
        } else {
            Step -= 1;
        }
    }

    /**
     * Writes the whole form as one ModelLandMeasure, inserted on the first call for a new plot and
     * updated afterwards. Complete saves also add logs, project and period rows and close the
     * screen.
     */
    private void Save(boolean complete) {

        // Fields that only steps 10 and 11 collect are blanked when isCaneTypeTor rejects the cane
        // type, so answers left from an earlier cane type are not stored.
        if (!isCaneTypeTor(CaneTypeId)) {
            ProductOldEdt.setText("");
            HistoryCountTorEdt.setText("");
            SoilImprovementHistory = "";
            CuttingHistory = "";
            GeneCane = "";
            DamagedAreaHistory = "";
            Insect = "";
        }

        // One timestamp in milliseconds is shared by the record's create date and every event log
        // written in this save.
        String cDate = "" + Calendar.getInstance().getTimeInMillis();
        // Vertices become "lat lon,lat lon", the format setDataOld parses back.
        String mCoordinates = ConvertLatLngToString();
        // getPolygonCenterPoint gives the center, stored as "lat lon" in the coordinates-center
        // field.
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

        // The watchers replace an unknown code with a new empty profile rather than null; the null
        // checks guard the remaining cases.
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
        // Area is stored in rai as the full double; for example, 8000 m² is stored as "5.0".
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
        mLandMeasure.setContractRai(ContractRaiEdt.getText().toString());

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
        // Plant type "DUM" or "NOR" is what setDataOld reads back to restore isDummy. For dummies,
        // the box text written below is the fixed "Dummy" text setViewDummy puts in the disabled
        // box.
        if (isDummy) {
            mLandMeasure.setPlantType("DUM");
            mLandMeasure.setSuggestion("Dummy");
        } else {
            mLandMeasure.setPlantType("NOR");
        }
        mLandMeasure.setCoordinates(mCoordinates);
        mLandMeasure.setCoordinatesCenter(latLng.latitude + " " + latLng.longitude);

        mLandMeasure.setSuggestion(SuggestionEdt.getText().toString());
        // Complete records get isSuccess "1" and sentSuccess "0"; drafts get "0" and an empty
        // sentSuccess.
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

        // DataImage holds the JPEG bytes from the camera or the stored image, or null when there
        // is no photo.
        mLandMeasure.setImage(DataImage);

        if (status.equals("new")) {
            // The insert returns the new row id. Switching status to "edit" makes every later save
            // update that row.
            id = functionLandMeasure.insert(mLandMeasure);
            status = "edit";
        } else if (status.equals("edit")) {
            functionLandMeasure.update(mLandMeasure, id);
        }

        if (complete) {
            // Only complete saves add history: a measurement log for every plot, and for normal
            // plots the project row, the period-1 row and their logs.
            setEventLogLandMeasure(cDate);
            if (!isDummy) {
                InsertProjectPlant(id);
                InsertPeriod(id);
                setEventLogProject(cDate);
                // The period log is written under the same conditions InsertPeriod uses to insert
                // its row.
                if (isPlant.equals("1") && !PlantDate.isEmpty()) {
                    setEventLogPeriod(cDate);
                }
            }
            Toast.makeText(getApplicationContext(), "บันทึกเรียบร้อย", Toast.LENGTH_SHORT).show();
            // Closes the screen after a complete save; a draft keeps the user on the form with
            // only a toast.
            finish();
        } else {
            Toast.makeText(getApplicationContext(), "บันทึกฉบับร่าง", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stores the step-12 project choices as a ModelProjectPlant keyed to the new record.
     */
    private void InsertProjectPlant(long keyRef) {
        String cDate = "" + Calendar.getInstance().getTimeInMillis();

        ModelProjectPlant mProjectPlant = new ModelProjectPlant();

        mProjectPlant.setCreateBy(CreateBy);
        mProjectPlant.setCreateDate(cDate);
        mProjectPlant.setCaneYearId(CaneYearId);

        // Links the row to the record by "Demo" plus its row id; for example, id 42 gives the key
        // "Demo42". InsertPeriod uses the same key.
        mProjectPlant.setKeyRef("Demo" + keyRef);
        mProjectPlant.setPlantCode("");

        // Each checkbox becomes "1" or "0". The amounts are copied as typed, and unticked ones are
        // already empty because their listeners cleared them.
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
     * Maps a checkbox to the "1" or "0" text the project row stores.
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

    /**
     * Stores the step-14 period-1 answers, but only for a planted plot with a plant date;
     * otherwise nothing is written and the screen is not closed here.
     */
    private void InsertPeriod(long keyRef) {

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

                // Repair id "0" stores status "0" and blanks the repair dates and evaluation. Any
                // other id copies them, and validateFormChance1 has already required them.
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

                // This local shadows the field of the same name, so the period row gets the
                // period-1 percent from WastedSpacePercentP1, not the plot-level
                // WastedSpacePercent.
                String WastedSpacePercent = WastedSpacePercentP1;
                String WastedSpaceRai = "";
                if (!WastedSpacePercent.isEmpty()) {
                    double PercentPlant = Double.parseDouble(WastedSpacePercent);
                    double wastedSpacePercent = PercentPlant / 100;
                    double areaRai = AreaPre / 1600;
                    // Wasted rai equals area in rai times percent over 100. For example, 8000 m²
                    // (5 rai) at "25" stores "1.25".
                    WastedSpaceRai = String.format("%.2f", (areaRai * wastedSpacePercent));
                }
                mPeriod1.setWastedSpaceRai(WastedSpaceRai);
                mPeriod1.setWastedSpacePercent(WastedSpacePercent);
                // The reason is kept only when the percent is above zero; for example, "0" stores
                // an empty reason.
                if (!WastedSpacePercent.isEmpty() && Double.parseDouble(WastedSpacePercent) > 0) {
                    mPeriod1.setWastedSpaceReason(wastedSpaceReason);
                } else {
                    mPeriod1.setWastedSpaceReason("");
                }
                mPeriod1.setSuggestion(SuggestionEdt.getText().toString());
                // Next sets isSuccess at step 15, so a complete save passes "1" here.
                mPeriod1.setIsSuccess(isSuccess);
                mPeriod1.setSentSuccess("");
                mPeriod1.setImage(DataImage);

                functionPeriod1.insert(mPeriod1);
                Toast.makeText(getApplicationContext(), "บันทึกเรียบร้อย", Toast.LENGTH_SHORT).show();
                // Closes the screen from here too, right after the period row is written.
                finish();
            }
        }
    }

    /**
     * Adds the event-log entry for the measurement itself, with the area in rai and a topic that
     * depends on dummy status and the former plot number.
     */
    private void setEventLogLandMeasure(String cDate) {

        ModelEventLog mEvent = new ModelEventLog();
        mEvent.setCreateBy(CreateBy);
        mEvent.setCreateDate(cDate);
        mEvent.setUpdateBy(CreateBy);
        mEvent.setUpdateDate(cDate);
        mEvent.setAlert("0");
        mEvent.setIsActive("1");
        mEvent.setKeyRef("");
        // No plot code exists yet at this point, so a fixed placeholder text is stored; the key
        // and farmer id stay empty.
        mEvent.setPlantCode("ยังไม่ระบุเลขแปลง");
        mEvent.setFarmerId("");
        mEvent.setArea("" + AreaPre / 1600);
        mEvent.setCaneYearId(CaneYearId);
        mEvent.setCaneYearName(CaneYearName);

        if (isDummy) {
            mEvent.setTopic("วัดพื้นที่ Dummy");
        } else {
            // A former plot number is appended to the topic; otherwise the plain topic is used.
            if (!FormerLandNo.isEmpty()) {
                mEvent.setTopic("วัดพื้นที่จากแปลงเก่า " + FormerLandNo);
            } else {
                mEvent.setTopic("วัดพื้นที่");
            }
        }
        // The description shows the area rounded to two decimals; for example, 8000 m² reads
        // "5.00".
        String sArea = String.format("%.2f", (AreaPre / 1600));
        mEvent.setDescription("วัดพื้นที่ " + sArea + " ไร่");
        functionEventLog.insert(mEvent);
    }

    /**
     * Logs that project data was saved with the new measurement. It has the same fields as the
     * measurement log, with a different topic and description.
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

    /**
     * Logs the period-1 save. Save calls it only when the conditions for a period row hold.
     */
    private void setEventLogPeriod(String DateNow) {
        //Prepare EventLog
        ModelEventLog mEventLog = new ModelEventLog();
        mEventLog.setCreateBy(CreateBy);
        mEventLog.setCreateDate(DateNow);
        mEventLog.setUpdateBy(CreateBy);
        mEventLog.setUpdateDate(DateNow);
        mEventLog.setAlert("0");
        mEventLog.setIsActive("1");
        mEventLog.setKeyRef("");
        mEventLog.setPlantCode("ยังไม่ระบุเลขแปลง");
        mEventLog.setFarmerId("");
        mEventLog.setArea("" + (AreaPre / 1600));
        mEventLog.setCaneYearId(CaneYearId);
        mEventLog.setCaneYearName(CaneYearName);
        mEventLog.setTopic("บันทึกงวด 1");
        mEventLog.setDescription("บันทึกงวด 1 ตอนวัดพื้นที่ใหม่ " + String.format("%.2f", (AreaPre / 1600)) + " ไร่");
        functionEventLog.insert(mEventLog);
    }

    /**
     * Joins the vertices as "lat lon" pairs separated by commas, with no comma after the last. For
     * example, two points give "13.7 100.5,13.8 100.6".
     */
    private String ConvertLatLngToString() {
        String Result = "";
        for (int i = 0; i < mLatLngPlantList.size(); i++) {
            if (i == (mLatLngPlantList.size() - 1)) {
                Result += mLatLngPlantList.get(i).latitude + " " + mLatLngPlantList.get(i).longitude;
            } else {
                Result += mLatLngPlantList.get(i).latitude + " " + mLatLngPlantList.get(i).longitude + ",";
            }
        }
        return Result;
    }

    /**
     * Hides the rows and steps a dummy plot does not fill, and locks the suggestion box. StepInput
     * calls it after every step change, so these views stay hidden whatever the switch set.
     */
    private void setViewDummy() {
        findViewById(R.id.FormerLandNoLL).setVisibility(View.GONE);
        findViewById(R.id.RootLL).setVisibility(View.GONE);
        findViewById(R.id.SequenceLL).setVisibility(View.GONE);

        findViewById(R.id.SelfLandLL).setVisibility(View.GONE);
        findViewById(R.id.WaterSupplyLL).setVisibility(View.GONE);
        findViewById(R.id.HistoryPlantLL).setVisibility(View.GONE);
        findViewById(R.id.NearbyPlantsLL).setVisibility(View.GONE);


        findViewById(R.id.JoinProject1LL).setVisibility(View.GONE);
        findViewById(R.id.JoinProject2LL).setVisibility(View.GONE);
        findViewById(R.id.JoinProject3LL).setVisibility(View.GONE);
        findViewById(R.id.joinProject4LL).setVisibility(View.GONE);
        findViewById(R.id.joinProject5LL).setVisibility(View.GONE);
        findViewById(R.id.joinProject6LL).setVisibility(View.GONE);
        findViewById(R.id.joinProject7LL).setVisibility(View.GONE);
        findViewById(R.id.joinProject8LL).setVisibility(View.GONE);
        findViewById(R.id.joinProject9LL).setVisibility(View.GONE);
        findViewById(R.id.joinProject10LL).setVisibility(View.GONE);
        findViewById(R.id.hardSoilBlastLL).setVisibility(View.GONE);
        findViewById(R.id.WastedSpaceLL).setVisibility(View.GONE);
        findViewById(R.id.WastedSpacePercentLL).setVisibility(View.GONE);

        //Hide 9 - 12
        Step9CV.setVisibility(View.GONE);
        Step10CV.setVisibility(View.GONE);
        Step11CV.setVisibility(View.GONE);
        Step12CV.setVisibility(View.GONE);
        StepProjectPlantCV.setVisibility(View.GONE);

        // The suggestion box is filled and disabled, so dummy records always carry this text.
        String SuggestionUser = "Dummy"; // ข้อเสนอแนะ
        SuggestionEdt.setText(SuggestionUser);
        SuggestionEdt.setEnabled(false);
    }

    // Shows only the section for the current step and updates the navigation buttons.
    private void StepInput() {
        // Each case shows one section and hides all the others, so a new card must be added to
        // every case. Step 15 has no case and leaves the current view as it is.
        switch (this.Step) {
            // On the first step Back is hidden, since there is no earlier section.
            case 0:
                this.Step1LL.setVisibility(View.VISIBLE);
                this.Step2CV.setVisibility(View.GONE);
                this.Step3CV.setVisibility(View.GONE);
                this.Step4CV.setVisibility(View.GONE);
                this.Step5CV.setVisibility(View.GONE);
                this.Step6CV.setVisibility(View.GONE);
                this.Step7CV.setVisibility(View.GONE);
                this.Step8CV.setVisibility(View.GONE);
                this.Step9CV.setVisibility(View.GONE);
                this.Step10CV.setVisibility(View.GONE);
                this.Step11CV.setVisibility(View.GONE);
                this.Step12CV.setVisibility(View.GONE);
                this.StepProjectPlantCV.setVisibility(View.GONE);
                this.Step13CV.setVisibility(View.GONE);
                this.StepImageCV.setVisibility(View.GONE);
                this.Step111CV.setVisibility(View.GONE);
                this.Step222CV.setVisibility(View.GONE);
                this.Step333CV.setVisibility(View.GONE);
                this.Step444CV.setVisibility(View.GONE);
                this.Step555CV.setVisibility(View.GONE);
                this.Step666CV.setVisibility(View.GONE);
                this.Step777CV.setVisibility(View.GONE);
                this.stepRepairingCaneCV.setVisibility(View.GONE);
                this.Step888CV.setVisibility(View.GONE);
                this.BackBtn.setVisibility(View.GONE);
                this.BackBtn.setText("ย้อนกลับ");
                this.NextBtn.setText("ถัดไป");
                break;
            case 1:
                this.Step1LL.setVisibility(View.GONE);
                this.Step2CV.setVisibility(View.VISIBLE);
                this.Step3CV.setVisibility(View.GONE);
                this.Step4CV.setVisibility(View.GONE);
                this.Step5CV.setVisibility(View.GONE);
                this.Step6CV.setVisibility(View.GONE);
                this.Step7CV.setVisibility(View.GONE);
                this.Step8CV.setVisibility(View.GONE);
                this.Step9CV.setVisibility(View.GONE);
                this.Step10CV.setVisibility(View.GONE);
                this.Step11CV.setVisibility(View.GONE);
                this.Step12CV.setVisibility(View.GONE);
                this.StepProjectPlantCV.setVisibility(View.GONE);
                this.Step13CV.setVisibility(View.GONE);
                this.StepImageCV.setVisibility(View.GONE);
                this.Step111CV.setVisibility(View.GONE);
                this.Step222CV.setVisibility(View.GONE);
                this.Step333CV.setVisibility(View.GONE);
                this.Step444CV.setVisibility(View.GONE);
                this.Step555CV.setVisibility(View.GONE);
                this.Step666CV.setVisibility(View.GONE);
                this.Step777CV.setVisibility(View.GONE);
                this.stepRepairingCaneCV.setVisibility(View.GONE);
                this.Step888CV.setVisibility(View.GONE);
                this.BackBtn.setVisibility(View.VISIBLE);
                this.BackBtn.setText("ย้อนกลับ");
                this.NextBtn.setText("ถัดไป");
                break;
            case 2:
                this.Step1LL.setVisibility(View.GONE);
                this.Step2CV.setVisibility(View.GONE);
                this.Step3CV.setVisibility(View.VISIBLE);
                this.Step4CV.setVisibility(View.GONE);
                this.Step5CV.setVisibility(View.GONE);
                this.Step6CV.setVisibility(View.GONE);
                this.Step7CV.setVisibility(View.GONE);
                this.Step8CV.setVisibility(View.GONE);
                this.Step9CV.setVisibility(View.GONE);
                this.Step10CV.setVisibility(View.GONE);
                this.Step11CV.setVisibility(View.GONE);
                this.Step12CV.setVisibility(View.GONE);
                this.StepProjectPlantCV.setVisibility(View.GONE);
                this.Step13CV.setVisibility(View.GONE);
                this.StepImageCV.setVisibility(View.GONE);
                this.Step111CV.setVisibility(View.GONE);
                this.Step222CV.setVisibility(View.GONE);
                this.Step333CV.setVisibility(View.GONE);
                this.Step444CV.setVisibility(View.GONE);
                this.Step555CV.setVisibility(View.GONE);
                this.Step666CV.setVisibility(View.GONE);
                this.Step777CV.setVisibility(View.GONE);
                this.stepRepairingCaneCV.setVisibility(View.GONE);
                this.Step888CV.setVisibility(View.GONE);
                this.BackBtn.setVisibility(View.VISIBLE);
                this.BackBtn.setText("ย้อนกลับ");
                this.NextBtn.setText("ถัดไป");
                break;
            case 3:
                this.Step1LL.setVisibility(View.GONE);
                this.Step2CV.setVisibility(View.GONE);
                this.Step3CV.setVisibility(View.GONE);
                this.Step4CV.setVisibility(View.VISIBLE);
                this.Step5CV.setVisibility(View.GONE);
                this.Step6CV.setVisibility(View.GONE);
                this.Step7CV.setVisibility(View.GONE);
                this.Step8CV.setVisibility(View.GONE);
                this.Step9CV.setVisibility(View.GONE);
                this.Step10CV.setVisibility(View.GONE);
                this.Step11CV.setVisibility(View.GONE);
                this.Step12CV.setVisibility(View.GONE);
                this.StepProjectPlantCV.setVisibility(View.GONE);
                this.Step13CV.setVisibility(View.GONE);
                this.StepImageCV.setVisibility(View.GONE);
                this.Step111CV.setVisibility(View.GONE);
                this.Step222CV.setVisibility(View.GONE);
                this.Step333CV.setVisibility(View.GONE);
                this.Step444CV.setVisibility(View.GONE);
                this.Step555CV.setVisibility(View.GONE);
                this.Step666CV.setVisibility(View.GONE);
                this.Step777CV.setVisibility(View.GONE);
                this.stepRepairingCaneCV.setVisibility(View.GONE);
                this.Step888CV.setVisibility(View.GONE);
                this.BackBtn.setVisibility(View.VISIBLE);
                this.BackBtn.setText("ย้อนกลับ");
                this.NextBtn.setText("ถัดไป");
                break;
            case 4:
                this.Step1LL.setVisibility(View.GONE);
                this.Step2CV.setVisibility(View.GONE);
                this.Step3CV.setVisibility(View.GONE);
                this.Step4CV.setVisibility(View.GONE);
                this.Step5CV.setVisibility(View.VISIBLE);
                this.Step6CV.setVisibility(View.GONE);
                this.Step7CV.setVisibility(View.GONE);
                this.Step8CV.setVisibility(View.GONE);
                this.Step9CV.setVisibility(View.GONE);
                this.Step10CV.setVisibility(View.GONE);
                this.Step11CV.setVisibility(View.GONE);
                this.Step12CV.setVisibility(View.GONE);
                this.StepProjectPlantCV.setVisibility(View.GONE);
                this.Step13CV.setVisibility(View.GONE);
                this.StepImageCV.setVisibility(View.GONE);
                this.Step111CV.setVisibility(View.GONE);
                this.Step222CV.setVisibility(View.GONE);
                this.Step333CV.setVisibility(View.GONE);
                this.Step444CV.setVisibility(View.GONE);
                this.Step555CV.setVisibility(View.GONE);
                this.Step666CV.setVisibility(View.GONE);
                this.Step777CV.setVisibility(View.GONE);
                this.stepRepairingCaneCV.setVisibility(View.GONE);
                this.Step888CV.setVisibility(View.GONE);
                this.BackBtn.setVisibility(View.VISIBLE);
                this.BackBtn.setText("ย้อนกลับ");
                this.NextBtn.setText("ถัดไป");
                break;
            case 5:
                this.Step1LL.setVisibility(View.GONE);
                this.Step2CV.setVisibility(View.GONE);
                this.Step3CV.setVisibility(View.GONE);
                this.Step4CV.setVisibility(View.GONE);
                this.Step5CV.setVisibility(View.GONE);
                this.Step6CV.setVisibility(View.VISIBLE);
                this.Step7CV.setVisibility(View.GONE);
                this.Step8CV.setVisibility(View.GONE);
                this.Step9CV.setVisibility(View.GONE);
                this.Step10CV.setVisibility(View.GONE);
                this.Step11CV.setVisibility(View.GONE);
                this.Step12CV.setVisibility(View.GONE);
                this.StepProjectPlantCV.setVisibility(View.GONE);
                this.Step13CV.setVisibility(View.GONE);
                this.StepImageCV.setVisibility(View.GONE);
                this.Step111CV.setVisibility(View.GONE);
                this.Step222CV.setVisibility(View.GONE);
                this.Step333CV.setVisibility(View.GONE);
                this.Step444CV.setVisibility(View.GONE);
                this.Step555CV.setVisibility(View.GONE);
                this.Step666CV.setVisibility(View.GONE);
                this.Step777CV.setVisibility(View.GONE);
                this.stepRepairingCaneCV.setVisibility(View.GONE);
                this.Step888CV.setVisibility(View.GONE);
                this.BackBtn.setVisibility(View.VISIBLE);
                this.BackBtn.setText("ย้อนกลับ");
                this.NextBtn.setText("ถัดไป");
                break;
            case 6:
                this.Step1LL.setVisibility(View.GONE);
                this.Step2CV.setVisibility(View.GONE);
                this.Step3CV.setVisibility(View.GONE);
                this.Step4CV.setVisibility(View.GONE);
                this.Step5CV.setVisibility(View.GONE);
                this.Step6CV.setVisibility(View.GONE);
                this.Step7CV.setVisibility(View.VISIBLE);
                this.Step8CV.setVisibility(View.GONE);
                this.Step9CV.setVisibility(View.GONE);
                this.Step10CV.setVisibility(View.GONE);
                this.Step11CV.setVisibility(View.GONE);
                this.Step12CV.setVisibility(View.GONE);
                this.StepProjectPlantCV.setVisibility(View.GONE);
                this.Step13CV.setVisibility(View.GONE);
                this.StepImageCV.setVisibility(View.GONE);
                this.Step111CV.setVisibility(View.GONE);
                this.Step222CV.setVisibility(View.GONE);
                this.Step333CV.setVisibility(View.GONE);
                this.Step444CV.setVisibility(View.GONE);
                this.Step555CV.setVisibility(View.GONE);
                this.Step666CV.setVisibility(View.GONE);
                this.Step777CV.setVisibility(View.GONE);
                this.stepRepairingCaneCV.setVisibility(View.GONE);
                this.Step888CV.setVisibility(View.GONE);
                this.BackBtn.setVisibility(View.VISIBLE);
                this.BackBtn.setText("ย้อนกลับ");
                this.NextBtn.setText("ถัดไป");
                break;
            case 7:
                this.Step1LL.setVisibility(View.GONE);
                this.Step2CV.setVisibility(View.GONE);
                this.Step3CV.setVisibility(View.GONE);
                this.Step4CV.setVisibility(View.GONE);
                this.Step5CV.setVisibility(View.GONE);
                this.Step6CV.setVisibility(View.GONE);
                this.Step7CV.setVisibility(View.GONE);
                this.Step8CV.setVisibility(View.VISIBLE);
                this.Step9CV.setVisibility(View.GONE);
                this.Step10CV.setVisibility(View.GONE);
                this.Step11CV.setVisibility(View.GONE);
                this.Step12CV.setVisibility(View.GONE);
                this.StepProjectPlantCV.setVisibility(View.GONE);
                this.Step13CV.setVisibility(View.GONE);
                this.StepImageCV.setVisibility(View.GONE);
                this.Step111CV.setVisibility(View.GONE);
                this.Step222CV.setVisibility(View.GONE);
                this.Step333CV.setVisibility(View.GONE);
                this.Step444CV.setVisibility(View.GONE);
                this.Step555CV.setVisibility(View.GONE);
                this.Step666CV.setVisibility(View.GONE);
                this.Step777CV.setVisibility(View.GONE);
                this.stepRepairingCaneCV.setVisibility(View.GONE);
                this.Step888CV.setVisibility(View.GONE);
                this.BackBtn.setVisibility(View.VISIBLE);
                this.BackBtn.setText("ย้อนกลับ");
                this.NextBtn.setText("ถัดไป");
                break;
            case 8:
                this.Step1LL.setVisibility(View.GONE);
                this.Step2CV.setVisibility(View.GONE);
                this.Step3CV.setVisibility(View.GONE);
                this.Step4CV.setVisibility(View.GONE);
                this.Step5CV.setVisibility(View.GONE);
                this.Step6CV.setVisibility(View.GONE);
                this.Step7CV.setVisibility(View.GONE);
                this.Step8CV.setVisibility(View.GONE);
                this.Step9CV.setVisibility(View.VISIBLE);
                this.Step10CV.setVisibility(View.GONE);
                this.Step11CV.setVisibility(View.GONE);
                this.Step12CV.setVisibility(View.GONE);
                this.StepProjectPlantCV.setVisibility(View.GONE);
                this.Step13CV.setVisibility(View.GONE);
                this.StepImageCV.setVisibility(View.GONE);
                this.Step111CV.setVisibility(View.GONE);
                this.Step222CV.setVisibility(View.GONE);
                this.Step333CV.setVisibility(View.GONE);
                this.Step444CV.setVisibility(View.GONE);
                this.Step555CV.setVisibility(View.GONE);
                this.Step666CV.setVisibility(View.GONE);
                this.Step777CV.setVisibility(View.GONE);
                this.stepRepairingCaneCV.setVisibility(View.GONE);
                this.Step888CV.setVisibility(View.GONE);
                this.BackBtn.setVisibility(View.VISIBLE);
                this.BackBtn.setText("ย้อนกลับ");
                this.NextBtn.setText("ถัดไป");
                // From step 8 on, Next gets the gray background; step 14 switches it to green with
                // the save label.
                this.NextBtn.setBackgroundResource(R.drawable.custom_btn_gray);
                break;
            case 9:
                this.Step1LL.setVisibility(View.GONE);
                this.Step2CV.setVisibility(View.GONE);
                this.Step3CV.setVisibility(View.GONE);
                this.Step4CV.setVisibility(View.GONE);
                this.Step5CV.setVisibility(View.GONE);
                this.Step6CV.setVisibility(View.GONE);
                this.Step7CV.setVisibility(View.GONE);
                this.Step8CV.setVisibility(View.GONE);
                this.Step9CV.setVisibility(View.GONE);
                this.Step10CV.setVisibility(View.VISIBLE);
                this.Step11CV.setVisibility(View.GONE);
                this.Step12CV.setVisibility(View.GONE);
                this.StepProjectPlantCV.setVisibility(View.GONE);
                this.Step13CV.setVisibility(View.GONE);
                this.StepImageCV.setVisibility(View.GONE);
                this.Step111CV.setVisibility(View.GONE);
                this.Step222CV.setVisibility(View.GONE);
                this.Step333CV.setVisibility(View.GONE);
                this.Step444CV.setVisibility(View.GONE);
                this.Step555CV.setVisibility(View.GONE);
                this.Step666CV.setVisibility(View.GONE);
                this.Step777CV.setVisibility(View.GONE);
                this.stepRepairingCaneCV.setVisibility(View.GONE);
                this.Step888CV.setVisibility(View.GONE);
                this.BackBtn.setVisibility(View.VISIBLE);
                this.BackBtn.setText("ย้อนกลับ");
                this.NextBtn.setText("ถัดไป");
                this.NextBtn.setBackgroundResource(R.drawable.custom_btn_gray);
                break;
            case 10:
                this.Step1LL.setVisibility(View.GONE);
                this.Step2CV.setVisibility(View.GONE);
                this.Step3CV.setVisibility(View.GONE);
                this.Step4CV.setVisibility(View.GONE);
                this.Step5CV.setVisibility(View.GONE);
                this.Step6CV.setVisibility(View.GONE);
                this.Step7CV.setVisibility(View.GONE);
                this.Step8CV.setVisibility(View.GONE);
                this.Step9CV.setVisibility(View.GONE);
                this.Step10CV.setVisibility(View.GONE);
                this.Step11CV.setVisibility(View.VISIBLE);
                this.Step12CV.setVisibility(View.GONE);
                this.StepProjectPlantCV.setVisibility(View.GONE);
                this.Step13CV.setVisibility(View.GONE);
                this.StepImageCV.setVisibility(View.GONE);
                this.Step111CV.setVisibility(View.GONE);
                this.Step222CV.setVisibility(View.GONE);
                this.Step333CV.setVisibility(View.GONE);
                this.Step444CV.setVisibility(View.GONE);
                this.Step555CV.setVisibility(View.GONE);
                this.Step666CV.setVisibility(View.GONE);
                this.Step777CV.setVisibility(View.GONE);
                this.stepRepairingCaneCV.setVisibility(View.GONE);
                this.Step888CV.setVisibility(View.GONE);
                this.BackBtn.setVisibility(View.VISIBLE);
                this.BackBtn.setText("ย้อนกลับ");
                this.NextBtn.setText("ถัดไป");
                this.NextBtn.setBackgroundResource(R.drawable.custom_btn_gray);
                break;
            case 11:
                this.Step1LL.setVisibility(View.GONE);
                this.Step2CV.setVisibility(View.GONE);
                this.Step3CV.setVisibility(View.GONE);
                this.Step4CV.setVisibility(View.GONE);
                this.Step5CV.setVisibility(View.GONE);
                this.Step6CV.setVisibility(View.GONE);
                this.Step7CV.setVisibility(View.GONE);
                this.Step8CV.setVisibility(View.GONE);
                this.Step9CV.setVisibility(View.GONE);
                this.Step10CV.setVisibility(View.GONE);
                this.Step11CV.setVisibility(View.GONE);
                this.Step12CV.setVisibility(View.VISIBLE);
                this.StepProjectPlantCV.setVisibility(View.GONE);
                this.Step13CV.setVisibility(View.GONE);
                this.StepImageCV.setVisibility(View.GONE);
                this.Step111CV.setVisibility(View.GONE);
                this.Step222CV.setVisibility(View.GONE);
                this.Step333CV.setVisibility(View.GONE);
                this.Step444CV.setVisibility(View.GONE);
                this.Step555CV.setVisibility(View.GONE);
                this.Step666CV.setVisibility(View.GONE);
                this.Step777CV.setVisibility(View.GONE);
                this.stepRepairingCaneCV.setVisibility(View.GONE);
                this.Step888CV.setVisibility(View.GONE);
                this.BackBtn.setVisibility(View.VISIBLE);
                this.BackBtn.setText("ย้อนกลับ");
                this.NextBtn.setText("ถัดไป");
                this.NextBtn.setBackgroundResource(R.drawable.custom_btn_gray);
                break;
            case 12:
                this.Step1LL.setVisibility(View.GONE);
                this.Step2CV.setVisibility(View.GONE);
                this.Step3CV.setVisibility(View.GONE);
                this.Step4CV.setVisibility(View.GONE);
                this.Step5CV.setVisibility(View.GONE);
                this.Step6CV.setVisibility(View.GONE);
                this.Step7CV.setVisibility(View.GONE);
                this.Step8CV.setVisibility(View.GONE);
                this.Step9CV.setVisibility(View.GONE);
                this.Step10CV.setVisibility(View.GONE);
                this.Step11CV.setVisibility(View.GONE);
                this.Step12CV.setVisibility(View.GONE);
                this.StepProjectPlantCV.setVisibility(View.VISIBLE);
                this.Step13CV.setVisibility(View.GONE);
                this.StepImageCV.setVisibility(View.GONE);
                this.Step111CV.setVisibility(View.GONE);
                this.Step222CV.setVisibility(View.GONE);
                this.Step333CV.setVisibility(View.GONE);
                this.Step444CV.setVisibility(View.GONE);
                this.Step555CV.setVisibility(View.GONE);
                this.Step666CV.setVisibility(View.GONE);
                this.Step777CV.setVisibility(View.GONE);
                this.stepRepairingCaneCV.setVisibility(View.GONE);
                this.Step888CV.setVisibility(View.GONE);
                this.BackBtn.setVisibility(View.VISIBLE);
                this.BackBtn.setText("ย้อนกลับ");
                this.NextBtn.setText("ถัดไป");
                this.NextBtn.setBackgroundResource(R.drawable.custom_btn_gray);
                break;
            case 13:
                this.Step1LL.setVisibility(View.GONE);
                this.Step2CV.setVisibility(View.GONE);
                this.Step3CV.setVisibility(View.GONE);
                this.Step4CV.setVisibility(View.GONE);
                this.Step5CV.setVisibility(View.GONE);
                this.Step6CV.setVisibility(View.GONE);
                this.Step7CV.setVisibility(View.GONE);
                this.Step8CV.setVisibility(View.GONE);
                this.Step9CV.setVisibility(View.GONE);
                this.Step10CV.setVisibility(View.GONE);
                this.Step11CV.setVisibility(View.GONE);
                this.Step12CV.setVisibility(View.GONE);
                this.StepProjectPlantCV.setVisibility(View.GONE);
                this.Step13CV.setVisibility(View.VISIBLE);
                this.StepImageCV.setVisibility(View.GONE);
                this.Step111CV.setVisibility(View.GONE);
                this.Step222CV.setVisibility(View.GONE);
                this.Step333CV.setVisibility(View.GONE);
                this.Step444CV.setVisibility(View.GONE);
                this.Step555CV.setVisibility(View.GONE);
                this.Step666CV.setVisibility(View.GONE);
                this.Step777CV.setVisibility(View.GONE);
                this.stepRepairingCaneCV.setVisibility(View.GONE);
                this.Step888CV.setVisibility(View.GONE);
                this.BackBtn.setVisibility(View.VISIBLE);
                this.BackBtn.setText("ย้อนกลับ");
                this.NextBtn.setText("ถัดไป");
                this.NextBtn.setBackgroundResource(R.drawable.custom_btn_gray);
                break;
            case 14:
                this.Step1LL.setVisibility(View.GONE);
                this.Step2CV.setVisibility(View.GONE);
                this.Step3CV.setVisibility(View.GONE);
                this.Step4CV.setVisibility(View.GONE);
                this.Step5CV.setVisibility(View.GONE);
                this.Step6CV.setVisibility(View.GONE);
                this.Step7CV.setVisibility(View.GONE);
                this.Step8CV.setVisibility(View.GONE);
                this.Step9CV.setVisibility(View.GONE);
                this.Step10CV.setVisibility(View.GONE);
                this.Step11CV.setVisibility(View.GONE);
                this.Step12CV.setVisibility(View.GONE);
                this.StepProjectPlantCV.setVisibility(View.GONE);
                this.Step13CV.setVisibility(View.GONE);
                this.StepImageCV.setVisibility(View.VISIBLE);
                // On the last step, the period-1 cards show only for a planted plot. This matches
                // InsertPeriod, which writes nothing when isPlant is not "1".
                if (this.isPlant.equals("1")) {
                    this.Step111CV.setVisibility(View.VISIBLE);
                    this.Step222CV.setVisibility(View.VISIBLE);
                    this.Step333CV.setVisibility(View.VISIBLE);
                    this.Step444CV.setVisibility(View.VISIBLE);
                    this.Step555CV.setVisibility(View.VISIBLE);
                    this.Step666CV.setVisibility(View.VISIBLE);
                    this.Step777CV.setVisibility(View.VISIBLE);
                    this.stepRepairingCaneCV.setVisibility(View.VISIBLE);
                    this.Step888CV.setVisibility(View.VISIBLE);
                    // Calls the inherited three-argument setTargetProduct with the evaluation
                    // boxes and the cane type, not the no-argument version in this class.
                    setTargetProduct(EvaluationTonPerRaiEdt, EvaluationTotalTonEdt, CaneTypeId);
                } else {
                    this.Step111CV.setVisibility(View.GONE);
                    this.Step222CV.setVisibility(View.GONE);
                    this.Step333CV.setVisibility(View.GONE);
                    this.Step444CV.setVisibility(View.GONE);
                    this.Step555CV.setVisibility(View.GONE);
                    this.Step666CV.setVisibility(View.GONE);
                    this.Step777CV.setVisibility(View.GONE);
                    this.stepRepairingCaneCV.setVisibility(View.GONE);
                    this.Step888CV.setVisibility(View.GONE);
                }
                this.BackBtn.setVisibility(View.VISIBLE);
                this.BackBtn.setText("ย้อนกลับ");
                // The Next label changes to the save text here; pressing it on this step triggers
                // the step-15 save path.
                this.NextBtn.setText("บันทึก");
                this.NextBtn.setBackgroundResource(R.drawable.custom_btn_green);
                break;
        }
        // Reapplied after every step change, because the switch above sets card visibility again.
        if (isDummy) {
            setViewDummy();
        }
        // Closes the soft keyboard when the section changes.
        hideKeyboard(getWindow().getDecorView());
    }

// Checks the inputs of the current step before moving on.
private boolean validateForm() {
    // Step 0 needs a plant status choice and a supervisor whose key is not null. Each failed check
    // shows a message and returns false before any later check runs.
    if (Step == 0 && isPlant.isEmpty()) {
        alertBase("กรุณาเลือกสถานะการปลูก");
        return false;
    }
    if (Step == 0 && mUser.getKeyRef() == null) {
        SpvIdEdt.setError("กรุณากรอกรหัสผู้ดูแลให้ถูกต้อง");
        SpvIdEdt.requestFocus();
        return false;
    }
    // Step 1 needs all five address levels, checked from zone down to village.
    if (Step == 1 && ZoneId.isEmpty()) {
        alertBase("กรุณาเลือกเขต");
        return false;
    }

    if (Step == 1 && ProvinceId.isEmpty()) {
        alertBase("กรุณาเลือกจังหวัด");
        return false;
    }

    if (Step == 1 && DistrictId.isEmpty()) {
        alertBase("กรุณาเลือกอำเภอ");
        return false;
    }

    if (Step == 1 && SubDistrictId.isEmpty()) {
        alertBase("กรุณาเลือกตำบล");
        return false;
    }

    if (Step == 1 && VillageId.isEmpty()) {
        alertBase("กรุณาเลือกหมู่บ้าน");
        return false;
    }
    // Step 2 needs plot name, former number, root and sequence. The former number box is disabled,
    // so only setEvent or setDataOld can give it text.
    if (Step == 2) {
        if (PlantNameEdt.getText().toString().isEmpty()) {
            PlantNameEdt.setError("กรุณากรอกชื่อแปลง");
            PlantNameEdt.requestFocus();
            return false;
        } else if (FormerLandNoEdt.getText().toString().isEmpty()) {
            FormerLandNoEdt.setError("กรุณากรอกเลขแปลงปีก่อน");
            FormerLandNoEdt.requestFocus();
            return false;
        } else if (RootEdt.getText().toString().isEmpty()) {
            RootEdt.setError("กรุณากรอกรูท");
            RootEdt.requestFocus();
            return false;
        } else if (SequenceEdt.getText().toString().isEmpty()) {
            SequenceEdt.setError("กรุณากรอกลำดับ");
            SequenceEdt.requestFocus();
            return false;
        } else {

            return true;
        }
    }
    //    #Step3
    if (Step == 3 && CaneYearEdt.getText().toString().isEmpty()) {
        alertBase("กรุณาเลือกปีการผลิต");
        return false;
    }
    //end #Step3
    if (Step == 4 && mFarmer.getKeyRef() == null) {
        FarmerIdEdt.setError("กรุณากรอกรหัสชาวไร่ให้ถูกต้อง");
        FarmerIdEdt.requestFocus();
        return false;
    }
    // Step 5 checks the plot-description answers in order. NewAreaId is set to "N" whenever a cane
    // type is chosen in the dialog or in the approve path.
    if (Step == 5) {
        if (plantStatusId.isEmpty()) {
            alertBase("กรุณาสถานะแปลง");
            return false;
        }
        if (CaneTypeId.isEmpty()) {
            alertBase("กรุณาประเภทอ้อย");
            return false;
        }
        if (NewAreaId.isEmpty()) {
            alertBase("กรุณาประเภทพื้นที่อ้อย");
            return false;
        }
        if (SelfLand.isEmpty()) {
            alertBase("กรุณาการถือครองที่ดิน");
            return false;
        }
        if (WaterSupply.isEmpty()) {
            alertBase("กรุณาแหล่งน้ำ");
            return false;
        }
        if (SoilType.isEmpty()) {
            alertBase("กรุณาชนิดดิน");
            return false;
        }
        if (HistoryPlant.isEmpty()) {
            alertBase("กรุณาประวัติการใช้พื้นที่");
            return false;
        }
        if (RiskLevelOfTheArea.isEmpty()) {
            alertBase("กรุณาระดับความเสี่ยงพื้นที่");
            return false;
        }
        if (NearbyPlants.isEmpty()) {
            alertBase("กรุณาพืชข้างเคียง");
            return false;
        }
        if (TheEaseOfTransportation.isEmpty()) {
            alertBase("กรุณาความสะดวกของพื้นที่ขนส่ง");
            return false;
        }
        return true;
    }

    // Step 6 needs contract data, all ten project slots, blasting (plus blast-by when "1"),
    // subsidy, delivery, grade and both plot wasted-space answers.
    if (Step == 6) {
        if (PlantContract.isEmpty()) {
            alertBase("กรุณากรอกต่อสัญญา");
            return false;
        }
        if (ContractTonEdt.getText().toString().isEmpty()) {
            ContractTonEdt.setError("กรุณากรอกสัญญาตัน");
            ContractTonEdt.requestFocus();
            return false;
        }
        if (ContractRaiEdt.getText().toString().isEmpty()) {
            ContractRaiEdt.setError("กรุณากรอกพื้นที่ต่อสัญญา");
            ContractRaiEdt.requestFocus();
            return false;
        }
        if (JoinProject1.isEmpty()) {
            alertBase("กรุณาเลือกเข้าร่วมโครงการ1");
            return false;
        }
        if (JoinProject2.isEmpty()) {
            alertBase("กรุณาเลือกเข้าร่วมโครงการ2");
            return false;
        }
        if (JoinProject3.isEmpty()) {
            alertBase("กรุณาเลือกเข้าร่วมโครงการ3");
            return false;
        }
        if (joinProject4.isEmpty()) {
            alertBase("กรุณาเลือกเข้าร่วมโครงการ4");
            return false;
        }
        if (joinProject5.isEmpty()) {
            alertBase("กรุณาเลือกเข้าร่วมโครงการ5");
            return false;
        }
        if (joinProject6.isEmpty()) {
            alertBase("กรุณาเลือกเข้าร่วมโครงการ6");
            return false;
        }
        if (joinProject7.isEmpty()) {
            alertBase("กรุณาเลือกเข้าร่วมโครงการ7");
            return false;
        }
        if (joinProject8.isEmpty()) {
            alertBase("กรุณาเลือกเข้าร่วมโครงการ8");
            return false;
        }
        if (joinProject9.isEmpty()) {
            alertBase("กรุณาเลือกเข้าร่วมโครงการ9");
            return false;
        }
        if (joinProject10.isEmpty()) {
            alertBase("กรุณาเลือกเข้าร่วมโครงการ10");
            return false;
        }
        if (HardSoilBlast.isEmpty()) {
            alertBase("กรุณาเลือกการระเบิดดินดาน");
            return false;
        }
        if (HardSoilBlast.equals("1")) {
            if (hardSoilBlastBy.isEmpty()) {
                alertBase("กรุณาเลือกระเบิดดินดานโดย");
                return false;
            }
        }
        if (subsidy.isEmpty()) {
            alertBase("กรุณาเลือกการรับเงินส่งเสริม");
            return false;
        }
        if (caneDelivery.isEmpty()) {
            alertBase("กรุณาเลือกการส่งอ้อย");
            return false;
        }
        if (AreaGrade.isEmpty()) {
            alertBase("กรุณาเลือกเกรดพื้นที่");
            return false;
        }
        if (WastedSpace.isEmpty()) {
            alertBase("กรุณาเลือกพื้นที่สูญเสีย");
            return false;
        }
        if (WastedSpacePercent.isEmpty()) {
            alertBase("กรุณาเลือกเปอร์เซ็นต์พื้นที่สูญเสีย");
            return false;
        }
        return true;
    }
    // Step 7 needs both target boxes, which setTargetProduct fills and locks for the known cane
    // types.
    if (Step == 7) {
        if (TargetProductByPlantEdt.getText().toString().isEmpty()) {
            TargetProductByPlantEdt.setError("กรุณากรอกเป้าหมาย(ตัน/ไร่)");
            TargetProductByPlantEdt.requestFocus();
            return false;
        } else if (TargetProductByFarmerEdt.getText().toString().isEmpty()) {
            TargetProductByFarmerEdt.setError("กรุณากรอกเป้าหมาย(ตัน/ไร่)");
            TargetProductByFarmerEdt.requestFocus();
            return false;
        } else {

            return true;
        }
    }
    // Step 8 needs every soil box to be non-empty; pH, OM and rainfall also carry the decimal
    // validators from setWidget.
    if (Step == 8) {
        if (pHSoilEdt.getText().toString().isEmpty()) {
            pHSoilEdt.setError("กรุณากรอกpH ของดิน");
            pHSoilEdt.requestFocus();
            return false;
        } else if (NPKSoilEdt.getText().toString().isEmpty()) {
            NPKSoilEdt.setError("กรุณากรอกNPK");
            NPKSoilEdt.requestFocus();
            return false;
        } else if (OMEdt.getText().toString().isEmpty()) {
            OMEdt.setError("กรุณากรอกOM");
            OMEdt.requestFocus();
            return false;
        } else if (MicronutrientsEdt.getText().toString().isEmpty()) {
            MicronutrientsEdt.setError("กรุณากรอกธาตุอาหารรอง");
            MicronutrientsEdt.requestFocus();
            return false;
        } else if (RainfallEdt.getText().toString().isEmpty()) {
            RainfallEdt.setError("กรุณากรอกปริมาณน้ำฝน");
            RainfallEdt.requestFocus();
            return false;
        } else {
            return true;
        }
    }
    // Every path in step 9 ends with a return; all later steps go through the else branch below.
    if (Step == 9) {
        if (Slope.isEmpty()) {
            alertBase("กรุณาความลาดเอียง");
            return false;
        }
        if (WeedBasic.isEmpty()) {
            alertBase("กรุณาวัชพืช พื้นฐานเดิม");
            return false;
        }
        if (DiseaseBasic.isEmpty()) {
            alertBase("กรุณาโรค พื้นฐานเดิม");
            return false;
        }
        if (DepthSoil.isEmpty()) {
            alertBase("กรุณาความลึกของหน้าดิน");
            return false;
        } else {
            return true;
        }
    } else {
        // Steps 10 and 11 are checked only when isCaneTypeTor accepts the cane type; otherwise
        // Next never lands on them.
        if (isCaneTypeTor(CaneTypeId)) {
            if (Step == 10) {
                if (ProductOldEdt.getText().toString().isEmpty()) {
                    ProductOldEdt.setError("กรุณากรอกผลผลิตเดิม");
                    ProductOldEdt.requestFocus();
                    return false;
                } else if (HistoryCountTorEdt.getText().toString().isEmpty()) {
                    HistoryCountTorEdt.setError("กรุณากรอกประวัติไว้ต่อได้กี่ปี");
                    HistoryCountTorEdt.requestFocus();
                    return false;
                } else {

                    return true;
                }
            }
            if (Step == 11) {
                if (SoilImprovementHistory.isEmpty()) {
                    alertBase("กรุณาประวัติปรับปรุงดิน");
                    return false;
                }
                if (CuttingHistory.isEmpty()) {
                    alertBase("กรุณาประวัติการตัด");
                    return false;
                }
                if (GeneCane.isEmpty()) {
                    alertBase("กรุณาโรคอ้อย");
                    return false;
                }
                if (Insect.isEmpty()) {
                    alertBase("กรุณาโรคแมลง");
                    return false;
                }
                if (DamagedAreaHistory.isEmpty()) {
                    alertBase("กรุณาประวัติพื้นที่เสียหาย");
                    return false;
                } else {

                    return true;
                }
            } else {
                // Steps 12 to 14 get the same checks on both branches: project choices, a typed
                // suggestion and a photo.
                if (Step == 12) {
                    return validateProjectPlant();
                }
                if (Step == 13) {
                    if (SuggestionEdt.getText().toString().isEmpty()) {
                        SuggestionEdt.setError("กรุณากรอกข้อเสนอแนะ");
                        SuggestionEdt.requestFocus();
                        return false;
                    } else {
                        return true;
                    }
                }
                if (Step == 14) {
                    if (DataImage == null) {
                        alertBase("กรุณาถ่ายภาพแปลงอ้อย");
                        return false;
                    } else {
                        return true;
                    }
                } else {
                    // Steps without rules, and steps 3 or 4 once their field is filled, fall
                    // through to true.
                    return true;
                }
            }
        } else {
            if (Step == 12) {
                return validateProjectPlant();
            }

            if (Step == 13) {
                if (SuggestionEdt.getText().toString().isEmpty()) {
                    SuggestionEdt.setError("กรุณากรอกข้อเสนอแนะ");
                    SuggestionEdt.requestFocus();
                    return false;
                } else {
                    return true;
                }
            }

            if (Step == 14) {
                if (DataImage == null) {
                    alertBase("กรุณาถ่ายภาพแปลงอ้อย");
                    return false;
                } else {
                    return true;
                }
            } else {
                return true;
            }
        }
    }
}

    // Checks the inputs that belong to the current Step of the form
    private boolean validateDummyForm() {

        // Dummy version of the step checks. It uses the same messages but fewer fields, with no
        // step 2, 8 or 9 checks and nothing for steps 12 and 13.
        if (Step == 0) {
            if (mUser.getKeyRef() == null) {
                SpvIdEdt.setError("กรุณากรอกรหัสผู้ดูแลให้ถูกต้อง");
                SpvIdEdt.requestFocus();
                return false;
            }
        }
        if (Step == 1) {
            if (ZoneId.isEmpty()) {
                alertBase("กรุณาเลือกเขต");
                return false;
            }

            if (ProvinceId.isEmpty()) {
                alertBase("กรุณาเลือกจังหวัด");
                return false;
            }

            if (DistrictId.isEmpty()) {
                alertBase("กรุณาเลือกอำเภอ");
                return false;
            }

            if (SubDistrictId.isEmpty()) {
                alertBase("กรุณาเลือกตำบล");
                return false;
            }

            if (VillageId.isEmpty()) {
                alertBase("กรุณาเลือกหมู่บ้าน");
                return false;
            }
        }
        if (Step == 3) {
            if (CaneYearEdt.getText().toString().isEmpty()) {
                alertBase("กรุณาเลือกปีการผลิต");
                return false;
            }
        }
        if (Step == 4) {
            if (mFarmer.getKeyRef() == null) {
                FarmerIdEdt.setError("กรุณากรอกรหัสชาวไร่ให้ถูกต้อง");
                FarmerIdEdt.requestFocus();
                return false;
            }
        }

        // Step 5 for dummies skips self land, water supply, history and nearby plants, whose rows
        // setViewDummy hides.
        if (Step == 5) {
            if (plantStatusId.isEmpty()) {
                alertBase("กรุณาสถานะแปลง");
                return false;
            }
            if (CaneTypeId.isEmpty()) {
                alertBase("กรุณาประเภทอ้อย");
                return false;
            }
            if (NewAreaId.isEmpty()) {
                alertBase("กรุณาประเภทพื้นที่อ้อย");
                return false;
            }
            if (SoilType.isEmpty()) {
                alertBase("กรุณาชนิดดิน");
                return false;
            }
            if (RiskLevelOfTheArea.isEmpty()) {
                alertBase("กรุณาระดับความเสี่ยงพื้นที่");
                return false;
            }
            if (TheEaseOfTransportation.isEmpty()) {
                alertBase("กรุณาความสะดวกของพื้นที่ขนส่ง");
                return false;
            }
            return true;
        }
        // Step 6 for dummies skips the project slots, blasting and wasted space, all hidden by
        // setViewDummy.
        if (Step == 6) {
            if (PlantContract.isEmpty()) {
                alertBase("กรุณากรอกต่อสัญญา");
                return false;
            }
            if (ContractTonEdt.getText().toString().isEmpty()) {
                ContractTonEdt.setError("กรุณากรอกสัญญาตัน");
                ContractTonEdt.requestFocus();
                return false;
            }
            if (ContractRaiEdt.getText().toString().isEmpty()) {
                ContractRaiEdt.setError("กรุณากรอกพื้นที่ต่อสัญญา");
                ContractRaiEdt.requestFocus();
                return false;
            }
            if (subsidy.isEmpty()) {
                alertBase("กรุณาเลือกการรับเงินส่งเสริม");
                return false;
            }
            if (caneDelivery.isEmpty()) {
                alertBase("กรุณาเลือกการส่งอ้อย");
                return false;
            }
            if (AreaGrade.isEmpty()) {
                alertBase("กรุณาเลือกเกรดพื้นที่");
                return false;
            }
            return true;
        }
        if (Step == 7) {
            if (TargetProductByPlantEdt.getText().toString().isEmpty()) {
                TargetProductByPlantEdt.setError("กรุณากรอกเป้าหมาย(ตัน/ไร่)");
                TargetProductByPlantEdt.requestFocus();
                return false;
            }
            if (TargetProductByFarmerEdt.getText().toString().isEmpty()) {
                TargetProductByFarmerEdt.setError("กรุณากรอกเป้าหมาย(ตัน/ไร่)");
                TargetProductByFarmerEdt.requestFocus();
                return false;
            }
            return true;
        }


        // A dummy plot cannot reach steps 10 and 11, because setStepAdd jumps from 7 to 13; these
        // checks match the normal form.
        if (isCaneTypeTor(CaneTypeId)) {
            if (Step == 10) {
                if (ProductOldEdt.getText().toString().isEmpty()) {
                    ProductOldEdt.setError("กรุณากรอกผลผลิตเดิม");
                    ProductOldEdt.requestFocus();
                    return false;
                }
                if (HistoryCountTorEdt.getText().toString().isEmpty()) {
                    HistoryCountTorEdt.setError("กรุณากรอกประวัติไว้ต่อได้กี่ปี");
                    HistoryCountTorEdt.requestFocus();
                    return false;
                }
                return true;
            }
            if (Step == 11) {
                if (SoilImprovementHistory.isEmpty()) {
                    alertBase("กรุณาประวัติปรับปรุงดิน");
                    return false;
                }
                if (CuttingHistory.isEmpty()) {
                    alertBase("กรุณาประวัติการตัด");
                    return false;
                }
                if (GeneCane.isEmpty()) {
                    alertBase("กรุณาโรคอ้อย");
                    return false;
                }
                if (DamagedAreaHistory.isEmpty()) {
                    alertBase("กรุณาประวัติพื้นที่เสียหาย");
                    return false;
                }
                if (Insect.isEmpty()) {
                    alertBase("กรุณาโรคแมลง");
                    return false;
                }
                return true;
            }

            // Step 14 needs a photo for every dummy plot; all other cases return true at the end.
            if (Step == 14) {
                if (DataImage == null) {
                    alertBase("กรุณาถ่ายภาพแปลงอ้อย");
                    return false;
                }
            }
        } else {
            if (Step == 14) {
                if (DataImage == null) {
                    alertBase("กรุณาถ่ายภาพแปลงอ้อย");
                    return false;
                }
            }

        }


        return true;

    }

    /**
     * Step 12 needs at least one project checkbox ticked. Each ticked item then needs its amount,
     * and the injection box needs its radio choice.
     */
    private boolean validateProjectPlant() {
        if (!(IsProNaturalFertilizerCB.isChecked() || IsProDolomiteCB.isChecked()
                || IsProFertilizerRound1CB.isChecked() || IsProFertilizerRound2CB.isChecked()
                || IsProFertilizerRound3CB.isChecked() || IsProWateringCB.isChecked()
                || IsProFoliarFertilizerCB.isChecked() || IsProInjectableContraceptiveCB.isChecked())) {
            alertBase("กรุณาเลือกอย่างน้อย 1 รายการ");
            return false;
        }


        if (IsProNaturalFertilizerCB.isChecked()) {
            if (AmountProNaturalFertilizerEdt.getText().toString().isEmpty()) {
                AmountProNaturalFertilizerEdt.setError("กรุณากรอกจำนวน");
                AmountProNaturalFertilizerEdt.requestFocus();
                return false;
            }
        }

        if (IsProDolomiteCB.isChecked()) {
            if (AmountProDolomiteEdt.getText().toString().isEmpty()) {
                AmountProDolomiteEdt.setError("กรุณากรอกจำนวน");
                AmountProDolomiteEdt.requestFocus();
                return false;
            }
        }

        if (IsProFertilizerRound1CB.isChecked()) {
            if (AmountProFertilizerRound1Edt.getText().toString().isEmpty()) {
                AmountProFertilizerRound1Edt.setError("กรุณากรอกจำนวน");
                AmountProFertilizerRound1Edt.requestFocus();
                return false;
            }
        }

        if (IsProFertilizerRound2CB.isChecked()) {
            if (AmountProFertilizerRound2Edt.getText().toString().isEmpty()) {
                AmountProFertilizerRound2Edt.setError("กรุณากรอกจำนวน");
                AmountProFertilizerRound2Edt.requestFocus();
                return false;
            }
        }

        if (IsProFertilizerRound3CB.isChecked()) {
            if (AmountProFertilizerRound3Edt.getText().toString().isEmpty()) {
                AmountProFertilizerRound3Edt.setError("กรุณากรอกจำนวน");
                AmountProFertilizerRound3Edt.requestFocus();
                return false;
            }
        }

        if (IsProWateringCB.isChecked()) {
            if (AmountProWateringEdt.getText().toString().isEmpty()) {
                AmountProWateringEdt.setError("กรุณากรอกจำนวนครั้ง");
                AmountProWateringEdt.requestFocus();
                return false;
            }
        }

        if (IsProFoliarFertilizerCB.isChecked()) {
            if (AmountProFoliarFertilizerEdt.getText().toString().isEmpty()) {
                AmountProFoliarFertilizerEdt.setError("กรุณากรอกจำนวนครั้ง");
                AmountProFoliarFertilizerEdt.requestFocus();
                return false;
            }
        }

        if (IsProInjectableContraceptiveCB.isChecked()) {
            if (ProInjectableContraceptive.isEmpty()) {
                alertBase("กรุณาระบุการฉีด");
                return false;
            }
        }


        return true;

    }


    /**
     * Period-1 completeness check, used at step 15 for planted plots. It shows no message itself,
     * so Next reports one general alert when it fails.
     */
    private boolean validateFormChance1() {


        if(PlantDate.isEmpty()){

            return false;
        }

        if(GerminationPercent1.isEmpty()){

            return false;
        }

        if(Groove.isEmpty()){

            return false;
        }

        if(GrooveType.isEmpty()){

            return false;
        }

        if(RipperMode.isEmpty()){

            return false;
        }

        if(GreenManure.isEmpty()){

            return false;
        }


        if(SeedCode.isEmpty()){

            return false;
        }

        if(SoilMoisture.isEmpty()){

            return false;
        }

        if(Watering.isEmpty()){

            return false;
        }

        if(PreservationLeaf.isEmpty()){

            return false;
        }


        if(FoliarFertilizer.isEmpty()){

            return false;
        }


        if(InjectableContraceptive.isEmpty()){

            return false;
        }


        // The weeding answers form a tree: weed "1" needs a weeding answer, weeding "1" needs a
        // method, weeding "0" needs reasons, method "1" needs tools and method "2" needs
        // chemicals.
        if(Weed.isEmpty()){

            return false;
        }
        if(weeding.isEmpty() && Weed.equals("1")){

            return false;
        }
        if(weedingMethod.isEmpty() && Weed.equals("1") && weeding.equals("1")){

            return false;
        }
        if(reasonsNoWeeding.isEmpty() && Weed.equals("1") && weeding.equals("0")){

            return false;
        }
        if(weedingTools.isEmpty() && Weed.equals("1") && weeding.equals("1") && weedingMethod.equals("1")){

            return false;
        }
        if(weedingChemical.isEmpty() && Weed.equals("1") && weeding.equals("1") && weedingMethod.equals("2")){

            return false;
        }

        // Fertilizer mode "0" skips type, formula, amount and date.
        if(FertilizerMode.isEmpty()){

            return false;
        }

        if(fertilizerType.isEmpty() && !FertilizerMode.equals("0")){

            return false;
        }

        if(FertilizerRound1.isEmpty() && !FertilizerMode.equals("0")){

            return false;
        }

        if(AmountFertilizerRound1Edt.getText().toString().isEmpty() && !FertilizerMode.equals("0")){

            return false;
        }

        if(FertilizerRoundDate.isEmpty() && !FertilizerMode.equals("0")){

            return false;
        }



        // Natural fertilizer "00" skips amount and date. Only the exact single "00" does this,
        // since other selections are stored as "id|id|".
        if(NaturalFertilizer.isEmpty()){

            return false;
        }


        if(AmountNaturalFertilizerEdt.getText().toString().isEmpty() && !NaturalFertilizer.equals("00")){

            return false;
        }

        if(NaturalFertilizerDate.isEmpty() && !NaturalFertilizer.equals("00")){

            return false;
        }


        // Dolomite "2" skips amount and date, matching the rows setLayoutDolomite hides.
        if(Dolomite.isEmpty()){

            return false;
        }

        if(AmountDolomiteEdt.getText().toString().isEmpty() && !Dolomite.equals("2")){

            return false;
        }

        if(DolomiteDate.isEmpty() && !Dolomite.equals("2")){

            return false;
        }


        if(AmountWateringEdt.getText().toString().isEmpty()){

            return false;
        }
        if(AmountFoliarFertilizerEdt.getText().toString().isEmpty()){

            return false;
        }


        if(EvaluationTonPerRaiEdt.getText().toString().isEmpty()){

            return false;
        }
        if(EvaluationTotalTonEdt.getText().toString().isEmpty()){

            return false;
        }
        // The percent is parsed as a number here, so it must come from the percent list. A value
        // above zero also needs a reason, while "0" needs none.
        if(WastedSpacePercentP1.isEmpty()){

            return false;
        }
        if(wastedSpaceReason.isEmpty() && Double.parseDouble(WastedSpacePercentP1) > 0){

            return false;
        }
        if(CuttingType.isEmpty()){

            return false;
        }
        // Repair id "0" skips the status, both dates and the repair evaluation.
        if(repairingCane.isEmpty()){

            return false;
        }
        if(repairingCaneStatus.isEmpty() && !repairingCane.equals("0")){

            return false;
        }
        if(repairingCaneNotifyDate.isEmpty() && !repairingCane.equals("0")){

            return false;
        }
        if(repairingCaneEndDate.isEmpty() && !repairingCane.equals("0")){

            return false;
        }

        if(evaluationTonPerRaiRepairingEdt.getText().toString().isEmpty() && !repairingCane.equals("0")){

            return false;
        }
        // A photo is required again here, independently of the step-14 check.
        if(DataImage == null){

            return false;
        }



        return true;
    }

    /**
     * Single-choice zone picker. Labels show "[code] name"; the stored zone is preselected, or row
     * 0 when nothing matches.
     */
    private void ShowDialogZone() {
        final String[] Code = new String[mZoneList.size()];
        final String[] Name = new String[mZoneList.size()];
        int check = 0;
        for (int i = 0; i < mZoneList.size(); i++) {
            Code[i] = mZoneList.get(i).getMasterId();
            Name[i] = "[" + Code[i] + "] " + mZoneList.get(i).getMasterName();

            if (Code[i].equals(ZoneId)) {
                check = i;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setSingleChoiceItems(Name, check, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Stores the id while the box shows the bracketed label. setDataOld shows only the
                // plain name for the same zone.
                ZoneId = Code[which];

                ZoneEdt.setText(Name[which]);

                dialog.dismiss();
            }
        });
        builder.show();
    }


    /**
     * Province picker over the address table; a new province invalidates every level below it.
     */
    private void ShowDialogProvince() {
        ArrayList<ModelAddress> list = functionAddress.getModelProvinceList();

        final String[] Code = new String[list.size()];
        final String[] Name = new String[list.size()];
        int check = 0;
        for (int i = 0; i < list.size(); i++) {
            Code[i] = list.get(i).getProvinceId();
            Name[i] = list.get(i).getProvinceName();

            if (Code[i].equals(ProvinceId)) {
                check = i;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setSingleChoiceItems(Name, check, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Clears district, subdistrict and village, so a village from another province
                // cannot be saved with the new province.
                DistrictId = "";
                SubDistrictId = "";
                VillageId = "";

                DistrictEdt.setText("");
                SubDistrictEdt.setText("");
                VillageEdt.setText("");


                ProvinceId = Code[which];

                ProvinceEdt.setText(Name[which]);

                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * District picker filtered by the chosen province; without a province it only shows an alert.
     */
    private void ShowDialogDistrict() {

        if (ProvinceId.isEmpty()) {
            alertBase("กรุณาเลือกจังหวัดก่อน");
        } else {

            ArrayList<ModelAddress> list = functionAddress.getModelDistrictList(ProvinceId);

            final String[] Code = new String[list.size()];
            final String[] Name = new String[list.size()];
            int check = 0;
            for (int i = 0; i < list.size(); i++) {
                Code[i] = list.get(i).getDistrictId();
                Name[i] = list.get(i).getDistrictName();

                if (Code[i].equals(DistrictId)) {
                    check = i;
                }
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setSingleChoiceItems(Name, check, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // Clears the two lower levels, for the same reason as the province picker.
                    SubDistrictId = "";
                    VillageId = "";

                    SubDistrictEdt.setText("");
                    VillageEdt.setText("");


                    DistrictId = Code[which];

                    DistrictEdt.setText(Name[which]);

                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }

    /**
     * Subdistrict picker filtered by district; a new choice clears the village.
     */
    private void ShowDialogSubDistrict() {

        if (DistrictId.isEmpty()) {
            alertBase("กรุณาเลือกอำเภอ");
        } else {

            ArrayList<ModelAddress> list = functionAddress.getModelSubDistrictList(DistrictId);

            final String[] Code = new String[list.size()];
            final String[] Name = new String[list.size()];
            int check = 0;
            for (int i = 0; i < list.size(); i++) {
                Code[i] = list.get(i).getSubDistrictId();
                Name[i] = list.get(i).getSubDistrictName();

                if (Code[i].equals(SubDistrictId)) {
                    check = i;
                }
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setSingleChoiceItems(Name, check, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {


                    VillageId = "";
                    VillageEdt.setText("");


                    SubDistrictId = Code[which];

                    SubDistrictEdt.setText(Name[which]);

                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }


    /**
     * Village picker filtered by subdistrict. This is the last level, so nothing below needs
     * clearing.
     */
    private void ShowDialogVillage() {

        if (SubDistrictId.isEmpty()) {
            alertBase("กรุณาเลือกตำบลก่อน");
        } else {

            ArrayList<ModelAddress> list = functionAddress.getModelVillageList(SubDistrictId);

            final String[] Code = new String[list.size()];
            final String[] Name = new String[list.size()];
            int check = 0;
            for (int i = 0; i < list.size(); i++) {
                Code[i] = list.get(i).getVillageId();
                Name[i] = list.get(i).getVillageName();

                if (Code[i].equals(VillageId)) {
                    check = i;
                }
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setSingleChoiceItems(Name, check, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {


                    VillageId = Code[which];

                    VillageEdt.setText(Name[which]);

                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }


    /**
     * Cane year picker over the list from database(). It stores both id and name, because Save
     * writes both.
     */
    private void ShowDialogCaneYear() {
        final String[] Code = new String[mCaneYearList.size()];
        final String[] Name = new String[mCaneYearList.size()];
        int check = 0;
        for (int i = 0; i < mCaneYearList.size(); i++) {
            Code[i] = mCaneYearList.get(i).getMasterId();
            Name[i] = mCaneYearList.get(i).getMasterName();

            if (Code[i].equals(CaneYearId)) {
                check = i;
            }
        }


        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setSingleChoiceItems(Name, check, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                CaneYearId = Code[which];
                CaneYearName = Name[which];
                CaneYearEdt.setText(Name[which]);


                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Cane type picker. Storing a type also sets NewAreaId to "N" and applies the fixed targets
     * through setTargetProduct.
     */
    private void ShowDialogCaneType() {
        final String[] Code = new String[mCaneTypeList.size()];
        final String[] Name = new String[mCaneTypeList.size()];
        int check = 0;
        for (int i = 0; i < mCaneTypeList.size(); i++) {
            Code[i] = mCaneTypeList.get(i).getMasterId();
            Name[i] = mCaneTypeList.get(i).getMasterName();

            if (Code[i].equals(CaneTypeId)) {
                check = i;
            }
        }


        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setSingleChoiceItems(Name, check, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                CaneTypeId = Code[which];
                CaneTypeName = Name[which];
                CaneTypeEdt.setText(Name[which]);
                NewAreaId = "N";
                setTargetProduct();


                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Plant status picker over the list loaded with key "plantStatus"; it stores id and name.
     */
    private void ShowDialogPlantStatus() {
        final String[] Code = new String[mPlantStatusList.size()];
        final String[] Name = new String[mPlantStatusList.size()];
        int check = 0;
        for (int i = 0; i < mPlantStatusList.size(); i++) {
            Code[i] = mPlantStatusList.get(i).getMasterId();
            Name[i] = mPlantStatusList.get(i).getMasterName();

            if (Code[i].equals(plantStatusId)) {
                check = i;
            }
        }


        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setSingleChoiceItems(Name, check, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                plantStatusId = Code[which];
                plantStatusName = Name[which];
                plantStatusEdt.setText(Name[which]);


                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Self land picker that stores a single id.
     */
    private void ShowDialogSelfLand() {
        final String[] Code = new String[mSelfLandList.size()];
        final String[] Name = new String[mSelfLandList.size()];
        int check = 0;
        for (int i = 0; i < mSelfLandList.size(); i++) {
            Code[i] = mSelfLandList.get(i).getMasterId();
            Name[i] = mSelfLandList.get(i).getMasterName();

            if (Code[i].equals(SelfLand)) {
                check = i;
            }
        }


        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setSingleChoiceItems(Name, check, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                SelfLand = Code[which];
                SelfLandEdt.setText(Name[which]);


                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Water supply multi picker. Stored ids preselect their rows, and the chosen ids are rebuilt
     * in list order as "id|id|", with names as "name,name,".
     */
    private void ShowDialogWaterSupply() {
        final boolean[] Select = new boolean[mWaterSupplyList.size()];
        String[] WaterSupplySplit = WaterSupply.split("\\|");
        final String[] Code = new String[mWaterSupplyList.size()];
        final String[] Name = new String[mWaterSupplyList.size()];
        for (int i = 0; i < mWaterSupplyList.size(); i++) {
            Code[i] = mWaterSupplyList.get(i).getMasterId();
            Name[i] = mWaterSupplyList.get(i).getMasterName();


            if (CheckSelect(Code[i], WaterSupplySplit)) {
                Select[i] = true;
            } else {
                Select[i] = false;
            }

        }


        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMultiChoiceItems(Name, Select, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                // Only the local Select array changes while the dialog is open; WaterSupply is
                // rebuilt only when the positive button is pressed.
                Select[which] = isChecked;
            }
        }).setPositiveButton("เลือก", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                WaterSupply = "";

                //ค่าที่เป็น ไม่มี ให้สร้างตัวแปลเก็บไว้ เพราะ หากไม่มี จะต้องเคลียข้อมูลทั้งหมด และ ไม่สามารถเลือกอย่างอื่นได้

                String WaterSupplyNo = "";
                String NameNo = "";
                String WaterSupplyNew = "";
                boolean SelectNo = false;

                for (int i = 0; i < Select.length; i++) {
                    if (Select[i]) {
                        WaterSupply += Code[i] + "|";
                        WaterSupplyNew += Name[i] + ",";
                        // The entry whose name equals the compared label is exclusive. If it is
                        // among the choices, only its id and name are kept and the user is
                        // alerted; choosing it with two others stores just its id.
                        if (Name[i].equals("ไม่มี")) {
                            WaterSupplyNo = Code[i];
                            NameNo = Name[i];
                            SelectNo = true;
                        }
                    }
                }

                if (SelectNo) {
                    WaterSupply = WaterSupplyNo;
                    WaterSupplyNew = NameNo;
                    alertBase("หากระบุว่า ไม่มี จะไม่สามารถเลือกอย่างอื่นได้");
                }

                WaterSupplyEdt.setText(WaterSupplyNew);
            }
        });
        builder.show();
    }

    /**
     * Soil type picker that stores a single id.
     */
    private void ShowDialogSoilType() {
        final String[] Code = new String[msoilTypeList.size()];
        final String[] Name = new String[msoilTypeList.size()];
        int check = 0;
        for (int i = 0; i < msoilTypeList.size(); i++) {
            Code[i] = msoilTypeList.get(i).getMasterId();
            Name[i] = msoilTypeList.get(i).getMasterName();

            if (Code[i].equals(SoilType)) {
                check = i;
            }
        }


        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setSingleChoiceItems(Name, check, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                SoilType = Code[which];
                SoilTypeEdt.setText(Name[which]);


                dialog.dismiss();
            }
        });
        builder.show();
    }


    /**
     * Contract picker, using the same single-choice pattern.
     */
    private void ShowDialogPlantContract() {
        final String[] Code = new String[mPlantContractList.size()];
        final String[] Name = new String[mPlantContractList.size()];

        int index = 0;
        for (int i = 0; i < mPlantContractList.size(); i++) {
            Code[i] = mPlantContractList.get(i).getMasterId();
            Name[i] = mPlantContractList.get(i).getMasterName();

            if (Code[i].equals(PlantContract)) {
                index = i;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(Name, index, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PlantContract = Code[which];
                PlantContractEdt.setText(Name[which]);
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Project slot 1 builds its choices from mJoinProjectList minus ids already chosen in any of
     * the ten slots, so a project other than "00" can sit in only one slot.
     */
    private void showDialogJoinProject1() {

        ArrayList<ModelMasterNormal> mItemJoinList = new ArrayList<>();

        for (ModelMasterNormal mModel : mJoinProjectList) {
            if (hasSelectJoinProject(mModel.getMasterId())) {
            } else {
                mItemJoinList.add(mModel);
            }
        }

        final String[] Code = new String[mItemJoinList.size()];
        final String[] Name = new String[mItemJoinList.size()];
        int index = 0;

        for (int i = 0; i < mItemJoinList.size(); i++) {
            Code[i] = mItemJoinList.get(i).getMasterId();
            Name[i] = mItemJoinList.get(i).getMasterName();

            // The slot's own id is filtered out too, so a slot holding a project other than "00"
            // opens with row 0 selected instead of its own entry.
            if (mItemJoinList.get(i).getMasterId().equals(JoinProject1)) {
                index = i;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(Name, index, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                JoinProject1 = Code[which];
                JoinProject1Edt.setText(Name[which]);
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Slot 2 uses the same filtering and preselection as slot 1; only the field and box it writes
     * differ.
     */
    private void showDialogJoinProject2() {
        ArrayList<ModelMasterNormal> mItemJoinList = new ArrayList<>();

        for (ModelMasterNormal mModel : mJoinProjectList) {
            if (hasSelectJoinProject(mModel.getMasterId())) {
            } else {
                mItemJoinList.add(mModel);
            }
        }

        final String[] Code = new String[mItemJoinList.size()];
        final String[] Name = new String[mItemJoinList.size()];
        int index = 0;

        for (int i = 0; i < mItemJoinList.size(); i++) {
            Code[i] = mItemJoinList.get(i).getMasterId();
            Name[i] = mItemJoinList.get(i).getMasterName();

            if (mItemJoinList.get(i).getMasterId().equals(JoinProject2)) {
                index = i;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(Name, index, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                JoinProject2 = Code[which];
                JoinProject2Edt.setText(Name[which]);
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Slot 3 uses the same filtering as slot 1, writing JoinProject3.
     */
    private void showDialogJoinProject3() {
        ArrayList<ModelMasterNormal> mItemJoinList = new ArrayList<>();

        for (ModelMasterNormal mModel : mJoinProjectList) {
            if (hasSelectJoinProject(mModel.getMasterId())) {
            } else {
                mItemJoinList.add(mModel);
            }
        }

        final String[] Code = new String[mItemJoinList.size()];
        final String[] Name = new String[mItemJoinList.size()];
        int index = 0;

        for (int i = 0; i < mItemJoinList.size(); i++) {
            Code[i] = mItemJoinList.get(i).getMasterId();
            Name[i] = mItemJoinList.get(i).getMasterName();

            if (mItemJoinList.get(i).getMasterId().equals(JoinProject3)) {
                index = i;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(Name, index, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                JoinProject3 = Code[which];
                JoinProject3Edt.setText(Name[which]);
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Slots 4 to 10 repeat the slot 1 pattern, each writing its own joinProject field and box.
     */
    private void showDialogJoinProject4() {
        ArrayList<ModelMasterNormal> mItemJoinList = new ArrayList<>();

        for (ModelMasterNormal mModel : mJoinProjectList) {
            if (hasSelectJoinProject(mModel.getMasterId())) {
            } else {
                mItemJoinList.add(mModel);
            }
        }

        final String[] Code = new String[mItemJoinList.size()];
        final String[] Name = new String[mItemJoinList.size()];
        int index = 0;

        for (int i = 0; i < mItemJoinList.size(); i++) {
            Code[i] = mItemJoinList.get(i).getMasterId();
            Name[i] = mItemJoinList.get(i).getMasterName();

            if (mItemJoinList.get(i).getMasterId().equals(joinProject4)) {
                index = i;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(Name, index, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                joinProject4 = Code[which];
                joinProject4Edt.setText(Name[which]);
                dialog.dismiss();
            }
        });
        builder.show();
    }

    private void showDialogJoinProject5() {
        ArrayList<ModelMasterNormal> mItemJoinList = new ArrayList<>();

        for (ModelMasterNormal mModel : mJoinProjectList) {
            if (hasSelectJoinProject(mModel.getMasterId())) {
            } else {
                mItemJoinList.add(mModel);
            }
        }

        final String[] Code = new String[mItemJoinList.size()];
        final String[] Name = new String[mItemJoinList.size()];
        int index = 0;

        for (int i = 0; i < mItemJoinList.size(); i++) {
            Code[i] = mItemJoinList.get(i).getMasterId();
            Name[i] = mItemJoinList.get(i).getMasterName();

            if (mItemJoinList.get(i).getMasterId().equals(joinProject5)) {
                index = i;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(Name, index, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                joinProject5 = Code[which];
                joinProject5Edt.setText(Name[which]);
                dialog.dismiss();
            }
        });
        builder.show();
    }

    private void showDialogJoinProject6() {
        ArrayList<ModelMasterNormal> mItemJoinList = new ArrayList<>();

        for (ModelMasterNormal mModel : mJoinProjectList) {
            if (hasSelectJoinProject(mModel.getMasterId())) {
            } else {
                mItemJoinList.add(mModel);
            }
        }

        final String[] Code = new String[mItemJoinList.size()];
        final String[] Name = new String[mItemJoinList.size()];
        int index = 0;

        for (int i = 0; i < mItemJoinList.size(); i++) {
            Code[i] = mItemJoinList.get(i).getMasterId();
            Name[i] = mItemJoinList.get(i).getMasterName();

            if (mItemJoinList.get(i).getMasterId().equals(joinProject6)) {
                index = i;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(Name, index, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                joinProject6 = Code[which];
                joinProject6Edt.setText(Name[which]);
                dialog.dismiss();
            }
        });
        builder.show();
    }

    private void showDialogJoinProject7() {
        ArrayList<ModelMasterNormal> mItemJoinList = new ArrayList<>();

        for (ModelMasterNormal mModel : mJoinProjectList) {
            if (hasSelectJoinProject(mModel.getMasterId())) {
            } else {
                mItemJoinList.add(mModel);
            }
        }

        final String[] Code = new String[mItemJoinList.size()];
        final String[] Name = new String[mItemJoinList.size()];
        int index = 0;

        for (int i = 0; i < mItemJoinList.size(); i++) {
            Code[i] = mItemJoinList.get(i).getMasterId();
            Name[i] = mItemJoinList.get(i).getMasterName();

            if (mItemJoinList.get(i).getMasterId().equals(joinProject7)) {
                index = i;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(Name, index, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                joinProject7 = Code[which];
                joinProject7Edt.setText(Name[which]);
                dialog.dismiss();
            }
        });
        builder.show();
    }

    private void showDialogJoinProject8() {
        ArrayList<ModelMasterNormal> mItemJoinList = new ArrayList<>();

        for (ModelMasterNormal mModel : mJoinProjectList) {
            if (hasSelectJoinProject(mModel.getMasterId())) {
            } else {
                mItemJoinList.add(mModel);
            }
        }

        final String[] Code = new String[mItemJoinList.size()];
        final String[] Name = new String[mItemJoinList.size()];
        int index = 0;

        for (int i = 0; i < mItemJoinList.size(); i++) {
            Code[i] = mItemJoinList.get(i).getMasterId();
            Name[i] = mItemJoinList.get(i).getMasterName();

            if (mItemJoinList.get(i).getMasterId().equals(joinProject8)) {
                index = i;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(Name, index, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                joinProject8 = Code[which];
                joinProject8Edt.setText(Name[which]);
                dialog.dismiss();
            }
        });
        builder.show();
    }

    private void showDialogJoinProject9() {
        ArrayList<ModelMasterNormal> mItemJoinList = new ArrayList<>();

        for (ModelMasterNormal mModel : mJoinProjectList) {
            if (hasSelectJoinProject(mModel.getMasterId())) {
            } else {
                mItemJoinList.add(mModel);
            }
        }

        final String[] Code = new String[mItemJoinList.size()];
        final String[] Name = new String[mItemJoinList.size()];
        int index = 0;

        for (int i = 0; i < mItemJoinList.size(); i++) {
            Code[i] = mItemJoinList.get(i).getMasterId();
            Name[i] = mItemJoinList.get(i).getMasterName();

            if (mItemJoinList.get(i).getMasterId().equals(joinProject9)) {
                index = i;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(Name, index, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                joinProject9 = Code[which];
                joinProject9Edt.setText(Name[which]);
                dialog.dismiss();
            }
        });
        builder.show();
    }

    private void showDialogJoinProject10() {
        ArrayList<ModelMasterNormal> mItemJoinList = new ArrayList<>();

        for (ModelMasterNormal mModel : mJoinProjectList) {
            if (hasSelectJoinProject(mModel.getMasterId())) {
            } else {
                mItemJoinList.add(mModel);
            }
        }

        final String[] Code = new String[mItemJoinList.size()];
        final String[] Name = new String[mItemJoinList.size()];
        int index = 0;

        for (int i = 0; i < mItemJoinList.size(); i++) {
            Code[i] = mItemJoinList.get(i).getMasterId();
            Name[i] = mItemJoinList.get(i).getMasterName();

            if (mItemJoinList.get(i).getMasterId().equals(joinProject10)) {
                index = i;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(Name, index, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                joinProject10 = Code[which];
                joinProject10Edt.setText(Name[which]);
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Returns true when id is already chosen in any of the ten slots, checked from slot 1 to slot
     * 10.
     */
    private boolean hasSelectJoinProject(String id) {
        // "00" can be chosen in any number of slots
        if (id.equals("00")) {
            return false;
        }

        if (JoinProject1.equals(id)) {
            return true;
        } else if (JoinProject2.equals(id)) {
            return true;
        } else if (JoinProject3.equals(id)) {
            return true;
        } else if (joinProject4.equals(id)) {
            return true;
        } else if (joinProject5.equals(id)) {
            return true;
        } else if (joinProject6.equals(id)) {
            return true;
        } else if (joinProject7.equals(id)) {
            return true;
        } else if (joinProject8.equals(id)) {
            return true;
        } else if (joinProject9.equals(id)) {
            return true;
        } else if (joinProject10.equals(id)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Area grade picker that stores a single id.
     */
    private void ShowDialogAreaGrade() {
        final String[] Code = new String[mAreaGradeList.size()];
        final String[] Name = new String[mAreaGradeList.size()];

        int index = 0;
        for (int i = 0; i < mAreaGradeList.size(); i++) {
            Code[i] = mAreaGradeList.get(i).getMasterId();
            Name[i] = mAreaGradeList.get(i).getMasterName();

            if (Code[i].equals(AreaGrade)) {
                index = i;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(Name, index, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AreaGrade = Code[which];
                AreaGradeEdt.setText(Name[which]);
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Blast-by picker, reachable only while its row is shown, which means after blasting was
     * chosen.
     */
    private void ShowDialogHardSoilBlastBy() {
        final String[] Code = new String[mHardSoilBlastByList.size()];
        final String[] Name = new String[mHardSoilBlastByList.size()];

        int index = 0;

        for (int i = 0; i < mHardSoilBlastByList.size(); i++) {
            Code[i] = mHardSoilBlastByList.get(i).getMasterId();
            Name[i] = mHardSoilBlastByList.get(i).getMasterName();

            if (Code[i].equals(hardSoilBlastBy)) {
                index = i;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(Name, index, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                hardSoilBlastBy = Code[which];
                hardSoilBlastByEdt.setText(Name[which]);
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Subsidy picker that stores a single id.
     */
    private void ShowDialogSubsidy() {
        final String[] Code = new String[mSubsidyList.size()];
        final String[] Name = new String[mSubsidyList.size()];

        int index = 0;

        for (int i = 0; i < mSubsidyList.size(); i++) {
            Code[i] = mSubsidyList.get(i).getMasterId();
            Name[i] = mSubsidyList.get(i).getMasterName();

            if (Code[i].equals(subsidy)) {
                index = i;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(Name, index, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                subsidy = Code[which];
                subsidyEdt.setText(Name[which]);
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Cane delivery picker that stores a single id.
     */
    private void ShowDialogCaneDelivery() {
        final String[] Code = new String[mCaneDeliveryList.size()];
        final String[] Name = new String[mCaneDeliveryList.size()];

        int index = 0;

        for (int i = 0; i < mCaneDeliveryList.size(); i++) {
            Code[i] = mCaneDeliveryList.get(i).getMasterId();
            Name[i] = mCaneDeliveryList.get(i).getMasterName();

            if (Code[i].equals(caneDelivery)) {
                index = i;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(Name, index, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                caneDelivery = Code[which];
                caneDeliveryEdt.setText(Name[which]);
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Slope picker that stores a single id.
     */
    private void ShowDialogSlope() {
        final String[] Code = new String[mSlopeList.size()];
        final String[] Name = new String[mSlopeList.size()];

        int index = 0;

        for (int i = 0; i < mSlopeList.size(); i++) {
            Code[i] = mSlopeList.get(i).getMasterId();
            Name[i] = mSlopeList.get(i).getMasterName();

            if (Code[i].equals(Slope)) {
                index = i;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(Name, index, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Slope = Code[which];
                SlopeEdt.setText(Name[which]);
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Plot wasted-space multi picker. It has the same rebuild and exclusive-entry rule as the
     * water supply picker.
     */
    private void ShowDialogWastedSpace(){
        boolean[] Select = new boolean[mWastedSpaceList.size()];

        final String[] temp = WastedSpace.split("\\|");

        final String[] Code = new String[mWastedSpaceList.size()];
        final String[] Name = new String[mWastedSpaceList.size()];
        for (int i = 0;i < mWastedSpaceList.size();i ++){
            Code[i] = mWastedSpaceList.get(i).getMasterId();
            Name[i] = mWastedSpaceList.get(i).getMasterName();

            if(CheckSelect(Code[i],temp)){
                Select[i] = true;
            }
            else{
                Select[i] = false;
            }
        }

        android.support.v7.app.AlertDialog.Builder mb = new android.support.v7.app.AlertDialog.Builder(this);
        mb.setMultiChoiceItems(Name, Select, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                Select[which] = isChecked;
            }
        });

        mb.setPositiveButton("เลือก", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                WastedSpace = "";
                String Text = "";

                String TempCode = "";
                String TempText = "";
                boolean Selected = false;
                for (int i =0; i < Select.length;i++){
                    if(Select[i]) {
                        WastedSpace = WastedSpace + Code[i] + "|";
                        Text += Name[i] + ",";

                        if (Name[i].equals("ไม่มี")){
                            TempCode = Code[i];
                            TempText = Name[i];
                            Selected = true;
                        }
                    }
                }
                if(Selected){
                    WastedSpace = TempCode;
                    Text = TempText;
                    alertBase("หากระบุว่า ไม่มี จะไม่สามารถเลือกอย่างอื่นได้");
                }
                WastedSpaceEdt.setText(Text);

            }
        });
        mb.show();
    }
    /**
     * History picker over mNearbyPlantsList; the stored id is preselected.
     */
    private void ShowDialogHistoryPlant(){
        final String[] Code = new String[mNearbyPlantsList.size()];
        final String[] Name = new String[mNearbyPlantsList.size()];
        int Select = 0;
        for (int i = 0;i < mNearbyPlantsList.size();i ++){
            Code[i] = mNearbyPlantsList.get(i).getMasterId();
            Name[i] = mNearbyPlantsList.get(i).getMasterName();
            if(Code[i].equals(HistoryPlant)){
                Select = i ;
            }
        }

        android.support.v7.app.AlertDialog.Builder mb = new android.support.v7.app.AlertDialog.Builder(this);
        mb.setSingleChoiceItems(Name,Select, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                HistoryPlant = Code[which];
                HistoryPlantEdt.setText(Name[which]);
                dialog.dismiss();
            }
        });


        mb.show();
    }
    /**
     * Nearby plants multi picker with no exclusive entry: every chosen id is kept as "id|".
     */
    private void ShowDialogNearbyPlants(){
        boolean[] Select = new boolean[mNearbyPlantsList.size()];

        final String[] temp = NearbyPlants.split("\\|");

        final String[] Code = new String[mNearbyPlantsList.size()];
        final String[] Name = new String[mNearbyPlantsList.size()];
        for (int i = 0;i < mNearbyPlantsList.size();i ++){
            Code[i] = mNearbyPlantsList.get(i).getMasterId();
            Name[i] = mNearbyPlantsList.get(i).getMasterName();

            if(CheckSelect(Code[i],temp)){
                Select[i] = true;
            }
            else{
                Select[i] = false;
            }
        }

        android.support.v7.app.AlertDialog.Builder mb = new android.support.v7.app.AlertDialog.Builder(this);
        mb.setMultiChoiceItems(Name, Select, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                Select[which] = isChecked;
            }
        });

        mb.setPositiveButton("เลือก", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                NearbyPlants = "";
                String Text = "";
                for (int i =0; i < Select.length;i++){
                    if(Select[i]) {
                        NearbyPlants = NearbyPlants + Code[i] + "|";
                        Text += Name[i] + ",";
                    }
                }
                NearbyPlantsEdt.setText(Text);

            }
        });
        mb.show();
    }
    /**
     * Linear scan that returns true when Code equals any token exactly. For example, "1" matches
     * ["1","10"] but not ["10"], which is why stored strings are split instead of searched with
     * contains.
     */
    private boolean CheckSelect(String Code,String[] mList){
        boolean result = false;
        for (int i = 0 ; i < mList.length;i++){
            if(Code.equals(mList[i])){
                result = true;
            }
        }
        return result;
    }
    /**
     * Risk level picker that stores a single id.
     */
    private void ShowDialogRiskLevelOfTheArea(){
        final String[] Code = new String[mRiskLevelOfTheAreaList.size()];
        final String[] Name = new String[mRiskLevelOfTheAreaList.size()];
        int Select = 0;
        for (int i = 0;i < mRiskLevelOfTheAreaList.size();i ++){
            Code[i] = mRiskLevelOfTheAreaList.get(i).getMasterId();
            Name[i] = mRiskLevelOfTheAreaList.get(i).getMasterName();
            if(Code[i].equals(RiskLevelOfTheArea)){
                Select = i ;
            }
        }

        android.support.v7.app.AlertDialog.Builder mb = new android.support.v7.app.AlertDialog.Builder(this);
        mb.setSingleChoiceItems(Name,Select, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                RiskLevelOfTheArea = Code[which];
                RiskLevelOfTheAreaEdt.setText(Name[which]);
                dialog.dismiss();
            }
        });


        mb.show();
    }
    /**
     * Soil improvement multi picker with no exclusive entry.
     */
    private void ShowDialogSoilImprovementHistory(){
        boolean[] Select = new boolean[mSoilImprovementHistoryList.size()];

        final String[] temp = SoilImprovementHistory.split("\\|");

        final String[] Code = new String[mSoilImprovementHistoryList.size()];
        final String[] Name = new String[mSoilImprovementHistoryList.size()];
        for (int i = 0;i < mSoilImprovementHistoryList.size();i ++){
            Code[i] = mSoilImprovementHistoryList.get(i).getMasterId();
            Name[i] = mSoilImprovementHistoryList.get(i).getMasterName();

            if(CheckSelect(Code[i],temp)){
                Select[i] = true;
            }
            else{
                Select[i] = false;
            }
        }

        android.support.v7.app.AlertDialog.Builder mb = new android.support.v7.app.AlertDialog.Builder(this);
        mb.setMultiChoiceItems(Name, Select, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                Select[which] = isChecked;
            }
        });

        mb.setPositiveButton("เลือก", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SoilImprovementHistory = "";
                String Text = "";
                for (int i =0; i < Select.length;i++){
                    if(Select[i]) {
                        SoilImprovementHistory = SoilImprovementHistory + Code[i] + "|";
                        Text += Name[i] + ",";
                    }
                }
                SoilImprovementHistoryEdt.setText(Text);

            }
        });
        mb.show();
    }
    /**
     * Cutting history picker that stores a single id.
     */
    private void ShowDialogCuttingHistory(){
        final String[] Code = new String[mCuttingHistoryList.size()];
        final String[] Name = new String[mCuttingHistoryList.size()];
        int Select = 0;
        for (int i = 0;i < mCuttingHistoryList.size();i ++){
            Code[i] = mCuttingHistoryList.get(i).getMasterId();
            Name[i] = mCuttingHistoryList.get(i).getMasterName();
            if(Code[i].equals(CuttingHistory)){
                Select = i ;
            }
        }

        android.support.v7.app.AlertDialog.Builder mb = new android.support.v7.app.AlertDialog.Builder(this);
        mb.setSingleChoiceItems(Name,Select, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CuttingHistory = Code[which];
                CuttingHistoryEdt.setText(Name[which]);
                dialog.dismiss();
            }
        });


        mb.show();
    }
    /**
     * Gene cane multi picker; the exclusive entry replaces every other choice.
     */
    private void ShowDialogGeneCane(){
        boolean[] Select = new boolean[mGeneCaneList.size()];

        final String[] temp = GeneCane.split("\\|");

        final String[] Code = new String[mGeneCaneList.size()];
        final String[] Name = new String[mGeneCaneList.size()];
        for (int i = 0;i < mGeneCaneList.size();i ++){
            Code[i] = mGeneCaneList.get(i).getMasterId();
            Name[i] = mGeneCaneList.get(i).getMasterName();

            if(CheckSelect(Code[i],temp)){
                Select[i] = true;
            }
            else{
                Select[i] = false;
            }
        }

        android.support.v7.app.AlertDialog.Builder mb = new android.support.v7.app.AlertDialog.Builder(this);
        mb.setMultiChoiceItems(Name, Select, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                Select[which] = isChecked;
            }
        });

        mb.setPositiveButton("เลือก", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                GeneCane = "";

                String Text = "";

                String TempCode = "";
                String TempText = "";
                boolean Selected = false;
                for (int i =0; i < Select.length;i++){
                    if(Select[i]) {
                        GeneCane = GeneCane + Code[i] + "|";
                        Text += Name[i] + ",";
                        if (Name[i].equals("ไม่มี")){
                            TempCode = Code[i];
                            TempText = Name[i];
                            Selected = true;
                        }
                    }
                }
                if(Selected){
                    GeneCane = TempCode;
                    Text = TempText;
                    alertBase("หากระบุว่า ไม่มี จะไม่สามารถเลือกอย่างอื่นได้");
                }
                GeneCaneEdt.setText(Text);

            }
        });
        mb.show();
    }
    /**
     * Damaged area history picker that stores a single id.
     */
    private void ShowDialogDamagedAreaHistory(){
        final String[] Code = new String[mDamagedAreaHistoryList.size()];
        final String[] Name = new String[mDamagedAreaHistoryList.size()];
        int Select = 0;
        for (int i = 0;i < mDamagedAreaHistoryList.size();i ++){
            Code[i] = mDamagedAreaHistoryList.get(i).getMasterId();
            Name[i] = mDamagedAreaHistoryList.get(i).getMasterName();
            if(Code[i].equals(DamagedAreaHistory)){
                Select = i ;
            }
        }

        android.support.v7.app.AlertDialog.Builder mb = new android.support.v7.app.AlertDialog.Builder(this);
        mb.setSingleChoiceItems(Name,Select, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DamagedAreaHistory = Code[which];
                DamagedAreaHistoryEdt.setText(Name[which]);
                dialog.dismiss();
            }
        });


        mb.show();
    }
    /**
     * Basic weed multi picker; the exclusive entry replaces every other choice.
     */
    private void ShowDialogWeedBasic(){
        boolean[] Select = new boolean[mWeedBasicList.size()];

        final String[] temp = WeedBasic.split("\\|");

        final String[] Code = new String[mWeedBasicList.size()];
        final String[] Name = new String[mWeedBasicList.size()];
        for (int i = 0;i < mWeedBasicList.size();i ++){
            Code[i] = mWeedBasicList.get(i).getMasterId();
            Name[i] = mWeedBasicList.get(i).getMasterName();

            if(CheckSelect(Code[i],temp)){
                Select[i] = true;
            }
            else{
                Select[i] = false;
            }
        }

        android.support.v7.app.AlertDialog.Builder mb = new android.support.v7.app.AlertDialog.Builder(this);
        mb.setMultiChoiceItems(Name, Select, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                Select[which] = isChecked;
            }
        });

        mb.setPositiveButton("เลือก", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                WeedBasic = "";
                String Text = "";
                String TempCode = "";
                String TempText = "";
                boolean Selected = false;
                for (int i =0; i < Select.length;i++){
                    if(Select[i]) {
                        WeedBasic = WeedBasic + Code[i] + "|";
                        Text += Name[i] + ",";
                        if (Name[i].equals("ไม่มี")){
                            TempCode = Code[i];
                            TempText = Name[i];
                            Selected = true;
                        }
                    }
                }
                if(Selected){
                    WeedBasic = TempCode;
                    Text = TempText;
                    alertBase("หากระบุว่า ไม่มี จะไม่สามารถเลือกอย่างอื่นได้");
                }
                WeedBasicEdt.setText(Text);

            }
        });
        mb.show();
    }
    /**
     * Basic disease multi picker; the exclusive entry replaces every other choice.
     */
    private void ShowDialogDiseaseBasic(){
        boolean[] Select = new boolean[mDiseaseBasicList.size()];

        final String[] temp = DiseaseBasic.split("\\|");

        final String[] Code = new String[mDiseaseBasicList.size()];
        final String[] Name = new String[mDiseaseBasicList.size()];
        for (int i = 0;i < mDiseaseBasicList.size();i ++){
            Code[i] = mDiseaseBasicList.get(i).getMasterId();
            Name[i] = mDiseaseBasicList.get(i).getMasterName();

            if(CheckSelect(Code[i],temp)){
                Select[i] = true;
            }
            else{
                Select[i] = false;
            }
        }

        android.support.v7.app.AlertDialog.Builder mb = new android.support.v7.app.AlertDialog.Builder(this);
        mb.setMultiChoiceItems(Name, Select, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                Select[which] = isChecked;
            }
        });

        mb.setPositiveButton("เลือก", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DiseaseBasic = "";
                String Text = "";
                String TempCode = "";
                String TempText = "";
                boolean Selected = false;
                for (int i =0; i < Select.length;i++){
                    if(Select[i]) {
                        DiseaseBasic = DiseaseBasic + Code[i] + "|";
                        Text += Name[i] + ",";
                        if (Name[i].equals("ไม่มี")){
                            TempCode = Code[i];
                            TempText = Name[i];
                            Selected = true;
                        }
                    }
                }
                if(Selected){
                    DiseaseBasic = TempCode;
                    Text = TempText;
                    alertBase("หากระบุว่า ไม่มี จะไม่สามารถเลือกอย่างอื่นได้");
                }
                DiseaseBasicEdt.setText(Text);

            }
        });
        mb.show();
    }
    /**
     * Soil depth picker that stores a single id.
     */
    private void ShowDialogDepthSoil(){
        final String[] Code = new String[mDepthSoilList.size()];
        final String[] Name = new String[mDepthSoilList.size()];
        int Select = 0;
        for (int i = 0;i < mDepthSoilList.size();i ++){
            Code[i] = mDepthSoilList.get(i).getMasterId();
            Name[i] = mDepthSoilList.get(i).getMasterName();
            if(Code[i].equals(DepthSoil)){
                Select = i ;
            }
        }

        android.support.v7.app.AlertDialog.Builder mb = new android.support.v7.app.AlertDialog.Builder(this);
        mb.setSingleChoiceItems(Name,Select, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DepthSoil = Code[which];
                DepthSoilEdt.setText(Name[which]);
                dialog.dismiss();
            }
        });


        mb.show();
    }

    /**
     * Insect multi picker; the exclusive entry replaces every other choice.
     */
    private void ShowDialogInsect() {

        final boolean[] Select = new boolean[mInsectList.size()];
        String[] SelectOld = Insect.split("\\|");
        final String[] Code = new String[mInsectList.size()];
        final String[] Name = new String[mInsectList.size()];
        for (int i = 0; i < mInsectList.size(); i++) {
            Code[i] = mInsectList.get(i).getMasterId();
            Name[i] = mInsectList.get(i).getMasterName();

            if (CheckSelect(Code[i], SelectOld))
                Select[i] = true;
            else
                Select[i] = false;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMultiChoiceItems(Name, Select, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                Select[which] = isChecked;

            }
        });

        builder.setPositiveButton("เลือก", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                Insect = "";
                String strName = "";
                boolean NotHave = false;
                String CodeNotHave = "", NameNotHave = "";
                for (int i = 0; i < Select.length; i++) {
                    if (Select[i]) {
                        Insect += Code[i] + "|";
                        strName += Name[i] + ",";
                        if (Name[i].equals("ไม่มี")) {
                            NotHave = true;
                            CodeNotHave = Code[i];
                            NameNotHave = Name[i];
                        }
                    }
                }

                // ถ้าเลือก ไม่มี ไม่สามารถเลือกอย่างอื่นได้
                if (NotHave) {
                    Insect = CodeNotHave;
                    strName = NameNotHave;
                    alertBase("หากระบุว่า ไม่มี จะไม่สามารถเลือกอย่างอื่นได้");
                }
                InsectEdt.setText(strName);

            }
        });

        builder.show();
    }

    /**
     * Plot-level wasted-space percent picker over the generated percent list.
     */
    private void ShowDialogWastedSpacePercent() {

        final String[] Code = new String[mPercentList.size()];
        final String[] Name = new String[mPercentList.size()];
        int selectId = 0;
        for (int i = 0; i < mPercentList.size(); i++) {
            Code[i] = mPercentList.get(i).getMasterId();
            Name[i] = mPercentList.get(i).getMasterName();
            if (Code[i].equals(WastedSpacePercent))
                selectId = i;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setSingleChoiceItems(Name, selectId, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                WastedSpacePercent = Code[whichButton];
                WastedSpacePercentEdt.setText(Name[whichButton]);
                dialog.dismiss();
            }
        });

        builder.show();
    }

    /**
     * Germination percent picker over the same list; validateFormChance1 requires a choice.
     */
    private void ShowDialogGerminationPercent1() {

        final String[] Code = new String[mPercentList.size()];
        final String[] Name = new String[mPercentList.size()];
        int selectId = 0;
        for (int i = 0; i < mPercentList.size(); i++) {
            Code[i] = mPercentList.get(i).getMasterId();
            Name[i] = mPercentList.get(i).getMasterName();
            if (Code[i].equals(GerminationPercent1))
                selectId = i;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setSingleChoiceItems(Name, selectId, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                GerminationPercent1 = Code[whichButton];
                GerminationPercent1Edt.setText(Name[whichButton]);
                dialog.dismiss();
            }
        });

        builder.show();

    }

    /**
     * Period-1 wasted-space percent picker. Its id is parsed as a number in InsertPeriod and
     * validateFormChance1.
     */
    private void ShowDialogWastedSpacePercentP1() {

        final String[] Code = new String[mPercentList.size()];
        final String[] Name = new String[mPercentList.size()];
        int selectId = 0;
        for (int i = 0; i < mPercentList.size(); i++) {
            Code[i] = mPercentList.get(i).getMasterId();
            Name[i] = mPercentList.get(i).getMasterName();
            if (Code[i].equals(WastedSpacePercentP1))
                selectId = i;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setSingleChoiceItems(Name, selectId, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                WastedSpacePercentP1 = Code[whichButton];
                WastedSpacePercentP1Edt.setText(Name[whichButton]);
                dialog.dismiss();
            }
        });

        builder.show();
    }

    /**
     * Cutting type picker that stores a single id.
     */
    private void ShowDialogCuttingType() {

        final String[] Code = new String[mCuttingTypeList.size()];
        final String[] Name = new String[mCuttingTypeList.size()];
        int selectId = 0;
        for (int i = 0; i < mCuttingTypeList.size(); i++) {
            Code[i] = mCuttingTypeList.get(i).getMasterId();
            Name[i] = mCuttingTypeList.get(i).getMasterName();
            if (Code[i].equals(CuttingType))
                selectId = i;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setSingleChoiceItems(Name, selectId, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                CuttingType = Code[whichButton];
                CuttingTypeEdt.setText(Name[whichButton]);
                dialog.dismiss();
            }
        });

        builder.show();
    }

    /**
     * Repair picker; the extra repair rows follow the chosen id.
     */
    private void ShowDialogRepairingCane() {

        final String[] Code = new String[mRepairingCaneList.size()];
        final String[] Name = new String[mRepairingCaneList.size()];
        int selectId = 0;
        for (int i = 0; i < mRepairingCaneList.size(); i++) {
            Code[i] = mRepairingCaneList.get(i).getMasterId();
            Name[i] = mRepairingCaneList.get(i).getMasterName();
            if (Code[i].equals(repairingCane))
                selectId = i;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setSingleChoiceItems(Name, selectId, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // validateLayoutRepairing reads its argument, not the field, so it can run before
                // the field is assigned.
                validateLayoutRepairing(Code[whichButton]);
                repairingCane = Code[whichButton];
                repairingCaneEdt.setText(Name[whichButton]);
                dialog.dismiss();
            }
        });

        builder.show();

    }

    /**
     * Empty input leaves the rows as they are; "0" hides the extra repair rows, and any other id
     * shows them.
     */
    private void validateLayoutRepairing(String repairingCane) {
        if (repairingCane.isEmpty()) return;

        if (repairingCane.equals("0")) {
            repairingMoreLL.setVisibility(View.GONE);
        } else {
            repairingMoreLL.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Visibility table for the weeding rows, keyed by Weed, weeding and weedingMethod. Any
     * combination not listed hides all five rows.
     */
    private void validateLayoutWeed() {
        if (Weed.isEmpty() && weeding.isEmpty() && weedingMethod.isEmpty()) {
            weedingLL.setVisibility(View.GONE);
            weedingMethodLL.setVisibility(View.GONE);
            reasonsNoWeedingLL.setVisibility(View.GONE);
            weedingToolsLL.setVisibility(View.GONE);
            weedingChemicalLL.setVisibility(View.GONE);

        } else if (Weed.equals("1") && weeding.isEmpty() && weedingMethod.isEmpty()) {
            weedingLL.setVisibility(View.VISIBLE);
            weedingMethodLL.setVisibility(View.GONE);
            reasonsNoWeedingLL.setVisibility(View.GONE);
            weedingToolsLL.setVisibility(View.GONE);
            weedingChemicalLL.setVisibility(View.GONE);

        } else if (Weed.equals("2") && weeding.isEmpty() && weedingMethod.isEmpty()) {
            weedingLL.setVisibility(View.GONE);
            weedingMethodLL.setVisibility(View.GONE);
            reasonsNoWeedingLL.setVisibility(View.GONE);
            weedingToolsLL.setVisibility(View.GONE);
            weedingChemicalLL.setVisibility(View.GONE);

        } else if (Weed.equals("1") && weeding.equals("0") && weedingMethod.isEmpty()) {
            weedingLL.setVisibility(View.VISIBLE);
            weedingMethodLL.setVisibility(View.GONE);
            reasonsNoWeedingLL.setVisibility(View.VISIBLE);
            weedingToolsLL.setVisibility(View.GONE);
            weedingChemicalLL.setVisibility(View.GONE);

        } else if (Weed.equals("1") && weeding.equals("1") && weedingMethod.isEmpty()) {
            weedingLL.setVisibility(View.VISIBLE);
            weedingMethodLL.setVisibility(View.VISIBLE);
            reasonsNoWeedingLL.setVisibility(View.GONE);
            weedingToolsLL.setVisibility(View.GONE);
            weedingChemicalLL.setVisibility(View.GONE);

        } else if (Weed.equals("1") && weeding.equals("1") && weedingMethod.equals("1")) {
            weedingLL.setVisibility(View.VISIBLE);
            weedingMethodLL.setVisibility(View.VISIBLE);
            reasonsNoWeedingLL.setVisibility(View.GONE);
            weedingToolsLL.setVisibility(View.VISIBLE);
            weedingChemicalLL.setVisibility(View.GONE);

        } else if (Weed.equals("1") && weeding.equals("1") && weedingMethod.equals("2")) {
            weedingLL.setVisibility(View.VISIBLE);
            weedingMethodLL.setVisibility(View.VISIBLE);
            reasonsNoWeedingLL.setVisibility(View.GONE);
            weedingToolsLL.setVisibility(View.GONE);
            weedingChemicalLL.setVisibility(View.VISIBLE);

        } else if (Weed.equals("1") && weeding.equals("1") && weedingMethod.equals("3")) {
            weedingLL.setVisibility(View.VISIBLE);
            weedingMethodLL.setVisibility(View.VISIBLE);
            reasonsNoWeedingLL.setVisibility(View.GONE);
            weedingToolsLL.setVisibility(View.GONE);
            weedingChemicalLL.setVisibility(View.GONE);

        } else {
            weedingLL.setVisibility(View.GONE);
            weedingMethodLL.setVisibility(View.GONE);
            reasonsNoWeedingLL.setVisibility(View.GONE);
            weedingToolsLL.setVisibility(View.GONE);
            weedingChemicalLL.setVisibility(View.GONE);
        }
    }

    /**
     * Repair status picker over the list whose first entry database() removed.
     */
    private void showDialogRepairingCaneStatus() {

        final String[] Code = new String[mRepairingCaneStatusList.size()];
        final String[] Name = new String[mRepairingCaneStatusList.size()];
        int selectId = 0;
        for (int i = 0; i < mRepairingCaneStatusList.size(); i++) {
            Code[i] = mRepairingCaneStatusList.get(i).getMasterId();
            Name[i] = mRepairingCaneStatusList.get(i).getMasterName();
            if (Code[i].equals(repairingCaneStatus))
                selectId = i;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setSingleChoiceItems(Name, selectId, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                repairingCaneStatus = Code[whichButton];
                repairingCaneStatusEdt.setText(Name[whichButton]);
                dialog.dismiss();
            }
        });

        builder.show();

    }

    /**
     * Wasted-space reason picker; its value is stored only when the period-1 percent is above
     * zero.
     */
    private void showDialogWastedSpaceReasonList() {

        final String[] Code = new String[mWastedSpaceReasonList.size()];
        final String[] Name = new String[mWastedSpaceReasonList.size()];
        int selectId = 0;
        for (int i = 0; i < mWastedSpaceReasonList.size(); i++) {
            Code[i] = mWastedSpaceReasonList.get(i).getMasterId();
            Name[i] = mWastedSpaceReasonList.get(i).getMasterName();
            if (Code[i].equals(wastedSpaceReason))
                selectId = i;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setSingleChoiceItems(Name, selectId, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                wastedSpaceReason = Code[whichButton];
                wastedSpaceReasonP1Edt.setText(Name[whichButton]);
                dialog.dismiss();
            }
        });

        builder.show();
    }

    /**
     * Seed code picker that stores a single id.
     */
    private void ShowDialogSeedCode() {

        final String[] Code = new String[msoilSeedCodeList.size()];
        final String[] Name = new String[msoilSeedCodeList.size()];
        int selectId = 0;
        for (int i = 0; i < msoilSeedCodeList.size(); i++) {
            Code[i] = msoilSeedCodeList.get(i).getMasterId();
            Name[i] = msoilSeedCodeList.get(i).getMasterName();
            if (Code[i].equals(SeedCode))
                selectId = i;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setSingleChoiceItems(Name, selectId, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                SeedCode = Code[whichButton];
                SeedCodeEdt.setText(Name[whichButton]);
                dialog.dismiss();
            }
        });

        builder.show();
    }

    /**
     * Groove picker that stores a single id.
     */
    private void ShowDialogGroove() {

        final String[] Code = new String[mGrooveList.size()];
        final String[] Name = new String[mGrooveList.size()];
        int selectId = 0;
        for (int i = 0; i < mGrooveList.size(); i++) {
            Code[i] = mGrooveList.get(i).getMasterId();
            Name[i] = mGrooveList.get(i).getMasterName();
            if (Code[i].equals(Groove))
                selectId = i;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setSingleChoiceItems(Name, selectId, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                Groove = Code[whichButton];
                GrooveEdt.setText(Name[whichButton]);
                dialog.dismiss();
            }
        });

        builder.show();

    }

    /**
     * Groove type picker that stores a single id.
     */
    private void ShowDialogGrooveType() {

        final String[] Code = new String[mGrooveTypeList.size()];
        final String[] Name = new String[mGrooveTypeList.size()];
        int selectId = 0;
        for (int i = 0; i < mGrooveTypeList.size(); i++) {
            Code[i] = mGrooveTypeList.get(i).getMasterId();
            Name[i] = mGrooveTypeList.get(i).getMasterName();
            if (Code[i].equals(GrooveType))
                selectId = i;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setSingleChoiceItems(Name, selectId, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                GrooveType = Code[whichButton];
                GrooveTypeEdt.setText(Name[whichButton]);
                dialog.dismiss();
            }
        });

        builder.show();
    }

    /**
     * Ripper mode picker that stores a single id.
     */
    private void ShowDialogRipperMode() {

        final String[] Code = new String[mRipperModeList.size()];
        final String[] Name = new String[mRipperModeList.size()];
        int selectId = 0;
        for (int i = 0; i < mRipperModeList.size(); i++) {
            Code[i] = mRipperModeList.get(i).getMasterId();
            Name[i] = mRipperModeList.get(i).getMasterName();
            if (Code[i].equals(RipperMode))
                selectId = i;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setSingleChoiceItems(Name, selectId, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                RipperMode = Code[whichButton];
                RipperModeEdt.setText(Name[whichButton]);
                dialog.dismiss();
            }
        });

        builder.show();
    }

    /**
     * Green manure picker that stores a single id.
     */
    private void ShowDialogGreenManure() {

        final String[] Code = new String[mGreenManureList.size()];
        final String[] Name = new String[mGreenManureList.size()];
        int selectId = 0;
        for (int i = 0; i < mGreenManureList.size(); i++) {
            Code[i] = mGreenManureList.get(i).getMasterId();
            Name[i] = mGreenManureList.get(i).getMasterName();
            if (Code[i].equals(GreenManure))
                selectId = i;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setSingleChoiceItems(Name, selectId, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                GreenManure = Code[whichButton];
                GreenManureEdt.setText(Name[whichButton]);
                dialog.dismiss();
            }
        });

        builder.show();
    }

    /**
     * Injectable contraceptive picker for period 1; it is separate from the project radio group.
     */
    private void ShowDialogInjectableContraceptive() {

        final String[] Code = new String[mInjectableContraceptiveList.size()];
        final String[] Name = new String[mInjectableContraceptiveList.size()];
        int selectId = 0;
        for (int i = 0; i < mInjectableContraceptiveList.size(); i++) {
            Code[i] = mInjectableContraceptiveList.get(i).getMasterId();
            Name[i] = mInjectableContraceptiveList.get(i).getMasterName();
            if (Code[i].equals(InjectableContraceptive))
                selectId = i;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setSingleChoiceItems(Name, selectId, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                InjectableContraceptive = Code[whichButton];
                InjectableContraceptiveEdt.setText(Name[whichButton]);
                dialog.dismiss();
            }
        });

        builder.show();
    }

    /**
     * Soil moisture picker that stores a single id.
     */
    private void ShowDialogSoilMoisture(){
        final String[] Code = new String[msoilMoistureList.size()];
        final String[] Name = new String[msoilMoistureList.size()];
        int checked=0;
        for (int i = 0; i < msoilMoistureList.size(); i++){
            Code[i] = msoilMoistureList.get(i).getMasterId();
            Name[i] = msoilMoistureList.get(i).getMasterName();
            if(Code[i].equals(SoilMoisture)){
                checked = i;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(Name, checked, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                SoilMoisture = Code[item];
                SoilMoistureEdt.setText(Name[item]);
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Watering picker that stores a single id.
     */
    private void ShowDialogWatering(){
        final String[] Code = new String[mwateringList.size()];
        final String[] Name = new String[mwateringList.size()];
        int checked=0;
        for (int i = 0; i < mwateringList.size(); i++){
            Code[i] = mwateringList.get(i).getMasterId();
            Name[i] = mwateringList.get(i).getMasterName();
            if(Code[i].equals(Watering)){
                checked = i;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(Name, checked, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                Watering = Code[item];
                WateringEdt.setText(Name[item]);
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Fertilizer mode picker; the chosen mode also decides whether the fertilizer detail rows
     * show.
     */
    private void ShowDialogFertilizerMode(){
        final String[] Code = new String[mFertilizerModeList.size()];
        final String[] Name = new String[mFertilizerModeList.size()];
        int checked=0;
        for (int i = 0; i < mFertilizerModeList.size(); i++){
            Code[i] = mFertilizerModeList.get(i).getMasterId();
            Name[i] = mFertilizerModeList.get(i).getMasterName();
            if(Code[i].equals(FertilizerMode)){
                checked = i;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(Name, checked, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                FertilizerMode = Code[item];
                FertilizerModeEdt.setText(Name[item]);
                dialog.dismiss();
                // Runs after the field is stored, since setLayoutFertilizer reads FertilizerMode.
                setLayoutFertilizer();


            }
        });
        builder.show();
    }

    /**
     * Mode "0" hides the fertilizer detail rows, matching validateFormChance1, which skips them
     * for "0".
     */
    private void setLayoutFertilizer(){
       if(FertilizerMode.equals("0")) {

           layoutFertilizerLL.setVisibility(View.GONE);


       }else{
           layoutFertilizerLL.setVisibility(View.VISIBLE);



       }

    }

    /**
     * Fertilizer type picker that stores a single id.
     */
    private void ShowDialogFertilizerType(){
        final String[] Code = new String[mFertilizerTypeList.size()];
        final String[] Name = new String[mFertilizerTypeList.size()];
        int checked=0;
        for (int i = 0; i < mFertilizerTypeList.size(); i++){
            Code[i] = mFertilizerTypeList.get(i).getMasterId();
            Name[i] = mFertilizerTypeList.get(i).getMasterName();
            if(Code[i].equals(fertilizerType)){
                checked = i;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(Name, checked, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                fertilizerType = Code[item];
                fertilizerTypeEdt.setText(Name[item]);
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * First-round fertilizer formula picker that stores a single id.
     */
    private void ShowDialogFertilizerRound1(){
        final String[] Code = new String[mfertilizerRound1List.size()];
        final String[] Name = new String[mfertilizerRound1List.size()];
        int checked=0;
        for (int i = 0; i < mfertilizerRound1List.size(); i++){
            Code[i] = mfertilizerRound1List.get(i).getMasterId();
            Name[i] = mfertilizerRound1List.get(i).getMasterName();
            if(Code[i].equals(FertilizerRound1)){
                checked = i;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(Name, checked, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                FertilizerRound1 = Code[item];
                FertilizerRound1Edt.setText(Name[item]);
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Natural fertilizer multi picker; code "00" is exclusive and hides the amount and date rows.
     */
    private void ShowDialogNaturalFertilizer(){
        final boolean[] Select = new boolean[mnaturalFertilizerList.size()];
        String[] selected = NaturalFertilizer.split("\\|");
        final String[] Code = new String[mnaturalFertilizerList.size()];
        final String[] Name = new String[mnaturalFertilizerList.size()];
        for (int i = 0; i < mnaturalFertilizerList.size(); i++){
            Code[i] = mnaturalFertilizerList.get(i).getMasterId();
            Name[i] = mnaturalFertilizerList.get(i).getMasterName();
            if(CheckSelect(Code[i], selected)){
                Select[i] = true;
            }else{
                Select[i] = false;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMultiChoiceItems(Name, Select, new DialogInterface.OnMultiChoiceClickListener() {
            public void onClick(DialogInterface dialog, int item, boolean isChecked) {
                Select[item] = isChecked;
            }
        });
        builder.setPositiveButton("เลือก", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String Code2 = "";
                String Name2 = "";
                String Name1 = "";
                boolean isMind = false;
                NaturalFertilizer = "";
                for (int i = 0; i < Select.length; i++){
                    if(Select[i]){
                        NaturalFertilizer += Code[i] + "|";
                        Name1 += Name[i] + ",";
                        // "00" means "none" and excludes every other choice
                        if(Code[i].equals("00")){
                            Code2 = Code[i];
                            Name2 = Name[i];
                            isMind = true;
                        }
                    }
                }
                if(isMind){
                    NaturalFertilizer = Code2;
                    alertBase("หากระบุว่า ไม่มี จะไม่สามารถเลือกอย่างอื่นได้");
                    Name1 = Name2;
                }
                NaturalFertilizerEdt.setText(Name1);

                // Runs after NaturalFertilizer is rebuilt, so the rows follow the new value.
                setLayoutNaturalFertilizer();
            }
        });

        builder.show();
    }
    /**
     * Hides the natural fertilizer detail rows only for the exact single value "00".
     */
    private void setLayoutNaturalFertilizer(){
        if(NaturalFertilizer.equals("00")) {

            layoutNaturalFertilizerLL.setVisibility(View.GONE);

        }else{
            layoutNaturalFertilizerLL.setVisibility(View.VISIBLE);


        }
    }

    /**
     * Dolomite "2" hides the amount and date rows; any other value shows them.
     */
    private void setLayoutDolomite(){
        if(Dolomite.equals("2")) {

            layoutDolomiteLL.setVisibility(View.GONE);

        }else{
            layoutDolomiteLL.setVisibility(View.VISIBLE);


        }
    }



    /**
     * Shared date dialog. The picker cannot go past today, and confirming stores epoch
     * milliseconds in the field matching EditDate and shows the date as "d MMM yyyy".
     */
    private void setCalendar(final EditText EditDate, String NameCalendar) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_date_picker);
        TextView NameCalendarTV = (TextView) dialog.findViewById(R.id.NameCalendarTV);
        final DatePicker datePicker = (DatePicker) dialog.findViewById(R.id.datePicker);
        Button ChooseDatePickBtn = (Button) dialog.findViewById(R.id.ChooseDatePickBtn);
        // Caps the picker at the current moment, so future dates cannot be chosen.
        datePicker.setMaxDate(new Date().getTime());

        NameCalendarTV.setText(NameCalendar);

        ChooseDatePickBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int day = datePicker.getDayOfMonth();
                int month = datePicker.getMonth();
                int year = datePicker.getYear();
                // Calendar.getInstance keeps the current time of day, so the stored milliseconds
                // include the clock time of the tap, not midnight.
                Calendar dateSelected = Calendar.getInstance();
                dateSelected.set(year, month, day);
                SimpleDateFormat sdf = new SimpleDateFormat("d MMM yyyy");
                String formattedDate = sdf.format(dateSelected.getTime());


                // The target field is chosen by comparing view identity with each known date box;
                // a box not listed here only gets the text.
                if (EditDate == findViewById(R.id.PlantDateEdt)) {
                    PlantDate = "" + dateSelected.getTimeInMillis();
                } else if (EditDate == findViewById(R.id.FertilizerRound1DateEdt)) {
                    FertilizerRoundDate = "" + dateSelected.getTimeInMillis();
                } else if (EditDate == findViewById(R.id.NaturalFertilizerDateEdt)) {
                    NaturalFertilizerDate = "" + dateSelected.getTimeInMillis();
                } else if (EditDate == findViewById(R.id.DolomiteDateEdt)) {
                    DolomiteDate = "" + dateSelected.getTimeInMillis();
                } else if (EditDate == findViewById(R.id.repairingCaneNotifyDateEdt)) {
                    repairingCaneNotifyDate = "" + dateSelected.getTimeInMillis();
                } else if (EditDate == findViewById(R.id.repairingCaneEndDateEdt)) {
                    repairingCaneEndDate = "" + dateSelected.getTimeInMillis();
                }

                // Choosing the plant date also refreshes the age line through getAgePlant.
                if(EditDate == findViewById(R.id.PlantDateEdt)){
                    PlantAgeTV.setText("อายุอ้อย "+ getAgePlant(PlantDate) +  " วัน");
                }

                EditDate.setText(formattedDate);
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.setCancelable(true);

    }

    /**
     * Shows a long red Snackbar with white text over the window's root view.
     */
    private void AlertSnack(String message) {
        Snackbar snackbar = Snackbar.make(getWindow().getDecorView().getRootView(),
                message,
                Snackbar.LENGTH_LONG);
        View viewSnackBar = snackbar.getView();
        viewSnackBar.setBackgroundColor(Color.RED);

        TextView tv = (TextView) viewSnackBar.findViewById(R.id.snackbar_text);
        tv.setTextColor(getResources().getColor(R.color.colorWhite));
        snackbar.show();
    }


    /**
     * Handles the camera result: the file written to imageFile is resized, compressed and kept as
     * DataImage.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try{
                if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK){

                // reSize reads imageFile, which onSaveInstanceState kept alive across recreation.
                Bitmap bitmap = reSize(imageFile);
                ByteArrayOutputStream bout = new ByteArrayOutputStream();
                // JPEG at quality 80; the resulting bytes are what Save and InsertPeriod store.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bout);
                byte[] byteimg = bout.toByteArray();
                DataImage = byteimg;
                Glide.with(this)
                        .load(DataImage)
                        .crossFade()
                        .into(ImageIV);
            }
        }catch(Exception ex){
            // Any failure shows the exception text as an alert. A failure before DataImage is
            // assigned leaves the earlier photo in place.
            alertBase(ex.toString());
        }
    }

    /**
     * The home arrow closes the screen without saving; drafts already written by Next remain.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    // The back button is intentionally ignored on this screen.
    @Override
    public void onBackPressed() {
    }

    /**
     * Keeps the camera output path so onCreate can restore imageFile after recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (imageFile != null) {
            outState.putString("imageFile", imageFile.getAbsolutePath());
        }
    }
}
