// Stand-in for the Google Maps SDK's Circle: the code only declares a field of this type and never adds one.
package com.google.android.gms.maps.model;

public final class Circle {
    private Circle() {
    }
}
