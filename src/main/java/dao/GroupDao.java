/*
 * Holds only the Room database, with no statements, adapters or query methods of its own.
 */
package dao;

import androidx.room.RoomDatabase;

/** DAO of the groups table; its reads are written out by NotifyEventStore. */
public final class GroupDao {
    public final RoomDatabase database;

    public GroupDao(RoomDatabase database) {
        this.database = database;
    }
}
