// Stand-in for the Google Maps SDK's SupportMapFragment: a fragment whose view is a plain,
// light-coloured panel standing for the map. getMapAsync hands over the view's GoogleMap on
// the main thread, once the view exists.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private static final int MAP_COLOUR = 0xFFE8E4DA;    // light land colour

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> waitingCallbacks = new ArrayList<>();
    private GoogleMap map;                                // null while there is no view

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        FrameLayout mapView = new FrameLayout(inflater.getContext());
        mapView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mapView.setBackgroundColor(MAP_COLOUR);
        map = new GoogleMap(mapView);

        for (OnMapReadyCallback callback : waitingCallbacks) {
            deliver(callback);
        }
        waitingCallbacks.clear();
        return mapView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        map = null;
    }

    /** Must be called on the main thread; the callback runs later on the main thread. */
    public void getMapAsync(OnMapReadyCallback callback) {
        // Unlike the real fragment, a call off the main thread is not rejected here.
        if (callback == null) {
            throw new NullPointerException("callback must not be null");
        }
        if (map == null) {
            waitingCallbacks.add(callback);
        } else {
            deliver(callback);
        }
    }

    private void deliver(OnMapReadyCallback callback) {
        final GoogleMap readyMap = map;
        mainHandler.post(() -> callback.onMapReady(readyMap));
    }
}
