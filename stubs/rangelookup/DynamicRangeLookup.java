package rangelookup;

import android.hardware.camera2.params.DynamicRangeProfiles;

import java.util.HashMap;
import java.util.Map;

import dynamicrange.TenBitDynamicRange;

/**
 * Stand-in for the camera library's table from each 10-bit DynamicRangeProfiles constant to its
 * dynamic range.
 */
public final class DynamicRangeLookup {
    public static final Map<Long, TenBitDynamicRange> PROFILES = new HashMap<>();

    static {
        PROFILES.put(DynamicRangeProfiles.HLG10, TenBitDynamicRange.HLG_10_BIT);
        PROFILES.put(DynamicRangeProfiles.HDR10, TenBitDynamicRange.HDR10_10_BIT);
        PROFILES.put(DynamicRangeProfiles.HDR10_PLUS, TenBitDynamicRange.HDR10_PLUS_10_BIT);
        PROFILES.put(DynamicRangeProfiles.DOLBY_VISION_10B_HDR_REF, TenBitDynamicRange.DOLBY_VISION_10_BIT);
        PROFILES.put(DynamicRangeProfiles.DOLBY_VISION_10B_HDR_REF_PO, TenBitDynamicRange.DOLBY_VISION_10_BIT);
        PROFILES.put(DynamicRangeProfiles.DOLBY_VISION_10B_HDR_OEM, TenBitDynamicRange.DOLBY_VISION_10_BIT);
        PROFILES.put(DynamicRangeProfiles.DOLBY_VISION_10B_HDR_OEM_PO, TenBitDynamicRange.DOLBY_VISION_10_BIT);
    }
}
