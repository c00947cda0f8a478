/*
 * A CompletableFuture with set and setException that return booleans; each returns true only for
 * the call that first completes it, and later calls change nothing.
 */
package futures;

import java.util.concurrent.CompletableFuture;

/** A future that its owner completes by hand (androidx ResolvableFuture). */
public final class FutureState extends CompletableFuture<Object> {
    public boolean set(Object value) {
        return complete(value);
    }

    public boolean setException(Throwable error) {
        return completeExceptionally(error);
    }
}
