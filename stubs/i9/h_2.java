package i9;

/**
 * Stand-in for the reactive library's outer observer wrapper; keeps what it wraps.
 */
public final class h_2 {
    public final g_2 observer;

    public h_2(g_2 observer) {
        this.observer = observer;
    }
}
