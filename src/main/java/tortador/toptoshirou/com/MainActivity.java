/*
 * Builds the main menu from entries that each name a screen, say whether it needs a plot and carry
 * extra name/value pairs. It then opens the chosen screen with the extras that screen reads.
 * onCreate runs four steps in order: database() loads the access log and the local plot list,
 * setWidget fills the plot spinner from that list, setMenu registers the entries, and setEvent
 * handles taps. A tap looks up the entry at the tapped row and builds an intent from it. Plot
 * screens also get the plot chosen in the spinner. Reloading passes the stored credentials, and
 * the notify-area review first asks which notified area to open.
 */
package tortador.toptoshirou.com;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import tortador.toptoshirou.com.Adap.SpinnerAdapter;
import tortador.toptoshirou.com.Report.MainReport;
import tortador.toptoshirou.com.audit.InputAuditPeriod1;
import tortador.toptoshirou.com.audit.InputAuditPeriod2;
import tortador.toptoshirou.com.audit.InputAuditPeriod3;
import tortador.toptoshirou.com.audit.InputAuditPeriod4;
import tortador.toptoshirou.com.Event.DisasterReportMenu;
import tortador.toptoshirou.com.LandMeasure.PlantNotifyReview;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import tortador.toptoshirou.com.LandMeasure.LoadLandMeasure;
import tortador.toptoshirou.com.InternalMemo.InternalMemoMenu;
import tortador.toptoshirou.com.Sent.ListNotSent;
import tortador.toptoshirou.com.Chance.InputChance1;
import tortador.toptoshirou.com.Chance.InputChance2;
import tortador.toptoshirou.com.Chance.InputChance3;
import tortador.toptoshirou.com.Chance.InputChance4;
import tortador.toptoshirou.com.Chance.InputChance5;
import tortador.toptoshirou.com.Chance.InputChance6;
import tortador.toptoshirou.com.Chance.InputChance7;
import tortador.toptoshirou.com.Chance.InputChanceFarmer1;
import tortador.toptoshirou.com.Chance.InputChanceFarmer3;
import tortador.toptoshirou.com.Database.ModelMaster.ModelAccessLog;
import tortador.toptoshirou.com.Database.ModelMaster.ModelPlant;

import java.util.ArrayList;

/**
 * The menu after the download: every screen that no other screen opens. The plot-based ones open
 * for the plot chosen in PlantSP, with the extras each reads.
 */
public class MainActivity extends BaseActivity {

    /**
     * The spinner rows line up with mPlantList, because setWidget adds one label per plot in list
     * order. onItemClick relies on this to turn the selected position back into a plot.
     */
    Spinner PlantSP;
    ListView MenuLV;

