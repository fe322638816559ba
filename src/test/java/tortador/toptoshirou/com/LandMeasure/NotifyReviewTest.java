/*
 * Tests the notify-area review screen against the sample data that AppTestSupport downloads. A
 * notification is opened from MainActivity's menu dialog and its choice groups and pickers are
 * filled. An outline is drawn on LandMeasureNotifyArea and passed back as an activity result, then
 * the review is saved with a photo. The results are read back from
 * inst1/tx/2026/notifyAreas/<key>/areaReview and from the file the stored image URL points to.
 * Helpers open the screen, check group children, pick dialog rows, fetch a map from its callback
 * and confirm the save dialog.
 */
package tortador.toptoshirou.com.LandMeasure;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.StorageReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import tortador.toptoshirou.com.AppTestSupport;
import tortador.toptoshirou.com.BaseActivity;
import tortador.toptoshirou.com.MainActivity;
import tortador.toptoshirou.com.R;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotifyReviewTest {

    private static MainActivity main() throws Exception {
        return Robolectric.buildActivity(MainActivity.class, AppTestSupport.download()).setup().get();
    }

    /** MainActivity's entry, then the notify number at which in its dialog. */
    private static PlantNotifyReview open(MainActivity main, int which) {
        ListView menu = main.findViewById(R.id.MenuLV);
        menu.performItemClick(null, ((ArrayAdapter<String>) menu.getAdapter()).getPosition("ตรวจสอบการแจ้งพื้นที่"), 0);
        AppTestSupport.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, which, 0);
        PlantNotifyReview review = Robolectric.buildActivity(PlantNotifyReview.class, shadowOf(main).getNextStartedActivity()).setup().get();
        AppTestSupport.idle();
        return review;
    }

    /**
     * setChecked is used instead of a click, so this works both for radio groups and for layouts
     * of checkboxes such as waterSupplyLL; child counts from 0.
     */
    private static void check(Activity activity, int group, int child) {
        ((CompoundButton) ((ViewGroup) activity.findViewById(group)).getChildAt(child)).setChecked(true);
    }

    /**
     * The first click opens the picker, and item is the row index in its list.
     */
    private static void choose(Activity activity, int edit, int item) {
        activity.findViewById(edit).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, 0);
    }

    /**
     * getMapAsync hands over the map in a callback, so the one-slot array carries it out after the
     * looper runs; it is still null if the map was not ready by then.
     */
    private static GoogleMap map(Activity activity) {
        final GoogleMap[] map = new GoogleMap[1];
        ((MapView) activity.findViewById(R.id.mMapView)).getMapAsync(m -> map[0] = m);
        AppTestSupport.idle();
        return map[0];
    }

    /**
     * saveBtn asks for confirmation first, and only the positive button starts the save.
     */
    private static void save(Activity activity) {
        activity.findViewById(R.id.saveBtn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.idle();
    }

    /**
     * A single read of the review node; the snapshot is stored by the callback and stays null if
     * the read was cancelled or had not returned when idle ended.
     */
    private static DataSnapshot areaReview(String keyRef) {
        final DataSnapshot[] value = new DataSnapshot[1];
        FirebaseDatabase.getInstance().getReference().child("inst1/tx/2026/notifyAreas/" + keyRef + "/areaReview")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    public void onDataChange(DataSnapshot snapshot) {
                        value[0] = snapshot;
                    }

                    public void onCancelled(DatabaseError error) {
                    }
                });
        AppTestSupport.idle();
        return value[0];
    }

    @Test
    public void appropriateReviewWithOutlineAndPhotoIsSentAndReopens() throws Exception {
        MainActivity main = main();
        PlantNotifyReview review = open(main, 0);
        check(review, R.id.isAppropriateRG, 0);
        for (int group : new int[]{R.id.plantStatusRG, R.id.tillageStatusRG, R.id.isFocusAreaRG, R.id.areaConditionRG, R.id.areaGradeRG, R.id.soilSlopeRG, R.id.soilTypeRG}) {
            check(review, group, 0);
        }
        // The second checkbox of the water-supply group stands for the value "1" that the saved
        // review carries below.
        check(review, R.id.waterSupplyLL, 1);
        for (int edit : new int[]{R.id.provinceEdt, R.id.districtEdt, R.id.subDistrictEdt, R.id.villageEdt, R.id.joinProject1Edt, R.id.joinProject2Edt, R.id.joinProject3Edt}) {
            choose(review, edit, 0);
        }
        review.findViewById(R.id.viewMapCV).performClick();
        // The map is started for a result, and its Intent is kept so the result can be handed back
        // to the review with receiveResult.
        Intent mapIntent = shadowOf(review).getNextStartedActivityForResult().intent;
        LandMeasureNotifyArea outline = Robolectric.buildActivity(LandMeasureNotifyArea.class, mapIntent).setup().get();
        GoogleMap outlineMap = map(outline);
        // Two taps are not enough, so save is refused with the three-point alert; a third tap then
        // forms the polygon.
        outlineMap.getOnMapClickListener().onMapClick(new LatLng(14.94, 101.62));
        outlineMap.getOnMapClickListener().onMapClick(new LatLng(14.94, 101.63));
        outline.findViewById(R.id.saveBtn).performClick();
        assertEquals("กรุณาวางจุดขอบเขตแปลงอย่างน้อย 3 จุด", AppTestSupport.dialogText());
        outlineMap.getOnMapClickListener().onMapClick(new LatLng(14.95, 101.63));
        assertEquals(1, outlineMap.getPolygons().size());
        outline.findViewById(R.id.saveBtn).performClick();
        shadowOf(review).receiveResult(mapIntent, shadowOf(outline).getResultCode(), shadowOf(outline).getResultIntent());
        // The review's polygon has four points for the three coordinates saved below, and the
        // no-polygon panel is hidden once an outline exists.
        assertEquals(4, map(review).getPolygons().get(0).getPoints().size());
        assertEquals(View.GONE, review.findViewById(R.id.layoutNoPolygonRL).getVisibility());
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, jpeg);
        byte[] photo = jpeg.toByteArray();
        BaseActivity.DataImage = photo;
        save(review);
        // The save finishes the screen only after its work is done, and the test waits up to 10000
        // ms for that.
        AppTestSupport.idleUntil(review::isFinishing, 10000);
        DataSnapshot sent = areaReview("notify001");
        assertEquals(true, sent.child("isAppropriate").getValue());
        assertEquals("1", sent.child("waterSupply").getValue());
        assertEquals("30", sent.child("provinceId").getValue());
        assertEquals(3, sent.child("coordinates").getChildrenCount());
        assertEquals("/inst1/2026/notifyAreas/notify001/areaReview", sent.child("imagePath").getValue());
        // imageUrl is a file URI here, so the uploaded bytes can be read straight from disk and
        // compared with the photo that was sent.
        File stored = new File(Uri.parse((String) sent.child("imageUrl").getValue()).getPath());
        assertArrayEquals(photo, Files.readAllBytes(stored.toPath()));

        // Reopened: its values, its outline and its photo
        BaseActivity.DataImage = null;
        PlantNotifyReview reopened = open(main, 0);
        AppTestSupport.idleUntil(() -> ((ImageView) reopened.findViewById(R.id.imageIV)).getDrawable() != null, 10000);
        assertTrue(((CompoundButton) ((RadioGroup) reopened.findViewById(R.id.isAppropriateRG)).getChildAt(0)).isChecked());
        assertEquals(Collections.singletonList("1"), reopened.getWaterSupply());
        assertEquals(4, map(reopened).getPolygons().get(0).getPoints().size());
        // A photo the storage no longer holds (not the one Glide has cached)
        FirebaseDatabase.getInstance().getReference().child("inst1/tx/2026/notifyAreas/notify001/areaReview/imageUrl")
                .setValue(Uri.fromFile(new File(stored.getPath() + "-gone")).toString());
        PlantNotifyReview withoutPhoto = open(main, 0);
        // A fixed one-second wait gives the image load time to fail before the looper is drained;
        // the image view must then stay empty.
        Thread.sleep(1000);
        AppTestSupport.idle();
        assertEquals(null, ((ImageView) withoutPhoto.findViewById(R.id.imageIV)).getDrawable());
    }

    @Test
    public void requiredChoicesAndTheNoneReasonKeepTheWaterSupply() throws Exception {
        MainActivity main = main();
        Map<String, Object> none = new HashMap<>();
        none.put("code", "0");
        none.put("desc", "ไม่มี");
        // A reason with code "0" is written as the third cancel reason before the screen opens, so
        // it is among the choices the screen builds from the master data.
        FirebaseDatabase.getInstance().getReference().child("inst1/master/tx/basicNotifyArea/reasonCancelNotifyArea/2").setValue(none);
        PlantNotifyReview review = open(main, 0);
        review.findViewById(R.id.saveBtn).performClick();
        assertEquals("กรุณาเลือกผลการตรวจพื้นที่", AppTestSupport.dialogText());
        check(review, R.id.isAppropriateRG, 0);
        review.findViewById(R.id.saveBtn).performClick();
        assertEquals("กรุณาเลือกสถานะปลูก", AppTestSupport.dialogText());
        check(review, R.id.waterSupplyLL, 1);
        // Switching to not appropriate shows the reason group; checking its third child leaves the
        // group with one child and the reasons as ["0"], while the water supply checked earlier
        // stays ["1"].
        check(review, R.id.isAppropriateRG, 1);
        check(review, R.id.reasonCancelNotifyAreaLL, 2);
        assertEquals(1, ((ViewGroup) review.findViewById(R.id.reasonCancelNotifyAreaLL)).getChildCount());
        assertEquals(Collections.singletonList("0"), review.getReasonCancelNotifyArea());
        assertEquals(Collections.singletonList("1"), review.getWaterSupply());
    }

    @Test
    public void aDecimalPointAloneIsNotAnArea() throws Exception {
        PlantNotifyReview review = open(main(), 1);
        EditText area = review.findViewById(R.id.areaAppropriateEdt);
        // A lone decimal point is not taken as an area, so the field shows the required-area
        // error.
        area.setText(".");
        review.findViewById(R.id.saveBtn).performClick();
        assertEquals("กรุณาระบุจำนวนพื้นที่เหมาะสม", String.valueOf(area.getError()));
    }

    @Test
    public void savedReviewIsShownAndAFailedUploadClosesTheProgress() throws Exception {
        PlantNotifyReview review = open(main(), 1);
        // notify002 already has a saved review in the sample, so the screen opens with the choice
        // checked and a five-point outline drawn.
        assertTrue(((CompoundButton) ((RadioGroup) review.findViewById(R.id.isAppropriateRG)).getChildAt(0)).isChecked());
        assertEquals(5, map(review).getPolygons().get(0).getPoints().size());
        // A folder where the photo goes makes the upload fail.
        StorageReference photo = review.getFirebaseStorageMaster().getReference().child("inst1/2026/notifyAreas/notify002/areaReview");
        photo.putBytes(new byte[]{1});
        AppTestSupport.idle();
        // getResult is read without waiting because the idle above let the upload task complete;
        // the path is the file that backs the stored object.
        File file = new File(photo.getDownloadUrl().getResult().getPath());
        // The file is replaced by a directory of the same name, so writing the new photo to that
        // place fails.
        assertTrue(file.delete() && new File(file, "x").mkdirs());
        try {
            BaseActivity.DataImage = new byte[]{2};
            save(review);
            Dialog progress = ShadowDialog.getLatestDialog();
            // After the failed upload the progress dialog must be dismissed and the screen must
            // stay open, while the review node still holds areaPlant 5.0.
            assertFalse(progress.isShowing());
            assertFalse(review.isFinishing());
            assertEquals(5.0, ((Number) areaReview("notify002").child("areaPlant").getValue()).doubleValue(), 0);
        } finally {
            new File(file, "x").delete();
            file.delete();
        }
    }
}
