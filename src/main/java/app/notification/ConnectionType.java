/*
 * After UNKNOWN the constants run from nearest to farthest, so ordinal order follows distance.
 */
package app.notification;

/** How near a wristband is, judged from its signal strength (UNKNOWN while not measured). */
public enum ConnectionType {
    UNKNOWN,
    NEAR,
    MODERATE,
    FAR
}
