package u8;

/**
 * Stand-in for the Flutter engine's MethodCallHandler: answers the calls of one channel.
 */
public interface MethodCallHandler {
    void onMethodCall(MethodCall call, MethodResult result);
}
