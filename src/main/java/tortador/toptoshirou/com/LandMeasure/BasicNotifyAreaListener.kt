/*
 * Fills the area review form once its option lists arrive from the Firebase Realtime Database.
 * onDataChange stores those lists on the PlantNotifyReview screen and sorts the project list. It
 * then copies the saved review in mNotifyAreas.areaReview into the screen's fields and views: text
 * boxes, radio choices, address names, project descriptions, multi-select values, the plot polygon
 * and a photo. Only after that does it build the radio groups and checkbox lists, passing each one
 * its options and the saved choice. All shared state lives on the screen, and the listener keeps
 * none of its own.
 */
package tortador.toptoshirou.com.LandMeasure

import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout

import com.bumptech.glide.Glide
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

import tortador.toptoshirou.com.ModelFB.BasicNotifyArea
import tortador.toptoshirou.com.ModelOther.ModelLatLng
import tortador.toptoshirou.com.R

/**
 * Single-use data callback whose only link to the form is the screen passed in; every read and
 * write goes through that screen object.
 */
class BasicNotifyAreaListener(private val plantNotifyReview: PlantNotifyReview) : ValueEventListener {
    /**
     * Lets code that holds only this listener reach the screen. The image target below is given
     * the listener, not the screen.
     */
    val activity get() = plantNotifyReview

