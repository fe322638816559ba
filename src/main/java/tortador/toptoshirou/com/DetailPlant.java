/*
 * Shows one plant area's details and photos, read from Firebase Realtime Database. onCreate takes
 * the keys passed in the Intent. database() then loads the local master lookup lists, setWidget
 * binds the views and shows a loading overlay, and setEvent starts the asynchronous reads.
 * getDetailPlant fills the text views from the area record, turning stored ids into display names
 * through the master lists, and hides the overlay once both its reads have succeeded.
 * getImageStorage gathers image URLs from nine paths into one shared list that a horizontal
 * RecyclerView shows.
 */
package tortador.toptoshirou.com;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import tortador.toptoshirou.com.Adap.MapImageAdapter;
import tortador.toptoshirou.com.Database.ModelMaster.ModelAddress;
import tortador.toptoshirou.com.Database.ModelMaster.ModelCaneYear;
import tortador.toptoshirou.com.Database.ModelMaster.ModelMasterNormal;
import tortador.toptoshirou.com.ModelFB.MPlant;
import tortador.toptoshirou.com.ModelFB.mPeriod1;
import tortador.toptoshirou.com.ModelOther.ModelImage;

import java.util.ArrayList;

public class DetailPlant extends BaseActivity {

    /**
     * Display fields that getDetailPlant fills once the area record arrives. Each is bound in
     * setWidget, which must run before any callback writes to them.
     */
    TextView CaneYearNameTV, CaneTypeNameTV, PlantCodeTV, FormerLandNoTV, AreaTV, FarmerIdTV, FarmerNameTV, ZoneNameTV, RootTV, SequenceTV, pHSoilTV, SoilTypeTV, ResponsibleNameTV, ProvinceTV,
            DistrictTV, SubDistrictTV, VillageTV, SelfLandTV, WaterSupplyTV, HistoryPlantTV, RiskLevelOfTheAreaTV, NearbyPlantsTV, PlantContractTV, ContractTonTV, ContractRaiTV,
            JoinProject1TV, JoinProject2TV, JoinProject3TV, joinProject4TV, joinProject5TV,joinProject6TV,joinProject7TV,joinProject8TV,joinProject9TV,joinProject10TV,AreaGradeTV,
            WastedSpaceTV,WastedSpacePercentTV;
    /**
     * Loading overlay made visible in setWidget and hidden only when both reads in getDetailPlant
     * have succeeded.
     */
    RelativeLayout LoadViewRL;
    /**
     * Master lookup lists, each replaced in database() by the result of a key lookup. The lookup
     * helpers further down scan these lists to turn stored ids into display names.
     */
    ArrayList<ModelMasterNormal> mZoneList = new ArrayList<>();
    ArrayList<ModelCaneYear> mCaneYearList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mCaneTypeList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mNewAreaList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mSelfLandList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mWaterSupplyList = new ArrayList<>();
    ArrayList<ModelMasterNormal> msoilTypeList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mPlantContractList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mJoinProjectList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mAreaGradeList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mWastedSpaceList = new ArrayList<>();

    ArrayList<ModelMasterNormal> mNearbyPlantsList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mRiskLevelOfTheAreaList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mSoilImprovementHistoryList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mCuttingHistoryList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mGeneCaneList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mDamagedAreaHistoryList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mInsectList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mSlopeList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mWeedBasicList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mDiseaseBasicList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mDepthSoilList = new ArrayList<>();
    ArrayList<ModelMasterNormal> msoilSeedCodeList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mGrooveList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mGrooveTypeList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mRipperModeList = new ArrayList<>();
    ArrayList<ModelMasterNormal> msoilMoistureList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mwateringList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mgerminationPercentList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mFertilizerModeList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mfertilizerRound1List = new ArrayList<>();
    ArrayList<ModelMasterNormal> mnaturalFertilizerList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mGreenManureList = new ArrayList<>();
    ArrayList<ModelMasterNormal> mInjectableContraceptiveList = new ArrayList<>();

