package tasks;

import java.util.concurrent.Executor;

/** The Tasks copy's default executor: runs each command at once on the calling thread. */
public final class DirectExecutor implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
