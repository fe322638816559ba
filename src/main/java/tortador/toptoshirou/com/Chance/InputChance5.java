/*
 * Runs a six-screen form that records or edits one period-5 entry for a plot, identified by KeyRef
 * and CaneYearId, then writes it and an event-log row through data helpers from the base class.
 * onCreate loads master lists and any saved record, binds the views, fills them from that record,
 * and wires the listeners. The field Step (0 to 5) decides which card StepInput shows. The Next
 * button checks the current screen before moving on and saves on reaching 6. Dialog callbacks and
 * text watchers write chosen ids into String fields that Save reads.
 */
package tortador.toptoshirou.com.Chance;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.FileProvider;
import android.support.v7.app.ActionBar;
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
import tortador.toptoshirou.com.Database.ModelEvent.ModelPeriod5;
import tortador.toptoshirou.com.Database.ModelLog.ModelEventLog;
import tortador.toptoshirou.com.Database.ModelMaster.ModelMasterNormal;
import tortador.toptoshirou.com.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Codes picked in dialogs (Disease, Insect, Weed, CuttingType, WastedSpacePercent,
 * wastedSpaceReason) live in String fields, while typed values are read straight from their
 * EditTexts when Save runs. Each picker EditText shows only a display name and is never read back.
 */
public class InputChance5 extends BaseActivity {
    Button BackBtn, NextBtn;
    /**
     * Step1CV to Step5CV and StepImageCV are the six screen cards; StepInput makes exactly one of
     * them visible for Step values 0 through 5.
     */
    CardView Step1CV, Step2CV, Step3CV, Step4CV, Step5CV, CameraCV, StepImageCV;
    EditText        DiseaseEdt,
                    InsectEdt,
                    EvaluationTonPerRaiEdt,
                    EvaluationTotalTonEdt,
                    GroupCuttingEdt,
                    CuttingTypeEdt,
                    WastedSpaceRaiEdt,
                    WastedSpacePercentEdt,
                    wastedSpaceReasonEdt,
                    SuggestionEdt;
    RadioGroup      WeedRG;
    /**
     * These hold master ids, not display names; all start as "", which the validators treat as not
     * yet chosen. Disease and Insect may hold several ids joined by '|'.
     */
    String          CreateBy                    = "",
                    Disease                     = "",
                    Insect                      = "",
                    Weed                        = "",
                    CuttingType                 = "",
                    WastedSpaceRai              = "",
                    WastedSpacePercent          = "",
                    wastedSpaceReason                = "";
    /**
     * mPercentList is built locally in database(); the other four are replaced there by lists from
     * the master-data helper, so the empty initial lists only matter before database() runs.
     */
    ArrayList<ModelMasterNormal> mPercentList                   = new ArrayList<>(),
                                 mDiseaseList   				 = new ArrayList<>(),
                                 mInsectList   					 = new ArrayList<>(),
                                 mCuttingTypeList                = new ArrayList<>(),
                                 mWastedSpaceReasonList               = new ArrayList<>();

    /**
     * Filled from the launching Intent. Area is parsed as a double in several places (total-ton
     * maths, display, wasted-space rai), so it must hold a number.
     */
    String              KeyRef                  = "",
                        Area                    = "",
                        CaneYearId              = "",
                        CaneYearName            = "",
                        PlantCode               = "";
    TextView            CaneYearNameTV,
                        PlantCodeTV,
                        AreaTV;
    /**
     * Re-entry guard shared by the two evaluation text watchers. It is set before one watcher
     * writes the other field, and the other watcher's nested call just clears it, so the pair
     * stops after one round.
     */
    boolean             isCalEvaluation         = false;
    /**
     * Index of the visible screen: 0 to 5 for the cards, and 6 only briefly while Next saves.
     */
    int                 Step                    = 0;
    public static final int RC_UPLOAD_CAMERA = 101;
    String              Sent;
    ImageView           ImageIV;
    File                imageFile;
    ModelPeriod5        modelPeriod5;
    /**
     * "1" when validateForm passed at save time and "0" when the user chose to save an incomplete
     * draft; Save stores it as is.
     */
    String              isSuccess;
    /**
     * True when a stored record already existed (its create date is non-null). Save then keeps the
     * original creator and create date and fills the update fields instead.
     */
    boolean             isUpdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The camera writes to imageFile, so its path is restored from the state Bundle. If the
        // activity was rebuilt while the camera was open, onActivityResult can still find the
        // photo.
        if (savedInstanceState != null && savedInstanceState.getString("imageFile") != null) {
            imageFile = new File(savedInstanceState.getString("imageFile"));
        }
        setContentView(R.layout.activity_input_chance_5);
        Intent intent                   = getIntent();
        KeyRef                          = intent.getStringExtra("KeyRef");
        CaneYearId                      = intent.getStringExtra("CaneYearId");
        CaneYearName                    = intent.getStringExtra("CaneYearName");
        PlantCode                       = intent.getStringExtra("PlantCode");
        Area                            = intent.getStringExtra("Area");
        // The image bytes start empty for each launch; setDataOld or onActivityResult fill them,
        // and validateForm requires them.
        DataImage                       = null;
        // Order matters here: database() must fill modelPeriod5 and the master lists before
        // setWidget, because setWidget calls setDataOld, which reads both, and setEvent needs the
        // views that setWidget binds.
        database();
        setWidget();
        setEvent();

        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Opens the database, takes the current user's key as CreateBy, builds the percent choices,
     * loads the four master lists and fetches the existing record for this plot and cane year. The
     * getCreateDate call on that record assumes the helper returns an object even when nothing is
     * stored yet.
     */
    private void database()
    {
        DatabaseOpen();
        CreateBy                        = functionAccessLog.getdataModel().getKeyRef();

        // Builds 21 choices from 0 to 100 in steps of 5, e.g. id "25" with name "25%". The id is a
        // plain number so Save and the validators can parse it with Double.parseDouble.
        for (int i = 0; i <= 100; i+= 5)
        {
            ModelMasterNormal modelMasterNormal = new ModelMasterNormal();
            modelMasterNormal.setMasterId("" + i);
            modelMasterNormal.setMasterName(i + "%");
            mPercentList.add(modelMasterNormal);
        }
        mDiseaseList                    = functionMasterNormal.getModelListByKey("disease");
        mInsectList                     = functionMasterNormal.getModelListByKey("insect");
        mCuttingTypeList                = functionMasterNormal.getModelListByKey("cuttingType");
        mWastedSpaceReasonList                = functionMasterNormal.getModelListByKey("wastedSpaceReason");
        modelPeriod5                    = functionPeriod5.getModelByKeyRef_CaneYearId(KeyRef, CaneYearId);
        // A record counts as existing only when it has a create date; other non-null fields do not
        // matter here.
        if (modelPeriod5.getCreateDate() != null)
        {
            isUpdate                    = true;
        }
        else
        {
            isUpdate                    = false;
        }
    }

