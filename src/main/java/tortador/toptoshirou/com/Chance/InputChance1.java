/*
 * Runs a multi-step Android form that records one period's field data for a plot, identified by
 * the KeyRef and CaneYearId extras, and saves it as a ModelPeriod1 along with an event-log row.
 * onCreate first loads the master option lists and any stored record (database). It then binds the
 * views and restores the stored values (setWidget, which calls setEvaluationInput and setDataOld),
 * and finally attaches the listeners and shows the first step (setEvent). Each answer is kept
 * twice: a code string in a field, written by the pickers, the date dialog and the radio
 * listeners, and a display name in its EditText. Save reads those code fields plus the typed
 * boxes. The Step counter (0 to 10) chooses the card that StepInput shows, validateFormStep gates
 * each Next press, and validateForm decides on the last press whether the record is complete or is
 * offered as a draft.
 */
package tortador.toptoshirou.com.Chance;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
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
import tortador.toptoshirou.com.Database.ModelEvent.ModelPeriod1;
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
 * Relies on members inherited from BaseActivity that are not declared here: DataImage,
 * REQUEST_CAMERA, DatabaseOpen, the functionX data accessors, alertBase, setTargetProduct,
 * getAgePlant, ValidateDecimalNumber, createTempFile, reSize and hideKeyboard. The form's state
 * lives entirely in the fields below and is rebuilt from the database in onCreate, apart from the
 * camera file path.
 */
public class InputChance1 extends BaseActivity {

    Button BackBtn, NextBtn;
    CardView CameraCV;

    /**
     * Set only on the final Next press. Sent is always "0" there. isSuccess is "1" when
     * validateForm passes and "0" when the user accepts a draft save. Both values are copied into
     * the saved record.
     */
    String Sent, isSuccess;

    /**
     * Target file for the camera app's full-size photo. It is obtained through createTempFile on
     * each camera tap and read back in onActivityResult. onSaveInstanceState and onCreate carry
     * its path across activity recreation, so the result can still find the file.
     */
    File imageFile;

    public static final int RC_UPLOAD_CAMERA = 101;

    /**
     * The date fields hold epoch milliseconds as decimal strings, either produced by setCalendar
     * or read from the stored record. An empty string means no date was chosen, and every
     * validator treats it as missing. CreateBy holds the current user's key, taken from the access
     * log in database().
     */
    String CreateBy = "", PlantDate = "", GerminationPercent1 = "", FertilizerRoundDate = "", NaturalFertilizerDate = "", DolomiteDate = "";

    /**
     * Each of these holds the master code (getMasterId) of the chosen option, not its display
     * name, and an empty string means unanswered. NaturalFertilizer, reasonsNoWeeding,
     * weedingTools and weedingChemical come from multi-choice dialogs and can hold several codes
     * separated by '|'. The radio-backed fields (PreservationLeaf, FoliarFertilizer,
     * HardSoilBlast, Weed, and Dolomite below) hold "1" or "2".
     */
    String SeedCode = "", Groove = "", GrooveType = "", RipperMode = "", SoilMoisture = "", Watering = "", FertilizerMode = "", fertilizerType = "",
            FertilizerRound1 = "", NaturalFertilizer = "", PreservationLeaf = "", FoliarFertilizer = "", GreenManure = "",
            InjectableContraceptive = "", HardSoilBlast = "", Weed = "",weeding="",weedingMethod="",reasonsNoWeeding="",weedingTools="",weedingChemical="";

    /**
     * When repairingCane is "0", the repair details are hidden and Save overwrites them with
     * blanks. WastedSpacePercent holds a code from mPercentList such as "15". Save derives the
     * wasted rai figure from that percent and Area.
     */
    String Dolomite = "", CuttingType = "", repairingCane = "", repairingCaneStatus ="",repairingCaneNotifyDate = "" ,repairingCaneEndDate = "" , WastedSpaceRai = "", WastedSpacePercent = "" ,wastedSpaceReason ="";

    /**
     * Built in database() rather than loaded from master data. It has 21 entries, with ids "0",
     * "5", … "100" and names "0%" … "100%". Both the germination picker and the wasted-space
     * picker use it.
     */
    ArrayList<ModelMasterNormal> mPercentList = new ArrayList<>();

    /**
     * Option lists loaded from master data by key in database(). Each entry pairs a code
     * (getMasterId) with a display name, and every picker and restore loop below matches on the
     * code.
     */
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

    /**
     * mRepairingCaneStatusList has its first loaded entry removed in database(), so that entry can
     * never be picked or shown on restore.
     */
    ArrayList<ModelMasterNormal> mRepairingCaneList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mRepairingCaneStatusList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mWastedSpaceReasonList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mWeedingList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mWeedingMethodList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mReasonsNoWeedingList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mWeedingToolsList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mWeedingChemicalList = new ArrayList<>();

    /**
     * The picker-backed boxes only display names and are written by the dialogs. The Amount*,
     * Evaluation* and Suggestion boxes hold typed text that the validators and Save read directly.
     */
    EditText PlantDateEdt, GerminationPercent1Edt, FertilizerRound1DateEdt,
            NaturalFertilizerDateEdt, SeedCodeEdt, GrooveEdt, GrooveTypeEdt, RipperModeEdt,
            SoilMoistureEdt, WateringEdt, AmountWateringEdt, AmountFoliarFertilizerEdt, FertilizerModeEdt,
            fertilizerTypeEdt, FertilizerRound1Edt, NaturalFertilizerEdt, GreenManureEdt, InjectableContraceptiveEdt,
            EvaluationTonPerRaiEdt, EvaluationTotalTonEdt, CuttingTypeEdt, WastedSpacePercentEdt, WastedSpaceRaiEdt, SuggestionEdt;
    EditText AmountFertilizerRound1Edt,AmountNaturalFertilizerEdt,AmountDolomiteEdt,DolomiteDateEdt,evaluationTonPerRaiRepairingEdt;
    ImageView ImageIV;
    TextView CaneYearNameTV, PlantCodeTV, AreaTV, PlantAgeTV;
    /**
     * On restore these groups are set by position: a stored "1" checks child 0 and a stored "2"
     * checks child 1.
     */
    RadioGroup PreservationLeafRG, FoliarFertilizerRG, HardSoilBlastRG, DolomiteRG, WeedRG;

    /**
     * True when the loaded record already has a create date. Save then keeps the original creator
     * and create date and fills the update fields with the current user and time.
     */
    boolean isUpdate;
    /**
     * Record loaded in database() for this KeyRef and CaneYearId. setDataOld restores the form
     * from it, and Save copies its creator data when isUpdate is true. Save builds a separate new
     * object rather than editing this one.
     */
    ModelPeriod1 modelPeriod1;
    /**
     * Index of the visible card, from 0 to 10. NextBtn raises it to 11 only briefly, to trigger
     * the final completeness check.
     */
    int Step = 0;

    /**
     * One card per step, and StepInput shows exactly one. The mapping is not one-to-one by name:
     * Step 7 shows Step8CV, Step 8 shows stepRepairingCaneCV, Step 9 shows Step9CV and Step 10
     * shows StepImageCV.
     */
    CardView Step1CV, Step2CV, Step3CV, Step4CV, Step5CV, Step6CV, Step7CV,stepRepairingCaneCV, Step8CV, Step9CV, StepImageCV;
    LinearLayout layoutFertilizerLL,layoutNaturalFertilizerLL,layoutDolomiteLL,repairingMoreLL;

    /**
     * Filled from the launching Intent. Area must parse as a number, because setEvent, both yield
     * watchers and Save all pass it to Double.parseDouble.
     */
    String KeyRef = "", Area = "", CaneYearId = "", CaneYearName = "", PlantCode = "";

    EditText weedingEdt,weedingMethodEdt,reasonsNoWeedingEdt,weedingToolsEdt,weedingChemicalEdt;
    EditText repairingCaneEdt, repairingCaneStatusEdt, repairingCaneNotifyDateEdt, repairingCaneEndDateEdt, wastedSpaceReasonEdt;

    /**
     * Follow-up rows for the weed answers, shown or hidden as a cascade by validateLayoutWeed.
     */
    LinearLayout weedingLL, weedingMethodLL, reasonsNoWeedingLL,weedingToolsLL,weedingChemicalLL;

    // Stops the ton-per-rai and total-ton watchers from re-triggering each other
    boolean isCalEvaluation = false;

    /**
     * The order of the calls matters. database() must fill the lists and modelPeriod1 before
     * setWidget restores values from them. setEvent runs last, so its radio listeners are not
     * fired by the restored checks; otherwise the Weed listener would wipe the restored weeding
     * answers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera target path saved in onSaveInstanceState, so a photo taken while the
        // activity was recreated can still be read in onActivityResult.
        if (savedInstanceState != null && savedInstanceState.getString("imageFile") != null) {
            imageFile = new File(savedInstanceState.getString("imageFile"));
        }
        setContentView(R.layout.activity_input_chance_1);
        Intent myIntent = getIntent();
        KeyRef = myIntent.getStringExtra("KeyRef");
        CaneYearId = myIntent.getStringExtra("CaneYearId");
        CaneYearName = myIntent.getStringExtra("CaneYearName");
        PlantCode = myIntent.getStringExtra("PlantCode");
        Area = myIntent.getStringExtra("Area");

        // Starts with no image. setDataOld refills it when the stored record has one, and the
        // camera result replaces it.
        DataImage = null;
        database();
        setWidget();
        setEvent();

        // Shows the up arrow. onOptionsItemSelected finishes on it, and it is the only way to
        // leave without saving, because onBackPressed is overridden to do nothing.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    /**
     * Opens the database through the base class, then loads every option list and the existing
     * record for this plot and cane year. The record lookup must return an object, because its
     * getCreateDate is read straight away.
     */
    private void database() {
        DatabaseOpen();
        // The current user's key, written as creator or updater in Save and in the event log.
        CreateBy = functionAccessLog.getdataModel().getKeyRef();


        // i takes the values 0, 5, 10 … 100, giving 21 entries. The ids are plain numbers so that
        // Save and the validators can parse the chosen percentage with Double.parseDouble; for
        // example, id "15" has the name "15%".
        for (int i = 0; i <= 100; i = i + 5) {
            ModelMasterNormal modelMasterPer = new ModelMasterNormal();
            modelMasterPer.setMasterId(i + "");
            modelMasterPer.setMasterName(i + "%");
            mPercentList.add(modelMasterPer);
        }

        msoilSeedCodeList = functionMasterNormal.getModelListByKey("seedCode");
        mGrooveList = functionMasterNormal.getModelListByKey("groove");
        mGrooveTypeList = functionMasterNormal.getModelListByKey("grooveType");
        mRipperModeList = functionMasterNormal.getModelListByKey("ripperMode");
        mFertilizerTypeList = functionMasterNormal.getModelListByKey("fertilizerType");
        msoilMoistureList = functionMasterNormal.getModelListByKey("soilMoisture");
        mwateringList = functionMasterNormal.getModelListByKey("watering");
        mgerminationPercentList = functionMasterNormal.getModelListByKey("germinationPercent");
        mFertilizerModeList = functionMasterNormal.getModelListByKey("fertilizerMode");
        mfertilizerRound1List = functionMasterNormal.getModelListByKey("fertilizerFormula");
        mnaturalFertilizerList = functionMasterNormal.getModelListByKey("naturalFertilizerFormula");
        mGreenManureList = functionMasterNormal.getModelListByKey("greenManure");
        mInjectableContraceptiveList = functionMasterNormal.getModelListByKey("injectableContraceptive");
        mCuttingTypeList = functionMasterNormal.getModelListByKey("cuttingType");

        mWastedSpaceReasonList = functionMasterNormal.getModelListByKey("wastedSpaceReason");
        mRepairingCaneList = functionMasterNormal.getModelListByKey("repairingCane");

        mRepairingCaneStatusList = functionMasterNormal.getModelListByKey("repairingCaneStatus");
        // Drops the first entry of the loaded status list, so the status picker and the restore
        // lookup only see the remaining entries.
        mRepairingCaneStatusList.remove(0);

        mWeedingList = functionMasterNormal.getModelListByKey("weeding");
        mWeedingMethodList = functionMasterNormal.getModelListByKey("weedingMethod");
        mReasonsNoWeedingList = functionMasterNormal.getModelListByKey("reasonsNoWeeding");
        mWeedingToolsList = functionMasterNormal.getModelListByKey("weedingTools");
        mWeedingChemicalList = functionMasterNormal.getModelListByKey("weedingChemical");

        // An existing record is recognised only by a non-null create date; any other stored fields
        // do not count.
        modelPeriod1 = functionPeriod1.getModelByKeyRef_CaneYearId(KeyRef, CaneYearId);
        if (modelPeriod1.getCreateDate() != null) {
            isUpdate = true;
        } else {
            isUpdate = false;
        }
    }

