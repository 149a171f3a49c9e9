package collections;

import java.util.LinkedHashMap;
import java.util.Map;

import tuples.KeyValuePair;

/**
 * Stand-in for the Kotlin standard library's mapOf.
 */
public final class MapUtils {
    /**
     * A map of the pairs, in argument order.
     */
    public static Map mapOf(KeyValuePair... pairs) {
        Map map = new LinkedHashMap();
        for (KeyValuePair pair : pairs) {
            map.put(pair.key, pair.value);
        }
        return map;
    }
}
