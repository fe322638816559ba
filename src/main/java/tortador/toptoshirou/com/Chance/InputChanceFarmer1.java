/*
 * Runs a ten-card wizard that records first-period cane data for one plot and cane year, chosen by
 * the KeyRef and CaneYearId extras of the launching Intent. onCreate reads the extras, loads the
 * master option lists and any saved record, finds the views, refills them from that record, then
 * wires the listeners; each step relies on state built by the one before it. Picker dialogs and
 * radio groups store master ids or "1"/"2" flags in String fields while the EditTexts show names,
 * and Save combines those fields with raw EditText text. The Step counter decides which card is
 * visible, and pressing Next on the last card validates the form and saves either a complete
 * record or, after confirmation, a draft, then writes an event-log entry and closes. A camera
 * photo is compressed to JPEG bytes in DataImage and saved with the record.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import tortador.toptoshirou.com.BaseActivity;
import tortador.toptoshirou.com.Database.ModelEvent.ModelPeriodFarmer1;
import tortador.toptoshirou.com.Database.ModelLog.ModelEventLog;
import tortador.toptoshirou.com.Database.ModelMaster.ModelMasterNormal;
import tortador.toptoshirou.com.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Holds all form state in its own fields: selection ids and date millis live in Strings, typed
 * amounts stay only in the EditTexts until Save reads them, and the ton/rai and total-ton boxes
 * are kept in step by paired text watchers.
 */
public class InputChanceFarmer1 extends BaseActivity {

    public static final int RC_UPLOAD_CAMERA = 101;

    /**
     * Zero-based index of the visible card: 0 to 8 show Step1CV to Step9CV and 9 shows the photo
     * card. Next raises it to 10 only to trigger validation and saving, and it drops back to 9
     * when the form is incomplete.
     */
    int Step = 0;
    /**
     * True when the loaded record already has a creation date; Save then keeps the original
     * creator and date and fills the update fields instead.
     */
    boolean isUpdate;
    /**
     * Starts false; a watcher sets it right before calling setText on the other evaluation box,
     * and that box's watcher, finding it true, only resets it. The pair relies on each such
     * setText firing the other watcher exactly once, synchronously.
     */
    boolean isCalEvaluation = false;
    /**
     * Camera output file; its path is kept across activity recreation through onSaveInstanceState
     * and onCreate so onActivityResult can still read the photo.
     */
    File imageFile;
    /**
     * isSuccess is "1" when validateForm passed and "0" for a draft, and Sent is set to "0" on
     * every save. CreateBy is the KeyRef of the access-log model, not the record's KeyRef.
     */
    String KeyRef = "", CaneYearId = "", CaneYearName = "", PlantCode = "", CreateBy = "", isSuccess, Sent;
    /**
     * Dates are kept as epoch-millisecond strings, set by setCalendar or restored by setDataOld,
     * and stay empty until chosen, which validateForm treats as missing.
     */
    String PlantDate = "", FertilizerRoundDate = "", NaturalFertilizerDate = "", DolomiteDate = "";

    /**
     * Selections hold master ids, not the names shown; NaturalFertilizer holds several ids joined
     * by "|", and the four radio-backed fields hold "1" or "2". Area arrives as a string and is
     * parsed wherever a number is needed, so it must be numeric.
     */
    String SeedCode = "", Groove = "", GrooveType = "", RipperMode = "", SoilMoisture = "", Watering = "", FertilizerMode = "", FertilizerRound1 = "", NaturalFertilizer = "";
    String PreservationLeaf = "", FoliarFertilizer = "", GreenManure = "", InjectableContraceptive = "", Weed = "", Dolomite = "",Area="";
    /**
     * Option lists loaded once in database(); each dialog rebuilds parallel id and name arrays
     * from them, so list order is display order and one index links an id to its name.
     */
    ArrayList<ModelMasterNormal> msoilSeedCodeList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mGrooveList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mGrooveTypeList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mRipperModeList = new ArrayList<>();
    ArrayList<ModelMasterNormal> msoilMoistureList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mwateringList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mgerminationPercentList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mFertilizerModeList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mfertilizerRound1List = new ArrayList<>();
    ArrayList<ModelMasterNormal> mnaturalFertilizerList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mGreenManureList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mInjectableContraceptiveList = new ArrayList<>();

    /**
     * Step1CV to Step9CV and StepImageCV are the ten wizard cards; StepInput makes one of them
     * visible for each Step value from 0 to 9.
     */
    CardView Step1CV, Step2CV, Step3CV, Step4CV, Step5CV, Step6CV, StepImageCV, Step7CV, Step8CV, Step9CV, CameraCV;
    EditText PlantDateEdt, GerminationPercent1Edt, GrooveEdt, GrooveTypeEdt, RipperModeEdt, SeedCodeEdt, SoilMoistureEdt, WateringEdt, AmountWateringEdt, AmountFoliarFertilizerEdt;
    ImageView ImageIV;

    EditText FertilizerModeEdt, FertilizerRound1Edt, AmountFertilizerRound1Edt, FertilizerRound1DateEdt, NaturalFertilizerEdt, AmountNaturalFertilizerEdt, NaturalFertilizerDateEdt,
            AmountDolomiteEdt, DolomiteDateEdt,
            GreenManureEdt, InjectableContraceptiveEdt, EvaluationTonPerRaiEdt, EvaluationTotalTonEdt, SuggestionEdt;
    RadioGroup WeedRG, FoliarFertilizerRG, PreservationLeafRG, DolomiteRG;

    Button BackBtn, NextBtn;
    TextView CaneYearNameTV, PlantCodeTV, AreaTV, PlantAgeTV;

