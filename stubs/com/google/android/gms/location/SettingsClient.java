// Stand-in for the fused location provider's SettingsClient: checks whether the device's
// location settings allow updates, answering from the platform GPS provider's enabled state.
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SettingsClient {
    /** LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE: cannot be fixed by a dialog. */
    private static final int SETTINGS_CHANGE_UNAVAILABLE = 8502;

    private final Context context;

    SettingsClient(Context context) {
        Context application = context.getApplicationContext();
        this.context = application != null ? application : context;
    }

    /**
     * Ignores the request, unlike the real client; only the GPS provider decides.
     */
    public Task<LocationSettingsResponse> checkLocationSettings(
            LocationSettingsRequest request) {
        LocationManager manager =
                (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return Tasks.forResult(new LocationSettingsResponse());
        }
        Status status = new Status(SETTINGS_CHANGE_UNAVAILABLE, "GPS location is turned off");
        return Tasks.forException(new ApiException(status));
    }
}
