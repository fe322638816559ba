// Stand-in for the Google Maps SDK's Polyline: a line on a GoogleMap; remove() takes it off its map.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class Polyline {
    private final List<LatLng> points;
    private final int color;
    private final float width;
    private final Collection<Polyline> map;

    /** Made by GoogleMap.addPolyline; map is the map's line list. */
    public Polyline(PolylineOptions options, Collection<Polyline> map) {
        points = new ArrayList<>(options.points);
        color = options.color;
        width = options.width;
        this.map = map;
    }

    /** A new list each call. */
    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public int getColor() {
        return color;
    }

    public float getWidth() {
        return width;
    }

    public void remove() {
        map.remove(this);
    }
}
