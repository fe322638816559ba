/*
 * Lets a user record period-three audit answers for one plantation, in one of two modes chosen by
 * the userType extra: inspection (weed, plantation status, plantation shape, full-area planting
 * and two percentages) or productivity (fertilizer chemical, disease, insect). On start it reads
 * any saved record for that mode from the Firebase database, then loads the master lists and
 * builds one radio group per question, pre-checking the saved codes. Radio changes update the
 * activity's code fields and, for inspection, show or hide the dependent sections. Save runs
 * validateForm, asks for confirmation, writes the whole record with setValue and closes the screen
 * on success.
 */
package tortador.toptoshirou.com.audit

import android.graphics.Typeface
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.view.MenuItem
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.PropertyName
import com.google.firebase.database.ValueEventListener

import tortador.toptoshirou.com.BaseActivity
import tortador.toptoshirou.com.Database.ModelMaster.ModelAccessLog
import tortador.toptoshirou.com.Database.ModelMaster.ModelPlant
import tortador.toptoshirou.com.ModelFB.audit_periods.BaseData
import tortador.toptoshirou.com.ModelFB.audit_periods.MasterPeriod3
import tortador.toptoshirou.com.R

import kotlinx.android.synthetic.main.activity_input_audit_period3.*

import java.util.Calendar

class InputAuditPeriod3: BaseActivity() {

    /**
     * Mode switch read from the intent; only the exact value "Inspection" selects the inspection
     * form, and any other value, including empty, selects productivity.
     */
    var userType = ""
    lateinit var masterPeriod3: MasterPeriod3
    /**
     * Supplies the keyRef written as creator or updater; when it is null, those fields are saved
     * as null.
     */
    var modelAccessLog: ModelAccessLog? = null
    lateinit var modelPlant: ModelPlant
    /**
     * Set only when a saved record was found for the current mode; decides whether a save keeps
     * the old creator and creation time or starts them fresh.
     */
    var isUpdate = false

    /**
     * Selected master codes, one field per radio group; an empty string means nothing is chosen
     * yet, which validateForm rejects. They are filled from the saved record, changed by the radio
     * listeners and copied into the record on save.
     */
    var fertilizerChemical = "" //สาร
    var disease = "" //โรค
    var insect = "" //แมลง
    var weed = "" //วัชพืช
    var plantationStatus = "" //แปลงอ้อย
    var plantationModel = "" //รูปแปลง
    var plantFullArea = "" //การปลูก

    /**
     * Shape of the productivity node; the PropertyName annotations fix the database keys, and a
     * default for every property gives the no-argument constructor that DataSnapshot.getValue
     * needs.
     */
    data class ModelP3Productivity(
            @get:PropertyName("creBy") @set:PropertyName("creBy") var creBy: String? = null, //ผู้สร้าง
            @get:PropertyName("creDt") @set:PropertyName("creDt") var creDt: Long = 0, //วันที่สร้าง
            @get:PropertyName("updBy") @set:PropertyName("updBy") var updBy: String? = null, //ผู้แก้ไข
            @get:PropertyName("updDt") @set:PropertyName("updDt") var updDt: Long = 0, //วันที่แก้ไข
            @get:PropertyName("fertilizerChemical") @set:PropertyName("fertilizerChemical") var fertilizerChemical: String? = null, //สาร
            @get:PropertyName("disease") @set:PropertyName("disease") var disease: String? = null, //โรค
            @get:PropertyName("insect") @set:PropertyName("insect") var insect: String? = null //แมลง
    )

    /**
     * Last saved productivity record; on update its creBy and creDt are carried into the new
     * write.
     */
    var modelP1ProductivityOld = ModelP3Productivity()

