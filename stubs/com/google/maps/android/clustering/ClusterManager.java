// Stand-in for android-maps-utils' ClusterManager: holds its items and on cluster() hands them to its renderer
// (a DefaultClusterRenderer unless setRenderer gave another). Items are not grouped: each is shown on its own.
package com.google.maps.android.clustering;

import android.content.Context;
import com.google.android.gms.maps.GoogleMap;
import com.google.maps.android.clustering.algo.Algorithm;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class ClusterManager<T extends ClusterItem> {
    private final Set<T> items = new LinkedHashSet<>();
    private final Algorithm<T> algorithm = () -> new ArrayList<>(items);
    private DefaultClusterRenderer<T> renderer;

    public ClusterManager(Context context, GoogleMap map) {
        renderer = new DefaultClusterRenderer<>(context, map, this);
    }

    public Algorithm<T> getAlgorithm() {
        return algorithm;
    }

    public void addItem(T item) {
        items.add(item);
    }

    public void clearItems() {
        items.clear();
    }

    public void setRenderer(DefaultClusterRenderer<T> renderer) {
        this.renderer.onClustersChanged(Collections.emptyList());
        this.renderer = renderer;
        cluster();
    }

    public void cluster() {
        renderer.onClustersChanged(algorithm.getItems());
    }
}
