/*
 * Represents one BLE device session together with its stored revision strings, its connection and
 * bond state, and the listeners told of changes. Each revision getter returns an async Task. A
 * non-null stored field settles the task at once; otherwise a Device Information characteristic
 * read is queued on the session's GATT client, and callbacks settle the task. getSignature
 * combines the three revisions once all are present, and loadSignature starts the reads it needs.
 * The state setters ignore unchanged values and then notify: bond changes go to the presenter
 * observers, and connection changes go to the state listeners, with a disconnect resetting the
 * bond type first.
 */
package app.ble;

import androidx.collection.ArraySet;
import ble.connection.BaseBleConnection;
import ble.connection.BleManager;
import app.dfu2.DeviceObserver;
import app.ble.gatt.BleGattClient;
import app.ble.gatt.DeviceSession;
import app.ble.gatt.GattOperationQueue;
import app.notification.ConnectionState;
import app.notification.ConnectionType;
import kotlin.jvm.internal.Intrinsics;
import app.devices.ui.DeviceListFragment;
import app.devices.ui.MainPresenter;
import app.devices.ui.PresenterHolder;
import async.Task;

import java.util.Iterator;
import java.util.LinkedHashSet;

public final class TileDevice {
    /**
     * equals compares this session, while hashCode uses the device inside it.
     */
    public final DeviceSession bleDevice;
    /**
     * Only addObserver uses this, casting it to BleManager; when it is null, adding the first
     * observer starts no reconnect.
     */
    public BaseBleConnection connection;
    public final LinkedHashSet entries;
    /**
     * Optional name override that getName prefers over the platform device name.
     */
    public String cachedName;
    /**
     * Starts CONNECTED only when the session already has a GATT client whose state equals 4,
     * otherwise DISCONNECTED; later changes go through setConnectionState.
     */
    public ConnectionState connectionState;
    public ConnectionType connectionType;
    public boolean started;
    public boolean pending;
    /**
     * PresenterHolder instances, notified by setBondState; adding the first one can trigger a
     * reconnect.
     */
    public final ArraySet observers;
    /**
     * DeviceObserver instances, notified by setConnectionState.
     */
    public final ArraySet stateListeners;
    public int batteryLevel;
    public boolean paused;
    /**
     * When one of these fields is non-null, its getter returns that value without touching GATT;
     * getSignature needs all three.
     */
    public String softwareRevision;
    public String firmwareRevision;
    public String hardwareRevision;

    public TileDevice(DeviceSession deviceSession) {
        Intrinsics.checkNotNullParameter(deviceSession, "bleDevice");
        this.bleDevice = deviceSession;
        this.entries = new LinkedHashSet();
        BleGattClient gattClient = deviceSession.getGatt();
        this.connectionState =
                (gattClient != null && gattClient.state == 4)
                        ? ConnectionState.CONNECTED
                        : ConnectionState.DISCONNECTED;
        this.batteryLevel = -1;
        this.connectionType = ConnectionType.UNKNOWN;
        this.observers = new ArraySet(0);
        this.stateListeners = new ArraySet(0);
    }

    /**
     * When firmwareRevision is set, the returned task is already settled. Otherwise ReadCallback
     * and FailureForwarder settle this same task. With no GATT client the task fails with
     * IllegalStateException instead of the method throwing.
     */
    public final Task getFirmwareRevision() {
        Task task = new Task();
        String cached = this.firmwareRevision;
        if (cached != null) {
            task.setResult(cached);
            return task;
        }
        BleGattClient gattClient = this.bleDevice.getGatt();
        if (gattClient != null) {
            // Device Information service, Firmware Revision String characteristic
            GattOperationQueue gattOperationQueue =
                    gattClient.readCharacteristic("180A", "2A26");
            ReadCallback readCallback = new ReadCallback(this, task, 3);
            gattOperationQueue.onSuccess(readCallback);
            FailureForwarder failureForwarder = new FailureForwarder(task, 4);
            gattOperationQueue.onFailure(failureForwarder);
            return task;
        } else {
            task.setException(new IllegalStateException("getFirmwareRevision() called without GATT client set"));
            return task;
        }
    }

