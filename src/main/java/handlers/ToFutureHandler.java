/*
 * Connects a Deferred to a future: as the Deferred's completion callback it receives the cause of
 * its end, null on success, and settles the builder's future through DeferredBuilder.
 */
package handlers;

import java.util.concurrent.CancellationException;

import concurrent.Deferred;
import futures.DeferredBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Completion handler of a Deferred that passes its outcome (value, cancellation or failure) to a future's builder. */
public final class ToFutureHandler implements Function1<Throwable, Unit> {
    public final DeferredBuilder builder;
    public final int kind;
    public final Deferred deferred;

    public ToFutureHandler(DeferredBuilder builder, int kind, Deferred deferred) {
        this.builder = builder;
        this.kind = kind;
        this.deferred = deferred;
    }

    @Override
    public Unit invoke(Throwable cause) {
        if (cause == null) {
            // getCompleted is read only when the cause is null, that is when the Deferred finished
            // normally and holds a value.
            builder.set(deferred.getCompleted());
        } else if (cause instanceof CancellationException) {
            builder.setCancelled();
        } else {
            builder.setException(cause);
        }
        return Unit.INSTANCE;
    }
}
