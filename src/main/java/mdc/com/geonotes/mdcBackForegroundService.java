/*
 * A started, unbound service driven by the integer "action" extra. Action 0 goes foreground with a
 * notification, creates the placemark repository and requests location updates. Action 1 stops
 * tracking and the service, and action 2 cancels all notifications. The location callback keeps
 * the newest fix in the static lastLocation. The static saveLastLocationAndAlert turns that fix
 * into a type-4 placemark and plays the notification sound. It can only do so after action 0 has
 * run and at least one fix has arrived.
 */
package mdc.com.geonotes;

import data.Placemark;
import data.PlacemarkRepository;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.IBinder;
import android.os.Looper;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;

import mdc.com.geonotes.utilities.UiHelper;

import com.google.android.gms.location.LocationCallback;

public class mdcBackForegroundService extends Service
{
	/**
	 * It is static so that the static saveLastLocationAndAlert can reach it. It is assigned on
	 * each start command, before tracking begins, so it is already set by the time lastLocation
	 * can be.
	 */
	private static PlacemarkRepository placemarkStore;

	/**
	 * Holds the newest fix. It stays null until the first result and is not cleared when tracking
	 * stops.
	 */
	public static Location lastLocation;
	public mdcBackForegroundService() {}

	// non-activity service functions

	private LocationRequest locationRequest;
	/**
	 * Stays null until the permission check in requestLocationUpdates passes. stopTracking skips
	 * removal while it is null.
	 */
	private LocationCallback locationCallback;

	@Override
	public IBinder onBind(Intent intent)
	{
		// Returning null means clients cannot bind to the service; it is driven only by start
		// intents.
		return null;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
	}

	@Override
	public void onDestroy()
	{
		stopTracking();
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		// A null intent, or one without the extra, maps to -1, which matches no case.
		int command = intent == null ? -1 : intent.getIntExtra("action", -1);

		switch(command)
		{
			case 0:                            // start
			{
				// run as a foreground service and start tracking the location
				startForeground
				(
						NOTIFICATION_ID,
						UiHelper.buildNotification(this, 1)
				);

				placemarkStore = new PlacemarkRepository(getApplication());

				// Runs after placemarkStore is set, so any fix recorded later can be saved.
				startTracking();
			}
			break;

			case 1:                            // stop
			{
				// stop tracking and shut down the service
				stopTracking();
				stopForeground(true);
				stopSelf();
			}
			break;

			case 2:                 // clear notifications
			{
				NotificationManager notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
				notificationManager.cancelAll();
			}
		}
		// The restart behaviour is whatever the base Service returns.
		return super.onStartCommand(intent, flags, startId);
	}

	private void startTracking()
	{
		// Any earlier callback is removed first, so repeated start commands do not leave two
		// callbacks registered.
		stopTracking();
		requestLocationUpdates();
	}

	private void stopTracking()
	{
		if(null != locationCallback)
		{
			LocationServices.getFusedLocationProviderClient(this)
				.removeLocationUpdates(locationCallback);
		}
	}

	private static final int NOTIFICATION_ID = 1;
	/**
	 * Values are in milliseconds: updates are wanted about every 5 s and accepted as often as
	 * every 2 s.
	 */
	private long updateInterval = 5000;
	private long fastestUpdateInterval = 2000;
	private int maxDelay = 1000;

	protected void requestLocationUpdates()
	{
		locationRequest = new LocationRequest();
		locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
		locationRequest.setInterval(updateInterval);
		locationRequest.setFastestInterval(fastestUpdateInterval);

		LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
		builder.addLocationRequest(locationRequest);
		LocationSettingsRequest settingsRequest = builder.build();

		// The settings check is only started. Its result is not awaited, and the request below
		// goes ahead either way.
		LocationServices.getSettingsClient(this)
			.checkLocationSettings(settingsRequest);

		// Either fine or coarse permission is enough. With neither, the service only shows a toast
		// and returns without registering a callback.
		if
		(
			ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
			&& ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
		)
		{
			Toast.makeText
			(
				this,
				getString(R.string.toast_permission_denied),
				Toast.LENGTH_SHORT
			).show();

			return;
		}

		locationCallback =
		new LocationCallback()
		{
			@Override
			public void onLocationResult(LocationResult locationResult)
			{
				Location location = locationResult.getLastLocation();

				// Only the latest fix of each batch is kept.
				lastLocation = location;
			}
		};

		// Callbacks are delivered on the calling thread's looper, which here is the one
		// onStartCommand runs on.
		LocationServices.getFusedLocationProviderClient(this)
			.requestLocationUpdates
			(
				locationRequest,
				locationCallback,
				Looper.myLooper()
			);
	}

	private static void playAlertSound(Context context)
	{
		try
		{
			Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
			Ringtone ringtone = RingtoneManager.getRingtone(context, notification);
			ringtone.play();
		}
		catch(Exception e)
		{
			// A failure to play is printed and swallowed. The placemark inserted before this call
			// stays saved.
			e.printStackTrace();
		}
	}

	public static void saveLastLocationAndAlert(Context context)
	{
		if(null != lastLocation)
		{
			// Type 4 sets these placemarks apart from those made by the map buttons, which use
			// types 1, 2 and 3.
			Placemark point = new Placemark
			(
				lastLocation.getLatitude(),
				lastLocation.getLongitude(),
				"",
				context.getString(R.string.Note),
				"",
				4
			);

			placemarkStore.insert(point);

			playAlertSound(context);
		}
	}
}
