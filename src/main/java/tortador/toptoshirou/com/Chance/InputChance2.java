/*
 * Runs a seven-page form for one plot and cane year that collects fertilizer, germination,
 * disease, insect, watering, weed, yield-estimate, damaged-area and photo answers, then stores
 * them as a ModelPeriod2 record and adds an event-log entry. onCreate reads the plot keys from the
 * intent, database() loads the master lists and any stored record, setWidget() binds the views and
 * restores that record, and setEvent() attaches the listeners. The order matters: restored radio
 * choices are set before their reset-on-change listeners exist. Chosen options live as code
 * strings in fields, typed numbers stay in their EditTexts, and Save reads both. Step counts pages
 * 0 to 6; NextBtn checks the visible page, and passing page 6 runs a full check and saves either a
 * complete record or, after a prompt, a draft.
 */
package tortador.toptoshirou.com.Chance;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import tortador.toptoshirou.com.BaseActivity;
import tortador.toptoshirou.com.Database.ModelEvent.ModelPeriod2;
import tortador.toptoshirou.com.Database.ModelLog.ModelEventLog;
import tortador.toptoshirou.com.Database.ModelMaster.ModelMasterNormal;
import tortador.toptoshirou.com.Database.ModelMaster.ModelPlant;
import tortador.toptoshirou.com.R;
import tortador.toptoshirou.com.util.DialogMaster;
import tortador.toptoshirou.com.util.DialogMasterMulti;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Uses members it inherits from BaseActivity rather than declaring them: the function* data
 * accessors, DataImage, REQUEST_CAMERA and helpers such as alertBase, setTargetProduct,
 * ValidateDecimalNumber, hideKeyboard, createTempFile and reSize.
 */
public class InputChance2 extends BaseActivity {

    /**
     * Sections whose visibility changes with the answers: layoutFertilizerLL is driven by
     * setLayoutFertilizer and the five weeding rows by validateLayoutWeed. setWidget hides all of
     * them first.
     */
    LinearLayout layoutFertilizerLL,weedingLL,weedingMethodLL,reasonsNoWeedingLL,weedingToolsLL,weedingChemicalLL;
    /**
     * One card per form page; StepInput shows exactly one of Step1CV to Step6CV or StepImageCV at
     * a time. CameraCV is the tap target that starts the camera.
     */
    CardView CameraCV,Step1CV,Step2CV,Step3CV,Step4CV,Step5CV,Step6CV,StepImageCV;
    /**
     * Picker fields only display the chosen master name while the matching code is kept in a
     * String field below; amount, evaluation and suggestion fields hold typed text that Save and
     * the validators read straight from the views.
     */
    EditText FertilizerModeEdt,fertilizerTypeEdt,DiseaseEdt,InsectEdt,WateringEdt,WastedSpacePercentEdt,AmountWateringEdt,AmountFoliarFertilizerEdt,
            GerminationPercent2Edt,FertilizerRound2DateEdt,FertilizerRound2Edt,AmountFertilizerRound2Edt,repairingCaneEdt,
            EvaluationTonPerRaiEdt,EvaluationTotalTonEdt,WastedSpaceRaiEdt,SuggestionEdt,wastedSpaceReasonEdt,
            weedingEdt,weedingMethodEdt,reasonsNoWeedingEdt,weedingToolsEdt,weedingChemicalEdt;
    TextView CaneYearNameTV,PlantCodeTV,AreaTV;
    ImageView ImageIV;
    Button NextBtn,BackBtn;
    /**
     * When a record is restored, each group's first child stands for code "1" and its second child
     * for "2", while the change listeners pick the code by comparing the checked button's text.
     */
    RadioGroup FoliarFertilizerRG,InjectableWeedRG,WeedRG;
    public static final int RC_UPLOAD_CAMERA = 101;
    /**
     * File the camera app writes into; its path is put in the saved-state bundle so
     * onActivityResult can still read it if the activity is recreated while the camera is open.
     */
    File imageFile;
    /**
     * Selected master codes, where an empty string means nothing chosen yet and every validator
     * tests that with isEmpty. The multi-select fields (Disease, Insect, reasonsNoWeeding,
     * weedingTools, weedingChemical) hold several codes joined by "|". isSuccess and Sent are
     * written into the record as its completion and sent flags.
     */
    String CreateBy="",FertilizerMode="",fertilizerType="",FertilizerRound2="",FertilizerRoundDate="",GerminationPercent2="",
            Disease="",Insect="",Watering="",Sent,repairingCane="",FoliarFertilizer="",
            InjectableWeed="",Weed="",weeding="",weedingMethod="",reasonsNoWeeding="",weedingTools="",weedingChemical="",
            WastedSpaceRai="",WastedSpacePercent="",wastedSpaceReason="",isSuccess;

    /**
     * True when the stored record has a create date; Save then keeps the original creator and
     * create date and fills the update pair instead.
     */
    boolean isUpdate;

    /**
     * Record found for this KeyRef and CaneYearId. It is dereferenced without a null check, so the
     * lookup must return an object even when nothing has been stored yet.
     */
    ModelPeriod2 modelPeriod2;
    /**
     * Shared by the germination and wasted-space pickers; database() fills it with 21 entries
     * whose ids run 0, 5, ..., 100 and whose names add a percent sign.
     */
    ArrayList<ModelMasterNormal> mPercentList = new ArrayList<>();
    /**
     * The empty lists are replaced in database() by lists loaded by key; each ModelMasterNormal
     * pairs a MasterId code, which is what gets stored, with a MasterName that the user sees.
     */
    ArrayList<ModelMasterNormal> mFertilizerModeList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mFertilizerTypeList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mFertilizerRound2List = new ArrayList<>();
    ArrayList<ModelMasterNormal> mDiseaseList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mInsectList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mwateringList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mRepairingCaneList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mWastedSpaceReasonList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mWeedingList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mWeedingMethodList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mReasonsNoWeedingList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mWeedingToolsList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mWeedingChemicalList = new ArrayList<>();
    /**
     * Plot identity taken from the intent. Area must parse as a double, because setEvent, both
     * evaluation watchers and Save all call Double.parseDouble on it.
     */
    String KeyRef = "",Area = "",CaneYearId ="",CaneYearName ="",PlantCode = "";
    /**
     * Re-entry guard shared by the two evaluation watchers, so that a setText made by one watcher
     * on its partner field does not trigger a recompute in the other direction.
     */
    boolean isCalEvaluation = false;
    /**
     * Current page, 0 to 6 while editing. NextBtn briefly raises it to 7 to mean submit, and steps
     * it back to 6 when the draft prompt is shown.
     */
    int Step = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The path only exists in the bundle if onSaveInstanceState ran while a capture was
        // pending; the file object is needed again when the camera result arrives.
        if (savedInstanceState != null && savedInstanceState.getString("imageFile") != null) {
            imageFile = new File(savedInstanceState.getString("imageFile"));
        }
        setContentView(R.layout.activity_input_chance_2);

        Intent intent = getIntent();
        KeyRef = intent.getStringExtra("KeyRef");
        CaneYearId = intent.getStringExtra("CaneYearId");
        CaneYearName = intent.getStringExtra("CaneYearName");
        PlantCode = intent.getStringExtra("PlantCode");
        Area = intent.getStringExtra("Area");

        // Cleared before the record is loaded, so the photo checks pass only for an image restored
        // by setDataOld or one captured in this session.
        DataImage = null;
        // Order matters: database() loads modelPeriod2 and the master lists that setWidget
        // restores from, and setEvent attaches listeners only after that restore is done.
        database();
        setWidget();
        setEvent();
        // The up arrow is handled in onOptionsItemSelected, which closes the screen without
        // saving.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void database() {
        DatabaseOpen();
        // CreateBy is the logged-in user's KeyRef from the access log; Save and setEventLog use it
        // as creator or updater.
        CreateBy = functionAccessLog.getdataModel().getKeyRef();

        // Builds the percent choices in steps of five: i=0 gives id "0" and name "0%", i=35 gives
        // "35" and "35%", and i=100 gives "100" and "100%", 21 entries in all.
        for(int i=0;i<=100;i=i+5){
            ModelMasterNormal model = new ModelMasterNormal();
            model.setMasterId(i+"");
            model.setMasterName(i+"%");
            mPercentList.add(model);
        }

        mFertilizerModeList = functionMasterNormal.getModelListByKey("fertilizerMode");
        mFertilizerTypeList = functionMasterNormal.getModelListByKey("fertilizerType");
        mFertilizerRound2List = functionMasterNormal.getModelListByKey("fertilizerFormula");
        mDiseaseList = functionMasterNormal.getModelListByKey("disease");
        mInsectList = functionMasterNormal.getModelListByKey("insect");
        mwateringList = functionMasterNormal.getModelListByKey("watering");
        mRepairingCaneList = functionMasterNormal.getModelListByKey("repairingCane");
        mWastedSpaceReasonList = functionMasterNormal.getModelListByKey("wastedSpaceReason");
        mWeedingList = functionMasterNormal.getModelListByKey("weeding");
        mWeedingMethodList = functionMasterNormal.getModelListByKey("weedingMethod");
        mReasonsNoWeedingList = functionMasterNormal.getModelListByKey("reasonsNoWeeding");
        mWeedingToolsList = functionMasterNormal.getModelListByKey("weedingTools");
        mWeedingChemicalList = functionMasterNormal.getModelListByKey("weedingChemical");