    /**
     * Set in database(). It supplies the stored user name, password and key when the reload entry
     * is tapped.
     */
    ModelAccessLog modelAccessLog;
    /**
     * database() replaces this empty list, so it must run before setWidget reads it.
     */
    ArrayList<ModelPlant> mPlantList = new ArrayList<>();
    ArrayList<String> mMenuName = new ArrayList<>();
    /**
     * mMenuName, mMenuScreen, mMenuForPlant and mMenuExtra are parallel: index i of each describes
     * menu row i. Only addMenu appends to them, and it appends to all four together, so they stay
     * the same length.
     */
    ArrayList<Class<?>> mMenuScreen = new ArrayList<>();
    ArrayList<Boolean> mMenuForPlant = new ArrayList<>();
    ArrayList<String[]> mMenuExtra = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        database();
        setWidget();
        setMenu();
        setEvent();
    }

    private void database() {
        // The local database has to be open before functionAccessLog and functionPlant are read.
        DatabaseOpen();
        modelAccessLog = functionAccessLog.getdataModel();
        mPlantList = functionPlant.getModelList();
    }

    private void setWidget() {
        PlantSP = findViewById(R.id.PlantSP);
        MenuLV = findViewById(R.id.MenuLV);
        ArrayList<String> PlantName = new ArrayList<>();
        for (ModelPlant plant : mPlantList) {
            // A label joins plot code, farmer name and surname with the cane year in brackets; for
            // example code 001, name A, surname B, year Y gives "001 A B (Y)".
            PlantName.add(plant.getPlantCode() + " " + plant.getNameFarmer() + " " + plant.getSurnameFarmer() + " (" + plant.getCaneYearName() + ")");
        }
        PlantSP.setAdapter(new SpinnerAdapter(this, R.layout.custom_spinner, PlantName));
    }

    /**
     * One entry a screen: its name, its class, whether it needs the chosen plot, and extra
     * String extras as name/value pairs.
     */
    private void addMenu(String name, Class<?> screen, boolean forPlant, String... extras) {
        mMenuName.add(name);
        mMenuScreen.add(screen);
        mMenuForPlant.add(forPlant);
        // Called with no extras, Java passes an empty array rather than null, so the pair loop in
        // onItemClick simply runs zero times.
        mMenuExtra.add(extras);
    }

    private void setMenu() {
        // The order of these calls is the order of the rows on screen. It is also the index every
        // tap uses, so inserting an entry only shifts the rows after it.
        addMenu("โหลดข้อมูลใหม่", Downloading.class, false);
        addMenu("รายงาน", MainReport.class, false);
        addMenu("รายการแจ้งพื้นที่", ListPlantNotify.class, false);
        // The first three audit periods each have their own screen and pass only userType, which
        // tells the inspection form from the productivity form.
        addMenu("ตรวจติดตามงวด 1 (ตรวจสอบ)", InputAuditPeriod1.class, true, "userType", "Inspection");
        addMenu("ตรวจติดตามงวด 1 (ผลผลิต)", InputAuditPeriod1.class, true, "userType", "Productivity");
        addMenu("ตรวจติดตามงวด 2 (ตรวจสอบ)", InputAuditPeriod2.class, true, "userType", "Inspection");
        addMenu("ตรวจติดตามงวด 2 (ผลผลิต)", InputAuditPeriod2.class, true, "userType", "Productivity");
        addMenu("ตรวจติดตามงวด 3 (ตรวจสอบ)", InputAuditPeriod3.class, true, "userType", "Inspection");
        addMenu("ตรวจติดตามงวด 3 (ผลผลิต)", InputAuditPeriod3.class, true, "userType", "Productivity");
        // Periods 4 to 7 all open InputAuditPeriod4. They differ only in the extra "period" pair,
        // which carries P4, P5, P6 or P7.
        addMenu("ตรวจติดตามงวด 4 (ตรวจสอบ)", InputAuditPeriod4.class, true, "userType", "Inspection", "period", P4);
        addMenu("ตรวจติดตามงวด 4 (ผลผลิต)", InputAuditPeriod4.class, true, "userType", "Productivity", "period", P4);
        addMenu("ตรวจติดตามงวด 5 (ตรวจสอบ)", InputAuditPeriod4.class, true, "userType", "Inspection", "period", P5);
        addMenu("ตรวจติดตามงวด 5 (ผลผลิต)", InputAuditPeriod4.class, true, "userType", "Productivity", "period", P5);
        addMenu("ตรวจติดตามงวด 6 (ตรวจสอบ)", InputAuditPeriod4.class, true, "userType", "Inspection", "period", P6);
        addMenu("ตรวจติดตามงวด 6 (ผลผลิต)", InputAuditPeriod4.class, true, "userType", "Productivity", "period", P6);
        addMenu("ตรวจติดตามงวด 7 (ตรวจสอบ)", InputAuditPeriod4.class, true, "userType", "Inspection", "period", P7);
        addMenu("ตรวจติดตามงวด 7 (ผลผลิต)", InputAuditPeriod4.class, true, "userType", "Productivity", "period", P7);
        addMenu("รายงานภัยพิบัติ", DisasterReportMenu.class, true);
        addMenu("ตรวจสอบการแจ้งพื้นที่", PlantNotifyReview.class, false);
        addMenu("ติดตามแปลง", FollowPlant.class, false);
        addMenu("ดูแปลงบนแผนที่", ViewPlantByMap.class, true);
        addMenu("วัดพื้นที่", LoadLandMeasure.class, false);
        addMenu("ส่งข้อมูล", ListNotSent.class, false);
        addMenu("บันทึกภายใน", InternalMemoMenu.class, true);
        addMenu("บันทึกงวด 1", InputChance1.class, true);
        addMenu("บันทึกงวด 2", InputChance2.class, true);
        addMenu("บันทึกงวด 3", InputChance3.class, true);
        addMenu("บันทึกงวด 4", InputChance4.class, true);
        addMenu("บันทึกงวด 5", InputChance5.class, true);
        addMenu("บันทึกงวด 6", InputChance6.class, true);
        addMenu("บันทึกงวด 7", InputChance7.class, true);
        addMenu("เกษตรกรบันทึกงวด 1", InputChanceFarmer1.class, true);
        addMenu("เกษตรกรบันทึกงวด 3", InputChanceFarmer3.class, true);
        // The list shows mMenuName, so a tapped row's position indexes the other three lists
        // directly.
        MenuLV.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mMenuName));
    }

    private void setEvent() {
        MenuLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), mMenuScreen.get(position));
                if (mMenuForPlant.get(position)) {
                    // With no plots, the empty spinner's selected position is -1, and
                    // mPlantList.get would throw; the alert stops the tap before that.
                    if (mPlantList.isEmpty()) {
                        alertBase("ไม่พบแปลง กรุณาโหลดข้อมูล");
                        return;
                    }
                    putPlantExtras(intent, mPlantList.get(PlantSP.getSelectedItemPosition()));
                }
                String[] extras = mMenuExtra.get(position);
                // Extras are read as pairs, so {"userType","Inspection","period",P4} puts two
                // extras at i = 0 and i = 2. The i + 1 bound drops a trailing name that has no
                // value.
                for (int i = 0; i + 1 < extras.length; i += 2) {
                    intent.putExtra(extras[i], extras[i + 1]);
                }
                // Reloading passes the stored credentials under the same keys Login uses, then
                // finishes this menu so Downloading replaces it. The startActivity below still
                // runs after finish().
                if (mMenuScreen.get(position) == Downloading.class) {
                    intent.putExtra("UserName", modelAccessLog.getUserName());
                    intent.putExtra("Password", modelAccessLog.getPassword());
                    intent.putExtra("Key", modelAccessLog.getKeyRef());
                    finish();
                }
                // This screen is not started here. showDialogNotifyArea first adds caneYearId and
                // keyRef, and starts it only once an area is chosen; the return keeps it from
                // opening without them.
                if (mMenuScreen.get(position) == PlantNotifyReview.class) {
                    showDialogNotifyArea(intent);
                    return;
                }
                startActivity(intent);
            }
        });
    }

    /**
     * The notified areas of the active cane year by number; the chosen one opens with the
     * extras PlantNotifyReview reads.
     */
    private void showDialogNotifyArea(final Intent intent) {
        // The active cane year comes from the local database, and its master id names the remote
        // node whose notifyAreas are listed.
        final String caneYearId = functionCaneYear.getModelCaneYearActive().getMasterId();
        showProgressDialog();
        getFirebaseMaster().child("inst1").child("tx").child(caneYearId).child("notifyAreas")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        hideProgressDialog();
                        // Keys and numbers are filled in the same loop, so the dialog's chosen
                        // index `which` picks the key of the row the user saw.
                        final ArrayList<String> keyList = new ArrayList<>();
                        ArrayList<String> notifyNoList = new ArrayList<>();
                        for (DataSnapshot child : dataSnapshot.getChildren()) {
                            keyList.add(child.getKey());
                            // String.valueOf turns a missing notifyNo into the row text "null"
                            // rather than throwing.
                            notifyNoList.add(String.valueOf(child.child("notifyNo").getValue()));
                        }
                        // With no notified areas, only an alert shows, and the screen is never
                        // started.
                        if (keyList.isEmpty()) {
                            alertBase("ไม่พบข้อมูลการแจ้งพื้นที่");
                            return;
                        }
                        new AlertDialog.Builder(MainActivity.this)
                                .setTitle("เลือกเลขที่จดแจ้ง")
                                .setSingleChoiceItems(notifyNoList.toArray(new String[0]), -1, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // These keys are lowercase, unlike the "KeyRef" and
                                        // "CaneYearId" that putPlantExtras adds.
                                        intent.putExtra("caneYearId", caneYearId);
                                        intent.putExtra("keyRef", keyList.get(which));
                                        startActivity(intent);
                                    }
                                }).show();
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        hideProgressDialog();
                        alertBase(databaseError.getMessage());
                    }
                });
    }

    /**
     * The plot as each plot screen reads it: the Chance forms and InternalMemoMenu take Strings,
     * the audits and DisasterReportMenu the ModelPlant.
     */
    private void putPlantExtras(Intent intent, ModelPlant plant) {
        intent.putExtra("KeyRef", plant.getKeyRef());
        intent.putExtra("CaneYearId", plant.getCaneYearId());
        intent.putExtra("CaneYearName", plant.getCaneYearName());
        intent.putExtra("PlantCode", plant.getPlantCode());
        // "Area" carries the plot's AreaPre value.
        intent.putExtra("Area", plant.getAreaPre());
        intent.putExtra("Bnm", plant.getBnm());
        intent.putExtra("CodeFarmer", plant.getCodeFarmer());
        intent.putExtra("NameFarmer", plant.getNameFarmer());
        intent.putExtra("SurnameFarmer", plant.getSurnameFarmer());
        intent.putExtra("Spv", plant.getSpv());
        intent.putExtra("CodeUser", plant.getCodeUser());
        intent.putExtra("NameUser", plant.getNameUser());
        intent.putExtra("SurnameUser", plant.getSurnameUser());
        // The cast selects the Parcelable overload of putExtra, so ModelPlant must be Parcelable
        // at runtime. The same object goes under both "model" and "Model".
        intent.putExtra("model", (android.os.Parcelable) plant);
        intent.putExtra("Model", (android.os.Parcelable) plant);
    }
}
