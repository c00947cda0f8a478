/*
 * A single process-wide counter of activity creations, starting at zero.
 */
package requests;

/**
 * Counts the main activity's creations (MainActivity.initialize adds one each time).
 */
public final class ActivityCreations {
    public static long count;

    private ActivityCreations() {
    }
}
