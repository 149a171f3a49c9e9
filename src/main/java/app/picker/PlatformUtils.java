/*
 * Static Android helpers that put platform calls behind SDK version checks: checking install
 * permission and launching the system installer for a downloaded APK, copying encoder profiles
 * into plain info objects, reading a camera's dynamic range profiles, working out photo-picker
 * selection limits, typed Bundle reads, and checking which permissions the app declares.
 * installApk calls canRequestPackageInstalls before it touches the archive, and getPickLimit
 * applies the same cap formula as getPickImagesMaxLimit. No state is kept between calls; each
 * method works from its arguments and the running platform.
 */
package app.picker;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.DynamicRangeProfiles;
import android.media.EncoderProfiles;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ext.SdkExtensions;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.notify.ObjectsCompat;
import cameracharacteristics.CameraCharacteristicsProvider;
import characteristicsimpl.CameraCharacteristicsGetter;
import dynamicrange.TenBitDynamicRange;
import encoderprofiles.AudioProfileInfo;
import encoderprofiles.EncoderProfilesInfo;
import encoderprofiles.VideoProfileInfo;
import logging.Logger;
import rangecompat.DynamicRangeProfilesCompat;
import rangelookup.DynamicRangeLookup;
import rangeprofiles.DynamicRangeProfilesWrapper;
import rangeprofiles.EmptyDynamicRangeProfiles;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

