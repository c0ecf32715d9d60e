// Stand-in for the Google Maps SDK's CameraUpdateFactory: makes CameraUpdates for GoogleMap's
// moveCamera and animateCamera.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * The SDK's factory throws until maps are initialized; this one works at any time.
 */
public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
        if (cameraPosition == null) {
            throw new NullPointerException("cameraPosition must not be null");
        }
        return new CameraUpdate(cameraPosition, null, 0);
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        if (bounds == null) {
            throw new NullPointerException("bounds must not be null");
        }
        return new CameraUpdate(null, bounds, padding);
    }
}
