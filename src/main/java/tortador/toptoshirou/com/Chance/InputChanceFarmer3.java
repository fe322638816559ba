/*
 * Runs a seven-page wizard that records one planting's third-period field report, keyed by the
 * KeyRef and CaneYearId extras of the launching Intent. onCreate first loads the master lists and
 * any stored record in database(). It then binds and prefills the widgets in setWidget,
 * setEvaluationInput and setDataOld, and wires the listeners in setEvent. Dialog and radio choices
 * are kept as master codes in String fields, while typed inputs are read straight from the
 * EditTexts when Save gathers them into a fresh ModelPeriodFarmer3 and writes an event-log entry.
 * Next walks Step from 0 to 6, and the press that reaches 7 validates, then saves as complete or,
 * after the user confirms, as a draft.
 */
package tortador.toptoshirou.com.Chance;

import android.app.Activity;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import tortador.toptoshirou.com.BaseActivity;
import tortador.toptoshirou.com.Database.ModelEvent.ModelPeriodFarmer3;
import tortador.toptoshirou.com.Database.ModelLog.ModelEventLog;
import tortador.toptoshirou.com.Database.ModelMaster.ModelMasterNormal;
import tortador.toptoshirou.com.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Relies on BaseActivity for DatabaseOpen, the function* data helpers, DataImage, REQUEST_CAMERA,
 * createTempFile, reSize, ValidateDecimalNumber and alertBase. None of these are declared in this
 * class, so their behaviour comes from the base.
 */
public class InputChanceFarmer3 extends BaseActivity {
    /**
     * Page containers; StepInput makes exactly one of these visible for each Step value from 0 to
     * 6 and hides the other six.
     */
    CardView Step1CV, Step2CV, Step3CV, Step4CV, Step5CV, Step6CV, StepImageCV;
    EditText FertilizerModeEdt, FertilizerRound3Edt, AmountFertilizerRound3Edt, FertilizerRound3DateEdt, DiseaseEdt, InsectEdt, WateringEdt, AmountWateringEdt, AmountFoliarFertilizerEdt,
            EvaluationTonPerRaiEdt, EvaluationTotalTonEdt, SuggestionEdt, GerminationPercent3Edt;
    TextView CaneYearNameTV, AreaTV, PlantCodeTV;
    RadioGroup FoliarFertilizerRG, InjectableWeedRG, WeedRG;
    CardView CameraCV;
    ImageView ImageIV;
    public static final int RC_UPLOAD_CAMERA = 101;
    /**
     * Completion flag copied into the saved record: "1" when validateForm passed and "0" for a
     * draft. It stays null until the press of Next that reaches Step 7, which is the only path
     * into Save.
     */
    String isSuccess;
    Button BackBtn, NextBtn;
    /**
     * Current wizard page, 0 through 6. It briefly becomes 7 during the saving press of Next and
     * is stepped back to 6 when the form is incomplete.
     */
    int Step = 0;
    /**
     * True when the stored record already has a create date. Save then keeps the original creator
     * and create date and fills the update fields instead.
     */
    boolean isUpdate;

    /**
     * Selected master codes, plus the picked date as epoch milliseconds in text. An empty string
     * means nothing chosen, which validateForm treats as incomplete. Disease, Insect and, when
     * loaded from storage, FertilizerRound3 may hold several codes joined by '|'.
     */
    String Sent, CreateBy = "", FertilizerMode = "", FertilizerRound3 = "", FertilizerRoundDate = "",
            Disease = "", Insect = "", Watering = "", FoliarFertilizer = "", InjectableWeed = "", Weed = "";

