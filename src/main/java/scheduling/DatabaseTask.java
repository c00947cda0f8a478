/*
 * Bundles many small callbacks into one class: the int kind chosen at construction picks which
 * branch each interface method runs, and owner and argument are cast to whatever that branch
 * needs. The onSuccess branches handle scan results, firmware-update checks, task chaining and
 * RSSI readings. The apply and execute branches work on the SQLite event store, onResult fans one
 * result out to two callbacks, and create builds components. A caller must pair a kind with the
 * method that handles it, because a kind with no case falls to that method's default branch, which
 * casts owner and argument to its own types.
 */
package scheduling;

import com.solnorio.wearables.tmnotify.R;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Trace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import androidx.appcompat.app.AlertDialog;

import app.ble.TileDevice;
import app.ble2.BluetoothNotificationManager;
import app.ble2.DeviceStorage;
import app.callback.ResultCallback;
import app.callback.ValueProvider;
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
import async.TaskContinuation;
import async.Promise;
import async.SuccessListener;
import async.Task;

import ble.connection.BaseBleConnection;
import ble.connection.BleManager;
import ble.connection.CallbackRunnable;

import components.Container;
import components.Factory;
import components.Registration;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

import persistence.DatabaseFunction;
import persistence.EventRecord;
import persistence.Metadata;
import persistence.SqliteEventRepository;
import persistence.StoreConfig;

import com.google.android.datatransport.Priority;

import runtime.EventContext;
import runtime.EventPayload;
import runtime.PayloadBuilder;
import runtime.VersionExtractor;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import version.VersionInfo;

public final class DatabaseTask implements SynchronizationGuard.CriticalSection, SuccessListener, DatabaseFunction, ResultCallback, Factory {
    /**
     * Selects the branch in every interface method; a value with no matching case goes to that
     * method's default branch.
     */
    public final int kind;
    /**
     * First context object of the branch; its type depends on kind, e.g. a Promise for kind 2 or a
     * SqliteEventRepository for kind 3.
     */
    public final Object owner;
    /**
     * Second context object of the branch, e.g. a BluetoothNotificationManager for kind 2 or the
     * SQL string for kind 3.
     */
    public final Object argument;

