// Stand-in for android-maps-utils' SphericalUtil: area and distance on a sphere of the Earth's mean radius.
package com.google.maps.android;

import com.google.android.gms.maps.model.LatLng;
import java.util.List;

public final class SphericalUtil {
    private static final double EARTH_RADIUS = 6371009;

    private SphericalUtil() {
    }

    /** Great-circle distance in metres (haversine). */
    public static double computeDistanceBetween(LatLng from, LatLng to) {
        double lat1 = Math.toRadians(from.latitude);
        double lat2 = Math.toRadians(to.latitude);
        double sinLat = Math.sin((lat2 - lat1) / 2);
        double sinLng = Math.sin(Math.toRadians(to.longitude - from.longitude) / 2);
        double h = sinLat * sinLat + Math.cos(lat1) * Math.cos(lat2) * sinLng * sinLng;
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /**
     * Area in m² of the closed polygon through path (fewer than 3 points: 0). Sums the signed spherical
     * excess of the triangle each edge makes with the south pole: with a, b the edge ends' angular
     * distances from the pole and C the longitude step, tan(E/2) = t1 t2 sin C / (1 + t1 t2 cos C), where
     * t = tan(a/2) = tan(pi/4 + lat/2).
     */
    public static double computeArea(List<LatLng> path) {
        int n = path.size();
        if (n < 3) return 0;
        LatLng prev = path.get(n - 1);
        double prevT = Math.tan(Math.PI / 4 + Math.toRadians(prev.latitude) / 2);
        double total = 0;
        for (LatLng p : path) {
            double t = Math.tan(Math.PI / 4 + Math.toRadians(p.latitude) / 2);
            double step = Math.IEEEremainder(Math.toRadians(p.longitude - prev.longitude), 2 * Math.PI);
            double tt = prevT * t;
            total += 2 * Math.atan2(tt * Math.sin(step), 1 + tt * Math.cos(step));
            prev = p;
            prevT = t;
        }
        return Math.abs(total) * EARTH_RADIUS * EARTH_RADIUS;
    }
}
