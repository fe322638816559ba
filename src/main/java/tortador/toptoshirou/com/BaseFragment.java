/*
 * A base class for the app's fragments, holding helpers they share: reading test-mode and
 * permission flags from preferences, opening the local database helpers, progress and alert
 * dialogs, and input watchers that check or format numbers. Its map helpers render layouts to
 * bitmaps, test whether a tap falls inside a polygon by ray casting, find the centre of a set of
 * points, and measure a point's distance to a polygon's edges. Other helpers turn a condition code
 * into a label and icon, look up an address, and prepare camera images. Every method that calls
 * getActivity() needs the fragment to be attached to an activity.
 */
package tortador.toptoshirou.com;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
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
import tortador.toptoshirou.com.Database.FunctionEvent.FunctionPeriodView;
import tortador.toptoshirou.com.Database.FunctionEvent.FunctionProjectPlant;
import tortador.toptoshirou.com.Database.FunctionLog.FunctionEventLog;
import tortador.toptoshirou.com.Database.FunctionMaster.FunctionAccessLog;
import tortador.toptoshirou.com.Database.FunctionMaster.FunctionCaneYear;
import tortador.toptoshirou.com.Database.FunctionMaster.FunctionMasterNormal;
import tortador.toptoshirou.com.Database.FunctionMaster.FunctionPlant;
import tortador.toptoshirou.com.Database.FunctionMaster.FunctionProfile;
import tortador.toptoshirou.com.ModelOther.ModelLocationZone;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Fragments built on this class reach all shared state through its public fields, so
 * DatabaseOpen() must run before any function* field is used.
 */
public class BaseFragment extends Fragment {

    /**
     * Each helper below is created and opened by DatabaseOpen(), and stays null until then.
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
    public FunctionPeriod1 functionPeriod1;
    public FunctionPeriod2 functionPeriod2;
    public FunctionPeriod3 functionPeriod3;
    public FunctionPeriod4 functionPeriod4;
    public FunctionPeriod5 functionPeriod5;
    public FunctionPeriod6 functionPeriod6;
    public FunctionPeriod7 functionPeriod7;
    public FunctionPeriodView functionPeriodView;
    public FunctionPeriodFarmer1 functionPeriodFarmer1;
    public FunctionPeriodFarmer2 functionPeriodFarmer2;
    public FunctionPeriodFarmer3 functionPeriodFarmer3;



    /**
     * Reused by each preference reader below, so it holds whichever preference file was read last.
     */
    SharedPreferences sp;


    /**
     * Set by getFirebaseMaster(), so it follows the test flag as it was at that call.
     */
    public DatabaseReference mRootRef;
    public FirebaseStorage storage;

    /**
     * Created on the first showProgressDialog() call and reused after that, so at most one
     * progress dialog exists per fragment.
     */
    private ProgressDialog mProgressDialog;

    /**
     * Besides returning the address, this stores the base in the Url field, choosing the test or
     * the normal base from the "isTest" flag (default false). The same "inst1/" suffix is added in
     * both cases.
     */
    public String getUrlMaster() {
        sp = getActivity().getSharedPreferences("Setting", Context.MODE_PRIVATE);
        boolean Test = sp.getBoolean("isTest", false);
        if (Test) {
            Url = "https://cane-project-uat.example/";
        } else {
            Url = "https://cane-project.example/";
        }
        return Url + "inst1/";
    }

    /**
     * In test mode this connects to a separately named database instance; otherwise it uses the
     * app's default instance. The reference is also kept in mRootRef.
     */
    public DatabaseReference getFirebaseMaster() {
        sp = getActivity().getSharedPreferences("Setting", Context.MODE_PRIVATE);
        boolean Test = sp.getBoolean("isTest", false);
        if (Test) {
            mRootRef = FirebaseDatabase.getInstance("https://cane-project-uat.example/").getReference();
        } else {
            mRootRef = FirebaseDatabase.getInstance().getReference();
        }
        return mRootRef;
    }

