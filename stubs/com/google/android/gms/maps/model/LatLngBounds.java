// Stand-in for the Google Maps SDK's LatLngBounds: a rectangle given by its south-west and
// north-east corners (it may cross the 180th meridian when southwest.longitude > northeast.longitude).
package com.google.android.gms.maps.model;

public final class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        if (northeast.latitude < southwest.latitude) {
            throw new IllegalArgumentException("southern latitude exceeds northern latitude ("
                    + southwest.latitude + " > " + northeast.latitude + ")");
        }
        this.southwest = southwest;
        this.northeast = northeast;
    }

    /** Midpoint of the latitudes and of the longitude span (taking the eastward way round). */
    public LatLng getCenter() {
        double latitude = (southwest.latitude + northeast.latitude) / 2.0;
        double span = northeast.longitude - southwest.longitude;
        if (span < 0) {
            span += 360.0;
        }
        return new LatLng(latitude, southwest.longitude + span / 2.0);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LatLngBounds)) {
            return false;
        }
        LatLngBounds that = (LatLngBounds) other;
        return southwest.equals(that.southwest) && northeast.equals(that.northeast);
    }

    @Override
    public int hashCode() {
        return 31 * southwest.hashCode() + northeast.hashCode();
    }

    @Override
    public String toString() {
        return "LatLngBounds{southwest=" + southwest + ", northeast=" + northeast + "}";
    }
}
