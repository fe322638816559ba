/*
 * Loads an existing plot boundary by its plot number from the Firebase Realtime Database and shows
 * it as numbered markers and a filled polygon on a Google map, with its area split into whole and
 * fractional land units; it then forwards the points to InputLandMeasure. The search dialog sets
 * caneYearIdFind and calls getSearchPlant. Its result fills mLatLngList and runs setRefresh, which
 * redraws the overlay and, for the approve year, has findOldPlant decide isActive from local
 * drafts or a remote query. Separately, every camera stop runs ChooseShowPolygon to fetch and draw
 * plants near the map centre for caneYearIdSelect. GPS fixes and compass readings keep a person
 * marker and a line from the last plot point up to date, and the map view, location updates and
 * sensor listener are registered and released in matching lifecycle callbacks.
 */
package tortador.toptoshirou.com.LandMeasure;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.google.maps.android.SphericalUtil;

import tortador.toptoshirou.com.Adap.SpinnerAdapter;
import tortador.toptoshirou.com.BaseActivity;
import tortador.toptoshirou.com.Database.ModelMaster.ModelCaneYear;
import tortador.toptoshirou.com.Database.ModelMaster.ModelPlant;
import tortador.toptoshirou.com.ModelFB.mFormerArea;
import tortador.toptoshirou.com.ModelGson.BaseDataBaseData;
import tortador.toptoshirou.com.ModelGson.DataPlantOld;
import tortador.toptoshirou.com.ModelOther.ModelLatLng;
import tortador.toptoshirou.com.ModelOther.ModelLocationZone;
import tortador.toptoshirou.com.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Implements OnMapReadyCallback so getMapAsync in onCreate hands the GoogleMap back through
 * onMapReady. Until then mMap is null, and any map call from a button or listener either throws or
 * is swallowed by a surrounding catch.
 */
public class LoadLandMeasure extends BaseActivity implements OnMapReadyCallback{

    private GoogleMap mMap;
    MapView mMapView;

    FloatingActionButton AddMarkerFAB,MyLocationFAB,TypeMapFAB,SaveFAB;
    TextView AreaTV,AreaRaiTV,AreaWorkTV,AreaWahTV;

    Spinner CaneYearSP;
    LinearLayout layoutNotifyApproveLL,layoutNotifyActiveLL;


    /**
     * StrokeWidthNomal and Alpha style the nearby plant polygons, and ZoomLevel + 1 (16) is the
     * zoom used when centring on a marker or on the GPS position.
     */
    float StrokeWidthNomal = 2f;
    int Alpha = 140;
    float ZoomLevel = 15;

    /**
     * AreaCurrent holds the raw square-metre area from the last Calculate as text, and the three
     * NoDecimal strings hold the split parts shown in the text views.
     */
    String AreaCurrent = "";
    String AreaRaiNoDecimal;
    String AreaWorkNoDecimal;
    String AreaWahNoDecimal;
    /**
     * Plot number of the last successful search, empty until getSearchPlant finds a record. It is
     * the key for the base-data lookup, the draft check and the remote active check.
     */
    String FormerLandNo = "";

    /**
     * Boundary points of the loaded plot in drawing order: the first entry becomes marker 1, and
     * the last entry is where the GPS distance line starts.
     */
    ArrayList<ModelLatLng> mLatLngList = new ArrayList<>();
    /**
     * Scratch list for DragPolyline: it is filled with two points, turned into a polyline, then
     * cleared.
     */
    ArrayList<LatLng> latLngArrayListAnima = new ArrayList<>();

    ArrayList<Marker> MarkerList = new ArrayList<>();

    ArrayList<ModelPlant> modelPlantList = new ArrayList<>();
    /**
     * caneYearIdSelect comes from the toolbar spinner and drives the nearby-plant query.
     * caneYearIdFind comes from the search dialog spinner and drives the plot query, the approve
     * branch in setRefresh and the remote check in findOldPlant.
     */
    String caneYearIdSelect = "";
    String caneYearIdFind = "";
    /**
     * Set only in setRefresh, and set to true only right after mBaseData has been assigned, so the
     * extras SaveFAB reads from mBaseData always come from a looked-up record or a fresh instance.
     */
    boolean isApprove = false;

