package tortador.toptoshirou.com.LandMeasure;

import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import com.google.gson.Gson;

import tortador.toptoshirou.com.BaseActivity;
import tortador.toptoshirou.com.Database.ModelMaster.ModelProfile;
import tortador.toptoshirou.com.ModelGson.BaseDataBaseData;
import tortador.toptoshirou.com.ModelGson.DataPlantOld;
import tortador.toptoshirou.com.PhotoPreView;
import tortador.toptoshirou.com.R;
import tortador.toptoshirou.com.util.DialogMaster;
import tortador.toptoshirou.com.util.DialogMasterMulti;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * This is a multi-step form for one land record. Fields used here but not declared, such as
 * status, Step, isApprove, isPlant and the selected codes, come from elsewhere in the class.
 */
public class InputLandMeasure extends BaseActivity {

    /**
     * FormerLandNo is read with isEmpty() and equals(), so it must be set before setEvent() runs.
     * isSuccess is set only at the final step.
     */
    String FormerLandNo, isSuccess;
    RadioGroup isPlantRG, ProInjectableContraceptiveRG, HardSoilBlastRG, DolomiteRG, WeedRG, PreservationLeafRG, FoliarFertilizerRG, TheEaseOfTransportationRG;
    EditText ZoneEdt,fertilizerTypeEdt,PlantContractEdt, FarmerIdEdt, SpvIdEdt, ProvinceEdt, DistrictEdt, SubDistrictEdt, VillageEdt, ContractRaiEdt, CaneTypeEdt, CaneYearEdt, AreaGradeEdt, JoinProject1Edt, JoinProject2Edt, JoinProject3Edt, joinProject4Edt, joinProject5Edt, joinProject6Edt, joinProject7Edt, joinProject8Edt, joinProject9Edt, joinProject10Edt, PlantDateEdt, SoilTypeEdt, SelfLandEdt, WaterSupplyEdt, SlopeEdt, SeedCodeEdt, CuttingHistoryEdt, GeneCaneEdt, plantStatusEdt;
    EditText SoilMoistureEdt, WastedSpaceEdt, WastedSpacePercentEdt, DepthSoilEdt, FertilizerRound1Edt, NaturalFertilizerEdt, GreenManureEdt, DolomiteDateEdt, WastedSpacePercentP1Edt, PlantNameEdt, HistoryPlantEdt, NearbyPlantsEdt, RiskLevelOfTheAreaEdt, SoilImprovementHistoryEdt, DamagedAreaHistoryEdt, InsectEdt, WeedBasicEdt, DiseaseBasicEdt, CuttingTypeEdt;
    EditText WateringEdt, FertilizerModeEdt, RipperModeEdt, GrooveEdt, GrooveTypeEdt, FormerLandNoEdt, AmountProDolomiteEdt, AmountProNaturalFertilizerEdt, AmountProWateringEdt, AmountProFoliarFertilizerEdt, AmountProFertilizerRound1Edt, AmountProFertilizerRound2Edt, AmountProFertilizerRound3Edt, InjectableContraceptiveEdt,subsidyEdt;
    EditText FertilizerRound1DateEdt, repairingCaneEdt, repairingCaneStatusEdt, NaturalFertilizerDateEdt;
    EditText caneDeliveryEdt, hardSoilBlastByEdt, weedingMethodEdt, GerminationPercent1Edt, reasonsNoWeedingEdt, weedingEdt, weedingToolsEdt, weedingChemicalEdt;
    EditText wastedSpaceReasonP1Edt;
    EditText repairingCaneNotifyDateEdt, repairingCaneEndDateEdt;
    TextView DistanceTV, PlantAgeTV, AreaTV, FirstLastNameTV, FirstLastNameSpvTV;
    /**
     * These are raw values, scaled only for display: Distance by 1000 and AreaPre by 1600.
     */
    double Distance, AreaPre;
    Button BackBtn, NextBtn, SearchBtn, SearchSpvBtn;
    CheckBox IsProNaturalFertilizerCB, IsProDolomiteCB, IsProWateringCB, IsProFertilizerRound1CB, IsProFertilizerRound2CB, IsProFertilizerRound3CB, IsProFoliarFertilizerCB, IsProInjectableContraceptiveCB;
    LinearLayout ProNaturalFertilizerLL, ProDolomiteLL, ProWateringLL, ProFertilizerRound1LL, ProFertilizerRound2LL, ProFertilizerRound3LL, ProFoliarFertilizerLL, ProInjectableContraceptiveLL, hardSoilBlastByLL;
    CardView CameraCV;
    ImageView ImageIV;
    /**
     * This is the target file for the camera output. It is recreated on every camera tap.
     */
    File imageFile;
    /**
     * This switches Next to validateDummyForm() and forces isPlant to "0" in the isPlantRG
     * handler.
     */
    boolean isDummy;
    /**
     * This fills defaults for "new" or restores data for "edit", applies the approve-mode lock,
     * then attaches every listener. Because the listeners come last, setting those defaults runs
     * none of the handlers in this method.
     */
    private void setEvent() {
        StepInput();

        // status must not be null. Any value other than "new" or "edit" fills neither set of
        // defaults.
        if (status.equals("new")) {
            // Distance is divided by 1000. %,.3f adds grouping separators from the default locale,
            // so 1234567 shows as 1,234.567.
            double dD = Distance/1000;
            DistanceTV.setText(String.format("%,.3f", dD));
            // AreaPre is divided by 1600 and shown with three decimals, so 4000 shows as 2.500.
            double dA = AreaPre/1600;
            AreaTV.setText(String.format("%,.3f", dA ));
            // The contract field gets the same quotient as a whole number, rounded half up by
            // %.0f. AreaPre 4000 gives 2.500 above and 3 here.
            ContractRaiEdt.setText(String.format("%.0f",AreaPre / 1600));
            // FormerLandNo must not be null. An empty value shows "-" in both fields. Otherwise it
            // becomes both the plant name and the former land number.
            if(FormerLandNo.isEmpty()){
                PlantNameEdt.setText("-");
                FormerLandNoEdt.setText("-");
            }else{
                PlantNameEdt.setText(FormerLandNo);
                FormerLandNoEdt.setText(FormerLandNo);
            }
            initFarmerAndUser();
            // The supervisor id starts as the current user's code. SearchSpvBtn can replace it.
            SpvIdEdt.setText(mUser.getCode());

        }else if (status.equals("edit")) {
            setDataOld();
        }

        if (isApprove) {
            isPlant = "1";
            ((RadioButton) isPlantRG.getChildAt(1)).setChecked(true);
            String[] yearCaid = new String[mCaneTypeList.size()];
            String[] yearCaname = new String[mCaneTypeList.size()];
            for (int j = 0; j < mCaneTypeList.size(); j++) {
                yearCaid[j] = mCaneTypeList.get(j).getMasterId();
                yearCaname[j] = mCaneTypeList.get(j).getMasterName();
                // A matching id fills the field, sets NewAreaId to "N" and calls
                // setTargetProduct(). With no match none of this happens. With duplicate ids each
                // match repeats it and the last one wins. The arrays are used only inside this
                // loop.
                if (yearCaid[j].equals(CaneTypeId)) {
                    CaneTypeEdt.setText(yearCaname[j]);
                    CaneTypeId = yearCaid[j];
                    CaneTypeName = yearCaname[j];
                    NewAreaId = "N";
                    setTargetProduct();

                }
            }

            String[] caid = new String[mJoinProjectList.size()];
            String[] caname = new String[mJoinProjectList.size()];
            for (int j = 0; j < mJoinProjectList.size(); j++) {
                caid[j] = mJoinProjectList.get(j).getMasterId();
                caname[j] = mJoinProjectList.get(j).getMasterName();

                // The same id-to-name lookup runs for each of the three join project fields. An id
                // with no match leaves the field text as it was.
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

            // In approve mode the plant date comes from the bundled asset baseOriginal.json,
            // looked up by FormerLandNo, not from the form.
            String json_6364 = getJsonFromAssets(getApplicationContext(), "baseOriginal.json");
            DataPlantOld model = new Gson().fromJson(json_6364, DataPlantOld.class);
            BaseDataBaseData models = new BaseDataBaseData();

            // The last record whose landNo equals FormerLandNo wins. With no match, models stays a
            // fresh BaseDataBaseData, and its plantDateUnix is what gets parsed below.
            for (BaseDataBaseData mo : model.data_6364) {
                if (mo.landNo.equals(FormerLandNo)) {
                    models = mo;

                }

            }
            // Date(long) reads the value as milliseconds since the epoch, so plantDateUnix must be
            // in milliseconds. Long.parseLong throws if the value is null or not a plain integer
            // string.
            PlantDate = models.plantDateUnix;
            Date today = new Date(Long.parseLong(PlantDate));
            // Month names follow the device's default locale.
            SimpleDateFormat df2 = new SimpleDateFormat("d MMM yyyy");
            String dateToStr = df2.format(today);
            // The age in days comes from getAgePlant() with the same millisecond string.
            PlantAgeTV.setText("อายุอ้อย "+getAgePlant(PlantDate)+" วัน");
            PlantDateEdt.setText(dateToStr);
            // Disabled fields do not fire their click listeners, so the pickers below cannot
            // replace values loaded for an approved record.
            CaneYearEdt.setEnabled(false);
            CaneTypeEdt.setEnabled(false);
            JoinProject1Edt.setEnabled(false);
            JoinProject2Edt.setEnabled(false);
            JoinProject3Edt.setEnabled(false);
            PlantDateEdt.setEnabled(false);
        }

        ContractRaiEdt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (!ContractRaiEdt.getText().toString().isEmpty()) {
                        // parseDouble throws NumberFormatException on text such as "." or "-",
                        // which the empty check above does not catch.
                        double a = Double.parseDouble(ContractRaiEdt.getText().toString());
                        // whole numbers and values that are not half steps are shown without decimals
                        if (a % 1 == 0 || a % 0.5 != 0) {
                            // %.0f rounds half up. For example, 2.3 shows as 2, 2.7 as 3 and 4.0
                            // as 4, while 2.5 is left as typed.
                            ContractRaiEdt.setText(String.format("%.0f",a));
                        }

                    }
                }
            }
        });
        // A new dialog is built on each tap, and its list is rebuilt on every keystroke.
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
                        // Clearing the search text leaves the previous results and their click
                        // handler in place.
                        if (!s.toString().isEmpty()) {
                            // This is the supervisor search. The farmer search below uses the same
                            // dialog layout and row format but a different query and target field.
                            ArrayList<ModelProfile> models = functionProfile.getModelListSpvByName(s.toString());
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
                            // The listener is replaced on every query. position indexes the arrays
                            // built for this query, which line up one-to-one with the adapter
                            // items.
                            FarmerLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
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
                            // This matches by name or farmer id. The chosen code goes to
                            // FarmerIdEdt and the name label to FirstLastNameTV.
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

        // Each picker field below opens its own dialog on click. In approve mode the disabled
        // fields never reach these handlers.
        ZoneEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogZone();
            }
        });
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
        TheEaseOfTransportationRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The stored code is chosen by comparing the button's label text, so renaming the
                // label in the layout changes what is stored. Only an exact match gives "1", and
                // every other button gives "2". The same holds for the radio groups below.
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
                // imageFile is replaced on each tap. The camera app writes the full-size image to
                // this file through the content URI, and the result comes back with
                // REQUEST_CAMERA.
                imageFile = createTempFile(imageFile);
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The authority must match a FileProvider declared for packageName + ".provider",
                // or getUriForFile throws IllegalArgumentException.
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
                // No extras are passed to the preview screen.
                Intent in = new Intent(getApplicationContext(), PhotoPreView.class);
                startActivity(in);
            }
        });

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

        WeedRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (((RadioButton) findViewById(i)).getText().toString().equals("มี")) {
                    Weed = "1";
                } else {
                    Weed = "2";
                }

                // Changing the weed answer resets the whole weeding chain. The chain runs weeding,
                // then method, then reasons, tools and chemical. Each choice clears every level
                // below it, so no hidden field keeps a value from an earlier branch.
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
                DialogMaster dm = new DialogMaster(InputLandMeasure.this, InputLandMeasure.this, mWeedingList, weeding, new DialogMaster.ItemClickListener() {
                    @Override
                    public void onMyClick(String id, String title) {
                        // Picking a weeding option stores the new value and clears only the levels
                        // under it.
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
                DialogMaster dm = new DialogMaster(InputLandMeasure.this, InputLandMeasure.this, mWeedingMethodList, weedingMethod, new DialogMaster.ItemClickListener() {
                    @Override
                    public void onMyClick(String id, String title) {
                        // A method choice clears reasons, tools and chemical but keeps weeding.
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
                // The three multi-select fields are the last level of the chain, so a choice here
                // clears nothing else.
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
                if (((RadioButton) findViewById(i)).getText().toString().equals("ระเบิด")) {
                    HardSoilBlast = "1";
                    hardSoilBlastByLL.setVisibility(View.VISIBLE);
                } else {
                    HardSoilBlast = "2";
                    // Choosing the other button also clears hardSoilBlastBy and its field, so the
                    // hidden row keeps no earlier value.
                    hardSoilBlastBy = "";
                    hardSoilBlastByEdt.setText("");

                    hardSoilBlastByLL.setVisibility(View.GONE);
                }
            }
        });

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

        GerminationPercent1Edt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                // Unchecking clears the amount and hides the row, so checking again shows an empty
                // field. The same pattern holds for the other IsPro checkboxes below.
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
                    // Here unchecking clears the code ProInjectableContraceptive instead of an
                    // amount field.
                    ProInjectableContraceptive = "";
                    ProInjectableContraceptiveLL.setVisibility(View.GONE);

                }
            }
        });
        ProInjectableContraceptiveRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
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
                String a = ((RadioButton) findViewById(i)).getText().toString();
                // A dummy record is always stored as not planted, whichever button is chosen.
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

                Log.i("Fjkdjfk", "" + Step);

                // Dummy records use their own validation. If either check fails, Step stays
                // unchanged and nothing is saved.
                if (isDummy) {
                    if (!validateDummyForm()) {
                        return;

                    }
                } else {
                    if (!validateForm()) {
                        return;
                    }
                }


                // For cane types where isCaneTypeTor is false, Next jumps from step 9 straight to
                // 12, skipping 10 and 11. The Back handler mirrors this by jumping from 12 to 9,
                // so change both together or the user can land on a step that is skipped going
                // forward.
                if (isCaneTypeTor(CaneTypeId)) {
                    setStepAdd();
                } else {
                    if (Step == 9){
                        Step +=3;
                    }else {
                        setStepAdd();
                    }

                }

                StepInput();
                // Step 15 is the final step. An unplanted plot (isPlant "0") is saved as final
                // with no period-1 check. Otherwise validateFormChance1() must pass.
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
                        // Save(true) is reached only here, at step 15 with isSuccess "1". Every
                        // other tap on Next saves with false.
                        Save(true);
                    } else {
                        // Step goes back by one so the final save is tried again on a later tap.
                        // StepInput() has already run for step 15 at this point. The alert asks
                        // the user to finish period 1 first.
                        Step--;
                        alertBase("กรุณากรอกข้อมูลงวด 1 ให้ครบก่อนการบันทึก");
                    }
                } else {

                    Save(false);
                }

            }
        });
        BackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCaneTypeTor(CaneTypeId)) {
                    setStepSub();
                } else {
                    // This mirrors the 9 to 12 jump in the Next handler. Without it, Back from 12
                    // would reach 11, a step this cane type does not pass through going forward.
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


}
