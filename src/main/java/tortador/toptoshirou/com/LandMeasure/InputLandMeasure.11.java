package tortador.toptoshirou.com.LandMeasure;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import tortador.toptoshirou.com.BaseActivity;
import tortador.toptoshirou.com.Database.ModelMaster.ModelAddress;
import tortador.toptoshirou.com.Database.ModelMaster.ModelCaneYear;
import tortador.toptoshirou.com.Database.ModelMaster.ModelMasterNormal;
import java.util.ArrayList;

/**
 * Data-entry screen for one measured plot. Each master-data dialog stores the chosen code in a
 * String field and shows the label in the matching EditText, and validateFormChance1 checks those
 * fields before the form is accepted.
 */
public class InputLandMeasure extends BaseActivity {

    //Master
    ArrayList<ModelMasterNormal> mZoneList = new ArrayList<>();
    ArrayList<ModelCaneYear> mCaneYearList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mPlantStatusList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mCaneTypeList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mSelfLandList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mWaterSupplyList = new ArrayList<>();
    ArrayList<ModelMasterNormal> msoilTypeList = new ArrayList<>();


    EditText ZoneEdt, ProvinceEdt, DistrictEdt, plantStatusEdt, SelfLandEdt, WaterSupplyEdt
            , SoilTypeEdt, SubDistrictEdt, VillageEdt, CaneYearEdt, CaneTypeEdt;


    String CaneYearId = "";
    String CaneYearName = "";
    String CaneTypeId = "";
    String CaneTypeName = "";

    String plantStatusId = "";
    String plantStatusName = "";

    String ZoneId = "";
    String ProvinceId = "";
    String DistrictId = "";
    String SubDistrictId = "";
    String VillageId = "";

    String NewAreaId = ""; //รหัสแปลงใหม่

    String SelfLand = "";
    String WaterSupply = "";
    String SoilType = "";

    String PlantDate = "";
    String GerminationPercent1 = "";
    String FertilizerRoundDate = "";
    String NaturalFertilizerDate = "";
    String DolomiteDate = "";
    String SeedCode = "";
    String Groove = "";
    String GrooveType = "";
    String RipperMode = "";
    String SoilMoisture = "";

    String Watering = "";
    String FertilizerMode = "";
    String fertilizerType = "";

    String FertilizerRound1 = "";
    String NaturalFertilizer = "";
    String PreservationLeaf = "";
    String FoliarFertilizer = "";
    String GreenManure = "";
    String InjectableContraceptive = "";
    String Weed = "";
    String weeding = "";
    String weedingMethod = "";
    String reasonsNoWeeding = "";
    String weedingTools = "";
    String weedingChemical = "";
    String Dolomite = "";
    String CuttingType = "";
    String repairingCane = "";
    String repairingCaneStatus = "";
    String repairingCaneNotifyDate = "";
    String repairingCaneEndDate = "";
    EditText AmountFertilizerRound1Edt, AmountNaturalFertilizerEdt, AmountFoliarFertilizerEdt,
            AmountDolomiteEdt, AmountWateringEdt, EvaluationTonPerRaiEdt,
            EvaluationTotalTonEdt,evaluationTonPerRaiRepairingEdt;
    String WastedSpacePercentP1 = "";
    String wastedSpaceReason = "";