    Polygon PolygonMark;

    Polyline LineDistance;
    /**
     * Null until the first GPS fix arrives; MyLocationFAB, DragPolyline and the compass redraw
     * rely on catch blocks to cope with that.
     */
    LatLng LatLngGPS;
    double Accuracy = 100;
    Marker MarkerOnChangeLocation;
    Circle circle;
    LocationManager locationManager;
    ArrayList<Marker> MarkerZoneList = new ArrayList<>();
    ArrayList<ModelLocationZone> modelLocationZonesList = new ArrayList<>();
    /**
     * Each GPS fix stores the position first, then replaces the person marker and redraws the line
     * from the last plot point; both of those read LatLngGPS, so the order matters.
     */
    LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            Accuracy = location.getAccuracy();
            LatLngGPS = new LatLng(location.getLatitude(),location.getLongitude());
            MarkerOnChangeLocation();
            DragPolyline();
        }
        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {
        }
        @Override
        public void onProviderEnabled(String s) {
        }
        @Override
        public void onProviderDisabled(String s) {
        }
    };

    /**
     * PlantList is reused as the point buffer for each nearby plant polygon, and PlantPolygonList
     * keeps the drawn polygons so the next drawPolygon can remove them.
     */
    ArrayList<LatLng> PlantList = new ArrayList<>();
    ArrayList<Polygon> PlantPolygonList = new ArrayList<>();

    /**
     * True when the searched plot already has a local draft or a remote area record, in which case
     * SaveFAB refuses to open the input screen. setRefresh resets it to false before the check
     * runs again.
     */
    boolean isActive = false;

    DatabaseReference mRootRef;
    BaseDataBaseData mBaseData;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_land_measure);

        // setWidget must run before setEvent and before mMapView.onCreate, because both use the
        // views it looks up. getMapAsync later delivers the map to onMapReady.
        initSensor();
        database();
        setWidget();
        setEvent();

        // MapView needs the activity's lifecycle calls forwarded to it, starting here with
        // onCreate and the saved state; the overrides at the bottom forward the rest.
        mMapView.onCreate(savedInstanceState);
        mMapView.getMapAsync(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    private void database(){
        DatabaseOpen();

    }

    private void setWidget(){

        mMapView =              findViewById(R.id.mMapView);

        CaneYearSP =            findViewById(R.id.CaneYearSP);

        layoutNotifyApproveLL = findViewById(R.id.layoutNotifyApproveLL);
        layoutNotifyActiveLL =  findViewById(R.id.layoutNotifyActiveLL);

        TypeMapFAB =            findViewById(R.id.TypeMapFAB);
        MyLocationFAB =         findViewById(R.id.MyLocationFAB);
        AddMarkerFAB =          findViewById(R.id.AddMarkerFAB);
        SaveFAB =               findViewById(R.id.SaveFAB);

        AreaTV =                findViewById(R.id.AreaTV);
        AreaRaiTV =             findViewById(R.id.AreaRaiTV);
        AreaWorkTV =            findViewById(R.id.AreaWorkTV);
        AreaWahTV =             findViewById(R.id.AreaWahTV);

        // Both notice bars start hidden; setRefresh and findOldPlant show them once a plot is
        // loaded.
        layoutNotifyApproveLL.setVisibility(View.GONE);
        layoutNotifyActiveLL.setVisibility(View.GONE);


    }

    private void setEvent() {
        SetCaneYear();

        // Opens a search dialog whose own spinner lists the same cane years and sets
        // caneYearIdFind. The search button starts getSearchPlant with the typed plot number and
        // closes the dialog without waiting for the result.
        AddMarkerFAB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(LoadLandMeasure.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_search_plant_old);

                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                Spinner caneYearSP = dialog.findViewById(R.id.caneYearSP);
                final EditText SearchPlantEdt = dialog.findViewById(R.id.SearchPlantEdt);
                Button SearchBtn = dialog.findViewById(R.id.SearchBtn);

                //Caneyear
                final ArrayList<String> CaneYearId = new ArrayList<>();
                ArrayList<String> CaneYearName = new ArrayList<>();
                ArrayList<ModelCaneYear> modelCaneYearList = functionCaneYear.getModelActive2YearList();

                for(int i = 0;i <modelCaneYearList.size();i++){
                    CaneYearId.add(modelCaneYearList.get(i).getMasterId());
                    CaneYearName.add(modelCaneYearList.get(i).getMasterName());
                }

                SpinnerAdapter adapter = new SpinnerAdapter(getApplicationContext(), R.layout.custom_spinner,CaneYearName);
                caneYearSP.setAdapter(adapter);
                caneYearSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        caneYearIdFind = CaneYearId.get(i);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
                // Position 0 is the default, so the first listed year is searched unless the user
                // picks another.
                caneYearSP.setSelection(0);


                SearchBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getSearchPlant(SearchPlantEdt.getText().toString());
                        dialog.dismiss();
                    }
                });

                dialog.show();
                dialog.setCancelable(true);
            }
        });

        TypeMapFAB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between hybrid and normal; any other map type switches to hybrid.
                if (mMap.getMapType() == GoogleMap.MAP_TYPE_HYBRID) {
                    mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                } else {
                    mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                }
            }
        });

        MyLocationFAB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try{
                    // Throws while LatLngGPS (or mMap) is still null, and the catch turns that
                    // into a toast instead of a crash.
                    mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(LatLngGPS.latitude, LatLngGPS.longitude), ZoomLevel + 1));
                }catch (Exception e){
                    Toast.makeText(getApplicationContext(), "ไม่พบพิกัดของคุณ", Toast.LENGTH_SHORT).show();
                }
            }
        });

        SaveFAB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A polygon needs at least three points, so with two or fewer this only shows an
                // alert.
                if(mLatLngList.size() > 2){

                    if(isActive){
                        alertBase("พื้นที่แปลงนี้ถูกนำขึ้นระบบแล้ว ไม่สามารถทำซ้ำได้");
                    }else{
                        Intent intent = new Intent(getApplicationContext(), InputLandMeasure.class);
                        intent.putExtra("status","new");
                        intent.putExtra("isApprove", isApprove);
                        // The whole point list is passed as a Serializable extra, so the
                        // ModelLatLng entries must be serializable for the intent to be delivered.
                        intent.putExtra("Model", mLatLngList);
                        intent.putExtra("FormerLandNo", FormerLandNo);

                        // The base-data extras are added only in the approve case, so the
                        // receiving screen gets them only when isApprove is true.
                        if(isApprove){
                            intent.putExtra("caneType", mBaseData.caneType);
                            intent.putExtra("project1", mBaseData.project1);
                            intent.putExtra("project2", mBaseData.project2);
                            intent.putExtra("project3", mBaseData.project3);
                            intent.putExtra("plantDate", mBaseData.plantDateUnix);
                        }

                        startActivity(intent);
                    }
                }else{
                    alertBase("กรุณาเพิ่มพิกัดอย่างน้อย 3 จุด");
                }

            }
        });


    }

    /**
     * Fills the toolbar spinner with the cane years and preselects the active one. If its id is
     * not in the list the position stays 0, and if it appears twice the last match wins. The
     * selection listener keeps caneYearIdSelect in step with the spinner.
     */
    private void SetCaneYear(){
        //Caneyear
        final ArrayList<String> CaneYearId = new ArrayList<>();
        ArrayList<String> CaneYearName = new ArrayList<>();
        ArrayList<ModelCaneYear> modelCaneYearList = functionCaneYear.getModelActive2YearList();

        // Assigned before the spinner is set up, so caneYearIdSelect already holds the active id
        // before any selection callback fires.
        caneYearIdSelect = functionCaneYear.getModelCaneYearActive().getMasterId();
        int caneYearPosition = 0;
        for(int i = 0;i <modelCaneYearList.size();i++){
            CaneYearId.add(modelCaneYearList.get(i).getMasterId());
            CaneYearName.add(modelCaneYearList.get(i).getMasterName());
        }

        for(int i = 0;i < CaneYearId.size();i++){
            if(CaneYearId.get(i).equals(caneYearIdSelect)){
                caneYearPosition = i;
            }
        }
        SpinnerAdapter adapter = new SpinnerAdapter(this, R.layout.custom_spinner,CaneYearName);
        CaneYearSP.setAdapter(adapter);
        CaneYearSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                caneYearIdSelect = CaneYearId.get(i).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        CaneYearSP.setSelection(caneYearPosition);
    }

    /**
     * Rebuilds the plot overlay from mLatLngList. Old markers and the polygon are removed first so
     * repeated searches don't stack overlays; then one numbered marker is added per point, then a
     * polygon coloured by the approve case, and finally the area is computed.
     */
    private void setRefresh(){
        for (int i = 0; i < MarkerList.size(); i++) {
            MarkerList.get(i).remove();
        }
        MarkerList.clear();

        //polygon
        try{
            // Throws on the first call while PolygonMark is still null; the empty catch covers
            // that.
            PolygonMark.remove();
        }catch (Exception e){
        }
        PolygonMark = null;

        for (int i = 0; i < mLatLngList.size(); i++) {
            // zIndex follows the point order and the label is the 1-based index, so point 0 shows
            // as 1.
            MarkerList.add(mMap.addMarker(new MarkerOptions()
                    .position(mLatLngList.get(i).getCurrentLatLng())
                    .draggable(false)
                    .flat(false)
                    .zIndex(i)
                    .anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromBitmap(createStoreMarker(i + 1)))
            ));
        }
        if (mLatLngList.size() > 0) {
            List<LatLng> points = new ArrayList<LatLng>();
            for(int i = 0;i<mLatLngList.size();i++){
                points.add(mLatLngList.get(i).getCurrentLatLng());
            }

            // Cleared here and set again only by findOldPlant, so a fresh search starts out as not
            // active.
            isActive = false;
            //เช็คว่า ปีที่ค้นหาพบหรือไม่
            if(caneYearIdFind.equals("2021")){
                // For the matching year, the plot's base record is looked up by landNo in a
                // bundled JSON asset. A later match overwrites an earlier one, and if nothing
                // matches, mBaseData stays the freshly created object.
                String jsonFileString = getJsonFromAssets(getApplicationContext(), "baseOriginal.json");
                DataPlantOld mDataPlantOld = new Gson().fromJson(jsonFileString, DataPlantOld.class);

                mBaseData = new BaseDataBaseData();
                for (BaseDataBaseData obj : mDataPlantOld.data_6364) {
                    //Check Id
                    if (obj.landNo.equals(FormerLandNo)) {
                        mBaseData = obj;
                    }
                }

                // With no base record the plot is not drawn, so PolygonMark stays null and
                // Calculate is skipped; the approve flag, the notice and findOldPlant still run
                // below.
                if(mBaseData.landNo == null){
                    alertBase("ไม่พบข้อมูลพื้นฐานแปลงนี้ กรุณาตรวจสอบ");
                }else{
                    PolygonMark  = mMap.addPolygon(
                            new PolygonOptions()
                                    .addAll(points)
                                    .strokeColor(getResources().getColor(R.color.colorGreen))
                                    .strokeWidth(3)
                                    .fillColor(Color.argb(100, 55, 177, 106))
                                    .zIndex(10));
                }

                // Within setRefresh, findOldPlant runs only in this branch, so the active check
                // here applies only to the approve case.
                isApprove = true;
                layoutNotifyApproveLL.setVisibility(View.VISIBLE);
                findOldPlant();
            }else{
                // Any other year draws the plot in red, clears the approve state and hides both
                // notices, leaving isActive false.
                PolygonMark  = mMap.addPolygon(
                        new PolygonOptions()
                                .addAll(points)
                                .strokeColor(getResources().getColor(R.color.colorRed))
                                .strokeWidth(3)
                                .fillColor(Color.argb(100, 233, 67, 53))
                                .zIndex(10));
                isApprove = false;
                layoutNotifyApproveLL.setVisibility(View.GONE);
                layoutNotifyActiveLL.setVisibility(View.GONE);
            }

        }

        // PolygonMark is null when the list was empty or no base record was found; Calculate reads
        // its points, so it must be skipped then.
        if(PolygonMark != null){
            Calculate();
        }

    }

    private void Calculate(){
        // Converts the polygon's spherical area in square metres into three parts: whole units of
        // 1600 m², the remainder's fraction times 4, and that result's fraction times 100.
        // Example: 2500 m² gives rai 1.5625, so the first part is 1. The fraction 0.5625 times 4
        // is 2.25, so the second part is 2. The fraction 0.25 times 100 shows as 25.00, and AreaTV
        // shows 1.56.
        double AreaMeter = SphericalUtil.computeArea(PolygonMark.getPoints());
        AreaCurrent = String.valueOf(AreaMeter);

        double rai = AreaMeter / 1600;
        double wa = rai - (int) rai;

        int RaiInteger = (int) rai;
        AreaRaiNoDecimal = NumberFormat.getNumberInstance(Locale.US).format(RaiInteger);

        double NgahWa = wa * 4;
        double w = NgahWa - (int)NgahWa;
        int NngahInteger = (int) NgahWa;
        AreaWorkNoDecimal = NumberFormat.getNumberInstance(Locale.US).format(NngahInteger);

        // "%,.2f" formats with the default locale while the other two parts use Locale.US, so
        // separators can differ between the text views.
        AreaWahNoDecimal = String.format("%,.2f", (w * 100)) +"";

        AreaTV.setText(String.format("%,.2f", (rai)) +" ไร่");
        AreaRaiTV.setText(AreaRaiNoDecimal);
        AreaWorkTV.setText(AreaWorkNoDecimal);
        AreaWahTV.setText(AreaWahNoDecimal);

    }

    /**
     * Renders the numbered circle layout off-screen. Measuring with UNSPECIFIED lets the view take
     * its natural size, layout fixes that size, and drawing onto an ARGB_8888 bitmap produces the
     * marker icon. Without measure and layout the size would be zero and createBitmap would reject
     * it.
     */
    private Bitmap createStoreMarker(int StoreIndex) {
        View markerLayout = (View) getLayoutInflater().inflate(R.layout.store_marker_circle_layout, null);

        ImageView markerImage = markerLayout.findViewById(R.id.marker_image);
        TextView NumberTV = markerLayout.findViewById(R.id.NumberTV);

        String Number =  StoreIndex + "";
        NumberTV.setText(Number);

        markerImage.setBackgroundResource(R.drawable.bg_circle_white_accent);

        markerLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        markerLayout.layout(0, 0, markerLayout.getMeasuredWidth(), markerLayout.getMeasuredHeight());

        Bitmap bitmap = Bitmap.createBitmap(markerLayout.getMeasuredWidth(), markerLayout.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        markerLayout.draw(canvas);

        return bitmap;
    }


    /**
     * Fits the camera to all points with 200 px padding. An empty list makes build() throw, and
     * the camera call can also throw before the map has a size; both are swallowed, leaving the
     * camera where it was.
     */
    private void ZoomFix(ArrayList<ModelLatLng> latLngArrayList) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (ModelLatLng coorEachList : latLngArrayList) {
            builder.include(coorEachList.getCurrentLatLng());
        }
        try {
            mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 200));
        } catch (Exception e) {
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // Starts in hybrid mode at a fixed centre and zoom 5 until a plot is loaded.
        mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(13.269180763131097, 101.36955544352531), 5));

        // Adds one fixed marker at LatLngCompany plus one marker per location zone, each icon
        // built from its zone id. These are not in MarkerList, so setRefresh and ClearAll never
        // remove them.
        mMap.addMarker(new MarkerOptions()
                .position(LatLngCompany)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_factory)));

        modelLocationZonesList = getLocationZone();
        for (int i =0;i<modelLocationZonesList.size();i++){
            MarkerZoneList.add(mMap.addMarker(new MarkerOptions()
                    .position(modelLocationZonesList.get(i).getLocationLatLng())
                    .flat(false)
                    .draggable(false)
                    .zIndex(i)
                    .anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromBitmap(createStoreMarkerZone(modelLocationZonesList.get(i).getZoneId())))
            ));
        }

        mMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
            }
        });

        mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(final Marker marker) {

                // Returning true consumes the click, so the map's default marker handling is
                // skipped and only this camera move happens.
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(marker.getPosition().latitude, marker.getPosition().longitude), ZoomLevel + 1));

                return true;

            }
        });

        mMap.setOnCameraMoveListener(new GoogleMap.OnCameraMoveListener() {
            @Override
            public void onCameraMove() {

            }
        });

        mMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                // Each time the camera stops, a new task fetches plants around the new centre;
                // each task redraws when it finishes, even if a newer one has started.
                new ChooseShowPolygon().execute(mMap.getCameraPosition().target); //AsyncTask
            }
        });

    }

    /**
     * Runs the plant query off the UI thread. onPreExecute and onPostExecute run on the UI thread,
     * so the list clear and the drawing happen where map calls are allowed, while doInBackground
     * only replaces modelPlantList and returns null.
     */
    class ChooseShowPolygon extends AsyncTask<LatLng, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            modelPlantList.clear();
        }

        @Override
        protected String doInBackground(LatLng... BackgroundTarget) {
            // Passes the camera target and the toolbar cane year; the result replaces the field
            // outright rather than filling the cleared list.
            modelPlantList = functionPlant.getModelListByCaneYearIdByZoneIdDistance("",BackgroundTarget[0],caneYearIdSelect, "", 1000);
            return null;
        }


        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            drawPolygon();

        }
    }

    /**
     * Removes every previously drawn plant polygon, then draws one per plant from its
     * comma-separated latitude and longitude strings, pairing entries by index. Both strings must
     * hold the same count of numeric entries; otherwise parsing or indexing throws here on the UI
     * thread.
     */
    private void drawPolygon(){
        for(int i = 0;i<PlantPolygonList.size();i++){
            PlantPolygonList.get(i).remove();
        }
        PlantPolygonList.clear();

        for(int i = 0;i<modelPlantList.size();i++){
            //ล้าง List ก่อน ไม่งั้น LatLng จะวาดชนกัน
            PlantList.clear();
            String[] latPlant = modelPlantList.get(i).getLatitude().split(",");
            String[] lngPlant = modelPlantList.get(i).getLongitude().split(",");

            for(int j = 0;j<latPlant.length;j++){
                LatLng latLngPlant = new LatLng(Double.parseDouble(latPlant[j]), Double.parseDouble(lngPlant[j]));
                PlantList.add(latLngPlant);
            }


            // PolygonOptions.addAll copies the points into the options, so clearing PlantList for
            // the next plant leaves this polygon intact.
            PlantPolygonList.add( mMap.addPolygon(new PolygonOptions()
                    .addAll(PlantList)
                    .strokeColor(Color.parseColor("#FFFFFF"))
                    .fillColor(Color.argb(Alpha, 255, 84, 70))
                    .strokeWidth(StrokeWidthNomal)
                    .clickable(true)));
        }
    }

    /**
     * Replaces the line from the last plot point to the GPS position. With no plot points, get(-1)
     * throws before anything is added, so no line is drawn; removing a null LineDistance is
     * likewise swallowed.
     */
    private void DragPolyline() {
        try {
            LineDistance.remove();
        } catch (Exception e) {
        }
        try {
            latLngArrayListAnima.add(mLatLngList.get(mLatLngList.size() - 1).getCurrentLatLng());
            latLngArrayListAnima.add(LatLngGPS);

            LineDistance = mMap.addPolyline(new PolylineOptions().addAll(latLngArrayListAnima)
                    .color(getResources().getColor(R.color.colorAccent))
                    .width(5));

            latLngArrayListAnima.clear();
        } catch (Exception e) {
        }
    }
    /**
     * Replaces the person marker at LatLngGPS and redraws the compass marker there through
     * markerCompass; the remove throws on the first call, while the marker is null, and is
     * ignored.
     */
    private void MarkerOnChangeLocation(){
        try{
            MarkerOnChangeLocation.remove();
        }catch (Exception e){
        }
        MarkerOnChangeLocation = mMap.addMarker(new MarkerOptions()
                .position(LatLngGPS)
                .icon(BitmapDescriptorFactory.fromResource  (R.mipmap.ic_person_location)));

        markerCompass(mMap, LatLngGPS);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.land_measure, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen, and the draft item opens DraftLandMeasure with a fixed plant
        // type and the current approve flag; both still fall through to the superclass call.
        int id = item.getItemId();

        if(id == android.R.id.home){
            finish();
        }else if(id == R.id.action_draft){
            Intent intent = new Intent(getApplicationContext(), DraftLandMeasure.class);
            intent.putExtra("plantType", "NOR");
            intent.putExtra("isApprove", isApprove);

            startActivity(intent);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Queries formerArea under caneYearIdFind for at most one record whose landno equals the typed
     * number. On data it clears the previous plot and notices, appends each stored coordinate to
     * mLatLngList with a fixed accuracy of 5.0, stores the number in the field, redraws and zooms.
     * Any exception in that path is shown as an alert instead of crashing.
     */
    private void getSearchPlant(final String FormerLandNo) {

        showProgressDialog();
        mRootRef = getFirebaseMaster();
        Query mQuery =  mRootRef.child("inst1").child("formerData").child(caneYearIdFind)
                .child("formerArea").orderByChild("landno").equalTo(FormerLandNo).limitToLast(1);
        mQuery.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                hideProgressDialog();

                // Runs even when nothing is found, so a failed search still wipes the previous
                // plot.
                ClearAll();
                layoutNotifyApproveLL.setVisibility(View.GONE);
                layoutNotifyActiveLL.setVisibility(View.GONE);

                try{
                    if(dataSnapshot.getChildrenCount() >0){
                        for (DataSnapshot postSnapShot : dataSnapshot.getChildren()) {
                            mFormerArea mModel = postSnapShot.getValue(mFormerArea.class);

                            for (int i = 0; i < mModel.coordinate.size(); i++) {
                                ModelLatLng modelOldPlant = new ModelLatLng();

                                LatLng model = new LatLng(mModel.coordinate.get(i).lat, mModel.coordinate.get(i).lng);

                                modelOldPlant.setCurrentLatLng(model);
                                modelOldPlant.setHistoryLatLng(model);
                                modelOldPlant.setAccuracy(5.0);

                                mLatLngList.add(modelOldPlant);
                            }

                            // The parameter shadows the field, so the qualified name is needed to
                            // store it; setRefresh and findOldPlant read the field.
                            LoadLandMeasure.this.FormerLandNo = FormerLandNo;

                            setRefresh();
                            ZoomFix(mLatLngList);

                            alertBase("พบข้อมูลแปลง " + FormerLandNo);

                        }
                    }else{
                        alertBase("ไม่พบข้อมูลแปลง " + FormerLandNo);
                    }

                }catch(Exception e){
                    alertBase(e.toString());
                }


            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                hideProgressDialog();
                alertBase(databaseError.getMessage());

            }
        });

    }

    /**
     * Decides isActive for FormerLandNo. A local draft with this number settles it at once and
     * skips the network; otherwise a query on the tx areas for caneYearIdFind marks it active if
     * any record has the same landno. It only ever sets isActive to true, and the reset lives in
     * setRefresh.
     */
    private void findOldPlant() {

        if(functionLandMeasure.getModelDraftListByIsApproveByFormerLandNo(FormerLandNo).size() > 0){
            layoutNotifyActiveLL.setVisibility(View.VISIBLE);
            isActive = true;
            alertBase("แปลงนี้กำลังถูกใช้งาน กรุณาดำเนินการต่อในฉบับร่าง");
        }else{
            showProgressDialog();
            mRootRef = getFirebaseMaster();
            Query mQuery =  mRootRef.child("inst1").child("tx").child(caneYearIdFind)
                    .child("areas").orderByChild("landno").equalTo(FormerLandNo);
            mQuery.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    hideProgressDialog();

                    if(dataSnapshot.getChildrenCount() >0){
                        layoutNotifyActiveLL.setVisibility(View.VISIBLE);
                        isActive = true;
                    }else{
                        layoutNotifyActiveLL.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    hideProgressDialog();
                    alertBase(databaseError.getMessage());
                }
            });
        }


    }

    /**
     * Empties the points, resets the area texts to their blank state and removes the plot markers
     * and polygon from the map. PolygonMark keeps its reference, which setRefresh later removes
     * again and sets to null.
     */
    private void ClearAll(){
        mLatLngList.clear();

        AreaTV.setText("");
        AreaRaiTV.setText("-");
        AreaWorkTV.setText("-");
        AreaWahTV.setText("-");

        for (int i = 0; i < MarkerList.size(); i++) {
            MarkerList.get(i).remove();
        }
        MarkerList.clear();

        //polygon
        try{
            PolygonMark.remove();
        }catch (Exception e){
        }

    }


    @Override
    public void onResume() {
        mMapView.onResume();

        // locationManager is fetched before the permission check so onPause and onDestroy have it.
        // Without either location permission the method returns after super.onResume, skipping
        // GPS, compass and the active check.
        locationManager = (LocationManager) getApplicationContext().getSystemService(this.LOCATION_SERVICE);
        if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // No location permission: skip location updates
            super.onResume();
            return;
        }
        // A minTime and minDistance of 0 ask for every GPS update the provider produces.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,0,  0 ,listener);
        super.onResume();
        turnLocationTrackingOn(this);
        registerSensor();

        // Re-runs the draft and remote check on each resume, so isActive can turn true for drafts
        // created while this screen was in the background.
        findOldPlant();
    }

    /**
     * Creates a fresh compass listener on each resume. It redraws only when the reading differs
     * from the stored compass value by 2 or more: for example, 90 to 91.5 is ignored, while 90 to
     * 92 redraws and stores 92.
     */
    private void registerSensor() {
        sensorEventListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                float degree = (compass - event.values[0]);
                if (degree >= 2 || degree <= -2) {
                    compass = event.values[0];

                    // Any exception from markerCompass is ignored so the sensor callbacks keep
                    // running.
                    try{
                        markerCompass(mMap, LatLngGPS);

                    }catch (Exception e){

                    }
                }
            }
            @Override
            public void onAccuracyChanged(Sensor event, int s) {
            }
        };

        mSensorManager.registerListener(sensorEventListener, mCompass, SensorManager.SENSOR_DELAY_NORMAL);

    }

    @Override
    public void onPause() {
        // Stops the compass and GPS updates while the screen is hidden; onResume registers them
        // again.
        super.onPause();
        mMapView.onPause();

        mSensorManager.unregisterListener(sensorEventListener);
        locationManager.removeUpdates(listener);

    }

    /**
     * Location updates stop in onPause and are removed again here. locationManager
     * was assigned in onResume before the permission check, so it is set whenever onResume has
     * run.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        locationManager.removeUpdates(listener);
        locationManager = null;

        mMapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        // onLowMemory, onStart and onStop only forward to the MapView, which needs every lifecycle
        // call passed on to manage its rendering and resources.
        super.onLowMemory();
        mMapView.onLowMemory();
    }

    @Override
    public void onStart() {
        super.onStart();
        mMapView.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mMapView.onStop();
    }

}
