/*
 * Runs a six-step form, with one card per step, that records a field survey for one KeyRef and
 * CaneYearId pair: disease, insect, weed, yield estimates, cutting type, wasted area, seed
 * tonnage, a suggestion and a photo. onCreate reads the Intent extras. database() then loads the
 * master option lists and any stored ModelPeriod7, setWidget() binds the views and fills them from
 * that record before attaching the evaluation watchers, and setEvent() shows step 0 and wires the
 * click handlers. Dialog selections are kept in String fields as master codes, while typed values
 * are read straight from the EditTexts when Save() builds a new ModelPeriod7. Save() is reached
 * only from the last step, either as a complete record or, after the user confirms, as a draft; it
 * inserts the record, writes an event log entry and closes the screen.
 */
package tortador.toptoshirou.com.Chance;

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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import tortador.toptoshirou.com.BaseActivity;
import tortador.toptoshirou.com.Database.ModelEvent.ModelPeriod7;
import tortador.toptoshirou.com.Database.ModelLog.ModelEventLog;
import tortador.toptoshirou.com.Database.ModelMaster.ModelMasterNormal;
import tortador.toptoshirou.com.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Form state is split between views and fields. Codes chosen in dialogs are kept in Disease,
 * Insect, Weed, CuttingType, WastedSpacePercent and wastedSpaceReason, and the validators and
 * Save() read these fields rather than the text shown in the matching views.
 */
public class InputChance7 extends BaseActivity {

    /**
     * Step1CV to Step5CV and StepImageCV are the six step panels. StepInput() makes exactly the
     * one matching Step visible for Step values 0 to 5.
     */
    CardView Step1CV,Step2CV,Step3CV,Step4CV,Step5CV,StepImageCV;
    EditText DiseaseEdt,InsectEdt,caneVarietiesTonEdt,wastedSpaceReasonEdt,SuggestionEdt;
    EditText EvaluationTonPerRaiEdt,EvaluationTotalTonEdt,WastedSpaceRaiEdt;
    EditText GroupCuttingEdt,CuttingTypeEdt,WastedSpacePercentEdt;
    RadioGroup WeedRG;
    TextView CaneYearNameTV,PlantCodeTV,AreaTV;
    CardView CameraCV;
    ImageView ImageIV;
    Button BackBtn,NextBtn;

    ModelPeriod7 modelPeriod7;
    boolean isUpdate;

    /**
     * isSuccess and Sent are set on the final Next click and copied into the saved record.
     * CreateBy is the KeyRef of the model returned by functionAccessLog.getdataModel().
     */
    String CreateBy = "",isSuccess,Sent;
    /**
     * These hold master codes, not display names. Disease and Insect may hold several codes joined
     * by "|", and the others hold a single code.
     */
    String Disease = "",Insect = "",Weed = "",CuttingType = "";
    String WastedSpaceRai = "",WastedSpacePercent = "",wastedSpaceReason = "";
    /**
     * mPercentList is built locally in database() as 21 entries from 0 to 100 in steps of 5. The
     * other four lists are loaded from functionMasterNormal by key.
     */
    ArrayList<ModelMasterNormal> mPercentList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mDiseaseList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mInsectList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mCuttingTypeList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mWastedSpaceReasonList = new ArrayList<>();
    /**
     * Area arrives as a String extra and is parsed with Double.parseDouble wherever it is used: in
     * the header, in both evaluation watchers and in Save().
     */
    String KeyRef = "",Area = "";
    String CaneYearId = "",CaneYearName = "" , PlantCode = "";
    // Guards the two evaluation fields from re-triggering each other while one updates the other
    boolean isCalEvaluation = false;

    public static final int RC_UPLOAD_CAMERA = 101;
    /**
     * imageFile is the file the camera app writes into. Its path survives activity recreation
     * through onSaveInstanceState and onCreate.
     */
    File imageFile;

