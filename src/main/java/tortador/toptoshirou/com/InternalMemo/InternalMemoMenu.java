/*
 * Presents a menu of cards that open the fertilizer, subsidy and audit-form screens for one plot.
 * onCreate copies the plot, farmer and user extras from its own intent, reads the signed-in user's
 * record from the access log, and then sets each card's visibility from the user's type code and
 * name. Each card's click handler forwards the stored extras to its target screen, so the values
 * received here are the ones those screens see.
 */
package tortador.toptoshirou.com.InternalMemo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.MenuItem;
import android.view.View;

import tortador.toptoshirou.com.BaseActivity;
import tortador.toptoshirou.com.Database.FunctionMaster.FunctionAccessLog;
import tortador.toptoshirou.com.Database.ModelMaster.ModelAccessLog;
import tortador.toptoshirou.com.R;

public class InternalMemoMenu extends BaseActivity {

    /**
     * Hold the launching intent's extras for forwarding; any missing one is null, not the empty
     * default.
     */
    String KeyRef="",Area="",CaneYearId="",CaneYearName="",PlantCode="",Bnm="",CodeFarmer="",NameFarmer="",SurnameFarmer="",Spv="",
            CodeUser="",NameUser="",SurnameUser="";
    ModelAccessLog modelAccessLog;
    FunctionAccessLog functionAccessLog;

    CardView FerfertilizerCV,
                SubsidyCV,
                FormAuditCV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_internal_memo_menu);
        Intent intent = getIntent();
        KeyRef = intent.getStringExtra("KeyRef");
        CaneYearId = intent.getStringExtra("CaneYearId");
        CaneYearName = intent.getStringExtra("CaneYearName");
        PlantCode = intent.getStringExtra("PlantCode");
        Area = intent.getStringExtra("Area");

        Bnm = intent.getStringExtra("Bnm");
        CodeFarmer = intent.getStringExtra("CodeFarmer");
        NameFarmer = intent.getStringExtra("NameFarmer");
        SurnameFarmer = intent.getStringExtra("SurnameFarmer");
        Spv = intent.getStringExtra("Spv");

        CodeUser = intent.getStringExtra("CodeUser");
        NameUser = intent.getStringExtra("NameUser");
        SurnameUser = intent.getStringExtra("SurnameUser");
        database();//--- init database
        setWidget();//--- init widget
        setEvent();//--- set event
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Opens the access log only long enough to copy out the user model, which setWidget then
     * reads, so this must run first.
     */
    private void database() {
        functionAccessLog = new FunctionAccessLog(this);
        functionAccessLog.open();
        modelAccessLog= functionAccessLog.getdataModel();
        functionAccessLog.close();
    }

    private void setWidget() {
        FerfertilizerCV=findViewById(R.id.FerfertilizerCV);
        SubsidyCV=findViewById(R.id.SubsidyCV);
        FormAuditCV=findViewById(R.id.FormAuditCV);

        // Type codes 201 and 202 show the fertilizer and subsidy cards, and type 205 shows the
        // audit card; any other type hides them.
        if(modelAccessLog.getUserTypeId().equals("201")||modelAccessLog.getUserTypeId().equals("202")){
            SubsidyCV.setVisibility(View.VISIBLE);
            FerfertilizerCV.setVisibility(View.VISIBLE);
        }else{
            SubsidyCV.setVisibility(View.GONE);
            FerfertilizerCV.setVisibility(View.GONE);
        }

        if(modelAccessLog.getUserTypeId().equals("205")){
            FormAuditCV.setVisibility(View.VISIBLE);
        }else{
            FormAuditCV.setVisibility(View.GONE);
        }

        // One fixed user name gets all three cards whatever its type code.
        if(modelAccessLog.getUserName().equals("auditUser01")){
            FormAuditCV.setVisibility(View.VISIBLE);
            SubsidyCV.setVisibility(View.VISIBLE);
            FerfertilizerCV.setVisibility(View.VISIBLE);
        }

        // This last call hides the subsidy card for every user after the checks above, so the
        // visible cards are at most fertilizer and audit.
        SubsidyCV.setVisibility(View.GONE);
    }

    private void setEvent() {
        // Any exception while building or starting the intent is shown in an alert instead of
        // leaving the handler.
        FerfertilizerCV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Fertilizer and Subsidy receive all thirteen stored extras.
                    Intent intent = new Intent(getApplicationContext(), Fertilizer.class);
                    intent.putExtra("KeyRef", KeyRef);
                    intent.putExtra("CaneYearId", CaneYearId);
                    intent.putExtra("CaneYearName", CaneYearName);
                    intent.putExtra("PlantCode",PlantCode);
                    intent.putExtra("Area",Area);

                    intent.putExtra("Bnm",Bnm);
                    intent.putExtra("CodeFarmer",CodeFarmer);
                    intent.putExtra("NameFarmer", NameFarmer);
                    intent.putExtra("SurnameFarmer", SurnameFarmer);
                    intent.putExtra("Spv", Spv);

                    intent.putExtra("CodeUser", CodeUser);
                    intent.putExtra("NameUser", NameUser);
                    intent.putExtra("SurnameUser", SurnameUser);
                    startActivity(intent);
                }catch (Exception e){
                    alertBase(e.toString());
                }
            }
        });

        SubsidyCV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(getApplicationContext(), Subsidy.class);
                    intent.putExtra("KeyRef", KeyRef);
                    intent.putExtra("CaneYearId", CaneYearId);
                    intent.putExtra("CaneYearName", CaneYearName);
                    intent.putExtra("PlantCode",PlantCode);
                    intent.putExtra("Area",Area);

                    intent.putExtra("Bnm",Bnm);
                    intent.putExtra("CodeFarmer",CodeFarmer);
                    intent.putExtra("NameFarmer", NameFarmer);
                    intent.putExtra("SurnameFarmer", SurnameFarmer);
                    intent.putExtra("Spv", Spv);

                    intent.putExtra("CodeUser", CodeUser);
                    intent.putExtra("NameUser", NameUser);
                    intent.putExtra("SurnameUser", SurnameUser);
                    startActivity(intent);
                }catch (Exception e){
                    alertBase(e.toString());
                }
            }
        });

        FormAuditCV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // FormAudit gets only the five plot extras; it reads the farmer and user
                    // extras too, so those arrive there as null.
                    Intent intent = new Intent(getApplicationContext(), FormAudit.class);
                    intent.putExtra("KeyRef", KeyRef);
                    intent.putExtra("CaneYearId", CaneYearId);
                    intent.putExtra("CaneYearName", CaneYearName);
                    intent.putExtra("PlantCode",PlantCode);
                    intent.putExtra("Area",Area);
                    startActivity(intent);
                }catch (Exception e){
                    alertBase(e.toString());
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up navigation closes the menu; the event still reaches the base class.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);

    }

    /**
     * These lifecycle overrides only call the base class.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
