/*
 * Wraps the DeviceHandle that records are written to; the handle is fixed at construction.
 */
package link;

import app.notification.DeviceHandle;

/** The connection a NotificationListHandler writes its records through. */
public final class DeviceLink {
    public final DeviceHandle handle;

    public DeviceLink(DeviceHandle handle) {
        this.handle = handle;
    }
}
