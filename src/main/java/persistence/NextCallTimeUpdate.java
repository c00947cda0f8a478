/*
 * Upserts the next allowed request time for one backend and priority pair in transport_contexts.
 * It runs through inTransaction, which passes the SQLiteDatabase in as input.
 */
package persistence;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.runtime.util.PriorityMapping;

import runtime.EventContext;

/** Stores when a context may upload next (transport-runtime's recordNextCallTime): updates its row, or inserts one. */
public final class NextCallTimeUpdate implements DatabaseFunction {
    public final long time;
    public final EventContext context;

    public NextCallTimeUpdate(long time, EventContext context) {
        this.time = time;
        this.context = context;
    }

    @Override
    public Object apply(Object input) {
        SQLiteDatabase database = (SQLiteDatabase) input;
        ContentValues values = new ContentValues();
        values.put("next_request_ms", time);
        // Priority is stored as its integer mapping, so the where clause compares against the
        // string form of that number.
        String priority = String.valueOf(PriorityMapping.toInt(context.getPriority()));
        int updated = database.update("transport_contexts", values, "backend_name = ? and priority = ?",
                new String[]{context.getBackendName(), priority});
        // No row matched: the backend name and priority are added to the same values, so the
        // insert carries all three columns.
        if (updated < 1) {
            values.put("backend_name", context.getBackendName());
            values.put("priority", PriorityMapping.toInt(context.getPriority()));
            database.insert("transport_contexts", null, values);
        }
        // Nothing is returned to the caller of inTransaction.
        return null;
    }
}
