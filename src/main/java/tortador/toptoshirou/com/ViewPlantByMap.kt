/*
 * Displays land plots as coloured polygons on a map, with a bottom sheet of details for the
 * selected plot. The plots come either as a ready list in the intent or, for one plot, from the
 * local database by cane year and key, falling back to a single Firebase read. onCreate reads the
 * intent and wires the widgets, and onMapReady installs the map listeners. Once the map has
 * loaded, drawPolygon turns each ModelPlant into a polygon plus marker data. Camera-idle events
 * then swap between polygons and clustered markers by zoom, and a polygon click fills the sheet
 * through setInformation. modelPlantList and plantPolygonList are paired by index, and the GPS
 * listener supplies LatLngGPS for distances and directions.
 */
package tortador.toptoshirou.com

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.design.widget.BottomSheetBehavior
import android.support.design.widget.FloatingActionButton
import android.support.v4.app.ActivityCompat
import android.support.v7.widget.CardView
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.google.maps.android.clustering.ClusterManager

import tortador.toptoshirou.com.Database.ModelMaster.ModelAccessLog
import tortador.toptoshirou.com.Database.ModelMaster.ModelMasterNormal
import tortador.toptoshirou.com.Database.ModelMaster.ModelPlant
import tortador.toptoshirou.com.ModelFB.MPlant
import tortador.toptoshirou.com.Module.ClusterRenderer
import tortador.toptoshirou.com.Module.MarkerItem

import java.util.ArrayList

/**
 * Implements OnMapReadyCallback so that getMapAsync(this) in onCreate hands the map to onMapReady.
 */
class ViewPlantByMap : BaseActivity(), OnMapReadyCallback {
    var mMapView: MapView? = null
    /**
     * Assigned only in onMapReady, so the FAB handlers, drawing and the location marker all need
     * that callback to have run first.
     */
    private lateinit var mMap: GoogleMap

    /**
     * keyRef and caneYearId are set only when the intent's viewType is false, and getPlant and the
     * local lookup read them.
     */
    var keyRef: String? = null
    var caneYearId: String? = null
    var locationManager: LocationManager? = null
    /**
     * Person marker for the latest GPS fix; markerOnChangeLocation removes it and adds a new one
     * on each fix.
     */
    var MarkerOnChangeLocation: Marker? = null

    /**
     * Outline drawn over the clicked plot; the previous one is removed before a new one is added,
     * so at most one is shown.
     */
    var plantClickFocus: Polygon? = null
    var clusterManager: ClusterManager<MarkerItem>? = null
    /**
     * Currently selected plot, set by initShow or a polygon click and read by setInformation and
     * the sheet's click handlers.
     */
    lateinit var modelPlantClick: ModelPlant

    /**
     * Zone master rows; zone names are found by matching getMasterId against a plot's zone id.
     */
    var mZoneList: ArrayList<ModelMasterNormal> = ArrayList()
    var modelPlantList: ArrayList<ModelPlant> = ArrayList()
    var modelAccessLog: ModelAccessLog? = null
    /**
     * Every vertex of every plot in one flat list, used only to fit the camera around all plots.
     */
    var plantList: ArrayList<LatLng> = ArrayList()
    /**
     * Entry i is the polygon for modelPlantList[i], because drawPolygon adds exactly one polygon
     * per model in list order; polygon clicks and setInformation depend on this pairing.
     */
    var plantPolygonList: ArrayList<Polygon> = ArrayList()
    /**
     * One entry per plot holding its centre and the inputs for the marker colour, consumed by
     * showMarker.
     */
    var modelMarkerList: ArrayList<ModelMarker> = ArrayList()

    /**
     * Overwritten by each location fix; 100.0 is only the starting value.
     */
    var Accuracy = 100.0
    /**
     * Null until the first fix, which is why the distance text, the my-location button and
     * directions all check or catch it.
     */
    var LatLngGPS: LatLng? = null
    var TypeMapFAB: FloatingActionButton? = null
    var MyLocationFAB: FloatingActionButton? = null

