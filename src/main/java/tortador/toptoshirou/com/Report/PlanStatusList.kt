/*
 * Shows the plots that functionPlant returns for one cane year as a grid of cards, each with a
 * small map, and sorts them by survey status for one period. onCreate reads the "period" and
 * "caneYearId" extras and starts GetLoad. GetLoad queries the plots on the main thread, then in
 * the background places each plot into the ActOpen, Act, NoFinish and ActNo list families while a
 * non-cancelable progress dialog counts up. When it finishes, the full list is shown. Each tab
 * then passes one of the selected period's lists to setAdap, which also points the view-all link
 * at that list. Grid rows draw their plot polygon only after their lite map reports ready.
 */
package tortador.toptoshirou.com.Report

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.AsyncTask
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v7.widget.CardView
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.GridView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.PolygonOptions

import tortador.toptoshirou.com.BaseActivity
import tortador.toptoshirou.com.Database.ModelEvent.ModelPeriod2
import tortador.toptoshirou.com.Database.ModelEvent.ModelPeriod3
import tortador.toptoshirou.com.Database.ModelEvent.ModelPeriod4
import tortador.toptoshirou.com.Database.ModelEvent.ModelPeriod5
import tortador.toptoshirou.com.Database.ModelEvent.ModelPeriod6
import tortador.toptoshirou.com.Database.ModelEvent.ModelPeriod7
import tortador.toptoshirou.com.Database.ModelMaster.ModelPlant
import tortador.toptoshirou.com.R
import tortador.toptoshirou.com.ViewPlantByMap

import java.io.Serializable

/**
 * Screen state is kept in fields: GetLoad fills the lists from its background thread, and the tab
 * listener and setAdap read them on the main thread.
 */
class PlanStatusList : BaseActivity() {

    var ListGV: GridView? = null
    var PlantSizeTV: TextView? = null
    /**
     * Set in setWidget, which must run before setEvent attaches the tab listener, or the lateinit
     * access throws.
     */
    lateinit var tabTL:TabLayout

    /**
     * Count of plots handled so far; showDialogSent resets it and progressDialogSent raises it by
     * one per plot.
     */
    var success = 0
    /**
     * Total plots to handle; it is both the progress bar maximum and the divisor of the shown
     * percentage.
     */
    var sizeNotSent = 0
    var dialog: Dialog?=null
    var loadStepTV: TextView? = null
    var loadPB: ProgressBar? = null
    var cancelBtn: Button? = null
    /**
     * Kept so the Cancel button and onDestroy can stop the loader.
     */
    var bgLoad: GetLoad? = null

    /**
     * Index N holds plots whose age falls in period N's band or later. List 1 takes every plot.
     * All seven lists are filled whatever period is selected.
     */
    var mPlantActOpenList1: ArrayList<ModelPlant>  = ArrayList()
    var mPlantActOpenList2: ArrayList<ModelPlant> = ArrayList()
    var mPlantActOpenList3: ArrayList<ModelPlant> = ArrayList()
    var mPlantActOpenList4: ArrayList<ModelPlant> = ArrayList()
    var mPlantActOpenList5: ArrayList<ModelPlant> = ArrayList()
    var mPlantActOpenList6: ArrayList<ModelPlant> = ArrayList()
    var mPlantActOpenList7: ArrayList<ModelPlant> = ArrayList()

    /**
     * Plots whose selected-period record has isSuccess "1". Only the list whose number equals
     * period is filled.
     */
    var mPlantActList1: ArrayList<ModelPlant>  = ArrayList()
    var mPlantActList2: ArrayList<ModelPlant> = ArrayList()
    var mPlantActList3: ArrayList<ModelPlant> = ArrayList()
    var mPlantActList4: ArrayList<ModelPlant> = ArrayList()
    var mPlantActList5: ArrayList<ModelPlant> = ArrayList()
    var mPlantActList6: ArrayList<ModelPlant> = ArrayList()
    var mPlantActList7: ArrayList<ModelPlant> = ArrayList()

    /**
     * Plots whose selected-period record has isSuccess "0". Only the list matching period is
     * filled.
     */
    var mPlantNoFinishList1: ArrayList<ModelPlant>  = ArrayList()
    var mPlantNoFinishList2: ArrayList<ModelPlant> = ArrayList()
    var mPlantNoFinishList3: ArrayList<ModelPlant> = ArrayList()
    var mPlantNoFinishList4: ArrayList<ModelPlant> = ArrayList()
    var mPlantNoFinishList5: ArrayList<ModelPlant> = ArrayList()
    var mPlantNoFinishList6: ArrayList<ModelPlant> = ArrayList()
    var mPlantNoFinishList7: ArrayList<ModelPlant> = ArrayList()

