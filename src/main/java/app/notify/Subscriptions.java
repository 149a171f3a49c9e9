/*
 * Wraps the observer in g_2, wraps that in h_2, and passes the result to the observable's f
 * method.
 */
package app.notify;

import app.picker.Observer;
import i9.g_2;
import i9.h_2;
import w9.l_2;

public abstract class Subscriptions {

    public static final void subscribe(l_2 observable, Observer observer) {
        g_2 observerWrapper = new g_2(observer);
        observable.f(new h_2(observerWrapper));
    }
}
