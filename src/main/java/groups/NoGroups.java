package groups;

import java.util.concurrent.Executor;

/** The Tasks copy's default executor: runs each command at once on the calling thread, in no group or queue. */
public final class NoGroups implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
