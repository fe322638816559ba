/*
 * Exercises the period audit forms reached from MainActivity. Each test opens a form through
 * ScreenRun by plot code and menu label, and chooseFirst fills it by ticking the first option of
 * every shown radio group. The test then saves, confirms and reads back the stored node at its
 * inst1/tx/2026/periodsAudit path. The second test follows the validation path instead: a missing
 * weed choice, a percentage over 100 and an empty percentage must each be refused, and nothing may
 * be stored.
 */
package tortador.toptoshirou.com.audit;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import tortador.toptoshirou.com.AppTestSupport;
import tortador.toptoshirou.com.MainActivity;
import tortador.toptoshirou.com.R;
import tortador.toptoshirou.com.Report.ScreenRun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class InputAuditTest {

    /** Ticks the first choice of every radio group the form shows. */
    private static void chooseFirst(View view) {
        // A hidden group falls through to the ViewGroup branch and only its buttons are visited,
        // so nothing in it is ticked; a shown group is not searched further for nested groups.
        if (view instanceof RadioGroup && view.isShown() && ((RadioGroup) view).getChildCount() > 0) {
            ((RadioGroup) view).getChildAt(0).performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) chooseFirst(((ViewGroup) view).getChildAt(i));
        }
    }

    @Test
    public void eachAuditSavesItsPeriodNode() throws Exception {
        MainActivity main = ScreenRun.main();
        // Each row holds the period in the menu label, its node key and the field the first choice
        // sets, e.g. {"2","p2","disease"} expects area001/p2/productivity to hold disease "1".
        String[][] audits = {{"1", "p1", "fertilizerChemical"}, {"2", "p2", "disease"}, {"3", "p3", "insect"}, {"5", "p5", "disease"}};
        for (String[] audit : audits) {
            Activity screen = ScreenRun.open(main, "C1-0001", "ตรวจติดตามงวด " + audit[0] + " (ผลผลิต)");
            chooseFirst(screen.getWindow().getDecorView());
            screen.findViewById(R.id.saveBtn).performClick();
            ScreenRun.confirm();
            // The period number labels the failure; isFinishing shows the form closed once the
            // save was confirmed.
            assertTrue(audit[0], screen.isFinishing());
            // The test pairs plot C1-0001 with area001 in the stored path.
            Map<?, ?> node = (Map<?, ?>) ScreenRun.read("inst1/tx/2026/periodsAudit/area001/" + audit[1] + "/productivity");
            assertEquals("u001", node.get("creBy"));
            assertEquals("1", node.get(audit[2]));
        }
        // Plot C1-0002 is paired with area002, and its period 1 inspection form also takes a weed
        // percentage.
        Activity inspection = ScreenRun.open(main, "C1-0002", "ตรวจติดตามงวด 1 (ตรวจสอบ)");
        chooseFirst(inspection.getWindow().getDecorView());
        ((EditText) inspection.findViewById(R.id.weedPercentEdt)).setText("25");
        inspection.findViewById(R.id.saveBtn).performClick();
        ScreenRun.confirm();
        Map<?, ?> node = (Map<?, ?>) ScreenRun.read("inst1/tx/2026/periodsAudit/area002/p1/inspection");
        assertEquals("1", node.get("weed"));
        // The percentage typed as "25" must come back as a number, read through Number so either
        // numeric type passes.
        assertEquals(25.0, ((Number) node.get("weedPercent")).doubleValue(), 0);
    }

    @Test
    public void weedIsRequiredAndItsPercentStaysWithin100() throws Exception {
        MainActivity main = ScreenRun.main();
        Activity screen = ScreenRun.open(main, "C1-0001", "ตรวจติดตามงวด 6 (ตรวจสอบ)");
        assertEquals("ตรวจสอบ บันทึกข้อมูลงวด 6", ((TextView) screen.findViewById(R.id.titlePeriodTV)).getText().toString());
        screen.findViewById(R.id.saveBtn).performClick();
        // Saving with no weed choice stops at a dialog before any other check.
        assertEquals("กรุณาเลือกวัชพืช", AppTestSupport.dialogText());

        chooseFirst(screen.getWindow().getDecorView());
        EditText percent = screen.findViewById(R.id.weedPercentEdt);
        percent.setText("150");
        // The over-100 check fires on the text change itself, before any save, and empties the
        // field.
        assertEquals("กรอกข้อมูลห้ามเกิน 100%", AppTestSupport.dialogText());
        assertEquals("", percent.getText().toString());
        screen.findViewById(R.id.saveBtn).performClick();
        // With a weed chosen but no percentage, saving marks the field with an error instead of
        // showing a dialog.
        assertEquals("กรุณาระบุเปอร์เช็นต์วัชพืช", percent.getError().toString());
        assertFalse(screen.isFinishing());
        // Nothing at all may be written under p6 after the refused saves.
        assertNull(ScreenRun.read("inst1/tx/2026/periodsAudit/area001/p6"));
    }
}