    /**
     * Binds every view and hides all conditional sections. It then adds the decimal input checks,
     * attaches the yield watchers and restores the stored values; setDataOld re-shows sections
     * where the restored answers require it.
     */
    private void setWidget() {

        Step1CV = (CardView) findViewById(R.id.Step1CV);
        Step2CV = (CardView) findViewById(R.id.Step2CV);
        Step3CV = (CardView) findViewById(R.id.Step3CV);
        Step4CV = (CardView) findViewById(R.id.Step4CV);
        Step5CV = (CardView) findViewById(R.id.Step5CV);
        Step6CV = (CardView) findViewById(R.id.Step6CV);
        Step7CV = (CardView) findViewById(R.id.Step7CV);
        stepRepairingCaneCV = (CardView) findViewById(R.id.stepRepairingCaneCV);
        Step8CV = (CardView) findViewById(R.id.Step8CV);
        Step9CV = (CardView) findViewById(R.id.Step9CV);
        StepImageCV = (CardView) findViewById(R.id.StepImageCV);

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
        CuttingTypeEdt = (EditText) findViewById(R.id.CuttingTypeEdt);
        WastedSpaceRaiEdt = (EditText) findViewById(R.id.WastedSpaceRaiEdt);
        WastedSpacePercentEdt = (EditText) findViewById(R.id.WastedSpacePercentEdt);

        wastedSpaceReasonEdt = (EditText) findViewById(R.id.wastedSpaceReasonEdt);
        SuggestionEdt = (EditText) findViewById(R.id.SuggestionEdt);

        weedingLL = (LinearLayout) findViewById(R.id.weedingLL);
        weedingMethodLL = (LinearLayout) findViewById(R.id.weedingMethodLL);
        weedingToolsLL = (LinearLayout) findViewById(R.id.weedingToolsLL);
        weedingChemicalLL = (LinearLayout) findViewById(R.id.weedingChemicalLL);
        reasonsNoWeedingLL = (LinearLayout) findViewById(R.id.reasonsNoWeedingLL);
        weedingEdt = (EditText) findViewById(R.id.weedingEdt);
        weedingMethodEdt = (EditText) findViewById(R.id.weedingMethodEdt);
        weedingToolsEdt = (EditText) findViewById(R.id.weedingToolsEdt);
        weedingChemicalEdt = (EditText) findViewById(R.id.weedingChemicalEdt);
        reasonsNoWeedingEdt = (EditText) findViewById(R.id.reasonsNoWeedingEdt);

        repairingMoreLL = (LinearLayout) findViewById(R.id.repairingMoreLL);
        repairingCaneEdt = (EditText) findViewById(R.id.repairingCaneEdt);
        repairingCaneStatusEdt = (EditText) findViewById(R.id.repairingCaneStatusEdt);
        repairingCaneNotifyDateEdt = (EditText) findViewById(R.id.repairingCaneNotifyDateEdt);
        repairingCaneEndDateEdt = (EditText) findViewById(R.id.repairingCaneEndDateEdt);
        evaluationTonPerRaiRepairingEdt = (EditText) findViewById(R.id.evaluationTonPerRaiRepairingEdt);

        HardSoilBlastRG = (RadioGroup) findViewById(R.id.HardSoilBlastRG);
        WeedRG = (RadioGroup) findViewById(R.id.WeedRG);
        FoliarFertilizerRG = (RadioGroup) findViewById(R.id.FoliarFertilizerRG);
        PreservationLeafRG = (RadioGroup) findViewById(R.id.PreservationLeafRG);
        DolomiteRG = (RadioGroup) findViewById(R.id.DolomiteRG);

        CaneYearNameTV = (TextView) findViewById(R.id.CaneYearNameTV);
        PlantCodeTV = (TextView) findViewById(R.id.PlantCodeTV);
        AreaTV = (TextView) findViewById(R.id.AreaTV);
        PlantAgeTV = (TextView) findViewById(R.id.PlantAgeTV);

        CameraCV = (CardView) findViewById(R.id.CameraCV);
        ImageIV = (ImageView) findViewById(R.id.ImageIV);

        BackBtn = (Button) findViewById(R.id.BackBtn);
        NextBtn = (Button) findViewById(R.id.NextBtn);

        // All conditional sections start hidden. setDataOld, and later the user's answers, decide
        // which of them to show.
        layoutFertilizerLL.setVisibility(View.GONE);
        layoutNaturalFertilizerLL.setVisibility(View.GONE);
        layoutDolomiteLL.setVisibility(View.GONE);
        repairingMoreLL.setVisibility(View.GONE);

        weedingLL.setVisibility(View.GONE);
        weedingMethodLL.setVisibility(View.GONE);
        reasonsNoWeedingLL.setVisibility(View.GONE);
        weedingToolsLL.setVisibility(View.GONE);
        weedingChemicalLL.setVisibility(View.GONE);

        // The three amount boxes get the base class's decimal-number check before any stored value
        // is restored into them.
        ValidateDecimalNumber(AmountFertilizerRound1Edt,"");
        ValidateDecimalNumber(AmountNaturalFertilizerEdt,"");
        ValidateDecimalNumber(AmountDolomiteEdt,"");

        // The watchers are attached before setDataOld, so restoring the stored ton-per-rai and
        // total-ton values runs through them (see the worked example there).
        setEvaluationInput();
        setDataOld();

    }

