/*
 * Manages one device's BLE link through a bound BleAndroidService. connect starts and binds the
 * service once, sharing a pending bind among callers, and hands a ready signal to
 * DeviceConnectCallback. bindDevice needs serviceHolder set, attaches the device, takes a GATT
 * client from the service and moves it on according to its state. reconnect queues a request only
 * on a client in state 4, and disconnect undoes bindDevice's attachment and client registration.
 */
package ble.connection;

import data.BleManagerLink;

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

import androidx.core.content.ContextCompat;

import states.StateCodes;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import scheduling.DatabaseTask;

import async.Relay;
import async.Task;

public final class BleManager extends BaseBleConnection {
    public static final int NO_FLAGS;

    /**
     * Non-null once the service is bound; bindDevice fails its task while it is null, and
     * disconnect requires it whenever a client exists.
     */
    public BleServiceBinder serviceHolder;
    /**
     * Non-null from the start of a bind until a refused bind clears it; connect uses it to tell a
     * pending bind from none.
     */
    public ServiceConnection serviceConnection;
    /**
     * Relay shared by connect calls made while a bind is pending, so each caller's ready task
     * follows the same bind.
     */
    public Relay connectRequest;
    public boolean reconnecting;
    public final Context context;
    public final BleManagerLink stateListener;
    public final Handler handler;

    static {
        NO_FLAGS = 0;
    }

    public BleManager(Context context) {
        this.context = context;
        this.stateListener = new BleManagerLink(27, this);
        // The no-argument Handler binds to the constructing thread's Looper, so a BleManager must
        // be created on a thread that has one.
        this.handler = new Handler();
    }

    /**
     * The returned task is settled by request's listeners. request fails at once with no device, no
     * client, or a client state other than 4.
     */
    @Override
    public final Task reconnect() {
        // task is what callers get; request collects either the immediate failure or the queued
        // request's outcome, so both paths share the listeners added below.
        Task task = new Task();
        Task request = new Task();
        BleGattClient client = this.gattClient;
        if (this.device == null || client == null || client.state != 4) {
            request.setException(new Exception("Device is disconnected"));
        } else {
            Intrinsics.checkNotNull(client);
            client.checkThread();
            // The request is queued on the client's own handler, and its success and failure
            // listeners pass the outcome on to request.
            GattOperationQueue.enqueue(client, new GattRequestTask(client, 1), client.handler).addOnSuccessListener(new DatabaseTask(this, 12, request)).addOnFailureListener(new TaskCallback(request, 20));
        }
        request.addOnSuccessListener(new DatabaseTask(task, 11, this));
        request.addOnFailureListener(new TaskCallback(task, 20));
        return task;
    }

