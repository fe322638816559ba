/*
 * Shows a form for recording the diseases and insects found on one cane plot, passed in through
 * the intent's "Model" extra, and saves it to Firebase. onCreate calls database(), setWidget() and
 * setEvent() in that order, so the master lists and views exist before they are used. setEvent
 * fills the header, loads any saved record once, and wires two multi-choice dialogs whose picks
 * become chips. The picks are kept in the disease and insect fields as "|"-joined master ids. Save
 * merges those fields into the Firebase node keyed by cane year and plot, then updates the local
 * plant row.
 */
package tortador.toptoshirou.com.Event

import android.os.Bundle
import android.support.design.chip.Chip
import android.support.design.chip.ChipGroup
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import tortador.toptoshirou.com.BaseActivity
import tortador.toptoshirou.com.Database.ModelMaster.ModelAccessLog
import tortador.toptoshirou.com.Database.ModelMaster.ModelMasterNormal
import tortador.toptoshirou.com.Database.ModelMaster.ModelPlant
import tortador.toptoshirou.com.ModelFB.MDiseaseInsect
import tortador.toptoshirou.com.R
import java.util.Calendar

class InputDiseaseInsect : BaseActivity() {

    lateinit var diseaseLL : LinearLayout
    lateinit var insectLL : LinearLayout
    lateinit var diseaseCG : ChipGroup
    lateinit var insectCG : ChipGroup
    lateinit var caneInsectNumberEdt : EditText
    lateinit var caneDiseasePercentEdt : EditText
    lateinit var saveBtn : Button
    lateinit var cancelBtn : Button
    /**
     * Holds the record already stored under this plot's node, filled by getOldData. When it is
     * null, save writes the creBy/creDt pair, and when it is set, save writes updBy/updDt.
     */
    var mDrought : MDiseaseInsect? =null
    var modelAccessLog : ModelAccessLog? =null
    var modelPlantOnClick : ModelPlant? =null
    /**
     * Choice lists for the two dialogs, read once in database(). Each dialog's checkbox index j
     * maps to index j of its list.
     */
    var mDiseaseList : ArrayList<ModelMasterNormal> = arrayListOf()
    var mInsectList : ArrayList<ModelMasterNormal> = arrayListOf()
    /**
     * Selected master ids joined with "|", for example "A|B|" after picking A and B. The "ไม่มี"
     * choice collapses the value to a single bare id. An empty value blocks saving in
     * validateForm.
     */
    var disease = ""
    var insect = ""

    /**
     * The call order matters. setEvent reads the lateinit views assigned in setWidget, and
     * setOldDisease/setOldInsect need the master lists loaded by database().
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_input_disease_insect)
        //get model intent
        modelPlantOnClick = intent.getParcelableExtra("Model")
        //database
        database()
        //widget
        setWidget()
        //event
        setEvent()
        //set actionBar back icon
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * DatabaseOpen() runs first, so the access-log and master lookups below have an open database.
     * modelAccessLog supplies the creBy/updBy value at save time.
     */
    private fun database(){
        //database open
        DatabaseOpen()
        //access log
        modelAccessLog = functionAccessLog.getdataModel()
        //Master
        mDiseaseList = functionMasterNormal.getModelListByKey("disease")
        mInsectList = functionMasterNormal.getModelListByKey("insect")
    }

    private fun setWidget(){
        diseaseLL = findViewById(R.id.diseaseLL)
        insectLL = findViewById(R.id.insectLL)
        diseaseCG = findViewById(R.id.diseaseCG)
        insectCG = findViewById(R.id.insectCG)
        caneInsectNumberEdt = findViewById(R.id.caneInsectNumberEdt)
        caneDiseasePercentEdt = findViewById(R.id.caneDiseasePercentEdt)
        saveBtn = findViewById(R.id.saveBtn)
        cancelBtn = findViewById(R.id.cancelBtn)
        ValidateDecimalNumber(caneDiseasePercentEdt,"Percent")
        val loadViewRL: RelativeLayout = findViewById(R.id.LoadViewRL)
        // The loading overlay stays visible until getOldData's onDataChange hides it.
        loadViewRL.visibility = View.VISIBLE
    }

