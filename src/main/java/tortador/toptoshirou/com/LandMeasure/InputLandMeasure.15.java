package tortador.toptoshirou.com.LandMeasure;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import tortador.toptoshirou.com.BaseActivity;
import tortador.toptoshirou.com.Database.ModelMaster.ModelMasterNormal;
import tortador.toptoshirou.com.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Form screen for one plot's planting, fertilizer, dolomite and cane-repair data. Each picker
 * keeps a code in a String field and shows the matching name in its EditText; the fields start as
 * "" so nothing counts as chosen yet.
 */
public class InputLandMeasure extends  BaseActivity {

    EditText PlantDateEdt
            ,FertilizerRound1DateEdt,NaturalFertilizerEdt,NaturalFertilizerDateEdt,DolomiteDateEdt
            ,SoilMoistureEdt,WateringEdt,FertilizerModeEdt
            ,repairingCaneNotifyDateEdt,repairingCaneEndDateEdt;
    LinearLayout layoutFertilizerLL,layoutNaturalFertilizerLL,layoutDolomiteLL;
    TextView PlantAgeTV;

    ImageView ImageIV;
    EditText fertilizerTypeEdt,FertilizerRound1Edt;

    ArrayList<ModelMasterNormal> msoilMoistureList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mwateringList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mFertilizerModeList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mFertilizerTypeList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mfertilizerRound1List = new ArrayList<>();
    ArrayList<ModelMasterNormal> mnaturalFertilizerList = new ArrayList<>();

    /**
     * These hold master codes or date millis as text, not the shown labels; read these, not the
     * EditTexts, when saving.
     */
    String
            PlantDate = "", FertilizerRoundDate = "",
            NaturalFertilizerDate = "", DolomiteDate = "", SoilMoisture = "",
            Watering = "", FertilizerMode = "", fertilizerType = "",
            FertilizerRound1 = "", NaturalFertilizer = "",
            Dolomite = "", repairingCaneNotifyDate = "", repairingCaneEndDate = "";

    File imageFile;

    /**
     * Single-choice picker. If the current code is not in the list (e.g. still ""), item 0 is
     * pre-checked, but nothing is stored until the user taps an item. An empty list opens a dialog
     * with no rows.
     */
    private void ShowDialogSoilMoisture(){
        final String[] Code = new String[msoilMoistureList.size()];
        final String[] Name = new String[msoilMoistureList.size()];
        int checked=0;
        for (int i = 0; i < msoilMoistureList.size(); i++){
            Code[i] = msoilMoistureList.get(i).getMasterId();
            Name[i] = msoilMoistureList.get(i).getMasterName();
            if(Code[i].equals(SoilMoisture)){
                checked = i;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(Name, checked, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                SoilMoisture = Code[item];
                SoilMoistureEdt.setText(Name[item]);
                dialog.dismiss();
            }
        });
        builder.show();
    }

