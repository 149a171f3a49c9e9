/*
 * Loading the class runs its static block, which passes u_2.class and a q_2 built from each number
 * 1 to 7 with t_2.DEFAULT to x_2.n, then hands each result to x_2.B. The shared INSTANCE
 * implements d_2, and its a method throws on every call.
 */
package app.notify;

import app.notify.q_2;
import app.notify.t_2;
import app.notify.u_2;
import p.x_2;
import s6.d_2;
import s6.e_2;

public final class ClassRegistrationFour implements d_2 {
    public static final ClassRegistrationFour INSTANCE = new ClassRegistrationFour();

    static {
        x_2.B(x_2.n(u_2.class, new q_2(1, t_2.DEFAULT)));
        x_2.B(x_2.n(u_2.class, new q_2(2, t_2.DEFAULT)));
        x_2.B(x_2.n(u_2.class, new q_2(3, t_2.DEFAULT)));
        x_2.B(x_2.n(u_2.class, new q_2(4, t_2.DEFAULT)));
        x_2.B(x_2.n(u_2.class, new q_2(5, t_2.DEFAULT)));
        x_2.B(x_2.n(u_2.class, new q_2(6, t_2.DEFAULT)));
        x_2.B(x_2.n(u_2.class, new q_2(7, t_2.DEFAULT)));
    }

    @Override
    public final void a(Object value, Object target) {
        // A null value first casts target to e_2 and then raises NullPointerException through
        // throw null; any other value raises ClassCastException.
        if (value == null) {
            e_2 sink = (e_2) target;
            throw null;
        }
        throw new ClassCastException();
    }
}
