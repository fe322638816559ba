/*
 * Drives the draft flow end to end under Robolectric. A land-measure form is started from the
 * sample outline and advanced one step, which stores it as a draft. The draft list is then opened
 * from the measuring map's menu, and its row is tapped to reopen the form for editing. Finally the
 * row's delete control is confirmed. The test builds on the helpers of LoadLandMeasureTest and
 * InputLandMeasureTest, so the sample download and the search for outline C1-0010 have to succeed
 * first.
 */
package tortador.toptoshirou.com.LandMeasure;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import tortador.toptoshirou.com.AppTestSupport;
import tortador.toptoshirou.com.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DraftLandMeasureTest {

    /**
     * The list is measured and laid out here on a 1080x1920 frame so that getChildAt(0) has a row
     * view to return before the test reads or clicks it.
     */
    private static RecyclerView rows(DraftLandMeasure drafts) {
        RecyclerView list = drafts.findViewById(R.id.plantRCV);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void draftIsListedReopenedForEditAndDeleted() throws Exception {
        LoadLandMeasure load = LoadLandMeasureTest.open();
        LoadLandMeasureTest.search(load, "C1-0010");
        load.findViewById(R.id.SaveFAB).performClick();
        InputLandMeasure form = InputLandMeasureTest.form(shadowOf(load).getNextStartedActivity());
        InputLandMeasureTest.check(form, R.id.isPlantRG, 0);
        InputLandMeasureTest.next(form);                                    // Next saves the draft

        // The menu handler is called directly, and the Intent it starts is kept as open so the
        // list can be built a second time for the delete check.
        load.onOptionsItemSelected(new RoboMenuItem(R.id.action_draft));
        Intent open = shadowOf(load).getNextStartedActivity();
        DraftLandMeasure drafts = Robolectric.buildActivity(DraftLandMeasure.class, open).setup().get();
        assertEquals("1 รายการ", ((TextView) drafts.findViewById(R.id.countTV)).getText().toString());
        RecyclerView list = rows(drafts);
        assertEquals("C1-0010", ((TextView) list.getChildAt(0).findViewById(R.id.landNoTV)).getText().toString());

        // Tapping the row both starts the form in edit mode and finishes the list, so a fresh list
        // is built from the same Intent further down.
        list.getChildAt(0).findViewById(R.id.nextRL).performClick();
        Intent edit = shadowOf(drafts).getNextStartedActivity();
        assertTrue(drafts.isFinishing());
        assertEquals("edit", edit.getStringExtra("status"));
        // The draft is identified by the database id the form got when Next saved it; 0 is only
        // the default for a missing extra.
        assertEquals(form.id, edit.getLongExtra("id", 0));
        InputLandMeasure reopened = InputLandMeasureTest.form(edit);
        assertEquals("C1-0010", ((EditText) reopened.findViewById(R.id.FormerLandNoEdt)).getText().toString());

        drafts = Robolectric.buildActivity(DraftLandMeasure.class, open).setup().get();
        rows(drafts).getChildAt(0).findViewById(R.id.deleteRL).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The deletion completes in a posted task, so the looper is drained before the count label
        // is read; the label then shows the empty-list text instead of a count.
        AppTestSupport.idle();
        assertEquals("ไม่พบข้อมูลฉบับร่าง", ((TextView) drafts.findViewById(R.id.countTV)).getText().toString());
    }
}
