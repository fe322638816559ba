package tortador.toptoshirou.com.LandMeasure;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import tortador.toptoshirou.com.BaseActivity;
import tortador.toptoshirou.com.Database.ModelMaster.ModelProfile;
import tortador.toptoshirou.com.R;

public class InputLandMeasure extends BaseActivity {

    EditText FarmerIdEdt, SpvIdEdt;
    EditText EvaluationTotalTonEdt, EvaluationTonPerRaiEdt;
    EditText TargetProductByPlantEdt, TargetProductByFarmerEdt;
    EditText evaluationTonPerRaiRepairingEdt;

    double AreaPre;

    String CaneTypeId = "";

    ModelProfile mUser = new ModelProfile();
    ModelProfile mFarmer = new ModelProfile();
    TextView FirstLastNameTV;
    TextView FirstLastNameSpvTV;

    // Set while one evaluation field updates the other, so the other's listener skips recalculating
    boolean isCalEvaluation = false;
    /**
     * Links tons per rai with total tons, using the pre-measured area AreaPre. Editing either
     * field rewrites the other.
     */
    private void setEvaluationInput(){


        // This field has no linked total and does not use isCalEvaluation. Text that is not a
        // number is cleared through the catch.
        evaluationTonPerRaiRepairingEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    if(!s.toString().isEmpty()){
                        // Values above 40 tons per rai are rejected with an alert and cleared.
                        // Clearing the field runs this listener again with empty text, which does
                        // nothing.
                        if(Double.parseDouble(s.toString())>40){
                            alertBase("การประเมิน ตัน/ไร่ ไม่ควรเกิน 40");
                            evaluationTonPerRaiRepairingEdt.setText("");
                        }else{
                            // Only checks that the text is a number
                            Double.parseDouble(s.toString());
                        }
                    }
                }catch (Exception e){
                    evaluationTonPerRaiRepairingEdt.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        EvaluationTonPerRaiEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(!isCalEvaluation){
                    try {
                        if(!s.toString().isEmpty()){
                            if(Double.parseDouble(s.toString())>40){
                                alertBase("การประเมิน ตัน/ไร่ ไม่ควรเกิน 40");
                                // Setting s to empty makes the code below clear the total along
                                // with this field.
                                s = "";
                                EvaluationTonPerRaiEdt.setText("");
                            }else{
                                // Only checks that the text is a number
                                Double.parseDouble(s.toString());
                            }
                        }
                    }catch (Exception e){
                        s = "";
                        EvaluationTonPerRaiEdt.setText("");
                    }
                    // Raise the flag before writing the total, because setText runs the total
                    // field's listener right away. That listener sees the flag, clears it and
                    // skips, so the two fields do not keep recalculating each other.
                    isCalEvaluation = true;
                    if(!s.toString().isEmpty()){
                        // Area expressed in rai (1600 per rai)
                        double total = AreaPre / 1600;
                        // AreaPre is divided by 1600 to get rai, then multiplied by tons per rai.
                        // For example, 3200 / 1600 = 2 rai, and 15 t/rai × 2 gives "30.00".
                        double d = Double.parseDouble(s.toString()) * total;
                        EvaluationTotalTonEdt.setText(String.format("%.2f", d));
                    }else{
                        EvaluationTotalTonEdt.setText("");
                    }
                }else {
                    // This call came from the other field's setText. Clearing the flag here means
                    // the next edit by the user recalculates again.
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
                if(!isCalEvaluation){
                    try {
                        if(!s.toString().isEmpty()){
                            // Only checks that the text is a number
                            Double.parseDouble(s.toString());
                        }
                    }catch (Exception e){
                        s = "";
                        EvaluationTotalTonEdt.setText("");
                    }
                    // Same handshake as above, in the other direction.
                    isCalEvaluation = true;
                    if(!s.toString().isEmpty()){
                        // Area expressed in rai (1600 per rai)
                        double total = AreaPre / 1600;
                        // This is the reverse of the per-rai calculation: 30 t / 2 rai gives "15".
                        // The result is rounded to a whole number, so typing 31 t over 2 rai shows
                        // "16". AreaPre must be non-zero here, or the division gives no finite
                        // value.
                        double d = Double.parseDouble(s.toString()) / total;
                        EvaluationTonPerRaiEdt.setText(String.format("%.0f", d));
                    }else{
                        EvaluationTonPerRaiEdt.setText("");
                    }
                }else {
                    isCalEvaluation = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initFarmerAndUser(){
        SpvIdEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The lookup runs on every keystroke, so partial IDs show the red prompt until a
                // match is found. mUser is reset to an empty profile rather than null.
                ModelProfile p = functionProfile.getModelSpvById(s.toString());
                if(null!=p){
                    String text = "ชื่อ-สกุล : "+
                            p.getFirstName()+" "+p.getLastName();
                    FirstLastNameSpvTV.setText(text);
                    FirstLastNameSpvTV.setTextColor(getResources().getColor(R.color.colorGreen));
                    mUser = p;
                }else{
                    FirstLastNameSpvTV.setText("กรอกรหัสผู้ดูแลให้ถูกต้อง");
                    FirstLastNameSpvTV.setTextColor(getResources().getColor(R.color.colorRed));
                    mUser = new ModelProfile();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        FarmerIdEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same as the supervisor lookup. mFarmer is never left null by this listener.
                ModelProfile p = functionProfile.getModelFarmerById(s.toString());
                if(null!=p){
                    String text = "ชื่อ-สกุล : "+
                            p.getFirstName()+" "+p.getLastName();
                    FirstLastNameTV.setText(text);
                    FirstLastNameTV.setTextColor(getResources().getColor(R.color.colorGreen));
                    mFarmer = p;
                }else{
                    FirstLastNameTV.setText("กรอกรหัสชาวไร่ให้ถูกต้อง");
                    FirstLastNameTV.setTextColor(getResources().getColor(R.color.colorRed));
                    mFarmer = new ModelProfile();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    // Fixed target products per cane type; unknown types leave the fields editable
    private void setTargetProduct(){
        // Codes 101 and 102, 103 to 105, and 106 and 107 share target values, and 108 fixes both
        // at 0. Any matched code locks both fields.
        if(CaneTypeId.equals("101")){
            TargetProductByPlantEdt.setText("12");
            TargetProductByFarmerEdt.setText("15");
            TargetProductByPlantEdt.setEnabled(false);
            TargetProductByFarmerEdt.setEnabled(false);
        }else if(CaneTypeId.equals("102")){
            TargetProductByPlantEdt.setText("12");
            TargetProductByFarmerEdt.setText("15");
            TargetProductByPlantEdt.setEnabled(false);
            TargetProductByFarmerEdt.setEnabled(false);
        }else if(CaneTypeId.equals("103")){
            TargetProductByPlantEdt.setText("8");
            TargetProductByFarmerEdt.setText("10");
            TargetProductByPlantEdt.setEnabled(false);
            TargetProductByFarmerEdt.setEnabled(false);
        }else if(CaneTypeId.equals("104")){
            TargetProductByPlantEdt.setText("8");
            TargetProductByFarmerEdt.setText("10");
            TargetProductByPlantEdt.setEnabled(false);
            TargetProductByFarmerEdt.setEnabled(false);
        }else if(CaneTypeId.equals("105")){
            TargetProductByPlantEdt.setText("8");
            TargetProductByFarmerEdt.setText("10");
            TargetProductByPlantEdt.setEnabled(false);
            TargetProductByFarmerEdt.setEnabled(false);
        }else if(CaneTypeId.equals("106")){
            TargetProductByPlantEdt.setText("10");
            TargetProductByFarmerEdt.setText("12");
            TargetProductByPlantEdt.setEnabled(false);
            TargetProductByFarmerEdt.setEnabled(false);
        }else if(CaneTypeId.equals("107")){
            TargetProductByPlantEdt.setText("10");
            TargetProductByFarmerEdt.setText("12");
            TargetProductByPlantEdt.setEnabled(false);
            TargetProductByFarmerEdt.setEnabled(false);
        }else if(CaneTypeId.equals("108")){
            TargetProductByPlantEdt.setText("0");
            TargetProductByFarmerEdt.setText("0");
            TargetProductByPlantEdt.setEnabled(false);
            TargetProductByFarmerEdt.setEnabled(false);
        }else{
            // Only the fields are re-enabled. Text filled in earlier for a known type stays until
            // the user changes it.
            TargetProductByPlantEdt.setEnabled(true);
            TargetProductByFarmerEdt.setEnabled(true);
        }
    }

}
