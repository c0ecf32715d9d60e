/*
 * Sends fused location updates to the map camera. The location client, request and callback are
 * static and shared by every instance. initClient and setupLocationRequest must run first:
 * setupLocationRequest checks the device's location settings, and only when that check succeeds
 * does it create the callback that moves the camera. While isTracking is set, lifecycle starts
 * begin updates; every lifecycle stop ends them, and pause clears the flag as it stops.
 */
package mdc.com.geonotes.utilities;

import android.annotation.SuppressLint;
import android.content.IntentSender;
import android.location.Location;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import mdc.com.geonotes.MainActivity;
import mdc.com.geonotes.MapFragment;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;

public class mdcGoogleClient implements LifecycleObserver {
    /**
     * Null until initClient is called; while it is null, the request and remove helpers do
     * nothing.
     */
    private static FusedLocationProviderClient fusedClient;
    static LocationRequest locationRequest;
    /**
     * Created only when the settings check succeeds, and replaced each time it succeeds again;
     * removeLocationUpdates removes whichever callback is current.
     */
    static LocationCallback locationCallback;
    /**
     * Decides whether a lifecycle start resumes updates; observeLifecycle sets it and pause clears
     * it.
     */
    public boolean isTracking = false;

    public static boolean checkPlayServices(MainActivity activity) {

        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        // Any result other than 0, the success code, means the services are missing or unusable.
        // 9000 is the request code that the error dialog's result comes back to the activity with.
        int result = googleAPI.isGooglePlayServicesAvailable(activity);
        if (result != 0) {
            if(googleAPI.isUserResolvableError(result))
                googleAPI.getErrorDialog(activity, result, 9000).show();
            else {
                // An error the user cannot fix gets a plain message dialog with no callback. In
                // both error cases the method returns false.
                UiHelper.showMessageDialog(activity, 2131886252, 2131886232, null, 0);
            }
            return false;
        }
        return true;
    }

    @SuppressLint("MissingPermission")
    private void startLocationUpdates()
    {
        requestLocationUpdates();
    }

    public static void initClient(MainActivity activity) {
        fusedClient = LocationServices.getFusedLocationProviderClient(activity);
    }

    private void stopLocationUpdates()
    {
        removeLocationUpdates();
    }

    public static void setupLocationRequest(final MainActivity activity, boolean requestLocation) {
        // One fix every 5000 ms, at high accuracy; the settings check below also tests against
        // this request.
        locationRequest = new LocationRequest();
        locationRequest.setInterval(5000L);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);

        Task<LocationSettingsResponse> task = LocationServices.getSettingsClient(activity).checkLocationSettings(builder.build());

        // Registering with the activity makes the listener go away when the activity stops, so a
        // result that arrives later is dropped.
        task.addOnSuccessListener(activity, new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                locationCallback = new LocationCallback() {
                    @SuppressLint("MissingPermission")
                    @Override
                    public void onLocationResult(LocationResult locationResult) {

                        if (locationResult == null) {
                            return;
                        }
                        // One result can hold several fixes; each moves the camera in turn, so the
                        // last one decides where it ends up.
                        for (Location location : locationResult.getLocations()) {
                            if (MapFragment.favoritesShown) {
                                // While favorites are shown and the zoom is more than 3 below the
                                // map's value from getMaxZoomLevel(), the camera only pans; once zoomed in that
                                // far it follows the location and leaves favorites mode.
                                if (activity.mapFragment.map.getCameraPosition().zoom < activity.mapFragment.map.getMaxZoomLevel() - 3.0F) {
                                    activity.mapFragment.moveCameraToLatLng(location.getLatitude(), location.getLongitude());

                                }
                                else {
                                    activity.mapFragment.moveCameraToLocation(location);
                                    MapFragment.favoritesShown = false;
                                }
                            }
                            else {
                                activity.mapFragment.moveCameraToLocation(location);
                            }
                    }
                    }
                };
                // Updates start here only when requested. Otherwise they wait for a later
                // lifecycle start, which relies on the callback set just above.
                if (requestLocation)
                    requestLocationUpdates();
            }
        });
        task.addOnFailureListener(activity, new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Le impostazioni di localizzazione possono essere risolte dall'utente
                if (e instanceof ResolvableApiException) {
                    try {
                        ((ResolvableApiException) e).startResolutionForResult(activity, 1);
                    } catch (IntentSender.SendIntentException sendEx) {
                        // Ignore the error.
                    }
                }
            }
        });
    }

    @SuppressLint("MissingPermission")
    private static void requestLocationUpdates() {
        // A null looper delivers callbacks on the calling thread's looper.
        if (fusedClient != null)
            fusedClient.requestLocationUpdates(mdcGoogleClient.locationRequest, mdcGoogleClient.locationCallback, null);
    }

    private static void removeLocationUpdates() {
        if (fusedClient != null)
            fusedClient.removeLocationUpdates(locationCallback);
    }

    /**
     * Clearing isTracking first means a later ON_START does not restart updates until
     * observeLifecycle is called again.
     */
    public void pause() {
        if (isTracking){
            isTracking = false;
            stop();
        }
    }

    /**
     * Sets the flag and starts updates at once if the lifecycle is already started, since that
     * ON_START has already passed. The annotated start and stop handlers run only after this
     * object is added to the lifecycle with addObserver.
     */
    public void observeLifecycle(Lifecycle lifecycle) {
        isTracking = true;
        if(lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            startLocationUpdates();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void start() {
        if(isTracking) {
            startLocationUpdates();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void stop() {
        stopLocationUpdates();
    }
}
