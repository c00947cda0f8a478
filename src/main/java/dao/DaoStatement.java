/*
 * Room compiles the SQL that createQuery returns for the kind given at construction, and reuses
 * that compiled statement through acquire and release. That is why each DAO keeps one instance per
 * kind. DELETE_NOTIFICATION_EVENTS is also the default branch, so any kind outside 0 to 2 gets
 * that delete.
 */
package dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * The prepared single statements of both databases' DAOs; kind picks the SQL (each takes its
 * values as parameters).
 */
public final class DaoStatement extends SharedSQLiteStatement {
    /** DELETE FROM notifications WHERE id = ? */
    public static final int DELETE_NOTIFICATION = 0;
    /** DELETE FROM events WHERE id = ? */
    public static final int DELETE_EVENT = 1;
    /** INSERT into notification_event_xref (id, event_id, notification_id) */
    public static final int INSERT_NOTIFICATION_EVENT = 2;
    /** DELETE FROM notification_event_xref WHERE event_id = ? */
    public static final int DELETE_NOTIFICATION_EVENTS = 3;

    public final int kind;

    public DaoStatement(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public String createQuery() {
        switch (kind) {
            case DELETE_NOTIFICATION:
                return "DELETE FROM notifications WHERE id = ?";
            case DELETE_EVENT:
                return "DELETE FROM events WHERE id = ?";
            case INSERT_NOTIFICATION_EVENT:
                // OR ABORT makes a duplicate id fail the statement with a constraint error instead
                // of replacing the existing row.
                return "INSERT OR ABORT INTO `notification_event_xref` (`id`,`event_id`,`notification_id`) VALUES (?,?,?)";
            default:
                return "DELETE FROM notification_event_xref WHERE event_id = ?";
        }
    }
}
