package tortador.toptoshirou.com.LandMeasure;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import tortador.toptoshirou.com.BaseActivity;
import tortador.toptoshirou.com.Database.ModelMaster.ModelMasterNormal;
import java.util.ArrayList;

/**
 * Form for land measurement. Each choice keeps the master code in a String field and shows the
 * master name in its EditText.
 */
public class InputLandMeasure extends BaseActivity {
    ArrayList<ModelMasterNormal> mPercentList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mInsectList = new ArrayList<>();
    ArrayList<ModelMasterNormal> msoilSeedCodeList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mGrooveList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mGrooveTypeList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mRipperModeList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mGreenManureList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mInjectableContraceptiveList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mCuttingTypeList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mRepairingCaneList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mRepairingCaneStatusList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mWastedSpaceReasonList = new ArrayList<>();

    EditText WastedSpacePercentEdt, InsectEdt, GerminationPercent1Edt, SeedCodeEdt, GrooveEdt,
            GrooveTypeEdt, RipperModeEdt, GreenManureEdt, InjectableContraceptiveEdt, WastedSpacePercentP1Edt;
    /**
     * An empty string means nothing has been chosen yet; the layout checks treat an empty code as
     * unset.
     */
    String WastedSpacePercent = "",
            Insect = "",
            GerminationPercent1 = "",
            SeedCode = "",
            Groove = "",
            GrooveType = "",
            RipperMode = "",
            GreenManure = "",
            InjectableContraceptive = "",
            Weed = "",
            weeding = "",
            weedingMethod = "",
            CuttingType = "",
            repairingCane = "",
            repairingCaneStatus = "",
            WastedSpacePercentP1 = "",
            wastedSpaceReason = ""
    ;

    private void ShowDialogInsect() {

        // Select, Code and Name use the same positions as mInsectList, and the dialog's "which"
        // index refers to those positions.
        final boolean[] Select = new boolean[mInsectList.size()];
        // The stored value holds codes, each followed by "|", such as "1|3|". split drops the
        // trailing empty piece, giving ["1", "3"]. The bar must be escaped because split takes a
        // regular expression, and a bare "|" would split between every character.
        String[] SelectOld = Insect.split("\\|");
        final String[] Code = new String[mInsectList.size()];
        final String[] Name = new String[mInsectList.size()];
        for (int i = 0; i < mInsectList.size(); i++) {
            Code[i] = mInsectList.get(i).getMasterId();
            Name[i] = mInsectList.get(i).getMasterName();

            if (CheckSelect(Code[i], SelectOld))
                Select[i] = true;
            else
                Select[i] = false;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMultiChoiceItems(Name, Select, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                // The confirm button reads Select, so every tick is written back here.
                Select[which] = isChecked;

            }
        });

