/*
 * Covers the measuring map: opening it from MainActivity after the sample download, searching an
 * old outline by land number, the area it displays, and the Intent that SaveFAB sends to
 * InputLandMeasure. Its static helpers chain together, and the other tests in this package start
 * from them. measured calls open, then searches C1-0010, then presses SaveFAB and returns the
 * Intent that was started.
 */
package tortador.toptoshirou.com.LandMeasure;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import tortador.toptoshirou.com.AppTestSupport;
import tortador.toptoshirou.com.MainActivity;
import tortador.toptoshirou.com.ModelOther.ModelLatLng;
import tortador.toptoshirou.com.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoadLandMeasureTest {

    /** The sample's old outline C1-0010 (inst1/formerData/2026/formerArea/former001). */
    static final LatLng[] OUTLINE = {new LatLng(14.938, 101.62), new LatLng(14.938, 101.620931),
            new LatLng(14.938899, 101.620931), new LatLng(14.938899, 101.62)};

    /** Downloads the sample data and opens the measuring map from MainActivity's entry. */
    static LoadLandMeasure open() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, AppTestSupport.download()).setup().get();
        ListView menu = main.findViewById(R.id.MenuLV);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            // Every entry with the matching label is clicked, and the started Intent is read once
            // after the loop.
            if ("วัดพื้นที่".equals(menu.getAdapter().getItem(i))) menu.performItemClick(null, i, i);
        }
        // The Intent MainActivity started for the entry becomes the one the map activity is built
        // from.
        LoadLandMeasure load = Robolectric.buildActivity(LoadLandMeasure.class, shadowOf(main).getNextStartedActivity()).setup().get();
        AppTestSupport.idle();
        return load;
    }

    /** Searches an old outline by land number in the dialog's first year (the active one). */
    static void search(LoadLandMeasure load, String landNo) {
        load.findViewById(R.id.AddMarkerFAB).performClick();
        AppTestSupport.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.SearchPlantEdt)).setText(landNo);
        dialog.findViewById(R.id.SearchBtn).performClick();
        AppTestSupport.idle();
    }

    /** LoadLandMeasure with the sample outline loaded, then SaveFAB: the Intent it starts. */
    static Intent measured() throws Exception {
        LoadLandMeasure load = open();
        search(load, "C1-0010");
        load.findViewById(R.id.SaveFAB).performClick();
        return shadowOf(load).getNextStartedActivity();
    }

    @Test
    public void outlineShowsItsSphericalAreaAndSaveOpensTheForm() throws Exception {
        LoadLandMeasure load = open();
        search(load, "C1-0010");
        assertEquals("พบข้อมูลแปลง C1-0010", AppTestSupport.dialogText());
        // At 1600 square metres per rai, the area label shows two decimals with grouping, and
        // AreaRaiTV shows the whole part, which the int cast truncates.
        double rai = SphericalUtil.computeArea(Arrays.asList(OUTLINE)) / 1600;
        assertEquals(String.format("%,.2f ไร่", rai), ((TextView) load.findViewById(R.id.AreaTV)).getText().toString());
        assertEquals("" + (int) rai, ((TextView) load.findViewById(R.id.AreaRaiTV)).getText().toString());

        load.findViewById(R.id.SaveFAB).performClick();
        Intent next = shadowOf(load).getNextStartedActivity();
        assertEquals(InputLandMeasure.class.getName(), next.getComponent().getClassName());
        assertEquals("new", next.getStringExtra("status"));
        assertEquals("C1-0010", next.getStringExtra("FormerLandNo"));
        ArrayList<ModelLatLng> points = next.getParcelableArrayListExtra("Model");
        assertEquals(OUTLINE.length, points.size());
        // The points keep the outline order, which the check on the third corner confirms.
        assertEquals(OUTLINE[2], points.get(2).getCurrentLatLng());
    }

    @Test
    public void saveNeedsThreePointsAndTheSearchKeepsTheMapYear() throws Exception {
        LoadLandMeasure load = open();
        // With no points placed yet, SaveFAB only raises the at-least-three-points alert and
        // starts nothing.
        load.findViewById(R.id.SaveFAB).performClick();
        assertEquals("กรุณาเพิ่มพิกัดอย่างน้อย 3 จุด", AppTestSupport.dialogText());

        Spinner year = load.findViewById(R.id.CaneYearSP);
        year.setSelection(1);
        AppTestSupport.idle();
        search(load, "C1-9999");
        assertEquals("ไม่พบข้อมูลแปลง C1-9999", AppTestSupport.dialogText());
        // A search, even one with no match, must leave both the spinner and caneYearIdSelect on
        // the year chosen before it; in the sample, position 1 has id 2025.
        assertEquals(1, year.getSelectedItemPosition());
        assertEquals("2025", load.caneYearIdSelect);
    }
}
