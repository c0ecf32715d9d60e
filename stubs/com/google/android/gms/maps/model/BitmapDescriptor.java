// Stand-in for the Google Maps SDK's BitmapDescriptor: names a marker image. Here the only kind
// is the default marker pin tinted with a hue, so it just holds that hue.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    private final float hue;

    BitmapDescriptor(float hue) {
        this.hue = hue;
    }

    @Override
    public String toString() {
        return "BitmapDescriptor{defaultMarker hue=" + hue + "}";
    }
}
