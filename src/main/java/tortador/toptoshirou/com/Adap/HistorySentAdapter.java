/*
 * Shows HistorySent records in a RecyclerView, one inflated card per record. onBindViewHolder
 * formats the send time from epoch milliseconds and fills the event name. It then hands the plot
 * code, farmer id and area to setRow, which shows or hides each optional row. The adapter reads
 * the caller's list by reference for both binding and counting.
 */
package tortador.toptoshirou.com.Adap;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import tortador.toptoshirou.com.ModelOther.ModelHistorySent;
import tortador.toptoshirou.com.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * The sent records of HistorySent, one card each: what was sent, when, and its plot code, farmer
 * id and area; an empty field hides its row.
 */
public class HistorySentAdapter extends RecyclerView.Adapter<HistorySentAdapter.ViewHolder> {

    private ArrayList<ModelHistorySent> modelHistorySentList;

    public HistorySentAdapter(Context mContext, Activity activity, ArrayList<ModelHistorySent> modelHistorySentList) {
        this.modelHistorySentList = modelHistorySentList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_listview_history_sent, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ModelHistorySent modelHistorySent = modelHistorySentList.get(position);
        // A new formatter on every bind: day, abbreviated month name, four-digit year and 24-hour
        // time, followed by the Thai suffix. Month names follow the default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("d MMM yyyy HH:mm น.");
        Calendar calendar = Calendar.getInstance();
        // SentDate must hold epoch milliseconds as decimal digits; any other text makes parseLong
        // throw NumberFormatException during the bind.
        calendar.setTimeInMillis(Long.parseLong(modelHistorySent.getSentDate()));
        holder.EventNameTV.setText(modelHistorySent.getEventName());
        holder.SentDateTV.setText("ส่งเมื่อ " + sdf.format(calendar.getTime()));
        // Each optional field controls both its value and the visibility of its whole row.
        setRow(holder.PlantCodeLL, holder.PlantCodeTV, modelHistorySent.getPlantCode());
        setRow(holder.FarmerIdLL, holder.FarmerIdTV, modelHistorySent.getFarmerId());
        setRow(holder.AreaLL, holder.AreaTV, modelHistorySent.getArea());
    }

    /**
     * Sets visibility in both branches because holders are recycled. A card that hid a row for one
     * record must show it again when it is bound to a record that has the value.
     */
    private void setRow(LinearLayout RowLL, TextView ValueTV, String value) {
        if (value == null || value.isEmpty()) {
            RowLL.setVisibility(View.GONE);
        } else {
            RowLL.setVisibility(View.VISIBLE);
            ValueTV.setText(value);
        }
    }

    @Override
    public int getItemCount() {
        return modelHistorySentList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView EventNameTV, SentDateTV, PlantCodeTV, FarmerIdTV, AreaTV;
        LinearLayout PlantCodeLL, FarmerIdLL, AreaLL;

        public ViewHolder(View itemView) {
            super(itemView);
            EventNameTV = itemView.findViewById(R.id.EventNameTV);
            SentDateTV = itemView.findViewById(R.id.SentDateTV);
            PlantCodeTV = itemView.findViewById(R.id.PlantCodeTV);
            FarmerIdTV = itemView.findViewById(R.id.FarmerIdTV);
            AreaTV = itemView.findViewById(R.id.AreaTV);
            PlantCodeLL = itemView.findViewById(R.id.PlantCodeLL);
            FarmerIdLL = itemView.findViewById(R.id.FarmerIdLL);
            AreaLL = itemView.findViewById(R.id.AreaLL);
        }
    }
}
