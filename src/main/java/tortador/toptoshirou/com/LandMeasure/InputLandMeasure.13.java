package tortador.toptoshirou.com.LandMeasure;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import tortador.toptoshirou.com.BaseActivity;
import tortador.toptoshirou.com.Database.ModelMaster.ModelMasterNormal;
import java.util.ArrayList;

/**
 * Screen for choosing land survey attributes from master lists. Each attribute keeps the chosen
 * master id(s) in a String field and shows the matching names in its EditText.
 */
public class InputLandMeasure extends BaseActivity {

    /**
     * Master lists that feed the pickers. Each dialog reads them when it opens, so a list must be
     * filled before its dialog is shown.
     */
    ArrayList<ModelMasterNormal> mWastedSpaceList = new ArrayList<>();

    ArrayList<ModelMasterNormal> mNearbyPlantsList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mRiskLevelOfTheAreaList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mSoilImprovementHistoryList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mCuttingHistoryList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mGeneCaneList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mDamagedAreaHistoryList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mWeedBasicList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mDiseaseBasicList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mDepthSoilList = new ArrayList<>();

    EditText WastedSpaceEdt;
    EditText HistoryPlantEdt;
    EditText RiskLevelOfTheAreaEdt;
    EditText NearbyPlantsEdt;
    EditText SoilImprovementHistoryEdt;
    EditText CuttingHistoryEdt;
    EditText GeneCaneEdt;
    EditText DamagedAreaHistoryEdt;
    EditText WeedBasicEdt;
    EditText DiseaseBasicEdt;
    EditText DepthSoilEdt;

    /**
     * Selected codes, one per attribute. Multi-choice fields hold codes each followed by "|", e.g.
     * ids 3 and 7 give "3|7|". Single-choice fields hold one bare id.
     */
    String WastedSpace = "";
    String HistoryPlant = "";
    String RiskLevelOfTheArea = "";
    String NearbyPlants = "";
    String SoilImprovementHistory = "";
    String CuttingHistory = "";
    String GeneCane = "";
    String DamagedAreaHistory = "";
    String WeedBasic = "";
    String DiseaseBasic = "";
    String DepthSoil = "";

