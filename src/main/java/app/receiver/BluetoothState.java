/*
 * Ordinal 0 is UNKNOWN; listeners that act on 1 and 2 depend on this declaration order.
 */
package app.receiver;

/**
 * The settled adapter states that BluetoothStateReceiver reports. Listeners act on the ordinals:
 * 1 (on) refreshes the devices, 2 (off) restarts their sessions.
 */
public enum BluetoothState {
    UNKNOWN,
    STATE_ON,
    STATE_OFF
}
