/*
 * Small string helpers: concat with an int puts the number after the text, and finish appends to
 * the caller's builder, changing it.
 */
package text;

/** String joining of this runtime copy. */
public final class Strings {
    private Strings() {
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /** The text followed by the number: concat(3, "at index ") is "at index 3". */
    public static String concat(int value, String text) {
        return text + value;
    }

    /** Ends a StringBuilder with two more parts and returns its text. */
    public static String finish(StringBuilder builder, String first, String second) {
        // finish(new StringBuilder("a"), "b", "c") returns "abc" and leaves the builder holding
        // "abc".
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
