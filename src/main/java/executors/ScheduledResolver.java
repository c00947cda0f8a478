package executors;

import java.util.concurrent.ScheduledFuture;

import futures.DeviceLink;

/** Schedules work that reports to the given completer (firebase-common's DelegatingScheduledFuture.Resolver). */
public interface ScheduledResolver {
    ScheduledFuture start(DeviceLink link);
}
