package dynamicrange;

/**
 * Stand-in for the camera library's 10-bit dynamic ranges.
 */
public enum TenBitDynamicRange {
    HLG_10_BIT,
    HDR10_10_BIT,
    HDR10_PLUS_10_BIT,
    DOLBY_VISION_10_BIT
}
