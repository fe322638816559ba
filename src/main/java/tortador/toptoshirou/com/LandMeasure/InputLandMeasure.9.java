package tortador.toptoshirou.com.LandMeasure;

import android.widget.EditText;

import tortador.toptoshirou.com.BaseActivity;
import tortador.toptoshirou.com.Database.ModelMaster.ModelProfile;

/**
 * Multi-step land measurement form. Step selects the page, and validateForm gates leaving it.
 */
public class InputLandMeasure extends BaseActivity {

    EditText PlantNameEdt;
    EditText FormerLandNoEdt;
    EditText RootEdt;
    EditText SequenceEdt;
    EditText FarmerIdEdt;
    EditText SpvIdEdt;
    EditText SuggestionEdt;
    // #Step3
    EditText CaneYearEdt;
    //    end #Step3
    // #Step6
    EditText ContractTonEdt;
    EditText ContractRaiEdt;
    //    end #Step6
    // #Step7
    EditText TargetProductByPlantEdt;
    EditText TargetProductByFarmerEdt;
    //    end #Step7
    EditText pHSoilEdt;
    EditText NPKSoilEdt;
    EditText OMEdt;
    EditText MicronutrientsEdt;
    EditText RainfallEdt;

    /**
     * Choice fields start as "" rather than null, so validateForm can use isEmpty() to mean
     * "nothing chosen" without null checks.
     */
    String isPlant = "";
    String CaneTypeId = "";
    String plantStatusId = "";
    String ZoneId = "";
    String ProvinceId = "";
    String DistrictId = "";
    String SubDistrictId = "";
    String VillageId = "";
    String NewAreaId = "";

    //    SelfLand
    String SelfLand = "";

                /*แหล่งน้ำ*/
    String WaterSupply = "";

    /*ชนิดดิน*/
    String SoilType = "";

    /*สัญญา*/
    String PlantContract = "";
    /*เข้าร่วมโครงการต่างๆ*/
    String JoinProject1 = "";
    String JoinProject2 = "";
    String JoinProject3 = "";
    String joinProject4 = "";
    String joinProject5 = "";
    String joinProject6 = "";
    String joinProject7 = "";
    String joinProject8 = "";
    String joinProject9 = "";
    String joinProject10 = "";
    String HardSoilBlast = "";
    String hardSoilBlastBy = "";
    String subsidy = "";
    String AreaGrade = "";
    String caneDelivery = "";
    String WastedSpace = "";
    String WastedSpacePercent = "";
    String HistoryPlant = "";
    /*ระดับความเสี่ยงของพื้นที่*/
    String RiskLevelOfTheArea = "";
    /*พืชข้างเคียง*/
    String NearbyPlants = "";

            /*ความสะดวกของพื้นที่ขนส่ง*/
    String TheEaseOfTransportation = "";
    String SoilImprovementHistory = "";
    String CuttingHistory = "";
    String GeneCane = "";
    String DamagedAreaHistory = "";
    String Insect = "";

    String Slope = "";
    String WeedBasic = "";
    String DiseaseBasic = "";
    String DepthSoil = "";

    EditText ProductOldEdt;
    EditText HistoryCountTorEdt;

