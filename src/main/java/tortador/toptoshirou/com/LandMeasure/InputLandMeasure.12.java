package tortador.toptoshirou.com.LandMeasure;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import tortador.toptoshirou.com.BaseActivity;
import tortador.toptoshirou.com.Database.ModelMaster.ModelMasterNormal;
import java.util.ArrayList;

/**
 * Form screen whose picker fields each keep a master code in a String field and show that code's
 * name in a matching EditText. Each picker is a single-choice dialog built from one master list.
 */
public class InputLandMeasure extends BaseActivity {

    EditText PlantContractEdt;
    EditText JoinProject1Edt;
    EditText JoinProject2Edt;
    EditText JoinProject3Edt;
    EditText joinProject4Edt;
    EditText joinProject5Edt;
    EditText joinProject6Edt;
    EditText joinProject7Edt;
    EditText joinProject8Edt;
    EditText joinProject9Edt;
    EditText joinProject10Edt;
    EditText hardSoilBlastByEdt;
    EditText AreaGradeEdt;
    EditText subsidyEdt;
    EditText caneDeliveryEdt;
    EditText SlopeEdt;

    /**
     * Master lists that feed the picker dialogs. Each entry supplies a code through getMasterId
     * and a display name through getMasterName.
     */
    ArrayList<ModelMasterNormal> mPlantContractList = new ArrayList<>();
    /**
     * One list is shared by all ten join-project slots. Each slot filters it against the others
     * before showing it.
     */
    ArrayList<ModelMasterNormal> mJoinProjectList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mAreaGradeList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mHardSoilBlastByList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mSubsidyList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mCaneDeliveryList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mSlopeList = new ArrayList<>();

    /**
     * These hold the chosen master codes, not names. Empty until a dialog choice is made;
     * hasSelectJoinProject relies on them being non-null.
     */
    String PlantContract = "";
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
    String hardSoilBlastBy = "";
    String AreaGrade = "";
    String subsidy = "";
    String caneDelivery = "";
    String Slope = "";


