package tortador.toptoshirou.com.LandMeasure;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import tortador.toptoshirou.com.BaseActivity;
import tortador.toptoshirou.com.R;

/**
 * Form screen for entering a land plot's measurement and planting plan, with fields grouped by the
 * step comments. Every view field stays null until setWidget runs.
 */
public class InputLandMeasure extends BaseActivity {

    //TabStep 1
    LinearLayout Step1LL;
    /**
     * Step cards for each section of the form. Each is bound in setWidget to the layout id of the
     * same name.
     */
    CardView Step2CV,Step3CV,Step4CV,Step5CV,Step6CV,Step7CV,Step8CV,Step9CV,Step10CV,Step11CV,Step12CV,StepProjectPlantCV,Step13CV,StepImageCV,Step111CV,Step222CV,Step333CV,Step444CV,Step555CV,Step666CV,Step777CV,Step888CV;
    RadioGroup PreservationLeafRG,FoliarFertilizerRG,HardSoilBlastRG,DolomiteRG,TheEaseOfTransportationRG;
    EditText ProvinceEdt,DistrictEdt,PlantNameEdt,FormerLandNoEdt,
            RootEdt,SequenceEdt,SpvIdEdt,FarmerIdEdt,CaneYearEdt,CaneTypeEdt,SubDistrictEdt,
            SelfLandEdt,SoilTypeEdt, PlantContractEdt,ContractTonEdt,ContractRaiEdt,//step1
            JoinProject1Edt,JoinProject2Edt,JoinProject3Edt,AreaGradeEdt,//step2
            HistoryPlantEdt,NearbyPlantsEdt,//step3
            RiskLevelOfTheAreaEdt,TargetProductByPlantEdt,TargetProductByFarmerEdt,//step4
            NPKSoilEdt,OMEdt,MicronutrientsEdt,//step 5
            RainfallEdt,SlopeEdt,DiseaseBasicEdt,DepthSoilEdt,//step 6
            ProductOldEdt,HistoryCountTorEdt,SoilImprovementHistoryEdt,CuttingHistoryEdt,GeneCaneEdt,DamagedAreaHistoryEdt,InsectEdt,//step 7
            AmountProNaturalFertilizerEdt,AmountProDolomiteEdt,AmountProFertilizerRound1Edt,AmountProFertilizerRound2Edt,//step 8
            AmountProFertilizerRound3Edt,AmountProWateringEdt,AmountProFoliarFertilizerEdt,SuggestionEdt;//step 8
    /**
     * Each Pro...LL row pairs with an IsPro...CB check box. Every row except the injectable
     * contraceptive one also has an AmountPro...Edt field; that row uses
     * ProInjectableContraceptiveRG instead. All of these rows start hidden in setWidget.
     */
    LinearLayout ProNaturalFertilizerLL,ProDolomiteLL,ProFertilizerRound1LL,ProFertilizerRound2LL,
            ProFertilizerRound3LL,ProWateringLL,ProFoliarFertilizerLL,ProInjectableContraceptiveLL;
    //step 8
    RadioGroup ProInjectableContraceptiveRG;
    //step 9
    CheckBox IsProNaturalFertilizerCB,IsProDolomiteCB,IsProFertilizerRound1CB,IsProFertilizerRound2CB,IsProFertilizerRound3CB,IsProWateringCB,
            IsProFoliarFertilizerCB,IsProInjectableContraceptiveCB;
    // TabStep 2 ส่วนการใส่รายละเอียดแผน
    EditText PlantDateEdt,GerminationPercent1Edt,GrooveEdt,
            GrooveTypeEdt,RipperModeEdt,SeedCodeEdt,
            SoilMoistureEdt,AmountWateringEdt, AmountFoliarFertilizerEdt,FertilizerModeEdt,
            FertilizerRound1Edt,AmountFertilizerRound1Edt,FertilizerRound1DateEdt,
            NaturalFertilizerEdt,AmountNaturalFertilizerEdt,NaturalFertilizerDateEdt,
            AmountDolomiteEdt,DolomiteDateEdt,GreenManureEdt,InjectableContraceptiveEdt,
            EvaluationTonPerRaiEdt,EvaluationTotalTonEdt,CuttingTypeEdt;
    TextView DistanceTV,AreaTV,PlantAgeTV,FirstLastNameSpvTV,FirstLastNameTV;
    Button SearchSpvBtn,SearchBtn,NextBtn,BackBtn;
    CardView  CameraCV;
    ImageView ImageIV;


