package tortador.toptoshirou.com.LandMeasure;

import android.widget.CheckBox;
import android.widget.EditText;

import tortador.toptoshirou.com.BaseActivity;
import tortador.toptoshirou.com.Database.ModelMaster.ModelProfile;

/**
 * Multi-step input form for a land measurement record. Step selects which group of inputs
 * validateDummyForm checks before the form moves on.
 */
public class InputLandMeasure extends BaseActivity {
    EditText SpvIdEdt;
    EditText FarmerIdEdt;
    EditText CaneYearEdt;
    EditText TargetProductByPlantEdt;
    EditText TargetProductByFarmerEdt;
    EditText HistoryCountTorEdt;
    EditText ProductOldEdt;
    EditText ContractTonEdt;
    EditText ContractRaiEdt;
    EditText AmountProNaturalFertilizerEdt;
    EditText AmountProDolomiteEdt;
    EditText AmountProFertilizerRound1Edt;
    EditText AmountProFertilizerRound2Edt;
    EditText AmountProFertilizerRound3Edt;
    EditText AmountProWateringEdt;
    EditText AmountProFoliarFertilizerEdt;
    CheckBox IsProNaturalFertilizerCB;
    CheckBox IsProDolomiteCB;
    CheckBox IsProFertilizerRound1CB;
    CheckBox IsProFertilizerRound2CB;
    CheckBox IsProFertilizerRound3CB;
    CheckBox IsProWateringCB;
    CheckBox IsProFoliarFertilizerCB;
    CheckBox IsProInjectableContraceptiveCB;

    /**
     * Selections are kept as strings, and "" means nothing is chosen. The validators call
     * isEmpty() on them, so assigning null would throw instead of showing a prompt.
     */
    String CaneTypeId = "";
    String plantStatusId = "";
    String ZoneId = "";
    String ProvinceId = "";
    String DistrictId = "";
    String SubDistrictId = "";
    String VillageId = "";
    String NewAreaId = "";
    String SoilType = "";
    String PlantContract = "";
    String AreaGrade = "";
    String subsidy = "";
    String caneDelivery = "";
    String RiskLevelOfTheArea = "";
    String TheEaseOfTransportation = "";
    String SoilImprovementHistory = "";
    String CuttingHistory = "";
    String GeneCane = "";
    String DamagedAreaHistory = "";
    String Insect = "";
    String ProInjectableContraceptive = "";

    /**
     * Both profiles start blank. A null key ref means the code was not resolved, whatever text
     * sits in the id field.
     */
    ModelProfile mUser = new ModelProfile();
    ModelProfile mFarmer = new ModelProfile();
    int Step = 0;

