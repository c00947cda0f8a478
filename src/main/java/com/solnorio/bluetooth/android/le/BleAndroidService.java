/*
 * Runs as a sticky, bound foreground service for connected Bluetooth LE devices and shuts down its
 * GATT clients when it is destroyed. onCreate first calls injectDependencies, which fills fields
 * through the Application's Dagger injector and then runs Service.onCreate, so injection comes
 * before anything reads foregroundNotification. On API 26 and later a notification channel is made
 * from that notification's channel id, and the service then enters the foreground under id 102
 * with a helper chosen by API level. onDestroy passes every entry of connections through
 * disconnectClient and empties the list, and every onBind returns the same binder.
 */
package com.solnorio.bluetooth.android.le;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;
import android.os.Process;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ble.gatt.BleGattClient;
import app.ble.gatt.BleServiceBinder;

import channels.NotificationChannels;

import dagger.internal.Preconditions;

import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;

import java.util.ArrayList;

import javax.inject.Provider;

import states.StateCodes;

import async.AppLog;

import foreground.ForegroundApi29;
import foreground.ForegroundApi34;

public class BleAndroidService extends Service {

    /**
     * Built once with this service, so every client that binds gets the same binder object.
     */
    public final BleServiceBinder binder = new BleServiceBinder(this);

    public final ArrayList<BleGattClient> connections = new ArrayList<>();

    public Notification foregroundNotification;

    public Provider gattClientProvider;

    /**
     * The hex identity-hash suffix tells log lines from separate service instances apart.
     */
    public final @NonNull String logTag = "BleAndroidService@" + Integer.toHexString(hashCode());

    /**
     * Shuts the given client down according to the state its connection is in.
     */
    public static void disconnectClient(BleGattClient client) {
        // Dispatches on the ordinal of the client's state: ordinals 1 and 4 go straight to
        // release, 2 and 3 are cancelled and closed first, and any other ordinal returns without
        // releasing.
        int state = StateCodes.ordinal(client.state);
        if (state != 1) {
            if (state == 2 || state == 3) {
                client.cancelOperations();
                // The state is read again because cancelOperations may move it: a client still at
                // 2 is closed with an error, one now at 1 is set to 5, one at 4 is left as it is,
                // and any other ordinal is disconnected, before release in every case.
                int currentState = StateCodes.ordinal(client.state);
                if (currentState != 1) {
                    if (currentState != 2 && currentState != 3) {
                        if (currentState != 4) {
                            client.disconnect("disconnect()");
                        }
                    } else {
                        client.closeWithError(new Exception("disconnected() called"));
                    }
                } else {
                    client.setState(5);
                }
                client.release();
                return;
            }
            if (state != 4) {
                return;
            }
        }
        client.release();
    }

    /**
     * This also calls Service.onCreate(), so onCreate() must not call super again. It throws when
     * the Application does not implement HasAndroidInjector or returns a null injector.
     */
    public final void injectDependencies() {
        final Application application = getApplication();
        if (!(application instanceof HasAndroidInjector)) {
            throw new RuntimeException(application.getClass().getCanonicalName()
                    + " does not implement "
                    + HasAndroidInjector.class.getCanonicalName());
        }

        final HasAndroidInjector hasServiceInjector = (HasAndroidInjector) application;
        final AndroidInjector<Object> injector = hasServiceInjector.androidInjector();
        Preconditions.checkNotNull(
                injector,
                "%s.androidInjector() returned null",
                hasServiceInjector.getClass()
        );
        injector.inject(this);
        super.onCreate();
    }

    @Override
    public final @NonNull IBinder onBind(final @Nullable Intent intent) {
        return binder;
    }

    @Override
    public final void onCreate() {
        injectDependencies();

        AppLog.log(logTag,
                "pid(" + Process.myPid() + "), tid(" + Process.myTid() + "), threadId(" + Thread.currentThread().getId() + "), service created"
        );

        final NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        final int sdk = Build.VERSION.SDK_INT;
        // NotificationChannel exists only from API 26, so older versions skip creating the
        // channel.
        if (Build.VERSION_CODES.O <= sdk) {
            final NotificationChannel channel = NotificationChannels.create(
                    foregroundNotification.getChannelId()
            );
            NotificationChannels.configureBadge(channel);
            NotificationChannels.configureDefaults(channel);

            notificationManager.createNotificationChannel(channel);
        }

        final int foregroundId = 102;
        // API 34 and later, and API 29 to 33, pass the connected-device foreground type through
        // their helpers; below 29, startForeground is called with no type.
        if (Build.VERSION_CODES.UPSIDE_DOWN_CAKE <= sdk) {
            ForegroundApi34.start(/* service: */ this,
                    foregroundId,
                    foregroundNotification,
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE
            );

        } else if (Build.VERSION_CODES.Q <= sdk) {
            ForegroundApi29.start(/* service: */ this,
                    foregroundId,
                    foregroundNotification,
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE
            );

        } else {
            startForeground(foregroundId, foregroundNotification);
        }
    }

    @Override
    public final void onDestroy() {
        for (BleGattClient connection : connections) {
            disconnectClient(connection);
        }

        connections.clear();

        super.onDestroy();
    }

    @Override
    public final int onStartCommand(
            final @Nullable Intent intent,
            final int flags,
            final int startId
    ) {
        super.onStartCommand(intent, flags, startId);
        // START_STICKY asks the system to recreate the service after it is killed, and in that
        // case the intent can arrive as null.
        return Service.START_STICKY;
    }

}
