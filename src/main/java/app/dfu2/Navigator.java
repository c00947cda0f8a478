package app.dfu2;

import activity.ActivityLauncher;

/**
 * Holds the launcher used to leave the device screen.
 */
public final class Navigator {

    public ActivityLauncher mActivity;
}
