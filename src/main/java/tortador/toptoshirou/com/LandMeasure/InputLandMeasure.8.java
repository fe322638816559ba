package tortador.toptoshirou.com.LandMeasure;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import tortador.toptoshirou.com.BaseActivity;
import tortador.toptoshirou.com.R;

/**
 * Activity that walks through a multi-step input form, one section per value of Step; StepInput is
 * the single place that maps a step index to the visible section and the button state.
 */
public class InputLandMeasure extends BaseActivity {
    Button BackBtn;
    Button NextBtn;
    EditText EvaluationTonPerRaiEdt;
    EditText EvaluationTotalTonEdt;
    CardView StepProjectPlantCV;
    CardView StepImageCV;
    LinearLayout Step1LL;
    CardView Step2CV;
    CardView Step3CV;
    CardView Step4CV;
    CardView Step5CV;
    CardView Step6CV;
    CardView Step7CV;
    CardView Step8CV;
    CardView Step9CV;
    CardView Step10CV;
    CardView Step11CV;
    CardView Step12CV;
    CardView Step13CV;
    CardView Step111CV;
    CardView Step222CV;
    CardView Step333CV;
    CardView Step444CV;
    CardView Step555CV;
    CardView Step666CV;
    CardView Step777CV;
    CardView stepRepairingCaneCV;
    CardView Step888CV;
    /**
     * Compared against the string "1" when the last step is shown; any other value, including this
     * empty default, keeps the extra last-step sections hidden. It must not be null by then, or
     * equals throws.
     */
    String isPlant = "";
    /**
     * Handed to setTargetProduct on the last step only when isPlant is "1".
     */
    String CaneTypeId = "";
    /**
     * Step index read by StepInput; only 0 to 14 have a case, and 0 is the first section.
     */
    int Step = 0;
    /**
     * When true, setViewDummy runs after every step change.
     */
    boolean isDummy;

