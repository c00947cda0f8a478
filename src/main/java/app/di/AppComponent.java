package app.di;

import F1.P_2;
import F1.r_2;
import F1.t_2;

import android.app.Application;

import com.solnorio.bluetooth.android.le.BleAndroidService;
import com.solnorio.wearables.tmnotify.TmNotifyApplication;
import com.solnorio.wearables.tmnotify.ui.activities.main.MainActivity;

import java.util.Map;

import app.ble2.BluetoothNotificationManager;
import app.ble2.ComponentFactory;
import app.dao.EventDao;
import app.notification.NotificationDispatcher;
import app.notify.NotifyEventStore;
import app.notify.config.DependencyFactory;

import j3.a_2;

import g3.b_2;

public final class AppComponent implements b_2
{
  public final EventDao module;
  public final AppComponent attachedToFragmentComponent;
  public final ProxyProvider mainActivityInjector;
  public final ProxyProvider bleServiceInjector;
  public final a_2 applicationProvider;
  public final a_2 dataProvider;
  public final ComponentProvider tmNotificationsProvider;
  public final a_2 filterProvider;
  public final a_2 notificationsHandlerProvider;
  public final a_2 deviceStorageProvider;
  public final ComponentProvider contextProvider;

  public AppComponent(EventDao module, Application instance)
  {
    // The component refers to itself, so the injector factories it creates all share this graph.
    this.attachedToFragmentComponent = this;
    this.module = module;
    // The injector proxies only hold this reference; nothing is resolved until a proxy's get()
    // runs.
    ProxyProvider mainActivityInjector = new ProxyProvider(0, this);
    this.mainActivityInjector = mainActivityInjector;
    ProxyProvider bleServiceInjector = new ProxyProvider(1, this);
    this.bleServiceInjector = bleServiceInjector;
    if (instance == null) {
      throw new NullPointerException("instance cannot be null");
    }
    // Kind 2 makes the proxy return the Application itself.
    a_2 applicationProvider = i3.b_2.a(new ProxyProvider(2, instance));
    this.applicationProvider = applicationProvider;
    DependencyFactory dependencyFactory = new DependencyFactory(applicationProvider, 3);
    // Each provider is created before any provider that takes it as an argument, so reordering
    // these lines breaks construction.
    ComponentProvider repositoryProvider = new ComponentProvider(module, 2);
    a_2 deps = i3.b_2.a(new ComponentFactory(dependencyFactory, repositoryProvider, 1));
    this.dataProvider = deps;
    ComponentProvider tmNotificationsProvider = new ComponentProvider(module, 4);
    this.tmNotificationsProvider = tmNotificationsProvider;
    a_2 filterProvider = i3.b_2.a(new DependencyFactory(deps, 1));
    this.filterProvider = filterProvider;
    a_2 mBluetoothProvider = i3.b_2.a(new ComponentFactory(applicationProvider, tmNotificationsProvider, 0));
    ComponentProvider spManager = new ComponentProvider(module, 1);
    ComponentProvider mConfig = new ComponentProvider(module, 3);
    // Argument positions matter: deps serves as the config provider, mBluetoothProvider as the
    // device storage provider, spManager as the protocol provider and mConfig as the bluetooth
    // handler provider.
    a_2 notificationsHandlerProvider = i3.b_2.a(new NotificationsProvider(tmNotificationsProvider, deps, filterProvider, mBluetoothProvider, spManager, mConfig));
    this.notificationsHandlerProvider = notificationsHandlerProvider;
    a_2 deviceCollectionProvider = i3.b_2.a(new DependencyFactory(applicationProvider, 2));
    // This separate provider is kept on the component and is not the one handed to
    // NotificationsProvider.
    this.deviceStorageProvider = deviceCollectionProvider;
    this.contextProvider = new ComponentProvider(module, 0);
  }

  @Override public final void j(Object app)
  {
    TmNotifyApplication application = (TmNotifyApplication) app;
    // Only MainActivity and BleAndroidService get injectors. The second map passed to the injector
    // is empty.
    r_2 injectorFactories = P_2.i(2, new Map.Entry[] {
      new t_2(MainActivity.class, mainActivityInjector),
      new t_2(BleAndroidService.class, bleServiceInjector),
    });
    P_2 emptyMap = P_2.q;
    application.androidInjector = new g3.c_2(injectorFactories, emptyMap);
    // The dispatcher is resolved before the manager, so it exists when the manager is built.
    H1.b_2.h((NotificationDispatcher) ((a_2) module.notificationsProvider).get());
    NotifyEventStore config = (NotifyEventStore) dataProvider.get();
    application.notificationManager = (BluetoothNotificationManager) notificationsHandlerProvider.get();
  }
}
