/*
 * Handles broadcasts that carry a notificationId extra. Id 100 starts mdcBackForegroundService
 * with action 1. Id 101 shows the service's last location and saves it, if one is available.
 */
package mdc.com.geonotes;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class ButtonReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra gives -1, which matches neither branch, so such a broadcast is ignored.
        int id = intent.getIntExtra("notificationId",-1);
        // Handle the button click here
        if (id == 100) {
            // Button action 1
            Intent serviceIntent = new Intent(context, mdcBackForegroundService.class);
            serviceIntent.putExtra("action", 1);
            context.startService(serviceIntent);

        } else if (id == 101) {
            // Button action 2
            if (mdcBackForegroundService.lastLocation != null) {
                Toast.makeText(context, "Latitude: " + mdcBackForegroundService.lastLocation.getLatitude()
                        + " Longitude: " + mdcBackForegroundService.lastLocation.getLongitude(), Toast.LENGTH_LONG).show();
                mdcBackForegroundService.saveLastLocationAndAlert(context);
            } else {
                Toast.makeText(context, "Location still not available", Toast.LENGTH_LONG).show();
            }
        }
    }
}
