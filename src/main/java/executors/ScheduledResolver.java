/*
 * Starts scheduled work whose outcome goes to the passed Completer, and returns that work's
 * ScheduledFuture.
 */
package executors;

import java.util.concurrent.ScheduledFuture;

import futures.Completer;

/** Schedules work that reports to the given completer (firebase-common's DelegatingScheduledFuture.Resolver). */
public interface ScheduledResolver {
    ScheduledFuture start(Completer completer);
}
