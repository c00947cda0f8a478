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
    public final NotificationDao insertAdapter;
    public final EventRecordDao updateAdapter;
    /** DELETE FROM events WHERE id = ? */
    public final SharedSQLiteStatement __preparedStmtOfDeleteUser2;

    public EventDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new NotificationDao(database, NotificationDao.EVENTS);
        this.updateAdapter = new EventRecordDao(database);
        this.__preparedStmtOfDeleteUser2 = new NotificationDaoHelper(database, NotificationDaoHelper.DELETE_EVENT);
    }

    /** The stored row of this event type, or null. */
    public EventRecord getEventByType(EventType type) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM events WHERE type = ?", 1);
        query.bindString(1, type.name());
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int priorityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "priority");
            int enabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "enabled");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            if (!cursor.moveToFirst()) {
                return null;
            }
            Long id = cursor.isNull(idIndex) ? null : cursor.getLong(idIndex);
            return new EventRecord(id, cursor.getInt(priorityIndex), cursor.getInt(enabledIndex) != 0,
                    EventType.valueOf(cursor.getString(typeIndex)));
        } finally {
            cursor.close();
            query.release();
        }
    }
}
