package ble.connection;

import data.GroupDao;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;

import com.solnorio.bluetooth.android.le.BleAndroidService;

import binding.BleServiceConnection;

import app.ble.DeviceConnectCallback;
import app.ble.TaskCallback;
import app.ble.TileDevice;

import app.ble.gatt.BleGattClient;
import app.ble.gatt.BleServiceBinder;
import app.ble.gatt.DeviceSession;
import app.ble.gatt.GattOperationQueue;
import app.ble.gatt.GattRequestTask;

import app.notification.ConnectionState;

import compat.ServiceStarter;

import enums.IntEnums;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import reflection.Checks;

import scheduling.DatabaseTask;

import async.Listeners;
import async.Relay;
import async.Task;

/**
 * Binds BleAndroidService and drives one TileDevice's GATT client. Construct it on a thread with a
 * Looper, because new Handler() binds to that thread's looper.
 */
public final class BleManager extends BaseBleConnection {
    public static final int initialFlag;

    public BleServiceBinder serviceHolder;
    public ServiceConnection serviceConnection;
    public Relay connectRequest;
    public boolean reconnecting;
    public final Context context;
    public final GroupDao stateListener;
    public final Handler handler;

    static {
        // Used as the bindService flags: 0 omits BIND_AUTO_CREATE, so connect starts the service
        // before binding.
        initialFlag = 0;
    }

    public BleManager(Context context) {
        this.context = context;
        // Handed to the GATT client as its stateHandler during bindDevice.
        this.stateListener = new GroupDao(27, this);
        this.handler = new Handler();
    }

    /**
     * The returned task is settled by task2's listeners. task2 fails at once with no device, no
     * client, or a client state other than 4.
     */
    @Override
    public final Task reconnect() {
        Task task = new Task();
        Task task2 = new Task();
        BleGattClient bleGattClient = this.gattClient;
        if (this.device == null || bleGattClient == null || bleGattClient.state != 4) {
            task2.setException(new Exception("Device is disconnected"));
        } else {
            Checks.checkNotNull(bleGattClient);
            bleGattClient.checkThread();
            GattOperationQueue.enqueue(bleGattClient, new GattRequestTask(bleGattClient, 1), bleGattClient.handler).addOnSuccessListener(new DatabaseTask(this, 12, task2)).addOnFailureListener(new TaskCallback(task2, 20));
        }
        task2.addOnSuccessListener(new DatabaseTask(task, 11, this));
        task2.addOnFailureListener(new TaskCallback(task, 20));
        return task;
    }

    /**
     * Binds the service once and then connects tileDevice. If already bound, task2 resolves now;
     * if a bind is pending, it shares connectRequest; otherwise the service is started and bound.
     */
    @Override
    public final Task connect(TileDevice tileDevice) {
        Checks.checkNotNullParameter(tileDevice, "device");
        this.handler.getLooper().getThread();
        Thread.currentThread();
        TileDevice tileDevice2 = this.device;
        if (tileDevice2 != null) {
            Checks.areEqual(tileDevice2, tileDevice);
        }
        Task task = new Task();
        this.handler.getLooper().getThread();
        Thread.currentThread();
        Task task2 = new Task();
        if (this.serviceHolder != null) {
            task2.setResult(null);
        } else if (this.serviceConnection != null) {
            Relay relay = this.connectRequest;
            Checks.checkNotNull(relay);
            relay.relayTo(task2);
        } else {
            // Assigned before bindService so a second connect made during the bind takes the
            // pending branch.
            this.serviceConnection = new BleServiceConnection(1, this);
            Context context = this.context;
            Intent intent = new Intent(context, (Class<?>) BleAndroidService.class);
            // API 26 and later go through the foreground-start path.
            if (Build.VERSION.SDK_INT >= 26) {
                ServiceStarter.startForeground(context, intent);
            } else {
                context.startService(intent);
            }
            ServiceConnection serviceConnection = this.serviceConnection;
            // A refused bind fails task2 at once and clears serviceConnection, so a later connect
            // tries to bind again.
            if (serviceConnection == null || !context.bindService(intent, serviceConnection, initialFlag)) {
                task2.setException(new Exception("BleAndroidService bind error"));
                this.serviceConnection = null;
            }
            Relay relay2 = new Relay(initialFlag);
            this.connectRequest = relay2;
            relay2.relayTo(task2);
        }
        task2.addOnSuccessListener(new DeviceConnectCallback(this, tileDevice, task));
        task2.addOnFailureListener(new TaskCallback(task, 15));
        return task;
    }

