package o0;

import android.os.Handler;

import java.util.concurrent.Executor;

/**
 * Stand-in for a library's main-thread executor: each task is posted to its handler.
 */
public final class c_2 implements Executor {
    private final Handler handler;

    public c_2(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable task) {
        handler.post(task);
    }
}
