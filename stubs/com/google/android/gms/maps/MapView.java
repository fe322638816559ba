// Stand-in for the Google Maps SDK's MapView: a plain FrameLayout (Google Play services, which draws the
// real map, is absent here) that takes the lifecycle calls and hands out one GoogleMap, posted to the main thread
// once the view is on screen (a view that is never shown, such as a row a list only measures, gets no map).
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private GoogleMap map;
    private final java.util.ArrayList<OnMapReadyCallback> waiting = new java.util.ArrayList<>();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onLowMemory() {
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        if (map == null) map = new GoogleMap(this);
        waiting.add(callback);
        if (isAttachedToWindow()) deliver();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        deliver();
    }

    private void deliver() {
        for (final OnMapReadyCallback callback : waiting) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
        }
        waiting.clear();
    }
}
