// Stand-in for the fused location provider's LocationRequest: how often and how accurately
// location updates are wanted.
package com.google.android.gms.location;

public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;

    private long interval = 60L * 60L * 1000L;           // ms; default one hour
    private long fastestInterval = 10L * 60L * 1000L;    // ms
    private int priority = PRIORITY_BALANCED_POWER_ACCURACY;

    public LocationRequest() {
    }

    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        fastestInterval = millis;
        return this;
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public long getInterval() {
        return interval;
    }
}
