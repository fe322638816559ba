package tortador.toptoshirou.com.LandMeasure

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.provider.MediaStore
import android.support.v4.content.FileProvider
import android.support.v7.app.AlertDialog
import android.support.v7.widget.CardView
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.Toast

import com.bumptech.glide.Glide
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolygonOptions
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.PropertyName
import com.google.firebase.database.ValueEventListener
import com.google.firebase.storage.UploadTask

import tortador.toptoshirou.com.BaseActivity
import tortador.toptoshirou.com.Database.ModelMaster.ModelAccessLog
import tortador.toptoshirou.com.ModelFB.BaseData
import tortador.toptoshirou.com.ModelFB.BasicNotifyArea
import tortador.toptoshirou.com.ModelFB.Coordinates
import tortador.toptoshirou.com.ModelFB.NotifyAreas
import tortador.toptoshirou.com.ModelOther.ModelLatLng
import tortador.toptoshirou.com.R
import tortador.toptoshirou.com.util.Helper
import kotlinx.android.synthetic.main.activity_plant_notify_review.*

import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Calendar

/**
 * getMapAsync in initMap calls back onMapReady, and onMapReady starts the record load, so no data
 * is fetched before the map exists.
 */
class PlantNotifyReview : BaseActivity(), OnMapReadyCallback {
    private lateinit var mMap: GoogleMap
    lateinit var cancelBtn: Button
    lateinit var saveBtn: Button
    lateinit var mapView: MapView
    /**
     * Read once in database(); its keyRef becomes creBy and updBy in sent, and it stays null when
     * there is no stored user.
     */
    var modelAccessLog: ModelAccessLog?=null
    /**
     * Null means no choice made in isAppropriateRG. validateForm rejects null, and sent
     * dereferences it with !!, so sent must only run after a passing validateForm.
     */
    var isAppropriate: Boolean? = null
    var isFocusArea: Boolean? = null
    /**
     * Centre of the drawn polygon. It is set only in onActivityResult and stays null until a
     * polygon comes back from the map screen.
     */
    var coordinatesCenter: Coordinates? = null
    /**
     * caneYearId and keyRef come from the intent and together select the record path, both in the
     * database and in storage.
     */
    var caneYearId: String = ""
    var keyRef: String = ""
    /**
     * Each code field from here down holds the code of the chosen BaseData item. The empty string
     * means nothing chosen, and validateForm tests for that.
     */
    var plantStatus: String = ""
    var tillageStatus: String = ""
    var provinceId: String = ""
    var districtId: String = ""
    var subDistrictId: String = ""
    var villageId: String = ""
    var areaCondition: String = ""
    var areaGrade: String = ""
    var soilSlope: String = ""
    /**
     * Codes of the ticked water-supply boxes. addCheckBoxView keeps each code at most once by
     * removing it before adding it; sent joins the list with "|".
     */
    var waterSupply: ArrayList<String> = arrayListOf()
    var soilType: String = ""
    var joinProject1: String = ""
    var joinProject2: String = ""
    var joinProject3: String = ""
    var reasonCancelNotifyArea: ArrayList<String> = arrayListOf()
    /**
     * Plain lat/lng copies of mLatLngList, rebuilt in onActivityResult so that both lists always
     * describe the same polygon; this list is what gets saved.
     */
    var coordinates: ArrayList<Coordinates> = arrayListOf()
    lateinit var basicNotifyArea: BasicNotifyArea
    /**
     * Points as exchanged with LandMeasureNotifyArea. They are sent out under the "Model" extra
     * and replaced by the list that comes back.
     */
    var mLatLngList: ArrayList<ModelLatLng> = arrayListOf()
    lateinit var mNotifyAreas: NotifyAreas
    lateinit var layoutIsAppropriateLL: LinearLayout
    lateinit var layoutIsNoAppropriateLL: LinearLayout
    /**
     * Target file for the full-size camera photo. Its path survives recreation through
     * onSaveInstanceState and the restore at the top of onCreate.
     */
    var imageFile: File? = null
    /**
     * Keeps the running upload from uploadFromFile. It is assigned there and not read again in
     * this class.
     */
    private var mUploadTask: UploadTask? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This restore runs before anything else, so that a camera result arriving after the
        // activity was recreated still finds the file the camera wrote to.
        savedInstanceState?.getString("imageFile")?.let { imageFile = File(it) }
        setContentView(R.layout.activity_plant_notify_review)
        initMap(savedInstanceState)
        // Clears photo bytes left over from an earlier screen. Until a picture is taken here,
        // DataImage stays null.
        DataImage = null
        // Both extras are assigned to non-null String properties, so a missing extra makes
        // onCreate throw instead of carrying on with a null key.
        caneYearId = intent.getStringExtra("caneYearId")
        keyRef = intent.getStringExtra("keyRef")
        // database() must run before setWidget and setEvent, because the save path later reads
        // modelAccessLog.
        database()
        setWidget()
        setEvent()
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * MapView needs its own onCreate with the saved state before getMapAsync, and needs onStart,
     * onResume, onPause, onStop and onDestroy forwarded below.
     */
    private fun initMap(savedInstanceState: Bundle?) {
        mapView = findViewById(R.id.mMapView)
        mapView.onCreate(savedInstanceState)
        mapView.getMapAsync(this)
    }
    private fun database() {
        DatabaseOpen()
        modelAccessLog = functionAccessLog.getdataModel() //ผู้ใช้ระบบ
    }

