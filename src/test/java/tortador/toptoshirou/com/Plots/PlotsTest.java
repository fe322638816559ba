/*
 * Tests the plot screens reached from MainActivity: the map of plots and its detail page, the
 * follow list with its status and farmer filters, and the notification list with its portal link
 * and remove flow. Every test starts from AppTestSupport's download, so each screen reads the same
 * sample data for year 2026. Most tests reach their screen through open, which selects the first
 * plot and clicks the named menu entry. Static helpers take the map from its callback, read a
 * database value once, count a RecyclerView's items, find an EditText inside a dialog and push a
 * simulated GPS fix.
 */
package tortador.toptoshirou.com.Plots;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.util.Base64;
import android.location.LocationManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tortador.toptoshirou.com.AppTestSupport;
import tortador.toptoshirou.com.Database.FunctionMaster.FunctionPlant;
import tortador.toptoshirou.com.Database.SQLiteMaster;
import tortador.toptoshirou.com.DetailPlant;
import tortador.toptoshirou.com.FollowPlant;
import tortador.toptoshirou.com.ListPlantNotify;
import tortador.toptoshirou.com.MainActivity;
import tortador.toptoshirou.com.R;
import tortador.toptoshirou.com.ViewPlantByMap;

import java.io.Serializable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlotsTest {

    /** The Intent MainActivity starts for its entry named menu, with the first plot (area001) chosen. */
    static Intent open(String menu) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, AppTestSupport.download()).setup().get();
        ((Spinner) main.findViewById(R.id.PlantSP)).setSelection(0);
        ListView MenuLV = main.findViewById(R.id.MenuLV);
        for (int i = 0; i < MenuLV.getAdapter().getCount(); i++) {
            if (MenuLV.getAdapter().getItem(i).equals(menu)) {
                MenuLV.performItemClick(null, i, i);
            }
        }
        // Only the Intent is returned, and each test builds the activity itself, so a test can
        // change the database between the two steps, as some do.
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * The map arrives in a callback; the one-slot array carries it out and stays null if the map
     * was not ready when the looper went idle.
     */
    static GoogleMap map(Activity activity) {
        final GoogleMap[] map = new GoogleMap[1];
        ((MapView) activity.findViewById(R.id.mMapView)).getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                map[0] = googleMap;
            }
        });
        AppTestSupport.idle();
        return map[0];
    }

    /**
     * Returns the plain value stored at path; the result is null both when nothing is stored there
     * and when the read has not completed after idle.
     */
    static Object read(String path) {
        final Object[] value = new Object[1];
        FirebaseDatabase.getInstance().getReference().child(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                value[0] = dataSnapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        AppTestSupport.idle();
        return value[0];
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Counts the adapter's items rather than laid-out rows, so no layout pass is needed.
     */
    static int count(Activity activity, int id) {
        return ((RecyclerView) activity.findViewById(id)).getAdapter().getItemCount();
    }

    /**
     * A depth-first search over the view tree that returns the first EditText in child order, or
     * null if there is none.
     */
    static EditText editText(View view) {
        if (view instanceof EditText) return (EditText) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /**
     * The fix is delivered through the shadow LocationManager to the listeners the activity
     * registered, and idle lets the screen handle it before the next check.
     */
    static void locate(Activity activity, double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        AppTestSupport.idle();
    }

    @Test
    public void detailPlantShowsThePlotFromTheDatabase() throws Exception {
        ViewPlantByMap map = Robolectric.buildActivity(ViewPlantByMap.class, open("ดูแปลงบนแผนที่")).setup().get();
        AppTestSupport.idle();
        assertEquals(5, map(map).getPolygons().get(0).getPoints().size());
        assertEquals("C1-0001", text(map, R.id.PlantCodeTV));
        // The value is written after the map screen has loaded, so the detail page has to read the
        // plot again from the database for the 80 to appear.
        FirebaseDatabase.getInstance().getReference().child("inst1/tx/2026/areas/area001/DetailPlant/ContractTon").setValue("80");
        map.findViewById(R.id.MoreLL).performClick();
        DetailPlant detail = Robolectric.buildActivity(DetailPlant.class, shadowOf(map).getNextStartedActivity()).setup().get();
        AppTestSupport.idle();
        // The loading panel is hidden once the detail data has arrived.
        assertEquals(View.GONE, detail.findViewById(R.id.LoadViewRL).getVisibility());
        assertEquals("C1-0001", text(detail, R.id.PlantCodeTV));
        assertEquals("บุญมา ทองคำ", text(detail, R.id.FarmerNameTV));
        assertEquals("บ้านหนองห่าน", text(detail, R.id.ZoneNameTV));
        assertEquals("นครราชสีมา", text(detail, R.id.ProvinceTV));
        assertEquals("80", text(detail, R.id.ContractTonTV));
        assertEquals("บ่อบาดาล,คลองชลประทาน", text(detail, R.id.WaterSupplyTV));
    }

    @Test
    public void viewPlantByMapShowsTheTappedPlotAndOpensDetailPlant() throws Exception {
        AppTestSupport.download();
        FunctionPlant functionPlant = new FunctionPlant(RuntimeEnvironment.getApplication());
        // The helper is opened before it is queried for the year's plots, which are then passed in
        // the Intent as a Serializable list.
        functionPlant.open();
        // As PlanStatusList starts it: the plots of the year
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewPlantByMap.class);
        intent.putExtra("viewType", true);
        intent.putExtra("modelList", (Serializable) functionPlant.getModelListByCaneYearId("2026"));
        // Fine-location permission is granted before setup so that the screen can use the
        // simulated fixes below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ViewPlantByMap vpm = Robolectric.buildActivity(ViewPlantByMap.class, intent).setup().get();
        AppTestSupport.idle();
        GoogleMap map = map(vpm);
        assertEquals(3, map.getPolygons().size());
        // Inside C1-0003, then just west of C1-0002, whose nearest edge is the one closing its ring
        locate(vpm, 14.9345, 101.6205);
        // Going by the codes asserted after each click, polygon index 2 is C1-0003 and index 1 is
        // C1-0002.
        map.getOnPolygonClickListener().onPolygonClick(map.getPolygons().get(2));
        assertEquals("C1-0003", text(vpm, R.id.PlantCodeTV));
        assertEquals("คุณยืนอยู่ในแปลงแล้ว", text(vpm, R.id.DistanceTV));
        locate(vpm, 14.9305, 101.6245);
        map.getOnPolygonClickListener().onPolygonClick(map.getPolygons().get(1));
        assertEquals("C1-0002", text(vpm, R.id.PlantCodeTV));
        assertEquals("ห่างจากฉัน 55 เมตร", text(vpm, R.id.DistanceTV));
        assertEquals("ปีพศ.2569/70", text(vpm, R.id.CaneYearNameTV));
        vpm.findViewById(R.id.searchDirectionLL).performClick();
        // The directions Intent's data must end with the plot's point given as daddr.
        assertTrue(shadowOf(vpm).getNextStartedActivity().getDataString().endsWith("daddr=14.93,101.625"));
        vpm.findViewById(R.id.MoreLL).performClick();
        Intent detail = shadowOf(vpm).getNextStartedActivity();
        assertEquals(DetailPlant.class.getName(), detail.getComponent().getClassName());
        assertEquals("area002", detail.getStringExtra("KeyRef"));

        // Zoomed out, the plots are markers: flooded blue (area001), other green (area002), Tor yellow (area003)
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(14.93, 101.62), 10f));
        AppTestSupport.idle();
        StringBuilder hues = new StringBuilder();
        for (Marker marker : map.getMarkers()) {
            // Icons whose hue is NaN are skipped, so only tinted markers are collected, in the
            // order the map returns them.
            if (marker.getIcon() != null && !Float.isNaN(marker.getIcon().getHue())) {
                hues.append(Math.round(marker.getIcon().getHue())).append(' ');
            }
        }
        assertEquals("206 145 46 ", hues.toString());
    }

    @Test
    public void followPlantListsTheUsersAreasByStatusAndFarmer() throws Exception {
        FollowPlant follow = Robolectric.buildActivity(FollowPlant.class, open("ติดตามแปลง")).setup().get();
        AppTestSupport.idle();
        // All four sample areas are listed; status positions 1 and 2 split them into one and
        // three, and position 3 matches none.
        assertEquals(4, count(follow, R.id.ListRCV));
        assertEquals("4 รายการ ล่าสุด", text(follow, R.id.CountTV));
        Spinner approveSP = follow.findViewById(R.id.approveSP);
        approveSP.setSelection(1);
        assertEquals(1, count(follow, R.id.ListRCV));
        approveSP.setSelection(2);
        assertEquals(3, count(follow, R.id.ListRCV));
        // No match: an empty list with the no-data panel
        approveSP.setSelection(3);
        assertEquals("0 รายการ ล่าสุด", text(follow, R.id.CountTV));
        assertEquals(View.VISIBLE, follow.findViewById(R.id.NoFindLL).getVisibility());
        approveSP.setSelection(0);
        // The query is submitted at once: a farmer code with no plots empties the list, and F0001
        // brings back all four areas.
        follow.getFindPlantSV().setQuery("F0002", true);
        assertEquals(0, count(follow, R.id.ListRCV));
        follow.getFindPlantSV().setQuery("F0001", true);
        assertEquals(4, count(follow, R.id.ListRCV));
    }

    @Test
    public void listPlantNotifyListsTheNotificationsAndOpensThePortal() throws Exception {
        ListPlantNotify notify = Robolectric.buildActivity(ListPlantNotify.class, open("รายการแจ้งพื้นที่")).setup().get();
        AppTestSupport.idle();
        assertEquals(2, count(notify, R.id.notifyAreasRCV));
        ((Spinner) notify.findViewById(R.id.selectTypeSP)).setSelection(1);
        // Selecting a type reloads the list, so each selection is followed by idle before the list
        // is read.
        AppTestSupport.idle();
        assertEquals(1, notify.getNotifyAreasList().size());
        assertEquals("N2569-0001", notify.getNotifyAreasList().get(0).getNotifyNo());
        ((Spinner) notify.findViewById(R.id.selectTypeSP)).setSelection(2);
        AppTestSupport.idle();
        assertEquals("N2569-0002", notify.getNotifyAreasList().get(0).getNotifyNo());
        notify.findViewById(R.id.addNotifyAreaFAB).performClick();
        Intent portal = shadowOf(notify).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, portal.getAction());
        assertTrue(portal.getDataString().startsWith("https://portal.example/#/notify-noauth?tk="));
    }

    @Test
    public void aQuoteInThePasswordStaysInsideThePortalToken() throws Exception {
        Intent intent = open("รายการแจ้งพื้นที่");
        // The password in AccessLog is changed after the download but before the list opens, so
        // the token is built from the value containing the quote.
        new SQLiteMaster(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .execSQL("UPDATE AccessLog SET Password = ?", new Object[]{"12\"34"});
        ListPlantNotify notify = Robolectric.buildActivity(ListPlantNotify.class, intent).setup().get();
        AppTestSupport.idle();
        notify.findViewById(R.id.addNotifyAreaFAB).performClick();
        String url = shadowOf(notify).getNextStartedActivity().getDataString();
        // The token runs to the end of the URL; decoded as URL-safe Base64 it is JSON, whose
        // password field must read back with the quote intact.
        String token = url.substring(url.indexOf("tk=") + 3);
        JSONObject json = new JSONObject(new String(Base64.decode(token, Base64.URL_SAFE), "UTF-8"));
        assertEquals("12\"34", json.getString("password"));
    }

    @Test
    public void removingANotificationNeedsItsNumber() throws Exception {
        Intent intent = open("รายการแจ้งพื้นที่");
        // notify001 is given the creator S001 before the list opens, and the same code is expected
        // later in removeBy.
        FirebaseDatabase.getInstance().getReference().child("inst1/tx/2026/notifyAreas/notify001/creBy").setValue("S001");
        ListPlantNotify notify = Robolectric.buildActivity(ListPlantNotify.class, intent).setup().get();
        AppTestSupport.idle();
        RecyclerView notifyAreasRCV = notify.findViewById(R.id.notifyAreasRCV);
        // The remove view of row 0 is looked up once and clicked twice, so the row must survive
        // the first, failed attempt.
        View removeLL = notifyAreasRCV.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.removeLL);

        removeLL.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // A number other than the row's own notify number only raises a toast and leaves removeBy
        // unset.
        editText(dialog.getWindow().getDecorView()).setText("N2569-0002");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.idle();
        assertEquals("เลขที่จดแจ้งไม่ถูกต้อง", ShadowToast.getTextOfLatestToast());
        assertNull(read("inst1/tx/2026/notifyAreas/notify001/removeBy"));

        removeLL.performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        editText(dialog.getWindow().getDecorView()).setText("N2569-0001");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.idle();
        // The matching number records the remover in removeBy and drops the list to one row.
        assertEquals("S001", read("inst1/tx/2026/notifyAreas/notify001/removeBy"));
        assertEquals(1, count(notify, R.id.notifyAreasRCV));
    }
}