    /**
     * Record loaded for KeyRef and CaneYearId; setDataOld refills the form from it, and Save
     * copies its creator and creation date when updating. Save builds a new model object rather
     * than changing this one.
     */
    ModelPeriodFarmer1 modelPeriodFarmer1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera file path saved in onSaveInstanceState, because the activity can be
        // recreated while the camera app is in front and the result handler still needs the file.
        if (savedInstanceState != null && savedInstanceState.getString("imageFile") != null) {
            imageFile = new File(savedInstanceState.getString("imageFile"));
        }
        setContentView(R.layout.activity_input_chance_farmer_1);
        // The order matters: database() needs KeyRef and CaneYearId from the Intent, setWidget()
        // ends by filling views from the loaded record and lists, and setEvent() calls StepInput,
        // which uses the cards found in setWidget.
        getInten();
        database();
        setWidget();
        setEvent();
        // The up arrow shown here is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Copies the launch extras into fields; an absent extra leaves its field null.
     */
    private void getInten() {
        Intent intent = getIntent();
        // KeyRef and CaneYearId select the record, and Area must be a numeric string because
        // setEvent and both evaluation watchers parse it.
        KeyRef = intent.getStringExtra("KeyRef");
        CaneYearId = intent.getStringExtra("CaneYearId");
        CaneYearName = intent.getStringExtra("CaneYearName");
        PlantCode = intent.getStringExtra("PlantCode");
        Area = intent.getStringExtra("Area");
        // Starts with no image, so validateForm fails until a photo is taken or setDataOld loads a
        // stored one.
        DataImage = null;

    }

    /**
     * Opens the database, reads the current user, the twelve option lists and the saved record,
     * and decides between insert-as-new and update.
     */
    private void database() {
        // Opens the database before the access-log, master and period lookups below use it.
        DatabaseOpen();
        CreateBy = functionAccessLog.getdataModel().getKeyRef();

        // Each option list is fetched by its key string; an empty list just gives an empty picker.
        msoilSeedCodeList = functionMasterNormal.getModelListByKey("seedCode");
        mGrooveList = functionMasterNormal.getModelListByKey("groove");
        mGrooveTypeList = functionMasterNormal.getModelListByKey("grooveType");
        mRipperModeList = functionMasterNormal.getModelListByKey("ripperMode");
        msoilMoistureList = functionMasterNormal.getModelListByKey("soilMoisture");
        mwateringList = functionMasterNormal.getModelListByKey("watering");
        mgerminationPercentList = functionMasterNormal.getModelListByKey("germinationPercent");
        mFertilizerModeList = functionMasterNormal.getModelListByKey("fertilizerMode");
        mfertilizerRound1List = functionMasterNormal.getModelListByKey("fertilizerFormula");
        mnaturalFertilizerList = functionMasterNormal.getModelListByKey("naturalFertilizerFormula");
        mGreenManureList = functionMasterNormal.getModelListByKey("greenManure");
        mInjectableContraceptiveList = functionMasterNormal.getModelListByKey("injectableContraceptive");

        // Looks up any saved first-period record for this KeyRef and cane year; its creation date
        // alone decides whether saving counts as an update.
        modelPeriodFarmer1 = functionPeriodFarmer1.getModelByKeyRef_CaneYearId(KeyRef, CaneYearId);
        if (modelPeriodFarmer1.getCreateDate() != null) {
            isUpdate = true;
        } else {
            isUpdate = false;
        }
    }

    /**
     * Finds every view, attaches input validation and the evaluation watchers, and restores saved
     * values; restoring comes last because it writes into the views found here.
     */
    private void setWidget() {
        Step1CV = (CardView) findViewById(R.id.Step1CV);
        Step2CV = (CardView) findViewById(R.id.Step2CV);
        Step3CV = (CardView) findViewById(R.id.Step3CV);
        Step4CV = (CardView) findViewById(R.id.Step4CV);
        Step5CV = (CardView) findViewById(R.id.Step5CV);
        Step6CV = (CardView) findViewById(R.id.Step6CV);
        Step7CV = (CardView) findViewById(R.id.Step7CV);
        Step8CV = (CardView) findViewById(R.id.Step8CV);
        Step9CV = (CardView) findViewById(R.id.Step9CV);

        StepImageCV = (CardView) findViewById(R.id.StepImageCV);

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
        SuggestionEdt = (EditText) findViewById(R.id.SuggestionEdt);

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

        // ValidateDecimalNumber is attached to the germination box and the three fertilizer and
        // dolomite amount boxes; the watering, foliar fertilizer and evaluation boxes are not
        // passed to it.
        ValidateDecimalNumber(GerminationPercent1Edt, "GerminationPercent");
        ValidateDecimalNumber(AmountFertilizerRound1Edt, "");
        ValidateDecimalNumber(AmountNaturalFertilizerEdt, "");
        ValidateDecimalNumber(AmountDolomiteEdt, "");

        // Watchers are attached before setDataOld so that restoring the stored evaluation values
        // runs through them, as traced in setDataOld.
        setEvaluationInput();

        setDataOld();
    }

