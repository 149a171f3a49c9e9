/*
 * Base class for the notification tests. Before each test it empties the static dedup map,
 * launches MainActivity through Robolectric so that its channels are registered, and keeps the
 * NotificationManager. Subclasses build order maps, call methods through MethodChannel.invoke, and
 * read the drawn row bitmaps back out of the posted RemoteViews.
 */
package app.notification;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RemoteViews;

import ir.ulix.digitalmenu.vendor.MainActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.robolectric.Robolectric;

import t8.SafeResult;
import u8.MethodChannel;

/**
 * Starts the app as a user does, with no order seen yet, and plays the Dart side's calls.
 */
abstract class AppStarted {
    MainActivity activity;
    NotificationManager notificationManager;

    @Before
    public void startApp() {
        // The dedup map is static and survives between tests, so clearing it first keeps an order
        // shown by an earlier test from being suppressed here.
        NotificationHelper.recentNotificationKeys.clear();
        // setup runs onCreate, and onCreate is what registers the two channels that invoke
        // reaches.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    static Map<String, Object> order(String orderId, Object price) {
        Map<String, Object> order = new HashMap<>();
        // The tests rely on id deciding the posted notification id and on order_id deciding the
        // dedup key; both start out as orderId.
        order.put("id", orderId);
        order.put("order_id", orderId);
        order.put("title", "\u0633\u0641\u0627\u0631\u0634 \u062c\u062f\u06cc\u062f");
        order.put("body", "\u0628\u0631\u06af\u0631 \u00d7 2");
        order.put("table_number", "5");
        // The price is stored as given, so callers can pass a number, a string or null.
        order.put("total_price", price);
        order.put("action_url", "/orders/" + orderId);
        return order;
    }

    static int idOf(String id) {
        // Clearing the sign bit makes String.hashCode non-negative, which predicts the posted id;
        // for example, "42".hashCode() is 52 * 31 + 50 = 1662, which stays 1662.
        return id.hashCode() & 0x7fffffff;
    }

    static SafeResult showOrder(Map<String, Object> order) {
        return invoke(MainActivity.NOTIFICATION_CHANNEL, "showCustomNotification", order);
    }

    static SafeResult invoke(String channel, String method, Object arguments) {
        return MethodChannel.invoke(channel, method, arguments);
    }

    /** The bitmap that a RemoteViews shows in the image view id, as the notification shade applies it. */
    Bitmap row(RemoteViews views, int id) {
        // RemoteViews.apply inflates the layout the way the notification shade does, so the test
        // sees the ImageView after every setter has run.
        ImageView image = views.apply(activity, new FrameLayout(activity)).findViewById(id);
        // A hidden row reads as null. A visible row must hold a BitmapDrawable, or the cast fails.
        return image.getVisibility() == View.VISIBLE ? ((BitmapDrawable) image.getDrawable()).getBitmap() : null;
    }

    static boolean hasInk(Bitmap bitmap) {
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                // Returns at the first pixel that is not ARGB 0, so a fully blank bitmap is
                // scanned in full and gives false.
                if (bitmap.getPixel(x, y) != 0) {
                    return true;
                }
            }
        }
        return false;
    }
}
