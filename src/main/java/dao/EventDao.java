/*
 * Wraps one Room database for the events table. The insert adapter, update adapter and delete
 * statement are built once here and held for callers. getEventByType is the one read written out:
 * it runs a parameterized SELECT and maps the first row to an EventRecord.
 */
package dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.event.EventType;

import records.EventRecord;

/** DAO of the events table. */
public final class EventDao {
    public final RoomDatabase database;
    public final RowInsertAdapter insertAdapter;
    public final EventUpdateAdapter updateAdapter;
    /** DELETE FROM events WHERE id = ? */
    public final SharedSQLiteStatement deleteStatement;

    public EventDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new RowInsertAdapter(database, RowInsertAdapter.EVENTS);
        this.updateAdapter = new EventUpdateAdapter(database);
        this.deleteStatement = new DaoStatement(database, DaoStatement.DELETE_EVENT);
    }

    /** The stored row of this event type, or null. */
    public EventRecord getEventByType(EventType type) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM events WHERE type = ?", 1);
        // The enum is matched by name(), the same form RowInsertAdapter and EventUpdateAdapter
        // store, so renaming an EventType constant leaves its existing rows unmatched.
        query.bindString(1, type.name());
        database.assertNotSuspendingTransaction();
        // false skips copying the cursor, and null means no cancellation signal.
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int priorityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "priority");
            int enabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "enabled");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            // Only the first row is read, so if several rows share a type the rest are ignored.
            if (!cursor.moveToFirst()) {
                return null;
            }
            // Only id is null-checked. enabled is stored as 0 or 1, and EventType.valueOf throws
            // for a stored name that matches no constant.
            Long id = cursor.isNull(idIndex) ? null : cursor.getLong(idIndex);
            return new EventRecord(id, cursor.getInt(priorityIndex), cursor.getInt(enabledIndex) != 0,
                    EventType.valueOf(cursor.getString(typeIndex)));
        } finally {
            // Runs on the early null return and on exceptions too. release hands the query back to
            // Room's pool, so it must not be touched afterwards.
            cursor.close();
            query.release();
        }
    }
}