    // Ton-per-rai and total-ton update each other; isCalEvaluation skips the echo event caused by setText
    private void setEvaluationInput() {
        // Typing tons per rai: values above 40 raise an alert and clear the box, unparseable text
        // is cleared too, and otherwise total = ton/rai × Area with two decimals, e.g. 12 with
        // Area "5.5" gives "66.00".
        EvaluationTonPerRaiEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // False means a real edit; true means the echo of the total-ton watcher's write,
                // which only resets the flag.
                if (isCalEvaluation == false) {
                    try {
                        if (!charSequence.toString().isEmpty()) {
                            double val = Double.parseDouble(charSequence.toString());
                            // Limit check, e.g. 45 triggers the alert and blanks this box;
                            // blanking fires this watcher again with empty text before the outer
                            // call carries on with an empty value.
                            if(val > 40) {
                                alertBase("การประเมิน ตัน/ไร่ ไม่ควรเกิน 40");
                                charSequence = "";
                                EvaluationTonPerRaiEdt.setText("");
                            }else {
                                double amn = Double.parseDouble(charSequence.toString());
                            }
                        }
                    } catch (Exception e) {
                        // Text such as "." or "-" fails parseDouble and is wiped; the local
                        // charSequence is emptied too so the total is cleared below.
                        charSequence = "";
                        EvaluationTonPerRaiEdt.setText("");
                    }
                    // Raised before writing the total so the total-ton watcher treats that write
                    // as an echo.
                    isCalEvaluation = true;
                    if (!charSequence.toString().isEmpty()) {
                        // Area is parsed on every edit, so it must hold a number for this line to
                        // succeed.
                        double EvaluTotal = Double.parseDouble(charSequence.toString()) * Double.parseDouble(Area);
                        EvaluationTotalTonEdt.setText(String.format("%.2f", EvaluTotal));
                    } else {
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
        // Typing the total: ton/rai = total ÷ Area, rounded to a whole number by %.0f, e.g. 12
        // with Area "5" gives 2.4 and shows "2"; the total box keeps what was typed.
        EvaluationTotalTonEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Same echo guard as the ton/rai watcher; here only parseability of the typed text
                // is checked.
                if (isCalEvaluation == false) {
                    try {
                        if (!charSequence.toString().isEmpty()) {
                            double val = Double.parseDouble(charSequence.toString());
                        }
                    } catch (Exception e) {
                        charSequence = "";
                        EvaluationTotalTonEdt.setText("");
                    }
                    isCalEvaluation = true;
                    if (!charSequence.toString().isEmpty()) {
                        // The derived ton/rai is written under the raised flag, so the ton/rai
                        // watcher only resets the flag and the 40 limit there is not applied to
                        // this value.
                        double val = Double.parseDouble(charSequence.toString()) / Double.parseDouble(Area);
                        EvaluationTonPerRaiEdt.setText(String.format("%.0f", val));
                    } else {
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
     * Copies every non-null value of the loaded record into both the backing fields and the
     * widgets; a null value leaves its field at the initial empty string. Radio buttons are
     * checked here before setEvent attaches their listeners, so their fields are assigned
     * directly.
     */
    private void setDataOld() {
        // Dates are stored as epoch milliseconds in a string and shown as "d MMM yyyy" in the
        // default locale; Long.parseLong requires the stored value to be all digits.
        if(modelPeriodFarmer1.getPlantDate()!=null) {
            if (!modelPeriodFarmer1.getPlantDate().isEmpty()) {
                Calendar newCalendar = Calendar.getInstance();
                newCalendar.setTimeInMillis(Long.parseLong(modelPeriodFarmer1.getPlantDate()));
                SimpleDateFormat dateFormatter = new SimpleDateFormat("d MMM yyyy");
                PlantDateEdt.setText(dateFormatter.format(newCalendar.getTime()));
                PlantDate = modelPeriodFarmer1.getPlantDate();
                // getAgePlant receives the plant-date millis string; setCalendar refreshes this
                // label when the plant date is changed.
                PlantAgeTV.setText("อายุอ้อย " + getAgePlant(PlantDate));
            }
        }
        if(modelPeriodFarmer1.getFertilizerRoundDate()!=null) {
            if (!modelPeriodFarmer1.getFertilizerRoundDate().isEmpty()) {
                Calendar newCalendar = Calendar.getInstance();
                newCalendar.setTimeInMillis(Long.parseLong(modelPeriodFarmer1.getFertilizerRoundDate()));
                SimpleDateFormat dateFormatter = new SimpleDateFormat("d MMM yyyy");
                FertilizerRound1DateEdt.setText(dateFormatter.format(newCalendar.getTime()));
                FertilizerRoundDate = modelPeriodFarmer1.getFertilizerRoundDate();
            }
        }
        if(modelPeriodFarmer1.getNaturalFertilizerDate()!=null) {
            if (!modelPeriodFarmer1.getNaturalFertilizerDate().isEmpty()) {
                Calendar newCalendar = Calendar.getInstance();
                newCalendar.setTimeInMillis(Long.parseLong(modelPeriodFarmer1.getNaturalFertilizerDate()));
                SimpleDateFormat dateFormatter = new SimpleDateFormat("d MMM yyyy");
                NaturalFertilizerDateEdt.setText(dateFormatter.format(newCalendar.getTime()));
                NaturalFertilizerDate = modelPeriodFarmer1.getNaturalFertilizerDate();
            }
        }
        if(modelPeriodFarmer1.getDolomiteDate()!=null) {
            if (!modelPeriodFarmer1.getDolomiteDate().isEmpty()) {
                Calendar newCalendar = Calendar.getInstance();
                newCalendar.setTimeInMillis(Long.parseLong(modelPeriodFarmer1.getDolomiteDate()));
                SimpleDateFormat dateFormatter = new SimpleDateFormat("d MMM yyyy");
                DolomiteDateEdt.setText(dateFormatter.format(newCalendar.getTime()));
                DolomiteDate = modelPeriodFarmer1.getDolomiteDate();
            }
        }
        // Free-text and amount values go straight into their boxes as stored.
        if(modelPeriodFarmer1.getGerminationPercent()!=null) {
            GerminationPercent1Edt.setText(modelPeriodFarmer1.getGerminationPercent());
        }
        // Master fields keep the stored id even when no list entry matches it; the box then stays
        // blank, yet the id is still saved and passes validation.
        if(modelPeriodFarmer1.getSeedCode()!=null) {
            SeedCode = modelPeriodFarmer1.getSeedCode();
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
        if(modelPeriodFarmer1.getGroove()!=null) {
            Groove = modelPeriodFarmer1.getGroove();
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
        if(modelPeriodFarmer1.getGrooveType()!=null) {
            GrooveType = modelPeriodFarmer1.getGrooveType();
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
        if(modelPeriodFarmer1.getRipperMode()!=null) {
            RipperMode = modelPeriodFarmer1.getRipperMode();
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
        if(modelPeriodFarmer1.getGreenManure()!=null) {
            GreenManure = modelPeriodFarmer1.getGreenManure();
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
        if(modelPeriodFarmer1.getInjectableContraceptive()!=null) {
            InjectableContraceptive = modelPeriodFarmer1.getInjectableContraceptive();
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
        if(modelPeriodFarmer1.getSoilMoisture()!=null) {
            SoilMoisture = modelPeriodFarmer1.getSoilMoisture();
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
        if(modelPeriodFarmer1.getWatering()!=null) {
            Watering = modelPeriodFarmer1.getWatering();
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
        // Stored "1" checks the group's first child and "2" the second; any other value checks
        // nothing but is still kept in the field.
        if(modelPeriodFarmer1.getPreservationLeaf()!=null) {
            PreservationLeaf = modelPeriodFarmer1.getPreservationLeaf();
            if (PreservationLeaf.equals("1")) {
                ((RadioButton) PreservationLeafRG.getChildAt(0)).setChecked(true);
            } else if (PreservationLeaf.equals("2")) {
                ((RadioButton) PreservationLeafRG.getChildAt(1)).setChecked(true);
            }
        }
        if(modelPeriodFarmer1.getFoliarFertilizer()!=null) {
            FoliarFertilizer = modelPeriodFarmer1.getFoliarFertilizer();
            if (FoliarFertilizer.equals("1")) {
                ((RadioButton) FoliarFertilizerRG.getChildAt(0)).setChecked(true);
            } else if (FoliarFertilizer.equals("2")) {
                ((RadioButton) FoliarFertilizerRG.getChildAt(1)).setChecked(true);
            }
        }
        if(modelPeriodFarmer1.getWeed()!=null) {
            Weed = modelPeriodFarmer1.getWeed();
            if (Weed.equals("1")) {
                ((RadioButton) WeedRG.getChildAt(0)).setChecked(true);
            } else if (Weed.equals("2")) {
                ((RadioButton) WeedRG.getChildAt(1)).setChecked(true);
            }
        }
        // Same id-to-name lookup as above, for the fertilizer mode and then the round-one formula.
        if(modelPeriodFarmer1.getFertilizerMode()!=null) {
            FertilizerMode = modelPeriodFarmer1.getFertilizerMode();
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
        if(modelPeriodFarmer1.getFertilizerRound()!=null) {
            FertilizerRound1 = modelPeriodFarmer1.getFertilizerRound();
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
        if(modelPeriodFarmer1.getAmountFertilizerRound()!=null) {
            AmountFertilizerRound1Edt.setText(modelPeriodFarmer1.getAmountFertilizerRound());
        }
        // Natural fertilizer may hold several ids; each master entry whose id is among the split
        // parts adds its name, in master-list order, joined by "|".
        if(modelPeriodFarmer1.getNaturalFertilizer()!=null) {
            String NaturalFer = "";
            NaturalFertilizer = modelPeriodFarmer1.getNaturalFertilizer();
            // split drops trailing empty strings, so the "A|B|" form written by the picker splits
            // into ["A","B"].
            String[] NatuselectItem = NaturalFertilizer.split("\\|");

            String[] Code =new String[mnaturalFertilizerList.size()];
            String[] Name =new String[mnaturalFertilizerList.size()];

            for(int j=0;j<mnaturalFertilizerList.size();j++){

                Code[j] = mnaturalFertilizerList.get(j).getMasterId();
                Name[j] = mnaturalFertilizerList.get(j).getMasterName();

                if(CheckSelect(Code[j],NatuselectItem)){
                    // For example, picking entries 0 and 2 of 4 shows "n0|n2".
                    if(NaturalFer.isEmpty()) {
                        NaturalFer  += Name[j];
                    }else{
                        NaturalFer += "|" + Name[j];
                    }
                }
            }
            NaturalFertilizerEdt.setText(NaturalFer);
        }
        if(modelPeriodFarmer1.getAmountNaturalFertilizer()!=null) {
            AmountNaturalFertilizerEdt.setText(modelPeriodFarmer1.getAmountNaturalFertilizer());
        }
        if(modelPeriodFarmer1.getDolomite()!=null) {
            Dolomite = modelPeriodFarmer1.getDolomite();
            if (Dolomite.equals("1")) {
                ((RadioButton) DolomiteRG.getChildAt(0)).setChecked(true);
            } else if (Dolomite.equals("2")) {
                ((RadioButton) DolomiteRG.getChildAt(1)).setChecked(true);
            }
        }
        if(modelPeriodFarmer1.getAmountDolomite()!=null) {
            AmountDolomiteEdt.setText(modelPeriodFarmer1.getAmountDolomite());
        }
        // Setting ton/rai first makes its watcher recompute the total from Area; setting the
        // stored total next makes the total watcher recompute a rounded ton/rai. So the stored
        // total wins, e.g. stored 12.5 and 62.50 over Area 5 reappear as 13 and 62.50.
        if(modelPeriodFarmer1.getEvaluationTonPerRai()!=null) {
            EvaluationTonPerRaiEdt.setText(modelPeriodFarmer1.getEvaluationTonPerRai());
        }
        if(modelPeriodFarmer1.getEvaluationTotalTon()!=null) {
            EvaluationTotalTonEdt.setText(modelPeriodFarmer1.getEvaluationTotalTon());
        }
        if(modelPeriodFarmer1.getSuggestion()!=null) {
            SuggestionEdt.setText(modelPeriodFarmer1.getSuggestion());
        }
        if(modelPeriodFarmer1.getAmountWatering()!=null) {
            AmountWateringEdt.setText(modelPeriodFarmer1.getAmountWatering());
        }
        if(modelPeriodFarmer1.getAmountFoliarFertilizer()!=null) {
            AmountFoliarFertilizerEdt.setText(modelPeriodFarmer1.getAmountFoliarFertilizer());
        }
        // Stored image bytes become DataImage, so a reopened record still passes the photo check,
        // and Glide shows them.
        if(modelPeriodFarmer1.getImage()!=null) {
            DataImage = modelPeriodFarmer1.getImage();
            Glide.with(this)
                    .load(DataImage)
                    .crossFade()
                    .into(ImageIV);
        }
    }

    /**
     * Shows the first card, fills the header texts and wires every listener; it runs after
     * setDataOld, so restoring values did not fire the radio listeners.
     */
    private void setEvent() {
        StepInput();
        CaneYearNameTV.setText(CaneYearName);
        PlantCodeTV.setText(PlantCode);

        // Formats the area with grouping and two decimals, e.g. "1234.5" shows as "1,234.50".
        AreaTV.setText(String.format("%,.2f",Double.parseDouble(Area)));

        // Each radio listener maps the checked button's label to a flag: the matching label gives
        // "1" and any other button "2", so changing a label in the layout changes the saved value.
        PreservationLeafRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                RadioButton radioButton = (RadioButton) InputChanceFarmer1.this.findViewById(i);

                if (radioButton.getText().toString().equals("ไว้")) {
                    PreservationLeaf = "1";
                } else {
                    PreservationLeaf = "2";
                }
            }
        });

        FoliarFertilizerRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                RadioButton radioButton = (RadioButton) InputChanceFarmer1.this.findViewById(i);

                if (radioButton.getText().toString().equals("ฉีด")) {
                    FoliarFertilizer = "1";
                } else {
                    FoliarFertilizer = "2";
                }
            }
        });
        WeedRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                RadioButton radioButton = (RadioButton) InputChanceFarmer1.this.findViewById(i);
                if (radioButton.getText().toString().equals("มี")) {
                    Weed = "1";
                } else {
                    Weed = "2";
                }
            }
        });
        DolomiteRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                RadioButton radioButton = (RadioButton) InputChanceFarmer1.this.findViewById(i);
                if (radioButton.getText().toString().equals("ใส่")) {
                    Dolomite = "1";
                } else {
                    Dolomite = "2";
                }
            }
        });
        // Date boxes open setCalendar; the title string is only display text, and setCalendar
        // works out which date field to set from the EditText passed.
        PlantDateEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setCalendar(PlantDateEdt, "วันที่ปลูกเสร็จ");
            }
        });
        FertilizerRound1DateEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setCalendar(FertilizerRound1DateEdt, "วันที่ใส่ปุ๋ย");
            }
        });
        NaturalFertilizerDateEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setCalendar(NaturalFertilizerDateEdt, "วันที่ใส่ปุ๋ย");
            }
        });
        DolomiteDateEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setCalendar(DolomiteDateEdt, "วันที่ใส่");
            }
        });
        // Tapping a selection box opens a dialog over the matching master list; the boxes only
        // show names, the ids go to the backing fields.
        SeedCodeEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowDialogSeedCode();
            }
        });
        GrooveEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowDialogGroove();
            }
        });
        GrooveTypeEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowDialogGrooveType();
            }
        });
        RipperModeEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowDialogRipperMode();
            }
        });
        GreenManureEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowDialogGreenManure();
            }
        });
        InjectableContraceptiveEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowDialogInjectableContraceptive();
            }
        });
        SoilMoistureEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowDialogSoilMoisture();
            }
        });
        WateringEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowDialogWatering();
            }
        });
        FertilizerModeEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowDialogFertilizerMode();
            }
        });
        FertilizerRound1Edt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowDialogFertilizerRound1();
            }
        });
        NaturalFertilizerEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowDialogNaturalFertilizer();
            }
        });
        // Camera flow: prepare the output file, expose it through the FileProvider authority
        // packageName + ".provider", which must match the manifest provider, ask the camera to
        // write the full image there, and handle REQUEST_CAMERA in onActivityResult.
        CameraCV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The file returned here is the one onSaveInstanceState keeps and onActivityResult
                // reads back.
                imageFile = createTempFile(imageFile);

                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                Uri photoURI = FileProvider.getUriForFile(
                        InputChanceFarmer1.this,
                        getPackageName() + ".provider",
                        imageFile);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // Wrapped in a chooser so the user can pick which camera app handles the capture.
                startActivityForResult(Intent.createChooser(cameraIntent, "Take a picture with"), REQUEST_CAMERA);
            }
        });
        // Next first advances and redraws; at Step 10 the switch in StepInput matches no case, so
        // the photo card stays on screen while the form is checked.
        NextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Step++;
                StepInput();

                if (Step == 10) {
                    // A complete form saves with isSuccess "1" and finishes; otherwise the user
                    // can save a draft with isSuccess "0" or cancel and keep editing.
                    if (validateForm()) {
                        isSuccess = "1";
                    } else {
                        isSuccess = "0";
                    }
                    Sent = "0";
                    if (isSuccess.equals("1")) {
                        Save();
                    } else {
                        // Undoes the increment so a later Next press reaches 10 again.
                        Step--;
                        AlertDialog.Builder builder = new AlertDialog.Builder(InputChanceFarmer1.this);
                        builder.setTitle("แจ้งเตือน");
                        builder.setMessage("คุณยังกรอกข้อมูลไม่ครบ บันทึกฉบับร่าง?");
                        builder.setPositiveButton("ตกลง", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Save();
                            }
                        });
                        builder.setNegativeButton("ยกเลิก", null);
                        builder.show();
                    }
                }
            }
        });
        // Back is hidden on step 0, so this button never takes Step below 0.
        BackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Step--;
                StepInput();
            }
        });
    }

    /**
     * Builds a fresh model from the backing fields and the raw EditText text, so amounts and
     * evaluations are saved exactly as typed, then inserts it, closes the screen and logs the
     * event. The same CreateDate millis go to the record and the log entry.
     */
    private void Save() {
        String CreateDate = "" + Calendar.getInstance().getTimeInMillis();
        ModelPeriodFarmer1 modelPeriodFarmer = new ModelPeriodFarmer1();
        // On update the original creator and creation date are carried over and the current user
        // becomes the updater; a new record gets empty update fields.
        if (isUpdate == true) {
            modelPeriodFarmer.setCreateBy(modelPeriodFarmer1.getCreateBy());
            modelPeriodFarmer.setCreateDate(modelPeriodFarmer1.getCreateDate());
            modelPeriodFarmer.setUpdateBy(CreateBy);
            modelPeriodFarmer.setUpdateDate(CreateDate);
        } else {
            modelPeriodFarmer.setCreateBy(CreateBy);
            modelPeriodFarmer.setCreateDate(CreateDate);
            modelPeriodFarmer.setUpdateBy("");
            modelPeriodFarmer.setUpdateDate("");
        }

        modelPeriodFarmer.setCaneYearId(CaneYearId);
        modelPeriodFarmer.setKeyRef(KeyRef);
        modelPeriodFarmer.setPlantCode(PlantCode);
        modelPeriodFarmer.setPlantDate(PlantDate);
        modelPeriodFarmer.setFertilizerRoundDate(FertilizerRoundDate);
        modelPeriodFarmer.setNaturalFertilizerDate(NaturalFertilizerDate);
        modelPeriodFarmer.setDolomiteDate(DolomiteDate);
        modelPeriodFarmer.setGerminationPercent(GerminationPercent1Edt.getText().toString());
        modelPeriodFarmer.setGroove(Groove);
        modelPeriodFarmer.setGrooveType(GrooveType);
        modelPeriodFarmer.setRipperMode(RipperMode);
        modelPeriodFarmer.setGreenManure(GreenManure);
        modelPeriodFarmer.setSeedCode(SeedCode);
        modelPeriodFarmer.setSoilMoisture(SoilMoisture);
        modelPeriodFarmer.setWatering(Watering);
        modelPeriodFarmer.setAmountWatering(AmountWateringEdt.getText().toString());
        modelPeriodFarmer.setPreservationLeaf(PreservationLeaf);
        modelPeriodFarmer.setFoliarFertilizer(FoliarFertilizer);
        modelPeriodFarmer.setAmountFoliarFertilizer(AmountFoliarFertilizerEdt.getText().toString());
        modelPeriodFarmer.setInjectableContraceptive(InjectableContraceptive);
        modelPeriodFarmer.setWeed(Weed);
        modelPeriodFarmer.setFertilizerMode(FertilizerMode);
        modelPeriodFarmer.setFertilizerRound(FertilizerRound1);
        modelPeriodFarmer.setAmountFertilizerRound(AmountFertilizerRound1Edt.getText().toString());
        modelPeriodFarmer.setNaturalFertilizer(NaturalFertilizer);
        modelPeriodFarmer.setAmountNaturalFertilizer(AmountNaturalFertilizerEdt.getText().toString());
        modelPeriodFarmer.setDolomite(Dolomite);
        modelPeriodFarmer.setAmountDolomite(AmountDolomiteEdt.getText().toString());
        modelPeriodFarmer.setEvaluationTonPerRai(EvaluationTonPerRaiEdt.getText().toString());
        modelPeriodFarmer.setEvaluationTotalTon(EvaluationTotalTonEdt.getText().toString());
        modelPeriodFarmer.setSuggestion(SuggestionEdt.getText().toString());
        modelPeriodFarmer.setIsSuccess(isSuccess);
        modelPeriodFarmer.setSentSuccess(Sent);
        modelPeriodFarmer.setImage(DataImage);
        // insert is called in both the new and the update case with a model carrying the same
        // KeyRef and CaneYearId used to load the record.
        functionPeriodFarmer1.insert(modelPeriodFarmer);

        Toast.makeText(getApplicationContext(), "บันทึกเรียบร้อย", Toast.LENGTH_SHORT).show();
        // finish() only schedules the close, so setEventLog below still runs.
        finish();
        setEventLog(CreateDate);
    }

    /**
     * Writes one event-log entry for this save with the same timestamp for creation and update,
     * Alert "0", IsActive "1", a fixed topic and description, and an empty FarmerId.
     */
    private void setEventLog(String CreateDate) {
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

        String Topic = "บันทึกงวด 1";
        String Description = "บันทึกงวด 1";
        modelEventLog.setTopic(Topic);
        modelEventLog.setDescription(Description);

        functionEventLog.insert(modelEventLog);


    }

    /**
     * Returns false at the first missing item, which sends Next into the draft prompt. Every date,
     * selection, radio choice, amount, both evaluation values and the photo are required; the
     * suggestion text is not checked, and values are only tested for emptiness, not range.
     */
    private boolean validateForm() {
        if (PlantDate.isEmpty()) {
            return false;
        }
        if (FertilizerRoundDate.isEmpty()) {
            return false;
        }
        if (NaturalFertilizerDate.isEmpty()) {
            return false;
        }
        if (DolomiteDate.isEmpty()) {
            return false;
        }
        if (GerminationPercent1Edt.getText().toString().isEmpty()) {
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
        if (FertilizerMode.isEmpty()) {
            return false;
        }
        if (FertilizerRound1.isEmpty()) {
            return false;
        }
        if (AmountFertilizerRound1Edt.getText().toString().isEmpty()) {
            return false;
        }
        if (NaturalFertilizer.isEmpty()) {
            return false;
        }
        if (AmountNaturalFertilizerEdt.getText().toString().isEmpty()) {
            return false;
        }
        if (Dolomite.isEmpty()) {
            return false;
        }
        if (AmountDolomiteEdt.getText().toString().isEmpty()) {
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
        if (DataImage == null) {
            return false;
        }
        return true;
    }

    /**
     * Maps Step to its one visible card and the button texts: Back is hidden on step 0, and step 9
     * relabels Next as save with a green background. Steps 5 to 8 set a gray background, while
     * steps 0 to 4 leave whatever background the button last had.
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
                Step9CV.setVisibility(View.VISIBLE);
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
                Step9CV.setVisibility(View.GONE);
                StepImageCV.setVisibility(View.VISIBLE);

                BackBtn.setVisibility(View.VISIBLE);
                BackBtn.setText("ย้อนกลับ");
                NextBtn.setText("บันทึก");
                NextBtn.setBackgroundResource(R.drawable.custom_btn_green);
                break;
        }
    }

    /**
     * Opens a single-choice list of seed codes with the current id preselected; when nothing
     * matches, index 0 is highlighted but SeedCode stays unchanged until an item is tapped.
     */
    private void ShowDialogSeedCode() {
        String[] Code = new String[msoilSeedCodeList.size()];
        String[] Name = new String[msoilSeedCodeList.size()];
        int selected = 0;
        for (int i = 0; i < msoilSeedCodeList.size(); i++) {
            Code[i] = msoilSeedCodeList.get(i).getMasterId();
            Name[i] = msoilSeedCodeList.get(i).getMasterName();
            // No break, so with duplicate ids the last match is preselected.
            if (Code[i].equals(SeedCode)) {
                selected = i;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(Name, selected, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A single tap stores the id, shows the name and closes the dialog; there is no
                // confirm button.
                SeedCode = Code[which];
                SeedCodeEdt.setText(Name[which]);
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Same single-choice pattern as ShowDialogSeedCode, over mGrooveList into Groove and
     * GrooveEdt.
     */
    private void ShowDialogGroove() {
        String[] Code = new String[mGrooveList.size()];
        String[] Name = new String[mGrooveList.size()];
        int selected = 0;
        for (int i = 0; i < mGrooveList.size(); i++) {
            Code[i] = mGrooveList.get(i).getMasterId();
            Name[i] = mGrooveList.get(i).getMasterName();
            if (Code[i].equals(Groove)) {
                selected = i;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(Name, selected, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Groove = Code[which];
                GrooveEdt.setText(Name[which]);
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Same single-choice pattern, over mGrooveTypeList into GrooveType and GrooveTypeEdt.
     */
    private void ShowDialogGrooveType() {
        String[] Code = new String[mGrooveTypeList.size()];
        String[] Name = new String[mGrooveTypeList.size()];
        int selected = 0;
        for (int i = 0; i < mGrooveTypeList.size(); i++) {
            Code[i] = mGrooveTypeList.get(i).getMasterId();
            Name[i] = mGrooveTypeList.get(i).getMasterName();
            if (Code[i].equals(GrooveType)) {
                selected = i;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(Name, selected, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                GrooveType = Code[which];
                GrooveTypeEdt.setText(Name[which]);
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Same single-choice pattern, over mRipperModeList into RipperMode and RipperModeEdt.
     */
    private void ShowDialogRipperMode() {
        String[] Code = new String[mRipperModeList.size()];
        String[] Name = new String[mRipperModeList.size()];
        int selected = 0;
        for (int i = 0; i < mRipperModeList.size(); i++) {
            Code[i] = mRipperModeList.get(i).getMasterId();
            Name[i] = mRipperModeList.get(i).getMasterName();
            if (Code[i].equals(RipperMode)) {
                selected = i;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(Name, selected, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                RipperMode = Code[which];
                RipperModeEdt.setText(Name[which]);
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Same single-choice pattern, over mGreenManureList into GreenManure and GreenManureEdt.
     */
    private void ShowDialogGreenManure() {
        String[] Code = new String[mGreenManureList.size()];
        String[] Name = new String[mGreenManureList.size()];
        int selected = 0;
        for (int i = 0; i < mGreenManureList.size(); i++) {
            Code[i] = mGreenManureList.get(i).getMasterId();
            Name[i] = mGreenManureList.get(i).getMasterName();
            if (Code[i].equals(GreenManure)) {
                selected = i;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(Name, selected, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                GreenManure = Code[which];
                GreenManureEdt.setText(Name[which]);
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Same single-choice pattern, over mInjectableContraceptiveList into InjectableContraceptive
     * and its box.
     */
    private void ShowDialogInjectableContraceptive() {
        String[] Code = new String[mInjectableContraceptiveList.size()];
        String[] Name = new String[mInjectableContraceptiveList.size()];
        int selected = 0;
        for (int i = 0; i < mInjectableContraceptiveList.size(); i++) {
            Code[i] = mInjectableContraceptiveList.get(i).getMasterId();
            Name[i] = mInjectableContraceptiveList.get(i).getMasterName();
            if (Code[i].equals(InjectableContraceptive)) {
                selected = i;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(Name, selected, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                InjectableContraceptive = Code[which];
                InjectableContraceptiveEdt.setText(Name[which]);
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Same single-choice pattern, over msoilMoistureList into SoilMoisture and SoilMoistureEdt.
     */
    private void ShowDialogSoilMoisture() {
        String[] Code = new String[msoilMoistureList.size()];
        String[] Name = new String[msoilMoistureList.size()];
        int selected = 0;
        for (int i = 0; i < msoilMoistureList.size(); i++) {
            Code[i] = msoilMoistureList.get(i).getMasterId();
            Name[i] = msoilMoistureList.get(i).getMasterName();
            if (Code[i].equals(SoilMoisture)) {
                selected = i;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(Name, selected, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SoilMoisture = Code[which];
                SoilMoistureEdt.setText(Name[which]);
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Same single-choice pattern, over mwateringList into Watering and WateringEdt.
     */
    private void ShowDialogWatering() {
        String[] Code = new String[mwateringList.size()];
        String[] Name = new String[mwateringList.size()];
        int selected = 0;
        for (int i = 0; i < mwateringList.size(); i++) {
            Code[i] = mwateringList.get(i).getMasterId();
            Name[i] = mwateringList.get(i).getMasterName();
            if (Code[i].equals(Watering)) {
                selected = i;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(Name, selected, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Watering = Code[which];
                WateringEdt.setText(Name[which]);
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Same single-choice pattern, over mFertilizerModeList into FertilizerMode and
     * FertilizerModeEdt.
     */
    private void ShowDialogFertilizerMode() {
        String[] Code = new String[mFertilizerModeList.size()];
        String[] Name = new String[mFertilizerModeList.size()];
        int selected = 0;
        for (int i = 0; i < mFertilizerModeList.size(); i++) {
            Code[i] = mFertilizerModeList.get(i).getMasterId();
            Name[i] = mFertilizerModeList.get(i).getMasterName();
            if (Code[i].equals(FertilizerMode)) {
                selected = i;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(Name, selected, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                FertilizerMode = Code[which];
                FertilizerModeEdt.setText(Name[which]);
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Same single-choice pattern, over mfertilizerRound1List (the fertilizerFormula list) into
     * FertilizerRound1 and its box.
     */
    private void ShowDialogFertilizerRound1() {
        String[] Code = new String[mfertilizerRound1List.size()];
        String[] Name = new String[mfertilizerRound1List.size()];
        int selected = 0;
        for (int i = 0; i < mfertilizerRound1List.size(); i++) {
            Code[i] = mfertilizerRound1List.get(i).getMasterId();
            Name[i] = mfertilizerRound1List.get(i).getMasterName();
            if (Code[i].equals(FertilizerRound1)) {
                selected = i;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(Name, selected, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                FertilizerRound1 = Code[which];
                FertilizerRound1Edt.setText(Name[which]);
                dialog.dismiss();
            }
        });
        builder.show();
    }
    /**
     * Linear membership test of Code among the split parts; the match is exact and case-sensitive,
     * and the whole array is scanned even after a hit.
     */
    private boolean CheckSelect(String Code, String[] selectItem){
        boolean isTrue = false;
        for(int j=0;j<selectItem.length;j++){
            if(Code.equals(selectItem[j])){
                isTrue = true;
            }
        }
        return isTrue;
    }
    /**
     * Multi-choice dialog for natural fertilizers that pre-ticks every entry whose id is already
     * in NaturalFertilizer. The field and box change only when the positive button is pressed, so
     * dismissing the dialog keeps the old selection.
     */
    private void ShowDialogNaturalFertilizer() {
        String[] Code = new String[mnaturalFertilizerList.size()];
        String[] Name = new String[mnaturalFertilizerList.size()];
        final boolean[] Select = new boolean[mnaturalFertilizerList.size()];

        String[] NatuselectItem = NaturalFertilizer.split("\\|");

        for(int i=0;i<mnaturalFertilizerList.size();i++){
            Code[i] = mnaturalFertilizerList.get(i).getMasterId();
            Name[i] = mnaturalFertilizerList.get(i).getMasterName();
            if(CheckSelect(Code[i],NatuselectItem)){
                Select[i] = true;
            }else{
                Select[i] = false;
            }

        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMultiChoiceItems(Name, Select, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                // Ticks only update the local Select array until the positive button is pressed.
                Select[which] = isChecked;
            }
        });
        builder.setPositiveButton("เลือก", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Rebuilds from scratch: ids get a trailing "|" and names a trailing ",", e.g.
                // ticking ids A and C gives "A|C|" and "nameA,nameC,". Confirming with nothing
                // ticked leaves NaturalFertilizer empty, so validateForm fails.
                NaturalFertilizer = "";
                String Str = "";
                for(int i=0;i<Select.length;i++){
                    if(Select[i]){
                        NaturalFertilizer += Code[i]+"|";
                        Str += Name[i]+",";
                    }
                }
                NaturalFertilizerEdt.setText(Str);
            }
        });
        builder.show();
    }

    /**
     * Shows a custom date dialog titled NameCalendar; on confirm it formats the picked date for
     * the box and stores its epoch millis in the field belonging to EditDate, found by comparing
     * that view with each date box.
     */
    private void setCalendar(final EditText EditDate, String NameCalendar) {
        final Dialog dialog = new Dialog(InputChanceFarmer1.this);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_date_picker);

        TextView NameCalendarTV = (TextView) dialog.findViewById(R.id.NameCalendarTV);
        final DatePicker datePicker = (DatePicker) dialog.findViewById(R.id.datePicker);
        Button ChooseDatePickBtn = (Button) dialog.findViewById(R.id.ChooseDatePickBtn);

        NameCalendarTV.setText(NameCalendar);

        ChooseDatePickBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int day = datePicker.getDayOfMonth();
                int month = datePicker.getMonth();
                int year = datePicker.getYear();

                Calendar calendar = Calendar.getInstance();
                // Only year, month and day are replaced, so the stored millis keep the current
                // time of day; month is zero-based, as DatePicker returns it.
                calendar.set(year, month, day);

                SimpleDateFormat dateFormatter = new SimpleDateFormat("d MMM yyyy");
                String CreateDateText = dateFormatter.format(calendar.getTime());

                // An EditText not among the four date boxes would get its text set but no field
                // updated.
                if (EditDate == InputChanceFarmer1.this.findViewById(R.id.PlantDateEdt)) {
                    PlantDate = "" + calendar.getTimeInMillis();
                } else if (EditDate == InputChanceFarmer1.this.findViewById(R.id.FertilizerRound1DateEdt)) {
                    FertilizerRoundDate = "" + calendar.getTimeInMillis();
                } else if (EditDate == InputChanceFarmer1.this.findViewById(R.id.NaturalFertilizerDateEdt)) {
                    NaturalFertilizerDate = "" + calendar.getTimeInMillis();
                } else if (EditDate == InputChanceFarmer1.this.findViewById(R.id.DolomiteDateEdt)) {
                    DolomiteDate = "" + calendar.getTimeInMillis();
                }

                // Only the plant date feeds the age label, so it is refreshed here from the new
                // millis.
                if (EditDate == InputChanceFarmer1.this.findViewById(R.id.PlantDateEdt)) {
                    PlantAgeTV.setText("อายุอ้อย " + getAgePlant(PlantDate));
                }

                EditDate.setText(CreateDateText);
                dialog.dismiss();
            }
        });

        dialog.show();
        // Touching outside or pressing back closes the dialog without changing any date.
        dialog.setCancelable(true);

    }

    /**
     * Shows a long red Snackbar with white text on the window's root view.
     */
    private void AlertSnack(String Msg) {
        Snackbar snackbar = Snackbar.make(getWindow().getDecorView().getRootView(), Msg, Snackbar.LENGTH_LONG);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(Color.RED);
        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(getResources().getColor(R.color.colorWhite));
        snackbar.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Empty override: the system back button does nothing on this screen, so leaving is only
     * through the up arrow or saving.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful capture for REQUEST_CAMERA is handled; a cancelled camera leaves the
        // previous DataImage in place.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            // imageFile must still point at the capture file, which is why onCreate restores its
            // path after recreation.
            Bitmap bmp = reSize(imageFile);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // JPEG at quality 80; the resulting bytes replace DataImage and are what Save stores
            // and validateForm requires.
            bmp.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            DataImage = stream.toByteArray();
            Glide.with(this)
                    .load(DataImage)
                    .crossFade()
                    .into(ImageIV);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow closes the screen without saving anything entered.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the camera file path so a recreated activity can still read the photo in
        // onActivityResult.
        if (imageFile != null) {
            outState.putString("imageFile", imageFile.getAbsolutePath());
        }
    }
}
