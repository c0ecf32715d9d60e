/*
 * Static helpers for interface pieces: a shared date format, two alert dialogs that report an OK
 * press through ActionCallback, and an ongoing notification with three tappable icons. Both
 * dialogs return at once when given no context. Two of the notification's icons send broadcasts to
 * ButtonReceiver and the third reopens MainActivity. The notification is posted on CHANNEL_ID, so
 * that channel must already exist on platforms that use channels.
 */
package mdc.com.geonotes.utilities;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.RemoteViews;

import java.text.SimpleDateFormat;
import java.util.Locale;

import mdc.com.geonotes.ButtonReceiver;
import mdc.com.geonotes.MainActivity;

import androidx.core.app.NotificationCompat;

public abstract class UiHelper {
    /**
     * Italian day name, then day/month/year and time on a 24-hour clock. SimpleDateFormat keeps
     * mutable state, so this shared instance must not be used by several threads at once.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("EEE dd/MM/yyyy HH:mm:ss", Locale.ITALY);

    /**
     * Dialog with only an OK button; OK passes actionCode to the callback, and a null callback
     * just closes. A null context shows nothing and calls nothing.
     */
    public static void showMessageDialog(final Context parentActivity, int titleId, int messageId, final ActionCallback callback, final int actionCode) {
        if (parentActivity == null)
            return;
        AlertDialog.Builder builder = new AlertDialog.Builder(parentActivity);
        builder.setTitle(titleId);

        builder.setMessage(messageId);
        // Add the buttons
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (callback != null) {
                    callback.onResult(actionCode);
                }
            }
        });
        // Create the AlertDialog
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Like showMessageDialog, plus a Cancel button whose null listener only dismisses, so the
     * callback runs only on OK.
     */
    public static void showConfirmDialog(final Context parentActivity, int titleId, int messageId, final ActionCallback callback, final int actionCode) {
        if (parentActivity == null)
            return;
        AlertDialog.Builder builder = new AlertDialog.Builder(parentActivity);
        builder.setTitle(titleId);

        builder.setMessage(messageId);
        // Add the buttons
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (callback != null) {
                    callback.onResult(actionCode);
                }
            }
        });
        builder.setNegativeButton(android.R.string.cancel, null);
        // Create the AlertDialog
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public final static String CHANNEL_ID = "GeoNotesChannel";
    public static Notification buildNotification(Context context, int notificationStatus) {
        // This one RemoteViews is used below as both the collapsed and the expanded content, so
        // both show the same three icons.
        RemoteViews collapsedView = new RemoteViews(context.getPackageName(), 2131558524);
        collapsedView.setImageViewResource(2131361947, 2131230993);
        collapsedView.setImageViewResource(2131361949, 2131231012);
        collapsedView.setImageViewResource(2131361948, 2131231006);
        Intent nextIntent = new Intent(context, ButtonReceiver.class);
        // The extras carry the status current when the notification is built. Request codes 0, 1
        // and 2 keep the three PendingIntents apart: intents that differ only in their extras
        // count as equal, so with a shared code getBroadcast would return the earlier
        // PendingIntent.
        nextIntent.putExtra("notificationId", 100);
        nextIntent.putExtra("additionalParam", notificationStatus);
        PendingIntent nextPendingIntent = PendingIntent.getBroadcast(context, 0, nextIntent, PendingIntent.FLAG_IMMUTABLE);
        collapsedView.setOnClickPendingIntent(2131361949, nextPendingIntent);

        Intent previousIntent = new Intent(context, ButtonReceiver.class);
        previousIntent.putExtra("notificationId", 101);
        PendingIntent previousPendingIntent = PendingIntent.getBroadcast(context, 1, previousIntent, PendingIntent.FLAG_IMMUTABLE);
        collapsedView.setOnClickPendingIntent(2131361947, previousPendingIntent);

        Intent iconIntent = new Intent(context, MainActivity.class);
        // NEW_TASK lets the activity start from the notification, and together with CLEAR_TASK it
        // replaces the existing task, so a tap starts MainActivity afresh instead of resuming it.
        iconIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent iconPendingIntent = PendingIntent.getActivity(context, 2, iconIntent, PendingIntent.FLAG_IMMUTABLE);
        collapsedView.setOnClickPendingIntent(2131361948, iconPendingIntent);
        // Ongoing and not auto-cancelled, so the user cannot swipe it away and a tap does not
        // remove it. The priority setting matters only where there are no channels.
        Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(2131230993)
                .setCustomContentView(collapsedView)
                .setCustomBigContentView(collapsedView)
                .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                .setOngoing(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setGroup("test max")
                .setAutoCancel(false)
                .build();
        return notification;
    }
}
