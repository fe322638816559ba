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
import tortador.toptoshirou.com.ModelFB.MDrought
import tortador.toptoshirou.com.R
import java.util.Calendar

/**
 * Drought report of one plot: inst1/tx/<cy>/drought/<keyRef> (read back by Downloading into Plant.Drought).
 */
class InputDrought : BaseActivity() {

    lateinit var droughtRG : RadioGroup
    lateinit var caneDroughtPercentEdt : EditText
    lateinit var saveBtn : Button
    lateinit var cancelBtn : Button
    var mDrought : MDrought? = null
    var modelAccessLog : ModelAccessLog? = null
    var modelPlantOnClick : ModelPlant? = null
    var drought = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_input_drought)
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
        droughtRG = findViewById(R.id.droughtRG)
        caneDroughtPercentEdt = findViewById(R.id.caneDroughtPercentEdt)
        saveBtn = findViewById(R.id.saveBtn)
        cancelBtn = findViewById(R.id.cancelBtn)
        ValidateDecimalNumber(caneDroughtPercentEdt,"Percent")
        val loadViewRL: RelativeLayout = findViewById(R.id.LoadViewRL)
        loadViewRL.visibility = View.VISIBLE
    }

    private fun setEvent(){
        val caneYearNameTV : TextView = findViewById(R.id.CaneYearNameTV)
        caneYearNameTV.text = modelPlantOnClick?.caneYearName
        val plantCodeTV : TextView = findViewById(R.id.PlantCodeTV)
        plantCodeTV.text = modelPlantOnClick?.plantCode
        val areaTV : TextView = findViewById(R.id.AreaTV)
        areaTV.text = String.format("%,.2f",modelPlantOnClick?.areaPre?.toDouble())
        val farmerNameTV : TextView = findViewById(R.id.FarmerNameTV)
        farmerNameTV.text = "${modelPlantOnClick?.nameFarmer} ${modelPlantOnClick?.surnameFarmer}"

        getOldData()

        droughtRG.setOnCheckedChangeListener { _, checkedId ->
            drought = if (checkedId == R.id.droughtYesRB) "1" else "0"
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
                    .child("drought")
                    .child(modelPlantOnClick?.keyRef.toString())
                val map = HashMap<String, Any>()
                if (mDrought == null){
                    map["creBy"] = modelAccessLog?.keyRef.toString()
                    map["creDt"] = Calendar.getInstance().timeInMillis
                }else{
                    map["updBy"] = modelAccessLog?.keyRef.toString()
                    map["updDt"] = Calendar.getInstance().timeInMillis
                }
                map["isDrought"] = drought == "1"
                map["CaneDroughtPercent"] = caneDroughtPercentEdt.text.toString()

                insertRef.updateChildren(map).addOnSuccessListener {
                    val modelPlant = ModelPlant()
                    modelPlant.drought = drought
                    modelPlant.caneDroughtPercent = caneDroughtPercentEdt.text.toString()
                    functionPlant.updateDrought(modelPlant,modelPlantOnClick?.keyRef)
                    hideProgressDialog()
                    Toast.makeText(applicationContext, "บันทึกเรียบร้อย", Toast.LENGTH_SHORT).show()
                    finish()
                }
            }
        }
    }

    // No drought: the percent is hidden and saved as "0".
    private fun setViewPercent(){
        if (drought == "1"){
            caneDroughtPercentEdt.visibility = View.VISIBLE
        }else{
            caneDroughtPercentEdt.visibility = View.GONE
            caneDroughtPercentEdt.setText("0")
        }
    }

    fun validateForm() : Boolean{
        return when {
            drought.isEmpty() -> {
                alertBase("กรุณาเลือก ภัยแล้ง")
                false
            }
            caneDroughtPercentEdt.text.toString().isEmpty() -> {
                alertBase("กรุณาระบุ เปอร์เซ็นต์อ้อยที่ได้รับผลกระทบจากภัยแล้ง")
                false
            }
            else -> true
        }
    }

    private fun getOldData(){
        mRootRef = firebaseMaster
        val fireRef = mRootRef.child("inst1").child("tx")
            .child(modelPlantOnClick?.caneYearId.toString())
            .child("drought")
            .child(modelPlantOnClick?.keyRef.toString())
        fireRef.addListenerForSingleValueEvent(object : ValueEventListener{
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                mDrought = dataSnapshot.getValue(MDrought::class.java)
                if (mDrought != null){
                    droughtRG.check(if (mDrought!!.isDrought) R.id.droughtYesRB else R.id.droughtNoRB)
                    caneDroughtPercentEdt.setText(mDrought!!.CaneDroughtPercent)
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
        if(item.itemId == android.R.id.home)
            finish()
        return super.onOptionsItemSelected(item)
    }
}