    private fun setEvent(){
        val caneYearNameTV : TextView = findViewById(R.id.CaneYearNameTV)
        caneYearNameTV.text = modelPlantOnClick?.caneYearName
        val plantCodeTV : TextView = findViewById(R.id.PlantCodeTV)
        plantCodeTV.text = modelPlantOnClick?.plantCode
        val areaTV : TextView = findViewById(R.id.AreaTV)
        // Formats with grouping and two decimals, so an areaPre of "1234.5" shows as "1,234.50".
        areaTV.text = String.format("%,.2f",modelPlantOnClick?.areaPre?.toDouble())
        val farmerNameTV : TextView = findViewById(R.id.FarmerNameTV)
        farmerNameTV.text = "${modelPlantOnClick?.nameFarmer} ${modelPlantOnClick?.surnameFarmer}"

        //old data
        getOldData()

        diseaseLL.setOnClickListener {
            showDiseaseDialog("เลือก โรคที่พบ", diseaseCG)
        }

        insectLL.setOnClickListener {
            showInsectDialog("เลือก แมลงที่พบ", insectCG)
        }

        cancelBtn.setOnClickListener {
            finish()
        }

        // Nothing is written unless both selections are non-empty. The target path is
        // inst1/tx/<caneYearId>/notifyDiseaseInsect/<keyRef>, the same path getOldData reads.
        saveBtn.setOnClickListener {
            if (validateForm()){
                //Progress Dialog
                showProgressDialog()
                //FireBase
                mRootRef = firebaseMaster
                val insertRef = mRootRef.child("inst1").child("tx")
                    .child(modelPlantOnClick?.caneYearId.toString())
                    .child("notifyDiseaseInsect")
                    .child(modelPlantOnClick?.keyRef.toString())
                val map = HashMap<String, Any>()
                // mDrought decides between create and update stamps. Because updateChildren
                // merges, an update leaves the stored creBy/creDt as they were.
                if (mDrought == null){
                    map["creBy"] = modelAccessLog?.keyRef.toString()
                    map["creDt"] = Calendar.getInstance().timeInMillis
                }else{
                    map["updBy"] = modelAccessLog?.keyRef.toString()
                    map["updDt"] = Calendar.getInstance().timeInMillis
                }
                map["insect"] = insect
                map["caneInsectNumber"] = caneInsectNumberEdt.text.toString()
                map["disease"] = disease
                map["caneDiseasePercent"] = caneDiseasePercentEdt.text.toString()

                // The Firebase write comes first. Only after it succeeds are the same four values
                // copied into the local plant row for keyRef, and then the screen closes.
                insertRef.updateChildren(map).addOnSuccessListener {
                    val modelPlant = ModelPlant()
                    modelPlant.disease = disease
                    modelPlant.insect = insect
                    modelPlant.caneDiseasePercent = caneDiseasePercentEdt.text.toString()
                    modelPlant.caneInsectNumber = caneInsectNumberEdt.text.toString()
                    functionPlant.updateDiseaseInsect(modelPlant,modelPlantOnClick?.keyRef)
                    Toast.makeText(applicationContext, "บันทึกเรียบร้อย", Toast.LENGTH_SHORT).show()
                    finish()
                }.addOnFailureListener { e ->
                    hideProgressDialog()
                    alertBase("ไม่สามารถดำเนินการได้${e.message}")
                }
            }
        }
    }

    /**
     * Checks the disease first, so when both selections are empty only the disease message is
     * shown. The two text fields are not checked here.
     */
    fun validateForm() : Boolean{
        return when {
            disease.isEmpty() -> {
                alertBase("กรุณาเลือก โรคอ้อย")
                false
            }
            insect.isEmpty() -> {
                alertBase("กรุณาเลือก แมลง")
                false
            }
            else -> true
        }
    }