    /**
     * Plots whose selected-period record has a null isSuccess and that are old enough for that
     * period. Period 1 admits every such plot.
     */
    var mPlantActNoList1: ArrayList<ModelPlant>  = ArrayList()
    var mPlantActNoList2: ArrayList<ModelPlant> = ArrayList()
    var mPlantActNoList3: ArrayList<ModelPlant> = ArrayList()
    var mPlantActNoList4: ArrayList<ModelPlant> = ArrayList()
    var mPlantActNoList5: ArrayList<ModelPlant> = ArrayList()
    var mPlantActNoList6: ArrayList<ModelPlant> = ArrayList()
    var mPlantActNoList7: ArrayList<ModelPlant> = ArrayList()

    /**
     * Expected to be "1" to "7". Any other value leaves the status lists empty, and tabs 1 to 4
     * then show an empty grid.
     */
    var period = ""
    var caneYearIdSelect = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_plan_status_list)

        title = "รายแปลง"

        val intent = this.intent
        // Both extras must be present: a null returned here cannot be assigned to these non-null
        // fields and throws.
        period = intent.getStringExtra("period")
        caneYearIdSelect = intent.getStringExtra("caneYearId")

        // Runs before setEvent, because setEvent's execute() runs onPreExecute and its plot query
        // right away.
        database()
        setWidget()
        setEvent()

        // Turns on the Up arrow, which onOptionsItemSelected answers with finish().
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }


    private fun database(){

        DatabaseOpen()
    }

    private fun setWidget(){

        ListGV = findViewById(R.id.ListGV)
        PlantSizeTV = findViewById(R.id.PlantSizeTV)
        tabTL = findViewById(R.id.tabTL)

    }

    private fun setEvent(){

        // execute() calls onPreExecute synchronously on this thread before the background work
        // starts. An AsyncTask instance can run only once, so a new GetLoad is made each time.
        bgLoad = GetLoad()
        bgLoad!!.execute()


        // Tab positions map to lists: 0 shows all plots, 1 the age-eligible plots, 2 surveyed, 3
        // status "0", 4 not yet surveyed. Positions 1 to 4 use the lists numbered by period.
        tabTL.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {

                // Stays empty for an unknown tab position or period value, so the grid shows zero
                // plots.
                var list = java.util.ArrayList<ModelPlant>()
                when (tab.position) {

                    // The same list onPostExecute shows when loading ends.
                    0 -> list = modelPlantList

                    // Plots old enough for the selected period, whatever their survey status.
                    1 -> { when (period){
                        "1" -> list = mPlantActOpenList1
                        "2" -> list = mPlantActOpenList2
                        "3" -> list = mPlantActOpenList3
                        "4" -> list = mPlantActOpenList4
                        "5" -> list = mPlantActOpenList5
                        "6" -> list = mPlantActOpenList6
                        "7" -> list = mPlantActOpenList7
                    } }

                    // Selected-period records with isSuccess "1".
                    2 -> { when (period){
                        "1" -> list = mPlantActList1
                        "2" -> list = mPlantActList2
                        "3" -> list = mPlantActList3
                        "4" -> list = mPlantActList4
                        "5" -> list = mPlantActList5
                        "6" -> list = mPlantActList6
                        "7" -> list = mPlantActList7
                    } }

                    // Selected-period records with isSuccess "0".
                    3 -> { when (period){
                        "1" -> list = mPlantNoFinishList1
                        "2" -> list = mPlantNoFinishList2
                        "3" -> list = mPlantNoFinishList3
                        "4" -> list = mPlantNoFinishList4
                        "5" -> list = mPlantNoFinishList5
                        "6" -> list = mPlantNoFinishList6
                        "7" -> list = mPlantNoFinishList7
                    } }

                    // Plots with no status yet that are eligible by age.
                    4 -> { when (period){
                        "1" -> list = mPlantActNoList1
                        "2" -> list = mPlantActNoList2
                        "3" -> list = mPlantActNoList3
                        "4" -> list = mPlantActNoList4
                        "5" -> list = mPlantActNoList5
                        "6" -> list = mPlantActNoList6
                        "7" -> list = mPlantActNoList7
                    } }
                }
                // The count label, the grid and the view-all target all switch to this list.
                setAdap(list)
            }

            // Reselecting the current tab does nothing, so the list is neither rebuilt nor
            // reloaded.
            override fun onTabReselected(p0: TabLayout.Tab) {

            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {

            }
        })
    }

    //----------------------------- start dialog ----------------------------------------------

    private fun showDialogSent(size:Int){

        // Called from onPreExecute with the plot count; resetting success makes the bar start from
        // zero.
        success = 0
        sizeNotSent = size
        dialog = Dialog(this)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setContentView(R.layout.dialog_load)

        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the dialog spans the full width and
        // wraps its content in height.
        dialog!!.getWindow().setLayout(-1,-2)
        loadStepTV = dialog!!.findViewById(R.id.LoadStepTV)
        loadPB = dialog!!.findViewById(R.id.LoadPB)
        cancelBtn = dialog!!.findViewById(R.id.CancelBtn)
        // Cancelling with interrupt also makes doInBackground's isCancelled check stop the loop at
        // the next plot. The screen then closes, because the lists would be only partly filled.
        cancelBtn!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v:View?) {

                bgLoad!!.cancel(true)
                dialog!!.dismiss()
                finish()
            }
        })
        loadPB!!.max = sizeNotSent
        // Back presses and outside taps cannot hide the dialog while loading, so the Cancel button
        // is the only way out.
        dialog!!.setCancelable(false)
        dialog!!.show()
    }

    private fun progressDialogSent(){

        success++
        loadPB!!.progress = success
        // For example, 3 of 8 plots gives 3 / 8 * 100 = 37.5, shown as "37.5%". With zero plots
        // the loop never publishes progress, so this division by zero is never reached.
        val s = String.format("%.1f",(success.toDouble() / (sizeNotSent)) * 100)
        loadStepTV!!.text = "${s}%"
    }

    private fun hideDialogSent(){

        // Called only from onPostExecute. A cancelled load is dismissed by the Cancel handler or
        // onDestroy instead.
        dialog!!.dismiss()
    }


    /**
     * Loads the plots, sorts each one into the period lists, and shows the result. Progress
     * updates carry no values; each one only marks one more plot.
     */
    inner class GetLoad : AsyncTask<String?, Double?, String?>() {

        override fun onPreExecute() {
            super.onPreExecute()
            // Runs on the main thread before the dialog appears, so a slow query delays the dialog
            // itself.
            modelPlantList = functionPlant.getModelListByCaneYearIdAndActive(caneYearIdSelect)
            showDialogSent(modelPlantList.size)
            // Hidden until setAdap has given the link its click listener and target list.
            val viewAllRL:RelativeLayout = findViewById(R.id.viewAllRL)
            viewAllRL.visibility = View.GONE

        }

        override fun doInBackground(vararg strings:String?): String? {

            var size = modelPlantList.size

            for (i in 0 until size) {

                // Cancellation is checked once per plot, so the plot already in progress finishes
                // before the loop stops.
                if (isCancelled) break

                // Published at the start of each plot, so the bar reaches 100% as the last plot
                // begins.
                publishProgress()

                val Model1 = modelPlantList[i]
                val keyRef = Model1.keyRef

                // Loaded for every plot whatever the period, because the plant date used for the
                // age comes from this record.
                val modelPeriod1 = functionPeriod1.getModelByKeyRef_CaneYearId(keyRef, caneYearIdSelect)

                // Default objects stand in for the periods not selected; only the selected
                // period's record is fetched below.
                var modelPeriod2 = ModelPeriod2()
                var modelPeriod3 = ModelPeriod3()
                var modelPeriod4 = ModelPeriod4()
                var modelPeriod5 = ModelPeriod5()
                var modelPeriod6 = ModelPeriod6()
                var modelPeriod7 = ModelPeriod7()

                // Period "1" needs no extra query, because modelPeriod1 is already loaded.
                when (period){
                    "1" -> { }
                    "2" -> modelPeriod2 = functionPeriod2.getModelByKeyRef_CaneYearId(keyRef, caneYearIdSelect)
                    "3" -> modelPeriod3 = functionPeriod3.getModelByKeyRef_CaneYearId(keyRef, caneYearIdSelect)
                    "4" -> modelPeriod4 = functionPeriod4.getModelByKeyRef_CaneYearId(keyRef, caneYearIdSelect)
                    "5" -> modelPeriod5 = functionPeriod5.getModelByKeyRef_CaneYearId(keyRef, caneYearIdSelect)
                    "6" -> modelPeriod6 = functionPeriod6.getModelByKeyRef_CaneYearId(keyRef, caneYearIdSelect)
                    "7" -> modelPeriod7 = functionPeriod7.getModelByKeyRef_CaneYearId(keyRef, caneYearIdSelect)
                }

                val areaPre = modelPlantList[i].areaPre
                val areaRai = areaPre.toDouble()

                val plant_date = modelPeriod1.plantDate
                // The bands below compare this value with 60, 120, 180, 210, 240 and 270. Each
                // band adds the plot to every open list up to its own.
                val age = getAgePlant(plant_date)
                // one starts true, so a plot of any age can enter the period-1 lists. The other
                // flags start false and are set by the age bands.
                var one = true
                var two = false
                var three = false
                var four = false
                var five = false
                var six = false
                var seven = false

                // Every plot is open for period 1, whatever its age.
                mPlantActOpenList1.add(modelPlantList[i])

                //choose period
                if (age <= 60){ }
                else if (age <= 120){ two = true
                    mPlantActOpenList2.add(modelPlantList[i])
                }
                else if (age <= 180){ two = true
                    three = true
                    mPlantActOpenList2.add(modelPlantList[i])
                    mPlantActOpenList3.add(modelPlantList[i])
                }
                else if (age <= 210){ two = true
                    // Example: age 200 fails the 120 and 180 checks and passes 210. It sets two
                    // through four and adds the plot to open lists 2 to 4, while five to seven
                    // stay false.
                    three = true
                    four = true
                    mPlantActOpenList2.add(modelPlantList[i])
                    mPlantActOpenList3.add(modelPlantList[i])
                    mPlantActOpenList4.add(modelPlantList[i])
                }
                else if (age <= 240){ two = true
                    three = true
                    four = true
                    five = true
                    mPlantActOpenList2.add(modelPlantList[i])
                    mPlantActOpenList3.add(modelPlantList[i])
                    mPlantActOpenList4.add(modelPlantList[i])
                    mPlantActOpenList5.add(modelPlantList[i])
                }
                else if (age <= 270){ two = true
                    three = true
                    four = true
                    five = true
                    six = true
                    mPlantActOpenList2.add(modelPlantList[i])
                    mPlantActOpenList3.add(modelPlantList[i])
                    mPlantActOpenList4.add(modelPlantList[i])
                    mPlantActOpenList5.add(modelPlantList[i])
                    mPlantActOpenList6.add(modelPlantList[i])
                }
                else if (age > 270){ two = true
                    // Only ages over 270 open all seven periods.
                    three = true
                    four = true
                    five = true
                    six = true
                    seven = true
                    mPlantActOpenList2.add(modelPlantList[i])
                    mPlantActOpenList3.add(modelPlantList[i])
                    mPlantActOpenList4.add(modelPlantList[i])
                    mPlantActOpenList5.add(modelPlantList[i])
                    mPlantActOpenList6.add(modelPlantList[i])
                    mPlantActOpenList7.add(modelPlantList[i])
                }

                //รายงาน
                when (period){
                    "1" -> {
                        // A null, "0" or "1" status is passed to setPeriod1. Any other value puts
                        // the plot in no status list for this period.
                        val SurveyActive = modelPeriod1.isSuccess

                        if (SurveyActive == null){
                            setPeriod1(modelPlantList[i], SurveyActive,areaRai,one)
                        }
                        else if (SurveyActive == "0"){ //สำรวจไม่สำเร็จ
                            // กำลังสำรวจ
                            setPeriod1(modelPlantList[i], SurveyActive,areaRai,one)
                        }
                        else if (SurveyActive == "1"){ //สำเร็จ
                            // สำรวจแล้ว
                            setPeriod1(modelPlantList[i], SurveyActive,areaRai,one)
                        }

                    }
                    "2" -> {
                        // Uses the same routing, with flag two: a plot aged 60 or less with no
                        // status stays out of mPlantActNoList2.
                        val SurveyActive = modelPeriod2.isSuccess
                        if (SurveyActive == null){
                            setPeriod2(modelPlantList[i], SurveyActive, areaRai, two)
                        }
                        else if (SurveyActive == "0"){ //สำรวจไม่สำเร็จ
                            // กำลังสำรวจ
                            setPeriod2(modelPlantList[i], SurveyActive, areaRai, two)
                        }
                        else if (SurveyActive == "1"){ //สำเร็จ
                            // สำรวจแล้ว
                            setPeriod2(modelPlantList[i], SurveyActive, areaRai, two)
                        }

                    }
                    "3" -> {
                        // three is true only above age 120, so younger unsurveyed plots stay out
                        // of mPlantActNoList3.
                        val SurveyActive = modelPeriod3.isSuccess
                        if (SurveyActive == null){
                            setPeriod3(modelPlantList[i], SurveyActive,areaRai,three)
                        }
                        else if (SurveyActive == "0"){ //สำรวจไม่สำเร็จ
                            // กำลังสำรวจ
                            setPeriod3(modelPlantList[i], SurveyActive,areaRai,three)
                        }
                        else if (SurveyActive == "1"){ //สำเร็จ
                            // สำรวจแล้ว
                            setPeriod3(modelPlantList[i], SurveyActive,areaRai,three)
                        }

                    }
                    "4" -> {
                        // four needs an age above 180 before an unsurveyed plot counts for period
                        // 4.
                        val SurveyActive = modelPeriod4.isSuccess
                        if (SurveyActive == null){
                            setPeriod4(modelPlantList[i], SurveyActive,areaRai,four)
                        }
                        else if (SurveyActive == "0"){ //สำรวจไม่สำเร็จ
                            // กำลังสำรวจ
                            setPeriod4(modelPlantList[i], SurveyActive,areaRai, four)
                        }
                        else if (SurveyActive == "1"){ //สำเร็จ
                            // สำรวจแล้ว
                            setPeriod4(modelPlantList[i], SurveyActive,areaRai, four)
                        }

                    }
                    "5" -> {
                        // five needs an age above 210.
                        val SurveyActive = modelPeriod5.isSuccess
                        if (SurveyActive == null){
                            setPeriod5(modelPlantList[i], SurveyActive,areaRai,five)
                        }
                        else if (SurveyActive == "0"){ //สำรวจไม่สำเร็จ
                            // กำลังสำรวจ
                            setPeriod5(modelPlantList[i], SurveyActive,areaRai,five)
                        }
                        else if (SurveyActive == "1"){ //สำเร็จ
                            // สำรวจแล้ว
                            setPeriod5(modelPlantList[i], SurveyActive,areaRai,five)
                        }

                    }
                    "6" -> {
                        // six needs an age above 240.
                        val SurveyActive = modelPeriod6.isSuccess
                        if (SurveyActive == null){
                            setPeriod6(modelPlantList[i], SurveyActive,areaRai,six)
                        }
                        else if (SurveyActive == "0"){ //สำรวจไม่สำเร็จ
                            // กำลังสำรวจ
                            setPeriod6(modelPlantList[i], SurveyActive,areaRai,six)
                        }
                        else if (SurveyActive == "1"){ //สำเร็จ
                            // สำรวจแล้ว
                            setPeriod6(modelPlantList[i], SurveyActive,areaRai,six)
                        }

                    }
                    "7" -> {
                        // seven needs an age above 270.
                        val SurveyActive = modelPeriod7.isSuccess
                        if (SurveyActive == null){
                            setPeriod7(modelPlantList[i], SurveyActive,areaRai,seven)
                        }
                        else if (SurveyActive == "0"){ //สำรวจไม่สำเร็จ
                            // กำลังสำรวจ
                            setPeriod7(modelPlantList[i], SurveyActive,areaRai,seven)
                        }
                        else if (SurveyActive == "1"){ //สำเร็จ
                            // สำรวจแล้ว
                            setPeriod7(modelPlantList[i], SurveyActive,areaRai,seven)
                        }
                    }
                }
            }

            // The return value is not read; onPostExecute only passes it to super.
            return null
        }

        /**
         * The age flag matters only when the status is null. A "0" or "1" record is listed
         * whatever the plot's age. Example: a plot with status "1" goes to mPlantActList1 even
         * when no flag would admit it as unsurveyed.
         */
        private fun setPeriod1(modelPlant: ModelPlant,SurveyActive:String?,areaRai:Double,bln:Boolean) {
            if (SurveyActive == null) {
                if (bln) {
                    //ยังไม่ได้สำรวจ
                    mPlantActNoList1.add(modelPlant)
                }
            } else if (SurveyActive == "0") {
                mPlantNoFinishList1.add(modelPlant)
            } else if (SurveyActive == "1") {
                mPlantActList1.add(modelPlant)
            }
        }

        /**
         * Same rule as setPeriod1: bln gates only the null status.
         */
        private fun setPeriod2(modelPlant:ModelPlant,SurveyActive:String?,areaRai:Double,bln:Boolean) {
            if (SurveyActive == null) {
                //ยังไม่ได้สำรวจ
                if (bln) {
                    mPlantActNoList2.add(modelPlant)
                }
            } else if (SurveyActive == "0") {
                mPlantNoFinishList2.add(modelPlant)
            } else if (SurveyActive == "1") {
                mPlantActList2.add(modelPlant)
            }
        }

        private fun setPeriod3(modelPlant:ModelPlant,SurveyActive:String?,areaRai:Double,bln:Boolean) {
            if (SurveyActive == null) {
                //ยังไม่ได้สำรวจ
                if (bln) {
                    mPlantActNoList3.add(modelPlant)
                }
            } else if (SurveyActive == "0") {
                mPlantNoFinishList3.add(modelPlant)
            } else if (SurveyActive == "1") {
                mPlantActList3.add(modelPlant)
            }
        }

        private fun setPeriod4(modelPlant:ModelPlant,SurveyActive:String?,areaRai:Double,bln:Boolean) {
            if (SurveyActive == null) {
                //ยังไม่ได้สำรวจ
                if (bln) {
                    mPlantActNoList4.add(modelPlant)
                }
            } else if (SurveyActive == "0") {
                mPlantNoFinishList4.add(modelPlant)
            } else if (SurveyActive == "1") {
                mPlantActList4.add(modelPlant)
            }
        }

        private fun setPeriod5(modelPlant:ModelPlant,SurveyActive:String?,areaRai:Double,bln:Boolean) {
            if (SurveyActive == null) {
                //ยังไม่ได้สำรวจ
                if (bln) {
                    mPlantActNoList5.add(modelPlant)
                }
            } else if (SurveyActive == "0") {
                mPlantNoFinishList5.add(modelPlant)
            } else if (SurveyActive == "1") {
                mPlantActList5.add(modelPlant)
            }
        }

        private fun setPeriod6(modelPlant:ModelPlant,SurveyActive:String?,areaRai:Double,bln:Boolean) {
            if (SurveyActive == null) {
                //ยังไม่ได้สำรวจ
                if (bln) {
                    mPlantActNoList6.add(modelPlant)
                }
            } else if (SurveyActive == "0") {
                mPlantNoFinishList6.add(modelPlant)
            } else if (SurveyActive == "1") {
                mPlantActList6.add(modelPlant)
            }
        }

        private fun setPeriod7(modelPlant:ModelPlant,SurveyActive:String?,areaRai:Double,bln:Boolean) {
            if (SurveyActive == null) {
                //ยังไม่ได้สำรวจ
                if (bln) {
                    // With bln coming from seven, only plots older than 270 land here.
                    mPlantActNoList7.add(modelPlant)
                }
            } else if (SurveyActive == "0") {
                mPlantNoFinishList7.add(modelPlant)
            } else if (SurveyActive == "1") {
                mPlantActList7.add(modelPlant)
            }
        }

        /**
         * After cancel(), AsyncTask calls this instead of onPostExecute. The dialog is not hidden
         * here; the Cancel handler or onDestroy dismisses it.
         */
        override fun onCancelled() {
            super.onCancelled()
        }

        override fun onProgressUpdate(vararg values: Double?) {
            super.onProgressUpdate(*values)

            // Each publishProgress call advances the bar by exactly one plot.
            progressDialogSent()
        }

        /**
         * Reached only when the loop ran to the end without cancellation.
         */
        override fun onPostExecute(s:String?) {
            super.onPostExecute(s)
            hideDialogSent()

            val viewAllRL:RelativeLayout = findViewById(R.id.viewAllRL)
            viewAllRL.visibility = View.VISIBLE

            // Shows every loaded plot, the same list that tab 0 selects.
            setAdap(modelPlantList)
        }
    }

    //----------------------------- start list adapter ----------------------------------------------
    var modelPlantList = ArrayList<ModelPlant>()

    /**
     * The parameter shadows the modelPlantList field. The click listener below captures the
     * parameter, so view-all opens exactly the list being shown.
     */
    private fun setAdap(modelPlantList: ArrayList<ModelPlant>){

        // The count is the size of the list shown, not the full total.
        PlantSizeTV!!.text = "ดูทั้งหมด ${modelPlantList.size} แปลง"

        ListGV!!.adapter = EAdapter(applicationContext ,modelPlantList)

        val viewAllRL:RelativeLayout = findViewById(R.id.viewAllRL)
        viewAllRL.setOnClickListener ( object : View.OnClickListener {
            override fun onClick(p0: View?) {

                val intent = Intent(this@PlanStatusList, ViewPlantByMap::class.java)
                intent.putExtra("viewType", true)
                // ArrayList is Serializable, so the whole shown list travels in the Intent extras.
                intent.putExtra("modelList", modelPlantList as Serializable)
                startActivity(intent)
            }
        })

    }


    /**
     * Row holder: keeps one grid row's views and its lite map, and asks the grid to redraw once
     * that map is ready.
     */
    inner class widget : OnMapReadyCallback {

        var mapView:MapView? = null
        var ItemCV: CardView? = null
        var FarmerIdTV: TextView? = null
        var farmerNameTV: TextView? = null
        var PlantCodeTV: TextView? = null
        var AreaTV:TextView? = null
        var ZoneNameTV:TextView? = null

        /**
         * A MapView must get onCreate before getMapAsync. Making it non-clickable lets taps reach
         * the card listener.
         */
        fun initializeMapView() {

            mapView?.let { p ->

                p.onCreate(null)
                p.getMapAsync(this)
                p.isClickable = false
            }
        }

        /**
         * Stays null until onMapReady, and getView skips drawing while it is null.
         */
        var map:GoogleMap? = null
        override fun onMapReady(googleMap: GoogleMap) {

            MapsInitializer.initialize(applicationContext)

            map = googleMap
            val uiSettings = map!!.uiSettings
            uiSettings.isMapToolbarEnabled = false

            // Rebinds the visible rows, so the row whose map just became ready now gets its
            // polygon.
            ListGV!!.invalidateViews()
        }
    }

    /**
     * Binds one list of plots to grid rows. The list passed in, not the activity field, decides
     * the rows and their count.
     */
    inner class EAdapter(var mcontext: Context , var modelPlantList: ArrayList<ModelPlant>): BaseAdapter() {

        var mlayoutInflater:LayoutInflater = LayoutInflater.from(mcontext)

        override fun getView(i: Int, view: View?, viewGroup: ViewGroup): View {

            var v = view
            var widget : widget
            // A null view means a new row, so its holder and map are built. Otherwise the row's
            // stored holder is reused.
            if (view == null) {

                widget = widget()
                v = mlayoutInflater.inflate(R.layout.custom_listview_plant, null)
                widget.mapView = v.findViewById(R.id.lite_listrow_map)

                widget.ItemCV = v.findViewById(R.id.ItemCV)
                widget.FarmerIdTV = v.findViewById(R.id.FarmerIdTV)
                widget.farmerNameTV = v.findViewById(R.id.farmerNameTV)
                widget.PlantCodeTV = v.findViewById(R.id.PlantCodeTV)
                widget.AreaTV = v.findViewById(R.id.AreaTV)
                widget.ZoneNameTV = v.findViewById(R.id.ZoneNameTV)

                // Every newly inflated row gets a map, whatever the size of the list.
                widget.initializeMapView()

                mMaps.add(widget.mapView)
                v.tag = widget

            }else{
                // A recycled row keeps its holder and map, whether that map is already ready or
                // still pending.
                widget = v?.tag as widget
            }

            widget.FarmerIdTV!!.text = modelPlantList[i].farmerId
            widget.farmerNameTV!!.text = modelPlantList[i].farmerName
            widget.PlantCodeTV!!.text = modelPlantList[i].plantCode
            val areaPre = modelPlantList[i].areaPre
            widget.AreaTV!!.text = String.format("%.2f",areaPre.toDouble())
            widget.ZoneNameTV!!.text = modelPlantList[i].zoneName

            // A recycled map may still show the polygon of the plot it was bound to before.
            if (widget.map != null){
                widget.map!!.clear()
            }

            // While the map is not ready, nothing is drawn now; the invalidateViews call in
            // onMapReady brings getView back later.
            widget.map?.let { p ->

                try {

                    drawPolygon(p,i)
                } catch (e:Exception) {

                    // A plot whose coordinates cannot be parsed shows an alert with the exception
                    // text, and the grid still renders the other rows.
                    alertBase(e.toString())
                }
            }

            // The listener is replaced on every bind, so i always matches the plot now shown in
            // this row.
            widget.ItemCV!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {

                    val intent = Intent(this@PlanStatusList, ViewPlantByMap::class.java)
                    intent.putExtra("viewType", true)
                    // Opens the map with a one-element list holding just this plot.
                    intent.putExtra("modelList", arrayListOf(modelPlantList[i]) as Serializable)
                    startActivity(intent)
                }
            })

            // v is non-null on both paths: it is freshly inflated or is the recycled view.
            return v!!
        }

        /**
         * latitude and longitude are comma-separated strings paired by index. Example:
         * "13.1,13.2,13.3" and "100.1,100.2,100.3" give the points (13.1,100.1), (13.2,100.2) and
         * (13.3,100.3).
         */
        private fun drawPolygon(mMap:GoogleMap,t: Int) { //plot polygon on map

            val list = ArrayList<LatLng>()
            val latStringAll = modelPlantList[t].latitude
            val latStringList = latStringAll.split(",")
            val lngStringAll = modelPlantList[t].longitude
            val lngStringList = lngStringAll.split(",")

            // The latitude count drives the loop. Fewer longitude entries throw IndexOutOfBounds,
            // and an empty or non-numeric entry throws NumberFormatException; getView's catch
            // handles both.
            for (j in latStringList.indices) {

                val lat = latStringList[j].toDouble()
                val lng = lngStringList[j].toDouble()

                list.add(LatLng(lat, lng))
            }

            // An activeRole of "0" gets a fill alpha of 0, so only the white outline is visible.
            if (modelPlantList[t].activeRole == "0") {

                mMap.addPolygon(PolygonOptions().addAll(list)
                        .strokeColor(Color.parseColor("#FFFFFF"))
                        .fillColor(Color.argb(0, 247, 255, 0))
                        .strokeWidth(StrokeWidthNormal)
                        .clickable(true))

            } else {

                // isCaneTypeTor chooses between the 247,255,0 fill and the 25,233,78 fill, both at
                // opacity Alpha.
                if (isCaneTypeTor(modelPlantList[t].caneTypeId)){

                    mMap.addPolygon(PolygonOptions().addAll(list)
                            .strokeColor(Color.parseColor("#FFFFFF"))
                            .fillColor(Color.argb(Alpha, 247, 255, 0))
                            .strokeWidth(StrokeWidthNormal)
                            .clickable(true))

                }else{

                    mMap.addPolygon(PolygonOptions().addAll(list)
                            .strokeColor(Color.parseColor("#FFFFFF"))
                            .fillColor(Color.argb(Alpha, 25, 233, 78))
                            .strokeWidth(StrokeWidthNormal)
                            .clickable(true))
                }
            }

            // The bounds are never empty: split always returns at least one entry, and a failed
            // parse throws before this point.
            val builder = LatLngBounds.Builder()
            for (latLng in list) {

                builder.include(latLng)
            }

            val bounds = builder.build()
            // Fits the camera to the polygon with 400 px of padding, or with none when the map
            // is too small for that padding.
            try {
                mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 400))
            } catch (e: IllegalStateException) {
                mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 0))
            }

        }


        override fun getItem(p0: Int): Any? {
            return null
        }

        override fun getItemId(p0: Int): Long {
            return 0
        }

        /**
         * Counts the adapter's own list, so the grid shows as many rows as the tab's list holds.
         */
        override fun getCount(): Int {
            return modelPlantList.size
        }


        /**
         * The property is initialized when the adapter is built, before the grid calls getView.
         */
        private val mMaps = HashSet<MapView?>()
    }

    override fun onDestroy() {
        // Stops the loader so it does not keep filling lists for a destroyed screen. Dismissing
        // the dialog keeps its window from outliving the activity.
        bgLoad?.cancel(true)
        dialog?.dismiss()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Only the Up arrow is handled here; every item, including home, still reaches super.
        when(item.itemId) {

            android.R.id.home -> {

                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }


}