    private void ShowDialogWatering(){
        final String[] Code = new String[mwateringList.size()];
        final String[] Name = new String[mwateringList.size()];
        int checked=0;
        for (int i = 0; i < mwateringList.size(); i++){
            Code[i] = mwateringList.get(i).getMasterId();
            Name[i] = mwateringList.get(i).getMasterName();
            if(Code[i].equals(Watering)){
                checked = i;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(Name, checked, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                Watering = Code[item];
                WateringEdt.setText(Name[item]);
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Same pattern as the other pickers, but every choice also refreshes the fertilizer section's
     * visibility.
     */
    private void ShowDialogFertilizerMode(){
        final String[] Code = new String[mFertilizerModeList.size()];
        final String[] Name = new String[mFertilizerModeList.size()];
        int checked=0;
        for (int i = 0; i < mFertilizerModeList.size(); i++){
            Code[i] = mFertilizerModeList.get(i).getMasterId();
            Name[i] = mFertilizerModeList.get(i).getMasterName();
            if(Code[i].equals(FertilizerMode)){
                checked = i;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(Name, checked, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                FertilizerMode = Code[item];
                FertilizerModeEdt.setText(Name[item]);
                dialog.dismiss();
                setLayoutFertilizer();


            }
        });
        builder.show();
    }

    /**
     * Only the code "0" hides the section; "" or any other code shows it.
     */
    private void setLayoutFertilizer(){
       if(FertilizerMode.equals("0")) {

           layoutFertilizerLL.setVisibility(View.GONE);


       }else{
           layoutFertilizerLL.setVisibility(View.VISIBLE);



       }

    }

    private void ShowDialogFertilizerType(){
        final String[] Code = new String[mFertilizerTypeList.size()];
        final String[] Name = new String[mFertilizerTypeList.size()];
        int checked=0;
        for (int i = 0; i < mFertilizerTypeList.size(); i++){
            Code[i] = mFertilizerTypeList.get(i).getMasterId();
            Name[i] = mFertilizerTypeList.get(i).getMasterName();
            if(Code[i].equals(fertilizerType)){
                checked = i;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(Name, checked, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                fertilizerType = Code[item];
                fertilizerTypeEdt.setText(Name[item]);
                dialog.dismiss();
            }
        });
        builder.show();
    }

    private void ShowDialogFertilizerRound1(){
        final String[] Code = new String[mfertilizerRound1List.size()];
        final String[] Name = new String[mfertilizerRound1List.size()];
        int checked=0;
        for (int i = 0; i < mfertilizerRound1List.size(); i++){
            Code[i] = mfertilizerRound1List.get(i).getMasterId();
            Name[i] = mfertilizerRound1List.get(i).getMasterName();
            if(Code[i].equals(FertilizerRound1)){
                checked = i;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(Name, checked, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                FertilizerRound1 = Code[item];
                FertilizerRound1Edt.setText(Name[item]);
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Multi-choice picker. NaturalFertilizer holds the chosen codes, each followed by "|", e.g.
     * "01|03|". Splitting drops the trailing empty piece, and "" gives a single empty piece.
     */
    private void ShowDialogNaturalFertilizer(){
        final boolean[] Select = new boolean[mnaturalFertilizerList.size()];
        String[] selected = NaturalFertilizer.split("\\|");
        final String[] Code = new String[mnaturalFertilizerList.size()];
        final String[] Name = new String[mnaturalFertilizerList.size()];
        for (int i = 0; i < mnaturalFertilizerList.size(); i++){
            Code[i] = mnaturalFertilizerList.get(i).getMasterId();
            Name[i] = mnaturalFertilizerList.get(i).getMasterName();
            if(CheckSelect(Code[i], selected)){
                Select[i] = true;
            }else{
                Select[i] = false;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Ticks are only collected in Select here. The field and text change only on the positive
        // button, so closing the dialog another way leaves the old value.
        builder.setMultiChoiceItems(Name, Select, new DialogInterface.OnMultiChoiceClickListener() {
            public void onClick(DialogInterface dialog, int item, boolean isChecked) {
                Select[item] = isChecked;
            }
        });
        builder.setPositiveButton("เลือก", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String Code2 = "";
                String Name2 = "";
                String Name1 = "";
                boolean isMind = false;
                NaturalFertilizer = "";
                // The list is rebuilt from scratch. Choosing nothing leaves NaturalFertilizer as
                // "" and the text empty.
                for (int i = 0; i < Select.length; i++){
                    if(Select[i]){
                        NaturalFertilizer += Code[i] + "|";
                        Name1 += Name[i] + ",";
                        // "00" means "none" and excludes every other choice
                        if(Code[i].equals("00")){
                            Code2 = Code[i];
                            Name2 = Name[i];
                            isMind = true;
                        }
                    }
                }
                // A "00" tick overrides the rest. The value becomes exactly "00" with no trailing
                // "|", so setLayoutNaturalFertilizer can match it.
                if(isMind){
                    NaturalFertilizer = Code2;
                    alertBase("หากระบุว่า ไม่มี จะไม่สามารถเลือกอย่างอื่นได้");
                    Name1 = Name2;
                }
                NaturalFertilizerEdt.setText(Name1);

                // This must run after NaturalFertilizer is rebuilt above, because it reads the new
                // value.
                setLayoutNaturalFertilizer();
            }
        });

        builder.show();
    }
    /**
     * Hides the detail section only for exactly "00". "" or any real list such as "01|" shows it.
     */
    private void setLayoutNaturalFertilizer(){
        if(NaturalFertilizer.equals("00")) {

            layoutNaturalFertilizerLL.setVisibility(View.GONE);

        }else{
            layoutNaturalFertilizerLL.setVisibility(View.VISIBLE);


        }
    }

    /**
     * Only Dolomite "2" hides the dolomite detail section.
     */
    private void setLayoutDolomite(){
        if(Dolomite.equals("2")) {

            layoutDolomiteLL.setVisibility(View.GONE);

        }else{
            layoutDolomiteLL.setVisibility(View.VISIBLE);


        }
    }



    /**
     * Date dialog shared by all date fields. Which field is written is decided by comparing
     * EditDate with the views by id. An EditText not listed below only gets its text set.
     */
    private void setCalendar(final EditText EditDate, String NameCalendar) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_date_picker);
        TextView NameCalendarTV = (TextView) dialog.findViewById(R.id.NameCalendarTV);
        final DatePicker datePicker = (DatePicker) dialog.findViewById(R.id.datePicker);
        Button ChooseDatePickBtn = (Button) dialog.findViewById(R.id.ChooseDatePickBtn);
        // Dates later than now cannot be picked.
        datePicker.setMaxDate(new Date().getTime());

        NameCalendarTV.setText(NameCalendar);

        ChooseDatePickBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int day = datePicker.getDayOfMonth();
                int month = datePicker.getMonth();
                int year = datePicker.getYear();
                // Only the date is replaced. The time of day stays at the moment of the click, so
                // the stored millis are not midnight.
                Calendar dateSelected = Calendar.getInstance();
                dateSelected.set(year, month, day);
                // The display text uses the device locale's month name, e.g. "5 Mar 2020". The
                // stored value is the millis as a decimal string.
                SimpleDateFormat sdf = new SimpleDateFormat("d MMM yyyy");
                String formattedDate = sdf.format(dateSelected.getTime());


                if (EditDate == findViewById(R.id.PlantDateEdt)) {
                    PlantDate = "" + dateSelected.getTimeInMillis();
                } else if (EditDate == findViewById(R.id.FertilizerRound1DateEdt)) {
                    FertilizerRoundDate = "" + dateSelected.getTimeInMillis();
                } else if (EditDate == findViewById(R.id.NaturalFertilizerDateEdt)) {
                    NaturalFertilizerDate = "" + dateSelected.getTimeInMillis();
                } else if (EditDate == findViewById(R.id.DolomiteDateEdt)) {
                    DolomiteDate = "" + dateSelected.getTimeInMillis();
                } else if (EditDate == findViewById(R.id.repairingCaneNotifyDateEdt)) {
                    repairingCaneNotifyDate = "" + dateSelected.getTimeInMillis();
                } else if (EditDate == findViewById(R.id.repairingCaneEndDateEdt)) {
                    repairingCaneEndDate = "" + dateSelected.getTimeInMillis();
                }

                // This runs after PlantDate is assigned, so the age is computed from the new date.
                if(EditDate == findViewById(R.id.PlantDateEdt)){
                    PlantAgeTV.setText("อายุอ้อย "+ getAgePlant(PlantDate) +  " วัน");
                }

                EditDate.setText(formattedDate);
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.setCancelable(true);

    }

    /**
     * Red Snackbar with white text, shown for the long duration.
     */
    private void AlertSnack(String message) {
        Snackbar snackbar = Snackbar.make(getWindow().getDecorView().getRootView(),
                message,
                Snackbar.LENGTH_LONG);
        View viewSnackBar = snackbar.getView();
        viewSnackBar.setBackgroundColor(Color.RED);

        TextView tv = (TextView) viewSnackBar.findViewById(R.id.snackbar_text);
        tv.setTextColor(getResources().getColor(R.color.colorWhite));
        snackbar.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any failure while loading, resizing or compressing is shown to the user, and DataImage
        // keeps its previous bytes.
        try{
                // A cancelled or other result leaves the image unchanged.
                if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK){

                Bitmap bitmap = reSize(imageFile);
                ByteArrayOutputStream bout = new ByteArrayOutputStream();
                // JPEG at quality 80. DataImage is the compressed bytes, not the file on disk.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bout);
                byte[] byteimg = bout.toByteArray();
                DataImage = byteimg;
                Glide.with(this)
                        .load(DataImage)
                        .crossFade()
                        .into(ImageIV);
            }
        }catch(Exception ex){
            alertBase(ex.toString());
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // Toolbar up finishes the screen, and the item is still passed to super.
            case android.R.id.home:
                this.finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    // The back button is intentionally ignored on this screen.
    @Override
    public void onBackPressed() {
    }


}
