package i9;

import app.picker.Observer;

/**
 * Stand-in for the reactive library's first observer wrapper; keeps what it wraps.
 */
public final class g_2 {
    public final Observer observer;

    public g_2(Observer observer) {
        this.observer = observer;
    }
}
