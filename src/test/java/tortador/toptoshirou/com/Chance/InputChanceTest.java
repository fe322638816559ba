/*
 * Robolectric tests that drive each cane-plot period form (staff periods 1 to 7 and farmer periods
 * 1 and 3) through its screens, then check the row it wrote locally. Every test opens a form with
 * the ChanceForm helpers and sets fields with pick, pickFirst, radio, type and date, with calls to
 * next between groups. It adds a photo and ends in assertSaved, which gets the expected isSuccess,
 * the stored value, the not-sent list and a label. Periods 2 and 3 share one private walk, and
 * periods 4 to 7 share another.
 */
package tortador.toptoshirou.com.Chance;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tortador.toptoshirou.com.BaseActivity;
import tortador.toptoshirou.com.Database.ModelEvent.ModelPeriod2;
import tortador.toptoshirou.com.R;

import static org.junit.Assert.assertEquals;
import static tortador.toptoshirou.com.AppTestSupport.dialogText;
import static tortador.toptoshirou.com.Chance.ChanceForm.*;

/** Each form filled from MainActivity for plot C1-0003 and saved to its local table. */
@RunWith(RobolectricTestRunner.class)
public class InputChanceTest {

    /**
     * Each group of settings comes before the next call it belongs to, in the order the form's
     * screens come, and the walk must end in a completed record, isSuccess "1", for PLOT and YEAR.
     */
    @Test
    public void period1() throws Exception {
        InputChance1 f = open(InputChance1.class, "บันทึกงวด 1");
        date(f, R.id.PlantDateEdt);
        next(f, 1);
        pickFirst(f, R.id.GerminationPercent1Edt, R.id.GrooveEdt, R.id.GrooveTypeEdt, R.id.RipperModeEdt);
        radio(f, 1, R.id.HardSoilBlastRG);
        next(f, 1);
        pickFirst(f, R.id.SeedCodeEdt, R.id.SoilMoistureEdt, R.id.WateringEdt);
        type(f, "2", R.id.AmountWateringEdt);
        next(f, 1);
        radio(f, 1, R.id.PreservationLeafRG, R.id.FoliarFertilizerRG, R.id.WeedRG);
        pickFirst(f, R.id.GreenManureEdt, R.id.InjectableContraceptiveEdt, R.id.CuttingTypeEdt);
        next(f, 1);
        pickFirst(f, R.id.FertilizerModeEdt);
        next(f, 1);
        pick(f, R.id.NaturalFertilizerEdt, 0);
        next(f, 1);
        radio(f, 1, R.id.DolomiteRG);
        next(f, 1);
        type(f, "12", R.id.EvaluationTonPerRaiEdt);
        pickFirst(f, R.id.WastedSpacePercentEdt);
        next(f, 1);
        pickFirst(f, R.id.repairingCaneEdt);
        next(f, 2);
        photo(f);
        next(f, 1);
        assertSaved(f, "1", f.functionPeriod1.getModelByKeyRef_CaneYearId(PLOT, YEAR).getIsSuccess(), f.functionPeriod1.getModelListNotSent(), "บันทึกงวด 1");
    }

    @Test
    public void period2() throws Exception {
        InputChance2 f = open(InputChance2.class, "บันทึกงวด 2");
        walkFertilizerPeriod(f, R.id.GerminationPercent2Edt);
        assertSaved(f, "1", f.functionPeriod2.getModelByKeyRef_CaneYearId(PLOT, YEAR).getIsSuccess(), f.functionPeriod2.getModelListNotSent(), "บันทึกงวด 2");
    }

    /**
     * Plot C1-0001 is stored under key area001, and six steps with no input plus the photo save
     * its period-2 record again. The check shows that the create date and updateBy from the
     * download survive the edit with isSuccess "1", and that the event topic names the record key,
     * not the plot code.
     */
    @Test
    public void period2EditKeepsTheDownloadedCreateDate() throws Exception {
        InputChance2 f = open(InputChance2.class, "บันทึกงวด 2", "C1-0001");
        next(f, 6);
        photo(f);
        next(f, 1);
        ModelPeriod2 row = f.functionPeriod2.getModelByKeyRef_CaneYearId("area001", YEAR);
        // The three fields are joined with spaces, so the expected string reads create date, then
        // updateBy, then isSuccess.
        assertEquals("1795140000000 u001 1", row.getCreateDate() + " " + row.getUpdateBy() + " " + row.getIsSuccess());
        assertEquals("บันทึกงวด 2 area001", lastEventTopic());
    }

