package o0;

/**
 * Stand-in for a library's second shared background executor; it runs tasks as a_2 does.
 */
public final class f_2 extends a_2 {
    public static volatile f_2 Z;

    public f_2(int variant) {
        super(variant);
    }
}