    /**
     * Returns false at the first missing value and true only when every rule passes. Conditional
     * fields are enforced only when their parent answer enables them, so a stale value left in a
     * disabled field is never checked. Amount fields are read live from their EditTexts; the other
     * values come from fields set by the dialogs.
     */
    private boolean validateFormChance1() {


        if(PlantDate.isEmpty()){

            return false;
        }

        if(GerminationPercent1.isEmpty()){

            return false;
        }

        if(Groove.isEmpty()){

            return false;
        }

        if(GrooveType.isEmpty()){

            return false;
        }

        if(RipperMode.isEmpty()){

            return false;
        }

        if(GreenManure.isEmpty()){

            return false;
        }


        if(SeedCode.isEmpty()){

            return false;
        }

        if(SoilMoisture.isEmpty()){

            return false;
        }

        if(Watering.isEmpty()){

            return false;
        }

        if(PreservationLeaf.isEmpty()){

            return false;
        }


        if(FoliarFertilizer.isEmpty()){

            return false;
        }


        if(InjectableContraceptive.isEmpty()){

            return false;
        }


        if(Weed.isEmpty()){

            return false;
        }
        // Weeding details apply only when Weed is "1". Below that, weeding "1" needs a method and
        // "0" needs a reason for not weeding.
        if(weeding.isEmpty() && Weed.equals("1")){

            return false;
        }
        if(weedingMethod.isEmpty() && Weed.equals("1") && weeding.equals("1")){

            return false;
        }
        if(reasonsNoWeeding.isEmpty() && Weed.equals("1") && weeding.equals("0")){

            return false;
        }
        // Method "1" needs tools and method "2" needs a chemical. Any other method code requires
        // neither.
        if(weedingTools.isEmpty() && Weed.equals("1") && weeding.equals("1") && weedingMethod.equals("1")){

            return false;
        }
        if(weedingChemical.isEmpty() && Weed.equals("1") && weeding.equals("1") && weedingMethod.equals("2")){

            return false;
        }

        if(FertilizerMode.isEmpty()){

            return false;
        }

        // FertilizerMode "0" exempts the type, round, amount and date checks that follow. Every
        // other mode requires all four.
        if(fertilizerType.isEmpty() && !FertilizerMode.equals("0")){

            return false;
        }

        if(FertilizerRound1.isEmpty() && !FertilizerMode.equals("0")){

            return false;
        }

        if(AmountFertilizerRound1Edt.getText().toString().isEmpty() && !FertilizerMode.equals("0")){

            return false;
        }

        if(FertilizerRoundDate.isEmpty() && !FertilizerMode.equals("0")){

            return false;
        }



        if(NaturalFertilizer.isEmpty()){

            return false;
        }


        // The skip code here is the two-character "00", not "0". A plain "0" still requires the
        // amount and date.
        if(AmountNaturalFertilizerEdt.getText().toString().isEmpty() && !NaturalFertilizer.equals("00")){

            return false;
        }

        if(NaturalFertilizerDate.isEmpty() && !NaturalFertilizer.equals("00")){

            return false;
        }


        if(Dolomite.isEmpty()){

            return false;
        }

        // Dolomite "2" is the only answer that skips the dolomite amount and date.
        if(AmountDolomiteEdt.getText().toString().isEmpty() && !Dolomite.equals("2")){

            return false;
        }

        if(DolomiteDate.isEmpty() && !Dolomite.equals("2")){

            return false;
        }


        // Watering amount, foliar amount and both yield estimates are required whatever the
        // earlier answers were.
        if(AmountWateringEdt.getText().toString().isEmpty()){

            return false;
        }
        if(AmountFoliarFertilizerEdt.getText().toString().isEmpty()){

            return false;
        }


        if(EvaluationTonPerRaiEdt.getText().toString().isEmpty()){

            return false;
        }
        if(EvaluationTotalTonEdt.getText().toString().isEmpty()){

            return false;
        }
        if(WastedSpacePercentP1.isEmpty()){

            return false;
        }
        // The emptiness check above keeps parseDouble from seeing an empty string, but non-numeric
        // text would throw NumberFormatException. A reason is required only for a positive
        // percent: "0" and "0.0" skip it, and "2.5" needs one.
        if(wastedSpaceReason.isEmpty() && Double.parseDouble(WastedSpacePercentP1) > 0){

            return false;
        }
        if(CuttingType.isEmpty()){

            return false;
        }
        if(repairingCane.isEmpty()){

            return false;
        }
        // repairingCane "0" exempts the repair status, both repair dates and the repair tonnage.
        // Any other value requires all four.
        if(repairingCaneStatus.isEmpty() && !repairingCane.equals("0")){

            return false;
        }
        if(repairingCaneNotifyDate.isEmpty() && !repairingCane.equals("0")){

            return false;
        }
        if(repairingCaneEndDate.isEmpty() && !repairingCane.equals("0")){

            return false;
        }

        if(evaluationTonPerRaiRepairingEdt.getText().toString().isEmpty() && !repairingCane.equals("0")){

            return false;
        }
        // DataImage must be non-null. All text checks can pass and the form still fails here.
        if(DataImage == null){

            return false;
        }



        return true;
    }

