package scheduling;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;

/** Schedules the next upload attempt of a context (transport-runtime's WorkScheduler). */
public interface RetryScheduler extends WorkScheduler {
}
