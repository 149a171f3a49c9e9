/*
 * Static helpers that let equals and hashCode handle nullable fields the same way: two nulls
 * match, and a null hashes to 0.
 */
package app.notify;

/**
 * Null-safe equality and hashing for the value objects.
 */
public abstract class ObjectsCompat {
    public static boolean areEqual(Object first, Object second) {
        // A null first argument matches only a null second one; otherwise the first argument's own
        // equals decides.
        return first == null ? second == null : first.equals(second);
    }

    /**
     * 0 for null, else the object's own hash code.
     */
    public static int hashOf(Object value) {
        return value == null ? 0 : value.hashCode();
    }
}
