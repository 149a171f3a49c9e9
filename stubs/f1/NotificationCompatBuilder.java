package f1;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.RemoteViews;

/**
 * Stand-in for androidx.core's NotificationCompat.Builder: the fields and setters that
 * NotificationHelper uses. build() makes the platform Notification with each of them applied.
 */
public final class NotificationCompatBuilder {
    private final Context context;
    private final String channelId;
    /** Holds the small icon, sound, vibration and flags until build. */
    public final Notification notification = new Notification();
    private Bitmap largeIcon;
    public RemoteViews contentView;
    public RemoteViews bigContentView;
    public int priority;
    public String category;
    public int visibility;
    public PendingIntent contentIntent;
    public int color;
    public boolean colorized;
    public boolean colorizedSet;

    public NotificationCompatBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        notification.when = System.currentTimeMillis();
    }

    public void setLargeIcon(Bitmap largeIcon) {
        this.largeIcon = largeIcon;
    }

    public void setFlag(int flag, boolean on) {
        notification.flags = on ? notification.flags | flag : notification.flags & ~flag;
    }

    public void setSound(Uri sound) {
        notification.sound = sound;
    }

    public Notification build() {
        // Only these fields reach the result: a deleteIntent or tickerText set on notification is
        // dropped, while NotificationCompat.Builder's build carries them over.
        Notification.Builder builder = new Notification.Builder(context, channelId)
                .setWhen(notification.when)
                .setSmallIcon(notification.icon)
                .setLargeIcon(largeIcon)
                .setCustomContentView(contentView)
                .setCustomBigContentView(bigContentView)
                .setPriority(priority)
                .setCategory(category)
                .setVisibility(visibility)
                .setContentIntent(contentIntent)
                .setSound(notification.sound)
                .setVibrate(notification.vibrate)
                .setColor(color);
        if (colorizedSet) {
            builder.setColorized(colorized);
        }
        Notification built = builder.build();
        built.flags |= notification.flags;
        return built;
    }
}
