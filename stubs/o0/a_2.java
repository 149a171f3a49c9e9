package o0;

import java.util.concurrent.Executor;

/**
 * Stand-in for a library's shared background executor: each task runs on a background thread.
 */
public class a_2 implements Executor {
    public static volatile a_2 Y;

    /** The library picks its variant by this number; one kind of thread serves all here. */
    public a_2(int variant) {
    }

    @Override
    public void execute(Runnable task) {
        new Thread(task).start();
    }
}