        builder.setPositiveButton("เลือก", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // The selection is rebuilt from scratch on confirm, so unticking everything stores
                // "" and clears the field. Closing the dialog without pressing the button leaves
                // Insect and the field unchanged, and reopening rebuilds the ticks from Insect.
                Insect = "";
                String strName = "";
                boolean NotHave = false;
                String CodeNotHave = "", NameNotHave = "";
                for (int i = 0; i < Select.length; i++) {
                    if (Select[i]) {
                        Insect += Code[i] + "|";
                        strName += Name[i] + ",";
                        // The no-insect choice is recognised by its display name, not its code.
                        // The rule only holds while the master list spells that name exactly this
                        // way.
                        if (Name[i].equals("ไม่มี")) {
                            NotHave = true;
                            CodeNotHave = Code[i];
                            NameNotHave = Name[i];
                        }
                    }
                }

                // ถ้าเลือก ไม่มี ไม่สามารถเลือกอย่างอื่นได้
                if (NotHave) {
                    // Picking ไม่มี replaces the whole selection with its bare code, without a
                    // trailing "|". So Insect becomes "5" rather than "5|2|", and the split above
                    // still reads it back as one code.
                    Insect = CodeNotHave;
                    strName = NameNotHave;
                    // This alert appears whenever ไม่มี is ticked, even when it is the only item
                    // chosen.
                    alertBase("หากระบุว่า ไม่มี จะไม่สามารถเลือกอย่างอื่นได้");
                }
                // The field shows names joined with a trailing comma, such as "A,B,", while Insect
                // keeps the codes.
                InsectEdt.setText(strName);

            }
        });

        builder.show();
    }

    private void ShowDialogWastedSpacePercent() {

        // mPercentList also backs the germination dialog and the second wasted-space dialog; each
        // writes to its own code and text field.
        final String[] Code = new String[mPercentList.size()];
        final String[] Name = new String[mPercentList.size()];
        // Starts at 0, so when the stored code is empty or absent from the list, the first item
        // appears ticked. Nothing is stored until the user taps. With duplicate codes, the last
        // match wins.
        int selectId = 0;
        for (int i = 0; i < mPercentList.size(); i++) {
            Code[i] = mPercentList.get(i).getMasterId();
            Name[i] = mPercentList.get(i).getMasterName();
            if (Code[i].equals(WastedSpacePercent))
                selectId = i;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setSingleChoiceItems(Name, selectId, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                WastedSpacePercent = Code[whichButton];
                WastedSpacePercentEdt.setText(Name[whichButton]);
                // There is no button, so a tap both stores the choice and closes the dialog.
                // Backing out keeps the previous code and text.
                dialog.dismiss();
            }
        });

        builder.show();
    }

    private void ShowDialogGerminationPercent1() {

        final String[] Code = new String[mPercentList.size()];
        final String[] Name = new String[mPercentList.size()];
        int selectId = 0;
        for (int i = 0; i < mPercentList.size(); i++) {
            Code[i] = mPercentList.get(i).getMasterId();
            Name[i] = mPercentList.get(i).getMasterName();
            if (Code[i].equals(GerminationPercent1))
                selectId = i;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setSingleChoiceItems(Name, selectId, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                GerminationPercent1 = Code[whichButton];
                GerminationPercent1Edt.setText(Name[whichButton]);
                dialog.dismiss();
            }
        });

        builder.show();

    }

    private void ShowDialogWastedSpacePercentP1() {

        final String[] Code = new String[mPercentList.size()];
        final String[] Name = new String[mPercentList.size()];
        int selectId = 0;
        for (int i = 0; i < mPercentList.size(); i++) {
            Code[i] = mPercentList.get(i).getMasterId();
            Name[i] = mPercentList.get(i).getMasterName();
            if (Code[i].equals(WastedSpacePercentP1))
                selectId = i;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setSingleChoiceItems(Name, selectId, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                WastedSpacePercentP1 = Code[whichButton];
                WastedSpacePercentP1Edt.setText(Name[whichButton]);
                dialog.dismiss();
            }
        });

        builder.show();
    }

    EditText CuttingTypeEdt, repairingCaneEdt, repairingCaneStatusEdt, wastedSpaceReasonP1Edt;

    private void ShowDialogCuttingType() {

        final String[] Code = new String[mCuttingTypeList.size()];
        final String[] Name = new String[mCuttingTypeList.size()];
        int selectId = 0;
        for (int i = 0; i < mCuttingTypeList.size(); i++) {
            Code[i] = mCuttingTypeList.get(i).getMasterId();
            Name[i] = mCuttingTypeList.get(i).getMasterName();
            if (Code[i].equals(CuttingType))
                selectId = i;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setSingleChoiceItems(Name, selectId, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                CuttingType = Code[whichButton];
                CuttingTypeEdt.setText(Name[whichButton]);
                dialog.dismiss();
            }
        });

        builder.show();
    }

    LinearLayout repairingMoreLL, weedingLL, weedingMethodLL, reasonsNoWeedingLL, weedingToolsLL, weedingChemicalLL;

    private void ShowDialogRepairingCane() {

        final String[] Code = new String[mRepairingCaneList.size()];
        final String[] Name = new String[mRepairingCaneList.size()];
        int selectId = 0;
        for (int i = 0; i < mRepairingCaneList.size(); i++) {
            Code[i] = mRepairingCaneList.get(i).getMasterId();
            Name[i] = mRepairingCaneList.get(i).getMasterName();
            if (Code[i].equals(repairingCane))
                selectId = i;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setSingleChoiceItems(Name, selectId, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // The layout is switched from the tapped code itself, so it does not depend on
                // repairingCane being updated first.
                validateLayoutRepairing(Code[whichButton]);
                repairingCane = Code[whichButton];
                repairingCaneEdt.setText(Name[whichButton]);
                dialog.dismiss();
            }
        });

        builder.show();

    }

    /**
     * The parameter shadows the field of the same name. An empty code leaves the current
     * visibility alone; "0" hides the extra repairing section and any other code shows it.
     */
    private void validateLayoutRepairing(String repairingCane) {
        if (repairingCane.isEmpty()) return;

        if (repairingCane.equals("0")) {
            repairingMoreLL.setVisibility(View.GONE);
        } else {
            repairingMoreLL.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Shows the weeding sub-sections from three codes. Weed "1" opens weedingLL. Then weeding "0"
     * adds the no-weeding reasons and weeding "1" adds the method. Method "1" adds tools, "2" adds
     * chemicals and "3" adds neither.
     */
    private void validateLayoutWeed() {
        // Branches match whole combinations, so any state not listed falls to the last branch and
        // hides everything. For example, Weed "1" and weeding "0" with a leftover weedingMethod
        // hides even weedingLL. Dependent codes therefore need clearing when a parent code
        // changes.
        if (Weed.isEmpty() && weeding.isEmpty() && weedingMethod.isEmpty()) {
            weedingLL.setVisibility(View.GONE);
            weedingMethodLL.setVisibility(View.GONE);
            reasonsNoWeedingLL.setVisibility(View.GONE);
            weedingToolsLL.setVisibility(View.GONE);
            weedingChemicalLL.setVisibility(View.GONE);

        } else if (Weed.equals("1") && weeding.isEmpty() && weedingMethod.isEmpty()) {
            weedingLL.setVisibility(View.VISIBLE);
            weedingMethodLL.setVisibility(View.GONE);
            reasonsNoWeedingLL.setVisibility(View.GONE);
            weedingToolsLL.setVisibility(View.GONE);
            weedingChemicalLL.setVisibility(View.GONE);

        } else if (Weed.equals("2") && weeding.isEmpty() && weedingMethod.isEmpty()) {
            weedingLL.setVisibility(View.GONE);
            weedingMethodLL.setVisibility(View.GONE);
            reasonsNoWeedingLL.setVisibility(View.GONE);
            weedingToolsLL.setVisibility(View.GONE);
            weedingChemicalLL.setVisibility(View.GONE);

        } else if (Weed.equals("1") && weeding.equals("0") && weedingMethod.isEmpty()) {
            weedingLL.setVisibility(View.VISIBLE);
            weedingMethodLL.setVisibility(View.GONE);
            reasonsNoWeedingLL.setVisibility(View.VISIBLE);
            weedingToolsLL.setVisibility(View.GONE);
            weedingChemicalLL.setVisibility(View.GONE);

        } else if (Weed.equals("1") && weeding.equals("1") && weedingMethod.isEmpty()) {
            weedingLL.setVisibility(View.VISIBLE);
            weedingMethodLL.setVisibility(View.VISIBLE);
            reasonsNoWeedingLL.setVisibility(View.GONE);
            weedingToolsLL.setVisibility(View.GONE);
            weedingChemicalLL.setVisibility(View.GONE);

        } else if (Weed.equals("1") && weeding.equals("1") && weedingMethod.equals("1")) {
            weedingLL.setVisibility(View.VISIBLE);
            weedingMethodLL.setVisibility(View.VISIBLE);
            reasonsNoWeedingLL.setVisibility(View.GONE);
            weedingToolsLL.setVisibility(View.VISIBLE);
            weedingChemicalLL.setVisibility(View.GONE);

        } else if (Weed.equals("1") && weeding.equals("1") && weedingMethod.equals("2")) {
            weedingLL.setVisibility(View.VISIBLE);
            weedingMethodLL.setVisibility(View.VISIBLE);
            reasonsNoWeedingLL.setVisibility(View.GONE);
            weedingToolsLL.setVisibility(View.GONE);
            weedingChemicalLL.setVisibility(View.VISIBLE);

        } else if (Weed.equals("1") && weeding.equals("1") && weedingMethod.equals("3")) {
            weedingLL.setVisibility(View.VISIBLE);
            weedingMethodLL.setVisibility(View.VISIBLE);
            reasonsNoWeedingLL.setVisibility(View.GONE);
            weedingToolsLL.setVisibility(View.GONE);
            weedingChemicalLL.setVisibility(View.GONE);

        } else {
            // Also reached when Weed is "2" with a non-empty weeding or method code.
            weedingLL.setVisibility(View.GONE);
            weedingMethodLL.setVisibility(View.GONE);
            reasonsNoWeedingLL.setVisibility(View.GONE);
            weedingToolsLL.setVisibility(View.GONE);
            weedingChemicalLL.setVisibility(View.GONE);
        }
    }

    private void showDialogRepairingCaneStatus() {

        final String[] Code = new String[mRepairingCaneStatusList.size()];
        final String[] Name = new String[mRepairingCaneStatusList.size()];
        int selectId = 0;
        for (int i = 0; i < mRepairingCaneStatusList.size(); i++) {
            Code[i] = mRepairingCaneStatusList.get(i).getMasterId();
            Name[i] = mRepairingCaneStatusList.get(i).getMasterName();
            if (Code[i].equals(repairingCaneStatus))
                selectId = i;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setSingleChoiceItems(Name, selectId, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                repairingCaneStatus = Code[whichButton];
                repairingCaneStatusEdt.setText(Name[whichButton]);
                dialog.dismiss();
            }
        });

        builder.show();

    }

    private void showDialogWastedSpaceReasonList() {

        final String[] Code = new String[mWastedSpaceReasonList.size()];
        final String[] Name = new String[mWastedSpaceReasonList.size()];
        int selectId = 0;
        for (int i = 0; i < mWastedSpaceReasonList.size(); i++) {
            Code[i] = mWastedSpaceReasonList.get(i).getMasterId();
            Name[i] = mWastedSpaceReasonList.get(i).getMasterName();
            if (Code[i].equals(wastedSpaceReason))
                selectId = i;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setSingleChoiceItems(Name, selectId, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                wastedSpaceReason = Code[whichButton];
                wastedSpaceReasonP1Edt.setText(Name[whichButton]);
                dialog.dismiss();
            }
        });

        builder.show();
    }

    private void ShowDialogSeedCode() {

        final String[] Code = new String[msoilSeedCodeList.size()];
        final String[] Name = new String[msoilSeedCodeList.size()];
        int selectId = 0;
        for (int i = 0; i < msoilSeedCodeList.size(); i++) {
            Code[i] = msoilSeedCodeList.get(i).getMasterId();
            Name[i] = msoilSeedCodeList.get(i).getMasterName();
            if (Code[i].equals(SeedCode))
                selectId = i;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setSingleChoiceItems(Name, selectId, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                SeedCode = Code[whichButton];
                SeedCodeEdt.setText(Name[whichButton]);
                dialog.dismiss();
            }
        });

        builder.show();
    }

    private void ShowDialogGroove() {

        final String[] Code = new String[mGrooveList.size()];
        final String[] Name = new String[mGrooveList.size()];
        int selectId = 0;
        for (int i = 0; i < mGrooveList.size(); i++) {
            Code[i] = mGrooveList.get(i).getMasterId();
            Name[i] = mGrooveList.get(i).getMasterName();
            if (Code[i].equals(Groove))
                selectId = i;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setSingleChoiceItems(Name, selectId, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                Groove = Code[whichButton];
                GrooveEdt.setText(Name[whichButton]);
                dialog.dismiss();
            }
        });

        builder.show();

    }

    private void ShowDialogGrooveType() {

        final String[] Code = new String[mGrooveTypeList.size()];
        final String[] Name = new String[mGrooveTypeList.size()];
        int selectId = 0;
        for (int i = 0; i < mGrooveTypeList.size(); i++) {
            Code[i] = mGrooveTypeList.get(i).getMasterId();
            Name[i] = mGrooveTypeList.get(i).getMasterName();
            if (Code[i].equals(GrooveType))
                selectId = i;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setSingleChoiceItems(Name, selectId, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                GrooveType = Code[whichButton];
                GrooveTypeEdt.setText(Name[whichButton]);
                dialog.dismiss();
            }
        });

        builder.show();
    }

    private void ShowDialogRipperMode() {

        final String[] Code = new String[mRipperModeList.size()];
        final String[] Name = new String[mRipperModeList.size()];
        int selectId = 0;
        for (int i = 0; i < mRipperModeList.size(); i++) {
            Code[i] = mRipperModeList.get(i).getMasterId();
            Name[i] = mRipperModeList.get(i).getMasterName();
            if (Code[i].equals(RipperMode))
                selectId = i;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setSingleChoiceItems(Name, selectId, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                RipperMode = Code[whichButton];
                RipperModeEdt.setText(Name[whichButton]);
                dialog.dismiss();
            }
        });

        builder.show();
    }

    private void ShowDialogGreenManure() {

        final String[] Code = new String[mGreenManureList.size()];
        final String[] Name = new String[mGreenManureList.size()];
        int selectId = 0;
        for (int i = 0; i < mGreenManureList.size(); i++) {
            Code[i] = mGreenManureList.get(i).getMasterId();
            Name[i] = mGreenManureList.get(i).getMasterName();
            if (Code[i].equals(GreenManure))
                selectId = i;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setSingleChoiceItems(Name, selectId, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                GreenManure = Code[whichButton];
                GreenManureEdt.setText(Name[whichButton]);
                dialog.dismiss();
            }
        });

        builder.show();
    }

    private void ShowDialogInjectableContraceptive() {

        final String[] Code = new String[mInjectableContraceptiveList.size()];
        final String[] Name = new String[mInjectableContraceptiveList.size()];
        int selectId = 0;
        for (int i = 0; i < mInjectableContraceptiveList.size(); i++) {
            Code[i] = mInjectableContraceptiveList.get(i).getMasterId();
            Name[i] = mInjectableContraceptiveList.get(i).getMasterName();
            if (Code[i].equals(InjectableContraceptive))
                selectId = i;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setSingleChoiceItems(Name, selectId, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                InjectableContraceptive = Code[whichButton];
                InjectableContraceptiveEdt.setText(Name[whichButton]);
                dialog.dismiss();
            }
        });

        builder.show();
    }

}