    /**
     * Step indexes the visible panel from 0 to 5. It reaches 6 briefly on the final Next click and
     * is rolled back to 5 when the user is asked about saving a draft.
     */
    int Step = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity may be recreated while the camera app is open. Restoring the temp file path
        // lets onActivityResult still find the captured photo.
        if (savedInstanceState != null && savedInstanceState.getString("imageFile") != null) {
            imageFile = new File(savedInstanceState.getString("imageFile"));
        }
        setContentView(R.layout.activity_input_chance_7);
        Intent intent = getIntent();
        KeyRef = intent.getStringExtra("KeyRef");
        CaneYearId = intent.getStringExtra("CaneYearId");
        CaneYearName = intent.getStringExtra("CaneYearName");
        PlantCode = intent.getStringExtra("PlantCode");
        Area = intent.getStringExtra("Area");

        // DataImage is inherited. Clearing it here means a photo is present only when the stored
        // record or a new capture supplies one.
        DataImage = null;
        // The order matters: database() must load modelPeriod7 and the master lists before
        // setWidget() fills views from them, and setEvent() needs the views already bound.
        database();
        setWidget();
        setEvent();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void database() {
        // DatabaseOpen() is called before any of the inherited function* helpers below are used.
        DatabaseOpen();
        CreateBy = functionAccessLog.getdataModel().getKeyRef();

        // Builds the percent choices. For i = 25 the id is "25" and the name is "25%"; the id is
        // what gets stored and later divided by 100 in Save().
        for (int i = 0; i <= 100; i += 5) {
            ModelMasterNormal mm = new ModelMasterNormal();
            mm.setMasterId((i) + "");
            mm.setMasterName(i + "%");
            mPercentList.add(mm);
        }
        mDiseaseList = functionMasterNormal.getModelListByKey("disease");
        mInsectList = functionMasterNormal.getModelListByKey("insect");
        mCuttingTypeList = functionMasterNormal.getModelListByKey("cuttingType");
        mWastedSpaceReasonList = functionMasterNormal.getModelListByKey("wastedSpaceReason");

        // A record counts as existing when its create date is non-null. isUpdate then makes Save()
        // keep the original creator and create date and fill in the update fields instead.
        modelPeriod7 = functionPeriod7.getModelByKeyRef_CaneYearId(KeyRef,CaneYearId);
        if (modelPeriod7.getCreateDate() != null) {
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
        StepImageCV = findViewById(R.id.StepImageCV);

        DiseaseEdt = findViewById(R.id.DiseaseEdt);
        InsectEdt = findViewById(R.id.InsectEdt);
        EvaluationTonPerRaiEdt = findViewById(R.id.EvaluationTonPerRaiEdt);
        EvaluationTotalTonEdt = findViewById(R.id.EvaluationTotalTonEdt);
        GroupCuttingEdt = findViewById(R.id.GroupCuttingEdt);
        CuttingTypeEdt = findViewById(R.id.CuttingTypeEdt);
        WastedSpaceRaiEdt = findViewById(R.id.WastedSpaceRaiEdt);
        WastedSpacePercentEdt = findViewById(R.id.WastedSpacePercentEdt);
        wastedSpaceReasonEdt = findViewById(R.id.wastedSpaceReasonEdt);
        caneVarietiesTonEdt = findViewById(R.id.caneVarietiesTonEdt);
        SuggestionEdt = findViewById(R.id.SuggestionEdt);
        WeedRG = findViewById(R.id.WeedRG);
        CaneYearNameTV = findViewById(R.id.CaneYearNameTV);
        PlantCodeTV = findViewById(R.id.PlantCodeTV);
        AreaTV = findViewById(R.id.AreaTV);
        CameraCV = findViewById(R.id.CameraCV);
        ImageIV = findViewById(R.id.ImageIV);
        BackBtn = findViewById(R.id.BackBtn);
        NextBtn = findViewById(R.id.NextBtn);

        // setDataOld() runs before setEvaluationInput() attaches the watchers. Loading stored ton
        // values therefore triggers neither the ton-per-rai/total recalculation nor the seed-ton
        // limit check.
        setDataOld();
        setEvaluationInput();
    }

    /**
     * Wires three TextWatchers. The two evaluation fields keep each other consistent through Area,
     * and the seed-ton field is capped by the total evaluation.
     */
    private void setEvaluationInput() {
        EvaluationTonPerRaiEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // isCalEvaluation breaks the feedback loop. This watcher sets the flag before
                // writing the total, so the total's watcher sees it set, clears it and returns
                // without writing back here.
                if(isCalEvaluation != true){
                    // Text that does not parse as a double is cleared. s is then treated as empty,
                    // so the total is cleared as well.
                    try {
                        if(!s.toString().isEmpty()) {
                            Double.parseDouble(s.toString());
                        }
                    }catch (Exception e){
                        s = "";
                        EvaluationTonPerRaiEdt.setText("");
                    }

                    isCalEvaluation = true;
                    if(!s.toString().isEmpty()){
                        // Total tons = tons per rai × Area; for example, 8 with Area "12.5" gives
                        // "100.00".
                        double total = Double.parseDouble(s.toString()) * Double.parseDouble(Area);
                        EvaluationTotalTonEdt.setText(String.format("%.2f",total));
                    }else{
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

        EvaluationTotalTonEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Mirrors the ton-per-rai watcher, using the same flag handshake in the opposite
                // direction.
                if(isCalEvaluation != true){
                    try {
                        if(!s.toString().isEmpty()) {
                            Double.parseDouble(s.toString());
                        }
                    }catch (Exception e){
                        s = "";
                        EvaluationTotalTonEdt.setText("");
                    }

                    isCalEvaluation = true;
                    if(!s.toString().isEmpty()){
                        // Tons per rai = total / Area; for example, 50 with Area "12.5" gives
                        // "4.00". Writing it fires the other watcher, which only resets the flag.
                        double total = Double.parseDouble(s.toString()) / Double.parseDouble(Area);
                        EvaluationTonPerRaiEdt.setText(String.format("%.2f",total));
                    }else{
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

        caneVarietiesTonEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // If the typed seed tons exceed the current total evaluation, the user is alerted
                // and the field is cleared. Any parse failure also clears the field, including one
                // caused by an empty or non-numeric total.
                try {
                    if(!s.toString().isEmpty()) {
                        if(Double.parseDouble(s.toString()) > Double.parseDouble(EvaluationTotalTonEdt.getText().toString())){
                            alertBase("ไม่ควรกรอกเกินตันประเมิน กรุณาลองใหม่");
                            caneVarietiesTonEdt.setText("");
                        }else{
                            Double.parseDouble(s.toString());
                        }
                    }
                }catch (Exception e){
                    caneVarietiesTonEdt.setText("");
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });


    }

    /**
     * Fills the views from modelPeriod7 and copies its coded values into the selection fields,
     * skipping each attribute that is null.
     */
    private void setDataOld() {
        if (modelPeriod7.getDisease() != null) {
            Disease = modelPeriod7.getDisease();
            // Stored codes are "|"-separated, and split drops a trailing empty element. Each
            // master entry whose id appears among the codes adds its name, so codes "2|5|" display
            // as the two names joined by "|".
            String[] ss = Disease.split("\\|");
            String[] Code = new String[mDiseaseList.size()];
            String[] Name = new String[mDiseaseList.size()];
            String temp = "";
            for (int i = 0; i < mDiseaseList.size(); i++) {
                Code[i] = mDiseaseList.get(i).getMasterId();
                Name[i] = mDiseaseList.get(i).getMasterName();
                if (CheckSelect(Code[i], ss) == true) {
                    if(temp.isEmpty()) {
                        temp += Name[i];
                    }else{
                        temp += "|" + Name[i];
                    }
                }
            }
            DiseaseEdt.setText(temp);
        }
        if(modelPeriod7.getInsect() != null)
        {
            Insect = modelPeriod7.getInsect();
            String[] ss = Insect.split("\\|");
            String[] Code = new String[mInsectList.size()];
            String[] Name = new String[mInsectList.size()];
            String temp = "";
            for (int i = 0; i < mInsectList.size(); i++) {
                Code[i] = mInsectList.get(i).getMasterId();
                Name[i] = mInsectList.get(i).getMasterName();
                if (CheckSelect(Code[i], ss) == true) {
                    if(temp.isEmpty()) {
                        temp += Name[i];
                    }else{
                        temp += "|" + Name[i];
                    }
                }
            }
            InsectEdt.setText(temp);
        }
        if(modelPeriod7.getCuttingType() != null)
        {
            CuttingType = modelPeriod7.getCuttingType();
            String[] Code = new String[mCuttingTypeList.size()];
            String[] Name = new String[mCuttingTypeList.size()];
            for (int i = 0; i < mCuttingTypeList.size(); i++) {
                Code[i] = mCuttingTypeList.get(i).getMasterId();
                Name[i] = mCuttingTypeList.get(i).getMasterName();
                // Single-code fields show the name of the master entry whose id equals the stored
                // code. A code with no matching entry leaves the field blank.
                if (Code[i].equals(CuttingType)) {
                    CuttingTypeEdt.setText(Name[i]);
                }
            }
        }
        if(modelPeriod7.getWeed() != null)
        {
            Weed = modelPeriod7.getWeed();
            // Weed "1" checks the first radio button and "2" checks the second. The change
            // listener is not attached yet, so Weed is assigned directly here instead of through
            // it.
            if (Weed.equals("1")) {
                ((RadioButton) WeedRG.getChildAt(0)).setChecked(true);
            } else if (Weed.equals("2")) {
                ((RadioButton) WeedRG.getChildAt(1)).setChecked(true);
            }
        }
        if(modelPeriod7.getCaneVarietiesTon() != null){
            caneVarietiesTonEdt.setText(modelPeriod7.getCaneVarietiesTon());
        }
        if(modelPeriod7.getEvaluationTonPerRai() != null){
            EvaluationTonPerRaiEdt.setText(modelPeriod7.getEvaluationTonPerRai());
        }
        if(modelPeriod7.getEvaluationTotalTon() != null){
            EvaluationTotalTonEdt.setText(modelPeriod7.getEvaluationTotalTon());
        }
        if(modelPeriod7.getGroupCutting() != null){
            GroupCuttingEdt.setText(modelPeriod7.getGroupCutting());
        }

        // WastedSpaceRaiEdt is only displayed. Save() recomputes the rai figure from
        // WastedSpacePercent and Area rather than reading this field.
        if(modelPeriod7.getWastedSpaceRai() != null){
            WastedSpaceRaiEdt.setText(modelPeriod7.getWastedSpaceRai());
        }
        // The stored percent is the id ("0" to "100"), which is mapped back to its "n%" label for
        // display.
        if (modelPeriod7.getWastedSpacePercent() != null) {
            WastedSpacePercent = modelPeriod7.getWastedSpacePercent();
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
        if (modelPeriod7.getWastedSpaceReason() != null) {
            wastedSpaceReason = modelPeriod7.getWastedSpaceReason();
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
        if(modelPeriod7.getSuggestion() != null){
            SuggestionEdt.setText(modelPeriod7.getSuggestion());
        }

        // A stored photo is kept as bytes in DataImage, so it is saved again unchanged unless a
        // new capture replaces it.
        if (modelPeriod7.getImage() != null) {
            DataImage = modelPeriod7.getImage();
            Glide.with(this)
                    .load(DataImage)
                    .crossFade()
                    .into(ImageIV);
        }
    }

    /**
     * Shows the first panel and the header values, then attaches the listeners. Area is formatted
     * with grouping and two decimals in the default locale, so "1234.5" shows as "1,234.50" in an
     * English locale.
     */
    private void setEvent() {
        StepInput();
        CaneYearNameTV.setText(CaneYearName);
        PlantCodeTV.setText(PlantCode);
        AreaTV.setText(String.format("%,.2f", Double.parseDouble(Area)));

        WeedRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup Group, int CheckID) {
                // Weed becomes "1" only when the checked button's label is exactly มี; any other
                // button gives "2".
                RadioButton rb = findViewById(CheckID);
                String text = rb.getText().toString();
                if (text.equals("มี")) {
                    Weed = "1";
                } else {
                    Weed = "2";
                }
            }
        });

        // The selection fields open choice dialogs on click instead of taking typed text.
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

        CuttingTypeEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogCuttingType();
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
                // createTempFile receives the previous file. The FileProvider authority is the
                // package name plus ".provider", and getUriForFile requires a provider registered
                // under that authority.
                imageFile = createTempFile(imageFile);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(InputChance7.this,
                        getPackageName() + ".provider", imageFile));
                // The photo comes back in onActivityResult under REQUEST_CAMERA.
                startActivityForResult(Intent.createChooser(intent, "Take a picture with"), REQUEST_CAMERA);
            }
        });

        NextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next first validates only the current step's fields. If validation fails, Step
                // stays unchanged.
                if (validateFormStep() == false) {
                    return;
                }
                Step += 1;
                StepInput();
                // Step 6 is past the last panel, so StepInput() leaves the photo panel showing.
                // The whole form is then checked.
                if (Step == 6) {
                    if(validateForm() == true){
                        isSuccess = "1";
                        Sent = "0";
                    }else{
                        isSuccess = "0";
                        Sent = "";
                    }
                    // Sent ends as "0" on both branches, so only isSuccess separates a complete
                    // record ("1") from a draft ("0").
                    Sent = "0";
                    if(isSuccess.equals("1")){
                        Save();
                    }else{
                        // Step goes back to 5 so that cancelling the dialog leaves the user on the
                        // photo step, where Next can be pressed again.
                        Step -= 1;
                        AlertDialog.Builder builder = new AlertDialog.Builder(InputChance7.this);
                        builder.setTitle("แจ้งเตือน");
                        builder.setMessage("คุณยังกรอกข้อมูลไม่ครบ บันทึกฉบับร่าง?");
                        builder.setPositiveButton("ตกลง", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Confirming saves the incomplete record as a draft with isSuccess
                                // "0".
                                Save();
                            }
                        });
                        builder.setNegativeButton("ยกเลิก",null);
                        builder.show();
                    }

                }
            }
        });

        BackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no bound check here. StepInput() hides Back on step 0, which keeps Step
                // from going below zero.
                Step -= 1;
                StepInput();
            }
        });
    }

    /**
     * Builds a new ModelPeriod7 from the fields and views and passes it to functionPeriod7.insert.
     * The same millisecond timestamp is used for the record and for the event log.
     */
    private void Save(){
        String time = Calendar.getInstance().getTimeInMillis() + "";
        ModelPeriod7 model = new ModelPeriod7();
        // On update, the original creator and create date are carried over and the current user
        // and time go into the update fields. On a new record, the update fields are empty
        // strings.
        if(isUpdate)
        {
            model.setCreateBy(modelPeriod7.getCreateBy());
            model.setCreateDate(modelPeriod7.getCreateDate());
            model.setUpdateBy(CreateBy);
            model.setUpdateDate(time);
        }
        else{
            model.setCreateBy(CreateBy);
            model.setCreateDate(time);
            model.setUpdateBy("");
            model.setUpdateDate("");
        }
        model.setKeyRef(KeyRef);
        model.setPlantCode(PlantCode);
        model.setCaneYearId(CaneYearId);
        model.setDisease(Disease);
        model.setInsect(Insect);
        model.setWeed(Weed);
        model.setEvaluationTonPerRai(EvaluationTonPerRaiEdt.getText().toString());
        model.setEvaluationTotalTon(EvaluationTotalTonEdt.getText().toString());
        model.setGroupCutting(GroupCuttingEdt.getText().toString());
        model.setCuttingType(CuttingType);
        String Result = "";
        if(!WastedSpacePercent.isEmpty()){
            // Wasted rai = percent / 100 × Area; for example, "25" with Area "12.5" gives "3.13".
            // With no percent chosen, the stored rai is empty.
            Result = String.format("%.2f", (Double.parseDouble(WastedSpacePercent)/100) * Double.parseDouble(Area));
        }
        model.setWastedSpaceRai(Result);
        model.setWastedSpacePercent(WastedSpacePercent);
        // The reason is stored only when the percent is above zero. At 0% it is blanked, even if a
        // reason was chosen earlier.
        if(Double.parseDouble(WastedSpacePercent) > 0) {
            model.setWastedSpaceReason(wastedSpaceReason);
        }else{
            model.setWastedSpaceReason("");
        }

        model.setCaneVarietiesTon(caneVarietiesTonEdt.getText().toString());
        model.setSuggestion(SuggestionEdt.getText().toString());
        model.setIsSuccess(isSuccess);
        model.setSentSuccess(Sent);
        model.setImage(DataImage);
        functionPeriod7.insert(model);
        Toast.makeText(getApplicationContext(), "บันทึกเรียบร้อย", Toast.LENGTH_SHORT).show();
        // finish() does not end this method, so the event log below is still written.
        finish();

        setEventLog(time);
    }
    /**
     * Writes an event log entry for this save with alert "0", active "1", an empty farmer id, and
     * a fixed topic and description. Creator and updater are both the current user, stamped with
     * the save time.
     */
    private void setEventLog(String Time){
        ModelEventLog model = new ModelEventLog();
        model.setCreateBy(CreateBy);
        model.setCreateDate(Time);
        model.setUpdateBy(CreateBy);
        model.setUpdateDate(Time);
        model.setAlert("0");
        model.setIsActive("1");
        model.setKeyRef(KeyRef);
        model.setPlantCode(PlantCode);
        model.setFarmerId("");
        model.setArea(Area);
        model.setCaneYearId(CaneYearId);
        model.setCaneYearName(CaneYearName);
        model.setTopic("บันทึกงวด 7");
        model.setDescription("บันทึกงวด 7");
        functionEventLog.insert(model);
    }

    /**
     * Silent whole-form check used on the final step. It returns false at the first missing value,
     * including a missing photo, and shows no message.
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
        if (WastedSpacePercent.isEmpty()) {
            return false;
        }
        // A reason is required only when the percent is above zero. The empty check just above
        // ensures the parse always receives a value.
        if (wastedSpaceReason.isEmpty() && Double.parseDouble(WastedSpacePercent) > 0) {
            return false;
        }
        if (caneVarietiesTonEdt.getText().toString().isEmpty()) {
            return false;
        }

        if(DataImage == null)
        {
            return false;
        }

        return true;
    }

    /**
     * Checks only the fields of the current Step. For the first missing value it either calls
     * alertBase or sets an error on the EditText and focuses it. Step 4 has no checks.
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
        if (Step == 1 && Weed.isEmpty()) {
            alertBase("กรุณาเลือก วัชพืช");
            return false;
        }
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
        // Step 2 requires the wasted percent and, when the percent is above zero, a reason. Step 3
        // requires the percent again.
        if (Step == 2 && WastedSpacePercent.isEmpty()) {
            alertBase("กรุณาเลือก พื้นที่เสียหาย");
            return false;
        }
        // The parse is reached only after the previous check has already returned for an empty
        // percent.
        if (Step == 2 && wastedSpaceReason.isEmpty() && Double.parseDouble(WastedSpacePercent) > 0) {
            alertBase("กรุณาเลือก สาเหตุเสียหาย");
            return false;
        }

        if (Step == 3 && CuttingType.isEmpty()) {
            alertBase("กรุณาเลือก ประเภทการตัด");
            return false;
        }
        if (Step == 3 && WastedSpacePercent.isEmpty()) {
            alertBase("กรุณาเลือก พื้นที่สูญเสีย");
            return false;
        }
        if (Step == 3 && caneVarietiesTonEdt.getText().toString().isEmpty()) {
            caneVarietiesTonEdt.setError("กรุณากรอกไว้พันธุ์กี่ตัน");
            caneVarietiesTonEdt.requestFocus();
            return false;
        }
        // The photo is required before Next can move past the photo step.
        if(Step == 5 && DataImage == null)
        {
            alertBase("กรุณาถ่ายภาพแปลงอ้อย");
            return false;
        }

        return true;
    }

    /**
     * Shows the panel for Step, hides the others, sets the button labels and hides the keyboard.
     * Back is hidden on step 0, steps 3 and 4 give Next the gray background, and step 5 gives it
     * the green one with the save label. Any other Step, such as 6, changes nothing except hiding
     * the keyboard.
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
                NextBtn.setText("บันทึก");
                NextBtn.setBackgroundResource(R.drawable.custom_btn_green);
                break;
            default:
                break;
        }

        hideKeyboard(getWindow().getDecorView());
    }

    /**
     * Multi-choice dialog over mDiseaseList, pre-checked from the codes already in Disease.
     * Choices take effect only when the positive button is pressed.
     */
    private void ShowDialogDisease() {
        final boolean[] Select = new boolean[mDiseaseList.size()];
        final String[] ss = Disease.split("\\|");
        final String[] Code = new String[mDiseaseList.size()];
        final String[] Name = new String[mDiseaseList.size()];
        for (int i = 0; i < mDiseaseList.size(); i++) {
            Code[i] = mDiseaseList.get(i).getMasterId();
            Name[i] = mDiseaseList.get(i).getMasterName();

            if (CheckSelect(Code[i], ss) == true) {
                Select[i] = true;
            } else {
                Select[i] = false;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMultiChoiceItems(Name, Select, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i, boolean b) {
                // Select is shared with the positive handler, so it holds the latest ticks when
                // the user confirms.
                Select[i] = b;
            }
        });
        builder.setPositiveButton("เลือก", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Codes are rebuilt as "code|" for each ticked item, so ticks on codes 2 and 5
                // give "2|5|". The view shows the names joined by commas, with a trailing comma.
                Disease = "";
                String temp = "";
                String tempCode = "";
                String tempName = "";
                boolean IsNothing = false;
                for (int j = 0; j < Select.length; j++) {
                    if (Select[j]) {
                        Disease += Code[j] + "|";
                        temp += Name[j] + ",";
                        if(Name[j].equals("ไม่มี")){
                            IsNothing = true;
                            tempCode = Code[j];
                            tempName = Name[j];
                        }
                    }
                }
                // If the entry named ไม่มี is ticked, every other tick is dropped: Disease becomes
                // that single code and the view shows only that name.
                if(IsNothing)
                {
                    Disease = tempCode;
                    alertBase("หากระบุว่า ไม่มี จะไม่สามารถเลือกอย่างอื่นได้");
                    temp = tempName;
                }
                DiseaseEdt.setText(temp);
            }
        });
        builder.show();
    }

    /**
     * Same dialog as for disease, built over mInsectList and Insect.
     */
    private void ShowDialogInsect() {
        final boolean[] Select = new boolean[mInsectList.size()];
        final String[] ss = Insect.split("\\|");
        final String[] Code = new String[mInsectList.size()];
        final String[] Name = new String[mInsectList.size()];
        for (int i = 0; i < mInsectList.size(); i++) {
            Code[i] = mInsectList.get(i).getMasterId();
            Name[i] = mInsectList.get(i).getMasterName();

            if (CheckSelect(Code[i], ss) == true) {
                Select[i] = true;
            } else {
                Select[i] = false;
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
                String temp = "";
                for (int j = 0; j < Select.length; j++) {
                    if (Select[j]) {
                        Insect += Code[j] + "|";
                        temp += Name[j] + ",";
                        // Ticking ไม่มี replaces everything gathered so far and stops the loop, so
                        // items ticked after it in the list are ignored too.
                        if(Name[j].equals("ไม่มี")){
                            Insect = Code[j];
                            temp = Name[j];
                            alertBase("หากระบุว่า ไม่มี จะไม่สามารถเลือกอย่างอื่นได้");
                            break;
                        }
                    }
                }

                InsectEdt.setText(temp);
            }
        });
        builder.show();
    }

    /**
     * Single-choice dialog over the 21 percent entries. It preselects the current code, or the
     * first entry when none matches; a tap stores the id, shows the label and closes the dialog.
     */
    private void ShowDialogWastedSpacePercent(){
        final String[] Code = new String[mPercentList.size()];
        final String[] Name = new String[mPercentList.size()];
        int Location = 0;
        for (int i = 0; i < mPercentList.size(); i++) {
            Code[i] = mPercentList.get(i).getMasterId();
            Name[i] = mPercentList.get(i).getMasterName();
            if (Code[i].equals(WastedSpacePercent)) {
                Location = i;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(Name, Location, new DialogInterface.OnClickListener() {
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
     * Same single-choice pattern, over mCuttingTypeList and CuttingType.
     */
    private void ShowDialogCuttingType(){
        final String[] Code = new String[mCuttingTypeList.size()];
        final String[] Name = new String[mCuttingTypeList.size()];
        int Location = 0;
        for (int i = 0; i < mCuttingTypeList.size(); i++) {
            Code[i] = mCuttingTypeList.get(i).getMasterId();
            Name[i] = mCuttingTypeList.get(i).getMasterName();
            if (Code[i].equals(CuttingType)) {
                Location = i;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(Name, Location, new DialogInterface.OnClickListener() {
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
     * Same single-choice pattern for the wasted-space reason. Save() keeps the chosen reason only
     * when the percent is above zero.
     */
    private void showDialogWastedSpaceReasonList(){
        final String[] Code = new String[mWastedSpaceReasonList.size()];
        final String[] Name = new String[mWastedSpaceReasonList.size()];
        int Location = 0;
        for (int i = 0; i < mWastedSpaceReasonList.size(); i++) {
            Code[i] = mWastedSpaceReasonList.get(i).getMasterId();
            Name[i] = mWastedSpaceReasonList.get(i).getMasterName();
            if (Code[i].equals(wastedSpaceReason)) {
                Location = i;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(Name, Location, new DialogInterface.OnClickListener() {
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
     * Linear scan for an exact string match. For example, "5" against ["2","5"] is true, but "5"
     * against ["25"] is false.
     */
    private boolean CheckSelect(String Code, String[] sd) {
        boolean f = false;
        for (int j = 0; j < sd.length; j++) {
            if (Code.equals(sd[j])) {
                f = true;
            }
        }
        return f;
    }

    /**
     * Shows a long Snackbar on the window's root view with a red background and white text.
     */
    private void AlertSnack(String text) {
        final Snackbar Snack = Snackbar.make(getWindow().getDecorView().getRootView(), text, Snackbar.LENGTH_LONG);
        View SnackView = Snack.getView();
        SnackView.setBackgroundColor(Color.RED);
        TextView tv = SnackView.findViewById(R.id.snackbar_text);
        tv.setTextColor(getResources().getColor(R.color.colorWhite));
        Snack.show();
    }

    /**
     * Empty override: the hardware back key does nothing. The screen closes only through Save() or
     * the action bar's up arrow.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful capture is read from imageFile, passed through reSize and compressed to
        // JPEG at quality 80. The bytes are kept in DataImage for Save() and for display.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            Bitmap bm = (Bitmap) reSize(imageFile);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            byte[] byteArray = stream.toByteArray();
            DataImage = byteArray;
            Glide.with(this)
                    .load(DataImage)
                    .crossFade()
                    .into(ImageIV);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow closes the screen without saving.
        if (id == android.R.id.home) {
            InputChance7.this.finish();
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
        // Only the temp file path is saved here; it is read back in onCreate.
        if (imageFile != null) {
            outState.putString("imageFile", imageFile.getAbsolutePath());
        }
    }
}