    /**
     * Shape of the inspection node; the two percentages are stored as Double and are filled on
     * save by parsing the percent text fields.
     */
    data class ModelP3Inspection(
            @get:PropertyName("creBy") @set:PropertyName("creBy") var creBy: String? = null, //ผู้สร้าง
            @get:PropertyName("creDt") @set:PropertyName("creDt") var creDt: Long = 0, //วันที่สร้าง
            @get:PropertyName("updBy") @set:PropertyName("updBy") var updBy: String? = null, //ผู้แก้ไข
            @get:PropertyName("updDt") @set:PropertyName("updDt") var updDt: Long = 0, //วันที่แก้ไข
            @get:PropertyName("weed") @set:PropertyName("weed") var weed: String? = null, //วัชพืช
            @get:PropertyName("weedPercent") @set:PropertyName("weedPercent") var weedPercent: Double? = 0.0, //เปอร์เซ็นต์
            @get:PropertyName("plantationStatus") @set:PropertyName("plantationStatus") var plantationStatus: String? = null, //แปลงอ้อย
            @get:PropertyName("plantationModel") @set:PropertyName("plantationModel") var plantationModel: String? = null, //รูปแปลง
            @get:PropertyName("plantFullArea") @set:PropertyName("plantFullArea") var plantFullArea: String? = null, //การปลูก
            @get:PropertyName("plantPercent") @set:PropertyName("plantPercent") var plantPercent: Double? = 0.0 //เปอร์เซ็นต์
    )

