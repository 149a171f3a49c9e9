package app.notify;

public abstract class n9_2 {

    /**
     * Keeps suppressed as a suppressed exception of cause, unless both are the same object.
     */
    public static void a(Throwable cause, Throwable suppressed) {
        if (cause != suppressed) {
            cause.addSuppressed(suppressed);
        }
    }
}
