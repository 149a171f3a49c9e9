/*
 * Each getter returns one shared instance of a_2, e_2, f_2 or c_2. On first use it creates the
 * instance inside a lock on the class that holds the static field, and stores it there. Later
 * calls find the field set and return it without locking; the second null check inside the lock
 * stops two threads that race on first use from both creating an instance.
 */
package app.notify;

import android.os.Handler;
import android.os.Looper;

import o0.a_2;
import o0.c_2;
import o0.e_2;
import o0.f_2;
import o0.g_2;

// Lazily created shared instances, guarded by double-checked locking.
public abstract class SingletonAccess {

    public static a_2 getIoExecutor() {
        if (a_2.Y == null) {
            synchronized (a_2.class) {
                if (a_2.Y == null) a_2.Y = new a_2(0);
            }
        }
        return a_2.Y;
    }

    public static e_2 getDiskCache() {
        if (e_2.Z == null) {
            synchronized (e_2.class) {
                if (e_2.Z == null) e_2.Z = new e_2();
            }
        }
        return e_2.Z;
    }

    public static f_2 getNetworkExecutor() {
        if (f_2.Z == null) {
            synchronized (f_2.class) {
                if (f_2.Z == null) f_2.Z = new f_2(0);
            }
        }
        return f_2.Z;
    }

    public static c_2 getMainThreadPoster() {
        if (g_2.a == null) {
            synchronized (g_2.class) {
                // The c_2 is built around a Handler on the main looper and stored in g_2.a, so the
                // lock taken is on g_2 and not on c_2.
                if (g_2.a == null) g_2.a = new c_2(new Handler(Looper.getMainLooper()));
            }
        }
        return g_2.a;
    }
}