    /**
     * Attaches the three yield watchers and applies setTargetProduct for this plot's cane type.
     * Ton per rai and total tons are linked through Area. isCalEvaluation suppresses the echo:
     * when one watcher computes and writes the other box, the other box's watcher finds the flag
     * set, clears it and returns without recalculating.
     */
    private void setEvaluationInput() {
        // Only range-checks the post-repair ton-per-rai; nothing is derived from it. A value above
        // 40 shows an alert and empties the box, and so does text that does not parse. Example:
        // typing 4 is accepted, but typing 5 after it gives "45", which is cleared.
        evaluationTonPerRaiRepairingEdt.addTextChangedListener(new TextWatcher() { 	//กรอกกำลังผลผลิต
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                try {
                    if (!s.toString().isEmpty()) {
                        if (Double.parseDouble(s.toString()) > 40) {
                            alertBase("การประเมิน ตัน/ไร่ ไม่ควรเกิน 40");
                            evaluationTonPerRaiRepairingEdt.setText("");
                        } else {
                            double evaluationTonPerRai = Double.parseDouble(s.toString());
                        }
                    }
                } catch (Exception e) {
                    // Unparseable text such as a lone "." lands here and the box is emptied. The
                    // resulting empty-text callback is ignored by the isEmpty check.
                    evaluationTonPerRaiRepairingEdt.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Forward direction: ton per rai times Area gives total tons, shown with two decimals.
        // Example with Area "2.5": typing 12 sets the total box to "30.00". A value above 40, or
        // unparseable text, clears both boxes.
        EvaluationTonPerRaiEdt.addTextChangedListener(new TextWatcher() { 	//กรอกกำลังผลผลิต
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When the flag is already set, this change was written by the total-ton watcher.
                // The flag is cleared and nothing is recomputed.
                if(!isCalEvaluation) {
                    try {
                        if (!s.toString().isEmpty()) {
                            if (Double.parseDouble(s.toString()) > 40) {
                                alertBase("การประเมิน ตัน/ไร่ ไม่ควรเกิน 40");
                                // Reassigning s makes the block below see empty text, so the total
                                // is cleared together with the rejected value.
                                s = "";
                                EvaluationTonPerRaiEdt.setText("");
                            } else {
                                double evaluationTonPerRai = Double.parseDouble(s.toString());
                            }
                        }
                    } catch (Exception e) {
                        s = "";
                        EvaluationTonPerRaiEdt.setText("");
                    }

                    // Set before writing the total. The total-ton watcher fires synchronously
                    // inside setText, skips its own recalculation because the flag is set, and
                    // clears the flag.
                    isCalEvaluation = true;
                    if (!s.toString().isEmpty()) {
                        double evaluationTonPerRai = Double.parseDouble(s.toString());
                        // Example: 12 × 2.5 = 30.0, formatted with %.2f as "30.00". The format
                        // uses the default locale, which also decides the decimal separator.
                        double evaluationTotalTon = evaluationTonPerRai * Double.parseDouble(Area);
                        EvaluationTotalTonEdt.setText(String.format("%.2f", evaluationTotalTon));
                    } else {
                        EvaluationTotalTonEdt.setText("");
                    }
                }else{
                    isCalEvaluation = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Reverse direction: total tons divided by Area, shown as a whole number with %.0f.
        // Example with Area "2.5": a total of 31 gives 12.4 and shows "12"; a total of 30 gives
        // exactly "12". If Area parses to 0, the floating-point division gives Infinity or NaN
        // instead of throwing.
        EvaluationTotalTonEdt.addTextChangedListener(new TextWatcher() { 	//กรอกกำลังผลผลิต
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(!isCalEvaluation) {
                    try {
                        if (!s.toString().isEmpty()) {
                            double evaluationTotalTon = Double.parseDouble(s.toString());
                        }
                    } catch (Exception e) {
                        // Unparseable input empties this box and, through the reassigned s, the
                        // ton-per-rai box as well.
                        s = "";
                        EvaluationTotalTonEdt.setText("");
                    }
                    isCalEvaluation = true;
                    if (!s.toString().isEmpty()) {
                        double evaluationTotalTon = Double.parseDouble(s.toString());
                        double evaluationTonPerRai = evaluationTotalTon / Double.parseDouble(Area);
                        EvaluationTonPerRaiEdt.setText(String.format("%.0f", evaluationTonPerRai));
                    } else {
                        EvaluationTonPerRaiEdt.setText("");
                    }
                }else{
                    isCalEvaluation = false;
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Looks up the plot record for this cane year and calls setTargetProduct on the two yield
        // boxes with its cane type. StepInput repeats the same call on every step change.
        ModelPlant modelPlant = functionPlant.getModelByCaneYearIdAndKeyRef(CaneYearId,KeyRef);
        setTargetProduct(EvaluationTonPerRaiEdt,EvaluationTotalTonEdt,modelPlant.getCaneTypeId());

    }

    /**
     * Copies each stored value into its code field and shows the matching name. A null stored
     * value leaves the field at its empty default. Each lookup scans the whole list and keeps the
     * last match. A code that is not in the list leaves the box blank, while the code field still
     * holds it and still passes validation. The radio listeners are not attached yet, so the
     * matching layout helpers are called here by hand.
     */
    private void setDataOld() {
        // An empty date string is treated the same as null. Otherwise the string is parsed as
        // epoch milliseconds, formatted with the "d MMM yyyy" pattern in the default locale, and
        // kept as the raw millis in PlantDate.
        if (modelPeriod1.getPlantDate() != null && !modelPeriod1.getPlantDate().isEmpty()) {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(Long.parseLong(modelPeriod1.getPlantDate()));
            SimpleDateFormat sdf = new SimpleDateFormat("d MMM yyyy");
            PlantDateEdt.setText(sdf.format(cal.getTime()));
            PlantDate = modelPeriod1.getPlantDate();
            // The plant-age label is refreshed here only on restore; afterwards, setCalendar
            // refreshes it when a new plant date is chosen.
            PlantAgeTV.setText("อายุอ้อย " + getAgePlant(PlantDate));
        }

        if (modelPeriod1.getFertilizerRoundDate() != null && !modelPeriod1.getFertilizerRoundDate().isEmpty()) {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(Long.parseLong(modelPeriod1.getFertilizerRoundDate()));
            SimpleDateFormat sdf = new SimpleDateFormat("d MMM yyyy");
            FertilizerRound1DateEdt.setText(sdf.format(cal.getTime()));
            FertilizerRoundDate = modelPeriod1.getFertilizerRoundDate();
        }

        if (modelPeriod1.getNaturalFertilizerDate() != null && !modelPeriod1.getNaturalFertilizerDate().isEmpty()) {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(Long.parseLong(modelPeriod1.getNaturalFertilizerDate()));
            SimpleDateFormat sdf = new SimpleDateFormat("d MMM yyyy");
            NaturalFertilizerDateEdt.setText(sdf.format(cal.getTime()));
            NaturalFertilizerDate = modelPeriod1.getNaturalFertilizerDate();
        }

        if (modelPeriod1.getDolomiteDate() != null && !modelPeriod1.getDolomiteDate().isEmpty()) {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(Long.parseLong(modelPeriod1.getDolomiteDate()));
            SimpleDateFormat sdf = new SimpleDateFormat("d MMM yyyy");
            DolomiteDateEdt.setText(sdf.format(cal.getTime()));
            DolomiteDate = modelPeriod1.getDolomiteDate();
        }

        if (modelPeriod1.getRepairingCaneNotifyDate() != null && !modelPeriod1.getRepairingCaneNotifyDate().isEmpty()) {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(Long.parseLong(modelPeriod1.getRepairingCaneNotifyDate()));
            SimpleDateFormat sdf = new SimpleDateFormat("d MMM yyyy");
            repairingCaneNotifyDateEdt.setText(sdf.format(cal.getTime()));
            repairingCaneNotifyDate = modelPeriod1.getRepairingCaneNotifyDate();
        }

        if (modelPeriod1.getRepairingCaneEndDate() != null && !modelPeriod1.getRepairingCaneEndDate().isEmpty()) {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(Long.parseLong(modelPeriod1.getRepairingCaneEndDate()));
            SimpleDateFormat sdf = new SimpleDateFormat("d MMM yyyy");
            repairingCaneEndDateEdt.setText(sdf.format(cal.getTime()));
            repairingCaneEndDate = modelPeriod1.getRepairingCaneEndDate();
        }

        // The germination percent is looked up in the built percent list, so a stored "35" is
        // shown as "35%".
        if (modelPeriod1.getGerminationPercent() != null) {
            GerminationPercent1 = modelPeriod1.getGerminationPercent();
            String[] Code = new String[mPercentList.size()];
            String[] Name = new String[mPercentList.size()];
            for (int i = 0; i < mPercentList.size(); i++) {
                Code[i] = mPercentList.get(i).getMasterId();
                Name[i] = mPercentList.get(i).getMasterName();
                if (Code[i].equals(GerminationPercent1)) {
                    GerminationPercent1Edt.setText(Name[i]);
                }
            }
        }

        if (modelPeriod1.getSeedCode() != null) {
            SeedCode = modelPeriod1.getSeedCode();
            String[] Code = new String[msoilSeedCodeList.size()];
            String[] Name = new String[msoilSeedCodeList.size()];
            for (int i = 0; i < msoilSeedCodeList.size(); i++) {
                Code[i] = msoilSeedCodeList.get(i).getMasterId();
                Name[i] = msoilSeedCodeList.get(i).getMasterName();
                if (Code[i].equals(SeedCode)) {
                    SeedCodeEdt.setText(Name[i]);
                }
            }
        }

        if (modelPeriod1.getGroove() != null) {
            Groove = modelPeriod1.getGroove();
            String[] Code = new String[mGrooveList.size()];
            String[] Name = new String[mGrooveList.size()];
            for (int i = 0; i < mGrooveList.size(); i++) {
                Code[i] = mGrooveList.get(i).getMasterId();
                Name[i] = mGrooveList.get(i).getMasterName();
                if (Code[i].equals(Groove)) {
                    GrooveEdt.setText(Name[i]);
                }
            }
        }

        if (modelPeriod1.getGrooveType() != null) {
            GrooveType = modelPeriod1.getGrooveType();
            String[] Code = new String[mGrooveTypeList.size()];
            String[] Name = new String[mGrooveTypeList.size()];
            for (int i = 0; i < mGrooveTypeList.size(); i++) {
                Code[i] = mGrooveTypeList.get(i).getMasterId();
                Name[i] = mGrooveTypeList.get(i).getMasterName();
                if (Code[i].equals(GrooveType)) {
                    GrooveTypeEdt.setText(Name[i]);
                }
            }
        }


        if (modelPeriod1.getRipperMode() != null) {
            RipperMode = modelPeriod1.getRipperMode();
            String[] Code = new String[mRipperModeList.size()];
            String[] Name = new String[mRipperModeList.size()];
            for (int i = 0; i < mRipperModeList.size(); i++) {
                Code[i] = mRipperModeList.get(i).getMasterId();
                Name[i] = mRipperModeList.get(i).getMasterName();
                if (Code[i].equals(RipperMode)) {
                    RipperModeEdt.setText(Name[i]);
                }
            }
        }


        if (modelPeriod1.getGreenManure() != null) {
            GreenManure = modelPeriod1.getGreenManure();
            String[] Code = new String[mGreenManureList.size()];
            String[] Name = new String[mGreenManureList.size()];
            for (int i = 0; i < mGreenManureList.size(); i++) {
                Code[i] = mGreenManureList.get(i).getMasterId();
                Name[i] = mGreenManureList.get(i).getMasterName();
                if (Code[i].equals(GreenManure)) {
                    GreenManureEdt.setText(Name[i]);
                }
            }
        }


        if (modelPeriod1.getInjectableContraceptive() != null) {
            InjectableContraceptive = modelPeriod1.getInjectableContraceptive();
            String[] Code = new String[mInjectableContraceptiveList.size()];
            String[] Name = new String[mInjectableContraceptiveList.size()];
            for (int i = 0; i < mInjectableContraceptiveList.size(); i++) {
                Code[i] = mInjectableContraceptiveList.get(i).getMasterId();
                Name[i] = mInjectableContraceptiveList.get(i).getMasterName();
                if (Code[i].equals(InjectableContraceptive)) {
                    InjectableContraceptiveEdt.setText(Name[i]);
                }
            }
        }

        if (modelPeriod1.getSoilMoisture() != null) {
            SoilMoisture = modelPeriod1.getSoilMoisture();
            String[] Code = new String[msoilMoistureList.size()];
            String[] Name = new String[msoilMoistureList.size()];
            for (int i = 0; i < msoilMoistureList.size(); i++) {
                Code[i] = msoilMoistureList.get(i).getMasterId();
                Name[i] = msoilMoistureList.get(i).getMasterName();
                if (Code[i].equals(SoilMoisture)) {
                    SoilMoistureEdt.setText(Name[i]);
                }
            }

        }

        if (modelPeriod1.getWatering() != null) {
            Watering = modelPeriod1.getWatering();
            String[] Code = new String[mwateringList.size()];
            String[] Name = new String[mwateringList.size()];
            for (int i = 0; i < mwateringList.size(); i++) {
                Code[i] = mwateringList.get(i).getMasterId();
                Name[i] = mwateringList.get(i).getMasterName();
                if (Code[i].equals(Watering)) {
                    WateringEdt.setText(Name[i]);
                }
            }
        }

        // Restores the radio choice by position. A stored value other than "1" or "2" keeps its
        // code but checks no button.
        if(modelPeriod1.getPreservationLeaf() != null)
        {
            PreservationLeaf = modelPeriod1.getPreservationLeaf();
            if (PreservationLeaf.equals("1")) {
                RadioButton radioButton = (RadioButton) PreservationLeafRG.getChildAt(0);
                radioButton.setChecked(true);
            } else if (PreservationLeaf.equals("2")) {
                RadioButton radioButton = (RadioButton) PreservationLeafRG.getChildAt(1);
                radioButton.setChecked(true);
            }
        }

        if(modelPeriod1.getFoliarFertilizer() != null)
        {
            FoliarFertilizer = modelPeriod1.getFoliarFertilizer();
            if (FoliarFertilizer.equals("1")) {
                RadioButton radioButton = (RadioButton) FoliarFertilizerRG.getChildAt(0);
                radioButton.setChecked(true);
            } else if (FoliarFertilizer.equals("2")) {
                RadioButton radioButton = (RadioButton) FoliarFertilizerRG.getChildAt(1);
                radioButton.setChecked(true);
            }
        }

        if(modelPeriod1.getHardSoilBlast() != null)
        {
            HardSoilBlast = modelPeriod1.getHardSoilBlast();
            if (HardSoilBlast.equals("1")) {
                RadioButton radioButton = (RadioButton) HardSoilBlastRG.getChildAt(0);
                radioButton.setChecked(true);
            } else if (HardSoilBlast.equals("2")) {
                RadioButton radioButton = (RadioButton) HardSoilBlastRG.getChildAt(1);
                radioButton.setChecked(true);
            }
        }

        // After the mode name is restored, setLayoutFertilizer shows the fertilizer detail section
        // unless the mode is "0".
        if (modelPeriod1.getFertilizerMode() != null) {
            FertilizerMode = modelPeriod1.getFertilizerMode();
            String[] Code = new String[mFertilizerModeList.size()];
            String[] Name = new String[mFertilizerModeList.size()];
            for (int i = 0; i < mFertilizerModeList.size(); i++) {
                Code[i] = mFertilizerModeList.get(i).getMasterId();
                Name[i] = mFertilizerModeList.get(i).getMasterName();
                if (Code[i].equals(FertilizerMode)) {
                    FertilizerModeEdt.setText(Name[i]);
                }
            }

            setLayoutFertilizer();


        }

        if (modelPeriod1.getFertilizerType() != null) {
            fertilizerType = modelPeriod1.getFertilizerType();
            String[] Code = new String[mFertilizerTypeList.size()];
            String[] Name = new String[mFertilizerTypeList.size()];
            for (int i = 0; i < mFertilizerTypeList.size(); i++) {
                Code[i] = mFertilizerTypeList.get(i).getMasterId();
                Name[i] = mFertilizerTypeList.get(i).getMasterName();
                if (Code[i].equals(fertilizerType)) {
                    fertilizerTypeEdt.setText(Name[i]);
                }
            }
        }

        if (modelPeriod1.getFertilizerRound() != null) {
            FertilizerRound1 = modelPeriod1.getFertilizerRound();
            String[] Code = new String[mfertilizerRound1List.size()];
            String[] Name = new String[mfertilizerRound1List.size()];
            for (int i = 0; i < mfertilizerRound1List.size(); i++) {
                Code[i] = mfertilizerRound1List.get(i).getMasterId();
                Name[i] = mfertilizerRound1List.get(i).getMasterName();
                if (Code[i].equals(FertilizerRound1)) {
                    FertilizerRound1Edt.setText(Name[i]);
                }
            }
        }

        // Typed amounts are restored as stored text, with no lookup.
        if (modelPeriod1.getAmountFertilizerRound() != null) {
            AmountFertilizerRound1Edt.setText(modelPeriod1.getAmountFertilizerRound());
        }

        // Stored codes are separated by '|'. String.split drops trailing empty pieces, so a value
        // like "a|b|" from the picker gives ["a","b"]. The matching names are joined with '|' in
        // list order. setLayoutNaturalFertilizer then hides the amount and date section only when
        // the value is exactly "00".
        if (modelPeriod1.getNaturalFertilizer() != null) {
            NaturalFertilizer = modelPeriod1.getNaturalFertilizer();
            String[] selectedCode = NaturalFertilizer.split("\\|");
            String[] Code = new String[mnaturalFertilizerList.size()];
            String[] Name = new String[mnaturalFertilizerList.size()];
            String sNameFer = "";
            for (int i = 0; i < mnaturalFertilizerList.size(); i++) {
                Code[i] = mnaturalFertilizerList.get(i).getMasterId();
                Name[i] = mnaturalFertilizerList.get(i).getMasterName();
                if (CheckSelect(Code[i], selectedCode)) {
                    if(sNameFer.isEmpty()) {
                        sNameFer += Name[i] ;
                    }else{
                        sNameFer += "|" + Name[i];
                    }
                }
            }
            NaturalFertilizerEdt.setText(sNameFer);
            setLayoutNaturalFertilizer();
        }

        if (modelPeriod1.getCuttingType() != null) {
            CuttingType = modelPeriod1.getCuttingType();
            String[] Code = new String[mCuttingTypeList.size()];
            String[] Name = new String[mCuttingTypeList.size()];
            for (int i = 0; i < mCuttingTypeList.size(); i++) {
                Code[i] = mCuttingTypeList.get(i).getMasterId();
                Name[i] = mCuttingTypeList.get(i).getMasterName();
                if (Code[i].equals(CuttingType)) {
                    CuttingTypeEdt.setText(Name[i]);
                }
            }
        }

        // Restores the weed radio by position only. Its listener is not attached yet, so the
        // weeding answers restored below survive.
        if (modelPeriod1.getWeed() != null) {
            Weed = modelPeriod1.getWeed();
            if (Weed.equals("1")) {
                RadioButton radioButton = (RadioButton) WeedRG.getChildAt(0);
                radioButton.setChecked(true);
            } else if (Weed.equals("2")) {
                RadioButton radioButton = (RadioButton) WeedRG.getChildAt(1);
                radioButton.setChecked(true);
            }
        }



            // The weeding answers are restored whatever Weed holds. validateLayoutWeed at the end
            // of this block decides which of their rows are visible.
            if (modelPeriod1.getWeeding() != null) {
                weeding = modelPeriod1.getWeeding();
                String[] Code = new String[mWeedingList.size()];
                String[] Name = new String[mWeedingList.size()];
                for (int i = 0; i < mWeedingList.size(); i++) {
                    Code[i] = mWeedingList.get(i).getMasterId();
                    Name[i] = mWeedingList.get(i).getMasterName();
                    if (Code[i].equals(weeding)) {
                        weedingEdt.setText(Name[i]);
                    }
                }
            }

            if (modelPeriod1.getWeedingMethod() != null) {
                weedingMethod = modelPeriod1.getWeedingMethod();
                String[] Code = new String[mWeedingMethodList.size()];
                String[] Name = new String[mWeedingMethodList.size()];
                for (int i = 0; i < mWeedingMethodList.size(); i++) {
                    Code[i] = mWeedingMethodList.get(i).getMasterId();
                    Name[i] = mWeedingMethodList.get(i).getMasterName();
                    if (Code[i].equals(weedingMethod)) {
                        weedingMethodEdt.setText(Name[i]);
                    }
                }
            }

            // Multi-select answers are split on '|', and every list entry whose code appears is
            // shown, with names joined by '|'.
            if (modelPeriod1.getReasonsNoWeeding() != null) {
                reasonsNoWeeding = modelPeriod1.getReasonsNoWeeding();
                String[] selectedCode = reasonsNoWeeding.split("\\|");
                String[] Code = new String[mReasonsNoWeedingList.size()];
                String[] Name = new String[mReasonsNoWeedingList.size()];
                String sNameFer = "";
                for (int i = 0; i < mReasonsNoWeedingList.size(); i++) {
                    Code[i] = mReasonsNoWeedingList.get(i).getMasterId();
                    Name[i] = mReasonsNoWeedingList.get(i).getMasterName();
                    if (CheckSelect(Code[i], selectedCode)) {
                        if(sNameFer.isEmpty()) {
                            sNameFer += Name[i] ;
                        }else{
                            sNameFer += "|" + Name[i];
                        }
                    }
                }
                reasonsNoWeedingEdt.setText(sNameFer);
            }

            if (modelPeriod1.getWeedingTools() != null) {
                weedingTools = modelPeriod1.getWeedingTools();
                String[] selectedCode = weedingTools.split("\\|");
                String[] Code = new String[mWeedingToolsList.size()];
                String[] Name = new String[mWeedingToolsList.size()];
                String sNameFer = "";
                for (int i = 0; i < mWeedingToolsList.size(); i++) {
                    Code[i] = mWeedingToolsList.get(i).getMasterId();
                    Name[i] = mWeedingToolsList.get(i).getMasterName();
                    if (CheckSelect(Code[i], selectedCode)) {
                        if(sNameFer.isEmpty()) {
                            sNameFer += Name[i] ;
                        }else{
                            sNameFer += "|" + Name[i];
                        }
                    }
                }
                weedingToolsEdt.setText(sNameFer);
            }

            if (modelPeriod1.getWeedingChemical() != null) {
                weedingChemical = modelPeriod1.getWeedingChemical();
                String[] selectedCode = weedingChemical.split("\\|");
                String[] Code = new String[mWeedingChemicalList.size()];
                String[] Name = new String[mWeedingChemicalList.size()];
                String sNameFer = "";
                for (int i = 0; i < mWeedingChemicalList.size(); i++) {
                    Code[i] = mWeedingChemicalList.get(i).getMasterId();
                    Name[i] = mWeedingChemicalList.get(i).getMasterName();
                    if (CheckSelect(Code[i], selectedCode)) {
                        if(sNameFer.isEmpty()) {
                            sNameFer += Name[i] ;
                        }else{
                            sNameFer += "|" + Name[i];
                        }
                    }
                }
                weedingChemicalEdt.setText(sNameFer);
            }

            // Called once all weed answers are in place, so the visible rows match the restored
            // combination.
            validateLayoutWeed();

        // Only the name is restored here; the visibility of the repair section is set just below
        // from the same code.
        if (modelPeriod1.getRepairingCane() != null) {
            repairingCane = modelPeriod1.getRepairingCane();
            String[] Code = new String[mRepairingCaneList.size()];
            String[] Name = new String[mRepairingCaneList.size()];
            for (int i = 0; i < mRepairingCaneList.size(); i++) {
                Code[i] = mRepairingCaneList.get(i).getMasterId();
                Name[i] = mRepairingCaneList.get(i).getMasterName();
                if (Code[i].equals(repairingCane)) {
                    repairingCaneEdt.setText(Name[i]);
                }
            }
        }

        if (modelPeriod1.getRepairingCaneStatus() != null) {
            repairingCaneStatus = modelPeriod1.getRepairingCaneStatus();
            String[] Code = new String[mRepairingCaneStatusList.size()];
            String[] Name = new String[mRepairingCaneStatusList.size()];
            for (int i = 0; i < mRepairingCaneStatusList.size(); i++) {
                Code[i] = mRepairingCaneStatusList.get(i).getMasterId();
                Name[i] = mRepairingCaneStatusList.get(i).getMasterName();
                if (Code[i].equals(repairingCaneStatus)) {
                    repairingCaneStatusEdt.setText(Name[i]);
                }
            }
        }

        // Called with the restored code. An empty code returns early and leaves repairingMoreLL
        // hidden, as set in setWidget.
        validateLayoutRepairing(repairingCane);

        if (modelPeriod1.getEvaluationTonPerRaiRepairing() != null) {
            evaluationTonPerRaiRepairingEdt.setText(modelPeriod1.getEvaluationTonPerRaiRepairing());
        }

        if (modelPeriod1.getAmountNaturalFertilizer() != null) {
            AmountNaturalFertilizerEdt.setText(modelPeriod1.getAmountNaturalFertilizer());
        }

        if (modelPeriod1.getDolomite() != null) {
            Dolomite = modelPeriod1.getDolomite();
            if (Dolomite.equals("1")) {
                RadioButton radioButton = (RadioButton) DolomiteRG.getChildAt(0);
                radioButton.setChecked(true);
            } else if (Dolomite.equals("2")) {
                RadioButton radioButton = (RadioButton) DolomiteRG.getChildAt(1);
                radioButton.setChecked(true);
            }

            setLayoutDolomite();
        }

        if (modelPeriod1.getWastedSpaceReason() != null) {
            wastedSpaceReason = modelPeriod1.getWastedSpaceReason();
            String[] Code = new String[mWastedSpaceReasonList.size()];
            String[] Name = new String[mWastedSpaceReasonList.size()];
            for (int i = 0; i < mWastedSpaceReasonList.size(); i++) {
                Code[i] = mWastedSpaceReasonList.get(i).getMasterId();
                Name[i] = mWastedSpaceReasonList.get(i).getMasterName();
                if (Code[i].equals(wastedSpaceReason)) {
                    wastedSpaceReasonEdt.setText(Name[i]);
                }
            }
        }



        if (modelPeriod1.getAmountDolomite() != null) {
            AmountDolomiteEdt.setText(modelPeriod1.getAmountDolomite());
        }

        // Because the yield watchers are already attached, restoring ton per rai first recomputes
        // the total. Restoring the stored total then recomputes ton per rai from it, rounded to a
        // whole number, and the stored total stays in its box. Example with Area 2.5, stored "12"
        // and "30.50": the boxes end as "12" and "30.50".
        if (modelPeriod1.getEvaluationTonPerRai() != null) {
            EvaluationTonPerRaiEdt.setText(modelPeriod1.getEvaluationTonPerRai());
        }

        if (modelPeriod1.getEvaluationTotalTon() != null) {
            EvaluationTotalTonEdt.setText(modelPeriod1.getEvaluationTotalTon());
        }

        if (modelPeriod1.getSuggestion() != null) {
            SuggestionEdt.setText(modelPeriod1.getSuggestion());
        }

        if (modelPeriod1.getAmountWatering() != null) {
            AmountWateringEdt.setText(modelPeriod1.getAmountWatering());
        }

        if (modelPeriod1.getAmountFoliarFertilizer() != null) {
            AmountFoliarFertilizerEdt.setText(modelPeriod1.getAmountFoliarFertilizer());
        }

        // The stored rai text is shown as is; Save recomputes it from the percent rather than
        // reading this box.
        if (modelPeriod1.getWastedSpaceRai() != null) {
            WastedSpaceRaiEdt.setText(modelPeriod1.getWastedSpaceRai());
        }

        // The wasted-space percent code is looked up in the built percent list, so a stored "0" is
        // shown as "0%".
        if (modelPeriod1.getWastedSpacePercent() != null) {
            WastedSpacePercent = modelPeriod1.getWastedSpacePercent();
            String[] Code = new String[mPercentList.size()];
            String[] Name = new String[mPercentList.size()];
            for (int i = 0; i < mPercentList.size(); i++) {
                Code[i] = mPercentList.get(i).getMasterId();
                Name[i] = mPercentList.get(i).getMasterName();
                if (Code[i].equals(WastedSpacePercent)) {
                    WastedSpacePercentEdt.setText(Name[i]);
                }
            }
        }



        // Stored image bytes become the current DataImage, so the step 10 check and validateForm
        // pass without a new photo.
        if (modelPeriod1.getImage() != null) {
            DataImage = modelPeriod1.getImage();
            Glide.with(this).load(DataImage).crossFade().into(ImageIV);
        }

    }

    /**
     * Shows the first step, fills the header labels and wires every input. Picker boxes open
     * single-choice dialogs built from their lists, and date boxes open setCalendar. Radio groups
     * turn the checked button's label into "1" when it matches a fixed label and "2" otherwise.
     */
    private void setEvent() {

        // Step is still 0 here, so this shows the first card and hides Back.
        StepInput();

        CaneYearNameTV.setText(CaneYearName);
        PlantCodeTV.setText(PlantCode);
        // Area is shown with grouping and two decimals; for example, 1234.5 becomes "1,234.50" in
        // a locale that groups with commas.
        AreaTV.setText(String.format("%,.2f",Double.parseDouble(Area)));

        PreservationLeafRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked button is looked up by id and its text compared with a fixed label.
                // That label gives "1" and any other button gives "2", matching the positional
                // restore in setDataOld.
                RadioButton radioButton = (RadioButton) findViewById(checkedId);

                if (radioButton.getText().toString().equals("ไว้")) {
                    PreservationLeaf = "1";
                } else {
                    PreservationLeaf = "2";
                }
            }
        });


        FoliarFertilizerRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioButton = (RadioButton) findViewById(checkedId);

                // Choosing the other option forces the count to "0" and disables the box, which
                // satisfies the step 3 non-empty check. Choosing the labelled option empties the
                // box and enables it so a count can be typed.
                if (radioButton.getText().toString().equals("ฉีด")) {
                    FoliarFertilizer = "1";
                    AmountFoliarFertilizerEdt.setText("");
                    AmountFoliarFertilizerEdt.setEnabled(true);
                } else {
                    FoliarFertilizer = "2";
                    AmountFoliarFertilizerEdt.setText("0");
                    AmountFoliarFertilizerEdt.setEnabled(false);
                }
            }
        });

        HardSoilBlastRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioButton = (RadioButton) findViewById(checkedId);

                if (radioButton.getText().toString().equals("ระเบิด")) {
                    HardSoilBlast = "1";
                } else {
                    HardSoilBlast = "2";
                }
            }
        });

        // After recording the choice, setLayoutDolomite hides the amount and date section for "2",
        // and both validators skip those two fields in that case.
        DolomiteRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioButton = (RadioButton) findViewById(checkedId);

                if (radioButton.getText().toString().equals("ใส่")) {
                    Dolomite = "1";
                } else {
                    Dolomite = "2";
                }

                setLayoutDolomite();
            }
        });

        // Each date box opens the shared date dialog with its own title. setCalendar works out
        // from the box itself which date field to fill.
        PlantDateEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        // The percent pickers and the list pickers below all use the same single-choice dialog
        // pattern; see ShowDialogGerminationPercent1.
        GerminationPercent1Edt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogGerminationPercent1();
            }
        });

        WastedSpacePercentEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogWastedSpacePercent();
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

        CuttingTypeEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogCuttingType();
            }
        });

        // Changing the weed answer wipes every dependent weeding answer and box, then recomputes
        // the visible rows. Without the wipe, answers from the earlier branch would remain and be
        // saved with the new answer.
        WeedRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioButton = (RadioButton) findViewById(checkedId);

                if (radioButton.getText().toString().equals("มี")) {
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
                // DialogMaster gets the list and the current code and reports back the picked id
                // and name. Picking a weeding answer clears everything below it in the cascade
                // (method, reasons, tools, chemical), so the saved combination always matches the
                // rows on screen.
                new DialogMaster(InputChance1.this, InputChance1.this, mWeedingList, weeding, new DialogMaster.ItemClickListener() {
                    @Override
                    public void onMyClick(String masterId, String masterName) {
                        weeding = masterId;
                        weedingEdt.setText(masterName);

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
                // A new method clears reasons, tools and chemicals. The rows then switch between
                // tools (method "1"), chemicals (method "2") or neither (method "3").
                new DialogMaster(InputChance1.this, InputChance1.this, mWeedingMethodList, weedingMethod, new DialogMaster.ItemClickListener() {
                    @Override
                    public void onMyClick(String masterId, String masterName) {
                        weedingMethod = masterId;
                        weedingMethodEdt.setText(masterName);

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
                // DialogMasterMulti reports an id string and a name string, which are stored
                // exactly as given. The restore code later splits the id string on '|'. These
                // leaves of the cascade clear nothing else.
                new DialogMasterMulti(InputChance1.this, InputChance1.this, mReasonsNoWeedingList, reasonsNoWeeding, new DialogMasterMulti.ItemClickListener() {
                    @Override
                    public void onMyClick(String masterId, String masterName) {
                        reasonsNoWeeding = masterId;
                        reasonsNoWeedingEdt.setText(masterName);
                    }
                });
            }
        });

        weedingToolsEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DialogMasterMulti(InputChance1.this, InputChance1.this, mWeedingToolsList, weedingTools, new DialogMasterMulti.ItemClickListener() {
                    @Override
                    public void onMyClick(String masterId, String masterName) {
                        weedingTools = masterId;
                        weedingToolsEdt.setText(masterName);
                    }
                });
            }
        });

        weedingChemicalEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DialogMasterMulti(InputChance1.this, InputChance1.this, mWeedingChemicalList, weedingChemical, new DialogMasterMulti.ItemClickListener() {
                    @Override
                    public void onMyClick(String masterId, String masterName) {
                        weedingChemical = masterId;
                        weedingChemicalEdt.setText(masterName);
                    }
                });
            }
        });

        // The repair picker also drives the visibility of the detail section; see
        // ShowDialogRepairingCane.
        repairingCaneEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogRepairingCane();
            }
        });

        repairingCaneStatusEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogRepairingCaneStatus();
            }
        });

        wastedSpaceReasonEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogWastedSpaceReasonList();
            }
        });


        NaturalFertilizerEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogNaturalFertilizer();
            }
        });

        // Gets the target file from createTempFile, passing in the previous file, and gives the
        // camera app a content Uri for it from the app's FileProvider authority (package name plus
        // ".provider"). The photo arrives in onActivityResult under REQUEST_CAMERA.
        CameraCV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageFile = createTempFile(imageFile);
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                Uri photoURI = FileProvider.getUriForFile(InputChance1.this, getPackageName() + ".provider",
                        imageFile);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(Intent.createChooser(cameraIntent, "Take a picture with"), REQUEST_CAMERA);
            }
        });

        // Checks only the fields of the current step, then advances. Reaching 11 means the image
        // step has been passed. StepInput has no case 11, so the image card stays on screen while
        // the whole form is checked.
        NextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!validateFormStep()) {
                    return;
                }

                Step++;
                StepInput();

                // A complete form is saved at once. An incomplete one asks whether to save it as a
                // draft.
                if (Step == 11) {
                    if (validateForm()) {
                        isSuccess = "1";
                    } else {
                        isSuccess = "0";
                    }
                    // A freshly saved record is always marked as not yet sent.
                    Sent = "0";

                    if(isSuccess.equals("1")) {

                        Save();

                    }else{

                        // Step goes back to 10, so a cancelled dialog leaves the user on the image
                        // step and the next Next press reaches 11 again.
                        Step--;

                        AlertDialog.Builder aBuilder = new AlertDialog.Builder(InputChance1.this);
                        aBuilder.setTitle("แจ้งเตือน");
                        aBuilder.setMessage("คุณยังกรอกข้อมูลไม่ครบ บันทึกฉบับร่าง?");
                        aBuilder.setPositiveButton("ตกลง", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // Saves the incomplete record as a draft, with isSuccess "0".
                                Save();

                            }
                        });
                        aBuilder.setNegativeButton("ยกเลิก", null);
                        aBuilder.show();

                    }

                }

            }
        });

        // No lower bound check is needed here, because StepInput hides Back on step 0.
        BackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Step--;
                StepInput();
            }
        });

    }

    /**
     * Builds a new ModelPeriod1 from the code fields and the typed boxes and passes it to
     * functionPeriod1.insert. It then writes an event log with the same timestamp and closes the
     * screen. cDate is the current time in epoch milliseconds, as a string.
     */
    private void Save() {
        String cDate = Calendar.getInstance().getTimeInMillis() + "";
        // This local shadows the field. InputChance1.this.modelPeriod1 below refers to the record
        // loaded in database().
        ModelPeriod1 modelPeriod1 = new ModelPeriod1();
        if (isUpdate) {
            modelPeriod1.setCreateBy(InputChance1.this.modelPeriod1.getCreateBy());
            modelPeriod1.setCreateDate(InputChance1.this.modelPeriod1.getCreateDate());
            modelPeriod1.setUpdateBy(CreateBy);
            modelPeriod1.setUpdateDate(cDate);
        } else {
            modelPeriod1.setCreateBy(CreateBy);
            modelPeriod1.setCreateDate(cDate);
            modelPeriod1.setUpdateBy("");
            modelPeriod1.setUpdateDate("");
        }

        modelPeriod1.setCaneYearId(CaneYearId);
        modelPeriod1.setKeyRef(KeyRef);
        modelPeriod1.setPlantCode(PlantCode);
        modelPeriod1.setPlantDate(PlantDate);
        modelPeriod1.setFertilizerRoundDate(FertilizerRoundDate);
        modelPeriod1.setNaturalFertilizerDate(NaturalFertilizerDate);
        modelPeriod1.setDolomiteDate(DolomiteDate);

        modelPeriod1.setGerminationPercent(GerminationPercent1);
        modelPeriod1.setGroove(Groove);
        modelPeriod1.setGrooveType(GrooveType);
        modelPeriod1.setRipperMode(RipperMode);
        modelPeriod1.setHardSoilBlast(HardSoilBlast);
        modelPeriod1.setGreenManure(GreenManure);
        modelPeriod1.setSeedCode(SeedCode);
        modelPeriod1.setSoilMoisture(SoilMoisture);
        modelPeriod1.setWatering(Watering);
        modelPeriod1.setAmountWatering(AmountWateringEdt.getText().toString());
        modelPeriod1.setPreservationLeaf(PreservationLeaf);
        modelPeriod1.setFoliarFertilizer(FoliarFertilizer);
        modelPeriod1.setAmountFoliarFertilizer(AmountFoliarFertilizerEdt.getText().toString());
        modelPeriod1.setInjectableContraceptive(InjectableContraceptive);
        modelPeriod1.setWeed(Weed);

        modelPeriod1.setWeeding(weeding);
        modelPeriod1.setWeedingMethod(weedingMethod);
        modelPeriod1.setReasonsNoWeeding(reasonsNoWeeding);
        modelPeriod1.setWeedingTools(weedingTools);
        modelPeriod1.setWeedingChemical(weedingChemical);

        modelPeriod1.setFertilizerMode(FertilizerMode);
        modelPeriod1.setFertilizerType(fertilizerType);
        modelPeriod1.setFertilizerRound(FertilizerRound1);
        modelPeriod1.setAmountFertilizerRound(AmountFertilizerRound1Edt.getText().toString());


        modelPeriod1.setNaturalFertilizer(NaturalFertilizer);
        modelPeriod1.setAmountNaturalFertilizer(AmountNaturalFertilizerEdt.getText().toString());
        modelPeriod1.setDolomite(Dolomite);
        modelPeriod1.setAmountDolomite(AmountDolomiteEdt.getText().toString());
        modelPeriod1.setEvaluationTonPerRai(EvaluationTonPerRaiEdt.getText().toString()); //กำลังผลผลิต
        modelPeriod1.setEvaluationTotalTon(EvaluationTotalTonEdt.getText().toString()); //ผลผลิต

        modelPeriod1.setCuttingType(CuttingType);

        modelPeriod1.setRepairingCane(repairingCane);
        modelPeriod1.setRepairingCane(repairingCane);
        // A repairingCane of "0" overrides any repair details that were entered. Status becomes
        // "0", and the dates and the post-repair yield are blanked, matching the hidden section.
        if(repairingCane.equals("0")) {
            modelPeriod1.setRepairingCaneStatus("0");
            modelPeriod1.setRepairingCaneNotifyDate("");
            modelPeriod1.setRepairingCaneEndDate("");
            modelPeriod1.setEvaluationTonPerRaiRepairing("");
        }else{
            modelPeriod1.setRepairingCaneStatus(repairingCaneStatus);
            modelPeriod1.setRepairingCaneNotifyDate(repairingCaneNotifyDate);
            modelPeriod1.setRepairingCaneEndDate(repairingCaneEndDate);
            modelPeriod1.setEvaluationTonPerRaiRepairing(evaluationTonPerRaiRepairingEdt.getText().toString());
        }

        // Wasted rai = percent / 100 × Area, with two decimals. Example: percent "15" and Area "4"
        // give 0.15 × 4 = 0.6, saved as "0.60". The typed WastedSpaceRaiEdt text is not read here.
        String WastedSpacePercentStr = WastedSpacePercent;
        String WastedSpaceRaiStr = "";
        if(!WastedSpacePercentStr.isEmpty()) {
            double WastedSpaceRaiInt = (Double.parseDouble(WastedSpacePercentStr)/100) * Double.parseDouble(Area);
            WastedSpaceRaiStr = String.format("%.2f",WastedSpaceRaiInt);
        }else {
            WastedSpaceRaiStr = "";
        }

        modelPeriod1.setWastedSpaceRai(WastedSpaceRaiStr);  //พื้นที่เสียหายไร่
        modelPeriod1.setWastedSpacePercent(WastedSpacePercentStr); //พื้นที่เสียหาย %

        // The reason is kept only when the percent is above zero, so a 0% record never carries a
        // reason. This step relies on WastedSpacePercentStr holding a number.
        if(Double.parseDouble(WastedSpacePercentStr) > 0) {
            modelPeriod1.setWastedSpaceReason(wastedSpaceReason);
        }else{
            modelPeriod1.setWastedSpaceReason("");
        }

        modelPeriod1.setSuggestion(SuggestionEdt.getText().toString());//Suggestion
        modelPeriod1.setIsSuccess(isSuccess);
        modelPeriod1.setSentSuccess(Sent);
        // The image bytes are stored inside the record itself, as held in DataImage.
        modelPeriod1.setImage(DataImage);


        functionPeriod1.insert(modelPeriod1);

        setEventLog(cDate);
        Toast.makeText(getApplicationContext(), "บันทึกเรียบร้อย", Toast.LENGTH_SHORT).show();


        finish();
    }

    /**
     * Writes one event-log row per save. The same timestamp is used for create and update, with
     * alert "0", active "1" and an empty farmer id; the topic and description are the same fixed
     * text.
     */
    private void setEventLog(String cDate) {
        ModelEventLog modelEventLog = new ModelEventLog();
        modelEventLog.setCreateBy(CreateBy);
        modelEventLog.setCreateDate(cDate);
        modelEventLog.setUpdateBy(CreateBy);
        modelEventLog.setUpdateDate(cDate);
        modelEventLog.setAlert("0");
        modelEventLog.setIsActive("1");
        modelEventLog.setKeyRef(KeyRef);
        modelEventLog.setPlantCode(PlantCode);
        modelEventLog.setFarmerId("");
        modelEventLog.setArea(Area);
        modelEventLog.setCaneYearId(CaneYearId);
        modelEventLog.setCaneYearName(CaneYearName);
        modelEventLog.setTopic("บันทึกงวด 1");
        modelEventLog.setDescription("บันทึกงวด 1");

        functionEventLog.insert(modelEventLog);
    }

    /**
     * Whole-form completeness check used on the final Next. It returns false at the first unmet
     * rule, applies largely the same rules as validateFormStep across all steps at once, and shows
     * no messages. The conditional rules are: fertilizer details unless FertilizerMode is "0",
     * natural-fertilizer amount and date unless it is "00", dolomite amount and date unless
     * Dolomite is "2", repair details unless repairingCane is "0", and a reason only for a percent
     * above zero.
     */
    private boolean validateForm() {

        if (PlantDate.isEmpty()) {
            return false;
        }

        if (GerminationPercent1.isEmpty()) {
            return false;
        }

        if (Groove.isEmpty()) {
            return false;
        }

        if (GrooveType.isEmpty()) {
            return false;
        }

        if (RipperMode.isEmpty()) {
            return false;
        }

        if (GreenManure.isEmpty()) {
            return false;
        }


        if (SeedCode.isEmpty()) {
            return false;
        }

        if (SoilMoisture.isEmpty()) {
            return false;
        }

        if (Watering.isEmpty()) {
            return false;
        }

        if (PreservationLeaf.isEmpty()) {
            return false;
        }

        if (FoliarFertilizer.isEmpty()) {
            return false;
        }
        if (InjectableContraceptive.isEmpty()) {
            return false;
        }

        if (Weed.isEmpty()) {
            return false;
        }

        // The weed cascade: Weed "1" needs a weeding answer. weeding "1" needs a method, and
        // weeding "0" needs reasons. Method "1" needs tools, method "2" needs chemicals, and any
        // other method needs nothing more.
        if (weeding.isEmpty() && Weed.equals("1")) {
            return false;
        }

        if (weedingMethod.isEmpty() && Weed.equals("1") && weeding.equals("1")) {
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

        if (FertilizerMode.isEmpty()) {
            return false;
        }

        if (fertilizerType.isEmpty() && !FertilizerMode.equals("0")) {
            return false;
        }

        if (FertilizerRound1.isEmpty() && !FertilizerMode.equals("0")) {
            return false;
        }
        if (AmountFertilizerRound1Edt.getText().toString().isEmpty() && !FertilizerMode.equals("0")) {
            return false;
        }
        if (FertilizerRoundDate.isEmpty() && !FertilizerMode.equals("0")) {
            return false;
        }

        if (NaturalFertilizer.isEmpty()) {
            return false;
        }
        if (AmountNaturalFertilizerEdt.getText().toString().isEmpty() && !NaturalFertilizer.equals("00")) {
            return false;
        }

        if (NaturalFertilizerDate.isEmpty() && !NaturalFertilizer.equals("00")) {
            return false;
        }

        if (Dolomite.isEmpty()) {
            return false;
        }

        if (AmountDolomiteEdt.getText().toString().isEmpty() && !Dolomite.equals("2")) {
            return false;
        }

        if (DolomiteDate.isEmpty() && !Dolomite.equals("2")) {
            return false;
        }

        if (AmountWateringEdt.getText().toString().isEmpty()) {
            return false;
        }

        if (AmountFoliarFertilizerEdt.getText().toString().isEmpty()) {
            return false;
        }

        if (EvaluationTonPerRaiEdt.getText().toString().isEmpty()) {
            return false;
        }

        if (EvaluationTotalTonEdt.getText().toString().isEmpty()) {
            return false;
        }

        // The empty check comes first, so the parse on the next rule only ever sees a code from
        // mPercentList.
        if (WastedSpacePercent.isEmpty()) {
            return false;
        }

        if(wastedSpaceReason.isEmpty() && Double.parseDouble(WastedSpacePercent) > 0){
            return false;
        }

        if (CuttingType.isEmpty()) {
            return false;
        }

        if (repairingCane.isEmpty()) {
            return false;
        }

        if(repairingCaneStatus.isEmpty() && !repairingCane.equals("0")) {
            return false;
        }

        if(repairingCaneNotifyDate.isEmpty() && !repairingCane.equals("0")) {
            return false;
        }

        if(repairingCaneEndDate.isEmpty() && !repairingCane.equals("0")) {
            return false;
        }

        if(evaluationTonPerRaiRepairingEdt.getText().toString().isEmpty() && !repairingCane.equals("0")){
            return false;
        }

        // A record counts as complete only with a photo, either newly taken or restored from the
        // stored record.
        if (DataImage == null) {
            return false;
        }

        return true;
    }

    /**
     * Checks only the fields on the card for the current Step and reports the first gap. Pickers
     * report it with an alert; typed boxes get setError and focus. Step 9 has no checks, so Next
     * always passes there.
     */
    private boolean validateFormStep() {

        if (Step == 0 && PlantDate.isEmpty()) {
            alertBase("กรุณาเลือก วันที่ปลูก");
            return false;
        }

        if (Step == 1 && GerminationPercent1.isEmpty()) {
            alertBase("กรุณาเลือก เปอร์เซนต์ความงอก1");
            return false;
        }

        if (Step == 1 && Groove.isEmpty()) {
            alertBase("กรุณาเลือก ระยะร่อง");
            return false;
        }

        if (Step == 1 && GrooveType.isEmpty()) {
            alertBase("กรุณาเลือก ประเภทร่อง");
            return false;
        }

        if (Step == 1 && RipperMode.isEmpty()) {
            alertBase("กรุณาเลือก การใช้ RIPPER");
            return false;
        }

        if (Step == 1 && HardSoilBlast.isEmpty()) {
            alertBase("กรุณาเลือก การระเบิดดินดาน");
            return false;
        }

        if (Step == 2 && SeedCode.isEmpty()) {
            alertBase("กรุณาเลือก พันธุ์อ้อย");
            return false;
        }

        if (Step == 2 && SoilMoisture.isEmpty()) {
            alertBase("กรุณาเลือก ความชื้นในดิน");
            return false;
        }

        if (Step == 2 && Watering.isEmpty()) {
            alertBase("กรุณาเลือก การให้น้ำ");
            return false;
        }

        // Typed boxes are flagged inline and focused rather than alerted, so the user can type
        // straight away.
        if (Step == 2 && AmountWateringEdt.getText().toString().isEmpty()) {
            AmountWateringEdt.setError("กรุณากรอกจำนวนครั้ง");
            AmountWateringEdt.requestFocus();
            return false;
        }

        if (Step == 3 && PreservationLeaf.isEmpty()) {
            alertBase("กรุณาเลือก การไว้ใบ");
            return false;
        }

        if (Step == 3 && FoliarFertilizer.isEmpty()) {
            alertBase("กรุณาเลือก ปุ๋ยน้ำทางใบ");
            return false;
        }

        if (Step == 3 && AmountFoliarFertilizerEdt.getText().toString().isEmpty()) {
            AmountFoliarFertilizerEdt.setError("กรุณากรอกจำนวนครั้ง");
            AmountFoliarFertilizerEdt.requestFocus();
            return false;
        }

        if (Step == 3 && GreenManure.isEmpty()) {
            alertBase("กรุณาเลือก ปุ๋ยพืชสด");
            return false;
        }


        if (Step == 3 && InjectableContraceptive.isEmpty()) {
            alertBase("กรุณาเลือก ฉีดยาคุม");
            return false;
        }

        if (Step == 3 && Weed.isEmpty()) {
            alertBase("กรุณาเลือก วัชพืช");
            return false;
        }

        // Same weed cascade as in validateForm, enforced on the step that holds the weed
        // questions.
        if (Step == 3 && weeding.isEmpty() && Weed.equals("1")) {
            alertBase("กรุณาเลือก การกำจัดวัชพืช");
            return false;
        }

        if (Step == 3 && weedingMethod.isEmpty() && Weed.equals("1") && weeding.equals("1")) {
            alertBase("กรุณาเลือก วิธีการกำจัด");
            return false;
        }

        if (Step == 3 && reasonsNoWeeding.isEmpty() && Weed.equals("1") && weeding.equals("0")) {
            alertBase("กรุณาเลือก เหตุผลไม่กำจัด");
            return false;
        }

        if (Step == 3 && weedingTools.isEmpty() && Weed.equals("1") && weeding.equals("1") && weedingMethod.equals("1")) {
            alertBase("กรุณาเลือก เครื่องมือ");
            return false;
        }

        if (Step == 3 && weedingChemical.isEmpty() && Weed.equals("1") && weeding.equals("1") && weedingMethod.equals("2")) {
            alertBase("กรุณาเลือก สารเคมี");
            return false;
        }

        if (Step == 3 && CuttingType.isEmpty()) {
            alertBase("กรุณาเลือก ประเภทการตัด");
            return false;
        }

        if (Step == 4 && FertilizerMode.isEmpty()) {
            alertBase("กรุณาเลือก วิธีการใส่ปุ๋ย");
            return false;
        }

        if (Step == 4 && fertilizerType.isEmpty() && !FertilizerMode.equals("0")) {
            alertBase("กรุณาเลือก ประเภทการใส่ปุ๋ย");
            return false;
        }

        if (Step == 4 && FertilizerRound1.isEmpty() && !FertilizerMode.equals("0")) {
            alertBase("กรุณาเลือก สูตรตามเป้าหมายผลผลิต");
            return false;
        }

        if (Step == 4 && AmountFertilizerRound1Edt.getText().toString().isEmpty() && !FertilizerMode.equals("0")) {
            AmountFertilizerRound1Edt.setError("กรุณากรอกอัตราการใส่");
            AmountFertilizerRound1Edt.requestFocus();
            return false;
        }

        if (Step == 4 && FertilizerRoundDate.isEmpty() && !FertilizerMode.equals("0")) {
            alertBase("กรุณาเลือก วันที่ใส่ปุ๋ย");
            return false;
        }

        if (Step == 5 && NaturalFertilizer.isEmpty()) {
            alertBase("กรุณาเลือก ประเภทปุ๋ยอินทรีย์");
            return false;
        }

        if (Step == 5 && AmountNaturalFertilizerEdt.getText().toString().isEmpty() && !NaturalFertilizer.equals("00")) {
            AmountNaturalFertilizerEdt.setError("กรุณากรอกอัตราการใส่");
            AmountNaturalFertilizerEdt.requestFocus();
            return false;
        }

        if (Step == 5 && NaturalFertilizerDate.isEmpty() && !NaturalFertilizer.equals("00")) {
            alertBase("กรุณาเลือก วันที่ใส่ปุ๋ย");
            return false;
        }

        if (Step == 6 && Dolomite.isEmpty()) {
            alertBase("กรุณาเลือก การใส่");
            return false;
        }

        if (Step == 6 && AmountDolomiteEdt.getText().toString().isEmpty() && !Dolomite.equals("2")) {
            AmountDolomiteEdt.setError("กรุณากรอกอัตราการใส่");
            AmountDolomiteEdt.requestFocus();
            return false;
        }

        if (Step == 6 && DolomiteDate.isEmpty() && !Dolomite.equals("2")) {
            alertBase("กรุณาเลือก วันที่ใส่");
            return false;
        }

        if (Step == 7 && EvaluationTonPerRaiEdt.getText().toString().isEmpty()) {
            EvaluationTonPerRaiEdt.setError("กรุณากรอกประเมิน");
            EvaluationTonPerRaiEdt.requestFocus();
            return false;
        }

        if (Step == 7 && EvaluationTotalTonEdt.getText().toString().isEmpty()) {
            EvaluationTotalTonEdt.setError("กรุณากรอกประเมิน");
            EvaluationTotalTonEdt.requestFocus();
            return false;
        }

        if (Step == 7 && WastedSpacePercent.isEmpty()) {
            alertBase("กรุณาเลือก พื้นที่เสียหาย");
            return false;
        }

        // The empty check just above, on the same step, guarantees that the percent parses here.
        if(Step == 7 && wastedSpaceReason.isEmpty() && Double.parseDouble(WastedSpacePercent) > 0) {
            alertBase("กรุณาเลือก สาเหตุเสียหาย");
            return false;
        }

        if (Step == 8 && repairingCane.isEmpty()) {
            alertBase("กรุณาเลือก การซ่อม");
            return false;
        }

        if (Step == 8 && repairingCaneStatus.isEmpty() && !repairingCane.equals("0")) {
            alertBase("กรุณาเลือก สถานะการซ่อม");
            return false;
        }

        if (Step == 8 && repairingCaneNotifyDate.isEmpty() && !repairingCane.equals("0")) {
            alertBase("กรุณาเลือก วันที่แจ้งซ่อม");
            return false;
        }

        if (Step == 8 && repairingCaneEndDate.isEmpty() && !repairingCane.equals("0")) {
            alertBase("กรุณาเลือก วันที่ซ่อมเสร็จ");
            return false;
        }

        if (Step == 8 && evaluationTonPerRaiRepairingEdt.getText().toString().isEmpty() && !repairingCane.equals("0")) {
            evaluationTonPerRaiRepairingEdt.setError("กรุณากรอกประเมินหลังซ่อม");
            evaluationTonPerRaiRepairingEdt.requestFocus();
            return false;
        }

        // The last card needs a photo before the final check can run.
        if (Step == 10 && DataImage == null) {
            alertBase("กรุณาถ่ายภาพแปลงอ้อย");
            return false;
        }

        return true;

    }

    /**
     * Shows the single card for the current Step, hides Back on step 0, and uses the save caption
     * for Next on step 10. From step 5 onward Next gets the gray background, and on step 10 the
     * green one. Steps 0 to 4 leave whatever background it had last. Step 11 matches no case, so
     * the cards stay as they were.
     */
    private void StepInput() {
        switch (Step) {

            case 0:
                Step1CV.setVisibility(View.VISIBLE);
                Step2CV.setVisibility(View.GONE);
                Step3CV.setVisibility(View.GONE);
                Step4CV.setVisibility(View.GONE);
                Step5CV.setVisibility(View.GONE);
                Step6CV.setVisibility(View.GONE);
                Step7CV.setVisibility(View.GONE);
                stepRepairingCaneCV.setVisibility(View.GONE);
                Step8CV.setVisibility(View.GONE);
                Step9CV.setVisibility(View.GONE);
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
                Step7CV.setVisibility(View.GONE);
                stepRepairingCaneCV.setVisibility(View.GONE);
                Step8CV.setVisibility(View.GONE);
                Step9CV.setVisibility(View.GONE);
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
                Step7CV.setVisibility(View.GONE);
                stepRepairingCaneCV.setVisibility(View.GONE);
                Step8CV.setVisibility(View.GONE);
                Step9CV.setVisibility(View.GONE);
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
                Step7CV.setVisibility(View.GONE);
                stepRepairingCaneCV.setVisibility(View.GONE);
                Step8CV.setVisibility(View.GONE);
                Step9CV.setVisibility(View.GONE);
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
                Step7CV.setVisibility(View.GONE);
                stepRepairingCaneCV.setVisibility(View.GONE);
                Step8CV.setVisibility(View.GONE);
                Step9CV.setVisibility(View.GONE);
                StepImageCV.setVisibility(View.GONE);

                BackBtn.setVisibility(View.VISIBLE);
                BackBtn.setText("ย้อนกลับ");
                NextBtn.setText("ถัดไป");
                break;

            case 5:
                Step1CV.setVisibility(View.GONE);
                Step2CV.setVisibility(View.GONE);
                Step3CV.setVisibility(View.GONE);
                Step4CV.setVisibility(View.GONE);
                Step5CV.setVisibility(View.GONE);
                Step6CV.setVisibility(View.VISIBLE);
                Step7CV.setVisibility(View.GONE);
                stepRepairingCaneCV.setVisibility(View.GONE);
                Step8CV.setVisibility(View.GONE);
                Step9CV.setVisibility(View.GONE);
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
                Step7CV.setVisibility(View.VISIBLE);
                stepRepairingCaneCV.setVisibility(View.GONE);
                Step8CV.setVisibility(View.GONE);
                Step9CV.setVisibility(View.GONE);
                StepImageCV.setVisibility(View.GONE);

                BackBtn.setVisibility(View.VISIBLE);
                BackBtn.setText("ย้อนกลับ");
                NextBtn.setText("ถัดไป");
                NextBtn.setBackgroundResource(R.drawable.custom_btn_gray);
                break;

            case 7:
                Step1CV.setVisibility(View.GONE);
                Step2CV.setVisibility(View.GONE);
                Step3CV.setVisibility(View.GONE);
                Step4CV.setVisibility(View.GONE);
                Step5CV.setVisibility(View.GONE);
                Step6CV.setVisibility(View.GONE);
                Step7CV.setVisibility(View.GONE);
                Step8CV.setVisibility(View.VISIBLE);
                stepRepairingCaneCV.setVisibility(View.GONE);
                Step9CV.setVisibility(View.GONE);
                StepImageCV.setVisibility(View.GONE);

                BackBtn.setVisibility(View.VISIBLE);
                BackBtn.setText("ย้อนกลับ");
                NextBtn.setText("ถัดไป");
                NextBtn.setBackgroundResource(R.drawable.custom_btn_gray);
                break;

            case 8:
                Step1CV.setVisibility(View.GONE);
                Step2CV.setVisibility(View.GONE);
                Step3CV.setVisibility(View.GONE);
                Step4CV.setVisibility(View.GONE);
                Step5CV.setVisibility(View.GONE);
                Step6CV.setVisibility(View.GONE);
                Step7CV.setVisibility(View.GONE);
                Step8CV.setVisibility(View.GONE);
                stepRepairingCaneCV.setVisibility(View.VISIBLE);
                Step9CV.setVisibility(View.GONE);
                StepImageCV.setVisibility(View.GONE);

                BackBtn.setVisibility(View.VISIBLE);
                BackBtn.setText("ย้อนกลับ");
                NextBtn.setText("ถัดไป");
                NextBtn.setBackgroundResource(R.drawable.custom_btn_gray);
                break;

            case 9:
                Step1CV.setVisibility(View.GONE);
                Step2CV.setVisibility(View.GONE);
                Step3CV.setVisibility(View.GONE);
                Step4CV.setVisibility(View.GONE);
                Step5CV.setVisibility(View.GONE);
                Step6CV.setVisibility(View.GONE);
                Step7CV.setVisibility(View.GONE);
                Step8CV.setVisibility(View.GONE);
                stepRepairingCaneCV.setVisibility(View.GONE);
                Step9CV.setVisibility(View.VISIBLE);
                StepImageCV.setVisibility(View.GONE);

                BackBtn.setVisibility(View.VISIBLE);
                BackBtn.setText("ย้อนกลับ");
                NextBtn.setText("ถัดไป");
                NextBtn.setBackgroundResource(R.drawable.custom_btn_gray);
                break;

            case 10:
                Step1CV.setVisibility(View.GONE);
                Step2CV.setVisibility(View.GONE);
                Step3CV.setVisibility(View.GONE);
                Step4CV.setVisibility(View.GONE);
                Step5CV.setVisibility(View.GONE);
                Step6CV.setVisibility(View.GONE);
                Step7CV.setVisibility(View.GONE);
                Step8CV.setVisibility(View.GONE);
                stepRepairingCaneCV.setVisibility(View.GONE);
                Step9CV.setVisibility(View.GONE);
                StepImageCV.setVisibility(View.VISIBLE);

                BackBtn.setVisibility(View.VISIBLE);
                BackBtn.setText("ย้อนกลับ");
                NextBtn.setText("บันทึก");
                NextBtn.setBackgroundResource(R.drawable.custom_btn_green);
                break;

        }

        // Re-applied on every step change with the plot's current cane type.
        ModelPlant modelPlant = functionPlant.getModelByCaneYearIdAndKeyRef(CaneYearId,KeyRef);
        setTargetProduct(EvaluationTonPerRaiEdt,EvaluationTotalTonEdt,modelPlant.getCaneTypeId());

        // Closes the soft keyboard so it does not stay over the newly shown card.
        hideKeyboard(getWindow().getDecorView());
    }

    /**
     * All single-choice pickers follow this pattern. Parallel code and name arrays are built from
     * the list, and the current code is preselected, falling back to index 0 when nothing matches,
     * including when there is no answer yet. On a tap, the code is stored, the name is shown and
     * the dialog closes, with no confirm button. Example: GerminationPercent1 "35" preselects
     * index 7 of the percent list.
     */
    private void ShowDialogGerminationPercent1() {

        String[] Code = new String[mPercentList.size()];
        String[] Name = new String[mPercentList.size()];
        int Select = 0;
        for (int i = 0; i < mPercentList.size(); i++) {
            Code[i] = mPercentList.get(i).getMasterId();
            Name[i] = mPercentList.get(i).getMasterName();
            if (Code[i].equals(GerminationPercent1)) {
                Select = i;
            }
        }

        AlertDialog.Builder aBuilder = new AlertDialog.Builder(InputChance1.this);
        aBuilder.setSingleChoiceItems(Name, Select, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                GerminationPercent1 = Code[which];
                GerminationPercent1Edt.setText(Name[which]);
                dialog.dismiss();
            }
        });
        aBuilder.show();
    }

    /**
     * Seed-code picker, following the same pattern; the choice is required at step 2.
     */
    private void ShowDialogSeedCode() {

        String[] Code = new String[msoilSeedCodeList.size()];
        String[] Name = new String[msoilSeedCodeList.size()];
        int Select = 0;
        for (int i = 0; i < msoilSeedCodeList.size(); i++) {
            Code[i] = msoilSeedCodeList.get(i).getMasterId();
            Name[i] = msoilSeedCodeList.get(i).getMasterName();
            if (Code[i].equals(SeedCode)) {
                Select = i;
            }
        }

        AlertDialog.Builder aBuilder = new AlertDialog.Builder(InputChance1.this);
        aBuilder.setSingleChoiceItems(Name, Select, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SeedCode = Code[which];
                SeedCodeEdt.setText(Name[which]);
                dialog.dismiss();
            }
        });
        aBuilder.show();
    }

    /**
     * Groove picker; required at step 1.
     */
    private void ShowDialogGroove() {

        String[] Code = new String[mGrooveList.size()];
        String[] Name = new String[mGrooveList.size()];
        int Select = 0;
        for (int i = 0; i < mGrooveList.size(); i++) {
            Code[i] = mGrooveList.get(i).getMasterId();
            Name[i] = mGrooveList.get(i).getMasterName();
            if (Code[i].equals(Groove)) {
                Select = i;
            }
        }

        AlertDialog.Builder aBuilder = new AlertDialog.Builder(InputChance1.this);
        aBuilder.setSingleChoiceItems(Name, Select, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Groove = Code[which];
                GrooveEdt.setText(Name[which]);
                dialog.dismiss();
            }
        });
        aBuilder.show();
    }

    /**
     * Groove-type picker; required at step 1.
     */
    private void ShowDialogGrooveType() {

        String[] Code = new String[mGrooveTypeList.size()];
        String[] Name = new String[mGrooveTypeList.size()];
        int Select = 0;
        for (int i = 0; i < mGrooveTypeList.size(); i++) {
            Code[i] = mGrooveTypeList.get(i).getMasterId();
            Name[i] = mGrooveTypeList.get(i).getMasterName();
            if (Code[i].equals(GrooveType)) {
                Select = i;
            }
        }

        AlertDialog.Builder aBuilder = new AlertDialog.Builder(InputChance1.this);
        aBuilder.setSingleChoiceItems(Name, Select, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                GrooveType = Code[which];
                GrooveTypeEdt.setText(Name[which]);
                dialog.dismiss();
            }
        });
        aBuilder.show();
    }

    /**
     * Ripper picker; required at step 1.
     */
    private void ShowDialogRipperMode() {

        String[] Code = new String[mRipperModeList.size()];
        String[] Name = new String[mRipperModeList.size()];
        int Select = 0;
        for (int i = 0; i < mRipperModeList.size(); i++) {
            Code[i] = mRipperModeList.get(i).getMasterId();
            Name[i] = mRipperModeList.get(i).getMasterName();
            if (Code[i].equals(RipperMode)) {
                Select = i;
            }
        }

        AlertDialog.Builder aBuilder = new AlertDialog.Builder(InputChance1.this);
        aBuilder.setSingleChoiceItems(Name, Select, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                RipperMode = Code[which];
                RipperModeEdt.setText(Name[which]);
                dialog.dismiss();
            }
        });
        aBuilder.show();
    }

    /**
     * Green-manure picker; required at step 3.
     */
    private void ShowDialogGreenManure() {

        String[] Code = new String[mGreenManureList.size()];
        String[] Name = new String[mGreenManureList.size()];
        int Select = 0;
        for (int i = 0; i < mGreenManureList.size(); i++) {
            Code[i] = mGreenManureList.get(i).getMasterId();
            Name[i] = mGreenManureList.get(i).getMasterName();
            if (Code[i].equals(GreenManure)) {
                Select = i;
            }
        }

        AlertDialog.Builder aBuilder = new AlertDialog.Builder(InputChance1.this);
        aBuilder.setSingleChoiceItems(Name, Select, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                GreenManure = Code[which];
                GreenManureEdt.setText(Name[which]);
                dialog.dismiss();
            }
        });
        aBuilder.show();
    }

    /**
     * Picker for this field; required at step 3.
     */
    private void ShowDialogInjectableContraceptive() {

        String[] Code = new String[mInjectableContraceptiveList.size()];
        String[] Name = new String[mInjectableContraceptiveList.size()];
        int Select = 0;
        for (int i = 0; i < mInjectableContraceptiveList.size(); i++) {
            Code[i] = mInjectableContraceptiveList.get(i).getMasterId();
            Name[i] = mInjectableContraceptiveList.get(i).getMasterName();
            if (Code[i].equals(InjectableContraceptive)) {
                Select = i;
            }
        }

        AlertDialog.Builder aBuilder = new AlertDialog.Builder(InputChance1.this);
        aBuilder.setSingleChoiceItems(Name, Select, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                InjectableContraceptive = Code[which];
                InjectableContraceptiveEdt.setText(Name[which]);
                dialog.dismiss();
            }
        });
        aBuilder.show();
    }

    /**
     * Soil-moisture picker; required at step 2.
     */
    private void ShowDialogSoilMoisture() {

        String[] Code = new String[msoilMoistureList.size()];
        String[] Name = new String[msoilMoistureList.size()];
        int Select = 0;
        for (int i = 0; i < msoilMoistureList.size(); i++) {
            Code[i] = msoilMoistureList.get(i).getMasterId();
            Name[i] = msoilMoistureList.get(i).getMasterName();
            if (Code[i].equals(SoilMoisture)) {
                Select = i;
            }
        }

        AlertDialog.Builder aBuilder = new AlertDialog.Builder(InputChance1.this);
        aBuilder.setSingleChoiceItems(Name, Select, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SoilMoisture = Code[which];
                SoilMoistureEdt.setText(Name[which]);
                dialog.dismiss();
            }
        });
        aBuilder.show();
    }

    /**
     * Watering picker; required at step 2 together with the typed watering count.
     */
    private void ShowDialogWatering() {

        String[] Code = new String[mwateringList.size()];
        String[] Name = new String[mwateringList.size()];
        int Select = 0;
        for (int i = 0; i < mwateringList.size(); i++) {
            Code[i] = mwateringList.get(i).getMasterId();
            Name[i] = mwateringList.get(i).getMasterName();
            if (Code[i].equals(Watering)) {
                Select = i;
            }
        }

        AlertDialog.Builder aBuilder = new AlertDialog.Builder(InputChance1.this);
        aBuilder.setSingleChoiceItems(Name, Select, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Watering = Code[which];
                WateringEdt.setText(Name[which]);
                dialog.dismiss();
            }
        });
        aBuilder.show();
    }

    /**
     * Also refreshes the fertilizer section. Switching to "0" hides it but keeps the
     * fertilizerType, FertilizerRound1, amount and date values, and Save still writes them.
     */
    private void ShowDialogFertilizerMode() {

        String[] Code = new String[mFertilizerModeList.size()];
        String[] Name = new String[mFertilizerModeList.size()];
        int Select = 0;
        for (int i = 0; i < mFertilizerModeList.size(); i++) {
            Code[i] = mFertilizerModeList.get(i).getMasterId();
            Name[i] = mFertilizerModeList.get(i).getMasterName();
            if (Code[i].equals(FertilizerMode)) {
                Select = i;
            }
        }

        AlertDialog.Builder aBuilder = new AlertDialog.Builder(InputChance1.this);
        aBuilder.setSingleChoiceItems(Name, Select, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                FertilizerMode = Code[which];
                FertilizerModeEdt.setText(Name[which]);
                dialog.dismiss();
                setLayoutFertilizer();
            }
        });
        aBuilder.show();
    }

    /**
     * The section is hidden only for mode "0", matching the validators that skip the fertilizer
     * details for that mode.
     */
    private void setLayoutFertilizer() {
        if(FertilizerMode.equals("0")){
            layoutFertilizerLL.setVisibility(View.GONE);
        }else{
            layoutFertilizerLL.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fertilizer-type picker; required at step 4 unless FertilizerMode is "0".
     */
    private void ShowDialogFertilizerType() {

        String[] Code = new String[mFertilizerTypeList.size()];
        String[] Name = new String[mFertilizerTypeList.size()];
        int Select = 0;
        for (int i = 0; i < mFertilizerTypeList.size(); i++) {
            Code[i] = mFertilizerTypeList.get(i).getMasterId();
            Name[i] = mFertilizerTypeList.get(i).getMasterName();
            if (Code[i].equals(fertilizerType)) {
                Select = i;
            }
        }

        AlertDialog.Builder aBuilder = new AlertDialog.Builder(InputChance1.this);
        aBuilder.setSingleChoiceItems(Name, Select, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                fertilizerType = Code[which];
                fertilizerTypeEdt.setText(Name[which]);
                dialog.dismiss();
            }
        });
        aBuilder.show();
    }

    /**
     * Fertilizer-formula picker (master key fertilizerFormula); required at step 4 unless
     * FertilizerMode is "0".
     */
    private void ShowDialogFertilizerRound1() {

        String[] Code = new String[mfertilizerRound1List.size()];
        String[] Name = new String[mfertilizerRound1List.size()];
        int Select = 0;
        for (int i = 0; i < mfertilizerRound1List.size(); i++) {
            Code[i] = mfertilizerRound1List.get(i).getMasterId();
            Name[i] = mfertilizerRound1List.get(i).getMasterName();
            if (Code[i].equals(FertilizerRound1)) {
                Select = i;
            }
        }

        AlertDialog.Builder aBuilder = new AlertDialog.Builder(InputChance1.this);
        aBuilder.setSingleChoiceItems(Name, Select, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                FertilizerRound1 = Code[which];
                FertilizerRound1Edt.setText(Name[which]);
                dialog.dismiss();
            }
        });
        aBuilder.show();
    }

    /**
     * Wasted-space percent picker over the built list. Choosing "0" removes the need for a reason
     * at step 7, and Save then drops any reason.
     */
    private void ShowDialogWastedSpacePercent() {

        String[] Code = new String[mPercentList.size()];
        String[] Name = new String[mPercentList.size()];
        int Select = 0;
        for (int i = 0; i < mPercentList.size(); i++) {
            Code[i] = mPercentList.get(i).getMasterId();
            Name[i] = mPercentList.get(i).getMasterName();
            if (Code[i].equals(WastedSpacePercent)) {
                Select = i;
            }
        }

        AlertDialog.Builder aBuilder = new AlertDialog.Builder(InputChance1.this);
        aBuilder.setSingleChoiceItems(Name, Select, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                WastedSpacePercent = Code[which];
                WastedSpacePercentEdt.setText(Name[which]);
                dialog.dismiss();
            }
        });
        aBuilder.show();
    }

    /**
     * Cutting-type picker; required at step 3.
     */
    private void ShowDialogCuttingType() {

        String[] Code = new String[mCuttingTypeList.size()];
        String[] Name = new String[mCuttingTypeList.size()];
        int Select = 0;
        for (int i = 0; i < mCuttingTypeList.size(); i++) {
            Code[i] = mCuttingTypeList.get(i).getMasterId();
            Name[i] = mCuttingTypeList.get(i).getMasterName();
            if (Code[i].equals(CuttingType)) {
                Select = i;
            }
        }

        AlertDialog.Builder aBuilder = new AlertDialog.Builder(InputChance1.this);
        aBuilder.setSingleChoiceItems(Name, Select, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CuttingType = Code[which];
                CuttingTypeEdt.setText(Name[which]);
                dialog.dismiss();
            }
        });
        aBuilder.show();
    }

    /**
     * Updates visibility from the newly picked code before storing it. Picking "0" hides the
     * repair section; details already entered stay until Save blanks them.
     */
    private void ShowDialogRepairingCane() {

        String[] Code = new String[mRepairingCaneList.size()];
        String[] Name = new String[mRepairingCaneList.size()];
        int Select = 0;
        for (int i = 0; i < mRepairingCaneList.size(); i++) {
            Code[i] = mRepairingCaneList.get(i).getMasterId();
            Name[i] = mRepairingCaneList.get(i).getMasterName();
            if (Code[i].equals(repairingCane)) {
                Select = i;
            }
        }

        AlertDialog.Builder aBuilder = new AlertDialog.Builder(InputChance1.this);
        aBuilder.setSingleChoiceItems(Name, Select, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                validateLayoutRepairing(Code[which]);

                repairingCane = Code[which];
                repairingCaneEdt.setText(Name[which]);
                dialog.dismiss();
            }
        });
        aBuilder.show();
    }

    /**
     * An empty code returns without changing visibility. "0" hides the repair details, and any
     * other code shows them.
     */
    private void validateLayoutRepairing(String sRepairingCane) {

        if(sRepairingCane.isEmpty()){
            return;
        }

        if(sRepairingCane.equals("0")){
            repairingMoreLL.setVisibility(View.GONE);
        }else{
            repairingMoreLL.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps the current (Weed, weeding, weedingMethod) combination to the rows that show, checking
     * the cases in order and returning at the first match. Example: ("1","1","2") shows the
     * weeding, method and chemical rows. Weed "2", or any combination not listed, hides all rows.
     */
    private void validateLayoutWeed() {

        if (Weed.isEmpty() && weeding.isEmpty() && weedingMethod.isEmpty()) {
            weedingLL.setVisibility(View.GONE);
            weedingMethodLL.setVisibility(View.GONE);
            reasonsNoWeedingLL.setVisibility(View.GONE);
            weedingToolsLL.setVisibility(View.GONE);
            weedingChemicalLL.setVisibility(View.GONE);
            return;
        } else if (Weed.equals("1") && weeding.isEmpty() && weedingMethod.isEmpty()) {
            weedingLL.setVisibility(View.VISIBLE);
            weedingMethodLL.setVisibility(View.GONE);
            reasonsNoWeedingLL.setVisibility(View.GONE);
            weedingToolsLL.setVisibility(View.GONE);
            weedingChemicalLL.setVisibility(View.GONE);
            return;
        } else if (Weed.equals("2") && weeding.isEmpty() && weedingMethod.isEmpty()) {
            weedingLL.setVisibility(View.GONE);
            weedingMethodLL.setVisibility(View.GONE);
            reasonsNoWeedingLL.setVisibility(View.GONE);
            weedingToolsLL.setVisibility(View.GONE);
            weedingChemicalLL.setVisibility(View.GONE);
            return;
        }
        else if (Weed.equals("1") && weeding.equals("0") && weedingMethod.isEmpty()) {
            weedingLL.setVisibility(View.VISIBLE);
            weedingMethodLL.setVisibility(View.GONE);
            reasonsNoWeedingLL.setVisibility(View.VISIBLE);
            weedingToolsLL.setVisibility(View.GONE);
            weedingChemicalLL.setVisibility(View.GONE);
            return;
        }
        else if (Weed.equals("1") && weeding.equals("1") && weedingMethod.isEmpty()) {
            weedingLL.setVisibility(View.VISIBLE);
            weedingMethodLL.setVisibility(View.VISIBLE);
            reasonsNoWeedingLL.setVisibility(View.GONE);
            weedingToolsLL.setVisibility(View.GONE);
            weedingChemicalLL.setVisibility(View.GONE);
            return;
        }
        else if (Weed.equals("1") && weeding.equals("1") && weedingMethod.equals("1")) {
            weedingLL.setVisibility(View.VISIBLE);
            weedingMethodLL.setVisibility(View.VISIBLE);
            reasonsNoWeedingLL.setVisibility(View.GONE);
            weedingToolsLL.setVisibility(View.VISIBLE);
            weedingChemicalLL.setVisibility(View.GONE);
            return;
        }

        else if (Weed.equals("1") && weeding.equals("1") && weedingMethod.equals("2")) {
            weedingLL.setVisibility(View.VISIBLE);
            weedingMethodLL.setVisibility(View.VISIBLE);
            reasonsNoWeedingLL.setVisibility(View.GONE);
            weedingToolsLL.setVisibility(View.GONE);
            weedingChemicalLL.setVisibility(View.VISIBLE);
            return;
        }

        else if (Weed.equals("1") && weeding.equals("1") && weedingMethod.equals("3")) {
            weedingLL.setVisibility(View.VISIBLE);
            weedingMethodLL.setVisibility(View.VISIBLE);
            reasonsNoWeedingLL.setVisibility(View.GONE);
            weedingToolsLL.setVisibility(View.GONE);
            weedingChemicalLL.setVisibility(View.GONE);
            return;
        }
        else{
            weedingLL.setVisibility(View.GONE);
            weedingMethodLL.setVisibility(View.GONE);
            reasonsNoWeedingLL.setVisibility(View.GONE);
            weedingToolsLL.setVisibility(View.GONE);
            weedingChemicalLL.setVisibility(View.GONE);
        }
    }

    /**
     * Status picker over the list with its first entry removed; required at step 8 unless
     * repairingCane is "0".
     */
    private void showDialogRepairingCaneStatus() {

        String[] Code = new String[mRepairingCaneStatusList.size()];
        String[] Name = new String[mRepairingCaneStatusList.size()];
        int Select = 0;
        for (int i = 0; i < mRepairingCaneStatusList.size(); i++) {
            Code[i] = mRepairingCaneStatusList.get(i).getMasterId();
            Name[i] = mRepairingCaneStatusList.get(i).getMasterName();
            if (Code[i].equals(repairingCaneStatus)) {
                Select = i;
            }
        }

        AlertDialog.Builder aBuilder = new AlertDialog.Builder(InputChance1.this);
        aBuilder.setSingleChoiceItems(Name, Select, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                repairingCaneStatus = Code[which];
                repairingCaneStatusEdt.setText(Name[which]);
                dialog.dismiss();
            }
        });
        aBuilder.show();
    }

    /**
     * Wasted-reason picker; required at step 7 only when the percent is above zero.
     */
    private void showDialogWastedSpaceReasonList() {

        String[] Code = new String[mWastedSpaceReasonList.size()];
        String[] Name = new String[mWastedSpaceReasonList.size()];
        int Select = 0;
        for (int i = 0; i < mWastedSpaceReasonList.size(); i++) {
            Code[i] = mWastedSpaceReasonList.get(i).getMasterId();
            Name[i] = mWastedSpaceReasonList.get(i).getMasterName();
            if (Code[i].equals(wastedSpaceReason)) {
                Select = i;
            }
        }

        AlertDialog.Builder aBuilder = new AlertDialog.Builder(InputChance1.this);
        aBuilder.setSingleChoiceItems(Name, Select, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                wastedSpaceReason = Code[which];
                wastedSpaceReasonEdt.setText(Name[which]);
                dialog.dismiss();
            }
        });
        aBuilder.show();
    }

    /**
     * Exact string match of Code against each element; an empty array gives false. Used to turn
     * stored codes separated by '|' back into selections.
     */
    private boolean CheckSelect(String Code, String[] selectedCode) {
        boolean Select = false;
        for (int j = 0; j < selectedCode.length; j++) {
            if (Code.equals(selectedCode[j])) {
                Select = true;
            }
        }
        return Select;
    }

    /**
     * Multi-choice picker. It pre-ticks codes found in NaturalFertilizer, tracks the ticks in
     * Select, and rebuilds the value only when the confirm button is pressed; dismissing keeps the
     * old answer. Selected codes are written as "code|" each and names as "name,". Example:
     * ticking entries with codes a and b gives "a|b|" and "A,B,".
     */
    private void ShowDialogNaturalFertilizer() {

        final boolean[] Select = new boolean[mnaturalFertilizerList.size()];

        String[] selectedCode = NaturalFertilizer.split("\\|");
        final String[] Code = new String[mnaturalFertilizerList.size()];
        final String[] Name = new String[mnaturalFertilizerList.size()];
        for (int i = 0; i < mnaturalFertilizerList.size(); i++) {
            Code[i] = mnaturalFertilizerList.get(i).getMasterId();
            Name[i] = mnaturalFertilizerList.get(i).getMasterName();
            if (CheckSelect(Code[i], selectedCode)) {
                Select[i] = true;
            } else {
                Select[i] = false;
            }
        }

        AlertDialog.Builder aBuilder = new AlertDialog.Builder(InputChance1.this);
        aBuilder.setMultiChoiceItems(Name, Select, new DialogInterface.OnMultiChoiceClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                Select[which] = isChecked;
            }
        });
        aBuilder.setPositiveButton("เลือก", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                NaturalFertilizer = "";

                String sName = "";
                boolean isIgnore = false;
                String sIgnore = "";
                String sIgnoreName = "";

                for (int i = 0; i < Select.length; i++) {
                    if (Select[i]) {
                        NaturalFertilizer += Code[i] + "|";
                        sName += Name[i] + ",";

                        // Code "00" wins over all others. If it is ticked, the value becomes just
                        // "00" and only its name is shown, with an alert.
                        // setLayoutNaturalFertilizer then hides the amount and date section.
                        if(Code[i].equals("00")){
                            isIgnore = true;
                            sIgnore = Code[i];
                            sIgnoreName = Name[i];
                        }

                    }
                }
                if(isIgnore){
                    NaturalFertilizer = sIgnore;
                    alertBase("หากระบุว่า ไม่มี จะไม่สามารถเลือกอย่างอื่นได้");
                    sName = sIgnoreName;
                }

                NaturalFertilizerEdt.setText(sName);
                setLayoutNaturalFertilizer();
            }
        });
        aBuilder.show();
    }




    /**
     * Hidden only for exactly "00"; an empty value leaves the section visible.
     */
    private void setLayoutNaturalFertilizer() {

        if(NaturalFertilizer.equals("00")){
            layoutNaturalFertilizerLL.setVisibility(View.GONE);
        }else{
            layoutNaturalFertilizerLL.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hidden only for "2", matching the validators that skip the amount and date in that case.
     */
    private void setLayoutDolomite() {

        if(Dolomite.equals("2")){ //ไม่ใส่
            layoutDolomiteLL.setVisibility(View.GONE);
        }else{
            layoutDolomiteLL.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Opens a custom date dialog capped at today. On confirm, it builds a Calendar from the picked
     * day while keeping the current time of day, stores its epoch millis in the date field that
     * matches the box, and shows the formatted date. DatePicker months are zero-based, the same as
     * Calendar.set. Closing without confirming changes nothing.
     */
    private void setCalendar(final EditText EditDate, String sTopic) {
        final Dialog dialog = new Dialog(InputChance1.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_date_picker);

        TextView NameCalendarTV = (TextView) dialog.findViewById(R.id.NameCalendarTV);
        final DatePicker datePicker = (DatePicker) dialog.findViewById(R.id.datePicker);
        Button ChooseDatePickBtn = (Button) dialog.findViewById(R.id.ChooseDatePickBtn);

        datePicker.setMaxDate(new Date().getTime());

        NameCalendarTV.setText(sTopic);
        ChooseDatePickBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int Day = datePicker.getDayOfMonth();
                int Month = datePicker.getMonth();
                int Year = datePicker.getYear();
                Calendar cal = Calendar.getInstance();
                cal.set(Year, Month, Day);
                SimpleDateFormat sdf = new SimpleDateFormat("d MMM yyyy");
                String Date = sdf.format(cal.getTime());
                // The box is identified by reference against findViewById. A box not covered by
                // this chain would only get its text set, and no date field would be filled.
                if (EditDate == findViewById(R.id.PlantDateEdt)) {
                    PlantDate = cal.getTimeInMillis() + "";
                } else if (EditDate == findViewById(R.id.FertilizerRound1DateEdt)) {
                    FertilizerRoundDate = cal.getTimeInMillis() + "";
                } else if (EditDate == findViewById(R.id.NaturalFertilizerDateEdt)) {
                    NaturalFertilizerDate = cal.getTimeInMillis() + "";
                } else if (EditDate == findViewById(R.id.DolomiteDateEdt)) {
                    DolomiteDate = cal.getTimeInMillis() + "";
                } else if (EditDate == findViewById(R.id.repairingCaneNotifyDateEdt)) {
                    repairingCaneNotifyDate = cal.getTimeInMillis() + "";
                } else if (EditDate == findViewById(R.id.repairingCaneEndDateEdt)) {
                    repairingCaneEndDate = cal.getTimeInMillis() + "";
                }

                // The plant age is recomputed only when the plant date changes.
                if (EditDate == findViewById(R.id.PlantDateEdt)) {
                    PlantAgeTV.setText("อายุอ้อย " + getAgePlant(PlantDate));
                }

                EditDate.setText(Date);
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.setCancelable(true);

    }

    /**
     * Shows a long Snackbar over the whole window with a red background and white text.
     */
    private void AlertSnack(String Name) {
        Snackbar snackbar = Snackbar.make(this.getWindow().getDecorView().getRootView(), Name, Snackbar.LENGTH_LONG);
        View sView = snackbar.getView();
        sView.setBackgroundColor(Color.RED);
        TextView tv = (TextView) sView.findViewById(R.id.snackbar_text);
        tv.setTextColor(getResources().getColor(R.color.colorWhite));
        snackbar.show();
    }

    /**
     * Only a successful REQUEST_CAMERA result is handled. The photo file goes through reSize, is
     * re-encoded as JPEG at quality 80, is kept in DataImage for Save and the step 10 check, and
     * is displayed. A cancelled capture leaves the previous image.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {

            Bitmap bitmap = reSize(imageFile);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            DataImage = stream.toByteArray();
            Glide.with(this).load(DataImage).crossFade().into(ImageIV);

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes without saving; the call still falls through to the base handler.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Empty on purpose, so the hardware back key neither finishes the screen nor steps back; only
     * BackBtn and the up arrow move.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Keeps the camera file path so onCreate can restore imageFile after recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (imageFile != null) {
            outState.putString("imageFile", imageFile.getAbsolutePath());
        }
    }
}
