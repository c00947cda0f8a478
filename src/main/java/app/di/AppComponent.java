/*
 * Builds the application-level dependency graph in its constructor and then injects the
 * application object. The constructor wires providers in dependency order: first the application
 * instance, then the config, filter and storage providers built from it, and last the
 * notifications handler provider that consumes them. Most of these are wrapped in
 * ScopedProvider.of. inject installs a dispatching injector that maps MainActivity and
 * BleAndroidService to their factories, then pulls the notifications handler out of the graph into
 * the application.
 */
package app.di;

import android.app.Application;

import com.solnorio.bluetooth.android.le.BleAndroidService;
import com.solnorio.wearables.tmnotify.TmNotifyApplication;
import com.solnorio.wearables.tmnotify.ui.activities.main.MainActivity;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.Preconditions;

import app.ble2.BluetoothNotificationManager;
import app.ble2.ComponentFactory;
import app.notification.NotificationDispatcher;
import app.notify.NotifyEventStore;
import app.notify.config.DependencyFactory;

import scoped.ScopedProvider;

public final class AppComponent implements AndroidInjector
{
  public final app.service.AppModule module;
  /**
   * Points at this instance; the kind 0 and 1 ProxyProviders read it to build their injector
   * factories.
   */
  public final AppComponent appComponent;
  public final ProxyProvider mainActivityInjector;
  public final ProxyProvider bleServiceInjector;
  public final Provider applicationProvider;
  public final Provider configProvider;
  public final ComponentProvider tmNotificationsProvider;
  public final Provider filterProvider;
  public final Provider notificationsHandlerProvider;
  public final Provider deviceStorageProvider;
  public final ComponentProvider contextProvider;

  public AppComponent(app.service.AppModule module, Application instance)
  {
    this.appComponent = this;
    this.module = module;
    // These proxies keep only a reference to this component and build their factories on each
    // get(). That is why they can be created before the rest of the graph exists.
    ProxyProvider mainActivityInjector = new ProxyProvider(0, this);
    this.mainActivityInjector = mainActivityInjector;
    ProxyProvider bleServiceInjector = new ProxyProvider(1, this);
    this.bleServiceInjector = bleServiceInjector;
    // A null application throws here, before any provider that would read it is created.
    if (instance == null) {
      throw new NullPointerException("instance cannot be null");
    }
    // A kind 2 ProxyProvider returns its source unchanged, so this provider hands out the
    // application object itself.
    Provider applicationProvider = ScopedProvider.of(new ProxyProvider(2, instance));
    this.applicationProvider = applicationProvider;
    // Every provider must be created before any provider that takes it as an argument, so any
    // reordering has to keep this dependency order.
    DependencyFactory dependencyFactory = new DependencyFactory(applicationProvider, 3);
    ComponentProvider repositoryProvider = new ComponentProvider(module, 2);
    Provider configProvider = ScopedProvider.of(new ComponentFactory(dependencyFactory, repositoryProvider, 1));
    this.configProvider = configProvider;
    ComponentProvider tmNotificationsProvider = new ComponentProvider(module, 4);
    this.tmNotificationsProvider = tmNotificationsProvider;
    Provider filterProvider = ScopedProvider.of(new DependencyFactory(configProvider, 1));
    this.filterProvider = filterProvider;
    // This storage provider feeds only the notifications handler. The deviceStorageProvider field
    // is assigned a separate DependencyFactory-based provider further down.
    Provider storageProvider = ScopedProvider.of(new ComponentFactory(applicationProvider, tmNotificationsProvider, 0));
    ComponentProvider protocolProvider = new ComponentProvider(module, 1);
    ComponentProvider bluetoothHandlerProvider = new ComponentProvider(module, 3);
    // Argument positions matter: configProvider serves as the config provider, storageProvider as the
    // device storage provider, protocolProvider as the protocol provider and bluetoothHandlerProvider as the bluetooth
    // handler provider.
    Provider notificationsHandlerProvider = ScopedProvider.of(new NotificationsProvider(tmNotificationsProvider, configProvider, filterProvider, storageProvider, protocolProvider, bluetoothHandlerProvider));
    this.notificationsHandlerProvider = notificationsHandlerProvider;
    Provider deviceCollectionProvider = ScopedProvider.of(new DependencyFactory(applicationProvider, 2));
    this.deviceStorageProvider = deviceCollectionProvider;
    // Kind 0 builds a new BleGattClient from the module's context on every get().
    this.contextProvider = new ComponentProvider(module, 0);
  }

  @Override public final void inject(Object app)
  {
    // The argument must be a TmNotifyApplication, or the cast throws ClassCastException.
    TmNotifyApplication application = (TmNotifyApplication) app;
    // Only MainActivity and BleAndroidService get factories, and the second map passed in is
    // empty.
    Map injectorFactories = new HashMap(2);
    injectorFactories.put(MainActivity.class, mainActivityInjector);
    injectorFactories.put(BleAndroidService.class, bleServiceInjector);
    Map emptyMap = Collections.emptyMap();
    application.injector = DispatchingAndroidInjector_Factory.newInstance(injectorFactories, emptyMap);
    // checkNotNullFromProvides throws if the module's notifications provider yields null.
    Preconditions.checkNotNullFromProvides((NotificationDispatcher) module.notificationsProvider.get());
    NotifyEventStore config = (NotifyEventStore) configProvider.get();
    // Comes from the scoped provider built in the constructor, which constructs a
    // BluetoothNotificationManager through NotificationsProvider.
    application.tmNotify = (BluetoothNotificationManager) notificationsHandlerProvider.get();
  }
}
