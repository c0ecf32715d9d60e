/*
 * Starts MainActivity under Robolectric and checks its start-up state in one test: a two-page
 * pager with the map fragment attached, the bottom navigation moving the pager and checking its
 * own item, the notification channel, and the foreground service started with action 1.
 */
package mdc.com.geonotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsPagesNavigationChannelAndStopsBackgroundTracking() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the tasks start-up posted to the main thread, so fragments, channel and service
        // start exist before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, activity.viewPager.getAdapter().getCount());
        assertTrue(activity.mapFragment.isAdded());
        BottomNavigationView navigation = activity.findViewById(R.id.bottom_navigation);
        // The list item shows page 1 and the map item page 0.
        navigation.setSelectedItemId(R.id.navigation_list);
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertTrue(navigation.getMenu().findItem(R.id.navigation_list).isChecked());
        navigation.setSelectedItemId(R.id.navigation_map);
        assertEquals(0, activity.viewPager.getCurrentItem());
        assertTrue(navigation.getMenu().findItem(R.id.navigation_map).isChecked());

        NotificationManager manager = activity.getSystemService(NotificationManager.class);
        assertNotNull(manager.getNotificationChannel("GeoNotesChannel"));
        // getNextStartedService gives the oldest start request not yet taken, here the one made
        // during start-up.
        Intent service = shadowOf(activity.getApplication()).getNextStartedService();
        assertEquals(mdcBackForegroundService.class.getName(), service.getComponent().getClassName());
        // The default -1 makes a missing extra fail instead of reading as 0.
        assertEquals(1, service.getIntExtra("action", -1));
    }
}
