package database;

import androidx.room.RoomDatabase;

/** The notify database's base: Room's database. */
public abstract class BaseDatabase extends RoomDatabase {
}
