/*
 * Runs a six-step input form that creates or edits one ModelPeriod4 record, keyed by the KeyRef
 * and CaneYearId intent extras. onCreate calls database (master lists and any stored record), then
 * setWidget (which fills the views from that record through setDataOld), then setEvent, so stored
 * values are in place before the radio and click listeners exist. Each choice is kept as a master
 * code in a String field while its EditText shows the matching name. Step selects the visible card
 * and the checks validateFormStep runs on Next. On the last Next, validateForm picks between a
 * complete save and a draft save, and Save writes the record and an event log entry, then closes
 * the screen.
 */
package tortador.toptoshirou.com.Chance;

import android.app.Activity;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import tortador.toptoshirou.com.BaseActivity;
import tortador.toptoshirou.com.Database.ModelEvent.ModelPeriod4;
import tortador.toptoshirou.com.Database.ModelLog.ModelEventLog;
import tortador.toptoshirou.com.Database.ModelMaster.ModelMasterNormal;
import tortador.toptoshirou.com.R;
import tortador.toptoshirou.com.util.DialogMaster;
import tortador.toptoshirou.com.util.DialogMasterMulti;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * All form state lives in instance fields shared by the listeners, dialogs, validators and Save,
 * so a change made in one dialog is seen by the next validation without being passed around.
 */
public class InputChance4 extends BaseActivity {
    /**
     * CreateBy is the KeyRef of the model returned by functionAccessLog, stamped as creator or
     * updater in Save. Sent and isSuccess are only set on the final Next, just before Save reads
     * them.
     */
    String CreateBy = "",Sent,isSuccess;
    EditText DiseaseEdt,InsectEdt,repairingCaneStatusEdt,repairingCaneEdt,EvaluationTonPerRaiEdt,EvaluationTotalTonEdt
            ,GroupCuttingEdt,CuttingTypeEdt,WastedSpaceRaiEdt,WastedSpacePercentEdt,wastedSpaceReasonEdt
            ,SuggestionEdt,weedingEdt,weedingMethodEdt,reasonsNoWeedingEdt,weedingToolsEdt,weedingChemicalEdt;
    /**
     * Each field holds the selected master code, not the display name; "" means nothing is chosen
     * yet, and validation tests for that. Disease, Insect, reasonsNoWeeding, weedingTools and
     * weedingChemical can hold several codes separated by "|".
     */
    String Disease = "",Insect = "",Weed = "",weeding = "",weedingMethod = "",reasonsNoWeeding = "",
            weedingTools = "",weedingChemical = "",CuttingType = "",repairingCane = "",
            repairingCaneStatus = "",WastedSpaceRai = "",WastedSpacePercent = "",wastedSpaceReason = "";
    RadioGroup WeedRG;
    TextView CaneYearNameTV, PlantCodeTV, AreaTV;
    CardView Step1CV, Step2CV, Step3CV, Step4CV, Step5CV, StepImageCV, CameraCV;
    ImageView ImageIV;
    Button BackBtn, NextBtn;
    /**
     * Built in database() rather than read from the master table: one entry per 5 percent from 0
     * to 100, 21 entries in all.
     */
    ArrayList<ModelMasterNormal> mPercentList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mDiseaseList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mInsectList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mCuttingTypeList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mRepairingCaneList= new ArrayList<>();
    ArrayList<ModelMasterNormal> mRepairingCaneStatusList= new ArrayList<>();
    ArrayList<ModelMasterNormal> mWastedSpaceReasonList= new ArrayList<>();
    ArrayList<ModelMasterNormal> mWeedingList= new ArrayList<>();
    ArrayList<ModelMasterNormal> mWeedingMethodList= new ArrayList<>();
    ArrayList<ModelMasterNormal> mReasonsNoWeedingList= new ArrayList<>();
    ArrayList<ModelMasterNormal> mWeedingToolsList= new ArrayList<>();
    ArrayList<ModelMasterNormal> mWeedingChemicalList= new ArrayList<>();

    LinearLayout weedingLL, weedingMethodLL, weedingToolsLL, weedingChemicalLL,reasonsNoWeedingLL;
    String KeyRef = "", Area = "", CaneYearId = "",CaneYearName = "", PlantCode= "";
    /**
     * isCalEvaluation is shared by both evaluation TextWatchers to swallow the change event caused
     * by their own setText. isUpdate records whether a stored record already existed when the
     * screen opened.
     */
    boolean isCalEvaluation = false,isUpdate;
    /**
     * Step is the index of the visible card, 0 to 5. It reaches 6 only for the moment the last
     * Next is being handled.
     */
    int Step = 0;
    /**
     * Output file of the camera intent. Its path is kept in the saved-instance Bundle, so the
     * photo can still be read in onActivityResult if the activity is recreated while the camera
     * app is open.
     */
    File imageFile;
    public static final int RC_UPLOAD_CAMERA = 101;
    ModelPeriod4 modelPeriod4;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Brings back the camera output path written by onSaveInstanceState; without it imageFile
        // would be null when the camera result arrives after recreation.
        if (savedInstanceState != null && savedInstanceState.getString("imageFile") != null) {
            imageFile = new File(savedInstanceState.getString("imageFile"));
        }
        setContentView(R.layout.activity_input_chance_4);

        Intent mIntent = getIntent();
        KeyRef = mIntent.getStringExtra("KeyRef");
        CaneYearId = mIntent.getStringExtra("CaneYearId");
        CaneYearName = mIntent.getStringExtra("CaneYearName");
        PlantCode = mIntent.getStringExtra("PlantCode");
        Area = mIntent.getStringExtra("Area");

        // Clears the image bytes before setDataOld runs, so the form has no photo unless the
        // stored record carries one.
        DataImage = null;

