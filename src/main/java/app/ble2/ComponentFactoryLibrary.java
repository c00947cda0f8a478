package app.ble2;

import scan.ScanFragment;
import scan.ScanPresenter;

import settings.ConfigFragment;
import settings.ConfigPresenter;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import app.notify.NotifyEventStore;

/**
 * The ids of ComponentFactory that name screens the app does not have (5 ScanFragment, 6
 * ScanPresenter, 10 ConfigFragment), moved here unchanged so that ComponentFactory builds. Out of
 * the build (pom.xml exclude list) until those classes are brought in (issue 10).
 */
public final class ComponentFactoryLibrary implements Provider {
    public final int id;
    public final Provider first;
    public final Provider second;

    public ComponentFactoryLibrary(Provider provider1, Provider provider2, int i) {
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
        switch (this.id) {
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
            case 10:
                Object obj21 = this.first.get();
                Object obj22 = this.second.get();
                ConfigFragment mConfigFragment = new ConfigFragment();
                mConfigFragment.dependencies = (DispatchingAndroidInjector) obj21;
                mConfigFragment.presenter = (ConfigPresenter) obj22;
                return mConfigFragment;
            default:
                throw new IllegalArgumentException("id " + this.id);
        }
    }
}
