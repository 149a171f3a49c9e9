/*
 * Runs MainActivity's channel handlers from a script of calls and reports what they leave behind.
 * The activity is built and set up before any call, because MethodChannel.invoke throws
 * IllegalStateException for a channel that has no handler in its static table. Each script line is
 * split, its JSON turned by plain into maps and lists, and passed to invoke. The reply printed is
 * the SafeResult's toString. The Robolectric shadows are read only after the last line, so the
 * report covers the whole script.
 */
package ir.ulix.digitalmenu.vendor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import u8.MethodChannel;

/**
 * Starts the app under Robolectric and plays the Dart side: each line of the calls file (the
 * system property calls, by default src/test/example/calls.txt) is a channel, a method and its
 * JSON arguments, invoked through the channel that MainActivity registered. Prints each reply,
 * then the notifications showing and the activities started.
 */
@RunWith(RobolectricTestRunner.class)
public class DartSideExample {

    @Test
    public void run() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "src/test/example/calls.txt")), StandardCharsets.UTF_8)) {
            // The limit of 3 keeps JSON with spaces whole: 'app show {"id": 3}' gives "app",
            // "show" and '{"id": 3}'.
            String[] parts = line.trim().split("\\s+", 3);
            // A blank line trims to "", which splits into one part and is skipped. So is a line
            // whose first word starts with #.
            if (parts.length < 2 || parts[0].startsWith("#")) {
                continue;
            }
            // A line with only a channel and a method sends null arguments; nextValue reads one
            // JSON value and ignores anything after it.
            Object arguments = parts.length == 3 ? plain(new JSONTokener(parts[2]).nextValue()) : null;
            // The reply is read as soon as the handler returns. A handler that has not answered by
            // then prints "success null".
            System.out.println(parts[0] + " " + parts[1] + " -> " + MethodChannel.invoke(parts[0], parts[1], arguments));
        }

        System.out.println("Notifications showing:");
        NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification notification : shadowOf(notificationManager).getAllNotifications()) {
            Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
            // The id prints as -1 when the tap intent has no notification_id extra.
            System.out.println("  id=" + tap.getIntExtra("notification_id", -1) + " channel=" + notification.getChannelId()
                    + " extras=" + describe(tap.getExtras()));
        }
        List<Intent> started = new ArrayList<>();
        for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null; next = shadowOf(activity).getNextStartedActivity()) {
            // getNextStartedActivity hands out the most recent intent first, so inserting at the
            // front puts the list back in start order.
            started.add(0, next);
        }
        System.out.println("Activities started:");
        for (Intent intent : started) {
            System.out.println("  action=" + intent.getAction() + " data=" + intent.getData());
        }
    }

    /** JSON objects and arrays as the maps and lists that Flutter's codec hands to Java. */
    private static Object plain(Object json) throws Exception {
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // Nested values are converted the same way: {"a":[1,null]} becomes a map whose key
                // a holds the list [1, null].
                map.put(key, plain(object.get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) json).length(); i++) {
                list.add(plain(((JSONArray) json).get(i)));
            }
            return list;
        }
        // JSONObject.NULL becomes Java null; strings, numbers and booleans are passed on as
        // org.json read them.
        return json == JSONObject.NULL ? null : json;
    }

    private static String describe(Bundle extras) {
        StringBuilder text = new StringBuilder("{");
        // Sorting the keys gives the same printed order on every run, whatever order the Bundle
        // keeps them in.
        for (String key : new TreeSet<>(extras.keySet())) {
            // The separator goes in only after the first entry, when more than the opening brace
            // has been written.
            text.append(text.length() > 1 ? ", " : "").append(key).append('=').append(extras.get(key));
        }
        return text.append('}').toString();
    }
}
