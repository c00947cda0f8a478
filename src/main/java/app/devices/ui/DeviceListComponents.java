package app.devices.ui;

import app.dfu2.DeviceFragment;
import app.dfu2.ActivityLauncher;
import app.tracking.Tracker;

/**
 * Plain mutable holder for a navigator, an activity launcher and a tracker.
 */
public final class DeviceListComponents {
    public DeviceFragment navigator;
    public ActivityLauncher result;
    public Tracker tracker;
}
