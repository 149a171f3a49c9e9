package failures;

import java.util.NoSuchElementException;

/**
 * Stand-in for the Kotlin standard library's failure of an exhausted iterator.
 */
public final class Unreachable {
    public static void fail() {
        throw new NoSuchElementException();
    }
}
