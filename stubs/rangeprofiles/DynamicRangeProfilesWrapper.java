package rangeprofiles;

import android.hardware.camera2.params.DynamicRangeProfiles;

/**
 * Stand-in for the camera library's holder of the platform DynamicRangeProfiles.
 */
public final class DynamicRangeProfilesWrapper {
    public final DynamicRangeProfiles profiles;

    public DynamicRangeProfilesWrapper(DynamicRangeProfiles profiles) {
        this.profiles = profiles;
    }
}
