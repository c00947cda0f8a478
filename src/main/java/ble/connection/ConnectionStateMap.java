package ble.connection;

import states.StateCodes;

public abstract class ConnectionStateMap {

    /**
     * Indexed by ordinal and gives the case number used in bindDevice; ordinal 3 maps to 5 and
     * ordinal 4 maps to 4.
     */
    public static final int[] stateOrdinals;

    static {
        int[] iArr = new int[StateCodes.values(5).length];
        try {
            iArr[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[1] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[2] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[4] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr[3] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        stateOrdinals = iArr;
    }
}
