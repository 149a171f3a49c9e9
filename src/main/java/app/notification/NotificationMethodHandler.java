/*
 * Dispatches calls that arrive by method name to Android platform actions and replies through the
 * result object once per call. The type field picks the command set: 0 covers posting and
 * cancelling order alerts through NotificationHelper plus battery-optimization checks, any other
 * value covers package installs through PlatformUtils. Unknown names get notImplemented, missing
 * arguments get an INVALID_ARGUMENTS error, and most other failures come back as errors or a false
 * result rather than being thrown.
 */
package app.notification;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;

import app.picker.PlatformUtils;

import f1.NotificationManagerCompat;

import kotlin.text.StringsKt;

import ir.ulix.digitalmenu.vendor.MainActivity;

import java.util.Map;

import u8.MethodCall;
import u8.MethodCallHandler;
import u8.MethodResult;

public final class NotificationMethodHandler implements MethodCallHandler {
    /**
     * Selects which command set this instance answers; set once in the constructor.
     */
    public final int type;
    public final MainActivity activity;

    public NotificationMethodHandler(MainActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onMethodCall(MethodCall call, MethodResult methodResult) {
        boolean settingsOpened;
        switch (this.type) {
            case 0:
                // The hash of the name picks a branch and equals confirms it, so a name that only
                // shares a hash falls through to notImplemented.
                switch (call.method.hashCode()) {
                    case -1684834087:
                        if (call.method.equals("showCustomNotification")) {
                            Object obj = call.arguments;
                            // A non-map argument is treated like a missing one.
                            Map map = obj instanceof Map ? (Map) obj : null;
                            if (map == null) {
                                methodResult.error("INVALID_ARGUMENTS", "Data map is required", null);
                                return;
                            }
                            // Replies true also when the alert was suppressed as a duplicate.
                            methodResult.success(Boolean.valueOf(NotificationHelper.showOrderNotification(activity, map)));
                            return;
                        }
                        break;
                    case -958428903:
                        if (call.method.equals("requestIgnoreBatteryOptimization")) {
                            try {
                                // Tries the per-app exemption request first and falls back to the
                                // general settings list; TRUE means a screen was opened, not that
                                // the exemption was granted.
                                Intent intent = new Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
                                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                                activity.startActivity(intent);
                            } catch (Exception unused) {
                                try {
                                    activity.startActivity(new Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS"));
                                } catch (Exception e) {
                                    methodResult.error("FAILED", e.getMessage(), null);
                                    return;
                                }
                            }
                            methodResult.success(Boolean.TRUE);
                            return;
                        }
                        break;
                    case 710681733:
                        if (call.method.equals("cancelNotification")) {
                            // Must be the id the alert was posted with, the hash-derived
                            // notificationId that MainActivity receives in the notification_id
                            // extra.
                            Integer num = (Integer) call.argument("id");
                            if (num != null) {
                                int intValue = num.intValue();
                                try {
                                    new NotificationManagerCompat(activity).cancel(null, intValue);
                                } catch (Exception e2) {
                                    // A cancel failure is only logged, and the call still reports
                                    // TRUE.
                                    e2.printStackTrace();
                                }
                                methodResult.success(Boolean.TRUE);
                                return;
                            }
                            methodResult.error("INVALID_ARGUMENTS", "ID is required", null);
                            return;
                        }
                        break;
                    case 1966744610:
                        if (call.method.equals("isBatteryOptimizationIgnored")) {
                            Object systemService = activity.getSystemService("power");
                            PowerManager powerManager = systemService instanceof PowerManager ? (PowerManager) systemService : null;
                            // Reports false when no PowerManager is available.
                            methodResult.success(Boolean.valueOf(powerManager != null ? powerManager.isIgnoringBatteryOptimizations(activity.getPackageName()) : false));
                            return;
                        }
                        break;
                }
                methodResult.notImplemented();
                return;
            default:
                switch (call.method.hashCode()) {
                    case 900412033:
                        if (call.method.equals("installApk")) {
                            // expectedPackageName is passed through as given and may be null.
                            String apkPath = (String) call.argument("apkPath");
                            String expectedPackageName = (String) call.argument("expectedPackageName");
                            if (apkPath != null && !StringsKt.isBlank(apkPath)) {
                                try {
                                    methodResult.success(PlatformUtils.installApk(activity, apkPath, expectedPackageName));
                                    return;
                                } catch (SecurityException e3) {
                                    methodResult.error("SECURITY_ERROR", e3.getMessage(), null);
                                    return;
                                } catch (Exception e4) {
                                    methodResult.error("INSTALL_ERROR", e4.getMessage(), null);
                                    return;
                                }
                            }
                            methodResult.error("INVALID_ARGUMENTS", "apkPath is required", null);
                            return;
                        }
                        break;
                    case 1051878911:
                        if (call.method.equals("canRequestPackageInstalls")) {
                            methodResult.success(Boolean.valueOf(PlatformUtils.canRequestPackageInstalls(activity)));
                            return;
                        }
                        break;
                    case 1927968995:
                        if (call.method.equals("openInstallPermissionSettings")) {
                            // Below Android 8 there is no per-app install permission screen, so
                            // the call reports true without opening anything.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                                settingsOpened = true;
                            } else {
                                try {
                                    Intent intent2 = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES");
                                    intent2.setData(Uri.parse("package:" + activity.getPackageName()));
                                    // NEW_TASK starts the settings screen in its own task.
                                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    activity.startActivity(intent2);
                                    settingsOpened = true;
                                } catch (Exception unused2) {
                                    // Falls back to the general security settings; false is
                                    // returned only when neither screen could be started.
                                    try {
                                        Intent intent3 = new Intent("android.settings.SECURITY_SETTINGS");
                                        intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        activity.startActivity(intent3);
                                        settingsOpened = true;
                                    } catch (Exception unused3) {
                                        settingsOpened = false;
                                    }
                                }
                            }
                            methodResult.success(Boolean.valueOf(settingsOpened));
                            return;
                        }
                        break;
                }
                methodResult.notImplemented();
                return;
        }
    }
}