    // Shows only the section for the current step and updates the navigation buttons.
    private void StepInput() {
        // Every case sets the visibility of every section, not just the new and old ones, so the
        // screen is right whether the user moved forward, moved back or jumped. A new section
        // needs its own GONE line in every case, or it stays visible on steps it does not belong
        // to. A Step outside 0 to 14 matches no case, so all visibility and button state stay as
        // they were, but the dummy and keyboard calls below still run.
        switch (this.Step) {
            // First step: only Step1LL, a LinearLayout unlike the CardView sections, is visible.
            case 0:
                this.Step1LL.setVisibility(View.VISIBLE);
                this.Step2CV.setVisibility(View.GONE);
                this.Step3CV.setVisibility(View.GONE);
                this.Step4CV.setVisibility(View.GONE);
                this.Step5CV.setVisibility(View.GONE);
                this.Step6CV.setVisibility(View.GONE);
                this.Step7CV.setVisibility(View.GONE);
                this.Step8CV.setVisibility(View.GONE);
                this.Step9CV.setVisibility(View.GONE);
                this.Step10CV.setVisibility(View.GONE);
                this.Step11CV.setVisibility(View.GONE);
                this.Step12CV.setVisibility(View.GONE);
                this.StepProjectPlantCV.setVisibility(View.GONE);
                this.Step13CV.setVisibility(View.GONE);
                this.StepImageCV.setVisibility(View.GONE);
                this.Step111CV.setVisibility(View.GONE);
                this.Step222CV.setVisibility(View.GONE);
                this.Step333CV.setVisibility(View.GONE);
                this.Step444CV.setVisibility(View.GONE);
                this.Step555CV.setVisibility(View.GONE);
                this.Step666CV.setVisibility(View.GONE);
                this.Step777CV.setVisibility(View.GONE);
                this.stepRepairingCaneCV.setVisibility(View.GONE);
                this.Step888CV.setVisibility(View.GONE);
                // Back is hidden because there is no earlier step. Every later case sets it
                // visible again, so this line matters only when returning to step 0.
                this.BackBtn.setVisibility(View.GONE);
                // Both labels are reset on every step. This undoes the different Next label set on
                // the last step when the user goes back from it.
                this.BackBtn.setText("ย้อนกลับ");
                this.NextBtn.setText("ถัดไป");
                break;
            // Steps 1 to 11 show StepNCV for N = Step + 1, for example Step 5 shows Step6CV.
            case 1:
                this.Step1LL.setVisibility(View.GONE);
                this.Step2CV.setVisibility(View.VISIBLE);
                this.Step3CV.setVisibility(View.GONE);
                this.Step4CV.setVisibility(View.GONE);
                this.Step5CV.setVisibility(View.GONE);
                this.Step6CV.setVisibility(View.GONE);
                this.Step7CV.setVisibility(View.GONE);
                this.Step8CV.setVisibility(View.GONE);
                this.Step9CV.setVisibility(View.GONE);
                this.Step10CV.setVisibility(View.GONE);
                this.Step11CV.setVisibility(View.GONE);
                this.Step12CV.setVisibility(View.GONE);
                this.StepProjectPlantCV.setVisibility(View.GONE);
                this.Step13CV.setVisibility(View.GONE);
                this.StepImageCV.setVisibility(View.GONE);
                this.Step111CV.setVisibility(View.GONE);
                this.Step222CV.setVisibility(View.GONE);
                this.Step333CV.setVisibility(View.GONE);
                this.Step444CV.setVisibility(View.GONE);
                this.Step555CV.setVisibility(View.GONE);
                this.Step666CV.setVisibility(View.GONE);
                this.Step777CV.setVisibility(View.GONE);
                this.stepRepairingCaneCV.setVisibility(View.GONE);
                this.Step888CV.setVisibility(View.GONE);
                this.BackBtn.setVisibility(View.VISIBLE);
                this.BackBtn.setText("ย้อนกลับ");
                this.NextBtn.setText("ถัดไป");
                break;
            case 2:
                this.Step1LL.setVisibility(View.GONE);
                this.Step2CV.setVisibility(View.GONE);
                this.Step3CV.setVisibility(View.VISIBLE);
                this.Step4CV.setVisibility(View.GONE);
                this.Step5CV.setVisibility(View.GONE);
                this.Step6CV.setVisibility(View.GONE);
                this.Step7CV.setVisibility(View.GONE);
                this.Step8CV.setVisibility(View.GONE);
                this.Step9CV.setVisibility(View.GONE);
                this.Step10CV.setVisibility(View.GONE);
                this.Step11CV.setVisibility(View.GONE);
                this.Step12CV.setVisibility(View.GONE);
                this.StepProjectPlantCV.setVisibility(View.GONE);
                this.Step13CV.setVisibility(View.GONE);
                this.StepImageCV.setVisibility(View.GONE);
                this.Step111CV.setVisibility(View.GONE);
                this.Step222CV.setVisibility(View.GONE);
                this.Step333CV.setVisibility(View.GONE);
                this.Step444CV.setVisibility(View.GONE);
                this.Step555CV.setVisibility(View.GONE);
                this.Step666CV.setVisibility(View.GONE);
                this.Step777CV.setVisibility(View.GONE);
                this.stepRepairingCaneCV.setVisibility(View.GONE);
                this.Step888CV.setVisibility(View.GONE);
                this.BackBtn.setVisibility(View.VISIBLE);
                this.BackBtn.setText("ย้อนกลับ");
                this.NextBtn.setText("ถัดไป");
                break;
            case 3:
                this.Step1LL.setVisibility(View.GONE);
                this.Step2CV.setVisibility(View.GONE);
                this.Step3CV.setVisibility(View.GONE);
                this.Step4CV.setVisibility(View.VISIBLE);
                this.Step5CV.setVisibility(View.GONE);
                this.Step6CV.setVisibility(View.GONE);
                this.Step7CV.setVisibility(View.GONE);
                this.Step8CV.setVisibility(View.GONE);
                this.Step9CV.setVisibility(View.GONE);
                this.Step10CV.setVisibility(View.GONE);
                this.Step11CV.setVisibility(View.GONE);
                this.Step12CV.setVisibility(View.GONE);
                this.StepProjectPlantCV.setVisibility(View.GONE);
                this.Step13CV.setVisibility(View.GONE);
                this.StepImageCV.setVisibility(View.GONE);
                this.Step111CV.setVisibility(View.GONE);
                this.Step222CV.setVisibility(View.GONE);
                this.Step333CV.setVisibility(View.GONE);
                this.Step444CV.setVisibility(View.GONE);
                this.Step555CV.setVisibility(View.GONE);
                this.Step666CV.setVisibility(View.GONE);
                this.Step777CV.setVisibility(View.GONE);
                this.stepRepairingCaneCV.setVisibility(View.GONE);
                this.Step888CV.setVisibility(View.GONE);
                this.BackBtn.setVisibility(View.VISIBLE);
                this.BackBtn.setText("ย้อนกลับ");
                this.NextBtn.setText("ถัดไป");
                break;
            case 4:
                this.Step1LL.setVisibility(View.GONE);
                this.Step2CV.setVisibility(View.GONE);
                this.Step3CV.setVisibility(View.GONE);
                this.Step4CV.setVisibility(View.GONE);
                this.Step5CV.setVisibility(View.VISIBLE);
                this.Step6CV.setVisibility(View.GONE);
                this.Step7CV.setVisibility(View.GONE);
                this.Step8CV.setVisibility(View.GONE);
                this.Step9CV.setVisibility(View.GONE);
                this.Step10CV.setVisibility(View.GONE);
                this.Step11CV.setVisibility(View.GONE);
                this.Step12CV.setVisibility(View.GONE);
                this.StepProjectPlantCV.setVisibility(View.GONE);
                this.Step13CV.setVisibility(View.GONE);
                this.StepImageCV.setVisibility(View.GONE);
                this.Step111CV.setVisibility(View.GONE);
                this.Step222CV.setVisibility(View.GONE);
                this.Step333CV.setVisibility(View.GONE);
                this.Step444CV.setVisibility(View.GONE);
                this.Step555CV.setVisibility(View.GONE);
                this.Step666CV.setVisibility(View.GONE);
                this.Step777CV.setVisibility(View.GONE);
                this.stepRepairingCaneCV.setVisibility(View.GONE);
                this.Step888CV.setVisibility(View.GONE);
                this.BackBtn.setVisibility(View.VISIBLE);
                this.BackBtn.setText("ย้อนกลับ");
                this.NextBtn.setText("ถัดไป");
                break;
            case 5:
                this.Step1LL.setVisibility(View.GONE);
                this.Step2CV.setVisibility(View.GONE);
                this.Step3CV.setVisibility(View.GONE);
                this.Step4CV.setVisibility(View.GONE);
                this.Step5CV.setVisibility(View.GONE);
                this.Step6CV.setVisibility(View.VISIBLE);
                this.Step7CV.setVisibility(View.GONE);
                this.Step8CV.setVisibility(View.GONE);
                this.Step9CV.setVisibility(View.GONE);
                this.Step10CV.setVisibility(View.GONE);
                this.Step11CV.setVisibility(View.GONE);
                this.Step12CV.setVisibility(View.GONE);
                this.StepProjectPlantCV.setVisibility(View.GONE);
                this.Step13CV.setVisibility(View.GONE);
                this.StepImageCV.setVisibility(View.GONE);
                this.Step111CV.setVisibility(View.GONE);
                this.Step222CV.setVisibility(View.GONE);
                this.Step333CV.setVisibility(View.GONE);
                this.Step444CV.setVisibility(View.GONE);
                this.Step555CV.setVisibility(View.GONE);
                this.Step666CV.setVisibility(View.GONE);
                this.Step777CV.setVisibility(View.GONE);
                this.stepRepairingCaneCV.setVisibility(View.GONE);
                this.Step888CV.setVisibility(View.GONE);
                this.BackBtn.setVisibility(View.VISIBLE);
                this.BackBtn.setText("ย้อนกลับ");
                this.NextBtn.setText("ถัดไป");
                break;
            case 6:
                this.Step1LL.setVisibility(View.GONE);
                this.Step2CV.setVisibility(View.GONE);
                this.Step3CV.setVisibility(View.GONE);
                this.Step4CV.setVisibility(View.GONE);
                this.Step5CV.setVisibility(View.GONE);
                this.Step6CV.setVisibility(View.GONE);
                this.Step7CV.setVisibility(View.VISIBLE);
                this.Step8CV.setVisibility(View.GONE);
                this.Step9CV.setVisibility(View.GONE);
                this.Step10CV.setVisibility(View.GONE);
                this.Step11CV.setVisibility(View.GONE);
                this.Step12CV.setVisibility(View.GONE);
                this.StepProjectPlantCV.setVisibility(View.GONE);
                this.Step13CV.setVisibility(View.GONE);
                this.StepImageCV.setVisibility(View.GONE);
                this.Step111CV.setVisibility(View.GONE);
                this.Step222CV.setVisibility(View.GONE);
                this.Step333CV.setVisibility(View.GONE);
                this.Step444CV.setVisibility(View.GONE);
                this.Step555CV.setVisibility(View.GONE);
                this.Step666CV.setVisibility(View.GONE);
                this.Step777CV.setVisibility(View.GONE);
                this.stepRepairingCaneCV.setVisibility(View.GONE);
                this.Step888CV.setVisibility(View.GONE);
                this.BackBtn.setVisibility(View.VISIBLE);
                this.BackBtn.setText("ย้อนกลับ");
                this.NextBtn.setText("ถัดไป");
                break;
            case 7:
                this.Step1LL.setVisibility(View.GONE);
                this.Step2CV.setVisibility(View.GONE);
                this.Step3CV.setVisibility(View.GONE);
                this.Step4CV.setVisibility(View.GONE);
                this.Step5CV.setVisibility(View.GONE);
                this.Step6CV.setVisibility(View.GONE);
                this.Step7CV.setVisibility(View.GONE);
                this.Step8CV.setVisibility(View.VISIBLE);
                this.Step9CV.setVisibility(View.GONE);
                this.Step10CV.setVisibility(View.GONE);
                this.Step11CV.setVisibility(View.GONE);
                this.Step12CV.setVisibility(View.GONE);
                this.StepProjectPlantCV.setVisibility(View.GONE);
                this.Step13CV.setVisibility(View.GONE);
                this.StepImageCV.setVisibility(View.GONE);
                this.Step111CV.setVisibility(View.GONE);
                this.Step222CV.setVisibility(View.GONE);
                this.Step333CV.setVisibility(View.GONE);
                this.Step444CV.setVisibility(View.GONE);
                this.Step555CV.setVisibility(View.GONE);
                this.Step666CV.setVisibility(View.GONE);
                this.Step777CV.setVisibility(View.GONE);
                this.stepRepairingCaneCV.setVisibility(View.GONE);
                this.Step888CV.setVisibility(View.GONE);
                this.BackBtn.setVisibility(View.VISIBLE);
                this.BackBtn.setText("ย้อนกลับ");
                this.NextBtn.setText("ถัดไป");
                break;
            case 8:
                this.Step1LL.setVisibility(View.GONE);
                this.Step2CV.setVisibility(View.GONE);
                this.Step3CV.setVisibility(View.GONE);
                this.Step4CV.setVisibility(View.GONE);
                this.Step5CV.setVisibility(View.GONE);
                this.Step6CV.setVisibility(View.GONE);
                this.Step7CV.setVisibility(View.GONE);
                this.Step8CV.setVisibility(View.GONE);
                this.Step9CV.setVisibility(View.VISIBLE);
                this.Step10CV.setVisibility(View.GONE);
                this.Step11CV.setVisibility(View.GONE);
                this.Step12CV.setVisibility(View.GONE);
                this.StepProjectPlantCV.setVisibility(View.GONE);
                this.Step13CV.setVisibility(View.GONE);
                this.StepImageCV.setVisibility(View.GONE);
                this.Step111CV.setVisibility(View.GONE);
                this.Step222CV.setVisibility(View.GONE);
                this.Step333CV.setVisibility(View.GONE);
                this.Step444CV.setVisibility(View.GONE);
                this.Step555CV.setVisibility(View.GONE);
                this.Step666CV.setVisibility(View.GONE);
                this.Step777CV.setVisibility(View.GONE);
                this.stepRepairingCaneCV.setVisibility(View.GONE);
                this.Step888CV.setVisibility(View.GONE);
                this.BackBtn.setVisibility(View.VISIBLE);
                this.BackBtn.setText("ย้อนกลับ");
                this.NextBtn.setText("ถัดไป");
                // From step 8 on, every case sets the Next background itself. Steps 0 to 7 do not
                // touch it, so it keeps whatever an earlier call set.
                this.NextBtn.setBackgroundResource(R.drawable.custom_btn_gray);
                break;
            case 9:
                this.Step1LL.setVisibility(View.GONE);
                this.Step2CV.setVisibility(View.GONE);
                this.Step3CV.setVisibility(View.GONE);
                this.Step4CV.setVisibility(View.GONE);
                this.Step5CV.setVisibility(View.GONE);
                this.Step6CV.setVisibility(View.GONE);
                this.Step7CV.setVisibility(View.GONE);
                this.Step8CV.setVisibility(View.GONE);
                this.Step9CV.setVisibility(View.GONE);
                this.Step10CV.setVisibility(View.VISIBLE);
                this.Step11CV.setVisibility(View.GONE);
                this.Step12CV.setVisibility(View.GONE);
                this.StepProjectPlantCV.setVisibility(View.GONE);
                this.Step13CV.setVisibility(View.GONE);
                this.StepImageCV.setVisibility(View.GONE);
                this.Step111CV.setVisibility(View.GONE);
                this.Step222CV.setVisibility(View.GONE);
                this.Step333CV.setVisibility(View.GONE);
                this.Step444CV.setVisibility(View.GONE);
                this.Step555CV.setVisibility(View.GONE);
                this.Step666CV.setVisibility(View.GONE);
                this.Step777CV.setVisibility(View.GONE);
                this.stepRepairingCaneCV.setVisibility(View.GONE);
                this.Step888CV.setVisibility(View.GONE);
                this.BackBtn.setVisibility(View.VISIBLE);
                this.BackBtn.setText("ย้อนกลับ");
                this.NextBtn.setText("ถัดไป");
                this.NextBtn.setBackgroundResource(R.drawable.custom_btn_gray);
                break;
            case 10:
                this.Step1LL.setVisibility(View.GONE);
                this.Step2CV.setVisibility(View.GONE);
                this.Step3CV.setVisibility(View.GONE);
                this.Step4CV.setVisibility(View.GONE);
                this.Step5CV.setVisibility(View.GONE);
                this.Step6CV.setVisibility(View.GONE);
                this.Step7CV.setVisibility(View.GONE);
                this.Step8CV.setVisibility(View.GONE);
                this.Step9CV.setVisibility(View.GONE);
                this.Step10CV.setVisibility(View.GONE);
                this.Step11CV.setVisibility(View.VISIBLE);
                this.Step12CV.setVisibility(View.GONE);
                this.StepProjectPlantCV.setVisibility(View.GONE);
                this.Step13CV.setVisibility(View.GONE);
                this.StepImageCV.setVisibility(View.GONE);
                this.Step111CV.setVisibility(View.GONE);
                this.Step222CV.setVisibility(View.GONE);
                this.Step333CV.setVisibility(View.GONE);
                this.Step444CV.setVisibility(View.GONE);
                this.Step555CV.setVisibility(View.GONE);
                this.Step666CV.setVisibility(View.GONE);
                this.Step777CV.setVisibility(View.GONE);
                this.stepRepairingCaneCV.setVisibility(View.GONE);
                this.Step888CV.setVisibility(View.GONE);
                this.BackBtn.setVisibility(View.VISIBLE);
                this.BackBtn.setText("ย้อนกลับ");
                this.NextBtn.setText("ถัดไป");
                this.NextBtn.setBackgroundResource(R.drawable.custom_btn_gray);
                break;
            case 11:
                this.Step1LL.setVisibility(View.GONE);
                this.Step2CV.setVisibility(View.GONE);
                this.Step3CV.setVisibility(View.GONE);
                this.Step4CV.setVisibility(View.GONE);
                this.Step5CV.setVisibility(View.GONE);
                this.Step6CV.setVisibility(View.GONE);
                this.Step7CV.setVisibility(View.GONE);
                this.Step8CV.setVisibility(View.GONE);
                this.Step9CV.setVisibility(View.GONE);
                this.Step10CV.setVisibility(View.GONE);
                this.Step11CV.setVisibility(View.GONE);
                this.Step12CV.setVisibility(View.VISIBLE);
                this.StepProjectPlantCV.setVisibility(View.GONE);
                this.Step13CV.setVisibility(View.GONE);
                this.StepImageCV.setVisibility(View.GONE);
                this.Step111CV.setVisibility(View.GONE);
                this.Step222CV.setVisibility(View.GONE);
                this.Step333CV.setVisibility(View.GONE);
                this.Step444CV.setVisibility(View.GONE);
                this.Step555CV.setVisibility(View.GONE);
                this.Step666CV.setVisibility(View.GONE);
                this.Step777CV.setVisibility(View.GONE);
                this.stepRepairingCaneCV.setVisibility(View.GONE);
                this.Step888CV.setVisibility(View.GONE);
                this.BackBtn.setVisibility(View.VISIBLE);
                this.BackBtn.setText("ย้อนกลับ");
                this.NextBtn.setText("ถัดไป");
                this.NextBtn.setBackgroundResource(R.drawable.custom_btn_gray);
                break;
            // Step 12 shows StepProjectPlantCV, not a numbered card, so the card names stop
            // following the step index from here on.
            case 12:
                this.Step1LL.setVisibility(View.GONE);
                this.Step2CV.setVisibility(View.GONE);
                this.Step3CV.setVisibility(View.GONE);
                this.Step4CV.setVisibility(View.GONE);
                this.Step5CV.setVisibility(View.GONE);
                this.Step6CV.setVisibility(View.GONE);
                this.Step7CV.setVisibility(View.GONE);
                this.Step8CV.setVisibility(View.GONE);
                this.Step9CV.setVisibility(View.GONE);
                this.Step10CV.setVisibility(View.GONE);
                this.Step11CV.setVisibility(View.GONE);
                this.Step12CV.setVisibility(View.GONE);
                this.StepProjectPlantCV.setVisibility(View.VISIBLE);
                this.Step13CV.setVisibility(View.GONE);
                this.StepImageCV.setVisibility(View.GONE);
                this.Step111CV.setVisibility(View.GONE);
                this.Step222CV.setVisibility(View.GONE);
                this.Step333CV.setVisibility(View.GONE);
                this.Step444CV.setVisibility(View.GONE);
                this.Step555CV.setVisibility(View.GONE);
                this.Step666CV.setVisibility(View.GONE);
                this.Step777CV.setVisibility(View.GONE);
                this.stepRepairingCaneCV.setVisibility(View.GONE);
                this.Step888CV.setVisibility(View.GONE);
                this.BackBtn.setVisibility(View.VISIBLE);
                this.BackBtn.setText("ย้อนกลับ");
                this.NextBtn.setText("ถัดไป");
                this.NextBtn.setBackgroundResource(R.drawable.custom_btn_gray);
                break;
            // Step 13 shows Step13CV, one index behind the numbering used for steps 1 to 11.
            case 13:
                this.Step1LL.setVisibility(View.GONE);
                this.Step2CV.setVisibility(View.GONE);
                this.Step3CV.setVisibility(View.GONE);
                this.Step4CV.setVisibility(View.GONE);
                this.Step5CV.setVisibility(View.GONE);
                this.Step6CV.setVisibility(View.GONE);
                this.Step7CV.setVisibility(View.GONE);
                this.Step8CV.setVisibility(View.GONE);
                this.Step9CV.setVisibility(View.GONE);
                this.Step10CV.setVisibility(View.GONE);
                this.Step11CV.setVisibility(View.GONE);
                this.Step12CV.setVisibility(View.GONE);
                this.StepProjectPlantCV.setVisibility(View.GONE);
                this.Step13CV.setVisibility(View.VISIBLE);
                this.StepImageCV.setVisibility(View.GONE);
                this.Step111CV.setVisibility(View.GONE);
                this.Step222CV.setVisibility(View.GONE);
                this.Step333CV.setVisibility(View.GONE);
                this.Step444CV.setVisibility(View.GONE);
                this.Step555CV.setVisibility(View.GONE);
                this.Step666CV.setVisibility(View.GONE);
                this.Step777CV.setVisibility(View.GONE);
                this.stepRepairingCaneCV.setVisibility(View.GONE);
                this.Step888CV.setVisibility(View.GONE);
                this.BackBtn.setVisibility(View.VISIBLE);
                this.BackBtn.setText("ย้อนกลับ");
                this.NextBtn.setText("ถัดไป");
                this.NextBtn.setBackgroundResource(R.drawable.custom_btn_gray);
                break;
            // Last step. StepImageCV is always shown, and the nine cards from Step111CV to
            // Step888CV are shown or hidden together depending on isPlant. Unlike every other
            // step, more than one section can be visible at once.
            case 14:
                this.Step1LL.setVisibility(View.GONE);
                this.Step2CV.setVisibility(View.GONE);
                this.Step3CV.setVisibility(View.GONE);
                this.Step4CV.setVisibility(View.GONE);
                this.Step5CV.setVisibility(View.GONE);
                this.Step6CV.setVisibility(View.GONE);
                this.Step7CV.setVisibility(View.GONE);
                this.Step8CV.setVisibility(View.GONE);
                this.Step9CV.setVisibility(View.GONE);
                this.Step10CV.setVisibility(View.GONE);
                this.Step11CV.setVisibility(View.GONE);
                this.Step12CV.setVisibility(View.GONE);
                this.StepProjectPlantCV.setVisibility(View.GONE);
                this.Step13CV.setVisibility(View.GONE);
                this.StepImageCV.setVisibility(View.VISIBLE);
                // The nine cards share one branch. A card added to this group must be listed in
                // both branches and set GONE in every earlier case.
                if (this.isPlant.equals("1")) {
                    this.Step111CV.setVisibility(View.VISIBLE);
                    this.Step222CV.setVisibility(View.VISIBLE);
                    this.Step333CV.setVisibility(View.VISIBLE);
                    this.Step444CV.setVisibility(View.VISIBLE);
                    this.Step555CV.setVisibility(View.VISIBLE);
                    this.Step666CV.setVisibility(View.VISIBLE);
                    this.Step777CV.setVisibility(View.VISIBLE);
                    this.stepRepairingCaneCV.setVisibility(View.VISIBLE);
                    this.Step888CV.setVisibility(View.VISIBLE);
                    // Called after the cards are made visible, and again every time step 14 is
                    // reached, including when the user comes back from a later action. It receives
                    // the two evaluation fields and CaneTypeId.
                    setTargetProduct(EvaluationTonPerRaiEdt, EvaluationTotalTonEdt, CaneTypeId);
                } else {
                    // Hidden explicitly because an earlier visit to step 14 with isPlant "1" may
                    // have left them visible.
                    this.Step111CV.setVisibility(View.GONE);
                    this.Step222CV.setVisibility(View.GONE);
                    this.Step333CV.setVisibility(View.GONE);
                    this.Step444CV.setVisibility(View.GONE);
                    this.Step555CV.setVisibility(View.GONE);
                    this.Step666CV.setVisibility(View.GONE);
                    this.Step777CV.setVisibility(View.GONE);
                    this.stepRepairingCaneCV.setVisibility(View.GONE);
                    this.Step888CV.setVisibility(View.GONE);
                }
                this.BackBtn.setVisibility(View.VISIBLE);
                this.BackBtn.setText("ย้อนกลับ");
                // Next gets a different label only on the last step. Any step below 14 puts the
                // usual label back.
                this.NextBtn.setText("บันทึก");
                // Green marks the last step. Going back to steps 8 to 13 sets gray again.
                this.NextBtn.setBackgroundResource(R.drawable.custom_btn_green);
                break;
        }
        // Runs after the switch, so anything setViewDummy changes is not overwritten by the
        // visibility settings above. It runs on every step change while isDummy is true.
        if (isDummy) {
            setViewDummy();
        }
        // Runs on every call, including for a Step with no matching case, and after all visibility
        // changes. It uses the window's decor view rather than any single field.
        hideKeyboard(getWindow().getDecorView());
    }
}
