/*
 * ordinal reverses the +1 encoding, so 3 gives ordinal 2, while 0 throws NullPointerException as
 * dereferencing null would. areEqual compares the encoded ints directly.
 */
package enums;

/** Enum values held as ints (ordinal + 1; 0 is null), as the copied code stores BackendResponse's status. */
public final class UnboxedEnum {
    private UnboxedEnum() {
    }

    public static boolean areEqual(int first, int second) {
        return first == second;
    }

    public static int ordinal(int value) {
        if (value == 0) {
            throw new NullPointerException();
        }
        return value - 1;
    }
}
