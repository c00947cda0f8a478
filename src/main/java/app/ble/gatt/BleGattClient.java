/*
 * Manages one Bluetooth LE GATT connection to the device in a DeviceSession, as a state machine
 * driven from the thread that built its handler. connect checks permissions and the adapter, opens
 * the link with connectGatt, and keeps callers' tasks in pendingRequests. closeWithError tears the
 * link down and fails connectFuture, pendingRequests and any GattOperationQueue work owned by this
 * client. Every state change goes through setState, which also reports it to the linked
 * BleManager; on one state code that includes turning on battery-level notifications. release is
 * allowed only after closing, and detaches the session and the manager link.
 */
package app.ble.gatt;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.Pair;

import ble.connection.BleManager;
import ble.connection.CallbackRunnable;
import ble.connection.CharacteristicCallback;
import com.solnorio.util.android.BluetoothEnableHelper;
import com.solnorio.util.android.PermissionsHelper;
import data.BleManagerLink;
import app.ble.TileDevice;
import app.notification.ConnectionState;
import operations.CharacteristicCallable;
import permissions.PermissionHelper;
import states.StateCodes;
import async.ChainedTask;
import async.Task;
import uuids.BleUuids;

import java.lang.ref.WeakReference;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;

public final class BleGattClient {
    public final Context context;
    public final Handler handler;
    public DeviceSession device;
    public BleManagerLink stateHandler;
    /**
     * The identity hash in hex tells apart log lines from several clients.
     */
    public final String logTag = "BleGattClientAndroid@" + Integer.toHexString(hashCode());
    public final String threadTag = "BleGattClientAndroidThread@" + Integer.toHexString(hashCode());
    /**
     * Raw state value, starting at 1. StateCodes.toCode maps it to the codes tested in connect and
     * setState, while checkState and closeWithError compare the raw value directly.
     */
    public int state = 1;
    /**
     * Set by connect from connectGatt and set back to null by closeWithError; getCharacteristic
     * dereferences it only after checking for raw state 4.
     */
    public BluetoothGatt gatt;
    /**
     * Both closeWithError and cancelOperations null this before failing it, so neither fails it
     * again after the other has.
     */
    public Task connectFuture;
    /**
     * Tasks returned by connect that are still waiting; closeWithError fails every one of them.
     */
    public final ArrayList pendingRequests = new ArrayList();
    /**
     * One callback object per client, passed to each connectGatt call.
     */
    public final BleGattCallback gattCallback = new BleGattCallback(this);

    public BleGattClient(Context context) {
        this.context = context.getApplicationContext();
        // The no-argument Handler binds to the looper of the constructing thread, which must have
        // one; checkThread compares against that thread.
        this.handler = new Handler();
    }

    public final void checkThread() {
        boolean onHandlerThread = this.handler.getLooper().getThread() == Thread.currentThread();
    }

