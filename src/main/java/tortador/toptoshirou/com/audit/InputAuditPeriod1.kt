/*
 * Lets a user record the first audit period for one plant, either as an inspection (weed presence
 * and percent) or as a productivity check (fertilizer chemical and soil moisture), chosen by the
 * "userType" extra. onCreate reads the plant and user type, then database() starts a chain of
 * one-time Firebase reads: first any stored record for this plant and period, then the master
 * option lists. Each list becomes a radio group, with stored codes pre-selected. Selections write
 * codes into the activity's string fields. Saving validates those fields, asks for confirmation
 * and writes a whole new record, keeping the original creation stamps when a record already
 * existed.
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
import tortador.toptoshirou.com.ModelFB.audit_periods.MasterPeriod1
import tortador.toptoshirou.com.R
import kotlinx.android.synthetic.main.activity_input_audit_period1.*
import java.util.Calendar

class InputAuditPeriod1 : BaseActivity() {

    /**
     * Assigned only inside the getMasterPeriod callback, so it must not be read before that read
     * returns.
     */
    lateinit var masterPeriod1 : MasterPeriod1
    /**
     * Option codes, not labels; an empty string means nothing is chosen yet, which validateForm
     * rejects. They are pre-filled from a stored record and then replaced by the radio group
     * listeners.
     */
    var fertilizerChemical = ""
    var soilMoisture = ""
    var weed = ""
    /**
     * Only the exact value "Inspection" selects the inspection form; any other value, including an
     * empty one, gives the productivity form.
     */
    var userType = ""
    /**
     * Hold the stored record when one exists, otherwise defaults; sentInspection and
     * sentProductivity copy creBy and creDt from them on update.
     */
    var modelP1InspectionOld = ModelP1Inspection()
    var modelP1ProductivityOld = ModelP1Productivity()
    lateinit var modelPlant : ModelPlant
    var modelAccessLog : ModelAccessLog? = null
    /**
     * Set true only when a stored record is found, which switches the save from create stamps to
     * update stamps.
     */
    var isUpdate = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_input_audit_period1)
        // The cast fails at once if the "model" extra is absent, since every read path and the
        // header text need modelPlant.
        this.modelPlant = intent.getParcelableExtra<ModelPlant>("model") as ModelPlant
        this.userType = intent.getStringExtra("userType")

        // database() only starts asynchronous reads, so setEvent runs before any option list has
        // arrived.
        database()
        setWidget()
        setEvent()

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

    }

    private fun database() {
        DatabaseOpen()
        // Its keyRef becomes creBy or updBy on save; a null log leaves those fields null.
        this.modelAccessLog = functionAccessLog.getdataModel()

        // Only one section is loaded and shown, so the hidden section's fields stay empty and are
        // never checked.
        if (userType == "Inspection") {
            getPeriodInspection()
            layoutInspectionLL.visibility = View.VISIBLE
            layoutProductivityLL.visibility = View.GONE
            ValidateDecimalNumber(weedPercentEdt,"Percent")

        }else {
            getPeriodProductivity()
            layoutInspectionLL.visibility = View.GONE
            layoutProductivityLL.visibility = View.VISIBLE
        }
    }

    private fun getPeriodInspection() {
        showProgressDialog()

        mRootRef = getFirebaseMaster()

        // One-time read of the inspection node under this cane year, plant key and period; the
        // save writes back to the same path.
        mRootRef.child("inst1").child("tx").child(modelPlant.caneYearId).child("periodsAudit").child(modelPlant.keyRef).child(P1).child("inspection").addListenerForSingleValueEvent(object  : ValueEventListener{
            override fun onDataChange(dataSnapshot : DataSnapshot) {
                hideProgressDialog()

                // A missing node leaves the defaults in place and isUpdate false, so the save
                // counts as a new record.
                if(dataSnapshot.value != null){
                    val model = dataSnapshot.getValue(ModelP1Inspection::class.java)!!
                    isUpdate = true
                    modelP1InspectionOld = model
                    weed = modelP1InspectionOld.weed.toString()

                }

                // Chained here so the stored weed code is already set when addRadioGroupView looks
                // for the button to pre-check. If this read is cancelled, the options are never
                // loaded.
                getMasterPeriod()
            }

            override fun onCancelled(databaseError: DatabaseError) {
                hideProgressDialog()
                Toast.makeText(applicationContext, databaseError.message, Toast.LENGTH_LONG).show()
            }
        })
    }

    private fun getPeriodProductivity() {
        showProgressDialog()

        mRootRef = getFirebaseMaster()

        mRootRef.child("inst1").child("tx").child(modelPlant.caneYearId).child("periodsAudit").child(modelPlant.keyRef).child(P1).child("productivity").addListenerForSingleValueEvent(object  : ValueEventListener{
            override fun onDataChange(dataSnapshot : DataSnapshot) {
                hideProgressDialog()
                if(dataSnapshot.value != null){
                    val model = dataSnapshot.getValue(ModelP1Productivity::class.java)!!
                    isUpdate = true
                    modelP1ProductivityOld = model
                    fertilizerChemical = modelP1ProductivityOld.fertilizerChemical.toString()
                    soilMoisture = modelP1ProductivityOld.soilMoisture.toString()

                }

                // Same ordering reason as the inspection path: both stored codes must be known
                // before their groups are built.
                getMasterPeriod()

            }

            override fun onCancelled(databaseError: DatabaseError){
                hideProgressDialog()
                Toast.makeText(applicationContext, databaseError.message, Toast.LENGTH_LONG).show()
            }
        })
    }

    private fun getMasterPeriod() {
        showProgressDialog()

        mRootRef = getFirebaseMaster()
        mRootRef.child("inst1").child("master").child("tx").child("periodAudit").child("period1").addListenerForSingleValueEvent(object  : ValueEventListener{
            override fun onDataChange(dataSnapshot : DataSnapshot) {

                hideProgressDialog()
                // The !! throws if the master node is missing, so the activity needs this data to
                // exist.
                masterPeriod1 = dataSnapshot.getValue(MasterPeriod1::class.java)!!

                if (userType == "Inspection") {
                    addRadioGroupView(masterPeriod1.weed ,weed ,weedRG)
                    setViewWeed()
                    // Set after setViewWeed because that call blanks or zeroes the field. For
                    // example, weed "1" with a stored 12.5 first clears the text, then shows
                    // "12.5".
                    weedPercentEdt.setText(modelP1InspectionOld.weedPercent.toString())

                }else {
                    addRadioGroupView(masterPeriod1.fertilizerChemical ,fertilizerChemical ,fertilizerChemicalRG)
                    addRadioGroupView(masterPeriod1.soilMoisture ,soilMoisture ,soilMoistureRG)
                }
            }
            override fun onCancelled(databaseError: DatabaseError){
                hideProgressDialog()
                Toast.makeText(applicationContext, databaseError.message, Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Adds one bold RadioButton per entry, in list order, and checks the one whose code equals
     * dataSelect. getChildAt(i) finds the button just added only while the group starts with no
     * children, so index i and the entry stay aligned.
     */
    private fun addRadioGroupView(baseDataList: ArrayList<BaseData>, dataSelect : String, radioGroup: RadioGroup) {
        val btnSize = baseDataList.size

        for (i in 0 until btnSize) {
            val radioButton = RadioButton(this)
            radioButton.text = baseDataList[i].desc
            radioButton.typeface = Typeface.DEFAULT_BOLD
            radioGroup.addView(radioButton)


            if (baseDataList[i].code == dataSelect) {
                val radioId = radioGroup.getChildAt(i) as RadioButton
                // This check runs before the listener is attached, so it fires no listener. The
                // field already holds the same code.
                radioId.isChecked = true

            }
        }


        // The checked button's label is mapped back to the code of its entry
        if (radioGroup == fertilizerChemicalRG) {
            // single() throws when no entry, or more than one, has the clicked label, so the
            // descriptions in each master list must be unique.
            fertilizerChemicalRG.setOnCheckedChangeListener { _, radioButtonId ->
                val radioButton = findViewById<RadioButton>(radioButtonId)
                val selectData = radioButton.text.toString()
                fertilizerChemical = baseDataList.single { it.desc == selectData }.code
            }
        }else if (radioGroup == soilMoistureRG) {
            soilMoistureRG.setOnCheckedChangeListener { _, radioButtonId ->
                val radioButton = findViewById<RadioButton>(radioButtonId)
                val selectData = radioButton.text.toString()
                soilMoisture = baseDataList.single { it.desc == selectData }.code

            }
        }else if (radioGroup == weedRG) {
            weedRG.setOnCheckedChangeListener { _, radioButtonId ->
                val radioButton = findViewById<RadioButton>(radioButtonId)
                val selectData = radioButton.text.toString()
                weed = baseDataList.single { it.desc == selectData }.code
                // Re-applies visibility on each change: choosing "1" opens an empty percent field,
                // and choosing anything else hides it and resets it to "0".
                setViewWeed()

            }
        }
    }

    /**
     * Only code "1" asks for a percent. For every other code the hidden field holds "0", so
     * sentInspection still has a number to parse.
     */
    private fun setViewWeed() {
        if (weed == "1") {
            weedPercentLL.visibility = View.VISIBLE
            weedPercentEdt.setText("")
        }else {
            weedPercentLL.visibility = View.GONE
            weedPercentEdt.setText("0")
        }
    }

    private fun setWidget() {

    }

    private fun setEvent() {
        caneYearNameTV.text = modelPlant.caneYearName
        plantCodeTV.text = modelPlant.plantCode
        // Grouped with two decimals; for example, 1234.5 shows as "1,234.50".
        areaTV.text = String.format("%,.2f", modelPlant.areaPre.toDouble())

        // The write happens only after validation passes and the dialog's positive button is
        // pressed; the negative button just closes the dialog.
        saveBtn.setOnClickListener {
            if (validateForm()) {
                val dialog = AlertDialog.Builder(this)
                dialog.setTitle("แจ้งเตือน")
                dialog.setMessage("ยืนยันการบันทึก")
                dialog.setPositiveButton("ยืนยัน") { _, _ ->
                    if (userType == "Inspection") {
                        sentInspection()
                    }else {
                        sentProductivity()
                    }
                }
                dialog.setNegativeButton("ยกเลิก",null)
                dialog.show()
            }
        }
        cancelBtn.setOnClickListener {
            finish()
        }
    }

    /**
     * Stops at the first missing value, scrolls it into view and reports only that one, so one tap
     * finds one error at a time.
     */
    fun validateForm() : Boolean {
        var isValidate = true

        if (userType == "Inspection") {
            if (weed.isEmpty()) {
                weedRG.parent.requestChildFocus(weedRG ,weedRG)
                alertBase("กรุณาเลือกวัชพืช")
                isValidate = false

            }else if (weed == "1" && weedPercentEdt.text.toString().isEmpty()) {
                weedPercentEdt.parent.requestChildFocus(weedPercentEdt ,weedPercentEdt)
                weedPercentEdt.requestFocus()
                weedPercentEdt.error = "กรุณาระบุเปอร์เช็นต์วัชพืช"
                isValidate = false

            }
        }else {
            // Fertilizer is checked before soil moisture, so a missing moisture value is only
            // reported once fertilizer is chosen.
            if (fertilizerChemical.isEmpty()) {
                fertilizerChemicalRG.parent.requestChildFocus(fertilizerChemicalRG ,fertilizerChemicalRG)
                alertBase("กรุณาเลือกการใส่ปุ๋ยเคมี")
                isValidate = false

            }else if (soilMoisture.isEmpty()) {
                soilMoistureRG.parent.requestChildFocus(soilMoistureRG ,soilMoistureRG)
                alertBase("กรุณาเลือกความชื้นในดิน")
                isValidate = false

            }
        }

        return isValidate
    }

    fun sentProductivity() {
        showProgressDialog()

        val cl = Calendar.getInstance()
        val today = cl.timeInMillis

        // Same node that getPeriodProductivity read, so setValue replaces the stored record as a
        // whole.
        val mRef = getFirebaseMaster().child("inst1").child("tx").child(modelPlant.caneYearId).child("periodsAudit").child(modelPlant.keyRef).child(P1).child("productivity")

        val userID = modelAccessLog?.keyRef

        // A fresh model is written, so any field not set here is stored as its default. On update
        // the creation stamps are carried over and the update stamps are set; on create the update
        // fields stay null and 0.
        val model = ModelP1Productivity()
        if (isUpdate) {
            model.creBy = modelP1ProductivityOld.creBy
            model.creDt = modelP1ProductivityOld.creDt
            model.updBy = userID
            model.updDt = today
        }else {
            model.creBy = userID
            model.creDt = today
        }

        model.fertilizerChemical = fertilizerChemical
        model.soilMoisture = soilMoisture
        // The dialog is closed on either outcome; the screen is finished only on success.
        mRef.setValue(model).addOnSuccessListener {
            Toast.makeText(applicationContext,"บันทึกเรียบร้อย" , Toast.LENGTH_LONG).show()
            hideProgressDialog()
            finish()
        }.addOnFailureListener { e ->
            hideProgressDialog()
            Toast.makeText(applicationContext,"บันทึกไม่สำเร็จ " + e.message , Toast.LENGTH_LONG).show()
        }
    }

    fun sentInspection() {
        showProgressDialog()

        val cl = Calendar.getInstance()
        val today = cl.timeInMillis

        // Same node that getPeriodInspection read; the write replaces the whole inspection record.
        val mRef = getFirebaseMaster().child("inst1").child("tx").child(modelPlant.caneYearId).child("periodsAudit").child(modelPlant.keyRef).child(P1).child("inspection")

        val userID = modelAccessLog?.keyRef
        val model = ModelP1Inspection()
        if (isUpdate) {
            model.creBy = modelP1InspectionOld.creBy
            model.creDt = modelP1InspectionOld.creDt
            model.updBy = userID
            model.updDt = today
        }else {
            model.creBy = userID
            model.creDt = today
        }

        model.weed = weed
        // With weed other than "1" the field holds "0" and stores 0.0; with "1" the typed text is
        // parsed.
        model.weedPercent = weedPercentEdt.text.toString().toDouble()

        // As with productivity, the progress dialog closes on either outcome, but the screen
        // finishes only after a successful write.
        mRef.setValue(model).addOnSuccessListener {
            Toast.makeText(applicationContext,"บันทึกเรียบร้อย" , Toast.LENGTH_LONG).show()
            hideProgressDialog()
            finish()
        }.addOnFailureListener { e ->
            hideProgressDialog()
            Toast.makeText(applicationContext,"บันทึกไม่สำเร็จ " + e.message , Toast.LENGTH_LONG).show()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onOptionsItemSelected(item : MenuItem) : Boolean {
        // The toolbar up arrow closes the screen without saving; the item is still passed on to
        // the superclass.
        if (item.itemId == android.R.id.home) {
            this.finish()
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Default values on every parameter give Kotlin a no-argument constructor, which getValue
     * needs to build the object. PropertyName ties each field to its database key for both reads
     * and writes.
     */
    data class ModelP1Inspection(
            @get:PropertyName("creBy") @set:PropertyName("creBy")
            var creBy : String? = null,
            @get:PropertyName("creDt") @set:PropertyName("creDt")
            var creDt : Long = 0L,
            @get:PropertyName("updBy") @set:PropertyName("updBy")
            var updBy : String? = null,
            @get:PropertyName("updDt") @set:PropertyName("updDt")
            var updDt : Long = 0L,
            @get:PropertyName("weed") @set:PropertyName("weed")
            var weed : String? = null,
            @get:PropertyName("weedPercent") @set:PropertyName("weedPercent")
            var weedPercent : Double? = 0.0)

    /**
     * Built the same way as ModelP1Inspection; the two option codes are stored as strings, exactly
     * as chosen in the radio groups.
     */
    data class ModelP1Productivity(
            @get:PropertyName("creBy") @set:PropertyName("creBy")
            var creBy : String? = null,
            @get:PropertyName("creDt") @set:PropertyName("creDt")
            var creDt : Long = 0L,
            @get:PropertyName("updBy") @set:PropertyName("updBy")
            var updBy : String? = null,
            @get:PropertyName("updDt") @set:PropertyName("updDt")
            var updDt : Long = 0L,
            @get:PropertyName("fertilizerChemical") @set:PropertyName("fertilizerChemical")
            var fertilizerChemical : String? = null,
            @get:PropertyName("soilMoisture") @set:PropertyName("soilMoisture")
            var soilMoisture : String? = null)

}
