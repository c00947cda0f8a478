/*
 * Two values only; there is no intermediate state for a link being set up.
 */
package app.notification;

/** Whether a wristband's GATT link is up. */
public enum ConnectionState {
    CONNECTED,
    DISCONNECTED
}
