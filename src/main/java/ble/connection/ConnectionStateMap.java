/*
 * Maps a StateCodes ordinal to the case bindDevice switches on: ordinals 0, 1 and 2 give cases 1
 * to 3, ordinal 4 gives 4 and ordinal 3 gives 5. Any other slot stays 0, which bindDevice treats
 * as a failure.
 */
package ble.connection;

import states.StateCodes;

public abstract class ConnectionStateMap {

    public static final int[] stateOrdinals;

    static {
        int[] caseByOrdinal = new int[StateCodes.values(5).length];
        try {
            caseByOrdinal[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            caseByOrdinal[1] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            caseByOrdinal[2] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            caseByOrdinal[4] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            caseByOrdinal[3] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        stateOrdinals = caseByOrdinal;
    }
}
