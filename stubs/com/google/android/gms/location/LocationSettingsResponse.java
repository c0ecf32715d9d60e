// Stand-in for the fused location provider's LocationSettingsResponse: the answer of a
// successful settings check (the settings suffice).
package com.google.android.gms.location;

public final class LocationSettingsResponse {
    LocationSettingsResponse() {
    }
}