    private void setWidget()
    {
        Step1CV                         = (CardView) findViewById(R.id.Step1CV);
        Step2CV                         = (CardView) findViewById(R.id.Step2CV);
        Step3CV                         = (CardView) findViewById(R.id.Step3CV);
        Step4CV                         = (CardView) findViewById(R.id.Step4CV);
        Step5CV                         = (CardView) findViewById(R.id.Step5CV);
        StepImageCV                     = (CardView) findViewById(R.id.StepImageCV);

        DiseaseEdt                      = (EditText) findViewById(R.id.DiseaseEdt);
        InsectEdt                       = (EditText) findViewById(R.id.InsectEdt);
        EvaluationTonPerRaiEdt          = (EditText) findViewById(R.id.EvaluationTonPerRaiEdt);
        EvaluationTotalTonEdt           = (EditText) findViewById(R.id.EvaluationTotalTonEdt);
        GroupCuttingEdt                 = (EditText) findViewById(R.id.GroupCuttingEdt);
        CuttingTypeEdt                  = (EditText) findViewById(R.id.CuttingTypeEdt);
        WastedSpaceRaiEdt               = (EditText) findViewById(R.id.WastedSpaceRaiEdt);
        WastedSpacePercentEdt           = (EditText) findViewById(R.id.WastedSpacePercentEdt);
        wastedSpaceReasonEdt                 = (EditText) findViewById(R.id.wastedSpaceReasonEdt);
        SuggestionEdt                   = (EditText) findViewById(R.id.SuggestionEdt);

        WeedRG                          = (RadioGroup) findViewById(R.id.WeedRG);
        CaneYearNameTV                  = (TextView) findViewById(R.id.CaneYearNameTV);
        PlantCodeTV                     = (TextView) findViewById(R.id.PlantCodeTV);
        AreaTV                          = (TextView) findViewById(R.id.AreaTV);
        CameraCV                        = (CardView) findViewById(R.id.CameraCV);
        ImageIV                         = (ImageView) findViewById(R.id.ImageIV);
        BackBtn                         = (Button) findViewById(R.id.BackBtn);
        NextBtn                         = (Button) findViewById(R.id.NextBtn);
        // The watchers are attached before setDataOld fills the fields, so loading the stored
        // values also runs the per-rai to total maths.
        setEvaluationInput();

        setDataOld();
    }

