/*
 * Loads the plot's existing flood record once, fills the yes/no group and the percent from it, and
 * on save merges the answer back into the same record before mirroring it into the local plot row
 * and closing. The steps share state in fields: flood holds "" until a choice is made, then "1" or
 * "0", and isOld, set by the load, decides whether the save stamps creation or update fields.
 * onCreate must set the content view before setWidget binds the views; setEvent then fills the
 * header, starts the load and attaches the listeners.
 */
package tortador.toptoshirou.com.Event

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import tortador.toptoshirou.com.BaseActivity
import tortador.toptoshirou.com.Database.ModelMaster.ModelAccessLog
import tortador.toptoshirou.com.Database.ModelMaster.ModelPlant
import tortador.toptoshirou.com.R
import java.util.Calendar

/**
 * Flood report of one plot: inst1/tx/<cy>/Flood/<keyRef> (read back by Downloading into Plant.Flood).
 * InputDrought is the same form on the drought node, its names given by the values below.
 */
open class InputFlood : BaseActivity() {

    /**
     * Read only from onCreate onward, after a subclass's overrides are initialised, so
     * InputDrought's values are the ones used.
     */
    open val layout = R.layout.activity_input_flood
    open val flagRGId = R.id.floodRG
    open val yesRBId = R.id.floodYesRB
    open val noRBId = R.id.floodNoRB
    open val percentEdtId = R.id.caneFloodPercentEdt
    open val node = "Flood"
    open val flagKey = "isFlood"
    open val percentKey = "CaneFloodPercent"
    open val askFlag = "กรุณาเลือก น้ำท่วม"
    open val askPercent = "กรุณาระบุ เปอร์เซ็นต์อ้อยที่ถูกน้ำท่วม"