    // Checks the inputs that belong to the current Step of the form
    private boolean validateDummyForm() {

        // Checks run in a fixed order and stop at the first failure, so the user sees one message
        // at a time. Steps 0, 1, 3 and 4 do not return on success; they fall through the later
        // Step tests to the final true. A Step with no block here, such as 2, 8, 9, 12 or 13,
        // always passes.
        if (Step == 0) {
            // Only the looked-up profile is tested, so typed text that was never resolved to a
            // profile still fails here.
            if (mUser.getKeyRef() == null) {
                SpvIdEdt.setError("กรุณากรอกรหัสผู้ดูแลให้ถูกต้อง");
                SpvIdEdt.requestFocus();
                return false;
            }
        }
        if (Step == 1) {
            // Location is checked from zone down to village, and the first missing level is the
            // one reported.
            if (ZoneId.isEmpty()) {
                alertBase("กรุณาเลือกเขต");
                return false;
            }

            if (ProvinceId.isEmpty()) {
                alertBase("กรุณาเลือกจังหวัด");
                return false;
            }

            if (DistrictId.isEmpty()) {
                alertBase("กรุณาเลือกอำเภอ");
                return false;
            }

            if (SubDistrictId.isEmpty()) {
                alertBase("กรุณาเลือกตำบล");
                return false;
            }

            if (VillageId.isEmpty()) {
                alertBase("กรุณาเลือกหมู่บ้าน");
                return false;
            }
        }
        if (Step == 3) {
            // Only emptiness is checked, so any non-empty text passes, numeric or not.
            if (CaneYearEdt.getText().toString().isEmpty()) {
                alertBase("กรุณาเลือกปีการผลิต");
                return false;
            }
        }
        if (Step == 4) {
            if (mFarmer.getKeyRef() == null) {
                FarmerIdEdt.setError("กรุณากรอกรหัสชาวไร่ให้ถูกต้อง");
                FarmerIdEdt.requestFocus();
                return false;
            }
        }

        if (Step == 5) {
            if (plantStatusId.isEmpty()) {
                alertBase("กรุณาสถานะแปลง");
                return false;
            }
            if (CaneTypeId.isEmpty()) {
                alertBase("กรุณาประเภทอ้อย");
                return false;
            }
            if (NewAreaId.isEmpty()) {
                alertBase("กรุณาประเภทพื้นที่อ้อย");
                return false;
            }
            if (SoilType.isEmpty()) {
                alertBase("กรุณาชนิดดิน");
                return false;
            }
            if (RiskLevelOfTheArea.isEmpty()) {
                alertBase("กรุณาระดับความเสี่ยงพื้นที่");
                return false;
            }
            if (TheEaseOfTransportation.isEmpty()) {
                alertBase("กรุณาความสะดวกของพื้นที่ขนส่ง");
                return false;
            }
            return true;
        }
        if (Step == 6) {
            if (PlantContract.isEmpty()) {
                alertBase("กรุณากรอกต่อสัญญา");
                return false;
            }
            // Text fields get an inline error and focus. Selections use alertBase because they
            // have no text field to mark.
            if (ContractTonEdt.getText().toString().isEmpty()) {
                ContractTonEdt.setError("กรุณากรอกสัญญาตัน");
                ContractTonEdt.requestFocus();
                return false;
            }
            if (ContractRaiEdt.getText().toString().isEmpty()) {
                ContractRaiEdt.setError("กรุณากรอกพื้นที่ต่อสัญญา");
                ContractRaiEdt.requestFocus();
                return false;
            }
            if (subsidy.isEmpty()) {
                alertBase("กรุณาเลือกการรับเงินส่งเสริม");
                return false;
            }
            if (caneDelivery.isEmpty()) {
                alertBase("กรุณาเลือกการส่งอ้อย");
                return false;
            }
            if (AreaGrade.isEmpty()) {
                alertBase("กรุณาเลือกเกรดพื้นที่");
                return false;
            }
            return true;
        }
        if (Step == 7) {
            // Both target fields use the same message, so the focused field is what tells the user
            // which one is empty.
            if (TargetProductByPlantEdt.getText().toString().isEmpty()) {
                TargetProductByPlantEdt.setError("กรุณากรอกเป้าหมาย(ตัน/ไร่)");
                TargetProductByPlantEdt.requestFocus();
                return false;
            }
            if (TargetProductByFarmerEdt.getText().toString().isEmpty()) {
                TargetProductByFarmerEdt.setError("กรุณากรอกเป้าหมาย(ตัน/ไร่)");
                TargetProductByFarmerEdt.requestFocus();
                return false;
            }
            return true;
        }


        // Steps 10 and 11 are validated only when isCaneTypeTor(CaneTypeId) holds. For other cane
        // types those steps pass without checks.
        if (isCaneTypeTor(CaneTypeId)) {
            if (Step == 10) {
                if (ProductOldEdt.getText().toString().isEmpty()) {
                    ProductOldEdt.setError("กรุณากรอกผลผลิตเดิม");
                    ProductOldEdt.requestFocus();
                    return false;
                }
                if (HistoryCountTorEdt.getText().toString().isEmpty()) {
                    HistoryCountTorEdt.setError("กรุณากรอกประวัติไว้ต่อได้กี่ปี");
                    HistoryCountTorEdt.requestFocus();
                    return false;
                }
                return true;
            }
            if (Step == 11) {
                if (SoilImprovementHistory.isEmpty()) {
                    alertBase("กรุณาประวัติปรับปรุงดิน");
                    return false;
                }
                if (CuttingHistory.isEmpty()) {
                    alertBase("กรุณาประวัติการตัด");
                    return false;
                }
                if (GeneCane.isEmpty()) {
                    alertBase("กรุณาโรคอ้อย");
                    return false;
                }
                if (DamagedAreaHistory.isEmpty()) {
                    alertBase("กรุณาประวัติพื้นที่เสียหาย");
                    return false;
                }
                if (Insect.isEmpty()) {
                    alertBase("กรุณาโรคแมลง");
                    return false;
                }
                return true;
            }

            // The photo check is repeated in both branches, so Step 14 requires DataImage
            // whichever cane type is set.
            if (Step == 14) {
                if (DataImage == null) {
                    alertBase("กรุณาถ่ายภาพแปลงอ้อย");
                    return false;
                }
            }
        } else {
            if (Step == 14) {
                if (DataImage == null) {
                    alertBase("กรุณาถ่ายภาพแปลงอ้อย");
                    return false;
                }
            }

        }


        return true;

    }

