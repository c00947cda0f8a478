/*
 * Turns a status int back into the runtime status name by its index.
 */
package text;

/** The text of a backend status held as an int. */
public final class StatusText {
    private StatusText() {
    }

    /** The name of a backend status held as an int (1 OK, 2 TRANSIENT_ERROR, 3 FATAL_ERROR, 4 INVALID_PAYLOAD); "null" for 0. */
    public static String toStatusString(int status) {
        // The index is status - 1, so 3 gives FATAL_ERROR; a value above the enum's size or below
        // 0 throws ArrayIndexOutOfBoundsException.
        return status == 0 ? "null"
                : com.google.android.datatransport.runtime.backends.BackendResponse.Status.values()[status - 1].name();
    }
}
