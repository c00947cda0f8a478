/*
 * Builds app objects on demand for an injection graph: one class serves as the provider for many
 * types, and the integer id decides which object get() assembles. Each instance holds two upstream
 * providers whose values become constructor arguments or injected fields of the result. Many
 * results depend on each other by type: the presenters take a store of the kind case 1 builds, and
 * each fragment takes a presenter like the one a neighbouring case builds. Wiring a factory to
 * providers of the wrong types fails only when get() runs, as a ClassCastException from the casts.
 */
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

import kotlin.jvm.internal.Intrinsics;

public final class ComponentFactory implements Provider {
    /**
     * Chooses the branch in get(): values 0 to 13 each have their own case, and any other value,
     * including negatives, falls to the default branch.
     */
    public final int id;
    /**
     * Supplies the first dependency; every branch calls first.get() before second.get(), so
     * upstream side effects happen in that order.
     */
    public final Provider first;
    public final Provider second;

    public ComponentFactory(Provider first, Provider second, int id) {
        this.id = id;
        this.first = first;
        this.second = second;
    }

    /**
     * Nothing here caches: cases 0 to 12 and the default call new on every call, so two get()
     * calls give two distinct objects.
     */
    @Override
    public final Object get() {
        switch (this.id) {
            case 0:
                Object context = this.first.get();
                Object dispatcher = this.second.get();
                // Case 0 pairs the Context used for preferences with the dispatcher through which
                // DeviceStorage reaches the Bluetooth adapter.
                return new DeviceStorage((Context) context, (NotificationDispatcher) dispatcher);
            case 1:
                Object database = this.first.get();
                Object repository = this.second.get();
                return new NotifyEventStore((TmNotifyDatabase) database, (NotificationRepository) repository);
            case 2:
                Object listInjector = this.first.get();
                Object listPresenter = this.second.get();
                // The fragment cases (2, 5, 7, 8, 9, 10, 11) share one shape: a no-argument
                // constructor, then the injector and presenter assigned to public fields before
                // the fragment is returned.
                ListFragment mNotifyListFragment = new ListFragment();
                mNotifyListFragment.dependencies = (DispatchingAndroidInjector) listInjector;
                mNotifyListFragment.presenter = (ListPresenter) listPresenter;
                return mNotifyListFragment;
            case 3:
                Object activity = this.first.get();
                Object editFragment = this.second.get();
                // Case 3 gives the navigator the host activity and the edit fragment; both are set
                // as fields after construction rather than passed in.
                ListNavigator mListNavigator = new ListNavigator();
                mListNavigator.activity = (FragmentActivity) activity;
                mListNavigator.editFragment = (EditCustomNotificationFragment) editFragment;
                return mListNavigator;
            case 4:
                Object listNavigator = this.first.get();
                Object listStore = this.second.get();
                // The presenter cases (4, 6, 12) pass the navigator or manager through the
                // constructor and set the config store field afterwards.
                ListPresenter mNotifyListPresenter = new ListPresenter((ListNavigator) listNavigator);
                mNotifyListPresenter.config = (NotifyEventStore) listStore;
                return mNotifyListPresenter;
            case 5:
                Object scanInjector = this.first.get();
                Object scanFragmentPresenter = this.second.get();
                ScanFragment scanFragment = new ScanFragment();
                scanFragment.dependencies = (DispatchingAndroidInjector) scanInjector;
                scanFragment.presenter = (ScanPresenter) scanFragmentPresenter;
                return scanFragment;
            case 6:
                Object notificationManager = this.first.get();
                Object scanStore = this.second.get();
                ScanPresenter scanPresenter = new ScanPresenter((BluetoothNotificationManager) notificationManager);
                scanPresenter.config = (NotifyEventStore) scanStore;
                return scanPresenter;
            case 7:
                Object deviceInjector = this.first.get();
                Object devicePresenter = this.second.get();
                DeviceFragment deviceFragment = new DeviceFragment();
                deviceFragment.dependencies = (DispatchingAndroidInjector) deviceInjector;
                deviceFragment.presenter = (DevicePresenter) devicePresenter;
                return deviceFragment;
            case 8:
                Object deviceListInjector = this.first.get();
                Object mainPresenter = this.second.get();
                DeviceListFragment deviceListFragment = new DeviceListFragment();
                deviceListFragment.dependencies = (DispatchingAndroidInjector) deviceListInjector;
                deviceListFragment.presenter = (MainPresenter) mainPresenter;
                return deviceListFragment;
            case 9:
                Object editInjector = this.first.get();
                Object editPresenter = this.second.get();
                EditCustomNotificationFragment mNotificationFragment = new EditCustomNotificationFragment();
                mNotificationFragment.dependencies = (DispatchingAndroidInjector) editInjector;
                mNotificationFragment.presenter = (EditCustomNotificationPresenter) editPresenter;
                return mNotificationFragment;
            case 10:
                Object configInjector = this.first.get();
                Object configPresenter = this.second.get();
                ConfigFragment mConfigFragment = new ConfigFragment();
                mConfigFragment.dependencies = (DispatchingAndroidInjector) configInjector;
                mConfigFragment.presenter = (ConfigPresenter) configPresenter;
                return mConfigFragment;
            case 11:
                Object notificationsInjector = this.first.get();
                Object notificationsPresenter = this.second.get();
                NotificationsFragment mNotificationsFragment = new NotificationsFragment();
                mNotificationsFragment.dependencies = (DispatchingAndroidInjector) notificationsInjector;
                mNotificationsFragment.presenter = (NotificationsPresenter) notificationsPresenter;
                return mNotificationsFragment;
            case 12:
                Object editorNavigator = this.first.get();
                Object notificationsStore = this.second.get();
                NotificationsPresenter mNotificationsPresenter = new NotificationsPresenter((EventEditorNavigator) editorNavigator);
                mNotificationsPresenter.config = (NotifyEventStore) notificationsStore;
                return mNotificationsPresenter;
            case 13:
                // Case 13 passes both upstream maps, uncast beyond raw Map, straight to the
                // generated injector factory.
                return DispatchingAndroidInjector_Factory.newInstance((Map) this.first.get(), (Map) this.second.get());
            default:
                // Both checks run before construction and throw, naming scanner or config, when
                // the matching upstream value is null.
                DeviceHolder bleScanner = (DeviceHolder) this.first.get();
                NotificationRepository config = (NotificationRepository) this.second.get();
                Intrinsics.checkNotNullParameter(bleScanner, "scanner");
                Intrinsics.checkNotNullParameter(config, "config");
                return new NotificationDispatcher(bleScanner, config);
        }
    }
}
