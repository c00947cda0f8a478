/*
 * The future given to consumers; every query and wait goes to its own FutureState, which the
 * paired DeferredBuilder completes. Cancelling here cancels that state and, only if the cancel
 * took effect, completes the builder's state with null so the producing side can see it.
 */
package futures;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * The future handed to callers (androidx CallbackToFutureAdapter.SafeFuture): its result comes
 * through completer; cancelling it also tells the builder's state.
 */
public final class DeferredFuture implements Future<Object> {
    public final DeferredBuilder builder;
    public final FutureState completer = new FutureState();

    public DeferredFuture(DeferredBuilder builder) {
        this.builder = builder;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // The first completion wins: if a result was already set, cancel returns false and the
        // builder's state is left alone.
        boolean cancelled = completer.cancel(mayInterruptIfRunning);
        // A null builder.state is skipped, so cancelling works whether or not a state was
        // attached.
        if (cancelled && builder.state != null) {
            builder.state.set(null);
        }
        return cancelled;
    }

    @Override
    public boolean isCancelled() {
        return completer.isCancelled();
    }

    @Override
    public boolean isDone() {
        return completer.isDone();
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        return completer.get();
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return completer.get(timeout, unit);
    }

    @Override
    public String toString() {
        // builder.origin is printed as it is; a null origin appears as "null".
        return "DeferredFuture{origin=" + builder.origin + ", " + completer + "}";
    }
}