    /**
     * Binds every view field to its layout id, hides the optional rows, registers the numeric
     * fields and locks the plot number field. It must run after the layout is inflated by
     * setContentView, because findViewById returns null before that. If an id is absent from the
     * inflated layout, its field stays null and the later setVisibility or setEnabled call on it
     * throws a NullPointerException. A view of a different type than the cast throws
     * ClassCastException on its lookup line.
     */
    private void setWidget() {
        Step1LL = (LinearLayout) findViewById(R.id.Step1LL);
        Step2CV = (CardView) findViewById(R.id.Step2CV);
        Step3CV = (CardView) findViewById(R.id.Step3CV);
        Step4CV = (CardView) findViewById(R.id.Step4CV);
        Step5CV = (CardView) findViewById(R.id.Step5CV);
        Step6CV = (CardView) findViewById(R.id.Step6CV);
        Step7CV = (CardView) findViewById(R.id.Step7CV);
        Step8CV = (CardView) findViewById(R.id.Step8CV);
        Step9CV = (CardView) findViewById(R.id.Step9CV);
        Step10CV = (CardView) findViewById(R.id.Step10CV);
        Step11CV = (CardView) findViewById(R.id.Step11CV);
        Step12CV = (CardView) findViewById(R.id.Step12CV);
        StepProjectPlantCV = (CardView) findViewById(R.id.StepProjectPlantCV);
        Step13CV = (CardView) findViewById(R.id.Step13CV);
        StepImageCV = (CardView) findViewById(R.id.StepImageCV);
        Step111CV = (CardView) findViewById(R.id.Step111CV);
        Step222CV = (CardView) findViewById(R.id.Step222CV);
        Step333CV = (CardView) findViewById(R.id.Step333CV);
        Step444CV = (CardView) findViewById(R.id.Step444CV);
        Step555CV = (CardView) findViewById(R.id.Step555CV);
        Step666CV = (CardView) findViewById(R.id.Step666CV);
        Step777CV = (CardView) findViewById(R.id.Step777CV);
        Step888CV = (CardView) findViewById(R.id.Step888CV);
        //เพิ่มสำหรับการซ่อมแปลง
        stepRepairingCaneCV = (CardView) findViewById(R.id.stepRepairingCaneCV);
        isPlantRG = (RadioGroup) findViewById(R.id.isPlantRG);
        ZoneEdt = (EditText) findViewById(R.id.ZoneEdt);
        ProvinceEdt = (EditText) findViewById(R.id.ProvinceEdt);
        DistrictEdt = (EditText) findViewById(R.id.DistrictEdt);
        SubDistrictEdt = (EditText) findViewById(R.id.SubDistrictEdt);
        VillageEdt = (EditText) findViewById(R.id.VillageEdt);
        PlantNameEdt = (EditText) findViewById(R.id.PlantNameEdt);
        FormerLandNoEdt = (EditText) findViewById(R.id.FormerLandNoEdt);
        RootEdt = (EditText) findViewById(R.id.RootEdt);
        SequenceEdt = (EditText) findViewById(R.id.SequenceEdt);
        SpvIdEdt = (EditText) findViewById(R.id.SpvIdEdt);
        FarmerIdEdt = (EditText) findViewById(R.id.FarmerIdEdt);
        CaneYearEdt = (EditText) findViewById(R.id.CaneYearEdt);
        plantStatusEdt = (EditText) findViewById(R.id.plantStatusEdt);
        CaneTypeEdt = (EditText) findViewById(R.id.CaneTypeEdt);
        SelfLandEdt = (EditText) findViewById(R.id.SelfLandEdt);
        WaterSupplyEdt = (EditText) findViewById(R.id.WaterSupplyEdt);
        SoilTypeEdt = (EditText) findViewById(R.id.SoilTypeEdt);
        PlantContractEdt = (EditText) findViewById(R.id.PlantContractEdt);
        ContractTonEdt = (EditText) findViewById(R.id.ContractTonEdt);
        ContractRaiEdt = (EditText) findViewById(R.id.ContractRaiEdt);
        JoinProject1Edt = (EditText) findViewById(R.id.JoinProject1Edt);
        JoinProject2Edt = (EditText) findViewById(R.id.JoinProject2Edt);
        JoinProject3Edt = (EditText) findViewById(R.id.JoinProject3Edt);
        joinProject4Edt = (EditText) findViewById(R.id.joinProject4Edt);
        joinProject5Edt = (EditText) findViewById(R.id.joinProject5Edt);
        joinProject6Edt = (EditText) findViewById(R.id.joinProject6Edt);
        joinProject7Edt = (EditText) findViewById(R.id.joinProject7Edt);
        joinProject8Edt = (EditText) findViewById(R.id.joinProject8Edt);
        joinProject9Edt = (EditText) findViewById(R.id.joinProject9Edt);
        joinProject10Edt = (EditText) findViewById(R.id.joinProject10Edt);
        AreaGradeEdt = (EditText) findViewById(R.id.AreaGradeEdt);
        hardSoilBlastByEdt = (EditText) findViewById(R.id.hardSoilBlastByEdt);
        subsidyEdt = (EditText) findViewById(R.id.subsidyEdt);
        caneDeliveryEdt = (EditText) findViewById(R.id.caneDeliveryEdt);
        WastedSpaceEdt = (EditText) findViewById(R.id.WastedSpaceEdt);
        WastedSpacePercentEdt = (EditText) findViewById(R.id.WastedSpacePercentEdt);
        HistoryPlantEdt = (EditText) findViewById(R.id.HistoryPlantEdt);
        NearbyPlantsEdt = (EditText) findViewById(R.id.NearbyPlantsEdt);
        RiskLevelOfTheAreaEdt = (EditText) findViewById(R.id.RiskLevelOfTheAreaEdt);
        TargetProductByPlantEdt = (EditText) findViewById(R.id.TargetProductByPlantEdt);
        TargetProductByFarmerEdt = (EditText) findViewById(R.id.TargetProductByFarmerEdt);
        pHSoilEdt = (EditText) findViewById(R.id.pHSoilEdt);
        NPKSoilEdt = (EditText) findViewById(R.id.NPKSoilEdt);
        OMEdt = (EditText) findViewById(R.id.OMEdt);
        MicronutrientsEdt = (EditText) findViewById(R.id.MicronutrientsEdt);
        RainfallEdt = (EditText) findViewById(R.id.RainfallEdt);
        SlopeEdt = (EditText) findViewById(R.id.SlopeEdt);
        WeedBasicEdt = (EditText) findViewById(R.id.WeedBasicEdt);
        DiseaseBasicEdt = (EditText) findViewById(R.id.DiseaseBasicEdt);
        DepthSoilEdt = (EditText) findViewById(R.id.DepthSoilEdt);
        ProductOldEdt = (EditText) findViewById(R.id.ProductOldEdt);
        HistoryCountTorEdt = (EditText) findViewById(R.id.HistoryCountTorEdt);
        SoilImprovementHistoryEdt = (EditText) findViewById(R.id.SoilImprovementHistoryEdt);
        CuttingHistoryEdt = (EditText) findViewById(R.id.CuttingHistoryEdt);
        GeneCaneEdt = (EditText) findViewById(R.id.GeneCaneEdt);
        DamagedAreaHistoryEdt = (EditText) findViewById(R.id.DamagedAreaHistoryEdt);
        InsectEdt = (EditText) findViewById(R.id.InsectEdt);

        AmountProNaturalFertilizerEdt = (EditText) findViewById(R.id.AmountProNaturalFertilizerEdt);
        AmountProDolomiteEdt = (EditText) findViewById(R.id.AmountProDolomiteEdt);
        AmountProFertilizerRound1Edt = (EditText) findViewById(R.id.AmountProFertilizerRound1Edt);
        AmountProFertilizerRound2Edt = (EditText) findViewById(R.id.AmountProFertilizerRound2Edt);
        AmountProFertilizerRound3Edt = (EditText) findViewById(R.id.AmountProFertilizerRound3Edt);
        AmountProWateringEdt = (EditText) findViewById(R.id.AmountProWateringEdt);
        AmountProFoliarFertilizerEdt = (EditText) findViewById(R.id.AmountProFoliarFertilizerEdt);

        ProNaturalFertilizerLL = (LinearLayout) findViewById(R.id.ProNaturalFertilizerLL);
        ProDolomiteLL = (LinearLayout) findViewById(R.id.ProDolomiteLL);
        ProFertilizerRound1LL = (LinearLayout) findViewById(R.id.ProFertilizerRound1LL);
        ProFertilizerRound2LL = (LinearLayout) findViewById(R.id.ProFertilizerRound2LL);
        ProFertilizerRound3LL = (LinearLayout) findViewById(R.id.ProFertilizerRound3LL);
        ProWateringLL = (LinearLayout) findViewById(R.id.ProWateringLL);
        ProFoliarFertilizerLL = (LinearLayout) findViewById(R.id.ProFoliarFertilizerLL);
        ProInjectableContraceptiveLL = (LinearLayout) findViewById(R.id.ProInjectableContraceptiveLL);
        hardSoilBlastByLL = (LinearLayout) findViewById(R.id.hardSoilBlastByLL);

        IsProNaturalFertilizerCB = (CheckBox) findViewById(R.id.IsProNaturalFertilizerCB);
        IsProDolomiteCB = (CheckBox) findViewById(R.id.IsProDolomiteCB);
        IsProFertilizerRound1CB = (CheckBox) findViewById(R.id.IsProFertilizerRound1CB);
        IsProFertilizerRound2CB = (CheckBox) findViewById(R.id.IsProFertilizerRound2CB);
        IsProFertilizerRound3CB = (CheckBox) findViewById(R.id.IsProFertilizerRound3CB);
        IsProWateringCB = (CheckBox) findViewById(R.id.IsProWateringCB);
        IsProFoliarFertilizerCB = (CheckBox) findViewById(R.id.IsProFoliarFertilizerCB);
        IsProInjectableContraceptiveCB = (CheckBox) findViewById(R.id.IsProInjectableContraceptiveCB);
        ProInjectableContraceptiveRG = (RadioGroup) findViewById(R.id.ProInjectableContraceptiveRG);
        SuggestionEdt = (EditText) findViewById(R.id.SuggestionEdt);

        layoutFertilizerLL = (LinearLayout) findViewById(R.id.layoutFertilizerLL);
        layoutNaturalFertilizerLL = (LinearLayout) findViewById(R.id.layoutNaturalFertilizerLL);
        layoutDolomiteLL = (LinearLayout) findViewById(R.id.layoutDolomiteLL);

        PlantDateEdt = (EditText) findViewById(R.id.PlantDateEdt);
        GerminationPercent1Edt = (EditText) findViewById(R.id.GerminationPercent1Edt);
        GrooveEdt = (EditText) findViewById(R.id.GrooveEdt);
        GrooveTypeEdt = (EditText) findViewById(R.id.GrooveTypeEdt);
        RipperModeEdt = (EditText) findViewById(R.id.RipperModeEdt);
        SeedCodeEdt = (EditText) findViewById(R.id.SeedCodeEdt);
        SoilMoistureEdt = (EditText) findViewById(R.id.SoilMoistureEdt);
        WateringEdt = (EditText) findViewById(R.id.WateringEdt);
        AmountWateringEdt = (EditText) findViewById(R.id.AmountWateringEdt);
        AmountFoliarFertilizerEdt = (EditText) findViewById(R.id.AmountFoliarFertilizerEdt);
        FertilizerModeEdt = (EditText) findViewById(R.id.FertilizerModeEdt);
        fertilizerTypeEdt = (EditText) findViewById(R.id.fertilizerTypeEdt);
        FertilizerRound1Edt = (EditText) findViewById(R.id.FertilizerRound1Edt);
        AmountFertilizerRound1Edt = (EditText) findViewById(R.id.AmountFertilizerRound1Edt);
        FertilizerRound1DateEdt = (EditText) findViewById(R.id.FertilizerRound1DateEdt);
        NaturalFertilizerEdt = (EditText) findViewById(R.id.NaturalFertilizerEdt);
        AmountNaturalFertilizerEdt = (EditText) findViewById(R.id.AmountNaturalFertilizerEdt);
        NaturalFertilizerDateEdt = (EditText) findViewById(R.id.NaturalFertilizerDateEdt);
        AmountDolomiteEdt = (EditText) findViewById(R.id.AmountDolomiteEdt);
        DolomiteDateEdt = (EditText) findViewById(R.id.DolomiteDateEdt);
        GreenManureEdt = (EditText) findViewById(R.id.GreenManureEdt);
        InjectableContraceptiveEdt = (EditText) findViewById(R.id.InjectableContraceptiveEdt);
        EvaluationTonPerRaiEdt = (EditText) findViewById(R.id.EvaluationTonPerRaiEdt);
        EvaluationTotalTonEdt = (EditText) findViewById(R.id.EvaluationTotalTonEdt);
        WastedSpaceRaiP1Edt = (EditText) findViewById(R.id.WastedSpaceRaiP1Edt);
        WastedSpacePercentP1Edt = (EditText) findViewById(R.id.WastedSpacePercentP1Edt);
        wastedSpaceReasonP1Edt = (EditText) findViewById(R.id.wastedSpaceReasonP1Edt);
        CuttingTypeEdt = (EditText) findViewById(R.id.CuttingTypeEdt);
        //เพิ่มข้อมูล สำหรับระบบซ่อมแปลง
        repairingMoreLL = (LinearLayout) findViewById(R.id.repairingMoreLL);
        repairingCaneEdt = (EditText) findViewById(R.id.repairingCaneEdt);
        repairingCaneStatusEdt = (EditText) findViewById(R.id.repairingCaneStatusEdt);
        repairingCaneNotifyDateEdt = (EditText) findViewById(R.id.repairingCaneNotifyDateEdt);
        repairingCaneEndDateEdt = (EditText) findViewById(R.id.repairingCaneEndDateEdt);
        evaluationTonPerRaiRepairingEdt = (EditText) findViewById(R.id.evaluationTonPerRaiRepairingEdt);
        weedingLL = (LinearLayout) findViewById(R.id.weedingLL);
        weedingMethodLL = (LinearLayout) findViewById(R.id.weedingMethodLL);
        weedingToolsLL = (LinearLayout) findViewById(R.id.weedingToolsLL);
        weedingChemicalLL = (LinearLayout) findViewById(R.id.weedingChemicalLL);
        reasonsNoWeedingLL = (LinearLayout) findViewById(R.id.reasonsNoWeedingLL);
        weedingEdt = (EditText) findViewById(R.id.weedingEdt);
        weedingMethodEdt = (EditText) findViewById(R.id.weedingMethodEdt);
        weedingToolsEdt = (EditText) findViewById(R.id.weedingToolsEdt);
        weedingChemicalEdt = (EditText)findViewById(R.id.weedingChemicalEdt);
        reasonsNoWeedingEdt = (EditText)findViewById(R.id.reasonsNoWeedingEdt);
        WeedRG = (RadioGroup) findViewById(R.id.WeedRG);
        FoliarFertilizerRG = (RadioGroup) findViewById(R.id.FoliarFertilizerRG);
        PreservationLeafRG = (RadioGroup) findViewById(R.id.PreservationLeafRG);
        DolomiteRG = (RadioGroup) findViewById(R.id.DolomiteRG);
        HardSoilBlastRG = (RadioGroup) findViewById(R.id.HardSoilBlastRG);
        TheEaseOfTransportationRG = (RadioGroup) findViewById(R.id.TheEaseOfTransportationRG);
        DistanceTV = (TextView) findViewById(R.id.DistanceTV);
        // This id comes from app.intechvalue.kbsh.com.R rather than the imported R. The view found
        // depends on that class's id matching a view in the layout inflated for this screen.
        AreaTV = (TextView) findViewById(app.intechvalue.kbsh.com.R.id.AreaTV);
        PlantAgeTV = (TextView) findViewById(R.id.PlantAgeTV);
        FirstLastNameSpvTV = (TextView) findViewById(R.id.FirstLastNameSpvTV);
        FirstLastNameTV = (TextView) findViewById(R.id.FirstLastNameTV);
        CameraCV = (CardView) findViewById(R.id.CameraCV);
        ImageIV = (ImageView) findViewById(R.id.ImageIV);
        SearchSpvBtn = (Button) findViewById(R.id.SearchSpvBtn);
        SearchBtn = (Button) findViewById(R.id.SearchBtn);
        NextBtn = (Button) findViewById(R.id.NextBtn);
        BackBtn = (Button) findViewById(R.id.BackBtn);

        // These must come after every lookup above, since each call needs its field already bound.
        // GONE rather than INVISIBLE means the hidden rows take no space in the layout until they
        // are shown.
        layoutFertilizerLL.setVisibility(View.GONE);
        layoutNaturalFertilizerLL.setVisibility(View.GONE);
        layoutDolomiteLL.setVisibility(View.GONE);

        ProNaturalFertilizerLL.setVisibility(View.GONE);
        ProDolomiteLL.setVisibility(View.GONE);
        ProFertilizerRound1LL.setVisibility(View.GONE);
        ProFertilizerRound2LL.setVisibility(View.GONE);
        ProFertilizerRound3LL.setVisibility(View.GONE);
        ProWateringLL.setVisibility(View.GONE);
        ProFoliarFertilizerLL.setVisibility(View.GONE);
        ProInjectableContraceptiveLL.setVisibility(View.GONE);
        hardSoilBlastByLL.setVisibility(View.GONE);
        //**********ตั้งค่าตอนเริ่มต้น ให้ ดูเหมือน ยังไม่กรอกข้อมูลแปลง
        repairingMoreLL.setVisibility(View.GONE);
        weedingLL.setVisibility(View.GONE);
        weedingMethodLL.setVisibility(View.GONE);
        reasonsNoWeedingLL.setVisibility(View.GONE);
        weedingToolsLL.setVisibility(View.GONE);
        weedingChemicalLL.setVisibility(View.GONE);

        // Each numeric field is passed to ValidateDecimalNumber once, here at setup. Only
        // pHSoilEdt gets a non-empty second argument, "pH". Any numeric field added to the form
        // has to be added to this list to be passed to it.
        ValidateDecimalNumber(RootEdt,"");//ตอต
        ValidateDecimalNumber(SequenceEdt,"");//เส้นที่
        ValidateDecimalNumber(pHSoilEdt,"pH");
        ValidateDecimalNumber(TargetProductByPlantEdt,"");
        ValidateDecimalNumber(TargetProductByFarmerEdt,"");
        ValidateDecimalNumber(OMEdt,"");
        ValidateDecimalNumber(RainfallEdt,"");
        ValidateDecimalNumber(ProductOldEdt,"");
        ValidateDecimalNumber(HistoryCountTorEdt,"");

        // The AmountPro fields are registered even though their rows start hidden, so the setup is
        // already in place when a row is shown later.
        ValidateDecimalNumber(AmountProNaturalFertilizerEdt,"");
        ValidateDecimalNumber(AmountProDolomiteEdt,"");
        ValidateDecimalNumber(AmountProFertilizerRound1Edt,"");
        ValidateDecimalNumber(AmountProFertilizerRound2Edt,"");
        ValidateDecimalNumber(AmountProFertilizerRound3Edt,"");
        ValidateDecimalNumber(AmountProWateringEdt,"");
        ValidateDecimalNumber(AmountProFoliarFertilizerEdt,"");

        // Plan-step amounts for fertilizer round 1, natural fertilizer and dolomite are registered
        // the same way as the earlier fields.
        ValidateDecimalNumber(AmountFertilizerRound1Edt,"");
        ValidateDecimalNumber(AmountNaturalFertilizerEdt,"");
        ValidateDecimalNumber(AmountDolomiteEdt,"");

        //*****************เอาไว้ป้องกันการกรอก ของช่อง FormerLandNoEdt หรือ ช่องแปลง
        FormerLandNoEdt.setEnabled(false);
        // Called last, after every field is bound and the visibility defaults are set. Any
        // visibility or value it sets therefore takes precedence over the defaults above, and it
        // can use any field bound in this method.
        setEvaluationInput();
    }
}
