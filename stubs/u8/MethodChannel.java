package u8;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import t8.SafeResult;

/**
 * Stand-in for the Flutter engine's MethodChannel. A handler is registered under the channel's
 * name, and invoke plays the Dart side: it calls that handler and returns the answer it gave.
 */
public final class MethodChannel {
    private static final Map<String, MethodCallHandler> HANDLERS = new ConcurrentHashMap<>();

    public final String name;

    public MethodChannel(String name) {
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        // A null handler throws NullPointerException in ConcurrentHashMap, whereas Flutter's
        // MethodChannel clears the channel's handler instead.
        HANDLERS.put(name, handler);
    }

    public static SafeResult invoke(String channel, String method, Object arguments) {
        MethodCallHandler handler = HANDLERS.get(channel);
        if (handler == null) {
            throw new IllegalStateException("No handler registered on channel " + channel);
        }
        SafeResult result = new SafeResult();
        handler.onMethodCall(new MethodCall(method, arguments), result);
        return result;
    }
}
