/*
 * Lists the saved land-measure drafts for the plant type passed in the "plantType" intent extra,
 * newest order reversed from the query, each row showing farmer code, area, former land number,
 * creation time and a small map of the plot outline. onCreate opens the database and then setAdap
 * loads the drafts and attaches a new adapter. The adapter and its view holders read the
 * activity's shared modelLandMeasureList by position, so the list must be filled before rows bind.
 * A row's next button opens InputLandMeasure in edit mode and closes this screen. Its delete
 * button asks for confirmation, removes the record and calls setAdap again to rebuild the list.
 */
package tortador.toptoshirou.com.LandMeasure

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.PolygonOptions

import tortador.toptoshirou.com.BaseActivity
import tortador.toptoshirou.com.Database.ModelEvent.ModelLandMeasure
import tortador.toptoshirou.com.Database.ModelMaster.ModelAccessLog
import tortador.toptoshirou.com.R

import kotlinx.android.synthetic.main.activity_draft_land_measure.*

import java.text.SimpleDateFormat
import java.util.Date

class DraftLandMeasure : BaseActivity() {

    var modelAccessLog: ModelAccessLog?=null
    var plantType: String=""
    /**
     * Shared by the activity and the adapter: setAdap replaces it whole, and the adapter indexes
     * into it for binding, counting and map drawing.
     */
    var modelLandMeasureList= arrayListOf<ModelLandMeasure>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_draft_land_measure)

        // This value selects which drafts setAdap loads from functionLandMeasure.
        plantType=intent.getStringExtra("plantType")

        // database() runs first so the database is open before setAdap queries the drafts.
        database()
        setWidget()
        setEvent()

        this.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    private fun database() {
        DatabaseOpen()
        modelAccessLog= functionAccessLog.getdataModel()
    }

    private fun setEvent() {
        setAdap()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if(item.itemId== android.R.id.home){
            this!!.finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Called on start and again after each delete; every call reloads the drafts, reverses them (a
     * fetched [A, B, C] shows as [C, B, A]) and attaches a fresh adapter.
     */
    fun setAdap(){
        modelLandMeasureList=functionLandMeasure.getModelDraftListByPlantType(plantType)
        modelLandMeasureList.reverse()

        val adapter= PlantAdapter(applicationContext,this)
        plantRCV.adapter=adapter
        plantRCV.layoutManager= LinearLayoutManager(this,RecyclerView.VERTICAL,false)

        // With three drafts the counter shows "3" plus the unit label; with none, the empty panel
        // becomes visible instead.
        if(modelLandMeasureList.size>0){
            noFindLL.visibility= View.GONE
            countTV.text="${modelLandMeasureList.size} รายการ"
        }
        else{
            noFindLL.visibility= View.VISIBLE
            countTV.text="ไม่พบข้อมูลฉบับร่าง"
        }
    }

    /**
     * The coordinates string holds points separated by commas, each written as "lat lng" with a
     * space, so "13.7 100.5,13.8 100.6" becomes two LatLng points.
     */
    private fun drawPolygon(mMap:GoogleMap?,model: ModelLandMeasure){
        // Clearing first keeps a recycled row from stacking an old polygon under the new one.
        mMap?.clear()
        var points = arrayListOf<LatLng>()
        var coordinates=model.coordinates
        var points_=coordinates.split(",")
        for(i in points_.indices){
            var points_Array=points_[i].split(" ")
            var lat=points_Array[0].toDouble()
            var lng=points_Array[1].toDouble()
            points.add(LatLng(lat, lng))
        }

        // Only the fill colour depends on the cane type: yellow for the isCaneTypeTor case, green
        // otherwise, both with a white outline.
        if(isCaneTypeTor(model.caneTypeId)){
            mMap?.addPolygon(PolygonOptions()
                .addAll(points)
                .strokeColor(Color.parseColor("#FFFFFF"))
                .fillColor(Color.argb(Alpha, 247, 255, 0))
                .strokeWidth(StrokeWidthNormal)
                .clickable(true))
        }
        else{
            mMap?.addPolygon(PolygonOptions()
                .addAll(points)
                .strokeColor(Color.parseColor("#FFFFFF"))
                .fillColor(Color.argb(Alpha, 25, 233, 78))
                .strokeWidth(StrokeWidthNormal)
                .clickable(true))

        }
        // Start building the bounds to move the camera
        val builder = LatLngBounds.Builder()

        // The bounds cover every vertex, and the camera fits them with 400 pixels of padding.
        for (i in points.indices) {
            builder.include(points.get(i))
        }

        // build the bounds and move the camera
        mMap?.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 400))
    }

    private fun setWidget() {

    }

    inner class PlantAdapter(private val mContext: Context, private val activity: Activity) :
        RecyclerView.Adapter<PlantAdapter.ViewHolder>() {

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
            OnMapReadyCallback {

            /**
             * Runs when the asynchronous map load finishes and draws the draft whose position
             * onBindViewHolder stored in the map view's tag.
             */
            override fun onMapReady(googleMap: GoogleMap?) {
                MapsInitializer.initialize(applicationContext)
                mMap = googleMap
                mMap!!.uiSettings.isMapToolbarEnabled = false

                if (mMap != null) {
                    drawPolygon(mMap, modelLandMeasureList[mapView.tag as Int])
                }
            }

            /**
             * Null until onMapReady runs; onBindViewHolder draws directly only once this is set,
             * so a map loaded before binding is still drawn.
             */
            var mMap: GoogleMap? = null
            var deleteRL: RelativeLayout
            var nextRL: RelativeLayout
            var farmerIdTV: TextView
            var areaTV: TextView
            var landNoTV: TextView
            var createDateTV: TextView
            lateinit var mapView: MapView

            init {
                deleteRL = itemView.findViewById(R.id.deleteRL)
                nextRL = itemView.findViewById(R.id.nextRL)
                farmerIdTV = itemView.findViewById(R.id.farmerIdTV)
                areaTV = itemView.findViewById(R.id.areaTV)
                landNoTV = itemView.findViewById(R.id.landNoTV)
                createDateTV = itemView.findViewById(R.id.createDateTV)

                mapView = itemView.findViewById(R.id.mapView)
                // A MapView inside a list row gets these lifecycle calls here, which lets it load
                // and render.
                mapView.onCreate(null)
                mapView.onResume()
                mapView.getMapAsync(this)
                mapView.isClickable = false
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.custom_listview_draft_land_measure, parent, false)
            )
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {

            val m = modelLandMeasureList[position]
            // createDate is read as a millisecond timestamp string, so a value like "0" prints as
            // the epoch start in the device time zone.
            var format = SimpleDateFormat("d MMM yyyy HH:mm")

            holder.farmerIdTV.text = m.codeFarmer
            // areaPre is parsed as a number and printed with grouping and two decimals, so
            // "1234.5" shows as "1,234.50".
            holder.areaTV.text = String.format("%,.2f", m.areaPre.toDouble())
            holder.landNoTV.text = if (m.formerLandNo != null && m.formerLandNo.isNotEmpty()) m.formerLandNo else "-"
            holder.createDateTV.text = format.format(Date(m.createDate.toLong()))

            // The tag is how onMapReady later finds which draft this holder shows.
            holder.mapView.tag=position
            holder.mMap?.let { drawPolygon(it,modelLandMeasureList[position]) }

            // Opens the input screen with status "edit" and the draft id, then finishes this list.
            holder.nextRL.setOnClickListener {
                var intent= Intent(this@DraftLandMeasure,InputLandMeasure::class.java)
                intent.putExtra("status","edit")
                intent.putExtra("id",m.id)
                startActivity(intent)
                finish()
            }

            holder.deleteRL.setOnClickListener {
                val dialog = AlertDialog.Builder(this@DraftLandMeasure)
                dialog.setTitle("ลบ")
                dialog.setMessage("คุณต้องการลบฉบับร่างนี้หรือไม่")
                // Confirming removes the draft by id, then setAdap reloads the list and rebuilds
                // the adapter before the result message is shown.
                dialog.setPositiveButton("ลบ") { _: DialogInterface?, i: Int ->
                    functionLandMeasure.removeById(m.id)
                    setAdap()
                    alertBase("ลบเรียบร้อย")
                }
                dialog.setNegativeButton("ยกเลิก", null)
                dialog.show()
            }
        }

        override fun getItemCount(): Int {
            return modelLandMeasureList.size
        }
    }
}
