package text;

/** Releases one cached entry: an entry that holds resources (AutoCloseable) is closed. */
public final class TextBuilder {
    private TextBuilder() {
    }

    public static Object release(Object entry) {
        if (entry instanceof AutoCloseable) {
            try {
                ((AutoCloseable) entry).close();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return entry;
    }

    /** The text followed by the number: concat(3, "at index ") is "at index 3". */
    public static String concat(int value, String text) {
        return text + value;
    }

    /** The name of a backend status held as an int (1 OK, 2 TRANSIENT_ERROR, 3 FATAL_ERROR, 4 INVALID_PAYLOAD); "null" for 0. */
    public static String toStatusString(int status) {
        return status == 0 ? "null"
                : com.google.android.datatransport.runtime.backends.BackendResponse.Status.values()[status - 1].name();
    }
}
