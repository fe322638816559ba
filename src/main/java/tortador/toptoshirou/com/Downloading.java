/*
 * Runs the data sync that follows login. It finds the user's profile in the Firebase database,
 * downloads a master JSON file over HTTP into local lookup tables, and stores every profile. It
 * then stores the plants and period records of each active cane year in key-ordered pages of 1000.
 * Last, it copies flood, drought and disease/insect values onto the stored plants. Each step
 * starts the next from its own completion callback, so the shared fields index, indexRange,
 * LastKey and isFinal carry the position from one step to the next, and Total carries the 0–100
 * progress.
 */
package tortador.toptoshirou.com;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.txusballesteros.widgets.FitChart;
import com.txusballesteros.widgets.FitChartValue;

import tortador.toptoshirou.com.Database.ModelEvent.ModelPeriod1;
import tortador.toptoshirou.com.Database.ModelEvent.ModelPeriod2;
import tortador.toptoshirou.com.Database.ModelEvent.ModelPeriod3;
import tortador.toptoshirou.com.Database.ModelEvent.ModelPeriod4;
import tortador.toptoshirou.com.Database.ModelEvent.ModelPeriod5;
import tortador.toptoshirou.com.Database.ModelEvent.ModelPeriod6;
import tortador.toptoshirou.com.Database.ModelEvent.ModelPeriod7;
import tortador.toptoshirou.com.Database.ModelEvent.ModelPeriodFarmer1;
import tortador.toptoshirou.com.Database.ModelEvent.ModelPeriodFarmer2;
import tortador.toptoshirou.com.Database.ModelEvent.ModelPeriodFarmer3;
import tortador.toptoshirou.com.Database.ModelEvent.ModelProjectPlant;
import tortador.toptoshirou.com.Database.ModelMaster.ModelAccessLog;
import tortador.toptoshirou.com.Database.ModelMaster.ModelAddress;
import tortador.toptoshirou.com.Database.ModelMaster.ModelCaneYear;
import tortador.toptoshirou.com.Database.ModelMaster.ModelMasterNormal;
import tortador.toptoshirou.com.Database.ModelMaster.ModelPlant;
import tortador.toptoshirou.com.Database.ModelMaster.ModelProfile;
import tortador.toptoshirou.com.ModelFB.MDiseaseInsect;
import tortador.toptoshirou.com.ModelFB.MDrought;
import tortador.toptoshirou.com.ModelFB.MFlood;
import tortador.toptoshirou.com.ModelFB.MPlant;
import tortador.toptoshirou.com.ModelFB.mPeriod1;
import tortador.toptoshirou.com.ModelFB.mPeriod2;
import tortador.toptoshirou.com.ModelFB.mPeriod3;
import tortador.toptoshirou.com.ModelFB.mPeriod4;
import tortador.toptoshirou.com.ModelFB.mPeriod5;
import tortador.toptoshirou.com.ModelFB.mPeriodFarmer1;
import tortador.toptoshirou.com.ModelFB.mProfile;
import tortador.toptoshirou.com.ModelGson.CaneType;
import tortador.toptoshirou.com.ModelGson.DiseaseType;
import tortador.toptoshirou.com.ModelGson.District;
import tortador.toptoshirou.com.ModelGson.Equipment;
import tortador.toptoshirou.com.ModelGson.Fertilizer;
import tortador.toptoshirou.com.ModelGson.Insecticide;
import tortador.toptoshirou.com.ModelGson.MasterNormal;
import tortador.toptoshirou.com.ModelGson.NaturalFertilizer;
import tortador.toptoshirou.com.ModelGson.NewArea;
import tortador.toptoshirou.com.ModelGson.PlantStatus;
import tortador.toptoshirou.com.ModelGson.ProductionYear;
import tortador.toptoshirou.com.ModelGson.Province;
import tortador.toptoshirou.com.ModelGson.SeedCode;
import tortador.toptoshirou.com.ModelGson.SoilDepth;
import tortador.toptoshirou.com.ModelGson.SoilSlope;
import tortador.toptoshirou.com.ModelGson.StockType;
import tortador.toptoshirou.com.ModelGson.SubDistrict;
import tortador.toptoshirou.com.ModelGson.Village;
import tortador.toptoshirou.com.ModelGson.WeedType;
import tortador.toptoshirou.com.ModelGson.Zone;
import tortador.toptoshirou.com.ModelGson.areaGrade;
import tortador.toptoshirou.com.ModelGson.joinProject;
import tortador.toptoshirou.com.ModelGson.plantContract;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collection;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Members used here without being declared (sp, editor, the function* table helpers,
 * getFirebaseMaster, getUrlMaster, alertBase, DatabaseOpen, the period key constants P1 to P7 and
 * PFarmer1 to PFarmer3, canAddMapAct and canApproveMap) come from the superclass chain. This
 * activity only reads and writes them.
 */
public class Downloading extends BaseActivity {
    /**
     * Status label. Each step writes a fixed prefix plus StepDownloadText into it, and the record
     * steps also add a truncated percent and an item count in brackets.
     */
    TextView DownloadDataTV;
    /**
     * Name of the step that is running now. It is shown in the progress label and in the
     * ErrorDownload message, so a failure dialog tells where the chain stopped. Background tasks
     * write it and the UI thread reads it.
     */
    String  StepDownloadText = "";
    /**
     * UserName, Password and Key arrive as intent extras. getUser_2 then overwrites UserName and
     * Password and fills Url from the matched profile. Key stays as passed: it becomes the access
     * log KeyRef and is compared with plant owner keys to set ActiveRole.
     */
    String UserName, Password, Key,Url,Description,DocBook;
    /**
     * Filled in getUser_2 from the matched profile and written to the access log in
     * getDataMaster.onPostExecute. UserTypeId holds the profile's numeric mrole as text, so it can
     * be compared with codes such as "301".
     */
    String LastName,FirstName,ZoneId,UserTypeId;
    String IdCard,PhoneNumber,RoleMenuId,UserOld;
    /**
     * SuccessDownload becomes "ERROR" when the master download throws. LastKey is the key of the
     * last child read from a page, and getPlant or getPeriods uses it as the inclusive startAt
     * cursor for the next page.
     */
    String SuccessDownload = "Success",LastKey;

    /**
     * Progress ring, redrawn with the current Total by setFitChartPercent on every progress
     * update.
     */
    FitChart LoadFC;

    /**
     * Active cane years, loaded in Insert.onPostExecute from the table that getDataMaster fills.
     * The plant, period, flood, drought and disease/insect steps each walk this list with index.
     * Each step resets index to 0 before handing over to the next step.
     */
    ArrayList<ModelCaneYear> mCaneYearList;
    /**
     * sizeCaneYear is the stop bound for every per-year walk. indexRange is 0 for the first page
     * of a cane year, which is queried without a cursor. It is 1 for later pages, whose first
     * child repeats the previous page's last child.
     */
    int sizeCaneYear,index,indexRange;
    /**
     * Zone lookup loaded from the master table in InsertPlant.onPreExecute. getZoneName searches
     * it so each stored plant gets a zone name for its zone id.
     */
    ArrayList<ModelMasterNormal> mZoneList = new ArrayList<>();
    /**
     * The access log row that getDataMaster.onPostExecute writes, read back in
     * InsertPlant.onPreExecute. Its UserTypeId chooses the ActiveRole rules for plants and the
     * record set for periods. InsertPeriods does not load it itself, so it relies on the plant
     * step having run first.
     */
    ModelAccessLog modelAccessLog;