    @Test
    public void period3() throws Exception {
        InputChance3 f = open(InputChance3.class, "บันทึกงวด 3");
        walkFertilizerPeriod(f, R.id.GerminationPercent3Edt);
        assertSaved(f, "1", f.functionPeriod3.getModelByKeyRef_CaneYearId(PLOT, YEAR).getIsSuccess(), f.functionPeriod3.getModelListNotSent(), "บันทึกงวด 3");
    }

    @Test
    public void period4() throws Exception {
        InputChance4 f = open(InputChance4.class, "บันทึกงวด 4");
        walkCuttingPeriod(f);
        assertSaved(f, "1", f.functionPeriod4.getModelByKeyRef_CaneYearId(PLOT, YEAR).getIsSuccess(), f.functionPeriod4.getModelListNotSent(), "บันทึกงวด 4");
    }

    @Test
    public void period5() throws Exception {
        InputChance5 f = open(InputChance5.class, "บันทึกงวด 5");
        walkCuttingPeriod(f);
        assertSaved(f, "1", f.functionPeriod5.getModelByKeyRef_CaneYearId(PLOT, YEAR).getIsSuccess(), f.functionPeriod5.getModelListNotSent(), "บันทึกงวด 5");
    }

    @Test
    public void period6() throws Exception {
        InputChance6 f = open(InputChance6.class, "บันทึกงวด 6");
        walkCuttingPeriod(f);
        assertSaved(f, "1", f.functionPeriod6.getModelByKeyRef_CaneYearId(PLOT, YEAR).getIsSuccess(), f.functionPeriod6.getModelListNotSent(), "บันทึกงวด 6");
    }

    /**
     * Period 7 is the only cutting walk that passes an extra field, the variety tonnage.
     */
    @Test
    public void period7() throws Exception {
        InputChance7 f = open(InputChance7.class, "บันทึกงวด 7");
        walkCuttingPeriod(f, R.id.caneVarietiesTonEdt);
        assertSaved(f, "1", f.functionPeriod7.getModelByKeyRef_CaneYearId(PLOT, YEAR).getIsSuccess(), f.functionPeriod7.getModelListNotSent(), "บันทึกงวด 7");
    }

    /**
     * For periods 4 to 7 the form class is taken from forms at index period - 4, so period 4 opens
     * InputChance4. Picking items 0 and 1 of the insect list together must leave just the single
     * label the assertion expects, with "0" kept in the form's Insect field.
     */
    @Test
    public void noneInsectTickedWithAnotherIsSavedAlone() throws Exception {
        java.util.List<Class<? extends BaseActivity>> forms = java.util.Arrays.asList(InputChance4.class, InputChance5.class, InputChance6.class, InputChance7.class);
        for (int period = 4; period <= 7; period++) {
            BaseActivity f = open(forms.get(period - 4), "บันทึกงวด " + period);
            pick(f, R.id.InsectEdt, 0, 1);
            assertEquals("งวด " + period, "ไม่มี", ((EditText) f.findViewById(R.id.InsectEdt)).getText().toString());
            // getDeclaredField sees only fields declared on the concrete class, so each of the
            // four forms must declare Insect itself; setAccessible lets the read pass Java access
            // checks.
            java.lang.reflect.Field insect = f.getClass().getDeclaredField("Insect");
            insect.setAccessible(true);
            assertEquals("งวด " + period, "0", insect.get(f));
        }
    }

