package versioning;

import android.content.pm.PackageInfo;

/**
 * Stand-in for androidx.core's PackageInfoCompat.
 */
public final class VersionCodeCompat {
    public static long getLongVersionCode(PackageInfo info) {
        return info.getLongVersionCode();
    }
}
