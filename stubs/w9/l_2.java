package w9;

import i9.h_2;

/**
 * Stand-in for the reactive library's observable: f subscribes the wrapped observer.
 */
public interface l_2 {
    void f(h_2 observer);
}
