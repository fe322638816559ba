/*
 * Robolectric tests of the disaster report screens: flood, drought and disease-insect notices.
 * Each test starts MainActivity through ScreenRun, opens the report menu for a plot code, taps a
 * card, fills the started screen and saves. It then checks both the server node read back under
 * inst1/tx/2026 and the local Plant row for cane year 2026. Plot codes C1-0001 and C1-0003 are
 * stored under keys area001 and area003.
 */
package tortador.toptoshirou.com.Event;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import tortador.toptoshirou.com.AppTestSupport;
import tortador.toptoshirou.com.Database.FunctionMaster.FunctionPlant;
import tortador.toptoshirou.com.Database.ModelMaster.ModelPlant;
import tortador.toptoshirou.com.MainActivity;
import tortador.toptoshirou.com.R;
import tortador.toptoshirou.com.Report.ScreenRun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DisasterReportTest {

    /** DisasterReportMenu of the plot, then the screen behind one of its cards. */
    private static Activity report(MainActivity main, String plantCode, int card) throws Exception {
        Activity menu = ScreenRun.open(main, plantCode, "รายงานภัยพิบัติ");
        menu.findViewById(card).performClick();
        return ScreenRun.started(menu);
    }

    /**
     * Reads the plot's local row fresh on each call, so assertions see what the report wrote; the
     * year is fixed at 2026 to match the server paths.
     */
    private static ModelPlant plot(String keyRef) {
        FunctionPlant plant = new FunctionPlant(RuntimeEnvironment.getApplication());
        plant.open();
        return plant.getModelByCaneYearIdAndKeyRef("2026", keyRef);
    }

    /**
     * Taps the yes radio, types the percent and saves; the screen finishing after queued work runs
     * is taken as a successful save.
     */
    private static void save(Activity screen, int yes, int percent, String value) {
        screen.findViewById(yes).performClick();
        ((EditText) screen.findViewById(percent)).setText(value);
        screen.findViewById(R.id.saveBtn).performClick();
        AppTestSupport.idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void floodAndDroughtAreStoredOnTheServerAndOnThePlot() throws Exception {
        MainActivity main = ScreenRun.main();
        save(report(main, "C1-0003", R.id.floodCV), R.id.floodYesRB, R.id.caneFloodPercentEdt, "40");
        Map<?, ?> flood = (Map<?, ?>) ScreenRun.read("inst1/tx/2026/Flood/area003");
        // The server node holds the flag as a boolean and the percent as the typed string, while
        // the local plot keeps the flag as "1".
        assertEquals(true, flood.get("isFlood"));
        assertEquals("40", flood.get("CaneFloodPercent"));
        assertEquals("u001", flood.get("creBy"));
        assertEquals("1", plot("area003").getFlood());
        assertEquals("40", plot("area003").getCaneFloodPercent());

        // Drought goes to a node named in lower case, unlike Flood.
        save(report(main, "C1-0003", R.id.droughtCV), R.id.droughtYesRB, R.id.caneDroughtPercentEdt, "15");
        Map<?, ?> drought = (Map<?, ?>) ScreenRun.read("inst1/tx/2026/drought/area003");
        assertEquals(true, drought.get("isDrought"));
        assertEquals("15", drought.get("CaneDroughtPercent"));
        assertEquals("1", plot("area003").getDrought());
        assertEquals("15", plot("area003").getCaneDroughtPercent());
    }

    /**
     * Opens a field's list dialog, checks one item by position and confirms with the positive
     * button.
     */
    private static void choose(Activity screen, int field, int item) {
        screen.findViewById(field).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        list.performItemClick(null, item, item);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.idle();
    }

    @Test
    public void diseaseAndInsectAreStoredOnTheServerAndOnThePlot() throws Exception {
        Activity screen = report(ScreenRun.main(), "C1-0001", R.id.informDiseaseInsectCV);
        choose(screen, R.id.diseaseLL, 1);
        choose(screen, R.id.insectLL, 2);
        ((EditText) screen.findViewById(R.id.caneDiseasePercentEdt)).setText("10");
        ((EditText) screen.findViewById(R.id.caneInsectNumberEdt)).setText("3");
        screen.findViewById(R.id.saveBtn).performClick();
        AppTestSupport.idle();
        Map<?, ?> node = (Map<?, ?>) ScreenRun.read("inst1/tx/2026/notifyDiseaseInsect/area001");
        // Items 1 and 2 are stored as their positions followed by a pipe, "1|" and "2|", in the
        // node and on the plot alike.
        assertEquals("1|", node.get("disease"));
        assertEquals("2|", node.get("insect"));
        assertEquals("u001", node.get("creBy"));
        assertEquals("1|", plot("area001").getDisease());
        assertEquals("2|", plot("area001").getInsect());
        assertEquals("10", plot("area001").getCaneDiseasePercent());
    }

    /**
     * C1-0001 already holds a flood report, so its screen opens with yes checked and 30 filled in.
     * On C1-0003, saving with no choice ends in a dialog. A drought percent of 150 is cleared with
     * a dialog as it is typed, so the next save asks for the percent and the screen stays open.
     * Disease on C1-0002 likewise needs a choice.
     */
    @Test
    public void aChoiceIsRequiredAndThePercentStaysWithin100() throws Exception {
        MainActivity main = ScreenRun.main();
        Activity old = report(main, "C1-0001", R.id.floodCV);
        assertTrue(((RadioButton) old.findViewById(R.id.floodYesRB)).isChecked());
        assertEquals("30", ((EditText) old.findViewById(R.id.caneFloodPercentEdt)).getText().toString());
        Activity flood = report(main, "C1-0003", R.id.floodCV);
        flood.findViewById(R.id.saveBtn).performClick();
        assertEquals("กรุณาเลือก น้ำท่วม", AppTestSupport.dialogText());

        Activity drought = report(main, "C1-0003", R.id.droughtCV);
        drought.findViewById(R.id.droughtYesRB).performClick();
        EditText percent = drought.findViewById(R.id.caneDroughtPercentEdt);
        percent.setText("150");
        assertEquals("กรอกข้อมูลห้ามเกิน 100%", AppTestSupport.dialogText());
        assertEquals("", percent.getText().toString());
        drought.findViewById(R.id.saveBtn).performClick();
        assertEquals("กรุณาระบุ เปอร์เซ็นต์อ้อยที่ได้รับผลกระทบจากภัยแล้ง", AppTestSupport.dialogText());
        assertFalse(drought.isFinishing());

        Activity disease = report(main, "C1-0002", R.id.informDiseaseInsectCV);
        disease.findViewById(R.id.saveBtn).performClick();
        assertEquals("กรุณาเลือก โรคอ้อย", AppTestSupport.dialogText());
    }
}
