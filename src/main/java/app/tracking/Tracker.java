package app.tracking;

/**
 * The device list's tracker, handed to it through DeviceListComponents; no screen reads it yet.
 */
public final class Tracker {
}
