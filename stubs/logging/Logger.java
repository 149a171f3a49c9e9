package logging;

import android.util.Log;

/**
 * Stand-in for the library's error log.
 */
public final class Logger {
    public static void error(String message) {
        Log.e("app", message);
    }
}
