/*
 * The two flags and the handler follow the parameters of Job.invokeOnCompletion. Read getCompleted
 * only after the handler has reported a null cause.
 */
package concurrent;

import kotlin.jvm.functions.Function1;

/**
 * A value still being computed (kotlinx-coroutines' Deferred): handle registers a completion
 * handler, called with null on success or with the failure (a CancellationException when
 * cancelled); getCompleted gives the value once done.
 */
public interface Deferred {
    Object handle(boolean onCancelling, boolean invokeImmediately, Function1 handler);

    Object getCompleted();
}
