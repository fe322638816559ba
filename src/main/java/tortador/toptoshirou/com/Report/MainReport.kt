/*
 * Shows, for one cane year, how far each plant record has got through seven recording periods,
 * either as counts of plants or as summed area. Picking a year in the spinner starts GetLoad. It
 * clears the 28 per-period lists, loads that year's plants, then in the background opens periods
 * by plant age and sorts each plant into recorded, unfinished or not-recorded lists for every
 * period. When the task finishes, setPeriod reads those lists to fill the labels and percentage
 * charts, and the Plant/Rai tabs redraw from the same lists without reloading. Tapping a period
 * card opens PlanStatusList for that period and year.
 */
package tortador.toptoshirou.com.Report

import android.app.Dialog
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.util.TypedValue
import android.support.v7.widget.CardView
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView

import com.txusballesteros.widgets.FitChart
import com.txusballesteros.widgets.FitChartValue

import tortador.toptoshirou.com.Adap.SpinnerAdapter
import tortador.toptoshirou.com.BaseActivity
import tortador.toptoshirou.com.Database.ModelEvent.ModelPeriod1
import tortador.toptoshirou.com.Database.ModelEvent.ModelPeriod2
import tortador.toptoshirou.com.Database.ModelEvent.ModelPeriod3
import tortador.toptoshirou.com.Database.ModelEvent.ModelPeriod4
import tortador.toptoshirou.com.Database.ModelEvent.ModelPeriod5
import tortador.toptoshirou.com.Database.ModelEvent.ModelPeriod6
import tortador.toptoshirou.com.Database.ModelEvent.ModelPeriod7
import tortador.toptoshirou.com.Database.ModelMaster.ModelCaneYear
import tortador.toptoshirou.com.Database.ModelMaster.ModelPlant
import tortador.toptoshirou.com.R

/**
 * Holds all report state as mutable fields shared between the UI-thread methods and the GetLoad
 * task. The lists are written during doInBackground and read by setPeriod only after
 * onPostExecute.
 */
class MainReport : BaseActivity() {

    /**
     * View references bound in setWidget. All are null before that, so every !! on them elsewhere
     * depends on onCreate having run setWidget first.
     */
    var CaneYearSP: Spinner? = null
    var TotalPeriodTV: TextView? = null
    var TargetP1TV: TextView? = null
    var TargetP2TV: TextView? = null
    var TargetP3TV: TextView? = null
    var TargetP4TV: TextView? = null
    var TargetP5TV: TextView? = null
    var TargetP6TV: TextView? = null
    var TargetP7TV: TextView? = null
    var ActP1TV: TextView? = null
    var ActP2TV: TextView? = null
    var ActP3TV: TextView? = null
    var ActP4TV: TextView? = null
    var ActP5TV: TextView? = null
    var ActP6TV: TextView? = null
    var ActP7TV: TextView? = null
    /**
     * The ActNoPn labels show the mPlantNoFinishListN sizes or areas, the unfinished records.
     * Despite the similar names, they are not the mPlantActNoListN values.
     */
    var ActNoP1TV: TextView? = null
    var ActNoP2TV: TextView? = null
    var ActNoP3TV: TextView? = null
    var ActNoP4TV: TextView? = null
    var ActNoP5TV: TextView? = null
    var ActNoP6TV: TextView? = null
    var ActNoP7TV: TextView? = null
    /**
     * The NoActPn labels show the mPlantActNoListN sizes or areas: open periods with no record
     * value at all.
     */
    var NoActP1TV: TextView? = null
    var NoActP2TV: TextView? = null
    var NoActP3TV: TextView? = null
    var NoActP4TV: TextView? = null
    var NoActP5TV: TextView? = null
    var NoActP6TV: TextView? = null
    var NoActP7TV: TextView? = null
    /**
     * Percentage labels written only by setTextPeriod. Their text size is shrunk and restored
     * there, keyed through periodTextSizes.
     */
    var TargetP1PercentTV: TextView? = null
    var TargetP2PercentTV: TextView? = null
    var TargetP3PercentTV: TextView? = null
    var TargetP4PercentTV: TextView? = null
    var TargetP5PercentTV: TextView? = null
    var TargetP6PercentTV: TextView? = null
    var TargetP7PercentTV: TextView? = null
    /**
     * Period cards whose clicks open PlanStatusList. setTextPeriod turns clickability off while a
     * period has nothing open.
     */
    var P1CV: CardView? = null
    var P2CV: CardView? = null
    var P3CV: CardView? = null
    var P4CV: CardView? = null
    var P5CV: CardView? = null
    var P6CV: CardView? = null
    var P7CV: CardView? = null
    /**
     * Per-period ring charts. setTextPeriod hides them when the open total is zero, and
     * setFitChartPeriodPercent fills them otherwise.
     */
    var TargetP1FC: FitChart? = null
    var TargetP2FC: FitChart? = null
    var TargetP3FC: FitChart? = null
    var TargetP4FC: FitChart? = null
    var TargetP5FC: FitChart? = null
    var TargetP6FC: FitChart? = null
    var TargetP7FC: FitChart? = null
    /**
     * The period block is shown only when the selected year has at least one plant. LoadRL is
     * visible only between onPreExecute and onPostExecute.
     */
    var LayoutPeriodLL: LinearLayout? = null
    var LoadRL: RelativeLayout? = null
    var TabPlantRL: RelativeLayout? = null
    var TabRaiRL: RelativeLayout? = null

    /**
     * Each spinner selection stores a new GetLoad here. Only the task stored last can be cancelled
     * by the dialog button or onDestroy.
     */
    var bgLoad: GetLoad? = null //Load Data
    var dialog: Dialog? = null //Create Progress Dialog
    var loadStepTV: TextView? = null
    var loadPB: ProgressBar? = null // Progress
    var cancelBtn: Button? = null
    /**
     * Progress denominator and counter for the load dialog. showDialogSent resets both before each
     * run, and progressDialogSent advances success.
     */
    var sizeNotSent: Int = 0
    var success: Int = 0

    /**
     * Filled once by database() and turned into the spinner's id and name lists by setSPCaneYear.
     */
    var mCaneYearList = ArrayList<ModelCaneYear>()
    /**
     * Replaced in each onPreExecute by the plants of caneYearIdSelect. Its size sets the dialog
     * maximum and the loop length in doInBackground.
     */
    var modelPlantList = ArrayList<ModelPlant>()

