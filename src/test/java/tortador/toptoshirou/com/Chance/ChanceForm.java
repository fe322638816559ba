package tortador.toptoshirou.com.Chance;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import tortador.toptoshirou.com.AppTestSupport;
import tortador.toptoshirou.com.BaseActivity;
import tortador.toptoshirou.com.MainActivity;
import tortador.toptoshirou.com.R;
import tortador.toptoshirou.com.Database.SQLiteLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A Chance form opened from MainActivity for a plot (C1-0003: no period records yet) and filled in
 * as a user does: pick lists, radio buttons, dates, the camera, Next.
 */
class ChanceForm {

    static final String PLOT = "area003", YEAR = "2026";

    static <T extends Activity> T open(Class<T> screen, String label) throws Exception {
        return open(screen, label, "C1-0003");
    }

    static <T extends Activity> T open(Class<T> screen, String label, String plantCode) throws Exception {
        // FileProvider keeps the storage roots of the first test's sandbox in a static cache.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, AppTestSupport.download()).setup().get();
        Spinner plants = main.findViewById(R.id.PlantSP);
        for (int i = 0; i < plants.getCount(); i++) {
            if (plants.getItemAtPosition(i).toString().startsWith(plantCode)) plants.setSelection(i);
        }
        ListView menu = main.findViewById(R.id.MenuLV);
        Adapter items = menu.getAdapter();
        for (int i = 0; i < items.getCount(); i++) {
            if (items.getItem(i).equals(label)) menu.performItemClick(null, i, i);
        }
        return Robolectric.buildActivity(screen, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    static void next(Activity form, int times) {
        for (int i = 0; i < times; i++) {
            form.findViewById(R.id.NextBtn).performClick();
            AppTestSupport.idle();
        }
    }

    /** Taps the field and the given rows of its list dialog (several rows: ticks them, then "เลือก"). */
    static void pick(Activity form, int field, int... rows) {
        form.findViewById(field).performClick();
        AppTestSupport.idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        for (int row : rows) dialog.getListView().performItemClick(null, row, row);
        if (dialog.isShowing()) dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTestSupport.idle();
    }

    /** The first row of each field's single-choice list. */
    static void pickFirst(Activity form, int... fields) {
        for (int field : fields) pick(form, field, 0);
    }

    /** Checks the given child (0 or 1) of each radio group. */
    static void radio(Activity form, int child, int... groups) {
        for (int group : groups) ((RadioGroup) form.findViewById(group)).getChildAt(child).performClick();
    }

    static void type(Activity form, String text, int... fields) {
        for (int field : fields) ((EditText) form.findViewById(field)).setText(text);
    }

    /** Today from each field's date picker dialog. */
    static void date(Activity form, int... fields) {
        for (int field : fields) {
            form.findViewById(field).performClick();
            AppTestSupport.idle();
            ShadowDialog.getLatestDialog().findViewById(R.id.ChooseDatePickBtn).performClick();
        }
    }


    /** The camera writes a picture to the form's capture file and returns RESULT_OK. */
    static void photo(BaseActivity form) throws Exception {
        form.findViewById(R.id.CameraCV).performClick();
        Intent chooser = shadowOf(form).getNextStartedActivityForResult().intent;
        try (OutputStream out = new FileOutputStream(form.createTempFile(null))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(form).receiveResult(chooser, Activity.RESULT_OK, null);
        AppTestSupport.idle();
    }

    /** Confirms the draft question. */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTestSupport.idle();
    }

    /**
     * The form closed, its row for the plot has the given IsSuccess, is the one row of the
     * not-sent list, and the newest event-log row names it.
     */
    static void assertSaved(Activity form, String isSuccess, String rowIsSuccess, List<?> notSent, String topic) {
        assertTrue(form.isFinishing());
        assertEquals(isSuccess, rowIsSuccess);
        assertEquals(1, notSent.size());
        assertEquals(topic + " " + PLOT, lastEventTopic());
    }

    /** The topic and plot of the newest event-log row. */
    static String lastEventTopic() {
        try (Cursor c = new SQLiteLog(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .query("EventLog", new String[]{"Topic", "KeyRef"}, null, null, null, null, "id DESC", "1")) {
            return c.moveToFirst() ? c.getString(0) + " " + c.getString(1) : "";
        }
    }
}