    public final Task connect() {
        checkThread();
        Exception connectError = null;
        // Required permissions depend on the platform level: up to Android 9, BLUETOOTH and coarse
        // location; up to Android 11, BLUETOOTH, BLUETOOTH_ADMIN and fine location; after that,
        // BLUETOOTH_SCAN and BLUETOOTH_CONNECT. A missing permission does not stop the checks
        // below.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            if (!PermissionHelper.hasPermissions(this.context, new String[]{"android.permission.BLUETOOTH", "android.permission.ACCESS_COARSE_LOCATION"})) {
                connectError = new PermissionsHelper.PermissionNotGrantedError();
            }
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            if (!PermissionHelper.hasPermissions(this.context, new String[]{"android.permission.BLUETOOTH", "android.permission.BLUETOOTH_ADMIN", "android.permission.ACCESS_FINE_LOCATION"})) {
                connectError = new PermissionsHelper.PermissionNotGrantedError();
            }
        } else if (!PermissionHelper.hasPermissions(this.context, new String[]{"android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"})) {
            connectError = new PermissionsHelper.PermissionNotGrantedError();
        }
        BleUuids.init();
        boolean bluetoothEnabled = false;
        // Any exception from the adapter lookup counts as Bluetooth being off.
        try {
            BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
            if (defaultAdapter != null && defaultAdapter.isEnabled()) {
                bluetoothEnabled = true;
            }
        } catch (Exception unused) {
        }
        // This overwrites a permission error. With permissions missing and the adapter off, the
        // caller sees BluetoothNotEnabledError.
        if (!bluetoothEnabled) {
            connectError = new BluetoothEnableHelper.BluetoothNotEnabledError();
        }
        Task task = new Task();
        // Dispatches on the state code: 1 or 4 start a new connectGatt, 2 adds the task to
        // pendingRequests, 3 returns a task that has already succeeded, and any other code throws.
        switch (StateCodes.toCode(this.state)) {
            case 1:
            case 4:
                // The state is set even when an error was found; closeWithError below then moves
                // it to 5.
                setState(3);
                if (connectError == null) {
                    this.pendingRequests.add(task);
                    this.connectFuture = new Task();
                    // With autoConnect false, the platform makes a direct connection attempt over
                    // the LE transport.
                    this.gatt = this.device.device.connectGatt(this.context, false, this.gattCallback, BluetoothDevice.TRANSPORT_LE);
                    Task future = this.connectFuture;
                    DisconnectHandler disconnectHandler = new DisconnectHandler(this);
                    // DisconnectHandler instances are chained onto the connect future and attached
                    // to both outcomes of the chained task.
                    ChainedTask continuation = future.onSuccessTask(disconnectHandler);
                    continuation.onSuccess(new DisconnectHandler(this));
                    continuation.onFailure(new DisconnectHandler(this));
                    break;
                } else {
                    break;
                }
            case 2:
                if (connectError == null) {
                    this.pendingRequests.add(task);
                    break;
                }
                break;
            case 3:
                if (connectError == null) {
                    task.succeed(null);
                    break;
                }
                break;
            default:
                throw new IllegalStateException("connect() called in state=".concat(StateCodes.stateName(this.state)));
        }
        // Closing before failing the task means its listeners already see state 5 and a null gatt.
        if (connectError != null) {
            closeWithError(connectError);
            task.fail(connectError);
        }
        return task;
    }

    public final BluetoothGattCharacteristic getCharacteristic(String serviceUuid, String characteristicUuid) {
        checkThread();
        // Valid only in raw state 4; in any other state checkState throws IllegalStateException.
        checkState("getCharacteristic()", 4);
        // Both UUIDs pass through BleUuids.fullUuid before parsing. A missing service returns
        // null, and so does a missing characteristic.
        BluetoothGattService service = this.gatt.getService(UUID.fromString(BleUuids.fullUuid(serviceUuid)));
        if (service == null) {
            return null;
        }
        return service.getCharacteristic(UUID.fromString(BleUuids.fullUuid(characteristicUuid)));
    }

    public final void checkState(String caller, int... allowedStates) {
        int current = this.state;
        // With no allowed states, the loop never matches and the method always throws.
        for (int allowed : allowedStates) {
            if (current == allowed) {
                return;
            }
        }
        throw new IllegalStateException(caller + " called in state=" + StateCodes.stateName(this.state));
    }

    public final void closeWithError(Exception error) {
        // Returns at once when the client is already closed, so repeated calls fail nothing twice.
        if (this.state == 5) {
            return;
        }
        BluetoothGatt bluetoothGatt = this.gatt;
        if (bluetoothGatt != null) {
            // Disconnect comes before close, and the field is nulled so later calls skip this
            // block.
            bluetoothGatt.disconnect();
            this.gatt.close();
            this.gatt = null;
        }
        // The state becomes 5 before any future is failed, so failure listeners find the client
        // closed and a re-entrant closeWithError returns at once.
        setState(5);
        Task task = this.connectFuture;
        if (task != null) {
            this.connectFuture = null;
            task.fail(error);
        }
        // The in-flight operation is a static field shared by all clients, so it is cleared and
        // failed only when this client owns it.
        GattOperationQueue gattOperationQueue = GattOperationQueue.currentOperation;
        if (gattOperationQueue != null && gattOperationQueue.owner == this) {
            GattOperationQueue.currentOperation = null;
            gattOperationQueue.fail(error);
        }
        // Copying then clearing lets failure listeners add new requests without disturbing this
        // loop.
        ArrayList waiting = new ArrayList(this.pendingRequests);
        this.pendingRequests.clear();
        Iterator it = waiting.iterator();
        while (it.hasNext()) {
            ((Task) it.next()).fail(error);
        }
        // Queued operations of other clients stay put; this client's pairs are removed from the
        // shared list before they are failed.
        ArrayList<Pair> ownOperations = new ArrayList<Pair>();
        for (Pair pair : (AbstractCollection<Pair>) GattOperationQueue.pendingOperations) {
            if (((GattOperationQueue) pair.second).owner == this) {
                ownOperations.add(pair);
            }
        }
        GattOperationQueue.pendingOperations.removeAll(ownOperations);
        for (Pair pair : ownOperations) {
            ((GattOperationQueue) pair.second).fail(error);
        }
    }

    public final GattOperationQueue readCharacteristic(String serviceUuid, String characteristicUuid) {
        checkThread();
        // Queues the read on the shared GattOperationQueue with this client's handler and returns
        // that queue entry.
        return GattOperationQueue.enqueue(this, new CharacteristicCallable(this, serviceUuid, characteristicUuid, 1), this.handler);
    }

    /**
     * Fails a pending connect; its failure path then closes the client.
     */
    public final void cancelOperations() {
        checkThread();
        // Nulling the field first means a later closeWithError finds no connectFuture to fail
        // again.
        Task task = this.connectFuture;
        if (task != null) {
            this.connectFuture = null;
            task.fail(new java.util.concurrent.CancellationException(this.logTag + " cancelled"));
        }
    }

    /**
     * Disconnects and closes the connection; caller names the calling method for the error.
     */
    public final void disconnect(String caller) {
        checkThread();
        // The message is the caller text plus " called"; for example, disconnect("stop()") fails
        // waiters with "stop() called".
        closeWithError(new Exception(caller.concat(" called")));
    }

    public final void release() {
        checkThread();
        // Allowed only in raw state 5, which closeWithError sets.
        checkState("release()", 5);
        // This runs while stateHandler is still set, so the manager is told of state 1 before the
        // link is dropped.
        setState(1);
        DeviceSession deviceSession = this.device;
        // The session's owner reference is replaced by an empty one, which detaches the session
        // from this client.
        deviceSession.owner = new WeakReference(null);
        this.device = null;
        this.stateHandler = null;
    }

    public final void setState(int newState) {
        // The state is stored before anyone is notified, so code reached from here reads the new
        // value.
        this.state = newState;
        BleManagerLink stateHandler = this.stateHandler;
        // Without a manager link, only the field changes.
        if (stateHandler != null) {
            StateCodes.requireValid(newState, "state");
            StateCodes.checkStateIndex(newState);
            BleManager bleManager = (BleManager) stateHandler.manager;
            boolean onHandlerThread = bleManager.handler.getLooper().getThread() == Thread.currentThread();
            int code = StateCodes.toCode(newState);
            // Code 3 marks the device connected and sets it up. Code 4 clears reconnecting, drops
            // pending handler work and, if a device is present, posts a CallbackRunnable for 20000
            // ms later. Every other code just marks the device disconnected.
            if (code != 3) {
                if (code != 4) {
                    TileDevice tileDevice = bleManager.device;
                    if (tileDevice != null) {
                        tileDevice.setConnectionState(ConnectionState.DISCONNECTED);
                    }
                } else {
                    bleManager.reconnecting = false;
                    // This removes every message and callback on the manager handler, including
                    // any earlier delayed post.
                    bleManager.handler.removeCallbacksAndMessages(null);
                    TileDevice tileDevice = bleManager.device;
                    if (tileDevice != null) {
                        tileDevice.setConnectionState(ConnectionState.DISCONNECTED);
                        bleManager.handler.postDelayed(new CallbackRunnable(bleManager, 0), 20000);
                    }
                }
            } else {
                // This clears all pending work on the manager handler, such as a CallbackRunnable
                // posted for code 4.
                bleManager.handler.removeCallbacksAndMessages(null);
                TileDevice connectedDevice = bleManager.device;
                if (connectedDevice != null) {
                    connectedDevice.setConnectionState(ConnectionState.CONNECTED);
                }
                if (bleManager.device != null) {
                    // The manager's client may be a different object from this one; its raw state
                    // must be 4 before its characteristic is looked up.
                    BleGattClient bleGattClient = bleManager.gattClient;
                    bleGattClient.checkThread();
                    // Enable notifications or indications on the battery level characteristic.
                    Task task;
                    // Each failing step assigns a task that has already failed, and break leaves
                    // the block early. So task is always set when onSuccess is attached below, and
                    // CharacteristicCallback runs only after the descriptor write succeeds.
                    enableNotifications:
                    {
                        if (bleGattClient.state != 4) {
                            task = new Task();
                            task.fail(new IllegalStateException("Called in state=".concat(StateCodes.stateName(bleGattClient.state))));
                        } else {
                            BluetoothGattCharacteristic characteristic = bleGattClient.getCharacteristic("180F", "2A19");
                            if (characteristic == null) {
                                task = new Task();
                                task.fail(new Exception("Characteristic not found"));
                            } else if (!bleGattClient.gatt.setCharacteristicNotification(characteristic, true)) {
                                task = new Task();
                                task.fail(new Exception("BluetoothGatt.setCharacteristicNotification error"));
                            } else {
                                // This is the standard client characteristic configuration
                                // descriptor; the value written to it selects notification or
                                // indication.
                                BluetoothGattDescriptor descriptor = characteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805F9B34FB"));
                                if (descriptor == null) {
                                    task = new Task();
                                    task.fail(new Exception("Descriptor not found"));
                                } else {
                                    // Notification wins when both property bits are set.
                                    if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
                                        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                                    } else if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) > 0) {
                                        descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
                                    } else {
                                        task = new Task();
                                        task.fail(new Exception("Characteristic does not support notification nor indication"));
                                        break enableNotifications;
                                    }
                                    bleGattClient.checkThread();
                                    // The queued write's task becomes the result that onSuccess is
                                    // attached to.
                                    task = GattOperationQueue.enqueue(bleGattClient,
                                            new DescriptorWriteCallable(bleGattClient, descriptor),
                                            bleGattClient.handler);
                                }
                            }
                        }
                    }
                    task.onSuccess(new CharacteristicCallback(bleManager, 0));
                }
                TileDevice currentDevice = bleManager.device;
                if (currentDevice != null) {
                    currentDevice.writeDoNotDisturb();
                }
                if (bleManager.reconnecting) {
                    bleManager.reconnecting = true;
                    bleManager.reconnect();
                }
            }
        }
    }
}
