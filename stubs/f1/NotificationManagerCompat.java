package f1;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Stand-in for androidx.core's NotificationManagerCompat: posts and cancels through the platform
 * NotificationManager.
 */
public final class NotificationManagerCompat {
    private final NotificationManager notificationManager;

    /**
     * androidx builds these through from(context); this stub's constructor is public.
     */
    public NotificationManagerCompat(Context context) {
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void notify(String tag, int id, android.app.Notification notification) {
        notificationManager.notify(tag, id, notification);
    }

    public void cancel(String tag, int id) {
        notificationManager.cancel(tag, id);
    }
}
