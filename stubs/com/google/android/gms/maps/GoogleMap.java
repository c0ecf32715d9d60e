// Stand-in for the Google Maps SDK's GoogleMap: keeps the camera, markers, listener and flags of
// a map drawn by a plain view (no tiles). Camera updates apply at once, fitting bounds with
// Web-Mercator maths (256 px tiles at zoom 0) into the view's size.
package com.google.android.gms.maps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    private static final float MIN_ZOOM = 2.0f;
    private static final float MAX_ZOOM = 21.0f;
    private static final double TILE_SIZE = 256.0;     // world width in px at zoom 0
    private static final int FALLBACK_SIZE = 256;      // px, while the view is not laid out

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    private final View mapView;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition.Builder()
            .target(new LatLng(0.0, 0.0))
            .zoom(MIN_ZOOM)
            .build();
    private OnInfoWindowClickListener infoWindowClickListener;
    private boolean myLocationEnabled;

    /** mapView is the view that shows this map; its size is used to fit bounds. */
    public GoogleMap(View mapView) {
        this.mapView = mapView;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    public void clear() {
        markers.clear();
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /**
     * This is fixed here, while the real map's maximum depends on the map type and location.
     */
    public float getMaxZoomLevel() {
        return MAX_ZOOM;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.position != null) {
            cameraPosition = new CameraPosition.Builder()
                    .target(update.position.target)
                    .zoom(clampZoom(update.position.zoom))
                    .build();
        } else {
            cameraPosition = fit(update.bounds, update.padding);
        }
    }

    /** Without drawing there is nothing to animate, so this moves the camera at once. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /** Like the real map, needs a location permission to turn the layer on. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled && !hasLocationPermission()) {
            throw new SecurityException(
                    "my location requires ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /**
     * The listener is only stored and nothing here calls it, while the real map calls it when an
     * info window is tapped.
     */
    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    private boolean hasLocationPermission() {
        Context context = mapView.getContext();
        int pid = Process.myPid();
        int uid = Process.myUid();
        return context.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, pid, uid)
                    == PackageManager.PERMISSION_GRANTED
                || context.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, pid, uid)
                    == PackageManager.PERMISSION_GRANTED;
    }

    /** Camera centred on the bounds (in projected space) at the largest zoom that shows them. */
    private CameraPosition fit(LatLngBounds bounds, int padding) {
        // The real map throws IllegalStateException for a bounds update before layout; this stub
        // fits into a 256 px square instead.
        boolean laidOut = mapView.getWidth() > 0 && mapView.getHeight() > 0;
        int width = laidOut ? mapView.getWidth() : FALLBACK_SIZE;
        int height = laidOut ? mapView.getHeight() : FALLBACK_SIZE;
        double usableWidth = Math.max(1, width - 2 * padding);
        double usableHeight = Math.max(1, height - 2 * padding);

        // x and y are fractions of the world's width/height, 0 at the west and north edges
        double west = lngToX(bounds.southwest.longitude);
        double spanX = lngToX(bounds.northeast.longitude) - west;
        if (spanX < 0) {
            spanX += 1.0;                              // bounds cross the 180th meridian
        }
        double north = latToY(bounds.northeast.latitude);
        double south = latToY(bounds.southwest.latitude);
        double spanY = south - north;

        double zoomX = spanX > 0 ? log2(usableWidth / (TILE_SIZE * spanX)) : MAX_ZOOM;
        double zoomY = spanY > 0 ? log2(usableHeight / (TILE_SIZE * spanY)) : MAX_ZOOM;
        float zoom = clampZoom((float) Math.min(zoomX, zoomY));

        double centreX = west + spanX / 2.0;
        double centreY = (north + south) / 2.0;
        return new CameraPosition.Builder()
                .target(new LatLng(yToLat(centreY), centreX * 360.0 - 180.0))
                .zoom(zoom)
                .build();
    }

    private static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    private static double lngToX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    private static double latToY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        sin = Math.max(-0.9999, Math.min(0.9999, sin));    // the poles are infinitely far
        double y = 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
        return Math.max(0.0, Math.min(1.0, y));
    }

    private static double yToLat(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
