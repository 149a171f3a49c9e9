package p;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the encoder library's field descriptor builder.
 */
public final class x_2 {
    /**
     * Pairs a property kind with its value, as a one-entry map.
     */
    public static Map n(Class kind, Object value) {
        Map properties = new HashMap();
        properties.put(kind, value);
        return properties;
    }

    /**
     * An unmodifiable copy of the properties.
     */
    public static Map B(Map properties) {
        return Collections.unmodifiableMap(new HashMap(properties));
    }
}
