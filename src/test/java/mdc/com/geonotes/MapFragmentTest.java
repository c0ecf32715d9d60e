/*
 * Drives MainActivity's map page under Robolectric, with the fine-location permission granted up
 * front or requested during the test. reset clears the static database instance and the static
 * flags of MapFragment and MainActivity, so one test's state cannot reach the next, and it enables
 * the GPS provider. Places are written through PlacemarkViewModel and arrive asynchronously, so
 * tests poll with waitFor. answer feeds permission results back as the activity result of the
 * platform's permission request, and dialog and noDialog check the alert dialogs that go with each
 * step.
 */
package mdc.com.geonotes;

import static android.Manifest.permission.*;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static android.location.LocationManager.GPS_PROVIDER;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.location.*;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.*;
import android.widget.EditText;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import data.Placemark;
import mdc.com.geonotes.database.mdcPointRoomDatabase;
import ui.placemark.PlacemarkViewModel;

@RunWith(RobolectricTestRunner.class)
public class MapFragmentTest {
    private Application app;
    private LocationManager lm;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * The request answered last; answer requires every call to see a newer one.
     */
    private ShadowActivity.PermissionsRequest lastRequest;

    @Before
    public void reset() throws Exception {
        // Cleared by reflection so getInstance builds a new database for this test's application.
        Field instance = mdcPointRoomDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Static, so it would otherwise keep favourites mode from an earlier test.
        MapFragment.favoritesShown = false;
        // Cleared so a test can see whether a save creates a new player.
        MainActivity.mediaPlayer = null;
        app = RuntimeEnvironment.getApplication();
        mdcPointRoomDatabase.getInstance(app);  // this test's database, not the one of the application the ViewModel factory keeps
        lm = app.getSystemService(LocationManager.class);
        shadowOf(lm).setProviderEnabled(GPS_PROVIDER, true);
        // Lets ShadowMediaPlayer prepare the raw sound: a 60000 ms clip with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.swiftly), new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    @Test
    public void mapShowsSavedPlacesDefaultBoundsAndLocationLayer() throws Exception {
        // Four places at the same point (40, 10), one of each type 1 to 4.
        for (int t = 1; t <= 4; t++) new PlacemarkViewModel(app).insertPoint(new Placemark(40, 10, "Street " + t, "Place " + t, "notes " + t, t));
        start(true);
        waitFor(() -> map().markers.size() == 4);
        for (int i = 1; i <= 4; i++) {
            assertEquals("Place " + i, map().markers.get(i - 1).getTitle());
            // The snippet is the address, a newline, then the notes.
            assertEquals("Street " + i + "\nnotes " + i, map().markers.get(i - 1).getSnippet());
        }
        // The camera goes to a fixed default view rather than to the places at (40, 10): longitude
        // exactly 12.6 and latitude strictly between 35.48 and 47.1.
        LatLng centre = gmap().getCameraPosition().target;
        assertTrue(centre.latitude > 35.48 && centre.latitude < 47.1);
        assertEquals(12.6, centre.longitude, 1e-6);
        assertTrue(gmap().isMyLocationEnabled());
        // With the permission granted at start there is no explanation dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        controller.recreate();  // the new view's places arrive before its map is ready
        activity = controller.get();
        idle();
        // After the recreation all four markers are rebuilt, in the same order.
        assertEquals("Place 4", map().markers.get(3).getTitle());
    }

    @Test
    public void mapButtonsSavePlacesAtCentreOrThroughTheEditDialog() throws Exception {
        start(true);
        zoomTo(new LatLng(45, 9), 12);
        int[] buttons = {R.id.add_note_button, R.id.add_current_button, R.id.add_pin_button};
        GoogleMap ready = gmap();
        map().map = null;  // not loaded yet, or no Play services: the buttons do nothing
        // Saves must not happen here: the count checked in the loop below starts at 1.
        for (int button : buttons) activity.findViewById(button).performClick();
        map().map = ready;
        // Button i saves type i + 1 with the default title labelResIds[type] at the camera centre
        // (45, 9), and each save starts the sound.
        for (int i = 0; i < 3; i++) {
            activity.findViewById(buttons[i]).performClick();
            int n = i + 1;
            // Copied to n because the lambda needs an effectively final value.
            waitFor(() -> points().size() == n);
            Placemark p = points().get(i);
            assertEquals(n, p.type);
            assertEquals(activity.getString(Placemark.labelResIds[n]), p.title);
            assertEquals(new LatLng(45, 9), new LatLng(p.latitude, p.longitude));
            assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(MainActivity.mediaPlayer).getState());
            assertEquals(R.raw.swiftly, shadowOf(MainActivity.mediaPlayer).getSourceResId());
        }
        // commit writes the setting before the next click reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(app.getString(R.string.confirm_new_point_key), true).commit();
        // Cleared so the assertNotNull below proves the dialog path plays the sound as well.
        MainActivity.mediaPlayer = null;
        activity.findViewById(R.id.add_pin_button).performClick();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText title = dialog.findViewById(R.id.point_title);
        // The title field shows the type's default title as a hint, so an empty field is not the
        // only way to learn it.
        assertEquals(activity.getString(R.string.crosshair_Message), title.getHint().toString());
        title.setText("Bridge");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> points().size() == 4);
        assertEquals("Bridge", points().get(3).title);
        // The pin button still saves type 3, as it did without the dialog.
        assertEquals(3, points().get(3).type);
        assertNotNull(MainActivity.mediaPlayer);
    }

    @Test
    public void favouriteModeShowsPulsingCrosshairKeepsScreenOnAndTracks() {
        start(true);
        View crosshair = activity.findViewById(R.id.crosshair);
        View root = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // The first toggle turns favourites mode on, the second turns it off.
        for (boolean on : new boolean[] {true, false}) {
            toggleFavourites();
            MenuItem item = activity.menu.findItem(R.id.favorite_this_map);
            // Filled heart while on, outlined heart while off.
            assertEquals(on ? R.drawable.ic_baseline_favorite_24 : R.drawable.ic_baseline_favorite_border_24, shadowOf(item.getIcon()).getCreatedFromResId());
            assertEquals(on ? View.VISIBLE : View.GONE, crosshair.getVisibility());
            assertEquals(on, crosshair.getAnimation() != null);
            assertEquals(on, root.getKeepScreenOn());
            // One GPS listener while the mode is on, none once it is off.
            assertEquals(on ? 1 : 0, shadowOf(lm).getLocationUpdateListeners(GPS_PROVIDER).size());
        }
    }

    @Test
    public void eachFixMovesTheCamera() {
        start(true);
        toggleFavourites();
        // Three steps below the map's maximum zoom.
        float near = gmap().getMaxZoomLevel() - 3;
        // favourites mode zoomed out: goes there, mode kept; zoomed in: first-fix zoom, mode left; then zoom kept
        fix(41, 12, near);
        assertTrue(MapFragment.favoritesShown);
        // Example: with the camera at near + 1 the next fix comes back to zoom near.
        zoomTo(gmap().getCameraPosition().target, near + 1);
        fix(42, 13, near);
        assertFalse(MapFragment.favoritesShown);
        zoomTo(gmap().getCameraPosition().target, 10);
        // Outside favourites mode the fix moves the camera but keeps zoom 10.
        fix(43, 14, 10);
    }

    @Test
    public void infoWindowTapSelectsTheRowOnTheNotesPage() throws Exception {
        // Two places at the same point, types 1 and 2.
        for (int t = 1; t <= 2; t++) new PlacemarkViewModel(app).insertPoint(new Placemark(41, 12, "a", "A", "n", t));
        start(true);
        for (int i = 0; i < 2; i++) {  // before and after a rotation
            if (i == 1) {
                controller.recreate();
                activity = controller.get();
            }
            // Waits for both the map markers and the notes adapter, which fill separately.
            waitFor(() -> map().markers.size() == 2 && activity.notesFragment.adapter != null && activity.notesFragment.adapter.getItemCount() == 2);
            // Taps the first marker before the rotation and the second after it.
            tapInfoWindow(map().markers.get(i));
            assertEquals(1, activity.viewPager.getCurrentItem());
            // The notes row selected has the same index as the marker tapped.
            assertEquals(i, activity.notesFragment.adapter.selectedPosition);
        }
    }

    @Test
    public void markersAndInfoWindowTapsDoNotWaitForThePermission() throws Exception {
        for (int t = 1; t <= 3; t++) new PlacemarkViewModel(app).insertPoint(new Placemark(41, 12, "a", "P" + t, "n", t));
        start(false);
        controller.recreate();  // turned while the question is open: the places arrive before the map is ready
        activity = controller.get();
        idle();
        // Accepting the explanation dialog is what sends the permission request.
        dialog(R.string.text_permission_requested);
        answer(PERMISSION_GRANTED);
        assertTrue(gmap().isMyLocationEnabled());
        assertEquals(3, map().markers.size());
        // Taps on the third marker's info window work after the late grant as well.
        tapInfoWindow(map().markers.get(2));
        assertEquals(1, activity.viewPager.getCurrentItem());
    }

    @Test
    public void permissionDialogsAndResults() {
        // explain dialog, then denied / granted / update denied / cancelled / warning / granted at once
        start(false);
        // Each dialog call also presses the positive button, which moves to the next step.
        dialog(R.string.text_permission_requested);
        answer(PERMISSION_DENIED);
        dialog(R.string.text_permission_denied);
        assertFalse(gmap().isMyLocationEnabled());
        // onResult(1) leads to a new request: answer would fail if no new request had been made.
        map().onResult(1);
        answer(PERMISSION_GRANTED);
        assertTrue(gmap().isMyLocationEnabled());
        noDialog();
        // Withdrawn again so favourites mode has to ask once more.
        shadowOf(app).denyPermissions(ACCESS_FINE_LOCATION);
        toggleFavourites();
        dialog(R.string.text_permission_requested);
        answer(PERMISSION_DENIED);
        dialog(R.string.text_permission_update_denied);
        map().onResult(2);
        // No results means null data, as when the request is cancelled.
        answer();
        // A cancelled request shows the same dialog as a denied one.
        dialog(R.string.text_permission_update_denied);
        map().onResult(3);
        answer(PERMISSION_DENIED);
        dialog(R.string.text_permission_denied_warning);
        // While the permission is denied, favourites mode registers no GPS listener.
        assertTrue(shadowOf(lm).getLocationUpdateListeners(GPS_PROVIDER).isEmpty());
        map().onResult(2);
        answer(PERMISSION_GRANTED);
        noDialog();
        // After the grant the mode registers its one GPS listener.
        assertEquals(1, shadowOf(lm).getLocationUpdateListeners(GPS_PROVIDER).size());
        map().onResult(3);
        idle();
        // With the permission held, onResult(3) shows no dialog.
        noDialog();
    }

    private void start(boolean granted) {
        // Without the grant, the activity starts with the permission missing and asks for it.
        if (granted) shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    private MapFragment map() { return activity.mapFragment; }

    private GoogleMap gmap() { return map().map; }

    @SuppressWarnings("unchecked")
    private List<Placemark> points() { return (List<Placemark>) map().points; }

    /**
     * Calls the info-window click listener the fragment registered, read from the map's private
     * field, as if the window had been tapped.
     */
    private void tapInfoWindow(Marker marker) throws Exception {
        Field listener = GoogleMap.class.getDeclaredField("infoWindowClickListener");
        listener.setAccessible(true);
        ((GoogleMap.OnInfoWindowClickListener) listener.get(gmap())).onInfoWindowClick(marker);
        idle();
    }

    private void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    /**
     * Idles the main looper before each check, sleeps 15 ms between checks, and fails after 5
     * seconds.
     */
    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(15)) {
            idle();
            if (condition.getAsBoolean()) return;
        }
        fail("timed out");
    }

    private void toggleFavourites() {
        assertTrue(activity.menu.performIdentifierAction(R.id.favorite_this_map, 0));
        idle();
    }

    private void zoomTo(LatLng target, float zoom) {
        gmap().moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(target).zoom(zoom).build()));
    }

    private void fix(double lat, double lng, float expectedZoom) {
        // Advances the main looper's clock by 6 seconds before each fix, so fixes are at least 6
        // seconds apart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Location location = new Location(GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        // The fix carries the simulated clock's current elapsed time, which the line above has
        // just moved forward.
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(lm).simulateLocation(location);
        idle();
        CameraPosition camera = gmap().getCameraPosition();
        // The camera goes exactly to the fix and to the expected zoom.
        assertEquals(new LatLng(lat, lng), camera.target);
        assertEquals(expectedZoom, camera.zoom, 1e-6);
    }

    private void dialog(int messageId) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(messageId), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * The latest dialog is shut, so the last step opened no new one.
     */
    private void noDialog() { assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing()); }

    private void answer(int... results) {
        idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The old value is read before the assignment, so this fails when no new request was made
        // since the last answer.
        assertNotSame(lastRequest, lastRequest = request);
        assertArrayEquals(new String[] {ACCESS_FINE_LOCATION}, request.requestedPermissions);
        // Granted in the shadow application too, so later permission checks also see the grant.
        if (results.length == 1 && results[0] == PERMISSION_GRANTED) shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION);
        Intent data = results.length == 0 ? null : new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        // Delivered as the result of the platform's permission request, under the request code the
        // fragment used.
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK, data);
        idle();
    }
}