    /**
     * First of two chained loads. It reads the notify area at
     * inst1/tx/<caneYearId>/notifyAreas/<keyRef> once, fills the header card, and then calls
     * fetchBasicNotifyArea.
     */
    private fun getNotifyArea() {
        val layoutInfoCV = findViewById<CardView>(R.id.layoutInfoCV)
        // The info card stays hidden until data arrives, so the officer never sees empty labels;
        // onDataChange makes it visible again.
        layoutInfoCV.visibility = View.GONE
        showProgressDialog()
        mRootRef = getFirebaseMaster()
        val reference = mRootRef
                .child("inst1")
                .child("tx")
                .child(caneYearId)
                .child("notifyAreas")
                .child(keyRef)
        reference.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                hideProgressDialog()
                val layoutInfoCV = findViewById<CardView>(R.id.layoutInfoCV)
                layoutInfoCV.visibility = View.VISIBLE
                // The !! makes this throw if the node is missing or cannot be mapped.
                // farmerInformation and areasInformation are also dereferenced with !! below, so
                // both must be present.
                mNotifyAreas = dataSnapshot.getValue(NotifyAreas::class.java)!!
                // The key is not stored inside the node, so it is copied from the snapshot;
                // uploadFromFile builds its storage path from this field.
                mNotifyAreas.keyRef = dataSnapshot.key
                notifyNo.text = mNotifyAreas.notifyNo
                farmerIdTV.text = mNotifyAreas.farmerInformation!!.quota
                farmerNameTV.text = mNotifyAreas.farmerInformation!!.fName
                caneTypeNameTV.text = mNotifyAreas.areasInformation!!.caneType
                // Grouped to two decimals, e.g. an area of 1234.5 shows as "1,234.50". With a null
                // area the safe call passes null and the text becomes "null".
                areaTV.text = String.format("%,.2f", mNotifyAreas.areasInformation?.area)
                addressTV.text = mNotifyAreas.farmerInformation?.address
                phoneNumberTV.text = mNotifyAreas.farmerInformation!!.phone
                areaAppropriateEdt.setText(mNotifyAreas.areasInformation!!.area.toString())
                areaPlantEdt.setText(mNotifyAreas.areasInformation!!.area.toString())
                // The master lists load only after the record has loaded, so the two progress
                // dialogs follow one after the other.
                fetchBasicNotifyArea()
            }