public abstract class PlatformUtils {
    /**
     * Below API 26 this returns true without asking PackageManager; from API 26 it reports whether
     * the app may currently request package installs.
     */
    public static boolean canRequestPackageInstalls(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return true;
        }
        return context.getPackageManager().canRequestPackageInstalls();
    }

    /**
     * Copies every platform audio and video profile, in list order, into AudioProfileInfo and
     * VideoProfileInfo objects and bundles them with the default duration and recommended file
     * format; an empty profile list gives an empty list.
     */
    public static EncoderProfilesInfo toEncoderProfilesInfo(EncoderProfiles encoderProfiles) {
        int defaultDurationSeconds = encoderProfiles.getDefaultDurationSeconds();
        int recommendedFileFormat = encoderProfiles.getRecommendedFileFormat();
        List<EncoderProfiles.AudioProfile> audioProfiles = encoderProfiles.getAudioProfiles();
        ArrayList audioList = new ArrayList();
        for (EncoderProfiles.AudioProfile audioProfile : audioProfiles) {
            audioList.add(new AudioProfileInfo(audioProfile.getCodec(), audioProfile.getMediaType(), audioProfile.getBitrate(), audioProfile.getSampleRate(), audioProfile.getChannels(), audioProfile.getProfile()));
        }
        List<EncoderProfiles.VideoProfile> videoProfiles = encoderProfiles.getVideoProfiles();
        ArrayList videoList = new ArrayList();
        for (EncoderProfiles.VideoProfile videoProfile : videoProfiles) {
            videoList.add(new VideoProfileInfo(videoProfile.getCodec(), videoProfile.getMediaType(), videoProfile.getBitrate(), videoProfile.getFrameRate(), videoProfile.getWidth(), videoProfile.getHeight(), videoProfile.getProfile(), videoProfile.getBitDepth(), videoProfile.getChromaSubsampling(), videoProfile.getHdrFormat()));
        }
        return EncoderProfilesInfo.create(defaultDurationSeconds, recommendedFileFormat, audioList, videoList);
    }

    /**
     * Below API 33, or when the camera reports no profiles, EmptyDynamicRangeProfiles.INSTANCE is
     * returned in place of null.
     */
    public static DynamicRangeProfilesCompat getDynamicRangeProfiles(CameraCharacteristicsProvider cameraCharacteristicsProvider) {
        int sdkInt = Build.VERSION.SDK_INT;
        DynamicRangeProfilesCompat profilesCompat = null;
        if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
            CameraCharacteristics.Key<DynamicRangeProfiles> key = CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES;
            // The provider must actually be a CameraCharacteristicsGetter, or this cast throws
            // ClassCastException.
            DynamicRangeProfiles dynamicRangeProfiles = (DynamicRangeProfiles) ((CameraCharacteristicsGetter) cameraCharacteristicsProvider).get(key);
            if (dynamicRangeProfiles != null) {
                if (sdkInt < Build.VERSION_CODES.TIRAMISU) {
                    throw new IllegalStateException("DynamicRangeProfiles can only be converted to DynamicRangesCompat on API 33 or higher. is not supported on API " + sdkInt + " (requires API 33)");
                }
                profilesCompat = new DynamicRangeProfilesCompat(23, new DynamicRangeProfilesWrapper(dynamicRangeProfiles));
            }
        }
        return profilesCompat == null ? EmptyDynamicRangeProfiles.INSTANCE : profilesCompat;
    }

    public static int getPickLimit(PickLimitRequest pickLimitRequest) {
        Long limit = pickLimitRequest.limit;
        // The platform pick cap is read on API 33 and up, or on API 30 and up with SDK extension
        // level 2 or higher for R; elsewhere Integer.MAX_VALUE stands for no cap.
        int pickImagesMaxLimit = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                && SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) >= 2)) ? MediaStore.getPickImagesMaxLimit() : Integer.MAX_VALUE;
        // Clamps to the cap: with a cap of 100, a null limit or 250 gives 100 and 5 gives 5, while
        // a zero or negative limit passes through unchanged. A limit that gets here is below the
        // cap, so toIntExact cannot overflow.
        return (limit == null || limit >= pickImagesMaxLimit) ? pickImagesMaxLimit : Math.toIntExact(limit);
    }

    public static ArrayList getParcelableArrayList(String key, Bundle bundle) {
        // The Class-typed Bundle overload exists only from API 33, so callers must be on that
        // level or higher; the list elements are read as Bundle.
        return bundle.getParcelableArrayList(key, Bundle.class);
    }

    public static Object getParcelable(Bundle bundle, String key, Class clazz) {
        // Same API 33 requirement as the list reader; the value is read as the given class.
        return bundle.getParcelable(key, clazz);
    }

    public static TenBitDynamicRange getRecommendedTenBitDynamicRange(CameraCharacteristicsProvider cameraCharacteristicsProvider) {
        CameraCharacteristics.Key<Long> key = CameraCharacteristics.REQUEST_RECOMMENDED_TEN_BIT_DYNAMIC_RANGE_PROFILE;
        // A camera that reports no recommended 10-bit profile yields null; otherwise the reported
        // profile constant is looked up in DynamicRangeLookup.PROFILES.
        Long profile = (Long) ((CameraCharacteristicsGetter) cameraCharacteristicsProvider).get(key);
        if (profile != null) {
            return (TenBitDynamicRange) DynamicRangeLookup.PROFILES.get(profile);
        }
        return null;
    }

    public static int getPickImagesMaxLimit() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                && SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) >= 2)) ? MediaStore.getPickImagesMaxLimit() : Integer.MAX_VALUE;
    }

    /**
     * Scans the app's own manifest permission list for an exact match; a null list gives false,
     * and any exception is printed and also gives false.
     */
    public static boolean hasRequestedPermission(Context context, String permission) {
        try {
            PackageManager packageManager = context.getPackageManager();
            String packageName = context.getPackageName();
            // API 33 added the PackageInfoFlags overload, older levels use the int-flag one;
            // GET_PERMISSIONS is needed for requestedPermissions to be filled in.
            PackageInfo packageInfo = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    ? packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(PackageManager.GET_PERMISSIONS))
                    : packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
            boolean found = false;
            String[] requestedPermissions = packageInfo.requestedPermissions;
            if (requestedPermissions != null) {
                int length = requestedPermissions.length;
                int i = 0;
                while (true) {
                    if (i >= length) {
                        break;
                    } else if (requestedPermissions[i].equals(permission)) {
                        found = true;
                        break;
                    } else {
                        i++;
                    }
                }
            }
            return found;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    // Checks the APK's package name and version code before handing it to the system installer.
    public static Map installApk(Context context, String path, String expectedPackage) throws PackageManager.NameNotFoundException {
        // Returns null when the file is missing, empty or unreadable as an APK; a map with
        // launched false and needsPermission true when the app cannot request installs; and a map
        // with launched true once the installer is started. A wrong package name or a lower
        // version code throws SecurityException instead.
        PackageInfo archiveInfo;
        PackageInfo installedInfo;
        File file = new File(path);
        // A directory or zero-length file is rejected just like a missing path.
        if (!file.exists() || !file.isFile() || file.length() <= 0) {
            Logger.error("Update APK file does not exist or is empty: ".concat(path));
            return null;
        } else if (!canRequestPackageInstalls(context)) {
            return MapsKt.mapOf(new Pair("launched", Boolean.FALSE), new Pair("needsPermission", Boolean.TRUE), new Pair("reason", "INSTALL_PERMISSION_REQUIRED"));
        } else {
            PackageManager packageManager = context.getPackageManager();
            String absolutePath = file.getAbsolutePath();
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                // Flags 0 are enough, since only the package name and version code are read from
                // the archive.
                archiveInfo = packageManager.getPackageArchiveInfo(absolutePath, PackageManager.PackageInfoFlags.of(0));
            } else {
                archiveInfo = packageManager.getPackageArchiveInfo(absolutePath, 0);
            }
            if (archiveInfo == null) {
                Logger.error("Downloaded APK archive is corrupted or unreadable.");
                return null;
            }
            // A null or blank expected package falls back to this app's own name, so by default
            // only an APK of the running app is accepted.
            String packageName = (expectedPackage == null || StringsKt.isBlank(expectedPackage)) ? context.getPackageName() : expectedPackage;
            String incomingPackage = archiveInfo.packageName;
            if (!ObjectsCompat.areEqual(incomingPackage, packageName)) {
                throw new SecurityException("APK package mismatch: expected " + packageName + ", got " + incomingPackage);
            }
            // The version comparison always uses the running app's installed version, whatever
            // expectedPackage names.
            String ownPackageName = context.getPackageName();
            if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                installedInfo = packageManager.getPackageInfo(ownPackageName, PackageManager.PackageInfoFlags.of(0));
            } else {
                installedInfo = packageManager.getPackageInfo(ownPackageName, 0);
            }
            if (installedInfo != null) {
                long installedVersionCode;
                // From API 28 the long version code is used, which includes versionCodeMajor;
                // earlier levels have only the int versionCode.
                if (sdkInt >= Build.VERSION_CODES.P) {
                    installedVersionCode = installedInfo.getLongVersionCode();
                } else {
                    installedVersionCode = installedInfo.versionCode;
                }
                long incomingVersionCode;
                if (sdkInt >= Build.VERSION_CODES.P) {
                    incomingVersionCode = archiveInfo.getLongVersionCode();
                } else {
                    incomingVersionCode = archiveInfo.versionCode;
                }
                // Only a strictly lower code is blocked: with 42 installed, an incoming 41 throws,
                // while an incoming 42 or 43 goes on to the installer.
                if (incomingVersionCode < installedVersionCode) {
                    throw new SecurityException("Downgrade blocked: installed versionCode=" + installedVersionCode + ", incoming=" + incomingVersionCode);
                }
            }
            // The authority is the package name plus ".ulixupdate.fileprovider"; it must match a
            // FileProvider declared in the manifest whose paths cover this file, or getUriForFile
            // throws IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".ulixupdate.fileprovider", file);
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // NEW_TASK is required because the context need not be an Activity, and the read grant
            // below lets the installer open the content URI.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Sets Intent.EXTRA_NOT_UNKNOWN_SOURCE to true on the install request.
            intent.putExtra("android.intent.extra.NOT_UNKNOWN_SOURCE", true);
            context.startActivity(intent);
            // launched true means only that the installer activity was started; the outcome of the
            // install is not reported here.
            return MapsKt.mapOf(new Pair("launched", Boolean.TRUE), new Pair("needsPermission", Boolean.FALSE));
        }
    }

    /**
     * Only NameNotFoundException is caught here; it gives false, as does a package that requests
     * no permissions.
     */
    public static boolean declaresCameraPermission(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            String packageName = context.getPackageName();
            PackageInfo packageInfo = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    ? packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(PackageManager.GET_PERMISSIONS))
                    : packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
            // Matches the exact permission string among those the manifest requests; whether it is
            // granted is not checked.
            if (packageInfo.requestedPermissions != null && Arrays.asList(packageInfo.requestedPermissions).contains("android.permission.CAMERA")) {
                return true;
            }
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }
}
