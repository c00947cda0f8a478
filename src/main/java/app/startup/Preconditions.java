/*
 * Returns the value itself when it is non-null, so a check can sit inside an assignment; null
 * throws a NullPointerException instead.
 */
package app.startup;

/** Argument checks (Play-services Preconditions): checkNotNull fails at once on a null value. */
public final class Preconditions {
    private Preconditions() {
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }
}
