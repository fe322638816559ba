/*
 * Lets a user record audit answers for one plant in one period: the weed answer when userType is
 * "Inspection", or the disease and insect answers for any other user type. onCreate reads the
 * plant, user type and period from the intent, and database() picks the branch. That branch makes
 * one read of the saved record under the period's inspection or productivity node, then one read
 * of the period4 master lists, which fill the radio groups and preselect the saved codes. Radio
 * listeners write the chosen codes into disease, insect or weed; validateForm checks them, and
 * after a confirmation dialog sentInspection or sentProductivity write them back to the node they
 * came from.
 */
package tortador.toptoshirou.com.audit

import android.content.DialogInterface
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.graphics.Typeface
import android.view.MenuItem
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.PropertyName
import com.google.firebase.database.ValueEventListener

import tortador.toptoshirou.com.BaseActivity
import tortador.toptoshirou.com.Database.ModelMaster.ModelAccessLog
import tortador.toptoshirou.com.Database.ModelMaster.ModelPlant
import tortador.toptoshirou.com.ModelFB.audit_periods.BaseData
import tortador.toptoshirou.com.ModelFB.audit_periods.MasterPeriod4
import tortador.toptoshirou.com.R

import kotlinx.android.synthetic.main.activity_input_audit_period4.*

import java.util.Calendar

class InputAuditPeriod4 : BaseActivity() {

    /**
     * Filled in database(); its key becomes creBy or updBy on save, and the safe call means a null
     * log writes a null user.
     */
    var modelAccessLog: ModelAccessLog? = null
    lateinit var modelPlant : ModelPlant

    /**
     * Set to true only when the saved-record read finds data; the save methods then copy creBy and
     * creDt from the old model and set updBy and updDt instead of new creation fields.
     */
    var isUpdate = false
    lateinit var masterPeriod4 : MasterPeriod4
    /**
     * Selected codes (BaseData.code, not the shown desc). Empty means nothing chosen, which
     * validateForm rejects; they start from the saved record and are changed by the radio
     * listeners.
     */
    var disease = ""
    var insect = ""
    var weed = ""
    var userType = ""
    var period  = ""