        // The order matters: database() loads the lists and record that setWidget's restore reads,
        // and setEvent registers listeners only after the restore, so restoring values does not
        // trigger their clearing logic.
        database();
        setWidget();
        setEvent();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Opens the database, loads every master list by key, and fetches the stored record for this
     * KeyRef and CaneYearId.
     */
    private void database(){
        DatabaseOpen();

        CreateBy = functionAccessLog.getdataModel().getKeyRef();

        // Produces ids "0", "5", ..., "100" with names "0%", "5%", ..., "100%"; Save later parses
        // the id as a number, so ids must stay plain integers.
        for (int x = 0; x <= 100; x+=5){
            ModelMasterNormal modelMasterNormal = new ModelMasterNormal();
            modelMasterNormal.setMasterId(x+"");
            modelMasterNormal.setMasterName(x+"%");
            mPercentList.add(modelMasterNormal);
        }
        mDiseaseList = functionMasterNormal.getModelListByKey("disease");
        mInsectList = functionMasterNormal.getModelListByKey("insect");
        mCuttingTypeList = functionMasterNormal.getModelListByKey("cuttingType");
        mRepairingCaneList = functionMasterNormal.getModelListByKey("repairingCane");
        mRepairingCaneStatusList = functionMasterNormal.getModelListByKey("repairingCaneStatus");
        mWastedSpaceReasonList = functionMasterNormal.getModelListByKey("wastedSpaceReason");
        mWeedingList = functionMasterNormal.getModelListByKey("weeding");
        mWeedingMethodList = functionMasterNormal.getModelListByKey("weedingMethod");
        mReasonsNoWeedingList = functionMasterNormal.getModelListByKey("reasonsNoWeeding");
        mWeedingToolsList = functionMasterNormal.getModelListByKey("weedingTools");
        mWeedingChemicalList = functionMasterNormal.getModelListByKey("weedingChemical");

        // The next line calls getCreateDate on the result without a null check, so the lookup must
        // always return a model, empty when no record exists yet.
        modelPeriod4 = functionPeriod4.getModelByKeyRef_CaneYearId(KeyRef,CaneYearId);
        // A non-null create date marks an existing record: Save then keeps its original creator
        // and date and fills only the update fields.
        if (modelPeriod4.getCreateDate() != null){
            isUpdate = true;
        }else {
            isUpdate = false;
        }
    }

    /**
     * Binds the views, hides every weed sub-row, then installs the evaluation watchers and
     * restores stored values, in that order.
     */
    private void setWidget() {
        Step1CV = (CardView) findViewById(R.id.Step1CV);
        Step2CV = (CardView) findViewById(R.id.Step2CV);
        Step3CV = (CardView) findViewById(R.id.Step3CV);
        Step4CV = (CardView) findViewById(R.id.Step4CV);
        Step5CV = (CardView) findViewById(R.id.Step5CV);
        StepImageCV = (CardView) findViewById(R.id.StepImageCV);

        DiseaseEdt = (EditText) findViewById(R.id.DiseaseEdt);
        InsectEdt = (EditText) findViewById(R.id.InsectEdt);
        repairingCaneEdt = (EditText) findViewById(R.id.repairingCaneEdt);
        repairingCaneStatusEdt = (EditText) findViewById(R.id.repairingCaneStatusEdt);
        EvaluationTonPerRaiEdt = (EditText) findViewById(R.id.EvaluationTonPerRaiEdt);
        EvaluationTotalTonEdt = (EditText) findViewById(R.id.EvaluationTotalTonEdt);
        GroupCuttingEdt = (EditText) findViewById(R.id.GroupCuttingEdt);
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
        WeedRG = (RadioGroup) findViewById(R.id.WeedRG);

        CaneYearNameTV = (TextView) findViewById(R.id.CaneYearNameTV);
        PlantCodeTV = (TextView) findViewById(R.id.PlantCodeTV);
        AreaTV = (TextView) findViewById(R.id.AreaTV);

        CameraCV = (CardView) findViewById(R.id.CameraCV);
        ImageIV = (ImageView) findViewById(R.id.ImageIV);

        BackBtn = (Button) findViewById(R.id.BackBtn);
        NextBtn = (Button) findViewById(R.id.NextBtn);

        // Every weed follow-up row starts hidden; validateLayoutWeed, called at the end of
        // setDataOld, shows the ones the restored answers call for.
        weedingLL.setVisibility(View.GONE);
        weedingMethodLL.setVisibility(View.GONE);
        reasonsNoWeedingLL.setVisibility(View.GONE);
        weedingToolsLL.setVisibility(View.GONE);
        weedingChemicalLL.setVisibility(View.GONE);

        // The watchers are attached before setDataOld, so restored evaluation values pass through
        // them and get recomputed and reformatted (see the trace in setDataOld).
        setEvaluationInput();
        setDataOld();
    }

