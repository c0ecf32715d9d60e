// Stand-in for the AppLovin ad SDK's AppLovinSdk: one instance per app keeping the mediation
// provider; initialization talks to no server and just reports back on the main thread.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppLovinSdk {
    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    private static AppLovinSdk instance;

    private String mediationProvider;

    private AppLovinSdk() {
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    public void setMediationProvider(String mediationProvider) {
        this.mediationProvider = mediationProvider;
    }

    public static void initializeSdk(Context context, final SdkInitializationListener listener) {
        getInstance(context);
        if (listener != null) {
            final AppLovinSdkConfiguration configuration = new AppLovinSdkConfiguration();
            new Handler(Looper.getMainLooper()).post(
                    () -> listener.onSdkInitialized(configuration));
        }
    }
}
