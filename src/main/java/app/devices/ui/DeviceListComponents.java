package app.devices.ui;

import androidx.fragment.app.FragmentActivity;

import app.connection.ConnectionOptionsFragment;
import app.dfu2.DeviceFragment;
import app.tracking.Tracker;

/**
 * Plain mutable holder for the device list's navigation targets: the host activity, the device
 * screen, the connection options screen, and a tracker.
 */
public final class DeviceListComponents {
    public DeviceFragment deviceFragment;
    public FragmentActivity activity;
    public ConnectionOptionsFragment connectionOptionsFragment;
    public Tracker tracker;
}
