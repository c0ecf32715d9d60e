// Stand-in for the Google Maps SDK's MapsInitializer: nothing needs loading here, so it just
// reports the preferred renderer back (posted to the main thread) and returns success.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class MapsInitializer {
    /** ConnectionResult.SUCCESS */
    private static final int SUCCESS = 0;

    public enum Renderer {
        LATEST,
        LEGACY
    }

    private MapsInitializer() {
    }

    public static int initialize(Context context, Renderer preferredRenderer,
            OnMapsSdkInitializedCallback callback) {
        final Renderer renderer = preferredRenderer != null ? preferredRenderer : Renderer.LATEST;
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapsSdkInitialized(renderer));
        return SUCCESS;
    }
}
