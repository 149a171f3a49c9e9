package u8;

import java.util.Map;

/**
 * Stand-in for the Flutter engine's MethodCall: a method name and its arguments from Dart.
 */
public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    /**
     * The value under key when the arguments are a map, otherwise null.
     */
    public Object argument(String key) {
        // Non-maps give null; Flutter reads JSONObject, else throws.
        return arguments instanceof Map ? ((Map) arguments).get(key) : null;
    }
}
