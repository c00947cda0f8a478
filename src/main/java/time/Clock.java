package time;

/** A clock in milliseconds (transport-runtime's Clock: getTime()). */
public interface Clock extends com.google.android.datatransport.runtime.time.Clock {
}