        modelPeriod2 = functionPeriod2.getModelByKeyRef_CaneYearId(KeyRef,CaneYearId);
        // A record counts as existing only when its create date is non-null, so a blank object
        // returned by the lookup leaves isUpdate false and Save creates a new one.
        if(modelPeriod2.getCreateDate()!=null){
            isUpdate = true;
        }else{
            isUpdate = false;
        }
    }

    private void setWidget() {
        Step1CV = findViewById(R.id.Step1CV);
        Step2CV = findViewById(R.id.Step2CV);
        Step3CV = findViewById(R.id.Step3CV);
        Step4CV = findViewById(R.id.Step4CV);
        Step5CV = findViewById(R.id.Step5CV);
        Step6CV = findViewById(R.id.Step6CV);
        StepImageCV = findViewById(R.id.StepImageCV);

        layoutFertilizerLL = findViewById(R.id.layoutFertilizerLL);
        FertilizerModeEdt = findViewById(R.id.FertilizerModeEdt);
        fertilizerTypeEdt = findViewById(R.id.fertilizerTypeEdt);
        FertilizerRound2Edt = findViewById(R.id.FertilizerRound2Edt);
        AmountFertilizerRound2Edt = findViewById(R.id.AmountFertilizerRound2Edt);
        FertilizerRound2DateEdt = findViewById(R.id.FertilizerRound2DateEdt);
        GerminationPercent2Edt = findViewById(R.id.GerminationPercent2Edt);
        DiseaseEdt = findViewById(R.id.DiseaseEdt);
        InsectEdt = findViewById(R.id.InsectEdt);
        WateringEdt = findViewById(R.id.WateringEdt);
        repairingCaneEdt = findViewById(R.id.repairingCaneEdt);
        AmountWateringEdt = findViewById(R.id.AmountWateringEdt);
        AmountFoliarFertilizerEdt = findViewById(R.id.AmountFoliarFertilizerEdt);

        weedingLL = findViewById(R.id.weedingLL);
        weedingMethodLL = findViewById(R.id.weedingMethodLL);
        weedingToolsLL = findViewById(R.id.weedingToolsLL);
        weedingChemicalLL = findViewById(R.id.weedingChemicalLL);
        reasonsNoWeedingLL = findViewById(R.id.reasonsNoWeedingLL);
        weedingEdt = findViewById(R.id.weedingEdt);
        weedingMethodEdt = findViewById(R.id.weedingMethodEdt);
        weedingToolsEdt = findViewById(R.id.weedingToolsEdt);
        weedingChemicalEdt = findViewById(R.id.weedingChemicalEdt);
        reasonsNoWeedingEdt = findViewById(R.id.reasonsNoWeedingEdt);

        EvaluationTonPerRaiEdt = findViewById(R.id.EvaluationTonPerRaiEdt);
        EvaluationTotalTonEdt = findViewById(R.id.EvaluationTotalTonEdt);
        WastedSpaceRaiEdt = findViewById(R.id.WastedSpaceRaiEdt);
        WastedSpacePercentEdt = findViewById(R.id.WastedSpacePercentEdt);
        wastedSpaceReasonEdt = findViewById(R.id.wastedSpaceReasonEdt);
        SuggestionEdt = findViewById(R.id.SuggestionEdt);

        FoliarFertilizerRG = findViewById(R.id.FoliarFertilizerRG);
        InjectableWeedRG = findViewById(R.id.InjectableWeedRG);
        WeedRG = findViewById(R.id.WeedRG);

        CaneYearNameTV = findViewById(R.id.CaneYearNameTV);
        PlantCodeTV = findViewById(R.id.PlantCodeTV);
        AreaTV = findViewById(R.id.AreaTV);
        CameraCV = findViewById(R.id.CameraCV);
        ImageIV = findViewById(R.id.ImageIV);
        BackBtn = findViewById(R.id.BackBtn);
        NextBtn = findViewById(R.id.NextBtn);

        // Every conditional section starts hidden; setDataOld later calls setLayoutFertilizer and
        // validateLayoutWeed to reveal only the ones the stored answers need.
        layoutFertilizerLL.setVisibility(View.GONE);
        weedingLL.setVisibility(View.GONE);
        weedingMethodLL.setVisibility(View.GONE);
        reasonsNoWeedingLL.setVisibility(View.GONE);
        weedingToolsLL.setVisibility(View.GONE);
        weedingChemicalLL.setVisibility(View.GONE);

        ValidateDecimalNumber(AmountFertilizerRound2Edt, "");
        // The watchers are attached before setDataOld runs, so restoring the stored evaluation
        // values fires them as well.
        setEvaluationInput();
        setDataOld();
    }

    /**
     * Keeps tons per rai and total tons consistent through Area: editing either field rewrites the
     * other with two decimals. With Area "2.5", typing 10 per rai sets the total to 25.00, and
     * typing a total of 25 sets per rai to 10.00. Finally the plant record's cane type is passed
     * to setTargetProduct for these two fields.
     */
    private void setEvaluationInput() {
        EvaluationTonPerRaiEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // False means the change came from the user and must be processed; true means it
                // was caused by the partner watcher's setText, so the flag is only cleared and
                // nothing is recomputed.
                if(!isCalEvaluation){
                    // Text that is not a valid double is wiped. The setText in the catch re-enters
                    // this same watcher at once with empty text, which blanks the partner field
                    // before this call continues.
                    try{
                        if(!s.toString().isEmpty()){
                            Double.parseDouble(s.toString());
                        }
                    }catch (Exception e){
                        s = "";
                        EvaluationTonPerRaiEdt.setText(s);
                    }
                    // Set before writing the partner field because the partner's onTextChanged
                    // runs inside that setText call and must see the flag in order to skip its own
                    // recompute.
                    isCalEvaluation = true;
                    if(!s.toString().isEmpty()){
                        double TonPerRai = Double.parseDouble(s.toString());
                        double area = Double.parseDouble(Area);
                        double Total = TonPerRai * area;
                        EvaluationTotalTonEdt.setText(String.format("%.2f",Total));
                    }else{
                        EvaluationTotalTonEdt.setText("");
                    }
                }else{
                    isCalEvaluation = false;
                }
            }
            @Override
            public void afterTextChanged(Editable s) {}
        });

        EvaluationTotalTonEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(!isCalEvaluation){
                    try{
                        if(!s.toString().isEmpty()){
                            Double.parseDouble(s.toString());
                        }
                    }catch (Exception e){
                        s = "";
                        EvaluationTotalTonEdt.setText(s);
                    }
                    isCalEvaluation = true;
                    if(!s.toString().isEmpty()){

                        double Total = Double.parseDouble(s.toString());
                        double area = Double.parseDouble(Area);
                        // Divides by the plot area, so Area must be non-zero for the per-rai value
                        // to be a number.
                        double TonPerRai = Total / area;
                        EvaluationTonPerRaiEdt.setText(String.format("%.2f",TonPerRai));

                    }else{
                        EvaluationTonPerRaiEdt.setText("");
                    }
                }else{
                    isCalEvaluation = false;
                }
            }
            @Override
            public void afterTextChanged(Editable s) {}
        });

        // Fetches the plant record for this plot to give setTargetProduct its cane type; StepInput
        // and validateLayoutWeed repeat the same lookup and call.
        ModelPlant modelPlant = functionPlant.getModelByCaneYearIdAndKeyRef(CaneYearId,KeyRef);
        setTargetProduct(EvaluationTonPerRaiEdt,EvaluationTotalTonEdt,modelPlant.getCaneTypeId());
    }

    /**
     * Refills widgets and code fields from modelPeriod2; null values are skipped, leaving the
     * empty defaults. For a single-choice field the code is stored and the master list is scanned
     * for that id to show its name, so an id missing from the list leaves the text blank but the
     * code still set.
     */
    private void setDataOld(){
        if(modelPeriod2.getFertilizerMode()!=null){
            FertilizerMode = modelPeriod2.getFertilizerMode();
            String[] Code = new String[mFertilizerModeList.size()];
            String[] Name = new String[mFertilizerModeList.size()];
            for (int i = 0; i < mFertilizerModeList.size(); i++) {
                Code[i] = mFertilizerModeList.get(i).getMasterId();
                Name[i] = mFertilizerModeList.get(i).getMasterName();
                if(Code[i].equals(FertilizerMode)){
                    FertilizerModeEdt.setText(Name[i]);
                }
            }
            // Shows or hides the fertilizer details to match the restored mode.
            setLayoutFertilizer();
        }
        if(modelPeriod2.getFertilizerType()!=null){
            fertilizerType = modelPeriod2.getFertilizerType();
            String[] Code = new String[mFertilizerTypeList.size()];
            String[] Name = new String[mFertilizerTypeList.size()];
            for (int i = 0; i < mFertilizerTypeList.size(); i++) {
                Code[i] = mFertilizerTypeList.get(i).getMasterId();
                Name[i] = mFertilizerTypeList.get(i).getMasterName();
                if(Code[i].equals(fertilizerType)){
                    fertilizerTypeEdt.setText(Name[i]);
                }
            }
        }
        if(modelPeriod2.getFertilizerRound()!=null){
            FertilizerRound2 = modelPeriod2.getFertilizerRound();
            String[] Code = new String[mFertilizerRound2List.size()];
            String[] Name = new String[mFertilizerRound2List.size()];
            for (int i = 0; i < mFertilizerRound2List.size(); i++) {
                Code[i] = mFertilizerRound2List.get(i).getMasterId();
                Name[i] = mFertilizerRound2List.get(i).getMasterName();
                if(Code[i].equals(FertilizerRound2)){
                    FertilizerRound2Edt.setText(Name[i]);
                }
            }
        }
        if(modelPeriod2.getAmountFertilizerRound()!=null){
            AmountFertilizerRound2Edt.setText(modelPeriod2.getAmountFertilizerRound());
        }
        if(modelPeriod2.getFertilizerRoundDate()!=null && !modelPeriod2.getFertilizerRoundDate().isEmpty()){
            Calendar calendar = Calendar.getInstance();
            // Stored dates are epoch milliseconds as text, the same form setCalendar writes; the
            // value is parsed back and shown as day, short month name and four-digit year.
            calendar.setTimeInMillis(Long.parseLong(modelPeriod2.getFertilizerRoundDate()));
            SimpleDateFormat sdf = new SimpleDateFormat("d MMM yyyy");
            FertilizerRound2DateEdt.setText(sdf.format(calendar.getTime()));
            FertilizerRoundDate = modelPeriod2.getFertilizerRoundDate();
        }
        if(modelPeriod2.getGerminationPercent()!=null){
            GerminationPercent2 = modelPeriod2.getGerminationPercent();
            String[] Code = new String[mPercentList.size()];
            String[] Name = new String[mPercentList.size()];
            for (int i = 0; i < mPercentList.size(); i++) {
                Code[i] = mPercentList.get(i).getMasterId();
                Name[i] = mPercentList.get(i).getMasterName();
                if(Code[i].equals(GerminationPercent2)){
                    GerminationPercent2Edt.setText(Name[i]);
                }
            }
        }
        if(modelPeriod2.getDisease()!=null){
            Disease = modelPeriod2.getDisease();
            // Multi-select codes are split on a literal "|", escaped because split takes a regex;
            // the trailing "|" left by the dialogs yields no empty item since split drops trailing
            // empty strings. Names of matching entries are joined with "|" in master-list order,
            // not in the stored order.
            String[] SelectedCode = Disease.split("\\|");
            String[] Code = new String[mDiseaseList.size()];
            String[] Name = new String[mDiseaseList.size()];
            String DiseaseName = "";
            for (int i = 0; i < mDiseaseList.size(); i++) {
                Code[i] = mDiseaseList.get(i).getMasterId();
                Name[i] = mDiseaseList.get(i).getMasterName();
                if(CheckSelect(Code[i], SelectedCode)){
                    if(DiseaseName.isEmpty()){
                        DiseaseName = Name[i];
                    }else{
                        DiseaseName = DiseaseName + "|" + Name[i];
                    }
                }
            }
            DiseaseEdt.setText(DiseaseName);
        }
        if(modelPeriod2.getInsect()!=null){
            Insect = modelPeriod2.getInsect();
            String[] SelectedCode = Insect.split("\\|");
            String[] Code = new String[mInsectList.size()];
            String[] Name = new String[mInsectList.size()];
            String InsectName = "";
            for (int i = 0; i < mInsectList.size(); i++) {
                Code[i] = mInsectList.get(i).getMasterId();
                Name[i] = mInsectList.get(i).getMasterName();
                if(CheckSelect(Code[i], SelectedCode)){
                    if(InsectName.isEmpty()){
                        InsectName = Name[i];
                    }else{
                        InsectName = InsectName + "|" + Name[i];
                    }
                }
            }
            InsectEdt.setText(InsectName);
        }
        if(modelPeriod2.getWatering()!=null){
            Watering = modelPeriod2.getWatering();
            String[] Code = new String[mwateringList.size()];
            String[] Name = new String[mwateringList.size()];
            for (int i = 0; i < mwateringList.size(); i++) {
                Code[i] = mwateringList.get(i).getMasterId();
                Name[i] = mwateringList.get(i).getMasterName();
                if(Code[i].equals(Watering)){
                    WateringEdt.setText(Name[i]);
                }
            }
        }

        // Code "1" checks the first radio child and "2" the second; any other value leaves the
        // group unchecked. No change listener exists yet, so this does not clear
        // AmountFoliarFertilizerEdt or the weeding answers.
        if(modelPeriod2.getFoliarFertilizer()!=null){
            FoliarFertilizer = modelPeriod2.getFoliarFertilizer();
            if(FoliarFertilizer.equals("1")){
                RadioButton radioButton = (RadioButton) FoliarFertilizerRG.getChildAt(0);
                radioButton.setChecked(true);
            }else if(FoliarFertilizer.equals("2")){
                RadioButton radioButton = (RadioButton) FoliarFertilizerRG.getChildAt(1);
                radioButton.setChecked(true);
            }
        }
        if(modelPeriod2.getInjectableWeed()!=null){
            InjectableWeed = modelPeriod2.getInjectableWeed();
            if(InjectableWeed.equals("1")){
                RadioButton radioButton = (RadioButton) InjectableWeedRG.getChildAt(0);
                radioButton.setChecked(true);
            }else if(InjectableWeed.equals("2")){
                RadioButton radioButton = (RadioButton) InjectableWeedRG.getChildAt(1);
                radioButton.setChecked(true);
            }
        }
        // Weed is restored before the weeding codes below, and validateLayoutWeed runs only after
        // all five weed-related codes are in place.
        if(modelPeriod2.getWeed()!=null){
            Weed = modelPeriod2.getWeed();
            if(Weed.equals("1")){
                RadioButton radioButton = (RadioButton) WeedRG.getChildAt(0);
                radioButton.setChecked(true);
            }else if(Weed.equals("2")){
                RadioButton radioButton = (RadioButton) WeedRG.getChildAt(1);
                radioButton.setChecked(true);
            }
        }
        if(modelPeriod2.getWeeding()!=null){
            weeding = modelPeriod2.getWeeding();
            String[] Code = new String[mWeedingList.size()];
            String[] Name = new String[mWeedingList.size()];
            for (int i = 0; i < mWeedingList.size(); i++) {
                Code[i] = mWeedingList.get(i).getMasterId();
                Name[i] = mWeedingList.get(i).getMasterName();
                if(Code[i].equals(weeding)){
                    weedingEdt.setText(Name[i]);
                }
            }
        }
        if(modelPeriod2.getWeedingMethod()!=null){
            weedingMethod = modelPeriod2.getWeedingMethod();
            String[] Code = new String[mWeedingMethodList.size()];
            String[] Name = new String[mWeedingMethodList.size()];
            for (int i = 0; i < mWeedingMethodList.size(); i++) {
                Code[i] = mWeedingMethodList.get(i).getMasterId();
                Name[i] = mWeedingMethodList.get(i).getMasterName();
                if(Code[i].equals(weedingMethod)){
                    weedingMethodEdt.setText(Name[i]);
                }
            }
        }
        if(modelPeriod2.getReasonsNoWeeding()!=null){
            reasonsNoWeeding = modelPeriod2.getReasonsNoWeeding();
            String[] SelectedCode = reasonsNoWeeding.split("\\|");
            String[] Code = new String[mReasonsNoWeedingList.size()];
            String[] Name = new String[mReasonsNoWeedingList.size()];
            String reasonsNoWeedingName = "";
            for (int i = 0; i < mReasonsNoWeedingList.size(); i++) {
                Code[i] = mReasonsNoWeedingList.get(i).getMasterId();
                Name[i] = mReasonsNoWeedingList.get(i).getMasterName();
                if(CheckSelect(Code[i], SelectedCode)){
                    if(reasonsNoWeedingName.isEmpty()){
                        reasonsNoWeedingName = Name[i];
                    }else{
                        reasonsNoWeedingName = reasonsNoWeedingName + "|" + Name[i];
                    }
                }
            }
            reasonsNoWeedingEdt.setText(reasonsNoWeedingName);
        }
        if(modelPeriod2.getWeedingTools()!=null){
            weedingTools = modelPeriod2.getWeedingTools();
            String[] SelectedCode = weedingTools.split("\\|");
            String[] Code = new String[mWeedingToolsList.size()];
            String[] Name = new String[mWeedingToolsList.size()];
            String weedingToolsName = "";
            for (int i = 0; i < mWeedingToolsList.size(); i++) {
                Code[i] = mWeedingToolsList.get(i).getMasterId();
                Name[i] = mWeedingToolsList.get(i).getMasterName();
                if(CheckSelect(Code[i], SelectedCode)){
                    if(weedingToolsName.isEmpty()){
                        weedingToolsName = Name[i];
                    }else{
                        weedingToolsName = weedingToolsName + "|" + Name[i];
                    }
                }
            }
            weedingToolsEdt.setText(weedingToolsName);
        }
        if(modelPeriod2.getWeedingChemical()!=null){
            weedingChemical = modelPeriod2.getWeedingChemical();
            String[] SelectedCode = weedingChemical.split("\\|");
            String[] Code = new String[mWeedingChemicalList.size()];
            String[] Name = new String[mWeedingChemicalList.size()];
            String weedingChemicalName = "";
            for (int i = 0; i < mWeedingChemicalList.size(); i++) {
                Code[i] = mWeedingChemicalList.get(i).getMasterId();
                Name[i] = mWeedingChemicalList.get(i).getMasterName();
                if(CheckSelect(Code[i], SelectedCode)){
                    if(weedingChemicalName.isEmpty()){
                        weedingChemicalName = Name[i];
                    }else{
                        weedingChemicalName = weedingChemicalName + "|" + Name[i];
                    }
                }
            }
            weedingChemicalEdt.setText(weedingChemicalName);
        }
        // Reveals the weeding rows that the restored Weed, weeding and weedingMethod combination
        // calls for.
        validateLayoutWeed();

        // Setting tons per rai first makes its watcher recompute the total; the stored total then
        // replaces that and recomputes tons per rai in turn.
        if(modelPeriod2.getEvaluationTonPerRai()!=null){
            EvaluationTonPerRaiEdt.setText(modelPeriod2.getEvaluationTonPerRai());
        }
        if(modelPeriod2.getEvaluationTotalTon()!=null){
            EvaluationTotalTonEdt.setText(modelPeriod2.getEvaluationTotalTon());
        }

        if(modelPeriod2.getAmountWatering()!=null){
            AmountWateringEdt.setText(modelPeriod2.getAmountWatering());
        }
        if(modelPeriod2.getAmountFoliarFertilizer()!=null){
            AmountFoliarFertilizerEdt.setText(modelPeriod2.getAmountFoliarFertilizer());
        }
        if(modelPeriod2.getSuggestion()!=null){
            SuggestionEdt.setText(modelPeriod2.getSuggestion());
        }
        if(modelPeriod2.getRepairingCane()!=null){
            repairingCane = modelPeriod2.getRepairingCane();
            String[] Code = new String[mRepairingCaneList.size()];
            String[] Name = new String[mRepairingCaneList.size()];
            for (int i = 0; i < mRepairingCaneList.size(); i++) {
                Code[i] = mRepairingCaneList.get(i).getMasterId();
                Name[i] = mRepairingCaneList.get(i).getMasterName();
                if(Code[i].equals(repairingCane)){
                    repairingCaneEdt.setText(Name[i]);
                }
            }
        }
        // Shown as stored, although Save recomputes the wasted area from the percentage and Area
        // instead of reading this field.
        if(modelPeriod2.getWastedSpaceRai()!=null){
            WastedSpaceRaiEdt.setText(modelPeriod2.getWastedSpaceRai());
        }
        if(modelPeriod2.getWastedSpacePercent()!=null){
            WastedSpacePercent = modelPeriod2.getWastedSpacePercent();
            String[] Code = new String[mPercentList.size()];
            String[] Name = new String[mPercentList.size()];
            for (int i = 0; i < mPercentList.size(); i++) {
                Code[i] = mPercentList.get(i).getMasterId();
                Name[i] = mPercentList.get(i).getMasterName();
                if(Code[i].equals(WastedSpacePercent)){
                    WastedSpacePercentEdt.setText(Name[i]);
                }
            }
        }
        if(modelPeriod2.getWastedSpaceReason()!=null){
            wastedSpaceReason = modelPeriod2.getWastedSpaceReason();
            String[] Code = new String[mWastedSpaceReasonList.size()];
            String[] Name = new String[mWastedSpaceReasonList.size()];
            for (int i = 0; i < mWastedSpaceReasonList.size(); i++) {
                Code[i] = mWastedSpaceReasonList.get(i).getMasterId();
                Name[i] = mWastedSpaceReasonList.get(i).getMasterName();
                if(Code[i].equals(wastedSpaceReason)){
                    wastedSpaceReasonEdt.setText(Name[i]);
                }
            }
        }

        // A stored image becomes DataImage, so the photo page and validateForm pass without taking
        // a new photo.
        if(modelPeriod2.getImage()!=null){
            DataImage = modelPeriod2.getImage();
            Glide.with(InputChance2.this)
                    .load(DataImage)
                    .fitCenter()
                    .into(ImageIV);
        }
    }

    private void setEvent() {
        // Shows page 0 before the header texts and listeners are set.
        StepInput();
        CaneYearNameTV.setText(CaneYearName);
        PlantCodeTV.setText(PlantCode);
        // Area is shown with grouping separators and two decimals, so 1234.5 appears as 1,234.50.
        AreaTV.setText(String.format("%,.2f", Double.parseDouble(Area)));

        FoliarFertilizerRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    // The code comes from the checked button's text, not its position, so this
                    // literal must match the layout label exactly. The first choice sets "1" and
                    // clears the count for typing; the other sets "2", fixes the count at 0 and
                    // disables the field.
                    RadioButton rb=(RadioButton)findViewById(i);
                    if(rb.getText().toString().equals("ฉีด")){
                        FoliarFertilizer = "1";
                        AmountFoliarFertilizerEdt.setText("");
                        AmountFoliarFertilizerEdt.setEnabled(true);
                    }else{
                        FoliarFertilizer = "2";
                        AmountFoliarFertilizerEdt.setText("0");
                        AmountFoliarFertilizerEdt.setEnabled(false);
                    }
                }
        });
        InjectableWeedRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Same text-based rule as the foliar group, but no other field is touched.
                RadioButton rb=(RadioButton)findViewById(i);
                if(rb.getText().toString().equals("ฉีด")){
                    InjectableWeed = "1";
                }else{
                    InjectableWeed = "2";
                }
            }
        });
        WeedRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                RadioButton rb=(RadioButton)findViewById(i);
                if(rb.getText().toString().equals("มี")){
                    Weed = "1";
                }else{
                    Weed = "2";
                }
                // Any Weed change clears all five downstream weeding codes and texts before
                // recomputing visibility, so answers from the previous branch cannot be saved.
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
            public void onClick(View view) {
                // DialogMaster receives the list, the current code for preselection and a callback
                // with the chosen code and name. A new weeding choice clears the method, reasons,
                // tools and chemical that depend on it.
                new DialogMaster(InputChance2.this, InputChance2.this,mWeedingList,weeding, new DialogMaster.ItemClickListener() {
                    @Override
                    public void onMyClick(String code, String name) {
                        weeding = code;
                        weedingEdt.setText(name);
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
            public void onClick(View view) {
                new DialogMaster(InputChance2.this, InputChance2.this,mWeedingMethodList,weedingMethod, new DialogMaster.ItemClickListener() {
                    @Override
                    public void onMyClick(String code, String name) {
                        // Changing the method clears reasons, tools and chemical;
                        // validateLayoutWeed then shows the tools row for method "1", the chemical
                        // row for "2" and neither for "3".
                        weedingMethod = code;
                        weedingMethodEdt.setText(name);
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
            public void onClick(View view) {
                // The multi-select dialogs return the combined code and name strings, which are
                // stored as given; they are leaves of the cascade and reset nothing else.
                new DialogMasterMulti(InputChance2.this, InputChance2.this, mReasonsNoWeedingList,reasonsNoWeeding, new DialogMasterMulti.ItemClickListener() {
                    @Override
                    public void onMyClick(String code, String name) {
                        reasonsNoWeeding = code;
                        reasonsNoWeedingEdt.setText(name);
                    }
                });
            }
        });
        weedingToolsEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DialogMasterMulti(InputChance2.this, InputChance2.this, mWeedingToolsList,weedingTools, new DialogMasterMulti.ItemClickListener() {
                    @Override
                    public void onMyClick(String code, String name) {
                        weedingTools = code;
                        weedingToolsEdt.setText(name);
                    }
                });
            }
        });
        weedingChemicalEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DialogMasterMulti(InputChance2.this, InputChance2.this, mWeedingChemicalList,weedingChemical, new DialogMasterMulti.ItemClickListener() {
                    @Override
                    public void onMyClick(String code, String name) {
                        weedingChemical = code;
                        weedingChemicalEdt.setText(name);
                    }
                });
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
        FertilizerRound2Edt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogFertilizerRound2();
            }
        });
        FertilizerRound2DateEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the date dialog titled with this text; whatever day is picked ends up in
                // FertilizerRoundDate.
                setCalendar(FertilizerRound2DateEdt,"วันที่ใส่ปุ๋ย");
            }
        });
        GerminationPercent2Edt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogGerminationPercent2();
            }
        });
        DiseaseEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogDisease();
            }
        });
        InsectEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogInsect();
            }
        });

        WateringEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogWatering();
            }
        });
        repairingCaneEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogRepairingCane();
            }
        });
        WastedSpacePercentEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogWastedSpacePercent();
            }
        });
        wastedSpaceReasonEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogWastedSpaceReasonList();
            }
        });
        CameraCV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // createTempFile receives the previous file. The camera writes its output to a
                // FileProvider URI whose authority is the package name plus ".provider", which
                // must match a provider declared for the app; the result comes back to
                // onActivityResult under REQUEST_CAMERA.
                imageFile = createTempFile(imageFile);
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(InputChance2.this, getPackageName() + ".provider", imageFile));
                startActivityForResult(Intent.createChooser(takePictureIntent, "Take a picture with"), REQUEST_CAMERA);

            }
        });


        NextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the current page is checked; on success Step advances and the new page is
                // drawn. Reaching 7 means the photo page passed, so StepInput has no card to show
                // and the whole form is checked.
                if(validateFormStep()){
                    Step++;
                    StepInput();
                    if(Step==7){
                        // isSuccess records whether every required answer is present and is stored
                        // as the record's completion flag.
                        if(validateForm()){
                            isSuccess = "1";
                            Sent = "0";
                        }else{
                            isSuccess = "0";
                            Sent = "";
                        }


                        // Whichever branch ran, Sent is "0" from here on, and Save writes it as
                        // the sent flag.
                        Sent = "0";
                        if(isSuccess.equals("1")){
                            Save();
                        }else{
                            // Returns Step to the photo page, so the form is still on a valid page
                            // if the user cancels the draft prompt.
                            Step--;
                            AlertDialog.Builder dialog = new AlertDialog.Builder(InputChance2.this);
                            dialog.setTitle("แจ้งเตือน");
                            dialog.setMessage("คุณยังกรอกข้อมูลไม่ครบ บันทึกฉบับร่าง?");
                            dialog.setPositiveButton("ตกลง", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    Save();
                                }
                            });

                            dialog.setNegativeButton("ยกเลิก", null);
                            dialog.show();
                        }
                    }
                }
            }
        });
        BackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // BackBtn is hidden on page 0 by StepInput, which keeps Step from going below
                // zero.
                Step--;
                StepInput();
            }
        });

    }

    /**
     * Builds a fresh ModelPeriod2 from the code fields and current EditText texts and hands it to
     * functionPeriod2.insert. Create, the current epoch milliseconds as text, is reused for the
     * event log so both rows share one timestamp.
     */
    private void Save() {
        String Create = Calendar.getInstance().getTimeInMillis()+"";
        ModelPeriod2 model = new ModelPeriod2();
        // An update keeps the original creator and create date and records the current user and
        // time as updater; a new record leaves the update pair as empty strings.
        if(isUpdate){
            model.setCreateBy(modelPeriod2.getCreateBy());
            model.setCreateDate(modelPeriod2.getCreateDate());
            model.setUpdateBy(CreateBy);
            model.setUpdateDate(Create);
        }else{
            model.setCreateBy(CreateBy);
            model.setCreateDate(Create);
            model.setUpdateBy("");
            model.setUpdateDate("");
        }
        model.setKeyRef(KeyRef);
        model.setPlantCode(PlantCode);
        model.setCaneYearId(CaneYearId);
        model.setFertilizerMode(FertilizerMode);
        model.setFertilizerType(fertilizerType);
        model.setFertilizerRound(FertilizerRound2);
        model.setAmountFertilizerRound(AmountFertilizerRound2Edt.getText().toString());
        model.setFertilizerRoundDate(FertilizerRoundDate);
        model.setGerminationPercent(GerminationPercent2);
        model.setDisease(Disease);
        model.setInsect(Insect);
        model.setWatering(Watering);
        model.setAmountWatering(AmountWateringEdt.getText().toString());
        model.setRepairingCane(repairingCane);
        model.setFoliarFertilizer(FoliarFertilizer);
        model.setAmountFoliarFertilizer(AmountFoliarFertilizerEdt.getText().toString());
        model.setInjectableWeed(InjectableWeed);
        model.setWeed(Weed);
        model.setWeeding(weeding);
        model.setWeedingMethod(weedingMethod);
        model.setReasonsNoWeeding(reasonsNoWeeding);
        model.setWeedingTools(weedingTools);
        model.setWeedingChemical(weedingChemical);
        model.setEvaluationTonPerRai(EvaluationTonPerRaiEdt.getText().toString());
        model.setEvaluationTotalTon(EvaluationTotalTonEdt.getText().toString());

        // wasted area in rai, derived from the chosen percentage of the plot area
        String Rai = "";
        // Example: WastedSpacePercent "25" with Area "4" gives 0.25 × 4 = 1.00, stored as "1.00";
        // an empty percentage leaves an empty string.
        if(!WastedSpacePercent.isEmpty()){
            Rai = String.format("%.2f",(Double.parseDouble(WastedSpacePercent) / 100) * Double.parseDouble(Area));
        }

        model.setWastedSpaceRai(Rai);
        model.setWastedSpacePercent(WastedSpacePercent);
        // The reason is kept only above 0%, so choosing 0% after having picked a reason stores an
        // empty reason.
        if(Double.parseDouble(WastedSpacePercent) > 0){
            model.setWastedSpaceReason(wastedSpaceReason);
        }else{
            model.setWastedSpaceReason("");
        }
        model.setSuggestion(SuggestionEdt.getText().toString());
        model.setIsSuccess(isSuccess);
        model.setSentSuccess(Sent);
        model.setImage(DataImage);
        // Stores DataImage as the record's image bytes, together with the completion flag set by
        // NextBtn.
        functionPeriod2.insert(model);

        Toast.makeText(getApplicationContext(), "บันทึกเรียบร้อย", Toast.LENGTH_SHORT).show();
        // finish() only schedules the close, so the event log below is still written during this
        // call.
        finish();
        setEventLog(Create);
    }

    /**
     * Adds one event-log row for this plot: creator and updater are both CreateBy, both dates are
     * the save timestamp, the alert flag is "0", the row is active and the farmer id is empty.
     */
    private void setEventLog(String Create) {
        ModelEventLog model = new ModelEventLog();
        model.setCreateBy(CreateBy);
        model.setCreateDate(Create);
        model.setUpdateBy(CreateBy);
        model.setUpdateDate(Create);
        model.setAlert("0");
        model.setIsActive("1");
        model.setKeyRef(KeyRef);
        model.setPlantCode(PlantCode);
        model.setFarmerId("");
        model.setArea(Area);
        model.setCaneYearId(CaneYearId);
        model.setCaneYearName(CaneYearName);
        model.setTopic("บันทึกงวด 2");
        model.setDescription("บันทึกงวด 2");
        functionEventLog.insert(model);
    }

    /**
     * Silent whole-form check run once Step reaches 7; it returns false at the first missing
     * answer. It applies the same rules as validateFormStep for pages 0 to 4 and 6, without
     * messages; repairingCane, the typed wasted rai and the suggestion are never required.
     */
    private boolean validateForm() {
        if(FertilizerMode.isEmpty()){
            return false;
        }
        // Fertilizer mode "0" waives type, formula, amount and date; any other mode requires all
        // four.
        if(fertilizerType.isEmpty() && !FertilizerMode.equals("0")){
            return false;
        }
        if(FertilizerRound2.isEmpty() && !FertilizerMode.equals("0")){
            return false;
        }
        if(AmountFertilizerRound2Edt.getText().toString().isEmpty() && !FertilizerMode.equals("0")){
            return false;
        }
        if(FertilizerRoundDate.isEmpty() && !FertilizerMode.equals("0")){
            return false;
        }
        if(GerminationPercent2.isEmpty()){
            return false;
        }
        if(Disease.isEmpty()){
            return false;
        }
        if(Insect.isEmpty()){
            return false;
        }
        if(Watering.isEmpty()){
            return false;
        }
        if(FoliarFertilizer.isEmpty()){
            return false;
        }
        if(InjectableWeed.isEmpty()){
            return false;
        }
        if(Weed.isEmpty()){
            return false;
        }
        // The weed rules cascade: Weed "1" needs a weeding code; weeding "1" needs a method and
        // weeding "0" needs reasons; method "1" needs tools and method "2" a chemical, while
        // method "3" needs nothing further.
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
        if(EvaluationTonPerRaiEdt.getText().toString().isEmpty()){
            return false;
        }
        if(EvaluationTotalTonEdt.getText().toString().isEmpty()){
            return false;
        }
        if(WastedSpacePercent.isEmpty()){
            return false;
        }
        // An empty percentage has already returned above, so only numeric ids reach parseDouble; a
        // reason is needed only when the percentage is above zero.
        if(wastedSpaceReason.isEmpty() && Double.parseDouble(WastedSpacePercent)>0){
            return false;
        }
        if(AmountWateringEdt.getText().toString().isEmpty()){
            return false;
        }
        if(AmountFoliarFertilizerEdt.getText().toString().isEmpty()){
            return false;
        }
        // The photo is required for a complete record; without it NextBtn offers only a draft
        // save.
        if(DataImage==null){
            return false;
        }
        return true;
    }

    /**
     * Checks only the page given by Step. A missing choice shows a message through alertBase,
     * while a missing typed value puts an error on that EditText and focuses it. Page 5 has no
     * checks here, so its fields are optional.
     */
    private boolean validateFormStep() {

        if (Step==0 && FertilizerMode.isEmpty()){
            alertBase("กรุณาเลือก วิธีการใส่ปุ๋ย");
            return false;
        }
        if (Step==0 && fertilizerType.isEmpty() && !FertilizerMode.equals("0")){
            alertBase("กรุณาเลือก ประเภทการใส่ปุ๋ย");
            return false;
        }
        if (Step==0 && FertilizerRound2.isEmpty() && !FertilizerMode.equals("0")){
            alertBase("กรุณาเลือก สูตรตามเป้าหมายผลผลิต");
            return false;
        }
        if (Step==0 && AmountFertilizerRound2Edt.getText().toString().isEmpty() && !FertilizerMode.equals("0")){
            // setError marks the field itself and requestFocus moves the cursor there, so the user
            // sees which value is missing.
            AmountFertilizerRound2Edt.setError("กรุณากรอกอัตราการใส่");
            AmountFertilizerRound2Edt.requestFocus();
            return false;
        }
        if (Step==0 && FertilizerRoundDate.isEmpty() && !FertilizerMode.equals("0")){
            alertBase("กรุณาเลือก วันที่ใส่ปุ๋ย");
            return false;
        }
        if (Step==1 && GerminationPercent2.isEmpty()){
            alertBase("กรุณาเลือก เปอร์เซนต์ความงอก2");
            return false;
        }
        if (Step==2 && Disease.isEmpty()){
            alertBase("กรุณาเลือก โรค");
            return false;
        }
        if (Step==2 && Insect.isEmpty()){
            alertBase("กรุณาเลือก แมลง");
            return false;
        }
        if (Step==2 && Watering.isEmpty()){
            alertBase("กรุณาเลือก การให้น้ำ");
            return false;
        }
        if (Step==2 && AmountWateringEdt.getText().toString().isEmpty()){
            AmountWateringEdt.setError("กรุณากรอกจำนวนครั้ง");
            AmountWateringEdt.requestFocus();
            return false;
        }
        if (Step==3 && FoliarFertilizer.isEmpty()){
            alertBase("กรุณาเลือก ปุ๋ยน้ำทางใบ");
            return false;
        }
        if (Step==3 && AmountFoliarFertilizerEdt.getText().toString().isEmpty()){
            AmountFoliarFertilizerEdt.setError("กรุณากรอกจำนวนครั้ง");
            AmountFoliarFertilizerEdt.requestFocus();
            return false;
        }
        if (Step==3 && InjectableWeed.isEmpty()){
            alertBase("กรุณาเลือก ฉีดยากำจัดวัชพืช");
            return false;
        }
        if (Step==3 && Weed.isEmpty()){
            alertBase("กรุณาเลือก วัชพืช");
            return false;
        }
        if (Step==3 && weeding.isEmpty() && Weed.equals("1")){
            alertBase("กรุณาเลือก การกำจัดวัชพืช");
            return false;
        }
        if (Step==3 && weedingMethod.isEmpty() && Weed.equals("1") && weeding.equals("1")){
            alertBase("กรุณาเลือก วิธีการกำจัด");
            return false;
        }
        if (Step==3 && reasonsNoWeeding.isEmpty() && Weed.equals("1") && weeding.equals("0")){
            alertBase("กรุณาเลือก เหตุผลไม่กำจัด");
            return false;
        }
        if (Step==3 && weedingTools.isEmpty() && Weed.equals("1") && weeding.equals("1") && weedingMethod.equals("1")){
            alertBase("กรุณาเลือก เครื่องมือ");
            return false;
        }
        if (Step==3 && weedingChemical.isEmpty() && Weed.equals("1") && weeding.equals("1") && weedingMethod.equals("2")){
            alertBase("กรุณาเลือก สารเคมี");
            return false;
        }

        if (Step==4 && EvaluationTonPerRaiEdt.getText().toString().isEmpty()){
            EvaluationTonPerRaiEdt.setError("กรุณากรอกประเมิน");
            EvaluationTonPerRaiEdt.requestFocus();
            return false;
        }
        if (Step==4 && EvaluationTotalTonEdt.getText().toString().isEmpty()){
            EvaluationTotalTonEdt.setError("กรุณากรอกประเมิน");
            EvaluationTotalTonEdt.requestFocus();
            return false;
        }
        if (Step==4 && WastedSpacePercent.isEmpty()){
            alertBase("กรุณาเลือก พื้นที่เสียหาย");
            return false;
        }
        // Same rule as validateForm: a damage reason is required only when the chosen percentage
        // is above zero.
        if (Step==4 && wastedSpaceReason.isEmpty() && Double.parseDouble(WastedSpacePercent)>0){
            alertBase("กรุณาเลือก สาเหตุเสียหาย");
            return false;
        }

        // Page 6 needs a photo, either restored from the stored record or captured with the
        // camera.
        if (Step==6 && DataImage==null){
            alertBase("กรุณาถ่ายภาพแปลงอ้อย");
            return false;
        }

        return true;
    }

    /**
     * Shows only the card for the current Step and sets the button labels; BackBtn is hidden on
     * page 0 and NextBtn's label switches to the save text on page 6. Step 7 matches no case, so
     * the views stay as they were.
     */
    private void StepInput() {
        switch (Step){
            case 0:
                Step1CV.setVisibility(View.VISIBLE);
                Step2CV.setVisibility(View.GONE);
                Step3CV.setVisibility(View.GONE);
                Step4CV.setVisibility(View.GONE);
                Step5CV.setVisibility(View.GONE);
                Step6CV.setVisibility(View.GONE);
                StepImageCV.setVisibility(View.GONE);
                BackBtn.setVisibility(View.GONE);
                BackBtn.setText("ย้อนกลับ");
                NextBtn.setText("ถัดไป");
                break;
            case 1:
                Step1CV.setVisibility(View.GONE);
                Step2CV.setVisibility(View.VISIBLE);
                Step3CV.setVisibility(View.GONE);
                Step4CV.setVisibility(View.GONE);
                Step5CV.setVisibility(View.GONE);
                Step6CV.setVisibility(View.GONE);
                StepImageCV.setVisibility(View.GONE);
                BackBtn.setVisibility(View.VISIBLE);
                BackBtn.setText("ย้อนกลับ");
                NextBtn.setText("ถัดไป");
                break;
            case 2:
                Step1CV.setVisibility(View.GONE);
                Step2CV.setVisibility(View.GONE);
                Step3CV.setVisibility(View.VISIBLE);
                Step4CV.setVisibility(View.GONE);
                Step5CV.setVisibility(View.GONE);
                Step6CV.setVisibility(View.GONE);
                StepImageCV.setVisibility(View.GONE);
                BackBtn.setVisibility(View.VISIBLE);
                BackBtn.setText("ย้อนกลับ");
                NextBtn.setText("ถัดไป");
                break;
            case 3:
                Step1CV.setVisibility(View.GONE);
                Step2CV.setVisibility(View.GONE);
                Step3CV.setVisibility(View.GONE);
                Step4CV.setVisibility(View.VISIBLE);
                Step5CV.setVisibility(View.GONE);
                Step6CV.setVisibility(View.GONE);
                StepImageCV.setVisibility(View.GONE);
                BackBtn.setVisibility(View.VISIBLE);
                BackBtn.setText("ย้อนกลับ");
                NextBtn.setText("ถัดไป");
                break;
            case 4:
                Step1CV.setVisibility(View.GONE);
                Step2CV.setVisibility(View.GONE);
                Step3CV.setVisibility(View.GONE);
                Step4CV.setVisibility(View.GONE);
                Step5CV.setVisibility(View.VISIBLE);
                Step6CV.setVisibility(View.GONE);
                StepImageCV.setVisibility(View.GONE);
                BackBtn.setVisibility(View.VISIBLE);
                BackBtn.setText("ย้อนกลับ");
                NextBtn.setText("ถัดไป");
                // Pages 4 and 5 apply the gray background and page 6 the green one; pages 0 to 3
                // set no background and keep whichever was applied last.
                NextBtn.setBackgroundResource(R.drawable.custom_btn_gray);
                break;
            case 5:
                Step1CV.setVisibility(View.GONE);
                Step2CV.setVisibility(View.GONE);
                Step3CV.setVisibility(View.GONE);
                Step4CV.setVisibility(View.GONE);
                Step5CV.setVisibility(View.GONE);
                Step6CV.setVisibility(View.VISIBLE);
                StepImageCV.setVisibility(View.GONE);
                BackBtn.setVisibility(View.VISIBLE);
                BackBtn.setText("ย้อนกลับ");
                NextBtn.setText("ถัดไป");
                NextBtn.setBackgroundResource(R.drawable.custom_btn_gray);
                break;
            case 6:
                Step1CV.setVisibility(View.GONE);
                Step2CV.setVisibility(View.GONE);
                Step3CV.setVisibility(View.GONE);
                Step4CV.setVisibility(View.GONE);
                Step5CV.setVisibility(View.GONE);
                Step6CV.setVisibility(View.GONE);
                StepImageCV.setVisibility(View.VISIBLE);
                BackBtn.setVisibility(View.VISIBLE);
                BackBtn.setText("ย้อนกลับ");
                NextBtn.setText("บันทึก");
                NextBtn.setBackgroundResource(R.drawable.custom_btn_green);
                break;
        }

        // Reapplies setTargetProduct with the plot's cane type on every page change.
        ModelPlant modelPlant = functionPlant.getModelByCaneYearIdAndKeyRef(CaneYearId,KeyRef);
        setTargetProduct(EvaluationTonPerRaiEdt,EvaluationTotalTonEdt,modelPlant.getCaneTypeId());

        // Hides the soft keyboard so it does not cover the card that was just shown.
        hideKeyboard(getWindow().getDecorView());
    }


    /**
     * Single-choice picker: the index of the current code is preselected, and index 0 is
     * highlighted when nothing matches. Tapping an item stores its code and name, dismisses the
     * dialog and updates the fertilizer section; there is no confirm button.
     */
    private void ShowDialogFertilizerMode() {
        final String[] Code = new String[mFertilizerModeList.size()];
        final String[] Name = new String[mFertilizerModeList.size()];
        int select = 0;
        for (int i = 0; i < mFertilizerModeList.size(); i++) {
            Code[i] = mFertilizerModeList.get(i).getMasterId();
            Name[i] = mFertilizerModeList.get(i).getMasterName();
            if(Code[i].equals(FertilizerMode)){
                select = i;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(Name, select, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                FertilizerMode = Code[item];
                FertilizerModeEdt.setText(Name[item]);
                dialog.dismiss();
                setLayoutFertilizer();
            }
        });

        builder.show();
    }

    /**
     * Mode "0" hides the fertilizer details. Hiding does not clear fertilizerType,
     * FertilizerRound2, the amount or the date; validation ignores them then, but Save still
     * writes whatever they hold.
     */
    private void setLayoutFertilizer() {
        if(FertilizerMode.equals("0")){
            layoutFertilizerLL.setVisibility(View.GONE);
        }else{
            layoutFertilizerLL.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same single-choice pattern as ShowDialogFertilizerMode, setting fertilizerType; nothing else
     * changes visibility.
     */
    private void ShowDialogFertilizerType() {
        final String[] Code = new String[mFertilizerTypeList.size()];
        final String[] Name = new String[mFertilizerTypeList.size()];
        int select = 0;
        for (int i = 0; i < mFertilizerTypeList.size(); i++) {
            Code[i] = mFertilizerTypeList.get(i).getMasterId();
            Name[i] = mFertilizerTypeList.get(i).getMasterName();
            if(Code[i].equals(fertilizerType)){
                select = i;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(Name, select, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                fertilizerType = Code[item];
                fertilizerTypeEdt.setText(Name[item]);
                dialog.dismiss();
            }
        });

        builder.show();
    }

    private void ShowDialogFertilizerRound2() {
        final String[] Code = new String[mFertilizerRound2List.size()];
        final String[] Name = new String[mFertilizerRound2List.size()];
        int select = 0;
        for (int i = 0; i < mFertilizerRound2List.size(); i++) {
            Code[i] = mFertilizerRound2List.get(i).getMasterId();
            Name[i] = mFertilizerRound2List.get(i).getMasterName();
            if(Code[i].equals(FertilizerRound2)){
                select = i;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(Name, select, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                FertilizerRound2 = Code[item];
                FertilizerRound2Edt.setText(Name[item]);
                dialog.dismiss();
            }
        });

        builder.show();
    }

    /**
     * Uses the shared percent list, so the stored code is the number without the percent sign,
     * such as "35" for "35%".
     */
    private void ShowDialogGerminationPercent2() {
        final String[] Code = new String[mPercentList.size()];
        final String[] Name = new String[mPercentList.size()];
        int select = 0;
        for (int i = 0; i < mPercentList.size(); i++) {
            Code[i] = mPercentList.get(i).getMasterId();
            Name[i] = mPercentList.get(i).getMasterName();
            if(Code[i].equals(GerminationPercent2)){
                select = i;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(Name, select, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                GerminationPercent2 = Code[item];
                GerminationPercent2Edt.setText(Name[item]);
                dialog.dismiss();
            }
        });

        builder.show();
    }

    /**
     * Feeds WastedSpacePercent, which Save turns into an area in rai and which decides whether a
     * damage reason is required.
     */
    private void ShowDialogWastedSpacePercent() {
        final String[] Code = new String[mPercentList.size()];
        final String[] Name = new String[mPercentList.size()];
        int select = 0;
        for (int i = 0; i < mPercentList.size(); i++) {
            Code[i] = mPercentList.get(i).getMasterId();
            Name[i] = mPercentList.get(i).getMasterName();
            if(Code[i].equals(WastedSpacePercent)){
                select = i;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(Name, select, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                WastedSpacePercent = Code[item];
                WastedSpacePercentEdt.setText(Name[item]);
                dialog.dismiss();
            }
        });

        builder.show();
    }

    /**
     * Multi-choice picker: Select starts from the codes already in Disease and is updated on each
     * tick. On confirm the codes are joined with a trailing "|" and the names with a trailing
     * comma, so ticking ids 2 and 5 gives "2|5|". Closing the dialog without confirming keeps the
     * previous value.
     */
    private void ShowDialogDisease() {
        final boolean[] Select = new boolean[mDiseaseList.size()];
        final String[] SelectedCode = Disease.split("\\|");
        final String[] Code = new String[mDiseaseList.size()];
        final String[] Name = new String[mDiseaseList.size()];
        for (int i = 0; i < mDiseaseList.size(); i++) {
            Code[i] = mDiseaseList.get(i).getMasterId();
            Name[i] = mDiseaseList.get(i).getMasterName();
            if(CheckSelect(Code[i], SelectedCode)){
                Select[i] = true;
            }else {
                Select[i] = false;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMultiChoiceItems(Name, Select, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                Select[which] = isChecked;
            }
        });

        builder.setPositiveButton("เลือก", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which) {
                // Reset first, so confirming with nothing ticked leaves Disease empty and page 2
                // fails its check.
                Disease = "";
                String NoneName="",NoneCode="",DiseaseName = "";
                boolean isNone = false;
                for (int i = 0; i < Select.length; i++)
                {
                    if (Select[i])
                    {
                        Disease = Disease + Code[i] + "|";
                        DiseaseName = DiseaseName + Name[i] + ",";
                        // When the entry whose name equals this literal is ticked, it replaces
                        // every other pick: the code becomes that single id without a separator,
                        // the text becomes that single name, and an alert explains the rule.
                        if(Name[i].equals("ไม่มี")){
                            isNone = true;
                            NoneName = Name[i];
                            NoneCode = Code[i];
                        }
                    }
                }
                if(isNone){
                    DiseaseName = NoneName;
                    Disease = NoneCode;
                    alertBase("หากระบุว่า ไม่มี จะไม่สามารถเลือกอย่างอื่นได้");
                }

                DiseaseEdt.setText(DiseaseName);
            }
        });

        builder.show();
    }

    /**
     * Same behavior as ShowDialogDisease, applied to Insect and mInsectList, including the
     * exclusive entry.
     */
    private void ShowDialogInsect() {
        final boolean[] Select = new boolean[mInsectList.size()];
        final String[] SelectedCode = Insect.split("\\|");
        final String[] Code = new String[mInsectList.size()];
        final String[] Name = new String[mInsectList.size()];
        for (int i = 0; i < mInsectList.size(); i++) {
            Code[i] = mInsectList.get(i).getMasterId();
            Name[i] = mInsectList.get(i).getMasterName();
            if(CheckSelect(Code[i], SelectedCode)){
                Select[i] = true;
            }else {
                Select[i] = false;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMultiChoiceItems(Name, Select, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                Select[which] = isChecked;
            }
        });

        builder.setPositiveButton("เลือก", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which) {
                Insect = "";
                String NoneName="",NoneCode="",InsectName = "";
                boolean isNone = false;
                for (int i = 0; i < Select.length; i++)
                {
                    if (Select[i])
                    {
                        Insect = Insect + Code[i] + "|";
                        InsectName = InsectName + Name[i] + ",";
                        if(Name[i].equals("ไม่มี")){
                            isNone = true;
                            NoneName = Name[i];
                            NoneCode = Code[i];
                        }
                    }
                }
                if(isNone){
                    InsectName = NoneName;
                    Insect = NoneCode;
                    alertBase("หากระบุว่า ไม่มี จะไม่สามารถเลือกอย่างอื่นได้");
                }

                InsectEdt.setText(InsectName);
            }
        });

        builder.show();
    }

    /**
     * Single-choice picker for Watering; the count of waterings is typed separately in
     * AmountWateringEdt.
     */
    private void ShowDialogWatering() {
        final String[] Code = new String[mwateringList.size()];
        final String[] Name = new String[mwateringList.size()];
        int select = 0;
        for (int i = 0; i < mwateringList.size(); i++) {
            Code[i] = mwateringList.get(i).getMasterId();
            Name[i] = mwateringList.get(i).getMasterName();
            if(Code[i].equals(Watering)){
                select = i;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(Name, select, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                Watering = Code[item];
                WateringEdt.setText(Name[item]);
                dialog.dismiss();
            }
        });

        builder.show();
    }

    /**
     * Single-choice picker for repairingCane; no validator requires this value.
     */
    private void ShowDialogRepairingCane() {
        final String[] Code = new String[mRepairingCaneList.size()];
        final String[] Name = new String[mRepairingCaneList.size()];
        int select = 0;
        for (int i = 0; i < mRepairingCaneList.size(); i++) {
            Code[i] = mRepairingCaneList.get(i).getMasterId();
            Name[i] = mRepairingCaneList.get(i).getMasterName();
            if(Code[i].equals(repairingCane)){
                select = i;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(Name, select, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                repairingCane = Code[item];
                repairingCaneEdt.setText(Name[item]);
                dialog.dismiss();
            }
        });

        builder.show();
    }

    /**
     * The chosen reason is required, and saved, only while WastedSpacePercent is above zero.
     */
    private void showDialogWastedSpaceReasonList() {
        final String[] Code = new String[mWastedSpaceReasonList.size()];
        final String[] Name = new String[mWastedSpaceReasonList.size()];
        int select = 0;
        for (int i = 0; i < mWastedSpaceReasonList.size(); i++) {
            Code[i] = mWastedSpaceReasonList.get(i).getMasterId();
            Name[i] = mWastedSpaceReasonList.get(i).getMasterName();
            if(Code[i].equals(wastedSpaceReason)){
                select = i;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(Name, select, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                wastedSpaceReason = Code[item];
                wastedSpaceReasonEdt.setText(Name[item]);
                dialog.dismiss();
            }
        });

        builder.show();
    }

    /**
     * Maps the Weed, weeding and weedingMethod codes to visible rows. Weed "1" with no weeding
     * shows only weedingLL; weeding "0" adds the reasons row; weeding "1" adds the method row,
     * plus tools for method "1" or chemical for method "2". Weed "2", nothing chosen, or any other
     * combination hides them all.
     */
    private void validateLayoutWeed() {

        if(Weed.isEmpty() && weeding.isEmpty() && weedingMethod.isEmpty()){
            weedingLL.setVisibility(View.GONE);
            weedingMethodLL.setVisibility(View.GONE);
            reasonsNoWeedingLL.setVisibility(View.GONE);
            weedingToolsLL.setVisibility(View.GONE);
            weedingChemicalLL.setVisibility(View.GONE);
        }else if (Weed.equals("1") && weeding.isEmpty() && weedingMethod.isEmpty()){
            weedingLL.setVisibility(View.VISIBLE);
            weedingMethodLL.setVisibility(View.GONE);
            reasonsNoWeedingLL.setVisibility(View.GONE);
            weedingToolsLL.setVisibility(View.GONE);
            weedingChemicalLL.setVisibility(View.GONE);
        }else if (Weed.equals("2") && weeding.isEmpty() && weedingMethod.isEmpty()){
            weedingLL.setVisibility(View.GONE);
            weedingMethodLL.setVisibility(View.GONE);
            reasonsNoWeedingLL.setVisibility(View.GONE);
            weedingToolsLL.setVisibility(View.GONE);
            weedingChemicalLL.setVisibility(View.GONE);
        }else if (Weed.equals("1") && weeding.equals("0") && weedingMethod.isEmpty()){
            weedingLL.setVisibility(View.VISIBLE);
            weedingMethodLL.setVisibility(View.GONE);
            reasonsNoWeedingLL.setVisibility(View.VISIBLE);
            weedingToolsLL.setVisibility(View.GONE);
            weedingChemicalLL.setVisibility(View.GONE);
        }else if (Weed.equals("1") && weeding.equals("1") && weedingMethod.isEmpty()){
            weedingLL.setVisibility(View.VISIBLE);
            weedingMethodLL.setVisibility(View.VISIBLE);
            reasonsNoWeedingLL.setVisibility(View.GONE);
            weedingToolsLL.setVisibility(View.GONE);
            weedingChemicalLL.setVisibility(View.GONE);
        }else if (Weed.equals("1") && weeding.equals("1") && weedingMethod.equals("1")){
            weedingLL.setVisibility(View.VISIBLE);
            weedingMethodLL.setVisibility(View.VISIBLE);
            reasonsNoWeedingLL.setVisibility(View.GONE);
            weedingToolsLL.setVisibility(View.VISIBLE);
            weedingChemicalLL.setVisibility(View.GONE);
        }else if (Weed.equals("1") && weeding.equals("1") && weedingMethod.equals("2")){
            weedingLL.setVisibility(View.VISIBLE);
            weedingMethodLL.setVisibility(View.VISIBLE);
            reasonsNoWeedingLL.setVisibility(View.GONE);
            weedingToolsLL.setVisibility(View.GONE);
            weedingChemicalLL.setVisibility(View.VISIBLE);
        }else if (Weed.equals("1") && weeding.equals("1") && weedingMethod.equals("3")){
            weedingLL.setVisibility(View.VISIBLE);
            weedingMethodLL.setVisibility(View.VISIBLE);
            reasonsNoWeedingLL.setVisibility(View.GONE);
            weedingToolsLL.setVisibility(View.GONE);
            weedingChemicalLL.setVisibility(View.GONE);
        }else{
            weedingLL.setVisibility(View.GONE);
            weedingMethodLL.setVisibility(View.GONE);
            reasonsNoWeedingLL.setVisibility(View.GONE);
            weedingToolsLL.setVisibility(View.GONE);
            weedingChemicalLL.setVisibility(View.GONE);
        }

        // Also refreshes setTargetProduct, as StepInput does after a page change.
        ModelPlant modelPlant = functionPlant.getModelByCaneYearIdAndKeyRef(CaneYearId,KeyRef);
        setTargetProduct(EvaluationTonPerRaiEdt,EvaluationTotalTonEdt,modelPlant.getCaneTypeId());
    }

    /**
     * Exact string match of Code against every selected code; an empty array gives false. Code "5"
     * against ["2","5"] gives true, against ["25"] false.
     */
    private boolean CheckSelect(String Code,String[] SelectedCode){
        boolean check = false;
        for (int i = 0; i < SelectedCode.length; i++) {

            if(Code.equals(SelectedCode[i])){
                check = true;
            }

        }
        return check;
    }

    /**
     * Shows a date-picker dialog that cannot go past today. The chosen epoch milliseconds go to
     * FertilizerRoundDate whatever EditText is passed, and only the formatted text goes to
     * EditDate.
     */
    private void setCalendar(final EditText EditDate, final String typeCal) {
        final Dialog dialog = new Dialog(InputChance2.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_date_picker);
        TextView NameCalendarTV = dialog.findViewById(R.id.NameCalendarTV);
        final DatePicker datePicker = dialog.findViewById(R.id.datePicker);
        Button ChooseDatePickBtn = dialog.findViewById(R.id.ChooseDatePickBtn);
        datePicker.setMaxDate((new Date()).getTime());
        NameCalendarTV.setText(typeCal);
        ChooseDatePickBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int day = datePicker.getDayOfMonth();
                // DatePicker and Calendar both count months from 0, so the value passes through
                // unchanged.
                int month = datePicker.getMonth();
                int year = datePicker.getYear();
                Calendar calendar = Calendar.getInstance();
                // set changes only year, month and day, so the stored milliseconds keep the
                // current time of day from Calendar.getInstance.
                calendar.set(year, month, day);

                SimpleDateFormat sdf = new SimpleDateFormat("d MMM yyyy");
                String StartDate = sdf.format(calendar.getTime());

                FertilizerRoundDate = calendar.getTimeInMillis()+"";
                EditDate.setText(StartDate);
                dialog.dismiss();
            }
        });

        dialog.show();
        dialog.setCancelable(true);
    }

    private void AlertSnack(String msg)
    {
        Snackbar snackbar = Snackbar.make(getWindow().getDecorView().getRootView(), msg, Snackbar.LENGTH_LONG);
        View sbView = snackbar.getView();
        sbView.setBackgroundColor(Color.RED);
        TextView textView = sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(getResources().getColor(R.color.colorWhite));
        snackbar.show();
    }

    /**
     * Only a successful camera result is handled; a cancelled capture keeps the previous DataImage
     * and preview.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            // Reads the file the camera wrote, shrinks it with reSize and re-encodes it as JPEG at
            // quality 80; those bytes become DataImage, which Save stores and the validators test
            // for non-null.
            Bitmap bitmap = reSize(imageFile);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            DataImage = stream.toByteArray();
            Glide.with(InputChance2.this)
                    .load(DataImage)
                    .crossFade()
                    .into(ImageIV);
        }
    }

    /**
     * With an empty body and no super call, the system back button does nothing; the screen closes
     * only through the up arrow or a save.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen without saving, so unsaved answers are dropped.
        if(item.getItemId() == android.R.id.home){
            InputChance2.this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the camera file path is kept; the other answers are not written to the bundle.
        if (imageFile != null) {
            outState.putString("imageFile", imageFile.getAbsolutePath());
        }
    }
}
