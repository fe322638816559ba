/*
 * Binds a list of MPlant records to RecyclerView cards, one card per position, and looks up each
 * plot's zone name in the zone master list passed in. onCreateViewHolder inflates the card and its
 * ViewHolder caches the six text views. onBindViewHolder then fills those views from the plant at
 * that position. Both lists are kept by reference, so the caller's later edits to them are what
 * the next bind and getItemCount see.
 */
package tortador.toptoshirou.com.Adap;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.database.DatabaseReference;

import tortador.toptoshirou.com.Database.ModelMaster.ModelAccessLog;
import tortador.toptoshirou.com.Database.ModelMaster.ModelMasterNormal;
import tortador.toptoshirou.com.ModelFB.MPlant;
import tortador.toptoshirou.com.R;

import java.util.ArrayList;

/**
 * FollowPlant's list: one card per measured plot, with its code, farmer, area, zone and approval
 * status.
 */
public class FollowPlantAdapter extends RecyclerView.Adapter<FollowPlantAdapter.ViewHolder> {

    private ArrayList<ModelMasterNormal> mZoneList;
    private ArrayList<MPlant> mPlantList;

    /**
     * Keeps only the zone list and the plant list, by reference; the other arguments are not
     * stored.
     */
    public FollowPlantAdapter(Context mContext, Activity activity, ModelAccessLog modelAccessLog, ArrayList<ModelMasterNormal> mZoneList,
                              String inst, ArrayList<MPlant> mPlantList, DatabaseReference mRootRef) {
        this.mZoneList = mZoneList;
        this.mPlantList = mPlantList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_listview_follow_plant, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A plant with a null bnm_profile or DetailPlant makes the lines below throw, so every
        // listed record needs both.
        MPlant mPlant = mPlantList.get(position);
        holder.PlantCodeTV.setText(mPlant.landno);
        holder.FarmerIdTV.setText(mPlant.bnm_profile.code);
        holder.FarmerNameTV.setText(mPlant.bnm_profile.name + " " + mPlant.bnm_profile.surname);
        // Two decimals with grouping separators from the default locale; for example, an area of
        // 1234.5 shows as "1,234.50".
        holder.AreaTV.setText(String.format("%,.2f", mPlant.DetailPlant.AreaPre));
        // Blank when the plot's zone id matches no entry in the zone list.
        holder.ZoneNameTV.setText(getZoneName(mPlant.DetailPlant.ZoneId));
        // 0 waiting, 1 approved, 2 rejected, as FollowPlant's approval filter
        if (mPlant.approveSts == 1) {
            setApprove(holder.ApproveTV, "อนุมัติ", R.color.colorGreen);
        } else if (mPlant.approveSts == 2) {
            setApprove(holder.ApproveTV, "ไม่อนุมัติ", R.color.colorRed);
        } else {
            setApprove(holder.ApproveTV, "รออนุมัติ", R.color.colorOrange);
        }
    }

    /**
     * Resolves the colour resource against the text view's own context, so the adapter needs no
     * Context field of its own.
     */
    private void setApprove(TextView ApproveTV, String name, int color) {
        ApproveTV.setText(name);
        ApproveTV.setTextColor(ContextCompat.getColor(ApproveTV.getContext(), color));
    }

    /**
     * Scans the zone list in order and returns the name of the first entry whose id equals ZoneId,
     * so with duplicate ids the earliest entry wins. A null ZoneId equals nothing and yields "".
     */
    private String getZoneName(String ZoneId) {
        for (ModelMasterNormal mMaster : mZoneList) {
            if (mMaster.getMasterId().equals(ZoneId))
                return mMaster.getMasterName();
        }
        return "";
    }

    @Override
    public int getItemCount() {
        return mPlantList.size();
    }

    /**
     * Looks up each text view once per inflated card, so rebinding a recycled card does no
     * findViewById calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView PlantCodeTV, FarmerIdTV, FarmerNameTV, AreaTV, ZoneNameTV, ApproveTV;

        public ViewHolder(View itemView) {
            super(itemView);
            PlantCodeTV = itemView.findViewById(R.id.PlantCodeTV);
            FarmerIdTV = itemView.findViewById(R.id.FarmerIdTV);
            FarmerNameTV = itemView.findViewById(R.id.FarmerNameTV);
            AreaTV = itemView.findViewById(R.id.AreaTV);
            ZoneNameTV = itemView.findViewById(R.id.ZoneNameTV);
            ApproveTV = itemView.findViewById(R.id.ApproveTV);
        }
    }
}