    /**
     * Picks the test storage bucket or the default one from the same "isTest" flag, and keeps the
     * result in storage.
     */
    public FirebaseStorage getFirebaseStorageMaster() {
        sp = getActivity().getSharedPreferences("Setting", Context.MODE_PRIVATE);
        boolean Test = sp.getBoolean("isTest", false);
        if (Test) {
            storage = FirebaseStorage.getInstance("gs://YOUR_UAT_STORAGE_BUCKET/");
        } else {
            storage = FirebaseStorage.getInstance();
        }
        return storage;
    }

    /**
     * Returns the key for the active environment, "test" or "inst1", following the same flag as
     * the Firebase getters.
     */
    public String getMaster() {
        sp = getActivity().getSharedPreferences("Setting", Context.MODE_PRIVATE);
        boolean Test = sp.getBoolean("isTest", false);
        if (Test) {
            return "test";
        } else {
            return "inst1";
        }
    }

    public boolean isTest() {
        sp = getActivity().getSharedPreferences("Setting", Context.MODE_PRIVATE);
        return sp.getBoolean("isTest", false);
    }

    /**
     * Defaults to true when the "isViewAll" key was never saved.
     */
    public boolean isViewAll() {
        sp = getActivity().getSharedPreferences("Setting", Context.MODE_PRIVATE);
        return sp.getBoolean("isViewAll", true);
    }

    /**
     * Permission flags come from a separate "Permission" preference file; adding is allowed by
     * default, while approving below is denied by default.
     */
    public boolean canAddMapAct() {
        sp = getActivity().getSharedPreferences("Permission", Context.MODE_PRIVATE);
        return sp.getBoolean("canAddMapAct", true);
    }

    public boolean canApproveMap() {
        sp = getActivity().getSharedPreferences("Permission", Context.MODE_PRIVATE);
        return sp.getBoolean("canApproveMap", false);
    }

    /**
     * Copies both permission flags into the fields below, so later reads of those fields do not
     * track preference changes until this runs again.
     */
    public void setPermissionConfig() {
        canApproveMap = canApproveMap();
        canAddMapAct = canAddMapAct();
    }

    boolean canApproveMap;
    boolean canAddMapAct;

    /**
     * Builds every helper with the host activity first, then opens each one; a helper that is used
     * before this call is still null.
     */
    public void DatabaseOpen() {
        functionEventLog = new FunctionEventLog(getActivity());
        functionAccessLog = new FunctionAccessLog(getActivity());
        functionPlant = new FunctionPlant(getActivity());
        functionLandMeasure = new FunctionLandMeasure(getActivity());
        functionProjectPlant = new FunctionProjectPlant(getActivity());
        functionImagePlant = new FunctionImagePlant(getActivity());
        functionCaneYear = new FunctionCaneYear(getActivity());
        functionMasterNormal = new FunctionMasterNormal(getActivity());
        functionProfile = new FunctionProfile(getActivity());
        functionPeriod1 = new FunctionPeriod1(getActivity());
        functionPeriod2 = new FunctionPeriod2(getActivity());
        functionPeriod3 = new FunctionPeriod3(getActivity());
        functionPeriod4 = new FunctionPeriod4(getActivity());
        functionPeriod5 = new FunctionPeriod5(getActivity());
        functionPeriod6 = new FunctionPeriod6(getActivity());
        functionPeriod7 = new FunctionPeriod7(getActivity());
        functionPeriodFarmer1 = new FunctionPeriodFarmer1(getActivity());
        functionPeriodFarmer2 = new FunctionPeriodFarmer2(getActivity());
        functionPeriodFarmer3 = new FunctionPeriodFarmer3(getActivity());
        functionPeriodView = new FunctionPeriodView(getActivity());

        functionEventLog.open();
        functionAccessLog.open();
        functionPlant.open();
        functionLandMeasure.open();
        functionProjectPlant.open();
        functionImagePlant.open();
        functionCaneYear.open();
        functionMasterNormal.open();
        functionProfile.open();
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
        functionPeriodView.open();


    }

    /**
     * Returns a label shown only in test mode, and an empty string otherwise.
     */
    public String getTitleTest() {
        sp = getActivity().getSharedPreferences("Setting", Context.MODE_PRIVATE);
        boolean Test = sp.getBoolean("isTest", false);
        if (Test) {
            return "โหมดทดสอบ";
        } else {
            return "";
        }
    }