    /**
     * Binds the service once and then connects tileDevice. If already bound, ready resolves now;
     * if a bind is pending, it shares connectRequest; otherwise the service is started and bound.
     */
    @Override
    public final Task connect(TileDevice tileDevice) {
        Intrinsics.checkNotNullParameter(tileDevice, "device");
        TileDevice currentDevice = this.device;
        if (currentDevice != null) {
            Intrinsics.areEqual(currentDevice, tileDevice);
        }
        Task task = new Task();
        Task ready = new Task();
        if (this.serviceHolder != null) {
            ready.setResult(null);
        } else if (this.serviceConnection != null) {
            Relay relay = this.connectRequest;
            Intrinsics.checkNotNull(relay);
            relay.relayTo(ready);
        } else {
            this.serviceConnection = new BleServiceConnection(1, this);
            Context context = this.context;
            Intent intent = new Intent(context, BleAndroidService.class);
            // From Android O a service started from the background must be started as a foreground
            // service, so the compat call is used there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ContextCompat.startForegroundService(context, intent);
            } else {
                context.startService(intent);
            }
            ServiceConnection serviceConnection = this.serviceConnection;
            // A refused bind fails ready at once and clears serviceConnection, so a later connect
            // tries to bind again.
            if (serviceConnection == null || !context.bindService(intent, serviceConnection, NO_FLAGS)) {
                ready.setException(new Exception("BleAndroidService bind error"));
                this.serviceConnection = null;
            }
            Relay relay = new Relay(NO_FLAGS);
            this.connectRequest = relay;
            relay.relayTo(ready);
        }
        // Once ready succeeds, DeviceConnectCallback receives this manager, the device and task; a
        // failure goes to a TaskCallback for task.
        ready.addOnSuccessListener(new DeviceConnectCallback(this, tileDevice, task));
        ready.addOnFailureListener(new TaskCallback(task, 15));
        return task;
    }

    /**
     * Attaches tileDevice and moves its GATT client toward a connection, settling task. With no
     * device or no bound service, task fails with a bare Exception and nothing else changes.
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
        TileDevice currentDevice = this.device;
        // A different device is dropped first; when a client exists, disconnect clears device so
        // the new one is adopted below.
        if (currentDevice != null && !Intrinsics.areEqual(currentDevice, tileDevice)) {
            disconnect();
        }
        if (this.device == null) {
            this.device = tileDevice;
        }
        TileDevice attachedDevice = this.device;
        if (attachedDevice != null) {
            // The device's previous connection stops counting as reconnecting before this manager
            // takes over; the cast assumes it is a BleManager.
            BaseBleConnection previousConnection = attachedDevice.connection;
            if (previousConnection != null) {
                ((BleManager) previousConnection).reconnecting = false;
            }
            attachedDevice.connection = this;
            // A device that already has observers starts a reconnect whose returned task is not
            // kept; it fails unless the client is already in state 4.
            if (attachedDevice.observers.size() > 0) {
                this.reconnecting = true;
                reconnect();
            }
        }
        // The client is taken from the service only once and added to its connections so
        // disconnect can find it; if the service reference yields null, the client stays null and
        // task fails below.
        if (this.gattClient == null) {
            BleServiceBinder binder = this.serviceHolder;
            Intrinsics.checkNotNull(binder);
            BleAndroidService service = (BleAndroidService) binder.service.get();
            BleGattClient client = null;
            if (service != null) {
                client = (BleGattClient) service.gattClientProvider.get();
                service.connections.add(client);
            }
            this.gattClient = client;
        }
        BleGattClient currentClient = this.gattClient;
        // No client gives state 0 and case -1, which fails task.
        // Case 1 initialises and then connects, cases 2–4 connect, and case 5 reports CONNECTED.
        int clientState = currentClient == null ? 0 : currentClient.state;
        int stateCase = clientState == 0 ? -1 : ConnectionStateMap.stateOrdinals[StateCodes.ordinal(clientState)];
        if (stateCase == 1) {
            TileDevice device = this.device;
            if (device != null) {
                BleGattClient client = this.gattClient;
                if (client != null) {
                    DeviceSession deviceSession = device.bleDevice;
                    client.checkThread();
                    // Initialisation requires the client to be in state 1, moves it to 2, links
                    // client and session both ways with the session holding the client only
                    // weakly, and installs stateListener before connecting.
                    client.checkState("initialize()", 1);
                    client.setState(2);
                    client.device = deviceSession;
                    deviceSession.getClass();
                    deviceSession.owner = new WeakReference<>(client);
                    client.stateHandler = this.stateListener;
                }
                BleGattClient connectingClient = this.gattClient;
                if (connectingClient != null) {
                    Task connectTask = connectingClient.connect();
                    connectTask.addOnSuccessListener(new TaskCallback(task, 16));
                    connectTask.addOnFailureListener(new TaskCallback(task, 17));
                    return;
                }
                return;
            }
            return;
        }
        if (stateCase != 2 && stateCase != 3 && stateCase != 4) {
            if (stateCase != 5) {
                task.setException(new Exception("No GATT client"));
                return;
            }
            TileDevice device = this.device;
            if (device != null) {
                // An already connected client is not asked to connect again; the device is marked
                // CONNECTED and task succeeds.
                device.setConnectionState(ConnectionState.CONNECTED);
            }
            task.setResult(null);
            return;
        }
        BleGattClient client = this.gattClient;
        if (client != null) {
            Task connectTask = client.connect();
            connectTask.addOnSuccessListener(new TaskCallback(task, 18));
            connectTask.addOnFailureListener(new TaskCallback(task, 19));
        }
    }

    /**
     * Does nothing without a client. Otherwise it marks the device DISCONNECTED, detaches it, asks
     * the service to disconnect the client if it is still registered, and drops the client;
     * serviceHolder must be non-null here.
     */
    public final void disconnect() {
        if (this.gattClient == null) {
            return;
        }
        TileDevice tileDevice = this.device;
        if (tileDevice != null) {
            tileDevice.setConnectionState(ConnectionState.DISCONNECTED);
        }
        this.device = null;
        BleServiceBinder binder = this.serviceHolder;
        Intrinsics.checkNotNull(binder);
        BleGattClient client = this.gattClient;
        BleAndroidService service = (BleAndroidService) binder.service.get();
        if (service != null) {
            ArrayList connections = service.connections;
            if (connections.contains(client)) {
                BleAndroidService.disconnectClient(client);
                connections.remove(client);
            }
        }
        this.gattClient = null;
    }
}
