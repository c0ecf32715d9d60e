// Stand-in for the Google Maps SDK's MarkerOptions: collects what a new marker should look like
// before GoogleMap.addMarker makes it.
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    private LatLng position;
    private String title;
    private String snippet;
    private BitmapDescriptor icon;

    public MarkerOptions() {
    }

    public MarkerOptions position(LatLng position) {
        if (position == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    /**
     * Package-private here, and icon has no getter; the Maps SDK makes these public and adds
     * getIcon.
     */
    LatLng getPosition() {
        return position;
    }

    String getTitle() {
        return title;
    }

    String getSnippet() {
        return snippet;
    }
}
