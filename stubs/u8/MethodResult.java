package u8;

/**
 * Stand-in for the Flutter engine's MethodChannel.Result: the one answer to a call.
 */
public interface MethodResult {
    void success(Object result);

    void error(String code, String message, Object details);

    void notImplemented();
}