    /**
     * Reads the node once. If data exists, it restores both selections, both text fields and the
     * chips. This runs asynchronously, so a dialog opened before it returns starts from empty
     * selections.
     */
    private fun getOldData(){
        mRootRef = firebaseMaster
        val fireRef = mRootRef.child("inst1").child("tx")
            .child(modelPlantOnClick?.caneYearId.toString())
            .child("notifyDiseaseInsect")
            .child(modelPlantOnClick?.keyRef.toString())
        fireRef.addListenerForSingleValueEvent(object : ValueEventListener{
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                // getValue gives null when the node does not exist yet, which leaves the form
                // blank and in create mode.
                mDrought = dataSnapshot.getValue(MDiseaseInsect::class.java)
                if (mDrought != null){
                    insect = mDrought!!.insect
                    disease = mDrought!!.disease
                    caneDiseasePercentEdt.setText(mDrought!!.caneDiseasePercent)
                    caneInsectNumberEdt.setText(mDrought!!.caneInsectNumber)
                    setOldDisease()
                    setOldInsect()
                }
                val loadViewRL: RelativeLayout = findViewById(R.id.LoadViewRL)
                loadViewRL.visibility = View.GONE
            }

            override fun onCancelled(databaseError: DatabaseError) {
                alertBase("ไม่สามารถดำเนินการได้${databaseError.message}")
            }
        })
    }

    /**
     * Rebuilds the chips from the stored ids. Chips follow the master-list order, not the stored
     * order, and ids missing from the list show no chip.
     */
    private fun setOldDisease(){
        val diseaseInsect = disease.split("|").toTypedArray()
        for (i in mDiseaseList.indices) {
            val key = mDiseaseList[i].masterId
            val name = mDiseaseList[i].masterName
            if (checkSelect(key, diseaseInsect)) {
                setChipName(diseaseCG,name.toString())
            }
        }
    }

    private fun setOldInsect(){
        val diseaseInsect = insect.split("|").toTypedArray()
        for (i in mInsectList.indices) {
            val key = mInsectList[i].masterId
            val name = mInsectList[i].masterName
            if (checkSelect(key, diseaseInsect)) {
                setChipName(insectCG,name.toString())
            }
        }
    }

    /**
     * Adds one checked, non-clickable chip, styled the same as the chips built inside the dialogs.
     */
    private fun setChipName(viewCG: ChipGroup, name : String){
        val chip = Chip(this)
        chip.setChipBackgroundColorResource(R.color.selector_choice_state)
        val stateList = ContextCompat.getColorStateList(this, R.color.selector_text_state)
        chip.text = name
        chip.setTextColor(stateList)
        chip.isCheckedIconVisible = false
        chip.isCloseIconVisible = false
        chip.isClickable = false
        chip.isChecked = true
        viewCG.addView(chip)
    }

    /**
     * Pre-checks each item whose masterId appears in the current disease value. The checkbox state
     * lives in fixedItems until the positive button is pressed. Closing the dialog any other way
     * leaves disease and the chips as they were.
     */
    private fun showDiseaseDialog(title:String, viewCG:ChipGroup){
        val fixedItems = BooleanArray(mDiseaseList.size)
        val selectDiseaseInsect = disease.split("|").toTypedArray()
        val diseaseKey = arrayOfNulls<String>(mDiseaseList.size)
        val diseaseName = arrayOfNulls<String>(mDiseaseList.size)
        for (i in mDiseaseList.indices) {
            diseaseKey[i] = mDiseaseList[i].masterId
            diseaseName[i] = mDiseaseList[i].masterName
            fixedItems[i] = checkSelect(diseaseKey[i],selectDiseaseInsect)
        }
        val dialogBuilder = AlertDialog.Builder(this)
        dialogBuilder.setTitle(title)
        // The listener only tracks toggles. It does not enforce the "ไม่มี" rule; that is applied
        // in the positive-button handler.
        dialogBuilder.setMultiChoiceItems(diseaseName, fixedItems) { dialog, which, isChecked ->
            fixedItems[which] = isChecked
        }
        dialogBuilder.setPositiveButton("เลือก") { dialog, c ->
            disease = ""
            viewCG.removeAllViews()
            val size = fixedItems.size
            //select for check no entry yes entry
            var yesEntry = false
            var keyNoEntry = ""
            var nameNoEntry = ""
            //select yes show
            for (j in 0 until size) {
                if (fixedItems[j]) {
                    // Appends the id plus "|". For example, checking indices 0 and 2 with ids A
                    // and C gives "A|C|".
                    disease += "${diseaseKey[j]}|"
                    // An item whose name is exactly "ไม่มี" is remembered, so it can replace every
                    // other pick after the loop.
                    if (diseaseName[j] == "ไม่มี"){
                        keyNoEntry = diseaseKey[j].toString()
                        nameNoEntry = diseaseName[j].toString()
                        yesEntry = true
                    }
                    val chip = Chip(this)
                    chip.setChipBackgroundColorResource(R.color.selector_choice_state)
                    val stateList = ContextCompat.getColorStateList(this, R.color.selector_text_state)
                    chip.text = mDiseaseList[j].masterName
                    chip.setTextColor(stateList)
                    chip.isCheckedIconVisible = false
                    chip.isCloseIconVisible = false
                    chip.isClickable = false
                    chip.isChecked = true
                    viewCG.addView(chip)
                }
            }
            //check no Entry ไม่มี เอาไว้ตัวเดียว
            if (yesEntry){
                viewCG.removeAllViews()
                disease = keyNoEntry
                alertBase("หากระบุว่า ไม่มี จะไม่สามารถเลือกอย่างอื่นได้")
                //show
                val chip = Chip(this)
                chip.setChipBackgroundColorResource(R.color.selector_choice_state)
                val stateList = ContextCompat.getColorStateList(this, R.color.selector_text_state)
                chip.text = nameNoEntry
                chip.setTextColor(stateList)
                chip.isCheckedIconVisible = false
                chip.isCloseIconVisible = false
                chip.isClickable = false
                chip.isChecked = true
                viewCG.addView(chip)
            }
        }
        dialogBuilder.show()
    }

    /**
     * Mirrors showDiseaseDialog for insects, using mInsectList and the insect field. The "ไม่มี"
     * name likewise overrides every other pick.
     */
    private fun showInsectDialog(title:String, viewCG:ChipGroup){
        val fixedItems = BooleanArray(mInsectList.size)
        val selectDiseaseInsect = insect.split("|").toTypedArray()
        val insectKey = arrayOfNulls<String>(mInsectList.size)
        val insectName = arrayOfNulls<String>(mInsectList.size)
        for (i in mInsectList.indices) {
            insectKey[i] = mInsectList[i].masterId
            insectName[i] = mInsectList[i].masterName
            fixedItems[i] = checkSelect(insectKey[i],selectDiseaseInsect)
        }
        val dialogBuilder = AlertDialog.Builder(this)
        dialogBuilder.setTitle(title)
        dialogBuilder.setMultiChoiceItems(insectName, fixedItems) { dialog, which, isChecked ->
            fixedItems[which] = isChecked
        }
        // Clears and rebuilds the insect value and its chips from fixedItems each time the
        // positive button is pressed.
        dialogBuilder.setPositiveButton("เลือก") { dialog, c ->
            insect = ""
            viewCG.removeAllViews()
            val size = fixedItems.size
            //select for check no entry yes entry
            var yesEntry = false
            var keyNoEntry = ""
            var nameNoEntry = ""
            //select yes show
            for (j in 0 until size) {
                if (fixedItems[j]) {
                    // Builds the same "|"-joined form as disease, for example "X|Y|" for two
                    // checked items.
                    insect += "${insectKey[j]}|"
                    if (insectName[j] == "ไม่มี"){
                        keyNoEntry = insectKey[j].toString()
                        nameNoEntry = insectName[j].toString()
                        yesEntry = true
                    }
                    val chip = Chip(this)
                    chip.setChipBackgroundColorResource(R.color.selector_choice_state)
                    val stateList = ContextCompat.getColorStateList(this, R.color.selector_text_state)
                    chip.text = mInsectList[j].masterName
                    chip.setTextColor(stateList)
                    chip.isCheckedIconVisible = false
                    chip.isCloseIconVisible = false
                    chip.isClickable = false
                    chip.isChecked = true
                    viewCG.addView(chip)
                }
            }
            //check no Entry ไม่มี เอาไว้ตัวเดียว
            if (yesEntry){
                viewCG.removeAllViews()
                insect = keyNoEntry
                alertBase("หากระบุว่า ไม่มี จะไม่สามารถเลือกอย่างอื่นได้")
                //show
                val chip = Chip(this)
                chip.setChipBackgroundColorResource(R.color.selector_choice_state)
                val stateList = ContextCompat.getColorStateList(this, R.color.selector_text_state)
                chip.text = nameNoEntry
                chip.setTextColor(stateList)
                chip.isCheckedIconVisible = false
                chip.isCloseIconVisible = false
                chip.isClickable = false
                chip.isChecked = true
                viewCG.addView(chip)
            }
        }
        dialogBuilder.show()
    }

    /**
     * Returns true when keyGroup exactly equals any element of the split selection. The comparison
     * is a linear, case-sensitive string match. A null keyGroup never matches, because split
     * yields only non-null strings.
     */
    private fun checkSelect(keyGroup : String?, selectDiseaseInsect : Array<String>) : Boolean{
        var check  = false
        for (selectItem in selectDiseaseInsect){
            if (keyGroup == selectItem){
                check = true
            }
        }
        return check
    }

    /**
     * The toolbar home arrow, enabled in onCreate, closes the screen. The item is still passed to
     * super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        //finish activity on back press
        if(item.itemId == android.R.id.home)
            finish()
        return super.onOptionsItemSelected(item)
    }
}
