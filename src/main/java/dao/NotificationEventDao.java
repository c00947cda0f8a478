/*
 * Prepares the insert and delete-by-event statements once from DaoStatement and reuses them.
 * deleteByEventId is the one operation written out, and it runs in its own transaction.
 */
package dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

/** DAO of the notification_event_xref table (links an event to its notification rows). */
public final class NotificationEventDao {
    public final RoomDatabase database;
    /** INSERT (id, event_id, notification_id) */
    public final SharedSQLiteStatement insertStatement;
    public final SharedSQLiteStatement deleteByEventIdStatement;

    public NotificationEventDao(RoomDatabase database) {
        this.database = database;
        this.insertStatement = new DaoStatement(database, DaoStatement.INSERT_NOTIFICATION_EVENT);
        this.deleteByEventIdStatement = new DaoStatement(database, DaoStatement.DELETE_NOTIFICATION_EVENTS);
    }

    /** Deletes every link of this event. */
    public void deleteByEventId(long eventId) {
        database.assertNotSuspendingTransaction();
        // acquire hands out the shared compiled statement while it is free. Returning it through
        // release in finally lets the next call reuse it instead of compiling a new one.
        SupportSQLiteStatement statement = deleteByEventIdStatement.acquire();
        statement.bindLong(1, eventId);
        // The delete commits only once setTransactionSuccessful has run, so an exception in
        // executeUpdateDelete rolls it back. Example: event 7 with three links loses all three
        // rows in one commit.
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteByEventIdStatement.release(statement);
        }
    }
}
