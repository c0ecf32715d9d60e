// Stand-in for the Google Maps SDK's Marker: a pin on a GoogleMap. It is on the map while it is
// in the map's marker list; remove() takes it out. At most one marker of a map shows its info
// window at a time.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {
    private final List<Marker> markersOnMap;
    private final LatLng position;
    private final String title;
    private final String snippet;
    private Object tag;
    private boolean infoWindowShown;

    /**
     * Made by GoogleMap.addMarker; markersOnMap is the map's own list, to which the map adds
     * this marker.
     */
    public Marker(MarkerOptions options, List<Marker> markersOnMap) {
        this.markersOnMap = markersOnMap;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void remove() {
        markersOnMap.remove(this);
        infoWindowShown = false;
    }

    public void showInfoWindow() {
        if (!markersOnMap.contains(this)) {
            return;
        }
        for (Marker other : markersOnMap) {
            other.infoWindowShown = false;
        }
        infoWindowShown = true;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public LatLng getPosition() {
        return position;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown && markersOnMap.contains(this);
    }
}