    /**
     * Master rows for each picker, loaded once in database(). Each dialog rebuilds parallel Code
     * and Name arrays from these rows, so an item index maps back to getMasterId and getMasterName
     * of the same row.
     */
    ArrayList<ModelMasterNormal> mFertilizerModeList = new ArrayList<>(), mFertilizerRound3List = new ArrayList<>(),
            mDiseaseList = new ArrayList<>(), mInsectList = new ArrayList<>(), mwateringList = new ArrayList<>();
    ModelPeriodFarmer3 modelPeriodFarmer3;
    /**
     * Camera output target. Its path is written out in onSaveInstanceState and rebuilt in
     * onCreate, so onActivityResult can still read the photo if the activity was recreated while
     * the camera app was open.
     */
    File imageFile;
    /**
     * Launch extras. Area must parse as a double, because setEvent and both evaluation watchers
     * call Double.parseDouble on it and would throw otherwise.
     */
    String KeyRef = "", Area = "", CaneYearId = "", CaneYearName = "", PlantCode = "";
    // Set while one evaluation field updates the other, so the other's watcher skips one change
    boolean isCalEvaluation = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the photo path before anything else. The camera app may return to a recreated
        // activity, and imageFile would otherwise be null when onActivityResult resizes it.
        if (savedInstanceState != null && savedInstanceState.getString("imageFile") != null) {
            imageFile = new File(savedInstanceState.getString("imageFile"));
        }
        setContentView(R.layout.activity_input_chance_farmer_3);
        Intent i = getIntent();
        KeyRef = i.getStringExtra("KeyRef");
        CaneYearId = i.getStringExtra("CaneYearId");
        CaneYearName = i.getStringExtra("CaneYearName");
        PlantCode = i.getStringExtra("PlantCode");
        Area = i.getStringExtra("Area");
        // Cleared so the only photo that counts is one loaded from the stored record in setDataOld
        // or one captured in onActivityResult.
        DataImage = null;
        // Order matters. database() fills the master lists and the stored model that setWidget's
        // prefill reads, and setEvent registers the radio listeners only after prefill, so the
        // initial radio checks bypass them.
        database();
        setWidget();
        setEvent();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void database() {
        DatabaseOpen();
        // CreateBy is the key of the current access-log record. It is used as creator or updater
        // in Save and in the event log.
        CreateBy = functionAccessLog.getdataModel().getKeyRef();
        mFertilizerModeList = functionMasterNormal.getModelListByKey("fertilizerMode");
        mFertilizerRound3List = functionMasterNormal.getModelListByKey("fertilizerFormula");
        mDiseaseList = functionMasterNormal.getModelListByKey("disease");
        mInsectList = functionMasterNormal.getModelListByKey("insect");
        mwateringList = functionMasterNormal.getModelListByKey("watering");

        // The returned model is used without a null check. A model without a create date is
        // treated as a new entry, and its null fields simply skip the matching prefill steps.
        modelPeriodFarmer3 = functionPeriodFarmer3.getModelByKeyRef_CaneYearId(KeyRef, CaneYearId);
        if (modelPeriodFarmer3.getCreateDate() != null) {
            isUpdate = true;
        } else {
            isUpdate = false;
        }
    }

    private void setWidget() {
        Step1CV = (CardView) findViewById(R.id.Step1CV);
        Step2CV = (CardView) findViewById(R.id.Step2CV);
        Step3CV = (CardView) findViewById(R.id.Step3CV);
        Step4CV = (CardView) findViewById(R.id.Step4CV);
        Step5CV = (CardView) findViewById(R.id.Step5CV);
        Step6CV = (CardView) findViewById(R.id.Step6CV);
        StepImageCV = (CardView) findViewById(R.id.StepImageCV);

        FertilizerModeEdt = (EditText) findViewById(R.id.FertilizerModeEdt);
        FertilizerRound3Edt = (EditText) findViewById(R.id.FertilizerRound3Edt);
        AmountFertilizerRound3Edt = (EditText) findViewById(R.id.AmountFertilizerRound3Edt);
        FertilizerRound3DateEdt = (EditText) findViewById(R.id.FertilizerRound3DateEdt);
        GerminationPercent3Edt = (EditText) findViewById(R.id.GerminationPercent3Edt);
        DiseaseEdt = (EditText) findViewById(R.id.DiseaseEdt);
        InsectEdt = (EditText) findViewById(R.id.InsectEdt);
        WateringEdt = (EditText) findViewById(R.id.WateringEdt);
        AmountWateringEdt = (EditText) findViewById(R.id.AmountWateringEdt);
        AmountFoliarFertilizerEdt = (EditText) findViewById(R.id.AmountFoliarFertilizerEdt);
        EvaluationTonPerRaiEdt = (EditText) findViewById(R.id.EvaluationTonPerRaiEdt);
        EvaluationTotalTonEdt = (EditText) findViewById(R.id.EvaluationTotalTonEdt);
        SuggestionEdt = (EditText) findViewById(R.id.SuggestionEdt);

        FoliarFertilizerRG = (RadioGroup) findViewById(R.id.FoliarFertilizerRG);
        InjectableWeedRG = (RadioGroup) findViewById(R.id.InjectableWeedRG);
        WeedRG = (RadioGroup) findViewById(R.id.WeedRG);

        CaneYearNameTV = (TextView) findViewById(R.id.CaneYearNameTV);
        PlantCodeTV = (TextView) findViewById(R.id.PlantCodeTV);
        AreaTV = (TextView) findViewById(R.id.AreaTV);

        CameraCV = (CardView) findViewById(R.id.CameraCV);
        ImageIV = (ImageView) findViewById(R.id.ImageIV);

        BackBtn = (Button) findViewById(R.id.BackBtn);
        NextBtn = (Button) findViewById(R.id.NextBtn);
        ValidateDecimalNumber(GerminationPercent3Edt, "GerminationPercent");
        ValidateDecimalNumber(AmountFertilizerRound3Edt, "");
        // Must run before setDataOld, so the stored evaluation values set there already pass
        // through the linked watchers.
        setEvaluationInput();
        setDataOld();
    }