    public DatabaseTask(Object owner, int kind, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public void onSuccess(Object result) {
        // Each branch casts result to what its producer delivers: a device list for 2, a string
        // for 6 and 8, any value for 10, and an Integer reading for 11 and the default.
        switch (kind) {
            case 2:
                {
                    List scanned = (List) result;
                    Promise promise = (Promise) this.owner;
                    BluetoothNotificationManager manager = (BluetoothNotificationManager) this.argument;
                    // A LinkedHashSet keeps scan order and holds a device seen twice in the scan
                    // only once.
                    Set resultSet = new LinkedHashSet<>();
                    for (TileDevice device : (List<TileDevice>) scanned) {
                        // Devices already added are only reconnected (dispatcher.resumeSession) and
                        // are left out of the result.
                        if (!manager.addedDevices.contains(device)) {
                            DeviceStorage storage = manager.deviceStorage;
                            // Same name key as DeviceStorage: the address without its colons.
                            String address = device.getAddress().replace(":", "");
                            // A name saved under this address replaces the scanned name, so the
                            // device appears under its saved name.
                            String stored = storage.context.getSharedPreferences("tmnotify_prefs", Context.MODE_PRIVATE).getString(address, null);
                            if (stored != null && device instanceof TileDevice) {
                                device.cachedName = stored;
                            }
                            resultSet.add(device);
                            continue;
                        }
                        manager.dispatcher.resumeSession(device);
                    }
                    // An empty result rejects the promise instead of resolving with an empty set;
                    // this includes a scan in which every device was already added.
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
                    // Any mode other than EMPTY means an update exists for this address, so the
                    // view shows READY; otherwise it shows UPDATED. The view may be detached,
                    // hence the null checks.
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
                            // The dialog needs a live context; without one nothing is shown, but
                            // the flag below is still set.
                            Context context = host.getHostContext();
                            if (context != null) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                ButtonClickListener listener = new ButtonClickListener(8);
                                builder.setPositiveButton(context.getText(R.string.ok), listener);
                                builder.setTitle(context.getText(2131755144));
                                builder.setMessage(context.getText(2131755143));
                                AlertDialog dialog = builder.create();
                                dialog.show();
                                host.dialog = dialog;
                            }
                        }
                        // Set whenever an update is available, even when no view or context was
                        // there to show the dialog.
                        presenter.promptShown = true;
                    }
                    return;
                }
            case 10:
                {
                    TaskContinuation continuation = (TaskContinuation) this.owner;
                    // Runs the continuation on the previous task's value to get the next task of
                    // the chain.
                    Task handle = continuation.handle(result);
                    ChainedTask holder = (ChainedTask) this.argument;
                    // holder.current is set before the cancel check, so the holder always refers
                    // to the live task; a chain cancelled before this point gets the new task
                    // cancelled at once.
                    holder.current = handle;
                    if (holder.cancelled) {
                        handle.cancel();
                    }
                    // Both outcomes of the new task are forwarded to the holder, each through its
                    // own ChainForwarder.
                    handle.addSuccessListener(new ChainForwarder(holder));
                    handle.addFailureListener(new ChainForwarder(holder));
                    return;
                }
            case 11:
                {
                    Integer rssi = (Integer) result;
                    Promise task = (Promise) this.owner;
                    BleManager manager = (BleManager) this.argument;
                    // The reading is delivered first; while a reconnect is in progress, a
                    // CallbackRunnable with code 1 is posted on the manager's handler to run 4000
                    // ms later.
                    task.resolve(rssi);
                    if (manager.reconnecting) {
                        manager.handler.postDelayed(new CallbackRunnable(manager, 1), 4000L);
                    }
                    return;
                }
            default:
                {
                    Integer rssi = (Integer) result;
                    int level = rssi;
                    BaseBleConnection connection = (BaseBleConnection) this.owner;
                    Promise task = (Promise) this.argument;
                    // Thresholds are inclusive: -95 or lower is FAR, -94 to -80 is MODERATE and
                    // above -80 is NEAR; e.g. -88 gives MODERATE and -80 gives MODERATE.
                    ConnectionType signal = level <= -95 ? ConnectionType.FAR : level <= -80 ? ConnectionType.MODERATE : ConnectionType.NEAR;
                    TileDevice device = connection.device;
                    // The proximity is stored only while the connection still has a device; the
                    // promise gets the raw reading either way.
                    if (device != null) {
                        device.setBondState(signal);
                    }
                    task.resolve(rssi);
                    return;
                }
        }
    }

    @Override
    public Object apply(Object input) {
        switch (kind) {
            case 3:
                {
                    SQLiteDatabase database = (SQLiteDatabase) input;
                    SqliteEventRepository store = (SqliteEventRepository) this.owner;
                    // Runs the SQL passed in argument first (EventUpdateTask passes an
                    // attempt-count increment), then counts, per transport, the events that have
                    // reached 16 attempts.
                    database.compileStatement((String) this.argument).execute();
                    Cursor cursor = database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= 16 GROUP BY transport_name", null);
                    try {
                        while (cursor.moveToNext()) {
                            int count = cursor.getInt(0);
                            String name = cursor.getString(1);
                            // Each group is reported as dropped before the delete below, so the
                            // counts come from rows that are still present.
                            store.recordDropped(count, LogEventDropped.Reason.MAX_RETRIES_REACHED, name);
                        }
                    } finally {
                        cursor.close();
                    }
                    // Uses the same 16-attempt threshold as the count query; the two must match
                    // for the reported drops to equal the deleted rows.
                    database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
                    return null;
                }
            default:
                {
                    SQLiteDatabase database = (SQLiteDatabase) input;
                    SqliteEventRepository store = (SqliteEventRepository) this.owner;
                    StoreConfig config = store.config;
                    // The first query takes up to maxBatchSize events of the context's own
                    // priority.
                    int limit = config.maxBatchSize;
                    EventContext context = (EventContext) this.argument;
                    ArrayList events = store.loadEvents(database, context, limit);
                    // fill the remaining batch with events of the other priorities
                    for (Priority priority : Priority.values()) {
                        if (priority != context.priority) {
                            int size = events.size();
                            // Room left in the batch, e.g. maxBatchSize 200 with 150 loaded leaves
                            // 50 for the next priority in Priority.values() order; once the batch
                            // is full the loop stops.
                            int remaining = config.maxBatchSize - size;
                            if (remaining <= 0) {
                                break;
                            }
                            events.addAll(store.loadEvents(database, context.withPriority(priority), remaining));
                        }
                    }
                    HashMap metadataById = new HashMap<>();
                    // Lists every loaded id, e.g. ids 4, 7 and 9 give event_id IN (4,7,9); no
                    // comma follows the last id.
                    StringBuilder builder = new StringBuilder("event_id IN (");
                    for (int index = 0; index < events.size(); index++) {
                        builder.append(((EventRecord) events.get(index)).id);
                        if (index < events.size() - 1) {
                            builder.append(',');
                        }
                    }
                    StringBuilder closed = builder.append(')');
                    // One query fetches the name and value metadata of the whole batch.
                    Cursor cursor = database.query("event_metadata", new String[]{"event_id", "name", "value"}, closed.toString(), null, null, null, null);
                    try {
                        while (cursor.moveToNext()) {
                            long eventId = cursor.getLong(0);
                            // Groups rows by event id, creating the set on the first row seen for
                            // an id.
                            Set eventMetadata = (Set) metadataById.get(eventId);
                            if (eventMetadata == null) {
                                eventMetadata = new HashSet<>();
                                metadataById.put(eventId, eventMetadata);
                            }
                            eventMetadata.add(new Metadata(cursor.getString(1), cursor.getString(2)));
                        }
                    } finally {
                        cursor.close();
                    }
                    ListIterator iterator = events.listIterator();
                    while (iterator.hasNext()) {
                        EventRecord item = (EventRecord) iterator.next();
                        // Events without metadata rows keep their record unchanged.
                        if (!metadataById.containsKey(item.id)) {
                            continue;
                        }
                        PayloadBuilder eventBuilder = item.event.toBuilder();
                        long id = item.id;
                        for (Metadata entry : (Set<Metadata>) metadataById.get(id)) {
                            eventBuilder.addMetadata(entry.name, entry.value);
                        }
                        EventPayload rebuilt = eventBuilder.build();
                        // iterator.set replaces the record in place, so batch order is kept while
                        // the payload gains its metadata.
                        iterator.set(new EventRecord(id, item.context, rebuilt));
                    }
                    return events;
                }
        }
    }

    @Override
    public Object execute() {
        switch (kind) {
            case 0:
                {
                    // Deletes the given event ids from the uploader's event store; an empty id
                    // collection runs no statement.
                    SqliteEventRepository store = (SqliteEventRepository) ((EventUploader) this.owner).eventStore;
                    Iterable ids = (Iterable) this.argument;
                    if (ids.iterator().hasNext()) {
                        String sql = "DELETE FROM events WHERE _id in " + SqliteEventRepository.toIdList(ids);
                        store.getDatabase().compileStatement(sql).execute();
                    }
                    return null;
                }
            default:
                {
                    EventUploader source = (EventUploader) this.owner;
                    // argument maps a transport name to a count of invalid events; each entry is
                    // recorded as dropped with reason INVALID_PAYLOD in the uploader's metrics
                    // store.
                    for (Map.Entry entry : (Set<Map.Entry>) ((Map) this.argument).entrySet()) {
                        long count = ((Integer) entry.getValue()).intValue();
                        LogEventDropped.Reason reason = LogEventDropped.Reason.INVALID_PAYLOD;
                        String key = (String) entry.getKey();
                        ((SqliteEventRepository) source.metricsStore).recordDropped(count, reason, key);
                    }
                    return null;
                }
        }
    }

    /**
     * Passes the same provider to owner first and then to argument; both must be ResultCallbacks.
     */
    @Override
    public void onResult(ValueProvider provider) {
        ((ResultCallback) owner).onResult(provider);
        ((ResultCallback) argument).onResult(provider);
    }

    @Override
    public Object create(Container container) {
        switch (kind) {
            case 7:
                {
                    // Pairs the string in owner with the value the extractor reads from the
                    // container's Context.
                    Context context = (Context) container.get(Context.class);
                    String id = ((VersionExtractor) this.argument).extract(context);
                    return new VersionInfo((String) this.owner, id);
                }
            default:
                {
                    String traceName = (String) this.owner;
                    Registration delegate = (Registration) this.argument;
                    // Wraps the delegate's factory in a trace section named by owner; the finally
                    // block ends the section even when creation throws, keeping begin and end
                    // calls balanced.
                    try {
                        Trace.beginSection(traceName);
                        return delegate.factory.create(container);
                    } finally {
                        Trace.endSection();
                    }
                }
        }
    }
}