    MPlant mPlant;
    mPeriod1 mPeriod1;
    /**
     * Completion flags for the area read and the period-1 read. Whichever callback finishes second
     * sees both flags true and hides LoadViewRL. A failed read leaves its flag false, so the
     * overlay stays up.
     */
    boolean isLoadSuccess1 = false, isLoadSuccess2 = false;
    DatabaseReference mRootRef;
    /**
     * Keys copied from the launching Intent; CreateBy is set from the access log in database().
     * Each starts as an empty string, but getStringExtra returns null for a missing extra, and
     * that null replaces it.
     */
    String CreateBy = "", KeyRef = "", Area = "", CaneYearId = "", CaneYearName = "", PlantCode = "", ZoneName = "";
    /**
     * Shared between the image callbacks and MapImageAdapter. The callbacks append to it, and the
     * adapter is built over this same list object.
     */
    ArrayList<ModelImage> modelImagePlantList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_plant);
        Intent intent = getIntent();
        // KeyRef and CaneYearId are part of every Firebase path built below, so the reads only
        // find the record when both are present.
        KeyRef = intent.getStringExtra("KeyRef");
        CaneYearId = intent.getStringExtra("CaneYearId");
        CaneYearName = intent.getStringExtra("CaneYearName");
        PlantCode = intent.getStringExtra("PlantCode");
        Area = intent.getStringExtra("Area");
        ZoneName = intent.getStringExtra("ZoneName");

        // database() runs first so the master lists are filled before getDetailPlant's callback
        // looks ids up in them. setWidget must come before setEvent because the callbacks write to
        // the views it binds.
        database();
        setWidget();
        setEvent();

        // Shows the up arrow; pressing it is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Opens the local database and loads every lookup list synchronously, before any Firebase read
     * starts.
     */
    private void database() {
        DatabaseOpen();
        mZoneList = functionMasterNormal.getModelListByKey("zone");

        // Takes the current user's key from the access log record.
        CreateBy = functionAccessLog.getdataModel().getKeyRef();

        mZoneList = functionMasterNormal.getModelListByKey("zone");
        // Cane years come from the two-year active lookup rather than the master-normal table.
        mCaneYearList = functionCaneYear.getModelActive2YearList();

        //master normal
        mCaneTypeList = functionMasterNormal.getModelListByKey("caneType");
        mNewAreaList = functionMasterNormal.getModelListByKey("newArea");
        mSelfLandList = functionMasterNormal.getModelListByKey("selfLand");
        mWaterSupplyList = functionMasterNormal.getModelListByKey("waterSupply");
        msoilTypeList = functionMasterNormal.getModelListByKey("soilType");
        mPlantContractList = functionMasterNormal.getModelListByKey("plantContract");
        mJoinProjectList = functionMasterNormal.getModelListByKey("joinProject");
        mAreaGradeList = functionMasterNormal.getModelListByKey("areaGrade");
        mWastedSpaceList = functionMasterNormal.getModelListByKey("wastedSpace");

        mNearbyPlantsList = functionMasterNormal.getModelListByKey("nearbyPlants");
        mRiskLevelOfTheAreaList = functionMasterNormal.getModelListByKey("riskLevelOfTheArea");
        mSoilImprovementHistoryList = functionMasterNormal.getModelListByKey("soilImprovementHistory");
        mCuttingHistoryList = functionMasterNormal.getModelListByKey("CuttingHistory");
        mGeneCaneList = functionMasterNormal.getModelListByKey("geneCane");
        mDamagedAreaHistoryList = functionMasterNormal.getModelListByKey("damagedAreaHistory");
        mInsectList = functionMasterNormal.getModelListByKey("insect");
        mSlopeList = functionMasterNormal.getModelListByKey("soilSlope");
        mWeedBasicList = functionMasterNormal.getModelListByKey("weedType");
        mDiseaseBasicList = functionMasterNormal.getModelListByKey("diseaseType");
        mDepthSoilList = functionMasterNormal.getModelListByKey("soilDepth");
        msoilSeedCodeList = functionMasterNormal.getModelListByKey("seedCode");
        mGrooveList = functionMasterNormal.getModelListByKey("groove");
        mGrooveTypeList = functionMasterNormal.getModelListByKey("grooveType");
        mRipperModeList = functionMasterNormal.getModelListByKey("ripperMode");
        msoilMoistureList = functionMasterNormal.getModelListByKey("soilMoisture");
        mwateringList = functionMasterNormal.getModelListByKey("watering");
        mgerminationPercentList = functionMasterNormal.getModelListByKey("germinationPercent");
        mFertilizerModeList = functionMasterNormal.getModelListByKey("fertilizerMode");
        mfertilizerRound1List = functionMasterNormal.getModelListByKey("fertilizerFormula");
        mnaturalFertilizerList = functionMasterNormal.getModelListByKey("naturalFertilizerFormula");
        mGreenManureList = functionMasterNormal.getModelListByKey("greenManure");
        mInjectableContraceptiveList = functionMasterNormal.getModelListByKey("injectableContraceptive");



    }

    /**
     * Binds every view by id, including the extra TextViews declared at the bottom of the class.
     */
    private void setWidget() {
        LoadViewRL = findViewById(R.id.LoadViewRL);
        DistanceTV = findViewById(R.id.DistanceTV);
        PlantDateTV = findViewById(R.id.PlantDateTV);
        KeyRefTV = findViewById(R.id.KeyRefTV);
        CaneYearNameTV = findViewById(R.id.CaneYearNameTV);
        FarmerNameTV = findViewById(R.id.FarmerNameTV);
        CaneTypeNameTV = findViewById(R.id.CaneTypeNameTV);
        FarmerIdTV = findViewById(R.id.FarmerIdTV);
        PlantCodeTV = findViewById(R.id.PlantCodeTV);
        AgePlantTV = findViewById(R.id.AgePlantTV);
        AreaTV = findViewById(R.id.AreaTV);
        ResponsibleNameTV = findViewById(R.id.ResponsibleNameTV);
        pHSoilTV = findViewById(R.id.pHSoilTV);
        SoilTypeTV = findViewById(R.id.SoilTypeTV);
        TargetProductByPlantTV = findViewById(R.id.TargetProductByPlantTV);
        TargetProductByFarmerTV = findViewById(R.id.TargetProductByFarmerTV);
        FormerLandNoTV = findViewById(R.id.FormerLandNoTV);
        RootTV = findViewById(R.id.RootTV);
        SequenceTV = findViewById(R.id.SequenceTV);
        YieldRangTV = findViewById(R.id.YieldRangTV);
        SuggestionTV = findViewById(R.id.SuggestionTV);
        ZoneNameTV = findViewById(R.id.ZoneNameTV);
        ProvinceTV = findViewById(R.id.ProvinceTV);
        DistrictTV = findViewById(R.id.DistrictTV);
        SubDistrictTV = findViewById(R.id.SubDistrictTV);
        VillageTV = findViewById(R.id.VillageTV);
        SelfLandTV = findViewById(R.id.SelfLandTV);
        WaterSupplyTV = findViewById(R.id.WaterSupplyTV);
        HistoryPlantTV = findViewById(R.id.HistoryPlantTV);
        RiskLevelOfTheAreaTV = findViewById(R.id.RiskLevelOfTheAreaTV);
        NearbyPlantsTV = findViewById(R.id.NearbyPlantsTV);
        PlantContractTV = findViewById(R.id.PlantContractTV);
        ContractTonTV = findViewById(R.id.ContractTonTV);
        ContractRaiTV = findViewById(R.id.ContractRaiTV);
        JoinProject1TV = findViewById(R.id.JoinProject1TV);
        JoinProject2TV = findViewById(R.id.JoinProject2TV);
        JoinProject3TV = findViewById(R.id.JoinProject3TV);
        joinProject4TV = findViewById(R.id.joinProject4TV);
        joinProject5TV = findViewById(R.id.joinProject5TV);
        joinProject6TV = findViewById(R.id.joinProject6TV);
        joinProject7TV = findViewById(R.id.joinProject7TV);
        joinProject8TV = findViewById(R.id.joinProject8TV);
        joinProject9TV = findViewById(R.id.joinProject9TV);
        joinProject10TV = findViewById(R.id.joinProject10TV);
        AreaGradeTV = findViewById(R.id.AreaGradeTV);
        WastedSpaceTV = findViewById(R.id.WastedSpaceTV);
        WastedSpacePercentTV = findViewById(R.id.WastedSpacePercentTV);

        // Shown before the reads start, so the screen stays covered until both of getDetailPlant's
        // callbacks succeed.
        LoadViewRL.setVisibility(View.VISIBLE);


    }

    /**
     * Starts both groups of asynchronous reads. They run independently, and their callbacks may
     * arrive in any order.
     */
    private void setEvent() {
        getDetailPlant();
        getImageStorage();
    }

    /**
     * Builds the adapter over modelImagePlantList itself, so entries added later appear after
     * notifyDataSetChanged. It is called from the general-image read in getImageStorage whether
     * that read succeeds or fails, and that call is what makes the list visible.
     */
    private void setImageAdap() {
        RecyclerView recyclerView = findViewById(R.id.ImagePlantRCV);
        recyclerView.setAdapter(new MapImageAdapter(this, this, modelImagePlantList));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setVisibility(View.VISIBLE);

    }

    private void getImageStorage() {
        // Clearing first keeps a repeated call from listing the same images twice.
        modelImagePlantList.clear();
        mRootRef = getFirebaseMaster();
        // index 0: area measurement image, index 1-7: images of periods p1-p7
        ArrayList<String> urlList = new ArrayList<>();
        urlList.add("inst1/tx/" + CaneYearId + "/areas/" + KeyRef + "/DetailPlant/Image");
        urlList.add("inst1/tx/" + CaneYearId + "/periods/" + KeyRef + "/p1/Image");
        urlList.add("inst1/tx/" + CaneYearId + "/periods/" + KeyRef + "/p2/Image");
        urlList.add("inst1/tx/" + CaneYearId + "/periods/" + KeyRef + "/p3/Image");
        urlList.add("inst1/tx/" + CaneYearId + "/periods/" + KeyRef + "/p4/Image");
        urlList.add("inst1/tx/" + CaneYearId + "/periods/" + KeyRef + "/p5/Image");
        urlList.add("inst1/tx/" + CaneYearId + "/periods/" + KeyRef + "/p6/Image");
        urlList.add("inst1/tx/" + CaneYearId + "/periods/" + KeyRef + "/p7/Image");

        // Each path gets its own single-value read, and finalI carries the loop index into the
        // callback to choose the label. Callbacks can complete in any order, so images join the
        // list in arrival order, not index order.
        for (int i = 0; i < urlList.size(); i++) {
            final int finalI = i;
            mRootRef.child(urlList.get(i)).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // 0 วัดพื้นที่ , 1 งวด1 , 2 งวด2 , 3 งวด3 ,  4 งวด4 , 5 งวด5 , 6 งวด6 , 7 งวด7
                    if (dataSnapshot.getValue() != null) {
                        // Only a non-null value creates an entry, and its label is chosen from
                        // finalI.
                        ModelImage modelImage = new ModelImage();
                        if (finalI == 0) {
                            modelImage.setName("วัดพื้นที่");
                        } else if (finalI == 1) {
                            modelImage.setName("งวด1");
                        } else if (finalI == 2) {
                            modelImage.setName("งวด2");
                        } else if (finalI == 3) {
                            modelImage.setName("งวด3");
                        } else if (finalI == 4) {
                            modelImage.setName("งวด4");
                        } else if (finalI == 5) {
                            modelImage.setName("งวด5");
                        } else if (finalI == 6) {
                            modelImage.setName("งวด6");
                        } else if (finalI == 7) {
                            modelImage.setName("งวด7");
                        }

                        // A path holding an empty string adds nothing; only a non-empty URL is
                        // stored and listed.
                        if (!((String) dataSnapshot.getValue()).isEmpty()) {
                            modelImage.setImageUrl((String) dataSnapshot.getValue());
                            modelImagePlantList.add(modelImage);
                            // The adapter, once set, shows this same list.
                            RecyclerView.Adapter adapter = ((RecyclerView) findViewById(R.id.ImagePlantRCV)).getAdapter();
                            // Until setImageAdap runs the RecyclerView has no adapter, so the
                            // entry is only stored here. It shows once the adapter is created over
                            // the same list.
                            if (adapter != null)
                                adapter.notifyDataSetChanged();
                        }

                    }

                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    alertBase("ไม่สามารถดำเนินการได้" + databaseError.getMessage());
                }
            });
        }

        // Reads the general-image children for this area. Each child's Image value becomes an
        // entry with one fixed label. This read creates the adapter, so the list becomes visible
        // when it completes.
        mRootRef.child("inst1").child("tx").child(CaneYearId).child("image").child(KeyRef).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // With no children nothing is added, but the adapter is still set below.
                for (DataSnapshot ds : dataSnapshot.getChildren()) {
                    ModelImage modelImage = new ModelImage();
                    modelImage.setName("ทั่วไป");
                    // The value is cast without a null check, so a child lacking Image yields an
                    // entry with a null URL.
                    modelImage.setImageUrl((String) ds.child("Image").getValue());
                    modelImagePlantList.add(modelImage);
                }
                setImageAdap();

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // The adapter is still set on failure, so images already gathered by the period
                // reads are still shown.
                setImageAdap();
                alertBase("ไม่สามารถดำเนินการได้" + databaseError.getMessage());
            }
        });

    }


    /**
     * Two independent reads, first the area record and then period 1, which share the completion
     * flags.
     */
    private void getDetailPlant() {
        mRootRef = getFirebaseMaster();
        mRootRef.child("inst1").child("tx").child(CaneYearId).child("areas").child(KeyRef).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // The snapshot is mapped onto MPlant. The nested DetailPlant, bnm_profile and
                // spv_profile objects are then read directly, so the record is expected to contain
                // all three.
                mPlant = dataSnapshot.getValue(MPlant.class);
                CaneYearNameTV.setText(mPlant.DetailPlant.CaneYearName);
                CaneTypeNameTV.setText(mPlant.DetailPlant.CaneTypeName);
                PlantCodeTV.setText(mPlant.landno);
                FormerLandNoTV.setText(mPlant.DetailPlant.FormerLandNo);
                AreaTV.setText(setFormat(mPlant.DetailPlant.AreaPre));
                FarmerIdTV.setText(mPlant.bnm_profile.code);
                FarmerNameTV.setText(mPlant.bnm_profile.name + " " + mPlant.bnm_profile.surname);
                // The zone name comes from the Intent, not from the record.
                ZoneNameTV.setText(ZoneName);
                RootTV.setText(mPlant.DetailPlant.Root);
                SequenceTV.setText(mPlant.DetailPlant.Sequence);
                pHSoilTV.setText(mPlant.DetailPlant.pHSoil);
                SoilTypeTV.setText(getSoilTypeName(mPlant.DetailPlant.SoilType));
                ResponsibleNameTV.setText(mPlant.spv_profile.name + " " + mPlant.spv_profile.surname);


                // Address names come from the local database by village id. If no address matches,
                // all four fields are cleared.
                ModelAddress modelAddress = functionAddress.getModelByVillageId(mPlant.DetailPlant.VillageId);

                if (modelAddress != null) {

                    ProvinceTV.setText(modelAddress.getProvinceName());
                    DistrictTV.setText(modelAddress.getDistrictName());
                    SubDistrictTV.setText(modelAddress.getSubDistrictName());
                    VillageTV.setText(modelAddress.getVillageName());

                } else {
                    ProvinceTV.setText(null);
                    DistrictTV.setText(null);
                    SubDistrictTV.setText(null);
                    VillageTV.setText(null);
                }


                SelfLandTV.setText(getSelfLand(mPlant.DetailPlant.SelfLand));
                // Fields that store several pipe-separated ids go through getMasterNames.
                // Single-id fields use the first-match helpers.
                WaterSupplyTV.setText(getMasterNames(mWaterSupplyList, mPlant.DetailPlant.WaterSupply));
                HistoryPlantTV.setText(getHistoryPlant(mPlant.DetailPlant.HistoryPlant));
                RiskLevelOfTheAreaTV.setText(getRiskLevelOfTheArea(mPlant.DetailPlant.RiskLevelOfTheArea));
                NearbyPlantsTV.setText(getMasterNames(mNearbyPlantsList, mPlant.DetailPlant.NearbyPlants));

                PlantContractTV.setText(getPlantContract(mPlant.DetailPlant.PlantContract));
                ContractTonTV.setText(mPlant.DetailPlant.ContractTon);
                ContractRaiTV.setText(mPlant.DetailPlant.ContractRai);

                // Each of the ten project slots is looked up on its own in the same list; an
                // unmatched id shows as an empty string.
                JoinProject1TV.setText(getJoinProject(mPlant.DetailPlant.JoinProject1));
                JoinProject2TV.setText(getJoinProject(mPlant.DetailPlant.JoinProject2));
                JoinProject3TV.setText(getJoinProject(mPlant.DetailPlant.JoinProject3));
                joinProject4TV.setText(getJoinProject(mPlant.DetailPlant.joinProject4));
                joinProject5TV.setText(getJoinProject(mPlant.DetailPlant.joinProject5));
                joinProject6TV.setText(getJoinProject(mPlant.DetailPlant.joinProject6));
                joinProject7TV.setText(getJoinProject(mPlant.DetailPlant.joinProject7));
                joinProject8TV.setText(getJoinProject(mPlant.DetailPlant.joinProject8));
                joinProject9TV.setText(getJoinProject(mPlant.DetailPlant.joinProject9));
                joinProject10TV.setText(getJoinProject(mPlant.DetailPlant.joinProject10));

                AreaGradeTV.setText(getAreaGrade(mPlant.DetailPlant.AreaGrade));
                WastedSpaceTV.setText(getWastedSpace(mPlant.DetailPlant.WastedSpace));
                // Shown as stored, with a percent sign appended.
                WastedSpacePercentTV.setText(mPlant.DetailPlant.WastedSpacePercent + " %");


                // Whichever of the two reads completes second hides the overlay.
                isLoadSuccess1 = true;
                if (isLoadSuccess1 && isLoadSuccess2)
                    LoadViewRL.setVisibility(View.GONE);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // On failure the flag stays false, so the overlay remains and an alert shows the
                // error message.
                alertBase("ไม่สามารถดำเนินการได้" + databaseError.getMessage());
            }
        });


        mRootRef = getFirebaseMaster();
        mRootRef.child("inst1").child("tx").child(CaneYearId).child("periods").child(KeyRef).child("p1").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // The result is kept in the mPeriod1 field; this callback otherwise only marks
                // completion.
                mPeriod1 = dataSnapshot.getValue(mPeriod1.class);
                isLoadSuccess2 = true;
                if (isLoadSuccess1 && isLoadSuccess2)
                    LoadViewRL.setVisibility(View.GONE);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                alertBase("ไม่สามารถดำเนินการได้" + databaseError.getMessage());
            }
        });


    }

    /**
     * Linear scan that returns the name of the first entry whose id equals the given id, or an
     * empty string when none matches. The master id is the receiver of equals, so a null lookup id
     * simply finds nothing.
     */
    private String getSoilTypeName(String SoilTypeId) {
        for (ModelMasterNormal mMaster : msoilTypeList) {
            if (mMaster.getMasterId().equals(SoilTypeId))
                return mMaster.getMasterName();
        }
        return "";
    }

    /**
     * Same first-match scan over mSelfLandList, returning an empty string on no match.
     */
    private String getSelfLand(String SelfLandId) {
        for (ModelMasterNormal mMaster : mSelfLandList) {
            if (mMaster.getMasterId().equals(SelfLandId))
                return mMaster.getMasterName();
        }
        return "";
    }

    private String getHistoryPlant(String HistoryPlantId) {
        for (ModelMasterNormal mMaster : mNearbyPlantsList) {
            if (mMaster.getMasterId().equals(HistoryPlantId))
                return mMaster.getMasterName();
        }
        return "";
    }

    /**
     * Splits Ids on the pipe character, escaped because split takes a regex, and joins the matched
     * names with commas. The outer loop walks the master list, so names follow master-list order.
     * With entries A (id 1), B (id 2) and C (id 3), Ids "3|1" gives "A,C". A repeated id repeats
     * its name ("1|1" gives "A,A"), and no match gives an empty string.
     */
    private String getMasterNames(ArrayList<ModelMasterNormal> masterList, String Ids) {
        String value = "";
        for (ModelMasterNormal mMaster : masterList) {
            for (String Id : Ids.split("\\|")) {
                if (mMaster.getMasterId().equals(Id)) {
                    // The first match sets value without a leading comma; each later match adds a
                    // comma and its name.
                    if (value.isEmpty())
                        value = mMaster.getMasterName() ;
                    else
                        value += "," + mMaster.getMasterName();
                }
            }
        }
        return value;
    }

    /**
     * First-match lookup in the risk-level list, returning an empty string on no match.
     */
    private String getRiskLevelOfTheArea(String RiskLevelOfTheAreaId) {
        for (ModelMasterNormal mMaster : mRiskLevelOfTheAreaList) {
            if (mMaster.getMasterId().equals(RiskLevelOfTheAreaId))
                return mMaster.getMasterName();
        }
        return "";
    }

    /**
     * First-match lookup in the plant-contract list, returning an empty string on no match.
     */
    private String getPlantContract(String PlantContractId) {
        for (ModelMasterNormal mMaster : mPlantContractList) {
            if (mMaster.getMasterId().equals(PlantContractId))
                return mMaster.getMasterName();
        }
        return "";
    }

    /**
     * First-match lookup shared by all ten join-project slots.
     */
    private String getJoinProject(String JoinProjectId) {
        for (ModelMasterNormal mMaster : mJoinProjectList) {
            if (mMaster.getMasterId().equals(JoinProjectId))
                return mMaster.getMasterName();
        }
        return "";
    }

    /**
     * First-match lookup in the area-grade list, returning an empty string on no match.
     */
    private String getAreaGrade(String AreaGradeId) {
        for (ModelMasterNormal mMaster : mAreaGradeList) {
            if (mMaster.getMasterId().equals(AreaGradeId))
                return mMaster.getMasterName();
        }
        return "";
    }

    /**
     * First-match lookup in the wasted-space list, returning an empty string on no match.
     */
    private String getWastedSpace(String WastedSpaceId) {
        for (ModelMasterNormal mMaster : mWastedSpaceList) {
            if (mMaster.getMasterId().equals(WastedSpaceId))
                return mMaster.getMasterName();
        }
        return "";
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar up arrow closes this screen with finish() instead of navigating to a
        // parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * More views bound in setWidget; getDetailPlant sets no text on them.
     */
    TextView DistanceTV, PlantDateTV, KeyRefTV, AgePlantTV, TargetProductByPlantTV, TargetProductByFarmerTV, YieldRangTV, SuggestionTV;

}
