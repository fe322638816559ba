/*
 * Drives the report screen from the main menu after a download and checks its period-1 figures for
 * the seeded 2026 plots. It then follows one card into the plot list and on to the map screen.
 * Each screen is read only after load sees its marker view, since the figures come from a loading
 * task.
 */
package tortador.toptoshirou.com.Report;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import tortador.toptoshirou.com.AppTestSupport;
import tortador.toptoshirou.com.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainReportTest {

    /**
     * The view must be a TextView, or the cast fails.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Runs the screen's loading task until the given view shows. */
    private static void load(final Activity screen, final int shown) throws Exception {
        AppTestSupport.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Idling continues until the marker view becomes visible; if that never happens
                // within the limit, idleUntil's assertion ends the test.
                return screen.findViewById(shown).getVisibility() == View.VISIBLE;
            }
        }, 30000);
    }

    @Test
    public void period1FiguresOfTheYearAndItsPlots() throws Exception {
        Activity report = ScreenRun.open(ScreenRun.main(), null, "รายงาน");
        load(report, R.id.LayoutPeriodLL);
        // 2026: three approved plots; p1 complete on area001, incomplete on area002, none on area003.
        assertEquals("3", text(report, R.id.TotalPeriodTV));
        assertEquals("3", text(report, R.id.TargetP1TV));
        assertEquals("1", text(report, R.id.ActP1TV));
        assertEquals("1", text(report, R.id.ActNoP1TV));
        assertEquals("1", text(report, R.id.NoActP1TV));
        // Worked: 1 completed out of a target of 3 gives 33.3%, with one decimal. The three plot
        // counts above also add up to that target of 3.
        assertEquals("33.3%", text(report, R.id.TargetP1PercentTV));
        report.findViewById(R.id.TabRaiRL).performClick();
        // Once TabRaiRL is clicked, the same field shows 6.25 instead of the count 1.
        assertEquals("6.25", text(report, R.id.ActP1TV));

        report.findViewById(R.id.P1CV).performClick();
        Activity list = ScreenRun.started(report);
        load(list, R.id.viewAllRL);
        GridView grid = list.findViewById(R.id.ListGV);
        // All three plots of the year are listed before any tab is chosen; selecting the third tab
        // (index 2) leaves one.
        assertEquals(3, grid.getAdapter().getCount());
        ((TabLayout) list.findViewById(R.id.tabTL)).getTabAt(2).select();
        assertEquals("ดูทั้งหมด 1 แปลง", text(list, R.id.PlantSizeTV));
        list.findViewById(R.id.viewAllRL).performClick();
        // The view-all click hands the filtered plots to the map screen as the parcelable list
        // "modelList".
        Intent map = shadowOf(list).getNextStartedActivity();
        assertEquals("tortador.toptoshirou.com.ViewPlantByMap", map.getComponent().getClassName());
        assertEquals("C1-0001", ((tortador.toptoshirou.com.Database.ModelMaster.ModelPlant)
                map.getParcelableArrayListExtra("modelList").get(0)).getPlantCode());
    }
}