    /**
     * Keeps the per-rai and total fields linked through Area: typing in one rewrites the other,
     * rounded to two decimals with String.format in the default locale.
     */
    private void setEvaluationInput()
    {
        EvaluationTonPerRaiEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // When false, this is a user edit (or a setText from setDataOld) and the other
                // field must be recomputed. When true, this change came from the other watcher, so
                // the flag is only cleared.
                if (!isCalEvaluation)
                {
                    try
                    {
                        // The parse here is only a check; a non-numeric entry throws and is wiped
                        // below, which calls this watcher again with empty text.
                        if (!charSequence.toString().isEmpty())
                            Double.parseDouble(charSequence.toString());
                    }
                    catch (Exception e)
                    {
                        // Resetting the local copy makes the code below blank the total too,
                        // instead of parsing the bad text a second time.
                        charSequence = "";
                        EvaluationTonPerRaiEdt.setText("");
                    }
                    // Set before the setText below, because that call runs the total field's
                    // watcher at once; that watcher sees true, clears the flag and does not write
                    // back here.
                    isCalEvaluation                 = true;
                    if (!charSequence.toString().isEmpty())
                    {
                        // Example: 12.5 ton per rai on an Area of "4" gives 50.0, shown as
                        // "50.00".
                        double total                = Double.parseDouble(charSequence.toString()) * Double.parseDouble(Area);
                        EvaluationTotalTonEdt.setText(String.format("%.2f", total));
                    }
                    else
                    {
                        EvaluationTotalTonEdt.setText("");
                    }
                }
                else
                {
                    // Second half of the pair: the write came from the other watcher, so reset the
                    // guard for the next real edit.
                    isCalEvaluation                 = false;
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
                // Same guard logic as the per-rai watcher, in the other direction.
                if (!isCalEvaluation)
                {
                    try
                    {
                        if (!charSequence.toString().isEmpty())
                            Double.parseDouble(charSequence.toString());
                    }
                    catch (Exception e)
                    {
                        charSequence = "";
                        EvaluationTotalTonEdt.setText("");
                    }
                    isCalEvaluation                 = true;
                    if (!charSequence.toString().isEmpty())
                    {
                        // Reverse of the per-rai maths: a total of 50 on an Area of "4" gives
                        // 12.5, shown as "12.50". An Area of "0" gives a division by zero, which
                        // for doubles yields Infinity or NaN, not an exception.
                        double total                = Double.parseDouble(charSequence.toString()) / Double.parseDouble(Area);
                        EvaluationTonPerRaiEdt.setText(String.format("%.2f", total));
                    }
                    else
                    {
                        EvaluationTonPerRaiEdt.setText("");
                    }
                }
                else
                {
                    isCalEvaluation                 = false;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Copies the stored record into the fields and views. Each block runs only when its value is
     * non-null, so a new record leaves every field at its default. Multi-choice ids become names
     * joined by '|', and single-choice ids are matched against their master list to find the name
     * to show.
     */
    private void setDataOld()
    {
        if (modelPeriod5.getDisease() != null)
        {
            Disease                                 = modelPeriod5.getDisease();
            // Stored ids look like "3|7|" as written by the dialogs; split drops the trailing
            // empty piece and gives ["3","7"].
            String[] SelectId                       = Disease.split("\\|");
            String[] diseaseId                     = new String[mDiseaseList.size()];
            String[] diseaseName                   = new String[mDiseaseList.size()];
            String diseaseText                     = "";
            for (int i = 0; i < mDiseaseList.size(); i++)
            {
                diseaseId[i]                        = mDiseaseList.get(i).getMasterId();
                diseaseName[i]                      = mDiseaseList.get(i).getMasterName();
                // The display names are joined by '|' here, while the dialogs show them joined by
                // ','; only the text shown differs.
                boolean isSame                      = CheckSelect(diseaseId[i], SelectId);
                if (isSame)
                {
                    if (diseaseText.isEmpty())
                    {
                        diseaseText                 += diseaseName[i];
                    }
                    else
                    {
                        diseaseText                 += "|" + diseaseName[i];
                    }
                }
            }
            DiseaseEdt.setText(diseaseText);
        }
        if (modelPeriod5.getInsect() != null)
        {
            Insect                                  = modelPeriod5.getInsect();
            String[] SelectId                       = Insect.split("\\|");
            String[] insectId                     = new String[mInsectList.size()];
            String[] insectName                   = new String[mInsectList.size()];
            String insectText                     = "";
            for (int i = 0; i < mInsectList.size(); i++)
            {
                insectId[i]                          = mInsectList.get(i).getMasterId();
                insectName[i]                        = mInsectList.get(i).getMasterName();
                boolean isSame                      = CheckSelect(insectId[i], SelectId);
                if (isSame)
                {
                    if (insectText.isEmpty())
                    {
                        insectText                 += insectName[i];
                    }
                    else
                    {
                        insectText                 += "|" + insectName[i];
                    }
                }
            }
            InsectEdt.setText(insectText);
        }
        // An id with no match in the master list leaves the EditText empty, but CuttingType still
        // holds the stored id, so validation still sees a choice.
        if (modelPeriod5.getCuttingType() != null)
        {
            CuttingType                               = modelPeriod5.getCuttingType();
            String[] cuttingTypeId                     = new String[mCuttingTypeList.size()];
            String[] cuttingTypeName                   = new String[mCuttingTypeList.size()];
            for (int i = 0; i < mCuttingTypeList.size(); i++)
            {
                cuttingTypeId[i]                        = mCuttingTypeList.get(i).getMasterId();
                cuttingTypeName[i]                      = mCuttingTypeList.get(i).getMasterName();
                if (cuttingTypeId[i].equals(CuttingType))
                    CuttingTypeEdt.setText(cuttingTypeName[i]);
            }
        }
        // "1" checks the first radio button and "2" the second. Checking one runs the WeedRG
        // listener only if setEvent has already attached it; here it has not, so Weed keeps the
        // stored value. Any other value leaves both unchecked.
        if (modelPeriod5.getWeed() != null)
        {
            Weed                                      = modelPeriod5.getWeed();
            if (Weed.equals("1"))
            {
                RadioButton radioButton                     = (RadioButton) WeedRG.getChildAt(0);
                radioButton.setChecked(true);
            }
            else if (Weed.equals("2"))
            {
                RadioButton radioButton                     = (RadioButton) WeedRG.getChildAt(1);
                radioButton.setChecked(true);
            }
        }
        // Setting the per-rai text runs its watcher, which writes a computed total. The next block
        // then sets the stored total, whose watcher writes back a per-rai value rounded to two
        // decimals, so the stored total wins if the two disagree.
        if (modelPeriod5.getEvaluationTonPerRai() != null)
        {
            EvaluationTonPerRaiEdt.setText(modelPeriod5.getEvaluationTonPerRai());
        }
        if (modelPeriod5.getEvaluationTotalTon() != null)
        {
            EvaluationTotalTonEdt.setText(modelPeriod5.getEvaluationTotalTon());
        }
        if (modelPeriod5.getGroupCutting() != null)
        {
            GroupCuttingEdt.setText(modelPeriod5.getGroupCutting());
        }
        if (modelPeriod5.getWastedSpaceRai() != null)
        {
            WastedSpaceRaiEdt.setText(modelPeriod5.getWastedSpaceRai());
        }
        if (modelPeriod5.getWastedSpacePercent() != null)
        {
            // The stored percent id is matched against the 0 to 100 ids built in database(); e.g.
            // "25" shows as "25%".
            WastedSpacePercent                        = modelPeriod5.getWastedSpacePercent();
            String[] wastedSpacePercentId             = new String[mPercentList.size()];
            String[] wastedSpacePercentName           = new String[mPercentList.size()];
            for (int i = 0; i < mPercentList.size(); i++)
            {
                wastedSpacePercentId[i]                        = mPercentList.get(i).getMasterId();
                wastedSpacePercentName[i]                      = mPercentList.get(i).getMasterName();
                if (wastedSpacePercentId[i].equals(WastedSpacePercent))
                    WastedSpacePercentEdt.setText(wastedSpacePercentName[i]);
            }
        }
        if (modelPeriod5.getWastedSpaceReason() != null)
        {
            wastedSpaceReason                           = modelPeriod5.getWastedSpaceReason();
            String[] ReasonId                           = new String[mWastedSpaceReasonList.size()];
            String[] ReasonName                         = new String[mWastedSpaceReasonList.size()];
            for (int i = 0; i < mWastedSpaceReasonList.size(); i++)
            {
                ReasonId[i]                        = mWastedSpaceReasonList.get(i).getMasterId();
                ReasonName[i]                      = mWastedSpaceReasonList.get(i).getMasterName();
                if (ReasonId[i].equals(wastedSpaceReason))
                    wastedSpaceReasonEdt.setText(ReasonName[i]);
            }
        }
        if (modelPeriod5.getSuggestion() != null)
        {
            SuggestionEdt.setText(modelPeriod5.getSuggestion());
        }
        // A stored image becomes the current DataImage, so an update that takes no new photo keeps
        // the old one when saved.
        if (modelPeriod5.getImage() != null)
        {
            DataImage                               = modelPeriod5.getImage();
            Glide.with(this)
                    .load(DataImage)
                    .crossFade()
                    .into(ImageIV);
        }
    }

    /**
     * Shows screen 0, writes the header labels and attaches all listeners. It runs after
     * setWidget, so the views are bound and already filled.
     */
    private void setEvent()
    {
        StepInput();
        CaneYearNameTV.setText(CaneYearName);
        PlantCodeTV.setText(PlantCode);

        // Area is shown with grouping and two decimals, e.g. "1234.5" becomes "1,234.50".
        double d                                        = Double.parseDouble(Area);
        String AreaStr                                  = String.format("%,.2f", d);
        AreaTV.setText(AreaStr);
        // Weed is stored as a code taken from the radio label: "1" when the text equals the
        // literal "มี", "2" for any other button.
        WeedRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                RadioButton radioButton                                 = (RadioButton) findViewById(i);
                String weedValue                                        = radioButton.getText().toString();
                if (weedValue.equals("มี")) {
                    Weed                                                    = "1";
                } else
                    Weed                                                    = "2";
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

        CameraCV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // createTempFile comes from the base class and takes the previous file. The result
                // is kept in the field so onActivityResult and onSaveInstanceState can reach it.
                imageFile                                               = createTempFile(imageFile);
                Intent intent                                           = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera app gets a content URI for the file from the FileProvider registered
                // under the package name plus ".provider", and writes the full-size photo there.
                intent.putExtra(MediaStore.EXTRA_OUTPUT,FileProvider.
                        getUriForFile(InputChance5.this, getPackageName() + ".provider", imageFile));
                startActivityForResult(Intent.createChooser(intent, "Take a picture with"),
                        REQUEST_CAMERA);
            }
        });

        NextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the screen being left is checked; screens 3 and 4 have no checks, so Next
                // always passes them.
                if (!validateFormStep())
                    return;
                Step++;
                StepInput();
                // Pressing Next on the last screen (5) brings Step to 6. StepInput has no case for
                // 6, so the image screen stays shown while the whole form is checked and either
                // saved or offered as a draft.
                if (Step == 6)
                {
                    // Whatever isSuccess is set to here, Sent ends as "0" because of the
                    // assignment after this if/else.
                    if (validateForm())
                    {
                        isSuccess                   = "1";
                        Sent                        = "0";
                    }
                    else
                    {
                        isSuccess                   = "0";
                        Sent                        = "";
                    }
                    Sent                            = "0";
                    if (isSuccess.equals("1"))
                    {
                        Save();
                    }
                    else
                    {
                        // Returns Step to 5 so that pressing Next again, after cancelling the
                        // dialog, repeats this path rather than going to 7.
                        Step--;
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(InputChance5.this);
                        alertDialog.setTitle("แจ้งเตือน");
                        alertDialog.setMessage("คุณยังกรอกข้อมูลไม่ครบ บันทึกฉบับร่าง?");
                        // Confirming saves the incomplete form as a draft with isSuccess "0";
                        // cancelling leaves the user on the image screen with nothing written.
                        alertDialog.setPositiveButton("ตกลง", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Save();
                            }
                        });
                        alertDialog.setNegativeButton("ยกเลิก", null);
                        alertDialog.show();
                    }
                }
            }
        });

        BackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Step--;
                StepInput();
            }
        });
    }

    /**
     * Builds a new record from the fields and views and passes it to the period-5 helper's insert,
     * then shows a toast, closes the activity and writes an event-log row. The local named
     * modelPeriod4 is a ModelPeriod5 object.
     */
    private void Save()
    {
        // Milliseconds since the epoch as text; the same value is the update date here and the
        // create and update dates of the event-log row.
        String createDate                                       = Calendar.getInstance().getTimeInMillis() + "";
        ModelPeriod5 modelPeriod4                               = new ModelPeriod5();
        // For an existing record the original creator and create date are kept and the current
        // user goes into the update fields; a new record has empty update fields.
        if (isUpdate)
        {
            modelPeriod4.setCreateBy(modelPeriod5.getCreateBy());
            modelPeriod4.setCreateDate(modelPeriod5.getCreateDate());
            modelPeriod4.setUpdateBy(CreateBy);
            modelPeriod4.setUpdateDate(createDate);
        }
        else
        {
            modelPeriod4.setCreateBy(CreateBy);
            modelPeriod4.setCreateDate(createDate);
            modelPeriod4.setUpdateBy("");
            modelPeriod4.setUpdateDate("");
        }
        modelPeriod4.setKeyRef(KeyRef);
        modelPeriod4.setPlantCode(PlantCode);
        modelPeriod4.setCaneYearId(CaneYearId);
        modelPeriod4.setDisease(Disease);
        modelPeriod4.setInsect(Insect);
        modelPeriod4.setWeed(Weed);
        // The evaluation values are saved as the text shown, so they carry the two-decimal
        // rounding written by the watchers.
        modelPeriod4.setEvaluationTonPerRai(EvaluationTonPerRaiEdt.getText().toString());
        modelPeriod4.setEvaluationTotalTon(EvaluationTotalTonEdt.getText().toString());
        modelPeriod4.setGroupCutting(GroupCuttingEdt.getText().toString());
        modelPeriod4.setCuttingType(CuttingType);
        // The saved rai loss is worked out from the chosen percent and Area, not read from
        // WastedSpaceRaiEdt. Example: percent "25" on Area "8" gives 0.25 * 8 = 2.0, stored as
        // "2.00".
        String wastedSpaceRai                                     = "";
        if (!WastedSpacePercent.isEmpty())
        {
            wastedSpaceRai                                          = String.format("%.2f", (Double.parseDouble(WastedSpacePercent) / 100) * Double.parseDouble(Area));
        }
        modelPeriod4.setWastedSpaceRai(wastedSpaceRai);
        modelPeriod4.setWastedSpacePercent(WastedSpacePercent);
        // A reason is stored only when the loss percent is above zero, so picking "0%" clears any
        // reason chosen earlier.
        if (Double.parseDouble(WastedSpacePercent) > 0)
            modelPeriod4.setWastedSpaceReason(wastedSpaceReason);
        else
            modelPeriod4.setWastedSpaceReason("");
        modelPeriod4.setSuggestion(SuggestionEdt.getText().toString());
        modelPeriod4.setIsSuccess(isSuccess);
        modelPeriod4.setSentSuccess(Sent);
        // DataImage is a JPEG byte array from the camera or the stored image; for a draft it may
        // still be null.
        modelPeriod4.setImage(DataImage);
        functionPeriod5.insert(modelPeriod4);
        Toast.makeText(getApplicationContext(), "บันทึกเรียบร้อย", Toast.LENGTH_SHORT).show();
        // finish only asks for the activity to close, so setEventLog below still runs and writes
        // the log row with the same timestamp.
        finish();
        setEventLog(createDate);
    }

    /**
     * Adds one event-log row for this save with fixed topic and description text, Alert "0",
     * IsActive "1" and an empty farmer id, using the same timestamp as the record.
     */
    private void setEventLog(String createDate)
    {
        ModelEventLog modelEventLog                         = new ModelEventLog();
        modelEventLog.setCreateBy(CreateBy);
        modelEventLog.setCreateDate(createDate);
        modelEventLog.setUpdateBy(CreateBy);
        modelEventLog.setUpdateDate(createDate);
        modelEventLog.setAlert("0");
        modelEventLog.setIsActive("1");
        modelEventLog.setKeyRef(KeyRef);
        modelEventLog.setPlantCode(PlantCode);
        modelEventLog.setFarmerId("");
        modelEventLog.setArea(Area);
        modelEventLog.setCaneYearId(CaneYearId);
        modelEventLog.setCaneYearName(CaneYearName);
        modelEventLog.setTopic("บันทึกงวด 5");
        modelEventLog.setDescription("บันทึกงวด 5");
        functionEventLog.insert(modelEventLog);
    }

    /**
     * True only when every required value is set: the picked codes, the three evaluation and
     * group-cutting texts, a percent, a reason when the percent is above zero, and an image.
     * Suggestion is optional.
     */
    private boolean validateForm()
    {
        if (Disease.isEmpty())
            return false;
        if (Insect.isEmpty())
            return false;
        if (Weed.isEmpty())
            return false;
        if (EvaluationTonPerRaiEdt.getText().toString().isEmpty())
            return false;
        if (EvaluationTotalTonEdt.getText().toString().isEmpty())
            return false;
        if (GroupCuttingEdt.getText().toString().isEmpty())
            return false;
        if (CuttingType.isEmpty())
            return false;
        if (WastedSpacePercent.isEmpty())
            return false;
        // The percent check above runs first, so the parse here always gets a non-empty id from
        // the percent list.
        if (wastedSpaceReason.isEmpty() && Double.parseDouble(WastedSpacePercent) > 0)
            return false;
        if (DataImage == null)
            return false;
        return true;
    }

    /**
     * Checks only the fields on the screen numbered Step. On the first failure it shows a message
     * (alertBase from the base class, or an error on the EditText) and returns false, so Step does
     * not move.
     */
    private boolean validateFormStep()
    {
        if (Step == 0 && Disease.isEmpty())
        {
            alertBase("กรุณาเลือก โรค");
            return false;
        }
        if (Step == 0 && Insect.isEmpty())
        {
            alertBase("กรุณาเลือก แมลง");
            return false;
        }
        if (Step == 1 && Weed.isEmpty())
        {
            alertBase("กรุณาเลือก วัชพืช");
            return false;
        }
        // Typed fields get an inline error and focus; picked fields get a message instead, since
        // their EditTexts only open dialogs.
        if (Step == 2 && EvaluationTonPerRaiEdt.getText().toString().isEmpty())
        {
            EvaluationTonPerRaiEdt.setError("กรุณากรอกประเมิน");
            EvaluationTonPerRaiEdt.requestFocus();
            return false;
        }
        if (Step == 2 && EvaluationTotalTonEdt.getText().toString().isEmpty())
        {
            EvaluationTotalTonEdt.setError("กรุณากรอกประเมิน");
            EvaluationTotalTonEdt.requestFocus();
            return false;
        }
        if (Step == 2 && WastedSpacePercent.isEmpty())
        {
            alertBase("กรุณาเลือก พื้นที่เสียหาย");
            return false;
        }
        // Reached only with a non-empty percent, because the check above returns first when it is
        // empty.
        if (Step == 2 && wastedSpaceReason.isEmpty() && Double.parseDouble(WastedSpacePercent) > 0)
        {
            alertBase("กรุณาเลือก สาเหตุเสียหาย");
            return false;
        }
        // The photo is required before leaving screen 5, which is the Next press that tries to
        // save.
        if (Step == 5 && DataImage == null)
        {
            alertBase("กรุณาถ่ายภาพแปลงอ้อย");
            return false;
        }
        return true;
    }

    /**
     * Makes visible only the card for the current Step and sets the button labels. Back is hidden
     * on screen 0, so Step cannot go below zero through the button. Next shows a save label with a
     * green background on screen 5.
     */
    private void StepInput()
    {
        switch (Step)
        {
            case 0 :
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
            case 1 :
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
            case 2 :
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
            case 3 :
                Step1CV.setVisibility(View.GONE);
                Step2CV.setVisibility(View.GONE);
                Step3CV.setVisibility(View.GONE);
                Step4CV.setVisibility(View.VISIBLE);
                Step5CV.setVisibility(View.GONE);
                StepImageCV.setVisibility(View.GONE);
                BackBtn.setVisibility(View.VISIBLE);
                BackBtn.setText("ย้อนกลับ");
                NextBtn.setText("ถัดไป");
                // The Next background is set only in cases 3 to 5; cases 0 to 2 leave whatever
                // background was set last.
                NextBtn.setBackgroundResource(R.drawable.custom_btn_gray);
                break;
            case 4 :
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
            case 5 :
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
        }
        // Runs for every Step, including 6, so the keyboard closes whenever the screen changes or
        // a save starts.
        hideKeyboard(getWindow().getDecorView());
    }

    /**
     * Opens a multi-choice list of diseases with the current ids pre-checked. On confirm, Disease
     * and the shown text are rebuilt from the checks, and the entry named ไม่มี overrides every
     * other choice.
     */
    private void ShowDialogDisease()
    {
        final boolean[]                     Select                          = new boolean[mDiseaseList.size()];
        // An empty Disease splits to [""], so nothing is pre-checked unless a master id is itself
        // empty.
        String[]                            SelectId                        = Disease.split("\\|");
        final String[]                      Code                            = new String[mDiseaseList.size()];
        final String[]                      Name                            = new String[mDiseaseList.size()];
        for (int i = 0; i < mDiseaseList.size(); i++) {
            Code[i]                                                 = mDiseaseList.get(i).getMasterId();
            Name[i]                                                 = mDiseaseList.get(i).getMasterName();
            boolean isSelect                                        = CheckSelect(Code[i], SelectId);
            if (isSelect)
                Select[i]                                               = true;
            else
                Select[i]                                               = false;
        }
        AlertDialog.Builder dialog                                  = new AlertDialog.Builder(InputChance5.this);
        // The dialog changes Select in place as items are toggled, and the confirm handler reads
        // that same array. Dismissing without confirming leaves Disease unchanged.
        dialog.setMultiChoiceItems(Name, Select, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                Select[which]                                               = isChecked;
            }
        });
        dialog.setPositiveButton("เลือก", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Rebuilt from scratch, so unchecking every item and confirming clears Disease and
                // fails the screen-0 check.
                Disease                                                 = "";
                String mName                                            = "";
                String mCode                                            = "";
                String mNoneName                                        = "";
                boolean isCheck                                         = false;
                for (int i = 0; i < Select.length; i++) {
                    if (Select[i]) {
                        // Ids end with '|', e.g. "3|7|"; split removes the trailing empty part
                        // when the value is read back.
                        Disease                                             += Code[i] + "|";
                        mName                                               += Name[i] + ",";
                        if (Name[i].equals("ไม่มี"))
                        {
                            isCheck                                         = true;
                            mCode                                           = Code[i];
                            mNoneName                                       = Name[i];
                        }
                    }
                }
                // With ไม่มี checked, Disease becomes that single id with no trailing '|', the
                // other picks are dropped and a message explains this.
                if (isCheck)
                {
                    Disease                                                 = mCode;
                    alertBase("หากระบุว่า ไม่มี จะไม่สามารถเลือกอย่างอื่นได้");
                    mName                                                   = mNoneName;
                }
                // Shows names joined by ',' with a trailing comma, e.g. "A,B,"; only the ไม่มี
                // case shows a single name.
                DiseaseEdt.setText(mName);
            }
        });
        dialog.show();
    }

    private void ShowDialogInsect()
    {
        final boolean[]                     Select                          = new boolean[mInsectList.size()];
        String[]                            SelectId                        = Insect.split("\\|");
        final String[]                      Code                            = new String[mInsectList.size()];
        final String[]                      Name                            = new String[mInsectList.size()];
        for (int i = 0; i < mInsectList.size(); i++) {
            Code[i]                                                 = mInsectList.get(i).getMasterId();
            Name[i]                                                 = mInsectList.get(i).getMasterName();
            boolean isSelect                                        = CheckSelect(Code[i], SelectId);
            if (isSelect)
                Select[i]                                               = true;
            else
                Select[i]                                               = false;
        }
        AlertDialog.Builder dialog                                  = new AlertDialog.Builder(InputChance5.this);
        dialog.setMultiChoiceItems(Name, Select, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                Select[which]                                               = isChecked;
            }
        });
        dialog.setPositiveButton("เลือก", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // This mirrors the disease dialog. When the entry named ไม่มี is checked, the ids
                // and names gathered are replaced by that entry alone after the loop.
                Insect                                                  = "";
                String mName                                            = "";
                String mCode                                            = "";
                String mNoneName                                        = "";
                boolean isCheck                                         = false;
                for (int i = 0; i < Select.length; i++) {
                    if (Select[i]) {
                        Insect                                              += Code[i] + "|";
                        mName                                               += Name[i] + ",";
                        if (Name[i].equals("ไม่มี"))
                        {
                            isCheck                                         = true;
                            mCode                                           = Code[i];
                            mNoneName                                       = Name[i];
                        }
                    }
                }
                if (isCheck)
                {
                    Insect                                                  = mCode;
                    alertBase("หากระบุว่า ไม่มี จะไม่สามารถเลือกอย่างอื่นได้");
                    mName                                                   = mNoneName;
                }
                InsectEdt.setText(mName);
            }
        });
        dialog.show();
    }

    /**
     * Single-choice list of the 21 percent steps; a tap stores the id, shows the name and closes
     * the dialog.
     */
    private void ShowDialogWastedSpacePercent()
    {
        final String[]                      Code                            = new String[mPercentList.size()];
        final String[]                      Name                            = new String[mPercentList.size()];
        // Defaults to 0, so when the current value matches nothing (including "") the first item
        // is pre-checked, but WastedSpacePercent stays empty until an item is tapped.
        int                                 SelectNo                        = 0;
        for (int i = 0; i < mPercentList.size(); i++)
        {
            Code[i]                                                 = mPercentList.get(i).getMasterId();
            Name[i]                                                 = mPercentList.get(i).getMasterName();
            if (Code[i].equals(WastedSpacePercent))
                SelectNo                                                = i;
        }
        AlertDialog.Builder dialog                                  = new AlertDialog.Builder(InputChance5.this);
        dialog.setSingleChoiceItems(Name, SelectNo, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Ids are "0" to "100", so Save and the step check can parse them as numbers.
                WastedSpacePercent                                      = Code[which];
                WastedSpacePercentEdt.setText(Name[which]);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Same single-choice pattern as the percent dialog, over the cutting-type master list.
     */
    private void ShowDialogCuttingType()
    {
        final String[]                      Code                            = new String[mCuttingTypeList.size()];
        final String[]                      Name                            = new String[mCuttingTypeList.size()];
        // With no current match the first row appears checked, yet CuttingType stays "" until a
        // tap, so validation can still fail.
        int                                 SelectNo                        = 0;
        for (int i = 0; i < mCuttingTypeList.size(); i++)
        {
            Code[i]                                                 = mCuttingTypeList.get(i).getMasterId();
            Name[i]                                                 = mCuttingTypeList.get(i).getMasterName();
            if (Code[i].equals(CuttingType))
                SelectNo                                                = i;
        }
        AlertDialog.Builder dialog                                  = new AlertDialog.Builder(InputChance5.this);
        dialog.setSingleChoiceItems(Name, SelectNo, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CuttingType                                      = Code[which];
                CuttingTypeEdt.setText(Name[which]);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Same single-choice pattern for the loss reason; the reason is needed only when the chosen
     * percent is above zero.
     */
    private void showDialogWastedSpaceReasonList()
    {
        final String[]                      Code                            = new String[mWastedSpaceReasonList.size()];
        final String[]                      Name                            = new String[mWastedSpaceReasonList.size()];
        int                                 SelectNo                        = 0;
        for (int i = 0; i < mWastedSpaceReasonList.size(); i++)
        {
            Code[i]                                                 = mWastedSpaceReasonList.get(i).getMasterId();
            Name[i]                                                 = mWastedSpaceReasonList.get(i).getMasterName();
            if (Code[i].equals(wastedSpaceReason))
                SelectNo                                                = i;
        }
        AlertDialog.Builder dialog                                  = new AlertDialog.Builder(InputChance5.this);
        dialog.setSingleChoiceItems(Name, SelectNo, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                wastedSpaceReason                                      = Code[which];
                wastedSpaceReasonEdt.setText(Name[which]);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Linear scan that returns true when ID equals any element of SelectId. It has no early exit,
     * so duplicates do not change the result.
     */
    private boolean CheckSelect(String ID, String[] SelectId)
    {
        boolean                             IsSame                  = false;
        for (int i = 0; i < SelectId.length; i++) {
            if (ID.equals(SelectId[i])) {
                IsSame                                  = true;
            }
        }
        return IsSame;
    }

    /**
     * Shows a long Snackbar on a red background, with its message text recoloured to the app's
     * white colour from resources.
     */
    private void AlertSnack(String txt)
    {
        Snackbar snackbar                                           = Snackbar.make(getWindow().getDecorView().getRootView(), txt, Snackbar.LENGTH_LONG);
        View sbView                                                 = snackbar.getView();
        sbView.setBackgroundColor(Color.RED);
        TextView textView                                           = (TextView) sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(getResources().getColor(R.color.colorWhite));
        snackbar.show();
    }

    /**
     * Handles the camera result. The photo on disk is resized by the base class's reSize,
     * compressed to JPEG at quality 80 and kept as DataImage for preview and save.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling the camera or any other request leaves DataImage as it was, so a previous
        // photo survives.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            Bitmap bitmap                   = reSize(imageFile);
            ByteArrayOutputStream stream    = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            DataImage                       = (stream.toByteArray());
            Glide.with(this)
                    .load(DataImage)
                    .crossFade()
                    .into(ImageIV);
        }
    }

    /**
     * The action-bar Up arrow closes the screen without saving.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Empty on purpose: the system back key does nothing here, so the form can be left only
     * through Up, the Back button between screens, or saving.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Saves only the photo file path; the typed and picked values are not stored in the Bundle
     * here.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (imageFile != null) {
            outState.putString("imageFile", imageFile.getAbsolutePath());
        }
    }
}
