/*
 * Builds one kind of object per instance, chosen by variant, from the single value the wrapped
 * provider yields: a repository, holders, a firmware updater, navigators, a BLE scanner, or one of
 * the two Room databases. Each get() casts the upstream value to the type its variant needs, so
 * pairing a variant with a provider of another type fails with ClassCastException. Both database
 * variants keep their database in a static instance field, build it once with Room.databaseBuilder
 * and return the same object afterwards.
 */
package app.notify.config;

import android.content.Context;
import androidx.fragment.app.FragmentActivity;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.ble.gatt.BleScanner;
import com.solnorio.wearables.tmnotifications.config.database.TmNotificationsDatabase;
import com.solnorio.wearables.tmnotify.config.databse.TmNotifyDatabase;
import app.ble.DeviceHolder;
import app.notify.NotifyEventStore;
import app.dfu.FirmwareUpdater;
import javax.inject.Provider;
import app.dfu2.Navigator;
import kotlin.jvm.internal.Intrinsics;
import screens.ScreenNavigator;
import screens.ScreenRouter;
import app.ble2.ConfigHolder;
import app.notify2.ToolbarHolder;

public final class DependencyFactory implements Provider {

    /**
     * Values 0 to 9 each have their own case. Every other value, negative or above 9, builds the
     * notifications database.
     */
    public final int variant;
    public final Provider provider;

    public DependencyFactory(Provider provider, int variant) {
        this.variant = variant;
        this.provider = provider;
    }

    @Override
    public final Object get() {

        // Every call creates a new object, except in the two database branches, which reuse their
        // static instance.
        switch (variant) {
            case 0:
                {
                    TmNotificationsDatabase notificationDatabase = (TmNotificationsDatabase) provider.get();
                    return new NotificationRepository(notificationDatabase);
                }
            case 1:
                {
                    NotifyEventStore eventStore = (NotifyEventStore) provider.get();
                    return new ConfigHolder(eventStore);
                }
            case 2:
                {
                    Context context = (Context) provider.get();
                    // checkNotNull throws with the given name when the provider returns null,
                    // before any object is built.
                    Intrinsics.checkNotNull(context, "context");
                    return new FirmwareUpdater(context);
                }
            case 3:
                {
                    Context context = (Context) provider.get();
                    Intrinsics.checkNotNull(context, "context");
                    // The database is built only when no instance is stored yet. Later calls
                    // ignore the passed context and return the stored instance.
                    TmNotifyDatabase instance = TmNotifyDatabase.instance;
                    if (instance == null) {
                        RoomDatabase.Builder builder = Room.databaseBuilder(context, TmNotifyDatabase.class,
                                "ALERT_DATABASE");
                        // allowMainThreadQueries turns off Room's check that throws when a query
                        // runs on the main thread, so synchronous reads such as the
                        // NotificationRepository constructor do not trip it.
                        builder.allowMainThreadQueries();
                        instance = (TmNotifyDatabase) builder.build();
                        TmNotifyDatabase.instance = instance;
                    }
                    return instance;
                }
            case 4:
                {
                    Navigator instance = new Navigator();
                    instance.launcher = (FragmentActivity) provider.get();
                    return instance;
                }
            case 5:
                {
                    ToolbarHolder instance = new ToolbarHolder();
                    instance.activity = (FragmentActivity) provider.get();
                    return instance;
                }
            case 6:
                {
                    ScreenNavigator instance = new ScreenNavigator();
                    // The launcher is fetched but not handed to the navigator.
                    FragmentActivity launcher = (FragmentActivity) provider.get();
                    return instance;
                }
            case 7:
                // Throws when the navigator is null. The ScreenRouter itself is built without
                // arguments.
                Intrinsics.checkNotNull((ScreenNavigator) provider.get(), "navigator");
                return new ScreenRouter();
            case 8:
                {
                    Context context = (Context) provider.get();
                    return new BleScanner(context);
                }
            case 9:
                {
                    BleScanner bleScanner = (BleScanner) provider.get();
                    Intrinsics.checkNotNull(bleScanner, "bleScanner");
                    return new DeviceHolder(bleScanner);
                }
            default:
                {
                    Context context = (Context) provider.get();
                    Intrinsics.checkNotNull(context, "context");
                    // Same lazy static build as the events database, stored under the name
                    // NOTIFICATION_DATABASE.
                    TmNotificationsDatabase instance = TmNotificationsDatabase.instance;
                    if (instance == null) {
                        RoomDatabase.Builder builder = Room.databaseBuilder(context, TmNotificationsDatabase.class,
                                "NOTIFICATION_DATABASE");
                        builder.allowMainThreadQueries();
                        instance = (TmNotificationsDatabase) builder.build();
                        TmNotificationsDatabase.instance = instance;
                    }
                    return instance;
                }
        }
    }
}
