package fa;

/**
 * Stand-in for the Kotlin standard library's check that a string is a number.
 */
public final class NumberUtils {
    /**
     * True where Double.parseDouble accepts the text.
     */
    public static boolean isNumber(String text) {
        try {
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
