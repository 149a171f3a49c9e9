package o0;

/**
 * Stand-in for a library's shared cache; only its shared instance is used.
 */
public final class e_2 {
    public static volatile e_2 Z;
}
