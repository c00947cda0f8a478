/*
 * Room compiles the UPDATE from createQuery and calls bind once per record passed to an update,
 * filling all five placeholders.
 */
package dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import records.EventRecord;

/** Update adapter of the events table: rewrites the row with the record's id. */
public final class EventUpdateAdapter extends EntityDeletionOrUpdateAdapter<EventRecord> {

    public EventUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE OR ABORT `events` SET `id` = ?,`priority` = ?,`enabled` = ?,`type` = ? WHERE `id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, EventRecord record) {
        // The id fills both the SET and the WHERE placeholder, so the row keeps its key. With a
        // null id the WHERE compares id = NULL, which matches no row, so nothing changes.
        if (record.id == null) {
            statement.bindNull(1);
            statement.bindNull(5);
        } else {
            statement.bindLong(1, record.id);
            statement.bindLong(5, record.id);
        }
        statement.bindLong(2, record.priority);
        statement.bindLong(3, record.enabled ? 1 : 0);
        // The type is stored by name, the same form the insert writes and EventDao reads back.
        statement.bindString(4, record.type.name());
    }
}
