/*
 * Shows one combined history list built from many record tables, with a search box that narrows it
 * by plant code. onCreateView opens the database and reads the access log, binds the search box
 * and the RecyclerView, and then starts getData. getData loads the source lists off the main
 * thread and turns each record into a ModelHistorySent row with an event label, dates and a plant
 * or farmer code. It then sorts and reverses the rows and, on the main thread, hands them to
 * setDataAdap. Submitting a search stores the code in PlantCodeQuery and reruns the same task, and
 * closing the search box clears the code and reruns it. The source lists and PlantCodeQuery are
 * fragment fields shared by the UI callbacks and every run of the background task.
 */
package tortador.toptoshirou.com.Sent.Fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tortador.toptoshirou.com.Adap.HistorySentAdapter;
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
import tortador.toptoshirou.com.ModelOther.ModelHistorySent;
import tortador.toptoshirou.com.R;

import java.util.ArrayList;
import java.util.Collections;

public class HistorySent extends BaseFragment {

    /**
     * Search box whose submitted text becomes PlantCodeQuery; its hint, keyboard and listeners are
     * set in setEvent.
     */
    SearchView FindPlantSV;
    RecyclerView HistorySentRCV;

    /**
     * Read once in database(), before any task starts. Its user type decides in doInBackground
     * which tables are loaded, and it is never reassigned, so every run of the task takes the same
     * branch.
     */
    ModelAccessLog modelAccessLog;
    /**
     * Source lists written by doInBackground and read by that run's merge loops. They start empty,
     * and the branch that is never taken never writes its lists, so those lists stay empty and
     * their loops add no rows.
     */
    ArrayList<ModelLandMeasure> modelLandMeasureList = new ArrayList<>();
    ArrayList<ModelProjectPlant> modelProjectPlantList = new ArrayList<>();
    ArrayList<ModelImagePlant> modelImagePlantList = new ArrayList<>();
    ArrayList<ModelPeriod1> modelPeriod1List= new ArrayList<>();
    ArrayList<ModelPeriod2> modelPeriod2List= new ArrayList<>();
    ArrayList<ModelPeriod3> modelPeriod3List= new ArrayList<>();
    ArrayList<ModelPeriod4> modelPeriod4List= new ArrayList<>();
    ArrayList<ModelPeriod5> modelPeriod5List= new ArrayList<>();
    ArrayList<ModelPeriod6> modelPeriod6List= new ArrayList<>();
    ArrayList<ModelPeriod7> modelPeriod7List= new ArrayList<>();
    ArrayList<ModelPeriodFarmer1> modelPeriodFarmer1List= new ArrayList<>();
    ArrayList<ModelPeriodFarmer2> modelPeriodFarmer2List= new ArrayList<>();
    ArrayList<ModelPeriodFarmer3> modelPeriodFarmer3List= new ArrayList<>();
    /**
     * Plant code passed to every filtered getModelListSent call. It is empty when the fragment
     * opens and after the search box closes, and it holds the last non-empty submitted text
     * otherwise.
     */
    String PlantCodeQuery="";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_history_sent, container, false);
        // The order matters. database() must set modelAccessLog before setEvent starts getData,
        // whose doInBackground reads it. setWidget must also bind HistorySentRCV before
        // onPostExecute calls setDataAdap.
        database();
        setWidget(v);
        setEvent();
        return v;
    }

    private void database() {
        // DatabaseOpen is inherited and is called before functionAccessLog is queried; getData
        // later uses the same inherited function objects for the other tables.
        DatabaseOpen();
        modelAccessLog = functionAccessLog.getdataModel();
    }

    private void setWidget(View v) {
        FindPlantSV = (SearchView)v.findViewById(R.id.FindPlantSV);
        HistorySentRCV = (RecyclerView)v.findViewById(R.id.HistorySentRCV);
    }

    private void setEvent() {
        // The first load runs with PlantCodeQuery still empty, so the list opens without a
        // plant-code search applied.
        new getData().execute();
        FindPlantSV.setQueryHint("ค้นหา รหัสแปลง");
        // The phone input class brings up a dial-pad style keyboard suited to typing codes.
        FindPlantSV.setInputType(InputType.TYPE_CLASS_PHONE);
        FindPlantSV.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // An empty submission only shows an alert, leaving PlantCodeQuery and the current
                // list unchanged. Any non-empty text replaces the query and starts a new load.
                // Returning true tells the SearchView that this listener handled the submit.
                if(query.isEmpty()){
                    Alert("กรุณาป้อนรหัสแปลง ก่อนการกดค้นหา");
                }else{
                    PlantCodeQuery =query;
                    new getData().execute();
                }
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing alone never reloads; the list changes only on submit or close.
                return true;
            }
        });
        FindPlantSV.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // The query is cleared before the task starts, so that run reads the empty code
                // and loads without a search. Returning false lets the SearchView continue with
                // its own default close handling.
                PlantCodeQuery="";
                new getData().execute();
                return false;
            }
        });
    }

    /**
     * Each call builds a new adapter and a new layout manager, so every finished load replaces the
     * whole list instead of updating the old adapter. It touches views, so it is only called from
     * onPostExecute, which runs on the main thread.
     */
    private void setDataAdap(ArrayList<ModelHistorySent> modelHistorySentList) {
        HistorySentAdapter HistorySentAdapter = new HistorySentAdapter(getActivity(),getActivity(), modelHistorySentList);
        HistorySentRCV.setAdapter(HistorySentAdapter);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        HistorySentRCV.setLayoutManager(mLayoutManager);

    }

    @Override
    public void onResume() {
        // Nothing is reloaded on resume. Loads happen only when the view is created, on a
        // non-empty submit and on close.
        super.onResume();

    }

    /**
     * Loads and merges the history off the main thread. The String parameter and result types are
     * unused: nothing is passed to execute, and doInBackground always returns null.
     */
    class getData extends AsyncTask<String,Void,String> {
        /**
         * Each task instance owns this result list. It is filled in doInBackground and read in
         * onPostExecute, and AsyncTask makes the background writes visible on the main thread.
         */
        ArrayList<ModelHistorySent> modelHistorySentList;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress dialog shown here is hidden again in onPostExecute, once per run.
            showProgressDialog();
        }

        /**
         * Runs on a background thread and overwrites the fragment's source lists. PlantCodeQuery
         * is read at each call, so all of a run's queries use the value it holds while this method
         * runs.
         */
        @Override
        protected String doInBackground(String... strings) {
            // user types 301 and 302 only load the farmer periods
            if(modelAccessLog.getUserTypeId().equals("301")||modelAccessLog.getUserTypeId().equals("302")){
                // Only these three lists are reloaded in this branch. The land-measure, project,
                // image and period 1 to 7 lists keep whatever they held before, which is their
                // initial empty state.
                modelPeriodFarmer1List=functionPeriodFarmer1.getModelListSent(PlantCodeQuery);
                modelPeriodFarmer2List=functionPeriodFarmer2.getModelListSent(PlantCodeQuery);
                modelPeriodFarmer3List=functionPeriodFarmer3.getModelListSent(PlantCodeQuery);
            }else {
                // Land-measure records are fetched without PlantCodeQuery, so a search never
                // narrows them. Their rows carry a farmer code and an empty plant code.
                modelLandMeasureList=functionLandMeasure.getModelListSent();
                modelProjectPlantList = functionProjectPlant.getModelListSent(PlantCodeQuery);
                modelImagePlantList = functionImagePlant.getModelListSent(PlantCodeQuery);
                modelPeriod1List = functionPeriod1.getModelListSent(PlantCodeQuery);
                modelPeriod2List = functionPeriod2.getModelListSent(PlantCodeQuery);
                modelPeriod3List = functionPeriod3.getModelListSent(PlantCodeQuery);
                modelPeriod4List = functionPeriod4.getModelListSent(PlantCodeQuery);
                modelPeriod5List = functionPeriod5.getModelListSent(PlantCodeQuery);
                modelPeriod6List = functionPeriod6.getModelListSent(PlantCodeQuery);
                modelPeriod7List = functionPeriod7.getModelListSent(PlantCodeQuery);
            }
            // A fresh result list is built on every run, so rows from an earlier search never
            // carry over. Rows are appended in a fixed order: land measure, project, images,
            // periods 1 to 7, then farmer periods 1 to 3. The sort at the end decides the order
            // the user finally sees.
            modelHistorySentList = new ArrayList<>();
            ModelHistorySent modelHistorySent;
            // Land-measure rows are the only ones with an area, taken from getAreaPre; every later
            // loop sets an empty area.
            for (int i=0;i<modelLandMeasureList.size();i++){
                modelHistorySent = new ModelHistorySent();
                modelHistorySent.setId(modelLandMeasureList.get(i).getId());
                modelHistorySent.setEventName("วัดพื้นที่");
                modelHistorySent.setArea(modelLandMeasureList.get(i).getAreaPre());
                // When a record has no sent date (null or empty), its create date is copied into
                // the sent date so the row still has one to show and sort by. For example, a
                // record with create date X and an empty sent date gives a row with create date X
                // and sent date X. With a sent date Y, the row keeps create date X and sent date
                // Y.
                if (modelLandMeasureList.get(i).getSentDate()==null||modelLandMeasureList.get(i).getSentDate().isEmpty()){
                    modelHistorySent.setCreateDate(modelLandMeasureList.get(i).getCreateDate());
                    modelHistorySent.setUpdateDate(modelLandMeasureList.get(i).getUpdateDate());
                    modelHistorySent.setSentDate(modelLandMeasureList.get(i).getCreateDate());
                }else {
                    modelHistorySent.setCreateDate(modelLandMeasureList.get(i).getCreateDate());
                    modelHistorySent.setUpdateDate(modelLandMeasureList.get(i).getUpdateDate());
                    modelHistorySent.setSentDate(modelLandMeasureList.get(i).getSentDate());
                }
                // This is the only event type that fills FarmerId; every other loop sets it to an
                // empty string.
                modelHistorySent.setFarmerId(modelLandMeasureList.get(i).getCodeFarmer());
                modelHistorySent.setPlantCode("");
                modelHistorySentList.add(modelHistorySent);
            }
            // Project rows have no area and no farmer code, and their plant code is copied
            // straight from the record without any fallback.
            for (int i=0;i<modelProjectPlantList.size();i++){
                modelHistorySent = new ModelHistorySent();
                modelHistorySent.setId(modelProjectPlantList.get(i).getId());
                modelHistorySent.setEventName("โครงการ");
                modelHistorySent.setArea("");
                if (modelProjectPlantList.get(i).getSentDate()==null||modelProjectPlantList.get(i).getSentDate().isEmpty()){
                    modelHistorySent.setCreateDate(modelProjectPlantList.get(i).getCreateDate());
                    modelHistorySent.setUpdateDate(modelProjectPlantList.get(i).getUpdateDate());
                    modelHistorySent.setSentDate(modelProjectPlantList.get(i).getCreateDate());
                }else {
                    modelHistorySent.setCreateDate(modelProjectPlantList.get(i).getCreateDate());
                    modelHistorySent.setUpdateDate(modelProjectPlantList.get(i).getUpdateDate());
                    modelHistorySent.setSentDate(modelProjectPlantList.get(i).getSentDate());
                }
                modelHistorySent.setFarmerId("");
                modelHistorySent.setPlantCode(modelProjectPlantList.get(i).getPlantCode());
                modelHistorySentList.add(modelHistorySent);

            }
            // Image rows follow the same pattern as project rows, except for the update date
            // handled below.
            for (int i=0;i<modelImagePlantList.size();i++){
                modelHistorySent = new ModelHistorySent();
                modelHistorySent.setId(modelImagePlantList.get(i).getId());
                modelHistorySent.setEventName("ภาพถ่าย");
                modelHistorySent.setArea("");
                if (modelImagePlantList.get(i).getSentDate()==null||modelImagePlantList.get(i).getSentDate().isEmpty()){
                    modelHistorySent.setCreateDate(modelImagePlantList.get(i).getCreateDate());
                    // Image records supply no update date here, so these rows always get an empty
                    // update date, in both the sent and unsent cases.
                    modelHistorySent.setUpdateDate("");
                    modelHistorySent.setSentDate(modelImagePlantList.get(i).getCreateDate());
                }else {
                    modelHistorySent.setCreateDate(modelImagePlantList.get(i).getCreateDate());
                    modelHistorySent.setUpdateDate("");
                    modelHistorySent.setSentDate(modelImagePlantList.get(i).getSentDate());
                }
                modelHistorySent.setFarmerId("");
                modelHistorySent.setPlantCode(modelImagePlantList.get(i).getPlantCode());
                modelHistorySentList.add(modelHistorySent);
            }
            // Periods 1 to 7 share one shape, where only the source list and the label differ,
            // apart from the plant-code fallback that only this loop has.
            for (int i=0;i<modelPeriod1List.size();i++){
                modelHistorySent = new ModelHistorySent();
                modelHistorySent.setId(modelPeriod1List.get(i).getId());
                modelHistorySent.setEventName("งวดที่ 1");
                modelHistorySent.setArea("");
                if (modelPeriod1List.get(i).getSentDate()==null||modelPeriod1List.get(i).getSentDate().isEmpty()){
                    modelHistorySent.setCreateDate(modelPeriod1List.get(i).getCreateDate());
                    modelHistorySent.setUpdateDate(modelPeriod1List.get(i).getUpdateDate());
                    modelHistorySent.setSentDate(modelPeriod1List.get(i).getCreateDate());
                }else {
                    modelHistorySent.setCreateDate(modelPeriod1List.get(i).getCreateDate());
                    modelHistorySent.setUpdateDate(modelPeriod1List.get(i).getUpdateDate());
                    modelHistorySent.setSentDate(modelPeriod1List.get(i).getSentDate());
                }
                modelHistorySent.setFarmerId("");
                // Only period 1 has this fallback. An empty plant code is replaced by the record's
                // key reference, so the row still shows an identifier. Periods 2 to 7 copy the
                // plant code as it is.
                if (modelPeriod1List.get(i).getPlantCode().isEmpty()){
                    modelHistorySent.setPlantCode(modelPeriod1List.get(i).getKeyRef());
                }else {
                    modelHistorySent.setPlantCode(modelPeriod1List.get(i).getPlantCode());
                }
                modelHistorySentList.add(modelHistorySent);
            }
            // Same shape as period 1 but without the key-reference fallback.
            for (int i=0;i<modelPeriod2List.size();i++){
                modelHistorySent = new ModelHistorySent();
                modelHistorySent.setId(modelPeriod2List.get(i).getId());
                modelHistorySent.setEventName("งวดที่ 2");
                modelHistorySent.setArea("");
                if (modelPeriod2List.get(i).getSentDate()==null||modelPeriod2List.get(i).getSentDate().isEmpty()){
                    modelHistorySent.setCreateDate(modelPeriod2List.get(i).getCreateDate());
                    modelHistorySent.setUpdateDate(modelPeriod2List.get(i).getUpdateDate());
                    modelHistorySent.setSentDate(modelPeriod2List.get(i).getCreateDate());
                }else {
                    modelHistorySent.setCreateDate(modelPeriod2List.get(i).getCreateDate());
                    modelHistorySent.setUpdateDate(modelPeriod2List.get(i).getUpdateDate());
                    modelHistorySent.setSentDate(modelPeriod2List.get(i).getSentDate());
                }
                modelHistorySent.setFarmerId("");
                modelHistorySent.setPlantCode(modelPeriod2List.get(i).getPlantCode());
                modelHistorySentList.add(modelHistorySent);
            }
            for (int i=0;i<modelPeriod3List.size();i++){
                modelHistorySent = new ModelHistorySent();
                modelHistorySent.setId(modelPeriod3List.get(i).getId());
                modelHistorySent.setEventName("งวดที่ 3");
                modelHistorySent.setArea("");
                if (modelPeriod3List.get(i).getSentDate()==null||modelPeriod3List.get(i).getSentDate().isEmpty()){
                    modelHistorySent.setCreateDate(modelPeriod3List.get(i).getCreateDate());
                    modelHistorySent.setUpdateDate(modelPeriod3List.get(i).getUpdateDate());
                    modelHistorySent.setSentDate(modelPeriod3List.get(i).getCreateDate());
                }else {
                    modelHistorySent.setCreateDate(modelPeriod3List.get(i).getCreateDate());
                    modelHistorySent.setUpdateDate(modelPeriod3List.get(i).getUpdateDate());
                    modelHistorySent.setSentDate(modelPeriod3List.get(i).getSentDate());
                }
                modelHistorySent.setFarmerId("");
                modelHistorySent.setPlantCode(modelPeriod3List.get(i).getPlantCode());
                modelHistorySentList.add(modelHistorySent);
            }
            for (int i=0;i<modelPeriod4List.size();i++){
                modelHistorySent = new ModelHistorySent();
                modelHistorySent.setId(modelPeriod4List.get(i).getId());
                modelHistorySent.setEventName("งวดที่ 4");
                modelHistorySent.setArea("");
                if (modelPeriod4List.get(i).getSentDate()==null||modelPeriod4List.get(i).getSentDate().isEmpty()){
                    modelHistorySent.setCreateDate(modelPeriod4List.get(i).getCreateDate());
                    modelHistorySent.setUpdateDate(modelPeriod4List.get(i).getUpdateDate());
                    modelHistorySent.setSentDate(modelPeriod4List.get(i).getCreateDate());
                }else {
                    modelHistorySent.setCreateDate(modelPeriod4List.get(i).getCreateDate());
                    modelHistorySent.setUpdateDate(modelPeriod4List.get(i).getUpdateDate());
                    modelHistorySent.setSentDate(modelPeriod4List.get(i).getSentDate());
                }
                modelHistorySent.setFarmerId("");
                modelHistorySent.setPlantCode(modelPeriod4List.get(i).getPlantCode());
                modelHistorySentList.add(modelHistorySent);
            }
            for (int i=0;i<modelPeriod5List.size();i++){
                modelHistorySent = new ModelHistorySent();
                modelHistorySent.setId(modelPeriod5List.get(i).getId());
                modelHistorySent.setEventName("งวดที่ 5");
                modelHistorySent.setArea("");
                if (modelPeriod5List.get(i).getSentDate()==null||modelPeriod5List.get(i).getSentDate().isEmpty()){
                    modelHistorySent.setCreateDate(modelPeriod5List.get(i).getCreateDate());
                    modelHistorySent.setUpdateDate(modelPeriod5List.get(i).getUpdateDate());
                    modelHistorySent.setSentDate(modelPeriod5List.get(i).getCreateDate());
                }else {
                    modelHistorySent.setCreateDate(modelPeriod5List.get(i).getCreateDate());
                    modelHistorySent.setUpdateDate(modelPeriod5List.get(i).getUpdateDate());
                    modelHistorySent.setSentDate(modelPeriod5List.get(i).getSentDate());
                }
                modelHistorySent.setFarmerId("");
                modelHistorySent.setPlantCode(modelPeriod5List.get(i).getPlantCode());
                modelHistorySentList.add(modelHistorySent);
            }
            for (int i=0;i<modelPeriod6List.size();i++){
                modelHistorySent = new ModelHistorySent();
                modelHistorySent.setId(modelPeriod6List.get(i).getId());
                modelHistorySent.setEventName("งวดที่ 6");
                modelHistorySent.setArea("");
                if (modelPeriod6List.get(i).getSentDate()==null||modelPeriod6List.get(i).getSentDate().isEmpty()){
                    modelHistorySent.setCreateDate(modelPeriod6List.get(i).getCreateDate());
                    modelHistorySent.setUpdateDate(modelPeriod6List.get(i).getUpdateDate());
                    modelHistorySent.setSentDate(modelPeriod6List.get(i).getCreateDate());
                }else {
                    modelHistorySent.setCreateDate(modelPeriod6List.get(i).getCreateDate());
                    modelHistorySent.setUpdateDate(modelPeriod6List.get(i).getUpdateDate());
                    modelHistorySent.setSentDate(modelPeriod6List.get(i).getSentDate());
                }
                modelHistorySent.setFarmerId("");
                modelHistorySent.setPlantCode(modelPeriod6List.get(i).getPlantCode());
                modelHistorySentList.add(modelHistorySent);
            }
            // The last of the non-farmer period loops. After it, only the farmer-period lists
            // remain, and they are non-empty only for user types 301 and 302.
            for (int i=0;i<modelPeriod7List.size();i++){
                modelHistorySent = new ModelHistorySent();
                modelHistorySent.setId(modelPeriod7List.get(i).getId());
                modelHistorySent.setEventName("งวดที่ 7");
                modelHistorySent.setArea("");
                if (modelPeriod7List.get(i).getSentDate()==null||modelPeriod7List.get(i).getSentDate().isEmpty()){
                    modelHistorySent.setCreateDate(modelPeriod7List.get(i).getCreateDate());
                    modelHistorySent.setUpdateDate(modelPeriod7List.get(i).getUpdateDate());
                    modelHistorySent.setSentDate(modelPeriod7List.get(i).getCreateDate());
                }else {
                    modelHistorySent.setCreateDate(modelPeriod7List.get(i).getCreateDate());
                    modelHistorySent.setUpdateDate(modelPeriod7List.get(i).getUpdateDate());
                    modelHistorySent.setSentDate(modelPeriod7List.get(i).getSentDate());
                }
                modelHistorySent.setFarmerId("");
                modelHistorySent.setPlantCode(modelPeriod7List.get(i).getPlantCode());
                modelHistorySentList.add(modelHistorySent);
            }
            // Farmer periods reuse the labels of periods 1 to 3, so a label alone does not tell
            // which table a row came from. The two sets never mix in one list, because only one
            // branch of the user-type check ever loads data.
            for (int i=0;i<modelPeriodFarmer1List.size();i++) {
                modelHistorySent = new ModelHistorySent();
                modelHistorySent.setId(modelPeriodFarmer1List.get(i).getId());
                modelHistorySent.setEventName("งวดที่ 1");
                modelHistorySent.setArea("");
                if (modelPeriodFarmer1List.get(i).getSentDate() == null || modelPeriodFarmer1List.get(i).getSentDate().isEmpty()) {
                    modelHistorySent.setCreateDate(modelPeriodFarmer1List.get(i).getCreateDate());
                    modelHistorySent.setUpdateDate(modelPeriodFarmer1List.get(i).getUpdateDate());
                    modelHistorySent.setSentDate(modelPeriodFarmer1List.get(i).getCreateDate());
                } else {
                    modelHistorySent.setCreateDate(modelPeriodFarmer1List.get(i).getCreateDate());
                    modelHistorySent.setUpdateDate(modelPeriodFarmer1List.get(i).getUpdateDate());
                    modelHistorySent.setSentDate(modelPeriodFarmer1List.get(i).getSentDate());
                }
                modelHistorySent.setFarmerId("");
                modelHistorySent.setPlantCode(modelPeriodFarmer1List.get(i).getPlantCode());
                modelHistorySentList.add(modelHistorySent);
            }
            // Same conversion as farmer period 1, applied to the second farmer-period table.
            for (int i=0;i<modelPeriodFarmer2List.size();i++) {
                modelHistorySent = new ModelHistorySent();
                modelHistorySent.setId(modelPeriodFarmer2List.get(i).getId());
                modelHistorySent.setEventName("งวดที่ 2");
                modelHistorySent.setArea("");
                if (modelPeriodFarmer2List.get(i).getSentDate() == null || modelPeriodFarmer2List.get(i).getSentDate().isEmpty()) {
                    modelHistorySent.setCreateDate(modelPeriodFarmer2List.get(i).getCreateDate());
                    modelHistorySent.setUpdateDate(modelPeriodFarmer2List.get(i).getUpdateDate());
                    modelHistorySent.setSentDate(modelPeriodFarmer2List.get(i).getCreateDate());
                } else {
                    modelHistorySent.setCreateDate(modelPeriodFarmer2List.get(i).getCreateDate());
                    modelHistorySent.setUpdateDate(modelPeriodFarmer2List.get(i).getUpdateDate());
                    modelHistorySent.setSentDate(modelPeriodFarmer2List.get(i).getSentDate());
                }
                modelHistorySent.setFarmerId("");
                modelHistorySent.setPlantCode(modelPeriodFarmer2List.get(i).getPlantCode());
                modelHistorySentList.add(modelHistorySent);
            }
            // Same conversion as farmer period 1, applied to the third farmer-period table.
            for (int i=0;i<modelPeriodFarmer3List.size();i++) {
                modelHistorySent = new ModelHistorySent();
                modelHistorySent.setId(modelPeriodFarmer3List.get(i).getId());
                modelHistorySent.setEventName("งวดที่ 3");
                modelHistorySent.setArea("");
                if (modelPeriodFarmer3List.get(i).getSentDate() == null || modelPeriodFarmer3List.get(i).getSentDate().isEmpty()) {
                    modelHistorySent.setCreateDate(modelPeriodFarmer3List.get(i).getCreateDate());
                    modelHistorySent.setUpdateDate(modelPeriodFarmer3List.get(i).getUpdateDate());
                    modelHistorySent.setSentDate(modelPeriodFarmer3List.get(i).getCreateDate());
                } else {
                    modelHistorySent.setCreateDate(modelPeriodFarmer3List.get(i).getCreateDate());
                    modelHistorySent.setUpdateDate(modelPeriodFarmer3List.get(i).getUpdateDate());
                    modelHistorySent.setSentDate(modelPeriodFarmer3List.get(i).getSentDate());
                }
                modelHistorySent.setFarmerId("");
                modelHistorySent.setPlantCode(modelPeriodFarmer3List.get(i).getPlantCode());
                modelHistorySentList.add(modelHistorySent);
            }
            // A ModelHistorySent instance is used as the comparator, so the sort order is whatever
            // its compare method defines. Reversing afterwards flips that order: if compare places
            // row A before row B, the user sees B above A.
            Collections.sort(modelHistorySentList,new ModelHistorySent());
            Collections.reverse(modelHistorySentList);
            // The return value is ignored; the result reaches onPostExecute through the task's own
            // modelHistorySentList field.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Runs on the main thread. It first hides the dialog opened in onPreExecute and then
            // binds this run's merged list through setDataAdap, replacing whatever an earlier run
            // displayed.
            hideProgressDialog();
            setDataAdap(modelHistorySentList);
        }
    }
}