    // The two evaluation fields fill each other; isCalEvaluation skips the echo of the programmatic update.
    private void setEvaluationInput() {
        // Per-rai input drives the total. With Area "2.5", typing 10 sets the total field to
        // "25.00".
        EvaluationTonPerRaiEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // When the flag is set, this event came from the other watcher's setText; the flag
                // is reset and nothing is recomputed, which stops the two fields from updating
                // each other endlessly.
                if (!isCalEvaluation){
                    try {
                        if (!charSequence.toString().isEmpty()) {
                            // Parsed only to test that the text is a number; a text that fails is
                            // cleared and treated as empty below.
                            Double.parseDouble(charSequence.toString());
                        }
                    }catch (Exception e){
                        charSequence = "";
                        EvaluationTonPerRaiEdt.setText("");
                    }
                    isCalEvaluation = true;
                    if (!charSequence.toString().isEmpty()) {
                        // Area, the intent extra, is parsed on every change, so it must be
                        // numeric; the result is rounded to two places for display only.
                        double total = Double.parseDouble(charSequence.toString()) * Double.parseDouble(Area);
                        EvaluationTotalTonEdt.setText(String.format("%.2f",total));
                    } else {
                        EvaluationTotalTonEdt.setText("");
                    }
                }else {
                    isCalEvaluation = false;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Mirror of the watcher above: a typed total sets the per-rai value as total divided by
        // Area.
        EvaluationTotalTonEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!isCalEvaluation){
                    try {
                        if (!charSequence.toString().isEmpty()) {
                            Double.parseDouble(charSequence.toString());
                        }
                    }catch (Exception e){
                        charSequence = "";
                        EvaluationTotalTonEdt.setText("");
                    }
                    isCalEvaluation = true;
                    if (!charSequence.toString().isEmpty()) {
                        // With Area "2.5", a total of 25 gives "10.00". If Area is "0", the double
                        // division yields Infinity and that text is shown.
                        double per = Double.parseDouble(charSequence.toString()) / Double.parseDouble(Area);
                        EvaluationTonPerRaiEdt.setText(String.format("%.2f",per));
                    } else {
                        EvaluationTonPerRaiEdt.setText("");
                    }
                }else {
                    isCalEvaluation = false;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Turns stored codes back into names for display and copies the codes into the selection
     * fields. It runs before setEvent, so no click or radio listener fires during restore.
     */
    private void setDataOld(){
        if (modelPeriod4.getDisease() != null){
            Disease = modelPeriod4.getDisease();
            // String.split drops trailing empty strings, so a stored "1|3|" gives ["1", "3"];
            // codes not found in the master list are kept in Disease but not shown.
            String[] split = Disease.split("\\|");
            String[] Code = new String[mDiseaseList.size()];
            String[] Name = new String[mDiseaseList.size()];
            String Text = "";

            for (int x = 0; x < mDiseaseList.size(); x++){
                Code[x] = mDiseaseList.get(x).getMasterId();
                Name[x] = mDiseaseList.get(x).getMasterName();
                if (CheckSelect(Code[x],split)){
                    // Names are joined with "|" here. The dialogs show the same selection joined
                    // with commas instead.
                    if (Text.isEmpty()){
                        Text += Name[x];
                    }else {
                        Text += "|" + Name[x];
                    }
                }
            }
            DiseaseEdt.setText(Text);
        }
        if (modelPeriod4.getInsect() != null){
            Insect = modelPeriod4.getInsect();
            String[] split = Insect.split("\\|");
            String[] Code = new String[mInsectList.size()];
            String[] Name = new String[mInsectList.size()];
            String Text = "";
            for (int x = 0; x < mInsectList.size(); x++){
                Code[x] = mInsectList.get(x).getMasterId();
                Name[x] = mInsectList.get(x).getMasterName();
                if (CheckSelect(Code[x],split)){
                    if (Text.isEmpty()){
                        Text += Name[x];
                    }else {
                        Text += "|" + Name[x];
                    }
                }
            }
            InsectEdt.setText(Text);
        }
        // Single-code fields are matched against each master id; with no match the EditText stays
        // blank while the code field still holds the stored value.
        if (modelPeriod4.getRepairingCaneStatus() != null){
            repairingCaneStatus = modelPeriod4.getRepairingCaneStatus();
            String[] Code = new String[mRepairingCaneStatusList.size()];
            String[] Name = new String[mRepairingCaneStatusList.size()];
            for (int x = 0; x < mRepairingCaneStatusList.size(); x++){
                Code[x] = mRepairingCaneStatusList.get(x).getMasterId();
                Name[x] = mRepairingCaneStatusList.get(x).getMasterName();
                if (Code[x].equals(repairingCaneStatus)){
                    repairingCaneStatusEdt.setText(Name[x]);
                }
            }
        }
        if (modelPeriod4.getCuttingType() != null){
            CuttingType = modelPeriod4.getCuttingType();
            String[] Code = new String[mCuttingTypeList.size()];
            String[] Name = new String[mCuttingTypeList.size()];
            for (int x = 0; x < mCuttingTypeList.size(); x++){
                Code[x] = mCuttingTypeList.get(x).getMasterId();
                Name[x] = mCuttingTypeList.get(x).getMasterName();
                if (Code[x].equals(CuttingType)){
                    CuttingTypeEdt.setText(Name[x]);
                }
            }
        }
        // Weed "1" checks the first radio button and "2" the second; the RadioGroup listener is
        // not registered yet, so the weeding answers restored below are not cleared.
        if (modelPeriod4.getWeed() != null){
            Weed = modelPeriod4.getWeed();
            if (Weed.equals("1")){
                RadioButton radioButton = (RadioButton) WeedRG.getChildAt(0);
                radioButton.setChecked(true);
            }else if (Weed.equals("2")){
                RadioButton radioButton = (RadioButton) WeedRG.getChildAt(1);
                radioButton.setChecked(true);
            }
        }
        if (modelPeriod4.getWeeding() != null){
            weeding = modelPeriod4.getWeeding();
            String[] Code = new String[mWeedingList.size()];
            String[] Name = new String[mWeedingList.size()];
            for (int x = 0; x < mWeedingList.size(); x++){
                Code[x] = mWeedingList.get(x).getMasterId();
                Name[x] = mWeedingList.get(x).getMasterName();
                if (Code[x].equals(weeding)){
                    weedingEdt.setText(Name[x]);
                }
            }
        }
        if (modelPeriod4.getWeedingMethod() != null){
            weedingMethod = modelPeriod4.getWeedingMethod();
            String[] Code = new String[mWeedingMethodList.size()];
            String[] Name = new String[mWeedingMethodList.size()];
            for (int x = 0; x < mWeedingMethodList.size(); x++){
                Code[x] = mWeedingMethodList.get(x).getMasterId();
                Name[x] = mWeedingMethodList.get(x).getMasterName();
                if (Code[x].equals(weedingMethod)){
                    weedingMethodEdt.setText(Name[x]);
                }
            }
        }
        if (modelPeriod4.getReasonsNoWeeding() != null){
            reasonsNoWeeding = modelPeriod4.getReasonsNoWeeding();
            String[] split = reasonsNoWeeding.split("\\|");
            String[] Code = new String[mReasonsNoWeedingList.size()];
            String[] Name = new String[mReasonsNoWeedingList.size()];
            String Text = "";
            for (int x = 0; x < mReasonsNoWeedingList.size(); x++){
                Code[x] = mReasonsNoWeedingList.get(x).getMasterId();
                Name[x] = mReasonsNoWeedingList.get(x).getMasterName();
                if (CheckSelect(Code[x],split)){
                    if (Text.isEmpty()){
                        Text += Name[x];
                    }else {
                        Text += "|" + Name[x];
                    }
                }
            }
            reasonsNoWeedingEdt.setText(Text);
        }
        if (modelPeriod4.getWeedingTools() != null){
            weedingTools = modelPeriod4.getWeedingTools();
            String[] split = weedingTools.split("\\|");
            String[] Code = new String[mWeedingToolsList.size()];
            String[] Name = new String[mWeedingToolsList.size()];
            String Text = "";
            for (int x = 0; x < mWeedingToolsList.size(); x++){
                Code[x] = mWeedingToolsList.get(x).getMasterId();
                Name[x] = mWeedingToolsList.get(x).getMasterName();
                if (CheckSelect(Code[x],split)){
                    if (Text.isEmpty()){
                        Text += Name[x];
                    }else {
                        Text += "|" + Name[x];
                    }
                }
            }
            weedingToolsEdt.setText(Text);
        }
        if (modelPeriod4.getWeedingChemical() != null){
            weedingChemical = modelPeriod4.getWeedingChemical();
            String[] split = weedingChemical.split("\\|");
            String[] Code = new String[mWeedingChemicalList.size()];
            String[] Name = new String[mWeedingChemicalList.size()];
            String Text = "";
            for (int x = 0; x < mWeedingChemicalList.size(); x++){
                Code[x] = mWeedingChemicalList.get(x).getMasterId();
                Name[x] = mWeedingChemicalList.get(x).getMasterName();
                if (CheckSelect(Code[x],split)){
                    if (Text.isEmpty()){
                        Text += Name[x];
                    }else {
                        Text += "|" + Name[x];
                    }
                }
            }
            weedingChemicalEdt.setText(Text);
        }
        // Run only after all weed answers are restored, because the visible rows depend on the
        // combination of Weed, weeding and weedingMethod.
        validateLayoutWeed();

        // The per-rai setText fires its watcher, which overwrites the total; the total is then set
        // from the record and its watcher rewrites per-rai. With Area "2.5" and stored "10" and
        // "25", the fields end as "10.00" and "25".
        if (modelPeriod4.getEvaluationTonPerRai() != null){
            EvaluationTonPerRaiEdt.setText(modelPeriod4.getEvaluationTonPerRai());
        }
        if (modelPeriod4.getEvaluationTotalTon() != null){
            EvaluationTotalTonEdt.setText(modelPeriod4.getEvaluationTotalTon());
        }
        if (modelPeriod4.getGroupCutting() != null){
            GroupCuttingEdt.setText(modelPeriod4.getGroupCutting());
        }
        // Shown only; Save does not read this field and recomputes the wasted rai from the percent
        // and Area.
        if (modelPeriod4.getWastedSpaceRai() != null){
            WastedSpaceRaiEdt.setText(modelPeriod4.getWastedSpaceRai());
        }
        // The stored percent is matched against the generated ids, so a value not on the 5-step
        // scale keeps the code but shows no text.
        if (modelPeriod4.getWastedSpacePercent() != null){
            WastedSpacePercent = modelPeriod4.getWastedSpacePercent();
            String[] Code = new String[mPercentList.size()];
            String[] Name = new String[mPercentList.size()];
            for (int x = 0; x < mPercentList.size(); x++){
                Code[x] = mPercentList.get(x).getMasterId();
                Name[x] = mPercentList.get(x).getMasterName();
                if (Code[x].equals(WastedSpacePercent)){
                    WastedSpacePercentEdt.setText(Name[x]);
                }
            }
        }
        if (modelPeriod4.getWastedSpaceReason() != null){
            wastedSpaceReason = modelPeriod4.getWastedSpaceReason();
            String[] Code = new String[mWastedSpaceReasonList.size()];
            String[] Name = new String[mWastedSpaceReasonList.size()];
            for (int x = 0; x < mWastedSpaceReasonList.size(); x++){
                Code[x] = mWastedSpaceReasonList.get(x).getMasterId();
                Name[x] = mWastedSpaceReasonList.get(x).getMasterName();
                if (Code[x].equals(wastedSpaceReason)){
                    wastedSpaceReasonEdt.setText(Name[x]);
                }
            }
        }
        if (modelPeriod4.getRepairingCane() != null){
            repairingCane = modelPeriod4.getRepairingCane();
            String[] Code = new String[mRepairingCaneList.size()];
            String[] Name = new String[mRepairingCaneList.size()];
            for (int x = 0; x < mRepairingCaneList.size(); x++){
                Code[x] = mRepairingCaneList.get(x).getMasterId();
                Name[x] = mRepairingCaneList.get(x).getMasterName();
                if (Code[x].equals(repairingCane)){
                    repairingCaneEdt.setText(Name[x]);
                }
            }
        }
        if (modelPeriod4.getSuggestion() != null){
            SuggestionEdt.setText(modelPeriod4.getSuggestion());
        }
        // The stored bytes become DataImage, so an edited record passes the image checks without a
        // new photo.
        if (modelPeriod4.getImage() != null){
            DataImage = modelPeriod4.getImage();
            Glide.with(this).load(DataImage).crossFade().into(ImageIV);
        }
    }

    /**
     * Shows the first card, fills the header texts, and installs every listener.
     */
    private void setEvent() {
        StepInput();

        CaneYearNameTV.setText(CaneYearName);
        PlantCodeTV.setText(PlantCode);
        // The %,.2f pattern adds grouping and two decimals, so an Area of "1234.5" is shown as
        // "1,234.50"; a non-numeric Area throws here.
        AreaTV.setText(String.format("%,.2f", Double.parseDouble(Area)));

        // Changing the weed answer resets every follow-up answer, code and text, so no answer from
        // the other branch reaches Save.
        WeedRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The id passed in is the checked button's id, so findViewById returns that
                // RadioButton.
                RadioButton radioButton = (RadioButton) findViewById(i);
                // Weed is decided by comparing the button label with a fixed Thai text: a match
                // stores "1", any other button "2". Renaming the label in the layout changes the
                // stored code.
                if (radioButton.getText().toString().equals("มี")){
                    Weed = "1";
                }else {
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

        // Single choice through DialogMaster. The current code is passed in, and the chosen code
        // and name come back through onMyClick.
        weedingEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogMaster dialogMaster = new DialogMaster(InputChance4.this,
                        InputChance4.this, mWeedingList, weeding, new DialogMaster.ItemClickListener() {
                    @Override
                    public void onMyClick(String Code, String Name) {
                        // A new weeding answer invalidates everything that depends on it, so
                        // method, reasons, tools and chemical are cleared before the rows are
                        // re-laid out.
                        weeding = Code;
                        weedingEdt.setText(Name);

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
        // Choosing a method keeps weeding but clears the answers below it, because tools and
        // chemical belong to different methods.
        weedingMethodEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogMaster dialogMaster = new DialogMaster(InputChance4.this,
                        InputChance4.this, mWeedingMethodList, weedingMethod, new DialogMaster.ItemClickListener() {
                    @Override
                    public void onMyClick(String Code, String Name) {
                        weedingMethod = Code;
                        weedingMethodEdt.setText(Name);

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
        // Multi-choice rows use DialogMasterMulti, which returns one data string for storage and a
        // separate text for display; both are stored as returned.
        reasonsNoWeedingEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogMasterMulti dialogMasterMulti = new DialogMasterMulti(InputChance4.this,
                        InputChance4.this, mReasonsNoWeedingList,
                        reasonsNoWeeding, new DialogMasterMulti.ItemClickListener() {
                    @Override
                    public void onMyClick(String data,String Name) {
                        reasonsNoWeeding = data;
                        reasonsNoWeedingEdt.setText(Name);
                    }
                });
            }
        });
        weedingToolsEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogMasterMulti dialogMasterMulti = new DialogMasterMulti(InputChance4.this,
                        InputChance4.this, mWeedingToolsList,
                        weedingTools, new DialogMasterMulti.ItemClickListener() {
                    @Override
                    public void onMyClick(String data,String Name) {
                        weedingTools = data;
                        weedingToolsEdt.setText(Name);
                    }
                });
            }
        });
        weedingChemicalEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogMasterMulti dialogMasterMulti = new DialogMasterMulti(InputChance4.this,
                        InputChance4.this, mWeedingChemicalList,
                        weedingChemical, new DialogMasterMulti.ItemClickListener() {
                    @Override
                    public void onMyClick(String data,String Name) {
                        weedingChemical = data;
                        weedingChemicalEdt.setText(Name);
                    }
                });
            }
        });
        DiseaseEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowDialogDisease();
            }
        });
        InsectEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowDialogInsect();
            }
        });
        repairingCaneEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowDialogRepairingCane();
            }
        });
        repairingCaneStatusEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogRepairingCaneStatus();
            }
        });
        CuttingTypeEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowDialogCuttingType();
            }
        });
        WastedSpacePercentEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowDialogWastedSpacePercent();
            }
        });
        wastedSpaceReasonEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogWastedSpaceReasonList();
            }
        });
        // Each tap gets a file from createTempFile, passing the previous one, and hands it to the
        // camera through a FileProvider URI. The authority package name plus ".provider" must
        // match the provider the app declares.
        CameraCV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageFile = createTempFile(imageFile);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        FileProvider.getUriForFile(InputChance4.this
                                , getPackageName() + ".provider", imageFile));
                // The result is handled in onActivityResult under REQUEST_CAMERA.
                startActivityForResult(Intent.createChooser(intent, "Take a picture with"), REQUEST_CAMERA);
            }
        });
        // Next first validates only the current step. Stepping past the image card (Step 6)
        // triggers the final full validation and save.
        NextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A failing step leaves Step unchanged; validateFormStep has already shown the
                // message or set the field error.
                if (!validateFormStep()) return;

                Step++;
                // StepInput has no case for 6, so the image card stays visible while the save is
                // decided.
                StepInput();
                // validateForm re-checks every step. A complete form is saved with isSuccess "1";
                // an incomplete one is offered as a draft with isSuccess "0".
                if (Step == 6){
                    if (validateForm()) {
                        isSuccess = "1";
                        Sent = "0";
                    } else {
                        isSuccess = "0";
                        Sent = "";
                    }
                    Sent = "0";
                    if (isSuccess.equals("1")){
                        Save();
                    }else {
                        // Step returns to 5 before the dialog, so cancelling leaves the user on
                        // the image card with Next working again.
                        Step--;
                        AlertDialog.Builder builder = new AlertDialog.Builder(InputChance4.this);
                        builder.setTitle("แจ้งเตือน");
                        builder.setMessage("คุณยังกรอกข้อมูลไม่ครบ บันทึกฉบับร่าง?");
                        builder.setPositiveButton("ตกลง", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Accepting saves the incomplete data as a draft, with the same
                                // Save path as a complete form.
                                Save();
                            }
                        });
                        builder.setNegativeButton("ยกเลิก", null);
                        builder.show();
                    }
                }
            }
        });
        // Back never validates, and the button is hidden on step 0, so Step does not go below 0
        // through this button.
        BackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Step--;
                StepInput();
            }
        });
    }

    /**
     * Builds a fresh ModelPeriod4 from the code fields, the text fields and DataImage, inserts it
     * through functionPeriod4, then closes the screen and writes an event log entry.
     */
    private void Save() {
        // Milliseconds since the epoch as a decimal string; the same value stamps the record and
        // the event log entry.
        String timeStamp = Calendar.getInstance().getTimeInMillis() + "";

        ModelPeriod4 modelData = new ModelPeriod4();
        // An update keeps the stored creator and create date and fills the update fields; a new
        // record gets creator and date now, with empty update fields.
        if (isUpdate){
            modelData.setCreateBy(modelPeriod4.getCreateBy());
            modelData.setCreateDate(modelPeriod4.getCreateDate());

            modelData.setUpdateBy(CreateBy);
            modelData.setUpdateDate(timeStamp);
        }else {
            modelData.setCreateBy(CreateBy);
            modelData.setCreateDate(timeStamp);

            modelData.setUpdateBy("");
            modelData.setUpdateDate("");
        }
        modelData.setKeyRef(KeyRef);
        modelData.setPlantCode(PlantCode);
        modelData.setCaneYearId(CaneYearId);
        modelData.setDisease(Disease);
        modelData.setInsect(Insect);
        modelData.setWeed(Weed);
        modelData.setWeeding(weeding);
        modelData.setWeedingMethod(weedingMethod);
        modelData.setReasonsNoWeeding(reasonsNoWeeding);
        modelData.setWeedingTools(weedingTools);
        modelData.setWeedingChemical(weedingChemical);
        modelData.setRepairingCane(repairingCane);
        modelData.setRepairingCaneStatus(repairingCaneStatus);
        // Evaluation values are taken as the EditText text, in the two-decimal form the watchers
        // produced if they recomputed.
        modelData.setEvaluationTonPerRai(EvaluationTonPerRaiEdt.getText().toString());
        modelData.setEvaluationTotalTon(EvaluationTotalTonEdt.getText().toString());
        modelData.setGroupCutting(GroupCuttingEdt.getText().toString());
        modelData.setCuttingType(CuttingType);

        // Wasted rai is derived, not typed: with percent "15" and Area "4", (15 / 100) * 4 = 0.60,
        // stored as "0.60". An empty percent leaves it "".
        String percent = WastedSpacePercent;
        String wasteRai = "";
        if (!percent.isEmpty()) {
            double per = (Double.parseDouble(percent) / 100) * Double.parseDouble(Area);
            wasteRai = String.format("%.2f",per);
        }
        modelData.setWastedSpaceRai(wasteRai);
        modelData.setWastedSpacePercent(percent);

        // A reason is stored only when the percent is above 0, so a reason picked earlier is
        // dropped once the percent is set to 0.
        if (Double.parseDouble(percent) > 0){
            modelData.setWastedSpaceReason(wastedSpaceReason);
        }else {
            modelData.setWastedSpaceReason("");
        }

        modelData.setSuggestion(SuggestionEdt.getText().toString());

        modelData.setIsSuccess(isSuccess);
        modelData.setSentSuccess(Sent);
        // DataImage holds the JPEG bytes from the camera or the stored record; a draft may save it
        // as null.
        modelData.setImage(DataImage);
        functionPeriod4.insert(modelData);

        Toast.makeText(getApplicationContext(), "บันทึกเรียบร้อย", Toast.LENGTH_SHORT).show();
        // finish() only schedules the activity's end, so the event log insert below still runs.
        finish();

        setEventLog(timeStamp);
    }

    /**
     * Records the save in the event log under the same timestamp as the record, with create and
     * update fields equal, alert "0", active "1", and fixed Thai topic and description texts.
     */
    private void setEventLog(String timeStamp) {
        ModelEventLog modelData = new ModelEventLog();
        modelData.setCreateBy(CreateBy);
        modelData.setCreateDate(timeStamp);
        modelData.setUpdateBy(CreateBy);
        modelData.setUpdateDate(timeStamp);
        modelData.setAlert("0");
        modelData.setIsActive("1");
        modelData.setKeyRef(KeyRef);
        modelData.setPlantCode(PlantCode);
        modelData.setFarmerId("");
        modelData.setArea(Area);
        modelData.setCaneYearId(CaneYearId);
        modelData.setCaneYearName(CaneYearName);
        modelData.setTopic("บันทึกงวด 4");
        modelData.setDescription("บันทึกงวด 4");
        functionEventLog.insert(modelData);
    }

    /**
     * Same checks as validateFormStep across all steps, without messages; used on the last Next to
     * choose between complete and draft.
     */
    private boolean validateForm() {
        if (Disease.isEmpty()) {
            return false;
        }
        if (Insect.isEmpty()) {
            return false;
        }
        if (Weed.isEmpty()) {
            return false;
        }
        // Follow-up rules for the weed tree: Weed "1" needs weeding; weeding "1" needs a method,
        // weeding "0" needs reasons; method "1" needs tools, method "2" needs a chemical. Any
        // other method code needs nothing more.
        if (weeding.isEmpty() && Weed.equals("1")) {
            return false;
        }

        if (weedingMethod.isEmpty() && Weed.equals("1") && weeding.equals("1")) {
            return false;
        }

        if (reasonsNoWeeding.isEmpty() && Weed.equals("1") && weeding.equals("0")) {
            return false;
        }

        if (weedingTools.isEmpty() && Weed.equals("1") && weeding.equals("1") && weedingMethod.equals("1")) {
            return false;
        }

        if (weedingChemical.isEmpty() && Weed.equals("1") && weeding.equals("1") && weedingMethod.equals("2")) {
            return false;
        }

        if (EvaluationTonPerRaiEdt.getText().toString().isEmpty()) {
            return false;
        }

        if (EvaluationTotalTonEdt.getText().toString().isEmpty()) {
            return false;
        }

        if (GroupCuttingEdt.getText().toString().isEmpty()) {
            return false;
        }

        if (CuttingType.isEmpty()) {
            return false;
        }

        // The percent must be chosen, even "0%", before it is parsed; a reason is required only
        // when it is above 0.
        if (WastedSpacePercent.isEmpty()) {
            return false;
        }
        if (wastedSpaceReason.isEmpty() && Double.parseDouble(WastedSpacePercent) > 0){
            return false;
        }

        // A complete record must carry a photo, taken now or loaded with the stored record.
        if (DataImage == null) return false;
        return true;
    }

    /**
     * Runs the checks for the current Step only, showing the first failing one, through alertBase
     * for dialog choices or setError and focus for typed fields. Step 4 has no checks, so that
     * card may be left empty.
     */
    private boolean validateFormStep() {
        if (Step == 0 && Disease.isEmpty()) {
            alertBase("กรุณาเลือก โรค");
            return false;
        }
        if (Step == 0 && Insect.isEmpty()) {
            alertBase("กรุณาเลือก แมลง");
            return false;
        }
        // Step 1 follows the same weed tree as validateForm, in the same order, so the message
        // names the first missing answer.
        if (Step == 1 && Weed.isEmpty()) {
            alertBase("กรุณาเลือก วัชพืช");
            return false;
        }
        if (Step == 1 && weeding.isEmpty() && Weed.equals("1")) {
            alertBase("กรุณาเลือก การกำจัดวัชพืช");
            return false;
        }
        if (Step == 1 && weedingMethod.isEmpty() && Weed.equals("1") && weeding.equals("1")) {
            alertBase("กรุณาเลือก วิธีการกำจัด");
            return false;
        }
        if (Step == 1 && reasonsNoWeeding.isEmpty() && Weed.equals("1") && weeding.equals("0")) {
            alertBase("กรุณาเลือก เหตุผลไม่กำจัด");
            return false;
        }

        if (Step == 1 && weedingTools.isEmpty() && Weed.equals("1") && weeding.equals("1") && weedingMethod.equals("1")) {
            alertBase("กรุณาเลือก เครื่องมือ");
            return false;
        }

        if (Step == 1 && weedingChemical.isEmpty() && Weed.equals("1") && weeding.equals("1") && weedingMethod.equals("2")) {
            alertBase("กรุณาเลือก สารเคมี");
            return false;
        }
        // Typed fields get an inline error and focus instead of an alert, so the user lands on the
        // field to fix.
        if (Step == 2 && EvaluationTonPerRaiEdt.getText().toString().isEmpty()) {
            EvaluationTonPerRaiEdt.setError("กรุณากรอกประเมิน");
            EvaluationTonPerRaiEdt.requestFocus();
            return false;
        }
        if (Step == 2 && EvaluationTotalTonEdt.getText().toString().isEmpty()) {
            EvaluationTotalTonEdt.setError("กรุณากรอกประเมิน");
            EvaluationTotalTonEdt.requestFocus();
            return false;
        }
        // Step 2 also checks the wasted-space choices, because that card holds them with the
        // evaluation fields.
        if (Step == 2 && WastedSpacePercent.isEmpty()) {
            alertBase("กรุณาเลือก พื้นที่เสียหาย");
            return false;
        }
        if (Step == 2 && wastedSpaceReason.isEmpty() && Double.parseDouble(WastedSpacePercent) > 0){
            alertBase("กรุณาเลือก สาเหตุเสียหาย");
            return false;
        }
        if (Step == 3 && GroupCuttingEdt.getText().toString().isEmpty()) {
            GroupCuttingEdt.setError("กรุณากรอกเลขกลุ่มตัด");
            GroupCuttingEdt.requestFocus();
            return false;
        }
        if (Step == 3 && CuttingType.isEmpty()) {
            alertBase("กรุณาเลือก ประเภทการตัด");
            return false;
        }
        // The image check runs when leaving step 5, so Step 6 is reached only with a photo
        // present.
        if (Step == 5 && DataImage == null) {
            alertBase("กรุณาถ่ายภาพแปลงอ้อย");
            return false;
        }
        return true;
    }

    /**
     * Shows the card for the current Step (Step1CV for 0 through Step5CV for 4, StepImageCV for
     * 5), sets the button texts and hides the keyboard. A Step outside 0 to 5 changes no card.
     */
    private void StepInput() {
        switch (Step) {
            case 0:
                Step1CV.setVisibility(View.VISIBLE);
                Step2CV.setVisibility(View.GONE);
                Step3CV.setVisibility(View.GONE);
                Step4CV.setVisibility(View.GONE);
                Step5CV.setVisibility(View.GONE);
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
                StepImageCV.setVisibility(View.GONE);

                BackBtn.setVisibility(View.VISIBLE);
                BackBtn.setText("ย้อนกลับ");
                NextBtn.setText("ถัดไป");
                // Steps 3 and 4 set the gray background and step 5 the green one; steps 0 to 2
                // leave whatever background was set last.
                NextBtn.setBackgroundResource(R.drawable.custom_btn_gray);
                break;
            case 4:
                Step1CV.setVisibility(View.GONE);
                Step2CV.setVisibility(View.GONE);
                Step3CV.setVisibility(View.GONE);
                Step4CV.setVisibility(View.GONE);
                Step5CV.setVisibility(View.VISIBLE);
                StepImageCV.setVisibility(View.GONE);

                BackBtn.setVisibility(View.VISIBLE);
                BackBtn.setText("ย้อนกลับ");
                NextBtn.setText("ถัดไป");
                NextBtn.setBackgroundResource(R.drawable.custom_btn_gray);
                break;
            case 5:
                Step1CV.setVisibility(View.GONE);
                Step2CV.setVisibility(View.GONE);
                Step3CV.setVisibility(View.GONE);
                Step4CV.setVisibility(View.GONE);
                Step5CV.setVisibility(View.GONE);
                StepImageCV.setVisibility(View.VISIBLE);

                BackBtn.setVisibility(View.VISIBLE);
                BackBtn.setText("ย้อนกลับ");
                // On the image card, Next carries the save label, since pressing it moves Step to
                // 6.
                NextBtn.setText("บันทึก");
                NextBtn.setBackgroundResource(R.drawable.custom_btn_green);
                break;
        }
        // Closes the soft keyboard after every card change, so it does not stay open over a card
        // with no text field.
        hideKeyboard(getWindow().getDecorView());
    }

    /**
     * Multi-choice dialog for diseases. Boxes start ticked for the codes already in Disease, and
     * the choice is written back only when the positive button is pressed.
     */
    private void ShowDialogDisease() {
        // Select is final so the item listener and the button listener share it; ticking only
        // changes this array, so closing without the positive button keeps Disease as it was.
        final boolean[] Select = new boolean[mDiseaseList.size()];
        String[] split = Disease.split("\\|");
        final String[] Code = new String[mDiseaseList.size()];
        final String[] Name = new String[mDiseaseList.size()];
        for (int x = 0; x < mDiseaseList.size(); x++) {
            Code[x] = mDiseaseList.get(x).getMasterId();
            Name[x] = mDiseaseList.get(x).getMasterName();
            if (CheckSelect(Code[x],split)){
                Select[x] = true;
            }else {
                Select[x] = false;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMultiChoiceItems(Name, Select, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i, boolean b) {
                Select[i] = b;
            }
        });
        builder.setPositiveButton("เลือก", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Rebuilds the codes from the ticked boxes, each followed by "|". Ticking ids "1"
                // and "3" with names A and C gives Disease "1|3|" and text "A,C,"; ticking nothing
                // stores "", which validation rejects.
                Disease = "";
                String Text = "";
                String Code_Un = "";
                String Name_Un = "";
                boolean isUn = false;
                for (int x = 0; x < Select.length; x++) {
                    if (Select[x]) {
                        Disease += Code[x] + "|";
                        Text += Name[x] + ",";
                        // The entry named with the Thai "none" text excludes all others: when it
                        // is ticked, Disease becomes just its code and the user is told the other
                        // choices were dropped.
                        if (Name[x].equals("ไม่มี")){
                            Code_Un = Code[x];
                            Name_Un = Name[x];
                            isUn = true;
                        }
                    }
                }
                // The replacement is applied after the loop, so it wins regardless of where the
                // "none" entry sits in the list.
                if (isUn){
                    Disease = Code_Un;
                    Text = Name_Un;
                    alertBase("หากระบุว่า ไม่มี จะไม่สามารถเลือกอย่างอื่นได้");
                }
                DiseaseEdt.setText(Text);
            }
        });
        builder.show();
    }

    /**
     * Same multi-choice flow as the disease dialog, writing Insect and InsectEdt.
     */
    private void ShowDialogInsect() {
        final boolean[] Select = new boolean[mInsectList.size()];
        String[] split = Insect.split("\\|");
        final String[] Code = new String[mInsectList.size()];
        final String[] Name = new String[mInsectList.size()];
        for (int x = 0; x < mInsectList.size(); x++) {
            Code[x] = mInsectList.get(x).getMasterId();
            Name[x] = mInsectList.get(x).getMasterName();
            if (CheckSelect(Code[x],split)){
                Select[x] = true;
            }else {
                Select[x] = false;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMultiChoiceItems(Name, Select, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i, boolean b) {
                Select[i] = b;
            }
        });
        builder.setPositiveButton("เลือก", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Insect = "";
                String Text = "";
                for (int x = 0; x < Select.length; x++) {
                    if (Select[x]) {
                        Insect += Code[x] + "|";
                        Text += Name[x] + ",";
                        // Here the "none" entry replaces what was built so far and the loop stops,
                        // so ticked entries after it are ignored too; the result matches the
                        // disease dialog.
                        if (Name[x].equals("ไม่มี")){
                            Insect = Code[x];
                            Text = Name[x];
                            alertBase("หากระบุว่า ไม่มี จะไม่สามารถเลือกอย่างอื่นได้");
                            break;
                        }
                    }
                }
                InsectEdt.setText(Text);
            }
        });
        builder.show();
    }

    /**
     * Single-choice dialog: Position marks the current code, and a tap stores the tapped code and
     * name, then dismisses the dialog. Closing without a tap changes nothing.
     */
    private void showDialogRepairingCaneStatus() {
        String[] Code = new String[mRepairingCaneStatusList.size()];
        String[] Name = new String[mRepairingCaneStatusList.size()];

        // Position stays 0 when the current code is not found, so the first item shows as selected
        // even though no code is stored until a tap.
        int Position = 0;
        for (int x = 0; x < mRepairingCaneStatusList.size(); x++){
            Code[x] = mRepairingCaneStatusList.get(x).getMasterId();
            Name[x] = mRepairingCaneStatusList.get(x).getMasterName();
            if (Code[x].equals(repairingCaneStatus)){
                Position = x;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(Name, Position, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                repairingCaneStatus = Code[i];
                repairingCaneStatusEdt.setText(Name[i]);
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Same single-choice flow over the generated percent list; the stored code is the plain number
     * Save and validation parse.
     */
    private void ShowDialogWastedSpacePercent() {
        String[] Code = new String[mPercentList.size()];
        String[] Name = new String[mPercentList.size()];

        int Position = 0;
        for (int x = 0; x < mPercentList.size(); x++){
            Code[x] = mPercentList.get(x).getMasterId();
            Name[x] = mPercentList.get(x).getMasterName();
            if (Code[x].equals(WastedSpacePercent)){
                Position = x;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(Name, Position, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                WastedSpacePercent = Code[i];
                WastedSpacePercentEdt.setText(Name[i]);
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Same single-choice flow for the cutting type.
     */
    private void ShowDialogCuttingType() {
        String[] Code = new String[mCuttingTypeList.size()];
        String[] Name = new String[mCuttingTypeList.size()];

        int Position = 0;
        for (int x = 0; x < mCuttingTypeList.size(); x++){
            Code[x] = mCuttingTypeList.get(x).getMasterId();
            Name[x] = mCuttingTypeList.get(x).getMasterName();
            if (Code[x].equals(CuttingType)){
                Position = x;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(Name, Position, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                CuttingType = Code[i];
                CuttingTypeEdt.setText(Name[i]);
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Same single-choice flow for the repairing cane answer.
     */
    private void ShowDialogRepairingCane() {
        String[] Code = new String[mRepairingCaneList.size()];
        String[] Name = new String[mRepairingCaneList.size()];

        int Position = 0;
        for (int x = 0; x < mRepairingCaneList.size(); x++){
            Code[x] = mRepairingCaneList.get(x).getMasterId();
            Name[x] = mRepairingCaneList.get(x).getMasterName();
            if (Code[x].equals(repairingCane)){
                Position = x;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(Name, Position, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                repairingCane = Code[i];
                repairingCaneEdt.setText(Name[i]);
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Same single-choice flow for the wasted-space reason.
     */
    private void showDialogWastedSpaceReasonList() {
        String[] Code = new String[mWastedSpaceReasonList.size()];
        String[] Name = new String[mWastedSpaceReasonList.size()];

        int Position = 0;
        for (int x = 0; x < mWastedSpaceReasonList.size(); x++){
            Code[x] = mWastedSpaceReasonList.get(x).getMasterId();
            Name[x] = mWastedSpaceReasonList.get(x).getMasterName();
            if (Code[x].equals(wastedSpaceReason)){
                Position = x;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(Name, Position, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                wastedSpaceReason = Code[i];
                wastedSpaceReasonEdt.setText(Name[i]);
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Maps the weed answers to visible rows. Weed "1" alone shows weeding. Weeding "0" adds
     * reasons. Weeding "1" adds method, and method "1" adds tools while method "2" adds chemical.
     * Method "3" adds nothing more, and any other combination, Weed "2" included, hides every row.
     * Example: "1", "1", "2" shows weeding, method and chemical.
     */
    private void validateLayoutWeed() {
        if (Weed.isEmpty() && weeding.isEmpty() && weedingMethod.isEmpty()){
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
        }else {
            weedingLL.setVisibility(View.GONE);
            weedingMethodLL.setVisibility(View.GONE);
            reasonsNoWeedingLL.setVisibility(View.GONE);
            weedingToolsLL.setVisibility(View.GONE);
            weedingChemicalLL.setVisibility(View.GONE);
        }
    }

    /**
     * Linear scan with exact string matching over the split codes. An empty selection splits to
     * [""], which only matches a master id that is itself "".
     */
    private boolean CheckSelect(String Code, String[] split) {
        boolean Check = false;
        for (int y = 0; y < split.length; y++) {
            if (Code.equals(split[y])) {
                Check = true;
            }
        }
        return Check;
    }

    /**
     * Shows a long Snackbar on the root view with a red background and white message text.
     */
    private void AlertSnack(String s) {
        Snackbar snackbar = Snackbar.make(getWindow().getDecorView().getRootView(), s, Snackbar.LENGTH_LONG);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(Color.RED);
        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(getResources().getColor(R.color.colorWhite));
        snackbar.show();
    }

    /**
     * On a successful camera result, the photo file is passed to reSize and compressed to JPEG at
     * quality 80. The bytes become DataImage, the value the validators test and Save stores, and
     * are shown in ImageIV.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {
            Bitmap myBitmap = reSize(imageFile);

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            myBitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            DataImage = stream.toByteArray();
            Glide.with(this).load(DataImage).crossFade().into(ImageIV);
        }
    }

    /**
     * The action-bar Up button closes the form without saving.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The hardware back button is ignored, so the form can be left only through Up or Save.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Saves only the camera file path. Form fields, Step and DataImage are not written to the
     * Bundle here.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (imageFile != null) {
            outState.putString("imageFile", imageFile.getAbsolutePath());
        }
    }
}
