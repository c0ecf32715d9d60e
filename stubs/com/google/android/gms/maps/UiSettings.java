// Stand-in for the Google Maps SDK's UiSettings: the map's on-screen controls; only the zoom
// controls flag is modelled.
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean zoomControlsEnabled;

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }
}
