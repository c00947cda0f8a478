/*
 * Holds just the Room database reference, with no statements, adapters or queries of its own.
 */
package dao;

import androidx.room.RoomDatabase;

/** DAO of the event_group_xref table; its reads are written out by NotifyEventStore. */
public final class EventGroupXrefDao {
    public final RoomDatabase database;

    public EventGroupXrefDao(RoomDatabase database) {
        this.database = database;
    }
}