    /**
     * The farmer form gets every date, picker, radio group and amount before any next call, then
     * ten calls in a row take it to the save; every amount is typed as "2".
     */
    @Test
    public void farmerPeriod1() throws Exception {
        InputChanceFarmer1 f = open(InputChanceFarmer1.class, "เกษตรกรบันทึกงวด 1");
        date(f, R.id.PlantDateEdt, R.id.FertilizerRound1DateEdt, R.id.NaturalFertilizerDateEdt, R.id.DolomiteDateEdt);
        pickFirst(f, R.id.GrooveEdt, R.id.GrooveTypeEdt, R.id.RipperModeEdt, R.id.SeedCodeEdt, R.id.SoilMoistureEdt, R.id.WateringEdt,
                R.id.GreenManureEdt, R.id.InjectableContraceptiveEdt, R.id.FertilizerModeEdt, R.id.FertilizerRound1Edt);
        // Natural fertilizer takes item 1 here, while the staff period-1 walk takes item 0.
        pick(f, R.id.NaturalFertilizerEdt, 1);
        radio(f, 0, R.id.PreservationLeafRG, R.id.FoliarFertilizerRG, R.id.WeedRG, R.id.DolomiteRG);
        type(f, "2", R.id.GerminationPercent1Edt, R.id.AmountWateringEdt, R.id.AmountFoliarFertilizerEdt, R.id.AmountFertilizerRound1Edt,
                R.id.AmountNaturalFertilizerEdt, R.id.AmountDolomiteEdt, R.id.EvaluationTonPerRaiEdt);
        photo(f);
        next(f, 10);
        assertSaved(f, "1", f.functionPeriodFarmer1.getModelByKeyRef_CaneYearId(PLOT, YEAR).getIsSuccess(), f.functionPeriodFarmer1.getModelListNotSent(), "บันทึกงวด 1");
    }

    /**
     * Same shape as farmer period 1, with seven next calls at the end; disease and insect each
     * take item 1.
     */
    @Test
    public void farmerPeriod3() throws Exception {
        InputChanceFarmer3 f = open(InputChanceFarmer3.class, "เกษตรกรบันทึกงวด 3");
        date(f, R.id.FertilizerRound3DateEdt);
        pickFirst(f, R.id.FertilizerModeEdt, R.id.FertilizerRound3Edt, R.id.WateringEdt);
        pick(f, R.id.DiseaseEdt, 1);
        pick(f, R.id.InsectEdt, 1);
        radio(f, 1, R.id.FoliarFertilizerRG, R.id.InjectableWeedRG, R.id.WeedRG);
        type(f, "2", R.id.GerminationPercent3Edt, R.id.AmountFertilizerRound3Edt, R.id.AmountWateringEdt, R.id.AmountFoliarFertilizerEdt,
                R.id.EvaluationTonPerRaiEdt);
        photo(f);
        next(f, 7);
        assertSaved(f, "1", f.functionPeriodFarmer3.getModelByKeyRef_CaneYearId(PLOT, YEAR).getIsSuccess(), f.functionPeriodFarmer3.getModelListNotSent(), "บันทึกงวด 3");
    }

    /**
     * With nothing set, ten next calls end at the prompt the assertion expects, and confirming it
     * still saves the row, with isSuccess "0" instead of "1".
     */
    @Test
    public void farmerFormWithNothingFilledIsSavedAsDraftAfterConfirm() throws Exception {
        InputChanceFarmer1 f = open(InputChanceFarmer1.class, "เกษตรกรบันทึกงวด 1");
        next(f, 10);
        assertEquals("คุณยังกรอกข้อมูลไม่ครบ บันทึกฉบับร่าง?", dialogText());
        confirm();
        assertSaved(f, "0", f.functionPeriodFarmer1.getModelByKeyRef_CaneYearId(PLOT, YEAR).getIsSuccess(), f.functionPeriodFarmer1.getModelListNotSent(), "บันทึกงวด 1");
    }

