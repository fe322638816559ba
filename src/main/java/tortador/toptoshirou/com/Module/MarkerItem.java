package tortador.toptoshirou.com.Module;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterItem;

/**
 * One plot's marker for the ClusterManager: its position and icon, as ViewPlantByMap built them.
 */
public class MarkerItem implements ClusterItem {

    private MarkerOptions markerOptions;

    public MarkerItem(MarkerOptions markerOptions) {
        this.markerOptions = markerOptions;
    }

    @Override
    public LatLng getPosition() {
        return markerOptions.getPosition();
    }

    public MarkerOptions getMarkerOptions() {
        return markerOptions;
    }
}
