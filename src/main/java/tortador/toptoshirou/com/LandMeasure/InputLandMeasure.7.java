package tortador.toptoshirou.com.LandMeasure;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import com.google.android.gms.maps.model.LatLng;

import tortador.toptoshirou.com.BaseActivity;
import tortador.toptoshirou.com.Database.ModelLog.ModelEventLog;
import tortador.toptoshirou.com.R;
import java.util.ArrayList;

public class InputLandMeasure extends BaseActivity {
    String CreateBy = "";
    String CaneYearId = "";
    String CaneYearName = "";
    CardView Step9CV;
    CardView Step10CV;
    CardView Step11CV;
    CardView Step12CV;
    CardView StepProjectPlantCV;
    EditText SuggestionEdt;

    double AreaPre;
    ArrayList<LatLng> mLatLngPlantList = new ArrayList<>();

    /**
     * Records one event log entry for the area just measured, using DateNow as both its create and
     * update time. KeyRef and FarmerId are left empty.
     */
    private void setEventLogPeriod(String DateNow) {
        //Prepare EventLog
        ModelEventLog mEventLog = new ModelEventLog();
        mEventLog.setCreateBy(CreateBy);
        mEventLog.setCreateDate(DateNow);
        mEventLog.setUpdateBy(CreateBy);
        mEventLog.setUpdateDate(DateNow);
        mEventLog.setAlert("0");
        mEventLog.setIsActive("1");
        mEventLog.setKeyRef("");
        mEventLog.setPlantCode("ยังไม่ระบุเลขแปลง");
        mEventLog.setFarmerId("");
        // Area is AreaPre / 1600 kept unrounded, while the description rounds it to two places.
        // For example, 4000 gives "2.5" here and "2.50" in the description.
        mEventLog.setArea("" + (AreaPre / 1600));
        mEventLog.setCaneYearId(CaneYearId);
        mEventLog.setCaneYearName(CaneYearName);
        mEventLog.setTopic("บันทึกงวด 1");
        mEventLog.setDescription("บันทึกงวด 1 ตอนวัดพื้นที่ใหม่ " + String.format("%.2f", (AreaPre / 1600)) + " ไร่");
        functionEventLog.insert(mEventLog);
    }

    /**
     * Builds "lat lng" pairs joined by commas with no trailing comma, e.g. "13.7 100.5,13.8
     * 100.6". An empty list gives "".
     */
    private String ConvertLatLngToString() {
        String Result = "";
        for (int i = 0; i < mLatLngPlantList.size(); i++) {
            if (i == (mLatLngPlantList.size() - 1)) {
                Result += mLatLngPlantList.get(i).latitude + " " + mLatLngPlantList.get(i).longitude;
            } else {
                Result += mLatLngPlantList.get(i).latitude + " " + mLatLngPlantList.get(i).longitude + ",";
            }
        }
        return Result;
    }

    /**
     * Hides the form sections and the later step cards, then fills the suggestion with fixed text
     * and locks it. The step cards and SuggestionEdt must already be assigned before this runs.
     */
    private void setViewDummy() {
        findViewById(R.id.FormerLandNoLL).setVisibility(View.GONE);
        findViewById(R.id.RootLL).setVisibility(View.GONE);
        findViewById(R.id.SequenceLL).setVisibility(View.GONE);

        findViewById(R.id.SelfLandLL).setVisibility(View.GONE);
        findViewById(R.id.WaterSupplyLL).setVisibility(View.GONE);
        findViewById(R.id.HistoryPlantLL).setVisibility(View.GONE);
        findViewById(R.id.NearbyPlantsLL).setVisibility(View.GONE);


        findViewById(R.id.JoinProject1LL).setVisibility(View.GONE);
        findViewById(R.id.JoinProject2LL).setVisibility(View.GONE);
        findViewById(R.id.JoinProject3LL).setVisibility(View.GONE);
        findViewById(R.id.joinProject4LL).setVisibility(View.GONE);
        findViewById(R.id.joinProject5LL).setVisibility(View.GONE);
        findViewById(R.id.joinProject6LL).setVisibility(View.GONE);
        findViewById(R.id.joinProject7LL).setVisibility(View.GONE);
        findViewById(R.id.joinProject8LL).setVisibility(View.GONE);
        findViewById(R.id.joinProject9LL).setVisibility(View.GONE);
        findViewById(R.id.joinProject10LL).setVisibility(View.GONE);
        findViewById(R.id.hardSoilBlastLL).setVisibility(View.GONE);
        findViewById(R.id.WastedSpaceLL).setVisibility(View.GONE);
        findViewById(R.id.WastedSpacePercentLL).setVisibility(View.GONE);

        //Hide 9 - 12
        Step9CV.setVisibility(View.GONE);
        Step10CV.setVisibility(View.GONE);
        Step11CV.setVisibility(View.GONE);
        Step12CV.setVisibility(View.GONE);
        StepProjectPlantCV.setVisibility(View.GONE);

        String SuggestionUser = "Dummy"; // ข้อเสนอแนะ
        SuggestionEdt.setText(SuggestionUser);
        SuggestionEdt.setEnabled(false);
    }
}