            override fun onCancelled(error: DatabaseError) {
                hideProgressDialog()
                Toast.makeText(applicationContext, error.message, Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Reads the whole basicNotifyArea master node once. The result is handled by
     * BasicNotifyAreaListener, which is given this activity.
     */
    private fun fetchBasicNotifyArea() {
        showProgressDialog()
        mRootRef = getFirebaseMaster()
        val reference = mRootRef
                .child("inst1")
                .child("master")
                .child("tx")
                .child("basicNotifyArea")
        reference.addListenerForSingleValueEvent(BasicNotifyAreaListener(this))
    }

    /**
     * Adds one bold RadioButton per BaseData entry and pre-checks the one whose code equals
     * dataSelect. It then attaches a listener that, for one of the six known groups, turns the
     * checked label back into its code. The lookup uses single, so the desc values must be unique
     * and the group must hold only these buttons.
     */
    fun addRadioGroupView(baseDataList: ArrayList<BaseData>, dataSelect: String, radioGroup: RadioGroup) {
        val size = baseDataList.size
        for (i in 0 until size) {
            val button = RadioButton(this)
            button.text = baseDataList[i].desc
            button.typeface = Typeface.DEFAULT_BOLD
            radioGroup.addView(button)
            if (baseDataList[i].code == dataSelect) {
                // Child index i matches list index i only when the group was empty before this
                // call; existing children would shift the pre-checked button.
                val childAt = radioGroup.getChildAt(i)
                (childAt as RadioButton).isChecked = true
            }
        }
        // The group is identified by comparing it with the view found by id, and that decides
        // which field the listener writes. A group other than these six gets buttons but no
        // listener. Because the listener is attached after the loop, pre-checking a button above
        // does not run it.
        if (radioGroup == findViewById<RadioGroup>(R.id.plantStatusRG)) {
            radioGroup.setOnCheckedChangeListener { _, checkedId ->
                val button = findViewById<RadioButton>(checkedId)
                // The button is looked up by its text, e.g. if the desc values are "A" and "B" and
                // "B" is checked, plantStatus becomes B's code. Two entries with the same desc
                // would make single throw.
                plantStatus = baseDataList.single { it.desc == button.text.toString() }.code
            }
        } else if (radioGroup == findViewById<RadioGroup>(R.id.tillageStatusRG)) {
            radioGroup.setOnCheckedChangeListener { _, checkedId ->
                val button = findViewById<RadioButton>(checkedId)
                tillageStatus = baseDataList.single { it.desc == button.text.toString() }.code
            }
        } else if (radioGroup == findViewById<RadioGroup>(R.id.areaConditionRG)) {
            radioGroup.setOnCheckedChangeListener { _, checkedId ->
                val button = findViewById<RadioButton>(checkedId)
                areaCondition = baseDataList.single { it.desc == button.text.toString() }.code
            }
        } else if (radioGroup == findViewById<RadioGroup>(R.id.areaGradeRG)) {
            radioGroup.setOnCheckedChangeListener { _, checkedId ->
                val button = findViewById<RadioButton>(checkedId)
                areaGrade = baseDataList.single { it.desc == button.text.toString() }.code
            }
        } else if (radioGroup == findViewById<RadioGroup>(R.id.soilSlopeRG)) {
            radioGroup.setOnCheckedChangeListener { _, checkedId ->
                val button = findViewById<RadioButton>(checkedId)
                soilSlope = baseDataList.single { it.desc == button.text.toString() }.code
            }
        } else if (radioGroup == findViewById<RadioGroup>(R.id.soilTypeRG)) {
            radioGroup.setOnCheckedChangeListener { _, checkedId ->
                val button = findViewById<RadioButton>(checkedId)
                soilType = baseDataList.single { it.desc == button.text.toString() }.code
            }
        }
    }

    /**
     * Builds one CheckBox per entry, ticks those whose code is in dataSelect, and keeps
     * waterSupply or reasonCancelNotifyArea in step with the boxes. checkNo then collapses the
     * list when the entry whose desc is ไม่มี is among the selected codes.
     */
    fun addCheckBoxView(baseDataList: ArrayList<BaseData>,dataSelect : ArrayList<String>, linearLayout: LinearLayout) {
        val size = baseDataList.size
        for (i in 0 until size) {
            val box = CheckBox(this)
            box.text = baseDataList[i].desc
            // The listener is set before isChecked, so ticking a pre-selected box also runs it and
            // puts that code into the field list.
            box.setOnCheckedChangeListener { button, isChecked ->
                if (linearLayout == findViewById<LinearLayout>(R.id.waterSupplyLL)) {
                    val m = baseDataList.single { it.desc == button.text.toString() }
                    // The code is removed first and then added back only when ticked, so a
                    // repeated tick never duplicates it, and an untick removes it in either case.
                    waterSupply.remove(m.code)
                    if (isChecked) {
                        waterSupply.add(m.code)
                    }
                    checkNo(baseDataList,waterSupply, findViewById(R.id.waterSupplyLL))
                } else if (linearLayout == findViewById<LinearLayout>(R.id.reasonCancelNotifyAreaLL)) {
                    val m = baseDataList.single { it.desc == button.text.toString() }
                    reasonCancelNotifyArea.remove(m.code)
                    if (isChecked) {
                        reasonCancelNotifyArea.add(m.code)
                    }
                    checkNo(baseDataList,reasonCancelNotifyArea, findViewById(R.id.reasonCancelNotifyAreaLL))
                }
            }
            // singleOrNull returns null both when the code is absent and when it appears more than
            // once, so a duplicated code in dataSelect leaves the box unticked.
            box.isChecked = (dataSelect.singleOrNull { it == baseDataList[i].code } != null)
            linearLayout.addView(box)
        }
        // A final pass with the caller's list, so a selection loaded from outside that already
        // contains the ไม่มี code is also collapsed.
        checkNo(baseDataList,dataSelect,linearLayout)
    }

    // When the "none" option is selected, only that option is shown; unticking it rebuilds the full list
    private fun checkNo(baseDataList: ArrayList<BaseData>,dataSelect: ArrayList<String>,linearLayout: LinearLayout) {
        // Found by its desc, not by its code. If no master entry has that desc, the method does
        // nothing.
        val m = baseDataList.singleOrNull { it.desc == "ไม่มี" }
        if (m != null) {
            val m2 = dataSelect.singleOrNull { it ==  m.code}
            if (m2 != null) {
                // Clearing here empties the very list the caller passed in. For the two layouts
                // with listeners that is the field itself, so it briefly holds no codes.
                dataSelect.clear()
                linearLayout.removeAllViews()
                val box = CheckBox(this)
                box.text = m.desc
                box.setOnCheckedChangeListener { _, isChecked ->
                    if (linearLayout == findViewById<LinearLayout>(R.id.waterSupplyLL)) {
                        if (isChecked) {
                            waterSupply.add(m2)
                        } else {
                            waterSupply.clear()
                            linearLayout.removeAllViews()
                            // Unticking ไม่มี rebuilds every box from the master list with an
                            // empty selection. This needs basicNotifyArea to be initialised.
                            addCheckBoxView(basicNotifyArea.waterSupply,waterSupply, findViewById(R.id.waterSupplyLL))
                        }
                    } else if (linearLayout == findViewById<LinearLayout>(R.id.reasonCancelNotifyAreaLL)) {
                        if (isChecked) {
                            reasonCancelNotifyArea.add(m2)
                        } else {
                            reasonCancelNotifyArea.clear()
                            linearLayout.removeAllViews()
                            addCheckBoxView(basicNotifyArea.reasonCancelNotifyArea,reasonCancelNotifyArea, findViewById(R.id.reasonCancelNotifyAreaLL))
                        }
                    }
                }
                // Setting it checked runs the listener above, which adds the code back, so the
                // list ends as exactly [that code], e.g. [W1, W9] with W9 as ไม่มี becomes [W9].
                box.isChecked = true
                linearLayout.addView(box)
            }
        }
    }

    /**
     * Start state: both result sections hidden until isAppropriateRG is answered, and the
     * no-polygon placeholder shown until a polygon returns from the map screen.
     */
    private fun setWidget() {
        layoutIsAppropriateLL = findViewById(R.id.layoutIsAppropriateLL)
        layoutIsNoAppropriateLL = findViewById(R.id.layoutIsNoAppropriateLL)
        saveBtn = findViewById(R.id.saveBtn)
        cancelBtn = findViewById(R.id.cancelBtn)

        layoutIsAppropriateLL.visibility = View.GONE
        layoutIsNoAppropriateLL.visibility = View.GONE
        val layoutNoPolygonRL = findViewById<RelativeLayout>(R.id.layoutNoPolygonRL)
        layoutNoPolygonRL.visibility = View.VISIBLE
    }

    @SuppressLint("SetTextI18n")
    private fun setEvent() {
        // The outcome is decided by comparing the checked button's label with the literal เหมาะสม;
        // any other label counts as not appropriate and shows the cancel-reason section.
        isAppropriateRG.setOnCheckedChangeListener { _, checkedId ->
            val button = findViewById<RadioButton>(checkedId)
            if (button.text.toString() == "เหมาะสม") {
                isAppropriate = true
                layoutIsAppropriateLL.visibility = View.VISIBLE
                layoutIsNoAppropriateLL.visibility = View.GONE
            } else {
                isAppropriate = false
                layoutIsAppropriateLL.visibility = View.GONE
                layoutIsNoAppropriateLL.visibility = View.VISIBLE
            }
        }
        // True only when the button with id isFocusRB is checked; any other button in the group
        // gives false.
        isFocusAreaRG.setOnCheckedChangeListener { _, checkedId ->
            isFocusArea = checkedId == R.id.isFocusRB
        }
        // The four address pickers depend on each other: each one below province refuses to open
        // until its parent id is set.
        provinceEdt.setOnClickListener {
            showDialogProvince()
        }
        districtEdt.setOnClickListener {
            showDialogDistrict()
        }
        subDistrictEdt.setOnClickListener {
            showDialogSubDistrict()
        }
        villageEdt.setOnClickListener {
            showDialogVillage()
        }
        joinProject1Edt.setOnClickListener {
            showDialogJoinProject1()
        }
        joinProject2Edt.setOnClickListener {
            showDialogJoinProject2()
        }
        joinProject3Edt.setOnClickListener {
            showDialogJoinProject3()
        }
        val viewMapCV = findViewById<CardView>(R.id.viewMapCV)
        viewMapCV.setOnClickListener {
            // The current points go out under "Model", so the map screen can start from an earlier
            // polygon; the result comes back to onActivityResult under LANDMEASURE_NOTIFY_AREA.
            val intent = Intent(this, LandMeasureNotifyArea::class.java)
            intent.putExtra("caneYearId", caneYearId)
            intent.putExtra("Model", mLatLngList)
            startActivityForResult(intent, LANDMEASURE_NOTIFY_AREA)
        }
        val cameraCV = findViewById<CardView>(R.id.cameraCV)
        cameraCV.setOnClickListener {
            // With EXTRA_OUTPUT the camera writes the full-size image into imageFile instead of
            // returning a thumbnail. The FileProvider authority packageName + ".provider" must
            // match a provider declared for the app, or getUriForFile throws.
            imageFile = createTempFile(imageFile)
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, packageName + ".provider", imageFile!!))
            startActivityForResult(Intent.createChooser(intent, "Take a picture with"), REQUEST_CAMERA)
        }
        saveBtn.setOnClickListener(SaveConfirmClickListener(this))
        cancelBtn.setOnClickListener {
            finish()
        }
    }

