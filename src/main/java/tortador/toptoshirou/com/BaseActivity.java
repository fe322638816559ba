/*
 * Base class for the app's activities: it opens the SQLite table helpers and picks the Firebase
 * database and storage by the isTest setting. It also reads permission flags and the last chosen
 * cane year from SharedPreferences. It offers shared dialogs, decimal input checks, map markers,
 * geocoding, clipboard and image helpers. Pure geometry and formatting are forwarded to a
 * BaseFragment instance held in shared. DatabaseOpen must run before any member that reads the
 * function* fields, such as isCaneTypeTor. Several preference readers reassign sp, so sp points at
 * whichever preference file was read last.
 */
package tortador.toptoshirou.com;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Address;
import android.location.Geocoder;
import android.os.Environment;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;

import id.zelory.compressor.Compressor;

import tortador.toptoshirou.com.Database.FunctionEvent.FunctionImagePlant;
import tortador.toptoshirou.com.Database.FunctionEvent.FunctionLandMeasure;
import tortador.toptoshirou.com.Database.FunctionEvent.FunctionPeriod1;
import tortador.toptoshirou.com.Database.FunctionEvent.FunctionPeriod2;
import tortador.toptoshirou.com.Database.FunctionEvent.FunctionPeriod3;
import tortador.toptoshirou.com.Database.FunctionEvent.FunctionPeriod4;
import tortador.toptoshirou.com.Database.FunctionEvent.FunctionPeriod5;
import tortador.toptoshirou.com.Database.FunctionEvent.FunctionPeriod6;
import tortador.toptoshirou.com.Database.FunctionEvent.FunctionPeriod7;
import tortador.toptoshirou.com.Database.FunctionEvent.FunctionPeriodFarmer1;
import tortador.toptoshirou.com.Database.FunctionEvent.FunctionPeriodFarmer2;
import tortador.toptoshirou.com.Database.FunctionEvent.FunctionPeriodFarmer3;
import tortador.toptoshirou.com.Database.FunctionEvent.FunctionProjectPlant;
import tortador.toptoshirou.com.Database.FunctionLog.FunctionEventLog;
import tortador.toptoshirou.com.Database.FunctionMaster.FunctionAccessLog;
import tortador.toptoshirou.com.Database.FunctionMaster.FunctionAddress;
import tortador.toptoshirou.com.Database.FunctionMaster.FunctionCaneYear;
import tortador.toptoshirou.com.Database.FunctionMaster.FunctionMasterNormal;
import tortador.toptoshirou.com.Database.FunctionMaster.FunctionPlant;
import tortador.toptoshirou.com.Database.FunctionMaster.FunctionProfile;
import tortador.toptoshirou.com.Database.ModelMaster.ModelMasterNormal;
import tortador.toptoshirou.com.ModelOther.ModelLocationZone;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The Activity counterpart of BaseFragment: the local tables, the Firebase roots, the shared
 * dialogs, request codes and map helpers that every screen uses.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Table helpers; each stays null until DatabaseOpen builds and opens it.
     */
    public FunctionEventLog functionEventLog;
    public FunctionAccessLog functionAccessLog;
    public FunctionPlant functionPlant;
    public FunctionLandMeasure functionLandMeasure;
    public FunctionProjectPlant functionProjectPlant;
    public FunctionImagePlant functionImagePlant;
    public FunctionCaneYear functionCaneYear;
    public FunctionMasterNormal functionMasterNormal;
    public FunctionProfile functionProfile;
    public FunctionAddress functionAddress;
    public FunctionPeriod1 functionPeriod1;
    public FunctionPeriod2 functionPeriod2;
    public FunctionPeriod3 functionPeriod3;
    public FunctionPeriod4 functionPeriod4;
    public FunctionPeriod5 functionPeriod5;
    public FunctionPeriod6 functionPeriod6;
    public FunctionPeriod7 functionPeriod7;
    public FunctionPeriodFarmer1 functionPeriodFarmer1;
    public FunctionPeriodFarmer2 functionPeriodFarmer2;
    public FunctionPeriodFarmer3 functionPeriodFarmer3;

    /**
     * Reassigned by getUrlMaster, isTest, canAddMapAct and canApproveMap to the file each one
     * reads, so read it only right after the call that set it.
     */
    public SharedPreferences sp;
    public SharedPreferences.Editor editor;

    /**
     * Overwritten on every call to getFirebaseMaster and getFirebaseStorageMaster respectively,
     * which return the same object.
     */
    public DatabaseReference mRootRef;
    public FirebaseStorage storage;

    /**
     * Created on first use by showProgressDialog and then reused for the life of the activity.
     */
    private ProgressDialog mProgressDialog;

    /**
     * Child names of the period records under inst1/tx/<cy>/periods/<KeyRef>, as NotSent writes them.
     */
    public static final String P1 = "p1", P2 = "p2", P3 = "p3", P4 = "p4", P5 = "p5", P6 = "p6", P7 = "p7";
    public static final String PFarmer1 = "pFarmer1", PFarmer2 = "pFarmer2", PFarmer3 = "pFarmer3";

    /**
     * The base of the master data. The Setting "UrlMaster" points it elsewhere (a local server);
     * without it the isTest switch chooses between the two servers.
     */
    public String getUrlMaster() {
        // isTest below reassigns sp to this same Setting file, so sp still holds Setting when the
        // next line reads it.
        sp = getSharedPreferences("Setting", Context.MODE_PRIVATE);
        String Url = isTest() ? "https://cane-project-uat.example/" : "https://cane-project.example/";
        // A stored UrlMaster replaces the whole base whether or not test mode is on. "inst1/" is
        // appended in both cases, so a stored value has to end with a slash.
        return sp.getString("UrlMaster", Url) + "inst1/";
    }

    /**
     * Test mode opens the database instance at the test URL; otherwise the app's default instance
     * is used.
     */
    public DatabaseReference getFirebaseMaster() {
        if (isTest()) {
            mRootRef = FirebaseDatabase.getInstance("https://cane-project-uat.example/").getReference();
        } else {
            mRootRef = FirebaseDatabase.getInstance().getReference();
        }
        return mRootRef;
    }

    /**
     * Mirrors getFirebaseMaster for storage: test mode opens the test bucket, otherwise the
     * default bucket.
     */
    public FirebaseStorage getFirebaseStorageMaster() {
        if (isTest()) {
            storage = FirebaseStorage.getInstance("gs://YOUR_UAT_STORAGE_BUCKET/");
        } else {
            storage = FirebaseStorage.getInstance();
        }
        return storage;
    }

    /**
     * Defaults to false, so without the setting the production servers are used.
     */
    public boolean isTest() {
        sp = getSharedPreferences("Setting", Context.MODE_PRIVATE);
        return sp.getBoolean("isTest", false);
    }

    /**
     * When the Permission file has no entry, adding maps defaults to allowed and approving
     * defaults to denied.
     */
    public boolean canAddMapAct() {
        sp = getSharedPreferences("Permission", Context.MODE_PRIVATE);
        return sp.getBoolean("canAddMapAct", true);
    }

    public boolean canApproveMap() {
        sp = getSharedPreferences("Permission", Context.MODE_PRIVATE);
        return sp.getBoolean("canApproveMap", false);
    }

    /**
     * The methods of the same names read preferences and never write these fields, which start out
     * false.
     */
    public boolean canApproveMap;
    public boolean canAddMapAct;

    /**
     * The cane year chosen last on a screen with a year spinner; "" when none was chosen yet.
     */
    public String getCaneYearIdAct() {
        return getSharedPreferences("Setting", Context.MODE_PRIVATE).getString("caneYearIdAct", "");
    }

    /**
     * apply() writes to disk in the background, but the new value is visible to getCaneYearIdAct
     * at once through the in-memory preferences.
     */
    public void setCaneYearIdAct(String caneYearId) {
        getSharedPreferences("Setting", Context.MODE_PRIVATE).edit().putString("caneYearIdAct", caneYearId).apply();
    }

    /**
     * Builds all twenty helpers first and then opens each one. FunctionImagePlant's open obtains a
     * writable database and may throw SQLiteException, which escapes this method.
     */
    public void DatabaseOpen() {
        functionEventLog = new FunctionEventLog(this);
        functionAccessLog = new FunctionAccessLog(this);
        functionPlant = new FunctionPlant(this);
        functionLandMeasure = new FunctionLandMeasure(this);
        functionProjectPlant = new FunctionProjectPlant(this);
        functionImagePlant = new FunctionImagePlant(this);
        functionCaneYear = new FunctionCaneYear(this);
        functionMasterNormal = new FunctionMasterNormal(this);
        functionProfile = new FunctionProfile(this);
        functionAddress = new FunctionAddress(this);
        functionPeriod1 = new FunctionPeriod1(this);
        functionPeriod2 = new FunctionPeriod2(this);
        functionPeriod3 = new FunctionPeriod3(this);
        functionPeriod4 = new FunctionPeriod4(this);
        functionPeriod5 = new FunctionPeriod5(this);
        functionPeriod6 = new FunctionPeriod6(this);
        functionPeriod7 = new FunctionPeriod7(this);
        functionPeriodFarmer1 = new FunctionPeriodFarmer1(this);
        functionPeriodFarmer2 = new FunctionPeriodFarmer2(this);
        functionPeriodFarmer3 = new FunctionPeriodFarmer3(this);

        functionEventLog.open();
        functionAccessLog.open();
        functionPlant.open();
        functionLandMeasure.open();
        functionProjectPlant.open();
        functionImagePlant.open();
        functionCaneYear.open();
        functionMasterNormal.open();
        functionProfile.open();
        functionAddress.open();
        functionPeriod1.open();
        functionPeriod2.open();
        functionPeriod3.open();
        functionPeriod4.open();
        functionPeriod5.open();
        functionPeriod6.open();
        functionPeriod7.open();
        functionPeriodFarmer1.open();
        functionPeriodFarmer2.open();
        functionPeriodFarmer3.open();
    }

    /**
     * Reuses one dialog. It cannot be cancelled by the user, so every show needs a matching
     * hideProgressDialog or an onStop.
     */
    public void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage(getString(R.string.loading));
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setCancelable(false);
        }
        mProgressDialog.show();
    }

    public void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Dismisses any showing dialog when the activity stops; the dialog object is kept for the next
     * showProgressDialog.
     */
    @Override
    protected void onStop() {
        super.onStop();
        hideProgressDialog();
    }

    /**
     * Shows a message with a single button that only dismisses it.
     */
    public void alertBase(String value) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("แจ้งเตือน");
        builder.setMessage(value);
        builder.setPositiveButton("ตกลง", null);
        builder.show();
    }

    /**
     * As BaseFragment's, with "Percent" (at most 100) beside "pH", "WastedSpacePercent" and
     * "GerminationPercent".
     */
    public void ValidateDecimalNumber(final EditText Edt, final String InputType) {
        Edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text that does not parse, such as "1.2.", is cleared and treated as empty. The
                // setText call re-enters this watcher with empty text, and that nested call
                // returns at the empty check.
                try {
                    if (!s.toString().isEmpty()) {
                        Double.parseDouble(s.toString());
                    }
                } catch (Exception e) {
                    s = "";
                    Edt.setText("");
                }
                if (s.toString().isEmpty()) {
                    return;
                }
                double value = Double.parseDouble(s.toString());
                // pH must lie from 0 to 14 inclusive, so 14.5 or -1 is cleared. Input types not
                // named here pass without a range check.
                if (InputType.equals("pH")) {
                    if (value > 14 || value < 0) {
                        alertBase("กรอกข้อมูลไม่ถูกต้อง pH ห้ามเกิน 14");
                        Edt.setText("");
                    }
                } else if (InputType.equals("WastedSpacePercent")) {
                    if (value > 99) {
                        alertBase("กรอกข้อมูลห้ามเกิน 99%");
                        Edt.setText("");
                    }
                } else if (InputType.equals("GerminationPercent") || InputType.equals("Percent")) {
                    if (value > 100) {
                        alertBase("กรอกข้อมูลห้ามเกิน 100%");
                        Edt.setText("");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public String setFormat(double Value) {
        return shared.setFormat(Value);
    }

    /**
     * When the allowed-providers list lacks "gps", shows a non-cancelable dialog. Its first button
     * opens the location settings from the given context; cancelling finishes this activity, not
     * the context passed in.
     */
    public void turnLocationTrackingOn(final Context context) {
        String provider = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
        if (provider == null || !provider.contains("gps")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setCancelable(false);
            builder.setTitle("แจ้งเตือน");
            builder.setMessage("คุณจำเป็นต้องเปิดการใช้งาน GPS เพื่อความแม่นยำ")
                    .setPositiveButton("ตั้งค่า", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        }
                    })
                    .setNegativeButton("ยกเลิก", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
            builder.show();
        }
    }

    /**
     * The pure helpers are BaseFragment's own; it needs no host for them.
     */
    private final BaseFragment shared = new BaseFragment();

    public long getAgePlant(String StrLong) {
        return shared.getAgePlant(StrLong);
    }

    public ArrayList<ModelLocationZone> getLocationZone() {
        return shared.getLocationZone();
    }

    /**
     * Renders the zone marker layout off-screen into a bitmap. It is measured with UNSPECIFIED
     * specs so it takes its natural size, laid out at that size, then drawn onto an ARGB_8888
     * canvas of the same dimensions.
     */
    public Bitmap createStoreMarkerZone(String number) {
        View marker = getLayoutInflater().inflate(R.layout.store_marker_zone_layout, null);
        ImageView markerImage = (ImageView) marker.findViewById(R.id.marker_image);
        TextView txt_name = (TextView) marker.findViewById(R.id.NumberTV);
        txt_name.setText(number);
        markerImage.setBackgroundResource(R.drawable.bg_circle_white);
        marker.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        marker.layout(0, 0, marker.getMeasuredWidth(), marker.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(marker.getMeasuredWidth(), marker.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        marker.draw(new Canvas(bitmap));
        return bitmap;
    }

    public boolean pointInPolygon(LatLng tap, Polygon poly) {
        return shared.pointInPolygon(tap, poly);
    }

    /**
     * Static so it can be called without an instance; it forwards to BaseFragment's static
     * version.
     */
    public static LatLng getPolygonCenterPoint(ArrayList<LatLng> polygonPointsList) {
        return BaseFragment.getPolygonCenterPoint(polygonPointsList);
    }

    public double checkDistance(Polygon poly, LatLng point) {
        return shared.checkDistance(poly, point);
    }

    /**
     * Sub-locality, locality, province and postal code of the point; "" when nothing is found.
     */
    public String getGeocoder(LatLng Location) {
        // Joins the parts in the order sub-locality, locality, province, postal code, with a
        // trailing space after each non-empty part except the postal code. For example, parts "A",
        // "B", none and "P" give "A B P". Any exception from the geocoder leaves every part blank.
        String SubLocality = "", Locality = "", Postal = "", MainAdminArea = "";
        try {
            List<Address> addresses = new Geocoder(this, Locale.getDefault()).getFromLocation(Location.latitude, Location.longitude, 1);
            if (addresses != null && addresses.size() > 0) {
                Address address = addresses.get(0);
                MainAdminArea = address.getAdminArea() == null || address.getAdminArea().isEmpty() ? "" : address.getAdminArea() + " ";
                Locality = address.getLocality() == null || address.getLocality().isEmpty() ? "" : address.getLocality() + " ";
                SubLocality = address.getSubLocality() == null || address.getSubLocality().isEmpty() ? "" : address.getSubLocality() + " ";
                Postal = address.getPostalCode() == null ? "" : address.getPostalCode();
            }
        } catch (Exception e) {
        }
        return SubLocality + Locality + MainAdminArea + Postal;
    }

    /**
     * Hides the soft keyboard attached to the view's window; does nothing when the input service
     * is unavailable.
     */
    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Ratoon cane ("ตอ") is told by the name of its cane type in the master list.
     */
    public boolean isCaneTypeTor(String caneTypeId) {
        // Requires DatabaseOpen. The first caneType entry with a matching id decides the result;
        // an id missing from the list gives false.
        for (ModelMasterNormal caneType : functionMasterNormal.getModelListByKey("caneType")) {
            if (caneType.getMasterId().equals(caneTypeId)) {
                return caneType.getMasterName().contains("ตอ");
            }
        }
        return false;
    }

    /**
     * Shows the cane type's target yield (tons per rai, the same table InputLandMeasure fills in)
     * as the hint of the two evaluation fields.
     */
    public void setTargetProduct(EditText EvaluationTonPerRaiEdt, EditText EvaluationTotalTonEdt, String caneTypeId) {
        String target = "";
        // Ids 101 and 102 give 12, 103 to 105 give 8, and 106 and 107 give 10. Any other id,
        // including null, leaves both hints as they were.
        if ("101".equals(caneTypeId) || "102".equals(caneTypeId)) {
            target = "12";
        } else if ("103".equals(caneTypeId) || "104".equals(caneTypeId) || "105".equals(caneTypeId)) {
            target = "8";
        } else if ("106".equals(caneTypeId) || "107".equals(caneTypeId)) {
            target = "10";
        }
        if (!target.isEmpty()) {
            EvaluationTonPerRaiEdt.setHint("เป้าหมาย " + target + " ตัน/ไร่");
            EvaluationTotalTonEdt.setHint("เป้าหมาย " + target + " ตัน/ไร่ x พื้นที่");
        }
    }

    /**
     * Reads the whole asset in a single read into a buffer sized by available(). Any failure
     * returns null, so callers must check for it.
     */
    public String getJsonFromAssets(Context context, String fileName) {
        try {
            InputStream is = context.getAssets().open(fileName);
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            return new String(buffer, "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The token of the portal link: the text in URL-safe Base64.
     */
    public String encodeString(String value) {
        try {
            // URL_SAFE uses '-' and '_' in place of '+' and '/', and NO_WRAP drops line breaks, so
            // the token fits in a link; '=' padding is kept.
            return Base64.encodeToString(value.getBytes("UTF-8"), Base64.URL_SAFE | Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * "PlantCode" is only the clip's label; a short toast echoes the copied text.
     */
    public void setClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("PlantCode", text));
        Toast.makeText(context, "คัดลอก " + text, Toast.LENGTH_SHORT).show();
    }

    /**
     * The heading in degrees used as the compass marker's rotation; it starts at 0, and nothing in
     * this class updates it.
     */
    public float compass = 0;
    public SensorManager mSensorManager;
    public Sensor mCompass;
    public SensorEventListener sensorEventListener;
    private Marker markerCompass;

    /**
     * Only looks up the orientation sensor, which may be null on devices that lack it; nothing
     * here registers sensorEventListener.
     */
    public void initSensor() {
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mCompass = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
    }

    /**
     * One flat marker at the position, turned to the last compass heading.
     */
    public void markerCompass(GoogleMap mMap, LatLng position) {
        // Removing the previous marker first keeps at most one compass marker on the map.
        if (markerCompass != null) {
            markerCompass.remove();
        }
        // Flat with a centred anchor, so the rotation turns it on the map plane about the
        // position. Hue 210 gives an azure default pin.
        markerCompass = mMap.addMarker(new MarkerOptions()
                .position(position)
                .flat(true)
                .anchor(0.5f, 0.5f)
                .rotation(compass)
                .icon(BitmapDescriptorFactory.defaultMarker(210f)));
    }

    /**
     * Request codes for activity results; they stay distinct from each other.
     */
    public int REQUEST_CAMERA = 0;
    final public int RELOAD_Flood = 105;
    final public int LANDMEASURE_NOTIFY_AREA = 106;

    /**
     * Static, so bytes stored here stay reachable from any activity until they are replaced.
     */
    public static byte[] DataImage;

    /**
     * Returns null when compression throws, so callers must check the result.
     */
    public Bitmap reSize(final File mFileTemp) {
        Bitmap bitmap = null;
        try {
            // Bounds the result to at most 500 pixels wide and 500 high at quality 100. Any
            // exception leaves the result null.
            bitmap = new Compressor(this)
                    .setMaxWidth(500).setMaxHeight(500)
                    .setQuality(100)
                    .compressToBitmap(mFileTemp);
        } catch (Exception e) {
        }
        return bitmap;
    }

    /**
     * A file that is passed in comes back unchanged; null gets original.jpg in a folder named
     * after the package on external storage.
     */
    public File createTempFile(File mFileTemp) {
        // The folder is made on every call, even when mFileTemp is given and returned unchanged.
        File path = new File(Environment.getExternalStorageDirectory().getPath() + "/" + getPackageName());
        if (!path.exists() || !path.isDirectory()) {
            path.mkdirs();
        }
        if (mFileTemp == null) {
            mFileTemp = new File(path, "original.jpg");
        }
        return mFileTemp;
    }

    /**
     * Public and non-final, so a subclass may change these map defaults for its own screens.
     */
    public float ZoomLevel = 15.5f;
    public float StrokeWidthNormal = 2;
    public float StrokeWidthSearch = 10;
    public int Alpha = 140;
    public LatLng LatLngCompany = new LatLng(14.927131, 101.622712);
}
