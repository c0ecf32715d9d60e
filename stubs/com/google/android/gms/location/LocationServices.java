// Stand-in for the fused location provider's LocationServices: the entry point that hands out
// clients. Each call makes a new client; they all share the same registrations.
package com.google.android.gms.location;

import android.content.Context;

public final class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient(context);
    }
}