    /**
     * Multi-choice picker where the "ไม่มี" entry is exclusive. Boxes are pre-checked from the
     * stored codes, and the field and EditText change only when the positive button is pressed.
     */
    private void ShowDialogWastedSpace(){
        boolean[] Select = new boolean[mWastedSpaceList.size()];

        // split takes a regex, so the pipe must be escaped. Trailing empty strings are dropped, so
        // "3|7|" splits to ["3","7"] and a single code with no pipe splits to itself.
        final String[] temp = WastedSpace.split("\\|");

        final String[] Code = new String[mWastedSpaceList.size()];
        final String[] Name = new String[mWastedSpaceList.size()];
        for (int i = 0;i < mWastedSpaceList.size();i ++){
            Code[i] = mWastedSpaceList.get(i).getMasterId();
            Name[i] = mWastedSpaceList.get(i).getMasterName();

            if(CheckSelect(Code[i],temp)){
                Select[i] = true;
            }
            else{
                Select[i] = false;
            }
        }

        android.support.v7.app.AlertDialog.Builder mb = new android.support.v7.app.AlertDialog.Builder(this);
        // The listener writes into the same array the dialog was built from, so Select holds the
        // user's current choices when the positive button runs.
        mb.setMultiChoiceItems(Name, Select, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                Select[which] = isChecked;
            }
        });

        mb.setPositiveButton("เลือก", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The field is rebuilt from scratch on each confirm rather than appended to, so
                // unchecked items drop out.
                WastedSpace = "";
                String Text = "";

                String TempCode = "";
                String TempText = "";
                boolean Selected = false;
                for (int i =0; i < Select.length;i++){
                    if(Select[i]) {
                        WastedSpace = WastedSpace + Code[i] + "|";
                        // The displayed text keeps a trailing comma, e.g. "A,B,".
                        Text += Name[i] + ",";

                        // The match is on the display name, not the id. If several checked entries
                        // share this name, the last one in list order is kept.
                        if (Name[i].equals("ไม่มี")){
                            TempCode = Code[i];
                            TempText = Name[i];
                            Selected = true;
                        }
                    }
                }
                // The "ไม่มี" entry overrides every other choice: the field becomes its bare id
                // with no trailing "|", the text becomes its bare name, and the user is told other
                // choices were dropped.
                if(Selected){
                    WastedSpace = TempCode;
                    Text = TempText;
                    alertBase("หากระบุว่า ไม่มี จะไม่สามารถเลือกอย่างอื่นได้");
                }
                WastedSpaceEdt.setText(Text);

            }
        });
        mb.show();
    }
    /**
     * Single-choice picker. A tap stores the code, updates the EditText and closes the dialog at
     * once, with no confirm button.
     */
    private void ShowDialogHistoryPlant(){
        // This picker takes its items from mNearbyPlantsList.
        final String[] Code = new String[mNearbyPlantsList.size()];
        final String[] Name = new String[mNearbyPlantsList.size()];
        // Falls back to the first item when no code matches the stored value. That item shows as
        // checked, but the field stays unchanged until an item is tapped. With duplicate ids, the
        // last match wins.
        int Select = 0;
        for (int i = 0;i < mNearbyPlantsList.size();i ++){
            Code[i] = mNearbyPlantsList.get(i).getMasterId();
            Name[i] = mNearbyPlantsList.get(i).getMasterName();
            if(Code[i].equals(HistoryPlant)){
                Select = i ;
            }
        }

        android.support.v7.app.AlertDialog.Builder mb = new android.support.v7.app.AlertDialog.Builder(this);
        mb.setSingleChoiceItems(Name,Select, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                HistoryPlant = Code[which];
                HistoryPlantEdt.setText(Name[which]);
                dialog.dismiss();
            }
        });


        mb.show();
    }
    /**
     * Multi-choice picker with no exclusive entry. Every checked code is kept, in list order, as
     * "id|" pieces.
     */
    private void ShowDialogNearbyPlants(){
        boolean[] Select = new boolean[mNearbyPlantsList.size()];

        final String[] temp = NearbyPlants.split("\\|");

        final String[] Code = new String[mNearbyPlantsList.size()];
        final String[] Name = new String[mNearbyPlantsList.size()];
        for (int i = 0;i < mNearbyPlantsList.size();i ++){
            Code[i] = mNearbyPlantsList.get(i).getMasterId();
            Name[i] = mNearbyPlantsList.get(i).getMasterName();

            if(CheckSelect(Code[i],temp)){
                Select[i] = true;
            }
            else{
                Select[i] = false;
            }
        }

        android.support.v7.app.AlertDialog.Builder mb = new android.support.v7.app.AlertDialog.Builder(this);
        mb.setMultiChoiceItems(Name, Select, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                Select[which] = isChecked;
            }
        });

        mb.setPositiveButton("เลือก", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                NearbyPlants = "";
                String Text = "";
                for (int i =0; i < Select.length;i++){
                    if(Select[i]) {
                        NearbyPlants = NearbyPlants + Code[i] + "|";
                        Text += Name[i] + ",";
                    }
                }
                NearbyPlantsEdt.setText(Text);

            }
        });
        mb.show();
    }
    /**
     * Exact, case-sensitive membership test of Code in mList. Returns false for an empty array. It
     * keeps scanning after a hit, so the cost is always the full array length.
     */
    private boolean CheckSelect(String Code,String[] mList){
        boolean result = false;
        for (int i = 0 ; i < mList.length;i++){
            if(Code.equals(mList[i])){
                result = true;
            }
        }
        return result;
    }
    /**
     * Single-choice picker, same flow as ShowDialogHistoryPlant. The first item is preselected
     * when RiskLevelOfTheArea matches no id.
     */
    private void ShowDialogRiskLevelOfTheArea(){
        final String[] Code = new String[mRiskLevelOfTheAreaList.size()];
        final String[] Name = new String[mRiskLevelOfTheAreaList.size()];
        int Select = 0;
        for (int i = 0;i < mRiskLevelOfTheAreaList.size();i ++){
            Code[i] = mRiskLevelOfTheAreaList.get(i).getMasterId();
            Name[i] = mRiskLevelOfTheAreaList.get(i).getMasterName();
            if(Code[i].equals(RiskLevelOfTheArea)){
                Select = i ;
            }
        }

        android.support.v7.app.AlertDialog.Builder mb = new android.support.v7.app.AlertDialog.Builder(this);
        mb.setSingleChoiceItems(Name,Select, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                RiskLevelOfTheArea = Code[which];
                RiskLevelOfTheAreaEdt.setText(Name[which]);
                dialog.dismiss();
            }
        });


        mb.show();
    }
    /**
     * Multi-choice picker with no exclusive entry, same flow as ShowDialogNearbyPlants.
     */
    private void ShowDialogSoilImprovementHistory(){
        boolean[] Select = new boolean[mSoilImprovementHistoryList.size()];

        final String[] temp = SoilImprovementHistory.split("\\|");

        final String[] Code = new String[mSoilImprovementHistoryList.size()];
        final String[] Name = new String[mSoilImprovementHistoryList.size()];
        for (int i = 0;i < mSoilImprovementHistoryList.size();i ++){
            Code[i] = mSoilImprovementHistoryList.get(i).getMasterId();
            Name[i] = mSoilImprovementHistoryList.get(i).getMasterName();

            if(CheckSelect(Code[i],temp)){
                Select[i] = true;
            }
            else{
                Select[i] = false;
            }
        }

        android.support.v7.app.AlertDialog.Builder mb = new android.support.v7.app.AlertDialog.Builder(this);
        mb.setMultiChoiceItems(Name, Select, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                Select[which] = isChecked;
            }
        });

        mb.setPositiveButton("เลือก", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SoilImprovementHistory = "";
                String Text = "";
                for (int i =0; i < Select.length;i++){
                    if(Select[i]) {
                        SoilImprovementHistory = SoilImprovementHistory + Code[i] + "|";
                        Text += Name[i] + ",";
                    }
                }
                SoilImprovementHistoryEdt.setText(Text);

            }
        });
        mb.show();
    }
    /**
     * Single-choice picker. The first item is preselected when CuttingHistory matches no id.
     */
    private void ShowDialogCuttingHistory(){
        final String[] Code = new String[mCuttingHistoryList.size()];
        final String[] Name = new String[mCuttingHistoryList.size()];
        int Select = 0;
        for (int i = 0;i < mCuttingHistoryList.size();i ++){
            Code[i] = mCuttingHistoryList.get(i).getMasterId();
            Name[i] = mCuttingHistoryList.get(i).getMasterName();
            if(Code[i].equals(CuttingHistory)){
                Select = i ;
            }
        }

        android.support.v7.app.AlertDialog.Builder mb = new android.support.v7.app.AlertDialog.Builder(this);
        mb.setSingleChoiceItems(Name,Select, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CuttingHistory = Code[which];
                CuttingHistoryEdt.setText(Name[which]);
                dialog.dismiss();
            }
        });


        mb.show();
    }
    /**
     * Multi-choice picker where the "ไม่มี" entry is exclusive, same rules as
     * ShowDialogWastedSpace.
     */
    private void ShowDialogGeneCane(){
        boolean[] Select = new boolean[mGeneCaneList.size()];

        final String[] temp = GeneCane.split("\\|");

        final String[] Code = new String[mGeneCaneList.size()];
        final String[] Name = new String[mGeneCaneList.size()];
        for (int i = 0;i < mGeneCaneList.size();i ++){
            Code[i] = mGeneCaneList.get(i).getMasterId();
            Name[i] = mGeneCaneList.get(i).getMasterName();

            if(CheckSelect(Code[i],temp)){
                Select[i] = true;
            }
            else{
                Select[i] = false;
            }
        }

        android.support.v7.app.AlertDialog.Builder mb = new android.support.v7.app.AlertDialog.Builder(this);
        mb.setMultiChoiceItems(Name, Select, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                Select[which] = isChecked;
            }
        });

        mb.setPositiveButton("เลือก", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                GeneCane = "";

                String Text = "";

                String TempCode = "";
                String TempText = "";
                boolean Selected = false;
                for (int i =0; i < Select.length;i++){
                    if(Select[i]) {
                        GeneCane = GeneCane + Code[i] + "|";
                        Text += Name[i] + ",";
                        if (Name[i].equals("ไม่มี")){
                            TempCode = Code[i];
                            TempText = Name[i];
                            Selected = true;
                        }
                    }
                }
                // Collapses the selection to the "ไม่มี" id alone, without the trailing "|". This
                // still splits back to one code when the dialog reopens.
                if(Selected){
                    GeneCane = TempCode;
                    Text = TempText;
                    alertBase("หากระบุว่า ไม่มี จะไม่สามารถเลือกอย่างอื่นได้");
                }
                GeneCaneEdt.setText(Text);

            }
        });
        mb.show();
    }
    /**
     * Single-choice picker. The first item is preselected when DamagedAreaHistory matches no id.
     */
    private void ShowDialogDamagedAreaHistory(){
        final String[] Code = new String[mDamagedAreaHistoryList.size()];
        final String[] Name = new String[mDamagedAreaHistoryList.size()];
        int Select = 0;
        for (int i = 0;i < mDamagedAreaHistoryList.size();i ++){
            Code[i] = mDamagedAreaHistoryList.get(i).getMasterId();
            Name[i] = mDamagedAreaHistoryList.get(i).getMasterName();
            if(Code[i].equals(DamagedAreaHistory)){
                Select = i ;
            }
        }

        android.support.v7.app.AlertDialog.Builder mb = new android.support.v7.app.AlertDialog.Builder(this);
        mb.setSingleChoiceItems(Name,Select, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DamagedAreaHistory = Code[which];
                DamagedAreaHistoryEdt.setText(Name[which]);
                dialog.dismiss();
            }
        });


        mb.show();
    }
    /**
     * Multi-choice picker where the "ไม่มี" entry is exclusive, same rules as
     * ShowDialogWastedSpace.
     */
    private void ShowDialogWeedBasic(){
        boolean[] Select = new boolean[mWeedBasicList.size()];

        final String[] temp = WeedBasic.split("\\|");

        final String[] Code = new String[mWeedBasicList.size()];
        final String[] Name = new String[mWeedBasicList.size()];
        for (int i = 0;i < mWeedBasicList.size();i ++){
            Code[i] = mWeedBasicList.get(i).getMasterId();
            Name[i] = mWeedBasicList.get(i).getMasterName();

            if(CheckSelect(Code[i],temp)){
                Select[i] = true;
            }
            else{
                Select[i] = false;
            }
        }

        android.support.v7.app.AlertDialog.Builder mb = new android.support.v7.app.AlertDialog.Builder(this);
        mb.setMultiChoiceItems(Name, Select, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                Select[which] = isChecked;
            }
        });

        mb.setPositiveButton("เลือก", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                WeedBasic = "";
                String Text = "";
                String TempCode = "";
                String TempText = "";
                boolean Selected = false;
                for (int i =0; i < Select.length;i++){
                    if(Select[i]) {
                        WeedBasic = WeedBasic + Code[i] + "|";
                        Text += Name[i] + ",";
                        if (Name[i].equals("ไม่มี")){
                            TempCode = Code[i];
                            TempText = Name[i];
                            Selected = true;
                        }
                    }
                }
                if(Selected){
                    WeedBasic = TempCode;
                    Text = TempText;
                    alertBase("หากระบุว่า ไม่มี จะไม่สามารถเลือกอย่างอื่นได้");
                }
                WeedBasicEdt.setText(Text);

            }
        });
        mb.show();
    }
    /**
     * Multi-choice picker where the "ไม่มี" entry is exclusive, same rules as
     * ShowDialogWastedSpace.
     */
    private void ShowDialogDiseaseBasic(){
        boolean[] Select = new boolean[mDiseaseBasicList.size()];

        final String[] temp = DiseaseBasic.split("\\|");

        final String[] Code = new String[mDiseaseBasicList.size()];
        final String[] Name = new String[mDiseaseBasicList.size()];
        for (int i = 0;i < mDiseaseBasicList.size();i ++){
            Code[i] = mDiseaseBasicList.get(i).getMasterId();
            Name[i] = mDiseaseBasicList.get(i).getMasterName();

            if(CheckSelect(Code[i],temp)){
                Select[i] = true;
            }
            else{
                Select[i] = false;
            }
        }

        android.support.v7.app.AlertDialog.Builder mb = new android.support.v7.app.AlertDialog.Builder(this);
        mb.setMultiChoiceItems(Name, Select, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                Select[which] = isChecked;
            }
        });

        mb.setPositiveButton("เลือก", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DiseaseBasic = "";
                String Text = "";
                String TempCode = "";
                String TempText = "";
                boolean Selected = false;
                for (int i =0; i < Select.length;i++){
                    if(Select[i]) {
                        DiseaseBasic = DiseaseBasic + Code[i] + "|";
                        Text += Name[i] + ",";
                        if (Name[i].equals("ไม่มี")){
                            TempCode = Code[i];
                            TempText = Name[i];
                            Selected = true;
                        }
                    }
                }
                if(Selected){
                    DiseaseBasic = TempCode;
                    Text = TempText;
                    alertBase("หากระบุว่า ไม่มี จะไม่สามารถเลือกอย่างอื่นได้");
                }
                DiseaseBasicEdt.setText(Text);

            }
        });
        mb.show();
    }
    /**
     * Single-choice picker. The first item is preselected when DepthSoil matches no id.
     */
    private void ShowDialogDepthSoil(){
        final String[] Code = new String[mDepthSoilList.size()];
        final String[] Name = new String[mDepthSoilList.size()];
        int Select = 0;
        for (int i = 0;i < mDepthSoilList.size();i ++){
            Code[i] = mDepthSoilList.get(i).getMasterId();
            Name[i] = mDepthSoilList.get(i).getMasterName();
            if(Code[i].equals(DepthSoil)){
                Select = i ;
            }
        }

        android.support.v7.app.AlertDialog.Builder mb = new android.support.v7.app.AlertDialog.Builder(this);
        mb.setSingleChoiceItems(Name,Select, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DepthSoil = Code[which];
                DepthSoilEdt.setText(Name[which]);
                dialog.dismiss();
            }
        });


        mb.show();
    }
}
