/*
 * Maps BluetoothState ordinals to switch case numbers. Only ordinal 1 gets case 1; every other
 * state gets 0, which falls to the default branch.
 */
package app.devices.ui;

import app.receiver.BluetoothState;

public abstract class BluetoothStateSwitchMap {

    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] rv = new int[BluetoothState.values().length];
        rv[1] = 1;
        $EnumSwitchMapping$0 = rv;
    }

}
