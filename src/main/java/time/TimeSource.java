package time;

/** The clock that upload retries are timed by. */
public interface TimeSource extends Clock {
}