    lateinit var mBottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>

    /**
     * When viewType is true the caller supplies the plots as a parcelable list under "modelList";
     * otherwise one plot is named by KeyRef and CaneYearId and loaded later in onMapLoaded.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_plant_by_map)
        val intent = intent
        if (intent.getBooleanExtra("viewType", false)) {
            modelPlantList = intent.getParcelableArrayListExtra("modelList")

        } else {
            keyRef = intent.getStringExtra("KeyRef")
            caneYearId = intent.getStringExtra("CaneYearId")
        }
        database()
        // setWidget must come before setEvent and before mMapView is used, since both dereference
        // the views it looks up with !!.
        setWidget()
        setEvent()
        // MapView needs its onCreate with the saved state before getMapAsync and the other
        // forwarded lifecycle calls.
        mMapView!!.onCreate(savedInstanceState)
        mMapView!!.getMapAsync(this)

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Opens the local database first, then reads the zone list and the access-log model through
     * the helper objects.
     */
    private fun database() {
        DatabaseOpen()
        mZoneList = functionMasterNormal.getModelListByKey("zone")
        modelAccessLog = functionAccessLog.getdataModel()
    }

    private fun setWidget() {
        mMapView = findViewById(R.id.mMapView)
        TypeMapFAB = findViewById(R.id.TypeMapFAB)
        MyLocationFAB = findViewById(R.id.MyLocationFAB)

        // The sheet starts hidden and can be hidden; setInformation collapses it to show a plot
        // and closeInfomation steps it back down.
        mBottomSheetBehavior = BottomSheetBehavior.from(findViewById<ConstraintLayout>(R.id.bottom_sheet))
        mBottomSheetBehavior.setHideable(true)
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
    }

