/*
 * Exercises the multi-step land-measure form that LoadLandMeasure opens for a measured outline.
 * Small static helpers tap radio buttons, fill text fields, answer choice dialogs with their first
 * entry and press Next, and the other tests in this package reuse them. Each test builds the form
 * from the Intent returned by LoadLandMeasureTest.measured and walks the steps in order. It then
 * reads the stored record back through the form's own database helper, using the id the form
 * holds.
 */
package tortador.toptoshirou.com.LandMeasure;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.google.maps.android.SphericalUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import tortador.toptoshirou.com.AppTestSupport;
import tortador.toptoshirou.com.BaseActivity;
import tortador.toptoshirou.com.Database.ModelEvent.ModelLandMeasure;
import tortador.toptoshirou.com.PhotoPreView;
import tortador.toptoshirou.com.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InputLandMeasureTest {

    /** Taps a choice field and takes the first entry of its dialog (confirming a multi-choice one). */
    static void pick(Activity form, int... ids) {
        // The ids are handled in the given order, one dialog at a time; getLatestDialog picks the
        // right dialog only if the tap opened a new one, otherwise an earlier dialog would be
        // clicked again.
        for (int id : ids) {
            form.findViewById(id).performClick();
            AppTestSupport.idle();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            dialog.getListView().performItemClick(null, 0, 0);
            // A single-choice list closes on the item click, so the positive button is pressed
            // only while the dialog is still showing, as a multi-choice dialog stays open.
            if (dialog.isShowing()) dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            AppTestSupport.idle();
        }
    }

    static void type(Activity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    static void check(Activity form, int group, int child) {
        ((RadioGroup) form.findViewById(group)).getChildAt(child).performClick();
    }

    /**
     * Next checks the current step and may save and advance Step or show an alert; the idle drains
     * those posted tasks so the caller sees the outcome.
     */
    static void next(InputLandMeasure form) {
        form.findViewById(R.id.NextBtn).performClick();
        AppTestSupport.idle();
    }

    /**
     * setup runs create, start and resume, so the form's views and fields such as id and Step are
     * ready when it returns.
     */
    static InputLandMeasure form(Intent intent) {
        return Robolectric.buildActivity(InputLandMeasure.class, intent).setup().get();
    }

    @Test
    public void walkedFormSavesTheMeasuredPlot() throws Exception {
        InputLandMeasure form = form(LoadLandMeasureTest.measured());
        check(form, R.id.isPlantRG, 0);                                     // 0: not planted yet
        next(form);
        pick(form, R.id.ZoneEdt, R.id.ProvinceEdt, R.id.DistrictEdt, R.id.SubDistrictEdt, R.id.VillageEdt);
        next(form);
        type(form, R.id.RootEdt, "1");
        type(form, R.id.SequenceEdt, "1");
        next(form);
        next(form);                                                         // 3: the active year
        type(form, R.id.FarmerIdEdt, "F0001");
        next(form);
        pick(form, R.id.plantStatusEdt, R.id.CaneTypeEdt, R.id.SelfLandEdt, R.id.WaterSupplyEdt, R.id.SoilTypeEdt,
                R.id.HistoryPlantEdt, R.id.RiskLevelOfTheAreaEdt, R.id.NearbyPlantsEdt);
        check(form, R.id.TheEaseOfTransportationRG, 0);
        next(form);
        type(form, R.id.ContractTonEdt, "50");
        pick(form, R.id.PlantContractEdt, R.id.JoinProject1Edt, R.id.JoinProject2Edt, R.id.JoinProject3Edt,
                R.id.joinProject4Edt, R.id.joinProject5Edt, R.id.joinProject6Edt, R.id.joinProject7Edt, R.id.joinProject8Edt,
                R.id.joinProject9Edt, R.id.joinProject10Edt, R.id.subsidyEdt, R.id.caneDeliveryEdt, R.id.AreaGradeEdt,
                R.id.WastedSpaceEdt, R.id.WastedSpacePercentEdt);
        check(form, R.id.HardSoilBlastRG, 1);
        next(form);
        type(form, R.id.TargetProductByPlantEdt, "12");
        type(form, R.id.TargetProductByFarmerEdt, "12");
        next(form);
        for (int id : new int[]{R.id.pHSoilEdt, R.id.NPKSoilEdt, R.id.OMEdt, R.id.MicronutrientsEdt, R.id.RainfallEdt}) type(form, id, "6");
        next(form);
        pick(form, R.id.SlopeEdt, R.id.WeedBasicEdt, R.id.DiseaseBasicEdt, R.id.DepthSoilEdt);
        next(form);                                                         // new cane: 9 -> 12
        form.findViewById(R.id.IsProDolomiteCB).performClick();
        type(form, R.id.AmountProDolomiteEdt, "10");
        next(form);
        type(form, R.id.SuggestionEdt, "ดินดี");
        next(form);
        BaseActivity.DataImage = new byte[]{1, 2, 3};                        // the photo
        next(form);

        // The dialog text serves as the failure message, so a step that did not advance shows the
        // alert that stopped it.
        assertTrue(AppTestSupport.dialogText(), form.isFinishing());
        ModelLandMeasure saved = form.functionLandMeasure.getModelListById(form.id);
        // The expected area follows the same rule as the map: the spherical area of the outline in
        // square metres divided by 1600 gives rai, compared with a tolerance of 1e-9.
        double m2 = SphericalUtil.computeArea(Arrays.asList(LoadLandMeasureTest.OUTLINE));
        assertEquals(m2 / 1600, Double.parseDouble(saved.getAreaPre()), 1e-9);
        // Coordinates are stored as "lat lng" pairs joined by commas in outline order, four pairs
        // for the four corners, without the first point repeated at the end.
        assertEquals("14.938 101.62,14.938 101.620931,14.938899 101.620931,14.938899 101.62", saved.getCoordinates());
        assertEquals("1", saved.getIsSuccess());
        assertEquals("2026", saved.getCaneYearId());
        assertEquals("F0001", saved.getCodeFarmer());
        assertEquals("C1-0010", saved.getFormerLandNo());
        // Saving also records a project entry under the key formed by the prefix Demo and the form
        // id.
        assertNotNull(form.functionProjectPlant.getModelNotSentDemo("Demo" + form.id));
    }

    @Test
    public void requiredStepsStopNextAndAHalfRaiContractIsSaved() throws Exception {
        InputLandMeasure form = form(LoadLandMeasureTest.measured());
        // Step 0 refuses Next until the planting-status group is answered, and step 1 refuses it
        // until a zone is chosen; Step stays put while the alert is shown.
        next(form);
        assertEquals("กรุณาเลือกสถานะการปลูก", AppTestSupport.dialogText());
        assertEquals(0, form.Step);
        check(form, R.id.isPlantRG, 0);
        next(form);
        next(form);
        assertEquals("กรุณาเลือกเขต", AppTestSupport.dialogText());
        assertEquals(1, form.Step);
        // a half-step contract area is saved as typed
        type(form, R.id.ContractRaiEdt, "2.5");
        pick(form, R.id.ZoneEdt, R.id.ProvinceEdt, R.id.DistrictEdt, R.id.SubDistrictEdt, R.id.VillageEdt);
        next(form);
        assertEquals(2, form.Step);
        // The contract area is stored as the text 2.5, exactly as typed, rather than as a whole
        // number of rai.
        assertEquals("2.5", form.functionLandMeasure.getModelListById(form.id).getContractRai());
    }

    @Test
    public void photoOpensInPhotoPreView() throws Exception {
        InputLandMeasure form = form(LoadLandMeasureTest.measured());
        // A real 4x4 JPEG is used so PhotoPreView has bytes it can decode; the preview loads its
        // image later, so the test waits up to 10000 ms for a drawable.
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        BaseActivity.DataImage = bytes.toByteArray();
        form.findViewById(R.id.ImageIV).performClick();
        Intent preview = shadowOf(form).getNextStartedActivity();
        assertEquals(PhotoPreView.class.getName(), preview.getComponent().getClassName());
        PhotoPreView photo = Robolectric.buildActivity(PhotoPreView.class, preview).setup().get();
        AppTestSupport.idleUntil(() -> ((ImageView) photo.findViewById(R.id.ImageIV)).getDrawable() != null, 10000);
    }

    @Test
    public void approvedPlotTakesTheActiveYearAndTheBaseData() throws Exception {
        // as LoadLandMeasure starts it for an outline found in baseOriginal.json (search year 2021)
        Intent intent = LoadLandMeasureTest.measured();
        intent.putExtra("isApprove", true);
        intent.putExtra("caneType", "103");
        intent.putExtra("project1", "01");
        intent.putExtra("project2", "00");
        intent.putExtra("project3", "00");
        intent.putExtra("plantDate", "1767225600000");
        InputLandMeasure form = form(intent);
        // With isApprove set, the year field shows the active cane year instead of the search
        // year, and cane type 103 is shown by its name.
        assertEquals("ปีพศ.2569/70", ((EditText) form.findViewById(R.id.CaneYearEdt)).getText().toString());
        assertEquals("อ้อยตอ 1", ((EditText) form.findViewById(R.id.CaneTypeEdt)).getText().toString());
        next(form);
        pick(form, R.id.ZoneEdt, R.id.ProvinceEdt, R.id.DistrictEdt, R.id.SubDistrictEdt, R.id.VillageEdt);
        next(form);
        type(form, R.id.RootEdt, "1");
        type(form, R.id.SequenceEdt, "1");
        next(form);
        next(form);
        // Four presses of Next must reach step 4; if they do not, the alert text is reported.
        assertEquals(AppTestSupport.dialogText(), 4, form.Step);
        ModelLandMeasure draft = form.functionLandMeasure.getModelListById(form.id);
        // The approval flag is stored as "1", and the cane type id passed in the Intent is kept on
        // the draft.
        assertEquals("1", draft.getIsApprove());
        assertEquals("103", draft.getCaneTypeId());
    }
}
