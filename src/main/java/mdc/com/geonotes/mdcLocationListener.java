/*
 * Ties GPS updates to a lifecycle: on ON_START it requests updates, but only if started is true
 * and a LocationManager is present. On ON_STOP it removes the listener's updates whenever a
 * manager is present.
 */
package mdc.com.geonotes;

import android.location.LocationListener;
import android.location.LocationManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class mdcLocationListener implements LifecycleObserver
{
	private boolean started = false;
	private LocationManager locationManager = null;
	LocationListener listener = null;

    private void stopUpdates()
	{
        if(locationManager != null) { locationManager.removeUpdates(listener); }
    }

    private void startUpdates()
	{
    	if(locationManager != null)
    	{
			// 2000 ms minimum interval and 0 m minimum distance, so updates are not filtered by
			// movement.
			locationManager.requestLocationUpdates
				(
					LocationManager.GPS_PROVIDER,
					2000,
					0,
					listener
				);
		}
	}

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
	void start()
	{
		if(started) { startUpdates(); }
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_STOP)
	void stop() { stopUpdates(); }
}
