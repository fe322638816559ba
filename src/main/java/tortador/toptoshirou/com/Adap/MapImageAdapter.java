/*
 * Shows ModelImage items as RecyclerView cards, each with a caption and a picture that Glide loads
 * from the item's URL. The activity given to the constructor scopes those image loads. The adapter
 * reads the caller's list by reference for both binding and counting.
 */
package tortador.toptoshirou.com.Adap;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import tortador.toptoshirou.com.ModelOther.ModelImage;
import tortador.toptoshirou.com.R;

import java.util.ArrayList;

/**
 * DetailPlant's image strip: one card per image, its picture loaded from the URL and its name
 * (measure, period or general) below.
 */
public class MapImageAdapter extends RecyclerView.Adapter<MapImageAdapter.ViewHolder> {

    /**
     * Used only as the Glide owner, so image requests follow this activity's lifecycle.
     */
    private Activity activity;
    private ArrayList<ModelImage> modelImageList;

    public MapImageAdapter(Context mContext, Activity activity, ArrayList<ModelImage> modelImageList) {
        this.activity = activity;
        this.modelImageList = modelImageList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_listview_map_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ModelImage modelImage = modelImageList.get(position);
        holder.NameTV.setText(modelImage.getName());
        // into() replaces any earlier request on the same ImageView, so a recycled card does not
        // end up with the previous item's picture. crossFade fades the picture in once it has
        // loaded.
        Glide.with(activity).load(modelImage.getImageUrl()).crossFade().into(holder.ImageIV);
    }

    @Override
    public int getItemCount() {
        return modelImageList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ImageIV;
        TextView NameTV;

        public ViewHolder(View itemView) {
            super(itemView);
            ImageIV = itemView.findViewById(R.id.ImageIV);
            NameTV = itemView.findViewById(R.id.NameTV);
        }
    }
}