    lateinit var floodRG : RadioGroup
    lateinit var caneFloodPercentEdt : EditText
    lateinit var saveBtn : Button
    lateinit var cancelBtn : Button
    /**
     * False until getOldData finds a record; it picks creBy/creDt or updBy/updDt in the save map.
     */
    var isOld = false
    var modelAccessLog : ModelAccessLog? = null
    var modelPlantOnClick : ModelPlant? = null
    var flood = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layout)
        modelPlantOnClick = intent.getParcelableExtra("Model")
        database()
        setWidget()
        setEvent()
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    private fun database(){
        DatabaseOpen()
        modelAccessLog = functionAccessLog.getdataModel()
    }

    private fun setWidget(){
        floodRG = findViewById(flagRGId)
        caneFloodPercentEdt = findViewById(percentEdtId)
        saveBtn = findViewById(R.id.saveBtn)
        cancelBtn = findViewById(R.id.cancelBtn)
        ValidateDecimalNumber(caneFloodPercentEdt,"Percent")
        val loadViewRL: RelativeLayout = findViewById(R.id.LoadViewRL)
        // The overlay stays up until getOldData's onDataChange hides it; onCancelled only shows an
        // alert.
        loadViewRL.visibility = View.VISIBLE
    }

    private fun setEvent(){
        val caneYearNameTV : TextView = findViewById(R.id.CaneYearNameTV)
        caneYearNameTV.text = modelPlantOnClick?.caneYearName
        val plantCodeTV : TextView = findViewById(R.id.PlantCodeTV)
        plantCodeTV.text = modelPlantOnClick?.plantCode
        val areaTV : TextView = findViewById(R.id.AreaTV)
        // Groups thousands and keeps two decimals, so an area of 1234.5 shows as 1,234.50.
        areaTV.text = String.format("%,.2f",modelPlantOnClick?.areaPre?.toDouble())
        val farmerNameTV : TextView = findViewById(R.id.FarmerNameTV)
        farmerNameTV.text = "${modelPlantOnClick?.nameFarmer} ${modelPlantOnClick?.surnameFarmer}"

        // The read answers asynchronously, so the radio listener below is attached before its
        // check() call runs.
        getOldData()

        // Runs for taps and for getOldData's check(), so a loaded record also sets flood and the
        // percent visibility.
        floodRG.setOnCheckedChangeListener { _, checkedId ->
            flood = if (checkedId == yesRBId) "1" else "0"
            setViewPercent()
        }

        cancelBtn.setOnClickListener {
            finish()
        }

        saveBtn.setOnClickListener {
            if (validateForm()){
                showProgressDialog()
                mRootRef = firebaseMaster
                val insertRef = mRootRef.child("inst1").child("tx")
                    .child(modelPlantOnClick?.caneYearId.toString())
                    .child(node)
                    .child(modelPlantOnClick?.keyRef.toString())
                // updateChildren writes only these keys, so an edit keeps the record's first
                // creBy/creDt and adds updBy/updDt.
                val map = HashMap<String, Any>()
                if (!isOld){
                    map["creBy"] = modelAccessLog?.keyRef.toString()
                    map["creDt"] = Calendar.getInstance().timeInMillis
                }else{
                    map["updBy"] = modelAccessLog?.keyRef.toString()
                    map["updDt"] = Calendar.getInstance().timeInMillis
                }
                // Stored remotely as a Boolean and read back the same way by getOldData, while
                // updatePlant gets the "1"/"0" string.
                map[flagKey] = flood == "1"
                map[percentKey] = caneFloodPercentEdt.text.toString()

                // The local row is changed and the screen closed only on success; a failure leaves
                // the form open for another try.
                insertRef.updateChildren(map).addOnSuccessListener {
                    updatePlant(flood, caneFloodPercentEdt.text.toString())
                    hideProgressDialog()
                    Toast.makeText(applicationContext, "บันทึกเรียบร้อย", Toast.LENGTH_SHORT).show()
                    finish()
                }.addOnFailureListener { e ->
                    hideProgressDialog()
                    alertBase("ไม่สามารถดำเนินการได้${e.message}")
                }
            }
        }
    }

    /** The local plot row, as Downloading stores the flag ("1"/"0") and the percent. */
    open fun updatePlant(flag: String, percent: String) {
        val modelPlant = ModelPlant()
        modelPlant.flood = flag
        modelPlant.caneFloodPercent = percent
        functionPlant.updateFlood(modelPlant, modelPlantOnClick?.keyRef)
    }

    // No flood: the percent is hidden and saved as "0".
    private fun setViewPercent(){
        if (flood == "1"){
            caneFloodPercentEdt.visibility = View.VISIBLE
        }else{
            caneFloodPercentEdt.visibility = View.GONE
            caneFloodPercentEdt.setText("0")
        }
    }

    /**
     * Checks the choice before the percent; a "no" answer has already put "0" in the hidden field,
     * so only a "yes" with an empty percent fails the second test.
     */
    fun validateForm() : Boolean{
        return when {
            flood.isEmpty() -> {
                alertBase(askFlag)
                false
            }
            caneFloodPercentEdt.text.toString().isEmpty() -> {
                alertBase(askPercent)
                false
            }
            else -> true
        }
    }

    private fun getOldData(){
        mRootRef = firebaseMaster
        val fireRef = mRootRef.child("inst1").child("tx")
            .child(modelPlantOnClick?.caneYearId.toString())
            .child(node)
            .child(modelPlantOnClick?.keyRef.toString())
        fireRef.addListenerForSingleValueEvent(object : ValueEventListener{
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                // A null value means there is no record yet at this path, which is the same path
                // the save writes.
                isOld = dataSnapshot.value != null
                if (isOld){
                    // A missing or false flag checks the no button.
                    floodRG.check(if (dataSnapshot.child(flagKey).getValue(Boolean::class.java) == true) yesRBId else noRBId)
                    // Set after check(), because a "no" check has just written "0" here; the
                    // stored percent then replaces it.
                    caneFloodPercentEdt.setText(dataSnapshot.child(percentKey).getValue(String::class.java))
                }
                val loadViewRL: RelativeLayout = findViewById(R.id.LoadViewRL)
                loadViewRL.visibility = View.GONE
            }

            override fun onCancelled(databaseError: DatabaseError) {
                alertBase("ไม่สามารถดำเนินการได้${databaseError.message}")
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow closes the screen; the call still falls through to the default handling.
        if(item.itemId == android.R.id.home)
            finish()
        return super.onOptionsItemSelected(item)
    }
}
