/*
 * Drives every method of both channels from end to end. Each test starts from the activity that
 * AppStarted launched, calls a method by name with a map or null as arguments, and checks two
 * things: the reply (a result, an error code or not-implemented) and what it left in Robolectric's
 * shadows, such as posted notifications, started activities or package manager state. The update
 * APK path comes from the other.apk system property. The temporary folder supplies the missing and
 * empty APK paths.
 */
package app.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.PowerManager;
import android.view.View;
import android.widget.FrameLayout;

import ir.ulix.digitalmenu.vendor.MainActivity;
import ir.ulix.digitalmenu.vendor.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import t8.SafeResult;

/**
 * Each job of the two channels, called as the Dart side calls it: through the channels that
 * MainActivity registers.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelJobsTest extends AppStarted {
    /**
     * The folder is new for each test, so missing.apk is really absent and newFile creates
     * empty.apk with zero bytes.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void showCustomNotificationPostsTheOrderWithDrawnRowsAndATapIntent() {
        SafeResult reply = showOrder(order("42", "12500"));

        // A successful post replies true, and by then the orders channel must exist and must be
        // the one the notification uses.
        assertEquals(Boolean.TRUE, reply.result);
        assertNotNull(notificationManager.getNotificationChannel("ulix_orders_high_importance_v3"));
        Notification notification = shadowOf(notificationManager).getAllNotifications().get(0);
        assertEquals("ulix_orders_high_importance_v3", notification.getChannelId());
        // Each of the four image rows must have a non-blank pixel: header and bottom rows in the
        // collapsed view, subtitle and price rows in the expanded view.
        assertTrue(hasInk(row(notification.contentView, R.id.iv_collapsed_header_row)));
        assertTrue(hasInk(row(notification.contentView, R.id.iv_collapsed_bottom_row)));
        assertTrue(hasInk(row(notification.bigContentView, R.id.iv_expanded_subtitle_row)));
        assertTrue(hasInk(row(notification.bigContentView, R.id.iv_expanded_price_row)));

        // The tap intent must reopen MainActivity and carry the order id, the action URL, the
        // click flag and the posted id, which is 1662 for "42".
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("42", tap.getStringExtra("order_id"));
        assertEquals("/orders/42", tap.getStringExtra("action_url"));
        assertTrue(tap.getBooleanExtra("is_notification_click", false));
        assertEquals(idOf("42"), tap.getIntExtra("notification_id", -1));

        // A non-map argument is refused with INVALID_ARGUMENTS.
        assertEquals("INVALID_ARGUMENTS", invoke(MainActivity.NOTIFICATION_CHANNEL, "showCustomNotification", "not a map").errorCode);
    }

    @Test
    public void cancelNotificationCancelsTheIdGiven() {
        showOrder(order("42", "100"));
        // cancelNotification takes the numeric id that the post used and replies true once nothing
        // remains.
        assertEquals(Boolean.TRUE, invoke(MainActivity.NOTIFICATION_CHANNEL, "cancelNotification", Map.of("id", idOf("42"))).result);
        assertEquals(0, shadowOf(notificationManager).size());
        // A map without an id entry is refused with INVALID_ARGUMENTS.
        assertEquals("INVALID_ARGUMENTS", invoke(MainActivity.NOTIFICATION_CHANNEL, "cancelNotification", Map.of()).errorCode);
    }

    @Test
    public void isBatteryOptimizationIgnoredAnswersFromPowerManager() {
        // Robolectric starts with the package not exempt, so the first reply is false; marking it
        // exempt changes the reply to true.
        assertEquals(Boolean.FALSE, invoke(MainActivity.NOTIFICATION_CHANNEL, "isBatteryOptimizationIgnored", null).result);
        PowerManager powerManager = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        shadowOf(powerManager).setIgnoringBatteryOptimizations(activity.getPackageName(), true);
        assertEquals(Boolean.TRUE, invoke(MainActivity.NOTIFICATION_CHANNEL, "isBatteryOptimizationIgnored", null).result);
    }

    @Test
    public void requestIgnoreBatteryOptimizationOpensTheRequestScreen() {
        // By default Robolectric does not check whether an activity resolves, so the direct
        // per-app request is started and the handler replies true.
        assertEquals(Boolean.TRUE, invoke(MainActivity.NOTIFICATION_CHANNEL, "requestIgnoreBatteryOptimization", null).result);
        assertOpened("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
    }

    @Test
    public void requestIgnoreBatteryOptimizationFallsBackToTheGeneralList() {
        // With activity checking on, starting an intent that nothing resolves fails, so the direct
        // request fails here and the handler has to fall back.
        shadowOf(activity.getApplication()).checkActivities(true);
        Intent general = new Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS");
        ResolveInfo settings = new ResolveInfo();
        settings.activityInfo = new ActivityInfo();
        settings.activityInfo.packageName = "com.android.settings";
        settings.activityInfo.name = "Settings";
        // Only the general list is made resolvable, so it is the screen that gets started.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(general, settings);

        assertEquals(Boolean.TRUE, invoke(MainActivity.NOTIFICATION_CHANNEL, "requestIgnoreBatteryOptimization", null).result);
        assertEquals(general.getAction(), shadowOf(activity).getNextStartedActivity().getAction());

        // Once nothing resolves, both attempts fail and the reply is the FAILED error code.
        shadowOf(activity.getPackageManager()).removeResolveInfosForIntent(general, "com.android.settings");
        assertEquals("FAILED", invoke(MainActivity.NOTIFICATION_CHANNEL, "requestIgnoreBatteryOptimization", null).errorCode);
    }

    @Test
    public void dismissButtonCancelsExactlyThatNotification() {
        // Two notifications are posted to show that the dismiss removes only the one whose view
        // was clicked.
        showOrder(order("1", "100"));
        showOrder(order("2", "200"));
        Notification first = shadowOf(notificationManager).getNotification(idOf("1"));

        View expanded = first.bigContentView.apply(activity, new FrameLayout(activity));
        // Clicking the inflated button fires its pending broadcast, which reaches
        // NotificationDismissReceiver with that notification's id.
        expanded.findViewById(R.id.btn_expanded_dismiss).performClick();
        // The broadcast is delivered on the main looper, so the looper must be idled before the
        // cancel can be seen.
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(notificationManager).getNotification(idOf("1")));
        assertNotNull(shadowOf(notificationManager).getNotification(idOf("2")));
    }

    @Test
    public void installApkStartsTheSystemInstallerWithAContentUri() {
        // Install permission is granted first, so only the file and package checks remain.
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);

        // Passing null as the expected package name skips the package match, which the
        // SECURITY_ERROR case below depends on.
        SafeResult reply = install(System.getProperty("other.apk"), null);

        // A launch replies with a map rather than a boolean: launched is true and needsPermission
        // is false.
        assertEquals(Map.of("launched", true, "needsPermission", false), reply.result);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("application/vnd.android.package-archive", started.getType());
        // The installer receives a content URI from the app's own file provider authority, with a
        // read grant, rather than a file path.
        assertEquals("content", started.getData().getScheme());
        assertEquals(activity.getPackageName() + ".ulixupdate.fileprovider", started.getData().getAuthority());
        assertTrue((started.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void installApkRefusals() throws Exception {
        PackageManager packageManager = activity.getPackageManager();
        String update = System.getProperty("other.apk");
        // A blank path and a null path are both refused as INVALID_ARGUMENTS.
        assertEquals("INVALID_ARGUMENTS", install(" ", null).errorCode);
        assertEquals("INVALID_ARGUMENTS", install(null, null).errorCode);

        // A missing file and a zero-byte file both end in an answered reply that carries neither a
        // result nor an error code.
        SafeResult missing = install(new File(folder.getRoot(), "missing.apk").getPath(), null);
        assertTrue(missing.answered && missing.errorCode == null && missing.result == null);
        SafeResult empty = install(folder.newFile("empty.apk").getPath(), null);
        assertTrue(empty.answered && empty.errorCode == null && empty.result == null);

        shadowOf(packageManager).setCanRequestPackageInstalls(false);
        // Without install permission the reply reports needsPermission and its reason, and nothing
        // is launched.
        assertEquals(Map.of("launched", false, "needsPermission", true, "reason", "INSTALL_PERMISSION_REQUIRED"), install(update, null).result);

        shadowOf(packageManager).setCanRequestPackageInstalls(true);
        // An expected package name that the APK does not match is refused as SECURITY_ERROR.
        assertEquals("SECURITY_ERROR", install(update, "com.example.other").errorCode);
        // Raising the installed version code to 3 makes the same update APK count as a downgrade,
        // whose message starts with Downgrade blocked.
        shadowOf(packageManager).getInternalMutablePackageInfo(activity.getPackageName()).setLongVersionCode(3);
        SafeResult downgrade = install(update, activity.getPackageName());
        assertEquals("SECURITY_ERROR", downgrade.errorCode);
        assertTrue(downgrade.errorMessage.startsWith("Downgrade blocked"));
        // None of the refusals above may start an activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void canRequestPackageInstallsAnswersFromPackageManager() {
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
        // Each call reads the package manager again, so the reply follows the latest setting.
        assertEquals(Boolean.TRUE, invoke(MainActivity.UPDATE_CHANNEL, "canRequestPackageInstalls", null).result);
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(false);
        assertEquals(Boolean.FALSE, invoke(MainActivity.UPDATE_CHANNEL, "canRequestPackageInstalls", null).result);
    }

    @Test
    public void openInstallPermissionSettingsOpensTheAppsScreen() {
        // Opens the unknown sources screen for this package and replies true.
        assertEquals(Boolean.TRUE, invoke(MainActivity.UPDATE_CHANNEL, "openInstallPermissionSettings", null).result);
        assertOpened("android.settings.MANAGE_UNKNOWN_APP_SOURCES");
    }

    @Test
    public void unknownMethodsAreNotImplementedOnBothChannels() {
        // Each channel answers only its own methods, so calling a method of the other channel
        // gives not-implemented.
        assertTrue(invoke(MainActivity.NOTIFICATION_CHANNEL, "installApk", null).notImplemented);
        assertTrue(invoke(MainActivity.UPDATE_CHANNEL, "showCustomNotification", null).notImplemented);
    }

    /**
     * A HashMap is used because Map.of rejects null values, and the refusal tests need explicit
     * null entries.
     */
    private static SafeResult install(String path, String expectedPackageName) {
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("apkPath", path);
        arguments.put("expectedPackageName", expectedPackageName);
        return invoke(MainActivity.UPDATE_CHANNEL, "installApk", arguments);
    }

    /**
     * Settings screens must target this app, so the data must be a package: URI that names this
     * package.
     */
    private void assertOpened(String action) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(action, started.getAction());
        assertEquals(Uri.parse("package:" + activity.getPackageName()), started.getData());
    }
}