    /**
     * Plants whose period N is open for recording by age. List 1 receives every loaded plant, and
     * lists 2–7 only plants old enough.
     */
    var mPlantActOpenList1 = ArrayList<ModelPlant>()
    var mPlantActOpenList2 = ArrayList<ModelPlant>()
    var mPlantActOpenList3 = ArrayList<ModelPlant>()
    var mPlantActOpenList4 = ArrayList<ModelPlant>()
    var mPlantActOpenList5 = ArrayList<ModelPlant>()
    var mPlantActOpenList6 = ArrayList<ModelPlant>()
    var mPlantActOpenList7 = ArrayList<ModelPlant>()
    /**
     * Plants whose period N record has isSuccess "1". These are added whether or not the period is
     * open for that plant.
     */
    var mPlantActList1 = ArrayList<ModelPlant>()
    var mPlantActList2 = ArrayList<ModelPlant>()
    var mPlantActList3 = ArrayList<ModelPlant>()
    var mPlantActList4 = ArrayList<ModelPlant>()
    var mPlantActList5 = ArrayList<ModelPlant>()
    var mPlantActList6 = ArrayList<ModelPlant>()
    var mPlantActList7 = ArrayList<ModelPlant>()
    /**
     * Plants whose period N record has isSuccess "0", again without regard to whether the period
     * is open.
     */
    var mPlantNoFinishList1 = ArrayList<ModelPlant>()
    var mPlantNoFinishList2 = ArrayList<ModelPlant>()
    var mPlantNoFinishList3 = ArrayList<ModelPlant>()
    var mPlantNoFinishList4 = ArrayList<ModelPlant>()
    var mPlantNoFinishList5 = ArrayList<ModelPlant>()
    var mPlantNoFinishList6 = ArrayList<ModelPlant>()
    var mPlantNoFinishList7 = ArrayList<ModelPlant>()
    /**
     * Plants whose period N isSuccess is null while the period is open. Closed periods with no
     * record value land in none of the four groups.
     */
    var mPlantActNoList1 = ArrayList<ModelPlant>()
    var mPlantActNoList2 = ArrayList<ModelPlant>()
    var mPlantActNoList3 = ArrayList<ModelPlant>()
    var mPlantActNoList4 = ArrayList<ModelPlant>()
    var mPlantActNoList5 = ArrayList<ModelPlant>()
    var mPlantActNoList6 = ArrayList<ModelPlant>()
    var mPlantActNoList7 = ArrayList<ModelPlant>()

    /**
     * Cane year whose data is loaded. It is set from the spinner and passed to the period lookups
     * and to PlanStatusList.
     */
    var caneYearIdSelect : String = ""

    /**
     * Original pixel text size of each percentage label, captured the first time setTextPeriod
     * shrinks it, so it can be restored later.
     */
    private val periodTextSizes = HashMap<TextView, Float>()

