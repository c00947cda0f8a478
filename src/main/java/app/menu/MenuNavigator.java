/*
 * Plain holder with public mutable fields and no logic. Every field starts null until other
 * classes assign it, and nothing here creates or shows a fragment.
 */
package app.menu;

import androidx.fragment.app.FragmentActivity;

import app.devices.ui.DeviceListFragment;
import app.languages.LanguagesFragment;
import notification.NotificationsFragment;

/**
 * The screens the main menu opens, and the activity whose fragment manager shows them.
 */
public final class MenuNavigator {
    public FragmentActivity mActivity;
    public NotificationsFragment mNotificationsFragment;
    public DeviceListFragment mDeviceListFragment;
    public LanguagesFragment mLanguagesFragment;
}