    /**
     * Validates the promotion section: at least one item must be ticked, and every ticked item
     * needs its amount. Amounts of unticked items are never checked, so leftover text in them is
     * ignored.
     */
    private boolean validateProjectPlant() {
        // A failure here returns before any amount check, so an untouched section reports only
        // this message.
        if (!(IsProNaturalFertilizerCB.isChecked() || IsProDolomiteCB.isChecked()
                || IsProFertilizerRound1CB.isChecked() || IsProFertilizerRound2CB.isChecked()
                || IsProFertilizerRound3CB.isChecked() || IsProWateringCB.isChecked()
                || IsProFoliarFertilizerCB.isChecked() || IsProInjectableContraceptiveCB.isChecked())) {
            alertBase("กรุณาเลือกอย่างน้อย 1 รายการ");
            return false;
        }


        if (IsProNaturalFertilizerCB.isChecked()) {
            if (AmountProNaturalFertilizerEdt.getText().toString().isEmpty()) {
                AmountProNaturalFertilizerEdt.setError("กรุณากรอกจำนวน");
                AmountProNaturalFertilizerEdt.requestFocus();
                return false;
            }
        }

        if (IsProDolomiteCB.isChecked()) {
            if (AmountProDolomiteEdt.getText().toString().isEmpty()) {
                AmountProDolomiteEdt.setError("กรุณากรอกจำนวน");
                AmountProDolomiteEdt.requestFocus();
                return false;
            }
        }

        if (IsProFertilizerRound1CB.isChecked()) {
            if (AmountProFertilizerRound1Edt.getText().toString().isEmpty()) {
                AmountProFertilizerRound1Edt.setError("กรุณากรอกจำนวน");
                AmountProFertilizerRound1Edt.requestFocus();
                return false;
            }
        }

        if (IsProFertilizerRound2CB.isChecked()) {
            if (AmountProFertilizerRound2Edt.getText().toString().isEmpty()) {
                AmountProFertilizerRound2Edt.setError("กรุณากรอกจำนวน");
                AmountProFertilizerRound2Edt.requestFocus();
                return false;
            }
        }

        if (IsProFertilizerRound3CB.isChecked()) {
            if (AmountProFertilizerRound3Edt.getText().toString().isEmpty()) {
                AmountProFertilizerRound3Edt.setError("กรุณากรอกจำนวน");
                AmountProFertilizerRound3Edt.requestFocus();
                return false;
            }
        }

        if (IsProWateringCB.isChecked()) {
            if (AmountProWateringEdt.getText().toString().isEmpty()) {
                AmountProWateringEdt.setError("กรุณากรอกจำนวนครั้ง");
                AmountProWateringEdt.requestFocus();
                return false;
            }
        }

        if (IsProFoliarFertilizerCB.isChecked()) {
            if (AmountProFoliarFertilizerEdt.getText().toString().isEmpty()) {
                AmountProFoliarFertilizerEdt.setError("กรุณากรอกจำนวนครั้ง");
                AmountProFoliarFertilizerEdt.requestFocus();
                return false;
            }
        }

        // This item has no amount field and requires the ProInjectableContraceptive selection
        // instead.
        if (IsProInjectableContraceptiveCB.isChecked()) {
            if (ProInjectableContraceptive.isEmpty()) {
                alertBase("กรุณาระบุการฉีด");
                return false;
            }
        }


        return true;

    }
}