    /*user*/
    ModelProfile mUser = new ModelProfile();
    ModelProfile mFarmer = new ModelProfile();
    /**
     * Current page of the form. validateForm knows steps 0 to 14, and any other value passes.
     */
    int Step = 0;

// Checks the inputs of the current step before moving on.
private boolean validateForm() {
    // Step 0 checks isPlant before the supervisor, so only the first missing input is reported.
    if (Step == 0 && isPlant.isEmpty()) {
        alertBase("กรุณาเลือกสถานะการปลูก");
        return false;
    }
    // The supervisor profile counts as found only once getKeyRef() is non-null. Text typed into
    // SpvIdEdt alone does not pass.
    if (Step == 0 && mUser.getKeyRef() == null) {
        SpvIdEdt.setError("กรุณากรอกรหัสผู้ดูแลให้ถูกต้อง");
        SpvIdEdt.requestFocus();
        return false;
    }
    if (Step == 1 && ZoneId.isEmpty()) {
        alertBase("กรุณาเลือกเขต");
        return false;
    }

    if (Step == 1 && ProvinceId.isEmpty()) {
        alertBase("กรุณาเลือกจังหวัด");
        return false;
    }

    if (Step == 1 && DistrictId.isEmpty()) {
        alertBase("กรุณาเลือกอำเภอ");
        return false;
    }

    if (Step == 1 && SubDistrictId.isEmpty()) {
        alertBase("กรุณาเลือกตำบล");
        return false;
    }

    if (Step == 1 && VillageId.isEmpty()) {
        alertBase("กรุณาเลือกหมู่บ้าน");
        return false;
    }
    // Step 2 fields are checked in order, and only the first empty one gets the error and focus.
    // Whitespace-only text is not empty and passes.
    if (Step == 2) {
        if (PlantNameEdt.getText().toString().isEmpty()) {
            PlantNameEdt.setError("กรุณากรอกชื่อแปลง");
            PlantNameEdt.requestFocus();
            return false;
        } else if (FormerLandNoEdt.getText().toString().isEmpty()) {
            FormerLandNoEdt.setError("กรุณากรอกเลขแปลงปีก่อน");
            FormerLandNoEdt.requestFocus();
            return false;
        } else if (RootEdt.getText().toString().isEmpty()) {
            RootEdt.setError("กรุณากรอกรูท");
            RootEdt.requestFocus();
            return false;
        } else if (SequenceEdt.getText().toString().isEmpty()) {
            SequenceEdt.setError("กรุณากรอกลำดับ");
            SequenceEdt.requestFocus();
            return false;
        } else {

            return true;
        }
    }
    //    #Step3
    if (Step == 3 && CaneYearEdt.getText().toString().isEmpty()) {
        alertBase("กรุณาเลือกปีการผลิต");
        return false;
    }
    //end #Step3
    if (Step == 4 && mFarmer.getKeyRef() == null) {
        FarmerIdEdt.setError("กรุณากรอกรหัสชาวไร่ให้ถูกต้อง");
        FarmerIdEdt.requestFocus();
        return false;
    }
    // Step 5 returns at the first empty choice, in the order listed, and returns true only when
    // all ten are set.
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
        if (SelfLand.isEmpty()) {
            alertBase("กรุณาการถือครองที่ดิน");
            return false;
        }
        if (WaterSupply.isEmpty()) {
            alertBase("กรุณาแหล่งน้ำ");
            return false;
        }
        if (SoilType.isEmpty()) {
            alertBase("กรุณาชนิดดิน");
            return false;
        }
        if (HistoryPlant.isEmpty()) {
            alertBase("กรุณาประวัติการใช้พื้นที่");
            return false;
        }
        if (RiskLevelOfTheArea.isEmpty()) {
            alertBase("กรุณาระดับความเสี่ยงพื้นที่");
            return false;
        }
        if (NearbyPlants.isEmpty()) {
            alertBase("กรุณาพืชข้างเคียง");
            return false;
        }
        if (TheEaseOfTransportation.isEmpty()) {
            alertBase("กรุณาความสะดวกของพื้นที่ขนส่ง");
            return false;
        }
        return true;
    }

