// Stand-in for the Google Maps SDK's Polygon: a polygon on a GoogleMap with its points and style; remove() takes
// it off its map. Equality is identity, as callers look polygons up with indexOf.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class Polygon {
    private final List<LatLng> points;
    private final int strokeColor;
    private final float strokeWidth;
    private final int fillColor;
    private final float zIndex;
    private final boolean clickable;
    private final Collection<Polygon> map;
    private boolean visible = true;

    /** Made by GoogleMap.addPolygon; map is the map's polygon list. */
    public Polygon(PolygonOptions options, Collection<Polygon> map) {
        points = new ArrayList<>(options.points);
        strokeColor = options.strokeColor;
        strokeWidth = options.strokeWidth;
        fillColor = options.fillColor;
        zIndex = options.zIndex;
        clickable = options.clickable;
        this.map = map;
    }

    /** A new list each call: the closed ring, its first point repeated at the end, as the SDK gives it. */
    public List<LatLng> getPoints() {
        List<LatLng> ring = new ArrayList<>(points);
        if (!ring.isEmpty() && !ring.get(0).equals(ring.get(ring.size() - 1))) {
            ring.add(ring.get(0));
        }
        return ring;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public int getFillColor() {
        return fillColor;
    }

    public float getZIndex() {
        return zIndex;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void remove() {
        map.remove(this);
    }
}
