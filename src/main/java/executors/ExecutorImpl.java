/*
 * kind is fixed at construction. Kind 1 creates one main-looper Handler on the first execute and
 * posts every command to it, so commands run later on the main thread in order. Other kinds run
 * the command synchronously on the caller's thread.
 */
package executors;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.Executor;

/** Executors of the Tasks copy (tasks/): kind 1 posts to the main thread, any other kind runs at once. */
public final class ExecutorImpl implements Executor {
    public final int kind;
    private Handler handler;

    public ExecutorImpl(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        if (kind != 1) {
            command.run();
            return;
        }
        // The lock makes concurrent first calls create only a single Handler.
        synchronized (this) {
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
        }
        handler.post(command);
    }
}
