/*
 * Shows at most five saved records of one data kind as cards in a RecyclerView, and lets the user
 * delete a record or open the full list. The KeyData string picks which of the thirteen database
 * helpers a delete and the unsent count go through. Each row shows its creation time and, when
 * present, its update time, farmer id, area and plant code. Deleting a row asks for confirmation,
 * removes the record from its table and from the shared list, then refreshes the caller's send
 * button. The fifth row also carries a card that opens ListNotSent with the same KeyData.
 */
package tortador.toptoshirou.com.Adap;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import tortador.toptoshirou.com.Database.FunctionEvent.FunctionImagePlant;
import tortador.toptoshirou.com.Database.FunctionEvent.FunctionLandMeasure;
import tortador.toptoshirou.com.Database.FunctionEvent.FunctionPeriod1;
import tortador.toptoshirou.com.Database.FunctionEvent.FunctionPeriod2;
import tortador.toptoshirou.com.Database.FunctionEvent.FunctionPeriod3;
import tortador.toptoshirou.com.Database.FunctionEvent.FunctionPeriod4;
import tortador.toptoshirou.com.Database.FunctionEvent.FunctionPeriod5;
import tortador.toptoshirou.com.Database.FunctionEvent.FunctionPeriod6;
import tortador.toptoshirou.com.Database.FunctionEvent.FunctionPeriod7;
import tortador.toptoshirou.com.Database.FunctionEvent.FunctionPeriodFarmer1;
import tortador.toptoshirou.com.Database.FunctionEvent.FunctionPeriodFarmer2;
import tortador.toptoshirou.com.Database.FunctionEvent.FunctionPeriodFarmer3;
import tortador.toptoshirou.com.Database.FunctionEvent.FunctionProjectPlant;
import tortador.toptoshirou.com.ModelOther.ModelData;
import tortador.toptoshirou.com.R;
import tortador.toptoshirou.com.Sent.ListNotSent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class DataAdapter extends RecyclerView.Adapter<DataAdapter.ViewHolder> {

    private static final String TAG = "RecyclerViewAdapter";

    /**
     * mContext is stored but never read here; dialogs, helpers and intents all use activity
     * instead.
     */
    private Context mContext;
    private Activity activity;
    /**
     * The list is the caller's own object, so removing an entry in AlertDelete also changes it for
     * the caller.
     */
    private ArrayList<ModelData> modelDataList;
    /**
     * Chooses the table for deletes and counts and is passed on to ListNotSent. Values outside the
     * thirteen matched strings mean a delete reaches no table and checkSizeData leaves the button
     * unchanged.
     */
    private String KeyData;

    /**
     * The host screen's send button, whose text and background checkSizeData rewrites after each
     * delete.
     */
    Button SentBtn;

    FunctionLandMeasure functionLandMeasure;
    FunctionProjectPlant functionProjectPlant;
    FunctionImagePlant functionImagePlant;
    FunctionPeriod1 functionPeriod1;
    FunctionPeriod2 functionPeriod2;
    FunctionPeriod3 functionPeriod3;
    FunctionPeriod4 functionPeriod4;
    FunctionPeriod5 functionPeriod5;
    FunctionPeriod6 functionPeriod6;
    FunctionPeriod7 functionPeriod7;
    FunctionPeriodFarmer1 functionPeriodFarmer1;
    FunctionPeriodFarmer2 functionPeriodFarmer2;
    FunctionPeriodFarmer3 functionPeriodFarmer3;

    /**
     * Every helper is built here from the same activity, but none is opened until a delete is
     * confirmed in AlertDelete.
     */
    public DataAdapter(Context mContext, Activity activity, ArrayList<ModelData> modelDataList, String KeyData, Button SentBtn) {
        this.mContext = mContext;
        this.activity = activity;
        this.modelDataList = modelDataList;
        this.KeyData = KeyData;
        this.SentBtn = SentBtn;

        functionLandMeasure = new FunctionLandMeasure(activity);
        functionProjectPlant = new FunctionProjectPlant(activity);
        functionImagePlant = new FunctionImagePlant(activity);

        functionPeriod1 = new FunctionPeriod1(activity);
        functionPeriod2 = new FunctionPeriod2(activity);
        functionPeriod3 = new FunctionPeriod3(activity);
        functionPeriod4 = new FunctionPeriod4(activity);
        functionPeriod5 = new FunctionPeriod5(activity);
        functionPeriod6 = new FunctionPeriod6(activity);
        functionPeriod7 = new FunctionPeriod7(activity);

        functionPeriodFarmer1 = new FunctionPeriodFarmer1(activity);
        functionPeriodFarmer2 = new FunctionPeriodFarmer2(activity);
        functionPeriodFarmer3 = new FunctionPeriodFarmer3(activity);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_listview_data, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Log.d(TAG, "onBindViewHolder: called.");

        // The pattern ends in a fixed Thai suffix, so a time renders as day, short month name,
        // year, then hours and minutes on a 24-hour clock.
        SimpleDateFormat sdf = new SimpleDateFormat("d MMM yyyy HH:mm น.");
        Calendar calendar = Calendar.getInstance();
        // CreateDate must be a string of epoch milliseconds; Long.parseLong throws on null, empty
        // or non-numeric text, so every record needs a valid create time.
        calendar.setTimeInMillis(Long.parseLong(modelDataList.get(position).getCreateDate()));
        holder.CreateDateTV.setText("บันทึกครั้งแรกเมื่อ " + sdf.format(calendar.getTime()));

        // The update time is optional, so null or empty hides the row instead of parsing. The same
        // Calendar is reused because the create text has already been set.
        if (modelDataList.get(position).getUpdateDate() != null && !modelDataList.get(position).getUpdateDate().isEmpty()) {
            calendar.setTimeInMillis(Long.parseLong(modelDataList.get(position).getUpdateDate()));
            holder.UpdateDateTV.setText("บันทึกอัพเดทเมื่อ " + sdf.format(calendar.getTime()));
            holder.UpdateDateTV.setVisibility(View.VISIBLE);
        } else {
            holder.UpdateDateTV.setVisibility(View.GONE);
        }

        // FarmerId, Area and PlantCode are each hidden when empty, but unlike UpdateDate they are
        // not checked for null, so isEmpty needs a non-null value.
        if (modelDataList.get(position).getFarmerId().isEmpty())
            holder.FarmerIdLL.setVisibility(View.GONE);
        else {
            holder.FarmerIdLL.setVisibility(View.VISIBLE);
            holder.FarmerIdTV.setText(modelDataList.get(position).getFarmerId());
        }

        if (modelDataList.get(position).getArea().isEmpty())
            holder.AreaLL.setVisibility(View.GONE);
        else {
            holder.AreaLL.setVisibility(View.VISIBLE);
            // Area is stored as text and shown with grouping and two decimals, for example
            // "1234.5" becomes "1,234.50". Non-numeric text makes parseDouble throw.
            double Area = Double.parseDouble(modelDataList.get(position).getArea());
            holder.AreaTV.setText(String.format("%,.2f", Area));
        }

        if (modelDataList.get(position).getPlantCode().isEmpty())
            holder.PlantCodeLL.setVisibility(View.GONE);
        else {
            holder.PlantCodeLL.setVisibility(View.VISIBLE);
            holder.PlantCodeTV.setText(modelDataList.get(position).getPlantCode());
        }


        // A new listener is attached on every bind and captures the bind-time position. The
        // notifyDataSetChanged call after a delete rebinds the rows, so each position is current
        // again.
        holder.MenuLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu has two entries. Only index 1 is acted on here, and it routes to the
                // delete confirmation.
                final String[] items = {"ดูข้อมูล", "ลบข้อมูล"};

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                break;

                            case 1:
                                AlertDelete(position);
                                break;
                        }
                    }
                });

                builder.show();
            }
        });

        // Index 4 is the fifth and last row getItemCount can expose, so the "more" card appears
        // only at the end of a full page. It shows even when the list holds exactly five records.
        if (position == 4)
            holder.MoreCV.setVisibility(View.VISIBLE);
        else
            holder.MoreCV.setVisibility(View.GONE);

        // The click handler is set on every row, but it can only be reached where MoreCV is
        // visible, which is row index 4.
        holder.MoreCV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ListNotSent.class);
                intent.putExtra("KeyData", KeyData);
                activity.startActivity(intent);
            }
        });
    }

    /**
     * Shows a confirmation dialog. Only the positive button does work, and dismissing the dialog
     * leaves both the database and the list untouched.
     */
    private void AlertDelete(final int index) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("แจ้งเตือน");
        builder.setMessage("คุณต้องการลบรายการนี้ออกหรือไม่");
        builder.setPositiveButton("ลบ", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // All thirteen helpers are opened, not only the one KeyData selects, because
                // checkSizeData below reads its count from a helper without opening it.
                functionLandMeasure.open();
                functionProjectPlant.open();
                functionImagePlant.open();

                functionPeriod1.open();
                functionPeriod2.open();
                functionPeriod3.open();
                functionPeriod4.open();
                functionPeriod5.open();
                functionPeriod6.open();
                functionPeriod7.open();

                functionPeriodFarmer1.open();
                functionPeriodFarmer2.open();
                functionPeriodFarmer3.open();


                // The record id is read before modelDataList.remove below, since removing first
                // would shift the list and delete the wrong row's record.
                if (KeyData.equals("LandMeasure"))
                    functionLandMeasure.removeById(modelDataList.get(index).getId());
                else if (KeyData.equals("ProjectPlant"))
                    functionProjectPlant.removeById(modelDataList.get(index).getId());
                else if (KeyData.equals("ImagePlant"))
                    functionImagePlant.removeById(modelDataList.get(index).getId());
                else if (KeyData.equals("Chane1"))
                    functionPeriod1.removeById(modelDataList.get(index).getId());
                else if (KeyData.equals("Chane2"))
                    functionPeriod2.removeById(modelDataList.get(index).getId());
                else if (KeyData.equals("Chane3"))
                    functionPeriod3.removeById(modelDataList.get(index).getId());
                else if (KeyData.equals("Chane4"))
                    functionPeriod4.removeById(modelDataList.get(index).getId());
                else if (KeyData.equals("Chane5"))
                    functionPeriod5.removeById(modelDataList.get(index).getId());
                else if (KeyData.equals("Chane6"))
                    functionPeriod6.removeById(modelDataList.get(index).getId());
                else if (KeyData.equals("Chane7"))
                    functionPeriod7.removeById(modelDataList.get(index).getId());
                else if (KeyData.equals("ChaneFarmer1"))
                    functionPeriodFarmer1.removeById(modelDataList.get(index).getId());
                else if (KeyData.equals("ChaneFarmer2"))
                    functionPeriodFarmer2.removeById(modelDataList.get(index).getId());
                else if (KeyData.equals("ChaneFarmer3"))
                    functionPeriodFarmer3.removeById(modelDataList.get(index).getId());

                // The shared list shrinks by one. notifyDataSetChanged rebinds every row, so with
                // seven records the page still shows five and the sixth moves into view.
                modelDataList.remove(index);
                notifyDataSetChanged();
                // This runs after the database delete, so the count it reads no longer includes
                // the removed record.
                checkSizeData();
            }
        });
        builder.show();
    }

    /**
     * Reads the unsent rows for the current KeyData from its helper and writes a Thai label with
     * that count into SentBtn, then sets the colour. The query runs twice, once for the text and
     * once for SetColor. Both reads happen after the delete, so they normally agree.
     */
    private void checkSizeData(){
        if (KeyData.equals("LandMeasure")) {
            SentBtn.setText("ส่งข้อมูลการวัดพื้นที่ ("+functionLandMeasure.getModelListNotSent().size()+")");
            SetColor(functionLandMeasure.getModelListNotSent().size(),SentBtn);

        } else if (KeyData.equals("ProjectPlant")) {
            SentBtn.setText("ส่งข้อมูลโครงการ ("+functionProjectPlant.getModelListNotSent().size()+")");
            SetColor(functionProjectPlant.getModelListNotSent().size(),SentBtn);
        } else if (KeyData.equals("ImagePlant")) {
            SentBtn.setText("ส่งข้อมูลภาพถ่าย ("+functionImagePlant.getModelListNotSent().size()+")");
            SetColor(functionImagePlant.getModelListNotSent().size(),SentBtn);
        } else if (KeyData.equals("Chane1")) {
            SentBtn.setText("ส่งข้อมูลงวดที่ 1 ("+functionPeriod1.getModelListNotSent().size()+")");
            SetColor(functionPeriod1.getModelListNotSent().size(),SentBtn);
        } else if (KeyData.equals("Chane2")) {
            SentBtn.setText("ส่งข้อมูลงวดที่ 2 ("+functionPeriod2.getModelListNotSent().size()+")");
            SetColor(functionPeriod2.getModelListNotSent().size(),SentBtn);
        } else if (KeyData.equals("Chane3")) {
            SentBtn.setText("ส่งข้อมูลงวดที่ 3 ("+functionPeriod3.getModelListNotSent().size()+")");
            SetColor(functionPeriod3.getModelListNotSent().size(),SentBtn);
        } else if (KeyData.equals("Chane4")) {
            SentBtn.setText("ส่งข้อมูลงวดที่ 4 ("+functionPeriod4.getModelListNotSent().size()+")");
            SetColor(functionPeriod4.getModelListNotSent().size(),SentBtn);
        } else if (KeyData.equals("Chane5")) {
            SentBtn.setText("ส่งข้อมูลงวดที่ 5 ("+functionPeriod5.getModelListNotSent().size()+")");
            SetColor(functionPeriod5.getModelListNotSent().size(),SentBtn);
        } else if (KeyData.equals("Chane6")) {
            SentBtn.setText("ส่งข้อมูลงวดที่ 6 ("+functionPeriod6.getModelListNotSent().size()+")");
            SetColor(functionPeriod6.getModelListNotSent().size(),SentBtn);
        } else if (KeyData.equals("Chane7")) {
            SentBtn.setText("ส่งข้อมูลงวดที่ 7 ("+functionPeriod7.getModelListNotSent().size()+")");
            SetColor(functionPeriod7.getModelListNotSent().size(),SentBtn);

        } else if (KeyData.equals("ChaneFarmer1")) {
            SentBtn.setText("ส่งข้อมูลงวดที่ 1 ("+functionPeriodFarmer1.getModelListNotSent().size()+")");
            SetColor(functionPeriodFarmer1.getModelListNotSent().size(),SentBtn);

        } else if (KeyData.equals("ChaneFarmer2")) {
            SentBtn.setText("ส่งข้อมูลงวดที่ 2 ("+functionPeriodFarmer2.getModelListNotSent().size()+")");
            SetColor(functionPeriodFarmer2.getModelListNotSent().size(),SentBtn);

        } else if (KeyData.equals("ChaneFarmer3")) {
            SentBtn.setText("ส่งข้อมูลงวดที่ 3 ("+functionPeriodFarmer3.getModelListNotSent().size()+")");
            SetColor(functionPeriodFarmer3.getModelListNotSent().size(),SentBtn);
        }
    }

    /**
     * The parameter shadows the SentBtn field, though callers pass that same field. A count of 3
     * gives the custom_btn background, and a count of 0 gives the grey one.
     */
    private void SetColor(int NotSentSize,Button SentBtn){
        if (NotSentSize>0) {
            SentBtn.setBackgroundResource(R.drawable.custom_btn);
        } else {
            SentBtn.setBackgroundResource(R.drawable.custom_btn_gray);
        }
    }

    @Override
    public int getItemCount() {
        if (modelDataList.size() >= 5)
            return 5;
        else
            return modelDataList.size();
    }

    /**
     * Looks up each view of custom_listview_data once per inflated row, so onBindViewHolder only
     * sets text, visibility and listeners. ItemCV is looked up but not used by this adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        CardView ItemCV;
        TextView CreateDateTV, UpdateDateTV, FarmerIdTV, AreaTV, PlantCodeTV;
        /**
         * The LL containers are what onBindViewHolder hides or shows, so a label and its value
         * disappear together when the field is empty.
         */
        LinearLayout PlantCodeLL, AreaLL, FarmerIdLL, MenuLL;
        CardView MoreCV;

        public ViewHolder(View itemView) {
            super(itemView);
            ItemCV = itemView.findViewById(R.id.ItemCV);
            CreateDateTV = itemView.findViewById(R.id.CreateDateTV);
            UpdateDateTV = itemView.findViewById(R.id.UpdateDateTV);
            FarmerIdTV = itemView.findViewById(R.id.FarmerIdTV);
            AreaTV = itemView.findViewById(R.id.AreaTV);
            PlantCodeTV = itemView.findViewById(R.id.PlantCodeTV);

            PlantCodeLL = itemView.findViewById(R.id.PlantCodeLL);
            AreaLL = itemView.findViewById(R.id.AreaLL);
            FarmerIdLL = itemView.findViewById(R.id.FarmerIdLL);

            MenuLL = itemView.findViewById(R.id.MenuLL);

            MoreCV = itemView.findViewById(R.id.MoreCV);

        }
    }
}
