// Stand-in for the Google Maps SDK's BitmapDescriptorFactory: makes default-marker descriptors
// tinted with a hue in degrees, [0, 360).
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor(hue);
    }
}
