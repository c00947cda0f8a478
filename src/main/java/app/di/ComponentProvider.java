/*
 * Supplies one of five module-backed objects, chosen by kind: a GATT client, a BLE manager, a
 * notification repository, a notification list handler, or the module's notification dispatcher.
 * Cases 0 to 3 construct a new object on every call. The remaining case forwards to the module's
 * notifications provider.
 */
package app.di;

import android.content.Context;

import app.ble.gatt.BleGattClient;
import app.service.AppContext;
import app.notification.NotificationDispatcher;
import app.notification.NotificationFlow;
import app.notification.NotificationListHandler;
import app.notify.config.NotificationRepository;
import ble.connection.BleManager;
import app.task.HandlerWrapper;

import com.solnorio.wearables.tmnotifications.config.database.TmNotificationsDatabase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ComponentProvider implements Provider
{
  public final app.service.AppModule module;
  public final int kind;

  @Override public final Object get()
  {
    // Kind 0 reads the module context, 1 builds a BLE manager, 2 wraps the database from
    // module.databaseProvider, and 3 builds a list handler. Any other value returns the
    // dispatcher.
    switch(this.kind) {
      case 0:
        app.service.AppModule module = this.module;
        AppContext moduleContext = module.appContext;
        Context context = moduleContext.context;
        return new BleGattClient(context);
      case 1:
        app.service.AppModule contextModule = this.module;
        // Calling getClass on the module acts as a null check before its fields are read.
        contextModule.getClass();
        Context appContext = (Context) ((AppContext) contextModule.appContext).context;
        // Throws if the module's context is null, rather than passing null to BleManager.
        Preconditions.checkNotNullFromProvides(appContext);
        return new BleManager(appContext);
      case 2:
        TmNotificationsDatabase database = (TmNotificationsDatabase) this.module.databaseProvider.get();
        return new NotificationRepository(database);
      case 3:
        app.service.AppModule flowModule = this.module;
        flowModule.getClass();
        // Each call creates its own HandlerWrapper, so handlers returned by separate get() calls
        // never share one.
        HandlerWrapper taskHandler = new HandlerWrapper();
        NotificationFlow configObserver = (NotificationFlow) flowModule.notificationFlow;
        return new NotificationListHandler(configObserver, taskHandler);
      default:
        NotificationDispatcher provider = (NotificationDispatcher) ((Provider) this.module.notificationsProvider).get();
        // A null dispatcher from the module throws here instead of being returned.
        Preconditions.checkNotNullFromProvides(provider);
        return provider;
    }
  }

  public ComponentProvider(app.service.AppModule module, int kind)
  {
    this.kind = kind;
    this.module = module;
  }
}
