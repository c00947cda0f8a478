package scheduling;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import androidx.appcompat.app.AlertDialog;

import app.ble.TileDevice;
import app.ble2.BluetoothNotificationManager;
import app.ble2.DeviceStorage;
import app.dfu.DfuMode;
import app.dfu2.ButtonClickListener;
import app.dfu2.DeviceFragment;
import app.dfu2.DevicePresenter;
import app.dfu2.DfuState;
import app.notification.ConnectionType;
import app.update.UpdateFragment;
import app.update.UpdatePresenter;

import async.ChainForwarder;
import async.ChainedTask;
import async.ErrorListener;
import async.Promise;
import async.SuccessListener;
import async.Task;

import ble.connection.BaseBleConnection;
import ble.connection.BleManager;
import ble.connection.CallbackRunnable;

/**
 * One class serves several callbacks. kind selects the branch in each method, and the types of
 * owner and argument depend on kind. The library kinds (apply, execute, onResult, create) are in
 * DatabaseTaskTransport, out of the build.
 */
public final class DatabaseTask implements SuccessListener {
    public final int kind;
    public final Object owner;
    public final Object argument;

    public DatabaseTask(Object owner, int kind, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public void onSuccess(Object result) {
        switch (kind) {
            case 2:
                {
                    List list = (List) result;
                    Promise promise = (Promise) this.owner;
                    BluetoothNotificationManager manager = (BluetoothNotificationManager) this.argument;
                    // LinkedHashSet keeps the scan order and drops repeated devices.
                    Set resultSet = new LinkedHashSet<>();
                    for (TileDevice device : (List<TileDevice>) list) {
                        // Devices already added are only reconnected (dispatcher.resumeSession) and
                        // are left out of the result.
                        if (!manager.addedDevices.contains(device)) {
                            DeviceStorage storage = manager.contextHolder;
                            // Same name key as DeviceStorage: the address without its colons.
                            String address = device.getAddress().replace(":", "");
                            // A device with no stored entry keeps its current cachedName.
                            String stored = storage.context.getSharedPreferences("tmnotify_prefs", 0).getString(address, null);
                            if (stored != null && device instanceof TileDevice) {
                                device.cachedName = stored;
                            }
                            resultSet.add(device);
                            continue;
                        }
                        manager.dispatcher.resumeSession(device);
                    }
                    // The promise is rejected when no new device was found, even if the list held
                    // devices that were already added.
                    if (resultSet.isEmpty()) {
                        promise.reject(new Exception());
                    } else {
                        promise.resolve(resultSet);
                    }
                    return;
                }
            case 6:
                {
                    String value = (String) result;
                    DevicePresenter presenter = (DevicePresenter) this.owner;
                    String address = (String) this.argument;
                    // A non-EMPTY mode shows READY and EMPTY shows UPDATED. A detached view (null)
                    // gets no update.
                    if (presenter.dfuHelper.checkUpdateAvailable(value, address) != DfuMode.EMPTY) {
                        DeviceFragment view = presenter.view;
                        if (view != null) {
                            view.showState(DfuState.READY, 0);
                        }
                    } else {
                        DeviceFragment view = presenter.view;
                        if (view != null) {
                            view.showState(DfuState.UPDATED, 0);
                        }
                    }
                    return;
                }
            case 8:
                {
                    String value = (String) result;
                    UpdatePresenter presenter = (UpdatePresenter) this.owner;
                    String address = (String) this.argument;
                    if (presenter.dfuHelper.checkUpdateAvailable(value, address) != DfuMode.EMPTY) {
                        UpdateFragment host = presenter.view;
                        if (host != null) {
                            Context context = host.getHostContext();
                            if (context != null) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                ButtonClickListener listener = new ButtonClickListener(8);
                                builder.setPositiveButton(context.getText(2131755230), listener);
                                builder.setTitle(context.getText(2131755144));
                                builder.setMessage(context.getText(2131755143));
                                AlertDialog dialog = builder.create();
                                dialog.show();
                                host.dialog = dialog;
                            }
                        }
                        // promptShown is set whenever the mode is non-EMPTY, even when no dialog
                        // could be shown because host or context was null.
                        presenter.promptShown = true;
                    }
                    return;
                }
            case 10:
                {
                    ErrorListener errorListener = (ErrorListener) this.owner;
                    Task handle = errorListener.handle(result);
                    ChainedTask holder = (ChainedTask) this.argument;
                    // The new task is stored before the cancelled check. A chain that is already
                    // cancelled cancels it at once, and both success and failure are forwarded to
                    // the holder.
                    holder.current = handle;
                    if (holder.cancelled) {
                        handle.cancel();
                    }
                    handle.addSuccessListener(new ChainForwarder(holder));
                    handle.addFailureListener(new ChainForwarder(holder));
                    return;
                }
            case 11:
                {
                    Integer rssi = (Integer) result;
                    Promise task = (Promise) this.owner;
                    BleManager manager = (BleManager) this.argument;
                    // The value is resolved first. A reconnect check is then posted after 4000 ms
                    // only while reconnecting.
                    task.resolve(rssi);
                    if (manager.reconnecting) {
                        manager.handler.postDelayed(new CallbackRunnable(manager, 1), 4000L);
                    }
                    return;
                }
            default:
                {
                    Integer rssi = (Integer) result;
                    int intValue = rssi;
                    BaseBleConnection connection = (BaseBleConnection) this.owner;
                    Promise task = (Promise) this.argument;
                    // -95 or lower is FAR, -94 to -80 is MODERATE and above -80 is NEAR; for
                    // example, -85 gives MODERATE.
                    ConnectionType signal = intValue <= -95 ? ConnectionType.FAR : intValue <= -80 ? ConnectionType.MODERATE : ConnectionType.NEAR;
                    TileDevice device = connection.device;
                    if (device != null) {
                        device.setBondState(signal);
                    }
                    task.resolve(rssi);
                    return;
                }
        }
    }
}
