package cameracharacteristics;

/**
 * Stand-in for the camera library's source of camera characteristics.
 */
public interface CameraCharacteristicsProvider {
}
