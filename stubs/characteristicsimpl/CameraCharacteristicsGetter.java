package characteristicsimpl;

import android.hardware.camera2.CameraCharacteristics;

import cameracharacteristics.CameraCharacteristicsProvider;

/**
 * Stand-in for the camera library's provider around platform CameraCharacteristics.
 */
public final class CameraCharacteristicsGetter implements CameraCharacteristicsProvider {
    private final CameraCharacteristics characteristics;

    public CameraCharacteristicsGetter(CameraCharacteristics characteristics) {
        this.characteristics = characteristics;
    }

    public <T> T get(CameraCharacteristics.Key<T> key) {
        return characteristics.get(key);
    }
}
