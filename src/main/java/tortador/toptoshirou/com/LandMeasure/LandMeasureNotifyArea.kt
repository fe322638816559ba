/*
 * Keeps a growing list of outline points: it starts from the caller's list and gains one point per
 * map tap, and after each change drawPlant clears the map and redraws every point as a marker
 * plus, from three points on, a filled polygon. Save hands the list back only once it has at least
 * three points. The MapView is created in onCreate and gets each lifecycle call forwarded from the
 * activity's own.
 */
package tortador.toptoshirou.com.LandMeasure

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.widget.Button

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolygonOptions

import tortador.toptoshirou.com.BaseActivity
import tortador.toptoshirou.com.ModelOther.ModelLatLng
import tortador.toptoshirou.com.R

/**
 * Outline of a notified area for PlantNotifyReview: it starts from the points in the extra "Model",
 * each tap on the map adds a point, and saveBtn returns the points in the extra "Model".
 */
class LandMeasureNotifyArea : BaseActivity(), OnMapReadyCallback {
    private lateinit var mMap: GoogleMap
    lateinit var mapView: MapView
    lateinit var saveBtn: Button
    /**
     * Each tap adds an entry whose currentLatLng and historyLatLng are the same point; nothing
     * here removes one.
     */
    var mLatLngList: ArrayList<ModelLatLng> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_land_measure_notify_area)
        // A missing extra starts an empty outline instead of null.
        mLatLngList = intent.getParcelableArrayListExtra("Model") ?: arrayListOf()
        setWidget()
        // Called after setWidget has found the view and before getMapAsync, which calls onMapReady
        // once the map is available.
        mapView.onCreate(savedInstanceState)
        mapView.getMapAsync(this)
        setEvent()
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    private fun setWidget() {
        mapView = findViewById(R.id.mMapView)
        saveBtn = findViewById(R.id.saveBtn)
    }

    private fun setEvent() {
        // PlantNotifyReview draws the points as a polygon and centres on them.
        saveBtn.setOnClickListener {
            // Three is the fewest points that close an area, the same limit drawPlant uses for its
            // polygon.
            if (mLatLngList.size < 3) {
                alertBase("กรุณาวางจุดขอบเขตแปลงอย่างน้อย 3 จุด")
            } else {
                val intent = Intent()
                intent.putParcelableArrayListExtra("Model", mLatLngList)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        mMap.mapType = GoogleMap.MAP_TYPE_HYBRID
        mMap.setOnMapClickListener { latLng ->
            val model = ModelLatLng()
            model.currentLatLng = latLng
            model.historyLatLng = latLng
            mLatLngList.add(model)
            drawPlant()
        }
        // Draws the points passed in before any tap.
        drawPlant()
        // Opens on the outline drawn so far, or on the factory.
        val target = if (mLatLngList.isEmpty()) LatLngCompany else mLatLngList[0].currentLatLng
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(target, 17f))
    }

    private fun drawPlant() {
        // Each redraw starts from a blank map, so markers and the polygon never pile up; the cost
        // grows with the point count.
        mMap.clear()
        val latLngList = arrayListOf<LatLng>()
        for (model in mLatLngList) {
            latLngList.add(model.currentLatLng)
            mMap.addMarker(MarkerOptions().position(model.currentLatLng))
        }
        // More than two means three or more, since two points would only make a line.
        if (latLngList.size > 2) {
            mMap.addPolygon(PolygonOptions()
                    .addAll(latLngList)
                    .strokeColor(Color.parseColor("#FFFFFF"))
                    .fillColor(Color.argb(Alpha, 25, 233, 78))
                    .strokeWidth(StrokeWidthNormal))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        mapView.onStart()
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onStop() {
        super.onStop()
        mapView.onStop()
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    override fun onDestroy() {
        // The MapView is destroyed before the activity's own teardown.
        mapView.onDestroy()
        super.onDestroy()
    }
}