    /**
     * Links tons per rai and total tons through Area, so editing either field rewrites the other
     * with two decimals. For example, with Area "12.5", typing 4 into per-rai puts 50.00 into
     * total, and typing 100 into total puts 8.00 into per-rai.
     */
    private void setEvaluationInput() {
        EvaluationTonPerRaiEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // With the flag off, the user or the prefill changed this field. With the flag on,
                // the change came from the other watcher, so it is skipped and the flag is lowered
                // again.
                if(!isCalEvaluation){
                    try {
                        if(!charSequence.toString().isEmpty()){
                            // Parses only to test the text, and text that is not a number is
                            // cleared. That setText re-enters this watcher with empty text, which
                            // also clears the total before control returns here with charSequence
                            // emptied.
                            Double.parseDouble(charSequence.toString());
                        }
                    } catch (Exception ex) {
                        charSequence = "";
                        EvaluationTonPerRaiEdt.setText("");
                    }
                    // The flag must be raised before setText, because setText calls the total
                    // field's watcher synchronously. That call needs to see the flag so it skips
                    // recomputing and lowers it again, and without this the two watchers would
                    // keep rewriting each other.
                    isCalEvaluation = true;
                    if(!charSequence.toString().isEmpty()){
                        // Area is parsed again on every keystroke rather than cached, so a change
                        // to Area would be picked up, and a non-numeric Area throws here.
                        double Total = Double.parseDouble(charSequence.toString()) * Double.parseDouble(Area);
                        EvaluationTotalTonEdt.setText(String.format("%.2f",Total));
                    }else{
                        // Empty per-rai text clears the total too, so the pair never shows a
                        // product left from an earlier value.
                        EvaluationTotalTonEdt.setText("");
                    }
                }else{
                    isCalEvaluation = false;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        EvaluationTotalTonEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Mirror of the per-rai watcher that divides instead of multiplying. For example,
                // total 30 with Area 12 writes 2.50 into per-rai, and the same flag handshake
                // stops the per-rai watcher from answering back.
                if(!isCalEvaluation){
                    try {
                        if(!charSequence.toString().isEmpty()){
                            Double.parseDouble(charSequence.toString());
                        }
                    } catch (Exception ex) {
                        charSequence = "";
                        EvaluationTotalTonEdt.setText("");
                    }
                    isCalEvaluation = true;
                    if(!charSequence.toString().isEmpty()){
                        double Total = Double.parseDouble(charSequence.toString()) / Double.parseDouble(Area);
                        EvaluationTonPerRaiEdt.setText(String.format("%.2f",Total));
                    }else{
                        EvaluationTonPerRaiEdt.setText("");
                    }
                }else{
                    isCalEvaluation = false;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Copies the stored record into the widgets and into the code fields, turning stored master
     * codes back into names through the loaded lists. A code that matches no master row leaves the
     * text blank but keeps the code in its field, so validateForm can still pass on it.
     */
    private void setDataOld() {
        if (modelPeriodFarmer3.getFertilizerRound() != null) {
            FertilizerRound3 = modelPeriodFarmer3.getFertilizerRound();
            // Stored multi-codes look like "A|B|". String.split drops the trailing empty piece, so
            // SplitCode is [A, B], and the matching names are joined with '|' in master-list order
            // rather than stored order.
            String[] SplitCode = FertilizerRound3.split("\\|");
            String[] Code = new String[mFertilizerRound3List.size()];
            String[] Name = new String[mFertilizerRound3List.size()];
            String setName = "";
            for (int i = 0; i < mFertilizerRound3List.size(); i++) {
                Code[i] = mFertilizerRound3List.get(i).getMasterId();
                Name[i] = mFertilizerRound3List.get(i).getMasterName();
                boolean isCheck = CheckSelect(Code[i], SplitCode);
                if (isCheck) {
                    if (setName.isEmpty()) {
                        setName += Name[i];
                    } else {
                        setName += "|" + Name[i];
                    }
                }
            }
            FertilizerRound3Edt.setText(setName);
        }

        if (modelPeriodFarmer3.getFertilizerMode() != null) {
            FertilizerMode = modelPeriodFarmer3.getFertilizerMode();
            String[] Code = new String[mFertilizerModeList.size()];
            String[] Name = new String[mFertilizerModeList.size()];
            for (int i = 0; i < mFertilizerModeList.size(); i++) {
                Code[i] = mFertilizerModeList.get(i).getMasterId();
                Name[i] = mFertilizerModeList.get(i).getMasterName();
                if (Code[i].equals(FertilizerMode)) {
                    FertilizerModeEdt.setText(Name[i]);
                }
            }
        }

        // Runs after the split above. If the whole stored value equals one master code, that
        // single name replaces the text set there; a value holding several codes matches no row
        // and the joined names stay.
        if (modelPeriodFarmer3.getFertilizerRound() != null) {
            FertilizerRound3 = modelPeriodFarmer3.getFertilizerRound();
            String[] Code = new String[mFertilizerRound3List.size()];
            String[] Name = new String[mFertilizerRound3List.size()];
            for (int i = 0; i < mFertilizerRound3List.size(); i++) {
                Code[i] = mFertilizerRound3List.get(i).getMasterId();
                Name[i] = mFertilizerRound3List.get(i).getMasterName();
                if (Code[i].equals(FertilizerRound3)) {
                    FertilizerRound3Edt.setText(Name[i]);
                }
            }
        }

        if(modelPeriodFarmer3.getAmountFertilizerRound() != null){
            AmountFertilizerRound3Edt.setText(modelPeriodFarmer3.getAmountFertilizerRound());
        }

        // The date is stored as epoch milliseconds in a string. It is shown as day, short month
        // and four-digit year in the default locale, and kept raw in FertilizerRoundDate so Save
        // writes it back unchanged.
        if ((modelPeriodFarmer3.getFertilizerRoundDate() != null) && !modelPeriodFarmer3.getFertilizerRoundDate().isEmpty()) {
            Calendar DateCalendar = Calendar.getInstance();
            DateCalendar.setTimeInMillis(Long.parseLong(modelPeriodFarmer3.getFertilizerRoundDate()));
            SimpleDateFormat formatDate = new SimpleDateFormat("d MMM yyyy");
            String Date = formatDate.format(DateCalendar.getTime());
            FertilizerRound3DateEdt.setText(Date);
            FertilizerRoundDate = modelPeriodFarmer3.getFertilizerRoundDate();
        }

        if (modelPeriodFarmer3.getGerminationPercent() != null) {
            GerminationPercent3Edt.setText(modelPeriodFarmer3.getGerminationPercent());
        }

        if (modelPeriodFarmer3.getDisease() != null) {
            Disease = modelPeriodFarmer3.getDisease();
            String[] SplitCode = Disease.split("\\|");
            String[] Code = new String[mDiseaseList.size()];
            String[] Name = new String[mDiseaseList.size()];
            String setName = "";
            for (int i = 0; i < mDiseaseList.size(); i++) {
                Code[i] = mDiseaseList.get(i).getMasterId();
                Name[i] = mDiseaseList.get(i).getMasterName();
                boolean isCheck = CheckSelect(Code[i], SplitCode);
                if (isCheck) {
                    if (setName.isEmpty()) {
                        setName += Name[i];
                    } else {
                        setName += "|" + Name[i];
                    }
                }
            }
            // Names here are joined with '|', while the dialog's positive button joins with ','.
            // Either way only the code field, not this text, is saved.
            DiseaseEdt.setText(setName);
        }

        if (modelPeriodFarmer3.getInsect() != null) {
            Insect = modelPeriodFarmer3.getInsect();
            String[] SplitCode = Insect.split("\\|");
            String[] Code = new String[mInsectList.size()];
            String[] Name = new String[mInsectList.size()];
            String setName = "";
            for (int i = 0; i < mInsectList.size(); i++) {
                Code[i] = mInsectList.get(i).getMasterId();
                Name[i] = mInsectList.get(i).getMasterName();
                boolean isCheck = CheckSelect(Code[i], SplitCode);
                if (isCheck) {
                    if (setName.isEmpty()) {
                        setName += Name[i];
                    } else {
                        setName += "|" + Name[i];
                    }
                }
            }
            InsectEdt.setText(setName);
        }

        if (modelPeriodFarmer3.getWatering() != null) {
            Watering = modelPeriodFarmer3.getWatering();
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

        // Radio values map by position: "1" checks the first child and "2" the second, while any
        // other stored value leaves the group unchecked but is kept in FoliarFertilizer. The
        // listeners are not set yet, so these assignments alone record the value.
        if (modelPeriodFarmer3.getFoliarFertilizer() != null) {
            FoliarFertilizer = modelPeriodFarmer3.getFoliarFertilizer();
            if (FoliarFertilizer.equals("1")) {
                RadioButton radioButton = (RadioButton) FoliarFertilizerRG.getChildAt(0);
                radioButton.setChecked(true);
            } else if (FoliarFertilizer.equals("2")) {
                RadioButton radioButton = (RadioButton) FoliarFertilizerRG.getChildAt(1);
                radioButton.setChecked(true);
            }
        }

        if (modelPeriodFarmer3.getInjectableWeed() != null) {
            InjectableWeed = modelPeriodFarmer3.getInjectableWeed();
            if (InjectableWeed.equals("1")) {
                RadioButton radioButton = (RadioButton) InjectableWeedRG.getChildAt(0);
                radioButton.setChecked(true);
            } else if (InjectableWeed.equals("2")) {
                RadioButton radioButton = (RadioButton) InjectableWeedRG.getChildAt(1);
                radioButton.setChecked(true);
            }
        }

        if (modelPeriodFarmer3.getWeed() != null) {
            Weed = modelPeriodFarmer3.getWeed();
            if (Weed.equals("1")) {
                RadioButton radioButton = (RadioButton) WeedRG.getChildAt(0);
                radioButton.setChecked(true);
            } else if (Weed.equals("2")) {
                RadioButton radioButton = (RadioButton) WeedRG.getChildAt(1);
                radioButton.setChecked(true);
            }
        }

        // Setting per-rai first fires its watcher and fills total from Area. Setting the stored
        // total next fires the reverse watcher, so per-rai ends up rewritten as total divided by
        // Area, for example "2" becoming "2.00".
        if(modelPeriodFarmer3.getEvaluationTonPerRai() != null){
            EvaluationTonPerRaiEdt.setText(modelPeriodFarmer3.getEvaluationTonPerRai());
        }
        if(modelPeriodFarmer3.getEvaluationTotalTon() != null){
            EvaluationTotalTonEdt.setText(modelPeriodFarmer3.getEvaluationTotalTon());
        }
        if(modelPeriodFarmer3.getAmountWatering() != null){
            AmountWateringEdt.setText(modelPeriodFarmer3.getAmountWatering());
        }
        if(modelPeriodFarmer3.getAmountFoliarFertilizer() != null){
            AmountFoliarFertilizerEdt.setText(modelPeriodFarmer3.getAmountFoliarFertilizer());
        }
        if(modelPeriodFarmer3.getSuggestion() != null){
            SuggestionEdt.setText(modelPeriodFarmer3.getSuggestion());
        }
        // A photo from the record counts for validateForm and is saved again by Save, so the user
        // need not retake it.
        if (modelPeriodFarmer3.getImage() != null) {
            DataImage = modelPeriodFarmer3.getImage();
            Glide.with(InputChanceFarmer3.this).load(DataImage).crossFade().into(ImageIV);
        }
    }

    /**
     * Registers every input handler once. The handlers only update the code fields and widget
     * texts, and nothing reaches storage until Save.
     */
    private void setEvent() {
        StepInput();
        CaneYearNameTV.setText(CaneYearName);
        PlantCodeTV.setText(PlantCode);
        // Formatted with grouping and two decimals in the default locale, for example 1234.5 shown
        // as 1,234.50 where commas group digits.
        AreaTV.setText(String.format("%,.2f",Double.parseDouble(Area)));
        FoliarFertilizerRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Maps the checked button's label to a code: the label compared here gives "1",
                // and any other button gives "2". The layout's button text must match this string
                // exactly for "1" to be recorded.
                RadioButton radioButton = (RadioButton) findViewById(i);
                if (radioButton.getText().toString().equals("ฉีด")) {
                    FoliarFertilizer = "1";
                } else {
                    FoliarFertilizer = "2";
                }
            }
        });

        InjectableWeedRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                RadioButton radioButton = (RadioButton) findViewById(i);
                if (radioButton.getText().toString().equals("ฉีด")) {
                    InjectableWeed = "1";
                } else {
                    InjectableWeed = "2";
                }
            }
        });

        WeedRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Same label-to-code mapping as the other two groups, but compared against a
                // different label.
                RadioButton radioButton = (RadioButton) findViewById(i);
                if (radioButton.getText().toString().equals("มี")) {
                    Weed = "1";
                } else {
                    Weed = "2";
                }
            }
        });

        FertilizerModeEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowDialogFertilizerMode();
            }
        });

        FertilizerRound3Edt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowDialogFertilizerRound3();
            }
        });

        FertilizerRound3DateEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setCalendar writes the picked time into FertilizerRoundDate, whatever EditText
                // it is given, so this is the only field it should serve.
                setCalendar(FertilizerRound3DateEdt, "วันที่ใส่ปุ๋ย");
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

        CameraCV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Makes a new temp file for each capture, and the camera app writes into it
                // through the FileProvider URI. That URI's authority is the package name plus
                // ".provider", so it must match the provider the app declares.
                imageFile = createTempFile(imageFile);
                Intent pictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(InputChanceFarmer3.this, getPackageName() + ".provider", imageFile));
                startActivityForResult(Intent.createChooser(pictureIntent, "Take a picture with"), REQUEST_CAMERA);
            }
        });

        NextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Step is advanced before StepInput. StepInput has no case for 7, so on the saving
                // press the last page stays on screen while validation runs.
                Step++;
                StepInput();
                if (Step == 7) {
                    boolean isComplete = validateForm();
                    if (isComplete) {
                        isSuccess = "1";
                        Sent = "0";
                    } else {
                        isSuccess = "0";
                        Sent = "";
                    }
                    // Sent ends up "0" after either branch, because this assignment overrides the
                    // one made just above.
                    Sent = "0";
                    if (isSuccess.equals("1")) {
                        Save();
                    } else {
                        // Returns to page 6, so if the draft prompt is cancelled the user keeps
                        // editing. Confirming saves with isSuccess "0".
                        Step--;
                        AlertDialog.Builder builder = new AlertDialog.Builder(InputChanceFarmer3.this);
                        builder.setTitle("แจ้งเตือน");
                        builder.setMessage("คุณยังกรอกข้อมูลไม่ครบ บันทึกฉบับร่าง?");
                        builder.setPositiveButton("ตกลง", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Save();
                            }
                        });
                        builder.setNegativeButton("ยกเลิก", null);
                        builder.show();
                    }

                }
            }
        });

        BackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // BackBtn is hidden on page 0, so this handler cannot push Step below zero.
                Step--;
                StepInput();
            }
        });
    }

    /**
     * Builds a new model from the code fields and the current EditText texts, then inserts it,
     * using the same insert call for new and existing records. Toast and finish come before the
     * event-log write, which still runs because finish only schedules the close and does not
     * return from this method.
     */
    private void Save() {
        // One timestamp is shared by the record's create or update stamp and by its event-log
        // entry, so the two can be matched.
        String Time = "" + Calendar.getInstance().getTimeInMillis();
        ModelPeriodFarmer3 model = new ModelPeriodFarmer3();

        if(isUpdate){
            model.setCreateBy(modelPeriodFarmer3.getCreateBy());
            model.setCreateDate(modelPeriodFarmer3.getCreateDate());
            model.setUpdateBy(CreateBy);
            model.setUpdateDate(Time);
        }else{
            model.setCreateBy(CreateBy);
            model.setCreateDate(Time);
            model.setUpdateBy("");
            model.setUpdateDate("");
        }

        model.setKeyRef(KeyRef);
        model.setPlantCode(PlantCode);
        model.setCaneYearId(CaneYearId);
        model.setFertilizerMode(FertilizerMode);
        model.setFertilizerRound(FertilizerRound3);
        model.setAmountFertilizerRound(AmountFertilizerRound3Edt.getText().toString());
        model.setFertilizerRoundDate(FertilizerRoundDate);
        model.setGerminationPercent(GerminationPercent3Edt.getText().toString());
        model.setDisease(Disease);
        model.setInsect(Insect);
        model.setWatering(Watering);
        model.setAmountWatering(AmountWateringEdt.getText().toString());
        model.setFoliarFertilizer(FoliarFertilizer);
        model.setAmountFoliarFertilizer(AmountFoliarFertilizerEdt.getText().toString());
        model.setInjectableWeed(InjectableWeed);
        model.setWeed(Weed);
        model.setEvaluationTonPerRai(EvaluationTonPerRaiEdt.getText().toString());
        model.setEvaluationTotalTon(EvaluationTotalTonEdt.getText().toString());
        model.setSuggestion(SuggestionEdt.getText().toString());
        // isSuccess and Sent were set by the Next handler just before this call. They tell a
        // complete save ("1") from a draft ("0"), and both cases set Sent to "0".
        model.setIsSuccess(isSuccess);
        model.setSentSuccess(Sent);
        model.setImage(DataImage);
        functionPeriodFarmer3.insert(model);
        Toast.makeText(getApplicationContext(), "บันทึกเรียบร้อย", Toast.LENGTH_SHORT).show();
        finish();
        setEventLog(Time);
    }

    /**
     * Appends a log entry stamped with the save time. The created and updated fields are identical
     * because each save writes a fresh entry, and FarmerId is left empty.
     */
    private void setEventLog(String Time){
        ModelEventLog modelEventLog = new ModelEventLog();
        modelEventLog.setCreateBy(CreateBy);
        modelEventLog.setCreateDate(Time);
        modelEventLog.setUpdateBy(CreateBy);
        modelEventLog.setUpdateDate(Time);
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
     * Returns false at the first missing item. It checks the code fields for dialog, date and
     * radio inputs, the raw text for typed inputs, and requires DataImage, so a record is complete
     * only when every page is filled and a photo exists.
     */
    private boolean validateForm() {
        if (FertilizerMode.isEmpty()) {
            return false;
        }
        if (FertilizerRound3.isEmpty()) {
            return false;
        }
        if (AmountFertilizerRound3Edt.getText().toString().isEmpty()) {
            return false;
        }
        if (FertilizerRoundDate.isEmpty()) {
            return false;
        }
        if (GerminationPercent3Edt.getText().toString().isEmpty()) {
            return false;
        }
        if (Disease.isEmpty()) {
            return false;
        }
        if (Insect.isEmpty()) {
            return false;
        }
        if (Watering.isEmpty()) {
            return false;
        }
        if (FoliarFertilizer.isEmpty()) {
            return false;
        }
        if (InjectableWeed.isEmpty()) {
            return false;
        }
        if (Weed.isEmpty()) {
            return false;
        }
        if (EvaluationTonPerRaiEdt.getText().toString().isEmpty()) {
            return false;
        }
        if (EvaluationTotalTonEdt.getText().toString().isEmpty()) {
            return false;
        }
        if (AmountWateringEdt.getText().toString().isEmpty()) {
            return false;
        }
        if (AmountFoliarFertilizerEdt.getText().toString().isEmpty()) {
            return false;
        }
        if (DataImage == null) {
            return false;
        }
        return true;
    }

    /**
     * Shows the card for the current Step and hides the rest. Back is hidden only on page 0, and
     * Next carries the save label on page 6; any Step outside 0 to 6 leaves the screen as it is.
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
                // Pages 4 and 5 set the gray Next background and page 6 the green one, so stepping
                // back from 6 to 5 restores gray; pages 0 to 3 do not touch the background.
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
    }

    /**
     * SelectIndex stays 0 when no code matches, so the first item shows as pre-checked even though
     * FertilizerMode remains empty until an item is actually tapped.
     */
    private void ShowDialogFertilizerMode() {
        final String[] Code = new String[mFertilizerModeList.size()];
        final String[] Name = new String[mFertilizerModeList.size()];
        int SelectIndex = 0;
        for (int i = 0; i < mFertilizerModeList.size(); i++) {
            Code[i] = mFertilizerModeList.get(i).getMasterId();
            Name[i] = mFertilizerModeList.get(i).getMasterName();
            if (Code[i].equals(FertilizerMode)) {
                SelectIndex = i;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(
                Name, SelectIndex,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // A tap commits the code and name at once and closes the dialog; there is
                        // no confirm button, and dismissing without a tap changes nothing.
                        FertilizerMode = Code[whichButton];
                        FertilizerModeEdt.setText(Name[whichButton]);
                        dialog.dismiss();
                    }
                }
        );
        builder.show();
    }

    /**
     * Single choice, so a tap stores exactly one code, replacing any multi-code value that
     * setDataOld may have loaded.
     */
    private void ShowDialogFertilizerRound3() {
        final String[] Code = new String[mFertilizerRound3List.size()];
        final String[] Name = new String[mFertilizerRound3List.size()];
        int SelectIndex = 0;
        for (int i = 0; i < mFertilizerRound3List.size(); i++) {
            Code[i] = mFertilizerRound3List.get(i).getMasterId();
            Name[i] = mFertilizerRound3List.get(i).getMasterName();
            if (Code[i].equals(FertilizerRound3)) {
                SelectIndex = i;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(
                Name, SelectIndex,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        FertilizerRound3 = Code[whichButton];
                        FertilizerRound3Edt.setText(Name[whichButton]);
                        dialog.dismiss();
                    }
                }
        );
        builder.show();
    }

    /**
     * Select starts from the codes currently in Disease and is edited in place by the checkbox
     * listener. Disease itself changes only when the positive button is pressed, so dismissing the
     * dialog any other way keeps the previous value.
     */
    private void ShowDialogDisease() {
        final boolean[] Select = new boolean[mDiseaseList.size()];
        String[] SplitCode = Disease.split("\\|");
        final String[] Code = new String[mDiseaseList.size()];
        final String[] Name = new String[mDiseaseList.size()];
        for (int i = 0; i < mDiseaseList.size(); i++) {
            Code[i] = mDiseaseList.get(i).getMasterId();
            Name[i] = mDiseaseList.get(i).getMasterName();
            boolean isCheck = CheckSelect(Code[i], SplitCode);
            if (isCheck) {
                Select[i] = true;
            } else {
                Select[i] = false;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMultiChoiceItems(
                Name, Select,
                new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton, boolean isChecked) {
                        Select[whichButton] = isChecked;
                    }
                }
        );
        builder.setPositiveButton("เลือก", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Disease = "";
                String setNoneName = "";
                String setCode = "";
                String setName = "";
                boolean setIs = false;
                for (int i = 0; i < Select.length; i++) {
                    if (Select[i]) {
                        // Builds codes as "A|B|" with a trailing '|' and names as "x,y," with a
                        // trailing comma, both in master-list order. For example, with rows A, B
                        // and the none row C all checked, the block below cuts Disease down to C's
                        // code alone.
                        Disease += Code[i] + "|";
                        setName += Name[i] + ",";
                        if (Name[i].equals("ไม่มี")) {
                            setCode = Code[i];
                            setNoneName = Name[i];
                            setIs = true;
                        }
                    }
                }
                // "none" cannot be combined with other choices
                if (setIs) {
                    Disease = setCode;
                    alertBase("หากระบุว่า ไม่มี จะไม่สามารถเลือกอย่างอื่นได้");
                    setName = setNoneName;
                }
                DiseaseEdt.setText(setName);
            }
        });
        builder.show();
    }

    private void ShowDialogInsect() {
        final boolean[] Select = new boolean[mInsectList.size()];
        String[] SplitCode = Insect.split("\\|");
        final String[] Code = new String[mInsectList.size()];
        final String[] Name = new String[mInsectList.size()];
        for (int i = 0; i < mInsectList.size(); i++) {
            Code[i] = mInsectList.get(i).getMasterId();
            Name[i] = mInsectList.get(i).getMasterName();
            boolean isCheck = CheckSelect(Code[i], SplitCode);
            if (isCheck) {
                Select[i] = true;
            } else {
                Select[i] = false;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMultiChoiceItems(
                Name, Select,
                new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton, boolean isChecked) {
                        Select[whichButton] = isChecked;
                    }
                }
        );
        builder.setPositiveButton("เลือก", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Same rebuild as in ShowDialogDisease, but it writes Insect and InsectEdt from
                // the insect list.
                Insect = "";
                String setNoneName = "";
                String setCode = "";
                String setName = "";
                boolean setIs = false;
                for (int i = 0; i < Select.length; i++) {
                    if (Select[i]) {
                        Insect += Code[i] + "|";
                        setName += Name[i] + ",";
                        if (Name[i].equals("ไม่มี")) {
                            setCode = Code[i];
                            setNoneName = Name[i];
                            setIs = true;
                        }
                    }
                }
                // "none" cannot be combined with other choices
                if (setIs) {
                    Insect = setCode;
                    alertBase("หากระบุว่า ไม่มี จะไม่สามารถเลือกอย่างอื่นได้");
                    setName = setNoneName;
                }
                InsectEdt.setText(setName);
            }
        });
        builder.show();
    }

    /**
     * Works like ShowDialogFertilizerMode over the watering list, storing the tapped row's code in
     * Watering and its name in WateringEdt.
     */
    private void ShowDialogWatering() {
        final String[] Code = new String[mwateringList.size()];
        final String[] Name = new String[mwateringList.size()];
        int SelectIndex = 0;
        for (int i = 0; i < mwateringList.size(); i++) {
            Code[i] = mwateringList.get(i).getMasterId();
            Name[i] = mwateringList.get(i).getMasterName();
            if (Code[i].equals(Watering)) {
                SelectIndex = i;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(
                Name, SelectIndex,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Watering = Code[whichButton];
                        WateringEdt.setText(Name[whichButton]);
                        dialog.dismiss();
                    }
                }
        );
        builder.show();
    }

    /**
     * Exact string match of Code against each token. It keeps scanning after a hit, and an empty
     * array gives false.
     */
    private boolean CheckSelect(String Code, String[] SplitCode) {
        boolean isCheck = false;
        for (int j = 0; j < SplitCode.length; j++) {
            if (Code.equals(SplitCode[j])) {
                isCheck = true;
            }
        }
        return isCheck;
    }

    /**
     * Shows the layout's date picker in an untitled dialog headed by Name. Only the choose button
     * commits a value, and cancelling leaves the date field as it was.
     */
    private void setCalendar(final EditText EditDate, String Name) {
        final Dialog dialog = new Dialog(InputChanceFarmer3.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_date_picker);
        TextView NameCalendarTV = (TextView) dialog.findViewById(R.id.NameCalendarTV);
        final DatePicker datePicker = (DatePicker) dialog.findViewById(R.id.datePicker);
        Button ChooseDatePickBtn = (Button) dialog.findViewById(R.id.ChooseDatePickBtn);
        NameCalendarTV.setText(Name);
        ChooseDatePickBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int day = datePicker.getDayOfMonth();
                int month = datePicker.getMonth();
                int year = datePicker.getYear();
                Calendar c = Calendar.getInstance();
                // Calendar.getInstance carries the current time of day, and set changes only the
                // date, so the stored milliseconds include that time. DatePicker months are
                // zero-based, the same as Calendar's.
                c.set(year, month, day);
                String dateString = new SimpleDateFormat("d MMM yyyy").format(c.getTime());
                FertilizerRoundDate = "" + c.getTimeInMillis();
                EditDate.setText(dateString);
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.setCancelable(true);
    }

    /**
     * Shows param in a long Snackbar on the window's root view, with a red background and white
     * text.
     */
    private void AlertSnack(String param) {
        Snackbar snackbar = Snackbar.make(this.getWindow().getDecorView().getRootView(), param, Snackbar.LENGTH_LONG);
        snackbar.getView().setBackgroundColor(Color.RED);
        TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        textView.setTextColor(getResources().getColor(R.color.colorWhite));
        snackbar.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled captures leave DataImage as it was, so an earlier
        // photo survives a cancelled retake.
        if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {
            // The captured file is downsized by reSize, then stored in DataImage as JPEG bytes at
            // quality 80, which is the byte array that Save writes and validateForm checks.
            Bitmap bitmap = reSize(imageFile);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            DataImage = stream.toByteArray();
            Glide.with(InputChanceFarmer3.this).load(DataImage).crossFade().into(ImageIV);
        }
    }

    /**
     * Hardware back does nothing, so the wizard can be left only through Save or through the
     * action-bar up arrow handled in onOptionsItemSelected.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Up closes the screen without saving, and the entered values are dropped.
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
        super.onSaveInstanceState(outState);
        // Only the path is kept. The file stays on disk, and onCreate rebuilds the File object
        // from this path.
        if (imageFile != null) {
            outState.putString("imageFile", imageFile.getAbsolutePath());
        }
    }
}
