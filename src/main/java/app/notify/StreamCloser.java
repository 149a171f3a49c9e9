package app.notify;

import kotlin.ExceptionsKt;

import java.io.Closeable;

public abstract class StreamCloser {

    // Closes the resource; a failure while closing is attached to the pending cause instead of replacing it.
    public static final void closeSuppressed(Closeable closeable, Throwable cause) {
        // A null closeable does nothing, and the pending cause is not rethrown here.
        if (closeable != null) {
            // With no pending cause, a close failure propagates unchanged, checked exceptions
            // included, without wrapping.
            if (cause == null) {
                try {
                    closeable.close();
                } catch (Throwable closeError) {
                    throw StreamCloser.<RuntimeException>rethrowUnchecked(closeError);
                }
                return;
            }
            try {
                closeable.close();
            } catch (Throwable closeError) {
                ExceptionsKt.addSuppressed(cause, closeError);
            }
        }
    }

    // Rethrows a checked exception without wrapping or declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T rethrowUnchecked(Throwable throwable) throws T {
        // After erasure the cast is unchecked, so the original throwable escapes as it is. This
        // method never returns normally.
        throw (T) throwable;
    }
}
