package requests;

/**
 * Counts the main activity's creations (MainActivity.initialize adds one each time).
 */
public final class RequestCounter {
    public static long REQUEST;

    private RequestCounter() {
    }
}
