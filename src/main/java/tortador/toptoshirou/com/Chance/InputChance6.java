/*
 * Collects one record per KeyRef and cane year through a six-page card wizard: disease and insect
 * multi-selects, weed presence, yield estimates, wasted-space percent and reason, cutting details,
 * a suggestion and a field photo. onCreate reads the identifying extras. database() loads the
 * master lists and any saved record, setWidget() binds views and prefills them from that record,
 * and setEvent() wires the listeners. Picked codes live in String fields, while typed values stay
 * in the EditTexts until Save() reads both into a fresh model. Next walks Step from 0 to 5; on
 * page 5 it validates everything and saves a complete record or, after confirmation, a draft, then
 * appends an event log entry.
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
import tortador.toptoshirou.com.Database.ModelEvent.ModelPeriod6;
import tortador.toptoshirou.com.Database.ModelLog.ModelEventLog;
import tortador.toptoshirou.com.Database.ModelMaster.ModelMasterNormal;
import tortador.toptoshirou.com.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

public class InputChance6 extends BaseActivity {

    /**
     * Step1CV to Step5CV and StepImageCV are the six wizard pages; StepInput() makes only the one
     * matching Step visible.
     */
    CardView Step1CV, Step2CV, Step3CV, Step4CV,Step5CV ,StepImageCV;
    EditText DiseaseEdt, InsectEdt , EvaluationTonPerRaiEdt,EvaluationTotalTonEdt,
            GroupCuttingEdt,CuttingTypeEdt,WastedSpaceRaiEdt,WastedSpacePercentEdt,wastedSpaceReasonEdt,SuggestionEdt;
    RadioGroup WeedRG;
    TextView CaneYearNameTV, PlantCodeTV, AreaTV;
    Button BackBtn, NextBtn;

    /**
     * KeyRef of the current user from functionAccessLog. It is written as creator on new records,
     * and as updater on edits and log entries.
     */
    String CreateBy = "";
    /**
     * isSuccess is "1" for a record that passed validateForm() and "0" for a draft; Sent is set to
     * "0" before each save.
     */
    String isSuccess;
    String Sent;
    /**
     * These hold picked codes, not display names, and "" means nothing has been chosen yet.
     * Disease and Insect hold "|"-joined codes, Weed is "1" or "2", and the rest hold a single
     * master id.
     */
    String Disease = "";
    String Insect = "";
    String Weed = "";
    String CuttingType = "";
    String WastedSpaceRai = "";
    String WastedSpacePercent = "";
    String wastedSpaceReason = "";
    /**
     * Wasted-space percent choices built in database(); the other four lists come from the master
     * table.
     */
    ArrayList<ModelMasterNormal> mPercentList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mDiseaseList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mInsectList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mCuttingTypeList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mWastedSpaceReasonList = new ArrayList<>();
    /**
     * Identify the plot and season. Area is parsed as a number when shown, in the yield watchers
     * and in Save(), so it must be numeric text.
     */
    String KeyRef = "";
    String Area = "";
    String CaneYearId = "";
    String CaneYearName = "";
    String PlantCode = "";
    /**
     * Re-entrancy guard shared by both yield watchers. Writing the computed value into the partner
     * field must not trigger a computation back into the first field.
     */
    boolean isCalEvaluation = false;

    /**
     * True when the saved record for this KeyRef and year already has a create date; Save() then
     * keeps the original creator and date.
     */
    boolean isUpdate;
    /**
     * Record loaded in database(). It prefills the form and, on update, supplies the creator
     * fields; Save() builds a new model rather than changing this one.
     */
    ModelPeriod6 modelPeriod6;

    /**
     * Index of the visible wizard page, 0 to 5; it briefly becomes 6 when Next is pressed on the
     * last page.
     */
    int Step = 0;

    public static final int RC_UPLOAD_CAMERA = 101;
    ImageView ImageIV;
    CardView CameraCV;
    /**
     * Camera output file. It is kept across recreation through onSaveInstanceState so
     * onActivityResult can still read the photo.
     */
    File imageFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera file path first, so a photo returned after the activity was
        // recreated can still be found.
        if (savedInstanceState != null && savedInstanceState.getString("imageFile") != null) {
            imageFile = new File(savedInstanceState.getString("imageFile"));
        }
        setContentView(R.layout.activity_input_chance_6);
        Intent intent = getIntent();
        // All five extras are read without defaults.
        KeyRef = intent.getStringExtra("KeyRef");
        CaneYearId = intent.getStringExtra("CaneYearId");
        CaneYearName = intent.getStringExtra("CaneYearName");
        PlantCode = intent.getStringExtra("PlantCode");
        Area = intent.getStringExtra("Area");

        // Clears any image bytes, so only the saved record (through setDataOld) or a new photo can
        // supply one.
        DataImage = null;

        // Order matters: setWidget() prefills from what database() loads, and setEvent() needs the
        // views that setWidget() binds.
        database();
        setWidget();
        setEvent();

        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Opens the database through the base class and records the current user. It also builds the
     * percent list and loads the master lists and the existing record for this KeyRef and cane
     * year.
     */
    private void database() {
        DatabaseOpen();
        CreateBy = functionAccessLog.getdataModel().getKeyRef();

        // Ids "0", "5", ... "100" with names such as "15%", giving 21 entries.
        for (int i = 0; i <= 100; i = i+5) {
            ModelMasterNormal modelMasterNormal = new ModelMasterNormal();
            modelMasterNormal.setMasterId(""+i);
            modelMasterNormal.setMasterName(""+i+ "%");
            mPercentList.add(modelMasterNormal);
        }
        // Master lists keyed by category. Their ids are what the String fields store, and their
        // names are what the fields show.
        mDiseaseList = functionMasterNormal.getModelListByKey("disease");
        mInsectList = functionMasterNormal.getModelListByKey("insect");
        mCuttingTypeList = functionMasterNormal.getModelListByKey("cuttingType");
        mWastedSpaceReasonList = functionMasterNormal.getModelListByKey("wastedSpaceReason");

        modelPeriod6 = functionPeriod6.getModelByKeyRef_CaneYearId(KeyRef, CaneYearId);
        // A record with no create date is treated as new, so Save() fills the creator fields from
        // CreateBy.
        if (modelPeriod6.getCreateDate() != null) isUpdate = true;
        else isUpdate = false;
    }

    /**
     * Binds views and attaches the yield watchers before prefilling, so restored yield values pass
     * through the watchers.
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
        EvaluationTonPerRaiEdt = (EditText) findViewById(R.id.EvaluationTonPerRaiEdt);
        EvaluationTotalTonEdt = (EditText) findViewById(R.id.EvaluationTotalTonEdt);
        GroupCuttingEdt = (EditText) findViewById(R.id.GroupCuttingEdt);
        CuttingTypeEdt = (EditText) findViewById(R.id.CuttingTypeEdt);
        WastedSpaceRaiEdt = (EditText) findViewById(R.id.WastedSpaceRaiEdt);
        WastedSpacePercentEdt = (EditText) findViewById(R.id.WastedSpacePercentEdt);
        wastedSpaceReasonEdt = (EditText) findViewById(R.id.wastedSpaceReasonEdt);
        SuggestionEdt = (EditText) findViewById(R.id.SuggestionEdt);

        WeedRG = (RadioGroup) findViewById(R.id.WeedRG);

        CaneYearNameTV = (TextView) findViewById(R.id.CaneYearNameTV);
        PlantCodeTV = (TextView) findViewById(R.id.PlantCodeTV);
        AreaTV = (TextView) findViewById(R.id.AreaTV);
        CameraCV = (CardView) findViewById(R.id.CameraCV);
        ImageIV = (ImageView) findViewById(R.id.ImageIV);

        BackBtn = (Button) findViewById(R.id.BackBtn);
        NextBtn = (Button) findViewById(R.id.NextBtn);

        setEvaluationInput();

        setDataOld();
    }

    /**
     * Keeps the per-rai and total estimates in step through Area, both shown with two decimals.
     * Per-rai × Area gives the total, and total ÷ Area gives per-rai. With Area "2.5", typing 4 in
     * per-rai writes 10.00 into total, and typing 10 in total writes 4.00 into per-rai.
     */
    private void setEvaluationInput() {
        EvaluationTonPerRaiEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // A user edit arrives with the flag false. The flag is set before the partner
                // field is written; the partner's watcher then sees true, only resets the flag and
                // returns, which ends the chain.
                if (!isCalEvaluation) {
                    // A value that does not parse as a double clears this field. That setText
                    // re-enters this watcher with empty text, and the total is cleared as well.
                    try {
                        if (!charSequence.toString().isEmpty())
                             Double.parseDouble(charSequence.toString());
                    } catch (Exception e) {
                        charSequence = "";
                        EvaluationTonPerRaiEdt.setText("");
                    }

                    isCalEvaluation = true;
                    if (!charSequence.toString().isEmpty()) {
                        Double evaluation = Double.parseDouble(charSequence.toString())*Double.parseDouble(Area);
                        EvaluationTotalTonEdt.setText(String.format("%.2f", evaluation));
                    }
                    else {
                        EvaluationTotalTonEdt.setText("");
                    }

                } else {
                    isCalEvaluation = false;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Mirror of the per-rai watcher, dividing the typed total by Area.
        EvaluationTotalTonEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!isCalEvaluation) {
                    try {
                        if (!charSequence.toString().isEmpty())
                            Double.parseDouble(charSequence.toString());
                    } catch (Exception e) {
                        charSequence = "";
                        EvaluationTotalTonEdt.setText("");
                    }
                    isCalEvaluation = true;
                    if (!charSequence.toString().isEmpty()) {
                        Double evaluation = Double.parseDouble(charSequence.toString())/Double.parseDouble(Area);
                        EvaluationTonPerRaiEdt.setText(String.format("%.2f", evaluation));
                    }
                    else {
                        EvaluationTonPerRaiEdt.setText("");
                    }
                } else {
                    isCalEvaluation = false;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Shows the saved record. Multi-select codes are turned back into names, single codes into
     * their master name, and typed values are copied as stored. Each picked code is also copied
     * into its String field, so an unchanged choice survives Save().
     */
    private void setDataOld() {
        if (modelPeriod6.getDisease() != null) {
            Disease = modelPeriod6.getDisease();
            // Stored like "3|7|"; split drops the trailing empty part. Matching names are rejoined
            // with "|" in master-list order, for example "A|B".
            String[] arrSelect_Disease = Disease.split("\\|");

            String[] Code_Disease = new String[mDiseaseList.size()];
            String[] Name_Disease = new String[mDiseaseList.size()];
            String DiseaseName = "";
            for (int i_M = 0; i_M < mDiseaseList.size(); i_M++) {
                Code_Disease[i_M] = mDiseaseList.get(i_M).getMasterId();
                Name_Disease[i_M] = mDiseaseList.get(i_M).getMasterName();

                if (CheckSelect(Code_Disease[i_M], arrSelect_Disease)) {
                    if (DiseaseName.isEmpty())
                        DiseaseName += Name_Disease[i_M];
                    else
                        DiseaseName += "|" + Name_Disease[i_M];
                }
            }
            DiseaseEdt.setText(DiseaseName);
        }
        if (modelPeriod6.getInsect() != null) {
            Insect = modelPeriod6.getInsect();
            String[] arrSelect_Insect = Insect.split("\\|");

            String[] Code_Insect = new String[mInsectList.size()];
            String[] Name_Insect = new String[mInsectList.size()];
            String InsectName = "";
            for (int i_M = 0; i_M < mInsectList.size(); i_M++) {
                Code_Insect[i_M] = mInsectList.get(i_M).getMasterId();
                Name_Insect[i_M] = mInsectList.get(i_M).getMasterName();

                if (CheckSelect(Code_Insect[i_M], arrSelect_Insect)) {
                    if (InsectName.isEmpty())
                        InsectName += Name_Insect[i_M];
                    else
                        InsectName += "|" + Name_Insect[i_M];
                }
            }
            InsectEdt.setText(InsectName);
        }
        if (modelPeriod6.getCuttingType() != null) {
            CuttingType = modelPeriod6.getCuttingType();
            String[] Code_CuttingType = new String[mCuttingTypeList.size()];
            String[] Name_CuttingType = new String[mCuttingTypeList.size()];
            for (int i = 0; i < mCuttingTypeList.size(); i++) {
                Code_CuttingType[i] = mCuttingTypeList.get(i).getMasterId();
                Name_CuttingType[i] = mCuttingTypeList.get(i).getMasterName();
                // Only the name whose id equals the stored code is shown. An unknown code leaves
                // the field blank while CuttingType still keeps it.
                if (Code_CuttingType[i].equals(CuttingType)) {
                    CuttingTypeEdt.setText(Name_CuttingType[i]);
                }
            }
        }
        if (modelPeriod6.getWeed() != null) {
            Weed = modelPeriod6.getWeed();
            // "1" checks the first radio button and "2" the second. This runs before setEvent()
            // attaches the group listener, so Weed comes from the record here and not from the
            // button text.
            if (Weed.equals("1")) ((RadioButton) WeedRG.getChildAt(0)).setChecked(true);
            else if (Weed.equals("2")) ((RadioButton) WeedRG.getChildAt(1)).setChecked(true);
        }
        if (modelPeriod6.getEvaluationTonPerRai() != null) {
            EvaluationTonPerRaiEdt.setText(modelPeriod6.getEvaluationTonPerRai());
        }
       // Set after the per-rai value, so the total's watcher recomputes per-rai from it. A stored
       // total "10" with Area "2.5" leaves per-rai as "4.00".
       if (modelPeriod6.getEvaluationTotalTon() != null) {
            EvaluationTotalTonEdt.setText(modelPeriod6.getEvaluationTotalTon());
        }
        if (modelPeriod6.getGroupCutting() != null) {
            GroupCuttingEdt.setText(modelPeriod6.getGroupCutting());
        }
       // Shown as stored, but Save() does not read this field; it recomputes the rai from the
       // percent.
       if (modelPeriod6.getWastedSpaceRai() != null) {
            WastedSpaceRaiEdt.setText(modelPeriod6.getWastedSpaceRai());
        }
       // Matching against ids "0" to "100" turns a stored "15" into "15%".
       if (modelPeriod6.getWastedSpacePercent() != null) {
            WastedSpacePercent = modelPeriod6.getWastedSpacePercent();
            String[] Code_WastedSpacePercent = new String[mPercentList.size()];
            String[] Name_WastedSpacePercent = new String[mPercentList.size()];
            for (int i = 0; i < mPercentList.size(); i++) {
                Code_WastedSpacePercent[i] = mPercentList.get(i).getMasterId();
                Name_WastedSpacePercent[i] = mPercentList.get(i).getMasterName();
                if (Code_WastedSpacePercent[i].equals(WastedSpacePercent)) {
                    WastedSpacePercentEdt.setText(Name_WastedSpacePercent[i]);
                }
            }
        }
        if (modelPeriod6.getWastedSpaceReason()!= null) {
            wastedSpaceReason = modelPeriod6.getWastedSpaceReason();
            String[] Code_WastedSpaceReason = new String[mWastedSpaceReasonList.size()];
            String[] Name_WastedSpaceReason = new String[mWastedSpaceReasonList.size()];
            for (int i = 0; i < mWastedSpaceReasonList.size(); i++) {
                Code_WastedSpaceReason[i] = mWastedSpaceReasonList.get(i).getMasterId();
                Name_WastedSpaceReason[i] = mWastedSpaceReasonList.get(i).getMasterName();
                if (Code_WastedSpaceReason[i].equals(wastedSpaceReason)) {
                    wastedSpaceReasonEdt.setText(Name_WastedSpaceReason[i]);
                }
            }
        }

        if (modelPeriod6.getSuggestion() != null) {
            SuggestionEdt.setText(modelPeriod6.getSuggestion());
        }

        // Stored bytes become DataImage, so an old photo satisfies validation without a new
        // capture.
        if (modelPeriod6.getImage() != null) {
            DataImage = modelPeriod6.getImage();
            Glide.with(this).load(DataImage).crossFade().into(ImageIV);
        }
    }

    /**
     * Fills the header and shows page 0. It then attaches listeners: pickers open when their
     * fields are tapped, the camera card starts a capture, and Next and Back move through the
     * pages.
     */
    private void setEvent() {
        StepInput();
        CaneYearNameTV.setText(CaneYearName);
        PlantCodeTV.setText(PlantCode);
        // Area is shown with grouping and two decimals, so "1234.5" appears as "1,234.50".
        AreaTV.setText(String.format("%,.2f", Double.parseDouble(Area)));


        WeedRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioSexButton = (RadioButton) findViewById(checkedId);
                // The checked button whose text is "มี" sets Weed to "1"; any other checked button
                // sets "2".
                if (radioSexButton.getText().toString().equals("มี")) Weed = "1";
                else Weed = "2";

            }
        });

        DiseaseEdt.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowDialogDisease();
            }
        });
        InsectEdt.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowDialogInsect();
            }
        });
        CuttingTypeEdt.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowDialogCuttingType();
            }
        });
        WastedSpacePercentEdt.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowDialogWastedSpacePercent();
            }
        });
        wastedSpaceReasonEdt.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               showDialogWastedSpaceReasonList();
            }
        });
        CameraCV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // createTempFile supplies the file the camera writes to. It is shared through the
                // FileProvider authority packageName + ".provider" and read back in
                // onActivityResult.
                imageFile = createTempFile(imageFile);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        FileProvider.getUriForFile(InputChance6.this, getPackageName() + ".provider", imageFile));

                // The result comes back under REQUEST_CAMERA.
                startActivityForResult(Intent.createChooser(intent, "Take a picture with"), REQUEST_CAMERA);

            }
        });

        NextBtn.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                         // Only the current page is checked before advancing.
                         if (!validateFormStep()) return;

                // Moving on from page 5 makes Step 6, which matches no case in StepInput(). Page 5
                // therefore stays on screen while the whole form is validated.
                Step = Step + 1;
                StepInput();
                 if (Step == 6) {
                     if (validateForm()) {
                         isSuccess = "1";
                         Sent = "0";
                     }
                     else {
                         isSuccess = "0";
                         Sent = "";
                     }

                     // Sent is "0" whichever branch ran above.
                     Sent = "0";
                     if (isSuccess.equals("1")) {
                         Save();
                     } else {
                         // Returns Step to 5 so the wizard stays usable if the draft dialog is
                         // cancelled. Choosing the positive button saves the record with isSuccess
                         // "0".
                         Step = Step - 1;
                         AlertDialog.Builder Dialog = new AlertDialog.Builder(InputChance6.this);
                         Dialog.setTitle("แจ้งเตือน");
                         Dialog.setMessage("คุณยังกรอกข้อมูลไม่ครบ บันทึกฉบับร่าง?");
                         Dialog.setPositiveButton("ตกลง", new DialogInterface.OnClickListener() {
                             public void onClick(DialogInterface dialog, int id) {
                                 Save();
                             }
                         });
                         Dialog.setNegativeButton("ยกเลิก", null);
                         Dialog.show();
                     }
                }
            }
        });

        BackBtn.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back is hidden on page 0 by StepInput(), so this only runs from page 1 or later.
                Step = Step - 1;
                StepInput();
            }
        });

    }

    /**
     * Builds a new ModelPeriod6 from the picked codes and the current field text and stores it
     * with functionPeriod6.insert. It then shows a toast, closes the screen and writes an event
     * log with the same timestamp.
     */
    private void Save() {
        // Milliseconds since the epoch as text. It is used as the create or update date and as the
        // log entry's date.
        String TimeStamp = "" + Calendar.getInstance().getTimeInMillis();
        ModelPeriod6 modelPeriod6 = new ModelPeriod6();
        // On update, the original creator and create date are kept and this user becomes the
        // updater. On a new record, the update fields are blank.
        if (isUpdate) {
            modelPeriod6.setCreateBy(this.modelPeriod6.getCreateBy());
            modelPeriod6.setCreateDate(this.modelPeriod6.getCreateDate());
            modelPeriod6.setUpdateBy(CreateBy);
            modelPeriod6.setUpdateDate(TimeStamp);
        } else {
            modelPeriod6.setCreateBy(CreateBy);
            modelPeriod6.setCreateDate(TimeStamp);
            modelPeriod6.setUpdateBy("");
            modelPeriod6.setUpdateDate("");
        }
        modelPeriod6.setKeyRef(KeyRef);
        modelPeriod6.setPlantCode(PlantCode);
        modelPeriod6.setCaneYearId(CaneYearId);
        // Disease and Insect are stored as the "|"-joined codes built by the pickers.
        modelPeriod6.setDisease(Disease);
        modelPeriod6.setInsect(Insect);
        modelPeriod6.setWeed(Weed);
        modelPeriod6.setEvaluationTonPerRai(EvaluationTonPerRaiEdt.getText().toString());
        modelPeriod6.setEvaluationTotalTon(EvaluationTotalTonEdt.getText().toString());
        modelPeriod6.setGroupCutting(GroupCuttingEdt.getText().toString());
        modelPeriod6.setCuttingType(CuttingType);
        // Wasted rai is derived from the percent of Area, not from the typed field. 15 percent
        // with Area "8" gives 0.15 × 8 = "1.20"; with no percent the value is "".
        modelPeriod6.setWastedSpaceRai(WastedSpacePercent.isEmpty() ? "" : String.format("%.2f", (Double.parseDouble(WastedSpacePercent) / 100.00) * (Double.parseDouble(Area))));
        modelPeriod6.setWastedSpacePercent(WastedSpacePercent);
        // A reason is stored only when some area was wasted; at 0 percent any earlier choice is
        // dropped.
        if (Double.parseDouble(WastedSpacePercent) > 0) {
            modelPeriod6.setWastedSpaceReason(wastedSpaceReason);
        } else modelPeriod6.setWastedSpaceReason("");
        modelPeriod6.setSuggestion(SuggestionEdt.getText().toString());
        modelPeriod6.setIsSuccess(isSuccess);
        modelPeriod6.setSentSuccess(Sent);
        // DataImage is either the saved image or the last JPEG from the camera.
        modelPeriod6.setImage(DataImage);

        functionPeriod6.insert(modelPeriod6);
        Toast.makeText(getApplicationContext(), "บันทึกเรียบร้อย", Toast.LENGTH_SHORT).show();
        // finish() only schedules the close, so setEventLog still runs after it.
        finish();
        setEventLog(TimeStamp);
    }

    /**
     * Appends one active, non-alert log entry for this plot and cane year. The user is both
     * creator and updater, and the same fixed text naming period 6 serves as topic and
     * description.
     */
    private void setEventLog(String DateTimeStamp) {
        ModelEventLog modelEventLog = new ModelEventLog();
        modelEventLog.setCreateBy(CreateBy);
        modelEventLog.setCreateDate(DateTimeStamp);
        modelEventLog.setUpdateBy(CreateBy);
        modelEventLog.setUpdateDate(DateTimeStamp);
        modelEventLog.setAlert("0");
        modelEventLog.setIsActive("1");

        modelEventLog.setKeyRef(KeyRef);
        modelEventLog.setPlantCode(PlantCode);
        modelEventLog.setFarmerId("");
        modelEventLog.setArea(Area);
        modelEventLog.setCaneYearId(CaneYearId);
        modelEventLog.setCaneYearName(CaneYearName);
        modelEventLog.setTopic("บันทึกงวด " + "6");
        modelEventLog.setDescription("บันทึกงวด " + "6");

        functionEventLog.insert(modelEventLog);
    }

    /**
     * Final check before saving. Every picked code and typed value must be present, a reason is
     * needed only when the percent is above 0, and a photo must exist. A false result leads to the
     * draft prompt, not a blocked save.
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
        if (wastedSpaceReason.isEmpty() && Double.parseDouble(WastedSpacePercent) > 0) {
            return false;
        }
        if (DataImage == null) {
            return false;
        }
        return true;
    }

    /**
     * Per-page check run before Next: page 0 needs disease and insect, page 1 weed, page 2 both
     * estimates, a percent and, above 0 percent, a reason, and page 5 a photo. Pages 3 and 4 have
     * no check here, so gaps there surface only in validateForm(). Missing choices raise
     * alertBase; empty estimate fields get an inline error and focus.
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
        if (Step == 2 && WastedSpacePercent.isEmpty()) {
            alertBase("กรุณาเลือก พื้นที่เสียหาย");
            return false;
        }
        if (Step == 2 && wastedSpaceReason.isEmpty() && Double.parseDouble(WastedSpacePercent) > 0) {
            alertBase("กรุณาเลือก สาเหตุเสียหาย");
            return false;
        }
        if (Step == 5 && DataImage == null) {
            alertBase("กรุณาถ่ายภาพแปลงอ้อย");
            return false;
        }
        return true;
    }

    /**
     * Shows the card for Step and hides the rest. It hides Back on page 0, relabels Next on page 5
     * and sets the Next background on pages 3 to 5. A Step outside 0 to 5 changes no views. The
     * keyboard is hidden after every switch.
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
        }
        hideKeyboard(getWindow().getDecorView());
    }

    /**
     * Multi-select for diseases; the current Disease codes pre-tick items. The positive button
     * rebuilds Disease as "|"-joined codes and fills the field with comma-joined names.
     */
    private void ShowDialogDisease() {
        final boolean[] Select;
        final String[] Code;
        final String[] Name;

        Select = new boolean[mDiseaseList.size()];
        String[] arrSelect = Disease.split("\\|");
        Code = new String[mDiseaseList.size()];
        Name = new String[mDiseaseList.size()];
        for (int i = 0; i < mDiseaseList.size(); i++) {
            Code[i] = mDiseaseList.get(i).getMasterId();
            Name[i] = mDiseaseList.get(i).getMasterName();

            // Pre-ticks items whose code appears in the stored selection.
            if (CheckSelect(Code[i], arrSelect)) Select[i] = true;
            else Select[i] = false;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(InputChance6.this);
        builder.setMultiChoiceItems(Name, Select, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                // Ticks only update this array. Disease changes only when the positive button is
                // pressed, so dismissing the dialog keeps the old choice.
                Select[which] = isChecked;
            }
        });

        builder.setPositiveButton("เลือก", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                Disease = "";
                String NameList = "";
                String NoDiseaseCode = "";
                String NoDiseaseName = "";
                boolean isNoDisease = false;
                for (int i2 = 0; i2 < Select.length; i2++) {
                    if (Select[i2]) {
                        // Codes collect with a trailing "|", for example "3|7|". This matches how
                        // setDataOld() and CheckSelect() split them.
                        Disease = Disease + Code[i2] + "|";
                        NameList = NameList + Name[i2] + ",";

                        // The item named "ไม่มี" is the "none" option. Remembering it lets the
                        // whole selection be replaced after the loop.
                        if (Name[i2].equals("ไม่มี")) {
                            NoDiseaseCode = Code[i2];
                            NoDiseaseName = Name[i2];
                            isNoDisease = true;
                        }
                    }
                }
                // "none" excludes every other choice
                if (isNoDisease) {
                    Disease = NoDiseaseCode;
                    alertBase("หากระบุว่า ไม่มี จะไม่สามารถเลือกอย่างอื่นได้");
                    NameList = NoDiseaseName;
                }
                DiseaseEdt.setText(NameList);
            }
        });
        builder.show();
    }

    /**
     * Same as the disease picker, except that reaching the "ไม่มี" item stops the loop. Only that
     * item's code and name are kept, whatever was ticked before it.
     */
    private void ShowDialogInsect() {
        final boolean[] Select;
        final String[] Code;
        final String[] Name;

        Select = new boolean[mInsectList.size()];
        String[] arrSelect = Insect.split("\\|");
        Code = new String[mInsectList.size()];
        Name = new String[mInsectList.size()];
        for (int i = 0; i < mInsectList.size(); i++) {
            Code[i] = mInsectList.get(i).getMasterId();
            Name[i] = mInsectList.get(i).getMasterName();

            if (CheckSelect(Code[i], arrSelect)) Select[i] = true;
            else Select[i] = false;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(InputChance6.this);
        builder.setMultiChoiceItems(Name, Select, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                Select[which] = isChecked;
            }
        });

        builder.setPositiveButton("เลือก", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                Insect = "";
                String NameList = "";
                for (int i2 = 0; i2 < Select.length; i2++) {
                    if (Select[i2]) {
                        Insect = Insect + Code[i2] + "|";
                        NameList = NameList + Name[i2] + ",";

                        if (Name[i2].equals("ไม่มี")) {
                            Insect = Code[i2];
                            NameList = Name[i2];
                            alertBase("หากระบุว่า ไม่มี จะไม่สามารถเลือกอย่างอื่นได้");
                            break;
                        }
                    }
                }
                InsectEdt.setText(NameList);
            }
        });
        builder.show();
    }

    /**
     * Single-choice picker for the wasted-space percent. The current code's position is
     * pre-checked, or the first item when nothing matches. Tapping an item stores its code, shows
     * its name and closes the dialog.
     */
    private void ShowDialogWastedSpacePercent() {
        String[]  Code;
        String[] Name;
        int selectedPosition = 0;
        Code = new String[mPercentList.size()];
        Name = new String[mPercentList.size()];
        for (int i = 0; i < mPercentList.size(); i++) {
            Code[i] = mPercentList.get(i).getMasterId();
            Name[i] = mPercentList.get(i).getMasterName();

            if (Code[i].equals(WastedSpacePercent)) selectedPosition = i;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(InputChance6.this);
        final String[] finalCode = Code;
        final String[] finalName = Name;
        builder.setSingleChoiceItems(Name, selectedPosition, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                WastedSpacePercent = finalCode[which];
                WastedSpacePercentEdt.setText(finalName[which]);
                dialog.dismiss(); // Close the dialog
            }
        });
        builder.show();
    }

    /**
     * Same single-choice pattern for the cutting type, writing CuttingType and its field.
     */
    private void ShowDialogCuttingType() {
        String[]  Code;
        String[] Name;
        int selectedPosition = 0;
        Code = new String[mCuttingTypeList.size()];
        Name = new String[mCuttingTypeList.size()];
        for (int i = 0; i < mCuttingTypeList.size(); i++) {
            Code[i] = mCuttingTypeList.get(i).getMasterId();
            Name[i] = mCuttingTypeList.get(i).getMasterName();

            if (Code[i].equals(CuttingType)) selectedPosition = i;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(InputChance6.this);
        final String[] finalCode = Code;
        final String[] finalName = Name;
        builder.setSingleChoiceItems(Name, selectedPosition, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CuttingType = finalCode[which];
                CuttingTypeEdt.setText(finalName[which]);
                dialog.dismiss(); // Close the dialog
            }
        });
        builder.show();
    }

    /**
     * Same single-choice pattern for the wasted-space reason, writing wastedSpaceReason and its
     * field.
     */
    private void showDialogWastedSpaceReasonList() {
        String[]  Code;
        String[] Name;
        int selectedPosition = 0;
        Code = new String[mWastedSpaceReasonList.size()];
        Name = new String[mWastedSpaceReasonList.size()];
        for (int i = 0; i < mWastedSpaceReasonList.size(); i++) {
            Code[i] = mWastedSpaceReasonList.get(i).getMasterId();
            Name[i] = mWastedSpaceReasonList.get(i).getMasterName();

            if (Code[i].equals(wastedSpaceReason)) selectedPosition = i;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(InputChance6.this);
        final String[] finalCode = Code;
        final String[] finalName = Name;
        builder.setSingleChoiceItems(Name, selectedPosition, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                wastedSpaceReason = finalCode[which];
                wastedSpaceReasonEdt.setText(finalName[which]);
                dialog.dismiss(); // Close the dialog
            }
        });
        builder.show();
    }

    /**
     * True when Code equals any element of arrCode; an empty array gives false.
     */
    private boolean CheckSelect(String Code, String[] arrCode) {
        boolean isSelect = false;
        for (int i = 0; i < arrCode.length; i++) {
            if (Code.equals(arrCode[i])) {
                isSelect = true;
            }
        }
        return isSelect;
    }

    /**
     * Long Snackbar on the root view with a red background and white text.
     */
    private void AlertSnack(String Text) {
        Snackbar snackbar = Snackbar.make(getWindow().getDecorView().getRootView(), Text, Snackbar.LENGTH_LONG);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(Color.RED);
        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(getResources().getColor(R.color.colorWhite));
        snackbar.show();
    }

    /**
     * Handles the camera result: the captured file is resized through reSize, compressed to JPEG
     * at quality 80, kept as DataImage and shown in ImageIV. A cancelled capture leaves the
     * previous image in place.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA) {
            if (resultCode == RESULT_OK) {
                Bitmap resizedBitmap = reSize(imageFile);
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                DataImage = bos.toByteArray();
                Glide.with(this).load(DataImage).crossFade().into(ImageIV);
            }
        }

    }

    /**
     * The toolbar up arrow closes the screen without saving.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Check if the correct item was clicked
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    /**
     * The system back key is ignored, so the screen is left only through the up arrow or a save.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Keeps the camera file path, so onCreate can restore it if the activity is recreated while
     * the camera is open.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (imageFile != null) {
            outState.putString("imageFile", imageFile.getAbsolutePath());
        }
    }
}
