/*
 * Builds a BluetoothNotificationManager from seven providers. Five of them are resolved on every
 * get(): dispatcher, config, filter, device storage and task handler. The protocol and bluetooth
 * handler providers are passed through unresolved, so the manager decides when to call them. Every
 * argument is null-checked with Kotlin's Intrinsics before construction.
 */
package app.di;

import app.ble2.BluetoothNotificationManager;
import app.ble2.ConfigHolder;
import app.ble2.DeviceStorage;
import app.notify.NotifyEventStore;
import app.notification.NotificationDispatcher;
import app.task.HandlerWrapper;

import javax.inject.Provider;


public final class NotificationsProvider implements Provider
{
  public final Provider tmNotificationsProvider;
  public final Provider configProvider;
  public final Provider filterProvider;
  public final Provider deviceStorageProvider;
  public final Provider taskHandlerProvider;
  public final Provider protocolProvider;
  public final Provider bluetoothHandlerProvider;

  @Override public final Object get()
  {
    // The five providers are resolved in this order on every call. An exception from any of them
    // aborts before the null checks run.
    NotificationDispatcher tmNotifications = (NotificationDispatcher) tmNotificationsProvider.get();
    NotifyEventStore config = (NotifyEventStore) configProvider.get();
    ConfigHolder filter = (ConfigHolder) filterProvider.get();
    DeviceStorage deviceStorage = (DeviceStorage) deviceStorageProvider.get();
    HandlerWrapper taskHandler = (HandlerWrapper) taskHandlerProvider.get();
    Provider protocolProvider = this.protocolProvider;
    // checkNotNullParameter throws, naming the given label, if its value is null. A null from any
    // provider therefore fails here instead of inside the manager.
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tmNotifications, "tmNotifications");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(config, "mConfig");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(filter, "mFilter");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deviceStorage, "mDeviceStorage");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(taskHandler, "mTaskHandler");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(protocolProvider, "mProtocolProvider");
    // The bluetooth handler provider, like the protocol provider, is handed over as a provider and
    // not resolved here.
    Provider tmHandlerProvider = bluetoothHandlerProvider;
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tmHandlerProvider, "mTmNotificationsHandlerBluetoothProvider");
    return new BluetoothNotificationManager(tmNotifications, config, filter, deviceStorage, taskHandler, protocolProvider, tmHandlerProvider);
  }

  public NotificationsProvider(Provider tmNotificationsProvider, Provider configProvider, Provider filterProvider, Provider deviceStorageProvider, ComponentProvider protocolProvider, ComponentProvider bluetoothHandlerProvider)
  {
    // The task handler source is fixed here rather than passed in. TaskHandlerProvider.get returns
    // a new HandlerWrapper on each call.
    TaskHandlerProvider taskHandlerProvider = TaskHandlerProviderHolder.INSTANCE;
    this.tmNotificationsProvider = tmNotificationsProvider;
    this.configProvider = configProvider;
    this.filterProvider = filterProvider;
    this.deviceStorageProvider = deviceStorageProvider;
    this.taskHandlerProvider = taskHandlerProvider;
    this.protocolProvider = protocolProvider;
    this.bluetoothHandlerProvider = bluetoothHandlerProvider;
  }
}
