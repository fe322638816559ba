package tortador.toptoshirou.com.Sent.Fragment;

import android.app.Dialog;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.OnPausedListener;
import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import tortador.toptoshirou.com.Adap.DataAdapter;
import tortador.toptoshirou.com.BaseFragment;
import tortador.toptoshirou.com.Database.ModelEvent.ModelImagePlant;
import tortador.toptoshirou.com.Database.ModelEvent.ModelLandMeasure;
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
import tortador.toptoshirou.com.ModelFB.Coordinates;
import tortador.toptoshirou.com.ModelFB.MPlant;
import tortador.toptoshirou.com.ModelFB.bnm_profile;
import tortador.toptoshirou.com.ModelFB.mPlantPre;
import tortador.toptoshirou.com.ModelOther.ModelData;
import tortador.toptoshirou.com.R;
import tortador.toptoshirou.com.util.Helper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class NotSent extends BaseFragment {

    /**
     * Access record of the signed-in user, loaded once in database(); CheckRule reads its user
     * type on every resume.
     */
    ModelAccessLog modelAccessLog;
    /**
     * Land measure record currently being sent. Besides the send chain, stringFormJson and all of
     * its helper methods read this field directly instead of taking the record as an argument, so
     * it must point at the record being written when SentLandMeasure or SentLandMeasurePre runs.
     */
    ModelLandMeasure modelLandMeasure;
    /**
     * Project plant record currently being sent. ProjectPlant() also overwrites it with the record
     * stored under "Demo" plus the land measure id while it builds land measure JSON, so a land
     * measure run changes this field too.
     */
    ModelProjectPlant modelProjectPlant;
    /**
     * Plant photo record currently being sent; the upload path and SentImagePlant both read its
     * key, cane year and create date from here.
     */
    ModelImagePlant modelImagePlant;
    /**
     * Current period 1 record. In SentChance1 its plant code decides whether the plot's approval
     * must be read first, and after each step it is replaced by the next record that is not in the
     * skip list.
     */
    ModelPeriod1 modelPeriod1;
    /**
     * Current records of periods 2 to 7, each replaced by the next unsent record in its success
     * callback; SentChance3 to SentChance7 also reload their field as their first step, while
     * SentChance2 uses what the caller set.
     */
    ModelPeriod2 modelPeriod2;
    ModelPeriod3 modelPeriod3;
    ModelPeriod4 modelPeriod4;
    ModelPeriod5 modelPeriod5;
    ModelPeriod6 modelPeriod6;
    ModelPeriod7 modelPeriod7;
    /**
     * Current records of the three farmer periods; SentChanceFarmer3 reloads its field on entry,
     * the other two use the record the caller stored.
     */
    ModelPeriodFarmer1 modelPeriodFarmer1;
    ModelPeriodFarmer2 modelPeriodFarmer2;
    ModelPeriodFarmer3 modelPeriodFarmer3;

    /**
     * Last unsent lists fetched by getData, one per category. Each getData call replaces the
     * matching field; the rows shown on screen come from ModelData copies built from these lists,
     * not from the lists themselves.
     */
    ArrayList<ModelLandMeasure> modelLandMeasureList = new ArrayList<>();
    ArrayList<ModelProjectPlant> modelProjectPlantList = new ArrayList<>();
    ArrayList<ModelImagePlant> modelImagePlantList = new ArrayList<>();
    ArrayList<ModelPeriod1> modelPeriod1List = new ArrayList<>();
    ArrayList<ModelPeriod2> modelPeriod2List = new ArrayList<>();
    ArrayList<ModelPeriod3> modelPeriod3List = new ArrayList<>();
    ArrayList<ModelPeriod4> modelPeriod4List = new ArrayList<>();
    ArrayList<ModelPeriod5> modelPeriod5List = new ArrayList<>();
    ArrayList<ModelPeriod6> modelPeriod6List = new ArrayList<>();
    ArrayList<ModelPeriod7> modelPeriod7List = new ArrayList<>();
    ArrayList<ModelPeriodFarmer1> modelPeriodFarmer1List = new ArrayList<>();
    ArrayList<ModelPeriodFarmer2> modelPeriodFarmer2List = new ArrayList<>();
    ArrayList<ModelPeriodFarmer3> modelPeriodFarmer3List = new ArrayList<>();
    /**
     * Ids of period 1 records skipped during the current run because their plot is not approved
     * yet. The skip-aware helper calls leave these ids out so the chain can move past them, and
     * the period 1 send button clears the list so each new run tries them again.
     */
    ArrayList<String> idSparedList = new ArrayList<>();
    /**
     * Number of records the current run started with; the dialog's progress bar uses it as its
     * maximum and the step label as its denominator.
     */
    int SizeNotSent;
    /**
     * Records written so far in the current run, reset to zero by ShowDialogSent and raised by one
     * for each successful step.
     */
    int SentSuccess;
    /**
     * Storage path of the most recent upload, set before the upload starts and read by the
     * download-URL callback so the written record can carry the path next to the URL.
     */
    String ImagePath;
    /**
     * Send progress dialog, created anew by ShowDialogSent for each run and dismissed by
     * HideDialogSent; it is null until the first send.
     */
    Dialog dialog;
    /**
     * Category cards whose visibility CheckRule sets from the user type.
     */
    CardView LandMeasureCV,EventCV,PeriodCV,PeriodFarmerCV;
    /**
     * Send buttons, one per category; SizeCheckTask writes the pending count into each label and
     * picks its background, and each is also handed to that category's adapter.
     */
    Button SentLandMeasureBtn,SentProjectPlantBtn,SentImagePlantBtn
            ,SentChance1Btn,SentChance2Btn,SentChance3Btn,SentChance4Btn,SentChance5Btn,SentChance6Btn,SentChance7Btn
            ,SentChanceFarmer1Btn,SentChanceFarmer2Btn,SentChanceFarmer3Btn;
    /**
     * Header rows; tapping one shows or hides the list below it.
     */
    RelativeLayout ViewLandMeasureListRL,ViewProjectPlantListRL,ViewImagePlantListRL
            ,ViewChance1ListRL,ViewChance2ListRL,ViewChance3ListRL,ViewChance4ListRL,ViewChance5ListRL,ViewChance6ListRL,ViewChance7ListRL
            ,ViewChanceFarmer1ListRL,ViewChanceFarmer2ListRL,ViewChanceFarmer3ListRL;
    /**
     * Arrow icons that setViewList swaps to show whether the list under the header is open.
     */
    ImageView LandMeasureIV,ProjectPlantIV,ImagePlantIV
            ,Chance1IV,Chance2IV,Chance3IV,Chance4IV,Chance5IV,Chance6IV,Chance7IV
            ,ChanceFarmer1IV,ChanceFarmer2IV,ChanceFarmer3IV;
    /**
     * Lists of pending records, given a new DataAdapter on every refresh.
     */
    RecyclerView LandMeasureRCV,ProjectPlantRCV,ImagePlantRCV
            ,Chance1RCV,Chance2RCV,Chance3RCV,Chance4RCV,Chance5RCV,Chance6RCV,Chance7RCV
            ,ChanceFarmer1RCV,ChanceFarmer2RCV,ChanceFarmer3RCV;
    /**
     * Storage folder of the current upload: cane year, event node and record key below a fixed
     * instance node.
     */
    private StorageReference folderRef;
    /**
     * Upload in flight; the listeners attached in uploadFromFile carry the chain on to the
     * database write.
     */
    private UploadTask mUploadTask;
    StorageReference storageRef ;
    /**
     * Step label and bar inside the send dialog, bound in ShowDialogSent; ProgressDialogSent uses
     * them, so it may only run after a dialog has been shown.
     */
    TextView LoadStepTV;
    ProgressBar LoadPB;

    /**
     * Inflates the layout, opens the local database, binds the views and attaches the listeners,
     * in that order, since the listeners reference the bound view fields. Counts and lists are not
     * loaded here; onResume does that each time the fragment is shown.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_not_sent, container, false);
        database();
        setWidget(rootView);
        setEvent();

        return rootView;
    }

    private void database() {
        // Called before functionAccessLog is read on the next line.
        DatabaseOpen();
        // Read only here, so CheckRule on each resume sees the value loaded when the view was
        // created.
        modelAccessLog = functionAccessLog.getdataModel();
    }

    /**
     * Looks up every view by id in the inflated layout. The handlers and SizeCheckTask use these
     * fields without null checks, so each id must exist in fragment_not_sent.
     */
    private void setWidget(View rootView) {

        LandMeasureCV = (CardView) rootView.findViewById(R.id.LandMeasureCV);
        EventCV = (CardView) rootView.findViewById(R.id.EventCV);
        PeriodCV = (CardView) rootView.findViewById(R.id.PeriodCV);
        PeriodFarmerCV = (CardView) rootView.findViewById(R.id.PeriodFarmerCV);
        SentLandMeasureBtn = (Button) rootView.findViewById(R.id.SentLandMeasureBtn);
        SentProjectPlantBtn = (Button) rootView.findViewById(R.id.SentProjectPlantBtn);
        SentImagePlantBtn = (Button) rootView.findViewById(R.id.SentImagePlantBtn);
        SentChance1Btn = (Button) rootView.findViewById(R.id.SentChance1Btn);
        SentChance2Btn = (Button) rootView.findViewById(R.id.SentChance2Btn);
        SentChance3Btn = (Button) rootView.findViewById(R.id.SentChance3Btn);
        SentChance4Btn = (Button) rootView.findViewById(R.id.SentChance4Btn);
        SentChance5Btn = (Button) rootView.findViewById(R.id.SentChance5Btn);
        SentChance6Btn = (Button) rootView.findViewById(R.id.SentChance6Btn);
        SentChance7Btn = (Button) rootView.findViewById(R.id.SentChance7Btn);

        SentChanceFarmer1Btn = (Button) rootView.findViewById(R.id.SentChanceFarmer1Btn);
        SentChanceFarmer2Btn = (Button) rootView.findViewById(R.id.SentChanceFarmer2Btn);
        SentChanceFarmer3Btn = (Button) rootView.findViewById(R.id.SentChanceFarmer3Btn);

        ViewLandMeasureListRL = (RelativeLayout) rootView.findViewById(R.id.ViewLandMeasureListRL);
        ViewProjectPlantListRL = (RelativeLayout) rootView.findViewById(R.id.ViewProjectPlantListRL);
        ViewImagePlantListRL = (RelativeLayout) rootView.findViewById(R.id.ViewImagePlantListRL);

        ViewChance1ListRL = (RelativeLayout) rootView.findViewById(R.id.ViewChance1ListRL);
        ViewChance2ListRL = (RelativeLayout) rootView.findViewById(R.id.ViewChance2ListRL);
        ViewChance3ListRL = (RelativeLayout) rootView.findViewById(R.id.ViewChance3ListRL);
        ViewChance4ListRL = (RelativeLayout) rootView.findViewById(R.id.ViewChance4ListRL);
        ViewChance5ListRL = (RelativeLayout) rootView.findViewById(R.id.ViewChance5ListRL);
        ViewChance6ListRL = (RelativeLayout) rootView.findViewById(R.id.ViewChance6ListRL);
        ViewChance7ListRL = (RelativeLayout) rootView.findViewById(R.id.ViewChance7ListRL);

        ViewChanceFarmer1ListRL = (RelativeLayout) rootView.findViewById(R.id.ViewChanceFarmer1ListRL);
        ViewChanceFarmer2ListRL = (RelativeLayout) rootView.findViewById(R.id.ViewChanceFarmer2ListRL);
        ViewChanceFarmer3ListRL = (RelativeLayout) rootView.findViewById(R.id.ViewChanceFarmer3ListRL);

        LandMeasureIV = (ImageView) rootView.findViewById(R.id.LandMeasureIV);
        ProjectPlantIV = (ImageView) rootView.findViewById(R.id.ProjectPlantIV);
        ImagePlantIV = (ImageView) rootView.findViewById(R.id.ImagePlantIV);
        Chance1IV = (ImageView) rootView.findViewById(R.id.Chance1IV);
        Chance2IV = (ImageView) rootView.findViewById(R.id.Chance2IV);
        Chance3IV = (ImageView) rootView.findViewById(R.id.Chance3IV);
        Chance4IV = (ImageView) rootView.findViewById(R.id.Chance4IV);
        Chance5IV = (ImageView) rootView.findViewById(R.id.Chance5IV);
        Chance6IV = (ImageView) rootView.findViewById(R.id.Chance6IV);
        Chance7IV = (ImageView) rootView.findViewById(R.id.Chance7IV);

        ChanceFarmer1IV = (ImageView) rootView.findViewById(R.id.ChanceFarmer1IV);
        ChanceFarmer2IV = (ImageView) rootView.findViewById(R.id.ChanceFarmer2IV);
        ChanceFarmer3IV = (ImageView) rootView.findViewById(R.id.ChanceFarmer3IV);

        LandMeasureRCV = (RecyclerView) rootView.findViewById(R.id.LandMeasureRCV);
        ProjectPlantRCV = (RecyclerView) rootView.findViewById(R.id.ProjectPlantRCV);
        ImagePlantRCV = (RecyclerView) rootView.findViewById(R.id.ImagePlantRCV);
        Chance1RCV = (RecyclerView) rootView.findViewById(R.id.Chance1RCV);
        Chance2RCV = (RecyclerView) rootView.findViewById(R.id.Chance2RCV);
        Chance3RCV = (RecyclerView) rootView.findViewById(R.id.Chance3RCV);
        Chance4RCV = (RecyclerView) rootView.findViewById(R.id.Chance4RCV);
        Chance5RCV = (RecyclerView) rootView.findViewById(R.id.Chance5RCV);
        Chance6RCV = (RecyclerView) rootView.findViewById(R.id.Chance6RCV);
        Chance7RCV = (RecyclerView) rootView.findViewById(R.id.Chance7RCV);

        ChanceFarmer1RCV = (RecyclerView) rootView.findViewById(R.id.ChanceFarmer1RCV);
        ChanceFarmer2RCV = (RecyclerView) rootView.findViewById(R.id.ChanceFarmer2RCV);
        ChanceFarmer3RCV = (RecyclerView) rootView.findViewById(R.id.ChanceFarmer3RCV);

    }

    // User types 301 and 302 only see the farmer periods
    private void CheckRule() {
        // equals is called on the stored user type, so it must be non-null; every value other than
        // the two listed shows the three staff cards and hides the farmer card.
        if(modelAccessLog.getUserTypeId().equals("301") || modelAccessLog.getUserTypeId().equals("302")){
            LandMeasureCV.setVisibility(View.GONE);
            EventCV.setVisibility(View.GONE);
            PeriodCV.setVisibility(View.GONE);
            PeriodFarmerCV.setVisibility(View.VISIBLE);
        }else{
            LandMeasureCV.setVisibility(View.VISIBLE);
            EventCV.setVisibility(View.VISIBLE);
            PeriodCV.setVisibility(View.VISIBLE);
            PeriodFarmerCV.setVisibility(View.GONE);
        }
    }

    /**
     * Wires the thirteen list toggles and the thirteen send buttons. Each send handler checks that
     * its category has unsent records, opens the dialog sized to that count, stores the next
     * record in the category's current-record field and then either writes it directly or uploads
     * its image first; with nothing to send it only shows an alert.
     */
    private void setEvent() {
        // Each header only toggles its own list and arrow; it does not reload any data.
        ViewLandMeasureListRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setViewList(LandMeasureRCV, LandMeasureIV);
            }
        });

        ViewProjectPlantListRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setViewList(ProjectPlantRCV, ProjectPlantIV);
            }
        });

        ViewImagePlantListRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setViewList(ImagePlantRCV, ImagePlantIV);
            }
        });

        ViewChance1ListRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setViewList(Chance1RCV, Chance1IV);
            }
        });

        ViewChance2ListRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setViewList(Chance2RCV, Chance2IV);
            }
        });

        ViewChance3ListRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setViewList(Chance3RCV, Chance3IV);
            }
        });

        ViewChance4ListRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setViewList(Chance4RCV, Chance4IV);
            }
        });

        ViewChance5ListRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setViewList(Chance5RCV, Chance5IV);
            }
        });

        ViewChance6ListRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setViewList(Chance6RCV, Chance6IV);
            }
        });

        ViewChance7ListRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setViewList(Chance7RCV, Chance7IV);
            }
        });

        ViewChanceFarmer1ListRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setViewList(ChanceFarmer1RCV, ChanceFarmer1IV);
            }
        });

        ViewChanceFarmer2ListRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setViewList(ChanceFarmer2RCV, ChanceFarmer2IV);
            }
        });

        ViewChanceFarmer3ListRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setViewList(ChanceFarmer3RCV, ChanceFarmer3IV);
            }
        });

        SentLandMeasureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The land measure button is disabled for the whole run; HideDialogSent re-enables
                // it when the run ends or fails, and the empty branch below re-enables it at once.
                SentLandMeasureBtn.setEnabled(false);
                // The size test and the dialog size come from two separate fetches of the same
                // unsent list.
                if (functionLandMeasure.getModelListNotSent().size() > 0) {
                    ShowDialogSent(functionLandMeasure.getModelListNotSent().size());
                    // The record taken here becomes the shared field that stringFormJson and the
                    // Sent methods read later.
                    modelLandMeasure = functionLandMeasure.getModelNotSent();
                    DatabaseReference mDatabase = getFirebaseMaster();
                    // PRE records go to the areasPre node and take the typed write in
                    // SentLandMeasurePre; every other plant type goes to areas and the JSON-built
                    // write in SentLandMeasure.
                    if(modelLandMeasure.getPlantType().equals("PRE")) {
                        // push() only creates a new unique child key on the client; nothing is
                        // written until the Sent method runs. The same key names both the storage
                        // folder of the image and the database node of the record.
                        DatabaseReference mPlantRef = mDatabase
                                .child("inst" + "1")
                                .child("tx")
                                .child(modelLandMeasure.getCaneYearId())
                                .child("areasPre").push();
                        // Without an image the record is written straight away with an empty image
                        // path and URL.
                        if (modelLandMeasure.getImage() == null) {
                            SentLandMeasurePre("", "", mPlantRef.getKey());
                        } else {
                            // The empty sub-event makes uploadFromFile store the image directly at
                            // the key's storage path, and the Event value areasPre routes the
                            // callback to SentLandMeasurePre.
                            uploadFromFile("LandMeasure", modelLandMeasure.getCaneYearId(), "areasPre", "", mPlantRef.getKey(), modelLandMeasure.getImage());
                        }
                    }else{
                        DatabaseReference mPlantRef = mDatabase
                                .child("inst" + "1")
                                .child("tx")
                                .child(modelLandMeasure.getCaneYearId())
                                .child("areas").push();

                        if (modelLandMeasure.getImage() == null) {
                            SentLandMeasure("", "", mPlantRef.getKey());
                        } else {
                            // Event areas routes the upload callback to SentLandMeasure with the
                            // same pushed key.
                            uploadFromFile("LandMeasure", modelLandMeasure.getCaneYearId(), "areas", "", mPlantRef.getKey(), modelLandMeasure.getImage());
                        }
                    }
                } else {
                    Alert("ไม่พบข้อมูลการบันทึก");
                    SentLandMeasureBtn.setEnabled(true);
                }
            }
        });

        SentProjectPlantBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Project plant data carries no image, so its chain starts with the database
                // write, and the target node comes from the record's own stored key rather than a
                // pushed one.
                if (functionProjectPlant.getModelListNotSent().size() > 0) {
                    ShowDialogSent(functionProjectPlant.getModelListNotSent().size());
                    modelProjectPlant = functionProjectPlant.getModelNotSent();
                    SentProjectPlant();
                } else {
                    Alert("ไม่พบข้อมูลการบันทึก");
                }
            }
        });

        SentImagePlantBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plant photos always go through an upload. The record's create date is passed as
                // the sub-event, so the file lands under image, key and create date, and Event
                // image routes the callback to SentImagePlant.
                if (functionImagePlant.getModelListNotSent().size() > 0) {
                    ShowDialogSent(functionImagePlant.getModelListNotSent().size());
                    modelImagePlant = functionImagePlant.getModelNotSent();
                    uploadFromFile("ImagePlant", modelImagePlant.getCaneYearId(), "image", modelImagePlant.getCreateDate(), modelImagePlant.getKeyRef(), modelImagePlant.getImage());
                } else {
                    Alert("ไม่พบข้อมูลการบันทึก");
                }
            }
        });

        SentChance1Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing first means records skipped as unapproved in an earlier run are tried
                // again.
                idSparedList.clear();
                // Period 1 uses the skip-aware helpers from the start, so the count, the dialog
                // size and the first record all leave out ids in the skip list.
                if (functionPeriod1.getModelListNotSentInSpared(idSparedList).size() > 0) {
                    ShowDialogSent(functionPeriod1.getModelListNotSentInSpared(idSparedList).size());
                    modelPeriod1 = functionPeriod1.getModelNotSent(idSparedList);
                    if (modelPeriod1.getImage() == null) {
                        SentChance1("", "");
                    } else {
                        // p1 names the storage child for this image and is also the value the
                        // upload callback matches to call SentChance1.
                        uploadFromFile("Periods", modelPeriod1.getCaneYearId(), "periods", "p1", modelPeriod1.getKeyRef(), modelPeriod1.getImage());
                    }
                } else {
                    Alert("ไม่พบข้อมูลการบันทึก");
                }
            }
        });

        SentChance2Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Periods 2 to 7 follow the same pattern as period 1 but without a skip list, so
                // every unsent record of the period is counted.
                if (functionPeriod2.getModelListNotSent().size() > 0) {
                    ShowDialogSent(functionPeriod2.getModelListNotSent().size());
                    modelPeriod2 = functionPeriod2.getModelNotSent();
                    if (modelPeriod2.getImage() == null) {
                        SentChance2("", "");
                    } else {
                        // The sub-event differs per period, p2 here up to p7, and selects both the
                        // storage child and the Sent method in the callback.
                        uploadFromFile("Periods", modelPeriod2.getCaneYearId(), "periods", "p2", modelPeriod2.getKeyRef(), modelPeriod2.getImage());
                    }
                } else {
                    Alert("ไม่พบข้อมูลการบันทึก");
                }
            }
        });

        SentChance3Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (functionPeriod3.getModelListNotSent().size() > 0) {
                    ShowDialogSent(functionPeriod3.getModelListNotSent().size());
                    modelPeriod3 = functionPeriod3.getModelNotSent();
                    if (modelPeriod3.getImage() == null) {
                        SentChance3("", "");
                    } else {
                        uploadFromFile("Periods", modelPeriod3.getCaneYearId(), "periods", "p3", modelPeriod3.getKeyRef(), modelPeriod3.getImage());
                    }
                } else {
                    Alert("ไม่พบข้อมูลการบันทึก");
                }
            }
        });

        SentChance4Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (functionPeriod4.getModelListNotSent().size() > 0) {
                    ShowDialogSent(functionPeriod4.getModelListNotSent().size());
                    modelPeriod4 = functionPeriod4.getModelNotSent();
                    if (modelPeriod4.getImage() == null) {
                        SentChance4("", "");
                    } else {
                        uploadFromFile("Periods", modelPeriod4.getCaneYearId(), "periods", "p4", modelPeriod4.getKeyRef(), modelPeriod4.getImage());
                    }
                } else {
                    Alert("ไม่พบข้อมูลการบันทึก");
                }
            }
        });

        SentChance5Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (functionPeriod5.getModelListNotSent().size() > 0) {
                    ShowDialogSent(functionPeriod5.getModelListNotSent().size());
                    modelPeriod5 = functionPeriod5.getModelNotSent();
                    if (modelPeriod5.getImage() == null) {
                        SentChance5("", "");
                    } else {
                        uploadFromFile("Periods", modelPeriod5.getCaneYearId(), "periods", "p5", modelPeriod5.getKeyRef(), modelPeriod5.getImage());
                    }
                } else {
                    Alert("ไม่พบข้อมูลการบันทึก");
                }
            }
        });

        SentChance6Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (functionPeriod6.getModelListNotSent().size() > 0) {
                    ShowDialogSent(functionPeriod6.getModelListNotSent().size());
                    modelPeriod6 = functionPeriod6.getModelNotSent();
                    if (modelPeriod6.getImage() == null) {
                        SentChance6("", "");
                    } else {
                        uploadFromFile("Periods", modelPeriod6.getCaneYearId(), "periods", "p6", modelPeriod6.getKeyRef(), modelPeriod6.getImage());
                    }
                } else {
                    Alert("ไม่พบข้อมูลการบันทึก");
                }
            }
        });

        SentChance7Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (functionPeriod7.getModelListNotSent().size() > 0) {
                    ShowDialogSent(functionPeriod7.getModelListNotSent().size());
                    modelPeriod7 = functionPeriod7.getModelNotSent();
                    if (modelPeriod7.getImage() == null) {
                        SentChance7("", "");
                    } else {
                        uploadFromFile("Periods", modelPeriod7.getCaneYearId(), "periods", "p7", modelPeriod7.getKeyRef(), modelPeriod7.getImage());
                    }
                } else {
                    Alert("ไม่พบข้อมูลการบันทึก");
                }
            }
        });

        SentChanceFarmer1Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Farmer periods use sub-events pFarmer1 to pFarmer3, matched the same way in the
                // upload callback.
                if (functionPeriodFarmer1.getModelListNotSent().size() > 0) {
                    ShowDialogSent(functionPeriodFarmer1.getModelListNotSent().size());
                    modelPeriodFarmer1 = functionPeriodFarmer1.getModelNotSent();
                    if (modelPeriodFarmer1.getImage() == null) {
                        SentChanceFarmer1("", "");
                    } else {
                        uploadFromFile("Periods", modelPeriodFarmer1.getCaneYearId(), "periods", "pFarmer1", modelPeriodFarmer1.getKeyRef(), modelPeriodFarmer1.getImage());
                    }
                } else {
                    Alert("ไม่พบข้อมูลการบันทึก");
                }
            }
        });

        SentChanceFarmer2Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (functionPeriodFarmer2.getModelListNotSent().size() > 0) {
                    ShowDialogSent(functionPeriodFarmer2.getModelListNotSent().size());
                    modelPeriodFarmer2 = functionPeriodFarmer2.getModelNotSent();
                    if (modelPeriodFarmer2.getImage() == null) {
                        SentChanceFarmer2("", "");
                    } else {
                        uploadFromFile("Periods", modelPeriodFarmer2.getCaneYearId(), "periods", "pFarmer2", modelPeriodFarmer2.getKeyRef(), modelPeriodFarmer2.getImage());
                    }
                } else {
                    Alert("ไม่พบข้อมูลการบันทึก");
                }
            }
        });

        SentChanceFarmer3Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (functionPeriodFarmer3.getModelListNotSent().size() > 0) {
                    ShowDialogSent(functionPeriodFarmer3.getModelListNotSent().size());
                    modelPeriodFarmer3 = functionPeriodFarmer3.getModelNotSent();
                    if (modelPeriodFarmer3.getImage() == null) {
                        SentChanceFarmer3("", "");
                    } else {
                        uploadFromFile("Periods", modelPeriodFarmer3.getCaneYearId(), "periods", "pFarmer3", modelPeriodFarmer3.getKeyRef(), modelPeriodFarmer3.getImage());
                    }
                } else {
                    Alert("ไม่พบข้อมูลการบันทึก");
                }
            }
        });

    }

    /**
     * Starts a run: resets the success counter, remembers the starting count and shows a
     * full-width dialog whose bar runs from zero to that count. With Size 4 the bar maximum is 4
     * and the label reads 1/4 after the first successful write and 4/4 after the last.
     */
    private void ShowDialogSent(int Size) {
        SentSuccess = 0;
        SizeNotSent = Size;

        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_sent_load);
        // The window size is set after the content view so the dialog spans the screen width and
        // wraps its height.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        LoadStepTV = (TextView) dialog.findViewById(R.id.LoadStepTV);
        LoadPB = (ProgressBar) dialog.findViewById(R.id.LoadPB);
        LoadPB.setMax(SizeNotSent);
        // Not cancelable, so back or an outside tap cannot close the dialog in the middle of a
        // run; only HideDialogSent does.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Advances the run by one success; the label is built as count, slash, total, so the third of
     * five writes shows 3/5 and the bar moves to 3.
     */
    private void ProgressDialogSent() {
        SentSuccess++;
        LoadPB.setProgress(SentSuccess);
        LoadStepTV.setText(SentSuccess+"/"+SizeNotSent);
    }

    /**
     * Ends a run, on success or failure. Only the land measure button is re-enabled here, the only
     * button disabled when a run starts.
     */
    private void HideDialogSent() {
        SentLandMeasureBtn.setEnabled(true);
        dialog.dismiss();
    }

    // A failed write closes the send dialog, as a failed upload does.
    private final OnFailureListener sendFailed = new OnFailureListener() {
        // Shared by every database write in the send chains. It only closes the dialog, so the
        // failed record is not marked synced and stays in the local unsent list.
        @Override
        public void onFailure(@NonNull Exception e) {
            HideDialogSent();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        CheckRule();
        checkSizeData();
    }

    /**
     * Turns the unsent records of one category, chosen by key, into display rows. Only land
     * measure rows carry an area and a farmer id; the other rows carry a plant code, and photo
     * rows have an empty update date. An unknown key returns an empty list. It also replaces the
     * matching list field, and it runs on the background thread of SizeCheckTask.
     */
    private ArrayList<ModelData> getData(String FragmentCall) {
        ArrayList<ModelData> modelObjects = new ArrayList<>();
        // The keys must match those SizeCheckTask passes here and hands to DataAdapter, including
        // the period keys spelled Chane.
        if (FragmentCall.equals("LandMeasure")) {
            modelLandMeasureList = functionLandMeasure.getModelListNotSent();
            for (int set = 0; set < modelLandMeasureList.size(); set++) {
                ModelData modelObject = new ModelData();
                modelObject.setId(modelLandMeasureList.get(set).getId());
                // A land measure row shows the pre-measured area as its area and has no plant
                // code.
                modelObject.setArea(modelLandMeasureList.get(set).getAreaPre());
                modelObject.setCreateDate(modelLandMeasureList.get(set).getCreateDate());
                modelObject.setUpdateDate(modelLandMeasureList.get(set).getUpdateDate());
                modelObject.setFarmerId(modelLandMeasureList.get(set).getCodeFarmer());
                modelObject.setPlantCode("");
                modelObjects.add(modelObject);
            }
        } else if (FragmentCall.equals("ProjectPlant")) {
            modelProjectPlantList = functionProjectPlant.getModelListNotSent();
            for (int set = 0; set < modelProjectPlantList.size(); set++) {
                ModelData modelObject = new ModelData();
                modelObject.setId(modelProjectPlantList.get(set).getId());
                modelObject.setArea("");
                modelObject.setCreateDate(modelProjectPlantList.get(set).getCreateDate());
                modelObject.setUpdateDate(modelProjectPlantList.get(set).getUpdateDate());
                modelObject.setFarmerId("");
                modelObject.setPlantCode(modelProjectPlantList.get(set).getPlantCode());
                modelObjects.add(modelObject);
            }
        } else if (FragmentCall.equals("ImagePlant")) {
            modelImagePlantList = functionImagePlant.getModelListNotSent();
            for (int set = 0; set < modelImagePlantList.size(); set++) {
                ModelData modelObject = new ModelData();
                modelObject.setId(modelImagePlantList.get(set).getId());
                modelObject.setArea("");
                modelObject.setCreateDate(modelImagePlantList.get(set).getCreateDate());
                modelObject.setUpdateDate("");
                modelObject.setFarmerId("");
                modelObject.setPlantCode(modelImagePlantList.get(set).getPlantCode());
                modelObjects.add(modelObject);
            }
        } else if (FragmentCall.equals("Chane1")) {
            modelPeriod1List = functionPeriod1.getModelListNotSent();
            for (int set = 0; set < modelPeriod1List.size(); set++) {
                ModelData modelObject = new ModelData();
                modelObject.setId(modelPeriod1List.get(set).getId());
                modelObject.setArea("");
                modelObject.setCreateDate(modelPeriod1List.get(set).getCreateDate());
                modelObject.setUpdateDate(modelPeriod1List.get(set).getUpdateDate());
                modelObject.setFarmerId("");
                modelObject.setPlantCode(modelPeriod1List.get(set).getPlantCode());
                modelObjects.add(modelObject);
            }
        } else if (FragmentCall.equals("Chane2")) {
            modelPeriod2List = functionPeriod2.getModelListNotSent();
            for (int set = 0; set < modelPeriod2List.size(); set++) {
                ModelData modelObject = new ModelData();
                modelObject.setId(modelPeriod2List.get(set).getId());
                modelObject.setArea("");
                modelObject.setCreateDate(modelPeriod2List.get(set).getCreateDate());
                modelObject.setUpdateDate(modelPeriod2List.get(set).getUpdateDate());
                modelObject.setFarmerId("");
                modelObject.setPlantCode(modelPeriod2List.get(set).getPlantCode());
                modelObjects.add(modelObject);
            }
        } else if (FragmentCall.equals("Chane3")) {
            modelPeriod3List = functionPeriod3.getModelListNotSent();
            for (int set = 0; set < modelPeriod3List.size(); set++) {
                ModelData modelObject = new ModelData();
                modelObject.setId(modelPeriod3List.get(set).getId());
                modelObject.setArea("");
                modelObject.setCreateDate(modelPeriod3List.get(set).getCreateDate());
                modelObject.setUpdateDate(modelPeriod3List.get(set).getUpdateDate());
                modelObject.setFarmerId("");
                modelObject.setPlantCode(modelPeriod3List.get(set).getPlantCode());
                modelObjects.add(modelObject);
            }
        } else if (FragmentCall.equals("Chane4")) {
            modelPeriod4List = functionPeriod4.getModelListNotSent();
            for (int set = 0; set < modelPeriod4List.size(); set++) {
                ModelData modelObject = new ModelData();
                modelObject.setId(modelPeriod4List.get(set).getId());
                modelObject.setArea("");
                modelObject.setCreateDate(modelPeriod4List.get(set).getCreateDate());
                modelObject.setUpdateDate(modelPeriod4List.get(set).getUpdateDate());
                modelObject.setFarmerId("");
                modelObject.setPlantCode(modelPeriod4List.get(set).getPlantCode());
                modelObjects.add(modelObject);
            }
        } else if (FragmentCall.equals("Chane5")) {
            modelPeriod5List = functionPeriod5.getModelListNotSent();
            for (int set = 0; set < modelPeriod5List.size(); set++) {
                ModelData modelObject = new ModelData();
                modelObject.setId(modelPeriod5List.get(set).getId());
                modelObject.setArea("");
                modelObject.setCreateDate(modelPeriod5List.get(set).getCreateDate());
                modelObject.setUpdateDate(modelPeriod5List.get(set).getUpdateDate());
                modelObject.setFarmerId("");
                modelObject.setPlantCode(modelPeriod5List.get(set).getPlantCode());
                modelObjects.add(modelObject);
            }
        } else if (FragmentCall.equals("Chane6")) {
            modelPeriod6List = functionPeriod6.getModelListNotSent();
            for (int set = 0; set < modelPeriod6List.size(); set++) {
                ModelData modelObject = new ModelData();
                modelObject.setId(modelPeriod6List.get(set).getId());
                modelObject.setArea("");
                modelObject.setCreateDate(modelPeriod6List.get(set).getCreateDate());
                modelObject.setUpdateDate(modelPeriod6List.get(set).getUpdateDate());
                modelObject.setFarmerId("");
                modelObject.setPlantCode(modelPeriod6List.get(set).getPlantCode());
                modelObjects.add(modelObject);
            }
        } else if (FragmentCall.equals("Chane7")) {
            modelPeriod7List = functionPeriod7.getModelListNotSent();
            for (int set = 0; set < modelPeriod7List.size(); set++) {
                ModelData modelObject = new ModelData();
                modelObject.setId(modelPeriod7List.get(set).getId());
                modelObject.setArea("");
                modelObject.setCreateDate(modelPeriod7List.get(set).getCreateDate());
                modelObject.setUpdateDate(modelPeriod7List.get(set).getUpdateDate());
                modelObject.setFarmerId("");
                modelObject.setPlantCode(modelPeriod7List.get(set).getPlantCode());
                modelObjects.add(modelObject);
            }

        }else if (FragmentCall.equals("ChaneFarmer1")) {
            modelPeriodFarmer1List = functionPeriodFarmer1.getModelListNotSent();
            for (int set = 0; set < modelPeriodFarmer1List.size(); set++) {
                ModelData modelObject = new ModelData();
                modelObject.setId(modelPeriodFarmer1List.get(set).getId());
                modelObject.setArea("");
                modelObject.setCreateDate(modelPeriodFarmer1List.get(set).getCreateDate());
                modelObject.setUpdateDate(modelPeriodFarmer1List.get(set).getUpdateDate());
                modelObject.setFarmerId("");
                modelObject.setPlantCode(modelPeriodFarmer1List.get(set).getPlantCode());
                modelObjects.add(modelObject);
            }
        }else if (FragmentCall.equals("ChaneFarmer2")) {
            modelPeriodFarmer2List = functionPeriodFarmer2.getModelListNotSent();
            for (int set = 0; set < modelPeriodFarmer2List.size(); set++) {
                ModelData modelObject = new ModelData();
                modelObject.setId(modelPeriodFarmer2List.get(set).getId());
                modelObject.setArea("");
                modelObject.setCreateDate(modelPeriodFarmer2List.get(set).getCreateDate());
                modelObject.setUpdateDate(modelPeriodFarmer2List.get(set).getUpdateDate());
                modelObject.setFarmerId("");
                modelObject.setPlantCode(modelPeriodFarmer2List.get(set).getPlantCode());
                modelObjects.add(modelObject);
            }
        }else if (FragmentCall.equals("ChaneFarmer3")) {
            modelPeriodFarmer3List = functionPeriodFarmer3.getModelListNotSent();
            for (int set = 0; set < modelPeriodFarmer3List.size(); set++) {
                ModelData modelObject = new ModelData();
                modelObject.setId(modelPeriodFarmer3List.get(set).getId());
                modelObject.setArea("");
                modelObject.setCreateDate(modelPeriodFarmer3List.get(set).getCreateDate());
                modelObject.setUpdateDate(modelPeriodFarmer3List.get(set).getUpdateDate());
                modelObject.setFarmerId("");
                modelObject.setPlantCode(modelPeriodFarmer3List.get(set).getPlantCode());
                modelObjects.add(modelObject);
            }
        }

        // Reverses the whole row list: if the helper returned records A, B and C, the list shows
        // C, B, A, putting the last returned record on top.
        Collections.reverse(modelObjects);
        return modelObjects;
    }

    /**
     * Creates a new adapter on each refresh and passes it the category key and the category's send
     * button along with the rows; the list uses a vertical, top-down layout.
     */
    private void setDataAdap(RecyclerView mRecycler, ArrayList<ModelData> modelObjects, String FragmentCall, Button SentNumberBtn) {
        DataAdapter adapter = new DataAdapter(getActivity(),getActivity(), modelObjects, FragmentCall, SentNumberBtn);
        mRecycler.setAdapter(adapter);
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayout.VERTICAL, false));
    }

    /**
     * Decides by visibility alone: a visible list is hidden and gets the down arrow, while a
     * hidden or invisible one is shown and gets the up arrow.
     */
    private void setViewList(RecyclerView ViewRCV, ImageView ViewIV) {
        if (ViewRCV.getVisibility() == View.VISIBLE) {
            ViewRCV.setVisibility(View.GONE);
            ViewIV.setBackgroundResource(R.drawable.ic_keyboard_arrow_down_black);
        } else {
            ViewRCV.setVisibility(View.VISIBLE);
            ViewIV.setBackgroundResource(R.drawable.ic_keyboard_arrow_up_black);
        }
    }

    /**
     * Starts a fresh task each time it is called; it runs on resume and at the end of every
     * completed run.
     */
    public void checkSizeData() {
        new SizeCheckTask().execute();
    }

    /**
     * Counts and rows are gathered off the UI thread and applied to the views on it; the fields
     * below carry the results from doInBackground to onPostExecute.
     */
    class SizeCheckTask extends AsyncTask<String, Void, String> {
        /**
         * Pending count per category, shown in the button labels and used to pick the button
         * style.
         */
        int SizeLand,SizeProject,SizeImage;
        int SizeP1,SizeP2,SizeP3,SizeP4,SizeP5,SizeP6,SizeP7;
        int SizePF1,SizePF2,SizePF3;
        /**
         * Display rows per category built by getData, handed to the adapters.
         */
        ArrayList<ModelData> mLandMeasure;
        ArrayList<ModelData> mProjectPlant;
        ArrayList<ModelData> mImagePlant;
        ArrayList<ModelData> mChane1;
        ArrayList<ModelData> mChane2;
        ArrayList<ModelData> mChane3;
        ArrayList<ModelData> mChane4;
        ArrayList<ModelData> mChane5;
        ArrayList<ModelData> mChane6;
        ArrayList<ModelData> mChane7;
        ArrayList<ModelData> mChaneFarmer1;
        ArrayList<ModelData> mChaneFarmer2;
        ArrayList<ModelData> mChaneFarmer3;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // showProgressDialog covers the screen while the local queries run and is closed at
            // the end of onPostExecute.
            showProgressDialog();
        }

        @Override
        protected String doInBackground(String... voids) {
            String error = null;
            try {
                SizeLand = functionLandMeasure.getModelListNotSent().size();
                SizeProject = functionProjectPlant.getModelListNotSent().size();
                SizeImage = functionImagePlant.getModelListNotSent().size();
                SizeP1 = functionPeriod1.getModelListNotSent().size();
                SizeP2 = functionPeriod2.getModelListNotSent().size();
                SizeP3 = functionPeriod3.getModelListNotSent().size();
                SizeP4 = functionPeriod4.getModelListNotSent().size();
                SizeP5 = functionPeriod5.getModelListNotSent().size();
                SizeP6 = functionPeriod6.getModelListNotSent().size();
                SizeP7 = functionPeriod7.getModelListNotSent().size();
                SizePF1 = functionPeriodFarmer1.getModelListNotSent().size();
                SizePF2 = functionPeriodFarmer2.getModelListNotSent().size();
                SizePF3 = functionPeriodFarmer3.getModelListNotSent().size();

                mLandMeasure = getData("LandMeasure");
                mProjectPlant = getData("ProjectPlant");
                mImagePlant = getData("ImagePlant");
                mChane1 = getData("Chane1");
                mChane2 = getData("Chane2");
                mChane3 = getData("Chane3");
                mChane4 = getData("Chane4");
                mChane5 = getData("Chane5");
                mChane6 = getData("Chane6");
                mChane7 = getData("Chane7");
                mChaneFarmer1 = getData("ChaneFarmer1");
                mChaneFarmer2 = getData("ChaneFarmer2");
                mChaneFarmer3 = getData("ChaneFarmer3");


            } catch (Exception e) {
                // A non-null return tells onPostExecute to show the error text.
                error = e.toString();
            }

            return error;
        }

        @Override
        protected void onPostExecute(String error) {
            super.onPostExecute(error);
            // The error is shown, but the labels, styles and adapters below are still applied with
            // whatever was gathered.
            if (error != null)
                Toast.makeText(getActivity(), error, Toast.LENGTH_LONG).show();

            // Each label ends with the pending count in brackets, so a category with three unsent
            // records shows (3).
            SentLandMeasureBtn.setText("ส่งข้อมูลการวัดพื้นที่ (" + SizeLand + ")");
            SentProjectPlantBtn.setText("ส่งข้อมูลโครงการ (" + SizeProject + ")");
            SentImagePlantBtn.setText("ส่งข้อมูลภาพถ่าย (" + SizeImage + ")");

            SentChance1Btn.setText("ส่งข้อมูลงวดที่ 1 (" + SizeP1 + ")");
            SentChance2Btn.setText("ส่งข้อมูลงวดที่ 2 (" + SizeP2 + ")");
            SentChance3Btn.setText("ส่งข้อมูลงวดที่ 3 (" + SizeP3 + ")");
            SentChance4Btn.setText("ส่งข้อมูลงวดที่ 4 (" + SizeP4 + ")");
            SentChance5Btn.setText("ส่งข้อมูลงวดที่ 5 (" + SizeP5 + ")");
            SentChance6Btn.setText("ส่งข้อมูลงวดที่ 6 (" + SizeP6 + ")");
            SentChance7Btn.setText("ส่งข้อมูลงวดที่ 7 (" + SizeP7 + ")");

            // The farmer buttons reuse the period numbering of the staff buttons, one to three.
            SentChanceFarmer1Btn.setText("ส่งข้อมูลงวดที่ 1 (" + SizePF1 + ")");
            SentChanceFarmer2Btn.setText("ส่งข้อมูลงวดที่ 2 (" + SizePF2 + ")");
            SentChanceFarmer3Btn.setText("ส่งข้อมูลงวดที่ 3 (" + SizePF3 + ")");

            // Active style when anything is pending, gray when the count is zero.
            SetColor(SizeLand,SentLandMeasureBtn);
            SetColor(SizeProject,SentProjectPlantBtn);
            SetColor(SizeImage,SentImagePlantBtn);

            SetColor(SizeP1,SentChance1Btn);
            SetColor(SizeP2,SentChance2Btn);
            SetColor(SizeP3,SentChance3Btn);
            SetColor(SizeP4,SentChance4Btn);
            SetColor(SizeP5,SentChance5Btn);
            SetColor(SizeP6,SentChance6Btn);
            SetColor(SizeP7,SentChance7Btn);

            SetColor(SizePF1,SentChanceFarmer1Btn);
            SetColor(SizePF2,SentChanceFarmer2Btn);
            SetColor(SizePF3,SentChanceFarmer3Btn);


            // Every list gets a new adapter with fresh rows, replacing the previous one.
            setDataAdap(LandMeasureRCV, mLandMeasure, "LandMeasure",SentLandMeasureBtn);
            setDataAdap(ProjectPlantRCV, mProjectPlant, "ProjectPlant",SentProjectPlantBtn);
            setDataAdap(ImagePlantRCV, mImagePlant, "ImagePlant",SentImagePlantBtn);
            setDataAdap(Chance1RCV, mChane1, "Chane1",SentChance1Btn);
            setDataAdap(Chance2RCV, mChane2, "Chane2",SentChance2Btn);
            setDataAdap(Chance3RCV, mChane3, "Chane3",SentChance3Btn);
            setDataAdap(Chance4RCV, mChane4, "Chane4",SentChance4Btn);
            setDataAdap(Chance5RCV, mChane5, "Chane5",SentChance5Btn);
            setDataAdap(Chance6RCV, mChane6, "Chane6",SentChance6Btn);
            setDataAdap(Chance7RCV, mChane7, "Chane7",SentChance7Btn);
            setDataAdap(ChanceFarmer1RCV, mChaneFarmer1, "ChaneFarmer1",SentChanceFarmer1Btn);
            setDataAdap(ChanceFarmer2RCV, mChaneFarmer2, "ChaneFarmer2",SentChanceFarmer2Btn);
            setDataAdap(ChanceFarmer3RCV, mChaneFarmer3, "ChaneFarmer3",SentChanceFarmer3Btn);


            // Closes the dialog opened in onPreExecute.
            hideProgressDialog();

        }

    }

    /**
     * Any positive count gives the active background and zero gives the gray one, so a count of 1
     * is already active.
     */
    private void SetColor(int SizeData, Button SentChance) {
        if (SizeData > 0) {
            SentChance.setBackgroundResource(R.drawable.custom_btn);
        } else {
            SentChance.setBackgroundResource(R.drawable.custom_btn_gray);
        }
    }

    /**
     * Uploads one image and hands the resulting URL to the right Sent method. The storage path is
     * cane year, Event node and record key below a fixed instance node, plus the sub-event for
     * periods and photos: a period 2 image goes to periods, key, p2 and a photo to image, key,
     * create date. A second progress dialog shows the upload percentage. The database write starts
     * only after both the upload and the download-URL lookup succeed.
     */
    private void uploadFromFile(String FragmentCall,String caneYearId, String Event, String SupEvent, String KeyRefPlant, byte []ImageUri) {

        // storage is reset from the master Firebase Storage instance on every call, and its root
        // reference is the base of the path.
        storage = getFirebaseStorageMaster();
        storageRef = storage.getReference();

        // The record key is the last shared folder level, so all images of one plot or period
        // record sit together.
        folderRef = storageRef.child("inst"+"1").child(caneYearId).child(Event).child(KeyRefPlant);

        StorageReference uploadRef;
        if(FragmentCall.equals("LandMeasure")){
            // Land measure images sit at the key folder itself, since these records pass an empty
            // sub-event.
            uploadRef = folderRef;
            mUploadTask = uploadRef.putBytes(ImageUri);
        }else if(FragmentCall.equals("Periods")){
            // Period images get one child per period under the record key, p1 to p7 or pFarmer1 to
            // pFarmer3, so different periods of one plot do not overwrite each other.
            uploadRef = folderRef.child(SupEvent);
            mUploadTask = uploadRef.putBytes(ImageUri);
        }else if(FragmentCall.equals("ImagePlant")){
            // Photo images use the create date as the child, giving one file per photo time under
            // the plot key.
            uploadRef = folderRef.child(SupEvent);
            mUploadTask = uploadRef.putBytes(ImageUri);
        }else{
            uploadRef = null;
        }

        // Stored in a field for the callback; within a run the next upload only starts after this
        // record's write succeeds, so the value is still this upload's path when it is read.
        ImagePath = uploadRef.getPath();

        // This dialog is separate from the send dialog and shows the byte progress of this single
        // upload.
        Helper.initProgressDialog(getActivity());
        Helper.showDialog(getActivity());

// Listen for state changes, errors, and completion of the upload.
        mUploadTask.addOnFailureListener(new OnFailureListener() {
            // On failure both the upload dialog and the send dialog close; the record is not
            // marked synced and the run stops.
            @Override
            public void onFailure(@NonNull Exception exception) {
                // Handle unsuccessful uploads
                Helper.dismissDialog();
                HideDialogSent();
            }
        }).addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
            @Override
            public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                // Only the upload dialog closes here; the send dialog stays open until the run
                // ends.
                Helper.dismissDialog();

                // The download URL is fetched as a second asynchronous step; if it fails the run
                // ends without writing the record.
                taskSnapshot.getMetadata().getReference().getDownloadUrl().addOnCompleteListener(new OnCompleteListener<Uri>() {
                    @Override
                    public void onComplete(@NonNull Task<Uri> task) {
                        if (!task.isSuccessful()) {
                            HideDialogSent();
                            return;
                        }
                        String downloadUrl = task.getResult().toString();
                        // Event is tested first because land measure and photo uploads carry their
                        // meaning there, with an empty sub-event or a date as sub-event. Period
                        // uploads all use Event periods, which matches none of the first three
                        // tests, so the sub-event then picks the method.
                        if(Event.equals("areas")){
                            SentLandMeasure(ImagePath,downloadUrl, KeyRefPlant);
                        }else if(Event.equals("areasPre")){
                            SentLandMeasurePre(ImagePath,downloadUrl, KeyRefPlant);
                        } else if(Event.equals("image")){
                            SentImagePlant(ImagePath,downloadUrl);
                        }else if(SupEvent.equals("p1")){
                            SentChance1(ImagePath,downloadUrl);
                        }else if(SupEvent.equals("p2")){
                            SentChance2(ImagePath,downloadUrl);
                        }else if(SupEvent.equals("p3")){
                            SentChance3(ImagePath,downloadUrl);
                        }else if(SupEvent.equals("p4")){
                            SentChance4(ImagePath,downloadUrl);
                        }else if(SupEvent.equals("p5")){
                            SentChance5(ImagePath,downloadUrl);
                        }else if(SupEvent.equals("p6")){
                            SentChance6(ImagePath,downloadUrl);
                        }else if(SupEvent.equals("p7")){
                            SentChance7(ImagePath,downloadUrl);
                        }else if(SupEvent.equals("pFarmer1")){
                            SentChanceFarmer1(ImagePath,downloadUrl);
                        }else if(SupEvent.equals("pFarmer2")){
                            SentChanceFarmer2(ImagePath,downloadUrl);
                        }else if(SupEvent.equals("pFarmer3")){
                            SentChanceFarmer3(ImagePath,downloadUrl);
                        }
                    }
                });
            }
        }).addOnProgressListener(new OnProgressListener<UploadTask.TaskSnapshot>() {
            @Override
            public void onProgress(UploadTask.TaskSnapshot state) {
                // Upload progress in percent
                int currentprogress = (int) (100L * state.getBytesTransferred() / state.getTotalByteCount());
                // The percent is 100 times bytes sent divided by the total, computed in long so
                // large files cannot overflow before the division; 3,000,000 of 12,000,000 bytes
                // gives 25, and integer division truncates, so 1 of 3 bytes gives 33.
                Helper.setProgress(currentprogress);
            }
        }).addOnPausedListener(new OnPausedListener<UploadTask.TaskSnapshot>() {
            @Override
            public void onPaused(UploadTask.TaskSnapshot state) {
                // Upload is paused
            }
        });


    }

    // Plots flagged as approved are sent with approveSts 1 and their land number
    String stringFormJson(String ImagePath,String Image,String SentDate){
        // Builds the land measure record as JSON text that SentLandMeasure parses into a map.
        // Values written without quotes, such as creDt and SentDate, parse as JSON values rather
        // than strings; the nested profile, coordinate, project and detail parts come from the
        // helper methods below, each returning a JSON fragment. Besides the suggestion prefix and
        // the alert, the two branches differ only in approveSts and the landno field.
        if(modelLandMeasure.getIsApprove().equals("1")) {
            // The prefix is written into the model before the text is built, so DetailPlant, which
            // reads the suggestion later in the same expression, sends the prefixed text.
            modelLandMeasure.setSuggestion("(Approved by system) "+modelLandMeasure.getSuggestion());
            // The alert names the plot by its former land number.
            Alert("พื้นที่แปลง "+modelLandMeasure.getFormerLandNo()+" ผ่านการอนุมัติเรียบร้อยแล้ว");
            String str1 = "{\n" +
                    "        \"creDt\": "+modelLandMeasure.getCreateDate()+",\n" +
                    "        \"SentDate\": " + SentDate + ",\n" +
                    "        \"creBy\": \""+modelLandMeasure.getCreateBy()+"\",\n" +
                    "        \"approveSts\": 1,\n" +
                    "        \"landno\": \""+esc(modelLandMeasure.getFormerLandNo())+"\",\n" +
                    "        \"PlantType\": "+modelLandMeasure.getPlantType()+",\n" +
                    "        \"bnm\": \""+modelLandMeasure.getBnm()+"\",\n" +
                    "        \"bnm_profile\": "+bnmProfile()+",\n" +
                    "        \"spv\": \""+modelLandMeasure.getSpv()+"\",\n" +
                    "        \"spv_profile\": "+spvProfile()+",\n" +
                    "        \"coordinatesCenter\": "+coordinatesCenter()+",\n" +
                    "        \"coordinates\": ["+coordinates()+"],\n" +
                    "        \"ProjectPlant\": "+ProjectPlant()+",\n" +
                    "        \"DetailPlant\": "+DetailPlant(ImagePath,Image)+"\n" +
                    "}";


            return str1;
        }else{
            // Same text without landno and with approveSts 0, for records not flagged approved.
            String str = "{\n" +
                    "        \"creDt\": "+modelLandMeasure.getCreateDate()+",\n" +
                    "        \"SentDate\": " + SentDate + ",\n" +
                    "        \"creBy\": \""+modelLandMeasure.getCreateBy()+"\",\n" +
                    "        \"approveSts\": 0,\n" +
                    "        \"PlantType\": "+modelLandMeasure.getPlantType()+",\n" +
                    "        \"bnm\": \""+modelLandMeasure.getBnm()+"\",\n" +
                    "        \"bnm_profile\": "+bnmProfile()+",\n" +
                    "        \"spv\": \""+modelLandMeasure.getSpv()+"\",\n" +
                    "        \"spv_profile\": "+spvProfile()+",\n" +
                    "        \"coordinatesCenter\": "+coordinatesCenter()+",\n" +
                    "        \"coordinates\": ["+coordinates()+"],\n" +
                    "        \"ProjectPlant\": "+ProjectPlant()+",\n" +
                    "        \"DetailPlant\": "+DetailPlant(ImagePath,Image)+"\n" +
                    "}";

            return str;

        }
    }

    /**
     * Farmer code, name and surname as a JSON object; esc keeps quotes or backslashes in a name
     * from breaking the surrounding text.
     */
    String bnmProfile(){
        String str = "{\n" +
                "        \"code\": \""+esc(modelLandMeasure.getCodeFarmer())+"\",\n" +
                "        \"name\": \""+esc(modelLandMeasure.getNameFarmer())+"\",\n" +
                "        \"surname\": \""+esc(modelLandMeasure.getSurnameFarmer())+"\"\n" +
                "}";

        return str;
    }

    /**
     * Same shape as bnmProfile, filled from the user fields of the record.
     */
    String spvProfile(){
        String str = "{\n" +
                "        \"code\": \""+esc(modelLandMeasure.getCodeUser())+"\",\n" +
                "        \"name\": \""+esc(modelLandMeasure.getNameUser())+"\",\n" +
                "        \"surname\": \""+esc(modelLandMeasure.getSurnameUser())+"\"\n" +
                "}";
        return str;
    }

    String ProjectPlant(){

        // The project data for a plot that has not been sent is stored under the key Demo followed
        // by the land measure id. The lookup runs even for DUM plots and always replaces the
        // shared modelProjectPlant field.
        modelProjectPlant = functionProjectPlant.getModelNotSentDemo("Demo" + modelLandMeasure.getId());
        // For DUM plots the method returns null, and string concatenation turns that into the
        // literal null, so the ProjectPlant field is sent as JSON null.
        if(modelLandMeasure.getPlantType().equals("DUM")) {
            return null;
        }else {
            // Every project value is sent as a quoted string, the amounts included.
            String str = "{\n" +
                    "        \"IsProFertilizerRound1\": \"" + modelProjectPlant.getIsProFertilizerRound1() + "\",\n" +
                    "        \"IsProFertilizerRound2\": \"" + modelProjectPlant.getIsProFertilizerRound2() + "\",\n" +
                    "        \"IsProFertilizerRound3\": \"" + modelProjectPlant.getIsProFertilizerRound3() + "\",\n" +
                    "        \"IsProNaturalFertilizer\": \"" + modelProjectPlant.getIsProNaturalFertilizer() + "\",\n" +
                    "        \"IsProDolomite\": \"" + modelProjectPlant.getIsProDolomite() + "\",\n" +
                    "        \"IsProInjectableContraceptive\": \"" + modelProjectPlant.getIsProInjectableContraceptive() + "\",\n" +
                    "        \"IsProWatering\": \"" + modelProjectPlant.getIsProWatering() + "\",\n" +
                    "        \"IsProFoliarFertilizer\": \"" + modelProjectPlant.getIsProFoliarFertilizer() + "\",\n" +
                    "        \"AmountProFertilizerRound1\": \"" + modelProjectPlant.getAmountProFertilizerRound1() + "\",\n" +
                    "        \"AmountProFertilizerRound2\": \"" + modelProjectPlant.getAmountProFertilizerRound2() + "\",\n" +
                    "        \"AmountProFertilizerRound3\": \"" + modelProjectPlant.getAmountProFertilizerRound3() + "\",\n" +
                    "        \"AmountProNaturalFertilizer\": \"" + modelProjectPlant.getAmountProNaturalFertilizer() + "\",\n" +
                    "        \"AmountProDolomite\": \"" + modelProjectPlant.getAmountProDolomite() + "\",\n" +
                    "        \"ProInjectableContraceptive\": \"" + modelProjectPlant.getProInjectableContraceptive() + "\",\n" +
                    "        \"AmountProWatering\": \"" + modelProjectPlant.getAmountProWatering() + "\",\n" +
                    "        \"AmountProFoliarFertilizer\": \"" + modelProjectPlant.getAmountProFoliarFertilizer() + "\"\n" +
                    "}";
            return str;
        }
    }

    private String esc(Object value) {
        String json = new Gson().toJson(String.valueOf(value));
        return json.substring(1, json.length() - 1);
    }

    /**
     * Plot details as a JSON object. AreaPre goes in unquoted and parses as a number, every other
     * value is an escaped string, and ImagePath and Image are empty strings when the plot has no
     * photo.
     */
    String DetailPlant(String ImagePath,String Image){
        String str = "{\n" +
                "        \"CaneYearId\": \""+esc(modelLandMeasure.getCaneYearId())+"\",\n" +
                "        \"CaneYearName\": \""+esc(modelLandMeasure.getCaneYearName())+"\",\n" +
                "        \"PlantName\": \""+esc(modelLandMeasure.getPlantName())+"\",\n" +
                "        \"AreaPre\": "+modelLandMeasure.getAreaPre()+",\n" +
                "        \"CaneTypeId\": \""+esc(modelLandMeasure.getCaneTypeId())+"\",\n" +
                "        \"CaneTypeName\": \""+esc(modelLandMeasure.getCaneTypeName())+"\",\n" +
                "        \"plantStatusId\": \""+esc(modelLandMeasure.getPlantStatusId())+"\",\n" +
                "        \"plantStatusName\": \""+esc(modelLandMeasure.getPlantStatusName())+"\",\n" +
                "        \"NewArea\": \""+esc(modelLandMeasure.getNewArea())+"\",\n" +
                "        \"FormerLandNo\": \""+esc(modelLandMeasure.getFormerLandNo())+"\",\n" +
                "        \"ZoneId\": \""+esc(modelLandMeasure.getZone())+"\",\n" +
                "        \"ProvinceId\": \""+esc(modelLandMeasure.getProvinceId())+"\",\n" +
                "        \"DistrictId\": \""+esc(modelLandMeasure.getDistrictId())+"\",\n" +
                "        \"SubDistrictId\": \""+esc(modelLandMeasure.getSubDistrictId())+"\",\n" +
                "        \"VillageId\": \""+esc(modelLandMeasure.getVillageId())+"\",\n" +
                "        \"Root\": \""+esc(modelLandMeasure.getRoot())+"\",\n" +
                "        \"Sequence\": \""+esc(modelLandMeasure.getSequence())+"\",\n" +
                "        \"SelfLand\": \""+esc(modelLandMeasure.getSelfLand())+"\",\n" +
                "        \"WaterSupply\": \""+esc(modelLandMeasure.getWaterSupply())+"\",\n" +
                "        \"SoilType\": \""+esc(modelLandMeasure.getSoilType())+"\",\n" +
                "        \"PlantContract\": \""+esc(modelLandMeasure.getPlantContract())+"\",\n" +
                "        \"ContractTon\": \""+esc(modelLandMeasure.getContractTon())+"\",\n" +
                "        \"ContractRai\": \""+esc(modelLandMeasure.getContractRai())+"\",\n" +
                "        \"JoinProject1\": \""+esc(modelLandMeasure.getJoinProject1())+"\",\n" +
                "        \"JoinProject2\": \""+esc(modelLandMeasure.getJoinProject2())+"\",\n" +
                "        \"JoinProject3\": \""+esc(modelLandMeasure.getJoinProject3())+"\",\n" +
                "        \"joinProject4\": \""+esc(modelLandMeasure.getJoinProject4())+"\",\n" +
                "        \"joinProject5\": \""+esc(modelLandMeasure.getJoinProject5())+"\",\n" +
                "        \"joinProject6\": \""+esc(modelLandMeasure.getJoinProject6())+"\",\n" +
                "        \"joinProject7\": \""+esc(modelLandMeasure.getJoinProject7())+"\",\n" +
                "        \"joinProject8\": \""+esc(modelLandMeasure.getJoinProject8())+"\",\n" +
                "        \"joinProject9\": \""+esc(modelLandMeasure.getJoinProject9())+"\",\n" +
                "        \"joinProject10\": \""+esc(modelLandMeasure.getJoinProject10())+"\",\n" +
                "        \"HardSoilBlast\": \""+esc(modelLandMeasure.getHardSoilBlast())+"\",\n" +
                "        \"hardSoilBlastBy\": \""+esc(modelLandMeasure.getHardSoilBlastBy())+"\",\n" +
                "        \"AreaGrade\": \""+esc(modelLandMeasure.getAreaGrade())+"\",\n" +
                "        \"subsidy\": \""+esc(modelLandMeasure.getSubsidy())+"\",\n" +
                "        \"caneDelivery\": \""+esc(modelLandMeasure.getCaneDelivery())+"\",\n" +
                "        \"WastedSpace\": \""+esc(modelLandMeasure.getWastedSpace())+"\",\n" +
                "        \"WastedSpacePercent\": \""+esc(modelLandMeasure.getWastedSpacePercent())+"\",\n" +
                "        \"HistoryPlant\": \""+esc(modelLandMeasure.getHistoryPlant())+"\",\n" +
                "        \"RiskLevelOfTheArea\": \""+esc(modelLandMeasure.getRiskLevelOfTheArea())+"\",\n" +
                "        \"NearbyPlants\": \""+esc(modelLandMeasure.getNearbyPlants())+"\",\n" +
                "        \"TheEaseOfTransportation\": \""+esc(modelLandMeasure.getTheEaseOfTransportation())+"\",\n" +
                "        \"TargetProductByPlant\": \""+esc(modelLandMeasure.getTargetProductByPlant())+"\",\n" +
                "        \"TargetProductByFarmer\": \""+esc(modelLandMeasure.getTargetProductByFarmer())+"\",\n" +
                "        \"pHSoil\": \""+esc(modelLandMeasure.getpHSoil())+"\",\n" +
                "        \"NPKSoil\": \""+esc(modelLandMeasure.getNPKSoil())+"\",\n" +
                "        \"OM\": \""+esc(modelLandMeasure.getOM())+"\",\n" +
                "        \"Micronutrients\": \""+esc(modelLandMeasure.getMicronutrients())+"\",\n" +
                "        \"Slope\": \""+esc(modelLandMeasure.getSlope())+"\",\n" +
                "        \"WeedBasic\": \""+esc(modelLandMeasure.getWeedBasic())+"\",\n" +
                "        \"DiseaseBasic\": \""+esc(modelLandMeasure.getDiseaseBasic())+"\",\n" +
                "        \"DepthSoil\": \""+esc(modelLandMeasure.getDepthSoil())+"\",\n" +
                "        \"ProductOld\": \""+esc(modelLandMeasure.getProductOld())+"\",\n" +
                "        \"HistoryCountTor\": \""+esc(modelLandMeasure.getHistoryCountTor())+"\",\n" +
                "        \"SoilImprovementHistory\": \""+esc(modelLandMeasure.getSoilImprovementHistory())+"\",\n" +
                "        \"CuttingHistory\": \""+esc(modelLandMeasure.getCuttingHistory())+"\",\n" +
                "        \"GeneCane\": \""+esc(modelLandMeasure.getGeneCane())+"\",\n" +
                "        \"DamagedAreaHistory\": \""+esc(modelLandMeasure.getDamagedAreaHistory())+"\",\n" +
                "        \"Insect\": \""+esc(modelLandMeasure.getInsect())+"\",\n" +
                "        \"Suggestion\": \""+esc(modelLandMeasure.getSuggestion())+"\",\n" +
                "        \"ImagePath\": \""+esc(ImagePath)+"\",\n" +
                "        \"Image\": \""+esc(Image)+"\"\n" +
                "}";
        return str;
    }

    String coordinatesCenter(){

        // The center is stored as latitude and longitude separated by one space, so "14.5 100.2"
        // gives lat 14.5 and lng 100.2. A value without a space throws an index error, and
        // non-numeric parts throw NumberFormatException.
        String[] Dim = modelLandMeasure.getCoordinatesCenter().split(" ");
        // LatLng clamps latitude to the range -90 to 90 and wraps longitude into -180 to 180, so
        // out-of-range values change before they are sent.
        LatLng pp = new LatLng(Double.parseDouble(Dim[0]),Double.parseDouble(Dim[1]));
        String str = "{\n" +
                "        \"lat\": "+pp.latitude+",\n" +
                "        \"lng\": "+pp.longitude+"\n" +
                "}";
        return str;
    }

    /**
     * Turns the stored outline into JSON objects separated by commas, without the enclosing
     * brackets that stringFormJson adds. The outline is a list of points split by commas, each
     * point a latitude and a longitude split by a space: "1.5 2.5,3.5 4.5" gives two objects. An
     * empty outline yields one empty part and fails to parse.
     */
    String coordinates(){

        ArrayList<LatLng> latLngArrayList = new ArrayList<>();
        String[] Dim = modelLandMeasure.getCoordinates().split(",");
        for (int i = 0;i<Dim.length;i++) {
            String[] FigSet = Dim[i].split(" ");
            Double x = Double.parseDouble(FigSet[0]);
            Double y = Double.parseDouble(FigSet[1]);
            LatLng pp = new LatLng(x,y);
            latLngArrayList.add(pp);
        }

        String str = "";
        // Only the last object is written without a trailing comma, so the bracketed list stays
        // valid JSON; a single point gives a single object.
        for (int i = 0;i<latLngArrayList.size();i++) {
            if(i==latLngArrayList.size()-1) {
                str += "{\n" +
                        "        \"lat\": " + latLngArrayList.get(i).latitude + ",\n" +
                        "        \"lng\": " + latLngArrayList.get(i).longitude + "\n" +
                        "}";
            }else{
                str += "{\n" +
                        "        \"lat\": " + latLngArrayList.get(i).latitude + ",\n" +
                        "        \"lng\": " + latLngArrayList.get(i).longitude + "\n" +
                        "},\n";
            }
        }

        return str;
    }

    /**
     * Writes a non-PRE land measure at areas and the given key, replacing the whole node with
     * setValue. On success it marks the local record synced with the same send time, moves the
     * linked period 1 and project plant records from their Demo key to the new key, and continues
     * with the next unsent land measure of either plant type.
     */
    private void SentLandMeasure(String ImagePath,String Image,String KeyRefPlant) {
        DatabaseReference mDatabase = getFirebaseMaster();
        DatabaseReference mPlantRef = mDatabase
                .child("inst" + "1")
                .child("tx")
                .child(modelLandMeasure.getCaneYearId())
                .child("areas")
                .child(KeyRefPlant);

        // Send time in milliseconds as a decimal string; the same value goes into the JSON and
        // into the local sync update.
        String SentDate = "" + Calendar.getInstance().getTimeInMillis();
        // Gson reads the JSON text into a map for the write; in a map of Object values Gson
        // returns numbers as Double, so creDt and SentDate reach the database as numbers.
        final Map<String, Object> areas = new Gson().fromJson(stringFormJson(ImagePath,Image,SentDate),
                new TypeToken<HashMap<String, Object>>() {
                }.getType());

        mPlantRef
                .setValue(areas)
                .addOnFailureListener(sendFailed)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // Counted before the local update, so the progress shows this record as
                        // done as soon as the server write succeeds.
                        ProgressDialogSent();
                        // The record is marked synced before the next fetch, so the fetch below no
                        // longer returns it and the chain moves on instead of resending it.
                        functionLandMeasure.updateSync(modelLandMeasure.getId(), SentDate);

                        // Relinks the period 1 record saved under the Demo key to the pushed key
                        // and sets its sentSuccess to 0.
                        ModelPeriod1 modelPeriod1Del = new ModelPeriod1();
                        modelPeriod1Del.setPlantCode("");
                        modelPeriod1Del.setKeyRef(KeyRefPlant);
                        modelPeriod1Del.setSentSuccess("0");
                        functionPeriod1.updateRefKey(modelPeriod1Del, "Demo" + modelLandMeasure.getId());

                        // The project plant record is relinked the same way but with sentSuccess
                        // 1; its data already went out inside this record's ProjectPlant field.
                        ModelProjectPlant modelProjectPlantDel = new ModelProjectPlant();
                        modelProjectPlantDel.setPlantCode("");
                        modelProjectPlantDel.setKeyRef(KeyRefPlant);
                        modelProjectPlantDel.setSentSuccess("1");
                        functionProjectPlant.updateRefKey(modelProjectPlantDel, "Demo" + modelLandMeasure.getId());

                        // Same selection as the send button: PRE records get a new key under
                        // areasPre, others under areas, and an image is uploaded first when
                        // present.
                        if (functionLandMeasure.getModelListNotSent().size() > 0) {
                            modelLandMeasure = functionLandMeasure.getModelNotSent();
                            DatabaseReference mDatabase = getFirebaseMaster();
                            if(modelLandMeasure.getPlantType().equals("PRE")) {
                                DatabaseReference mPlantRef = mDatabase
                                        .child("inst"+"1")
                                        .child("tx")
                                        .child(modelLandMeasure.getCaneYearId())
                                        .child("areasPre").push();

                                if (modelLandMeasure.getImage() == null) {
                                    SentLandMeasurePre("","", mPlantRef.getKey());
                                } else {
                                    uploadFromFile("LandMeasure", modelLandMeasure.getCaneYearId(),"areasPre", "", mPlantRef.getKey(), modelLandMeasure.getImage());
                                }
                            }else{
                                DatabaseReference mPlantRef = mDatabase
                                        .child("inst"+"1")
                                        .child("tx")
                                        .child(modelLandMeasure.getCaneYearId())
                                        .child("areas").push();

                                if (modelLandMeasure.getImage() == null) {
                                    SentLandMeasure("","", mPlantRef.getKey());
                                } else {
                                    uploadFromFile("LandMeasure", modelLandMeasure.getCaneYearId(), "areas", "", mPlantRef.getKey(), modelLandMeasure.getImage());
                                }
                            }

                        } else {
                            // Nothing left: the run ends, an alert is shown and counts and lists
                            // are rebuilt.
                            HideDialogSent();
                            Alert("ส่งข้อมูลเรียบร้อย");
                            checkSizeData();
                        }
                    }
                });
    }

    /**
     * Writes a PRE land measure at areasPre and the given key as a typed object that Firebase maps
     * from its fields, instead of the JSON text used for other plant types. No period or project
     * record is relinked on this path. On success it continues with the next unsent land measure
     * of either plant type.
     */
    private void SentLandMeasurePre(String ImagePath,String Image,String KeyRefPlant) {
        DatabaseReference mDatabase = getFirebaseMaster();
        DatabaseReference mPlantRef = mDatabase
                .child("inst" + "1")
                .child("tx")
                .child(modelLandMeasure.getCaneYearId())
                .child("areasPre")
                .child(KeyRefPlant);
        String SentDate = "" + Calendar.getInstance().getTimeInMillis();
        mPlantPre areas = new mPlantPre();
        areas.creBy = modelLandMeasure.getCreateBy();
        // Create date and area are kept as text locally and must parse as a long and a double; a
        // parse failure throws before any write. The update by and date fields are copied from the
        // create values.
        areas.creDt = Long.parseLong(modelLandMeasure.getCreateDate());
        areas.updBy = modelLandMeasure.getCreateBy();
        areas.updDt = Long.parseLong(modelLandMeasure.getCreateDate());
        areas.SentDate = Long.parseLong(SentDate);
        areas.bnm = modelLandMeasure.getBnm();
        areas.bnm_profile = new bnm_profile();
        areas.bnm_profile.code = modelLandMeasure.getCodeFarmer();
        areas.bnm_profile.name = modelLandMeasure.getNameFarmer();
        areas.bnm_profile.surname = modelLandMeasure.getSurnameFarmer();
        // The center and outline are parsed in the same format as coordinatesCenter and
        // coordinates, but the outline points go straight into Coordinates objects without passing
        // through LatLng.
        String[] Dim = modelLandMeasure.getCoordinatesCenter().split(" ");
        LatLng pp = new LatLng(Double.parseDouble(Dim[0]), Double.parseDouble(Dim[1]));
        areas.coordinatesCenter = new Coordinates();
        areas.coordinatesCenter.lat = pp.latitude;
        areas.coordinatesCenter.lng = pp.longitude;
        areas.coordinates = new ArrayList<>();
        String[] Dim2 = modelLandMeasure.getCoordinates().split(",");
        for (int i = 0; i < Dim2.length; i++) {
            String[] FigSet = Dim2[i].split(" ");
            Double x = Double.parseDouble(FigSet[0]);
            Double y = Double.parseDouble(FigSet[1]);
            Coordinates coordinates = new Coordinates();
            coordinates.lat = x;
            coordinates.lng = y;
            areas.coordinates.add(coordinates);
        }
        areas.PlantType = modelLandMeasure.getPlantType();
        areas.CaneYearId = modelLandMeasure.getCaneYearId();
        areas.CaneYearName = modelLandMeasure.getCaneYearName();
        areas.AreaPre = Double.parseDouble(modelLandMeasure.getAreaPre());
        // The suggestion is sent as desc, and the record starts inactive.
        areas.desc = modelLandMeasure.getSuggestion();
        areas.Image = Image;
        areas.ImagePath = ImagePath;
        areas.isActive = false;

        mPlantRef
                .setValue(areas)
                .addOnFailureListener(sendFailed)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        ProgressDialogSent();
                        // Marked synced with the send time before the next fetch, for the same
                        // reason as in SentLandMeasure.
                        functionLandMeasure.updateSync(modelLandMeasure.getId(), SentDate);
                        // Same next-record selection as in SentLandMeasure, so one run can
                        // alternate between PRE and other plant types.
                        if (functionLandMeasure.getModelListNotSent().size() > 0) {
                            modelLandMeasure = functionLandMeasure.getModelNotSent();
                            DatabaseReference mDatabase = getFirebaseMaster();
                            if(modelLandMeasure.getPlantType().equals("PRE")) {
                                DatabaseReference mPlantRef = mDatabase
                                        .child("inst"+"1")
                                        .child("tx")
                                        .child(modelLandMeasure.getCaneYearId())
                                        .child("areasPre").push();

                                if (modelLandMeasure.getImage() == null) {
                                    SentLandMeasurePre("","", mPlantRef.getKey());
                                } else {
                                    uploadFromFile("LandMeasure", modelLandMeasure.getCaneYearId(),"areasPre", "", mPlantRef.getKey(), modelLandMeasure.getImage());
                                }
                            }else{
                                DatabaseReference mPlantRef = mDatabase
                                        .child("inst"+"1")
                                        .child("tx")
                                        .child(modelLandMeasure.getCaneYearId())
                                        .child("areas").push();

                                if (modelLandMeasure.getImage() == null) {
                                    SentLandMeasure("","", mPlantRef.getKey());
                                } else {
                                    uploadFromFile("LandMeasure", modelLandMeasure.getCaneYearId(), "areas", "", mPlantRef.getKey(), modelLandMeasure.getImage());
                                }
                            }

                        } else {
                            HideDialogSent();
                            Alert("ส่งข้อมูลเรียบร้อย");
                            checkSizeData();
                        }
                    }
                });
    }

    /**
     * Writes the project data of one plot at areas, key, ProjectPlant with setValue, replacing
     * only that child of the plot node, then marks the record synced and calls itself for the next
     * one until none remain.
     */
    private void SentProjectPlant() {

        String SentDate = "" + Calendar.getInstance().getTimeInMillis();

        DatabaseReference mDatabase = getFirebaseMaster();
        DatabaseReference mPlantRef = mDatabase
                .child("inst"+"1")
                .child("tx")
                .child(modelProjectPlant.getCaneYearId())
                .child("areas")
                .child(modelProjectPlant.getKeyRef())
                .child("ProjectPlant");

        Map<String, Object> ProjectPlant = new HashMap<>();
        // The send time and create date go in as longs, so the create date must be numeric text.
        ProjectPlant.put("SentDate", Long.parseLong(SentDate));
        ProjectPlant.put("creDt", Long.parseLong(modelProjectPlant.getCreateDate()));
        ProjectPlant.put("IsProFertilizerRound1", modelProjectPlant.getIsProFertilizerRound1());
        ProjectPlant.put("IsProFertilizerRound2", modelProjectPlant.getIsProFertilizerRound2());
        ProjectPlant.put("IsProFertilizerRound3", modelProjectPlant.getIsProFertilizerRound3());
        ProjectPlant.put("IsProNaturalFertilizer", modelProjectPlant.getIsProNaturalFertilizer());
        ProjectPlant.put("IsProDolomite", modelProjectPlant.getIsProDolomite());
        ProjectPlant.put("IsProInjectableContraceptive", modelProjectPlant.getIsProInjectableContraceptive());
        ProjectPlant.put("IsProWatering", modelProjectPlant.getIsProWatering());
        ProjectPlant.put("IsProFoliarFertilizer", modelProjectPlant.getIsProFoliarFertilizer());
        ProjectPlant.put("AmountProFertilizerRound1", modelProjectPlant.getAmountProFertilizerRound1());
        ProjectPlant.put("AmountProFertilizerRound2", modelProjectPlant.getAmountProFertilizerRound2());
        ProjectPlant.put("AmountProFertilizerRound3", modelProjectPlant.getAmountProFertilizerRound3());
        ProjectPlant.put("AmountProNaturalFertilizer", modelProjectPlant.getAmountProNaturalFertilizer());
        ProjectPlant.put("AmountProDolomite", modelProjectPlant.getAmountProDolomite());
        ProjectPlant.put("ProInjectableContraceptive", modelProjectPlant.getProInjectableContraceptive());
        ProjectPlant.put("AmountProWatering", modelProjectPlant.getAmountProWatering());
        ProjectPlant.put("AmountProFoliarFertilizer", modelProjectPlant.getAmountProFoliarFertilizer());


        mPlantRef
                .setValue(ProjectPlant)
                .addOnFailureListener(sendFailed)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        ProgressDialogSent();
                        // Marking synced before the fetch below keeps the record from being picked
                        // again; this helper takes only the id, no send time.
                        functionProjectPlant.updateSync(modelProjectPlant.getId());
                        if (functionProjectPlant.getModelListNotSent().size() > 0) {
                            modelProjectPlant = functionProjectPlant.getModelNotSent();
                            SentProjectPlant();
                        } else {
                            HideDialogSent();
                            Alert("ส่งข้อมูลเรียบร้อย");
                            checkSizeData();
                        }
                    }
                });
    }

    /**
     * Writes a photo entry at image, key, create date. Two photos of one plot with the same create
     * date share a node, and the later write replaces the earlier one. On success the local record
     * is marked synced with the send time and URL, and the next photo is uploaded.
     */
    private void SentImagePlant(String ImagePath,String Image) {

        String SentDate = "" + Calendar.getInstance().getTimeInMillis();

        DatabaseReference mDatabase = getFirebaseMaster();
        DatabaseReference mPlantRef = mDatabase
                .child("inst"+"1")
                .child("tx")
                .child(modelImagePlant.getCaneYearId())
                .child("image")
                .child(modelImagePlant.getKeyRef())
                .child(modelImagePlant.getCreateDate());

        Map<String, Object> ImagePlant = new HashMap<>();
        ImagePlant.put("creBy",modelImagePlant.getCreateBy());
        // The send time and create date go in as longs; the create date also names the node above.
        ImagePlant.put("SentDate", Long.parseLong(SentDate));
        ImagePlant.put("creDt", Long.parseLong(modelImagePlant.getCreateDate()));
        ImagePlant.put("Image", Image);
        ImagePlant.put("ImagePath", ImagePath);


        mPlantRef
                .setValue(ImagePlant)
                .addOnFailureListener(sendFailed)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        ProgressDialogSent();
                        // The download URL is stored locally along with the send time.
                        functionImagePlant.updateSync(modelImagePlant.getId(), SentDate, Image);
                        if (functionImagePlant.getModelListNotSent().size() > 0) {
                            modelImagePlant = functionImagePlant.getModelNotSent();
                            // Every following photo also goes through an upload, so each unsent
                            // photo record needs image bytes.
                            uploadFromFile("ImagePlant", modelImagePlant.getCaneYearId(), "image", modelImagePlant.getCreateDate(), modelImagePlant.getKeyRef(), modelImagePlant.getImage());
                        } else {
                            HideDialogSent();
                            Alert("ส่งข้อมูลเรียบร้อย");
                            checkSizeData();
                        }
                    }
                });
    }

    /**
     * Writes a period 1 form at periods, key, p1 with updateChildren, so stored keys that are not
     * in the map keep their values. When the record has no plant code yet, the plot node is read
     * first and its approval status decides whether the form is written, skipped or only marked
     * synced.
     */
    private void SentChance1(final String ImagePath,final String Image) {

        String SentDate = "" + Calendar.getInstance().getTimeInMillis();

        DatabaseReference mDatabase = getFirebaseMaster();
        final DatabaseReference mModelRef = mDatabase
                .child("inst"+"1")
                .child("tx")
                .child(modelPeriod1.getCaneYearId())
                .child("periods")
                .child(modelPeriod1.getKeyRef())
                .child("p1");

        Map<String, Object> areas = new HashMap<>();
        areas.put("creBy", modelPeriod1.getCreateBy());
        areas.put("SentDate", Long.parseLong(SentDate));
        // The create date must be numeric text; a parse failure throws before anything is written.
        areas.put("creDt", Long.parseLong(modelPeriod1.getCreateDate()));

        // Update fields go in only when an updater is recorded, and the update date must then be
        // numeric text.
        if(modelPeriod1.getUpdateBy()!=null && !modelPeriod1.getUpdateBy().isEmpty()) {
            areas.put("updBy", modelPeriod1.getUpdateBy());
            areas.put("updDt", Long.parseLong(modelPeriod1.getUpdateDate()));
        }
        areas.put("PlantDate", modelPeriod1.getPlantDate());
        areas.put("FertilizerRoundDate", modelPeriod1.getFertilizerRoundDate());
        areas.put("NaturalFertilizerDate", modelPeriod1.getNaturalFertilizerDate());
        areas.put("DolomiteDate", modelPeriod1.getDolomiteDate());
        areas.put("GerminationPercent", modelPeriod1.getGerminationPercent());
        areas.put("Groove", modelPeriod1.getGroove());
        areas.put("GrooveType", modelPeriod1.getGrooveType());
        areas.put("RipperMode", modelPeriod1.getRipperMode());
        areas.put("HardSoilBlast", modelPeriod1.getHardSoilBlast());
        areas.put("FertilizerMode", modelPeriod1.getFertilizerMode());
        areas.put("fertilizerType", modelPeriod1.getFertilizerType());
        areas.put("GreenManure", modelPeriod1.getGreenManure());
        areas.put("SeedCode", modelPeriod1.getSeedCode());
        areas.put("SoilMoisture", modelPeriod1.getSoilMoisture());
        areas.put("Watering", modelPeriod1.getWatering());
        areas.put("AmountWatering", modelPeriod1.getAmountWatering());
        areas.put("PreservationLeaf", modelPeriod1.getPreservationLeaf());
        areas.put("FoliarFertilizer", modelPeriod1.getFoliarFertilizer());
        areas.put("AmountFoliarFertilizer", modelPeriod1.getAmountFoliarFertilizer());
        areas.put("InjectableContraceptive", modelPeriod1.getInjectableContraceptive());
        areas.put("Weed", modelPeriod1.getWeed());
        areas.put("weeding", modelPeriod1.getWeeding());
        areas.put("weedingMethod", modelPeriod1.getWeedingMethod());
        areas.put("reasonsNoWeeding", modelPeriod1.getReasonsNoWeeding());
        areas.put("weedingTools", modelPeriod1.getWeedingTools());
        areas.put("weedingChemical", modelPeriod1.getWeedingChemical());
        areas.put("FertilizerRound", modelPeriod1.getFertilizerRound());
        areas.put("AmountFertilizerRound", modelPeriod1.getAmountFertilizerRound());
        areas.put("NaturalFertilizer", modelPeriod1.getNaturalFertilizer());
        areas.put("AmountNaturalFertilizer", modelPeriod1.getAmountNaturalFertilizer());
        areas.put("Dolomite", modelPeriod1.getDolomite());
        areas.put("AmountDolomite", modelPeriod1.getAmountDolomite());
        areas.put("EvaluationTonPerRai", modelPeriod1.getEvaluationTonPerRai());
        areas.put("EvaluationTotalTon", modelPeriod1.getEvaluationTotalTon());
        areas.put("WastedSpaceRai", modelPeriod1.getWastedSpaceRai());
        areas.put("WastedSpacePercent", modelPeriod1.getWastedSpacePercent());
        areas.put("wastedSpaceReason", modelPeriod1.getWastedSpaceReason());
        areas.put("CuttingType", modelPeriod1.getCuttingType());
        areas.put("RepairingCane", modelPeriod1.getRepairingCane());
        areas.put("repairingCaneStatus", modelPeriod1.getRepairingCaneStatus());
        areas.put("repairingCaneNotifyDate", modelPeriod1.getRepairingCaneNotifyDate());
        areas.put("repairingCaneEndDate", modelPeriod1.getRepairingCaneEndDate());
        areas.put("evaluationTonPerRaiRepairing", modelPeriod1.getEvaluationTonPerRaiRepairing());
        areas.put("Suggestion", modelPeriod1.getSuggestion());
        // An empty Image means no photo was uploaded; leaving both keys out keeps any image
        // already stored at the node.
        if(!Image.isEmpty()){
            areas.put("Image", Image);
            areas.put("ImagePath", ImagePath);
        }

        // Without a plant code the plot's approval status decides whether the period can be sent
        if(modelPeriod1.getPlantCode().isEmpty()) {
            // One read of the plot's node; the result arrives in one of the two callbacks below.
            mDatabase.child("inst" + "1").child("tx")
                    .child(modelPeriod1.getCaneYearId())
                    .child("areas")
                    .child(modelPeriod1.getKeyRef())
                    .addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            // Timestamp shown in the alert for an unapproved plot.
                            String d = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                            try {
                                // A missing plot node gives null here, and the field read below
                                // then throws into the catch, which ends the run with the key in
                                // the alert.
                                MPlant mPlant = dataSnapshot.getValue(MPlant.class);
                                // Unapproved plot: the form is neither written nor counted, its id
                                // joins the skip list and the chain moves to the next record
                                // outside that list. With three forms and one skipped, the run
                                // ends at 2/3.
                                if(mPlant.approveSts==0) {
                                    HideDialogSent();
                                    Alert("ส่งข้อมูลไม่ได้ แปลงนี้ไม่ได้รับการอนุมัติ กรุณารอจนกว่าจะได้รับการอนุมัติ\n" +
                                            "key:" + modelPeriod1.getKeyRef() + "\n" +
                                            "พื้นที่:" + String.format("%,.2f", mPlant.DetailPlant.AreaPre) + "\n" +
                                            "รหัสชาวไร่:"+mPlant.bnm_profile.code+"\n" +
                                            "เวลา:"+d);
                                    // The id is stored as text, the form the skip-aware helpers
                                    // compare against.
                                    idSparedList.add(""+modelPeriod1.getId());
                                    if (functionPeriod1.getModelListNotSentInSpared(idSparedList).size() > 0) {
                                        modelPeriod1 = functionPeriod1.getModelNotSent(idSparedList);
                                        if (modelPeriod1.getImage() == null) {
                                            SentChance1("", "");
                                        } else {
                                            uploadFromFile("Periods", modelPeriod1.getCaneYearId(), "periods", "p1", modelPeriod1.getKeyRef(), modelPeriod1.getImage());
                                        }
                                    } else {
                                        HideDialogSent();
                                        Alert("ส่งข้อมูลเรียบร้อย");
                                        checkSizeData();
                                    }
                                }else if(mPlant.approveSts==1) {
                                    // Approved plot: its land number becomes the plant code
                                    // locally, so later sends of this record skip the lookup; then
                                    // the plot's plant date is updated and the form written.
                                    modelPeriod1.setPlantCode(mPlant.landno);
                                    functionPeriod1.updatePlantCode(mPlant.landno, modelPeriod1.getId());
                                    updatePlantDateDetailPlant(modelPeriod1);
                                    mModelRef
                                            .updateChildren(areas)
                                            .addOnFailureListener(sendFailed)
                                            .addOnSuccessListener(new OnSuccessListener<Void>() {
                                                @Override
                                                public void onSuccess(Void aVoid) {
                                                    ProgressDialogSent();
                                                    functionPeriod1.updateSync(modelPeriod1.getId(), SentDate);
                                                    // The next fetch still leaves out skipped ids, so an
                                                    // unapproved record is not retried within the same
                                                    // run.
                                                    if (functionPeriod1.getModelListNotSentInSpared(idSparedList).size() > 0) {
                                                        modelPeriod1 = functionPeriod1.getModelNotSent(idSparedList);
                                                        if (modelPeriod1.getImage() == null) {
                                                            SentChance1("", "");
                                                        } else {
                                                            uploadFromFile("Periods", modelPeriod1.getCaneYearId(), "periods", "p1", modelPeriod1.getKeyRef(), modelPeriod1.getImage());
                                                        }
                                                    } else {
                                                        HideDialogSent();
                                                        Alert("ส่งข้อมูลเรียบร้อย");
                                                        checkSizeData();
                                                    }
                                                }
                                            });
                                }else{
                                    // Any other status: a toast is shown, and the record is
                                    // counted and marked synced locally although the form is not
                                    // written.
                                    Toast.makeText(getActivity(), "เกิดข้อผิดพลาดในการส่ง เนื่องจากมีแปลงที่ไม่ได้รับการอนมัติที่สำเร็จ", Toast.LENGTH_SHORT).show();
                                    ProgressDialogSent();
                                    functionPeriod1.updateSync(modelPeriod1.getId(), SentDate);
                                    if (functionPeriod1.getModelListNotSentInSpared(idSparedList).size() > 0) {
                                        modelPeriod1 = functionPeriod1.getModelNotSent(idSparedList);
                                        if (modelPeriod1.getImage() == null) {
                                            SentChance1("", "");
                                        } else {
                                            uploadFromFile("Periods", modelPeriod1.getCaneYearId(), "periods", "p1", modelPeriod1.getKeyRef(), modelPeriod1.getImage());
                                        }
                                    } else {
                                        HideDialogSent();
                                        Alert("ส่งข้อมูลเรียบร้อย");
                                        checkSizeData();
                                    }

                                }
                            }catch (Exception e) {
                                // Any exception in the handling above ends the run and shows the
                                // record key and the error.
                                HideDialogSent();
                                Alert("keyRef:"+modelPeriod1.getKeyRef()+" error:"+e.toString());
                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            // The read was refused or cancelled; the run ends with the database
                            // message.
                            HideDialogSent();
                            Alert(databaseError.getMessage());
                        }
                    });
        }else{
            // A record with a plant code skips the approval read and is written at once.
            updatePlantDateDetailPlant(modelPeriod1);
            mModelRef
                    .updateChildren(areas)
                    .addOnFailureListener(sendFailed)
                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            ProgressDialogSent();
                            functionPeriod1.updateSync(modelPeriod1.getId(), SentDate);
                            if (functionPeriod1.getModelListNotSentInSpared(idSparedList).size() > 0) {
                                modelPeriod1 = functionPeriod1.getModelNotSent(idSparedList);
                                if (modelPeriod1.getImage() == null) {
                                    SentChance1("", "");
                                } else {
                                    uploadFromFile("Periods", modelPeriod1.getCaneYearId(), "periods", "p1", modelPeriod1.getKeyRef(), modelPeriod1.getImage());
                                }
                            } else {
                                HideDialogSent();
                                Alert("ส่งข้อมูลเรียบร้อย");
                                checkSizeData();
                            }
                        }
                    });
        }
    }

    /**
     * Copies the form's plant date into the plot's DetailPlant using the inherited mRootRef
     * reference. The update has no listeners, so the form write that follows does not wait for it
     * and its outcome is not reported.
     */
    private void updatePlantDateDetailPlant(ModelPeriod1 modelPeriod1) {
        DatabaseReference mAreasRef = mRootRef.child("inst" + "1").child("tx")
                .child(modelPeriod1.getCaneYearId())
                .child("areas")
                .child(modelPeriod1.getKeyRef());

        Map<String, Object> childUpdates = new HashMap<>();
        childUpdates.put("plantDate", modelPeriod1.getPlantDate());
        // updateChildren touches only plantDate, leaving the other DetailPlant values as they are.
        mAreasRef.child("DetailPlant").updateChildren(childUpdates);
    }

    /**
     * Writes a period 2 form the same way as the plant-code branch of SentChance1, with its own
     * field set and no approval check, then continues with the next unsent period 2 record.
     */
    private void SentChance2(String ImagePath,String Image) {

        String SentDate = "" + Calendar.getInstance().getTimeInMillis();

        DatabaseReference mDatabase = getFirebaseMaster();
        DatabaseReference mModelRef = mDatabase
                .child("inst"+"1")
                .child("tx")
                .child(modelPeriod2.getCaneYearId())
                .child("periods")
                .child(modelPeriod2.getKeyRef())
                .child("p2");

        Map<String, Object> areas = new HashMap<>();
        areas.put("creBy", modelPeriod2.getCreateBy());
        areas.put("SentDate", Long.parseLong(SentDate));
        // The create date must be numeric text, as in every period write.
        areas.put("creDt", Long.parseLong(modelPeriod2.getCreateDate()));

        if(modelPeriod2.getUpdateBy()!=null && !modelPeriod2.getUpdateBy().isEmpty()) {
            areas.put("updBy", modelPeriod2.getUpdateBy());
            areas.put("updDt", Long.parseLong(modelPeriod2.getUpdateDate()));
        }
        areas.put("FertilizerMode", modelPeriod2.getFertilizerMode());
        areas.put("fertilizerType", modelPeriod2.getFertilizerType());
        areas.put("FertilizerRound", modelPeriod2.getFertilizerRound());
        areas.put("AmountFertilizerRound", modelPeriod2.getAmountFertilizerRound());
        areas.put("FertilizerRoundDate", modelPeriod2.getFertilizerRoundDate());
        areas.put("GerminationPercent", modelPeriod2.getGerminationPercent());
        areas.put("Disease", modelPeriod2.getDisease());
        areas.put("Insect", modelPeriod2.getInsect());
        areas.put("Watering", modelPeriod2.getWatering());
        areas.put("AmountWatering", modelPeriod2.getAmountWatering());
        areas.put("RepairingCane", modelPeriod2.getRepairingCane());
        areas.put("FoliarFertilizer", modelPeriod2.getFoliarFertilizer());
        areas.put("AmountFoliarFertilizer", modelPeriod2.getAmountFoliarFertilizer());
        areas.put("InjectableWeed", modelPeriod2.getInjectableWeed());
        areas.put("Weed", modelPeriod2.getWeed());
        areas.put("weeding", modelPeriod2.getWeeding());
        areas.put("weedingMethod", modelPeriod2.getWeedingMethod());
        areas.put("reasonsNoWeeding", modelPeriod2.getReasonsNoWeeding());
        areas.put("weedingTools", modelPeriod2.getWeedingTools());
        areas.put("weedingChemical", modelPeriod2.getWeedingChemical());
        areas.put("EvaluationTonPerRai", modelPeriod2.getEvaluationTonPerRai());
        areas.put("EvaluationTotalTon", modelPeriod2.getEvaluationTotalTon());
        areas.put("WastedSpaceRai", modelPeriod2.getWastedSpaceRai());
        areas.put("WastedSpacePercent", modelPeriod2.getWastedSpacePercent());
        areas.put("wastedSpaceReason", modelPeriod2.getWastedSpaceReason());
        areas.put("Suggestion", modelPeriod2.getSuggestion());
        if(!Image.isEmpty()){
            areas.put("Image", Image);
            areas.put("ImagePath", ImagePath);
        }

        // updateChildren leaves keys of the p2 node that are not in the map, such as an earlier
        // image, unchanged.
        mModelRef
                .updateChildren(areas)
                .addOnFailureListener(sendFailed)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        ProgressDialogSent();
                        // Marks this form synced with the same send time used in the write, which
                        // also removes it from the unsent list checked next.
                        functionPeriod2.updateSync(modelPeriod2.getId(), SentDate);
                        // The next record takes the upload path when it has image bytes, and
                        // otherwise comes straight back here with empty image values.
                        if (functionPeriod2.getModelListNotSent().size() > 0) {
                            modelPeriod2 = functionPeriod2.getModelNotSent();
                            if (modelPeriod2.getImage() == null) {
                                SentChance2("", "");
                            } else {
                                uploadFromFile("Periods", modelPeriod2.getCaneYearId(), "periods", "p2", modelPeriod2.getKeyRef(), modelPeriod2.getImage());
                            }
                        } else {
                            HideDialogSent();
                            Alert("ส่งข้อมูลเรียบร้อย");
                            checkSizeData();
                        }
                    }
                });
    }

    /**
     * Writes a period 3 form at periods, key, p3 and continues through the unsent period 3 records
     * in the same way as SentChance2.
     */
    private void SentChance3(String ImagePath,String Image) {

        // Reloads the next unsent period 3 record into the field; the write target and every value
        // below come from this reloaded record.
        modelPeriod3 = functionPeriod3.getModelNotSent();
        String SentDate = "" + Calendar.getInstance().getTimeInMillis();

        DatabaseReference mDatabase = getFirebaseMaster();
        DatabaseReference mModelRef = mDatabase
                .child("inst"+"1")
                .child("tx")
                .child(modelPeriod3.getCaneYearId())
                .child("periods")
                .child(modelPeriod3.getKeyRef())
                .child("p3");

        Map<String, Object> areas = new HashMap<>();
        areas.put("creBy", modelPeriod3.getCreateBy());
        areas.put("SentDate", Long.parseLong(SentDate));
        areas.put("creDt", Long.parseLong(modelPeriod3.getCreateDate()));

        if(modelPeriod3.getUpdateBy()!=null && !modelPeriod3.getUpdateBy().isEmpty()) {
            areas.put("updBy", modelPeriod3.getUpdateBy());
            areas.put("updDt", Long.parseLong(modelPeriod3.getUpdateDate()));
        }
        areas.put("FertilizerMode", modelPeriod3.getFertilizerMode());
        areas.put("fertilizerType", modelPeriod3.getFertilizerType());
        areas.put("FertilizerRound", modelPeriod3.getFertilizerRound());
        areas.put("AmountFertilizerRound", modelPeriod3.getAmountFertilizerRound());
        areas.put("FertilizerRoundDate", modelPeriod3.getFertilizerRoundDate());
        areas.put("GerminationPercent", modelPeriod3.getGerminationPercent());
        areas.put("Disease", modelPeriod3.getDisease());
        areas.put("Insect", modelPeriod3.getInsect());
        areas.put("Watering", modelPeriod3.getWatering());
        areas.put("AmountWatering", modelPeriod3.getAmountWatering());
        areas.put("RepairingCane", modelPeriod3.getRepairingCane());
        areas.put("FoliarFertilizer", modelPeriod3.getFoliarFertilizer());
        areas.put("AmountFoliarFertilizer", modelPeriod3.getAmountFoliarFertilizer());
        areas.put("InjectableWeed", modelPeriod3.getInjectableWeed());
        areas.put("Weed", modelPeriod3.getWeed());
        areas.put("weeding", modelPeriod3.getWeeding());
        areas.put("weedingMethod", modelPeriod3.getWeedingMethod());
        areas.put("reasonsNoWeeding", modelPeriod3.getReasonsNoWeeding());
        areas.put("weedingTools", modelPeriod3.getWeedingTools());
        areas.put("weedingChemical", modelPeriod3.getWeedingChemical());
        areas.put("EvaluationTonPerRai", modelPeriod3.getEvaluationTonPerRai());
        areas.put("EvaluationTotalTon", modelPeriod3.getEvaluationTotalTon());
        areas.put("WastedSpaceRai", modelPeriod3.getWastedSpaceRai());
        areas.put("WastedSpacePercent", modelPeriod3.getWastedSpacePercent());
        areas.put("wastedSpaceReason", modelPeriod3.getWastedSpaceReason());
        areas.put("Suggestion", modelPeriod3.getSuggestion());
        if(!Image.isEmpty()){
            areas.put("Image", Image);
            areas.put("ImagePath", ImagePath);
        }

        mModelRef
                .updateChildren(areas)
                .addOnFailureListener(sendFailed)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        ProgressDialogSent();
                        // Synced before the next fetch, so the reload at the top of the next call
                        // and the fetch below see the following record.
                        functionPeriod3.updateSync(modelPeriod3.getId(), SentDate);
                        if (functionPeriod3.getModelListNotSent().size() > 0) {
                            modelPeriod3 = functionPeriod3.getModelNotSent();
                            if (modelPeriod3.getImage() == null) {
                                SentChance3("", "");
                            } else {
                                uploadFromFile("Periods", modelPeriod3.getCaneYearId(), "periods", "p3", modelPeriod3.getKeyRef(), modelPeriod3.getImage());
                            }
                        } else {
                            HideDialogSent();
                            Alert("ส่งข้อมูลเรียบร้อย");
                            checkSizeData();
                        }
                    }
                });
    }

    /**
     * Writes a period 4 form at periods, key, p4; its fields add the cutting group, cutting type
     * and repair status, and it reloads its record on entry like SentChance3.
     */
    private void SentChance4(String ImagePath,String Image) {

        // The key and values written below come from this reloaded record.
        modelPeriod4 = functionPeriod4.getModelNotSent();
        String SentDate = "" + Calendar.getInstance().getTimeInMillis();

        DatabaseReference mDatabase = getFirebaseMaster();
        DatabaseReference mModelRef = mDatabase
                .child("inst"+"1")
                .child("tx")
                .child(modelPeriod4.getCaneYearId())
                .child("periods")
                .child(modelPeriod4.getKeyRef())
                .child("p4");

        Map<String, Object> areas = new HashMap<>();
        areas.put("creBy", modelPeriod4.getCreateBy());
        areas.put("SentDate", Long.parseLong(SentDate));
        areas.put("creDt", Long.parseLong(modelPeriod4.getCreateDate()));

        if(modelPeriod4.getUpdateBy()!=null && !modelPeriod4.getUpdateBy().isEmpty()) {
            areas.put("updBy", modelPeriod4.getUpdateBy());
            areas.put("updDt", Long.parseLong(modelPeriod4.getUpdateDate()));
        }
        areas.put("Disease", modelPeriod4.getDisease());
        areas.put("Insect", modelPeriod4.getInsect());
        areas.put("Weed", modelPeriod4.getWeed());
        areas.put("weeding", modelPeriod4.getWeeding());
        areas.put("weedingMethod", modelPeriod4.getWeedingMethod());
        areas.put("reasonsNoWeeding", modelPeriod4.getReasonsNoWeeding());
        areas.put("weedingTools", modelPeriod4.getWeedingTools());
        areas.put("weedingChemical", modelPeriod4.getWeedingChemical());
        areas.put("RepairingCane", modelPeriod4.getRepairingCane());
        areas.put("repairingCaneStatus", modelPeriod4.getRepairingCaneStatus());
        areas.put("EvaluationTonPerRai", modelPeriod4.getEvaluationTonPerRai());
        areas.put("EvaluationTotalTon", modelPeriod4.getEvaluationTotalTon());
        areas.put("GroupCutting", modelPeriod4.getGroupCutting());
        areas.put("CuttingType", modelPeriod4.getCuttingType());
        areas.put("WastedSpaceRai", modelPeriod4.getWastedSpaceRai());
        areas.put("WastedSpacePercent", modelPeriod4.getWastedSpacePercent());
        areas.put("wastedSpaceReason", modelPeriod4.getWastedSpaceReason());
        areas.put("Suggestion", modelPeriod4.getSuggestion());
        if(!Image.isEmpty()){
            areas.put("Image", Image);
            areas.put("ImagePath", ImagePath);
        }

        mModelRef
                .updateChildren(areas)
                .addOnFailureListener(sendFailed)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        ProgressDialogSent();
                        // Marked synced with the write's send time before the next record is
                        // chosen.
                        functionPeriod4.updateSync(modelPeriod4.getId(), SentDate);
                        if (functionPeriod4.getModelListNotSent().size() > 0) {
                            modelPeriod4 = functionPeriod4.getModelNotSent();
                            if (modelPeriod4.getImage() == null) {
                                SentChance4("", "");
                            } else {
                                uploadFromFile("Periods", modelPeriod4.getCaneYearId(), "periods", "p4", modelPeriod4.getKeyRef(), modelPeriod4.getImage());
                            }
                        } else {
                            HideDialogSent();
                            Alert("ส่งข้อมูลเรียบร้อย");
                            checkSizeData();
                        }
                    }
                });
    }

    /**
     * Writes a period 5 form at periods, key, p5 with a shorter field set, reloading its record on
     * entry like SentChance3.
     */
    private void SentChance5(String ImagePath,String Image) {

        modelPeriod5 = functionPeriod5.getModelNotSent();
        String SentDate = "" + Calendar.getInstance().getTimeInMillis();

        DatabaseReference mDatabase = getFirebaseMaster();
        DatabaseReference mModelRef = mDatabase
                .child("inst"+"1")
                .child("tx")
                .child(modelPeriod5.getCaneYearId())
                .child("periods")
                .child(modelPeriod5.getKeyRef())
                .child("p5");

        Map<String, Object> areas = new HashMap<>();
        areas.put("creBy", modelPeriod5.getCreateBy());
        areas.put("SentDate", Long.parseLong(SentDate));
        areas.put("creDt", Long.parseLong(modelPeriod5.getCreateDate()));

        if(modelPeriod5.getUpdateBy()!=null && !modelPeriod5.getUpdateBy().isEmpty()) {
            areas.put("updBy", modelPeriod5.getUpdateBy());
            areas.put("updDt", Long.parseLong(modelPeriod5.getUpdateDate()));
        }
        areas.put("Disease", modelPeriod5.getDisease());
        areas.put("Insect", modelPeriod5.getInsect());
        areas.put("Weed", modelPeriod5.getWeed());
        areas.put("EvaluationTonPerRai", modelPeriod5.getEvaluationTonPerRai());
        areas.put("EvaluationTotalTon", modelPeriod5.getEvaluationTotalTon());
        areas.put("GroupCutting", modelPeriod5.getGroupCutting());
        areas.put("CuttingType", modelPeriod5.getCuttingType());
        areas.put("WastedSpaceRai", modelPeriod5.getWastedSpaceRai());
        areas.put("WastedSpacePercent", modelPeriod5.getWastedSpacePercent());
        areas.put("wastedSpaceReason", modelPeriod5.getWastedSpaceReason());
        areas.put("Suggestion", modelPeriod5.getSuggestion());
        if(!Image.isEmpty()){
            areas.put("Image", Image);
            areas.put("ImagePath", ImagePath);
        }

        mModelRef
                .updateChildren(areas)
                .addOnFailureListener(sendFailed)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        ProgressDialogSent();
                        // Marked synced with the write's send time before the next record is
                        // chosen.
                        functionPeriod5.updateSync(modelPeriod5.getId(), SentDate);
                        if (functionPeriod5.getModelListNotSent().size() > 0) {
                            modelPeriod5 = functionPeriod5.getModelNotSent();
                            if (modelPeriod5.getImage() == null) {
                                SentChance5("", "");
                            } else {
                                uploadFromFile("Periods", modelPeriod5.getCaneYearId(), "periods", "p5", modelPeriod5.getKeyRef(), modelPeriod5.getImage());
                            }
                        } else {
                            HideDialogSent();
                            Alert("ส่งข้อมูลเรียบร้อย");
                            checkSizeData();
                        }
                    }
                });
    }

    /**
     * Writes a period 6 form at periods, key, p6 with the same field set as period 5, reloading
     * its record on entry.
     */
    private void SentChance6(String ImagePath,String Image) {

        modelPeriod6 = functionPeriod6.getModelNotSent();
        String SentDate = "" + Calendar.getInstance().getTimeInMillis();

        DatabaseReference mDatabase = getFirebaseMaster();
        DatabaseReference mModelRef = mDatabase
                .child("inst"+"1")
                .child("tx")
                .child(modelPeriod6.getCaneYearId())
                .child("periods")
                .child(modelPeriod6.getKeyRef())
                .child("p6");

        Map<String, Object> areas = new HashMap<>();
        areas.put("creBy", modelPeriod6.getCreateBy());
        areas.put("SentDate", Long.parseLong(SentDate));
        areas.put("creDt", Long.parseLong(modelPeriod6.getCreateDate()));

        if(modelPeriod6.getUpdateBy()!=null && !modelPeriod6.getUpdateBy().isEmpty()) {
            areas.put("updBy", modelPeriod6.getUpdateBy());
            areas.put("updDt", Long.parseLong(modelPeriod6.getUpdateDate()));
        }
        areas.put("Disease", modelPeriod6.getDisease());
        areas.put("Insect", modelPeriod6.getInsect());
        areas.put("Weed", modelPeriod6.getWeed());
        areas.put("EvaluationTonPerRai", modelPeriod6.getEvaluationTonPerRai());
        areas.put("EvaluationTotalTon", modelPeriod6.getEvaluationTotalTon());
        areas.put("GroupCutting", modelPeriod6.getGroupCutting());
        areas.put("CuttingType", modelPeriod6.getCuttingType());
        areas.put("WastedSpaceRai", modelPeriod6.getWastedSpaceRai());
        areas.put("WastedSpacePercent", modelPeriod6.getWastedSpacePercent());
        areas.put("wastedSpaceReason", modelPeriod6.getWastedSpaceReason());
        areas.put("Suggestion", modelPeriod6.getSuggestion());
        if(!Image.isEmpty()){
            areas.put("Image", Image);
            areas.put("ImagePath", ImagePath);
        }

        mModelRef
                .updateChildren(areas)
                .addOnFailureListener(sendFailed)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        ProgressDialogSent();
                        // Marked synced with the write's send time before the next record is
                        // chosen.
                        functionPeriod6.updateSync(modelPeriod6.getId(), SentDate);
                        if (functionPeriod6.getModelListNotSent().size() > 0) {
                            modelPeriod6 = functionPeriod6.getModelNotSent();
                            if (modelPeriod6.getImage() == null) {
                                SentChance6("", "");
                            } else {
                                uploadFromFile("Periods", modelPeriod6.getCaneYearId(), "periods", "p6", modelPeriod6.getKeyRef(), modelPeriod6.getImage());
                            }
                        } else {
                            HideDialogSent();
                            Alert("ส่งข้อมูลเรียบร้อย");
                            checkSizeData();
                        }
                    }
                });
    }

    /**
     * Writes a period 7 form at periods, key, p7; besides the period 5 fields it sends
     * caneVarietiesTon, and it reloads its record on entry.
     */
    private void SentChance7(String ImagePath,String Image) {

        modelPeriod7 = functionPeriod7.getModelNotSent();
        String SentDate = "" + Calendar.getInstance().getTimeInMillis();

        DatabaseReference mDatabase = getFirebaseMaster();
        DatabaseReference mModelRef = mDatabase
                .child("inst"+"1")
                .child("tx")
                .child(modelPeriod7.getCaneYearId())
                .child("periods")
                .child(modelPeriod7.getKeyRef())
                .child("p7");

        Map<String, Object> areas = new HashMap<>();
        areas.put("creBy", modelPeriod7.getCreateBy());
        areas.put("SentDate", Long.parseLong(SentDate));
        areas.put("creDt", Long.parseLong(modelPeriod7.getCreateDate()));

        if(modelPeriod7.getUpdateBy()!=null && !modelPeriod7.getUpdateBy().isEmpty()) {
            areas.put("updBy", modelPeriod7.getUpdateBy());
            areas.put("updDt", Long.parseLong(modelPeriod7.getUpdateDate()));
        }
        areas.put("Disease", modelPeriod7.getDisease());
        areas.put("Insect", modelPeriod7.getInsect());
        areas.put("Weed", modelPeriod7.getWeed());
        areas.put("EvaluationTonPerRai", modelPeriod7.getEvaluationTonPerRai());
        areas.put("EvaluationTotalTon", modelPeriod7.getEvaluationTotalTon());
        areas.put("GroupCutting", modelPeriod7.getGroupCutting());
        areas.put("CuttingType", modelPeriod7.getCuttingType());
        areas.put("WastedSpaceRai", modelPeriod7.getWastedSpaceRai());
        areas.put("WastedSpacePercent", modelPeriod7.getWastedSpacePercent());
        areas.put("wastedSpaceReason", modelPeriod7.getWastedSpaceReason());
        areas.put("caneVarietiesTon", modelPeriod7.getCaneVarietiesTon());
        areas.put("Suggestion", modelPeriod7.getSuggestion());
        if(!Image.isEmpty()){
            areas.put("Image", Image);
            areas.put("ImagePath", ImagePath);
        }

        mModelRef
                .updateChildren(areas)
                .addOnFailureListener(sendFailed)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        ProgressDialogSent();
                        // Marked synced with the write's send time before the next record is
                        // chosen.
                        functionPeriod7.updateSync(modelPeriod7.getId(), SentDate);
                        if (functionPeriod7.getModelListNotSent().size() > 0) {
                            modelPeriod7 = functionPeriod7.getModelNotSent();
                            if (modelPeriod7.getImage() == null) {
                                SentChance7("", "");
                            } else {
                                uploadFromFile("Periods", modelPeriod7.getCaneYearId(), "periods", "p7", modelPeriod7.getKeyRef(), modelPeriod7.getImage());
                            }
                        } else {
                            HideDialogSent();
                            Alert("ส่งข้อมูลเรียบร้อย");
                            checkSizeData();
                        }
                    }
                });
    }

    /**
     * Writes a farmer period 1 form at periods, key, pFarmer1 with updateChildren; unlike
     * SentChance1 it reads no approval status and keeps no skip list, and it uses the record the
     * caller stored.
     */
    private void SentChanceFarmer1(String ImagePath,String Image) {

        String SentDate = "" + Calendar.getInstance().getTimeInMillis();

        DatabaseReference mDatabase = getFirebaseMaster();
        DatabaseReference mModelRef = mDatabase
                .child("inst"+"1")
                .child("tx")
                .child(modelPeriodFarmer1.getCaneYearId())
                .child("periods")
                .child(modelPeriodFarmer1.getKeyRef())
                .child("pFarmer1");

        Map<String, Object> areas = new HashMap<>();
        areas.put("creBy", modelPeriodFarmer1.getCreateBy());
        areas.put("SentDate", Long.parseLong(SentDate));
        areas.put("creDt", Long.parseLong(modelPeriodFarmer1.getCreateDate()));

        if(modelPeriodFarmer1.getUpdateBy()!=null && !modelPeriodFarmer1.getUpdateBy().isEmpty()) {
            areas.put("updBy", modelPeriodFarmer1.getUpdateBy());
            areas.put("updDt", Long.parseLong(modelPeriodFarmer1.getUpdateDate()));
        }
        areas.put("PlantDate", modelPeriodFarmer1.getPlantDate());
        areas.put("FertilizerRoundDate", modelPeriodFarmer1.getFertilizerRoundDate());
        areas.put("NaturalFertilizerDate", modelPeriodFarmer1.getNaturalFertilizerDate());
        areas.put("DolomiteDate", modelPeriodFarmer1.getDolomiteDate());
        areas.put("GerminationPercent", modelPeriodFarmer1.getGerminationPercent());
        areas.put("Groove", modelPeriodFarmer1.getGroove());
        areas.put("GrooveType", modelPeriodFarmer1.getGrooveType());
        areas.put("RipperMode", modelPeriodFarmer1.getRipperMode());
        areas.put("FertilizerMode", modelPeriodFarmer1.getFertilizerMode());
        areas.put("GreenManure", modelPeriodFarmer1.getGreenManure());
        areas.put("SeedCode", modelPeriodFarmer1.getSeedCode());
        areas.put("SoilMoisture", modelPeriodFarmer1.getSoilMoisture());
        areas.put("Watering", modelPeriodFarmer1.getWatering());
        areas.put("AmountWatering", modelPeriodFarmer1.getAmountWatering());
        areas.put("PreservationLeaf", modelPeriodFarmer1.getPreservationLeaf());
        areas.put("FoliarFertilizer", modelPeriodFarmer1.getFoliarFertilizer());
        areas.put("AmountFoliarFertilizer", modelPeriodFarmer1.getAmountFoliarFertilizer());
        areas.put("InjectableContraceptive", modelPeriodFarmer1.getInjectableContraceptive());
        areas.put("Weed", modelPeriodFarmer1.getWeed());
        areas.put("FertilizerRound", modelPeriodFarmer1.getFertilizerRound());
        areas.put("AmountFertilizerRound", modelPeriodFarmer1.getAmountFertilizerRound());
        areas.put("NaturalFertilizer", modelPeriodFarmer1.getNaturalFertilizer());
        areas.put("AmountNaturalFertilizer", modelPeriodFarmer1.getAmountNaturalFertilizer());
        areas.put("Dolomite", modelPeriodFarmer1.getDolomite());
        areas.put("AmountDolomite", modelPeriodFarmer1.getAmountDolomite());
        areas.put("EvaluationTonPerRai", modelPeriodFarmer1.getEvaluationTonPerRai());
        areas.put("EvaluationTotalTon", modelPeriodFarmer1.getEvaluationTotalTon());
        areas.put("Suggestion", modelPeriodFarmer1.getSuggestion());
        if(!Image.isEmpty()){
            areas.put("Image", Image);
            areas.put("ImagePath", ImagePath);
        }

        mModelRef
                .updateChildren(areas)
                .addOnFailureListener(sendFailed)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        ProgressDialogSent();
                        // Marked synced with the write's send time before the next record is
                        // chosen.
                        functionPeriodFarmer1.updateSync(modelPeriodFarmer1.getId(), SentDate);
                        if (functionPeriodFarmer1.getModelListNotSent().size() > 0) {
                            modelPeriodFarmer1 = functionPeriodFarmer1.getModelNotSent();
                            if (modelPeriodFarmer1.getImage() == null) {
                                SentChanceFarmer1("", "");
                            } else {
                                uploadFromFile("Periods", modelPeriodFarmer1.getCaneYearId(), "periods", "pFarmer1", modelPeriodFarmer1.getKeyRef(), modelPeriodFarmer1.getImage());
                            }
                        } else {
                            HideDialogSent();
                            Alert("ส่งข้อมูลเรียบร้อย");
                            checkSizeData();
                        }
                    }
                });

    }

    /**
     * Writes a farmer period 2 form at periods, key, pFarmer2 and continues through the unsent
     * farmer period 2 records, using the record the caller stored.
     */
    private void SentChanceFarmer2(String ImagePath,String Image) {

        String SentDate = "" + Calendar.getInstance().getTimeInMillis();

        DatabaseReference mDatabase = getFirebaseMaster();
        DatabaseReference mModelRef = mDatabase
                .child("inst"+"1")
                .child("tx")
                .child(modelPeriodFarmer2.getCaneYearId())
                .child("periods")
                .child(modelPeriodFarmer2.getKeyRef())
                .child("pFarmer2");

        Map<String, Object> areas = new HashMap<>();
        areas.put("creBy", modelPeriodFarmer2.getCreateBy());
        areas.put("SentDate", Long.parseLong(SentDate));
        areas.put("creDt", Long.parseLong(modelPeriodFarmer2.getCreateDate()));

        if(modelPeriodFarmer2.getUpdateBy()!=null && !modelPeriodFarmer2.getUpdateBy().isEmpty()) {
            areas.put("updBy", modelPeriodFarmer2.getUpdateBy());
            areas.put("updDt", Long.parseLong(modelPeriodFarmer2.getUpdateDate()));
        }
        areas.put("FertilizerMode", modelPeriodFarmer2.getFertilizerMode());
        areas.put("FertilizerRound", modelPeriodFarmer2.getFertilizerRound());
        areas.put("AmountFertilizerRound", modelPeriodFarmer2.getAmountFertilizerRound());
        areas.put("FertilizerRoundDate", modelPeriodFarmer2.getFertilizerRoundDate());
        areas.put("GerminationPercent", modelPeriodFarmer2.getGerminationPercent());
        areas.put("Disease", modelPeriodFarmer2.getDisease());
        areas.put("Insect", modelPeriodFarmer2.getInsect());
        areas.put("Watering", modelPeriodFarmer2.getWatering());
        areas.put("AmountWatering", modelPeriodFarmer2.getAmountWatering());
        areas.put("RepairingCane", modelPeriodFarmer2.getRepairingCane());
        areas.put("FoliarFertilizer", modelPeriodFarmer2.getFoliarFertilizer());
        areas.put("AmountFoliarFertilizer", modelPeriodFarmer2.getAmountFoliarFertilizer());
        areas.put("InjectableWeed", modelPeriodFarmer2.getInjectableWeed());
        areas.put("Weed", modelPeriodFarmer2.getWeed());
        areas.put("EvaluationTonPerRai", modelPeriodFarmer2.getEvaluationTonPerRai());
        areas.put("EvaluationTotalTon", modelPeriodFarmer2.getEvaluationTotalTon());
        areas.put("Suggestion", modelPeriodFarmer2.getSuggestion());
        if(!Image.isEmpty()){
            areas.put("Image", Image);
            areas.put("ImagePath", ImagePath);
        }

        mModelRef
                .updateChildren(areas)
                .addOnFailureListener(sendFailed)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        ProgressDialogSent();
                        // Marked synced with the write's send time before the next record is
                        // chosen.
                        functionPeriodFarmer2.updateSync(modelPeriodFarmer2.getId(), SentDate);
                        if (functionPeriodFarmer2.getModelListNotSent().size() > 0) {
                            modelPeriodFarmer2 = functionPeriodFarmer2.getModelNotSent();
                            if (modelPeriodFarmer2.getImage() == null) {
                                SentChanceFarmer2("", "");
                            } else {
                                uploadFromFile("Periods", modelPeriodFarmer2.getCaneYearId(), "periods", "pFarmer2", modelPeriodFarmer2.getKeyRef(), modelPeriodFarmer2.getImage());
                            }
                        } else {
                            HideDialogSent();
                            Alert("ส่งข้อมูลเรียบร้อย");
                            checkSizeData();
                        }
                    }
                });
    }

    /**
     * Writes a farmer period 3 form at periods, key, pFarmer3 and continues through the unsent
     * records of that period.
     */
    private void SentChanceFarmer3(String ImagePath,String Image) {

        // Reloads the next unsent farmer period 3 record, so the key and values written below come
        // from this reloaded record.
        modelPeriodFarmer3 = functionPeriodFarmer3.getModelNotSent();
        String SentDate = "" + Calendar.getInstance().getTimeInMillis();

        DatabaseReference mDatabase = getFirebaseMaster();
        DatabaseReference mModelRef = mDatabase
                .child("inst"+"1")
                .child("tx")
                .child(modelPeriodFarmer3.getCaneYearId())
                .child("periods")
                .child(modelPeriodFarmer3.getKeyRef())
                .child("pFarmer3");

        Map<String, Object> areas = new HashMap<>();
        areas.put("creBy", modelPeriodFarmer3.getCreateBy());
        areas.put("SentDate", Long.parseLong(SentDate));
        areas.put("creDt", Long.parseLong(modelPeriodFarmer3.getCreateDate()));

        if(modelPeriodFarmer3.getUpdateBy()!=null && !modelPeriodFarmer3.getUpdateBy().isEmpty()) {
            areas.put("updBy", modelPeriodFarmer3.getUpdateBy());
            areas.put("updDt", Long.parseLong(modelPeriodFarmer3.getUpdateDate()));
        }
        areas.put("FertilizerMode", modelPeriodFarmer3.getFertilizerMode());
        areas.put("FertilizerRound", modelPeriodFarmer3.getFertilizerRound());
        areas.put("AmountFertilizerRound", modelPeriodFarmer3.getAmountFertilizerRound());
        areas.put("FertilizerRoundDate", modelPeriodFarmer3.getFertilizerRoundDate());
        areas.put("GerminationPercent", modelPeriodFarmer3.getGerminationPercent());
        areas.put("Disease", modelPeriodFarmer3.getDisease());
        areas.put("Insect", modelPeriodFarmer3.getInsect());
        areas.put("Watering", modelPeriodFarmer3.getWatering());
        areas.put("AmountWatering", modelPeriodFarmer3.getAmountWatering());
        areas.put("FoliarFertilizer", modelPeriodFarmer3.getFoliarFertilizer());
        areas.put("AmountFoliarFertilizer", modelPeriodFarmer3.getAmountFoliarFertilizer());
        areas.put("InjectableWeed", modelPeriodFarmer3.getInjectableWeed());
        areas.put("Weed", modelPeriodFarmer3.getWeed());
        areas.put("EvaluationTonPerRai", modelPeriodFarmer3.getEvaluationTonPerRai());
        areas.put("EvaluationTotalTon", modelPeriodFarmer3.getEvaluationTotalTon());
        areas.put("Suggestion", modelPeriodFarmer3.getSuggestion());
        if(!Image.isEmpty()){
            areas.put("Image", Image);
            areas.put("ImagePath", ImagePath);
        }

        mModelRef
                .updateChildren(areas)
                .addOnFailureListener(sendFailed)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        ProgressDialogSent();
                        // Marked synced with the write's send time before the next record is
                        // chosen.
                        functionPeriodFarmer3.updateSync(modelPeriodFarmer3.getId(), SentDate);
                        if (functionPeriodFarmer3.getModelListNotSent().size() > 0) {
                            modelPeriodFarmer3 = functionPeriodFarmer3.getModelNotSent();
                            if (modelPeriodFarmer3.getImage() == null) {
                                SentChanceFarmer3("", "");
                            } else {
                                uploadFromFile("Periods", modelPeriodFarmer3.getCaneYearId(), "periods", "pFarmer3", modelPeriodFarmer3.getKeyRef(), modelPeriodFarmer3.getImage());
                            }
                        } else {
                            HideDialogSent();
                            Alert("ส่งข้อมูลเรียบร้อย");
                            checkSizeData();
                        }
                    }
                });

    }

}
