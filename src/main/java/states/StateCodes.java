/*
 * Converts the GATT client's state ints to switch codes, names and indexes, and validates them;
 * every helper assumes states 1 to 5, with 0 meaning none.
 */
package states;

/**
 * Helpers for the GATT client's int state: 1 released, 2 initialised, 3 connecting, 4 connected,
 * 5 closed (0 means none).
 */
public final class StateCodes {
    private static final String[] NAMES = {"RELEASED", "INITIALIZED", "CONNECTING", "CONNECTED", "CLOSED"};

    private StateCodes() {
    }

    /**
     * The case code used by the client's switches: 2 gives 1, 3 gives 2, 4 gives 3, 5 gives 4,
     * and any other state (1 included) gives 0.
     */
    public static int toCode(int state) {
        switch (state) {
            case 2:
                return 1;
            case 3:
                return 2;
            case 4:
                return 3;
            case 5:
                return 4;
            default:
                return 0;
        }
    }

    public static String stateName(int state) {
        // Indexes NAMES by state - 1: state 4 gives "CONNECTED", while 0, 6 or any negative value
        // gives the text "null".
        return state >= 1 && state <= NAMES.length ? NAMES[state - 1] : "null";
    }

    public static void requireValid(int state, String name) {
        // Only 0 is rejected here; any other value, in range or not, passes.
        if (state == 0) {
            throw new NullPointerException(name);
        }
    }

    public static void checkStateIndex(int state) {
        if (state < 1 || state > NAMES.length) {
            throw new IllegalArgumentException("state=" + state);
        }
    }

    /**
     * All states, in order.
     */
    public static int[] values(int count) {
        // values(5) gives {1, 2, 3, 4, 5}; a count of 0 gives an empty array, and a negative count
        // throws NegativeArraySizeException.
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    /**
     * ordinal(1) is 0, which matches the NAMES index; ordinal(0) gives -1.
     */
    public static int ordinal(int state) {
        return state - 1;
    }
}
