package app.ble2;

import scan.ScanFragment;
import scan.ScanPresenter;

import settings.ConfigFragment;
import settings.ConfigPresenter;

import androidx.fragment.app.FragmentActivity;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import javax.inject.Provider;

import app.ble.DeviceHolder;
import app.devices.ui.DeviceListFragment;
import app.devices.ui.MainPresenter;
import app.dfu2.DeviceFragment;
import app.dfu2.DevicePresenter;
import app.notification.NotificationDispatcher;
import app.notify.NotifyEventStore;
import app.notify.config.NotificationRepository;
import app.notify2.EditCustomNotificationFragment;
import app.notify2.EditCustomNotificationPresenter;
import app.ui.ListFragment;
import app.ui.ListNavigator;
import app.ui.ListPresenter;

import com.solnorio.wearables.tmnotify.config.databse.TmNotifyDatabase;

import android.content.Context;

import java.util.Map;

import notification.EventEditorNavigator;
import notification.NotificationsFragment;
import notification.NotificationsPresenter;

import reflection.Checks;

/**
 * One Provider class serves many bindings, selected by id. first and second supply the two
 * dependencies of the chosen type. Every get() calls both providers again and builds a new object,
 * so nothing is cached here.
 */
public final class ComponentFactory implements Provider {
    public final int id;
    public final Provider first;
    public final Provider second;

    public ComponentFactory(Provider provider1, Provider provider2, int i) {
        this.id = i;
        this.first = provider1;
        this.second = provider2;
    }

    @Override
    public final Object get() {
        // The id map is: 0 DeviceStorage, 1 NotifyEventStore, 2 ListFragment, 3 ListNavigator, 4
        // ListPresenter, 5 ScanFragment, 6 ScanPresenter, 7 DeviceFragment, 8 DeviceListFragment,
        // 9 EditCustomNotificationFragment, 10 ConfigFragment, 11 NotificationsFragment, 12
        // NotificationsPresenter, 13 Dependencies, and anything else NotificationDispatcher.
        // Providers passed in the wrong order are not caught in the constructor. They fail with
        // ClassCastException on the first get().
        switch (this.id) {
            case 0:
                Object obj = this.first.get();
                Object obj2 = this.second.get();
                return new DeviceStorage((Context) obj, (NotificationDispatcher) obj2);
            case 1:
                Object obj3 = this.first.get();
                Object obj4 = this.second.get();
                return new NotifyEventStore((TmNotifyDatabase) obj3, (NotificationRepository) obj4);
            case 2:
                Object obj5 = this.first.get();
                Object obj6 = this.second.get();
                // The fragments are created with no-argument constructors, and their dependencies
                // and presenter are set as fields afterwards. For these cases, first must yield
                // Dependencies and second the matching presenter.
                ListFragment mNotifyListFragment = new ListFragment();
                mNotifyListFragment.dependencies = (DispatchingAndroidInjector) obj5;
                mNotifyListFragment.presenter = (ListPresenter) obj6;
                return mNotifyListFragment;
            case 3:
                Object obj7 = this.first.get();
                Object obj8 = this.second.get();
                ListNavigator mListNavigator = new ListNavigator();
                mListNavigator.activity = (FragmentActivity) obj7;
                mListNavigator.editFragment = (EditCustomNotificationFragment) obj8;
                return mListNavigator;
            case 4:
                Object obj9 = this.first.get();
                Object obj10 = this.second.get();
                // Presenters take first through the constructor and receive second as the config
                // field.
                ListPresenter mNotifyListPresenter = new ListPresenter((ListNavigator) obj9);
                mNotifyListPresenter.config = (NotifyEventStore) obj10;
                return mNotifyListPresenter;
            case 5:
                Object obj11 = this.first.get();
                Object obj12 = this.second.get();
                ScanFragment scanFragment = new ScanFragment();
                scanFragment.dependencies = (DispatchingAndroidInjector) obj11;
                scanFragment.presenter = (ScanPresenter) obj12;
                return scanFragment;
            case 6:
                Object obj13 = this.first.get();
                Object obj14 = this.second.get();
                ScanPresenter scanPresenter = new ScanPresenter((BluetoothNotificationManager) obj13);
                scanPresenter.config = (NotifyEventStore) obj14;
                return scanPresenter;
            case 7:
                Object obj15 = this.first.get();
                Object obj16 = this.second.get();
                DeviceFragment deviceFragment = new DeviceFragment();
                deviceFragment.dependencies = (DispatchingAndroidInjector) obj15;
                deviceFragment.presenter = (DevicePresenter) obj16;
                return deviceFragment;
            case 8:
                Object obj17 = this.first.get();
                Object obj18 = this.second.get();
                DeviceListFragment deviceListFragment = new DeviceListFragment();
                deviceListFragment.dependencies = (DispatchingAndroidInjector) obj17;
                deviceListFragment.presenter = (MainPresenter) obj18;
                return deviceListFragment;
            case 9:
                Object obj19 = this.first.get();
                Object obj20 = this.second.get();
                EditCustomNotificationFragment mNotificationFragment = new EditCustomNotificationFragment();
                mNotificationFragment.dependencies = (DispatchingAndroidInjector) obj19;
                mNotificationFragment.presenter = (EditCustomNotificationPresenter) obj20;
                return mNotificationFragment;
            case 10:
                Object obj21 = this.first.get();
                Object obj22 = this.second.get();
                ConfigFragment mConfigFragment = new ConfigFragment();
                mConfigFragment.dependencies = (DispatchingAndroidInjector) obj21;
                mConfigFragment.presenter = (ConfigPresenter) obj22;
                return mConfigFragment;
            case 11:
                Object obj23 = this.first.get();
                Object obj24 = this.second.get();
                NotificationsFragment mNotificationsFragment = new NotificationsFragment();
                mNotificationsFragment.dependencies = (DispatchingAndroidInjector) obj23;
                mNotificationsFragment.presenter = (NotificationsPresenter) obj24;
                return mNotificationsFragment;
            case 12:
                Object obj25 = this.first.get();
                Object obj26 = this.second.get();
                NotificationsPresenter mNotificationsPresenter = new NotificationsPresenter((EventEditorNavigator) obj25);
                mNotificationsPresenter.config = (NotifyEventStore) obj26;
                return mNotificationsPresenter;
            case 13:
                // The order of the two maps matters: first becomes the first constructor argument.
                return DispatchingAndroidInjector_Factory.newInstance((Map) this.first.get(), (Map) this.second.get());
            default:
                // Any id not listed above lands here, so a wrong id yields a dispatcher instead of
                // an error. This is the only branch that null-checks its inputs.
                DeviceHolder bleScanner = (DeviceHolder) this.first.get();
                NotificationRepository config = (NotificationRepository) this.second.get();
                Checks.checkParameterNotNull(bleScanner, "scanner");
                Checks.checkParameterNotNull(config, "config");
                return new NotificationDispatcher(bleScanner, config);
        }
    }
}
