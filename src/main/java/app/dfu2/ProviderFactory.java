/*
 * Dependency-injection provider that builds one of five objects, chosen by kind, from three other
 * providers. Each get call asks primary, secondary and tertiary in that order and returns a newly
 * built object, so repeated calls create separate presenters and holders. Casts of the provided
 * values throw ClassCastException when the providers are wired to the wrong types.
 */
package app.dfu2;

import androidx.fragment.app.FragmentActivity;
import app.ble2.BluetoothNotificationManager;
import app.devices.ui.DeviceListComponents;
import app.devices.ui.MainPresenter;
import app.dfu.FirmwareUpdater;
import app.list.DeviceListController;
import javax.inject.Provider;
import app.menu.MenuNavigator;
import notification.NotificationsFragment;
import app.notify2.ToolbarHolder;
import app.notify2.EditCustomNotificationPresenter;
import app.languages.LanguagesFragment;
import app.notify.NotifyEventStore;
import app.tracking.Tracker;

public final class ProviderFactory implements Provider {

    public final Provider primary;
    public final Provider secondary;
    public final int kind;
    public final Provider tertiary;

    public ProviderFactory(final Provider primary, final Provider secondary, final Provider tertiary, final int kind) {
        super();
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            // Kind 0 is the device screen's presenter, built from the notification manager,
            // navigator and firmware updater.
            case 0: {
                BluetoothNotificationManager tmNotify = (BluetoothNotificationManager) primary.get();
                Navigator navigator = (Navigator) secondary.get();
                FirmwareUpdater dfuHelper = (FirmwareUpdater) tertiary.get();
                return new DevicePresenter(tmNotify, navigator, dfuHelper);
            }
            case 1: {
                // Kind 1 is a holder of the activity, the device fragment and the tracker, filled
                // field by field.
                DeviceListComponents components = new DeviceListComponents();
                components.activity = (FragmentActivity) primary.get();
                components.deviceFragment = (DeviceFragment) secondary.get();
                components.tracker = (Tracker) tertiary.get();
                return components;
            }
            case 2: {
                // Kind 2 is the device list presenter; primary must yield a DeviceListComponents,
                // the type kind 1 builds.
                DeviceListComponents components = (DeviceListComponents) primary.get();
                BluetoothNotificationManager tmNotify = (BluetoothNotificationManager) secondary.get();
                DeviceListController controller = (DeviceListController) tertiary.get();
                return new MainPresenter(components, tmNotify, controller);
            }
            case 3: {
                ToolbarHolder notificationNavigator = (ToolbarHolder) primary.get();
                // Kind 3 is the custom notification editor presenter, built from the toolbar
                // holder and then given the event store and the manager.
                EditCustomNotificationPresenter notificationPresenter = new EditCustomNotificationPresenter(notificationNavigator);
                notificationPresenter.mConfig = (NotifyEventStore) secondary.get();
                notificationPresenter.tmNotify = (BluetoothNotificationManager) tertiary.get();
                return notificationPresenter;
            }
            // Any kind other than 0 to 3 builds the main menu's navigator.
            default: {
                // Its three fields are set after construction, from the activity, languages and
                // notifications providers.
                MenuNavigator settingsNavigator = new MenuNavigator();
                settingsNavigator.mActivity = (FragmentActivity) primary.get();
                settingsNavigator.mLanguagesFragment = (LanguagesFragment) secondary.get();
                settingsNavigator.mNotificationsFragment = (NotificationsFragment) tertiary.get();
                return settingsNavigator;
            }
        }
    }
}
