package i9;

import app.picker.e_2;

/**
 * Stand-in for the reactive library's first observer wrapper; keeps what it wraps.
 */
public final class g_2 {
    public final e_2 observer;

    public g_2(e_2 observer) {
        this.observer = observer;
    }
}
