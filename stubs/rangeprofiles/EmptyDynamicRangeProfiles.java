package rangeprofiles;

import rangecompat.DynamicRangeProfilesCompat;

/**
 * Stand-in for the camera library's profiles of a camera that reports none.
 */
public final class EmptyDynamicRangeProfiles {
    public static final DynamicRangeProfilesCompat INSTANCE = new DynamicRangeProfilesCompat(0, null);
}
