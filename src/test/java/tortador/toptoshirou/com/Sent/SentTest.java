/*
 * Exercises the send screen ListNotSent end to end. Each test reaches it from MainActivity after a
 * download, with the stored user type rewritten, and inserts unsent rows straight into local
 * tables. It presses the screen's buttons and polls the shown text and dialogs until a label
 * appears. It then reads the Firebase realtime database and storage to check what was written, and
 * the local tables to check what is still unsent. The expected keys, plot codes and counts rely on
 * the data the download seeds (area001, C1-0001 and so on).
 */
package tortador.toptoshirou.com.Sent;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.util.Map;
import java.util.concurrent.Callable;

import tortador.toptoshirou.com.AppTestSupport;
import tortador.toptoshirou.com.Database.FunctionEvent.FunctionLandMeasure;
import tortador.toptoshirou.com.Database.FunctionEvent.FunctionPeriod1;
import tortador.toptoshirou.com.Database.FunctionEvent.FunctionPeriod2;
import tortador.toptoshirou.com.Database.FunctionEvent.FunctionPeriod3;
import tortador.toptoshirou.com.Database.FunctionEvent.FunctionProjectPlant;
import tortador.toptoshirou.com.Database.ModelEvent.ModelLandMeasure;
import tortador.toptoshirou.com.Database.FunctionMaster.FunctionAccessLog;
import tortador.toptoshirou.com.Database.ModelEvent.ModelPeriod1;
import tortador.toptoshirou.com.Database.ModelEvent.ModelPeriod2;
import tortador.toptoshirou.com.Database.ModelEvent.ModelPeriod3;
import tortador.toptoshirou.com.Database.ModelEvent.ModelProjectPlant;
import tortador.toptoshirou.com.Database.ModelMaster.ModelAccessLog;
import tortador.toptoshirou.com.MainActivity;
import tortador.toptoshirou.com.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SentTest {

    /** ListNotSent opened from MainActivity's entry "ส่งข้อมูล" after a download, as a user of userType. */
    private static ListNotSent open(String userType) throws Exception {
        // Each call downloads again and builds a new MainActivity, so the two opens in one test
        // each start from a fresh download.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, AppTestSupport.download()).setup().get();
        FunctionAccessLog accessLog = new FunctionAccessLog(main);
        accessLog.open();
        ModelAccessLog user = accessLog.getdataModel();
        user.setUserTypeId(userType);
        // The current user row is read, changed, then the table is cleared and the row
        // re-inserted, so exactly this user type is on record before the send screen is built.
        // Types 301 and 101 give different layouts in the last test.
        accessLog.clear();
        accessLog.insert(user);
        ListView menu = main.findViewById(R.id.MenuLV);
        // Every entry whose label matches is clicked; if none matches, nothing is started.
        for (int i = 0; i < menu.getCount(); i++) {
            if (menu.getItemAtPosition(i).equals("ส่งข้อมูล")) menu.performItemClick(null, i, i);
        }
        return Robolectric.buildActivity(ListNotSent.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static void waitFor(final Activity screen, final String text) throws Exception {
        try {
            AppTestSupport.idleUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // Screen and dialog text are joined, so a label may appear in either.
                    return (AppTestSupport.screen(screen) + AppTestSupport.dialogText()).contains(text);
                }
            }, 20000);
        } catch (AssertionError e) {
            // Rethrows with everything that was shown, so a failure shows what appeared instead of
            // the expected label.
            throw new AssertionError(text + " not in\n" + AppTestSupport.screen(screen) + AppTestSupport.dialogText());
        }
    }

    private static Object value(String path) {
        // A one-element array carries the result out of the anonymous listener.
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
        // The listener fires only while idling; the result stays null if the node is absent or the
        // read is cancelled, since onCancelled leaves it unset.
        AppTestSupport.idle();
        return value[0];
    }

    /** A measured plot of farmer F0001 with its project row, waiting to be sent. */
    private static FunctionProjectPlant queueLandMeasure(ListNotSent list, String suggestion) {
        FunctionLandMeasure lm = new FunctionLandMeasure(list);
        lm.open();
        ModelLandMeasure measure = new ModelLandMeasure();
        measure.setCaneYearId("2026");
        measure.setCreateBy("u001");
        measure.setCreateDate("" + System.currentTimeMillis());
        measure.setPlantType("NOR");
        measure.setIsApprove("0");
        measure.setCodeFarmer("F0001");
        measure.setAreaPre("2.5");
        measure.setSuggestion(suggestion);
        // Points are "lat lon" pairs separated by commas. Worked: the third pair "14.941 101.631"
        // is expected back as coordinates/2/lat = 14.941.
        measure.setCoordinates("14.94 101.63,14.94 101.631,14.941 101.631");
        measure.setCoordinatesCenter("14.9403 101.6307");
        measure.setIsSuccess("1");
        measure.setSentSuccess("0");
        long id = lm.insert(measure);
        FunctionProjectPlant pp = new FunctionProjectPlant(list);
        pp.open();
        ModelProjectPlant project = new ModelProjectPlant();
        // The project row is tied to the measurement through "Demo" plus the inserted row id.
        // After sending, the first test expects this KeyRef to hold the key the send pushed.
        project.setKeyRef("Demo" + id);
        project.setCaneYearId("2026");
        // Plant code and sent flag are left empty; the first test reads the row back through
        // getModelListSent("").
        project.setPlantCode("");
        project.setSentSuccess("");
        pp.insert(project);
        return pp;
    }

    @Test
    public void savedRecordsAreSentWithTheirPhotosAndThenListedAsSent() throws Exception {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A 40 by 30 bitmap compressed to JPEG at quality 90 gives real image bytes for the photo
        // upload.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        final ListNotSent list = open("101");
        FunctionPeriod2 p2 = new FunctionPeriod2(list);
        p2.open();
        ModelPeriod2 period = new ModelPeriod2();
        period.setKeyRef("area001");
        period.setCaneYearId("2026");
        period.setPlantCode("C1-0001");
        period.setCreateBy("u001");
        period.setCreateDate("" + System.currentTimeMillis());
        period.setSuggestion("ส่งจากการทดสอบ");
        period.setImage(jpeg.toByteArray());
        period.setIsSuccess("1");
        period.setSentSuccess("0");
        p2.insert(period);
        FunctionProjectPlant pp = queueLandMeasure(list, null);
        list.findViewById(R.id.NotSentBtn).performClick();
        // Button labels carry the unsent count in brackets; the counts show only after NotSentBtn
        // is pressed.
        waitFor(list, "ส่งข้อมูลงวดที่ 2 (1)");
        list.findViewById(R.id.ViewChance2ListRL).performClick();
        waitFor(list, "C1-0001");

        list.findViewById(R.id.SentChance2Btn).performClick();
        // The count dropping to 0 is the sign that the send finished.
        waitFor(list, "ส่งข้อมูลงวดที่ 2 (0)");
        list.findViewById(R.id.SentLandMeasureBtn).performClick();
        waitFor(list, "ส่งข้อมูลการวัดพื้นที่ (0)");

        Map<?, ?> p2Node = (Map<?, ?>) value("inst1/tx/2026/periods/area001/p2");
        assertEquals("ส่งจากการทดสอบ", p2Node.get("Suggestion"));
        // The stored ImagePath is the storage path of the photo, with a leading slash and without
        // the tx segment.
        assertEquals("/inst1/2026/periods/area001/p2", p2Node.get("ImagePath"));
        // isSuccessful is read without waiting, so the upload and the URL task must have completed
        // during the earlier idling.
        assertTrue(FirebaseStorage.getInstance().getReference().child("inst1/2026/periods/area001/p2").getDownloadUrl().isSuccessful());
        String pushed = null;
        // Seeded area keys start with "area", so the one key that does not is the pushed
        // measurement; if several did not, the last one seen would be used.
        for (Object key : ((Map<?, ?>) value("inst1/tx/2026/areas")).keySet()) if (!key.toString().startsWith("area")) pushed = key.toString();
        assertEquals("F0001", value("inst1/tx/2026/areas/" + pushed + "/bnm_profile/code"));
        assertEquals(14.941, value("inst1/tx/2026/areas/" + pushed + "/coordinates/2/lat"));
        assertEquals(0, p2.getModelListNotSent().size());
        // The project row's KeyRef must now equal the pushed key, linking the local row to the
        // remote one.
        assertEquals(pushed, pp.getModelListSent("").get(0).getKeyRef());

        list.findViewById(R.id.HistorySentBtn).performClick();
        // The history list is filled once a "sent at" line shows.
        waitFor(list, "ส่งเมื่อ");
        String history = AppTestSupport.screen(list);
        assertTrue(history, history.contains("วัดพื้นที่") && history.contains("งวดที่ 2") && history.contains("C1-0001"));
        ((SearchView) list.findViewById(R.id.FindPlantSV)).setQuery("C1-0002", true);
        // Filtering for C1-0002 hides the C1-0001 period-2 entry, while the measurement entry,
        // which has no plant code, stays listed.
        AppTestSupport.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !AppTestSupport.screen(list).contains("งวดที่ 2");
            }
        }, 20000);
        assertTrue(AppTestSupport.screen(list).contains("วัดพื้นที่"));
    }

    @Test
    public void quotesTypedInASuggestionArriveAsTyped() throws Exception {
        ListNotSent list = open("101");
        queueLandMeasure(list, "ดิน \"ดี\"");
        list.findViewById(R.id.NotSentBtn).performClick();
        waitFor(list, "ส่งข้อมูลการวัดพื้นที่ (1)");
        list.findViewById(R.id.SentLandMeasureBtn).performClick();
        waitFor(list, "ส่งข้อมูลการวัดพื้นที่ (0)");
        String pushed = null;
        for (Object key : ((Map<?, ?>) value("inst1/tx/2026/areas")).keySet()) if (!key.toString().startsWith("area")) pushed = key.toString();
        // The suggestion, quotes included, must reach the database exactly as stored locally, with
        // nothing escaped or cut off.
        assertEquals("ดิน \"ดี\"", value("inst1/tx/2026/areas/" + pushed + "/DetailPlant/Suggestion"));
    }

    @Test
    public void aRowIsDeletedAndTheFifthRowOpensEveryRowOfItsKind() throws Exception {
        ListNotSent list = open("101");
        FunctionPeriod3 p3 = new FunctionPeriod3(list);
        p3.open();
        // Six rows, one more than the list shows, each with its own create time.
        for (int i = 0; i < 6; i++) {
            ModelPeriod3 m = new ModelPeriod3();
            m.setKeyRef("area002");
            m.setCaneYearId("2026");
            m.setPlantCode("C1-0002");
            m.setCreateDate("" + (System.currentTimeMillis() + i));
            m.setSentSuccess("0");
            p3.insert(m);
        }
        list.findViewById(R.id.NotSentBtn).performClick();
        waitFor(list, "ส่งข้อมูลงวดที่ 3 (6)");
        list.findViewById(R.id.ViewChance3ListRL).performClick();
        final RecyclerView rows = list.findViewById(R.id.Chance3RCV);
        AppTestSupport.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The list is expected to show only five of the six rows.
                return rows.getChildCount() == 5;
            }
        }, 20000);
        // The fifth row's MoreCV starts ListNotSent again, with KeyData "Chane3" as it stands;
        // that instance lists all six rows.
        rows.getChildAt(4).findViewById(R.id.MoreCV).performClick();
        Intent more = shadowOf(list).getNextStartedActivity();
        assertEquals("Chane3", more.getStringExtra("KeyData"));
        ListNotSent all = Robolectric.buildActivity(ListNotSent.class, more).setup().get();
        assertEquals(6, ((RecyclerView) all.findViewById(R.id.DataRCV)).getAdapter().getItemCount());

        rows.getChildAt(0).findViewById(R.id.MenuLL).performClick();
        // The row menu offers items; item 1 followed by the positive button removes the row, and
        // both the label and the table drop from 6 to 5.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTestSupport.idle();
        assertEquals("ส่งข้อมูลงวดที่ 3 (5)", ((Button) list.findViewById(R.id.SentChance3Btn)).getText().toString());
        assertEquals(5, p3.getModelListNotSent().size());
    }

    @Test
    public void farmersSeeOnlyFarmerPeriodsAndAnUnapprovedPlotsPeriodIsHeldBack() throws Exception {
        ListNotSent list = open("301");
        // For type 301 the period-1 count shows 0 once loading is done, because no rows were
        // queued.
        waitFor(list, "ส่งข้อมูลงวดที่ 1 (0)");
        assertEquals(View.VISIBLE, list.findViewById(R.id.PeriodFarmerCV).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.PeriodCV).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.LandMeasureCV).getVisibility());

        list = open("101");
        FunctionPeriod1 p1 = new FunctionPeriod1(list);
        p1.open();
        ModelPeriod1 m = new ModelPeriod1();
        m.setKeyRef("area004");
        m.setCaneYearId("2026");
        // area004 with an empty plant code is expected to be refused on send.
        m.setPlantCode("");
        m.setCreateDate("" + System.currentTimeMillis());
        m.setSentSuccess("0");
        p1.insert(m);
        list.findViewById(R.id.NotSentBtn).performClick();
        waitFor(list, "ส่งข้อมูลงวดที่ 1 (1)");
        list.findViewById(R.id.SentChance1Btn).performClick();
        AppTestSupport.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Every shown dialog is checked, not only the latest, so the refusal is found even
                // if another dialog follows it.
                for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                    TextView message = dialog.findViewById(android.R.id.message);
                    if (message != null && message.getText().toString().startsWith("ส่งข้อมูลไม่ได้ แปลงนี้ไม่ได้รับการอนุมัติ")) return true;
                }
                return false;
            }
        }, 20000);
        // A refused send writes nothing remotely and leaves the row unsent locally.
        assertEquals(null, value("inst1/tx/2026/periods/area004"));
        assertEquals(1, p1.getModelListNotSent().size());
    }
}