    /**
     * Walks period 5, leaving out each required value until a dialog asks for it. The first next
     * call ends in a dialog that the disease and insect picks then answer, and wasted-space item 4
     * makes the following step ask for the reason. The four calls after that end at a dialog that
     * the photo answers. No cutting group is ever typed, so a confirm is needed after the photo
     * and the row stays a draft with isSuccess "0".
     */
    @Test
    public void period5WithoutCuttingGroupIsADraft() throws Exception {
        InputChance5 f = open(InputChance5.class, "บันทึกงวด 5");
        next(f, 1);
        assertEquals("กรุณาเลือก โรค", dialogText());
        pick(f, R.id.DiseaseEdt, 1);
        pick(f, R.id.InsectEdt, 1);
        next(f, 1);
        radio(f, 1, R.id.WeedRG);
        next(f, 1);
        type(f, "12", R.id.EvaluationTonPerRaiEdt);
        // Item 4 of the wasted-space list, unlike the first item the other walks pick, brings in
        // the reason field and decides the stored wasted area checked at the end.
        pick(f, R.id.WastedSpacePercentEdt, 4);
        next(f, 1);
        assertEquals("กรุณาเลือก สาเหตุเสียหาย", dialogText());
        pickFirst(f, R.id.wastedSpaceReasonEdt);
        next(f, 4);
        assertEquals("กรุณาถ่ายภาพแปลงอ้อย", dialogText());
        photo(f);
        next(f, 1);
        confirm();
        assertSaved(f, "0", f.functionPeriod5.getModelByKeyRef_CaneYearId(PLOT, YEAR).getIsSuccess(), f.functionPeriod5.getModelListNotSent(), "บันทึกงวด 5");
        assertEquals("1.25", f.functionPeriod5.getModelByKeyRef_CaneYearId(PLOT, YEAR).getWastedSpaceRai());
    }

    /**
     * Values are checked as they are typed. On period 1, 45 tons per rai raises the limit dialog
     * and leaves total tons empty. On period 7, a variety tonnage of 70 against an evaluation of
     * 10 raises a dialog and clears the variety field.
     */
    @Test
    public void evaluationLimits() throws Exception {
        InputChance1 one = open(InputChance1.class, "บันทึกงวด 1");
        type(one, "45", R.id.EvaluationTonPerRaiEdt);
        assertEquals("การประเมิน ตัน/ไร่ ไม่ควรเกิน 40", dialogText());
        assertEquals("", ((EditText) one.findViewById(R.id.EvaluationTotalTonEdt)).getText().toString());
        InputChance7 seven = open(InputChance7.class, "บันทึกงวด 7");
        type(seven, "10", R.id.EvaluationTonPerRaiEdt);
        type(seven, "70", R.id.caneVarietiesTonEdt);
        assertEquals("ไม่ควรกรอกเกินตันประเมิน กรุณาลองใหม่", dialogText());
        assertEquals("", ((EditText) seven.findViewById(R.id.caneVarietiesTonEdt)).getText().toString());
    }

    /** IC2 and IC3: no fertilizer, no weeds, 0% wasted, then the photo. */
    private static void walkFertilizerPeriod(BaseActivity f, int germinationPercent) throws Exception {
        pickFirst(f, R.id.FertilizerModeEdt);
        next(f, 1);
        // The germination percent field has a different id on IC2 and IC3, so the caller supplies
        // it.
        pickFirst(f, germinationPercent);
        next(f, 1);
        pick(f, R.id.DiseaseEdt, 1);
        pick(f, R.id.InsectEdt, 1);
        pickFirst(f, R.id.WateringEdt);
        type(f, "2", R.id.AmountWateringEdt);
        next(f, 1);
        radio(f, 1, R.id.FoliarFertilizerRG, R.id.InjectableWeedRG, R.id.WeedRG);
        next(f, 1);
        type(f, "12", R.id.EvaluationTonPerRaiEdt);
        pickFirst(f, R.id.WastedSpacePercentEdt);
        next(f, 2);
        photo(f);
        next(f, 1);
    }

    /** IC4-7: a disease and an insect, no weeds, 0% wasted, cutting group and type (and the extra fields), the photo. */
    private static void walkCuttingPeriod(BaseActivity f, int... extraFields) throws Exception {
        pick(f, R.id.DiseaseEdt, 1);
        pick(f, R.id.InsectEdt, 1);
        next(f, 1);
        radio(f, 1, R.id.WeedRG);
        next(f, 1);
        type(f, "12", R.id.EvaluationTonPerRaiEdt);
        pickFirst(f, R.id.WastedSpacePercentEdt);
        next(f, 1);
        type(f, "G1", R.id.GroupCuttingEdt);
        // IC4 to IC6 pass no extra ids here. IC7's variety tonnage comes after the evaluation of
        // 12 because evaluationLimits shows that field is checked against the evaluation.
        type(f, "5", extraFields);
        pickFirst(f, R.id.CuttingTypeEdt);
        next(f, 3);
        photo(f);
        next(f, 1);
    }
}
