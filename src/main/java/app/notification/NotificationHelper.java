/*
 * Builds and posts order alerts on Android from a string-keyed data map. showOrderNotification
 * first derives a key with buildDedupKey and checks it through isDuplicate against the shared
 * recentNotificationKeys timestamps. It then makes sure the alert channel exists via
 * createNotificationChannels, reads and normalizes the map fields, renders custom collapsed and
 * expanded views from bitmaps drawn by NotificationBitmaps, and posts the result under an id
 * derived from the map. addRtlMark prefixes displayed text with a right-to-left mark. The channel
 * id given to the builder must stay equal to the one created here, because on Android 8 and later
 * sound, vibration and importance come from that channel.
 */
package app.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import f1.NotificationCompatBuilder;
import f1.NotificationManagerCompat;

import kotlin.text.StringsKt;

import app.notify.NotificationBitmaps;

import ir.ulix.digitalmenu.vendor.MainActivity;
import ir.ulix.digitalmenu.vendor.NotificationDismissReceiver;
import ir.ulix.digitalmenu.vendor.R;

import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class NotificationHelper {
    /**
     * Window in milliseconds within which a repeated dedup key counts as a duplicate; also the age
     * past which stored entries are pruned.
     */
    private static final long DEDUP_EXPIRATION_MS = 45000;
    private static final String TAG = "VendorCustomNotif";
    /**
     * Maps each dedup key to the time in milliseconds it was recorded as shown; shared by all
     * callers and threads, and swept only when it grows past 100 entries.
     */
    public static final ConcurrentHashMap recentNotificationKeys = new ConcurrentHashMap();

    /**
     * Creates the high-importance alert channel on Android 8 (API 26) and later and does nothing
     * below that, where channels do not exist. It runs before every notification, so each step
     * must be repeatable.
     */
    public static void createNotificationChannels(Context context) {
        NotificationManager notificationManager;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        // A missing or unexpected service returns quietly rather than failing the caller.
        Object systemService = context.getSystemService("notification");
        if (systemService instanceof NotificationManager) {
            notificationManager = (NotificationManager) systemService;
        } else {
            notificationManager = null;
        }
        if (notificationManager == null) {
            return;
        }
        // Removes five other channel ids so that, of these ids, only the one created below
        // remains; a failure here is ignored so it cannot block creating the current channel.
        try {
            notificationManager.deleteNotificationChannel("ulix_orders_high_importance");
            notificationManager.deleteNotificationChannel("ulix_orders_high_importance_v2");
            notificationManager.deleteNotificationChannel("ulix_custom_orders_channel");
            notificationManager.deleteNotificationChannel("ulix_custom_orders_channel_v2");
            notificationManager.deleteNotificationChannel("ulix_custom_orders_channel_v3");
        } catch (Exception unused) {
        }
        // Points at the bundled order sound by resource id; showOrderNotification builds the same
        // URI for releases without channels.
        Uri soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.order_sound);
        // Ringtone usage plus the audibility-enforced flag mark the sound as one meant to be
        // heard.
        AudioAttributes audioAttributes = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE).setFlags(AudioAttributes.FLAG_AUDIBILITY_ENFORCED).build();
        // Once a channel exists its sound, vibration and importance can no longer be changed by
        // the app, so changing these settings needs a new channel id, which the builder in
        // showOrderNotification must then use too.
        NotificationChannel notificationChannel = new NotificationChannel("ulix_orders_high_importance_v3", "سفارشات جدید و هشدارهای مهم", NotificationManager.IMPORTANCE_HIGH);
        notificationChannel.setDescription("\u0627\u0639\u0644\u0627\u0646 \u0641\u0648\u0631\u06cc \u0628\u0631\u0627\u06cc \u0633\u0641\u0627\u0631\u0634\u200c\u0647\u0627\u06cc \u062c\u062f\u06cc\u062f\u060c \u062a\u063a\u06cc\u06cc\u0631 \u0648\u0636\u0639\u06cc\u062a \u0648 \u0647\u0634\u062f\u0627\u0631\u0647\u0627\u06cc \u0631\u0633\u062a\u0648\u0631\u0627\u0646");
        notificationChannel.enableVibration(true);
        // Pattern is off/on durations in ms: no delay, buzz 250, pause 150, buzz 250; the same
        // array is set on the notification for older releases.
        notificationChannel.setVibrationPattern(new long[]{0, 250, 150, 250});
        notificationChannel.enableLights(true);
        notificationChannel.setLightColor(Color.parseColor("#07999A"));
        notificationChannel.setSound(soundUri, audioAttributes);
        notificationManager.createNotificationChannel(notificationChannel);
    }

    /**
     * Posts one order alert built from the map and returns true when it was posted or suppressed
     * as a duplicate, false when any step threw. Keys are read in snake_case first with a
     * camelCase fallback, and missing values fall back to fixed defaults, so an empty map still
     * produces an alert.
     */
    public static boolean showOrderNotification(Context context, Map map) {
        boolean shown;
        String dedupKey = null;
        try {
            // isDuplicate records the key before posting; the catch block below removes it again
            // if posting fails.
            dedupKey = buildDedupKey(map);
            if (isDuplicate(dedupKey)) {
                Log.d(TAG, "Deduplicated notification for key: " + dedupKey + ". Skipping.");
                // A suppressed duplicate reports success, so callers cannot tell it apart from a
                // fresh alert.
                return true;
            }
            createNotificationChannels(context);
            Object idValue = map.get("id");
            String idText;
            if (idValue == null || (idText = idValue.toString()) == null) {
                // Without an id the current time is used, so such an alert gets its own slot
                // instead of replacing another.
                idText = String.valueOf(System.currentTimeMillis());
            }
            // Clearing the sign bit keeps the id non-negative, e.g. a hash of -1 becomes
            // 2147483647; equal id strings always give the same number, so a repeat replaces the
            // earlier notification and reuses its PendingIntent request codes.
            int notificationId = idText.hashCode() & Integer.MAX_VALUE;
            Object titleValue = map.get("title");
            String headerTitle = "\u0633\u0641\u0627\u0631\u0634 \u062c\u062f\u06cc\u062f";
            String title;
            if (titleValue == null || (title = titleValue.toString()) == null) {
                title = "\u0633\u0641\u0627\u0631\u0634 \u062c\u062f\u06cc\u062f";
            }
            Object bodyValue = map.get("body");
            String body;
            if (bodyValue == null || (body = bodyValue.toString()) == null) {
                body = "";
            }
            Object tableValue = map.get("table_number");
            String tableNumber;
            if (tableValue == null || (tableNumber = tableValue.toString()) == null) {
                Object altTableValue = map.get("tableNumber");
                if (altTableValue != null) {
                    tableNumber = altTableValue.toString();
                } else {
                    tableNumber = null;
                }
            }
            // Kept as a raw object because it may arrive as a number or as a formatted string; it
            // is parsed further down.
            Object priceValue = map.get("total_price");
            if (priceValue == null) {
                priceValue = map.get("totalPrice");
            }
            Object orderIdValue = map.get("order_id");
            String orderId;
            if (orderIdValue == null || (orderId = orderIdValue.toString()) == null) {
                Object altOrderIdValue = map.get("orderId");
                orderId = altOrderIdValue != null ? altOrderIdValue.toString() : null;
            }
            Object actionUrlValue = map.get("action_url");
            String actionUrl;
            if (actionUrlValue == null || (actionUrl = actionUrlValue.toString()) == null) {
                Object altActionUrlValue = map.get("actionUrl");
                actionUrl = altActionUrlValue != null ? altActionUrlValue.toString() : null;
            }
            Object typeValue = map.get("type");
            String type;
            if (typeValue == null || (type = typeValue.toString()) == null) {
                // Defaults the same way as buildDedupKey, so both agree on maps without a type.
                type = "new_order";
            }
            String rtlTitle = addRtlMark(title);
            if (rtlTitle != null) {
                headerTitle = rtlTitle;
            }
            // Clear placeholder bodies and cut item lists at the first bullet
            if (StringsKt.contains(body, "\u0642\u0644\u0645 \u063a\u0630\u0627", false)) {
                body = "";
            } else if (StringsKt.contains(body, "\u2022", false) && (StringsKt.contains(body, "\u067e\u06cc\u062a\u0632\u0627", false)
                    || StringsKt.contains(body, "\u0628\u0631\u06af\u0631", false) || StringsKt.contains(body, "\u0633\u0641\u0627\u0631\u0634", false))) {
                int bulletIndex = StringsKt.indexOf(body, "\u2022", 0, false);
                if (bulletIndex != -1) {
                    body = body.substring(0, bulletIndex);
                }
                // Trim whitespace and space characters from both ends
                int end = body.length() - 1;
                boolean startFound = false;
                int start = 0;
                while (start <= end) {
                    char ch = body.charAt(startFound ? end : start);
                    boolean isSpace = Character.isWhitespace(ch) || Character.isSpaceChar(ch);
                    if (!startFound) {
                        if (!isSpace) {
                            startFound = true;
                        } else {
                            start++;
                        }
                    } else if (isSpace) {
                        end--;
                    } else {
                        break;
                    }
                }
                body = body.subSequence(start, end + 1).toString();
            }
            String subtitle = addRtlMark(body);
            if (subtitle == null) {
                subtitle = "";
            }
            String tableLabel;
            // Blank table numbers get no label, and drawHeaderRow then receives null.
            if (tableNumber != null && !StringsKt.isBlank(tableNumber)) {
                tableLabel = addRtlMark("\u0645\u06cc\u0632 " + tableNumber);
            } else {
                tableLabel = null;
            }
            Long price;
            // Numbers are truncated toward zero by longValue; strings have commas stripped, are
            // parsed as a double and then truncated, e.g. "12,500.75" becomes 12500.
            if (priceValue instanceof Number) {
                price = ((Number) priceValue).longValue();
            } else if (priceValue instanceof String) {
                String priceDigits = StringsKt.replace((String) priceValue, ",", "", false);
                Double parsedPrice = StringsKt.toDoubleOrNull(priceDigits);
                if (parsedPrice != null) {
                    price = (long) parsedPrice.doubleValue();
                } else {
                    price = null;
                }
            } else {
                price = null;
            }
            String priceText;
            if (price != null) {
                // Locale.US fixes the grouping separator to a comma, so 12500 shows as 12,500
                // followed by a fixed suffix whatever the device locale.
                priceText = addRtlMark(String.format(Locale.US, "%,d \u062a\u0648\u0645\u0627\u0646", price));
            } else if (priceValue != null && !StringsKt.isBlank(priceValue.toString())) {
                priceText = addRtlMark(priceValue + " \u062a\u0648\u0645\u0627\u0646");
            } else {
                priceText = null;
            }
            int mutedColor = context.getColor(R.color.notification_text_muted);
            int priceColor = context.getColor(R.color.notification_price);
            // Rows are drawn as bitmaps as wide as the screen minus 32 dp of margin, with a 320 px
            // floor: 1080 px at density 2.75 gives 1080 - 88 = 992, while 320 px at density 1
            // gives 288 and is raised to 320.
            int rowWidth = context.getResources().getDisplayMetrics().widthPixels
                    - (int) (context.getResources().getDisplayMetrics().density * 32.0F);
            if (rowWidth < 320) {
                rowWidth = 320;
            }
            // The collapsed view always shows the header and bottom rows; the expanded view shows
            // the header and hides the subtitle and price rows with GONE when they have no text,
            // so they take no space.
            RemoteViews collapsedView = new RemoteViews(context.getPackageName(), R.layout.notification_order_collapsed);
            collapsedView.setImageViewBitmap(R.id.iv_collapsed_header_row,
                    NotificationBitmaps.drawHeaderRow(context, type, headerTitle, tableLabel, rowWidth));
            collapsedView.setImageViewBitmap(R.id.iv_collapsed_bottom_row,
                    NotificationBitmaps.drawBottomRow(context, subtitle, priceText, rowWidth));
            RemoteViews expandedView = new RemoteViews(context.getPackageName(), R.layout.notification_order_expanded);
            expandedView.setImageViewBitmap(R.id.iv_expanded_header_row,
                    NotificationBitmaps.drawHeaderRow(context, type, headerTitle, tableLabel, rowWidth));
            if (!StringsKt.isBlank(subtitle)) {
                expandedView.setImageViewBitmap(R.id.iv_expanded_subtitle_row,
                        NotificationBitmaps.drawSubtitleRow(rowWidth, context, subtitle));
                expandedView.setViewVisibility(R.id.iv_expanded_subtitle_row, View.VISIBLE);
            } else {
                expandedView.setViewVisibility(R.id.iv_expanded_subtitle_row, View.GONE);
            }
            if (priceText != null && !StringsKt.isBlank(priceText)) {
                expandedView.setImageViewBitmap(R.id.iv_expanded_price_row,
                        NotificationBitmaps.drawPriceRow(context, priceText, priceColor, mutedColor));
                expandedView.setViewVisibility(R.id.iv_expanded_price_row, View.VISIBLE);
            } else {
                expandedView.setViewVisibility(R.id.iv_expanded_price_row, View.GONE);
            }
            Intent openIntent = new Intent(context, MainActivity.class);
            openIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            openIntent.putExtra("notification_id", notificationId);
            openIntent.putExtra("order_id", orderId);
            openIntent.putExtra("action_url", actionUrl);
            openIntent.putExtra("is_notification_click", true);
            // Using notificationId as request code with FLAG_UPDATE_CURRENT gives each alert its
            // own PendingIntent and refreshes the extras when the same id is posted again; Android
            // 12 and later require a mutability flag, hence FLAG_IMMUTABLE.
            PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId, openIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            collapsedView.setOnClickPendingIntent(R.id.notification_collapsed_root, contentIntent);
            expandedView.setOnClickPendingIntent(R.id.btn_expanded_action, contentIntent);
            // The dismiss broadcast reuses the request code; activity and broadcast PendingIntents
            // are kept apart by the system, so the two do not replace each other.
            Intent dismissIntent = new Intent(context, NotificationDismissReceiver.class);
            dismissIntent.putExtra("notification_id", notificationId);
            expandedView.setOnClickPendingIntent(R.id.btn_expanded_dismiss,
                    PendingIntent.getBroadcast(context, notificationId, dismissIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            // Sound and vibration set on the notification itself take effect only below Android 8;
            // later releases use the channel's settings.
            Uri soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.order_sound);
            Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
            // Must equal the channel id created in createNotificationChannels.
            NotificationCompatBuilder builder = new NotificationCompatBuilder(context, "ulix_orders_high_importance_v3");
            Notification notification = builder.notification;
            notification.icon = R.drawable.ic_notification_ulix;
            builder.setLargeIcon(largeIcon);
            builder.contentView = collapsedView;
            builder.bigContentView = expandedView;
            // Maximum priority governs prominence on releases without channels, and public
            // visibility shows the content on the lock screen.
            builder.priority = Notification.PRIORITY_MAX;
            builder.category = "event";
            builder.visibility = Notification.VISIBILITY_PUBLIC;
            // Auto-cancel removes the alert when its content intent is tapped.
            builder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
            builder.contentIntent = contentIntent;
            builder.setSound(soundUri);
            notification.vibrate = new long[]{0L, 250L, 150L, 250L};
            builder.color = Color.parseColor("#07999A");
            builder.colorized = true;
            builder.colorizedSet = true;
            // A null tag leaves notificationId as the only identifier; cancelNotification in
            // NotificationMethodHandler cancels with the same null tag.
            new NotificationManagerCompat(context).notify(null, notificationId, builder.build());
            shown = true;
        } catch (Exception e) {
            e.printStackTrace();
            // A notification that failed is not counted, so a redelivery within the window shows it.
            if (dedupKey != null) {
                recentNotificationKeys.remove(dedupKey);
            }
            shown = false;
        }
        return shown;
    }

    /**
     * Returns true when the key was recorded less than 45000 ms ago; otherwise records the current
     * time for it and returns false, so one call both checks and claims the key. A hit does not
     * refresh the time, so the window runs from the first shown alert: recorded at t=0, a call at
     * t=30000 is a duplicate, one at t=50000 is not and restarts the window.
     */
    public static boolean isDuplicate(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        // Expired entries are swept only once the map holds more than 100 keys, keeping the usual
        // path to one lookup; an entry exactly 45000 ms old survives the sweep yet no longer
        // counts as a duplicate.
        if (recentNotificationKeys.size() > 100) {
            Iterator it = recentNotificationKeys.entrySet().iterator();
            while (it.hasNext()) {
                Object value = ((Map.Entry) it.next()).getValue();
                if (currentTimeMillis - ((Number) value).longValue() > DEDUP_EXPIRATION_MS) {
                    it.remove();
                }
            }
        }
        Long l = (Long) recentNotificationKeys.get(str);
        if (l != null && currentTimeMillis - l.longValue() < DEDUP_EXPIRATION_MS) {
            return true;
        }
        recentNotificationKeys.put(str, Long.valueOf(currentTimeMillis));
        return false;
    }

    /**
     * Prefixes U+200F, the right-to-left mark, so mixed text lays out right to left; null and
     * blank strings come back unchanged and an existing leading mark is not doubled.
     */
    public static String addRtlMark(String str) {
        if (str == null || StringsKt.isBlank(str)) {
            return str;
        }
        if (StringsKt.startsWith(str, "\u200f", false)) {
            return str;
        }
        return "\u200f" + str;
    }

    /**
     * Builds the dedup key from the most specific identifier present. An order id gives
     * order_<id>_<status or type>, e.g. order_42_new_order, so a status change for the same order
     * makes a new key; otherwise id or notification_id gives notif_<id>; otherwise type, title and
     * body are joined, so only identical content is suppressed.
     */
    public static String buildDedupKey(Map map) {
        String orderId;
        String type;
        String id;
        Object orderIdValue = map.get("order_id");
        if (orderIdValue == null || (orderId = orderIdValue.toString()) == null) {
            Object altOrderIdValue = map.get("orderId");
            orderId = altOrderIdValue != null ? altOrderIdValue.toString() : null;
        }
        Object statusValue = map.get("status");
        String status = statusValue != null ? statusValue.toString() : null;
        Object typeValue = map.get("type");
        if (typeValue == null || (type = typeValue.toString()) == null) {
            type = "new_order";
        }
        if (orderId != null && !StringsKt.isBlank(orderId)) {
            return "order_" + orderId + "_" + (status == null ? type : status);
        }
        Object idValue = map.get("id");
        if (idValue == null || (id = idValue.toString()) == null) {
            Object notificationIdValue = map.get("notification_id");
            id = notificationIdValue != null ? notificationIdValue.toString() : null;
        }
        if (id != null && !StringsKt.isBlank(id)) {
            return "notif_".concat(id);
        }
        Object titleValue = map.get("title");
        String title;
        if (titleValue == null || (title = titleValue.toString()) == null) {
            title = "";
        }
        String body = "";
        Object bodyValue = map.get("body");
        if (bodyValue != null) {
            String bodyText = bodyValue.toString();
            if (bodyText != null) {
                body = bodyText;
            }
        }
        return "event_" + type + "_" + title + "_" + body;
    }
}
