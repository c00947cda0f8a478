package enums;

import states.StateCodes;

/** The copied code's name for the ordinal of a connection state code: StateCodes.ordinal. */
public final class IntEnums {
    private IntEnums() {
    }

    public static int ordinal(int state) {
        return StateCodes.ordinal(state);
    }
}
