/*
 * Runs a seven-card wizard that records third-period field data for one plot and crop year. The
 * plot is identified by KeyRef and CaneYearId from the starting intent. onCreate loads the master
 * option lists and any stored ModelPeriod3, fills the widgets from that record, and only then
 * attaches listeners, so filling in stored values fires no selection listener. Each answer is held
 * twice: as a code string in a field, which is what Save writes, and as a display name in an
 * EditText. Next validates only the card being left. Past the image card the whole form is
 * rechecked, and Save writes either a complete record or, after the user confirms, a draft; it
 * then logs an event and closes.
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
import tortador.toptoshirou.com.Database.ModelEvent.ModelPeriod3;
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
 * All form state lives in instance fields shared by the listeners and dialog callbacks. Methods
 * pass nothing to each other, so any field a callback assigns is exactly what Save later reads.
 */
public class InputChance3  extends BaseActivity {
    Button BackBtn,NextBtn;
    /**
     * KeyRef, CaneYearId, CaneYearName, PlantCode and Area come straight from the intent. Area is
     * parsed with Double.parseDouble in setEvent, the evaluation watchers and Save, so it must be
     * a numeric string. Sent and isSuccess stay unassigned until Next moves past the last card.
     */
    String KeyRef = "", CaneYearId = "", CaneYearName = "", PlantCode = "", Area = "", Sent,CreateBy = "",isSuccess;

    //Widget
    EditText AmountFertilizerRound3Edt,AmountFoliarFertilizerEdt,AmountWateringEdt,fertilizerTypeEdt,DiseaseEdt,InsectEdt,FertilizerRound3DateEdt, GerminationPercent3Edt,weedingEdt, weedingMethodEdt, weedingToolsEdt, weedingChemicalEdt;
    EditText repairingCaneEdt, WastedSpaceRaiEdt, WastedSpacePercentEdt, wastedSpaceReasonEdt;
    EditText FertilizerModeEdt,reasonsNoWeedingEdt,SuggestionEdt,FertilizerRound3Edt,EvaluationTonPerRaiEdt,EvaluationTotalTonEdt;
    EditText WateringEdt;
    TextView AreaTV,PlantCodeTV,CaneYearNameTV;
    /**
     * Each group is turned into a "1" or "2" code by its listener. setDataOld maps those codes
     * back to the first and second child buttons.
     */
    RadioGroup FoliarFertilizerRG,InjectableWeedRG,WeedRG;
    /**
     * The seven wizard cards, one per Step value 0 to 6. StepInput makes exactly one of them
     * visible at a time.
     */
    CardView Step1CV,Step2CV,Step3CV,Step4CV,Step5CV,Step6CV,StepImageCV;
    /**
     * These sections start hidden in setWidget. setLayoutFertilizer and validateLayoutWeed re-show
     * them according to the currently chosen codes.
     */
    LinearLayout layoutFertilizerLL,weedingLL,weedingMethodLL,reasonsNoWeedingLL,weedingToolsLL,weedingChemicalLL;


    //Image
    CardView CameraCV;
    /**
     * Preview of the photo. It shows either the stored image bytes or a new capture, both loaded
     * through Glide.
     */
    ImageView ImageIV;
    /**
     * Target file the camera app writes into. Its absolute path is put in the saved instance state
     * so a recreated activity can still read the picture.
     */
    File imageFile;
    public static final int RC_UPLOAD_CAMERA = 101;

    // Data
    String FertilizerMode="", Disease="", Insect="", Watering="", repairingCane="", FertilizerRound3="", FoliarFertilizer="",wastedSpaceReason="";
    /**
     * Percent fields hold the bare master id from mPercentList, for example "25" rather than the
     * shown "25%". Save and the validators parse WastedSpacePercent as a number.
     */
    String fertilizerType="", GerminationPercent3 = "", WastedSpaceRai="", WastedSpacePercent="";
    /**
     * Guard shared by the two evaluation watchers. When one watcher writes into the other field,
     * the second watcher sees the flag, clears it and does not recompute back.
     */
    boolean isCalEvaluation=false;
    /**
     * FertilizerRoundDate holds epoch milliseconds as text. setCalendar writes it and setDataOld
     * reads it back with Long.parseLong.
     */
    String InjectableWeed = "",FertilizerRoundDate="";
    //Step
    int Step = 0;
    //List
    ArrayList<ModelMasterNormal> mPercentList =new ArrayList<>();
    ArrayList<ModelMasterNormal> mFertilizerModeList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mFertilizerTypeList =new ArrayList<>();
    ArrayList<ModelMasterNormal> mFertilizerRound3List =new ArrayList<>();
    ArrayList<ModelMasterNormal> mDiseaseList =new ArrayList<>();
    ArrayList<ModelMasterNormal> mInsectList =new ArrayList<>();
    ArrayList<ModelMasterNormal> mwateringList =new ArrayList<>();
    ArrayList<ModelMasterNormal> mRepairingCaneList =new ArrayList<>();
    ArrayList<ModelMasterNormal> mWastedSpaceReasonList =new ArrayList<>();

    /**
     * True when the stored record already has a create date. Save then keeps the original creator
     * and create date and fills only the update fields.
     */
    boolean isUpdate;

    /**
     * "1" or "2" from WeedRG, or empty before any choice. It is the root of the weeding chain that
     * validateLayoutWeed and both validators follow.
     */
    String Weed = "";

    /**
     * Chain of dependent weeding codes. weeding "1" leads on to weedingMethod, and weeding "0"
     * leads on to reasonsNoWeeding. weedingMethod "1" needs weedingTools and "2" needs
     * weedingChemical.
     */
    String weeding = "";
    String weedingMethod = "";
    String reasonsNoWeeding = "";
    String weedingTools = "";
    String weedingChemical = "";

