package scheduling;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Trace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import app.callback.ResultCallback;
import app.callback.ValueProvider;

import components.Container;
import components.Factory;
import components.Registration;

import metrics.DropReason;

import persistence.DatabaseFunction;
import persistence.EventRecord;
import persistence.Metadata;
import persistence.SqliteEventRepository;
import persistence.StoreConfig;

import priority.EventPriority;

import runtime.EventContext;
import runtime.EventPayload;
import runtime.PayloadBuilder;
import runtime.VersionExtractor;

import sync.GuardedWork;

import version.VersionInfo;

/**
 * The library kinds of DatabaseTask (copies of transport-runtime SQLiteEventStore/Uploader lambdas,
 * the firebase-components version factory and trace wrapper, and a Crashlytics deferred handler),
 * moved here unchanged, apart from DatabaseTask's app kinds; they run on
 * com.google.android.datatransport:transport-runtime.
 */
final class DatabaseTaskTransport implements GuardedWork, DatabaseFunction, ResultCallback, Factory {
    public final int kind;
    public final Object owner;
    public final Object argument;

    public DatabaseTaskTransport(Object owner, int kind, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public Object apply(Object input) {
        switch (kind) {
            case 3:
                {
                    SQLiteDatabase database = (SQLiteDatabase) input;
                    SqliteEventRepository store = (SqliteEventRepository) this.owner;
                    // Runs the caller's statement, usually the num_attempts bump, before the
                    // threshold check so that this round counts.
                    database.compileStatement((String) this.argument).execute();
                    // Drops are counted per transport before the delete below; the other order
                    // would lose the counts.
                    Cursor cursor = database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= 16 GROUP BY transport_name", null);
                    try {
                        while (cursor.moveToNext()) {
                            int count = cursor.getInt(0);
                            String name = cursor.getString(1);
                            store.recordDropped(count, DropReason.MAX_RETRIES_REACHED, name);
                        }
                    } finally {
                        cursor.close();
                    }
                    database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
                    return null;
                }
            default:
                {
                    SQLiteDatabase database = (SQLiteDatabase) input;
                    SqliteEventRepository store = (SqliteEventRepository) this.owner;
                    StoreConfig config = store.config;
                    // The batch is filled first with the context's own priority, then with other
                    // priorities up to the same limit.
                    int limit = config.maxBatchSize;
                    EventContext context = (EventContext) this.argument;
                    ArrayList list = store.loadEvents(database, context, limit);
                    // fill the remaining batch with events of the other priorities
                    for (EventPriority priority : EventPriority.values()) {
                        if (priority != context.priority) {
                            int size = list.size();
                            int remaining = config.maxBatchSize - size;
                            // For example, with maxBatchSize 100 and 60 loaded, the next priority
                            // may add 40; once the batch is full, no more queries run.
                            if (remaining <= 0) {
                                break;
                            }
                            list.addAll(store.loadEvents(database, context.withPriority(priority), remaining));
                        }
                    }
                    HashMap map = new HashMap<>();
                    // Builds a filter such as event_id IN (4,7,9) from the loaded ids, in list
                    // order.
                    StringBuilder builder = new StringBuilder("event_id IN (");
                    for (int index = 0; index < list.size(); index++) {
                        builder.append(((EventRecord) list.get(index)).id);
                        if (index < list.size() - 1) {
                            builder.append(',');
                        }
                    }
                    StringBuilder closed = builder.append(')');
                    Cursor cursor = database.query("event_metadata", new String[]{"event_id", "name", "value"}, closed.toString(), null, null, null, null);
                    try {
                        while (cursor.moveToNext()) {
                            long eventId = cursor.getLong(0);
                            // Groups metadata rows by event id.
                            Set set = (Set) map.get(eventId);
                            if (set == null) {
                                set = new HashSet<>();
                                map.put(eventId, set);
                            }
                            set.add(new Metadata(cursor.getString(1), cursor.getString(2)));
                        }
                    } finally {
                        cursor.close();
                    }
                    ListIterator iterator = list.listIterator();
                    while (iterator.hasNext()) {
                        EventRecord item = (EventRecord) iterator.next();
                        // Events without metadata keep their original record.
                        if (!map.containsKey(item.id)) {
                            continue;
                        }
                        PayloadBuilder eventBuilder = item.event.toBuilder();
                        long id = item.id;
                        for (Metadata entry : (Set<Metadata>) map.get(id)) {
                            eventBuilder.addMetadata(entry.name, entry.value);
                        }
                        EventPayload rebuilt = eventBuilder.build();
                        // iterator.set replaces the record in place, so batch order and ids are
                        // kept.
                        iterator.set(new EventRecord(id, item.context, rebuilt));
                    }
                    return list;
                }
        }
    }

    @Override
    public Object execute() {
        switch (kind) {
            case 0:
                {
                    SqliteEventRepository store = (SqliteEventRepository) ((EventUploader) this.owner).eventStore;
                    Iterable ids = (Iterable) this.argument;
                    // Nothing is deleted for an empty id list. This runs directly on the database,
                    // outside inTransaction.
                    if (ids.iterator().hasNext()) {
                        String sql = "DELETE FROM events WHERE _id in " + SqliteEventRepository.toIdList(ids);
                        store.getDatabase().compileStatement(sql).execute();
                    }
                    return null;
                }
            default:
                {
                    EventUploader source = (EventUploader) this.owner;
                    for (Map.Entry entry : (Set<Map.Entry>) ((Map) this.argument).entrySet()) {
                        // Each map entry is a key with an Integer count, recorded as dropped with
                        // reason INVALID_PAYLOD.
                        long count = ((Integer) entry.getValue()).intValue();
                        DropReason reason = DropReason.INVALID_PAYLOD;
                        String key = (String) entry.getKey();
                        ((SqliteEventRepository) source.metricsStore).recordDropped(count, reason, key);
                    }
                    return null;
                }
        }
    }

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
                    Context context = (Context) container.get(Context.class);
                    // The id is taken from the container's Context, and owner becomes the name.
                    String id = ((VersionExtractor) this.argument).extract(context);
                    return new VersionInfo((String) this.owner, id);
                }
            default:
                {
                    String traceName = (String) this.owner;
                    Registration delegate = (Registration) this.argument;
                    try {
                        // endSection sits in finally, so the trace section is closed even when the
                        // factory throws.
                        Trace.beginSection(traceName);
                        return delegate.factory.create(container);
                    } finally {
                        Trace.endSection();
                    }
                }
        }
    }
}
