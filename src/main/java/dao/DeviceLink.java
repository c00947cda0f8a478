package dao;

import androidx.room.RoomDatabase;

/** DAO of the event_group_xref table; its reads are written out by NotifyEventStore. */
public final class DeviceLink {
    public final RoomDatabase database;

    public DeviceLink(RoomDatabase database) {
        this.database = database;
    }
}