    override fun onDataChange(dataSnapshot: DataSnapshot) {
        plantNotifyReview.hideProgressDialog()
        // The snapshot must hold a BasicNotifyArea; a missing value throws here, after the
        // progress dialog is already hidden, so the form stays empty.
        plantNotifyReview.basicNotifyArea = dataSnapshot.getValue(BasicNotifyArea::class.java)!!

        plantNotifyReview.basicNotifyArea.joinProject.apply {
            // Lists of zero or one item are left as they are. Longer lists are reordered in place
            // with DataChangeSortComparator before any lookups by code.
            if(this.size > 1) {
                this.sortWith(DataChangeSortComparator())
            }
        }

        // This flag comes from the saved review, not the snapshot. When the review or its flag is
        // null, both branches are skipped: no radio is checked and the saved-choice fields keep
        // whatever values the screen already holds.
        plantNotifyReview.isAppropriate = plantNotifyReview.mNotifyAreas.areaReview?.isAppropriate
        if(plantNotifyReview.isAppropriate!=null) {
            if(plantNotifyReview.isAppropriate as Boolean) {
                val rg: RadioGroup = plantNotifyReview.findViewById(R.id.isAppropriateRG)
                // Child 0 of the group is taken as the "appropriate" option and child 1 as the
                // other; this depends on the order of the buttons in the layout.
                val rb = rg.getChildAt(0) as RadioButton
                rb.isChecked = true

                val formerLandNoEdt: EditText = plantNotifyReview.findViewById(R.id.formerLandNoEdt)
                formerLandNoEdt.setText(plantNotifyReview.mNotifyAreas.areaReview?.formerLandNo)

                val areaAppropriateEdt: EditText = plantNotifyReview.findViewById(R.id.areaAppropriateEdt)
                // The review must be non-null here, since !! throws otherwise. The numbers are
                // shown through toString, so 12.5 appears as "12.5".
                areaAppropriateEdt.setText(plantNotifyReview.mNotifyAreas.areaReview!!.areaAppropriate.toString())

                val areaPlantEdt: EditText = plantNotifyReview.findViewById(R.id.areaPlantEdt)
                areaPlantEdt.setText(plantNotifyReview.mNotifyAreas.areaReview!!.areaPlant.toString())

                // On a null review, calling toString after ?. yields the text "null", so that
                // text, not an empty string, becomes the saved choice handed to addRadioGroupView
                // below.
                plantNotifyReview.plantStatus = plantNotifyReview.mNotifyAreas.areaReview?.plantStatus.toString()
                plantNotifyReview.tillageStatus = plantNotifyReview.mNotifyAreas.areaReview?.tillageStatus.toString()
                plantNotifyReview.areaCondition = plantNotifyReview.mNotifyAreas.areaReview?.areaCondition.toString()
                plantNotifyReview.areaGrade = plantNotifyReview.mNotifyAreas.areaReview?.areaGrade.toString()
                plantNotifyReview.soilSlope = plantNotifyReview.mNotifyAreas.areaReview?.soilSlope.toString()
                plantNotifyReview.soilType = plantNotifyReview.mNotifyAreas.areaReview?.soilType.toString()

                plantNotifyReview.provinceId = plantNotifyReview.mNotifyAreas.areaReview?.provinceId.toString()
                plantNotifyReview.districtId = plantNotifyReview.mNotifyAreas.areaReview?.districtId.toString()
                plantNotifyReview.subDistrictId = plantNotifyReview.mNotifyAreas.areaReview?.subDistrictId.toString()
                plantNotifyReview.villageId = plantNotifyReview.mNotifyAreas.areaReview?.villageId.toString()

                val provinceEdt: EditText = plantNotifyReview.findViewById(R.id.provinceEdt)
                // The id is looked up through functionAddress and its name is shown, so the box
                // displays a name while the id stays in provinceId for saving.
                provinceEdt.setText(plantNotifyReview.functionAddress.getModelByProvinceId(plantNotifyReview.mNotifyAreas.areaReview?.provinceId).provinceName)

                val districtEdt: EditText = plantNotifyReview.findViewById(R.id.districtEdt)
                districtEdt.setText(plantNotifyReview.functionAddress.getModelByDistrictId(plantNotifyReview.mNotifyAreas.areaReview?.districtId).districtName)

                val subDistrictEdt: EditText = plantNotifyReview.findViewById(R.id.subDistrictEdt)
                subDistrictEdt.setText(plantNotifyReview.functionAddress.getModelBySubDistrictId(plantNotifyReview.mNotifyAreas.areaReview?.subDistrictId).subDistrictName)

                val villageEdt: EditText = plantNotifyReview.findViewById(R.id.villageEdt)
                villageEdt.setText(plantNotifyReview.functionAddress.getModelByVillageId(plantNotifyReview.mNotifyAreas.areaReview?.villageId).villageName)

                // These codes are later matched against basicNotifyArea.joinProject, so they must
                // use the same code strings as the option list.
                plantNotifyReview.joinProject1 = plantNotifyReview.mNotifyAreas.areaReview?.joinProject1.toString()
                plantNotifyReview.joinProject2 = plantNotifyReview.mNotifyAreas.areaReview?.joinProject2.toString()
                plantNotifyReview.joinProject3 = plantNotifyReview.mNotifyAreas.areaReview?.joinProject3.toString()

                val joinProject1Edt: EditText = plantNotifyReview.findViewById(R.id.joinProject1Edt)
                // single needs exactly one project whose code equals the saved code. No match, or
                // two matches, throws, and the rest of the form is not filled.
                joinProject1Edt.setText(plantNotifyReview.basicNotifyArea.joinProject.single {
                    it.code == plantNotifyReview.joinProject1
                }.desc)

                val joinProject2Edt: EditText = plantNotifyReview.findViewById(R.id.joinProject2Edt)
                joinProject2Edt.setText(plantNotifyReview.basicNotifyArea.joinProject.single {
                    it.code == plantNotifyReview.joinProject2
                }.desc)

                val joinProject3Edt: EditText = plantNotifyReview.findViewById(R.id.joinProject3Edt)
                joinProject3Edt.setText(plantNotifyReview.basicNotifyArea.joinProject.single {
                    it.code == plantNotifyReview.joinProject3
                }.desc)

                plantNotifyReview.isFocusArea = plantNotifyReview.mNotifyAreas.areaReview?.isFocusArea
                if(plantNotifyReview.isFocusArea!=null)
                {
                    // Same child order as above: 0 for a focus area, 1 for not.
                    if (plantNotifyReview.isFocusArea as Boolean) {
                        val rgF: RadioGroup = plantNotifyReview.findViewById(R.id.isFocusAreaRG)
                        val rbF = rgF.getChildAt(0) as RadioButton
                        rbF.isChecked = true
                    } else {
                        val rgF: RadioGroup = plantNotifyReview.findViewById(R.id.isFocusAreaRG)
                        val rbF = rgF.getChildAt(1) as RadioButton
                        rbF.isChecked = true
                    }
                }

                // Several selected values are stored joined with "|"
                if (plantNotifyReview.mNotifyAreas.areaReview?.waterSupply.toString().isNotEmpty()) {
                    // Example: "A|B" is split into ["A", "B"] and replaces the list, while "A"
                    // alone is appended to the existing list. An empty string adds nothing.
                    if (plantNotifyReview.mNotifyAreas.areaReview?.waterSupply.toString().contains("|")) {
                        plantNotifyReview.waterSupply = plantNotifyReview.mNotifyAreas.areaReview?.waterSupply.toString().split("|") as ArrayList<String>
                    } else {
                        plantNotifyReview.waterSupply.add(plantNotifyReview.mNotifyAreas.areaReview?.waterSupply.toString())
                    }
                }

                plantNotifyReview.coordinatesCenter = plantNotifyReview.mNotifyAreas.areaReview?.coordinatesCenter
                // The review must carry a coordinate list; null throws here. An empty list leaves
                // the no-polygon layout visible and draws nothing.
                plantNotifyReview.coordinates = plantNotifyReview.mNotifyAreas.areaReview?.coordinates!!

                if(plantNotifyReview.coordinates.size > 0) {
                    val layoutNoPolygonRL = plantNotifyReview.findViewById<RelativeLayout>(R.id.layoutNoPolygonRL)
                    layoutNoPolygonRL.visibility = View.GONE

                    val polygon = ArrayList<LatLng>()
                    plantNotifyReview.coordinates.forEach {
                        // Each stored point becomes a ModelLatLng whose current and history
                        // positions are equal, with a fixed accuracy of 10.0. It is added to
                        // mLatLngList, and the same point goes into the list drawn below.
                        ModelLatLng().apply {
                            this.currentLatLng = LatLng(it.lat, it.lng)
                            this.historyLatLng = LatLng(it.lat, it.lng)
                            this.accuracy = 10.0

                            plantNotifyReview.mLatLngList.add(this)
                            polygon.add(LatLng(it.lat, it.lng))
                        }
                    }
                    // Called only after every point has been copied, so the full outline is drawn
                    // in stored order.
                    plantNotifyReview.drawPlant(polygon)
                }

                val imageUrl: String? = plantNotifyReview.mNotifyAreas.areaReview?.imageUrl
                val imagePath: String? = plantNotifyReview.mNotifyAreas.areaReview?.imagePath
                // Nothing is loaded for a null or empty URL. Otherwise Glide decodes the image as
                // a bitmap in the background and passes it to BasicNotifyAreaImageTarget, which
                // receives this listener.
                if (!imageUrl.isNullOrEmpty()) {
                    Glide.with(plantNotifyReview)
                            .load(imageUrl)
                            .asBitmap()
                            .into(BasicNotifyAreaImageTarget(this@BasicNotifyAreaListener))
                }
            }
            else {
                // Not appropriate: child 1 is checked, and only the cancel reasons are restored.
                // The other fields from the review are not copied.
                val rg: RadioGroup = plantNotifyReview.findViewById(R.id.isAppropriateRG)
                val rb = rg.getChildAt(1) as RadioButton
                rb.isChecked = true

                // Several selected reasons are stored joined with "|"
                if(plantNotifyReview.mNotifyAreas.areaReview?.reasonCancelNotifyArea.toString().isNotEmpty()) {
                    if (plantNotifyReview.mNotifyAreas.areaReview?.reasonCancelNotifyArea.toString().contains("|")) {
                        // Same "|" rule as waterSupply: "X|Y" replaces the list with ["X", "Y"], a
                        // single value is appended, and an empty string adds nothing.
                        plantNotifyReview.reasonCancelNotifyArea = plantNotifyReview.mNotifyAreas.areaReview?.reasonCancelNotifyArea.toString().split("|") as ArrayList<String>
                    } else {
                        plantNotifyReview.reasonCancelNotifyArea.add(plantNotifyReview.mNotifyAreas.areaReview?.reasonCancelNotifyArea.toString())
                    }
                }
            }
        }

        // Runs for every outcome above, and must come after them so that each group is built with
        // the option list from the snapshot and the saved choice just restored. When no saved
        // choice was set, the screen's existing field value is passed.
        plantNotifyReview.addRadioGroupView(plantNotifyReview.basicNotifyArea.plantStatus, plantNotifyReview.plantStatus, plantNotifyReview.findViewById(R.id.plantStatusRG))
        plantNotifyReview.addRadioGroupView(plantNotifyReview.basicNotifyArea.tillageStatus, plantNotifyReview.tillageStatus, plantNotifyReview.findViewById(R.id.tillageStatusRG))
        plantNotifyReview.addRadioGroupView(plantNotifyReview.basicNotifyArea.areaCondition, plantNotifyReview.areaCondition, plantNotifyReview.findViewById(R.id.areaConditionRG))
        plantNotifyReview.addRadioGroupView(plantNotifyReview.basicNotifyArea.areaGrade, plantNotifyReview.areaGrade, plantNotifyReview.findViewById(R.id.areaGradeRG))
        plantNotifyReview.addRadioGroupView(plantNotifyReview.basicNotifyArea.soilSlope, plantNotifyReview.soilSlope, plantNotifyReview.findViewById(R.id.soilSlopeRG))
        plantNotifyReview.addRadioGroupView(plantNotifyReview.basicNotifyArea.soilType, plantNotifyReview.soilType, plantNotifyReview.findViewById(R.id.soilTypeRG))
        // The checkbox lists receive the multi-select values split above. With no saved values,
        // the lists stay as the screen held them.
        plantNotifyReview.addCheckBoxView(plantNotifyReview.basicNotifyArea.waterSupply, plantNotifyReview.waterSupply, plantNotifyReview.findViewById(R.id.waterSupplyLL))
        plantNotifyReview.addCheckBoxView(plantNotifyReview.basicNotifyArea.reasonCancelNotifyArea, plantNotifyReview.reasonCancelNotifyArea, plantNotifyReview.findViewById(R.id.reasonCancelNotifyAreaLL))
    }

    override fun onCancelled(error: DatabaseError) {
        // Cancellation dismisses the progress dialog and shows the error; the form stays unfilled.
        plantNotifyReview.hideProgressDialog()
        plantNotifyReview.alertBase(error.message)
    }
}
