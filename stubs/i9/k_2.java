package i9;

/**
 * Stand-in for the Kotlin standard library's Triple.
 */
public final class k_2 {
    public final Object X;
    public final Object Y;
    public final Object Z;

    public k_2(Object first, Object second, Object third) {
        this.X = first;
        this.Y = second;
        this.Z = third;
    }
}
