/*
 * Checks the main menu under Robolectric: delete all, the no-internet notice, settings, exit and
 * address search, plus the settings screen's confirm switch. HostGeocoder stands in for Geocoder,
 * so each lookup answers from static fields the test sets. setUp clears the static database
 * instance and the service's last location, resets those fields, grants fine location and starts
 * MainActivity. search opens the search dialog, submits the text and waits until the last alert is
 * no longer a progress dialog, then returns that alert's message.
 */
package mdc.com.geonotes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.content.Intent;
import android.location.*;
import android.os.Looper;
import android.widget.*;
import androidx.lifecycle.LiveData;
import com.google.android.gms.maps.model.LatLng;
import androidx.preference.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;
import java.lang.reflect.Field;
import java.util.*;
import java.util.function.*;
import data.Placemark;
import mdc.com.geonotes.database.mdcPointRoomDatabase;
import mdc.com.geonotes.utilities.SettingsFragment;
import ui.placemark.PlacemarkViewModel;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MenuTest.HostGeocoder.class)
public class MenuTest {
    // The platform's geocoding service, which Robolectric leaves unanswered.
    @Implements(Geocoder.class)
    public static class HostGeocoder {
        /**
         * Returned by isPresent; false makes search report that no geocoder exists.
         */
        static boolean present;
        /**
         * The answer to every lookup; null is passed through as null.
         */
        static List<Address> found = new ArrayList<>();
        /**
         * When not null, each lookup fails with this message instead of answering.
         */
        static String error;

        @Implementation protected static boolean isPresent() { return present; }

        @Implementation
        protected void getFromLocationName(String name, int max, double s, double w, double n, double e,
                Geocoder.GeocodeListener to) {
            // The error wins over the list. Example: six addresses and max 5 give the first five.
            if (error != null) to.onError(error);
            else to.onGeocode(found == null ? null : found.subList(0, Math.min(max, found.size())));
        }
    }

    private MainActivity activity;

    static void resetStatics() throws Exception {
        Field db = mdcPointRoomDatabase.class.getDeclaredField("instance");
        db.setAccessible(true);
        db.set(null, null);
        // Static, so it would otherwise keep a location from an earlier test.
        mdcBackForegroundService.lastLocation = null;
    }

    static void waitFor(BooleanSupplier condition) throws Exception {
        // Checks before idling, so a condition already true returns at once; fails after 5
        // seconds.
        for (long end = System.currentTimeMillis() + 5000; !condition.getAsBoolean(); Thread.sleep(15)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static List<Placemark> points(Application app, Predicate<List<Placemark>> until) throws Exception {
        LiveData<List<Placemark>> live = new PlacemarkViewModel(app).getPoints();
        // A LiveData only runs its query while observed, so this observer does nothing but keep it
        // active.
        live.observeForever(p -> { });
        // Returns the first value that satisfies until, not just the first value loaded.
        waitFor(() -> live.getValue() != null && until.test(live.getValue()));
        return live.getValue();
    }

    @Before
    public void setUp() throws Exception {
        resetStatics();
        HostGeocoder.present = true;
        HostGeocoder.found = new ArrayList<>();
        HostGeocoder.error = null;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void menu(int id) {
        shadowOf(activity).clickMenuItem(id);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String search(String text) throws Exception {
        // Cleared so latest only sees alerts opened by this search.
        ShadowAlertDialog.reset();
        menu(R.id.action_search);
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.in_value)).setText(text);
        ((androidx.appcompat.app.AlertDialog) input).getButton(Dialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> latest() != null && !(latest() instanceof ProgressDialog));
        return message();
    }

    private static AlertDialog latest() { return ShadowAlertDialog.getLatestAlertDialog(); }

    private static String message() {
        return String.valueOf(shadowOf(latest()).getMessage());
    }

    private String text(int id) { return activity.getString(id); }

    @Test
    public void deleteAllAsksThenEmptiesMapListAndDatabase() throws Exception {
        PlacemarkViewModel model = new PlacemarkViewModel(activity.getApplication());
        model.updatePoint(new Placemark(45.1, 9.1, "a", "One", "n", 1));
        model.updatePoint(new Placemark(45.2, 9.2, "b", "Two", "n", 3));
        // Waits for at least the two places and for the list to hold as many items as the map has
        // markers.
        waitFor(() -> activity.mapFragment.markers.size() >= 2 && activity.notesFragment.adapter.getItemCount() == activity.mapFragment.markers.size());

        menu(R.id.action_settings);
        // The first settings item asks before deleting everything.
        assertEquals(text(R.string.deleteAll_msg), message());
        latest().getButton(Dialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> activity.mapFragment.markers.isEmpty() && activity.notesFragment.adapter.getItemCount() == 0);
        // The database itself is empty too, not just the views.
        points(activity.getApplication(), List::isEmpty);
    }

    @Test
    public void noInternetSettingsAndExitItems() {
        // The second item shows the no-internet notice.
        menu(R.id.action_settings1);
        TextView notice = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(notice.getText().toString().contains(text(R.string.net_ita)));
        menu(R.id.action_settings2);
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        shadowOf(activity.getApplication()).clearStartedServices();
        menu(R.id.action_exit);
        Intent exit = shadowOf(activity.getApplication()).getNextStartedService();
        assertEquals(mdcBackForegroundService.class.getName(), exit.getComponent().getClassName());
        // Exit sends action 0, where start-up sends 1.
        assertEquals(0, exit.getIntExtra("action", -1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void searchOffersUpToFiveAddressesAndPickMovesCamera() throws Exception {
        for (int i = 0; i < 6; i++) {
            Address a = new Address(null);
            a.setAddressLine(0, "Via " + i);
            a.setLatitude(40 + i);
            a.setLongitude(10 + i);
            HostGeocoder.found.add(a);
        }
        search("Roma");
        ShadowAlertDialog chooser = shadowOf(latest());
        assertEquals(5, chooser.getItems().length);
        // Each item is the address line followed by a space.
        assertEquals("Via 3 ", chooser.getItems()[3].toString());
        chooser.clickOnItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        LatLng target = activity.mapFragment.map.getCameraPosition().target;
        // Picking item 3 moves the camera to that address's point (43, 13).
        assertEquals(43.0, target.latitude, 0);
        assertEquals(13.0, target.longitude, 0);
    }

    @Test
    public void searchErrorsEachShowTheirMessage() throws Exception {
        // Empty input gives its own message.
        assertEquals(text(R.string.no_value_message), search(""));
        // An empty list of matches counts as no match.
        assertEquals(text(R.string.geocoder_null_error_message), search("Nowhere"));
        HostGeocoder.found = null;  // a geocoder may answer no match with null
        assertEquals(text(R.string.geocoder_null_error_message), search("Nowhere"));
        HostGeocoder.error = "offline";
        assertEquals(text(R.string.geocoder_exception_error_message), search("Roma"));
        // Without a geocoder the menu shows the error at once, without the input dialog.
        HostGeocoder.present = false;
        menu(R.id.action_search);
        assertEquals(text(R.string.geocoder_present_error_message), message());
    }

    @Test
    public void settingsScreenSwitchSetsConfirmOption() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        String key = settings.getString(R.string.confirm_new_point_key);
        SwitchPreferenceCompat confirm = ((SettingsFragment) settings.getSupportFragmentManager()
                .findFragmentById(R.id.settings_fragment)).findPreference(key);
        // Off by default; one click turns it on and stores true under the confirm key.
        assertFalse(confirm.isChecked());
        confirm.performClick();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(settings).getBoolean(key, false));
    }
}