    // Step 6 mixes typed fields (ContractTonEdt, ContractRaiEdt) and chosen values. Every project
    // choice, 1 to 10, must be non-empty.
    if (Step == 6) {
        if (PlantContract.isEmpty()) {
            alertBase("กรุณากรอกต่อสัญญา");
            return false;
        }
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
        if (JoinProject1.isEmpty()) {
            alertBase("กรุณาเลือกเข้าร่วมโครงการ1");
            return false;
        }
        if (JoinProject2.isEmpty()) {
            alertBase("กรุณาเลือกเข้าร่วมโครงการ2");
            return false;
        }
        if (JoinProject3.isEmpty()) {
            alertBase("กรุณาเลือกเข้าร่วมโครงการ3");
            return false;
        }
        if (joinProject4.isEmpty()) {
            alertBase("กรุณาเลือกเข้าร่วมโครงการ4");
            return false;
        }
        if (joinProject5.isEmpty()) {
            alertBase("กรุณาเลือกเข้าร่วมโครงการ5");
            return false;
        }
        if (joinProject6.isEmpty()) {
            alertBase("กรุณาเลือกเข้าร่วมโครงการ6");
            return false;
        }
        if (joinProject7.isEmpty()) {
            alertBase("กรุณาเลือกเข้าร่วมโครงการ7");
            return false;
        }
        if (joinProject8.isEmpty()) {
            alertBase("กรุณาเลือกเข้าร่วมโครงการ8");
            return false;
        }
        if (joinProject9.isEmpty()) {
            alertBase("กรุณาเลือกเข้าร่วมโครงการ9");
            return false;
        }
        if (joinProject10.isEmpty()) {
            alertBase("กรุณาเลือกเข้าร่วมโครงการ10");
            return false;
        }
        if (HardSoilBlast.isEmpty()) {
            alertBase("กรุณาเลือกการระเบิดดินดาน");
            return false;
        }
        // hardSoilBlastBy is required only when HardSoilBlast is exactly "1". For any other
        // non-empty value it may stay "".
        if (HardSoilBlast.equals("1")) {
            if (hardSoilBlastBy.isEmpty()) {
                alertBase("กรุณาเลือกระเบิดดินดานโดย");
                return false;
            }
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
        if (WastedSpace.isEmpty()) {
            alertBase("กรุณาเลือกพื้นที่สูญเสีย");
            return false;
        }
        if (WastedSpacePercent.isEmpty()) {
            alertBase("กรุณาเลือกเปอร์เซ็นต์พื้นที่สูญเสีย");
            return false;
        }
        return true;
    }
    // Both targets are checked only for presence, not for numeric value. "0" passes.
    if (Step == 7) {
        if (TargetProductByPlantEdt.getText().toString().isEmpty()) {
            TargetProductByPlantEdt.setError("กรุณากรอกเป้าหมาย(ตัน/ไร่)");
            TargetProductByPlantEdt.requestFocus();
            return false;
        } else if (TargetProductByFarmerEdt.getText().toString().isEmpty()) {
            TargetProductByFarmerEdt.setError("กรุณากรอกเป้าหมาย(ตัน/ไร่)");
            TargetProductByFarmerEdt.requestFocus();
            return false;
        } else {

            return true;
        }
    }
    // Soil values are checked in the order pH, NPK, OM, micronutrients, rainfall. Only the first
    // empty field is flagged.
    if (Step == 8) {
        if (pHSoilEdt.getText().toString().isEmpty()) {
            pHSoilEdt.setError("กรุณากรอกpH ของดิน");
            pHSoilEdt.requestFocus();
            return false;
        } else if (NPKSoilEdt.getText().toString().isEmpty()) {
            NPKSoilEdt.setError("กรุณากรอกNPK");
            NPKSoilEdt.requestFocus();
            return false;
        } else if (OMEdt.getText().toString().isEmpty()) {
            OMEdt.setError("กรุณากรอกOM");
            OMEdt.requestFocus();
            return false;
        } else if (MicronutrientsEdt.getText().toString().isEmpty()) {
            MicronutrientsEdt.setError("กรุณากรอกธาตุอาหารรอง");
            MicronutrientsEdt.requestFocus();
            return false;
        } else if (RainfallEdt.getText().toString().isEmpty()) {
            RainfallEdt.setError("กรุณากรอกปริมาณน้ำฝน");
            RainfallEdt.requestFocus();
            return false;
        } else {
            return true;
        }
    }
    // Step 9 ends the fixed sequence. Every step after it goes through the cane-type branch below.
    if (Step == 9) {
        if (Slope.isEmpty()) {
            alertBase("กรุณาความลาดเอียง");
            return false;
        }
        if (WeedBasic.isEmpty()) {
            alertBase("กรุณาวัชพืช พื้นฐานเดิม");
            return false;
        }
        if (DiseaseBasic.isEmpty()) {
            alertBase("กรุณาโรค พื้นฐานเดิม");
            return false;
        }
        if (DepthSoil.isEmpty()) {
            alertBase("กรุณาความลึกของหน้าดิน");
            return false;
        } else {
            return true;
        }
    } else {
        // Steps 10 and 11 are only checked when isCaneTypeTor(CaneTypeId) holds. For any other
        // cane type both steps fall through to the final true. This test runs for every step not
        // already returned from above, including steps 0, 1, 3 and 4, where CaneTypeId can still
        // be "" because it is only required at step 5.
        if (isCaneTypeTor(CaneTypeId)) {
            if (Step == 10) {
                if (ProductOldEdt.getText().toString().isEmpty()) {
                    ProductOldEdt.setError("กรุณากรอกผลผลิตเดิม");
                    ProductOldEdt.requestFocus();
                    return false;
                } else if (HistoryCountTorEdt.getText().toString().isEmpty()) {
                    HistoryCountTorEdt.setError("กรุณากรอกประวัติไว้ต่อได้กี่ปี");
                    HistoryCountTorEdt.requestFocus();
                    return false;
                } else {

                    return true;
                }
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
                if (Insect.isEmpty()) {
                    alertBase("กรุณาโรคแมลง");
                    return false;
                }
                if (DamagedAreaHistory.isEmpty()) {
                    alertBase("กรุณาประวัติพื้นที่เสียหาย");
                    return false;
                } else {

                    return true;
                }
            } else {
                // This step 12 to 14 handling is duplicated in the outer else. A change to either
                // copy must be made in both, or the two cane-type paths will differ.
                if (Step == 12) {
                    return validateProjectPlant();
                }
                if (Step == 13) {
                    if (SuggestionEdt.getText().toString().isEmpty()) {
                        SuggestionEdt.setError("กรุณากรอกข้อเสนอแนะ");
                        SuggestionEdt.requestFocus();
                        return false;
                    } else {
                        return true;
                    }
                }
                if (Step == 14) {
                    // Step 14 passes only after an image has been set in DataImage.
                    if (DataImage == null) {
                        alertBase("กรุณาถ่ายภาพแปลงอ้อย");
                        return false;
                    } else {
                        return true;
                    }
                } else {
                    // Steps above 14 and any step without its own check pass.
                    return true;
                }
            }
        } else {
            // For other cane types, steps 10 and 11 reach the final else and pass unchecked.
            if (Step == 12) {
                return validateProjectPlant();
            }

            if (Step == 13) {
                if (SuggestionEdt.getText().toString().isEmpty()) {
                    SuggestionEdt.setError("กรุณากรอกข้อเสนอแนะ");
                    SuggestionEdt.requestFocus();
                    return false;
                } else {
                    return true;
                }
            }

            if (Step == 14) {
                if (DataImage == null) {
                    alertBase("กรุณาถ่ายภาพแปลงอ้อย");
                    return false;
                } else {
                    return true;
                }
            } else {
                // Same default as the other branch: any step without a rule is accepted.
                return true;
            }
        }
    }
}
}
