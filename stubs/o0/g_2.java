package o0;

/**
 * Stand-in for the holder of a library's shared main-thread executor.
 */
public final class g_2 {
    public static volatile c_2 a;
}