    /**
     * Last saved records, left at defaults when nothing is stored; used to preselect answers, fill
     * the weed percent box and carry creation fields into an update.
     */
    var modelP1InspectionOld = ModelP4Inspection()
    var modelP1ProductivityOld = ModelP4Productivity()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_input_audit_period4)
        val intent = intent
        // Extras are read before database(), because every Firebase path below is built from
        // modelPlant and period, and the branch is chosen from userType.
        modelPlant = intent.getParcelableExtra("model")
        userType = intent.getStringExtra("userType")
        period = intent.getStringExtra("period")

        database()
        setWidget()
        setEvent()
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    private fun setWidget() {
    }

    private fun database() {
        // Opened first so functionAccessLog can return the access log; the userType check then
        // shows only that role's section and starts its read chain.
        DatabaseOpen()
        modelAccessLog = functionAccessLog.getdataModel()
        if (userType == "Inspection"){
            getPeriodInspection()
            layoutInspectionLL.visibility = View.VISIBLE
            layoutProductivityLL.visibility = View.GONE
            // Attached only in the inspection branch, the only one that shows and saves
            // weedPercentEdt.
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
        // Path inst1/tx/<cane year id>/periodsAudit/<plant key>/<period>/inspection, the same node
        // that sentInspection overwrites.
        val databaseReference = mRootRef.child("inst1").child("tx").child(modelPlant.getCaneYearId())
                .child("periodsAudit").child(modelPlant.getKeyRef())
                .child(period).child("inspection")
        // Single-value read: it fires once and does not listen, so later remote changes are not
        // reflected on screen.
        databaseReference.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                hideProgressDialog()
                if (dataSnapshot.value != null){
                    isUpdate = true
                    modelP1InspectionOld = dataSnapshot.getValue(ModelP4Inspection::class.java)!!
                    // weed takes the saved code, which later preselects its radio button and
                    // decides whether the percent box is shown.
                    weed = modelP1InspectionOld.weed.toString()
                }
                // The master read is chained here, after the saved codes are known, so
                // addRadioGroupView can preselect them; on cancel it is never called and the radio
                // groups stay empty.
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
        val databaseReference = mRootRef.child("inst1").child("tx").child(modelPlant.getCaneYearId())
                .child("periodsAudit").child(modelPlant.getKeyRef())
                .child(period).child("productivity")
        databaseReference.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                hideProgressDialog()
                if (dataSnapshot.value != null){
                    isUpdate = true
                    // Same pattern as the inspection read, but for the productivity node and its
                    // disease and insect codes.
                    modelP1ProductivityOld = dataSnapshot.getValue(ModelP4Productivity::class.java)!!
                    disease = modelP1ProductivityOld.disease.toString()
                    insect = modelP1ProductivityOld.insect.toString()
                }
                getMasterPeriod()
            }

            override fun onCancelled(databaseError: DatabaseError) {
                hideProgressDialog()
                Toast.makeText(applicationContext, databaseError.message, Toast.LENGTH_LONG).show()
            }
        })
    }
    private fun getMasterPeriod() {
        showProgressDialog()

        mRootRef = getFirebaseMaster()
        // The same period4 master node is read whichever period is being shown.
        val databaseReference = mRootRef.child("inst1").child("master").child("tx").child("periodAudit").child("period4")
        databaseReference.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                hideProgressDialog()

                masterPeriod4 = dataSnapshot.getValue(MasterPeriod4::class.java)!!

                if (userType == "Inspection"){
                    addRadioGroupView(masterPeriod4.weed,weed,weedRG)
                    // setViewWeed clears or zeroes the percent box first, then the saved
                    // weedPercent overwrites it; with no saved record the default 0.0 shows as
                    // "0.0".
                    setViewWeed()
                    weedPercentEdt.setText(modelP1InspectionOld.weedPercent.toString())
                }else {
                    addRadioGroupView(masterPeriod4.disease,disease,diseaseRG)
                    addRadioGroupView(masterPeriod4.insect,insect,insectRG)
                }
            }

            override fun onCancelled(databaseError: DatabaseError) {
                hideProgressDialog()
                Toast.makeText(applicationContext, databaseError.message, Toast.LENGTH_LONG).show()
            }
        })
    }

    // One radio button per master entry; the checked label is mapped back to its code
    private fun addRadioGroupView(baseDataList: ArrayList<BaseData>, dataSelect: String, radioGroup: RadioGroup) {
        // getChildAt(i) assumes the group had no children before this call, so the i-th child is
        // the button just added.
        val cntRadioButton = baseDataList.size
        for (i in 0 until cntRadioButton){
            val childContent = RadioButton(this)
            childContent.text = baseDataList[i].desc
            childContent.typeface = Typeface.DEFAULT_BOLD
            radioGroup.addView(childContent)

            // Example: a saved weed "1" and a master entry with code "1" checks that button; no
            // match leaves all buttons unchecked, as for a new record.
            if (baseDataList[i].code == dataSelect){
                (radioGroup.getChildAt(i) as RadioButton).isChecked = true
            }
        }
        // Listeners are attached after preselection, so setting isChecked above does not fire them
        // and the fields keep their saved codes.
        if (radioGroup == diseaseRG) {
            radioGroup.setOnCheckedChangeListener { _, checkedId ->
                val radio: RadioButton = findViewById(checkedId)
                val dataSelectNew = radio.text.toString()
                // The code is found by matching the shown text back to desc; single throws unless
                // exactly one entry has that desc, so master descriptions must be unique.
                val codeSelected = baseDataList.single { it.desc == dataSelectNew }.code
                disease = codeSelected
            }
        }else if (radioGroup == insectRG) {
            radioGroup.setOnCheckedChangeListener { _, checkedId ->
                val radio: RadioButton = findViewById(checkedId)
                val dataSelectNew = radio.text.toString()
                val codeSelected = baseDataList.single { it.desc == dataSelectNew }.code
                insect = codeSelected
            }
        }else if (radioGroup == weedRG) {
            radioGroup.setOnCheckedChangeListener { _, checkedId ->
                val radio: RadioButton = findViewById(checkedId)
                val dataSelectNew = radio.text.toString()
                val codeSelected = baseDataList.single { it.desc == dataSelectNew }.code
                weed = codeSelected
                // Rechecks the percent box on each weed change: code "1" shows and clears it, any
                // other code hides it and sets "0".
                setViewWeed()
            }
        }
    }

    private fun setViewWeed() {
        // Only weed code "1" needs a percentage; in hidden cases the box holds "0" so that
        // sentInspection has a number to parse.
        if (weed == "1"){
            weedPercentLL.visibility = View.VISIBLE
            weedPercentEdt.setText("")
        }else {
            weedPercentLL.visibility = View.GONE
            weedPercentEdt.setText("0")
        }

    }
    private fun setEvent() {
        caneYearNameTV.text = modelPlant.getCaneYearName()
        plantCodeTV.text = modelPlant.getPlantCode()
        // The area text is parsed to Double and shown with grouping and two decimals; in an
        // English locale 1234.5 becomes "1,234.50".
        areaTV.text = String.format("%,.2f",modelPlant.getAreaPre().toDouble())

        var titlePeriod = ""
        var plantAgeRange = ""
        // Title and cane age range per period; any value other than P4, P5 or P6 falls to the last
        // branch.
        if (period == P4){
            titlePeriod = "ตรวจสอบ บันทึกข้อมูลงวด 4"
            plantAgeRange = "อายุอ้อย 181-210 วัน"
        }else if (period == P5){
            titlePeriod = "ตรวจสอบ บันทึกข้อมูลงวด 5"
            plantAgeRange = "อายุอ้อย 211-240 วัน"
        }else if (period == P6){
            titlePeriod = "ตรวจสอบ บันทึกข้อมูลงวด 6"
            plantAgeRange = "อายุอ้อย 241-270 วัน"
        }else {
            titlePeriod = "ตรวจสอบ บันทึกข้อมูลงวด 7"
            plantAgeRange = "อายุอ้อย 271-300 วัน"
        }
        titlePeriodTV.text = titlePeriod
        plantAgeRangeTV.text = plantAgeRange


        // Save runs validateForm first; the write starts only from the dialog's positive button,
        // and the negative button just closes the dialog.
        saveBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (validateForm() ){
                    val builder = AlertDialog.Builder(this@InputAuditPeriod4)
                    builder.setTitle("แจ้งเตือน")
                    builder.setMessage("ยืนยันการบันทึก")
                    builder.setPositiveButton("ยืนยัน", object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface, which: Int) {
                            // Same userType test as database(), so the write goes to the node that
                            // was read and shown.
                            if (userType == "Inspection") {
                                sentInspection()
                            }else {
                                sentProductivity()
                            }
                        }
                    })
                    builder.setNegativeButton("ยกเลิก", null)
                    builder.show()
                }
            }
        })
        cancelBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                finish()
            }
        })

    }

    /**
     * Returns true only when the shown section has every required answer; otherwise it brings the
     * missing field into view and shows a message or field error. Example: weed "1" with an empty
     * box sets an error on weedPercentEdt and returns false, while weed "2" returns true whatever
     * the box holds.
     */
    internal fun validateForm(): Boolean {
        var valid = false

        if (userType == "Inspection") {
            if (weed.isEmpty() == true) {
                // requestChildFocus asks the parent to treat the radio group as the focused child,
                // which scrolling parents use to bring it into view.
                weedRG.parent.requestChildFocus(weedRG, weedRG)
                alertBase("กรุณาเลือกวัชพืช")
            } else if (weed == "1") {
                if (weedPercentEdt.text.toString().isEmpty()) {
                    weedPercentEdt.parent.requestChildFocus(weedPercentEdt,weedPercentEdt)
                    weedPercentEdt.requestFocus()
                    weedPercentEdt.error = "กรุณาระบุเปอร์เช็นต์วัชพืช"
                } else {
                    valid = true
                }
            } else {
                valid = true
            }
        } else {
            if (disease.isEmpty() == true) {
                diseaseRG.parent.requestChildFocus(diseaseRG, diseaseRG)
                alertBase("กรุณาเลือกโรค")
            } else if (insect.isEmpty() == true) {
                insectRG.parent.requestChildFocus(insectRG, insectRG)
                alertBase("กรุณาเลือกแมลง")
            } else {
                valid = true
            }
        }
        return valid
    }

    /**
     * Builds a new record rather than editing the old one; setValue then replaces the whole
     * productivity node, so fields not set here are not kept.
     */
    internal fun sentProductivity() {
        showProgressDialog()

        val cal = Calendar.getInstance()
        // One timestamp in milliseconds, used as either creDt or updDt.
        val timeInMillis = cal.timeInMillis

        val mRootRef = getFirebaseMaster()
        val keyRef = mRootRef.child("inst1").child("tx").child(modelPlant.getCaneYearId())
                .child("periodsAudit").child(modelPlant.getKeyRef())
                .child(period).child("productivity")

        val userByApp = modelAccessLog?.getKeyRef()

        val modelP1ProductivityNew = ModelP4Productivity()
        // On update the original creator and time carry over and only updBy and updDt are new; on
        // a first save only the creation pair is set and updDt stays 0.
        if (isUpdate) {
            modelP1ProductivityNew.creBy = modelP1ProductivityOld.creBy
            modelP1ProductivityNew.creDt = modelP1ProductivityOld.creDt

            modelP1ProductivityNew.updBy = userByApp
            modelP1ProductivityNew.updDt = timeInMillis

        } else {
            modelP1ProductivityNew.creBy = userByApp
            modelP1ProductivityNew.creDt = timeInMillis
        }

        modelP1ProductivityNew.disease = disease
        modelP1ProductivityNew.insect = insect

        // On success the screen closes; on failure the progress dialog is hidden and the error
        // shown, leaving the form open for another try.
        keyRef.setValue(modelP1ProductivityNew).addOnSuccessListener(object : OnSuccessListener<Void> {
            override fun onSuccess(aVoid: Void?) {
                Toast.makeText(applicationContext, "บันทึกเรียบร้อย", Toast.LENGTH_LONG).show()
                hideProgressDialog()
                finish()
            }

        }).addOnFailureListener { e ->
            hideProgressDialog()
            Toast.makeText(applicationContext, e.message, Toast.LENGTH_LONG).show()
        }
    }


    /**
     * Mirrors sentProductivity for the inspection node, writing the weed code and its percentage.
     */
    internal fun sentInspection() {
        showProgressDialog()

        val cal = Calendar.getInstance()
        val timeInMillis = cal.timeInMillis

        val mRootRef = getFirebaseMaster()
        val keyRef = mRootRef.child("inst1").child("tx").child(modelPlant.getCaneYearId())
                .child("periodsAudit").child(modelPlant.getKeyRef())
                .child(period).child("inspection")

        val userByApp = modelAccessLog?.getKeyRef()

        val modelP1InspectionNew = ModelP4Inspection()
        if (isUpdate) {
            modelP1InspectionNew.creBy = modelP1InspectionOld.creBy
            modelP1InspectionNew.creDt = modelP1InspectionOld.creDt

            modelP1InspectionNew.updBy = userByApp
            modelP1InspectionNew.updDt = timeInMillis

        } else {
            modelP1InspectionNew.creBy = userByApp
            modelP1InspectionNew.creDt = timeInMillis
        }

        modelP1InspectionNew.weed = weed
        modelP1InspectionNew.weedPercent = weedPercentEdt.text.toString().toDouble()

        keyRef.setValue(modelP1InspectionNew).addOnSuccessListener(object : OnSuccessListener<Void> {
            override fun onSuccess(aVoid: Void?) {
                Toast.makeText(applicationContext, "บันทึกเรียบร้อย", Toast.LENGTH_LONG).show()
                hideProgressDialog()
                finish()
            }

        }).addOnFailureListener { e ->
            hideProgressDialog()
            Toast.makeText(applicationContext, e.message, Toast.LENGTH_LONG).show()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The action-bar Up arrow enabled in onCreate closes the screen, as cancelBtn does.
        if (id == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Shape of the productivity node. PropertyName on the getter and setter fixes the Firebase
     * keys to these names, and the all-default parameters give the no-argument constructor that
     * Firebase needs to deserialize.
     */
    data class ModelP4Productivity(

            @get:PropertyName("creBy") @set:PropertyName("creBy") var creBy: String? = null,
            @get:PropertyName("creDt") @set:PropertyName("creDt") var creDt: Long = 0,
            @get:PropertyName("updBy") @set:PropertyName("updBy") var updBy: String? = null,
            @get:PropertyName("updDt") @set:PropertyName("updDt") var updDt: Long = 0,

            @get:PropertyName("disease") @set:PropertyName("disease") var disease: String? = null,
            @get:PropertyName("insect") @set:PropertyName("insect") var insect: String? = null

    )

    /**
     * Shape of the inspection node, built the same way, holding the weed code and weedPercent in
     * place of disease and insect.
     */
    data class ModelP4Inspection(

            @get:PropertyName("creBy") @set:PropertyName("creBy") var creBy: String? = null,
            @get:PropertyName("creDt") @set:PropertyName("creDt") var creDt: Long = 0,
            @get:PropertyName("updBy") @set:PropertyName("updBy") var updBy: String? = null,
            @get:PropertyName("updDt") @set:PropertyName("updDt") var updDt: Long = 0,

            @get:PropertyName("weed") @set:PropertyName("weed") var weed: String? = null,
            @get:PropertyName("weedPercent") @set:PropertyName("weedPercent") var weedPercent: Double? = 0.0
    )
}