    /**
     * Master lists for the weeding chain, loaded by key in database() and handed to DialogMaster
     * or DialogMasterMulti.
     */
    ArrayList<ModelMasterNormal> mWeedingList =new ArrayList<>();
    ArrayList<ModelMasterNormal> mWeedingMethodList =new ArrayList<>();
    ArrayList<ModelMasterNormal> mReasonsNoWeedingList =new ArrayList<>();
    ArrayList<ModelMasterNormal> mWeedingToolsList =new ArrayList<>();
    ArrayList<ModelMasterNormal> mWeedingChemicalList =new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_chance_3);
        Intent intent = getIntent();
        KeyRef = intent.getStringExtra("KeyRef");
        CaneYearId = intent.getStringExtra("CaneYearId");
        CaneYearName = intent.getStringExtra("CaneYearName");
        PlantCode = intent.getStringExtra("PlantCode");
        Area = intent.getStringExtra("Area");
        // Cleared before the record is loaded, so the image can only come from the stored record
        // in setDataOld or from a new camera result.
        DataImage = null;
        // Restores the camera target after the activity is recreated, for example while the camera
        // app was in front. onActivityResult then reads the file at that path.
        if (savedInstanceState != null && savedInstanceState.getString("imageFile") != null) {
            imageFile = new File(savedInstanceState.getString("imageFile"));
        }
        // Order matters. database() loads the lists and the record, setWidget binds views and
        // fills them from the record, and setEvent attaches listeners last, so the stored radio
        // choices do not trigger their reset logic.
        database();
        setWidget();
        setEvent();
        // The up arrow shown here is handled in onOptionsItemSelected, which closes the screen
        // without saving.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    ModelPeriod3 modelPeriod3;
    private void database() {
        // DatabaseOpen and the function* helpers come from the base activity; the open call comes
        // first so the helpers below can read.
        DatabaseOpen();
        // The current user's key becomes CreateBy, or UpdateBy when an existing record is updated,
        // and it is also written into the event log.
        CreateBy = functionAccessLog.getdataModel().getKeyRef();
        // Builds 21 entries from 0 to 100 in steps of 5. For c = 35 the entry has id "35" and name
        // "35%".
        for (int c = 0; c <= 100; c = c + 5) {
            ModelMasterNormal dataList = new ModelMasterNormal();
            dataList.setMasterId(c + "");
            dataList.setMasterName(c + "%");
            mPercentList.add(dataList);
        }
        mFertilizerModeList = functionMasterNormal.getModelListByKey("fertilizerMode");
        mFertilizerTypeList = functionMasterNormal.getModelListByKey("fertilizerType");
        mFertilizerRound3List = functionMasterNormal.getModelListByKey("fertilizerFormula");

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
        // The returned model is dereferenced straight away, so a model object is expected even for
        // a new entry. A null create date is how the code detects that nothing has been saved yet.
        modelPeriod3 = functionPeriod3.getModelByKeyRef_CaneYearId(KeyRef,CaneYearId);
        if (modelPeriod3.getCreateDate() != null) {
            isUpdate = true;
        } else {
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
        FertilizerRound3Edt = findViewById(R.id.FertilizerRound3Edt);
        AmountFertilizerRound3Edt = findViewById(R.id.AmountFertilizerRound3Edt);
        FertilizerRound3DateEdt = findViewById(R.id.FertilizerRound3DateEdt);
        GerminationPercent3Edt = findViewById(R.id.GerminationPercent3Edt);
        DiseaseEdt = findViewById(R.id.DiseaseEdt);
        InsectEdt = findViewById(R.id.InsectEdt);
        WateringEdt = findViewById(R.id.WateringEdt);
        repairingCaneEdt = findViewById(R.id.repairingCaneEdt);
        AmountWateringEdt = findViewById(R.id.AmountWateringEdt);
        AmountFoliarFertilizerEdt = findViewById(R.id.AmountFoliarFertilizerEdt);
        EvaluationTonPerRaiEdt = findViewById(R.id.EvaluationTonPerRaiEdt);
        EvaluationTotalTonEdt = findViewById(R.id.EvaluationTotalTonEdt);
        WastedSpaceRaiEdt = findViewById(R.id.WastedSpaceRaiEdt);
        WastedSpacePercentEdt = findViewById(R.id.WastedSpacePercentEdt);
        wastedSpaceReasonEdt = findViewById(R.id.wastedSpaceReasonEdt);
        SuggestionEdt = findViewById(R.id.SuggestionEdt);


        weedingLL = findViewById(R.id.weedingLL);
        weedingMethodLL = findViewById(R.id.weedingMethodLL);
        weedingToolsLL = findViewById(R.id.weedingToolsLL);
        weedingChemicalLL = findViewById(R.id.weedingChemicalLL);
        reasonsNoWeedingLL = findViewById(R.id.reasonsNoWeedingLL);
        weedingEdt = (EditText) findViewById(R.id.weedingEdt);
        weedingMethodEdt = (EditText) findViewById(R.id.weedingMethodEdt);
        weedingToolsEdt = (EditText) findViewById(R.id.weedingToolsEdt);
        weedingChemicalEdt = (EditText) findViewById(R.id.weedingChemicalEdt);
        reasonsNoWeedingEdt = (EditText) findViewById(R.id.reasonsNoWeedingEdt);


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
        // All dependent sections start hidden. setDataOld calls setLayoutFertilizer and
        // validateLayoutWeed to reveal the ones that the stored codes need.
        layoutFertilizerLL.setVisibility(View.GONE);
        weedingLL.setVisibility(View.GONE);
        weedingMethodLL.setVisibility(View.GONE);
        reasonsNoWeedingLL.setVisibility(View.GONE);
        weedingToolsLL.setVisibility(View.GONE);
        weedingChemicalLL.setVisibility(View.GONE);

        // The amount field gets the base activity's decimal validation. The other numeric fields
        // are not passed to it here.
        ValidateDecimalNumber(AmountFertilizerRound3Edt,"");

        // The watchers are attached before setDataOld, so writing the stored evaluation values
        // into the fields goes through them.
        setEvaluationInput();
        setDataOld();
    }

    private void setEvaluationInput() {
        // Keeps the per-rai and total estimates consistent. Editing either field rewrites the
        // other from Area, and the isCalEvaluation flag stops that rewrite from echoing back.
        EvaluationTonPerRaiEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // If the flag is already set, this change was written by the other watcher. That
                // branch only clears the flag, ending the exchange after one round.
                if (!isCalEvaluation) {
                    // The parse only tests whether the text is a number. On failure the field is
                    // blanked and s becomes empty, so the code below clears the total instead of
                    // throwing.
                    try {
                        if (!s.toString().isEmpty()) {
                            double result1 = Double.parseDouble(s.toString());
                        }
                    } catch (Exception e) {
                        s = "";
                        EvaluationTonPerRaiEdt.setText(s);
                    }

                    // The flag is set before writing to the total field. The total watcher then
                    // sees it, resets it and leaves this field alone.
                    isCalEvaluation = true;
                    if (!s.toString().isEmpty()) {
                        // The total is per-rai times Area, rounded to two decimals. Example: Area
                        // "2.5" and 12 typed gives "30.00" in the total field.
                        double result = Double.parseDouble(s.toString()) * Double.parseDouble(Area);
                        EvaluationTotalTonEdt.setText(String.format("%.2f", result));
                    } else {
                        EvaluationTotalTonEdt.setText("");
                    }
                } else {
                    isCalEvaluation = false;
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Inverse of the first watcher, using the same flag protocol but dividing by Area.
        EvaluationTotalTonEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!isCalEvaluation) {
                    try {
                        if (!s.toString().isEmpty()) {
                            double result1 = Double.parseDouble(s.toString());
                        }
                    } catch (Exception e) {
                        s = "";
                        EvaluationTotalTonEdt.setText(s);
                    }
                    isCalEvaluation = true;
                    if (!s.toString().isEmpty()) {
                        // Example: Area "2.5" and a total of 30 gives "12.00" per rai.
                        double result = Double.parseDouble(s.toString()) / Double.parseDouble(Area);
                        EvaluationTonPerRaiEdt.setText(String.format("%.2f", result));
                    } else {
                        EvaluationTonPerRaiEdt.setText("");
                    }
                } else {
                    isCalEvaluation = false;
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Reads the plot record for this year and key and passes its cane type to setTargetProduct
        // together with both evaluation fields. StepInput repeats this on every card change.
        ModelPlant modelPlant = functionPlant.getModelByCaneYearIdAndKeyRef(CaneYearId, KeyRef);
        setTargetProduct(EvaluationTonPerRaiEdt, EvaluationTotalTonEdt, modelPlant.getCaneTypeId());
    }

    /**
     * Copies each non-null stored value into its code field and shows the matching master name. A
     * code missing from the current list leaves that EditText as it was.
     */
    private void setDataOld() {
        //ข้อมูลเดิม
        if (modelPeriod3.getFertilizerRound() != null) {
            FertilizerRound3 = modelPeriod3.getFertilizerRound();
            // The stored value is split on '|', and every list entry whose id is among the pieces
            // adds its name to the text.
            String[] Option = FertilizerRound3.split("\\|");
            String[] Code = new String[mFertilizerRound3List.size()];
            String[] Name = new String[mFertilizerRound3List.size()];
            String Text = "";
            for (int c = 0; c < mFertilizerRound3List.size(); c++) {
                Code[c] = mFertilizerRound3List.get(c).getMasterId();
                Name[c] = mFertilizerRound3List.get(c).getMasterName();
                if (CheckSelect(Code[c], Option)) {
                    // Selecting items 0 and 2 of 4 shows "A|C".
                    if (Text.isEmpty()) {
                        Text += Name[c];
                    } else {
                        Text += "|" + Name[c];
                    }
                }
            }
            FertilizerRound3Edt.setText(Text);
        }
        if (modelPeriod3.getFertilizerMode() != null) {
            FertilizerMode = modelPeriod3.getFertilizerMode();
            String[] Code = new String[mFertilizerModeList.size()];
            String[] Name = new String[mFertilizerModeList.size()];
            for (int c = 0; c < mFertilizerModeList.size(); c++) {
                Code[c] = mFertilizerModeList.get(c).getMasterId();
                Name[c] = mFertilizerModeList.get(c).getMasterName();
                if (Code[c].equals(FertilizerMode)) {
                    FertilizerModeEdt.setText(Name[c]);
                }
            }
            // Shows or hides the fertilizer detail section for the stored mode. This call happens
            // before setEvent, so no listener is involved.
            setLayoutFertilizer();
        }
        if (modelPeriod3.getFertilizerType() != null) {
            fertilizerType = modelPeriod3.getFertilizerType();
            String[] Code = new String[mFertilizerTypeList.size()];
            String[] Name = new String[mFertilizerTypeList.size()];
            for (int c = 0; c < mFertilizerTypeList.size(); c++) {
                Code[c] = mFertilizerTypeList.get(c).getMasterId();
                Name[c] = mFertilizerTypeList.get(c).getMasterName();
                if (Code[c].equals(fertilizerType)) {
                    fertilizerTypeEdt.setText(Name[c]);
                }
            }
        }
        // Runs after the split-based block for the same value. It replaces the text only when the
        // whole stored string equals one id, as with a value picked in ShowDialogFertilizerRound3;
        // otherwise the earlier text stays.
        if (modelPeriod3.getFertilizerRound() != null) {
            FertilizerRound3 = modelPeriod3.getFertilizerRound();
            String[] Code = new String[mFertilizerRound3List.size()];
            String[] Name = new String[mFertilizerRound3List.size()];
            for (int c = 0; c < mFertilizerRound3List.size(); c++) {
                Code[c] = mFertilizerRound3List.get(c).getMasterId();
                Name[c] = mFertilizerRound3List.get(c).getMasterName();
                if (Code[c].equals(FertilizerRound3)) {
                    FertilizerRound3Edt.setText(Name[c]);
                }
            }
        }
        if (modelPeriod3.getAmountFertilizerRound() != null) {
            AmountFertilizerRound3Edt.setText(modelPeriod3.getAmountFertilizerRound());
        }
        // Empty text is skipped because Long.parseLong would throw on it. The millis are shown as
        // day, short month and year, and are kept unchanged in FertilizerRoundDate.
        if (modelPeriod3.getFertilizerRoundDate() != null) {
            if (!modelPeriod3.getFertilizerRoundDate().isEmpty()) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(Long.parseLong(modelPeriod3.getFertilizerRoundDate()));
                SimpleDateFormat sdf = new SimpleDateFormat("d MMM yyyy");
                FertilizerRound3DateEdt.setText(sdf.format(calendar.getTime()));
                FertilizerRoundDate = modelPeriod3.getFertilizerRoundDate();
            }
        }
        // Germination is matched against the generated percent list, so a stored "40" shows as
        // "40%".
        if (modelPeriod3.getGerminationPercent() != null) {
            GerminationPercent3 = modelPeriod3.getGerminationPercent();
            String[] Code = new String[mPercentList.size()];
            String[] Name = new String[mPercentList.size()];
            for (int c = 0; c < mPercentList.size(); c++) {
                Code[c] = mPercentList.get(c).getMasterId();
                Name[c] = mPercentList.get(c).getMasterName();
                if (Code[c].equals(GerminationPercent3)) {
                    GerminationPercent3Edt.setText(Name[c]);
                }
            }
        }
        if (modelPeriod3.getDisease() != null) {
            Disease = modelPeriod3.getDisease();
            String[] Option = Disease.split("\\|");
            String[] Code = new String[mDiseaseList.size()];
            String[] Name = new String[mDiseaseList.size()];
            String Text = "";
            for (int c = 0; c < mDiseaseList.size(); c++) {
                Code[c] = mDiseaseList.get(c).getMasterId();
                Name[c] = mDiseaseList.get(c).getMasterName();
                if (CheckSelect(Code[c], Option)) {
                    if (Text.isEmpty()) {
                        Text += Name[c];
                    } else {
                        Text += "|" + Name[c];
                    }
                }
            }
            DiseaseEdt.setText(Text);
        }

        if (modelPeriod3.getInsect() != null) {
            Insect = modelPeriod3.getInsect();
            String[] Option = Insect.split("\\|");
            String[] Code = new String[mInsectList.size()];
            String[] Name = new String[mInsectList.size()];
            String Text = "";
            for (int c = 0; c < mInsectList.size(); c++) {
                Code[c] = mInsectList.get(c).getMasterId();
                Name[c] = mInsectList.get(c).getMasterName();
                if (CheckSelect(Code[c], Option)) {
                    if (Text.isEmpty()) {
                        Text += Name[c];
                    } else {
                        Text += "|" + Name[c];
                    }
                }
            }
            InsectEdt.setText(Text);
        }

        if (modelPeriod3.getWatering() != null) {
            Watering = modelPeriod3.getWatering();
            String[] Code = new String[mwateringList.size()];
            String[] Name = new String[mwateringList.size()];
            for (int c = 0; c < mwateringList.size(); c++) {
                Code[c] = mwateringList.get(c).getMasterId();
                Name[c] = mwateringList.get(c).getMasterName();
                if (Code[c].equals(Watering)) {
                    WateringEdt.setText(Name[c]);
                }
            }
        }

        // Stored "1" checks the first radio button and "2" the second. The group listener is not
        // attached yet, so the amount field is not reset to "" or "0" here.
        if (modelPeriod3.getFoliarFertilizer() != null) {
            FoliarFertilizer = modelPeriod3.getFoliarFertilizer();
            if (FoliarFertilizer.equals("1")) {
                RadioButton radioButton = (RadioButton) FoliarFertilizerRG.getChildAt(0);
                radioButton.setChecked(true);
            } else if (FoliarFertilizer.equals("2")) {
                RadioButton radioButton = (RadioButton) FoliarFertilizerRG.getChildAt(1);
                radioButton.setChecked(true);
            }
        }

        // Same mapping for injectable weed. Any value other than "1" or "2" leaves the group
        // unchecked, but the field still keeps that value.
        if (modelPeriod3.getInjectableWeed() != null) {
            InjectableWeed = modelPeriod3.getInjectableWeed();
            if (InjectableWeed.equals("1")) {
                RadioButton radioButton = (RadioButton) InjectableWeedRG.getChildAt(0);
                radioButton.setChecked(true);
            } else if (InjectableWeed.equals("2")) {
                RadioButton radioButton = (RadioButton) InjectableWeedRG.getChildAt(1);
                radioButton.setChecked(true);
            }
        }
        // Restoring Weed here does not clear the weeding chain, because WeedRG's clearing listener
        // is attached later in setEvent.
        if (modelPeriod3.getWeed() != null) {
            Weed = modelPeriod3.getWeed();
            if (Weed.equals("1")) {
                RadioButton radioButton = (RadioButton) WeedRG.getChildAt(0);
                radioButton.setChecked(true);
            } else if (Weed.equals("2")) {
                RadioButton radioButton = (RadioButton) WeedRG.getChildAt(1);
                radioButton.setChecked(true);
            }
        }
        // Single-code fields of the weeding chain are matched by exact id. The three multi-code
        // fields below are split on '|' like Disease.
        if (modelPeriod3.getWeeding() != null) {
            weeding = modelPeriod3.getWeeding();
            String[] Code = new String[mWeedingList.size()];
            String[] Name = new String[mWeedingList.size()];
            for (int c = 0; c < mWeedingList.size(); c++) {
                Code[c] = mWeedingList.get(c).getMasterId();
                Name[c] = mWeedingList.get(c).getMasterName();
                if (Code[c].equals(weeding)) {
                    weedingEdt.setText(Name[c]);
                }
            }
        }
        if (modelPeriod3.getWeedingMethod() != null) {
            weedingMethod = modelPeriod3.getWeedingMethod();
            String[] Code = new String[mWeedingMethodList.size()];
            String[] Name = new String[mWeedingMethodList.size()];
            for (int c = 0; c < mWeedingMethodList.size(); c++) {
                Code[c] = mWeedingMethodList.get(c).getMasterId();
                Name[c] = mWeedingMethodList.get(c).getMasterName();
                if (Code[c].equals(weedingMethod)) {
                    weedingMethodEdt.setText(Name[c]);
                }
            }
        }
        if (modelPeriod3.getReasonsNoWeeding() != null) {
            reasonsNoWeeding = modelPeriod3.getReasonsNoWeeding();
            String[] Option = reasonsNoWeeding.split("\\|");
            String[] Code = new String[mReasonsNoWeedingList.size()];
            String[] Name = new String[mReasonsNoWeedingList.size()];
            String Text = "";
            for (int c = 0; c < mReasonsNoWeedingList.size(); c++) {
                Code[c] = mReasonsNoWeedingList.get(c).getMasterId();
                Name[c] = mReasonsNoWeedingList.get(c).getMasterName();
                if (CheckSelect(Code[c], Option)) {
                    if (Text.isEmpty()) {
                        Text += Name[c];
                    } else {
                        Text += "|" + Name[c];
                    }
                }
            }
            reasonsNoWeedingEdt.setText(Text);
        }
        if (modelPeriod3.getWeedingTools() != null) {
            weedingTools = modelPeriod3.getWeedingTools();
            String[] Option = weedingTools.split("\\|");
            String[] Code = new String[mWeedingToolsList.size()];
            String[] Name = new String[mWeedingToolsList.size()];
            String Text = "";
            for (int c = 0; c < mWeedingToolsList.size(); c++) {
                Code[c] = mWeedingToolsList.get(c).getMasterId();
                Name[c] = mWeedingToolsList.get(c).getMasterName();
                if (CheckSelect(Code[c], Option)) {
                    if (Text.isEmpty()) {
                        Text += Name[c];
                    } else {
                        Text += "|" + Name[c];
                    }
                }
            }
            weedingToolsEdt.setText(Text);
        }
        if (modelPeriod3.getWeedingChemical() != null) {
            weedingChemical = modelPeriod3.getWeedingChemical();
            String[] Option = weedingChemical.split("\\|");
            String[] Code = new String[mWeedingChemicalList.size()];
            String[] Name = new String[mWeedingChemicalList.size()];
            String Text = "";
            for (int c = 0; c < mWeedingChemicalList.size(); c++) {
                Code[c] = mWeedingChemicalList.get(c).getMasterId();
                Name[c] = mWeedingChemicalList.get(c).getMasterName();
                if (CheckSelect(Code[c], Option)) {
                    if (Text.isEmpty()) {
                        Text += Name[c];
                    } else {
                        Text += "|" + Name[c];
                    }
                }
            }
            weedingChemicalEdt.setText(Text);
        }
        // Called once all weed codes are restored, so the sections matching the stored chain are
        // visible before any card is shown.
        validateLayoutWeed();
        // With the watchers active, the stored per-rai value first recomputes the total. The
        // stored total then overwrites that and recomputes per-rai, so per-rai ends as stored
        // total divided by Area, to two decimals.
        if (modelPeriod3.getEvaluationTonPerRai() != null) {
            EvaluationTonPerRaiEdt.setText(modelPeriod3.getEvaluationTonPerRai());
        }
        if (modelPeriod3.getEvaluationTotalTon() != null) {
            EvaluationTotalTonEdt.setText(modelPeriod3.getEvaluationTotalTon());
        }
        if (modelPeriod3.getAmountWatering() != null) {
            AmountWateringEdt.setText(modelPeriod3.getAmountWatering());
        }
        if (modelPeriod3.getAmountFoliarFertilizer() != null) {
            AmountFoliarFertilizerEdt.setText(modelPeriod3.getAmountFoliarFertilizer());
        }
        if (modelPeriod3.getSuggestion() != null) {
            SuggestionEdt.setText(modelPeriod3.getSuggestion());
        }
        if (modelPeriod3.getRepairingCane() != null) {
            repairingCane = modelPeriod3.getRepairingCane();
            String[] Code = new String[mRepairingCaneList.size()];
            String[] Name = new String[mRepairingCaneList.size()];
            for (int c = 0; c < mRepairingCaneList.size(); c++) {
                Code[c] = mRepairingCaneList.get(c).getMasterId();
                Name[c] = mRepairingCaneList.get(c).getMasterName();
                if (Code[c].equals(repairingCane)) {
                    repairingCaneEdt.setText(Name[c]);
                }
            }
        }
        // Shows the stored wasted rai as saved. Save recomputes it from the percent and Area
        // rather than reading this field.
        if (modelPeriod3.getWastedSpaceRai() != null) {
            WastedSpaceRaiEdt.setText(modelPeriod3.getWastedSpaceRai());
        }
        if (modelPeriod3.getWastedSpacePercent() != null) {
            WastedSpacePercent = modelPeriod3.getWastedSpacePercent();
            String[] Code = new String[mPercentList.size()];
            String[] Name = new String[mPercentList.size()];
            for (int c = 0; c < mPercentList.size(); c++) {
                Code[c] = mPercentList.get(c).getMasterId();
                Name[c] = mPercentList.get(c).getMasterName();
                if (Code[c].equals(WastedSpacePercent)) {
                    WastedSpacePercentEdt.setText(Name[c]);
                }
            }
        }
        if (modelPeriod3.getWastedSpaceReason() != null) {
            wastedSpaceReason = modelPeriod3.getWastedSpaceReason();
            String[] Code = new String[mWastedSpaceReasonList.size()];
            String[] Name = new String[mWastedSpaceReasonList.size()];
            for (int c = 0; c < mWastedSpaceReasonList.size(); c++) {
                Code[c] = mWastedSpaceReasonList.get(c).getMasterId();
                Name[c] = mWastedSpaceReasonList.get(c).getMasterName();
                if (Code[c].equals(wastedSpaceReason)) {
                    wastedSpaceReasonEdt.setText(Name[c]);
                }
            }
        }

        // Stored image bytes go into DataImage, so a record already holding a photo passes the
        // image check without a new capture.
        if(modelPeriod3.getImage()!= null){
            DataImage = modelPeriod3.getImage();
            Glide.with(this).load(DataImage).crossFade().into(ImageIV);
        }


    }

    private void setEvent() {
        // Shows the card for the initial Step 0 and sets the button labels before any user input.
        StepInput();
        CaneYearNameTV.setText(CaneYearName);
        PlantCodeTV.setText(PlantCode);
        // Area must parse as a number here or onCreate throws. "%,.2f" groups thousands, so 1234.5
        // is shown as "1,234.50".
        double Area1 = Double.parseDouble(Area);
        AreaTV.setText(String.format("%,.2f", Area1));
        //ปุ๋ยน้ำทางใบ
        FoliarFertilizerRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // findViewById receives the checked button id passed to the listener; the button
                // is assumed to exist.
                RadioButton radioButton = findViewById(i);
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

        //ฉีดยาฆ่าหญ้า
        InjectableWeedRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                RadioButton radioButton = findViewById(i);
                if (radioButton.getText().toString().equals("ฉีด")) {
                    InjectableWeed = "1";
                } else {
                    InjectableWeed = "2";
                }
            }
        });

        // Any change of the weed answer clears every dependent weeding code and its text. This way
        // no answer from the previous branch survives, and the layout is then rebuilt from the
        // empty chain.
        WeedRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                RadioButton radioButton = findViewById(i);
                if (radioButton.getText().toString().equals("มี")) {
                    Weed = "1";
                }else{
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
                // DialogMaster receives the list, the current code and a callback. Picking a new
                // weeding answer invalidates everything below it, so method, reasons, tools and
                // chemical are cleared before the sections are recomputed.
                DialogMaster dialogMaster = new DialogMaster(InputChance3.this, InputChance3.this, mWeedingList, weeding, new DialogMaster.ItemClickListener() {
                    @Override
                    public void onMyClick(String Code, String Name) {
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

        weedingMethodEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new method invalidates the reasons, tools and chemical picks. They are cleared
                // so the layout and the validators see only the branch that matches the new
                // method.
                DialogMaster dialogMaster = new DialogMaster(InputChance3.this, InputChance3.this, mWeedingMethodList, weedingMethod, new DialogMaster.ItemClickListener() {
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

        reasonsNoWeedingEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The multi-select dialog returns the code string and display text through the
                // callback. Both are stored as given, and the layout does not change.
                DialogMasterMulti dialogMaster = new DialogMasterMulti(InputChance3.this, InputChance3.this, mReasonsNoWeedingList, reasonsNoWeeding, new DialogMasterMulti.ItemClickListener() {
                    @Override
                    public void onMyClick(String Code, String Name) {
                        reasonsNoWeeding = Code;
                        reasonsNoWeedingEdt.setText(Name);
                    }
                });
            }
        });

        // Tools and chemical are leaves of the chain, so choosing them needs no clearing or layout
        // refresh.
        weedingToolsEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogMasterMulti dialogMaster = new DialogMasterMulti(InputChance3.this, InputChance3.this, mWeedingToolsList, weedingTools, new DialogMasterMulti.ItemClickListener() {
                    @Override
                    public void onMyClick(String Code, String Name) {
                        weedingTools = Code;
                        weedingToolsEdt.setText(Name);
                    }
                });
            }
        });

        weedingChemicalEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogMasterMulti dialogMaster = new DialogMasterMulti(InputChance3.this, InputChance3.this, mWeedingChemicalList, weedingChemical, new DialogMasterMulti.ItemClickListener() {
                    @Override
                    public void onMyClick(String Code, String Name) {
                        weedingChemical = Code;
                        weedingChemicalEdt.setText(Name);
                    }
                });
            }
        });




        // Fertilizer mode, type, formula, percent, watering, repair and wasted-space reason use
        // local AlertDialog pickers. Disease and insect use local multi-choice dialogs.
        FertilizerModeEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowDialogFertilizerMode();
            }
        });
        fertilizerTypeEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowDialogFertilizerType();
            }
        });
        FertilizerRound3Edt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowDialogFertilizerRound3();
            }
        });
        // The second argument is only the dialog title. setCalendar always writes the result into
        // FertilizerRoundDate.
        FertilizerRound3DateEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setCalendar(FertilizerRound3DateEdt, "วันที่ใส่ปุ๋ย");
            }
        });
        GerminationPercent3Edt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowDialogGerminationPercent3();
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
        WateringEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowDialogWatering();
            }
        });
        repairingCaneEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowDialogRepairingCane();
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

        // createTempFile is given the current file and its result becomes the target. The file is
        // exposed through FileProvider under the package name plus ".provider" so the camera app
        // can write to it, and the result arrives in onActivityResult under REQUEST_CAMERA.
        CameraCV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageFile = createTempFile(imageFile);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(InputChance3.this, getPackageName() + ".provider", imageFile));
                startActivityForResult(Intent.createChooser(intent, "Take a picture with"), REQUEST_CAMERA);
            }
        });
        // The card being left is validated before Step advances. A failure shows its message and
        // keeps the user on the same card.
        NextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!validateFormStep()) {
                    return;
                }
                Step = Step + 1;
                StepInput();
                // StepInput has no case 7, so the image card stays on screen while the whole form
                // is rechecked.
                if (Step == 7) {
                    if (validateForm()) {
                        isSuccess = "1";
                        Sent = "0";
                    } else {
                        isSuccess = "0";
                        Sent = "";
                    }
                    Sent = "0";
                    if (isSuccess.equals("1")) {
                        Save();
                    } else {
                        // Step goes back to 6, so cancelling the dialog leaves the wizard on the
                        // image card ready for another Next. Confirming saves the incomplete data
                        // with isSuccess "0".
                        Step = Step - 1;
                        AlertDialog.Builder builder = new AlertDialog.Builder(InputChance3.this);
                        builder.setTitle("แจ้งเตือน");
                        builder.setMessage("คุณยังกรอกข้อมูลไม่ครบ บันทึกฉบับร่าง?");
                        builder.setPositiveButton("ตกลง", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Save();
                            }
                        });
                        builder.setNegativeButton("ยกเลิก", null);
                        builder.show();
                    }
                }
            }
        });

        // Going back skips validation. BackBtn is hidden on card 0, so this button never takes
        // Step below 0.
        BackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Step = Step - 1;
                StepInput();
            }
        });



    }

    /**
     * Builds a fresh ModelPeriod3 from the code fields and the current EditText contents, then
     * hands it to functionPeriod3.insert for both new and existing records.
     */
    private void Save(){
        // One timestamp in milliseconds serves as the create or update date and is also passed to
        // the event log, so the two records share the same time.
        String CreateDate = Calendar.getInstance().getTimeInMillis() + "";
        ModelPeriod3 modelPeriod = new ModelPeriod3();
        // For an existing record, the original creator and create date are carried over. Only the
        // update fields get the current user and time; a new record gets empty update fields.
        if (isUpdate) {
            modelPeriod.setCreateBy(modelPeriod3.getCreateBy());
            modelPeriod.setCreateDate(modelPeriod3.getCreateDate());
            modelPeriod.setUpdateBy(CreateBy);
            modelPeriod.setUpdateDate(CreateDate);
        } else {
            modelPeriod.setCreateBy(CreateBy);
            modelPeriod.setCreateDate(CreateDate);
            modelPeriod.setUpdateBy("");
            modelPeriod.setUpdateDate("");
        }
        modelPeriod.setKeyRef(KeyRef);
        modelPeriod.setPlantCode(PlantCode);
        modelPeriod.setCaneYearId(CaneYearId);
        modelPeriod.setFertilizerMode(FertilizerMode);
        modelPeriod.setFertilizerType(fertilizerType);
        modelPeriod.setFertilizerRound(FertilizerRound3);
        modelPeriod.setAmountFertilizerRound(AmountFertilizerRound3Edt.getText().toString());
        modelPeriod.setFertilizerRoundDate(FertilizerRoundDate);
        modelPeriod.setGerminationPercent(GerminationPercent3);
        modelPeriod.setDisease(Disease);
        modelPeriod.setInsect(Insect);
        modelPeriod.setWatering(Watering);
        modelPeriod.setAmountWatering(AmountWateringEdt.getText().toString());
        modelPeriod.setRepairingCane(repairingCane);
        modelPeriod.setFoliarFertilizer(FoliarFertilizer);
        modelPeriod.setAmountFoliarFertilizer(AmountFoliarFertilizerEdt.getText().toString());
        modelPeriod.setInjectableWeed(InjectableWeed);


        modelPeriod.setWeed(Weed);
        modelPeriod.setWeeding(weeding);
        modelPeriod.setWeedingMethod(weedingMethod);
        modelPeriod.setReasonsNoWeeding(reasonsNoWeeding);
        modelPeriod.setWeedingTools(weedingTools);
        modelPeriod.setWeedingChemical(weedingChemical);

        modelPeriod.setEvaluationTonPerRai(EvaluationTonPerRaiEdt.getText().toString());
        modelPeriod.setEvaluationTotalTon(EvaluationTotalTonEdt.getText().toString());
        // Wasted rai is derived from the percent and the plot area. Example: 25 percent of 4 rai
        // gives 0.25 × 4 = "1.00".
        if (!WastedSpacePercent.isEmpty()) {
            modelPeriod.setWastedSpaceRai(String.format("%.2f", (Double.parseDouble(WastedSpacePercent) / 100) * Double.parseDouble(Area)));
        } else {
            modelPeriod.setWastedSpaceRai("");
        }
        modelPeriod.setWastedSpacePercent(WastedSpacePercent);
        // A reason is kept only when some area is wasted. At 0 percent any reason picked earlier
        // is stored as empty.
        if (Double.parseDouble(WastedSpacePercent) > 0) {
            modelPeriod.setWastedSpaceReason(wastedSpaceReason);
        } else {
            modelPeriod.setWastedSpaceReason("");
        }
        modelPeriod.setSuggestion(SuggestionEdt.getText().toString());
        modelPeriod.setIsSuccess(isSuccess);
        modelPeriod.setSentSuccess(Sent);
        // DataImage is whatever setDataOld loaded or the last camera capture produced. It can
        // still be null on a draft save.
        modelPeriod.setImage(DataImage);

        functionPeriod3.insert(modelPeriod);
        Toast.makeText(getApplicationContext(), "บันทึกเรียบร้อย", Toast.LENGTH_SHORT).show();

        // finish() only schedules the close, so the event log below is still written during this
        // same call.
        finish();
        setEventLog(CreateDate);
    }

    /**
     * Adds one active entry with alert "0" for this plot and year. It uses the save timestamp for
     * both create and update, the same fixed text for topic and description, and an empty farmer
     * id.
     */
    private void setEventLog(String CreateDate){
        ModelEventLog modelEventLog = new ModelEventLog();
        modelEventLog.setCreateBy(CreateBy);
        modelEventLog.setCreateDate(CreateDate);
        modelEventLog.setUpdateBy(CreateBy);
        modelEventLog.setUpdateDate(CreateDate);
        modelEventLog.setAlert("0");
        modelEventLog.setIsActive("1");
        modelEventLog.setKeyRef(KeyRef);
        modelEventLog.setPlantCode(PlantCode);
        modelEventLog.setFarmerId("");
        modelEventLog.setArea(Area);
        modelEventLog.setCaneYearId(CaneYearId);
        modelEventLog.setCaneYearName(CaneYearName);
        modelEventLog.setTopic("บันทึกงวด 3");
        modelEventLog.setDescription("บันทึกงวด 3");
        functionEventLog.insert(modelEventLog);
    }
    /**
     * Silent whole-form check used when Next passes the last card. It repeats the per-card rules
     * without messages, and fertilizer mode "0" exempts type, formula, amount and date.
     */
    private boolean validateForm() {
        if (FertilizerMode.isEmpty()) {
            return false;
        } else if (fertilizerType.isEmpty() && !FertilizerMode.equals("0")) {
            return false;
        } else if (FertilizerRound3.isEmpty() && !FertilizerMode.equals("0")) {
            return false;
        } else if (AmountFertilizerRound3Edt.getText().toString().isEmpty() && !FertilizerMode.equals("0")) {
            return false;
        }
        else if (FertilizerRoundDate.isEmpty() && !FertilizerMode.equals("0")) {
            return false;
        }else if (GerminationPercent3.isEmpty()) {
            return false;
        } else if (Disease.isEmpty()) {
            return false;
        } else if (Insect.isEmpty()) {
            return false;
        } else if (Watering.isEmpty()) {
            return false;
        }
        else if (FoliarFertilizer.isEmpty()) {
            return false;
        } else if (InjectableWeed.isEmpty()) {
            return false;
        } else if (Weed.isEmpty()) {
            return false;
        }else if (weeding.isEmpty() && Weed.equals("1")) {
            return false;
        }else if (weedingMethod.isEmpty()&& Weed.equals("1") && weeding.equals("1")) {
            return false;
        }else if (reasonsNoWeeding.isEmpty()&& Weed.equals("1") && weeding.equals("0")) {
            return false;
        }else if (weedingTools.isEmpty() && Weed.equals("1") && weeding.equals("1")&& weedingMethod.equals("1")) {
            return false;
        }else if (weedingChemical.isEmpty() && Weed.equals("1") && weeding.equals("1")&& weedingMethod.equals("2")) {
            return false;
        }else if (EvaluationTonPerRaiEdt.getText().toString().isEmpty()) {
            return false;
        } else if (EvaluationTotalTonEdt.getText().toString().isEmpty()) {
            return false;
        } else if (WastedSpacePercent.isEmpty()) {
            // Emptiness is tested first so parseDouble on the next line only ever sees a picked
            // percent id.
            return false;
        } else if (wastedSpaceReason.isEmpty() && Double.parseDouble(WastedSpacePercent) > 0) {
            return false;
        }else if (AmountWateringEdt.getText().toString().isEmpty()) {
            return false;
        }
        else if (AmountFoliarFertilizerEdt.getText().toString().isEmpty()) {
            return false;
        }
        else if (DataImage == null) {
            return false;
        }
        return true;
    }
    /**
     * Checks only the rules tied to the current Step and stops at the first failure. Picker fields
     * get an alert and typed fields get an inline error with focus. Step 5 has no rules, so card 6
     * is always reachable from it.
     */
    private boolean validateFormStep() {
        if (Step == 0 && FertilizerMode.isEmpty()) {
            alertBase("กรุณาเลือก วิธีการใส่ปุ๋ย");
            return false;
        } else if (Step == 0 && fertilizerType.isEmpty() && !FertilizerMode.equals("0")) {
            alertBase("กรุณาเลือก ประเภทการใส่ปุ๋ย");
            return false;
        } else if (Step == 0 && FertilizerRound3.isEmpty() && !FertilizerMode.equals("0")) {
            alertBase("กรุณาเลือก สูตรตามเป้าหมายผลผลิต");
            return false;
        } else if (Step == 0 && AmountFertilizerRound3Edt.getText().toString().isEmpty() && !FertilizerMode.equals("0")) {
            // Typed fields use setError and requestFocus so the message sits on the field itself
            // instead of in a dialog.
            AmountFertilizerRound3Edt.setError("กรุณากรอกอัตราการใส่");
            AmountFertilizerRound3Edt.requestFocus();
            return false;
        }  else if (Step == 0 && FertilizerRoundDate.isEmpty() && !FertilizerMode.equals("0")) {
            alertBase("กรุณาเลือก วันที่ใส่ปุ๋ย");
            return false;
        }else if (Step == 1 && GerminationPercent3.isEmpty()) {
            alertBase("กรุณาเลือก เปอร์เซนต์ความงอก3");
            return false;
        } else if (Step == 2 && Disease.isEmpty()) {
            alertBase("กรุณาเลือก โรค");
            return false;
        } else if (Step == 2 && Insect.isEmpty()) {
            alertBase("กรุณาเลือก แมลง");
            return false;
        } else if (Step == 2 && Watering.isEmpty()) {
            alertBase("กรุณาเลือก การให้น้ำ");
            return false;
        }
        else if (Step == 2 && AmountWateringEdt.getText().toString().isEmpty()) {
            AmountWateringEdt.setError("กรุณากรอกจำนวนครั้ง");
            AmountWateringEdt.requestFocus();
            return false;
        }

        else if (Step == 3 && FoliarFertilizer.isEmpty()) {
            alertBase("กรุณาเลือก ปุ๋ยน้ำทางใบ");
            return false;
        }else if (Step == 3 && AmountFoliarFertilizerEdt.getText().toString().isEmpty()) {
            AmountFoliarFertilizerEdt.setError("กรุณากรอกจำนวนครั้ง");
            AmountFoliarFertilizerEdt.requestFocus();
            return false;
        }
        else if (Step == 3 && InjectableWeed.isEmpty()) {
            alertBase("กรุณาเลือก ฉีดยากำจัดวัชพืช");
            return false;
        }
        else if (Step == 3 && Weed.isEmpty()) {
            alertBase("กรุณาเลือก วัชพืช");
            return false;
        }
        else if (Step == 3 && weeding.isEmpty()&& Weed.equals("1")) {
            alertBase("กรุณาเลือก การกำจัดวัชพืช");
            return false;
        }
        else if (Step == 3 && weedingMethod.isEmpty()&& Weed.equals("1")&& weeding.equals("1")) {
            alertBase("กรุณาเลือก วิธีการกำจัด");
            return false;
        }
        else if (Step == 3 && reasonsNoWeeding.isEmpty()&& Weed.equals("1") && weeding.equals("0")) {
            alertBase("กรุณาเลือก เหตุผลไม่กำจัด");
            return false;
        }
        else if (Step == 3 && weedingTools.isEmpty()&& Weed.equals("1")&& weeding.equals("1") && weedingMethod.equals("1")) {
            alertBase("กรุณาเลือก เครื่องมือ");
            return false;
        }
        else if (Step == 3 && weedingChemical.isEmpty()&& Weed.equals("1")&& weeding.equals("1") && weedingMethod.equals("2")) {
            alertBase("กรุณาเลือก สารเคมี");
            return false;
        }
        else if (Step == 4 && EvaluationTonPerRaiEdt.getText().toString().isEmpty()) {
            EvaluationTonPerRaiEdt.setError("กรุณากรอกประเมิน");
            EvaluationTonPerRaiEdt.requestFocus();
            return false;
        } else if (Step == 4 && EvaluationTotalTonEdt.getText().toString().isEmpty()) {
            EvaluationTotalTonEdt.setError("กรุณากรอกประเมิน");
            EvaluationTotalTonEdt.requestFocus();
            return false;
        }else if (Step == 4 && WastedSpacePercent.isEmpty()) {
            alertBase("กรุณาเลือก พื้นที่เสียหาย");
            return false;
        } else if (Step == 4 && wastedSpaceReason.isEmpty() && Double.parseDouble(WastedSpacePercent) > 0) {
            alertBase("กรุณาเลือก สาเหตุเสียหาย");
            return false;
        } else if (Step == 6 && DataImage == null) {
            alertBase("กรุณาถ่ายภาพแปลงอ้อย");
            return false;
        }
        return true;
    }

    /**
     * Shows the card for Step 0 to 6 and hides the rest. Any other value, such as 7, matches no
     * case and leaves the visibility unchanged.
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
                StepImageCV.setVisibility(View.GONE);
                // Back is hidden on the first card only; every other card shows it.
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
                // Cards 4 and 5 give Next the gray background, and card 6 gives it green with the
                // save label. Cases 0 to 3 set no background, so going back keeps the last one
                // set.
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
        // Reads the plot record again on every card change and re-applies setTargetProduct to both
        // evaluation fields.
        ModelPlant modelPlant = functionPlant.getModelByCaneYearIdAndKeyRef(CaneYearId, KeyRef);
        setTargetProduct(EvaluationTonPerRaiEdt, EvaluationTotalTonEdt, modelPlant.getCaneTypeId());
        // Hides the soft keyboard so it does not stay over the newly shown card.
        hideKeyboard(getWindow().getDecorView());
    }

    /**
     * Single-choice list of master names. Select starts at 0, so with no stored or unknown code
     * the first item is pre-marked, though nothing is stored until it is tapped.
     */
    private void ShowDialogFertilizerMode() {
        final String[] Code = new String[mFertilizerModeList.size()];
        final String[] Name = new String[mFertilizerModeList.size()];
        int Select = 0;
        for (int c = 0; c < mFertilizerModeList.size(); c++) {
            Code[c] = mFertilizerModeList.get(c).getMasterId();
            Name[c] = mFertilizerModeList.get(c).getMasterName();
            if (Code[c].equals(FertilizerMode)) {
                Select = c;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(Name, Select, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // A tap stores the code, shows the name, closes the dialog and refreshes the
                // fertilizer detail section straight away.
                FertilizerMode = Code[i];
                FertilizerModeEdt.setText(Name[i]);
                dialogInterface.dismiss();
                setLayoutFertilizer();
            }
        });
        builder.show();
    }

    /**
     * Mode "0" hides the detail section. Every other value, including an empty one, shows it; this
     * matches the validators, which require the details unless the mode is "0".
     */
    private void setLayoutFertilizer(){
        if(FertilizerMode.equals("0")){
            layoutFertilizerLL.setVisibility(View.GONE);
        }else{
            layoutFertilizerLL.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Same single-choice pattern. Dismissing the dialog without tapping leaves fertilizerType as
     * it was.
     */
    private void ShowDialogFertilizerType() {
        final String[] Code = new String[mFertilizerTypeList.size()];
        final String[] Name = new String[mFertilizerTypeList.size()];
        int Select = 0;
        for (int c = 0; c < mFertilizerTypeList.size(); c++) {
            Code[c] = mFertilizerTypeList.get(c).getMasterId();
            Name[c] = mFertilizerTypeList.get(c).getMasterName();
            if (Code[c].equals(fertilizerType)) {
                Select = c;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(Name, Select, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                fertilizerType = Code[i];
                fertilizerTypeEdt.setText(Name[i]);
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Single choice, so FertilizerRound3 is set to exactly one id, even though setDataOld can
     * display several '|'-separated ones.
     */
    private void ShowDialogFertilizerRound3() {
        final String[] Code = new String[mFertilizerRound3List.size()];
        final String[] Name = new String[mFertilizerRound3List.size()];
        int Select = 0;
        for (int c = 0; c < mFertilizerRound3List.size(); c++) {
            Code[c] = mFertilizerRound3List.get(c).getMasterId();
            Name[c] = mFertilizerRound3List.get(c).getMasterName();
            if (Code[c].equals(FertilizerRound3)) {
                Select = c;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(Name, Select, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                FertilizerRound3 = Code[i];
                FertilizerRound3Edt.setText(Name[i]);
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Uses the generated percent list, so the stored code is the bare number, for example "40".
     */
    private void ShowDialogGerminationPercent3() {
        final String[] Code = new String[mPercentList.size()];
        final String[] Name = new String[mPercentList.size()];
        int Select = 0;
        for (int c = 0; c < mPercentList.size(); c++) {
            Code[c] = mPercentList.get(c).getMasterId();
            Name[c] = mPercentList.get(c).getMasterName();
            if (Code[c].equals(GerminationPercent3)) {
                Select = c;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(Name, Select, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                GerminationPercent3 = Code[i];
                GerminationPercent3Edt.setText(Name[i]);
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Shares mPercentList with germination. The chosen id later feeds the wasted-rai calculation
     * in Save and the reason requirement.
     */
    private void ShowDialogWastedSpacePercent() {
        final String[] Code = new String[mPercentList.size()];
        final String[] Name = new String[mPercentList.size()];
        int Select = 0;
        for (int c = 0; c < mPercentList.size(); c++) {
            Code[c] = mPercentList.get(c).getMasterId();
            Name[c] = mPercentList.get(c).getMasterName();
            if (Code[c].equals(WastedSpacePercent)) {
                Select = c;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(Name, Select, new DialogInterface.OnClickListener() {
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
     * Multi-choice dialog preloaded by splitting the stored '|'-separated codes through
     * CheckSelect. Ticks update Select and are applied only when the positive button is pressed,
     * so dismissing leaves Disease unchanged.
     */
    private void ShowDialogDisease() {
        final boolean[] Select = new boolean[mDiseaseList.size()];
        String[] Option = Disease.split("\\|");
        final String[] Code = new String[mDiseaseList.size()];
        final String[] Name = new String[mDiseaseList.size()];
        for (int c = 0; c < mDiseaseList.size(); c++) {
            Code[c] = mDiseaseList.get(c).getMasterId();
            Name[c] = mDiseaseList.get(c).getMasterName();
            if (CheckSelect(Code[c], Option)) {
                Select[c] = true;
            } else {
                Select[c] = false;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMultiChoiceItems(Name, Select, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i, boolean isChence) {
                Select[i] = isChence;
            }
        });
        builder.setPositiveButton("เลือก", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Codes gain a trailing '|' and names a trailing comma. Ticking ids "2" and "5"
                // gives "2|5|" and "A,B,". Pressing the button with nothing ticked stores an empty
                // Disease, which validation then rejects.
                Disease = "";
                String Text = "";
                boolean isNo = false;
                String NoCode = "";
                String NoName = "";
                for (int j = 0; j < Select.length; j++) {
                    if (Select[j]) {
                        Disease += Code[j] + "|";
                        Text += Name[j] + ",";
                        if (Name[j].equals("ไม่มี")) {
                            NoCode = Code[j];
                            NoName = Name[j];
                            isNo = true;
                        }

                    }
                }
                // When the option with the name compared above is among the ticks, only its code
                // and name are kept. The alert then tells the user that it cannot be combined with
                // other options.
                if (isNo) {
                    Disease = NoCode;
                    Text = NoName;
                    alertBase("หากระบุว่า ไม่มี จะไม่สามารถเลือกอย่างอื่นได้");
                }

                DiseaseEdt.setText(Text);
            }
        });
        builder.show();
    }

    /**
     * Same multi-choice flow as ShowDialogDisease, applied to the insect list and the Insect
     * field.
     */
    private void ShowDialogInsect() {
        final boolean[] Select = new boolean[mInsectList.size()];
        String[] Option = Insect.split("\\|");
        final String[] Code = new String[mInsectList.size()];
        final String[] Name = new String[mInsectList.size()];
        for (int c = 0; c < mInsectList.size(); c++) {
            Code[c] = mInsectList.get(c).getMasterId();
            Name[c] = mInsectList.get(c).getMasterName();
            if (CheckSelect(Code[c], Option)) {
                Select[c] = true;
            } else {
                Select[c] = false;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMultiChoiceItems(Name, Select, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i, boolean isChence) {
                Select[i] = isChence;
            }
        });
        builder.setPositiveButton("เลือก", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Insect = "";
                String Text = "";
                boolean isNo = false;
                String NoCode = "";
                String NoName = "";
                for (int j = 0; j < Select.length; j++) {
                    if (Select[j]) {
                        Insect += Code[j] + "|";
                        Text += Name[j] + ",";
                        if (Name[j].equals("ไม่มี")) {
                            NoCode = Code[j];
                            NoName = Name[j];
                            isNo = true;
                        }
                    }
                }
                if (isNo) {
                    Insect = NoCode;
                    Text = NoName;
                    alertBase("หากระบุว่า ไม่มี จะไม่สามารถเลือกอย่างอื่นได้");
                }
                InsectEdt.setText(Text);
            }
        });
        builder.show();
    }

    /**
     * Single choice. The watering count is typed separately into AmountWateringEdt and checked on
     * card 2.
     */
    private void ShowDialogWatering() {
        final String[] Code = new String[mwateringList.size()];
        final String[] Name = new String[mwateringList.size()];
        int Select = 0;
        for (int c = 0; c < mwateringList.size(); c++) {
            Code[c] = mwateringList.get(c).getMasterId();
            Name[c] = mwateringList.get(c).getMasterName();
            if (Code[c].equals(Watering)) {
                Select = c;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(Name, Select, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Watering = Code[i];
                WateringEdt.setText(Name[i]);
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Single choice for repairingCane. No validator requires it, so it may be saved empty.
     */
    private void ShowDialogRepairingCane() {
        final String[] Code = new String[mRepairingCaneList.size()];
        final String[] Name = new String[mRepairingCaneList.size()];
        int Select = 0;
        for (int c = 0; c < mRepairingCaneList.size(); c++) {
            Code[c] = mRepairingCaneList.get(c).getMasterId();
            Name[c] = mRepairingCaneList.get(c).getMasterName();
            if (Code[c].equals(repairingCane)) {
                Select = c;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(Name, Select, new DialogInterface.OnClickListener() {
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
     * Single choice. A reason is only required, and only kept by Save, when the wasted percent is
     * above 0.
     */
    private void showDialogWastedSpaceReasonList() {
        final String[] Code = new String[mWastedSpaceReasonList.size()];
        final String[] Name = new String[mWastedSpaceReasonList.size()];
        int Select = 0;
        for (int c = 0; c < mWastedSpaceReasonList.size(); c++) {
            Code[c] = mWastedSpaceReasonList.get(c).getMasterId();
            Name[c] = mWastedSpaceReasonList.get(c).getMasterName();
            if (Code[c].equals(wastedSpaceReason)) {
                Select = c;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(Name, Select, new DialogInterface.OnClickListener() {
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
     * Maps the Weed, weeding and weedingMethod codes to which of the five weeding sections are
     * visible. Branches are tested in order and the first match wins.
     */
    private void validateLayoutWeed() {
        if (Weed.isEmpty()&&weeding.isEmpty()&&weedingMethod.isEmpty()) {
            weedingLL.setVisibility(View.GONE);
            weedingMethodLL.setVisibility(View.GONE);
            reasonsNoWeedingLL.setVisibility(View.GONE);
            weedingToolsLL.setVisibility(View.GONE);
            weedingChemicalLL.setVisibility(View.GONE);
        }else if (Weed.equals("1") && weeding.isEmpty()&&weedingMethod.isEmpty()) {
            weedingLL.setVisibility(View.VISIBLE);
            weedingMethodLL.setVisibility(View.GONE);
            reasonsNoWeedingLL.setVisibility(View.GONE);
            weedingToolsLL.setVisibility(View.GONE);
            weedingChemicalLL.setVisibility(View.GONE);
        }
        else if (Weed.equals("2") && weeding.isEmpty()&&weedingMethod.isEmpty()) {
            weedingLL.setVisibility(View.GONE);
            weedingMethodLL.setVisibility(View.GONE);
            reasonsNoWeedingLL.setVisibility(View.GONE);
            weedingToolsLL.setVisibility(View.GONE);
            weedingChemicalLL.setVisibility(View.GONE);
        }
        else if (Weed.equals("1") && weeding.equals("0")&&weedingMethod.isEmpty()) {
            weedingLL.setVisibility(View.VISIBLE);
            weedingMethodLL.setVisibility(View.GONE);
            reasonsNoWeedingLL.setVisibility(View.VISIBLE);
            weedingToolsLL.setVisibility(View.GONE);
            weedingChemicalLL.setVisibility(View.GONE);
        }else if (Weed.equals("1") && weeding.equals("1")&&weedingMethod.isEmpty()) {
            weedingLL.setVisibility(View.VISIBLE);
            weedingMethodLL.setVisibility(View.VISIBLE);
            reasonsNoWeedingLL.setVisibility(View.GONE);
            weedingToolsLL.setVisibility(View.GONE);
            weedingChemicalLL.setVisibility(View.GONE);
        }else if (Weed.equals("1") && weeding.equals("1")&&weedingMethod.equals("1")) {
            weedingLL.setVisibility(View.VISIBLE);
            weedingMethodLL.setVisibility(View.VISIBLE);
            reasonsNoWeedingLL.setVisibility(View.GONE);
            weedingToolsLL.setVisibility(View.VISIBLE);
            weedingChemicalLL.setVisibility(View.GONE);
        }else if (Weed.equals("1") && weeding.equals("1")&&weedingMethod.equals("2")) {
            weedingLL.setVisibility(View.VISIBLE);
            weedingMethodLL.setVisibility(View.VISIBLE);
            reasonsNoWeedingLL.setVisibility(View.GONE);
            weedingToolsLL.setVisibility(View.GONE);
            weedingChemicalLL.setVisibility(View.VISIBLE);
        }else if (Weed.equals("1") && weeding.equals("1")&&weedingMethod.equals("3")) {
            weedingLL.setVisibility(View.VISIBLE);
            weedingMethodLL.setVisibility(View.VISIBLE);
            reasonsNoWeedingLL.setVisibility(View.GONE);
            weedingToolsLL.setVisibility(View.GONE);
            weedingChemicalLL.setVisibility(View.GONE);
        }
        else {
            weedingLL.setVisibility(View.GONE);
            weedingMethodLL.setVisibility(View.GONE);
            reasonsNoWeedingLL.setVisibility(View.GONE);
            weedingToolsLL.setVisibility(View.GONE);
            weedingChemicalLL.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true when Code equals any element of Option. The loop does not stop at the first
     * match, and an empty array gives false.
     */
    private boolean CheckSelect(String Code, String[] Option) {
        boolean isSelect = false;
        for (int j = 0; j < Option.length; j++) {
            if (Code.equals(Option[j])) {
                isSelect = true;
            }
        }
        return isSelect;
    }

    /**
     * Custom date dialog limited to today or earlier. The pick writes the formatted date into the
     * given EditText and the millis into FertilizerRoundDate.
     */
    private void setCalendar(EditText EditDate, String Name) {
        final Dialog dialog1 = new Dialog(this);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.dialog_date_picker);
        TextView NameCalendarTV = (TextView) dialog1.findViewById(R.id.NameCalendarTV);
        final DatePicker datePicker = (DatePicker) dialog1.findViewById(R.id.datePicker);
        Button ChooseDatePickBtn = (Button) dialog1.findViewById(R.id.ChooseDatePickBtn);
        datePicker.setMaxDate(new Date().getTime());
        NameCalendarTV.setText(Name);
        ChooseDatePickBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int Day = datePicker.getDayOfMonth();
                int Month = datePicker.getMonth();
                int Year = datePicker.getYear();
                // getInstance carries the current time of day, so the stored millis are the chosen
                // date at the moment of picking. DatePicker months are zero-based, matching
                // Calendar.set.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Year, Month, Day);
                SimpleDateFormat sdf = new SimpleDateFormat("d MMM yyyy");
                String Date = sdf.format(calendar.getTime());
                FertilizerRoundDate = calendar.getTimeInMillis() + "";
                EditDate.setText(Date);
                dialog1.dismiss();
            }
        });
        dialog1.show();
        dialog1.setCancelable(true);
    }

    /**
     * Empty body, so system back does nothing. The user can leave only through the up arrow, which
     * finishes without saving, or through Save.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Builds a long snackbar on the root view with a red background and white message text.
     */
    private void AlertSnack(String Text) {
        Snackbar snackBar = Snackbar.make(getWindow().getDecorView().getRootView(), Text, Snackbar.LENGTH_LONG);
        View sbView = snackBar.getView();
        sbView.setBackgroundColor(Color.RED);
        TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(getResources().getColor(R.color.colorWhite));
        snackBar.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful camera result is handled, so a cancel keeps the previous image. The
        // file is shrunk by reSize, recompressed as JPEG at quality 80 and kept in DataImage,
        // which Save stores and the validators check.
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
        // The toolbar up arrow closes the screen immediately without saving or asking.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves only the camera target path. onCreate rebuilds imageFile from it, while the form
        // fields are refilled from the database record.
        super.onSaveInstanceState(outState);
        if (imageFile != null) {
            outState.putString("imageFile", imageFile.getAbsolutePath());
        }
    }
}
