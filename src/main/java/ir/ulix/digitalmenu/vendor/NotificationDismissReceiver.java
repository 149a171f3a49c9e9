/*
 * Cancels a single posted notification when the broadcast arrives, using the notification_id extra
 * as the id with a null tag.
 */
package ir.ulix.digitalmenu.vendor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import f1.NotificationManagerCompat;

/**
 * Receives the order notification's dismiss button and cancels the notification whose id the
 * notification_id extra carries.
 */
public class NotificationDismissReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The check matters: without it, getIntExtra would fall back to 0 and cancel notification
        // id 0.
        if (intent.hasExtra("notification_id")) {
            new NotificationManagerCompat(context).cancel(null, intent.getIntExtra("notification_id", 0));
        }
    }
}
