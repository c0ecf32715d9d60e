// Stand-in for the fused location provider's FusedLocationProviderClient: passes requests on to
// the platform LocationManager's GPS provider and hands each platform fix to the
// LocationCallback as a LocationResult.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderClient {
    /**
     * Static, because updates requested through one client may be removed through another.
     * Each platform listener is kept with the LocationManager it was registered on.
     */
    private static final Map<LocationCallback, Registration> REGISTRATIONS = new HashMap<>();

    private final Context context;

    FusedLocationProviderClient(Context context) {
        Context application = context.getApplicationContext();
        this.context = application != null ? application : context;
    }

    /** A null looper means the calling thread's looper. Needs a location permission. */
    public Task<Void> requestLocationUpdates(LocationRequest request,
            final LocationCallback callback, Looper looper) {
        Looper deliveryLooper = looper != null ? looper : Looper.myLooper();

        // A second request for the same callback replaces the first.
        removeRegistration(callback);

        LocationManager manager =
                (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                callback.onLocationResult(
                        LocationResult.create(Collections.singletonList(location)));
            }
        };
        try {
            // Only the request's interval is used; its priority and other settings are ignored,
            // unlike the real client.
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.getInterval(),
                    0.0f, listener, deliveryLooper);
        } catch (SecurityException | IllegalArgumentException e) {
            return Tasks.forException(e);
        }
        synchronized (REGISTRATIONS) {
            REGISTRATIONS.put(callback, new Registration(manager, listener));
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        removeRegistration(callback);
        return Tasks.forResult(null);
    }

    private static void removeRegistration(LocationCallback callback) {
        Registration registration;
        synchronized (REGISTRATIONS) {
            registration = REGISTRATIONS.remove(callback);
        }
        if (registration != null) {
            registration.manager.removeUpdates(registration.listener);
        }
    }

    private static final class Registration {
        final LocationManager manager;
        final LocationListener listener;

        Registration(LocationManager manager, LocationListener listener) {
            this.manager = manager;
            this.listener = listener;
        }
    }
}
