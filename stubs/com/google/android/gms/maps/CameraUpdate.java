// Stand-in for the Google Maps SDK's CameraUpdate: an opaque description of a camera move,
// either to a given camera position or to fit a bounds with padding. Applied by GoogleMap.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {
    final CameraPosition position;     // set for a move to a camera position
    final LatLngBounds bounds;         // set for a move that fits bounds
    final int padding;                 // px kept free on each side of the bounds

    CameraUpdate(CameraPosition position, LatLngBounds bounds, int padding) {
        this.position = position;
        this.bounds = bounds;
        this.padding = padding;
    }
}
