package fa;

/**
 * Stand-in for the Kotlin standard library's string functions, under the names the code uses.
 */
public final class StringUtils {
    public static boolean contains(String text, String part) {
        return indexOf(text, part, 0, false) >= 0;
    }

    /**
     * The first index at or after from where part starts, or -1.
     */
    public static int indexOf(String text, String part, int from, boolean ignoreCase) {
        for (int i = Math.max(from, 0); i <= text.length() - part.length(); i++) {
            if (text.regionMatches(ignoreCase, i, part, 0, part.length())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * True when every character is white space, no-break spaces included; true for "".
     */
    public static boolean isBlank(CharSequence text) {
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (!Character.isWhitespace(ch) && !Character.isSpaceChar(ch)) {
                return false;
            }
        }
        return true;
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return text.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }

    public static String replace(String text, String oldValue, String newValue) {
        return text.replace(oldValue, newValue);
    }
}
