package validation;

/** Argument checks of the Tasks copy (tasks/). */
public final class ContextValidator {
    private ContextValidator() {
    }

    /** Returns the value, or throws NullPointerException with the given message when it is null. */
    public static <T> T requireNonNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
