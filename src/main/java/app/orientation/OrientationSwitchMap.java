/*
 * Maps each DeviceOrientation ordinal to a fixed case number 1 to 4, with 0 for any other
 * constant. Each entry has its own try block, so a constant absent at run time leaves 0 instead of
 * failing class initialization.
 */
package app.orientation;

import t8.DeviceOrientation;

public abstract class OrientationSwitchMap {
    public static final int[] $SwitchMap$t8$DeviceOrientation;

    static {
        int[] ordinals = new int[DeviceOrientation.values().length];
        try {
            ordinals[DeviceOrientation.PORTRAIT_UP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[DeviceOrientation.PORTRAIT_DOWN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[DeviceOrientation.LANDSCAPE_LEFT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[DeviceOrientation.LANDSCAPE_RIGHT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$t8$DeviceOrientation = ordinals;
    }
}
