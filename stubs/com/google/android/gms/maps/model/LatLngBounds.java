// Stand-in for the Google Maps SDK's LatLngBounds: a rectangle given by its south-west and
// north-east corners (it may cross the 180th meridian when southwest.longitude > northeast.longitude).
package com.google.android.gms.maps.model;

public final class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    /**
     * Unlike the real class, south above north is not rejected.
     */
    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }
}