    //------------Percent----------
    double size = 40;
    /**
     * Running counts of plant and period children handled across all cane years and pages. The
     * label shows them in brackets. Neither is reset during a run.
     */
    double CountPlant,CountPeriods;
    /**
     * Progress added per master-data step: 45 / 40 = 1.125. getDataMaster adds it 44 times, which
     * is 49.5 points in all. The three record tasks declare their own Count, which shadows this
     * field inside them.
     */
    double Count = 45 / size;
    /**
     * Progress in percent, shared by every step and drawn by the chart. It only ever grows. The
     * master steps and address rows add to it first, then profiles add 5 points, and the final
     * plant and period pages top it up toward 70 or 100.
     */
    double Total = 0;
    /**
     * isFinal marks that the current page returned fewer than 1000 children, so it is the last
     * page for this cane year. isLoadSuccess comes from the Setting preferences and is true once a
     * previous run has finished. It decides whether plants fill progress up to 100 or only to 70.
     */
    boolean isFinal = false,isLoadSuccess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloading);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);// keep the screen on while downloading
        // isLoadSuccess must be read here, before any task runs, because InsertPlant uses it to
        // scale progress. setNotifyDiseaseInsect sets the flag to true at the very end of a full
        // run.
        sp = getSharedPreferences("Setting", Context.MODE_PRIVATE);
        isLoadSuccess = sp.getBoolean("isLoadSuccess", false);

        // UserName is the value that getUser_2 matches against profile usernames. Key is the
        // user's node key, later stored in the access log and compared with plant bnm and spv
        // keys.
        Intent intent = getIntent();
        UserName = intent.getStringExtra("UserName");
        Password = intent.getStringExtra("Password");
        Key = intent.getStringExtra("Key");

        // Order matters. Views must be bound before any task posts progress, and the local
        // database must be open before any clear or insert. getUser_2 starts the whole
        // asynchronous chain, so it comes last.
        setWidget();
        database();
        animation();
        getUser_2();
    }


    /**
     * Starts the frame animation from the image's background drawable. The cast needs the layout
     * to give this view an AnimationDrawable background.
     */
    private void animation() {
        ImageView img = (ImageView) findViewById(R.id.AnimaIV);
        // The drawable comes from the layout. Its frames do not advance until start is called.
        AnimationDrawable frameAnimation = (AnimationDrawable) img.getBackground();
        frameAnimation.start();
    }

    /**
     * Binds the chart and the label that every progress update and the error text use. This must
     * happen before the first publishProgress.
     */
    private void setWidget() {
        LoadFC = (FitChart) findViewById(R.id.LoadFC);
        DownloadDataTV = (TextView) findViewById(R.id.DownloadDataTV);
    }

    /**
     * Opens the local database through the superclass, so the function* helpers can clear and
     * insert rows in the steps that follow.
     */
    private void database() {
        DatabaseOpen();
    }
    /**
     * Firebase root reference, fetched again by each query method before it builds its path.
     */
    DatabaseReference mRootRef;
    /**
     * First step of the chain. It reads, once, the profiles whose username equals UserName. For
     * each match it saves the two permission flags to the Permission preferences and copies
     * identity fields into this activity, so with several matches the last one's values stay. Only
     * a non-empty result starts getDataMaster. A thrown exception, such as one from a profile
     * without a permission node, shows ErrorDownload.
     */
    private void getUser_2() {
        mRootRef = getFirebaseMaster();
        // A single-value listener reads once and then detaches, so later changes on the server do
        // not start the download again.
        mRootRef.child("inst1").child("profile").orderByChild("username").equalTo(UserName).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                try {
                    Log.i("SyncLogin","success "+dataSnapshot.getChildrenCount());
                    // With zero matches the callback ends here and starts no further step.
                    if (dataSnapshot.getChildrenCount() > 0) {
                        for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                            // Deserializes the child into mProfile. canAddMapAct, set on the next
                            // line, is later read by InsertPlant to decide ActiveRole for staff
                            // users.
                            mProfile mProfile = postSnapshot.getValue(mProfile.class);
                            //---------Update permission on mobile------------------
                            canAddMapAct = mProfile.permission.canAddMapAct;
                            canApproveMap = mProfile.permission.canApproveMap;
                            // The flags are kept both in fields and in the Permission preferences.
                            // commit writes synchronously, here on the main-thread callback.
                            sp = getSharedPreferences("Permission", Context.MODE_PRIVATE);
                            editor = sp.edit();
                            editor.putBoolean("canAddMapAct", canAddMapAct);
                            editor.putBoolean("canApproveMap", canApproveMap);
                            editor.commit();

                            // These replace the values that came with the intent. The access log
                            // row built in getDataMaster.onPostExecute uses these profile values.
                            UserName = mProfile.username;
                            Password = mProfile.password;
                            FirstName = mProfile.name;
                            LastName = mProfile.surname;
                            ZoneId = mProfile.ZoneId;
                            // mrole is turned into text because the role checks in InsertPlant and
                            // InsertPeriods compare strings such as "301" and "302".
                            UserTypeId = mProfile.mrole+"";
                            Url = mProfile.url;
                        }
                        Log.i("SyncLogin","success "+UserName);
                        // getDataMaster runs on a background thread. Its onPostExecute writes the
                        // access log and continues with getProfile.
                        new getDataMaster().execute();
                    }
                } catch (Exception e) {
                    Log.e("SyncLogin","error "+e);
                    ErrorDownload();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // A cancelled read, such as a permission denial, goes to the same dialog that
                // sends the user back to Login.
                ErrorDownload();
            }
        });
    }

    /**
     * Reads the whole profile node in one snapshot, empties the local profile table, and hands the
     * snapshot to Insert. Insert converts each child and then starts the plant download.
     */
    private void getProfile() {
        mRootRef = getFirebaseMaster();
        mRootRef.child("inst1").child("profile").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                try {
                    // The clear runs on the main thread before Insert starts, so the table ends up
                    // holding only the profiles from this download.
                    functionProfile.clear();
                    new Insert().execute(dataSnapshot);
                }catch (Exception e){
                    // A failure here shows the base alert rather than ErrorDownload, so the Login
                    // redirect is not offered from this point.
                    alertBase(e.toString());
                }

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                ErrorDownload();
            }
        });
    }

    /**
     * Fetches one page of up to 1000 plant nodes for the cane year at index, in key order. The
     * first page has no start. Later pages start at LastKey inclusive, so they overlap the
     * previous page by one child. For example, 2500 plants load as pages of 1000, 1000 and 502
     * children: the last page holds 501 new keys plus the repeated one.
     */
    private void getPlant() {
        mRootRef = getFirebaseMaster();
        // Both branches use the path inst1/tx/<cane year id>/areas. They differ only in the
        // startAt cursor, which is chosen by indexRange.
        Query firebase = indexRange==0?
                mRootRef.child("inst1").child("tx").child(mCaneYearList.get(index).getMasterId()).child("areas").orderByKey().limitToFirst(1000):
                mRootRef.child("inst1").child("tx").child(mCaneYearList.get(index).getMasterId()).child("areas").orderByKey().startAt(LastKey).limitToFirst(1000);
        firebase.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // A page shorter than 1000 means the key range is used up. If the last real page
                // is exactly full, the next request returns only the repeated key, a single child,
                // and that also sets isFinal.
                if(dataSnapshot.getChildrenCount()<1000)isFinal = true;
                // Conversion and insertion run off the main thread. InsertPlant.onPostExecute then
                // fetches the next page, moves to the next cane year, or starts periods.
                new InsertPlant().execute(dataSnapshot);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                ErrorDownload();
            }
        });
    }

    /**
     * Linear scan of mZoneList for the zone code. If a code occurs more than once, the last
     * match's name is kept. An unknown code gives an empty string. It is called from the
     * background plant loop.
     */
    private String getZoneName(String zoneId) {
        String zoneName = "";
        for (int i = 0; i < mZoneList.size(); i++) {
            if (mZoneList.get(i).getMasterId().equals(zoneId)) {
                zoneName = mZoneList.get(i).getMasterName();
            }
        }
        return zoneName;
    }

    /**
     * Pages through the periods node of the cane year at index with the same cursor rules as
     * getPlant. Each child carries a plant key, and the period records sit below it under fixed
     * child names.
     */
    private void getPeriods() {
        mRootRef = getFirebaseMaster();
        Query firebase = indexRange==0?
                mRootRef.child("inst1").child("tx").child(mCaneYearList.get(index).getMasterId()).child("periods").orderByKey().limitToFirst(1000):
                mRootRef.child("inst1").child("tx").child(mCaneYearList.get(index).getMasterId()).child("periods").orderByKey().startAt(LastKey).limitToFirst(1000);
        firebase.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Same end-of-range rule as for plants: fewer than 1000 children means this is the
                // last page for the cane year, and InsertPeriods.onPostExecute then moves on.
                if(dataSnapshot.getChildrenCount()<1000)isFinal = true;
                new InsertPeriods().execute(dataSnapshot);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                ErrorDownload();
            }
        });
    }

    /**
     * Decides whether a period 1 record is complete; InsertPeriods stores the result as IsSuccess
     * "1" or "0". Most fields must be non-empty. The round, amount and date fields for fertilizer,
     * natural fertilizer and dolomite are only required when their selector is not the waiving
     * code. Any null field throws a NullPointerException, and an unparsable WastedSpacePercent
     * throws a NumberFormatException; both are caught and give false.
     */
    private boolean validateFormP1(mPeriod1 period) {
        try {
            if (period.PlantDate.isEmpty()) return false;
            if (period.GerminationPercent.isEmpty()) return false;
            if (period.Groove.isEmpty()) return false;
            if (period.GrooveType.isEmpty()) return false;
            if (period.RipperMode.isEmpty()) return false;
            if (period.GreenManure.isEmpty()) return false;
            if (period.SeedCode.isEmpty()) return false;
            if (period.SoilMoisture.isEmpty()) return false;
            if (period.Watering.isEmpty()) return false;
            if (period.PreservationLeaf.isEmpty()) return false;
            if (period.FoliarFertilizer.isEmpty()) return false;
            if (period.InjectableContraceptive.isEmpty()) return false;
            if (period.Weed.isEmpty()) return false;
            if (period.CuttingType.isEmpty()) return false;
            if (period.FertilizerMode.isEmpty()) return false;
            // Example: FertilizerMode "0" with FertilizerRound "" passes this check.
            // FertilizerMode "1" with FertilizerRound "" returns false.
            if (period.FertilizerRound.isEmpty() && !period.FertilizerMode.equals("0")) return false;
            if (period.AmountFertilizerRound.isEmpty() && !period.FertilizerMode.equals("0")) return false;
            if (period.FertilizerRoundDate.isEmpty() && !period.FertilizerMode.equals("0")) return false;
            if (period.NaturalFertilizer.isEmpty()) return false;
            // The natural fertilizer amount and date are waived only when NaturalFertilizer is
            // exactly "00". A single "0" does not waive them.
            if (period.AmountNaturalFertilizer.isEmpty() && !period.NaturalFertilizer.equals("00")) return false;
            if (period.NaturalFertilizerDate.isEmpty() && !period.NaturalFertilizer.equals("00")) return false;
            if (period.Dolomite.isEmpty()) return false;
            // The dolomite amount and date are waived only when Dolomite equals "2".
            if (period.AmountDolomite.isEmpty() && !period.Dolomite.equals("2")) return false;
            if (period.DolomiteDate.isEmpty() && !period.Dolomite.equals("2")) return false;
            if (period.AmountWatering.isEmpty()) return false;
            if (period.AmountFoliarFertilizer.isEmpty()) return false;
            if (period.EvaluationTonPerRai.isEmpty()) return false;
            if (period.EvaluationTotalTon.isEmpty()) return false;
            if (period.WastedSpacePercent.isEmpty()) return false;
            // A reason is needed only when the percent parses above zero. "0" with an empty reason
            // passes, "12.5" with an empty reason fails, and "abc" throws and so gives false.
            if (period.wastedSpaceReason.isEmpty() && Double.parseDouble(period.WastedSpacePercent) > 0) return false;
            // The image is checked last. A null image returns false directly rather than through
            // the catch.
            return period.Image != null && !period.Image.isEmpty();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Completeness rule for period 2 records, also used for the farmer period 2 records in
     * InsertPeriods. Fertilizer round details are needed unless FertilizerMode is "0", and the
     * wasted-space reason only when its percent is above zero. Every other listed field and a
     * non-empty Image must be present.
     */
    private boolean validateFormP2(mPeriod2 period) {
        try {
            if (period.FertilizerMode.isEmpty()) return false;
            if (period.FertilizerRound.isEmpty() && !period.FertilizerMode.equals("0")) return false;
            if (period.AmountFertilizerRound.isEmpty() && !period.FertilizerMode.equals("0")) return false;
            if (period.FertilizerRoundDate.isEmpty() && !period.FertilizerMode.equals("0")) return false;
            if (period.GerminationPercent.isEmpty()) return false;
            if (period.Disease.isEmpty()) return false;
            if (period.Insect.isEmpty()) return false;
            if (period.Watering.isEmpty()) return false;
            if (period.FoliarFertilizer.isEmpty()) return false;
            if (period.InjectableWeed.isEmpty()) return false;
            if (period.Weed.isEmpty()) return false;
            if (period.EvaluationTonPerRai.isEmpty()) return false;
            if (period.EvaluationTotalTon.isEmpty()) return false;
            if (period.AmountWatering.isEmpty()) return false;
            if (period.AmountFoliarFertilizer.isEmpty()) return false;
            if (period.WastedSpacePercent.isEmpty()) return false;
            if (period.wastedSpaceReason.isEmpty() && Double.parseDouble(period.WastedSpacePercent) > 0) return false;
            return period.Image != null && !period.Image.isEmpty();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Same field set and rules as validateFormP2, applied to mPeriod3. It checks staff period 3
     * records and farmer period 3 records.
     */
    private boolean validateFormP3(mPeriod3 period) {
        try {
            if (period.FertilizerMode.isEmpty()) return false;
            if (period.FertilizerRound.isEmpty() && !period.FertilizerMode.equals("0")) return false;
            if (period.AmountFertilizerRound.isEmpty() && !period.FertilizerMode.equals("0")) return false;
            if (period.FertilizerRoundDate.isEmpty() && !period.FertilizerMode.equals("0")) return false;
            if (period.GerminationPercent.isEmpty()) return false;
            if (period.Disease.isEmpty()) return false;
            if (period.Insect.isEmpty()) return false;
            if (period.Watering.isEmpty()) return false;
            if (period.FoliarFertilizer.isEmpty()) return false;
            if (period.InjectableWeed.isEmpty()) return false;
            if (period.Weed.isEmpty()) return false;
            if (period.EvaluationTonPerRai.isEmpty()) return false;
            if (period.EvaluationTotalTon.isEmpty()) return false;
            if (period.AmountWatering.isEmpty()) return false;
            if (period.AmountFoliarFertilizer.isEmpty()) return false;
            if (period.WastedSpacePercent.isEmpty()) return false;
            if (period.wastedSpaceReason.isEmpty() && Double.parseDouble(period.WastedSpacePercent) > 0) return false;
            return period.Image != null && !period.Image.isEmpty();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Period 4 completeness: disease, insect, weed, both evaluation values, cutting group and
     * type, wasted-space percent and image are required. A reason is required only when the
     * percent is above zero. No fertilizer or watering fields are checked.
     */
    private boolean validateFormP4(mPeriod4 period) {
        try {
            if (period.Disease.isEmpty()) return false;
            if (period.Insect.isEmpty()) return false;
            if (period.Weed.isEmpty()) return false;
            if (period.EvaluationTonPerRai.isEmpty()) return false;
            if (period.EvaluationTotalTon.isEmpty()) return false;
            if (period.GroupCutting.isEmpty()) return false;
            if (period.CuttingType.isEmpty()) return false;
            if (period.WastedSpacePercent.isEmpty()) return false;
            if (period.wastedSpaceReason.isEmpty() && Double.parseDouble(period.WastedSpacePercent) > 0) return false;
            return period.Image != null && !period.Image.isEmpty();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Same checks as validateFormP4, on the mPeriod5 type. InsertPeriods also uses it for periods
     * 6 and 7, which it reads as mPeriod5 too.
     */
    private boolean validateFormP5(mPeriod5 period) {
        try {
            if (period.Disease.isEmpty()) return false;
            if (period.Insect.isEmpty()) return false;
            if (period.Weed.isEmpty()) return false;
            if (period.EvaluationTonPerRai.isEmpty()) return false;
            if (period.EvaluationTotalTon.isEmpty()) return false;
            if (period.GroupCutting.isEmpty()) return false;
            if (period.CuttingType.isEmpty()) return false;
            if (period.WastedSpacePercent.isEmpty()) return false;
            if (period.wastedSpaceReason.isEmpty() && Double.parseDouble(period.WastedSpacePercent) > 0) return false;
            return period.Image != null && !period.Image.isEmpty();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Farmer period 1 completeness. Unlike validateFormP1, every listed field is required with no
     * waiver, including the fertilizer, natural fertilizer and dolomite rounds, amounts and dates.
     * No wasted-space fields are checked.
     */
    private boolean validateFormPFarmer1(mPeriodFarmer1 farmer) {
        try {
            if (farmer.PlantDate.isEmpty()) return false;
            if (farmer.FertilizerRoundDate.isEmpty()) return false;
            if (farmer.NaturalFertilizerDate.isEmpty()) return false;
            if (farmer.DolomiteDate.isEmpty()) return false;
            if (farmer.GerminationPercent.isEmpty()) return false;
            if (farmer.Groove.isEmpty()) return false;
            if (farmer.GrooveType.isEmpty()) return false;
            if (farmer.RipperMode.isEmpty()) return false;
            if (farmer.GreenManure.isEmpty()) return false;
            if (farmer.SeedCode.isEmpty()) return false;
            if (farmer.SoilMoisture.isEmpty()) return false;
            if (farmer.Watering.isEmpty()) return false;
            if (farmer.PreservationLeaf.isEmpty()) return false;
            if (farmer.FoliarFertilizer.isEmpty()) return false;
            if (farmer.InjectableContraceptive.isEmpty()) return false;
            if (farmer.Weed.isEmpty()) return false;
            if (farmer.FertilizerMode.isEmpty()) return false;
            if (farmer.FertilizerRound.isEmpty()) return false;
            if (farmer.AmountFertilizerRound.isEmpty()) return false;
            if (farmer.NaturalFertilizer.isEmpty()) return false;
            if (farmer.AmountNaturalFertilizer.isEmpty()) return false;
            if (farmer.Dolomite.isEmpty()) return false;
            if (farmer.AmountDolomite.isEmpty()) return false;
            if (farmer.AmountWatering.isEmpty()) return false;
            if (farmer.AmountFoliarFertilizer.isEmpty()) return false;
            if (farmer.EvaluationTonPerRai.isEmpty()) return false;
            if (farmer.EvaluationTotalTon.isEmpty()) return false;
            // A null anywhere above is caught below and gives false, just as an empty field does.
            return farmer.Image != null && !farmer.Image.isEmpty();
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * Background task that turns one page of plant snapshots into local plant rows, each with a
     * matching project-plant row. Only plants with approveSts 1 are stored. It adds progress only
     * on the last page of the last cane year. Its onPostExecute then asks for the next page, the
     * next cane year, or the period download.
     */
    class InsertPlant extends AsyncTask<DataSnapshot, Double, String> {
        /**
         * Per-child progress share for this page. It shadows the activity's Count and stays 0
         * except on the final page of the last cane year.
         */
        double Count;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Both loads run on the main thread before doInBackground starts. The zones feed
            // getZoneName. The access log row is the one getDataMaster saved, and its user type
            // drives the role rules below.
            mZoneList = functionMasterNormal.getModelListByKey("zone");
            modelAccessLog = functionAccessLog.getdataModel();
        }

        @Override
        protected String doInBackground(DataSnapshot... arg0) {

            // Child count of this page, used as the divisor for the per-child progress share.
            double total = arg0[0].getChildrenCount();
            // Only the final page of the last cane year carries progress. Its share is spread so
            // that Total ends at 100 after an earlier finished run, or at 70 on a first run, which
            // leaves 30 points for periods. Example: Total 54.5 with 310 children on a first run
            // gives (70 - 54.5) / 310 = 0.05 per child, so Total reaches 70. Zero children give an
            // infinite share, but no child adds it.
            if(isLoadSuccess){//Scale on Login
                if(isFinal && index==(sizeCaneYear-1)) Count = (100-Total)/total;
                else Count = 0;
            }else{//Scale on First Open
                if(isFinal && index==(sizeCaneYear-1)) Count = (70-Total)/total;
                else Count = 0;
            }
            // A cancelled page read after this point calls ErrorDownload, and its message then
            // names this step.
            StepDownloadText = "Plant";
            double count = 0;
            try {
                // Children arrive in key order, matching the orderByKey query, so the last one
                // iterated has the page's highest key.
                for (DataSnapshot postSnapshot : arg0[0].getChildren()) {
                    // Recorded before any filtering or parsing, so after the loop LastKey is this
                    // page's last key even if that child failed to convert. getPlant uses it as
                    // the next cursor.
                    LastKey = postSnapshot.getKey();
                    // The skipped repeat child still adds its progress share and raises CountPlant
                    // further down.
                    boolean isFilter = true;
                    if(count == 0 && indexRange==1) isFilter = false;// ตรวจสอบไม่ให้ค่าแรกซ้ำ
                    try {
                        String KeyRef = postSnapshot.getKey();

                        // Each child is converted on its own. A missing nested node such as
                        // DetailPlant, bnm_profile or ProjectPlant throws, is logged with the key,
                        // and only that plant is left out.
                        final MPlant MPlant = postSnapshot.getValue(MPlant.class);
                        // Plants whose approveSts is not 1 are read but not stored, yet they still
                        // add their progress share below.
                        if (MPlant.approveSts==1 && isFilter){
                            ModelPlant ModelPlant = new ModelPlant();
                            ModelPlant.setKeyRef(postSnapshot.getKey());
                            ModelPlant.setPlantName(MPlant.DetailPlant.PlantName);
                            ModelPlant.setPlantCode(MPlant.landno);
                            ModelPlant.setAreaPre(MPlant.DetailPlant.AreaPre+"");
                            ModelPlant.setCaneYearId(MPlant.DetailPlant.CaneYearId);
                            ModelPlant.setCaneYearName(MPlant.DetailPlant.CaneYearName);
                            ModelPlant.setCaneTypeId(MPlant.DetailPlant.CaneTypeId);
                            ModelPlant.setCaneTypeName(MPlant.DetailPlant.CaneTypeName);
                            ModelPlant.setFarmerId(MPlant.bnm_profile.code);
                            ModelPlant.setFarmerName(MPlant.bnm_profile.name+" "+MPlant.bnm_profile.surname);
                            ModelPlant.setResponsibleName(MPlant.spv_profile.name+" "+MPlant. spv_profile.surname);
                            ModelPlant.setZoneId(MPlant.DetailPlant.ZoneId);
                            // The zone name comes from the downloaded zone master, looked up by
                            // the plant's zone id, not from the snapshot.
                            ModelPlant.setZoneName(getZoneName(ModelPlant.getZoneId()));
                            ModelPlant.setSoilType(MPlant.DetailPlant.SoilType);
                            ModelPlant.setpHSoil(MPlant.DetailPlant.pHSoil);
                            ModelPlant.setTargetProductByPlant(MPlant.DetailPlant.TargetProductByPlant);
                            ModelPlant.setTargetProductByFarmer(MPlant.DetailPlant.TargetProductByFarmer);

                            // bnm and spv are the node keys that the role rules below compare with
                            // Key. The code and name fields next to them come from the nested
                            // bnm_profile and spv_profile.
                            ModelPlant.setBnm(MPlant.bnm);
                            ModelPlant.setCodeFarmer(MPlant.bnm_profile.code);
                            ModelPlant.setNameFarmer(MPlant.bnm_profile.name);
                            ModelPlant.setSurnameFarmer(MPlant.bnm_profile.surname);
                            ModelPlant.setSpv(MPlant.spv);
                            ModelPlant.setCodeUser(MPlant.spv_profile.code);
                            ModelPlant.setNameUser(MPlant.spv_profile.name);
                            ModelPlant.setSurnameUser(MPlant.spv_profile.surname);
                            //---------------permission---------------
                            if(!modelAccessLog.getUserTypeId().equals("301") && !modelAccessLog.getUserTypeId().equals("302")){
                                if(canAddMapAct){
                                    if(MPlant.spv.equals(Key)){
                                        ModelPlant.setActiveRole("1");
                                    }else{
                                        ModelPlant.setActiveRole("0");
                                    }
                                }else{
                                    if (modelAccessLog.getUserTypeId().equals("205")){
                                        ModelPlant.setActiveRole("0");
                                    }else{
                                        ModelPlant.setActiveRole("0");
                                    }
                                }
                            }else{
                                if(MPlant.bnm.equals(Key)){
                                    ModelPlant.setActiveRole("1");
                                }
                                else {
                                    ModelPlant.setActiveRole("0");
                                }
                            }

                            //-------------Get GPS-----------------------------------
                            String latlng = "";
                            // Joins the boundary points into two parallel comma-separated strings,
                            // latitudes in latitude and longitudes in latlng, with no trailing
                            // comma. Example: points (14.1, 99.2) and (14.3, 99.5) give
                            // "14.1,14.3" and "99.2,99.5". An empty coordinate list leaves both
                            // empty, and a null one throws and skips the plant.
                            String latitude = "";
                            for(int i=0;i<MPlant.coordinates.size();i++){
                                if(i==MPlant.coordinates.size()-1){
                                    latitude+=MPlant.coordinates.get(i).lat;
                                    latlng+=MPlant.coordinates.get(i).lng;
                                }else{
                                    latitude+=MPlant.coordinates.get(i).lat+",";
                                    latlng+=MPlant.coordinates.get(i).lng+",";
                                }
                            }

                            // Sines and cosines of the center latitude and longitude, in radians,
                            // are stored next to the center point. For example, a center latitude
                            // of 30 degrees stores sin 0.5 and cos about 0.866.
                            ModelPlant.setLatitudeCenter(MPlant.coordinatesCenter.lat);
                            ModelPlant.setLongitudeCenter(MPlant.coordinatesCenter.lng);
                            ModelPlant.setCos_lat_rad(Math.cos(deg2rad(MPlant.coordinatesCenter.lat)));
                            ModelPlant.setSin_lat_rad(Math.sin(deg2rad(MPlant.coordinatesCenter.lat)));
                            ModelPlant.setCos_lon_rad(Math.cos(deg2rad(MPlant.coordinatesCenter.lng)));
                            ModelPlant.setSin_lon_rad(Math.sin(deg2rad(MPlant.coordinatesCenter.lng)));

                            // Every hazard field starts empty. setFlood, setDrought and
                            // setNotifyDiseaseInsect fill them by plant key once all periods are
                            // stored.
                            ModelPlant.setPlantType(MPlant.PlantType);

                            ModelPlant.setFlood("");
                            ModelPlant.setCaneFloodPercent("");
                            ModelPlant.setDrought("");
                            ModelPlant.setCaneDroughtPercent("");
                            ModelPlant.setInsect("");
                            ModelPlant.setCaneInsectNumber("");
                            ModelPlant.setDisease("");
                            ModelPlant.setCaneDiseasePercent("");

                            ModelPlant.setLatitude(latitude);
                            ModelPlant.setLongitude(latlng);
                            // The plant row is inserted before its project-plant row. If
                            // InsertProjectPlant throws, the same per-child handler catches it,
                            // and the plant row is already stored.
                            functionPlant.insert(ModelPlant);
                            InsertProjectPlant(KeyRef,MPlant);
                        }
                    } catch (Exception e) {
                        Log.e("ErrorPlant",postSnapshot.getKey()+" = "+e.toString());
                    }

                    //-------------Update Percent
                    Total += Count;
                    CountPlant++;
                    // publishProgress passes these values to onProgressUpdate on the main thread.
                    // The label uses the passed values, while the chart reads the live Total
                    // field.
                    publishProgress(Total, CountPlant);
                    count++;
                }
            } catch (Exception e) {

            }
            // Always null. onPostExecute ignores the result and decides only from isFinal and
            // index.
            return null;
        }
        /**
         * Degrees to radians: 180 gives pi, and 90 gives about 1.5708.
         */
        private double deg2rad(double deg) {
            return (deg * Math.PI / 180.0);
        }
        /**
         * Copies the plant's project flags and amounts into a project-plant row with the same key,
         * plant code and cane year. It is called only for plants that were stored, right after the
         * plant insert.
         */
        private void InsertProjectPlant(String KeyRef,MPlant MPlant) {
            ModelProjectPlant ModelProjectPlant = new ModelProjectPlant();
            ModelProjectPlant.setCreateBy(MPlant.creBy);
            ModelProjectPlant.setCreateDate(MPlant.creDt+"");
            ModelProjectPlant.setCaneYearId(MPlant.DetailPlant.CaneYearId);
            ModelProjectPlant.setKeyRef(KeyRef);
            ModelProjectPlant.setPlantCode(MPlant.landno);

            ModelProjectPlant.setIsProFertilizerRound1(MPlant.ProjectPlant.IsProFertilizerRound1);
            ModelProjectPlant.setIsProFertilizerRound2(MPlant.ProjectPlant.IsProFertilizerRound2);
            ModelProjectPlant.setIsProFertilizerRound3(MPlant.ProjectPlant.IsProFertilizerRound3);
            ModelProjectPlant.setIsProNaturalFertilizer(MPlant.ProjectPlant.IsProNaturalFertilizer);
            ModelProjectPlant.setIsProDolomite(MPlant.ProjectPlant.IsProDolomite);
            ModelProjectPlant.setIsProWatering(MPlant.ProjectPlant.IsProWatering);
            ModelProjectPlant.setIsProFoliarFertilizer(MPlant.ProjectPlant.IsProFoliarFertilizer);
            ModelProjectPlant.setIsProInjectableContraceptive(MPlant.ProjectPlant.IsProInjectableContraceptive);
            ModelProjectPlant.setAmountProFertilizerRound1(MPlant.ProjectPlant.AmountProFertilizerRound1);
            ModelProjectPlant.setAmountProFertilizerRound2(MPlant.ProjectPlant.AmountProFertilizerRound2);
            ModelProjectPlant.setAmountProFertilizerRound3(MPlant.ProjectPlant.AmountProFertilizerRound3);
            ModelProjectPlant.setAmountProNaturalFertilizer(MPlant.ProjectPlant.AmountProNaturalFertilizer);
            ModelProjectPlant.setAmountProDolomite(MPlant.ProjectPlant.AmountProDolomite);
            ModelProjectPlant.setAmountProWatering(MPlant.ProjectPlant.AmountProWatering);
            ModelProjectPlant.setAmountProFoliarFertilizer(MPlant.ProjectPlant.AmountProFoliarFertilizer);
            ModelProjectPlant.setProInjectableContraceptive(MPlant.ProjectPlant.ProInjectableContraceptive);
            ModelProjectPlant.setIsSuccess("1");
            ModelProjectPlant.setSentSuccess("");
            functionProjectPlant.insert(ModelProjectPlant);
        }
        @Override
        protected void onProgressUpdate(Double... text) {
            super.onProgressUpdate(text);
            DownloadDataTV.setText("โหลดข้อมูล..." + StepDownloadText+" "+ text[0].intValue() + "%[" + text[1].intValue() + "]");
            setFitChartPercent(Total);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            //Next Not Final
            if(isFinal){
                isFinal = false;
                indexRange=0;
                index++;
                if(index<sizeCaneYear){
                    getPlant();
                }else{
                    // index must go back to 0 because getPeriods reads mCaneYearList at index and
                    // walks the same years again.
                    index=0;
                    getPeriods();
                }
            }else{
                indexRange=1;
                getPlant();
            }
        }
    }

    /**
     * Background task that stores one page of period nodes for the cane year at index. The user
     * type in modelAccessLog chooses which records are read: types other than "301" and "302" get
     * periods 1 to 7, and "301" and "302" get the three farmer periods. Each record gets IsSuccess
     * "1" or "0" from the matching validator.
     */
    class InsertPeriods extends AsyncTask<DataSnapshot, Double, String> {
        /**
         * Per-child progress share. It is non-zero only on the final page of the last cane year.
         */
        double Count;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(DataSnapshot... arg0) {
            double total = arg0[0].getChildrenCount();
            // Example: Total 70 after plants and a last page of 800 children gives (100 - 70) /
            // 800 = 0.0375 per child, so Total reaches 100. After an earlier finished run, plants
            // have already brought Total to 100, so the share here is 0.
            if(isFinal && index==(sizeCaneYear-1)) Count = (100-Total)/total;
            else Count = 0;
            // From here the label and any error dialog name the period step.
            StepDownloadText = "Period";
            // An int counter raised inside the skip test below, so it counts every child,
            // including the skipped repeat.
            int count = 0;
            try {
                for (DataSnapshot postSnapshot : arg0[0].getChildren()) {
                    LastKey = postSnapshot.getKey();
                    // Unlike InsertPlant, the repeated child is skipped with continue, so it adds
                    // no progress and does not raise CountPeriods.
                    if (count++ == 0 && indexRange == 1) continue;// the first child repeats the last of the page before
                    try {
                        String KeyRef = postSnapshot.getKey();
                        // PlantCode comes from the plant row already stored for this cane year and
                        // key. If none exists, the lookup throws, the exception is dropped, and
                        // the period rows keep an empty plant code. Plants must therefore be
                        // stored before periods.
                        String PlantCode = "";
                        try{
                            PlantCode = functionPlant.getModelByCaneYearIdAndKeyRef(mCaneYearList.get(index).getMasterId(),KeyRef).getPlantCode();
                        }catch (Exception e){}

                        // Codes "301" and "302" select the farmer record set in the else branch,
                        // and every other type reads the seven staff records. modelAccessLog was
                        // loaded by InsertPlant.onPreExecute, so this check depends on the plant
                        // step having run.
                        if (!modelAccessLog.getUserTypeId().equals("301") && !modelAccessLog.getUserTypeId().equals("302")) {
                            try {
                                // Each period sits in its own try. A child node that is absent
                                // makes getValue return null, the first field access then throws,
                                // and only that period is skipped for this key.
                                mPeriod1 mPeriod1 = postSnapshot.child(P1).getValue(mPeriod1.class);
                                ModelPeriod1 ModelPeriod1 = new ModelPeriod1();
                                ModelPeriod1.setCreateBy(mPeriod1.creBy);
                                ModelPeriod1.setCreateDate(mPeriod1.creDt+"");
                                ModelPeriod1.setUpdateBy(mPeriod1.updBy);
                                ModelPeriod1.setUpdateDate(mPeriod1.updDt+"");

                                // Cane year and key come from the loop state, not the snapshot, so
                                // every period row links to its plant by KeyRef and cane year id.
                                ModelPeriod1.setCaneYearId(mCaneYearList.get(index).getMasterId());
                                ModelPeriod1.setKeyRef(KeyRef);
                                ModelPeriod1.setPlantCode(PlantCode);
                                ModelPeriod1.setPlantDate(mPeriod1.PlantDate);
                                ModelPeriod1.setFertilizerRoundDate(mPeriod1.FertilizerRoundDate);
                                ModelPeriod1.setNaturalFertilizerDate(mPeriod1.NaturalFertilizerDate);
                                ModelPeriod1.setDolomiteDate(mPeriod1.DolomiteDate);
                                ModelPeriod1.setAmountWatering(mPeriod1.AmountWatering);
                                ModelPeriod1.setAmountFoliarFertilizer(mPeriod1.AmountFoliarFertilizer);
                                ModelPeriod1.setGerminationPercent(mPeriod1.GerminationPercent);
                                ModelPeriod1.setGroove(mPeriod1.Groove);
                                ModelPeriod1.setGrooveType(mPeriod1.GrooveType);
                                ModelPeriod1.setRipperMode(mPeriod1.RipperMode);
                                ModelPeriod1.setHardSoilBlast(mPeriod1.HardSoilBlast);
                                ModelPeriod1.setGreenManure(mPeriod1.GreenManure);
                                ModelPeriod1.setFertilizerMode(mPeriod1.FertilizerMode);
                                ModelPeriod1.setFertilizerType(mPeriod1.fertilizerType);
                                ModelPeriod1.setSeedCode(mPeriod1.SeedCode);
                                ModelPeriod1.setSoilMoisture(mPeriod1.SoilMoisture);
                                ModelPeriod1.setWatering(mPeriod1.Watering);
                                ModelPeriod1.setPreservationLeaf(mPeriod1.PreservationLeaf);
                                ModelPeriod1.setFoliarFertilizer(mPeriod1.FoliarFertilizer);
                                ModelPeriod1.setInjectableContraceptive(mPeriod1.InjectableContraceptive);
                                ModelPeriod1.setWeed(mPeriod1.Weed);
                                ModelPeriod1.setWeeding(mPeriod1.weeding);
                                ModelPeriod1.setWeedingMethod(mPeriod1.weedingMethod);
                                ModelPeriod1.setReasonsNoWeeding(mPeriod1.reasonsNoWeeding);
                                ModelPeriod1.setWeedingTools(mPeriod1.weedingTools);
                                ModelPeriod1.setWeedingChemical(mPeriod1.weedingChemical);
                                ModelPeriod1.setCuttingType(mPeriod1.CuttingType);
                                ModelPeriod1.setFertilizerRound(mPeriod1.FertilizerRound);
                                ModelPeriod1.setAmountFertilizerRound(mPeriod1.AmountFertilizerRound);
                                ModelPeriod1.setNaturalFertilizer(mPeriod1.NaturalFertilizer);
                                ModelPeriod1.setAmountNaturalFertilizer(mPeriod1.AmountNaturalFertilizer);
                                ModelPeriod1.setDolomite(mPeriod1.Dolomite);
                                ModelPeriod1.setAmountDolomite(mPeriod1.AmountDolomite);
                                ModelPeriod1.setRepairingCane(mPeriod1.RepairingCane);
                                ModelPeriod1.setRepairingCaneStatus(mPeriod1.repairingCaneStatus);
                                ModelPeriod1.setRepairingCaneNotifyDate(mPeriod1.repairingCaneNotifyDate);
                                ModelPeriod1.setRepairingCaneEndDate(mPeriod1.repairingCaneEndDate);
                                ModelPeriod1.setEvaluationTonPerRaiRepairing(mPeriod1.evaluationTonPerRaiRepairing);
                                ModelPeriod1.setEvaluationTonPerRai(mPeriod1.EvaluationTonPerRai);
                                ModelPeriod1.setEvaluationTotalTon(mPeriod1.EvaluationTotalTon);
                                ModelPeriod1.setWastedSpaceRai(mPeriod1.WastedSpaceRai);
                                ModelPeriod1.setWastedSpacePercent(mPeriod1.WastedSpacePercent);
                                ModelPeriod1.setWastedSpaceReason(mPeriod1.wastedSpaceReason);
                                ModelPeriod1.setSuggestion(mPeriod1.Suggestion);
                                // Completeness is judged on the raw snapshot object, not on the
                                // row being built.
                                if (validateFormP1(mPeriod1)) ModelPeriod1.setIsSuccess("1");
                                else ModelPeriod1.setIsSuccess("0");
                                ModelPeriod1.setSentSuccess("");
                                // Timestamps and dates are stored as text by joining them to an
                                // empty string.
                                ModelPeriod1.setSentDate(mPeriod1.SentDate+"");
                                functionPeriod1.insert(ModelPeriod1);
                            }catch (Exception e){
                                // Errors are only logged, so a broken period 1 does not stop
                                // periods 2 to 7 of the same plant.
                                Log.i("ErrorP1",KeyRef+" = "+e.toString());
                            }
                            try {
                                mPeriod2 mPeriod2 = postSnapshot.child(P2).getValue(mPeriod2.class);
                                ModelPeriod2 ModelPeriod2 = new ModelPeriod2();
                                ModelPeriod2.setCreateBy(mPeriod2.creBy);
                                ModelPeriod2.setCreateDate(mPeriod2.creDt+"");
                                ModelPeriod2.setUpdateBy(mPeriod2.updBy);
                                ModelPeriod2.setUpdateDate(mPeriod2.updDt+"");

                                ModelPeriod2.setCaneYearId(mCaneYearList.get(index).getMasterId());
                                ModelPeriod2.setKeyRef(KeyRef);
                                ModelPeriod2.setPlantCode(PlantCode);
                                ModelPeriod2.setFertilizerMode(mPeriod2.FertilizerMode);
                                ModelPeriod2.setFertilizerType(mPeriod2.fertilizerType);
                                ModelPeriod2.setFertilizerRound(mPeriod2.FertilizerRound);
                                ModelPeriod2.setAmountFertilizerRound(mPeriod2.AmountFertilizerRound);
                                ModelPeriod2.setFertilizerRoundDate(mPeriod2.FertilizerRoundDate);
                                ModelPeriod2.setGerminationPercent(mPeriod2.GerminationPercent);
                                ModelPeriod2.setDisease(mPeriod2.Disease);
                                ModelPeriod2.setInsect(mPeriod2.Insect);
                                ModelPeriod2.setWatering(mPeriod2.Watering);
                                ModelPeriod2.setAmountWatering(mPeriod2.AmountWatering);
                                ModelPeriod2.setRepairingCane(mPeriod2.RepairingCane);
                                ModelPeriod2.setFoliarFertilizer(mPeriod2.FoliarFertilizer);
                                ModelPeriod2.setAmountFoliarFertilizer(mPeriod2.AmountFoliarFertilizer);
                                ModelPeriod2.setInjectableWeed(mPeriod2.InjectableWeed);
                                ModelPeriod2.setWeed(mPeriod2.Weed);
                                ModelPeriod2.setWeeding(mPeriod2.weeding);
                                ModelPeriod2.setWeedingMethod(mPeriod2.weedingMethod);
                                ModelPeriod2.setReasonsNoWeeding(mPeriod2.reasonsNoWeeding);
                                ModelPeriod2.setWeedingTools(mPeriod2.weedingTools);
                                ModelPeriod2.setWeedingChemical(mPeriod2.weedingChemical);
                                ModelPeriod2.setEvaluationTonPerRai(mPeriod2.EvaluationTonPerRai);
                                ModelPeriod2.setEvaluationTotalTon(mPeriod2.EvaluationTotalTon);
                                ModelPeriod2.setWastedSpaceRai(mPeriod2.WastedSpaceRai);
                                ModelPeriod2.setWastedSpacePercent(mPeriod2.WastedSpacePercent);
                                ModelPeriod2.setWastedSpaceReason(mPeriod2.wastedSpaceReason);
                                ModelPeriod2.setSuggestion(mPeriod2.Suggestion);
                                if (validateFormP2(mPeriod2)) ModelPeriod2.setIsSuccess("1");
                                else ModelPeriod2.setIsSuccess("0");
                                ModelPeriod2.setSentSuccess("");
                                ModelPeriod2.setSentDate(mPeriod2.SentDate+"");
                                functionPeriod2.insert(ModelPeriod2);
                            }catch (Exception e){
                                Log.i("Error",e.toString());
                            }

                            try {
                                mPeriod3 mPeriod3 = postSnapshot.child(P3).getValue(mPeriod3.class);
                                ModelPeriod3 ModelPeriod3 = new ModelPeriod3();
                                ModelPeriod3.setCreateBy(mPeriod3.creBy);
                                ModelPeriod3.setCreateDate(mPeriod3.creDt+"");
                                ModelPeriod3.setUpdateBy(mPeriod3.updBy);
                                ModelPeriod3.setUpdateDate(mPeriod3.updDt+"");

                                ModelPeriod3.setCaneYearId(mCaneYearList.get(index).getMasterId());
                                ModelPeriod3.setKeyRef(KeyRef);
                                ModelPeriod3.setPlantCode(PlantCode);
                                ModelPeriod3.setFertilizerMode(mPeriod3.FertilizerMode);
                                ModelPeriod3.setFertilizerType(mPeriod3.fertilizerType);
                                ModelPeriod3.setFertilizerRound(mPeriod3.FertilizerRound);
                                ModelPeriod3.setAmountFertilizerRound(mPeriod3.AmountFertilizerRound);
                                ModelPeriod3.setFertilizerRoundDate(mPeriod3.FertilizerRoundDate);
                                ModelPeriod3.setGerminationPercent(mPeriod3.GerminationPercent);
                                ModelPeriod3.setDisease(mPeriod3.Disease);
                                ModelPeriod3.setInsect(mPeriod3.Insect);
                                ModelPeriod3.setWatering(mPeriod3.Watering);
                                ModelPeriod3.setAmountWatering(mPeriod3.AmountWatering);
                                ModelPeriod3.setRepairingCane(mPeriod3.RepairingCane);
                                ModelPeriod3.setFoliarFertilizer(mPeriod3.FoliarFertilizer);
                                ModelPeriod3.setAmountFoliarFertilizer(mPeriod3.AmountFoliarFertilizer);
                                ModelPeriod3.setInjectableWeed(mPeriod3.InjectableWeed);
                                ModelPeriod3.setWeed(mPeriod3.Weed);
                                ModelPeriod3.setWeeding(mPeriod3.weeding);
                                ModelPeriod3.setWeedingMethod(mPeriod3.weedingMethod);
                                ModelPeriod3.setReasonsNoWeeding(mPeriod3.reasonsNoWeeding);
                                ModelPeriod3.setWeedingTools(mPeriod3.weedingTools);
                                ModelPeriod3.setWeedingChemical(mPeriod3.weedingChemical);
                                ModelPeriod3.setEvaluationTonPerRai(mPeriod3.EvaluationTonPerRai);
                                ModelPeriod3.setEvaluationTotalTon(mPeriod3.EvaluationTotalTon);
                                ModelPeriod3.setWastedSpaceRai(mPeriod3.WastedSpaceRai);
                                ModelPeriod3.setWastedSpacePercent(mPeriod3.WastedSpacePercent);
                                ModelPeriod3.setWastedSpaceReason(mPeriod3.wastedSpaceReason);
                                ModelPeriod3.setSuggestion(mPeriod3.Suggestion);
                                if (validateFormP3(mPeriod3)) ModelPeriod3.setIsSuccess("1");
                                else ModelPeriod3.setIsSuccess("0");
                                ModelPeriod3.setSentSuccess("");
                                ModelPeriod3.setSentDate(mPeriod3.SentDate+"");
                                functionPeriod3.insert(ModelPeriod3);
                            }catch (Exception e){
                                Log.i("Error",e.toString());
                            }

                            try {
                                mPeriod4 mPeriod4 = postSnapshot.child(P4).getValue(mPeriod4.class);
                                ModelPeriod4 ModelPeriod4 = new ModelPeriod4();
                                ModelPeriod4.setCreateBy(mPeriod4.creBy);
                                ModelPeriod4.setCreateDate(mPeriod4.creDt+"");
                                ModelPeriod4.setUpdateBy(mPeriod4.updBy);
                                ModelPeriod4.setUpdateDate(mPeriod4.updDt+"");

                                ModelPeriod4.setCaneYearId(mCaneYearList.get(index).getMasterId());
                                ModelPeriod4.setKeyRef(KeyRef);
                                ModelPeriod4.setPlantCode(PlantCode);
                                ModelPeriod4.setDisease(mPeriod4.Disease);
                                ModelPeriod4.setInsect(mPeriod4.Insect);
                                ModelPeriod4.setWeed(mPeriod4.Weed);
                                ModelPeriod4.setWeeding(mPeriod4.weeding);
                                ModelPeriod4.setWeedingMethod(mPeriod4.weedingMethod);
                                ModelPeriod4.setReasonsNoWeeding(mPeriod4.reasonsNoWeeding);
                                ModelPeriod4.setWeedingTools(mPeriod4.weedingTools);
                                ModelPeriod4.setWeedingChemical(mPeriod4.weedingChemical);
                                ModelPeriod4.setRepairingCane(mPeriod4.RepairingCane);
                                ModelPeriod4.setRepairingCaneStatus(mPeriod4.repairingCaneStatus);
                                ModelPeriod4.setEvaluationTonPerRai(mPeriod4.EvaluationTonPerRai);
                                ModelPeriod4.setEvaluationTotalTon(mPeriod4.EvaluationTotalTon);
                                ModelPeriod4.setGroupCutting(mPeriod4.GroupCutting);
                                ModelPeriod4.setCuttingType(mPeriod4.CuttingType);
                                ModelPeriod4.setWastedSpaceRai(mPeriod4.WastedSpaceRai);
                                ModelPeriod4.setWastedSpacePercent(mPeriod4.WastedSpacePercent);
                                ModelPeriod4.setWastedSpaceReason(mPeriod4.wastedSpaceReason);
                                ModelPeriod4.setSuggestion(mPeriod4.Suggestion);
                                if (validateFormP4(mPeriod4)) ModelPeriod4.setIsSuccess("1");
                                else ModelPeriod4.setIsSuccess("0");
                                ModelPeriod4.setSentSuccess("");
                                ModelPeriod4.setSentDate(mPeriod4.SentDate+"");
                                functionPeriod4.insert(ModelPeriod4);
                            }catch (Exception e){
                                Log.i("Error",e.toString());
                            }

                            try {
                                mPeriod5 mPeriod5 = postSnapshot.child(P5).getValue(mPeriod5.class);
                                ModelPeriod5 ModelPeriod5 = new ModelPeriod5();
                                ModelPeriod5.setCreateBy(mPeriod5.creBy);
                                ModelPeriod5.setCreateDate(mPeriod5.creDt+"");
                                ModelPeriod5.setUpdateBy(mPeriod5.updBy);
                                ModelPeriod5.setUpdateDate(mPeriod5.updDt+"");

                                ModelPeriod5.setCaneYearId(mCaneYearList.get(index).getMasterId());
                                ModelPeriod5.setKeyRef(KeyRef);
                                ModelPeriod5.setPlantCode(PlantCode);
                                ModelPeriod5.setDisease(mPeriod5.Disease);
                                ModelPeriod5.setInsect(mPeriod5.Insect);
                                ModelPeriod5.setWeed(mPeriod5.Weed);
                                ModelPeriod5.setEvaluationTonPerRai(mPeriod5.EvaluationTonPerRai);
                                ModelPeriod5.setEvaluationTotalTon(mPeriod5.EvaluationTotalTon);
                                ModelPeriod5.setCuttingType(mPeriod5.CuttingType);
                                ModelPeriod5.setWastedSpaceRai(mPeriod5.WastedSpaceRai);
                                ModelPeriod5.setWastedSpacePercent(mPeriod5.WastedSpacePercent);
                                ModelPeriod5.setWastedSpaceReason(mPeriod5.wastedSpaceReason);
                                ModelPeriod5.setGroupCutting(mPeriod5.GroupCutting);
                                ModelPeriod5.setSuggestion(mPeriod5.Suggestion);
                                if (validateFormP5(mPeriod5)) ModelPeriod5.setIsSuccess("1");
                                else ModelPeriod5.setIsSuccess("0");
                                ModelPeriod5.setSentSuccess("");
                                ModelPeriod5.setSentDate(mPeriod5.SentDate+"");
                                functionPeriod5.insert(ModelPeriod5);
                            }catch (Exception e){
                                Log.i("Error",e.toString());
                            }
                            try {
                                // Period 6 is read as mPeriod5 and checked with validateFormP5, so
                                // its completeness follows the period 5 rules.
                                mPeriod5 mPeriod6 = postSnapshot.child(P6).getValue(mPeriod5.class);
                                ModelPeriod6 ModelPeriod6 = new ModelPeriod6();
                                ModelPeriod6.setCreateBy(mPeriod6.creBy);
                                ModelPeriod6.setCreateDate(mPeriod6.creDt+"");
                                ModelPeriod6.setUpdateBy(mPeriod6.updBy);
                                ModelPeriod6.setUpdateDate(mPeriod6.updDt+"");

                                ModelPeriod6.setCaneYearId(mCaneYearList.get(index).getMasterId());
                                ModelPeriod6.setKeyRef(KeyRef);
                                ModelPeriod6.setPlantCode(PlantCode);
                                ModelPeriod6.setDisease(mPeriod6.Disease);
                                ModelPeriod6.setInsect(mPeriod6.Insect);
                                ModelPeriod6.setWeed(mPeriod6.Weed);
                                ModelPeriod6.setEvaluationTonPerRai(mPeriod6.EvaluationTonPerRai);
                                ModelPeriod6.setEvaluationTotalTon(mPeriod6.EvaluationTotalTon);
                                ModelPeriod6.setCuttingType(mPeriod6.CuttingType);
                                ModelPeriod6.setWastedSpaceRai(mPeriod6.WastedSpaceRai);
                                ModelPeriod6.setWastedSpacePercent(mPeriod6.WastedSpacePercent);
                                ModelPeriod6.setWastedSpaceReason(mPeriod6.wastedSpaceReason);
                                ModelPeriod6.setGroupCutting(mPeriod6.GroupCutting);
                                ModelPeriod6.setSuggestion(mPeriod6.Suggestion);
                                if (validateFormP5(mPeriod6)) ModelPeriod6.setIsSuccess("1");
                                else ModelPeriod6.setIsSuccess("0");
                                ModelPeriod6.setSentSuccess("");
                                ModelPeriod6.setSentDate(mPeriod6.SentDate+"");
                                functionPeriod6.insert(ModelPeriod6);
                            }catch (Exception e){
                                Log.i("Error",e.toString());
                            }

                            try {
                                // Period 7 is also read as mPeriod5. It also stores
                                // caneVarietiesTon, which the validator does not check.
                                mPeriod5 mPeriod7 = postSnapshot.child(P7).getValue(mPeriod5.class);
                                ModelPeriod7 ModelPeriod7 = new ModelPeriod7();
                                ModelPeriod7.setCreateBy(mPeriod7.creBy);
                                ModelPeriod7.setCreateDate(mPeriod7.creDt+"");
                                ModelPeriod7.setUpdateBy(mPeriod7.updBy);
                                ModelPeriod7.setUpdateDate(mPeriod7.updDt+"");

                                ModelPeriod7.setCaneYearId(mCaneYearList.get(index).getMasterId());
                                ModelPeriod7.setKeyRef(KeyRef);
                                ModelPeriod7.setPlantCode(PlantCode);
                                ModelPeriod7.setDisease(mPeriod7.Disease);
                                ModelPeriod7.setInsect(mPeriod7.Insect);
                                ModelPeriod7.setWeed(mPeriod7.Weed);
                                ModelPeriod7.setEvaluationTonPerRai(mPeriod7.EvaluationTonPerRai);
                                ModelPeriod7.setEvaluationTotalTon(mPeriod7.EvaluationTotalTon);
                                ModelPeriod7.setCuttingType(mPeriod7.CuttingType);
                                ModelPeriod7.setWastedSpaceRai(mPeriod7.WastedSpaceRai);
                                ModelPeriod7.setWastedSpacePercent(mPeriod7.WastedSpacePercent);
                                ModelPeriod7.setWastedSpaceReason(mPeriod7.wastedSpaceReason);
                                ModelPeriod7.setCaneVarietiesTon(mPeriod7.caneVarietiesTon);
                                ModelPeriod7.setGroupCutting(mPeriod7.GroupCutting);
                                ModelPeriod7.setSuggestion(mPeriod7.Suggestion);
                                if (validateFormP5(mPeriod7)) ModelPeriod7.setIsSuccess("1");
                                else ModelPeriod7.setIsSuccess("0");
                                ModelPeriod7.setSentSuccess("");
                                ModelPeriod7.setSentDate(mPeriod7.SentDate+"");
                                functionPeriod7.insert(ModelPeriod7);
                            }catch (Exception e){
                                Log.i("Error",e.toString());
                            }
                        }else {
                            try {
                                // Farmer period 1 has its own type and uses the stricter
                                // validateFormPFarmer1 rule, which waives no field.
                                mPeriodFarmer1 mPeriodFarmer1 = postSnapshot.child(PFarmer1).getValue(mPeriodFarmer1.class);
                                ModelPeriodFarmer1 ModelPeriodFarmer1 = new ModelPeriodFarmer1();
                                ModelPeriodFarmer1.setCreateBy(mPeriodFarmer1.creBy);
                                ModelPeriodFarmer1.setCreateDate(mPeriodFarmer1.creDt+"");
                                ModelPeriodFarmer1.setUpdateBy(mPeriodFarmer1.updBy);
                                ModelPeriodFarmer1.setUpdateDate(mPeriodFarmer1.updDt+"");

                                ModelPeriodFarmer1.setCaneYearId(mCaneYearList.get(index).getMasterId());
                                ModelPeriodFarmer1.setKeyRef(KeyRef);
                                ModelPeriodFarmer1.setPlantCode(PlantCode);
                                ModelPeriodFarmer1.setPlantDate(mPeriodFarmer1.PlantDate);
                                ModelPeriodFarmer1.setFertilizerRoundDate(mPeriodFarmer1.FertilizerRoundDate);
                                ModelPeriodFarmer1.setNaturalFertilizerDate(mPeriodFarmer1.NaturalFertilizerDate);
                                ModelPeriodFarmer1.setDolomiteDate(mPeriodFarmer1.DolomiteDate);
                                ModelPeriodFarmer1.setAmountWatering(mPeriodFarmer1.AmountWatering);
                                ModelPeriodFarmer1.setAmountFoliarFertilizer(mPeriodFarmer1.AmountFoliarFertilizer);
                                ModelPeriodFarmer1.setGerminationPercent(mPeriodFarmer1.GerminationPercent);
                                ModelPeriodFarmer1.setGroove(mPeriodFarmer1.Groove);
                                ModelPeriodFarmer1.setGrooveType(mPeriodFarmer1.GrooveType);
                                ModelPeriodFarmer1.setRipperMode(mPeriodFarmer1.RipperMode);
                                ModelPeriodFarmer1.setGreenManure(mPeriodFarmer1.GreenManure);
                                ModelPeriodFarmer1.setFertilizerMode(mPeriodFarmer1.FertilizerMode);
                                ModelPeriodFarmer1.setSeedCode(mPeriodFarmer1.SeedCode);
                                ModelPeriodFarmer1.setWatering(mPeriodFarmer1.Watering);
                                ModelPeriodFarmer1.setFoliarFertilizer(mPeriodFarmer1.FoliarFertilizer);
                                ModelPeriodFarmer1.setInjectableContraceptive(mPeriodFarmer1.InjectableContraceptive);
                                ModelPeriodFarmer1.setWeed(mPeriodFarmer1.Weed);
                                ModelPeriodFarmer1.setFertilizerRound(mPeriodFarmer1.FertilizerRound);
                                ModelPeriodFarmer1.setAmountFertilizerRound(mPeriodFarmer1.AmountFertilizerRound);
                                ModelPeriodFarmer1.setNaturalFertilizer(mPeriodFarmer1.NaturalFertilizer);
                                ModelPeriodFarmer1.setAmountNaturalFertilizer(mPeriodFarmer1.AmountNaturalFertilizer);
                                ModelPeriodFarmer1.setDolomite(mPeriodFarmer1.Dolomite);
                                ModelPeriodFarmer1.setAmountDolomite(mPeriodFarmer1.AmountDolomite);
                                ModelPeriodFarmer1.setEvaluationTonPerRai(mPeriodFarmer1.EvaluationTonPerRai);
                                ModelPeriodFarmer1.setEvaluationTotalTon(mPeriodFarmer1.EvaluationTotalTon);
                                ModelPeriodFarmer1.setSuggestion(mPeriodFarmer1.Suggestion);
                                if (validateFormPFarmer1(mPeriodFarmer1)) ModelPeriodFarmer1.setIsSuccess("1");
                                else ModelPeriodFarmer1.setIsSuccess("0");
                                ModelPeriodFarmer1.setSentSuccess("");
                                ModelPeriodFarmer1.setSentDate(mPeriodFarmer1.SentDate+"");
                                functionPeriodFarmer1.insert(ModelPeriodFarmer1);
                            }catch (Exception e){
                                Log.i("Error",e.toString());
                            }
                            try {
                                // Farmer period 2 is read with the staff mPeriod2 type and
                                // validated with validateFormP2. Its IsSuccess therefore follows
                                // the period 2 rules, which also look at the snapshot's
                                // wasted-space fields.
                                mPeriod2 mPeriodFarmer2 = postSnapshot.child(PFarmer2).getValue(mPeriod2.class);
                                ModelPeriodFarmer2 ModelPeriodFarmer2 = new ModelPeriodFarmer2();
                                ModelPeriodFarmer2.setCreateBy(mPeriodFarmer2.creBy);
                                ModelPeriodFarmer2.setCreateDate(mPeriodFarmer2.creDt+"");
                                ModelPeriodFarmer2.setUpdateBy(mPeriodFarmer2.updBy);
                                ModelPeriodFarmer2.setUpdateDate(mPeriodFarmer2.updDt+"");

                                ModelPeriodFarmer2.setCaneYearId(mCaneYearList.get(index).getMasterId());
                                ModelPeriodFarmer2.setKeyRef(KeyRef);
                                ModelPeriodFarmer2.setPlantCode(PlantCode);
                                ModelPeriodFarmer2.setFertilizerMode(mPeriodFarmer2.FertilizerMode);
                                ModelPeriodFarmer2.setFertilizerRound(mPeriodFarmer2.FertilizerRound);
                                ModelPeriodFarmer2.setAmountFertilizerRound(mPeriodFarmer2.AmountFertilizerRound);
                                ModelPeriodFarmer2.setFertilizerRoundDate(mPeriodFarmer2.FertilizerRoundDate);
                                ModelPeriodFarmer2.setGerminationPercent(mPeriodFarmer2.GerminationPercent);
                                ModelPeriodFarmer2.setDisease(mPeriodFarmer2.Disease);
                                ModelPeriodFarmer2.setInsect(mPeriodFarmer2.Insect);
                                ModelPeriodFarmer2.setWatering(mPeriodFarmer2.Watering);
                                ModelPeriodFarmer2.setAmountWatering(mPeriodFarmer2.AmountWatering);
                                ModelPeriodFarmer2.setRepairingCane(mPeriodFarmer2.RepairingCane);
                                ModelPeriodFarmer2.setFoliarFertilizer(mPeriodFarmer2.FoliarFertilizer);
                                ModelPeriodFarmer2.setAmountFoliarFertilizer(mPeriodFarmer2.AmountFoliarFertilizer);
                                ModelPeriodFarmer2.setInjectableWeed(mPeriodFarmer2.InjectableWeed);
                                ModelPeriodFarmer2.setWeed(mPeriodFarmer2.Weed);
                                ModelPeriodFarmer2.setEvaluationTonPerRai(mPeriodFarmer2.EvaluationTonPerRai);
                                ModelPeriodFarmer2.setEvaluationTotalTon(mPeriodFarmer2.EvaluationTotalTon);
                                ModelPeriodFarmer2.setSuggestion(mPeriodFarmer2.Suggestion);
                                if (validateFormP2(mPeriodFarmer2)) ModelPeriodFarmer2.setIsSuccess("1");
                                else ModelPeriodFarmer2.setIsSuccess("0");
                                ModelPeriodFarmer2.setSentSuccess("");
                                ModelPeriodFarmer2.setSentDate(mPeriodFarmer2.SentDate+"");
                                functionPeriodFarmer2.insert(ModelPeriodFarmer2);
                            }catch (Exception e){
                                Log.i("Error",e.toString());
                            }


                            try {
                                // Farmer period 3 likewise reuses mPeriod3 and validateFormP3.
                                mPeriod3 mPeriodFarmer3 = postSnapshot.child(PFarmer3).getValue(mPeriod3.class);
                                ModelPeriodFarmer3 ModelPeriodFarmer3 = new ModelPeriodFarmer3();
                                ModelPeriodFarmer3.setCreateBy(mPeriodFarmer3.creBy);
                                ModelPeriodFarmer3.setCreateDate(mPeriodFarmer3.creDt+"");
                                ModelPeriodFarmer3.setUpdateBy(mPeriodFarmer3.updBy);
                                ModelPeriodFarmer3.setUpdateDate(mPeriodFarmer3.updDt+"");

                                ModelPeriodFarmer3.setCaneYearId(mCaneYearList.get(index).getMasterId());
                                ModelPeriodFarmer3.setKeyRef(KeyRef);
                                ModelPeriodFarmer3.setPlantCode(PlantCode);
                                ModelPeriodFarmer3.setFertilizerMode(mPeriodFarmer3.FertilizerMode);
                                ModelPeriodFarmer3.setFertilizerRound(mPeriodFarmer3.FertilizerRound);
                                ModelPeriodFarmer3.setAmountFertilizerRound(mPeriodFarmer3.AmountFertilizerRound);
                                ModelPeriodFarmer3.setFertilizerRoundDate(mPeriodFarmer3.FertilizerRoundDate);
                                ModelPeriodFarmer3.setGerminationPercent(mPeriodFarmer3.GerminationPercent);
                                ModelPeriodFarmer3.setDisease(mPeriodFarmer3.Disease);
                                ModelPeriodFarmer3.setInsect(mPeriodFarmer3.Insect);
                                ModelPeriodFarmer3.setWatering(mPeriodFarmer3.Watering);
                                ModelPeriodFarmer3.setAmountWatering(mPeriodFarmer3.AmountWatering);
                                ModelPeriodFarmer3.setFoliarFertilizer(mPeriodFarmer3.FoliarFertilizer);
                                ModelPeriodFarmer3.setAmountFoliarFertilizer(mPeriodFarmer3.AmountFoliarFertilizer);
                                ModelPeriodFarmer3.setWeed(mPeriodFarmer3.Weed);
                                ModelPeriodFarmer3.setEvaluationTonPerRai(mPeriodFarmer3.EvaluationTonPerRai);
                                ModelPeriodFarmer3.setEvaluationTotalTon(mPeriodFarmer3.EvaluationTotalTon);
                                ModelPeriodFarmer3.setSuggestion(mPeriodFarmer3.Suggestion);
                                if (validateFormP3(mPeriodFarmer3)) ModelPeriodFarmer3.setIsSuccess("1");
                                else ModelPeriodFarmer3.setIsSuccess("0");
                                ModelPeriodFarmer3.setSentSuccess("");
                                ModelPeriodFarmer3.setSentDate(mPeriodFarmer3.SentDate+"");
                                functionPeriodFarmer3.insert(ModelPeriodFarmer3);
                            }catch (Exception e){
                                Log.i("Error",e.toString());
                            }
                        }

                    } catch (Exception e) {
                        Log.i("fjkdjfk",e.toString());
                        // Returning null ends this page early. The remaining children add no
                        // progress, and onPostExecute still chains onward from the current isFinal
                        // and LastKey.
                        return null;
                    }

                    // Progress is published before CountPeriods is raised, so the label shows how
                    // many children came before this one: 0 for the first child of the run.
                    Total += Count;
                    publishProgress(Total, CountPeriods);
                    CountPeriods++;
                }
            } catch (Exception e) {
                Log.i("fjkdjfk",e.toString());
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Double... text) {
            super.onProgressUpdate(text);
            // Same label format as the plant task. The bracketed value is the running period
            // count.
            DownloadDataTV.setText("โหลดข้อมูล..." + StepDownloadText+" "+ text[0].intValue() + "%" +"["+ text[1].intValue() + "]");
            setFitChartPercent(Total);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Same chaining as InsertPlant. After the last cane year, it resets index and moves on
            // to the flood values.
            if(isFinal){
                isFinal = false;
                indexRange=0;
                index++;
                if(index<sizeCaneYear){
                    getPeriods();
                }else{
                    index=0;
                    // Flood values are applied only after periods for every cane year are stored.
                    setFlood();
                }
            }else{
                indexRange=1;
                getPeriods();
            }
        }
    }

    /**
     * Background task that rebuilds the local profile table from the full profile snapshot. It
     * adds 5 progress points spread over the children. In onPostExecute it prepares the cane-year
     * state and starts the plant download.
     */
    class Insert extends AsyncTask<DataSnapshot, Double, String> {
        double Count;

        @Override
        protected String doInBackground(DataSnapshot... arg0) {
            double total = arg0[0].getChildrenCount();
            // Example: 250 profiles give 5 / 250 = 0.02 each. A profile that throws is skipped
            // before its share is added, so Total then ends slightly under the full 5 points.
            Count = 5 / total;
            StepDownloadText = "Profile";
            double count = 0;
            for (DataSnapshot postSnapshot : arg0[0].getChildren()) {
                try {
                    // A child that does not map onto mProfile is logged and skipped, and the loop
                    // moves on to the next child.
                    mProfile MProfile = postSnapshot.getValue(mProfile.class);
                    ModelProfile ModelProfile = new ModelProfile();
                    // The node key is stored as KeyRef next to the profile fields. mrole and the
                    // timestamps are stored as text.
                    ModelProfile.setKeyRef(postSnapshot.getKey());
                    ModelProfile.setAddress(MProfile.address);
                    ModelProfile.setCode(MProfile.code);
                    ModelProfile.setSupCode(MProfile.supCode);
                    ModelProfile.setCreateBy(MProfile.creBy);
                    ModelProfile.setCreateDate(MProfile.creDt+"");
                    ModelProfile.setUpdateBy(MProfile.updBy);
                    ModelProfile.setUpdateDate(MProfile.updDt+"");
                    ModelProfile.setEmail(MProfile.email);
                    ModelProfile.setHId(MProfile.hId);
                    ModelProfile.setMrole(MProfile.mrole+"");
                    ModelProfile.setFirstName(MProfile.name);
                    ModelProfile.setUserName(MProfile.username);
                    ModelProfile.setPhoneNumber(MProfile.phoneNum);
                    ModelProfile.setLastName(MProfile.surname);
                    ModelProfile.setZoneId(MProfile.ZoneId);
                    ModelProfile.setUrl(MProfile.url);
                    functionProfile.insert(ModelProfile);
                    //-------------Update Percent
                    Total += Count;
                    // count here is the number of profiles stored before this one.
                    publishProgress(Total, count);
                    count++;
                } catch (Exception e) {
                    Log.i("ErrorrProfile",e.toString());
                }
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Double... text) {
            super.onProgressUpdate(text);
            DownloadDataTV.setText("โหลดข้อมูล..." + StepDownloadText+" "+ text[0].intValue() + "%" +"["+ text[1].intValue() + "]");
            setFitChartPercent(Total);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The active cane years come from the table getDataMaster filled. Their count bounds
            // every later per-year walk.
            mCaneYearList = functionCaneYear.getModelActive2YearList();
            sizeCaneYear = mCaneYearList.size();
            index=0;
            // index and indexRange are reset so the first getPlant call targets the first cane
            // year with no cursor.
            indexRange=0;
            // Plant rows are cleared once, here, rather than per cane year, because InsertPlant
            // adds rows across all years and pages.
            functionPlant.clear();
            // getPlant reads mCaneYearList at index, so the chain from here needs at least one
            // active cane year.
            getPlant();
        }
    }

    /**
     * Applies the Flood node of the cane year at index to the stored plants, matching each child
     * key to a plant key. It then calls itself for each remaining cane year before starting
     * setDrought. Updates run in the main-thread callback and add no progress. A cancelled read
     * shows alertBase with the error message and stops the chain before the final navigation.
     */
    private void setFlood() {
        mRootRef = getFirebaseMaster();
        mRootRef.child("inst1").child("tx").child(mCaneYearList.get(index).getMasterId()).child("Flood").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Children are keyed like plants. Each key is passed as is to updateFlood, which
                // picks the plant row to change.
                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    MFlood mFlood = postSnapshot.getValue(MFlood.class);

                    ModelPlant ModelPlant = new ModelPlant();
                    // The percent is copied in both branches. Only the flag differs: "1" when
                    // isFlood is true, "0" otherwise.
                    if(mFlood.isFlood){
                        ModelPlant.setFlood("1");
                        ModelPlant.setCaneFloodPercent(mFlood.CaneFloodPercent);
                    }else{
                        ModelPlant.setFlood("0");
                        ModelPlant.setCaneFloodPercent(mFlood.CaneFloodPercent);
                    }
                    // The ModelPlant carries only the flood fields, and the key selects which
                    // plant row gets them.
                    functionPlant.updateFlood(ModelPlant,postSnapshot.getKey());
                }
                // index counts cane years here. It is reset to 0 afterwards because setDrought
                // walks the same list from the start.
                index++;
                if(index < sizeCaneYear){
                    setFlood();
                }else{
                    index = 0;
                    setDrought();
                }

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                alertBase("ไม่สามารถดำเนินการได้"+databaseError.getMessage());
            }
        });
    }

    /**
     * Same per-year walk as setFlood, over the drought node. When it finishes it starts
     * setNotifyDiseaseInsect.
     */
    private void setDrought() {
        mRootRef = getFirebaseMaster();
        mRootRef.child("inst1").child("tx").child(mCaneYearList.get(index).getMasterId()).child("drought").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    MDrought mDrought = postSnapshot.getValue(MDrought.class);

                    ModelPlant ModelPlant = new ModelPlant();
                    // The flag is "1" or "0" from isDrought, and the percent is copied either way.
                    if(mDrought.isDrought){
                        ModelPlant.setDrought("1");
                        ModelPlant.setCaneDroughtPercent(mDrought.CaneDroughtPercent);
                    }else{
                        ModelPlant.setDrought("0");
                        ModelPlant.setCaneDroughtPercent(mDrought.CaneDroughtPercent);
                    }
                    functionPlant.updateDrought(ModelPlant,postSnapshot.getKey());
                }
                index++;
                if(index<sizeCaneYear){
                    setDrought();
                }else{
                    index = 0;
                    setNotifyDiseaseInsect();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                alertBase("ไม่สามารถดำเนินการได้"+databaseError.getMessage());
            }
        });
    }

    /**
     * Last step. For each cane year it copies the insect and disease values from the
     * notifyDiseaseInsect node onto the stored plants, by key. After the last year it records a
     * finished load and opens the main screen.
     */
    private void setNotifyDiseaseInsect() {
        mRootRef = getFirebaseMaster();
        mRootRef.child("inst1").child("tx").child(mCaneYearList.get(index).getMasterId()).child("notifyDiseaseInsect").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    MDiseaseInsect mDiseaseInsect = postSnapshot.getValue(MDiseaseInsect.class);

                    ModelPlant ModelPlant = new ModelPlant();
                    ModelPlant.setInsect(mDiseaseInsect.insect);
                    ModelPlant.setCaneInsectNumber(mDiseaseInsect.caneInsectNumber);
                    ModelPlant.setDisease(mDiseaseInsect.disease);
                    ModelPlant.setCaneDiseasePercent(mDiseaseInsect.caneDiseasePercent);
                    functionPlant.updateDiseaseInsect(ModelPlant,postSnapshot.getKey());
                }
                index++;
                if(index < sizeCaneYear){
                    setNotifyDiseaseInsect();
                }else{
                    // Setting isLoadSuccess to true makes the next run's plant step scale progress
                    // to 100 instead of 70.
                    editor = getSharedPreferences("Setting", Context.MODE_PRIVATE).edit();
                    editor.putBoolean("isLoadSuccess",true);
                    editor.commit();
                    Intent intent = new Intent(getApplication(), MainActivity.class);
                    startActivity(intent);
                    // finish removes this screen from the back stack, so the back button does not
                    // return to the download.
                    finish();
                }

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                alertBase("ไม่สามารถดำเนินการได้"+databaseError.getMessage());
            }
        });
    }

    //---------------------------Get master data-----------------------
    class getDataMaster extends AsyncTask<String, Double, String> {

        /**
         * getDataMaster downloads the master JSON file on a background thread and fills the
         * address, master-normal and cane-year tables. Its onPostExecute then stores the access
         * log and starts getProfile. One client serves the single synchronous GET.
         */
        OkHttpClient client = new OkHttpClient();
        /**
         * Set in onPreExecute to getUrlMaster plus "master.json".
         */
        String url;
        ModelMasterNormal modelMasterNormal;
        /**
         * Holders for the parsed JSON. Gson fills each one from the same body, and each class
         * picks out only the array it declares.
         */
        MasterNormal masterNormal;
        Province province;
        District district;
        SubDistrict subDistrict;
        Village village;
        ProductionYear productionYear;
        areaGrade areaGrade;
        joinProject joinProject;
        plantContract plantContract;
        CaneType caneType;
        PlantStatus plantStatus;
        NewArea newArea;
        SeedCode seedCode;
        SoilDepth soilDepth;
        SoilSlope soilSlope;
        WeedType weedType;
        DiseaseType diseaseType;
        Insecticide insecticide;
        Fertilizer fertilizer;
        NaturalFertilizer naturalFertilizer;
        Equipment equipment;
        StockType stockType;
        Zone zone;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            modelMasterNormal = new ModelMasterNormal();
            // The three tables are cleared on the main thread before the download, so the rows
            // inserted below replace the previous run's data.
            functionMasterNormal.clear();
            functionCaneYear.clear();
            functionAddress.clear();
            url = getUrlMaster() + "master.json";
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                Request request = new Request.Builder()
                        .url(url)
                        .get()
                        .build();
                // execute blocks this background thread until the response arrives. A network
                // failure throws and is reported through the catch at the end.
                Response response = client.newCall(request).execute();
                // The whole body is read into one string, which is parsed once per master class
                // below.
                String jsonData = response.body().string();
                // Only masterNormal is read from the object under "tx". Every other master class
                // is parsed from the whole body.
                JSONObject Jobject = new JSONObject(jsonData);
                Gson gson = new Gson();
                masterNormal = gson.fromJson(Jobject.getString("tx"), MasterNormal.class);
                province = gson.fromJson(jsonData, Province.class);
                district = gson.fromJson(jsonData, District.class);
                subDistrict = gson.fromJson(jsonData, SubDistrict.class);
                village = gson.fromJson(jsonData, Village.class);
                areaGrade = gson.fromJson(jsonData, areaGrade.class);
                joinProject = gson.fromJson(jsonData, joinProject.class);
                plantContract = gson.fromJson(jsonData, plantContract.class);
                caneType = gson.fromJson(jsonData, CaneType.class);
                plantStatus = gson.fromJson(jsonData, PlantStatus.class);
                newArea = gson.fromJson(jsonData, NewArea.class);
                seedCode = gson.fromJson(jsonData, SeedCode.class);
                soilDepth = gson.fromJson(jsonData, SoilDepth.class);
                soilSlope = gson.fromJson(jsonData, SoilSlope.class);
                weedType = gson.fromJson(jsonData, WeedType.class);
                diseaseType = gson.fromJson(jsonData, DiseaseType.class);
                insecticide = gson.fromJson(jsonData, Insecticide.class);
                productionYear = gson.fromJson(jsonData, ProductionYear.class);
                fertilizer = gson.fromJson(jsonData, Fertilizer.class);
                naturalFertilizer = gson.fromJson(jsonData, NaturalFertilizer.class);
                equipment = gson.fromJson(jsonData, Equipment.class);
                stockType = gson.fromJson(jsonData, StockType.class);
                zone = gson.fromJson(jsonData,Zone.class);

                //----------------Address----------------------------------------------
                ModelMasterNormal mm = new ModelMasterNormal();
                ModelCaneYear mcy = new ModelCaneYear();
                ModelAddress address = new ModelAddress();

                // For each village it finds the sub-district by code, then that sub-district's
                // district, then that district's province, and writes all four levels into one
                // address row. Example: a village whose subDistrict equals a sub-district's code,
                // whose district in turn matches a district, whose province matches a province,
                // gives one row with all four ids and names.
                for (int i = 0; i < village.village.size(); i++) {
                    address.setVillageId(village.village.get(i).code);
                    address.setVillageName(village.village.get(i).desc);
                    for (int itSubDistrict = 0; itSubDistrict < subDistrict.subDistrict.size(); itSubDistrict++) {
                        if (village.village.get(i).subDistrict.equals(subDistrict.subDistrict.get(itSubDistrict).code)) {
                            address.setSubDistrictId(subDistrict.subDistrict.get(itSubDistrict).code);
                            address.setSubDistrictName(subDistrict.subDistrict.get(itSubDistrict).desc);

                            for (int itDistrict = 0; itDistrict < district.district.size(); itDistrict++) {
                                if (subDistrict.subDistrict.get(itSubDistrict).district.equals(district.district.get(itDistrict).code)) {
                                    address.setDistrictId(district.district.get(itDistrict).code);
                                    address.setDistrictName(district.district.get(itDistrict).desc);

                                    for (int itProvince = 0; itProvince < province.province.size(); itProvince++) {
                                        if (district.district.get(itDistrict).province.equals(province.province.get(itProvince).code)) {
                                            address.setProvinceId(province.province.get(itProvince).code);
                                            address.setProvinceName(province.province.get(itProvince).desc);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // One address row is written per village, so the table holds as many rows as
                    // there are villages.
                    functionAddress.insert(address);
                    StepDownloadText = "Address";
                    // Each village adds 0.001 percent, so 5000 villages add 5 points. The label
                    // shows Address while this loop runs.
                    Total += 0.001;
                    publishProgress(Total);

                }
                //-------areaGrade-------
                for (int i = 0; i < areaGrade.areaGrade.size(); i++) {
                    // Each master list is stored under its own MasterKey. Lookups such as the
                    // "zone" read in InsertPlant select rows by this key.
                    mm.setMasterKey("areaGrade");
                    mm.setMasterId(areaGrade.areaGrade.get(i).code);
                    mm.setMasterName(areaGrade.areaGrade.get(i).desc);
                    functionMasterNormal.insert(mm);
                }

                //-------joinProject-------
                for (int i = 0; i < joinProject.joinProject.size(); i++) {
                    mm.setMasterKey("joinProject");
                    mm.setMasterId(joinProject.joinProject.get(i).code);
                    mm.setMasterName(joinProject.joinProject.get(i).desc);
                    functionMasterNormal.insert(mm);
                }

                //-------plantContract-------
                for (int i = 0; i < plantContract.plantContract.size(); i++) {
                    mm.setMasterKey("plantContract");
                    mm.setMasterId(plantContract.plantContract.get(i).code);
                    mm.setMasterName(plantContract.plantContract.get(i).desc);
                    functionMasterNormal.insert(mm);
                }
                //-------caneType-------
                for (int i = 0; i < caneType.caneType.size(); i++) {
                    // Only active cane types are kept in the lookup.
                    if(caneType.caneType.get(i).active) {
                        mm.setMasterKey("caneType");
                        mm.setMasterId(caneType.caneType.get(i).code);
                        mm.setMasterName(caneType.caneType.get(i).desc);
                        functionMasterNormal.insert(mm);
                    }
                }
                //------plantStatus--------
                for (int i = 0; i < plantStatus.plantStatus.size(); i++) {
                    mm.setMasterKey("plantStatus");
                    mm.setMasterId(plantStatus.plantStatus.get(i).code);
                    mm.setMasterName(plantStatus.plantStatus.get(i).desc);
                    functionMasterNormal.insert(mm);
                }

                //------NewArea--------
                for (int i = 0; i < newArea.newArea.size(); i++) {
                    mm.setMasterKey("newArea");
                    mm.setMasterId(newArea.newArea.get(i).code);
                    mm.setMasterName(newArea.newArea.get(i).desc);
                    functionMasterNormal.insert(mm);
                }

                //--------seedCode------------
                for (int i = 0; i < seedCode.seedCode.size(); i++) {
                    mm.setMasterKey("seedCode");
                    mm.setMasterId(seedCode.seedCode.get(i).code);
                    mm.setMasterName(seedCode.seedCode.get(i).desc);
                    functionMasterNormal.insert(mm);
                }
                //---------soilDepth-----------
                for (int i = 0; i < soilDepth.soilDepth.size(); i++) {
                    mm.setMasterKey("soilDepth");
                    mm.setMasterId(soilDepth.soilDepth.get(i).code);
                    mm.setMasterName(soilDepth.soilDepth.get(i).desc);
                    functionMasterNormal.insert(mm);
                }
                //----------soilSlope----------
                for (int i = 0; i < soilSlope.soilSlope.size(); i++) {
                    mm.setMasterKey("soilSlope");
                    mm.setMasterId(soilSlope.soilSlope.get(i).code);
                    mm.setMasterName(soilSlope.soilSlope.get(i).desc);
                    functionMasterNormal.insert(mm);
                }
                //----------weedType------------
                for (int i = 0; i < weedType.weedType.size(); i++) {
                    mm.setMasterKey("weedType");
                    mm.setMasterId(weedType.weedType.get(i).code);
                    mm.setMasterName(weedType.weedType.get(i).desc);
                    functionMasterNormal.insert(mm);
                }
                //----------diseaseType-----------
                for (int i = 0; i < diseaseType.disease.size(); i++) {
                    mm.setMasterKey("diseaseType");
                    mm.setMasterId(diseaseType.disease.get(i).code);
                    mm.setMasterName(diseaseType.disease.get(i).desc);
                    functionMasterNormal.insert(mm);
                }
                //-----------insecticide----------
                for (int i = 0; i < insecticide.insecticide.size(); i++) {
                    mm.setMasterKey("insecticide");
                    mm.setMasterId(insecticide.insecticide.get(i).code);
                    mm.setMasterName(insecticide.insecticide.get(i).desc);
                    functionMasterNormal.insert(mm);
                }
                //-------------fertilizer--------------
                for (int i = 0; i < fertilizer.fertilizer.size(); i++) {
                    mm.setMasterKey("fertilizer");
                    mm.setMasterId(fertilizer.fertilizer.get(i).code);
                    mm.setMasterName(fertilizer.fertilizer.get(i).desc);
                    functionMasterNormal.insert(mm);
                }
                //------naturalFertilizer-------------
                for (int i = 0; i < naturalFertilizer.naturalFertilizer.size(); i++) {
                    mm.setMasterKey("naturalFertilizer");
                    mm.setMasterId(naturalFertilizer.naturalFertilizer.get(i).code);
                    mm.setMasterName(naturalFertilizer.naturalFertilizer.get(i).desc);
                    functionMasterNormal.insert(mm);
                }

                //-------------equipment----------------
                for (int i = 0; i < equipment.equipment.size(); i++) {
                    mm.setMasterKey("equipment");
                    mm.setMasterId(equipment.equipment.get(i).code);
                    mm.setMasterName(equipment.equipment.get(i).desc);
                    functionMasterNormal.insert(mm);
                }
                //--------stockType------
                for (int i = 0; i < stockType.stockType.size(); i++) {
                    mm.setMasterKey("stockType");
                    mm.setMasterId(stockType.stockType.get(i).code);
                    mm.setMasterName(stockType.stockType.get(i).desc);
                    functionMasterNormal.insert(mm);
                }
                //---------Zone(โซน)-----------
                for (int i = 0; i < zone.zone.size(); i++) {
                    mm.setMasterKey("zone");
                    mm.setMasterId(zone.zone.get(i).code);
                    mm.setMasterName(zone.zone.get(i).desc);
                    functionMasterNormal.insert(mm);
                }

                // The loops from areaGrade to zone publish no progress of their own. This one step
                // of 1.125 covers all of them.
                StepDownloadText = "caneType";
                Total += Count;
                publishProgress(Total);
                //-------mcy-------
                for (int i = 0; i < productionYear.productionYear.size(); i++) {
                    // Cane years go into their own table, with code and status stored as text.
                    // Insert.onPostExecute later reads the active list from these rows.
                    mcy.setMasterId(productionYear.productionYear.get(i).code + "");
                    mcy.setMasterName(productionYear.productionYear.get(i).desc);
                    mcy.setActive(productionYear.productionYear.get(i).status + "");
                    functionCaneYear.insert(mcy);
                }
                StepDownloadText = "productionYear";
                Total += Count;
                publishProgress(Total);
                //---------FertilizerFormula-------
                for (int i = 0; i < masterNormal.fertilizerFormula.size(); i++) {
                    mm.setMasterKey("fertilizerFormula");
                    mm.setMasterId(masterNormal.fertilizerFormula.get(i).code);
                    mm.setMasterName(masterNormal.fertilizerFormula.get(i).desc);
                    functionMasterNormal.insert(mm);
                }
                StepDownloadText = "fertilizerFormula";
                Total += Count;
                publishProgress(Total);
                //----------FertilizerType---------
                for (int i = 0; i < masterNormal.fertilizerType.size(); i++) {
                    mm.setMasterKey("fertilizerType");
                    mm.setMasterId(masterNormal.fertilizerType.get(i).code);
                    mm.setMasterName(masterNormal.fertilizerType.get(i).desc);
                    functionMasterNormal.insert(mm);
                }
                StepDownloadText = "fertilizerType";
                Total += Count;
                publishProgress(Total);
                //----------NaturalFertilizerFormula---------
                for (int i = 0; i < masterNormal.naturalFertilizerFormula.size(); i++) {
                    mm.setMasterKey("naturalFertilizerFormula");
                    mm.setMasterId(masterNormal.naturalFertilizerFormula.get(i).code);
                    mm.setMasterName(masterNormal.naturalFertilizerFormula.get(i).desc);
                    functionMasterNormal.insert(mm);
                }
                StepDownloadText = "naturalFertilizerFormula";
                Total += Count;
                publishProgress(Total);
                //-------wastedSpaceReason----------
                for (int i = 0; i < masterNormal.wastedSpaceReason.size(); i++) {
                    mm.setMasterKey("wastedSpaceReason");
                    mm.setMasterId(masterNormal.wastedSpaceReason.get(i).code);
                    mm.setMasterName(masterNormal.wastedSpaceReason.get(i).desc);
                    functionMasterNormal.insert(mm);
                }
                StepDownloadText = "wastedSpaceReason";
                Total += Count;
                publishProgress(Total);
                //-------LandUsage----------
                for (int i = 0; i < masterNormal.basicData.landUsage.size(); i++) {
                    mm.setMasterKey("landUsage");
                    mm.setMasterId(masterNormal.basicData.landUsage.get(i).code);
                    mm.setMasterName(masterNormal.basicData.landUsage.get(i).desc);
                    functionMasterNormal.insert(mm);
                }
                StepDownloadText = "landUsage";
                Total += Count;
                publishProgress(Total);
                //-------HardSoilBlastBy----------
                for (int i = 0; i < masterNormal.basicData.hardSoilBlastBy.size(); i++) {
                    mm.setMasterKey("hardSoilBlastBy");
                    mm.setMasterId(masterNormal.basicData.hardSoilBlastBy.get(i).code);
                    mm.setMasterName(masterNormal.basicData.hardSoilBlastBy.get(i).desc);
                    functionMasterNormal.insert(mm);
                }
                StepDownloadText = "hardSoilBlastBy";
                Total += Count;
                publishProgress(Total);
                //-------NearbyPlants----------
                for (int i = 0; i < masterNormal.basicData.nearbyPlants.size(); i++) {
                    mm.setMasterKey("nearbyPlants");
                    mm.setMasterId(masterNormal.basicData.nearbyPlants.get(i).code);
                    mm.setMasterName(masterNormal.basicData.nearbyPlants.get(i).desc);
                    functionMasterNormal.insert(mm);
                }
                StepDownloadText = "nearbyPlants";
                Total += Count;
                publishProgress(Total);
                //-------RiskLevelOfTheArea----------
                for (int i = 0; i < masterNormal.basicData.riskLevelOfTheArea.size(); i++) {
                    mm.setMasterKey("riskLevelOfTheArea");
                    mm.setMasterId(masterNormal.basicData.riskLevelOfTheArea.get(i).code);
                    mm.setMasterName(masterNormal.basicData.riskLevelOfTheArea.get(i).desc);
                    functionMasterNormal.insert(mm);
                }
                StepDownloadText = "riskLevelOfTheArea";
                Total += Count;
                publishProgress(Total);
                //-------SelfLand----------
                for (int i = 0; i < masterNormal.basicData.selfLand.size(); i++) {
                    mm.setMasterKey("selfLand");
                    mm.setMasterId(masterNormal.basicData.selfLand.get(i).code);
                    mm.setMasterName(masterNormal.basicData.selfLand.get(i).desc);
                    functionMasterNormal.insert(mm);
                }
                StepDownloadText = "selfLand";
                Total += Count;
                publishProgress(Total);
                //------SoilType-----------
                for (int i = 0; i < masterNormal.basicData.soilType.size(); i++) {
                    mm.setMasterKey("soilType");
                    mm.setMasterId(masterNormal.basicData.soilType.get(i).code);
                    mm.setMasterName(masterNormal.basicData.soilType.get(i).desc);
                    functionMasterNormal.insert(mm);
                }
                StepDownloadText = "soilType";
                Total += Count;
                publishProgress(Total);
                //------caneDelivery-----------
                for (int i = 0; i < masterNormal.basicData.caneDelivery.size(); i++) {
                    mm.setMasterKey("caneDelivery");
                    mm.setMasterId(masterNormal.basicData.caneDelivery.get(i).code);
                    mm.setMasterName(masterNormal.basicData.caneDelivery.get(i).desc);
                    functionMasterNormal.insert(mm);
                }
                StepDownloadText = "caneDelivery";
                Total += Count;
                publishProgress(Total);
                //------subsidyList-----------
                for (int i = 0; i < masterNormal.basicData.subsidy.size(); i++) {
                    mm.setMasterKey("subsidy");
                    mm.setMasterId(masterNormal.basicData.subsidy.get(i).code);
                    mm.setMasterName(masterNormal.basicData.subsidy.get(i).desc);
                    functionMasterNormal.insert(mm);
                }
                StepDownloadText = "subsidy";
                Total += Count;
                publishProgress(Total);
                //------transportationList-----------
                for (int i = 0; i < masterNormal.basicData.theEaseOfTransportation.size(); i++) {
                    mm.setMasterKey("theEaseOfTransportation");
                    mm.setMasterId(masterNormal.basicData.theEaseOfTransportation.get(i).code);
                    mm.setMasterName(masterNormal.basicData.theEaseOfTransportation.get(i).desc);
                    functionMasterNormal.insert(mm);
                }
                StepDownloadText = "theEaseOfTransportation";
                Total += Count;
                publishProgress(Total);
                //------wastedSpaceList-----------
                for (int i = 0; i < masterNormal.basicData.wastedSpace.size(); i++) {
                    mm.setMasterKey("wastedSpace");
                    mm.setMasterId(masterNormal.basicData.wastedSpace.get(i).code);
                    mm.setMasterName(masterNormal.basicData.wastedSpace.get(i).desc);
                    functionMasterNormal.insert(mm);
                }
                StepDownloadText = "wastedSpace";
                Total += Count;
                publishProgress(Total);
                //------WaterSupply-----------
                for (int i = 0; i < masterNormal.basicData.waterSupply.size(); i++) {
                    mm.setMasterKey("waterSupply");
                    mm.setMasterId(masterNormal.basicData.waterSupply.get(i).code);
                    mm.setMasterName(masterNormal.basicData.waterSupply.get(i).desc);
                    functionMasterNormal.insert(mm);
                }
                StepDownloadText = "waterSupply";
                Total += Count;
                publishProgress(Total);
                //------cuttingHistoryList-----------
                for (int i = 0; i < masterNormal.basicPlantData.cuttingHistory.size(); i++) {
                    mm.setMasterKey("cuttingHistory");
                    mm.setMasterId(masterNormal.basicPlantData.cuttingHistory.get(i).code);
                    mm.setMasterName(masterNormal.basicPlantData.cuttingHistory.get(i).desc);
                    functionMasterNormal.insert(mm);
                }
                StepDownloadText = "cuttingHistory";
                Total += Count;
                publishProgress(Total);
                //------damagedAreaHistory-----------
                for (int i = 0; i < masterNormal.basicPlantData.damagedAreaHistory.size(); i++) {
                    mm.setMasterKey("damagedAreaHistory");
                    mm.setMasterId(masterNormal.basicPlantData.damagedAreaHistory.get(i).code);
                    mm.setMasterName(masterNormal.basicPlantData.damagedAreaHistory.get(i).desc);
                    functionMasterNormal.insert(mm);
                }
                StepDownloadText = "damagedAreaHistory";
                Total += Count;
                publishProgress(Total);
                //------geneCane-----------
                for (int i = 0; i < masterNormal.basicPlantData.geneCane.size(); i++) {
                    mm.setMasterKey("geneCane");
                    mm.setMasterId(masterNormal.basicPlantData.geneCane.get(i).code);
                    mm.setMasterName(masterNormal.basicPlantData.geneCane.get(i).desc);
                    functionMasterNormal.insert(mm);
                }
                StepDownloadText = "geneCane";
                Total += Count;
                publishProgress(Total);
                //------soilImprovementHistory-----------
                for (int i = 0; i < masterNormal.basicPlantData.soilImprovementHistory.size(); i++) {
                    mm.setMasterKey("soilImprovementHistory");
                    mm.setMasterId(masterNormal.basicPlantData.soilImprovementHistory.get(i).code);
                    mm.setMasterName(masterNormal.basicPlantData.soilImprovementHistory.get(i).desc);
                    functionMasterNormal.insert(mm);
                }
                StepDownloadText = "soilImprovementHistory";
                Total += Count;
                publishProgress(Total);
                //-------DolomiteList----------
                for (int i = 0; i < masterNormal.period1.dolomite.size(); i++) {
                    mm.setMasterKey("dolomite");
                    mm.setMasterId(masterNormal.period1.dolomite.get(i).code);
                    mm.setMasterName(masterNormal.period1.dolomite.get(i).desc);
                    functionMasterNormal.insert(mm);
                }
                StepDownloadText = "dolomite";
                Total += Count;
                publishProgress(Total);
                //-------FoliarFertilizerList----------
                for (int i = 0; i < masterNormal.period1.foliarFertilizer.size(); i++) {
                    mm.setMasterKey("foliarFertilizer");
                    mm.setMasterId(masterNormal.period1.foliarFertilizer.get(i).code);
                    mm.setMasterName(masterNormal.period1.foliarFertilizer.get(i).desc);
                    functionMasterNormal.insert(mm);
                }
                StepDownloadText = "foliarFertilizer";
                Total += Count;
                publishProgress(Total);
                //-------InjectableContraceptiveList----------
                for (int i = 0; i < masterNormal.period1.injectableContraceptive.size(); i++) {
                    mm.setMasterKey("injectableContraceptive");
                    mm.setMasterId(masterNormal.period1.injectableContraceptive.get(i).code);
                    mm.setMasterName(masterNormal.period1.injectableContraceptive.get(i).desc);
                    functionMasterNormal.insert(mm);
                }
                StepDownloadText = "injectableContraceptive";
                Total += Count;
                publishProgress(Total);
                //-------PreservationLeafList----------
                for (int i = 0; i < masterNormal.period1.preservationLeaf.size(); i++) {
                    mm.setMasterKey("preservationLeaf");
                    mm.setMasterId(masterNormal.period1.preservationLeaf.get(i).code);
                    mm.setMasterName(masterNormal.period1.preservationLeaf.get(i).desc);
                    functionMasterNormal.insert(mm);
                }
                StepDownloadText = "preservationLeaf";
                Total += Count;
                publishProgress(Total);
                //-------SoilMoistureList----------
                for (int i = 0; i < masterNormal.period1.soilMoisture.size(); i++) {
                    mm.setMasterKey("soilMoisture");
                    mm.setMasterId(masterNormal.period1.soilMoisture.get(i).code);
                    mm.setMasterName(masterNormal.period1.soilMoisture.get(i).desc);
                    functionMasterNormal.insert(mm);
                }
                StepDownloadText = "soilMoisture";
                Total += Count;
                publishProgress(Total);
                //-------WateringList----------
                for (int i = 0; i < masterNormal.period1.watering.size(); i++) {
                    mm.setMasterKey("watering");
                    mm.setMasterId(masterNormal.period1.watering.get(i).code);
                    mm.setMasterName(masterNormal.period1.watering.get(i).desc);
                    functionMasterNormal.insert(mm);
                }
                StepDownloadText = "watering";
                Total += Count;
                publishProgress(Total);
                //-------GrooveList----------
                for (int i = 0; i < masterNormal.period1.groove.size(); i++) {
                    mm.setMasterKey("groove");
                    mm.setMasterId(masterNormal.period1.groove.get(i).code);
                    mm.setMasterName(masterNormal.period1.groove.get(i).desc);
                    functionMasterNormal.insert(mm);
                }
                StepDownloadText = "groove";
                Total += Count;
                publishProgress(Total);
                //-------GrooveTypeList----------
                for (int i = 0; i < masterNormal.period1.grooveType.size(); i++) {
                    mm.setMasterKey("grooveType");
                    mm.setMasterId(masterNormal.period1.grooveType.get(i).code);
                    mm.setMasterName(masterNormal.period1.grooveType.get(i).desc);
                    functionMasterNormal.insert(mm);
                }
                StepDownloadText = "grooveType";
                Total += Count;
                publishProgress(Total);
                //-------RipperModeList----------
                for (int i = 0; i < masterNormal.period1.ripperMode.size(); i++) {
                    mm.setMasterKey("ripperMode");
                    mm.setMasterId(masterNormal.period1.ripperMode.get(i).code);
                    mm.setMasterName(masterNormal.period1.ripperMode.get(i).desc);
                    functionMasterNormal.insert(mm);
                }
                StepDownloadText = "ripperMode";
                Total += Count;
                publishProgress(Total);
                //-------FertilizerModeList----------
                for (int i = 0; i < masterNormal.period1.fertilizerMode.size(); i++) {
                    mm.setMasterKey("fertilizerMode");
                    mm.setMasterId(masterNormal.period1.fertilizerMode.get(i).code);
                    mm.setMasterName(masterNormal.period1.fertilizerMode.get(i).desc);
                    functionMasterNormal.insert(mm);
                }
                StepDownloadText = "fertilizerMode";
                Total += Count;
                publishProgress(Total);
                //-------GreenManureList----------
                for (int i = 0; i < masterNormal.period1.greenManure.size(); i++) {
                    mm.setMasterKey("greenManure");
                    mm.setMasterId(masterNormal.period1.greenManure.get(i).code);
                    mm.setMasterName(masterNormal.period1.greenManure.get(i).desc);
                    functionMasterNormal.insert(mm);
                }
                StepDownloadText = "greenManure";
                Total += Count;
                publishProgress(Total);
                //-------WeedingList----------
                for (int i = 0; i < masterNormal.period1.weeding.size(); i++) {
                    mm.setMasterKey("weeding");
                    mm.setMasterId(masterNormal.period1.weeding.get(i).code);
                    mm.setMasterName(masterNormal.period1.weeding.get(i).desc);
                    functionMasterNormal.insert(mm);
                }
                StepDownloadText = "weeding";
                Total += Count;
                publishProgress(Total);
                //-------WeedingMethodList----------
                for (int i = 0; i < masterNormal.period1.weedingMethod.size(); i++) {
                    mm.setMasterKey("weedingMethod");
                    mm.setMasterId(masterNormal.period1.weedingMethod.get(i).code);
                    mm.setMasterName(masterNormal.period1.weedingMethod.get(i).desc);
                    functionMasterNormal.insert(mm);
                }
                StepDownloadText = "weedingMethod";
                Total += Count;
                publishProgress(Total);
                //-------ReasonsNoWeedingList----------
                for (int i = 0; i < masterNormal.period1.reasonsNoWeeding.size(); i++) {
                    mm.setMasterKey("reasonsNoWeeding");
                    mm.setMasterId(masterNormal.period1.reasonsNoWeeding.get(i).code);
                    mm.setMasterName(masterNormal.period1.reasonsNoWeeding.get(i).desc);
                    functionMasterNormal.insert(mm);
                }
                StepDownloadText = "reasonsNoWeeding";
                Total += Count;
                publishProgress(Total);
                //-------WeedingToolsList----------
                for (int i = 0; i < masterNormal.period1.weedingTools.size(); i++) {
                    mm.setMasterKey("weedingTools");
                    mm.setMasterId(masterNormal.period1.weedingTools.get(i).code);
                    mm.setMasterName(masterNormal.period1.weedingTools.get(i).desc);
                    functionMasterNormal.insert(mm);
                }
                StepDownloadText = "weedingTools";
                Total += Count;
                publishProgress(Total);
                //-------WeedingChemicalList----------
                for (int i = 0; i < masterNormal.period1.weedingChemical.size(); i++) {
                    mm.setMasterKey("weedingChemical");
                    mm.setMasterId(masterNormal.period1.weedingChemical.get(i).code);
                    mm.setMasterName(masterNormal.period1.weedingChemical.get(i).desc);
                    functionMasterNormal.insert(mm);
                }
                StepDownloadText = "weedingChemical";
                Total += Count;
                publishProgress(Total);
                //-------DiseaseList----------
                for (int i = 0; i < masterNormal.period2.disease.size(); i++) {
                    mm.setMasterKey("disease");
                    mm.setMasterId(masterNormal.period2.disease.get(i).code);
                    mm.setMasterName(masterNormal.period2.disease.get(i).desc);
                    functionMasterNormal.insert(mm);
                }
                StepDownloadText = "disease";
                Total += Count;
                publishProgress(Total);
                //-------InsectList----------
                for (int i = 0; i < masterNormal.period2.insect.size(); i++) {
                    mm.setMasterKey("insect");
                    mm.setMasterId(masterNormal.period2.insect.get(i).code);
                    mm.setMasterName(masterNormal.period2.insect.get(i).desc);
                    functionMasterNormal.insert(mm);
                }
                StepDownloadText = "insect";
                Total += Count;
                publishProgress(Total);
                //-------RepairingCaneList----------
                for (int i = 0; i < masterNormal.period2.repairingCane.size(); i++) {
                    mm.setMasterKey("repairingCane");
                    mm.setMasterId(masterNormal.period2.repairingCane.get(i).code);
                    mm.setMasterName(masterNormal.period2.repairingCane.get(i).desc);
                    functionMasterNormal.insert(mm);
                }
                StepDownloadText = "repairingCane";
                Total += Count;
                publishProgress(Total);
                //-------WeedList----------
                for (int i = 0; i < masterNormal.period2.weed.size(); i++) {
                    mm.setMasterKey("weed");
                    mm.setMasterId(masterNormal.period2.weed.get(i).code);
                    mm.setMasterName(masterNormal.period2.weed.get(i).desc);
                    functionMasterNormal.insert(mm);
                }
                StepDownloadText = "weed";
                Total += Count;
                publishProgress(Total);
                //-------InjectableWeedList----------
                for (int i = 0; i < masterNormal.period2.injectableWeed.size(); i++) {
                    mm.setMasterKey("injectableWeed");
                    mm.setMasterId(masterNormal.period2.injectableWeed.get(i).code);
                    mm.setMasterName(masterNormal.period2.injectableWeed.get(i).desc);
                    functionMasterNormal.insert(mm);
                }
                StepDownloadText = "injectableWeed";
                Total += Count;
                publishProgress(Total);
                //-------CuttingTypeList----------
                for (int i = 0; i < masterNormal.period4.cuttingType.size(); i++) {
                    mm.setMasterKey("cuttingType");
                    mm.setMasterId(masterNormal.period4.cuttingType.get(i).code);
                    mm.setMasterName(masterNormal.period4.cuttingType.get(i).desc);
                    functionMasterNormal.insert(mm);
                }
                StepDownloadText = "cuttingType";
                Total += Count;
                publishProgress(Total);
                //-------RepairingCaneStatusList----------
                for (int i = 0; i < masterNormal.period4.repairingCaneStatus.size(); i++) {
                    mm.setMasterKey("repairingCaneStatus");
                    mm.setMasterId(masterNormal.period4.repairingCaneStatus.get(i).code);
                    mm.setMasterName(masterNormal.period4.repairingCaneStatus.get(i).desc);
                    functionMasterNormal.insert(mm);
                }
                StepDownloadText = "repairingCaneStatus";
                Total += Count;
                publishProgress(Total);

            } catch (final Exception e) {
                // Any exception ends the download. The message plus the step name becomes the
                // result, which onPostExecute treats as a failure.
                SuccessDownload = "ERROR";
                Log.i("fjkdjfkdj",e.toString());
                return e.toString()+","+StepDownloadText;
            }

            // A null result means success.
            return null;
        }

        @Override
        protected void onProgressUpdate(Double... text) {
            super.onProgressUpdate(text);
            // Only the step name is shown. The values passed in are not used, and the chart reads
            // Total directly.
            DownloadDataTV.setText("โหลดข้อมูล..." + StepDownloadText);
            setFitChartPercent(Total);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A non-null result marks a failed download. The dialog sends the user back to Login
            // before any access log is written.
            if (result != null) {
                ErrorDownload();
                return;
            }
            // The access log keeps one row. It is cleared and replaced with the identity gathered
            // in getUser_2 and the Key from the intent, which becomes KeyRef.
            functionAccessLog.clear();
            final ModelAccessLog model = new ModelAccessLog();
            model.setKeyRef(Key);
            model.setUserName(UserName);
            model.setPassword(Password);
            model.setFirstName(FirstName);
            model.setLastName(LastName);
            model.setZoneId(ZoneId);
            model.setUserTypeId(UserTypeId);

            // With a profile image URL, Glide loads it as a bitmap. On success the row is inserted
            // with JPEG bytes at quality 100; on failure it is inserted without an image. Each of
            // the three paths inserts the row and then calls getProfile, so the chain goes on
            // whether or not the image loads.
            if(Url!=null){
                Glide.with(Downloading.this).load(Url).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG,100,stream);
                        model.setImage(stream.toByteArray());
                        // The row is inserted before getProfile, so InsertPlant.onPreExecute can
                        // read it back later in the chain.
                        functionAccessLog.insert(model);
                        getProfile();
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable){
                        functionAccessLog.insert(model);
                        getProfile();
                    }
                });
            }else{
                functionAccessLog.insert(model);
                getProfile();
            }
        }

    }

    //----------------------Chart & Dialog---------------------------
    private void setFitChartPercent(double Total) {
        // Redraws the ring with one value equal to Total on a 0 to 100 scale. A Total of 54.5
        // fills a little over half the ring.
        Collection<FitChartValue> values = new ArrayList<>();
        values.add(new FitChartValue((float) Total, getResources().getColor(R.color.colorAccent)));
        LoadFC.setMinValue(0f);
        LoadFC.setMaxValue(100f);
        LoadFC.setValues(values, false);
    }


    /**
     * Shows a dialog naming the current step. It cannot be dismissed with back or an outside tap.
     * Its only button opens Login and finishes this screen, so a failed sync starts over from
     * login.
     */
    private void ErrorDownload() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setTitle("เกิดข้อผิดพลาด");
        builder.setCancelable(false);
        // StepDownloadText names the step that was running, such as Plant or Period, or the last
        // master list stored before the failure.
        builder.setMessage("เกิดข้อผิดพลาดในการโหลดข้อมูล " + StepDownloadText);
        builder.setPositiveButton("ตกลง", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                Intent intent = new Intent(getApplicationContext(), Login.class);
                startActivity(intent);
                finish();
            }
        });
        builder.show();
    }

}