    /**
     * Uploads DataImage to inst1/<caneYearId>/notifyAreas/<keyRef>/areaReview in storage. Success
     * is handled by UploadFromFileTask, which receives the object's storage path.
     */
    fun uploadFromFile() {
        storage = getFirebaseStorageMaster()
        val filename = storage
                .reference
                .child("inst1")
                .child(caneYearId)
                .child("notifyAreas")
                .child(mNotifyAreas.keyRef.toString())
                .child("areaReview")
        // The upload to the same path starts only after the delete has finished, whether or not
        // a file was there.
        Helper.initProgressDialog(this)
        Helper.showDialog(this)
        // The path is read before the async calls start and is passed on, so the success handler
        // knows where the image was stored.
        val imagePath = filename.path
        // The completion listener runs whether the delete succeeds or fails, for example when no
        // earlier image exists, so a first upload is not blocked.
        filename.delete().addOnCompleteListener {
            mUploadTask = filename.putBytes(DataImage)
            mUploadTask!!.addOnFailureListener(UploadFailureListener(this))
                    .addOnSuccessListener(UploadFromFileTask(this, arrayOf(imagePath)))
                    .addOnProgressListener(UploadProgressListener)
                    .addOnPausedListener(UploadPausedListener)
        }
    }

    /**
     * Builds an AreaReview from the screen's fields and writes it with setValue over the whole
     * areaReview node, so nothing from an earlier review survives. imagePath and url are stored
     * only on the appropriate branch.
     */
    @SuppressLint("SetTextI18n")
    fun sent(imagePath: String, url: String) {
        showProgressDialog()
        val currentTime = Calendar.getInstance().timeInMillis
        val reference = getFirebaseMaster()
                .child("inst1")
                .child("tx")
                .child(caneYearId)
                .child("notifyAreas")
                .child(keyRef)
                .child("areaReview")
        val currentId = modelAccessLog?.keyRef
        val areaReview = AreaReview()
        // creBy/creDt and updBy/updDt get the same user and time, so each save stamps the record
        // as newly created.
        areaReview.creBy = currentId
        areaReview.creDt = currentTime
        areaReview.updBy = currentId
        areaReview.updDt = currentTime
        areaReview.isAppropriate = this.isAppropriate!!
        if (areaReview.isAppropriate) {
            areaReview.plantStatus = plantStatus
            areaReview.tillageStatus = tillageStatus
            areaReview.formerLandNo = formerLandNoEdt.text.toString()
            areaReview.areaAppropriate = areaAppropriateEdt.text.toString().toDouble()
            areaReview.areaPlant = areaPlantEdt.text.toString().toDouble()
            areaReview.provinceId = provinceId
            areaReview.districtId = districtId
            areaReview.subDistrictId = subDistrictId
            areaReview.villageId = villageId
            areaReview.isFocusArea = isFocusArea!!
            areaReview.areaCondition = areaCondition
            areaReview.areaGrade = areaGrade
            areaReview.soilSlope = soilSlope
            // Joins the codes with "|", e.g. [W1, W3, W4] becomes "W1|W3|W4", a single code stays
            // as it is, and an empty list gives "".
            var waterSupplyText = ""
            for (waterSupplyItem in waterSupply) {
                waterSupplyText = if (waterSupplyText.isEmpty()) {
                    waterSupplyItem
                } else {
                    "$waterSupplyText|$waterSupplyItem"
                }
            }
            areaReview.waterSupply = waterSupplyText
            areaReview.soilType = soilType
            areaReview.joinProject1 = joinProject1
            areaReview.joinProject2 = joinProject2
            areaReview.joinProject3 = joinProject3
            areaReview.coordinatesCenter = coordinatesCenter
            areaReview.coordinates = coordinates
            areaReview.imageUrl = url
            areaReview.imagePath = imagePath
        } else {
            // Same "|" joining as waterSupply. On this branch every other AreaReview field keeps
            // its default: null strings, 0.0 areas, false flags and an empty coordinate list.
            var reasonCancelNotifyAreaText = ""
            for (reasonCancelNotifyAreaItem in reasonCancelNotifyArea) {
                reasonCancelNotifyAreaText = if (reasonCancelNotifyAreaText.isEmpty()) {
                    reasonCancelNotifyAreaItem
                } else {
                    "$reasonCancelNotifyAreaText|$reasonCancelNotifyAreaItem"
                }
            }
            areaReview.reasonCancelNotifyArea = reasonCancelNotifyAreaText
        }
        // The image was uploaded before this write, so a failed write here leaves the new image in
        // storage with no review pointing at it.
        val setValueTask = reference.setValue(areaReview)
        // The screen closes only on success. A failed write closes the progress dialog and shows
        // the error.
        setValueTask.addOnSuccessListener {
            Toast.makeText(applicationContext, "บันทึกเรียบร้อย", Toast.LENGTH_LONG).show()
            hideProgressDialog()
            finish()
        }
        setValueTask.addOnFailureListener { e ->
            Helper.dismissDialog()
            hideProgressDialog()
            Toast.makeText(applicationContext, e.message, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Checks the fields in screen order and stops at the first gap: it asks that view's parent to
     * bring it into focus, shows a message or field error, and returns false. The not-appropriate
     * path only needs at least one cancel reason.
     */
    fun validateForm(): Boolean {
        return if (isAppropriate == null) {
            isAppropriateRG.parent.requestChildFocus(isAppropriateRG, isAppropriateRG)
            alertBase("กรุณาเลือกผลการตรวจพื้นที่")
            false
        } else if (isAppropriate!!) {
            if (plantStatus.isEmpty()) {
                plantStatusRG.parent.requestChildFocus(plantStatusRG, plantStatusRG)
                alertBase("กรุณาเลือกสถานะปลูก")
                false
            } else if (tillageStatus.isEmpty()) {
                tillageStatusRG.parent.requestChildFocus(tillageStatusRG, tillageStatusRG)
                alertBase("กรุณาเลือกสถานะการไถ")
                false
            } else if (areaAppropriateEdt.text.toString().toDoubleOrNull() == null) {
                areaAppropriateEdt.parent.requestChildFocus(areaAppropriateEdt, areaAppropriateEdt)
                areaAppropriateEdt.error = "กรุณาระบุจำนวนพื้นที่เหมาะสม"
                false
            } else if (areaPlantEdt.text.toString().toDoubleOrNull() == null) {
                areaPlantEdt.parent.requestChildFocus(areaPlantEdt, areaPlantEdt)
                areaPlantEdt.error = "กรุณาระบุจำนวนพื้นที่ปลูกจริง"
                false
            } else if (provinceId.isEmpty()) {
                provinceEdt.parent.requestChildFocus(provinceEdt, provinceEdt)
                alertBase("กรุณาเลือกจังหวัด")
                false
            } else if (districtId.isEmpty()) {
                districtEdt.parent.requestChildFocus(districtEdt, districtEdt)
                alertBase("กรุณาเลือกอำเภอ")
                false
            } else if (subDistrictId.isEmpty()) {
                subDistrictEdt.parent.requestChildFocus(subDistrictEdt, subDistrictEdt)
                alertBase("กรุณาเลือกตำบล")
                false
            } else if (villageId.isEmpty()) {
                villageEdt.parent.requestChildFocus(villageEdt, villageEdt)
                alertBase("กรุณาเลือกหมู่บ้าน")
                false
            } else if (isFocusArea == null) {
                isFocusAreaRG.parent.requestChildFocus(isFocusAreaRG, isFocusAreaRG)
                alertBase("กรุณาเลือกพื้นที่ Focus Area")
                false
            } else if (areaCondition.isEmpty()) {
                areaConditionRG.parent.requestChildFocus(areaConditionRG, areaConditionRG)
                alertBase("กรุณาเลือกสภาพพื้นที่")
                false
            } else if (areaGrade.isEmpty()) {
                areaGradeRG.parent.requestChildFocus(areaGradeRG, areaGradeRG)
                alertBase("กรุณาเลือกเกรดพื้นที่")
                false
            } else if (soilSlope.isEmpty()) {
                soilSlopeRG.parent.requestChildFocus(soilSlopeRG, soilSlopeRG)
                alertBase("กรุณาเลือกความลาดเอียง")
                false
            } else if (waterSupply.isEmpty()) {
                waterSupplyLL.parent.requestChildFocus(waterSupplyLL, waterSupplyLL)
                alertBase("กรุณาเลือกแหล่งน้ำ")
                false
            } else if (soilType.isEmpty()) {
                soilTypeRG.parent.requestChildFocus(soilTypeRG, soilTypeRG)
                alertBase("กรุณาเลือกชนิดดิน")
                false
            } else if (joinProject1.isEmpty()) {
                joinProject1LL.parent.requestChildFocus(joinProject1LL, joinProject1LL)
                alertBase("กรุณาเลือกโครงการ1")
                false
            } else if (joinProject2.isEmpty()) {
                joinProject2LL.parent.requestChildFocus(joinProject2LL, joinProject2LL)
                alertBase("กรุณาเลือกโครงการ2")
                false
            } else if (joinProject3.isEmpty()) {
                joinProject3LL.parent.requestChildFocus(joinProject3LL, joinProject3LL)
                alertBase("กรุณาเลือกโครงการ3")
                false
            } else {
                true
            }
        } else {
            if (reasonCancelNotifyArea.isEmpty()) {
                reasonCancelNotifyAreaLL.parent.requestChildFocus(reasonCancelNotifyAreaLL, reasonCancelNotifyAreaLL)
                alertBase("กรุณาเลือกเหตุผลการยกเลิกจดแจ้ง")
                false
            } else {
                true
            }
        }
    }

    /**
     * Shows provinces from functionAddress as a single-choice list, with the current province
     * highlighted.
     */
    private fun showDialogProvince() {
        val modelProvinceList = functionAddress.modelProvinceList
        val codeList = arrayOfNulls<String>(modelProvinceList.size)
        val iList = arrayOfNulls<CharSequence>(modelProvinceList.size)
        var index = 0
        val size = modelProvinceList.size
        for (i in 0 until size) {
            codeList[i] = modelProvinceList[i].provinceId
            iList[i] = modelProvinceList[i].provinceName
            // index stays 0 when nothing matches, so the first entry is highlighted even before
            // any province has been chosen.
            if (codeList[i] == provinceId) {
                index = i
            }
        }
        val dialog = AlertDialog.Builder(this)
                .setSingleChoiceItems(iList, index) { dialog1, which ->
                    districtId = ""
                    subDistrictId = ""
                    villageId = ""
                    districtEdt.setText("")
                    subDistrictEdt.setText("")
                    villageEdt.setText("")
                    // toString on a null id stores the text "null", which then passes the isEmpty
                    // checks.
                    provinceId = codeList[which].toString()
                    provinceEdt.setText(iList[which])
                    dialog1.dismiss()
                }
        dialog.show()
    }

    /**
     * Offers only the districts of the chosen province; choosing one clears the sub-district and
     * village below it.
     */
    private fun showDialogDistrict() {
        if (provinceId.isEmpty()) {
            alertBase("กรุณาเลือกจังหวัดก่อน")
        } else {
            val modelDistrictList = functionAddress.getModelDistrictList(provinceId)
            val codeList = arrayOfNulls<String>(modelDistrictList.size)
            val iList = arrayOfNulls<CharSequence>(modelDistrictList.size)
            var index = 0
            val size = modelDistrictList.size
            for (i in 0 until size) {
                codeList[i] = modelDistrictList[i].districtId
                iList[i] = modelDistrictList[i].districtName
                if (codeList[i] == districtId) {
                    index = i
                }
            }
            val dialog = AlertDialog.Builder(this)
                    .setSingleChoiceItems(iList, index) { dialog1, which ->
                        subDistrictId = ""
                        villageId = ""
                        subDistrictEdt.setText("")
                        villageEdt.setText("")
                        districtId = codeList[which].toString()
                        districtEdt.setText(iList[which])
                        dialog1.dismiss()
                    }
            dialog.show()
        }
    }

    /**
     * Offers only the sub-districts of the chosen district; choosing one clears the village.
     */
    private fun showDialogSubDistrict() {
        if (districtId.isEmpty()) {
            alertBase("กรุณาเลือกอำเภอ")
        } else {
            val modelSubDistrictList = functionAddress.getModelSubDistrictList(districtId)
            val codeList = arrayOfNulls<String>(modelSubDistrictList.size)
            val iList = arrayOfNulls<CharSequence>(modelSubDistrictList.size)
            var index = 0
            val size = modelSubDistrictList.size
            for (i in 0 until size) {
                codeList[i] = modelSubDistrictList[i].subDistrictId
                iList[i] = modelSubDistrictList[i].subDistrictName
                if (codeList[i] == subDistrictId) {
                    index = i
                }
            }
            val dialog = AlertDialog.Builder(this)
                    .setSingleChoiceItems(iList, index) { dialog1, which ->
                        villageId = ""
                        villageEdt.setText("")
                        subDistrictId = codeList[which].toString()
                        subDistrictEdt.setText(iList[which])
                        dialog1.dismiss()
                    }
            dialog.show()
        }
    }

    /**
     * Last level of the address chain; nothing depends on the village, so choosing one clears
     * nothing.
     */
    private fun showDialogVillage() {
        if (subDistrictId.isEmpty()) {
            alertBase("กรุณาเลือกตำบลก่อน")
        } else {
            val modelVillageList = functionAddress.getModelVillageList(subDistrictId)
            val codeList = arrayOfNulls<String>(modelVillageList.size)
            val iList = arrayOfNulls<CharSequence>(modelVillageList.size)
            var index = 0
            val size = modelVillageList.size
            for (i in 0 until size) {
                codeList[i] = modelVillageList[i].villageId
                iList[i] = modelVillageList[i].villageName
                if (codeList[i] == villageId) {
                    index = i
                }
            }
            val dialog = AlertDialog.Builder(this)
                    .setSingleChoiceItems(iList, index) { dialog1, which ->
                        villageId = codeList[which].toString()
                        villageEdt.setText(iList[which])
                        dialog1.dismiss()
                    }
            dialog.show()
        }
    }

    /**
     * The three project pickers read the same joinProject master list but write separate fields,
     * so one code may be picked in more than one of them.
     */
    private fun showDialogJoinProject1() {
        // Does nothing, with no message, until the master lists have been loaded into
        // basicNotifyArea.
        if (!::basicNotifyArea.isInitialized) return
        val codeList = arrayOfNulls<String>(basicNotifyArea.joinProject.size)
        val iList = arrayOfNulls<String>(basicNotifyArea.joinProject.size)
        var index = 0
        val size = basicNotifyArea.joinProject.size
        for (i in 0 until size) {
            codeList[i] = basicNotifyArea.joinProject[i].code
            iList[i] = basicNotifyArea.joinProject[i].desc
            if (codeList[i] == joinProject1) {
                index = i
            }
        }
        val dialog = AlertDialog.Builder(this)
                .setSingleChoiceItems(iList, index) { dialog1, which ->
                    joinProject1 = codeList[which].toString()
                    joinProject1Edt.setText(iList[which])
                    dialog1.dismiss()
                }
        dialog.show()
    }

    private fun showDialogJoinProject2() {
        if (!::basicNotifyArea.isInitialized) return
        val codeList = arrayOfNulls<String>(basicNotifyArea.joinProject.size)
        val iList = arrayOfNulls<String>(basicNotifyArea.joinProject.size)
        var index = 0
        val size = basicNotifyArea.joinProject.size
        for (i in 0 until size) {
            codeList[i] = basicNotifyArea.joinProject[i].code
            iList[i] = basicNotifyArea.joinProject[i].desc
            if (codeList[i] == joinProject2) {
                index = i
            }
        }
        val dialog = AlertDialog.Builder(this)
                .setSingleChoiceItems(iList, index) { dialog1, which ->
                    joinProject2 = codeList[which].toString()
                    joinProject2Edt.setText(iList[which])
                    dialog1.dismiss()
                }
        dialog.show()
    }

    private fun showDialogJoinProject3() {
        if (!::basicNotifyArea.isInitialized) return
        val codeList = arrayOfNulls<String>(basicNotifyArea.joinProject.size)
        val iList = arrayOfNulls<String>(basicNotifyArea.joinProject.size)
        var index = 0
        val size = basicNotifyArea.joinProject.size
        for (i in 0 until size) {
            codeList[i] = basicNotifyArea.joinProject[i].code
            iList[i] = basicNotifyArea.joinProject[i].desc
            if (codeList[i] == joinProject3) {
                index = i
            }
        }
        val dialog = AlertDialog.Builder(this)
                .setSingleChoiceItems(iList, index) { dialog1, which ->
                    joinProject3 = codeList[which].toString()
                    joinProject3Edt.setText(iList[which])
                    dialog1.dismiss()
                }
        dialog.show()
    }

    /**
     * Home closes the screen without saving, and the event is still passed on to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    public override fun onStart() {
        super.onStart()
        mapView.onStart()
    }

    /**
     * Hybrid imagery without the map toolbar. The view is made non-clickable because the polygon
     * is edited on the separate map screen. The record load starts here, so it waits for the map.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        mMap.uiSettings.isMapToolbarEnabled = false
        mMap.mapType = GoogleMap.MAP_TYPE_HYBRID
        mapView.isClickable = false
        getNotifyArea()
    }

    /**
     * Handles two results: camera photos, which become JPEG bytes in DataImage, and polygons from
     * LandMeasureNotifyArea, which fill the coordinates and redraw the map.
     */
    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {
            val b = reSize(imageFile)
            val baos = ByteArrayOutputStream()
            // JPEG at quality 80 into memory. These bytes, not the file, are what uploadFromFile
            // sends, and the same bytes feed the Glide preview.
            b.compress(Bitmap.CompressFormat.JPEG, 80, baos)
            DataImage = baos.toByteArray()
            Glide.with(this).load(DataImage).crossFade().into(findViewById<ImageView>(R.id.imageIV))

        } else if (requestCode == LANDMEASURE_NOTIFY_AREA && data != null) {
            // This branch does not check resultCode, only that data is non-null; the !! requires
            // the "Model" extra to be present.
            mLatLngList = data.getParcelableArrayListExtra("Model")!!
            // Cleared before rebuilding, so the saved coordinates match only the latest polygon,
            // point for point in the same order.
            coordinates.clear()
            val latLngList = arrayListOf<LatLng>()
            for (i in mLatLngList.indices) {
                latLngList.add(mLatLngList[i].currentLatLng)
                val coordinate = Coordinates()
                coordinate.lat = mLatLngList[i].currentLatLng.latitude
                coordinate.lng = mLatLngList[i].currentLatLng.longitude
                coordinates.add(coordinate)
            }
            // The centre comes from getPolygonCenterPoint on the same points and is stored as its
            // own Coordinates object.
            val polygonCenterPoint = getPolygonCenterPoint(latLngList)
            coordinatesCenter = Coordinates()
            coordinatesCenter!!.lat = polygonCenterPoint.latitude
            coordinatesCenter!!.lng = polygonCenterPoint.longitude
            val layoutNoPolygonRL = findViewById<RelativeLayout>(R.id.layoutNoPolygonRL)
            layoutNoPolygonRL.visibility = View.GONE
            drawPlant(latLngList)
        }
    }

    /**
     * Clears the map, draws the polygon with a white outline and a fill of Alpha with RGB 25, 233,
     * 78, places one marker per vertex, labels the location from the first vertex, and then zooms
     * to fit. The list needs at least one point, or latLngList[0] throws.
     */
    fun drawPlant(latLngList: ArrayList<LatLng>) {
        mMap.clear()
        val polygonOptions = PolygonOptions()
        mMap.addPolygon(polygonOptions
                .addAll(latLngList)
                .strokeColor(Color.parseColor("#FFFFFF"))
                .fillColor(Color.argb(Alpha, 25, 233, 78))
                .strokeWidth(StrokeWidthNormal)
                .clickable(true))
        for (i in latLngList) {
            mMap.addMarker(MarkerOptions().position(i))
        }
        // Only the first vertex is geocoded, so the label shows where the polygon starts, not its
        // centre.
        locationTV.text = getGeocoder(latLngList[0])
        zoomFix(latLngList)
    }

    /**
     * Fits the camera around every point with 200 px padding.
     */
    private fun zoomFix(latLngArrayListZoom: ArrayList<LatLng>) {
        val builder = LatLngBounds.Builder()
        for (i in latLngArrayListZoom.indices) {
            builder.include(latLngArrayListZoom[i])
        }
        // Building bounds from no points, or animating before the map has been laid out, throws
        // IllegalStateException. This catch swallows it, and the camera simply stays where it is.
        try {
            mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 200))
        } catch (e: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    override fun onStop() {
        super.onStop()
        mapView.onStop()
    }

    /**
     * The MapView is destroyed before the activity's own teardown, the reverse of the order used
     * in onCreate.
     */
    override fun onDestroy() {
        mapView.onDestroy()
        super.onDestroy()
    }

    /**
     * Shape written by sent. The explicit PropertyName on getter and setter keeps keys such as
     * isAppropriate and isFocusArea intact, since Firebase would otherwise strip the "is" prefix
     * from Boolean getters. Defaults on every parameter give the no-argument constructor that
     * Firebase needs to read it back.
     */
    data class AreaReview(
            @get:PropertyName("creBy") @set:PropertyName("creBy") var creBy: String? = null,
            @get:PropertyName("creDt") @set:PropertyName("creDt") var creDt: Long = 0,
            @get:PropertyName("updBy") @set:PropertyName("updBy") var updBy: String? = null,
            @get:PropertyName("updDt") @set:PropertyName("updDt") var updDt: Long = 0,
            @get:PropertyName("isAppropriate") @set:PropertyName("isAppropriate") var isAppropriate: Boolean = false,
            @get:PropertyName("areaAppropriate") @set:PropertyName("areaAppropriate") var areaAppropriate: Double? = 0.00,
            @get:PropertyName("areaPlant") @set:PropertyName("areaPlant") var areaPlant: Double? = 0.00,
            @get:PropertyName("plantStatus") @set:PropertyName("plantStatus") var plantStatus: String? = null,
            @get:PropertyName("tillageStatus") @set:PropertyName("tillageStatus") var tillageStatus: String? = null,
            @get:PropertyName("formerLandNo") @set:PropertyName("formerLandNo") var formerLandNo: String? = null,
            @get:PropertyName("provinceId") @set:PropertyName("provinceId") var provinceId: String? = null,
            @get:PropertyName("districtId") @set:PropertyName("districtId") var districtId: String? = null,
            @get:PropertyName("subDistrictId") @set:PropertyName("subDistrictId") var subDistrictId: String? = null,
            @get:PropertyName("villageId") @set:PropertyName("villageId") var villageId: String? = null,
            @get:PropertyName("isFocusArea") @set:PropertyName("isFocusArea") var isFocusArea: Boolean = false,
            @get:PropertyName("areaCondition") @set:PropertyName("areaCondition") var areaCondition: String? = null,
            @get:PropertyName("areaGrade") @set:PropertyName("areaGrade") var areaGrade: String? = null,
            @get:PropertyName("soilSlope") @set:PropertyName("soilSlope") var soilSlope: String? = null,
            @get:PropertyName("waterSupply") @set:PropertyName("waterSupply") var waterSupply: String? = null, //,WTS|WTS|WTS|WTS|WTS
            @get:PropertyName("soilType") @set:PropertyName("soilType") var soilType: String? = null,
            @get:PropertyName("joinProject1") @set:PropertyName("joinProject1") var joinProject1: String? = null,
            @get:PropertyName("joinProject2") @set:PropertyName("joinProject2") var joinProject2: String? = null,
            @get:PropertyName("joinProject3") @set:PropertyName("joinProject3") var joinProject3: String? = null,
            @get:PropertyName("reasonCancelNotifyArea") @set:PropertyName("reasonCancelNotifyArea") var reasonCancelNotifyArea: String? = null,
            @get:PropertyName("coordinates") @set:PropertyName("coordinates") var coordinates: ArrayList<Coordinates>? = arrayListOf(),
            @get:PropertyName("coordinatesCenter") @set:PropertyName("coordinatesCenter") var coordinatesCenter: Coordinates? = null,
            @get:PropertyName("imageUrl") @set:PropertyName("imageUrl") var imageUrl: String? = null,
            @get:PropertyName("imagePath") @set:PropertyName("imagePath") var imagePath: String? = null
    )

    /**
     * Saves only the photo file's path. DataImage is not saved, and onCreate resets it to null on
     * recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        imageFile?.let { outState.putString("imageFile", it.absolutePath) }
    }
}
