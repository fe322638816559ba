/*
 * Copies nine string extras from the opening intent into fields and shows them in five text views,
 * joining the farmer's code and names, and the user's, with single spaces. The up arrow closes the
 * screen.
 */
package tortador.toptoshirou.com.InternalMemo;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import tortador.toptoshirou.com.BaseActivity;
import tortador.toptoshirou.com.R;

/**
 * Opened from InternalMemoMenu's fertilizer card with the menu's extras; shows the plot, the farmer
 * and the user it was opened for. The code says nothing more about this screen.
 */
public class Fertilizer extends BaseActivity {

    /**
     * The "" defaults are overwritten in onCreate; getStringExtra gives null for an absent extra,
     * which the joined names print as "null".
     */
    String CaneYearName="",PlantCode="",Area="",CodeFarmer="",NameFarmer="",SurnameFarmer="",CodeUser="",NameUser="",SurnameUser="";

    TextView CaneYearNameTV,
            PlantCodeTV,
            AreaTV,
            FarmerNameTV,
            UserNameTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_internal_memo_plant);
        Intent intent = getIntent();
        CaneYearName = intent.getStringExtra("CaneYearName");
        PlantCode = intent.getStringExtra("PlantCode");
        Area = intent.getStringExtra("Area");
        CodeFarmer = intent.getStringExtra("CodeFarmer");
        NameFarmer = intent.getStringExtra("NameFarmer");
        SurnameFarmer = intent.getStringExtra("SurnameFarmer");
        CodeUser = intent.getStringExtra("CodeUser");
        NameUser = intent.getStringExtra("NameUser");
        SurnameUser = intent.getStringExtra("SurnameUser");
        // setWidget has to run first, because setEvent writes into the views it finds.
        setWidget();
        setEvent();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void setWidget() {
        CaneYearNameTV = findViewById(R.id.CaneYearNameTV);
        PlantCodeTV = findViewById(R.id.PlantCodeTV);
        AreaTV = findViewById(R.id.AreaTV);
        FarmerNameTV = findViewById(R.id.FarmerNameTV);
        UserNameTV = findViewById(R.id.UserNameTV);
    }

    private void setEvent() {
        CaneYearNameTV.setText(CaneYearName);
        PlantCodeTV.setText(PlantCode);
        AreaTV.setText(Area);
        // A farmer with code 12, name A and surname B shows as "12 A B".
        FarmerNameTV.setText(CodeFarmer + " " + NameFarmer + " " + SurnameFarmer);
        UserNameTV.setText(CodeUser + " " + NameUser + " " + SurnameUser);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow is handled here; every item still reaches the default handler.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
