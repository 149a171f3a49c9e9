package rangecompat;

import rangeprofiles.DynamicRangeProfilesWrapper;

/**
 * Stand-in for the camera library's DynamicRangeProfilesCompat: keeps its variant number and the
 * wrapped profiles, null when there are none.
 */
public final class DynamicRangeProfilesCompat {
    public final int variant;
    public final DynamicRangeProfilesWrapper profiles;

    public DynamicRangeProfilesCompat(int variant, DynamicRangeProfilesWrapper profiles) {
        this.variant = variant;
        this.profiles = profiles;
    }
}