    /**
     * Attaches tileDevice and advances the GATT client according to its state. Fails task if
     * tileDevice is null or no binder is held yet. A different current device is disconnected
     * first.
     */
    public final void bindDevice(TileDevice tileDevice, Task task) {
        if (tileDevice == null) {
            task.setException(new Exception());
            return;
        }
        if (this.serviceHolder == null) {
            task.setException(new Exception());
            return;
        }
        TileDevice tileDevice2 = this.device;
        if (tileDevice2 != null && !Checks.areEqual(tileDevice2, tileDevice)) {
            disconnect();
        }
        if (this.device == null) {
            this.device = tileDevice;
        }
        TileDevice tileDevice3 = this.device;
        if (tileDevice3 != null) {
            BaseBleConnection baseBleConnection = tileDevice3.connection;
            // Assumes the previous connection is a BleManager; any other subclass throws
            // ClassCastException.
            if (baseBleConnection != null) {
                ((BleManager) baseBleConnection).reconnecting = false;
            }
            tileDevice3.connection = this;
            // If observers are already present, reconnect starts now; its returned task is not
            // kept.
            if (tileDevice3.observers.size() > 0) {
                this.reconnecting = true;
                reconnect();
            }
        }
        // The client is fetched only once. If service.get() yields null, gattClient stays null and
        // the state below reads 0.
        if (this.gattClient == null) {
            BleServiceBinder bleServiceBinder2 = this.serviceHolder;
            Checks.checkNotNull(bleServiceBinder2);
            BleAndroidService bleAndroidService = (BleAndroidService) bleServiceBinder2.service.get();
            BleGattClient bleGattClient = null;
            if (bleAndroidService != null) {
                bleGattClient = (BleGattClient) bleAndroidService.serviceInjector.get();
                bleAndroidService.connections.add(bleGattClient);
            }
            this.gattClient = bleGattClient;
        }
        BleGattClient bleGattClient2 = this.gattClient;
        // No client gives state 0 and case -1, which fails task.
        // Case 1 initialises and then connects, cases 2–4 connect, and case 5 reports CONNECTED.
        int i = bleGattClient2 == null ? 0 : bleGattClient2.state;
        int i2 = i == 0 ? -1 : ConnectionStateMap.stateOrdinals[IntEnums.ordinal(i)];
        if (i2 == 1) {
            TileDevice tileDevice4 = this.device;
            if (tileDevice4 != null) {
                BleGattClient bleGattClient3 = this.gattClient;
                if (bleGattClient3 != null) {
                    ArrayList registeredListeners = Listeners.registered;
                    DeviceSession deviceSession = tileDevice4.bleDevice;
                    bleGattClient3.checkThread();
                    bleGattClient3.checkState("initialize()", 1);
                    bleGattClient3.setState(2);
                    bleGattClient3.device = deviceSession;
                    // Throws NullPointerException here if the device has no session.
                    deviceSession.getClass();
                    // The session holds the client only weakly.
                    deviceSession.owner = new WeakReference<>(bleGattClient3);
                    bleGattClient3.stateHandler = this.stateListener;
                }
                BleGattClient bleGattClient4 = this.gattClient;
                if (bleGattClient4 != null) {
                    Task connect2 = bleGattClient4.connect2();
                    connect2.addOnSuccessListener(new TaskCallback(task, 16));
                    connect2.addOnFailureListener(new TaskCallback(task, 17));
                    return;
                }
                return;
            }
            return;
        }
        if (i2 != 2 && i2 != 3 && i2 != 4) {
            if (i2 != 5) {
                task.setException(new Exception("No GATT client"));
                return;
            }
            // Already connected: mark CONNECTED and succeed without connecting again.
            TileDevice tileDevice5 = this.device;
            if (tileDevice5 != null) {
                tileDevice5.setConnectionState(ConnectionState.CONNECTED);
            }
            task.setResult(null);
            return;
        }
        BleGattClient bleGattClient5 = this.gattClient;
        if (bleGattClient5 != null) {
            Task connect22 = bleGattClient5.connect2();
            connect22.addOnSuccessListener(new TaskCallback(task, 18));
            connect22.addOnFailureListener(new TaskCallback(task, 19));
        }
    }

    /**
     * Does nothing without a client. Otherwise it marks the device DISCONNECTED, clears it, and
     * releases the client only if the service still lists it. Needs serviceHolder set whenever
     * gattClient is.
     */
    public final void disconnect() {
        BleGattClient bleGattClient = this.gattClient;
        if (bleGattClient == null) {
            return;
        }
        TileDevice tileDevice = this.device;
        if (tileDevice != null) {
            tileDevice.setConnectionState(ConnectionState.DISCONNECTED);
        }
        this.device = null;
        BleServiceBinder bleServiceBinder = this.serviceHolder;
        Checks.checkNotNull(bleServiceBinder);
        BleGattClient bleGattClient2 = this.gattClient;
        BleAndroidService bleAndroidService = (BleAndroidService) bleServiceBinder.service.get();
        if (bleAndroidService != null) {
            ArrayList arrayList = bleAndroidService.connections;
            if (arrayList.contains(bleGattClient2)) {
                BleAndroidService.disconnectClient(bleGattClient2);
                arrayList.remove(bleGattClient2);
            }
        }
        // Cleared even if the service is gone, so the next bindDevice fetches a fresh client.
        this.gattClient = null;
    }
}
