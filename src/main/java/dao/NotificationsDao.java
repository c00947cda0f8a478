/*
 * The fields are public and non-final, so they stay null until assigned after construction. Code
 * using this DAO must run after they are filled.
 */
package dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import app.compat.CompatHelper;

/**
 * DAO of the notifications table; TmNotificationsDatabase_Impl fills the fields. The reads and
 * writes are written out by NotificationRepository and NotifyEventStore.
 */
public final class NotificationsDao {
    public CompatHelper compatHelper;
    public RoomDatabase database;
    public RowInsertAdapter insertAdapter;
    /** DELETE FROM notifications WHERE id = ? */
    public SharedSQLiteStatement deleteStatement;
}
