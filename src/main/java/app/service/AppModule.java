/*
 * Wires the notification pipeline from one Context. The database is scoped, so it is built once.
 * The repository and device-holder providers are not scoped and build a new object on each get.
 * They are only read inside dispatcherFactory, and that factory is itself wrapped in
 * ScopedProvider. So in practice one dispatcher is built, with one device holder and one
 * repository over the shared database. appContext and notificationFlow are stored as given and are
 * not read here beyond taking the Context.
 */
package app.service;

import android.content.Context;

import app.ble.DeviceHolder;
import app.notification.NotificationFlow;
import app.notify.config.DependencyFactory;
import app.notify.config.NotificationRepository;

import scoped.ScopedProvider;

import javax.inject.Provider;

/**
 * The application's DI module: the application context with the ongoing notification, the order
 * in which notifications are handed out, the notifications database and the one session
 * dispatcher that the device manager drives. The database and the dispatcher are built on first
 * use and then kept.
 */
public final class AppModule {
    public final AppContext appContext;
    public final NotificationFlow notificationFlow;
    public final Provider databaseProvider;
    public final Provider notificationsProvider;

    public AppModule(AppContext appContext, NotificationFlow notificationFlow) {
        this.appContext = appContext;
        this.notificationFlow = notificationFlow;
        final Context context = appContext.context;
        // The lambda captures the Context once, so every factory below receives the same instance
        // from contextProvider.
        final Provider contextProvider = () -> context;
        // DependencyFactory variants: any unlisted one builds the notifications database, 0 a
        // repository over it, 8 a BLE scanner and 9 a device holder over the scanner.
        this.databaseProvider = ScopedProvider.of(new DependencyFactory(contextProvider, 10));
        // Left unscoped: each get builds a fresh repository, though all of them sit over the one
        // scoped database.
        final DependencyFactory repositoryProvider = new DependencyFactory(databaseProvider, 0);
        // The inner factory makes the scanner and the outer one wraps it in a device holder.
        // Neither is scoped, so each get yields a new scanner and holder pair.
        final DependencyFactory deviceHolderProvider = new DependencyFactory(new DependencyFactory(contextProvider, 8), 9);
        // Both providers are only called inside this lambda, so their objects are created when the
        // dispatcher is first requested, not when the module is constructed.
        final Provider dispatcherFactory = () -> new app.notification.NotificationDispatcher(
                (DeviceHolder) deviceHolderProvider.get(),
                (NotificationRepository) repositoryProvider.get());
        // Because the dispatcher is scoped, dispatcherFactory runs once and the device manager
        // always talks to the same dispatcher.
        this.notificationsProvider = ScopedProvider.of(dispatcherFactory);
    }
}