    /**
     * Same pattern as every single-choice dialog here. The pre-ticked row defaults to index 0 when
     * the current id is empty or not in the list, but nothing is stored until a row is tapped. An
     * empty list shows an empty dialog.
     */
    private void ShowDialogZone() {
        final String[] Code = new String[mZoneList.size()];
        final String[] Name = new String[mZoneList.size()];
        int check = 0;
        for (int i = 0; i < mZoneList.size(); i++) {
            Code[i] = mZoneList.get(i).getMasterId();
            // The zone label includes its code, e.g. "[12] name", and that bracketed text is what
            // ZoneEdt shows.
            Name[i] = "[" + Code[i] + "] " + mZoneList.get(i).getMasterName();

            if (Code[i].equals(ZoneId)) {
                check = i;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setSingleChoiceItems(Name, check, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ZoneId = Code[which];

                ZoneEdt.setText(Name[which]);

                dialog.dismiss();
            }
        });
        builder.show();
    }


    /**
     * Address levels form a chain: province, district, sub-district, village. Each lower dialog
     * lists only the children of the level above.
     */
    private void ShowDialogProvince() {
        ArrayList<ModelAddress> list = functionAddress.getModelProvinceList();

        final String[] Code = new String[list.size()];
        final String[] Name = new String[list.size()];
        int check = 0;
        for (int i = 0; i < list.size(); i++) {
            Code[i] = list.get(i).getProvinceId();
            Name[i] = list.get(i).getProvinceName();

            if (Code[i].equals(ProvinceId)) {
                check = i;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setSingleChoiceItems(Name, check, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Lower levels are cleared before the new province is stored, because their ids
                // belong to the old province. This happens even when the same province is picked
                // again.
                DistrictId = "";
                SubDistrictId = "";
                VillageId = "";

                DistrictEdt.setText("");
                SubDistrictEdt.setText("");
                VillageEdt.setText("");


                ProvinceId = Code[which];

                ProvinceEdt.setText(Name[which]);

                dialog.dismiss();
            }
        });
        builder.show();
    }

