package builders;

/** Ends a StringBuilder with two more parts and returns its text. */
public final class TextBuilder {
    private TextBuilder() {
    }

    public static String finish(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