    private fun setEvent() {
        // Toggles hybrid and normal; any type other than hybrid switches to hybrid, and onMapReady
        // starts the map in hybrid.
        TypeMapFAB!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (mMap.getMapType() == GoogleMap.MAP_TYPE_HYBRID) {
                    mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL)
                } else {
                    mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID)
                }
            }
        })
        MyLocationFAB!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                try {
                    // With no fix yet LatLngGPS!! throws, and the catch shows the toast instead of
                    // moving the camera.
                    mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(LatLngGPS!!.latitude, LatLngGPS!!.longitude), ZoomLevel + 1))
                } catch (e: Exception) {
                    Toast.makeText(applicationContext, "\u0e44\u0e21\u0e48\u0e1e\u0e1a\u0e1e\u0e34\u0e01\u0e31\u0e14\u0e02\u0e2d\u0e07\u0e04\u0e38\u0e13", Toast.LENGTH_SHORT).show()
                }

            }
        })
    }

    /**
     * Reads one plot once at inst1/tx/<caneYearId>/areas/<keyRef>, copies it into a ModelPlant,
     * appends it to modelPlantList and calls initShow; it runs only when the local lookup returns
     * null.
     */
    private fun getPlant() {
        showProgressDialog()
        mRootRef = firebaseMaster
        mRootRef.child("inst1").child("tx").child(caneYearId!!).child("areas").child(keyRef!!).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                try {
                    // A missing node yields null, and !! throws into the catch below, which alerts
                    // and closes the dialog.
                    val mPlant = dataSnapshot.getValue(MPlant::class.java)!!
                    mPlant.key = dataSnapshot.key
                    var modelPlant = ModelPlant()
                    modelPlant.setKeyRef(dataSnapshot.key)
                    modelPlant.setPlantType(mPlant.PlantType)
                    modelPlant.setPlantCode(mPlant.landno)
                    modelPlant.setAreaPre("" + mPlant.DetailPlant.AreaPre)
                    modelPlant.setCaneYearId(mPlant.DetailPlant.CaneYearId)
                    modelPlant.setCaneYearName(mPlant.DetailPlant.CaneYearName)
                    modelPlant.setCaneTypeId(mPlant.DetailPlant.CaneTypeId)
                    modelPlant.setCaneTypeName(mPlant.DetailPlant.CaneTypeName)
                    modelPlant.setFarmerId(mPlant.bnm_profile.code)
                    modelPlant.setFarmerName(mPlant.bnm_profile.name + " " + mPlant.bnm_profile.surname)
                    modelPlant.setResponsibleName(mPlant.spv_profile.name + " " + mPlant.spv_profile.surname)
                    modelPlant.setZoneId(mPlant.DetailPlant.ZoneId)
                    // single needs exactly one zone with this id; none or several throw, and the
                    // catch turns that into an alert.
                    modelPlant.setZoneName(mZoneList.single{it.getMasterId() == modelPlant.getZoneId()}.getMasterName())
                    modelPlant.setpHSoil(mPlant.DetailPlant.pHSoil)

                    modelPlant.setBnm(mPlant.bnm)
                    modelPlant.setCodeFarmer(mPlant.bnm_profile.code)
                    modelPlant.setNameFarmer(mPlant.bnm_profile.name)
                    modelPlant.setSurnameFarmer(mPlant.bnm_profile.surname)
                    modelPlant.setSpv(mPlant.spv)
                    modelPlant.setCodeUser(mPlant.spv_profile.code)
                    modelPlant.setNameUser(mPlant.spv_profile.name)
                    modelPlant.setSurnameUser(mPlant.spv_profile.surname)
                    modelPlant.setActiveRole("1")

                    // Coordinates are stored as comma-separated latitude and longitude strings
                    var Latitude = ""
                    var Longitude = ""
                    // Joins the vertices with commas, no trailing comma. For example, (13.1,
                    // 101.2) and (13.3, 101.4) give Latitude "13.1,13.3" and Longitude
                    // "101.2,101.4", which drawPolygon splits back by index.
                    for (i in mPlant.coordinates.indices) {
                        if (i == mPlant.coordinates.size - 1) {
                            Latitude += mPlant.coordinates[i].lat
                            Longitude += mPlant.coordinates[i].lng

                        } else {
                            Latitude += mPlant.coordinates[i].lat.toString() + ","
                            Longitude += mPlant.coordinates[i].lng.toString() + ","
                        }
                    }
                    modelPlant.setLatitude(Latitude)
                    modelPlant.setLongitude(Longitude)
                    modelPlant.setLatitudeCenter(mPlant.coordinatesCenter.lat)
                    modelPlant.setLongitudeCenter(mPlant.coordinatesCenter.lng)
                    modelPlantList.add(modelPlant)

                    // The dialog closes before initShow, so an exception thrown while drawing also
                    // lands in the catch, which alerts.
                    hideProgressDialog()
                    initShow()

                } catch (e: Exception) {
                    alertBase(e.toString())
                    hideProgressDialog()
                }
            }

            // On a cancelled read the progress dialog closes and the error is shown. Nothing is
            // drawn, and the camera keeps its starting view.
            override fun onCancelled(databaseError: DatabaseError) {
                hideProgressDialog()
                alertBase(databaseError.message)
            }
        })
    }

    /**
     * drawPolygon must run first because setInformation looks up the selected plot's polygon by
     * index; the first plot becomes the selection, so the list must not be empty.
     */
    private fun initShow(){
        drawPolygon()
        modelPlantClick = modelPlantList[0]
        setInformation()
    }

    /**
     * Rebuilds plantList but appends to plantPolygonList and modelMarkerList without clearing
     * them, so the index pairing with modelPlantList holds for a single run.
     */
    private fun drawPolygon() {
        plantList.clear()
        for (modelP in modelPlantList) {
            val latLngArrayList = ArrayList<LatLng>()
            val Latitude = modelP.getLatitude().split(",")
            val Longitude = modelP.getLongitude().split(",")
            for (i in Latitude.indices) {
                val latitude = Latitude[i].toDouble()
                val longitude = Longitude[i].toDouble()
                val latLng = LatLng(latitude, longitude)
                latLngArrayList.add(latLng)
                plantList.add(latLng)
            }
            // isCaneTypeTor picks a yellow fill (247, 255, 0) and every other type gets green (25,
            // 233, 78). Both use Alpha and a white stroke, and are clickable so the polygon click
            // listener fires.
            if (isCaneTypeTor(modelP.getCaneTypeId())) {
                plantPolygonList.add(mMap.addPolygon(PolygonOptions().addAll(latLngArrayList).strokeColor(Color.parseColor("#FFFFFF")).fillColor(Color.argb(Alpha, 247, 255, 0)).strokeWidth(StrokeWidthNormal).clickable(true)))
            } else {
                plantPolygonList.add(mMap.addPolygon(PolygonOptions().addAll(latLngArrayList).strokeColor(Color.parseColor("#FFFFFF")).fillColor(Color.argb(Alpha, 25, 233, 78)).strokeWidth(StrokeWidthNormal).clickable(true)))
            }
            setMarkerInfo(modelP)
        }
        // Fits the camera around every vertex of every plot, not just the first plot.
        zoomFix(plantList)
    }

    /**
     * Records the plot's centre point, flood flag and cane type for a later clustered marker.
     */
    private fun setMarkerInfo(it: ModelPlant) {
        var modelMarker = ModelMarker()
        modelMarker.flood = it.getFlood()
        modelMarker.caneTypeId = it.getCaneTypeId()
        modelMarker.latLngMarkList = LatLng(it.getLatitudeCenter(), it.getLongitudeCenter())
        modelMarkerList.add(modelMarker)
    }

    /**
     * With true it fills the cluster manager from modelMarkerList only when it is empty, so
     * repeated idle events at low zoom don't add duplicates, then re-clusters. With false it
     * empties it and re-clusters, which removes the markers from the map.
     */
    private fun showMarker(ShowValue: Boolean) {
        if (ShowValue) {
            val items = clusterManager!!.algorithm.items
            if (items.isEmpty()) {
                clusterManager!!.clearItems()
                for (i in modelMarkerList.indices) {
                    var markerOption: BitmapDescriptor?
                    markerOption = if (modelMarkerList[i].flood == "1") {
                        getMarkerIcon("#1c86d5")
                    } else if (isCaneTypeTor(modelMarkerList[i].caneTypeId)) {
                        getMarkerIcon("#edb809")
                    } else {
                        getMarkerIcon("#37b16a")
                    }

                    val mclusterItem = MarkerItem(MarkerOptions().position(modelMarkerList[i].latLngMarkList!!).icon(markerOption))
                    clusterManager!!.addItem(mclusterItem)
                }

            }
            clusterManager!!.cluster()
        } else {
            clusterManager!!.clearItems()
            clusterManager!!.cluster()
        }
    }

    /**
     * defaultMarker accepts only a hue, so the colour is converted to HSV and its saturation and
     * value are dropped; parseColor throws on a null or malformed string.
     */
    fun getMarkerIcon(color: String?): BitmapDescriptor? {
        val hsv = FloatArray(3)
        Color.colorToHSV(Color.parseColor(color), hsv)
        return BitmapDescriptorFactory.defaultMarker(hsv[0])
    }

    /**
     * build() throws IllegalStateException when no point was included, and the empty catch leaves
     * the camera unchanged; 200 is the padding in pixels around the bounds.
     */
    private fun zoomFix(latLngArrayListZoom: ArrayList<LatLng>) {
        val builder = LatLngBounds.Builder()
        for (mark in latLngArrayListZoom) {
            builder.include(mark)
        }
        try {
            mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 200))
        } catch (e: Exception) {
        }

    }

    /**
     * Sets the map type, the starting camera, the company marker and clustering, then registers
     * the listeners; plot loading waits for onMapLoaded.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID)
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(13.269180763131097, 101.36955544352531), 5f))
        mMap.addMarker(MarkerOptions().position(LatLngCompany).icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_factory)))

        // The cluster manager is not registered as a map listener here; cluster() runs only from
        // showMarker on each camera-idle event.
        clusterManager = ClusterManager(this@ViewPlantByMap, mMap)
        val clusterRenderer = ClusterRenderer(this@ViewPlantByMap, mMap, clusterManager)
        clusterRenderer.setAnimation(true)
        clusterManager!!.setRenderer(clusterRenderer)

        mMap.setOnMapLoadedCallback(object : GoogleMap.OnMapLoadedCallback {
            override fun onMapLoaded() {
                // A passed list is drawn without initShow, so nothing is selected and the sheet
                // stays hidden until a polygon is clicked. A single plot is tried locally first,
                // and Firebase is read only when that returns null.
                if (intent.getBooleanExtra("viewType", false)) {
                    drawPolygon()
                } else {
                    var modelPlant = functionPlant.getModelByCaneYearIdAndKeyRef(caneYearId, keyRef)
                    if (modelPlant != null) {
                        modelPlantList.add(modelPlant)
                        initShow()
                    } else {
                        getPlant()
                    }
                }
            }
        })

        mMap.setOnMarkerClickListener(object : GoogleMap.OnMarkerClickListener {
            override fun onMarkerClick(marker: Marker): Boolean {
                // Zooms to one level past ZoomLevel at the marker; returning true consumes the
                // click, so the map's default marker handling does not run.
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(marker.position.latitude, marker.position.longitude), ZoomLevel + 1))
                return true
            }
        })

        mMap.setOnCameraIdleListener(object : GoogleMap.OnCameraIdleListener {
            override fun onCameraIdle() {
                // Zoom strictly above 13 shows polygons and clears markers; at 13 or below,
                // polygons hide and clustered markers appear. For example, zoom 14 shows outlines
                // and zoom 13.0 shows markers.
                if (mMap.getCameraPosition().zoom > 13) {
                    showMarker(false)
                    for (P in plantPolygonList) {
                        P.isVisible = true
                    }
                } else {
                    showMarker(true)
                    for (P in plantPolygonList) {
                        P.isVisible = false
                    }
                }
            }
        })
        mMap.setOnPolygonClickListener(object : GoogleMap.OnPolygonClickListener {
            override fun onPolygonClick(polygon: Polygon) {
                // Maps the clicked polygon back to its plot through the shared index; the
                // highlight polygon is not clickable, so it never reaches here.
                modelPlantClick = modelPlantList.get(plantPolygonList.indexOf(polygon))
                if (plantClickFocus != null) {
                    plantClickFocus!!.remove()
                }
                // The transparent fill with a StrokeWidthSearch outline at zIndex 100 draws the
                // highlight above the plot's own polygon.
                plantClickFocus = mMap.addPolygon(PolygonOptions().addAll(polygon.getPoints()).strokeColor(Color.parseColor("#FFFFFF")).fillColor(Color.argb(0, 0, 0, 0)).strokeWidth(StrokeWidthSearch).zIndex(100f).clickable(false))
                setInformation()
            }
        })
        mMap.setOnMapClickListener(object : GoogleMap.OnMapClickListener {
            override fun onMapClick(arg0: LatLng) {
                closeInfomation()
            }
        })

    }

    /**
     * Each call steps the sheet down one level, expanded to collapsed or collapsed to hidden, and
     * removes the highlight outline every time.
     */
    private fun closeInfomation() {
        if (mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
        } else if (mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
        }
        if (plantClickFocus != null) {
            plantClickFocus!!.remove()
        }
    }

    /**
     * Fills the sheet for modelPlantClick, computes the distances to the user and the factory,
     * rebinds the click handlers (each setOnClickListener replaces the last) and collapses the
     * sheet to show it.
     */
    private fun setInformation() {
        val polygon = plantPolygonList[modelPlantList.indexOf(modelPlantClick)]
        val KeyRefTV = findViewById<TextView>(R.id.KeyRefTV)
        val CaneYearIdTV = findViewById<TextView>(R.id.CaneYearNameTV)
        val CaneTypeIdTV = findViewById<TextView>(R.id.CaneTypeNameTV)
        val FarmerIdTV = findViewById<TextView>(R.id.FarmerIdTV)
        val FarmerNameTV = findViewById<TextView>(R.id.FarmerNameTV)
        val PlantCodeTV = findViewById<TextView>(R.id.PlantCodeTV)
        val AreaTV = findViewById<TextView>(R.id.AreaTV)
        val ZoneNameTV = findViewById<TextView>(R.id.ZoneNameTV)
        val ResponsibleNameTV = findViewById<TextView>(R.id.ResponsibleNameTV)
        val pHSoilTV = findViewById<TextView>(R.id.pHSoilTV)
        val SoilTypeTV = findViewById<TextView>(R.id.SoilTypeTV)
        val DistanceTV = findViewById<TextView>(R.id.DistanceTV)
        val factoryDistanceTV = findViewById<TextView>(R.id.factoryDistanceTV)
        val AgePlantTV = findViewById<TextView>(R.id.AgePlantTV)
        val PlantDateTV = findViewById<TextView>(R.id.PlantDateTV)

        val DummyViewCV = findViewById<CardView>(R.id.DummyViewCV)
        val MoreLL = findViewById<LinearLayout>(R.id.MoreLL)
        val CopyPlantCodeLL = findViewById<LinearLayout>(R.id.copyPlantCodeLL)
        val callPhoneLL = findViewById<LinearLayout>(R.id.callPhoneLL)
        val searchDirectionLL = findViewById<LinearLayout>(R.id.searchDirectionLL)

        AgePlantTV.text = ""
        PlantDateTV.text = ""
        if (LatLngGPS != null) {
            var distance = checkDistance(polygon, LatLngGPS!!)
            // Standing inside the plot replaces the distance with a fixed message; otherwise the
            // branch below picks a unit.
            if (pointInPolygon(LatLngGPS!!, polygon)) {
                DistanceTV.text = "\u0e04\u0e38\u0e13\u0e22\u0e37\u0e19\u0e2d\u0e22\u0e39\u0e48\u0e43\u0e19\u0e41\u0e1b\u0e25\u0e07\u0e41\u0e25\u0e49\u0e27"
            } else {
                // Values of 1000 or more are divided by 1000 and shown with no decimals. For
                // example, 2450 becomes 2.45 and prints "2", while 999.6 stays in this unit and
                // prints "1,000" because of rounding.
                if (distance >= 1000) {
                    distance /= 1000
                    val value = String.format("%,.0f", distance)
                    DistanceTV.text = "\u0e2b\u0e48\u0e32\u0e07\u0e08\u0e32\u0e01\u0e09\u0e31\u0e19 " + value + " \u0e01\u0e34\u0e42\u0e25\u0e40\u0e21\u0e15\u0e23"
                } else {
                    val value = String.format("%,.0f", distance)
                    DistanceTV.text = "\u0e2b\u0e48\u0e32\u0e07\u0e08\u0e32\u0e01\u0e09\u0e31\u0e19 " + value + " \u0e40\u0e21\u0e15\u0e23"
                }
            }
        } else {
            DistanceTV.text = "\u0e44\u0e21\u0e48\u0e1e\u0e1a\u0e1e\u0e34\u0e01\u0e31\u0e14\u0e02\u0e2d\u0e07\u0e04\u0e38\u0e13"
        }
        // Same unit choice and rounding as the user distance, measured from the plot polygon to
        // LatLngCompany.
        var disFactory = checkDistance(polygon, LatLngCompany!!)
        if (disFactory >= 1000) {
            disFactory /= 1000
            var value = String.format("%,.0f", disFactory)
            factoryDistanceTV.text = "\u0e2b\u0e48\u0e32\u0e07\u0e08\u0e32\u0e01\u0e42\u0e23\u0e07\u0e07\u0e32\u0e19 " + value + " \u0e01\u0e34\u0e42\u0e25\u0e40\u0e21\u0e15\u0e23"
        } else {
            var value = String.format("%,.0f", disFactory)
            factoryDistanceTV.text = "\u0e2b\u0e48\u0e32\u0e07\u0e08\u0e32\u0e01\u0e42\u0e23\u0e07\u0e07\u0e32\u0e19 " + value + " \u0e40\u0e21\u0e15\u0e23"
        }

        val keyRef = modelPlantClick.getKeyRef()// Keyref
        KeyRefTV.text = keyRef
        CaneYearIdTV.text = "" + modelPlantClick.getCaneYearName()// CaneYearName
        CaneTypeIdTV.text = "" + modelPlantClick.getCaneTypeName()// CaneTypeName
        FarmerIdTV.text = "" + modelPlantClick.getFarmerId()// Farmer ID
        FarmerNameTV.text = "" + modelPlantClick.getFarmerName()// Farmer Name
        PlantCodeTV.text = modelPlantClick.getPlantCode()// PlantCode

        val AreaValue = modelPlantClick.getAreaPre()// Area
        // AreaPre must parse as a double, or it throws; "1234.5" formats as "1,234.50", with
        // grouping that follows the default locale.
        val dep_area = String.format("%,.2f", AreaValue.toDouble())

        AreaTV.text = dep_area
        val ZoneId = modelPlantClick.getZoneId()// Zone
        ZoneNameTV.text = mZoneList.single{it.getMasterId() == ZoneId}.getMasterName()

        ResponsibleNameTV.text = "" + modelPlantClick.getResponsibleName()// ชื่อผู้ดูแล
        pHSoilTV.text = "pH " + modelPlantClick.getpHSoil()// ค่า pH ดิน
        SoilTypeTV.text = functionMasterNormal.getSoilTypeByKey(modelPlantClick.getSoilType())// ประเภทดิน

        // "NOR" hides the dummy card and "DUM" shows it; any other plant type leaves its
        // visibility as it was.
        if (modelPlantClick.getPlantType() == "NOR") {
            DummyViewCV.visibility = View.GONE
        } else if (modelPlantClick.getPlantType() == "DUM") {
            DummyViewCV.visibility = View.VISIBLE
        }

        // keyRef is captured when the sheet is filled, while the other extras read modelPlantClick
        // when the click happens.
        MoreLL.setOnClickListener {
            val intent = Intent(applicationContext, DetailPlant::class.java)
            intent.putExtra("KeyRef", keyRef)// KeyRef
            intent.putExtra("CaneYearId", modelPlantClick.getCaneYearId())// CaneYearId
            intent.putExtra("CaneYearName", modelPlantClick.getCaneYearName())// CaneYearName
            intent.putExtra("PlantCode", modelPlantClick.getPlantCode())// PlantCode
            intent.putExtra("Area", modelPlantClick.getAreaPre())// Area

            intent.putExtra("ZoneName", mZoneList.single{it.getMasterId() == modelPlantClick.getZoneId()}.getMasterName())

            startActivity(intent)
        }

        CopyPlantCodeLL.setOnClickListener { setClipboard(applicationContext, modelPlantClick.getPlantCode()) }

        // The farmer is looked up locally at click time; an empty number shows an alert, and
        // otherwise ACTION_DIAL opens the dialer with the number filled in, without placing the
        // call.
        callPhoneLL.setOnClickListener {
            val modelFarmer = functionProfile.getModelFarmerById(modelPlantClick.getFarmerId())
            val phone = modelFarmer.getPhoneNumber()
            if (phone.length == 0) {
                alertBase("\u0e44\u0e21\u0e48\u0e1e\u0e1a\u0e40\u0e1a\u0e2d\u0e23\u0e4c")
            } else {
                val intent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", modelFarmer.getPhoneNumber(), null))
                startActivity(intent)
            }
        }

        searchDirectionLL.setOnClickListener {
            try {
                // The route runs from the GPS fix to the plot's first vertex; a missing fix or a
                // missing maps app throws, and the catch shows the toast.
                val latLng = plantPolygonList[modelPlantList.indexOf(modelPlantClick)].getPoints()[0]
                val uri = Uri.parse("http://maps.google.com/maps?saddr=" + LatLngGPS!!.latitude + "," + LatLngGPS!!.longitude + "&daddr=" + latLng.latitude + "," + latLng.longitude)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity")
                startActivity(intent)
            } catch (e: Exception) {
                Toast.makeText(this@ViewPlantByMap, "\u0e44\u0e21\u0e48\u0e1e\u0e1a\u0e15\u0e33\u0e41\u0e2b\u0e19\u0e48\u0e07\u0e17\u0e35\u0e48\u0e2d\u0e22\u0e39\u0e48\u0e1b\u0e31\u0e08\u0e08\u0e38\u0e1a\u0e31\u0e19\u0e02\u0e2d\u0e07\u0e04\u0e38\u0e13 \u0e01\u0e23\u0e38\u0e13\u0e32\u0e15\u0e23\u0e27\u0e08\u0e2a\u0e2d\u0e1a GPS", Toast.LENGTH_LONG).show()
            }
        }

        // Collapsed rather than expanded, so a first map click or back press hides the sheet
        // completely.
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
    }

    /**
     * The first call has no marker, so remove() throws and the empty catch skips it; then a person
     * marker is added at LatLngGPS.
     */
    private fun markerOnChangeLocation() {
        try {
            MarkerOnChangeLocation!!.remove()
        } catch (e: Exception) {

        }
        MarkerOnChangeLocation = mMap.addMarker(MarkerOptions().position(LatLngGPS!!).icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_person_location)))
    }

    /**
     * Each fix stores its accuracy and position and moves the person marker; onResume registers it
     * and onPause removes it.
     */
    var listener: LocationListener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            Accuracy = location.getAccuracy().toDouble()
            LatLngGPS = LatLng(location.latitude, location.longitude)
            markerOnChangeLocation()
        }

        override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {}

        override fun onProviderEnabled(provider: String) {}

        override fun onProviderDisabled(provider: String) {}
    }

    /**
     * Plain holder filled by setMarkerInfo and read by showMarker.
     */
    class ModelMarker {
        var latLngMarkList: LatLng? = null
        var flood: String? = null
        var caneTypeId: String? = null

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Returns true without adding any items.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Finishes on the up arrow and still passes the item to super.
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // Back first steps the sheet down; the activity finishes only when the sheet's state then
        // reads hidden.
        closeInfomation()
        if (mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
            super.onBackPressed()
        }
    }

    /**
     * MapView needs every lifecycle call forwarded to it, here and in onStart, onPause, onStop,
     * onDestroy and onLowMemory.
     */
    override fun onResume() {
        super.onResume()
        mMapView!!.onResume()
        locationManager = applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        // Without fine or coarse location permission it returns early, so no updates are requested
        // and turnLocationTrackingOn is skipped.
        if (ActivityCompat.checkSelfPermission(applicationContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(applicationContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return
        }
        // A minimum time of 0 and a minimum distance of 0 ask the GPS provider for every fix it
        // produces.
        locationManager!!.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0f, listener)

        turnLocationTrackingOn(this@ViewPlantByMap)
    }

    override fun onPause() {
        super.onPause()
        mMapView!!.onPause()
        // The safe call covers a null locationManager; updates resume when onResume registers the
        // listener again.
        locationManager?.removeUpdates(listener)
    }

    override fun onDestroy() {
        super.onDestroy()
        locationManager!!.removeUpdates(listener)
        // Cleared after removing the listener, so the manager and listener are released together.
        locationManager = null
        mMapView!!.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mMapView!!.onLowMemory()
    }

    override fun onStart() {
        super.onStart()
        mMapView!!.onStart()
    }

    override fun onStop() {
        super.onStop()
        mMapView!!.onStop()
    }
}
