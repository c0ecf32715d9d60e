/*
 * Tests mdcBackForegroundService through its integer "action" extra. Action 0 starts foreground
 * location tracking with a custom notification, action 1 stops it, and action 2 clears
 * notifications. Location fixes are fed through the shadow LocationManager. The notification's
 * buttons are clicked on an inflated copy of its remote views to check saving a note, stopping and
 * opening the app.
 */
package mdc.com.geonotes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.content.Intent;
import android.location.*;
import android.media.AudioManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;
import java.util.*;
import data.Placemark;

@RunWith(RobolectricTestRunner.class)
public class ServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final LocationManager locations = app.getSystemService(LocationManager.class);

    @Before
    public void setUp() throws Exception {
        // Static state shared with MenuTest is reset first, and GPS is enabled so that location
        // requests are accepted.
        MenuTest.resetStatics();
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    private Intent action(int action) {
        return new Intent(app, mdcBackForegroundService.class).putExtra("action", action);
    }

    private ServiceController<mdcBackForegroundService> start(int action) {
        // Creates the service and delivers one start command with start id 1.
        return Robolectric.buildService(mdcBackForegroundService.class, action(action)).create().startCommand(0, 1);
    }

    private void fix(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        shadowOf(locations).simulateLocation(fix);
        // The fix reaches listeners through the main looper, so it is drained here.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(View bar, int id) {
        bar.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void action0TracksInForegroundAndAction1Stops() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Starting twice with action 0 still posts a notification using the notification_bar
        // layout.
        ServiceController<mdcBackForegroundService> service = start(0).startCommand(0, 2);  // started twice
        assertEquals(R.layout.notification_bar, shadowOf(service.get()).getLastForegroundNotification().contentView.getLayoutId());
        fix(45.5, 9.25);
        assertEquals(45.5, mdcBackForegroundService.lastLocation.getLatitude(), 0);

        // Action 1 stops the service and removes its location listener.
        service.withIntent(action(1)).startCommand(0, 2);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());
        // Destroying without action 1 also unregisters the listener.
        start(0).destroy();  // destroyed without action 1
        assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());
        mdcBackForegroundService restarted = start(0).get();
        // A null intent, as after a system restart, neither stops the service nor adds a second
        // listener, so one remains.
        restarted.onStartCommand(null, 0, 2);  // restarted by the system after a kill: nothing changes
        assertFalse(shadowOf(restarted).isStoppedBySelf());
        assertEquals(1, shadowOf(locations).getLocationUpdateListeners().size());
    }

    @Test
    public void action0WithoutPermissionToastsAndAction2ClearsNotifications() {
        // Without the location permission, action 0 shows a toast and registers no listener, but
        // one notification is still posted.
        ServiceController<mdcBackForegroundService> service = start(0);
        assertEquals(app.getString(R.string.toast_permission_denied), ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        assertEquals(1, shadowOf(manager).size());
        service.withIntent(action(2)).startCommand(0, 2);
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void notificationButtonsSaveNoteStopAndOpenApp() throws Exception {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Each created media player's shadow is collected, and the default notification sound is
        // given a 500 ms length so it can be played.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Settings.System.DEFAULT_NOTIFICATION_URI),
                new ShadowMediaPlayer.MediaInfo(500, 0));
        // A ring volume of 5 out of 0 is set before the save sound is checked.
        app.getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The foreground notification's remote views are inflated into real views so their buttons
        // can be clicked.
        View bar = shadowOf(start(0).get()).getLastForegroundNotification().contentView.apply(app, new FrameLayout(app));

        click(bar, R.id.notify_save);
        // Saving before any fix stores nothing and only shows a toast.
        assertEquals("Location still not available", ShadowToast.getTextOfLatestToast());
        fix(45.5, 9.25);
        click(bar, R.id.notify_save);
        assertEquals("Latitude: 45.5 Longitude: 9.25", ShadowToast.getTextOfLatestToast());
        // The saved note is type 4, titled with the Note string, and is read back through
        // MenuTest's polling helper.
        Placemark note = MenuTest.points(app, p -> p.size() == 1).get(0);
        assertEquals(4, note.type);
        assertEquals(app.getString(R.string.Note), note.title);
        assertEquals(9.25, note.longitude, 0);
        assertTrue(players.get(0).isReallyPlaying());

        click(bar, R.id.notify_stop);
        // The stop button sends the service a start command with action 1.
        assertEquals(1, shadowOf(app).getNextStartedService().getIntExtra("action", -1));
        click(bar, R.id.notify_open);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
