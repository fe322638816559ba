package tortador.toptoshirou.com;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import tortador.toptoshirou.com.Adap.SpinnerAdapter;
import tortador.toptoshirou.com.Database.ModelMaster.ModelAccessLog;
import tortador.toptoshirou.com.Database.ModelMaster.ModelPlant;

import java.util.ArrayList;

/**
 * The menu after the download: every screen that no other screen opens. The plot-based ones open
 * for the plot chosen in PlantSP, with the extras each reads.
 */
public class MainActivity extends BaseActivity {

    Spinner PlantSP;
    ListView MenuLV;

    ModelAccessLog modelAccessLog;
    ArrayList<ModelPlant> mPlantList = new ArrayList<>();
    ArrayList<String> mMenuName = new ArrayList<>();
    ArrayList<Class<?>> mMenuScreen = new ArrayList<>();
    ArrayList<Boolean> mMenuForPlant = new ArrayList<>();
    ArrayList<String[]> mMenuExtra = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        database();
        setWidget();
        setMenu();
        setEvent();
    }

    private void database() {
        DatabaseOpen();
        modelAccessLog = functionAccessLog.getdataModel();
        mPlantList = functionPlant.getModelList();
    }

    private void setWidget() {
        PlantSP = findViewById(R.id.PlantSP);
        MenuLV = findViewById(R.id.MenuLV);
        ArrayList<String> PlantName = new ArrayList<>();
        for (ModelPlant plant : mPlantList) {
            PlantName.add(plant.getPlantCode() + " " + plant.getNameFarmer() + " " + plant.getSurnameFarmer() + " (" + plant.getCaneYearName() + ")");
        }
        PlantSP.setAdapter(new SpinnerAdapter(this, R.layout.custom_spinner, PlantName));
    }

    /**
     * One entry a screen: its name, its class, whether it needs the chosen plot, and extra
     * String extras as name/value pairs.
     */
    private void addMenu(String name, Class<?> screen, boolean forPlant, String... extras) {
        mMenuName.add(name);
        mMenuScreen.add(screen);
        mMenuForPlant.add(forPlant);
        mMenuExtra.add(extras);
    }

    private void setMenu() {
        addMenu("โหลดข้อมูลใหม่", Downloading.class, false);
        MenuLV.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mMenuName));
    }

    private void setEvent() {
        MenuLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), mMenuScreen.get(position));
                if (mMenuForPlant.get(position)) {
                    if (mPlantList.isEmpty()) {
                        alertBase("ไม่พบแปลง กรุณาโหลดข้อมูล");
                        return;
                    }
                    putPlantExtras(intent, mPlantList.get(PlantSP.getSelectedItemPosition()));
                }
                String[] extras = mMenuExtra.get(position);
                for (int i = 0; i + 1 < extras.length; i += 2) {
                    intent.putExtra(extras[i], extras[i + 1]);
                }
                if (mMenuScreen.get(position) == Downloading.class) {
                    intent.putExtra("UserName", modelAccessLog.getUserName());
                    intent.putExtra("Password", modelAccessLog.getPassword());
                    intent.putExtra("Key", modelAccessLog.getKeyRef());
                    finish();
                }
                startActivity(intent);
            }
        });
    }

    /**
     * The plot as each plot screen reads it: the Chance forms and InternalMemoMenu take Strings,
     * the audits and DisasterReportMenu the ModelPlant.
     */
    private void putPlantExtras(Intent intent, ModelPlant plant) {
        intent.putExtra("KeyRef", plant.getKeyRef());
        intent.putExtra("CaneYearId", plant.getCaneYearId());
        intent.putExtra("CaneYearName", plant.getCaneYearName());
        intent.putExtra("PlantCode", plant.getPlantCode());
        intent.putExtra("Area", plant.getAreaPre());
        intent.putExtra("Bnm", plant.getBnm());
        intent.putExtra("CodeFarmer", plant.getCodeFarmer());
        intent.putExtra("NameFarmer", plant.getNameFarmer());
        intent.putExtra("SurnameFarmer", plant.getSurnameFarmer());
        intent.putExtra("Spv", plant.getSpv());
        intent.putExtra("CodeUser", plant.getCodeUser());
        intent.putExtra("NameUser", plant.getNameUser());
        intent.putExtra("SurnameUser", plant.getSurnameUser());
        intent.putExtra("model", (android.os.Parcelable) plant);
        intent.putExtra("Model", (android.os.Parcelable) plant);
    }
}