    /**
     * Unlike the other revision getters, the task handed back is not the one the read completes.
     * readTask receives the cached value, the read result or the exception. The returned task settles
     * only through the listeners attached at the end.
     */
    public final Task getHardwareRevision() {
        Task task = new Task();
        Task readTask = new Task();
        String cached = this.hardwareRevision;
        if (cached != null) {
            readTask.setResult(cached);
        } else {
            BleGattClient gattClient = this.bleDevice.getGatt();
            if (gattClient != null) {
                GattOperationQueue gattOperationQueue =
                        gattClient.readCharacteristic("180A", "2A27");
                ReadCallback readCallback = new ReadCallback(this, readTask, 0);
                gattOperationQueue.onSuccess(readCallback);
                FailureForwarder failureForwarder = new FailureForwarder(readTask, 1);
                gattOperationQueue.onFailure(failureForwarder);
            } else {
                readTask.setException(new IllegalStateException("getHardwareRevision() called without GATT client set"));
            }
        }
        // These listeners are attached on every path, even when readTask already holds a cached value
        // or an exception.
        ReadCallback resultForwarder = new ReadCallback(this, task, 4);
        readTask.addOnSuccessListener(resultForwarder);
        FailureForwarder failureForwarder = new FailureForwarder(task, 9);
        readTask.addOnFailureListener(failureForwarder);
        return task;
    }

    /**
     * Alias of getSignature, so it returns null until all three revisions are stored.
     */
    public final String getVersion() {
        return getSignature();
    }

    /**
     * Reads the three revisions (the GATT queue runs them in turn) and resolves with the
     * signature once the last one has arrived.
     */
    public final Task loadSignature() {
        // The tasks from these two calls are dropped, so their failures never reach the returned
        // task; only the software read's outcome settles it.
        getHardwareRevision();
        getFirmwareRevision();
        Task task = new Task();
        Task software = getSoftwareRevision();
        software.addOnSuccessListener(new ReadCallback(this, task, 5));
        software.addOnFailureListener(new FailureForwarder(task, 10));
        return task;
    }

    public final String getAddress() {
        // The not-null check below fails on a null platform address rather than returning null.
        String address = this.bleDevice.device.getAddress();
        Intrinsics.checkNotNullExpressionValue(address, "getAddress(...)");
        return address;
    }

    /**
     * A set cachedName wins. Otherwise the platform name is null-checked but not stored, so every
     * call without an override queries the device again.
     */
    public final String getName() {
        String name = this.cachedName;
        if (name == null) {
            name = this.bleDevice.device.getName();
            Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
        }
        return name;
    }

    /**
     * Returns null unless all three revisions are stored. Example: hardware "1", firmware "4" and
     * software "12" give "1.4(12)".
     */
    public final String getSignature() {
        String hardware = this.hardwareRevision;
        if (hardware != null) {
            String firmware = this.firmwareRevision;
            if (firmware != null) {
                String software = this.softwareRevision;
                if (software != null) {
                    return hardware + "." + firmware + "(" + software + ")";
                }
            }
        }
        return null;
    }

    /**
     * Same flow as getFirmwareRevision, for the Software Revision String characteristic 2A28 of
     * service 180A.
     */
    public final Task getSoftwareRevision() {
        Task task = new Task();
        String cached = this.softwareRevision;
        if (cached != null) {
            task.setResult(cached);
            return task;
        }
        BleGattClient gattClient = this.bleDevice.getGatt();
        if (gattClient != null) {
            GattOperationQueue gattOperationQueue =
                    gattClient.readCharacteristic("180A", "2A28");
            ReadCallback readCallback = new ReadCallback(this, task, 1);
            gattOperationQueue.onSuccess(readCallback);
            FailureForwarder failureForwarder = new FailureForwarder(task, 2);
            gattOperationQueue.onFailure(failureForwarder);
            return task;
        } else {
            task.setException(new IllegalStateException("getSoftwareRevision() called without GATT client set"));
            return task;
        }
    }

