/*
 * Compares the handler looper's thread with the current one. A command issued on that thread runs
 * synchronously, before execute returns, instead of waiting in the queue.
 */
package app.mainthread

import android.os.Handler
import java.util.concurrent.Executor

/** Runs commands on the main thread through the given (asynchronous) handler; runs at once when already there. */
class MainThreadExecutor(val handler: Handler) : Executor {
    override fun execute(command: Runnable) {
        if (handler.looper.thread === Thread.currentThread()) {
            command.run()
        } else {
            // Otherwise the command is queued. Handler.post returns false and drops it if the
            // looper has quit.
            handler.post(command)
        }
    }
}
