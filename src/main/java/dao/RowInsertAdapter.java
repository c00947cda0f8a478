/*
 * Room compiles the INSERT from createQuery and calls bind for each object passed to an insert.
 * kind, fixed at construction, picks both the SQL and the cast in bind. So passing a
 * NotificationEntity to an EVENTS adapter, or the reverse, throws ClassCastException.
 */
package dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.solnorio.wearables.tmnotifications.config.database.entity.NotificationEntity;

import records.EventRecord;

/**
 * Insert adapter of the two tables that get whole rows inserted: kind 0 the notifications table
 * (NotificationEntity), kind 1 the events table (EventRecord). Enums are stored by name.
 */
public final class RowInsertAdapter extends EntityInsertionAdapter<Object> {
    public static final int NOTIFICATIONS = 0;
    public static final int EVENTS = 1;

    public final int kind;

    public RowInsertAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public String createQuery() {
        // Any kind other than NOTIFICATIONS is treated as EVENTS, in both createQuery and bind.
        if (kind == NOTIFICATIONS) {
            return "INSERT OR ABORT INTO `notifications` (`id`,`indicator`,`repeat`,`pattern`) VALUES (?,?,?,?)";
        }
        return "INSERT OR ABORT INTO `events` (`id`,`priority`,`enabled`,`type`) VALUES (?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object value) {
        if (kind == NOTIFICATIONS) {
            NotificationEntity entity = (NotificationEntity) value;
            // A null id is bound as NULL rather than skipped, so the later values keep their
            // placeholder positions.
            if (entity.id == null) {
                statement.bindNull(1);
            } else {
                statement.bindLong(1, entity.id);
            }
            // Both enums go in by name(), so reading the rows back depends on the constant names
            // staying the same.
            statement.bindString(2, entity.indicator.name());
            statement.bindLong(3, entity.repeat);
            statement.bindString(4, entity.pattern.name());
        } else {
            EventRecord record = (EventRecord) value;
            if (record.id == null) {
                statement.bindNull(1);
            } else {
                statement.bindLong(1, record.id);
            }
            statement.bindLong(2, record.priority);
            // enabled is stored as 1 or 0, which EventDao reads back with != 0.
            statement.bindLong(3, record.enabled ? 1 : 0);
            statement.bindString(4, record.type.name());
        }
    }
}
