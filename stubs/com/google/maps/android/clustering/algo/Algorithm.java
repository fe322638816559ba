// Stand-in for android-maps-utils' clustering Algorithm: gives the items a ClusterManager holds.
package com.google.maps.android.clustering.algo;

import com.google.maps.android.clustering.ClusterItem;
import java.util.Collection;

public interface Algorithm<T extends ClusterItem> {
    Collection<T> getItems();
}
