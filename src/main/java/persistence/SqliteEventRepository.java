/*
 * Event store that takes its storage from OpenEventStore and adds helpers for uploading: running a
 * DatabaseFunction in a transaction, recording dropped events, and reading a context's pending
 * events with their payloads. loadEvents first finds the context's transport_contexts id, then
 * reads up to a limit of event rows, taking large payloads from event_payloads when they are not
 * inline. toIdList turns loaded records into an SQL id list.
 */
package persistence;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.EncodedPayload;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.scheduling.persistence.OpenEventStore;
import com.google.android.datatransport.runtime.time.Clock;
import com.google.android.datatransport.runtime.util.PriorityMapping;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Iterator;

import javax.inject.Provider;

import runtime.EventContext;
import runtime.EventPayload;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

/** transport-runtime's SQLite event store, with the members its copied uploader tasks call. */
public class SqliteEventRepository extends OpenEventStore implements EventStore, SynchronizationGuard {
    /**
     * The batch size is read once from OpenEventStore when the store is built.
     */
    public final StoreConfig config = new StoreConfig(OpenEventStore.loadBatchSize());

    public SqliteEventRepository(Context context, Clock wallClock, Clock monotonicClock, Provider<String> packageName) {
        super(context, wallClock, monotonicClock, packageName);
    }

    public Object inTransaction(DatabaseFunction work) {
        // Adapts a DatabaseFunction to the inherited transaction call and returns whatever
        // work.apply returns.
        return transaction(work::apply);
    }

    public void recordDropped(long count, LogEventDropped.Reason reason, String logSource) {
        recordLogEventDropped(count, reason, logSource);
    }

    /** "(4,7,9)" from the ids of the given EventRecords. */
    public static String toIdList(Iterable events) {
        // An empty iterable gives "()"; every element must be an EventRecord, or the cast throws.
        StringBuilder builder = new StringBuilder("(");
        Iterator iterator = events.iterator();
        while (iterator.hasNext()) {
            builder.append(((EventRecord) iterator.next()).id);
            // A comma goes only between ids, never after the last one.
            if (iterator.hasNext()) {
                builder.append(',');
            }
        }
        return builder.append(')').toString();
    }

    /** The transport_contexts row id of the context, or null when it has none. */
    public static Long getContextId(SQLiteDatabase database, EventContext context) {
        StringBuilder selection = new StringBuilder("backend_name = ? and priority = ?");
        ArrayList<String> args = new ArrayList<>();
        args.add(context.getBackendName());
        args.add(String.valueOf(PriorityMapping.toInt(context.getPriority())));
        // Extras are matched by their Base64 text; a context without extras matches only rows
        // whose extras are null, since "= ?" can never match a null column.
        if (context.getExtras() != null) {
            selection.append(" and extras = ?");
            args.add(Base64.encodeToString(context.getExtras(), Base64.DEFAULT));
        } else {
            selection.append(" and extras is null");
        }
        Cursor cursor = database.query("transport_contexts", new String[]{"_id"}, selection.toString(),
                args.toArray(new String[0]), null, null, null);
        try {
            // Only the first matching row is read, and the cursor is closed even when reading
            // fails.
            return cursor.moveToNext() ? cursor.getLong(0) : null;
        } finally {
            cursor.close();
        }
    }

    /** Up to limit events of the context that have not reached 16 attempts, oldest rows first. */
    public ArrayList<EventRecord> loadEvents(SQLiteDatabase database, EventContext context, int limit) {
        ArrayList<EventRecord> events = new ArrayList<>();
        Long contextId = getContextId(database, context);
        // An unknown context gives an empty list without querying the events table.
        if (contextId == null) {
            return events;
        }
        Cursor cursor = database.query("events",
                new String[]{"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code", "inline"},
                "context_id = ? and num_attempts < 16", new String[]{contextId.toString()}, null, null, null, String.valueOf(limit));
        try {
            while (cursor.moveToNext()) {
                long id = cursor.getLong(0);
                String encodingName = cursor.getString(4);
                // A null encoding name is read as proto.
                Encoding encoding = Encoding.of(encodingName == null ? "proto" : encodingName);
                // The inline column chooses the source: non-zero means the bytes are in the
                // payload column, otherwise they are rebuilt from event_payloads.
                byte[] bytes = cursor.getInt(7) != 0 ? cursor.getBlob(5) : readPayload(database, id);
                EventInternal.Builder builder = EventInternal.builder()
                        .setTransportName(cursor.getString(1))
                        .setEventMillis(cursor.getLong(2))
                        .setUptimeMillis(cursor.getLong(3))
                        .setEncodedPayload(new EncodedPayload(encoding, bytes));
                // code is optional: a SQL NULL leaves the builder's code unset instead of setting
                // 0.
                if (!cursor.isNull(6)) {
                    builder.setCode(cursor.getInt(6));
                }
                events.add(new EventRecord(id, context, new EventPayload(builder.build())));
            }
        } finally {
            cursor.close();
        }
        return events;
    }

    /** The payload of a large event, stored in event_payloads in pieces ordered by sequence_num. */
    private static byte[] readPayload(SQLiteDatabase database, long eventId) {
        // Ordering by sequence_num joins the pieces in their stored order; an event with no pieces
        // gives an empty array.
        Cursor cursor = database.query("event_payloads", new String[]{"bytes"}, "event_id = ?",
                new String[]{String.valueOf(eventId)}, null, null, "sequence_num");
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            while (cursor.moveToNext()) {
                byte[] piece = cursor.getBlob(0);
                out.write(piece, 0, piece.length);
            }
            return out.toByteArray();
        } finally {
            cursor.close();
        }
    }
}
