/*
 * Sets up the Dart bridge when the activity is created by binding one NotificationMethodHandler to
 * each channel name. Both handlers share the same class and this activity, and only the type
 * number differs: 0 on the notifications channel and 1 on the update channel. Each channel answers
 * only its own calls.
 */
package ir.ulix.digitalmenu.vendor;

import android.app.Activity;
import android.os.Bundle;

import app.notification.NotificationMethodHandler;

import u8.MethodChannel;

/**
 * The launcher activity. Flutter draws the screens; this registers the two method channels that
 * the Dart side calls, and it is the target of the order notification's tap intent.
 */
public class MainActivity extends Activity {
    /** Notification and battery calls, answered by handler type 0. */
    public static final String NOTIFICATION_CHANNEL = "vendor/notifications";
    /** APK install calls, answered by handler type 1. */
    public static final String UPDATE_CHANNEL = "vendor/app_update";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Activity requires super.onCreate to run, so it is called before the handlers are
        // attached.
        super.onCreate(savedInstanceState);
        new MethodChannel(NOTIFICATION_CHANNEL).setMethodCallHandler(new NotificationMethodHandler(this, 0));
        new MethodChannel(UPDATE_CHANNEL).setMethodCallHandler(new NotificationMethodHandler(this, 1));
    }
}