    /**
     * "Plant" shows counts; any other value shows summed areaPre. The tab listeners set it to
     * "Plant" or "Rai".
     */
    var viewTypePeriod: String = "Plant"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_report)

        title = "รายงานงวด"

        // database() must run before setEvent because setSPCaneYear builds the spinner from
        // mCaneYearList. setWidget must also run before setEvent, since listeners attach to the
        // bound views.
        database()
        setWidget()
        setEvent()

        // The up arrow is handled in onOptionsItemSelected, which finishes the activity.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

    }

    /**
     * DatabaseOpen is called before the cane-year query so that functionCaneYear can read from an
     * open database.
     */
    private fun database(){
        DatabaseOpen()
        mCaneYearList = functionCaneYear.modelActive2YearList
    }

    /**
     * Each id must exist in activity_main_report. A missing id leaves its field null, and the
     * first !! on it then throws.
     */
    private fun setWidget(){
        CaneYearSP = findViewById(R.id.CaneYearSP)
        TotalPeriodTV = findViewById(R.id.TotalPeriodTV)
        TargetP1TV = findViewById(R.id.TargetP1TV)
        TargetP2TV = findViewById(R.id.TargetP2TV)
        TargetP3TV = findViewById(R.id.TargetP3TV)
        TargetP4TV = findViewById(R.id.TargetP4TV)
        TargetP5TV = findViewById(R.id.TargetP5TV)
        TargetP6TV = findViewById(R.id.TargetP6TV)
        TargetP7TV = findViewById(R.id.TargetP7TV)
        ActP1TV = findViewById(R.id.ActP1TV)
        ActP2TV = findViewById(R.id.ActP2TV)
        ActP3TV = findViewById(R.id.ActP3TV)
        ActP4TV = findViewById(R.id.ActP4TV)
        ActP5TV = findViewById(R.id.ActP5TV)
        ActP6TV = findViewById(R.id.ActP6TV)
        ActP7TV = findViewById(R.id.ActP7TV)
        ActNoP1TV = findViewById(R.id.ActNoP1TV)
        ActNoP2TV = findViewById(R.id.ActNoP2TV)
        ActNoP3TV = findViewById(R.id.ActNoP3TV)
        ActNoP4TV = findViewById(R.id.ActNoP4TV)
        ActNoP5TV = findViewById(R.id.ActNoP5TV)
        ActNoP6TV = findViewById(R.id.ActNoP6TV)
        ActNoP7TV = findViewById(R.id.ActNoP7TV)
        NoActP1TV = findViewById(R.id.NoActP1TV)
        NoActP2TV = findViewById(R.id.NoActP2TV)
        NoActP3TV = findViewById(R.id.NoActP3TV)
        NoActP4TV = findViewById(R.id.NoActP4TV)
        NoActP5TV = findViewById(R.id.NoActP5TV)
        NoActP6TV = findViewById(R.id.NoActP6TV)
        NoActP7TV = findViewById(R.id.NoActP7TV)
        TargetP1PercentTV = findViewById(R.id.TargetP1PercentTV)
        TargetP2PercentTV = findViewById(R.id.TargetP2PercentTV)
        TargetP3PercentTV = findViewById(R.id.TargetP3PercentTV)
        TargetP4PercentTV = findViewById(R.id.TargetP4PercentTV)
        TargetP5PercentTV = findViewById(R.id.TargetP5PercentTV)
        TargetP6PercentTV = findViewById(R.id.TargetP6PercentTV)
        TargetP7PercentTV = findViewById(R.id.TargetP7PercentTV)
        P1CV = findViewById(R.id.P1CV)
        P2CV = findViewById(R.id.P2CV)
        P3CV = findViewById(R.id.P3CV)
        P4CV = findViewById(R.id.P4CV)
        P5CV = findViewById(R.id.P5CV)
        P6CV = findViewById(R.id.P6CV)
        P7CV = findViewById(R.id.P7CV)
        TargetP1FC = findViewById(R.id.TargetP1FC)
        TargetP2FC = findViewById(R.id.TargetP2FC)
        TargetP3FC = findViewById(R.id.TargetP3FC)
        TargetP4FC = findViewById(R.id.TargetP4FC)
        TargetP5FC = findViewById(R.id.TargetP5FC)
        TargetP6FC = findViewById(R.id.TargetP6FC)
        TargetP7FC = findViewById(R.id.TargetP7FC)
        LayoutPeriodLL = findViewById(R.id.LayoutPeriodLL)
        LoadRL = findViewById(R.id.LoadRL)
        TabPlantRL = findViewById(R.id.TabPlantRL)
        TabRaiRL = findViewById(R.id.TabRaiRL)
    }

    private fun setEvent(){
        // Wires the spinner first; its initial selection is what starts the first GetLoad.
        setSPCaneYear()

        // Switching tabs only changes the unit and redraws from the lists already built, with no
        // reload. setPeriod must follow setViewPeriod so the titles and numbers match the
        // highlighted tab.
        TabPlantRL!!.setOnClickListener(View.OnClickListener {
            viewTypePeriod = "Plant"
            setViewPeriod()
            setPeriod()
        })

        TabRaiRL!!.setOnClickListener(View.OnClickListener {
            viewTypePeriod = "Rai"
            setViewPeriod()
            setPeriod()
        })

        // Each card passes its period number as a string ("1"–"7") and the year selected at click
        // time. A card is skipped only once setTextPeriod has made it unclickable.
        P1CV!!.setOnClickListener(View.OnClickListener {
            val i = Intent(applicationContext, PlanStatusList::class.java)
            i.putExtra("period", "1")
            i.putExtra("caneYearId", caneYearIdSelect)
            startActivity(i)
        })
        P2CV!!.setOnClickListener(View.OnClickListener {
            val i = Intent(applicationContext, PlanStatusList::class.java)
            i.putExtra("period", "2")
            i.putExtra("caneYearId", caneYearIdSelect)
            startActivity(i)
        })
        P3CV!!.setOnClickListener(View.OnClickListener {
            val i = Intent(applicationContext, PlanStatusList::class.java)
            i.putExtra("period", "3")
            i.putExtra("caneYearId", caneYearIdSelect)
            startActivity(i)
        })
        P4CV!!.setOnClickListener(View.OnClickListener {
            val i = Intent(applicationContext, PlanStatusList::class.java)
            i.putExtra("period", "4")
            i.putExtra("caneYearId", caneYearIdSelect)
            startActivity(i)
        })
        P5CV!!.setOnClickListener(View.OnClickListener {
            val i = Intent(applicationContext, PlanStatusList::class.java)
            i.putExtra("period", "5")
            i.putExtra("caneYearId", caneYearIdSelect)
            startActivity(i)
        })
        P6CV!!.setOnClickListener(View.OnClickListener {
            val i = Intent(applicationContext, PlanStatusList::class.java)
            i.putExtra("period", "6")
            i.putExtra("caneYearId", caneYearIdSelect)
            startActivity(i)
        })
        P7CV!!.setOnClickListener(View.OnClickListener {
            val i = Intent(applicationContext, PlanStatusList::class.java)
            i.putExtra("period", "7")
            i.putExtra("caneYearId", caneYearIdSelect)
            startActivity(i)
        })
    }

    private fun setSPCaneYear(){
        // Parallel lists: spinner position i shows names[i] and stands for ids[i].
        val ids = ArrayList<String>()
        val names = ArrayList<String>()

        for (i in mCaneYearList.indices){
            ids.add(mCaneYearList[i].masterId)
            names.add(mCaneYearList[i].masterName)
        }

        // Starts from the year last chosen in this screen, stored in caneYearIdAct. If that is
        // empty, it falls back to the active cane year's masterId.
        caneYearIdSelect = caneYearIdAct
        if (caneYearIdSelect.isEmpty()){
            val modelCaneYearActive = functionCaneYear.modelCaneYearActive
            caneYearIdSelect = modelCaneYearActive.masterId
        }

        // the last matching cane year wins
        var position = 0
        // If no id matches caneYearIdSelect, position stays 0 and the first listed year is
        // selected.
        for (i in ids.indices) {
            if (ids[i] == caneYearIdSelect) {
                position = i
            }
        }
        val adp = SpinnerAdapter(this, R.layout.custom_spinner, names)
        CaneYearSP!!.adapter = adp

        // The listener is attached before setSelection, so the initial selection also reaches
        // onItemSelected and starts the first load.
        CaneYearSP!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
                caneYearIdSelect = ids[pos]
                // Writing the choice back to caneYearIdAct makes the next setSPCaneYear call start
                // on this year.
                caneYearIdAct = caneYearIdSelect
                // A fresh GetLoad is needed on every selection because an AsyncTask instance can
                // be executed only once.
                bgLoad = GetLoad()
                bgLoad!!.execute()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        CaneYearSP!!.setSelection(position)

    }

    /**
     * Changes only the tab backgrounds: the active tab gets the white drawable and the other gets
     * the dark variant.
     */
    private fun setViewPeriod(){
        if (viewTypePeriod == "Plant"){
            TabPlantRL!!.setBackgroundResource(R.drawable.layout_radius_top_white)
            TabRaiRL!!.setBackgroundResource(R.drawable.layout_radius_top_white_dark)
        }else{
            TabPlantRL!!.setBackgroundResource(R.drawable.layout_radius_top_white_dark)
            TabRaiRL!!.setBackgroundResource(R.drawable.layout_radius_top_white)
        }
    }

    /**
     * countAct is the open total (the denominator) and countActSuccess the recorded total. With
     * nothing open, the card shows a fixed message in small text, hides the chart and stops
     * responding to taps. Otherwise it shows the percentage, chart, elevation and click.
     */
    private fun setTextPeriod(CardV: CardView?, TV: TextView?, FC: FitChart?, countActSuccess: Double, countAct: Double) {
        if (countAct == 0.0){
            TV!!.setText("ยังถึงกำหนดบันทึกงวด"
            )
            // getOrPut stores the size only on the first shrink. Later zero-case calls therefore
            // never overwrite the original with the already shrunk 10f.
            periodTextSizes.getOrPut(TV) { TV.textSize }
            // The textSize getter returns pixels, but this setter takes sp. That is why the
            // restore below passes COMPLEX_UNIT_PX with the stored value.
            TV.textSize = 10f
            FC!!.visibility = View.GONE
            CardV!!.setClickable(false)
        }else{
            // For example, 6 recorded of 8 open gives 6/8*100 = 75.0, shown as "75.0%". Anything
            // recorded outside the open list also counts toward the numerator.
            val res = (countActSuccess / countAct * 100)
            TV!!.setText(String.format("%,.1f", res) + "%")
            // If the label was never shrunk, the map has no entry and its size is left as it is.
            periodTextSizes[TV]?.let { TV.setTextSize(TypedValue.COMPLEX_UNIT_PX, it) }
            setFitChartPeriodPercent(FC, res)
            FC!!.visibility = View.VISIBLE
            CardV!!.cardElevation = 10f
            CardV.setUseCompatPadding(true)
            CardV.setClickable(true)
        }
    }

    /**
     * Reads the 28 lists filled by GetLoad and writes every label. It is called from onPostExecute
     * and the tab listeners, both on the UI thread.
     */
    private fun setPeriod() {

        // Title labels are looked up on every call rather than cached in fields. Their text
        // depends only on viewTypePeriod.
        val TitleTotalTV: TextView = findViewById(R.id.TitleTotalTV)
        val TitleTargetP1TV: TextView = findViewById(R.id.TitleTargetP1TV)
        val TitleTargetP2TV: TextView = findViewById(R.id.TitleTargetP2TV)
        val TitleTargetP3TV: TextView = findViewById(R.id.TitleTargetP3TV)
        val TitleTargetP4TV: TextView = findViewById(R.id.TitleTargetP4TV)
        val TitleTargetP5TV: TextView = findViewById(R.id.TitleTargetP5TV)
        val TitleTargetP6TV: TextView = findViewById(R.id.TitleTargetP6TV)
        val TitleTargetP7TV: TextView = findViewById(R.id.TitleTargetP7TV)
        val TitleActP1TV: TextView = findViewById(R.id.TitleActP1TV)
        val TitleActP2TV: TextView = findViewById(R.id.TitleActP2TV)
        val TitleActP3TV: TextView = findViewById(R.id.TitleActP3TV)
        val TitleActP4TV: TextView = findViewById(R.id.TitleActP4TV)
        val TitleActP5TV: TextView = findViewById(R.id.TitleActP5TV)
        val TitleActP6TV: TextView = findViewById(R.id.TitleActP6TV)
        val TitleActP7TV: TextView = findViewById(R.id.TitleActP7TV)
        val TitleActNoP1TV: TextView = findViewById(R.id.TitleActNoP1TV)
        val TitleActNoP2TV: TextView = findViewById(R.id.TitleActNoP2TV)
        val TitleActNoP3TV: TextView = findViewById(R.id.TitleActNoP3TV)
        val TitleActNoP4TV: TextView = findViewById(R.id.TitleActNoP4TV)
        val TitleActNoP5TV: TextView = findViewById(R.id.TitleActNoP5TV)
        val TitleActNoP6TV: TextView = findViewById(R.id.TitleActNoP6TV)
        val TitleActNoP7TV: TextView = findViewById(R.id.TitleActNoP7TV)
        val TitleNoActP1TV: TextView = findViewById(R.id.TitleNoActP1TV)
        val TitleNoActP2TV: TextView = findViewById(R.id.TitleNoActP2TV)
        val TitleNoActP3TV: TextView = findViewById(R.id.TitleNoActP3TV)
        val TitleNoActP4TV: TextView = findViewById(R.id.TitleNoActP4TV)
        val TitleNoActP5TV: TextView = findViewById(R.id.TitleNoActP5TV)
        val TitleNoActP6TV: TextView = findViewById(R.id.TitleNoActP6TV)
        val TitleNoActP7TV: TextView = findViewById(R.id.TitleNoActP7TV)

        if (viewTypePeriod == "Plant"){
            TitleTotalTV.setText("จำนวนแปลงทั้งหมด(แปลง)")
            TitleTargetP1TV.setText("เปิดให้บันทึก(แปลง)")
            TitleTargetP2TV.setText("เปิดให้บันทึก(แปลง)")
            TitleTargetP3TV.setText("เปิดให้บันทึก(แปลง)")
            TitleTargetP4TV.setText("เปิดให้บันทึก(แปลง)")
            TitleTargetP5TV.setText("เปิดให้บันทึก(แปลง)")
            TitleTargetP6TV.setText("เปิดให้บันทึก(แปลง)")
            TitleTargetP7TV.setText("เปิดให้บันทึก(แปลง)")
            TitleActP1TV.setText("บันทึกแล้ว(แปลง)")
            TitleActP2TV.setText("บันทึกแล้ว(แปลง)")
            TitleActP3TV.setText("บันทึกแล้ว(แปลง)")
            TitleActP4TV.setText("บันทึกแล้ว(แปลง)")
            TitleActP5TV.setText("บันทึกแล้ว(แปลง)")
            TitleActP6TV.setText("บันทึกแล้ว(แปลง)")
            TitleActP7TV.setText("บันทึกแล้ว(แปลง)")
            TitleActNoP1TV.setText("บันทึกยังไม่ครบ(แปลง)")
            TitleActNoP2TV.setText("บันทึกยังไม่ครบ(แปลง)")
            TitleActNoP3TV.setText("บันทึกยังไม่ครบ(แปลง)")
            TitleActNoP4TV.setText("บันทึกยังไม่ครบ(แปลง)")
            TitleActNoP5TV.setText("บันทึกยังไม่ครบ(แปลง)")
            TitleActNoP6TV.setText("บันทึกยังไม่ครบ(แปลง)")
            TitleActNoP7TV.setText("บันทึกยังไม่ครบ(แปลง)")
            TitleNoActP1TV.setText("ยังไม่บันทึก(แปลง)")
            TitleNoActP2TV.setText("ยังไม่บันทึก(แปลง)")
            TitleNoActP3TV.setText("ยังไม่บันทึก(แปลง)")
            TitleNoActP4TV.setText("ยังไม่บันทึก(แปลง)")
            TitleNoActP5TV.setText("ยังไม่บันทึก(แปลง)")
            TitleNoActP6TV.setText("ยังไม่บันทึก(แปลง)")
            TitleNoActP7TV.setText("ยังไม่บันทึก(แปลง)")

            // "%,d" adds grouping separators from the default locale, e.g. 1234 plants shows as
            // "1,234".
            TotalPeriodTV!!.text = String.format("%,d", modelPlantList.size)
            TargetP1TV!!.text = String.format("%,d", mPlantActOpenList1.size)
            TargetP2TV!!.text = String.format("%,d", mPlantActOpenList2.size)
            TargetP3TV!!.text = String.format("%,d", mPlantActOpenList3.size)
            TargetP4TV!!.text = String.format("%,d", mPlantActOpenList4.size)
            TargetP5TV!!.text = String.format("%,d", mPlantActOpenList5.size)
            TargetP6TV!!.text = String.format("%,d", mPlantActOpenList6.size)
            TargetP7TV!!.text = String.format("%,d", mPlantActOpenList7.size)
            ActP1TV!!.text = String.format("%,d", mPlantActList1.size)
            ActP2TV!!.text = String.format("%,d", mPlantActList2.size)
            ActP3TV!!.text = String.format("%,d", mPlantActList3.size)
            ActP4TV!!.text = String.format("%,d", mPlantActList4.size)
            ActP5TV!!.text = String.format("%,d", mPlantActList5.size)
            ActP6TV!!.text = String.format("%,d", mPlantActList6.size)
            ActP7TV!!.text = String.format("%,d", mPlantActList7.size)
            ActNoP1TV!!.text = String.format("%,d", mPlantNoFinishList1.size)
            ActNoP2TV!!.text = String.format("%,d", mPlantNoFinishList2.size)
            ActNoP3TV!!.text = String.format("%,d", mPlantNoFinishList3.size)
            ActNoP4TV!!.text = String.format("%,d", mPlantNoFinishList4.size)
            ActNoP5TV!!.text = String.format("%,d", mPlantNoFinishList5.size)
            ActNoP6TV!!.text = String.format("%,d", mPlantNoFinishList6.size)
            ActNoP7TV!!.text = String.format("%,d", mPlantNoFinishList7.size)
            NoActP1TV!!.text = String.format("%,d", mPlantActNoList1.size)
            NoActP2TV!!.text = String.format("%,d", mPlantActNoList2.size)
            NoActP3TV!!.text = String.format("%,d", mPlantActNoList3.size)
            NoActP4TV!!.text = String.format("%,d", mPlantActNoList4.size)
            NoActP5TV!!.text = String.format("%,d", mPlantActNoList5.size)
            NoActP6TV!!.text = String.format("%,d", mPlantActNoList6.size)
            NoActP7TV!!.text = String.format("%,d", mPlantActNoList7.size)




            // The Plant percentage is the recorded count over the open count. Unfinished and
            // not-recorded plants affect only their own labels.
            setTextPeriod(P1CV, TargetP1PercentTV, TargetP1FC,  mPlantActList1.size.toDouble(), mPlantActOpenList1.size.toDouble())
            setTextPeriod(P2CV, TargetP2PercentTV, TargetP2FC, mPlantActList2.size.toDouble(), mPlantActOpenList2.size.toDouble())
            setTextPeriod(P3CV, TargetP3PercentTV, TargetP3FC, mPlantActList3.size.toDouble(), mPlantActOpenList3.size.toDouble())
            setTextPeriod(P4CV, TargetP4PercentTV, TargetP4FC, mPlantActList4.size.toDouble(), mPlantActOpenList4.size.toDouble())
            setTextPeriod(P5CV, TargetP5PercentTV, TargetP5FC,  mPlantActList5.size.toDouble(), mPlantActOpenList5.size.toDouble())
            setTextPeriod(P6CV, TargetP6PercentTV, TargetP6FC,  mPlantActList6.size.toDouble(), mPlantActOpenList6.size.toDouble())
            setTextPeriod(P7CV, TargetP7PercentTV, TargetP7FC,  mPlantActList7.size.toDouble(), mPlantActOpenList7.size.toDouble())

        }else{
            TitleTotalTV.setText("จำนวนพื้นที่แปลงทั้งหมด(ไร่)")
            TitleTargetP1TV.setText("เปิดให้บันทึก(ไร่)")
            TitleTargetP2TV.setText("เปิดให้บันทึก(ไร่)")
            TitleTargetP3TV.setText("เปิดให้บันทึก(ไร่)")
            TitleTargetP4TV.setText("เปิดให้บันทึก(ไร่)")
            TitleTargetP5TV.setText("เปิดให้บันทึก(ไร่)")
            TitleTargetP6TV.setText("เปิดให้บันทึก(ไร่)")
            TitleTargetP7TV.setText("เปิดให้บันทึก(ไร่)")
            TitleActP1TV.setText("บันทึกแล้ว(ไร่)")
            TitleActP2TV.setText("บันทึกแล้ว(ไร่)")
            TitleActP3TV.setText("บันทึกแล้ว(ไร่)")
            TitleActP4TV.setText("บันทึกแล้ว(ไร่)")
            TitleActP5TV.setText("บันทึกแล้ว(ไร่)")
            TitleActP6TV.setText("บันทึกแล้ว(ไร่)")
            TitleActP7TV.setText("บันทึกแล้ว(ไร่)")
            TitleActNoP1TV.setText("บันทึกยังไม่ครบ(ไร่)")
            TitleActNoP2TV.setText("บันทึกยังไม่ครบ(ไร่)")
            TitleActNoP3TV.setText("บันทึกยังไม่ครบ(ไร่)")
            TitleActNoP4TV.setText("บันทึกยังไม่ครบ(ไร่)")
            TitleActNoP5TV.setText("บันทึกยังไม่ครบ(ไร่)")
            TitleActNoP6TV.setText("บันทึกยังไม่ครบ(ไร่)")
            TitleActNoP7TV.setText("บันทึกยังไม่ครบ(ไร่)")
            TitleNoActP1TV.setText("ยังไม่บันทึก(ไร่)")
            TitleNoActP2TV.setText("ยังไม่บันทึก(ไร่)")
            TitleNoActP3TV.setText("ยังไม่บันทึก(ไร่)")
            TitleNoActP4TV.setText("ยังไม่บันทึก(ไร่)")
            TitleNoActP5TV.setText("ยังไม่บันทึก(ไร่)")
            TitleNoActP6TV.setText("ยังไม่บันทึก(ไร่)")
            TitleNoActP7TV.setText("ยังไม่บันทึก(ไร่)")

            var totalArea = 0.0
            for(mPlant in modelPlantList){
                totalArea += mPlant.areaPre.toDouble()
            }
            // "%,.2f" groups and rounds to two places, e.g. 1234.5 shows as "1,234.50".
            TotalPeriodTV!!.text = String.format("%,.2f", totalArea)

            // The open area for each period is summed from that period's open list, the same set
            // used as the percentage denominator.
            var areaPeriodOpen1 = 0.0
            for(mPlant in mPlantActOpenList1){
                areaPeriodOpen1 += mPlant.areaPre.toDouble()
            }
            TargetP1TV!!.text = String.format("%,.2f", areaPeriodOpen1)

            var areaPeriodOpen2 = 0.0
            for(mPlant in mPlantActOpenList2){
                areaPeriodOpen2 += mPlant.areaPre.toDouble()
            }
            TargetP2TV!!.text = String.format("%,.2f", areaPeriodOpen2)

            var areaPeriodOpen3 = 0.0
            for(mPlant in mPlantActOpenList3){
                areaPeriodOpen3 += mPlant.areaPre.toDouble()
            }
            TargetP3TV!!.text = String.format("%,.2f", areaPeriodOpen3)

            var areaPeriodOpen4 = 0.0
            for(mPlant in mPlantActOpenList4){
                areaPeriodOpen4 += mPlant.areaPre.toDouble()
            }
            TargetP4TV!!.text = String.format("%,.2f", areaPeriodOpen4)

            var areaPeriodOpen5 = 0.0
            for(mPlant in mPlantActOpenList5){
                areaPeriodOpen5 += mPlant.areaPre.toDouble()
            }
            TargetP5TV!!.text = String.format("%,.2f", areaPeriodOpen5)

            var areaPeriodOpen6 = 0.0
            for(mPlant in mPlantActOpenList6){
                areaPeriodOpen6 += mPlant.areaPre.toDouble()
            }
            TargetP6TV!!.text = String.format("%,.2f", areaPeriodOpen6)

            var areaPeriodOpen7 = 0.0
            for(mPlant in mPlantActOpenList7){
                areaPeriodOpen7 += mPlant.areaPre.toDouble()
            }
            TargetP7TV!!.text = String.format("%,.2f", areaPeriodOpen7)



            // The recorded area per period uses the isSuccess "1" lists.
            var areaPeriodAct1 = 0.0
            for(mPlant in mPlantActList1){
                areaPeriodAct1 += mPlant.areaPre.toDouble()
            }
            ActP1TV!!.text = String.format("%,.2f", areaPeriodAct1)

            var areaPeriodAct2 = 0.0
            for(mPlant in mPlantActList2){
                areaPeriodAct2 += mPlant.areaPre.toDouble()
            }
            ActP2TV!!.text = String.format("%,.2f", areaPeriodAct2)

            var areaPeriodAct3 = 0.0
            for(mPlant in mPlantActList3){
                areaPeriodAct3 += mPlant.areaPre.toDouble()
            }
            ActP3TV!!.text = String.format("%,.2f", areaPeriodAct3)

            var areaPeriodAct4 = 0.0
            for(mPlant in mPlantActList4){
                areaPeriodAct4 += mPlant.areaPre.toDouble()
            }
            ActP4TV!!.text = String.format("%,.2f", areaPeriodAct4)

            var areaPeriodAct5 = 0.0
            for(mPlant in mPlantActList5){
                areaPeriodAct5 += mPlant.areaPre.toDouble()
            }
            ActP5TV!!.text = String.format("%,.2f", areaPeriodAct5)

            var areaPeriodAct6 = 0.0
            for(mPlant in mPlantActList6){
                areaPeriodAct6 += mPlant.areaPre.toDouble()
            }
            ActP6TV!!.text = String.format("%,.2f", areaPeriodAct6)

            var areaPeriodAct7 = 0.0
            for(mPlant in mPlantActList7){
                areaPeriodAct7 += mPlant.areaPre.toDouble()
            }
            ActP7TV!!.text = String.format("%,.2f", areaPeriodAct7)



            // The unfinished area per period goes to the ActNoPn labels.
            var areaActNoFinish1 = 0.0
            for(mPlant: ModelPlant in mPlantNoFinishList1){
                areaActNoFinish1 += mPlant.areaPre.toDouble()
            }
            ActNoP1TV!!.text = String.format("%,.2f", areaActNoFinish1)

            var areaActNoFinish2 = 0.0
            for(mPlant in mPlantNoFinishList2){
                areaActNoFinish2 += mPlant.areaPre.toDouble()
            }
            ActNoP2TV!!.text = String.format("%,.2f", areaActNoFinish2)

            var areaActNoFinish3 = 0.0
            for(mPlant in mPlantNoFinishList3){
                areaActNoFinish3 += mPlant.areaPre.toDouble()
            }
            ActNoP3TV!!.text = String.format("%,.2f", areaActNoFinish3)

            var areaActNoFinish4 = 0.0
            for(mPlant in mPlantNoFinishList4){
                areaActNoFinish4 += mPlant.areaPre.toDouble()
            }
            ActNoP4TV!!.text = String.format("%,.2f", areaActNoFinish4)

            var areaActNoFinish5 = 0.0
            for(mPlant in mPlantNoFinishList5){
                areaActNoFinish5 += mPlant.areaPre.toDouble()
            }
            ActNoP5TV!!.text = String.format("%,.2f", areaActNoFinish5)

            var areaActNoFinish6 = 0.0
            for(mPlant in mPlantNoFinishList6){
                areaActNoFinish6 += mPlant.areaPre.toDouble()
            }
            ActNoP6TV!!.text = String.format("%,.2f", areaActNoFinish6)

            var areaActNoFinish7 = 0.0
            for(mPlant in mPlantNoFinishList7){
                areaActNoFinish7 += mPlant.areaPre.toDouble()
            }
            ActNoP7TV!!.text = String.format("%,.2f", areaActNoFinish7)




            // The not-recorded area per period goes to the NoActPn labels.
            var areaPeriodActNo1 = 0.0
            for(mPlant in mPlantActNoList1){
                areaPeriodActNo1 += mPlant.areaPre.toDouble()
            }
            NoActP1TV!!.text = String.format("%,.2f", areaPeriodActNo1)

            var areaPeriodActNo2 = 0.0
            for(mPlant in mPlantActNoList2){
                areaPeriodActNo2 += mPlant.areaPre.toDouble()
            }
            NoActP2TV!!.text = String.format("%,.2f", areaPeriodActNo2)

            var areaPeriodActNo3 = 0.0
            for(mPlant in mPlantActNoList3){
                areaPeriodActNo3 += mPlant.areaPre.toDouble()
            }
            NoActP3TV!!.text = String.format("%,.2f", areaPeriodActNo3)

            var areaPeriodActNo4 = 0.0
            for(mPlant in mPlantActNoList4){
                areaPeriodActNo4 += mPlant.areaPre.toDouble()
            }
            NoActP4TV!!.text = String.format("%,.2f", areaPeriodActNo4)

            var areaPeriodActNo5 = 0.0
            for(mPlant in mPlantActNoList5){
                areaPeriodActNo5 += mPlant.areaPre.toDouble()
            }
            NoActP5TV!!.text = String.format("%,.2f", areaPeriodActNo5)

            var areaPeriodActNo6 = 0.0
            for(mPlant in mPlantActNoList6){
                areaPeriodActNo6 += mPlant.areaPre.toDouble()
            }
            NoActP6TV!!.text = String.format("%,.2f", areaPeriodActNo6)

            var areaPeriodActNo7 = 0.0
            for(mPlant in mPlantActNoList7){
                areaPeriodActNo7 += mPlant.areaPre.toDouble()
            }
            NoActP7TV!!.text = String.format("%,.2f", areaPeriodActNo7)


            //percent
            var percentAct = 0.0
            // These sums repeat areaPeriodAct1 and areaPeriodOpen1 from above. For example, 12.5
            // rai recorded of 50 rai open gives 25.0%.
            for(mPlant in mPlantActList1){
                percentAct += mPlant.areaPre.toDouble()
            }
            var percentOpen = 0.0
            for(mPlant in mPlantActOpenList1){
                percentOpen += mPlant.areaPre.toDouble()
            }

            // An open area of 0.0 takes the message branch of setTextPeriod. This happens either
            // when no plant is open or when the open plants' areaPre total is zero.
            setTextPeriod(P1CV, TargetP1PercentTV, TargetP1FC, percentAct, percentOpen)

            percentAct = 0.0
            for(mPlant in mPlantActList2){
                percentAct += mPlant.areaPre.toDouble()
            }
            percentOpen = 0.0
            for(mPlant in mPlantActOpenList2){
                percentOpen += mPlant.areaPre.toDouble()
            }

            setTextPeriod(P2CV, TargetP2PercentTV, TargetP2FC, percentAct, percentOpen)

            percentAct = 0.0
            for(mPlant in mPlantActList3){
                percentAct += mPlant.areaPre.toDouble()
            }
            percentOpen = 0.0
            for(mPlant in mPlantActOpenList3){
                percentOpen += mPlant.areaPre.toDouble()
            }

            setTextPeriod(P3CV, TargetP3PercentTV, TargetP3FC, percentAct, percentOpen)

            percentAct = 0.0
            for(mPlant in mPlantActList4){
                percentAct += mPlant.areaPre.toDouble()
            }
            percentOpen = 0.0
            for(mPlant in mPlantActOpenList4){
                percentOpen += mPlant.areaPre.toDouble()
            }

            setTextPeriod(P4CV, TargetP4PercentTV, TargetP4FC, percentAct, percentOpen)

            percentAct = 0.0
            for(mPlant in mPlantActList5){
                percentAct += mPlant.areaPre.toDouble()
            }
            percentOpen = 0.0
            for(mPlant in mPlantActOpenList5){
                percentOpen += mPlant.areaPre.toDouble()
            }

            setTextPeriod(P5CV, TargetP5PercentTV, TargetP5FC, percentAct, percentOpen)

            percentAct = 0.0
            for(mPlant in mPlantActList6){
                percentAct += mPlant.areaPre.toDouble()
            }
            percentOpen = 0.0
            for(mPlant in mPlantActOpenList6){
                percentOpen += mPlant.areaPre.toDouble()
            }

            setTextPeriod(P6CV, TargetP6PercentTV, TargetP6FC, percentAct, percentOpen)

            percentAct = 0.0
            for(mPlant in mPlantActList7){
                percentAct += mPlant.areaPre.toDouble()
            }
            percentOpen = 0.0
            for(mPlant in mPlantActOpenList7){
                percentOpen += mPlant.areaPre.toDouble()
            }

            // The seventh period only opens for plants older than 270 days, so in young fields
            // this card usually takes the zero branch.
            setTextPeriod(P7CV, TargetP7PercentTV, TargetP7FC, percentAct, percentOpen)

        }

    }

    /**
     * Two values on a 0–100 scale: the achieved percentage in green and a full 100 in black.
     */
    private fun setFitChartPeriodPercent(fitChart: FitChart?, percentage: Double) {

        val collection = ArrayList<FitChartValue>()
        collection.add(FitChartValue(percentage.toFloat(), resources.getColor(R.color.colorGreen)))
        collection.add(FitChartValue(100f, resources.getColor(R.color.colorBlack)))
        fitChart!!.setMinValue(0f)
        fitChart.setMaxValue(100f)
        fitChart.setValues(collection)
    }

    /**
     * The home arrow closes the report. The item is still passed to super afterwards.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Must run before progressDialogSent and hideDialogSent, which use dialog, loadPB and
     * loadStepTV through !!. The bar maximum equals the number of plants to process.
     */
    private fun showDialogSent(size: Int) {
        success = 0
        sizeNotSent = size
        dialog = Dialog(this)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setContentView(R.layout.dialog_load)
        dialog!!.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        loadStepTV = dialog!!.findViewById(R.id.LoadStepTV)
        loadPB = dialog!!.findViewById(R.id.LoadPB)
        cancelBtn = dialog!!.findViewById(R.id.CancelBtn)
        // Cancelling interrupts the task, closes the dialog and leaves the screen entirely rather
        // than returning to the report.
        cancelBtn!!.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                bgLoad!!.cancel(true)
                hideDialogSent()
                finish()
            }
        })
        loadPB!!.setMax(sizeNotSent)
        // Not cancelable, so back or an outside touch cannot dismiss it. The cancel button is the
        // only way out during a load.
        dialog!!.setCancelable(false)
        dialog!!.show()
    }

    /**
     * Called once per plant from onProgressUpdate. For example, after 3 of 8 plants it shows
     * 3/8*100 = "37.5%". The loop never runs when sizeNotSent is 0, so no division by zero is
     * reached.
     */
    private fun progressDialogSent() {
        success += 1
        loadPB!!.setProgress(success)
        val percent = (success.toDouble() / sizeNotSent * 100)
        val percentString = String.format("%.1f", percent) + "%"
        loadStepTV!!.text = percentString
    }

    /**
     * Assumes showDialogSent has already created the dialog.
     */
    private fun hideDialogSent() {
        dialog!!.dismiss()
    }

    /**
     * Uses ?. because no load or dialog may exist yet if the screen closes before any selection.
     */
    override fun onDestroy() {
        bgLoad?.cancel(true)
        dialog?.dismiss()
        super.onDestroy()
    }

    /**
     * An inner class so it can fill the activity's lists directly. Its String params and Double
     * progress values are unused, and publishProgress is called with none.
     */
    inner class GetLoad() : AsyncTask<String, Double, String>() {

        /**
         * Runs on the UI thread before the loop. The lists are cleared so a reload, after another
         * year is picked, starts empty instead of appending.
         */
        override fun onPreExecute() {
            super.onPreExecute()
            LoadRL!!.visibility = View.VISIBLE

            mPlantActOpenList1.clear()
            mPlantActOpenList2.clear()
            mPlantActOpenList3.clear()
            mPlantActOpenList4.clear()
            mPlantActOpenList5.clear()
            mPlantActOpenList6.clear()
            mPlantActOpenList7.clear()

            mPlantActList1.clear()
            mPlantActList2.clear()
            mPlantActList3.clear()
            mPlantActList4.clear()
            mPlantActList5.clear()
            mPlantActList6.clear()
            mPlantActList7.clear()

            mPlantNoFinishList1.clear()
            mPlantNoFinishList2.clear()
            mPlantNoFinishList3.clear()
            mPlantNoFinishList4.clear()
            mPlantNoFinishList5.clear()
            mPlantNoFinishList6.clear()
            mPlantNoFinishList7.clear()

            mPlantActNoList1.clear()
            mPlantActNoList2.clear()
            mPlantActNoList3.clear()
            mPlantActNoList4.clear()
            mPlantActNoList5.clear()
            mPlantActNoList6.clear()
            mPlantActNoList7.clear()

            // The plant query runs here on the UI thread. The dialog is shown only afterwards
            // because its maximum is the size of this result.
            modelPlantList = functionPlant.getModelListByCaneYearIdAndActive(caneYearIdSelect)

            showDialogSent(modelPlantList.size)
        }

        /**
         * Per plant: look up the seven period records, derive the age from period 1's plantDate,
         * open periods by age, then let setPeriod1–7 classify each record. Results live only in
         * the activity's lists.
         */
        override fun doInBackground(vararg strings: String?): String? {

            for (i in modelPlantList.indices) {

                // Cancellation is checked once per plant, so a plant already being processed is
                // finished before the loop stops.
                if (isCancelled) {
                    break
                }

                // Progress is published before the plant's work. The bar therefore reaches its
                // maximum as the last plant starts.
                publishProgress()

                val keyRef = modelPlantList[i].keyRef

                // Seven lookups per plant, all keyed by the plant's keyRef and the selected year.
                val modelPeriod1 : ModelPeriod1 = functionPeriod1.getModelByKeyRef_CaneYearId(keyRef, caneYearIdSelect)
                val modelPeriod2 : ModelPeriod2 = functionPeriod2.getModelByKeyRef_CaneYearId(keyRef, caneYearIdSelect)
                val modelPeriod3 : ModelPeriod3 = functionPeriod3.getModelByKeyRef_CaneYearId(keyRef, caneYearIdSelect)
                val modelPeriod4 : ModelPeriod4 = functionPeriod4.getModelByKeyRef_CaneYearId(keyRef, caneYearIdSelect)
                val modelPeriod5 : ModelPeriod5 = functionPeriod5.getModelByKeyRef_CaneYearId(keyRef, caneYearIdSelect)
                val modelPeriod6 : ModelPeriod6 = functionPeriod6.getModelByKeyRef_CaneYearId(keyRef, caneYearIdSelect)
                val modelPeriod7 : ModelPeriod7 = functionPeriod7.getModelByKeyRef_CaneYearId(keyRef, caneYearIdSelect)

                val areaRai: Double = modelPlantList[i].areaPre.toDouble()

                // The age from period 1's plantDate alone decides which of periods 2–7 are open.
                val agePlant : Long = getAgePlant(modelPeriod1.plantDate)


                // Each flag tells the matching setPeriod whether a missing record counts as not
                // yet recorded.
                var period1 = false
                var period2 = false
                var period3 = false
                var period4 = false
                var period5 = false
                var period6 = false
                var period7 = false

                // Period 1 is open for every plant, whatever its age.
                period1 = true
                mPlantActOpenList1.add(modelPlantList[i])

                // plant age in days decides which periods are open for recording
                if (61 <= agePlant && 120 >= agePlant) {
                    period2 = true
                    mPlantActOpenList2.add(modelPlantList[i])
                } else if (121 <= agePlant && 180 >= agePlant) {
                    period2 = true
                    period3 = true
                    mPlantActOpenList2.add(modelPlantList[i])
                    mPlantActOpenList3.add(modelPlantList[i])
                } else if (181 <= agePlant && 210 >= agePlant) {
                    period2 = true
                    period3 = true
                    period4 = true
                    mPlantActOpenList2.add(modelPlantList[i])
                    mPlantActOpenList3.add(modelPlantList[i])
                    mPlantActOpenList4.add(modelPlantList[i])
                } else if (211 <= agePlant && 240 >= agePlant) {
                    period2 = true
                    period3 = true
                    period4 = true
                    period5 = true
                    mPlantActOpenList2.add(modelPlantList[i])
                    mPlantActOpenList3.add(modelPlantList[i])
                    mPlantActOpenList4.add(modelPlantList[i])
                    mPlantActOpenList5.add(modelPlantList[i])
                } else if (241 <= agePlant && 270 >= agePlant) {
                    period2 = true
                    period3 = true
                    period4 = true
                    period5 = true
                    period6 = true
                    mPlantActOpenList2.add(modelPlantList[i])
                    mPlantActOpenList3.add(modelPlantList[i])
                    mPlantActOpenList4.add(modelPlantList[i])
                    mPlantActOpenList5.add(modelPlantList[i])
                    mPlantActOpenList6.add(modelPlantList[i])
                } else if (agePlant > 270) {
                    period2 = true
                    period3 = true
                    period4 = true
                    period5 = true
                    period6 = true
                    period7 = true
                    mPlantActOpenList2.add(modelPlantList[i])
                    mPlantActOpenList3.add(modelPlantList[i])
                    mPlantActOpenList4.add(modelPlantList[i])
                    mPlantActOpenList5.add(modelPlantList[i])
                    mPlantActOpenList6.add(modelPlantList[i])
                    mPlantActOpenList7.add(modelPlantList[i])
                }

                 // Each period is classified independently, so a plant can sit in different groups
                 // for different periods.
                 setPeriod1(modelPlantList[i], modelPeriod1.isSuccess, areaRai, period1)
                 setPeriod2(modelPlantList[i], modelPeriod2.isSuccess, areaRai, period2)
                 setPeriod3(modelPlantList[i], modelPeriod3.isSuccess, areaRai,  period3)
                 setPeriod4(modelPlantList[i], modelPeriod4.isSuccess, areaRai,  period4)
                 setPeriod5(modelPlantList[i], modelPeriod5.isSuccess, areaRai, period5)
                 setPeriod6(modelPlantList[i], modelPeriod6.isSuccess, areaRai, period6)
                 setPeriod7(modelPlantList[i], modelPeriod7.isSuccess, areaRai,  period7)

            }

            return null
        }

        /**
         * Null isSuccess puts the plant in the not-recorded list only if the period is open. "0"
         * always counts as unfinished and "1" always as recorded. Any other value is left out of
         * every list.
         */
        private fun setPeriod1(mPlant: ModelPlant, isSuccess: String?, areaRai: Double, period: Boolean){
            if (isSuccess == null){
                if (period){
                    mPlantActNoList1.add(mPlant)
                }
            }else if(isSuccess == "0"){
                mPlantNoFinishList1.add(mPlant)
            }else if(isSuccess == "1"){
                mPlantActList1.add(mPlant)
            }
        }

        /**
         * Same rule as setPeriod1, applied to period 2's lists.
         */
        private fun setPeriod2(mPlant: ModelPlant, isSuccess: String?, areaRai: Double, period: Boolean){
            if (isSuccess == null){
                if (period){
                    mPlantActNoList2.add(mPlant)
                }
            }else if(isSuccess == "0"){
                mPlantNoFinishList2.add(mPlant)
            }else if(isSuccess == "1"){
                mPlantActList2.add(mPlant)
            }
        }

        /**
         * Same rule for period 3. A closed period with a null isSuccess adds nothing.
         */
        private fun setPeriod3(mPlant: ModelPlant, isSuccess: String?, areaRai: Double, period: Boolean){
            if (isSuccess == null){
                if (period){
                    mPlantActNoList3.add(mPlant)
                }
            }else if(isSuccess == "0"){
                mPlantNoFinishList3.add(mPlant)
            }else if(isSuccess == "1"){
                mPlantActList3.add(mPlant)
            }
        }

        /**
         * Same rule for period 4.
         */
        private fun setPeriod4(mPlant: ModelPlant, isSuccess: String?, areaRai: Double, period: Boolean){
            if (isSuccess == null){
                if (period){
                    mPlantActNoList4.add(mPlant)
                }
            }else if(isSuccess == "0"){
                mPlantNoFinishList4.add(mPlant)
            }else if(isSuccess == "1"){
                mPlantActList4.add(mPlant)
            }
        }

        /**
         * Same rule for period 5.
         */
        private fun setPeriod5(mPlant: ModelPlant, isSuccess: String?, areaRai: Double, period: Boolean){
            if (isSuccess == null){
                if (period){
                    mPlantActNoList5.add(mPlant)
                }
            }else if(isSuccess == "0"){
                mPlantNoFinishList5.add(mPlant)
            }else if(isSuccess == "1"){
                mPlantActList5.add(mPlant)
            }
        }

        /**
         * Same rule for period 6.
         */
        private fun setPeriod6(mPlant: ModelPlant, isSuccess: String?, areaRai: Double, period: Boolean){
            if (isSuccess == null){
                if (period){
                    mPlantActNoList6.add(mPlant)
                }
            }else if(isSuccess == "0"){
                mPlantNoFinishList6.add(mPlant)
            }else if(isSuccess == "1"){
                mPlantActList6.add(mPlant)
            }
        }

        /**
         * Same rule for period 7, which is open only past 270 days.
         */
        private fun setPeriod7(mPlant: ModelPlant, isSuccess: String?, areaRai: Double, period: Boolean){
            if (isSuccess == null){
                if (period){
                    mPlantActNoList7.add(mPlant)
                }
            }else if(isSuccess == "0"){
                mPlantNoFinishList7.add(mPlant)
            }else if(isSuccess == "1"){
                mPlantActList7.add(mPlant)
            }
        }

        /**
         * After cancel, AsyncTask calls this instead of onPostExecute. LoadRL and the period block
         * are therefore left untouched here.
         */
        override fun onCancelled() {
            super.onCancelled()
        }

        /**
         * Delivered on the UI thread once per publishProgress call. values is empty, and
         * progressDialogSent keeps its own count.
         */
        override fun onProgressUpdate(vararg values: Double?) {
            super.onProgressUpdate(*values)
            progressDialogSent()
        }

        /**
         * Runs on the UI thread once the loop ends. Only from here are the lists complete and safe
         * to read.
         */
        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
            hideDialogSent()
            LoadRL!!.visibility = View.GONE

            // A year with no plants hides the whole period block instead of showing zero totals.
            if (modelPlantList.size > 0){
                LayoutPeriodLL!!.visibility = View.VISIBLE
                setPeriod()
            }else{
                LayoutPeriodLL!!.visibility = View.GONE
            }
        }

    }

}