    // Writes the do-not-disturb characteristic of the vendor service
    public final void writeDoNotDisturb() {
        // The vendor characteristic is read first, and WriteCallback gets the client and this task
        // only after a successful read. The method returns nothing, so every outcome lands only on
        // this local task.
        Task task = new Task();
        BleGattClient gattClient = this.bleDevice.getGatt();
        if (gattClient != null) {
            GattOperationQueue gattOperationQueue =
                    gattClient.readCharacteristic(
                            "516098A4-2A73-49C3-BCBD-B801D9BDF01F",
                            "5160BE9D-2A73-49C3-BCBD-B801D9BDF01F");
            WriteCallback writeCallback = new WriteCallback(this, gattClient, task, 0);
            gattOperationQueue.onSuccess(writeCallback);
            FailureForwarder failureForwarder = new FailureForwarder(task, 6);
            gattOperationQueue.onFailure(failureForwarder);
            return;
        } else {
            task.setException(new IllegalStateException("writeDND() called without GATT client set"));
            return;
        }
    }

    public final void addObserver(PresenterHolder observer) {
        Intrinsics.checkNotNullParameter(observer, "observer");
        this.observers.add(observer);
        // Reconnects only when the set holds exactly one entry after the add and a connection
        // exists, and that connection must be a BleManager or the cast throws. ArraySet ignores
        // duplicates, so re-adding the sole observer keeps the size at 1 and triggers the
        // reconnect again.
        if (this.observers.size() == 1 && this.connection != null) {
            BleManager bleManager = (BleManager) this.connection;
            // The flag is set before reconnect() runs, so it is already true while reconnect
            // executes.
            bleManager.reconnecting = true;
            bleManager.reconnect();
        }
    }

    public final void addStateListener(DeviceObserver deviceObserver) {
        Intrinsics.checkNotNullParameter(deviceObserver, "observer");
        this.stateListeners.add(deviceObserver);
    }

    @Override
    public final boolean equals(Object obj) {
        // Identity rests on the wrapped session alone; names, revisions and state play no part.
        if (this == obj) {
            return true;
        }
        if (obj != null && (obj instanceof TileDevice)) {
            return Intrinsics.areEqual(this.bleDevice, ((TileDevice) obj).bleDevice);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.bleDevice.device.hashCode();
    }

    public final void setBondState(ConnectionType connectionType) {
        // No-op for an unchanged type. Otherwise the type is stored, and each observer's presenter
        // view, when one is attached, is asked to refresh with the presenter's added devices and
        // this device.
        if (this.connectionType == connectionType) {
            return;
        }
        // Called only for its null check: a null type throws NullPointerException here, before the
        // field changes.
        connectionType.toString();
        this.connectionType = connectionType;
        Iterator iterator = this.observers.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                return;
            }
            PresenterHolder holder = (PresenterHolder) iterator.next();
            MainPresenter mainPresenter = holder.presenter;
            DeviceListFragment deviceListFragment = mainPresenter.view;
            // Presenters with no attached view are skipped.
            if (deviceListFragment != null) {
                LinkedHashSet addedDevices = mainPresenter.tmNotify.addedDevices;
                deviceListFragment.updateDevices(addedDevices, this);
            }
        }
    }

    public final void setConnectionState(ConnectionState state) {
        // On DISCONNECTED the bond type is reset to UNKNOWN first, so presenter observers are
        // updated before the state listeners hear of the disconnect.
        if (this.connectionState == state) {
            return;
        }
        // Null check, as in setBondState: a null state throws before the field is written.
        state.toString();
        this.connectionState = state;
        if (state == ConnectionState.DISCONNECTED) {
            setBondState(ConnectionType.UNKNOWN);
        }
        Iterator iterator = this.stateListeners.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                return;
            }
            DeviceObserver deviceObserver = (DeviceObserver) iterator.next();
            // The field is already updated, so a listener reading connectionState sees the new
            // value.
            deviceObserver.onStateChanged(this, state);
        }
    }

    @Override
    public final String toString() {
        Object[] args = new Object[1];
        // Goes through getAddress, so a null platform address fails here too; the result reads "TM
        // (" followed by the address and ")".
        args[0] = this.getAddress();
        return String.format("TM (%s)", args);
    }
}
