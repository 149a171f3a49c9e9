package formatting;

/**
 * Stand-in for the Kotlin standard library's string template of a message.
 */
public final class Messages {
    public static String join(String prefix, String suffix, int number) {
        return prefix + number + suffix;
    }
}
