/*
 * Maps ConnectionType ordinals 0 to 3 onto switch cases 1 to 4. DeviceListFragment uses case 1,
 * which is ordinal 0, to leave the proximity text empty.
 */
package app.devices.ui;

import app.notification.ConnectionType;

public abstract class ConnectionTypeSwitchMap {

    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] rv = new int[ConnectionType.values().length];
        rv[0] = 1;
        rv[1] = 2;
        rv[2] = 3;
        rv[3] = 4;

        $EnumSwitchMapping$0 = rv;
    }

}
