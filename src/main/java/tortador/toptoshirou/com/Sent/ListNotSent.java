/*
 * Picks one of two modes from the KeyData extra. Without it, NotSent is loaded into ContentFL and
 * the two buttons swap between NotSent and HistorySent. With it, database() reads that kind's
 * unsent rows into modelDataList, the tab row is hidden, and a DataAdapter subclass lists those
 * rows. onCreate runs database, then setWidget, then setEvent, and that order matters: the list is
 * filled before the adapter is attached, and the views are found before setEvent uses them.
 */
package tortador.toptoshirou.com.Sent;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import tortador.toptoshirou.com.Adap.DataAdapter;
import tortador.toptoshirou.com.BaseActivity;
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
import tortador.toptoshirou.com.ModelOther.ModelData;
import tortador.toptoshirou.com.R;
import tortador.toptoshirou.com.Sent.Fragment.HistorySent;
import tortador.toptoshirou.com.Sent.Fragment.NotSent;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The send screen: the NotSent and HistorySent fragments on two tabs. Opened with KeyData (from the
 * fifth row of a NotSent list) it shows instead every unsent row of that kind, newest first.
 */
public class ListNotSent extends BaseActivity {

    String KeyData;
    LinearLayout TabLL;
    Button NotSentBtn, HistorySentBtn;
    RecyclerView DataRCV;
    ArrayList<ModelData> modelDataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_not_sent);
        // Null when the screen opens without the extra, and that null picks the tab mode in both
        // database() and setEvent().
        KeyData = getIntent().getStringExtra("KeyData");
        database();
        setWidget();
        setEvent();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void database() {
        // Runs in both modes and always before getData, which reads its rows through the function
        // fields.
        DatabaseOpen();
        if (KeyData != null) {
            getData();
        }
    }

    private void setWidget() {
        TabLL = findViewById(R.id.TabLL);
        NotSentBtn = findViewById(R.id.NotSentBtn);
        HistorySentBtn = findViewById(R.id.HistorySentBtn);
        DataRCV = findViewById(R.id.DataRCV);
    }

    private void setEvent() {
        if (KeyData != null) {
            // The tab buttons belong only to fragment mode; in this mode nothing is put into
            // ContentFL.
            TabLL.setVisibility(View.GONE);
            // All rows, not the first five; the count button lives on NotSent, which recounts on resume.
            DataRCV.setAdapter(new DataAdapter(this, this, modelDataList, KeyData, new Button(this)) {
                @Override
                public int getItemCount() {
                    // Overrides the adapter's own count with the full list size, so 12 unsent rows
                    // give 12 items.
                    return modelDataList.size();
                }

                @Override
                public void onBindViewHolder(DataAdapter.ViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    // Runs after super.onBindViewHolder, so hiding MoreCV is the last step on
                    // every bound row, recycled ones included.
                    holder.itemView.findViewById(R.id.MoreCV).setVisibility(View.GONE);
                }
            });
            DataRCV.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            // Returns before any fragment is set or the tab buttons get listeners.
            return;
        }
        // NotSent is the tab shown when the screen opens.
        setFragment(new NotSent());
        NotSentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap replaces the fragment with a new instance, even when NotSent is already
                // showing.
                setFragment(new NotSent());
            }
        });
        HistorySentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setFragment(new HistorySent());
            }
        });
    }

    private void setFragment(Fragment fragment) {
        // replace drops whatever fragment sits in ContentFL; because nothing is added to the back
        // stack, Back leaves the screen instead of returning to the previous tab.
        getFragmentManager().beginTransaction().replace(R.id.ContentFL, fragment).commit();
    }

    /**
     * The rows of KeyData's kind with the fields NotSent gives DataAdapter.
     */
    private void getData() {
        // Keys must match exactly, including case; a key not listed here leaves modelDataList
        // empty, so an empty list is shown. Each kind fills only the columns it has and passes ""
        // for the rest: only LandMeasure sets farmer and area, and ImagePlant has no update date.
        if (KeyData.equals("LandMeasure"))
            for (ModelLandMeasure m : functionLandMeasure.getModelListNotSent()) addData(m.getId(), m.getCreateDate(), m.getUpdateDate(), m.getCodeFarmer(), m.getAreaPre(), "");
        else if (KeyData.equals("ProjectPlant"))
            for (ModelProjectPlant m : functionProjectPlant.getModelListNotSent()) addData(m.getId(), m.getCreateDate(), m.getUpdateDate(), "", "", m.getPlantCode());
        else if (KeyData.equals("ImagePlant"))
            for (ModelImagePlant m : functionImagePlant.getModelListNotSent()) addData(m.getId(), m.getCreateDate(), "", "", "", m.getPlantCode());
        else if (KeyData.equals("Chane1"))
            for (ModelPeriod1 m : functionPeriod1.getModelListNotSent()) addData(m.getId(), m.getCreateDate(), m.getUpdateDate(), "", "", m.getPlantCode());
        else if (KeyData.equals("Chane2"))
            for (ModelPeriod2 m : functionPeriod2.getModelListNotSent()) addData(m.getId(), m.getCreateDate(), m.getUpdateDate(), "", "", m.getPlantCode());
        else if (KeyData.equals("Chane3"))
            for (ModelPeriod3 m : functionPeriod3.getModelListNotSent()) addData(m.getId(), m.getCreateDate(), m.getUpdateDate(), "", "", m.getPlantCode());
        else if (KeyData.equals("Chane4"))
            for (ModelPeriod4 m : functionPeriod4.getModelListNotSent()) addData(m.getId(), m.getCreateDate(), m.getUpdateDate(), "", "", m.getPlantCode());
        else if (KeyData.equals("Chane5"))
            for (ModelPeriod5 m : functionPeriod5.getModelListNotSent()) addData(m.getId(), m.getCreateDate(), m.getUpdateDate(), "", "", m.getPlantCode());
        else if (KeyData.equals("Chane6"))
            for (ModelPeriod6 m : functionPeriod6.getModelListNotSent()) addData(m.getId(), m.getCreateDate(), m.getUpdateDate(), "", "", m.getPlantCode());
        else if (KeyData.equals("Chane7"))
            for (ModelPeriod7 m : functionPeriod7.getModelListNotSent()) addData(m.getId(), m.getCreateDate(), m.getUpdateDate(), "", "", m.getPlantCode());
        else if (KeyData.equals("ChaneFarmer1"))
            for (ModelPeriodFarmer1 m : functionPeriodFarmer1.getModelListNotSent()) addData(m.getId(), m.getCreateDate(), m.getUpdateDate(), "", "", m.getPlantCode());
        else if (KeyData.equals("ChaneFarmer2"))
            for (ModelPeriodFarmer2 m : functionPeriodFarmer2.getModelListNotSent()) addData(m.getId(), m.getCreateDate(), m.getUpdateDate(), "", "", m.getPlantCode());
        else if (KeyData.equals("ChaneFarmer3"))
            for (ModelPeriodFarmer3 m : functionPeriodFarmer3.getModelListNotSent()) addData(m.getId(), m.getCreateDate(), m.getUpdateDate(), "", "", m.getPlantCode());
        // Reverses whatever order the function list returned, so rows read as ids 1, 2, 3 are
        // shown as 3, 2, 1.
        Collections.reverse(modelDataList);
    }

    /**
     * Appends one display row. Arguments come in the order Id, CreateDate, UpdateDate, FarmerId,
     * Area, PlantCode, so LandMeasure's CodeFarmer becomes FarmerId and its AreaPre becomes Area.
     */
    private void addData(long Id, String CreateDate, String UpdateDate, String FarmerId, String Area, String PlantCode) {
        ModelData modelData = new ModelData();
        modelData.setId(Id);
        modelData.setCreateDate(CreateDate);
        modelData.setUpdateDate(UpdateDate);
        modelData.setFarmerId(FarmerId);
        modelData.setArea(Area);
        modelData.setPlantCode(PlantCode);
        modelDataList.add(modelData);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes the screen, and the item still goes on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