    /**
     * The dialog cannot be cancelled by the user, so it stays up until hideProgressDialog() or
     * onStop() closes it.
     */
    public void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setMessage(getString(R.string.loading));
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setCancelable(false);
        }
        mProgressDialog.show();
    }

    /**
     * Does nothing if the dialog was never created or is already hidden.
     */
    public void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Attaches a watcher that clears text that is not a number and enforces a range chosen by
     * InputType: "pH" must lie from 0 to 14, "WastedSpacePercent" at most 99, "GerminationPercent"
     * at most 100; any other InputType gets only the number check.
     */
    public void ValidateDecimalNumber(final EditText Edt, final String InputType) {
        Edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The parsed value is thrown away; the parse only tests whether the text is a
                // valid double.
                try {
                    if (!s.toString().isEmpty()) {
                        double db = Double.parseDouble(s.toString());
                    }
                } catch (Exception e) {
                    // Clearing s as well as the field makes the range checks below skip this call;
                    // the setText("") re-enters the watcher with empty text, which does nothing.
                    s = "";
                    Edt.setText("");

                }
                // Example: typing "15" with InputType "pH" parses to 15 > 14, shows an alert and
                // clears the field, as does "-1" because it is below 0.
                if (InputType.equals("pH")) {
                    if (!s.toString().isEmpty()) {
                        if (Double.parseDouble(s.toString()) > 14 || Double.parseDouble(s.toString()) < 0) {
                            Alert("กรอกข้อมูลไม่ถูกต้อง pH ห้ามเกิน 14");
                            Edt.setText("");

                        }
                    }
                } else if (InputType.equals("WastedSpacePercent")) {
                    if (!s.toString().isEmpty()) {
                        if (Double.parseDouble(s.toString()) > 99) {
                            Alert("กรอกข้อมูลห้ามเกิน 99%");
                            Edt.setText("");
                        }
                    }
                } else if (InputType.equals("GerminationPercent")) {
                    if (!s.toString().isEmpty()) {
                        if (Double.parseDouble(s.toString()) > 100) {
                            Alert("กรอกข้อมูลห้ามเกิน 100%");
                            Edt.setText("");
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });

    }

    /**
     * Whole numbers get grouping and no decimals, others are rounded to two places: 1234.0 gives
     * "1,234" and 1234.567 gives "1,234.57", using the default locale's separators.
     */
    public String setFormat(double Value){
        if (Value%1 == 0) {
            return String.format("%,.0f", Value);
        } else {
            return String.format("%,.2f", Value);
        }
    }

    /**
     * One flag shared by every field passed to setFormatNumber() in this fragment, used to tell
     * the user's edit apart from the watcher's own setText.
     */
    boolean ChangeText = true;

    /**
     * On a user edit the flag is true: the text is stripped of commas, parsed, regrouped with no
     * decimals and written back. That setText re-enters the watcher with the flag false, which
     * moves the cursor to the end and resets the flag. Example: "12345" becomes "12,345", and
     * "12.6" is rounded to "13".
     */
    public void setFormatNumber(final EditText Edt) {
        Edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().isEmpty()) {
                    if (ChangeText) {
                        ChangeText = false;
                        double v = Double.parseDouble(s.toString().replace(",", ""));
                        String Str = String.format("%,.0f", v);
                        Edt.setText(Str);
                    } else {
                        // Runs during the nested call caused by setText above, so the cursor
                        // follows the newly formatted text.
                        Edt.setSelection(Edt.getText().length());
                        ChangeText = true;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });

    }


    /**
     * Reads the allowed location providers from secure settings, and when "gps" is not among them
     * shows a dialog that the user must answer.
     */
    public void turnLocationTrackingOn(final Context context) {
        String provider = Settings.Secure.getString(context.getContentResolver(), Settings.Secure
                .LOCATION_PROVIDERS_ALLOWED);

        if (!provider.contains("gps")) { //if gps is disabled
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            // Not cancellable, so the user must either open the location settings or leave.
            builder.setCancelable(false);
            //Setting message manually and performing action on button click
            builder.setTitle("แจ้งเตือน");
            builder.setMessage("คุณจำเป็นต้องเปิดการใช้งาน GPS เพื่อความแม่นยำ")
                    .setPositiveButton("ตั้งค่า", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            context.startActivity(new Intent
                                    (Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        }
                    })
                    .setNegativeButton("ยกเลิก", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Declining closes the host activity, not just the dialog.
                            getActivity().finish();
                        }
                    });
            builder.show();
        }
    }

    /**
     * Closing the progress dialog here keeps it from staying on screen once the fragment is no
     * longer visible.
     */
    @Override
    public void onStop() {
        super.onStop();
        hideProgressDialog();
    }

    /**
     * StrLong holds epoch milliseconds; it returns whole days since then, with null, empty or
     * future times giving 0. Text that is not a number makes Long.parseLong throw
     * NumberFormatException.
     */
    public long getAgePlant(String StrLong) {
        if (StrLong == null) {
            return 0;
        } else if (StrLong.isEmpty()) {
            return 0;
        } else {
            // Integer division drops the partial day: a start 3 days and 20 hours ago gives 3.
            long DateDiff = ((Calendar.getInstance().getTimeInMillis() - Long.parseLong(StrLong)) / (1000 * 60 * 60 * 24));
            if (DateDiff < 0) {
                return 0;
            } else {
                return DateDiff;
            }
        }
    }

    /**
     * Builds a new list on every call, holding six fixed zones C1 to C6 in that order, each with
     * an id, names, a place, a coordinate and "-" for the phone number; C5 and C6 share the same
     * coordinate.
     */
    public ArrayList<ModelLocationZone> getLocationZone() {
        ArrayList<ModelLocationZone> arrayLocationZone = new ArrayList<>();
        ModelLocationZone C1 = new ModelLocationZone();
        C1.setZoneId("C1");
        C1.setZoneName("บ้านหนองห่าน");
        C1.setManagerName("นายสมชาย ใจดี");
        C1.setLocationName("ตำบล หนองหญ้าขาว อำเภอสีคิ้ว นครราชสีมา");
        C1.setLocationLatLng(new LatLng(14.926890, 101.623689));
        C1.setPhoneNumber("-");
        arrayLocationZone.add(C1);

        ModelLocationZone C2 = new ModelLocationZone();
        C2.setZoneId("C2");
        C2.setZoneName("หนองน้ำใส");
        C2.setManagerName("นายสมศักดิ์ รักไทย");
        C2.setLocationName("ตำบล คลองไผ่ อำเภอสีคิ้ว นครราชสีมา");
        C2.setLocationLatLng(new LatLng(14.920718046094930, 101.529862359166100));
        C2.setPhoneNumber("-");
        arrayLocationZone.add(C2);

        ModelLocationZone C3 = new ModelLocationZone();
        C3.setZoneId("C3");
        C3.setZoneName("บ้านหัน");
        C3.setManagerName("นายประเสริฐ ใจงาม");
        C3.setLocationName("ตำบล บ้านหัน อำเภอสีคิ้ว นครราชสีมา 30140");
        C3.setLocationLatLng(new LatLng(14.963410, 101.751886));
        C3.setPhoneNumber("-");
        arrayLocationZone.add(C3);

        ModelLocationZone C4 = new ModelLocationZone();
        C4.setZoneId("C4");
        C4.setZoneName("บ้านปราสาท");
        C4.setManagerName("นายบุญมี ทองดี");
        C4.setLocationName("ตำบล หินดาด อำเภอ ด่านขุนทด นครราชสีมา");
        C4.setLocationLatLng(new LatLng(15.132523, 101.594239));
        C4.setPhoneNumber("-");
        arrayLocationZone.add(C4);

        ModelLocationZone C5 = new ModelLocationZone();
        C5.setZoneId("C5");
        C5.setZoneName("เขาน้อย-ลพบุรี");
        C5.setManagerName("นายเอกชัย แสงทอง");
        C5.setLocationName("ถนน ชัยภูมิ - สีคิ้ว ตำบล ด่านขุนทด อำเภอ ด่านขุนทด นครราชสีมา 30210");
        C5.setLocationLatLng(new LatLng(15.200311, 101.763601));
        C5.setPhoneNumber("-");
        arrayLocationZone.add(C5);

        ModelLocationZone C6 = new ModelLocationZone();
        C6.setZoneId("C6");
        C6.setZoneName("พระทองคำ");
        C6.setManagerName("นายประเสริฐ ใจงาม");
        C6.setLocationName("ถนน ชัยภูมิ - สีคิ้ว ตำบล ด่านขุนทด อำเภอ ด่านขุนทด นครราชสีมา 30210");
        C6.setLocationLatLng(new LatLng(15.200311, 101.763601));
        C6.setPhoneNumber("-");
        arrayLocationZone.add(C6);

        return arrayLocationZone;
    }

    /**
     * Inflates the zone layout, writes number into its text view on a white circle, and draws the
     * whole view into a new bitmap.
     */
    public Bitmap createStoreMarkerZone(String number) {
        View marker = getActivity().getLayoutInflater().inflate(R.layout.store_marker_zone_layout, null);

        ImageView markerImage = (ImageView) marker.findViewById(R.id.marker_image);
        TextView txt_name = (TextView) marker.findViewById(R.id.NumberTV);
        txt_name.setText(number);
        markerImage.setBackgroundResource(R.drawable.bg_circle_white);
        int Scale = 0;
        // UNSPECIFIED measure specs let the view take its natural size; the spec size of 0 is
        // ignored in that mode, and layout() must follow so draw() has bounds.
        marker.measure(View.MeasureSpec.makeMeasureSpec(Scale, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(Scale, View.MeasureSpec.UNSPECIFIED));
        marker.layout(0, 0, marker.getMeasuredWidth(), marker.getMeasuredHeight());

        Bitmap bitmap = Bitmap.createBitmap(marker.getMeasuredWidth(), marker.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        marker.draw(canvas);
        return bitmap;
    }

    /**
     * Same rendering as createStoreMarkerZone() but for a layout with no text to fill in.
     */
    public Bitmap createStoreMarkerPlace() {
        View marker = getActivity().getLayoutInflater().inflate(R.layout.store_marker_home, null);

        int Scale = 0;
        marker.measure(View.MeasureSpec.makeMeasureSpec(Scale, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(Scale, View.MeasureSpec.UNSPECIFIED));
        marker.layout(0, 0, marker.getMeasuredWidth(), marker.getMeasuredHeight());

        Bitmap bitmap = Bitmap.createBitmap(marker.getMeasuredWidth(), marker.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        marker.draw(canvas);
        return bitmap;
    }

    /**
     * Ray-casting test: counts how many polygon edges an eastward ray from tap crosses. Example:
     * for a square from 0 to 2 in both axes and a tap at (1,1), only the edge at longitude 2 is
     * crossed, so the count is 1 and the tap is inside.
     */
    public boolean pointInPolygon(LatLng tap, Polygon poly) {
        Log.i("Intop",tap+","+poly);
        List<LatLng> PList = poly.getPoints();
        // Drops the last point before walking the edges, treating the point list as closed by a
        // repeated first point, so the wrap-around edge is formed by k below instead.
        PList.remove(PList.size() - 1);
        int intersectCount = 0;
        for (int j = 0; j < PList.size(); j++) {
            // The last point is paired with the first to close the ring.
            int k = j + 1;
            if (k >= PList.size()) {
                k = 0;
            }
            if (rayCrossesSegment(tap, PList.get(j), PList.get(k))) {
                intersectCount++;
            }
        }
        return ((intersectCount % 2) == 1); // odd = inside, even = outside;
    }

    /**
     * Tells whether an eastward ray from point crosses segment a-b, with longitude as x and
     * latitude as y.
     */
    public boolean rayCrossesSegment(LatLng point, LatLng a, LatLng b) {
        double px = point.longitude;
        double py = point.latitude;
        double ax = a.longitude;
        double ay = a.latitude;
        double bx = b.longitude;
        double by = b.latitude;
        // Swaps the ends so a is always the lower one, which the range checks below rely on.
        if (ay > by) {
            ax = b.longitude;
            ay = b.latitude;
            bx = a.longitude;
            by = a.latitude;
        }
        // alter longitude to cater for 180 degree crossings
        if (px < 0 || ax < 0 || bx < 0) {
            // If any longitude is negative, all three are shifted by 360 together, keeping their
            // order across the 180 degree line.
            px += 360;
            ax += 360;
            bx += 360;
        }
        // if the point has the same latitude as a or b, increase slightly py
        if (py == ay || py == by) py += 0.00000001;

        // The point is above or below the segment, or east of both ends, so the ray cannot reach
        // it.
        if (py > by || py < ay || px > Math.max(ax, bx)) return false;
        // West of both ends and within the latitude range, so the eastward ray must cross.
        if (px < Math.min(ax, bx)) return true;
        // Compares the slope from a to the point with the slope of the segment; a vertical segment
        // gets infinite slope. Example: a=(0,0), b=(2,2), point (1,0.5): red=1, blue=0.5, so false
        // because the point lies east of the edge.
        double red = (ax != bx) ? ((by - ay) / (bx - ax)) : Double.POSITIVE_INFINITY;
        double blue = (ax != px) ? ((py - ay) / (px - ax)) : Double.POSITIVE_INFINITY;
        return (blue >= red);
    }

    /**
     * Returns the centre of the points' bounding box, not their average: points at longitudes 0, 0
     * and 10 give a centre at longitude 5.
     */
    public static LatLng getPolygonCenterPoint(ArrayList<LatLng> polygonPointsList) {
        LatLng centerLatLng = null;
        // create a new builder
        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        // loop through all the points of polygon
        for (int i = 0; i < polygonPointsList.size(); i++) {
            // add each point to builder
            builder.include(polygonPointsList.get(i));
        }

        // create bounds
        LatLngBounds bounds = builder.build();
        // get the center of all the points
        centerLatLng = bounds.getCenter();
        return centerLatLng;
    }


    /**
     * Measures the distance from point to each edge between consecutive points and returns the
     * smallest, in metres.
     */
    public double checkDistance(Polygon poly, LatLng point) {
        ArrayList<Double> DistanceList = new ArrayList<>();
        // Stops one short of the end, so no edge from the last point back to the first is
        // measured. With fewer than two points the list stays empty and get(0) throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < poly.getPoints().size() - 1; i++) {
            double Distance = distanceFromPolyline(point.latitude, point.longitude,
                    poly.getPoints().get(i).latitude, poly.getPoints().get(i).longitude,
                    poly.getPoints().get(i + 1).latitude, poly.getPoints().get(i + 1).longitude);
            DistanceList.add(Distance);
        }
        // Sorting ascending puts the shortest distance first.
        Collections.sort(DistanceList);
        return DistanceList.get(0);

    }

    /**
     * Projects (x, y) onto segment (x1, y1)-(x2, y2), clamps the projection to the segment, and
     * returns the straight distance to that nearest point.
     */
    private double distanceFromPolyline(double x, double y, double x1, double y1, double x2, double y2) {
        double dx = x2 - x1;
        double dy = y2 - y1;
        double dot = (x - x1) * dx + (y - y1) * dy;
        double lenSq = dx * dx + dy * dy;

        // position of the projection along the segment, -1 for a zero-length segment
        double param = -1;
        // A zero-length segment keeps param at -1, so the nearest point becomes (x1, y1).
        if (lenSq != 0) {
            param = dot / lenSq;
        }

        // nearest point of the segment
        double nearX = x1;
        double nearY = y1;
        // param below 0 keeps the start point, above 1 uses the end point, and values in between
        // interpolate along the segment.
        if (!(param < 0)) {
            if (param > 1) {
                nearX = x2;
                nearY = y2;
            } else {
                nearX = x1 + dx * param;
                nearY = y1 + param * dy;
            }
        }

        // Example: point (0,1) and segment (0,0)-(2,0) give dot 0 and lenSq 4, so param 0, nearest
        // point (0,0), and a distance of 1 degree, returned as 110684.1893.
        double diffX = x - nearX;
        double diffY = y - nearY;
        // degrees to metres
        return Math.sqrt(diffX * diffX + diffY * diffY) * 110684.1893;
    }

    /**
     * Turns a 1-based condition code into a label and puts the matching icon in ic_condition.
     * Codes 1 and 2 pick a day icon when HourDay is from 6 to 17 and a night icon otherwise.
     */
    public String GetCondNameAndSetImage(int ConditionID, int HourDay, ImageView ic_condition, Activity act) {
        // Converted to a 0-based index so it matches the list positions below.
        ConditionID = ConditionID - 1;
        ArrayList<String> ConditionList = new ArrayList<>();
        ConditionList.add("ท้องฟ้าแจ่มใส (Clear)");
        ConditionList.add("มีเมฆบางส่วน (Partly cloudy)");
        ConditionList.add("เมฆเป็นส่วนมาก (Cloudy)");
        ConditionList.add("มีเมฆมาก (Overcast)");
        ConditionList.add("ฝนตกเล็กน้อย (Light rain)");
        ConditionList.add("ฝนปานกลาง (Moderate rain)");
        ConditionList.add("ฝนตกหนัก (Heavy rain)");
        ConditionList.add("ฝนฟ้าคะนอง (Thunderstorm)");
        ConditionList.add("อากาศหนาวจัด (Very cold)");
        ConditionList.add("อากาศหนาว (Cold)");
        ConditionList.add("อากาศเย็น (Cool)");
        ConditionList.add("อากาศร้อนจัด (Very hot)");

        int drawable = 0;
        int Time = 0;
        // Time++ compares first and then increments, so each later branch tests the next index:
        // the first branch matches 0, the second 1, and so on up to 11.
        if (ConditionID == Time++) {
            if (HourDay < 18 && HourDay >= 6) {
                drawable = R.drawable.ic_condition_clear;
            } else {
                drawable = R.drawable.ic_condition_clear_n;
            }
        } else if (ConditionID == Time++) {
            if (HourDay < 18 && HourDay >= 6) {
                drawable = R.drawable.ic_condition_partly_cloudy;
            } else {
                drawable = R.drawable.ic_condition_partly_cloudy_n;
            }
        } else if (ConditionID == Time++) {
            drawable = R.drawable.ic_condition_cloudy;
        } else if (ConditionID == Time++) {
            drawable = R.drawable.ic_condition_overcast;
        } else if (ConditionID == Time++) {
            drawable = R.drawable.ic_condition_light_rain;
        } else if (ConditionID == Time++) {
            drawable = R.drawable.ic_condition_moderate_rain;
        } else if (ConditionID == Time++) {
            drawable = R.drawable.ic_condition_heavy_rain;
        } else if (ConditionID == Time++) {
            drawable = R.drawable.ic_condition_thunderstorm;
        } else if (ConditionID == Time++) {
            // Indexes 8, 9 and 10 all share the cold icon.
            drawable = R.drawable.ic_condition_cold;
        } else if (ConditionID == Time++) {
            drawable = R.drawable.ic_condition_cold;
        } else if (ConditionID == Time++) {
            drawable = R.drawable.ic_condition_cold;
        } else if (ConditionID == Time++) {
            drawable = R.drawable.ic_condition_very_hot;
        }

        // The chosen drawable is handed to Glide as the placeholder; if no branch matched,
        // drawable is still 0.
        Glide.with(act).load("")
                .placeholder(drawable)
                .centerCrop().into(ic_condition);

        // A code outside 1 to 12 makes this get() throw IndexOutOfBoundsException.
        return ConditionList.get(ConditionID);
    }

    /**
     * Builds a short address from the first geocoder result in the order sub-locality, locality,
     * admin area, postal code, each non-empty part except the last followed by a space.
     */
    public String GetGeocoder(LatLng Location) {
        String tvAdd = "";
        double latitude = 0, longitude = 0;
        latitude = Location.latitude;
        longitude = Location.longitude;
        String SubLocality = "", Locality = "", Postal = "", MainAdminArea = "";
        Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());
        // With no connection the geocoder is skipped and an empty string is returned.
        if (isNetworkAvailable()) {
            try {
                // Asks for at most one result, so only the first match is used.
                List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);


                if (addresses.size() > 0) {

                    // a missing part stops the parts after it
                    MainAdminArea = String.format(addresses.get(0).getAdminArea().toString().isEmpty() ? "" : addresses.get(0).getAdminArea().toString() + " ");

                    Locality = String.format(addresses.get(0).getLocality().toString().isEmpty() ? "" : addresses.get(0).getLocality().toString() + " ");

                    SubLocality = String.format(addresses.get(0).getSubLocality().toString().isEmpty() ? "" : addresses.get(0).getSubLocality().toString() + " ");

                    Postal = String.format(
                            addresses.get(0).getPostalCode().toString().isEmpty() ? "" : addresses.get(0).getPostalCode().toString());
                }

            } catch (Exception e) {
            }
        }
        // Any part that was never set stays "", so a failed lookup yields only the parts filled in
        // before the failure.
        tvAdd = SubLocality + Locality + MainAdminArea + Postal;

        return tvAdd;
    }

    /**
     * True only when there is an active network and it reports being connected.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Shows a fixed message about a failed load; its only button just closes the dialog.
     */
    public void NetWorkError() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
        builder.setTitle("แจ้งเตือน");
        builder.setMessage("โหลดข้อมูลล้มเหลว กรุณาตรวจสอบสัญญาณอินเทอร์เน็ต");
        builder.setPositiveButton("ตกลง", new DialogInterface.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();

    }


    /**
     * Request codes for results this fragment and its subclasses start and receive; each has a
     * distinct value.
     */
    public int REQUEST_CAMERA = 0;
    final public int RC_UPLOAD_CAMERA = 101;
    final public int RC_UPLOAD_FILE = 102;
    final public int FIND_PLANT = 103;
    final public int FIND_FarmerHome = 104;
    final public int RELOAD_Flood = 105;
    /**
     * Static, so every fragment instance in the process shares the same image bytes.
     */
    public static byte[] DataImage;

    /**
     * Scales the image in mFileTemp to fit within 500 by 500 at full quality; any failure is
     * swallowed and null is returned.
     */
    public Bitmap reSize(final File mFileTemp) {
        Bitmap bitmap = null;
        try {
            bitmap = new Compressor(getActivity())
                    .setMaxWidth(500).setMaxHeight(500)
                    .setQuality(100)
                    .compressToBitmap(mFileTemp);
        } catch (Exception e) {

        }

        return bitmap;
    }

    /**
     * Makes sure a folder named after the app package exists on external storage, and returns the
     * given file unchanged or, when it is null, "original.jpg" inside that folder.
     */
    public File createTempFile(File mFileTemp) {
        File path = new File(Environment.getExternalStorageDirectory().getPath() + "/" + getActivity().getPackageName());
        if (!path.exists() || !path.isDirectory()) {
            path.mkdirs();
        }
        // Only a null argument gets the default name, so a caller that passes a file keeps its own
        // path.
        if (mFileTemp == null) {
            mFileTemp = new File(path, "original.jpg");
        }
        return mFileTemp;
    }

    float length = 700;
    /**
     * Shared map settings per fragment instance: zoom level, outline widths for normal and
     * searched shapes, fill alpha, and two integer settings used by subclasses.
     */
    public float ZoomLevel = 15.5f;
    public float StrokeWidthNomal = 2;
    public float StrokeWidthSearch = 10;
    public int Alpha = 140;
    public int RoleDistance = 10;
    public int AccuracyBase = 10;

    /**
     * Empty until getUrlMaster() runs, which sets it to the chosen base address.
     */
    public String Url = "";
    /**
     * A fixed coordinate shared by all subclasses.
     */
    public LatLng LatLngCompany = new LatLng(14.927131, 101.622712);


    /**
     * Shows value in a dialog whose single button only closes it; ValidateDecimalNumber() uses it
     * for out-of-range input.
     */
    public void Alert(String value) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
        builder.setTitle("แจ้งเตือน");
        builder.setMessage(value);
        builder.setPositiveButton("ตกลง", new DialogInterface.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }

}
