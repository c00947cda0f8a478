/*
 * Lets the producing side settle a DeferredFuture; each method forwards to the future's
 * FutureState and returns false while no future is attached.
 */
package futures;

/**
 * Completes a DeferredFuture from a callback (androidx CallbackToFutureAdapter.Completer). state is
 * completed when the future is cancelled; origin names where the future came from.
 */
public final class DeferredBuilder {
    public FutureState state;
    public DeferredFuture future;
    public Object origin;

    public boolean set(Object value) {
        // Also returns false when the state was already completed, because FutureState.set
        // completes it only once.
        return future != null && future.completer.set(value);
    }

    public boolean setException(Throwable error) {
        return future != null && future.completer.setException(error);
    }

    public boolean setCancelled() {
        return future != null && future.completer.cancel(true);
    }
}