    private void ShowDialogDistrict() {

        // A district cannot be listed without a province. The user gets an alert instead of a
        // dialog.
        if (ProvinceId.isEmpty()) {
            alertBase("กรุณาเลือกจังหวัดก่อน");
        } else {

            ArrayList<ModelAddress> list = functionAddress.getModelDistrictList(ProvinceId);

            final String[] Code = new String[list.size()];
            final String[] Name = new String[list.size()];
            int check = 0;
            for (int i = 0; i < list.size(); i++) {
                Code[i] = list.get(i).getDistrictId();
                Name[i] = list.get(i).getDistrictName();

                if (Code[i].equals(DistrictId)) {
                    check = i;
                }
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setSingleChoiceItems(Name, check, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // Choosing a district invalidates the sub-district and village below it.
                    SubDistrictId = "";
                    VillageId = "";

                    SubDistrictEdt.setText("");
                    VillageEdt.setText("");


                    DistrictId = Code[which];

                    DistrictEdt.setText(Name[which]);

                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }

    private void ShowDialogSubDistrict() {

        // Requires a district first, for the same reason as the district dialog.
        if (DistrictId.isEmpty()) {
            alertBase("กรุณาเลือกอำเภอ");
        } else {

            ArrayList<ModelAddress> list = functionAddress.getModelSubDistrictList(DistrictId);

            final String[] Code = new String[list.size()];
            final String[] Name = new String[list.size()];
            int check = 0;
            for (int i = 0; i < list.size(); i++) {
                Code[i] = list.get(i).getSubDistrictId();
                Name[i] = list.get(i).getSubDistrictName();

                if (Code[i].equals(SubDistrictId)) {
                    check = i;
                }
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setSingleChoiceItems(Name, check, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {


                    // Only the village depends on the sub-district, so only it is cleared.
                    VillageId = "";
                    VillageEdt.setText("");


                    SubDistrictId = Code[which];

                    SubDistrictEdt.setText(Name[which]);

                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }


    private void ShowDialogVillage() {

        // Requires a sub-district first. Village is the last level, so selecting one clears
        // nothing.
        if (SubDistrictId.isEmpty()) {
            alertBase("กรุณาเลือกตำบลก่อน");
        } else {

            ArrayList<ModelAddress> list = functionAddress.getModelVillageList(SubDistrictId);

            final String[] Code = new String[list.size()];
            final String[] Name = new String[list.size()];
            int check = 0;
            for (int i = 0; i < list.size(); i++) {
                Code[i] = list.get(i).getVillageId();
                Name[i] = list.get(i).getVillageName();

                if (Code[i].equals(VillageId)) {
                    check = i;
                }
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setSingleChoiceItems(Name, check, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {


                    VillageId = Code[which];

                    VillageEdt.setText(Name[which]);

                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }


    private void ShowDialogCaneYear() {
        final String[] Code = new String[mCaneYearList.size()];
        final String[] Name = new String[mCaneYearList.size()];
        int check = 0;
        for (int i = 0; i < mCaneYearList.size(); i++) {
            Code[i] = mCaneYearList.get(i).getMasterId();
            Name[i] = mCaneYearList.get(i).getMasterName();

            if (Code[i].equals(CaneYearId)) {
                check = i;
            }
        }


        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setSingleChoiceItems(Name, check, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Cane year keeps both code and name, unlike zone or self land, which keep only
                // the code.
                CaneYearId = Code[which];
                CaneYearName = Name[which];
                CaneYearEdt.setText(Name[which]);


                dialog.dismiss();
            }
        });
        builder.show();
    }

    private void ShowDialogCaneType() {
        final String[] Code = new String[mCaneTypeList.size()];
        final String[] Name = new String[mCaneTypeList.size()];
        int check = 0;
        for (int i = 0; i < mCaneTypeList.size(); i++) {
            Code[i] = mCaneTypeList.get(i).getMasterId();
            Name[i] = mCaneTypeList.get(i).getMasterName();

            if (Code[i].equals(CaneTypeId)) {
                check = i;
            }
        }


        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setSingleChoiceItems(Name, check, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                CaneTypeId = Code[which];
                CaneTypeName = Name[which];
                CaneTypeEdt.setText(Name[which]);
                // Every cane type pick sets NewAreaId to "N" and reruns setTargetProduct, even
                // when the same type is reselected.
                NewAreaId = "N";
                setTargetProduct();


                dialog.dismiss();
            }
        });
        builder.show();
    }

    private void ShowDialogPlantStatus() {
        final String[] Code = new String[mPlantStatusList.size()];
        final String[] Name = new String[mPlantStatusList.size()];
        int check = 0;
        for (int i = 0; i < mPlantStatusList.size(); i++) {
            Code[i] = mPlantStatusList.get(i).getMasterId();
            Name[i] = mPlantStatusList.get(i).getMasterName();

            if (Code[i].equals(plantStatusId)) {
                check = i;
            }
        }


        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setSingleChoiceItems(Name, check, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                plantStatusId = Code[which];
                plantStatusName = Name[which];
                plantStatusEdt.setText(Name[which]);


                dialog.dismiss();
            }
        });
        builder.show();
    }

    private void ShowDialogSelfLand() {
        final String[] Code = new String[mSelfLandList.size()];
        final String[] Name = new String[mSelfLandList.size()];
        int check = 0;
        for (int i = 0; i < mSelfLandList.size(); i++) {
            Code[i] = mSelfLandList.get(i).getMasterId();
            Name[i] = mSelfLandList.get(i).getMasterName();

            if (Code[i].equals(SelfLand)) {
                check = i;
            }
        }


        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setSingleChoiceItems(Name, check, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Only the code is kept for self land. The label exists only in the EditText.
                SelfLand = Code[which];
                SelfLandEdt.setText(Name[which]);


                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Water supply is multi-select. It is stored as codes each followed by "|", e.g. "01|03|". The
     * split pattern is escaped because split takes a regex, where a bare "|" is alternation. Java
     * drops trailing empty strings, so "01|03|" splits to ["01","03"].
     */
    private void ShowDialogWaterSupply() {
        final boolean[] Select = new boolean[mWaterSupplyList.size()];
        String[] WaterSupplySplit = WaterSupply.split("\\|");
        final String[] Code = new String[mWaterSupplyList.size()];
        final String[] Name = new String[mWaterSupplyList.size()];
        for (int i = 0; i < mWaterSupplyList.size(); i++) {
            Code[i] = mWaterSupplyList.get(i).getMasterId();
            Name[i] = mWaterSupplyList.get(i).getMasterName();


            if (CheckSelect(Code[i], WaterSupplySplit)) {
                Select[i] = true;
            } else {
                Select[i] = false;
            }

        }


        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMultiChoiceItems(Name, Select, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                // Ticks only update Select. WaterSupply and the text field change only on the
                // positive button, so dismissing the dialog keeps the previous choice.
                Select[which] = isChecked;
            }
        }).setPositiveButton("เลือก", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Rebuilt from scratch on each confirm, so an empty selection stores "" and blanks
                // the field.
                WaterSupply = "";

                //ค่าที่เป็น ไม่มี ให้สร้างตัวแปลเก็บไว้ เพราะ หากไม่มี จะต้องเคลียข้อมูลทั้งหมด และ ไม่สามารถเลือกอย่างอื่นได้

                String WaterSupplyNo = "";
                String NameNo = "";
                String WaterSupplyNew = "";
                boolean SelectNo = false;

                for (int i = 0; i < Select.length; i++) {
                    if (Select[i]) {
                        WaterSupply += Code[i] + "|";
                        // The display text is comma-joined with a trailing comma, e.g. "A,B,".
                        WaterSupplyNew += Name[i] + ",";
                        if (Name[i].equals("ไม่มี")) {
                            WaterSupplyNo = Code[i];
                            NameNo = Name[i];
                            SelectNo = true;
                        }
                    }
                }

                // The "ไม่มี" item is recognised by its display name, not its code. It then
                // replaces every other pick and is stored as the bare code with no trailing "|".
                if (SelectNo) {
                    WaterSupply = WaterSupplyNo;
                    WaterSupplyNew = NameNo;
                    alertBase("หากระบุว่า ไม่มี จะไม่สามารถเลือกอย่างอื่นได้");
                }

                WaterSupplyEdt.setText(WaterSupplyNew);
            }
        });
        builder.show();
    }

    private void ShowDialogSoilType() {
        final String[] Code = new String[msoilTypeList.size()];
        final String[] Name = new String[msoilTypeList.size()];
        int check = 0;
        for (int i = 0; i < msoilTypeList.size(); i++) {
            Code[i] = msoilTypeList.get(i).getMasterId();
            Name[i] = msoilTypeList.get(i).getMasterName();

            if (Code[i].equals(SoilType)) {
                check = i;
            }
        }


        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setSingleChoiceItems(Name, check, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Soil type, like self land, keeps only the code.
                SoilType = Code[which];
                SoilTypeEdt.setText(Name[which]);


                dialog.dismiss();
            }
        });
        builder.show();
    }



}
