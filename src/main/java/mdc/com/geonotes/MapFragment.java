package mdc.com.geonotes;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import data.Placemark;

import mdc.com.geonotes.utilities.ActionCallback;
import mdc.com.geonotes.utilities.PointEditDialog;
import mdc.com.geonotes.utilities.UiHelper;
import mdc.com.geonotes.utilities.mdcGoogleClient;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import ui.placemark.PlacemarkViewModel;

//------------------------------------------------------------------
public class MapFragment
					extends 			SupportMapFragment
					implements 		ActionCallback,
											GoogleMap.OnInfoWindowClickListener
{
	public MainActivity activity;

	public GoogleMap map = null;									// might be null if google play services unavailable

	ImageView crosshair = null;
	Animation fabAnimation;
	mdcGoogleClient googleClient = new mdcGoogleClient();

	CameraPositionStrategy positionStrategy = new InitialCameraStrategy();
	private abstract class CameraPositionStrategy				// strategy pattern to position the camera on first fix or subsequent fixes
	{
		abstract CameraPosition cameraFor(LatLng location);
	}
	private class InitialCameraStrategy extends CameraPositionStrategy
	{
		@Override
		CameraPosition cameraFor(LatLng location)
		{
			// The strategy swaps itself out on first use, so only the first fix gets the
			// zoomed-out view and later fixes keep whatever zoom the user has set.
			positionStrategy = new CurrentCameraStrategy();
			float currentZoom = map.getMaxZoomLevel();
			// Subtracting 3 from the current zoom, e.g. 15 becomes 12, widens the view roughly
			// eightfold in each direction.
			currentZoom -= 3;                       // zoom out a bit to give the marker more room
			CameraPosition cameraPosition = new CameraPosition.Builder()
					.target(location)
					.zoom(currentZoom)
					.build();
			return cameraPosition;
		}
	}
	private class CurrentCameraStrategy extends CameraPositionStrategy
	{
		@Override
		CameraPosition cameraFor(LatLng location)
		{
			// Reuses the current zoom so a user's manual zoom is kept while the camera follows new
			// fixes.
			CameraPosition currentPosition = map.getCameraPosition();
			CameraPosition.Builder positionBuilder = new CameraPosition.Builder();
			return positionBuilder.target(location)
					.zoom(currentPosition.zoom)
					.build();
		}
	}


	public static boolean favoritesShown;
	boolean _favoritesOnly = false;
	private boolean favoritesOnly() { return _favoritesOnly; }
	private void favoritesOnly(boolean mode)
	{
		_favoritesOnly = mode;
		// favoritesShown is static and only ever set to true here, so it stays set for the life of
		// the process once favorites mode has been entered.
		if(mode) { favoritesShown = true; }
		// The screen is kept on only while favorites mode is active.
		activity.setKeepScreenOn(_favoritesOnly);
		updateFavoriteIcon();
	}

	private PlacemarkViewModel viewModel;
	List points;
	/**
	 * Set when placemarks arrive while map is still null; onMapReady replays them from points once
	 * the map exists.
	 */
	boolean pendingMarkers = false;					// true if placemarks arrived before the map was ready
	ArrayList<Marker> markers = new ArrayList<>();


	//------------------------------------------------------------------
	// this is the callback from the async map load in onCreateView
	private void onMapReady(GoogleMap googleMap)
	{
		if(googleMap == null) { return; }

		map = googleMap;

		zoomToDefaultBounds();

		// The map is usable only if either fine or coarse location is already granted; otherwise
		// the user is asked first, while markers and click handling go ahead either way.
		if
		(
			ContextCompat.checkSelfPermission(requireContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
			&& ContextCompat.checkSelfPermission(requireContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
		)
		{
			requestLocationPermission(PERMISSION_REQUEST_LOCATION);
		}
		else
		{
			enableMyLocation();
		}

			// Pending markers are replayed on either path.
			if(pendingMarkers)
			{
				pendingMarkers = false;
				showPlacemarks(points);
			}

			// Registers this fragment for marker clicks, delivered to onInfoWindowClick().
			googleMap.setOnInfoWindowClickListener(this);
	}

	private void enableMyLocation()
	{
		if (map !=  null)
		{
			// rather than checking the permission first, just catch the exception
			try
			{
				// Enabling the location layer throws SecurityException when no location permission
				// is held, which is reported to the user instead.
				map.setMyLocationEnabled(true);
			} catch(SecurityException ignored)
				{
					UiHelper.showMessageDialog(requireContext(), R.string.title_permission, R.string.text_permission_denied, null, 0);
				}
		}
	}

	//------------------------------------------------------------------
	public void ensureLocationAndStart()				// as opposed to stop
	{
		// Same permission test as onMapReady, but a grant here leads to location updates rather
		// than the map's location layer.
		if
		(
			ContextCompat.checkSelfPermission(requireContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
			&& ContextCompat.checkSelfPermission(requireContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
		)
		{
			requestLocationPermission(PERMISSION_REQUEST_LOCATION_UPDATE);
		}
		else
		{
			startLocationUpdates();
		}
	}

	public void startLocationUpdates()
	{
		// Uses the fragment's lifecycle owner so updates follow the fragment's lifecycle.
		if(googleClient != null) { googleClient.observeLifecycle(getLifecycle()); }
	}

	private void requestLocationPermission(int requestCode)
	{
		UiHelper.showMessageDialog
		(
			requireContext(),
			R.string.title_permission,
			R.string.text_permission_requested,
			this,
			requestCode
		);
	}

	private void initGoogleClient()
	{
		mdcGoogleClient.initClient(activity);

		// Reapplies the tracking flag held by the client so recreating the view keeps the previous
		// tracking state.
		mdcGoogleClient.setupLocationRequest(activity, googleClient.isTracking);		// restore previous tracking state
	}

	/**
	 * Called when the user dismisses the permission explanation dialog; the id is the request code
	 * passed to requestLocationPermission.
	 */
	@Override                                   // ActionCallback
	public void onResult(int id)
	{
		switch(id)
		{
			case PERMISSION_REQUEST_LOCATION:
				if(map == null) { return; }	// in case user hasn't installed google play services
				requestLocationAccess(PERMISSION_REQUEST_LOCATION);
				break;

			case PERMISSION_REQUEST_LOCATION_UPDATE: requestLocationAccess(PERMISSION_REQUEST_LOCATION_UPDATE);
				break;

			case PERMISSION_REQUEST_PRESENT_VERSION: requestLocationAccess(PERMISSION_REQUEST_PRESENT_VERSION);
				break;
		}
	}

	private void requestLocationAccess(int requestCode)
	{
		// Maps each request code to the same value, so onRequestPermissionsResult can compare against the constants
		// directly; an unknown code is sent as 0.
		int responseCode = 0;
		switch(requestCode)
		{
			case PERMISSION_REQUEST_LOCATION: responseCode = 1; break;
			case PERMISSION_REQUEST_LOCATION_UPDATE: responseCode = 2; break;
			case PERMISSION_REQUEST_PRESENT_VERSION: responseCode = 3; break;
		}

		// must use FINE otherwise getFusedLocationProviderClient requires ACCESS_FINE_LOCATION

		requestPermissions(new String[]{ android.Manifest.permission.ACCESS_FINE_LOCATION }, responseCode);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		// this is called by the OS from requestPermissions() and passes the results
		// of permission requests

		if(requestCode == PERMISSION_REQUEST_LOCATION)
		{
			// Only a single granted result counts; an empty result array, as on a cancelled
			// request, is treated as denial.
			if(grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
			{
				enableMyLocation();
			} else
			{
				UiHelper.showMessageDialog
				(
					requireContext(),
					R.string.title_permission,
					R.string.text_permission_denied,
					null,
					0
				);
			}
		}

		if(requestCode == PERMISSION_REQUEST_LOCATION_UPDATE)
		{
			if(grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
			{
				startLocationUpdates();
			} else
			{
				UiHelper.showMessageDialog
				(
					requireContext(),
					R.string.title_permission,
					R.string.text_permission_update_denied,
					null,
					0
				);
			}
		}

		// For this request code nothing further happens on a grant; only a denial shows a warning.
		if(requestCode == PERMISSION_REQUEST_PRESENT_VERSION &&
			(grantResults.length != 1 || grantResults[0] != PackageManager.PERMISSION_GRANTED)
		)
		{
			UiHelper.showMessageDialog
			(
				requireContext(),
				R.string.title_permission,
				R.string.text_permission_denied_warning,
				null,
				0
			);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Without this the options menu callbacks onCreateOptionsMenu and onOptionsItemSelected are never called.
		setHasOptionsMenu(true);                           // ask the fragment manager for the menu items

		viewModel = ViewModelProviders.of(this).get(PlacemarkViewModel.class);
		// Observed with the fragment as lifecycle owner, so updates stop after the fragment is
		// destroyed.
		viewModel.getPoints().observe(this, new Observer()
		{
			@Override public void onChanged(Object o) { applyPoints((List) o); }

			public void applyPoints(List notes)            // add or update source of this view
			{
				points = notes;
				showPlacemarks(notes);
			}
		});
	}

	//------------------------------------------------------------------
	@Override          // SupportMapFragment
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		this.menu = menu;
		inflater.inflate(R.menu.mapfragmentmenu, menu);
	}

	/**
	 * Stays null until onCreateOptionsMenu runs; updateFavoriteIcon relies on the menu having been created.
	 */
	Menu menu = null;

	@Override                               // SupportMapFragment override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if(item.getItemId() == R.id.favorite_this_map)
		{
			// _favoritesOnly is this map's private toggle.
			// favoritesShown records that favorites mode has been turned on at least once
			favoritesOnly(!favoritesOnly());

			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private void updateFavoriteIcon()
	{
		// in favorites mode the icon is "solid", and otherwise is "outline"

		MenuItem favoriteMapItem = menu.findItem(R.id.favorite_this_map);
		int iconID = favoritesOnly() ? R.drawable.ic_baseline_favorite_24 : R.drawable.ic_baseline_favorite_border_24;
		favoriteMapItem.setIcon(iconID);
		setCrosshairVisible(favoritesOnly());
	}

	/**
	 * These values must stay distinct because onRequestPermissionsResult and onResult branch on them.
	 */
	static private final int PERMISSION_REQUEST_LOCATION = 1;		// request code
	static private final int PERMISSION_REQUEST_LOCATION_UPDATE = 2;// request code
	static private final int PERMISSION_REQUEST_PRESENT_VERSION = 3;// request code

	//------------------------------------------------------------------
	@Override
	public View onCreateView
	(
		LayoutInflater inflater,								// layout inflater
		ViewGroup container,									// parent view
		Bundle savedInstanceState
	)
	{
		ViewGroup parentView = new RelativeLayout(inflater.getContext());

		// this gets a view for the overlay
		View overlayView = (ConstraintLayout)inflater.inflate
			(
				R.layout.map_crosshair,
				container,
				false
			);

		// this gets a view for the super, i.e. the map view element
		View mapScreen = super.onCreateView(inflater, container,
										savedInstanceState); // this is the map's view onCreate()

		// Views added later draw on top, so the crosshair overlay must be added after the map.
		parentView.addView(mapScreen);  		// map at bottom in z-order
		parentView.addView(overlayView);

		activity = (MainActivity)getActivity();

		// onMapReady runs later, so map stays null until then and every map access must allow for
		// that.
		getMapAsync(this::onMapReady); 	// asynchronously load the map using the view of child element returned
								// from super.onCreateView above

		fabAnimation = AnimationUtils.loadAnimation(getActivity().getApplicationContext(),
					R.anim.fadepulse);

		crosshair = (ImageView)overlayView.findViewById(R.id.crosshair);
		setCrosshairVisible(favoritesOnly());

		// The client must be registered before initGoogleClient so it receives lifecycle events
		// from the start.
		getLifecycle().addObserver(googleClient);		// register the client as a lifecycle observer
		initGoogleClient();

		setupFloatingButtons(parentView);

		return parentView;
	}

	public void setCrosshairVisible(boolean visible)
	{
		int crossHairVisibility = (visible) ? View.VISIBLE : View.GONE;

		// Showing the crosshair also starts location updates, and hiding it stops them, so this
		// method controls the tracking.
		if(visible)
		{
			crosshair.setVisibility(crossHairVisibility);
			// the animation makes the crosshair flash attention to itself
			crosshair.startAnimation(fabAnimation);
			// when making it visible, start the location manager
			ensureLocationAndStart();
		}
		else
		{
			// else is not visible, stop animation and hide it
			crosshair.setAnimation(null);
			crosshair.setVisibility(crossHairVisibility);
			// as well as suspend location updates for efficiency
			if(googleClient != null) { googleClient.pause(); }
		}
	}

	//------------------------------------------------------------------
	public void showMarkerInfo(int id)
	{
		if(map == null) { return; }

		// id is the index stored in the marker's tag by showPlacemarks and must lie within
		// markers.
		Marker marker = markers.get(id);
		marker.showInfoWindow();
	}

	private void setupFloatingButtons(ViewGroup parentView)
	{
		FloatingActionButton addMarker = parentView.findViewById(R.id.add_note_button);
		addMarker.setOnClickListener(new View.OnClickListener()
		{
			@Override public void onClick(View v)
			{
				// we handle the single click by creating a point at the map center and saving it
				if(map == null) { return; }

				CameraPosition position = map.getCameraPosition();
				LatLng now = position.target;
				Placemark point = new Placemark
				(
					now.latitude,
					now.longitude,
					getString(R.string.New),
					getString(R.string.favorite_Message),
					"notes",
					1
				);
				savePlacemark(point);
			}
		});
		addMarker.setScaleType(ImageView.ScaleType.FIT_CENTER);

		FloatingActionButton addCurrent = parentView.findViewById(R.id.add_current_button);
		addCurrent.setOnClickListener((View v) -> onAddCurrentClick(v));
		addCurrent.setScaleType(ImageView.ScaleType.FIT_CENTER);

		FloatingActionButton addPin = parentView.findViewById(R.id.add_pin_button);
		addPin.setOnClickListener((View v) -> onAddPinClick(v));
		addPin.setScaleType(ImageView.ScaleType.FIT_CENTER);
	}

	private void onAddPinClick(View v)
	{
		if(map == null) { return; }
		CameraPosition position = map.getCameraPosition();
		LatLng now = position.target;
		Placemark point = new Placemark
		(
			now.latitude,
			now.longitude,
			getString(R.string.New),
			getString(R.string.crosshair_Message),
			"notes",
			3
		);
		savePlacemark(point);
	}

	private void onAddCurrentClick(View v)
	{
		// Despite the name, this also uses the map centre rather than a location fix.
		if(map == null) { return; }
		CameraPosition position = map.getCameraPosition();
		LatLng now = position.target;
		Placemark point = new Placemark
		(
			now.latitude,                       // display position
			now.longitude,
			getString(R.string.New),
			getString(R.string.current_location_Message),
			"notes",
			2
		);
		savePlacemark(point);
	}

	private void savePlacemark(Placemark point)
	{
		// if confirmation is enabled, pop the edit dialog, otherwise immediately save new point

		Context context = requireContext();

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// Defaults to false, so without the preference points are saved without the dialog.
		boolean confirm = prefs.getBoolean(getString(R.string.confirm_new_point_key), false);

		if(confirm)
		{
			PointEditDialog dlg = new PointEditDialog();
			dlg.configure(viewModel, point, false);

			dlg.show(getParentFragmentManager(), "Placemark title");
		}
		else
		{
			MainActivity.playSound(context);
			viewModel.updatePoint(point);
		}
	}

	//------------------------------------------------------------------
	public void moveCameraToLocation(Location location)
	{
		// move to the location; the current strategy decides the zoom

		LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
		// The first call also switches the strategy, so later calls keep the current zoom.
		CameraPosition cameraPosition = positionStrategy.cameraFor(latLng);

		map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
	}

	//------------------------------------------------------------------
	public void moveCameraToLatLng(double lat, double lon)
	{
		if(map == null) { return; }

		LatLng tappedLocation = new LatLng(lat, lon);
		float currentZoom = map.getMaxZoomLevel();
		currentZoom -= 3;           // zoom out a bit to give the marker more room
		CameraPosition cameraPosition = new CameraPosition.Builder()
				.target(tappedLocation)
				.zoom(currentZoom)
				.build();
		map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
	}

	private void zoomToDefaultBounds()
	{
		// as a fallback before first found location...
		// these coordinates represent the southwest and northeast corners of the default area

		if(map != null)
		{
			map.getUiSettings().setZoomControlsEnabled(true);

			// Default view used until the first location fix moves the camera.
			LatLng a = new LatLng(35.48, 6.6);          // southwest corner
			LatLng b = new LatLng(47.1, 18.6);          // northeast corner
			LatLngBounds bounds = new LatLngBounds(a, b);

			// Padding 0 fits the bounds to the map edges exactly.
			map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 0));
		}
	}

	@Override
	public void onDestroyView()
	{
		// Markers are removed before the view goes away so no stale markers remain in the list.
		for(Marker marker : markers) { marker.remove(); }

		markers.clear();

		super.onDestroyView();
	}

	private void showPlacemarks(List placemarks)
	{
		if(map == null)
		{
			pendingMarkers = true;
			return;
		}

		// The map is cleared and the list rebuilt, so a marker's position in markers always equals
		// its tag.
		map.clear();
		for(Marker marker : markers) { marker.remove(); }
		markers.clear();

		int markerId = 0;								// will be index into markers
		for(Object object: placemarks)
		{
			Placemark point = (Placemark)object;
			// style indexes Placemark.markerHues and must be a valid index into it.
			int style = point.type;
			MarkerOptions options = new MarkerOptions()
				.position(new LatLng(point.latitude, point.longitude))
				.title(point.title)
				.icon(BitmapDescriptorFactory.defaultMarker(Placemark.markerHues[style]))
				.snippet(point.address + "\n" + point.notes);

			Marker marker = map.addMarker(options);

			marker.setTag(markerId++);                          // index into markers array
			markers.add(marker);
		}
	}

	@Override
	public void onInfoWindowClick(Marker marker)
	{
		try
		{
			// The tag is the list index set in showPlacemarks; the notes table and detail pane use
			// the same id.
			Integer id = (Integer)marker.getTag();

			// Switches to the second page so the selected note is shown.
			activity.viewPager.setCurrentItem(1);
			// it probably doesn't do any good to update the tableview since it's off screen
			// but it could be on-screen in split-view mode, so do it anyway
			activity.notesFragment.adapter.setSelectedPosition(id);     // select this id in the table as well
		}
		catch(Exception e)
		{
			// Any failure here, such as a missing fragment, is only logged and the tap otherwise
			// does nothing.
			Log.e("mdc:", e.getMessage());
		}
	}
}