    /**
     * Opens the plant-contract picker with the stored code checked. Picking an item stores its
     * code in PlantContract and shows its name in PlantContractEdt.
     */
    private void ShowDialogPlantContract() {
        final String[] Code = new String[mPlantContractList.size()];
        final String[] Name = new String[mPlantContractList.size()];

        // Stays 0 when the stored code is not in the list, so the first item is shown checked even
        // though nothing is stored until the user taps.
        int index = 0;
        for (int i = 0; i < mPlantContractList.size(); i++) {
            Code[i] = mPlantContractList.get(i).getMasterId();
            Name[i] = mPlantContractList.get(i).getMasterName();

            // There is no break, so if two entries share the stored code, the last one is checked.
            // A null master id would throw here.
            if (Code[i].equals(PlantContract)) {
                index = i;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Code and Name are parallel arrays built in the same loop, so `which` picks the same
        // entry in both. They are final so the listener can read them.
        builder.setSingleChoiceItems(Name, index, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The field keeps the code and the EditText shows the name. Both must change
                // together, or the next open checks the wrong item.
                PlantContract = Code[which];
                PlantContractEdt.setText(Name[which]);
                // With no buttons, the first tap both saves the choice and closes the dialog.
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Opens the picker for join-project slot 1. It lists only ids not already held by any slot,
     * with "00" always offered.
     */
    private void showDialogJoinProject1() {

        // Rebuilt on every open so it reflects what the other slots hold at that moment.
        ArrayList<ModelMasterNormal> mItemJoinList = new ArrayList<>();

        for (ModelMasterNormal mModel : mJoinProjectList) {
            // The empty branch keeps a model only when no slot holds its id yet, so one join
            // project cannot fill two slots.
            if (hasSelectJoinProject(mModel.getMasterId())) {
            } else {
                mItemJoinList.add(mModel);
            }
        }

        final String[] Code = new String[mItemJoinList.size()];
        final String[] Name = new String[mItemJoinList.size()];
        int index = 0;

        for (int i = 0; i < mItemJoinList.size(); i++) {
            Code[i] = mItemJoinList.get(i).getMasterId();
            Name[i] = mItemJoinList.get(i).getMasterName();

            // The slot's own current code counts as selected in hasSelectJoinProject, so it is
            // filtered out of this list. This match can then only succeed when the slot holds
            // "00"; any other code leaves item 0 checked.
            if (mItemJoinList.get(i).getMasterId().equals(JoinProject1)) {
                index = i;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // When every id except "00" is already taken, only the "00" entries remain. If
        // mJoinProjectList is empty, the dialog opens with no items.
        builder.setSingleChoiceItems(Name, index, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                JoinProject1 = Code[which];
                JoinProject1Edt.setText(Name[which]);
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Same as slot 1, reading and writing JoinProject2 and JoinProject2Edt.
     */
    private void showDialogJoinProject2() {
        ArrayList<ModelMasterNormal> mItemJoinList = new ArrayList<>();

        for (ModelMasterNormal mModel : mJoinProjectList) {
            if (hasSelectJoinProject(mModel.getMasterId())) {
            } else {
                mItemJoinList.add(mModel);
            }
        }

        final String[] Code = new String[mItemJoinList.size()];
        final String[] Name = new String[mItemJoinList.size()];
        int index = 0;

        for (int i = 0; i < mItemJoinList.size(); i++) {
            Code[i] = mItemJoinList.get(i).getMasterId();
            Name[i] = mItemJoinList.get(i).getMasterName();

            if (mItemJoinList.get(i).getMasterId().equals(JoinProject2)) {
                index = i;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(Name, index, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                JoinProject2 = Code[which];
                JoinProject2Edt.setText(Name[which]);
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Same as slot 1, reading and writing JoinProject3 and JoinProject3Edt.
     */
    private void showDialogJoinProject3() {
        ArrayList<ModelMasterNormal> mItemJoinList = new ArrayList<>();

        for (ModelMasterNormal mModel : mJoinProjectList) {
            if (hasSelectJoinProject(mModel.getMasterId())) {
            } else {
                mItemJoinList.add(mModel);
            }
        }

        final String[] Code = new String[mItemJoinList.size()];
        final String[] Name = new String[mItemJoinList.size()];
        int index = 0;

        for (int i = 0; i < mItemJoinList.size(); i++) {
            Code[i] = mItemJoinList.get(i).getMasterId();
            Name[i] = mItemJoinList.get(i).getMasterName();

            if (mItemJoinList.get(i).getMasterId().equals(JoinProject3)) {
                index = i;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(Name, index, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                JoinProject3 = Code[which];
                JoinProject3Edt.setText(Name[which]);
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Same as slot 1, reading and writing joinProject4 and joinProject4Edt.
     */
    private void showDialogJoinProject4() {
        ArrayList<ModelMasterNormal> mItemJoinList = new ArrayList<>();

        for (ModelMasterNormal mModel : mJoinProjectList) {
            if (hasSelectJoinProject(mModel.getMasterId())) {
            } else {
                mItemJoinList.add(mModel);
            }
        }

        final String[] Code = new String[mItemJoinList.size()];
        final String[] Name = new String[mItemJoinList.size()];
        int index = 0;

        for (int i = 0; i < mItemJoinList.size(); i++) {
            Code[i] = mItemJoinList.get(i).getMasterId();
            Name[i] = mItemJoinList.get(i).getMasterName();

            if (mItemJoinList.get(i).getMasterId().equals(joinProject4)) {
                index = i;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(Name, index, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                joinProject4 = Code[which];
                joinProject4Edt.setText(Name[which]);
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Same as slot 1, reading and writing joinProject5 and joinProject5Edt.
     */
    private void showDialogJoinProject5() {
        ArrayList<ModelMasterNormal> mItemJoinList = new ArrayList<>();

        for (ModelMasterNormal mModel : mJoinProjectList) {
            if (hasSelectJoinProject(mModel.getMasterId())) {
            } else {
                mItemJoinList.add(mModel);
            }
        }

        final String[] Code = new String[mItemJoinList.size()];
        final String[] Name = new String[mItemJoinList.size()];
        int index = 0;

        for (int i = 0; i < mItemJoinList.size(); i++) {
            Code[i] = mItemJoinList.get(i).getMasterId();
            Name[i] = mItemJoinList.get(i).getMasterName();

            if (mItemJoinList.get(i).getMasterId().equals(joinProject5)) {
                index = i;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(Name, index, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                joinProject5 = Code[which];
                joinProject5Edt.setText(Name[which]);
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Same as slot 1, reading and writing joinProject6 and joinProject6Edt.
     */
    private void showDialogJoinProject6() {
        ArrayList<ModelMasterNormal> mItemJoinList = new ArrayList<>();

        for (ModelMasterNormal mModel : mJoinProjectList) {
            if (hasSelectJoinProject(mModel.getMasterId())) {
            } else {
                mItemJoinList.add(mModel);
            }
        }

        final String[] Code = new String[mItemJoinList.size()];
        final String[] Name = new String[mItemJoinList.size()];
        int index = 0;

        for (int i = 0; i < mItemJoinList.size(); i++) {
            Code[i] = mItemJoinList.get(i).getMasterId();
            Name[i] = mItemJoinList.get(i).getMasterName();

            if (mItemJoinList.get(i).getMasterId().equals(joinProject6)) {
                index = i;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(Name, index, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                joinProject6 = Code[which];
                joinProject6Edt.setText(Name[which]);
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Same as slot 1, reading and writing joinProject7 and joinProject7Edt.
     */
    private void showDialogJoinProject7() {
        ArrayList<ModelMasterNormal> mItemJoinList = new ArrayList<>();

        for (ModelMasterNormal mModel : mJoinProjectList) {
            if (hasSelectJoinProject(mModel.getMasterId())) {
            } else {
                mItemJoinList.add(mModel);
            }
        }

        final String[] Code = new String[mItemJoinList.size()];
        final String[] Name = new String[mItemJoinList.size()];
        int index = 0;

        for (int i = 0; i < mItemJoinList.size(); i++) {
            Code[i] = mItemJoinList.get(i).getMasterId();
            Name[i] = mItemJoinList.get(i).getMasterName();

            if (mItemJoinList.get(i).getMasterId().equals(joinProject7)) {
                index = i;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(Name, index, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                joinProject7 = Code[which];
                joinProject7Edt.setText(Name[which]);
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Same as slot 1, reading and writing joinProject8 and joinProject8Edt.
     */
    private void showDialogJoinProject8() {
        ArrayList<ModelMasterNormal> mItemJoinList = new ArrayList<>();

        for (ModelMasterNormal mModel : mJoinProjectList) {
            if (hasSelectJoinProject(mModel.getMasterId())) {
            } else {
                mItemJoinList.add(mModel);
            }
        }

        final String[] Code = new String[mItemJoinList.size()];
        final String[] Name = new String[mItemJoinList.size()];
        int index = 0;

        for (int i = 0; i < mItemJoinList.size(); i++) {
            Code[i] = mItemJoinList.get(i).getMasterId();
            Name[i] = mItemJoinList.get(i).getMasterName();

            if (mItemJoinList.get(i).getMasterId().equals(joinProject8)) {
                index = i;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(Name, index, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                joinProject8 = Code[which];
                joinProject8Edt.setText(Name[which]);
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Same as slot 1, reading and writing joinProject9 and joinProject9Edt.
     */
    private void showDialogJoinProject9() {
        ArrayList<ModelMasterNormal> mItemJoinList = new ArrayList<>();

        for (ModelMasterNormal mModel : mJoinProjectList) {
            if (hasSelectJoinProject(mModel.getMasterId())) {
            } else {
                mItemJoinList.add(mModel);
            }
        }

        final String[] Code = new String[mItemJoinList.size()];
        final String[] Name = new String[mItemJoinList.size()];
        int index = 0;

        for (int i = 0; i < mItemJoinList.size(); i++) {
            Code[i] = mItemJoinList.get(i).getMasterId();
            Name[i] = mItemJoinList.get(i).getMasterName();

            if (mItemJoinList.get(i).getMasterId().equals(joinProject9)) {
                index = i;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(Name, index, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                joinProject9 = Code[which];
                joinProject9Edt.setText(Name[which]);
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Same as slot 1, reading and writing joinProject10 and joinProject10Edt.
     */
    private void showDialogJoinProject10() {
        ArrayList<ModelMasterNormal> mItemJoinList = new ArrayList<>();

        for (ModelMasterNormal mModel : mJoinProjectList) {
            if (hasSelectJoinProject(mModel.getMasterId())) {
            } else {
                mItemJoinList.add(mModel);
            }
        }

        final String[] Code = new String[mItemJoinList.size()];
        final String[] Name = new String[mItemJoinList.size()];
        int index = 0;

        for (int i = 0; i < mItemJoinList.size(); i++) {
            Code[i] = mItemJoinList.get(i).getMasterId();
            Name[i] = mItemJoinList.get(i).getMasterName();

            if (mItemJoinList.get(i).getMasterId().equals(joinProject10)) {
                index = i;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(Name, index, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                joinProject10 = Code[which];
                joinProject10Edt.setText(Name[which]);
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Returns true when any of the ten join-project slots already holds id. A null id throws at
     * the "00" check.
     */
    private boolean hasSelectJoinProject(String id) {
        // "00" can be chosen in any number of slots
        if (id.equals("00")) {
            return false;
        }

        // Each slot field is the receiver of equals, so none of them may be null. They start as
        // empty strings. Checks stop at the first slot that matches, so their order does not
        // change the result.
        if (JoinProject1.equals(id)) {
            return true;
        } else if (JoinProject2.equals(id)) {
            return true;
        } else if (JoinProject3.equals(id)) {
            return true;
        } else if (joinProject4.equals(id)) {
            return true;
        } else if (joinProject5.equals(id)) {
            return true;
        } else if (joinProject6.equals(id)) {
            return true;
        } else if (joinProject7.equals(id)) {
            return true;
        } else if (joinProject8.equals(id)) {
            return true;
        } else if (joinProject9.equals(id)) {
            return true;
        } else if (joinProject10.equals(id)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Area-grade picker. It follows the plant-contract pattern: the stored code is checked, or
     * item 0 when there is no match.
     */
    private void ShowDialogAreaGrade() {
        final String[] Code = new String[mAreaGradeList.size()];
        final String[] Name = new String[mAreaGradeList.size()];

        int index = 0;
        for (int i = 0; i < mAreaGradeList.size(); i++) {
            Code[i] = mAreaGradeList.get(i).getMasterId();
            Name[i] = mAreaGradeList.get(i).getMasterName();

            if (Code[i].equals(AreaGrade)) {
                index = i;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(Name, index, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AreaGrade = Code[which];
                AreaGradeEdt.setText(Name[which]);
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Picker for hardSoilBlastBy over mHardSoilBlastByList, following the plant-contract pattern.
     */
    private void ShowDialogHardSoilBlastBy() {
        final String[] Code = new String[mHardSoilBlastByList.size()];
        final String[] Name = new String[mHardSoilBlastByList.size()];

        int index = 0;

        for (int i = 0; i < mHardSoilBlastByList.size(); i++) {
            Code[i] = mHardSoilBlastByList.get(i).getMasterId();
            Name[i] = mHardSoilBlastByList.get(i).getMasterName();

            if (Code[i].equals(hardSoilBlastBy)) {
                index = i;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(Name, index, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                hardSoilBlastBy = Code[which];
                hardSoilBlastByEdt.setText(Name[which]);
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Subsidy picker over mSubsidyList, following the plant-contract pattern.
     */
    private void ShowDialogSubsidy() {
        final String[] Code = new String[mSubsidyList.size()];
        final String[] Name = new String[mSubsidyList.size()];

        int index = 0;

        for (int i = 0; i < mSubsidyList.size(); i++) {
            Code[i] = mSubsidyList.get(i).getMasterId();
            Name[i] = mSubsidyList.get(i).getMasterName();

            if (Code[i].equals(subsidy)) {
                index = i;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(Name, index, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                subsidy = Code[which];
                subsidyEdt.setText(Name[which]);
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Cane-delivery picker over mCaneDeliveryList, following the plant-contract pattern.
     */
    private void ShowDialogCaneDelivery() {
        final String[] Code = new String[mCaneDeliveryList.size()];
        final String[] Name = new String[mCaneDeliveryList.size()];

        int index = 0;

        for (int i = 0; i < mCaneDeliveryList.size(); i++) {
            Code[i] = mCaneDeliveryList.get(i).getMasterId();
            Name[i] = mCaneDeliveryList.get(i).getMasterName();

            if (Code[i].equals(caneDelivery)) {
                index = i;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(Name, index, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                caneDelivery = Code[which];
                caneDeliveryEdt.setText(Name[which]);
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Slope picker over mSlopeList, following the plant-contract pattern.
     */
    private void ShowDialogSlope() {
        final String[] Code = new String[mSlopeList.size()];
        final String[] Name = new String[mSlopeList.size()];

        int index = 0;

        for (int i = 0; i < mSlopeList.size(); i++) {
            Code[i] = mSlopeList.get(i).getMasterId();
            Name[i] = mSlopeList.get(i).getMasterName();

            if (Code[i].equals(Slope)) {
                index = i;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(Name, index, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Slope = Code[which];
                SlopeEdt.setText(Name[which]);
                dialog.dismiss();
            }
        });
        builder.show();
    }
}
