/*
 * Collects the period-2 sugarcane audit for one plant as either an inspection or a productivity
 * form, reading and writing the Firebase Realtime Database. onCreate takes the plant and the user
 * type from the intent, and database() picks the branch. That branch first reads any saved record,
 * which sets isUpdate and the selected codes, and then reads the master option lists. From those
 * lists it builds radio groups with the saved codes pre-checked. The String fields hold the chosen
 * option codes, with empty meaning nothing chosen yet. The save button validates them, asks for
 * confirmation and writes a whole new record over the node.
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
import tortador.toptoshirou.com.ModelFB.audit_periods.MasterPeriod2
import tortador.toptoshirou.com.R
import kotlinx.android.synthetic.main.activity_input_audit_period2.*
import java.util.Calendar

class InputAuditPeriod2 : BaseActivity() {

    var modelAccessLog: ModelAccessLog? = null
    /**
     * Assigned only in getMasterPeriod's callback, so it must not be read before the master data
     * has arrived.
     */
    lateinit var masterPeriod2:MasterPeriod2
    lateinit var modelPlant: ModelPlant
    /**
     * Selected option codes shared by the loaders, the radio listeners, validateForm and the send
     * methods; an empty string means the user has not chosen yet, which validateForm rejects.
     */
    var fertilizerChemical = ""
    var disease = ""
    var insect = ""
    var weed = ""
    var germinationPercentCheck = ""
    var repairingCane = ""
    var userType = ""
    /**
     * Becomes true only when a saved record exists at the audit node; it decides whether the write
     * keeps the old creator fields and stamps update fields, or stamps creator fields.
     */
    var isUpdate = false

    /**
     * Stay at their defaults when no record is saved, so the inspection form shows the default
     * weedPercent of 0.0.
     */
    var modelP1InspectionOld = ModelP2Inspection()
    var modelP1ProductivityOld = ModelP2Productivity()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_input_audit_period2)
        val intent = intent
        // Both extras are read here before database() runs, because every database path below uses
        // modelPlant's caneYearId and keyRef.
        modelPlant = intent.getParcelableExtra("model")
        userType = intent.getStringExtra("userType")
        database()
        setWidget()
        setEvent()
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    private fun setWidget() {
    }

    private fun database() {
        DatabaseOpen()
        modelAccessLog = functionAccessLog.getdataModel()


        // Only the exact string "Inspection" selects the inspection form; any other user type gets
        // the productivity form.
        if (userType == "Inspection") {
            getPeriodInspection()

            layoutInspectionLL.visibility = View.VISIBLE
            layoutProductivityLL.visibility = View.GONE
            ValidateDecimalNumber(weedPercentEdt, "Percent")
        } else {
            getPeriodProductivity()
            layoutInspectionLL.visibility = View.GONE
            layoutProductivityLL.visibility = View.VISIBLE
        }
    }

    private fun getPeriodInspection(){
        showProgressDialog()
        mRootRef = firebaseMaster
        // Single read of inst1/tx/caneYearId/periodsAudit/keyRef/P2/inspection, the same node
        // sentInspection writes to.
        mRootRef.child("inst1").child("tx").child(modelPlant.caneYearId).child("periodsAudit")
                .child(modelPlant.keyRef).child(P2).child("inspection")
                .addListenerForSingleValueEvent(object : ValueEventListener {
                    override fun onDataChange(p0: DataSnapshot) {
                        hideProgressDialog()
                        // A null value means nothing has been saved yet, so isUpdate stays false
                        // and the code fields stay empty.
                        if (p0.value!=null){
                            isUpdate = true
                            modelP1InspectionOld = p0.getValue(ModelP2Inspection::class.java)!!
                            weed = modelP1InspectionOld.weed.toString()
                            germinationPercentCheck= modelP1InspectionOld.germinationPercentCheck.toString()
                            repairingCane= modelP1InspectionOld.repairingCane.toString()
                        }
                        // The master read is chained here rather than started in parallel, so the
                        // saved codes are already set when the radio buttons are built and
                        // checked.
                        getMasterPeriod()
                    }

                    override fun onCancelled(p0: DatabaseError) {
                        hideProgressDialog()
                        // On a failed read the master lists are never fetched, so the radio groups
                        // stay empty.
                        Toast.makeText(applicationContext, p0.message, Toast.LENGTH_LONG).show()
                    }

                })

    }

    private fun getPeriodProductivity(){
        showProgressDialog()
        mRootRef = firebaseMaster
        // Mirrors getPeriodInspection for the productivity child of the same audit node.
        mRootRef.child("inst1").child("tx").child(modelPlant.caneYearId).child("periodsAudit")
                .child(modelPlant.keyRef).child(P2).child("productivity")
                .addListenerForSingleValueEvent(object : ValueEventListener {
                    override fun onDataChange(p0: DataSnapshot) {
                        hideProgressDialog()
                        if (p0.value!=null){
                            isUpdate = true
                            modelP1ProductivityOld = p0.getValue(ModelP2Productivity::class.java)!!
                            fertilizerChemical = modelP1ProductivityOld.fertilizerChemical.toString()
                            disease = modelP1ProductivityOld.disease.toString()
                            insect = modelP1ProductivityOld.insect.toString()
                        }
                        getMasterPeriod()
                    }

                    override fun onCancelled(p0: DatabaseError) {
                        hideProgressDialog()
                        Toast.makeText(applicationContext, p0.message, Toast.LENGTH_LONG).show()
                    }

                })
    }

    private fun getMasterPeriod(){
        showProgressDialog()
        mRootRef = firebaseMaster
        mRootRef.child("inst1").child("master").child("tx")
                .child("periodAudit").child("period2")
                .addListenerForSingleValueEvent(object :ValueEventListener{
                    override fun onDataChange(p0: DataSnapshot) {
                        hideProgressDialog()
                        // Master option lists come from inst1/master/tx/periodAudit/period2 and
                        // are shared by both forms.
                        masterPeriod2 = p0.getValue(MasterPeriod2::class.java)!!

                        if (userType == "Inspection") {
                            addRadioGroupView(masterPeriod2.weed,weed, weedRG)
                            // Runs after the weed group is filled and before the saved percent is
                            // set, because setViewWeed clears the field when weed is "1". For a
                            // saved weed "1" with weedPercent 12.5, the field is cleared and then
                            // filled with "12.5".
                            setViewWeed()
                            addRadioGroupView(masterPeriod2.germinationPercentCheck, germinationPercentCheck, germinationPercentCheckRG)
                            addRadioGroupView(masterPeriod2.repairingCane, repairingCane, repairingCaneRG)
                            // Without a saved record this writes the default weedPercent, so the
                            // field shows "0.0".
                            weedPercentEdt.setText(modelP1InspectionOld.weedPercent.toString())

                        }else{
                            addRadioGroupView(masterPeriod2.fertilizerChemical,fertilizerChemical, fertilizerChemicalRG)
                            addRadioGroupView(masterPeriod2.disease,disease, diseaseRG)
                            addRadioGroupView(masterPeriod2.insect,insect, insectRG)
                        }
                    }

                    override fun onCancelled(p0: DatabaseError) {
                        hideProgressDialog()
                        Toast.makeText(applicationContext, p0.message, Toast.LENGTH_LONG).show()
                    }

                })
    }

    // One radio button per master option; the option whose code matches dataSelect is pre-checked
    private fun addRadioGroupView(baseDataList: ArrayList<BaseData>, dataSelect: String, radioGroup: RadioGroup){
        // Pre-checking by getChildAt(i) relies on the group being empty before the loop, so child
        // i is the button for baseDataList[i].
        val size = baseDataList.size
        for (i in 0 until size) {
            val rdbtn = RadioButton(this)
            rdbtn.text = baseDataList[i].desc
            rdbtn.typeface = Typeface.DEFAULT_BOLD
            radioGroup.addView(rdbtn)
            if (baseDataList[i].code == dataSelect){
                (radioGroup.getChildAt(i) as RadioButton).isChecked = true
            }
        }
        // The listeners are attached only after the loop, so the pre-check above does not fire
        // them; the code fields already hold the saved values. when compares the group against
        // each of the six layout groups, and a group matching none gets no listener.
        when (radioGroup) {
            fertilizerChemicalRG -> {
                radioGroup.setOnCheckedChangeListener { _, checkedId ->
                    val radio = findViewById<View>(checkedId) as RadioButton
                    val value = radio.text.toString()
                    // The checked button's label is mapped back to its code, so labels must be
                    // unique in the list: single throws if no entry or more than one entry has
                    // that desc.
                    fertilizerChemical = baseDataList.single { it.desc == value }.code
                }
            }
            diseaseRG -> {
                radioGroup.setOnCheckedChangeListener { _, checkedId ->
                    val radio = findViewById<View>(checkedId) as RadioButton
                    val value = radio.text.toString()
                    disease = baseDataList.single { it.desc == value }.code
                }
            }
            insectRG -> {
                radioGroup.setOnCheckedChangeListener { _, checkedId ->
                    val radio = findViewById<View>(checkedId) as RadioButton
                    val value = radio.text.toString()
                    insect = baseDataList.single { it.desc == value }.code
                }
            }
            weedRG -> {
                radioGroup.setOnCheckedChangeListener { _, checkedId ->
                    val radio = findViewById<View>(checkedId) as RadioButton
                    val value = radio.text.toString()
                    weed = baseDataList.single { it.desc == value }.code
                    // Re-evaluates the percent field on each weed change, so picking the option
                    // with code "1" shows and clears it, and any other choice hides it.
                    setViewWeed()
                }
            }
            germinationPercentCheckRG -> {
                radioGroup.setOnCheckedChangeListener { _, checkedId ->
                    val radio = findViewById<View>(checkedId) as RadioButton
                    val value = radio.text.toString()
                    germinationPercentCheck = baseDataList.single { it.desc == value }.code
                }
            }
            repairingCaneRG -> {
                radioGroup.setOnCheckedChangeListener { _, checkedId ->
                    val radio = findViewById<View>(checkedId) as RadioButton
                    val value = radio.text.toString()
                    repairingCane = baseDataList.single { it.desc == value }.code
                }
            }
        }



    }

    private fun setViewWeed() {
        // The hidden state writes "0" so sentInspection can still parse weedPercentEdt as a number
        // when no percentage is asked for.
        if (weed == "1") {
            weedPercentLL.visibility = View.VISIBLE
            weedPercentEdt.setText("")
        } else {
            weedPercentLL.visibility = View.GONE
            weedPercentEdt.setText("0")
        }
    }

    private fun setEvent() {
        caneYearNameTV.text = modelPlant.caneYearName
        plantCodeTV.text = modelPlant.plantCode
        // Two decimals with grouping, e.g. an area of 1234.5 shows as 1,234.50 where the locale
        // groups with commas.
        val areaTxt = String.format("%,.2f", modelPlant.areaPre.toDouble())
        areaTV.text = areaTxt
        // The form is validated before the confirmation dialog opens, and the write happens only
        // on the positive button; the negative button has no listener and just dismisses.
        saveBtn.setOnClickListener {
            if (validateForm()) {
                val builder = AlertDialog.Builder(this)
                builder.setTitle("แจ้งเตือน")
                builder.setMessage("ยืนยันการบันทึก")
                builder.setPositiveButton("ยืนยัน") { _, _ ->
                    if (userType == "Inspection") {
                        sentInspection()
                    } else {
                        sentProductivity()
                    }
                }
                builder.setNegativeButton("ยกเลิก", null)
                builder.show()
            }
        }
        cancelBtn.setOnClickListener {
            finish()
        }
    }

    /**
     * Checks the fields of the active form in screen order and stops at the first gap, scrolling
     * its group into view and alerting; it returns true only when every check passes.
     */
    fun validateForm(): Boolean {
        var isPass = false

        if (userType == "Inspection") {

            if (weed.isEmpty()) {
                weedRG.parent.requestChildFocus(weedRG, weedRG)
                alertBase("กรุณาเลือกวัชพืช")

            } else if (weed == "1" && weedPercentEdt.text.toString().isEmpty()) {

                weedPercentEdt.parent.requestChildFocus(weedPercentEdt, weedPercentEdt)
                weedPercentEdt.requestFocus()
                weedPercentEdt.error = "กรุณาระบุเปอร์เช็นต์วัชพืช"

            } else if (germinationPercentCheck.isEmpty()) {

                germinationPercentCheckRG.parent.requestChildFocus(germinationPercentCheckRG, germinationPercentCheckRG)
                alertBase("กรุณาเลือกเปอร์เซ็นต์การงอก")

            } else if (repairingCane.isEmpty()) {

                repairingCaneRG.parent.requestChildFocus(repairingCaneRG, repairingCaneRG)
                alertBase("กรุณาเลือกซ่อมอ้อย")

            } else {
                isPass = true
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
                isPass = true
            }
        }

        return isPass
    }

    /**
     * Builds a fresh object and replaces the whole productivity node with it. On an update the old
     * creBy and creDt are copied, and updBy and updDt are set to the access-log key and the
     * current epoch milliseconds. For a new record only creBy and creDt are set, so updBy stays
     * null and updDt stays 0.
     */
    fun sentProductivity() {
        showProgressDialog()

        val calendar = Calendar.getInstance()
        val currentDateTime = calendar.timeInMillis
        val mRootRef = firebaseMaster.child("inst1").child("tx")
        val myRef = mRootRef.child(modelPlant.caneYearId).child("periodsAudit")
                .child(modelPlant.keyRef).child(P2).child("productivity")
        // Null when no access log was loaded, in which case the creator or updater is written as
        // null.
        val keyRef = modelAccessLog?.keyRef
        val modelP2Productivity = ModelP2Productivity()

        if (isUpdate) {
            modelP2Productivity.creBy = modelP1ProductivityOld.creBy
            modelP2Productivity.creDt = modelP1ProductivityOld.creDt
            modelP2Productivity.updBy = keyRef
            modelP2Productivity.updDt = currentDateTime
        }else{
            modelP2Productivity.creBy = keyRef
            modelP2Productivity.creDt= currentDateTime
        }
        modelP2Productivity.fertilizerChemical = fertilizerChemical
        modelP2Productivity.disease = disease
        modelP2Productivity.insect = insect

        myRef.setValue(modelP2Productivity)
                .addOnSuccessListener {

                    Toast.makeText(applicationContext, "บันทึกเรียบร้อย", Toast.LENGTH_LONG).show()
                    hideProgressDialog()
                    // The activity closes only after the write succeeds; on failure it stays open
                    // with the entered values so the user can save again.
                    finish()

                }
                .addOnFailureListener { e ->
                    hideProgressDialog()
                    Toast.makeText(applicationContext, e.message.toString(), Toast.LENGTH_LONG).show()
                }
    }


    /**
     * Same create-or-update stamping as sentProductivity, applied to the inspection node.
     */
    fun sentInspection() {

        showProgressDialog()
        val calendar = Calendar.getInstance()
        val currentDateTime = calendar.timeInMillis
        val mRootRef = firebaseMaster.child("inst1").child("tx")
        val myRef = mRootRef.child(modelPlant.caneYearId).child("periodsAudit")
                .child(modelPlant.keyRef).child(P2).child("inspection")

        val keyRef = modelAccessLog?.keyRef
        val modelP2Inspection = ModelP2Inspection()
        if (isUpdate) {
            modelP2Inspection.creBy= modelP1InspectionOld.creBy
            modelP2Inspection.creDt = modelP1InspectionOld.creDt
            modelP2Inspection.updBy = keyRef
            modelP2Inspection.updDt = currentDateTime

        }else{
            modelP2Inspection.creBy = keyRef
            modelP2Inspection.creDt = currentDateTime
        }
        modelP2Inspection.weed = weed
        // The text must parse as a number. validateForm makes it non-empty when weed is "1", and
        // otherwise setViewWeed has already put "0" there.
        modelP2Inspection.weedPercent = weedPercentEdt.text.toString().toDouble()
        modelP2Inspection.germinationPercentCheck = germinationPercentCheck
        modelP2Inspection.repairingCane = repairingCane

        myRef.setValue(modelP2Inspection)
                .addOnSuccessListener {

                    Toast.makeText(applicationContext, "บันทึกเรียบร้อย", Toast.LENGTH_LONG).show()
                    hideProgressDialog()
                    finish()
                }
                .addOnFailureListener { e ->
                    hideProgressDialog()
                    Toast.makeText(applicationContext, e.message.toString(), Toast.LENGTH_LONG).show()
                }
    }


    /**
     * PropertyName on both getter and setter fixes the database keys for each field. Defaults on
     * every parameter give the class the no-argument constructor that DataSnapshot.getValue needs.
     */
    data class ModelP2Productivity(
            @get:PropertyName("creBy") @set:PropertyName("creBy")
            var creBy: String? = null,
            @get:PropertyName("creDt") @set:PropertyName("creDt")
            var creDt: Long = 0L,
            @get:PropertyName("updBy") @set:PropertyName("updBy")
            var updBy: String? = null,
            @get:PropertyName("updDt") @set:PropertyName("updDt")
            var updDt: Long = 0L,
            @get:PropertyName("fertilizerChemical") @set:PropertyName("fertilizerChemical")
            var fertilizerChemical: String? = null,
            @get:PropertyName("disease") @set:PropertyName("disease")
            var disease: String? = null,
            @get:PropertyName("insect") @set:PropertyName("insect")
            var insect: String? = null
    )

    /**
     * Same mapping for the inspection record. weedPercent defaults to 0.0 rather than null, which
     * is the value the form shows when nothing is saved.
     */
    data class ModelP2Inspection(
            @get:PropertyName("creBy") @set:PropertyName("creBy")
            var creBy: String? = null,
            @get:PropertyName("creDt") @set:PropertyName("creDt")
            var creDt: Long = 0L,
            @get:PropertyName("updBy") @set:PropertyName("updBy")
            var updBy: String? = null,
            @get:PropertyName("updDt") @set:PropertyName("updDt")
            var updDt: Long = 0L,
            @get:PropertyName("weed") @set:PropertyName("weed")
            var weed: String? = null,
            @get:PropertyName("weedPercent") @set:PropertyName("weedPercent")
            var weedPercent: Double? = 0.0,
            @get:PropertyName("germinationPercentCheck") @set:PropertyName("germinationPercentCheck")
            var germinationPercentCheck: String? = null,
            @get:PropertyName("repairingCane") @set:PropertyName("repairingCane")
            var repairingCane: String? = null
    )

    override fun onResume() {
        super.onResume()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The home id is the up arrow enabled in onCreate, and it simply closes the form without
        // saving.
        if (id == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