    /**
     * Last saved inspection record; also the source of the percentages shown when the form opens,
     * which are 0.0 for a new record.
     */
    var modelP1InspectionOld = ModelP3Inspection()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_input_audit_period3)

        val intent = intent
        // The plant model supplies caneYearId and keyRef, which locate the record, plus the names
        // and area shown in the header.
        modelPlant = intent.getParcelableExtra("model")
        userType = intent.getStringExtra("userType")

        // database() only starts asynchronous loads; setEvent fills header text and button
        // listeners, so it does not wait for them.
        database()
        setWidget()
        setEvent()

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Opens the local access log to get the current user, then starts the load chain for the
     * chosen mode and shows only that mode's layout.
     */
    private fun database() {
        DatabaseOpen()
        modelAccessLog = functionAccessLog.getdataModel()

        if (userType == "Inspection") {
            getPeriodInspection()
            layoutInspectionLL.visibility = View.VISIBLE
            layoutProductivityLL.visibility = View.GONE

            // Only the inspection form has free-text percentage fields, so only they get the
            // decimal check.
            ValidateDecimalNumber(weedPercentEdt, "Percent")
            ValidateDecimalNumber(plantPercentEdt, "Percent")
        } else {
            getPeriodProductivity()
            layoutInspectionLL.visibility = View.GONE
            layoutProductivityLL.visibility = View.VISIBLE
        }
    }

    /**
     * Reads the saved inspection answers once. Whether or not data exists, it then calls
     * getMasterPeriod, so the radio groups are built only after the saved codes are in the fields
     * that pre-check them.
     */
    private fun getPeriodInspection() {
        showProgressDialog()
        mRootRef =  getFirebaseMaster()
        val inspectionRef = mRootRef.child("inst1").
                child("tx").
                child(modelPlant.caneYearId).
                child("periodsAudit").
                child(modelPlant.keyRef).
                child(P3).
                child("inspection")

        inspectionRef.addListenerForSingleValueEvent(object : ValueEventListener{
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                hideProgressDialog()

                // An empty node means a first save: isUpdate stays false and the code fields stay
                // empty.
                if (dataSnapshot.value != null) {
                    isUpdate = true
                    modelP1InspectionOld = dataSnapshot.getValue(ModelP3Inspection::class.java)!!

                    // Copied into plain fields so the radio listeners can change them while the
                    // loaded record stays intact for its creator data.
                    weed = modelP1InspectionOld.weed.toString()
                    plantationStatus = modelP1InspectionOld.plantationStatus.toString()
                    plantationModel = modelP1InspectionOld.plantationModel.toString()
                    plantFullArea = modelP1InspectionOld.plantFullArea.toString()
                }

                getMasterPeriod()
            }

            // On failure the progress dialog is closed and the error shown; the master lists are
            // not loaded and no choices are shown.
            override fun onCancelled(error: DatabaseError) {
                hideProgressDialog()
                Toast.makeText(applicationContext, error.message, Toast.LENGTH_LONG).show()
            }

        })
    }

    /**
     * Same chain as getPeriodInspection, for the productivity node and its three codes.
     */
    private fun getPeriodProductivity() {
        showProgressDialog()
        mRootRef =  getFirebaseMaster()
        val productivityRef = mRootRef.child("inst1").
                child("tx").
                child(modelPlant.caneYearId).
                child("periodsAudit").
                child(modelPlant.keyRef).
                child(P3).
                child("productivity")

        productivityRef.addListenerForSingleValueEvent(object : ValueEventListener{
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                hideProgressDialog()

                if (dataSnapshot.value != null) {
                    isUpdate = true
                    modelP1ProductivityOld = dataSnapshot.getValue(ModelP3Productivity::class.java)!!

                    fertilizerChemical = modelP1ProductivityOld.fertilizerChemical.toString()
                    disease = modelP1ProductivityOld.disease.toString()
                    insect = modelP1ProductivityOld.insect.toString()
                }

                getMasterPeriod()
            }

            override fun onCancelled(error: DatabaseError) {
                hideProgressDialog()
                Toast.makeText(applicationContext, error.message, Toast.LENGTH_LONG).show()
            }

        })
    }

    /**
     * Reads the period-three master lists once; both modes read this same node and build only
     * their own groups from it.
     */
    private fun getMasterPeriod() {
        showProgressDialog()
        mRootRef =  getFirebaseMaster()
        val periods3Ref = mRootRef.child("inst1").
                child("master").
                child("tx").
                child("periodAudit").
                child("period3")

        periods3Ref.addListenerForSingleValueEvent(object : ValueEventListener{
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                hideProgressDialog()

                // Each question has its own list of code and description entries inside this one
                // master object.
                masterPeriod3 = dataSnapshot.getValue(MasterPeriod3::class.java)!!

                if (userType == "Inspection") {
                    //1.ตัวช่วย Inspection
                    var baseDataList = masterPeriod3.weed
                    var dataSelect = weed
                    var radioGroup = weedRG
                    // Each call receives the current code and the target group; the three locals
                    // are reused only to shorten the calls.
                    addRadioGroupView(baseDataList, dataSelect, radioGroup)

                    baseDataList = masterPeriod3.plantationStatus
                    dataSelect = plantationStatus
                    radioGroup = plantationStatusRG
                    addRadioGroupView(baseDataList, dataSelect, radioGroup)

                    baseDataList = masterPeriod3.plantationModel
                    dataSelect = plantationModel
                    radioGroup = plantationModelRG
                    addRadioGroupView(baseDataList, dataSelect, radioGroup)

                    baseDataList = masterPeriod3.plantFullArea
                    dataSelect = plantFullArea
                    radioGroup = plantFullAreaRG
                    addRadioGroupView(baseDataList, dataSelect, radioGroup)

                    // Called explicitly because pre-checking in addRadioGroupView happens before
                    // the listener is attached, so no listener runs for loaded values. Status
                    // comes before plant percent since both write plantPercentEdt and the later
                    // call wins.
                    setViewWeed()
                    setViewPlantationStatus()
                    setViewPlantPercent()

                    // Runs after the setView calls, which clear or zero the fields, so the saved
                    // percentages are what stay shown; for example a saved weedPercent of 12.5
                    // shows "12.5", and a new record shows "0.0".
                    weedPercentEdt.setText(modelP1InspectionOld.weedPercent.toString())
                    plantPercentEdt.setText(modelP1InspectionOld.plantPercent.toString())
                } else {
                    //2.ตัวช่วย Productivity
                    var baseDataList = masterPeriod3.fertilizerChemical
                    var dataSelect = fertilizerChemical
                    var radioGroup = fertilizerChemicalRG
                    addRadioGroupView(baseDataList, dataSelect, radioGroup)

                    baseDataList = masterPeriod3.disease
                    dataSelect = disease
                    radioGroup = diseaseRG
                    addRadioGroupView(baseDataList, dataSelect, radioGroup)

                    baseDataList = masterPeriod3.insect
                    dataSelect = insect
                    radioGroup = insectRG
                    addRadioGroupView(baseDataList, dataSelect, radioGroup)
                }

            }

            override fun onCancelled(error: DatabaseError) {
                hideProgressDialog()
                Toast.makeText(applicationContext, error.message, Toast.LENGTH_LONG).show()
            }

        })
    }

    //เพิ่มแก้ไข radio
    private fun addRadioGroupView(baseDataList: ArrayList<BaseData>, dataSelect: String, radioGroup: RadioGroup) {
        // Buttons are appended in list order, so child i matches baseDataList[i] only while the
        // group starts empty.
        for (i in 0 until baseDataList.size) {
            val radioButton = RadioButton(this)
            radioButton.text = baseDataList[i].desc
            radioButton.typeface = Typeface.DEFAULT_BOLD
            radioGroup.addView(radioButton)

            // Checking here, before the listener below is set, does not touch the code fields;
            // they already hold the saved code.
            if (baseDataList[i].code == dataSelect) {
                (radioGroup.getChildAt(i) as RadioButton).isChecked = true
            }
        }

        // Groups are compared by reference to pick which code field the listener writes; each
        // listener maps the checked button back to a code by its label.
        if (radioGroup == fertilizerChemicalRG) {
            radioGroup.setOnCheckedChangeListener { _, checkedId ->
                val radioButton = findViewById<RadioButton>(checkedId)
                val select = radioButton.text.toString()
                // single needs exactly one entry with that label, so descriptions must be unique
                // within a list. Example: entries (code "0", desc A) and (code "1", desc B);
                // checking B sets fertilizerChemical to "1".
                val code = baseDataList.single { it.desc == select }.code
                fertilizerChemical = code
            }
        } else if (radioGroup == diseaseRG) {
            radioGroup.setOnCheckedChangeListener { _, checkedId ->
                val radioButton = findViewById<RadioButton>(checkedId)
                val select = radioButton.text.toString()
                val code = baseDataList.single { it.desc == select }.code
                disease = code
            }
        } else if (radioGroup == insectRG) {
            radioGroup.setOnCheckedChangeListener { _, checkedId ->
                val radioButton = findViewById<RadioButton>(checkedId)
                val select = radioButton.text.toString()
                val code = baseDataList.single { it.desc == select }.code
                insect = code
            }
        } else if (radioGroup == weedRG) {
            radioGroup.setOnCheckedChangeListener { _, checkedId ->
                val radioButton = findViewById<RadioButton>(checkedId)
                val select = radioButton.text.toString()
                val code = baseDataList.single { it.desc == select }.code
                weed = code
                // Re-runs the visibility rule so each change of weed shows or hides and resets the
                // percentage field.
                setViewWeed()
            }
        } else if (radioGroup == plantationStatusRG) {
            radioGroup.setOnCheckedChangeListener { _, checkedId ->
                val radioButton = findViewById<RadioButton>(checkedId)
                val select = radioButton.text.toString()
                val code = baseDataList.single { it.desc == select }.code
                plantationStatus = code
                // A status change also shows or hides the shape and full-area questions and resets
                // the plant percentage.
                setViewPlantationStatus()
            }
        } else if (radioGroup == plantationModelRG) {
            radioGroup.setOnCheckedChangeListener { _, checkedId ->
                val radioButton = findViewById<RadioButton>(checkedId)
                val select = radioButton.text.toString()
                val code = baseDataList.single { it.desc == select }.code
                plantationModel = code
            }
        } else if (radioGroup == plantFullAreaRG) {
            radioGroup.setOnCheckedChangeListener { _, checkedId ->
                val radioButton = findViewById<RadioButton>(checkedId)
                val select = radioButton.text.toString()
                val code = baseDataList.single { it.desc == select }.code
                plantFullArea = code
                // A full-area change re-applies the plant percentage rule, which depends only on
                // this code.
                setViewPlantPercent()
            }
        }
    }

    //ช่องวัชพืชเปอร์เซน
    private fun setViewWeed() {
        // Code "1" opens the weed percentage and clears it so the user must type a value; any
        // other code hides it and stores "0", which sentInspection can parse and validateForm does
        // not check.
        if (weed == "1") {
            weedPercentLL.visibility = View.VISIBLE

            weedPercentEdt.setText("")
        } else {
            weedPercentLL.visibility = View.GONE

            weedPercentEdt.setText("0")
        }
    }

    //ช่องแปลงอ้อย
    private fun setViewPlantationStatus() {
        // Status "1" reveals the plantation shape and full-area questions; any other status hides
        // them and sets the plant percentage to "0". The value of plantFullArea is not reset here.
        if (plantationStatus == "1") {
            plantationModelCV.visibility = View.VISIBLE
            plantFullAreaCV.visibility = View.VISIBLE

            plantPercentEdt.setText("")
        } else {
            plantationModelCV.visibility = View.GONE
            plantFullAreaCV.visibility = View.GONE

            plantPercentEdt.setText("0")
        }
    }

    //ช่องเปอร์เซนการปลูก
    private fun setViewPlantPercent() {
        // Here the percentage row appears for code "0", the opposite of the weed rule, which uses
        // "1".
        if (plantFullArea == "0") {
            plantPercentLL.visibility = View.VISIBLE
            plantPercentEdt.setText("")
        } else {
            plantPercentLL.visibility = View.GONE
            plantPercentEdt.setText("0")
        }
    }

    private fun setEvent() {
        caneYearNameTV.text = modelPlant.caneYearName
        plantCodeTV.text = modelPlant.plantCode
        // Area shown with grouping and two decimals; for example 1234.5 becomes 1,234.50 in a
        // locale that groups with commas.
        areaTV.text = String.format("%,.2f", modelPlant.areaPre.toDouble())

        // Nothing is written until the form passes validateForm and the user confirms in the
        // dialog; the mode check then picks the writer.
        saveBtn.setOnClickListener {
            if(validateForm()) {
                val ad = AlertDialog.Builder(this)
                ad.setTitle("แจ้งเตือน")
                ad.setMessage("ยืนยันการบันทึก")
                ad.setPositiveButton("ยืนยัน") { _, _ ->
                    if (userType == "Inspection") {
                        sentInspection()
                    } else {
                        sentProductivity()
                    }
                }
                ad.setNegativeButton("ยกเลิก", null)
                ad.show()
            }
        }

        // Leaves without saving; the radio choices exist only in memory.
        cancelBtn.setOnClickListener { finish() }
    }

    /**
     * Checks questions in screen order and stops at the first problem, so only one message or
     * field error shows per tap. Radio questions are scrolled into view with an alert; text fields
     * get focus and an inline error. The shape, full-area and plant percentage checks apply only
     * when plantationStatus is "1".
     */
    internal fun validateForm(): Boolean {
        var result = false

        if (userType == "Inspection") {
            if (weed.isEmpty()) {
                weedRG.parent.requestChildFocus(weedRG, weedRG)

                alertBase("กรุณาเลือกวัชพืช")
            } else if (weed == "1" && weedPercentEdt.text.toString().isEmpty()) {
                weedPercentEdt.parent.requestChildFocus(weedPercentEdt, weedPercentEdt)
                weedPercentEdt.requestFocus()
                weedPercentEdt.error = "กรุณาระบุเปอร์เซ็นต์วัชพืช"
            } else if (plantationStatus.isEmpty()) {
                plantationStatusRG.parent.requestChildFocus(plantationStatusRG, plantationStatusRG)

                alertBase("กรุณาเลือกแปลงอ้อย")
            } else if (plantationStatus == "1" && plantationModel.isEmpty()) {
                plantationModelRG.parent.requestChildFocus(plantationModelRG, plantationModelRG)

                alertBase("กรุณาเลือกรูปแปลง")
            } else if (plantationStatus == "1" && plantFullArea.isEmpty()) {
                plantFullAreaRG.parent.requestChildFocus(plantFullAreaRG, plantFullAreaRG)

                alertBase("กรุณาเลือกการปลูก")
            } else if (plantationStatus == "1" && plantPercentEdt.text.toString().isEmpty()) {
                plantPercentEdt.parent.requestChildFocus(plantPercentEdt, plantPercentEdt)
                plantPercentEdt.requestFocus()
                plantPercentEdt.error = "กรุณาระบุเปอร์เซ็นต์ปลูกจริง"
            } else {
                result = true
            }
        } else {
            if (fertilizerChemical.isEmpty()) {
                fertilizerChemicalRG.parent.requestChildFocus(fertilizerChemicalRG, fertilizerChemicalRG)

                alertBase("กรุณาเลือกการใส่ปุ๋ยเคมี")
            } else if (disease.isEmpty()) {
                diseaseRG.parent.requestChildFocus(diseaseRG, diseaseRG)

                alertBase("กรุณาเลือกโรค")
            } else if (insect.isEmpty()) {
                insectRG.parent.requestChildFocus(insectRG, insectRG)

                alertBase("กรุณาเลือกแมลง")
            } else {
                result = true
            }
        }

        return result
    }

    /**
     * Builds a full productivity record and replaces the node with setValue, so any key not in
     * ModelP3Productivity is dropped from it.
     */
    fun sentProductivity(){
        showProgressDialog()
        val c = Calendar.getInstance()
        // One timestamp in milliseconds serves as either the creation or the update time.
        val dateNow = c.timeInMillis

        val mRootRef = getFirebaseMaster()
        val productivityRef = mRootRef.child("inst1").
                child("tx").
                child(modelPlant.caneYearId).
                child("periodsAudit").
                child(modelPlant.keyRef).
                child(P3).
                child("productivity")

        val keyRef = modelAccessLog?.keyRef
        val p3 = ModelP3Productivity()

        // An update keeps the first creator and creation time and stamps the updater; a new record
        // leaves updBy null and updDt 0.
        if (isUpdate) {
            p3.creBy = modelP1ProductivityOld.creBy
            p3.creDt = modelP1ProductivityOld.creDt
            p3.updBy = keyRef
            p3.updDt = dateNow
        } else {
            p3.creBy = keyRef
            p3.creDt = dateNow
        }

        p3.fertilizerChemical = fertilizerChemical
        p3.disease = disease
        p3.insect = insect

        // The screen closes only after the write is confirmed; a failed write closes the dialog.
        productivityRef.setValue(p3).addOnSuccessListener {
            Toast.makeText(applicationContext, "บันทึกเรียบร้อย", Toast.LENGTH_LONG).show()
            hideProgressDialog()

            finish()
        }.addOnFailureListener { e ->
            hideProgressDialog()
            Toast.makeText(applicationContext,"บันทึกไม่สำเร็จ " + e.message , Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Same save steps for inspection; both percentages are parsed from the text fields, which hold
     * either a typed number or the value set by the setView rules.
     */
    fun sentInspection(){
        showProgressDialog()
        val c = Calendar.getInstance()
        val dateNow = c.timeInMillis

        val mRootRef = getFirebaseMaster()
        val inspectionRef = mRootRef.child("inst1").
                child("tx").
                child(modelPlant.caneYearId).
                child("periodsAudit").
                child(modelPlant.keyRef).
                child(P3).
                child("inspection")

        val keyRef = modelAccessLog?.keyRef
        val p3 = ModelP3Inspection()

        if (isUpdate) {
            p3.creBy = modelP1InspectionOld.creBy
            p3.creDt = modelP1InspectionOld.creDt
            p3.updBy = keyRef
            p3.updDt = dateNow
        } else {
            p3.creBy = keyRef
            p3.creDt = dateNow
        }

        p3.weed = weed
        p3.weedPercent = weedPercentEdt.text.toString().toDouble()

        p3.plantationStatus = plantationStatus
        // A status of "0" forces shape and full area to "0" in both the fields and the record, so
        // answers chosen before the status changed are not saved.
        if (plantationStatus == "0") {
            plantationModel = "0"
            plantFullArea = "0"
        }
        p3.plantationModel = plantationModel
        p3.plantFullArea = plantFullArea
        p3.plantPercent = plantPercentEdt.text.toString().toDouble()

        // Mirrors the productivity write: the screen closes on success and stays open with an
        // error on failure.
        inspectionRef.setValue(p3).addOnSuccessListener {
            Toast.makeText(applicationContext, "บันทึกเรียบร้อย", Toast.LENGTH_LONG).show()
            hideProgressDialog()

            finish()
        }.addOnFailureListener { e ->
            hideProgressDialog()
            Toast.makeText(applicationContext,"บันทึกไม่สำเร็จ " + e.message , Toast.LENGTH_LONG).show()
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow closes the screen like the cancel button; the item still goes to the
        // superclass.
        if (item.itemId == android.R.id.home) {
            finish()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
    }

    private fun setWidget() {

    }
}
