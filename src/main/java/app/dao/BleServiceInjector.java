/*
 * Fills the members of an object handed over by Dagger's Android injection; the work is chosen by
 * the kind fixed at construction.
 */
package app.dao;

import android.app.Notification;

import com.solnorio.bluetooth.android.le.BleAndroidService;

import app.di.AppComponent;
import app.service.AppContext;
import dagger.android.AndroidInjector;

/**
 * Members injector chosen by kind. Kind 6 fills a BleAndroidService from the app graph: its
 * foreground notification from the module, and the provider that builds one BLE client per
 * connection.
 */
public final class BleServiceInjector implements AndroidInjector {
    public final int kind;
    public final AppComponent component;

    public BleServiceInjector(int kind, AppComponent component) {
        this.kind = kind;
        this.component = component;
    }

    @Override
    public final void inject(Object target) {
        // Any kind but 6 returns without touching the target.
        switch (kind) {
            case 6:
                // A kind 6 target must be a BleAndroidService, and the module's appContext must be
                // an AppContext, or the casts throw.
                BleAndroidService service = (BleAndroidService) target;
                AppContext moduleContext = (AppContext) component.module.appContext;
                service.foregroundNotification = (Notification) moduleContext.notification;
                service.gattClientProvider = component.contextProvider;
                return;
        }
    }
}
