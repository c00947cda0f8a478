/*
 * Room schema delegate shared by two databases, choosing every action by databaseKind: 0 selects
 * the one-table notifications schema, and any other value selects the four-table events schema.
 * Room's open helper calls createAllTables and then onCreate when a file is first made,
 * onPreMigrate before migrations run, dropAllTables on a destructive migration, onValidateSchema
 * to compare the live tables with the expected ones, and onOpen once the connection is ready. Each
 * hook casts the held RoomDatabase to the generated implementation for its kind, so database and
 * databaseKind must agree or the casts throw ClassCastException. The CREATE statements and the
 * TableInfo expectations describe the same tables and have to be changed together.
 */
package app.notify.config;

import com.solnorio.wearables.tmnotifications.config.database.TmNotificationsDatabase_Impl;
import com.solnorio.wearables.tmnotify.config.databse.TmNotifyDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo.ForeignKey;
import androidx.room.util.TableInfo.Index;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Schema delegate for both databases: kind 0 is the notifications database,
 * any other kind the notify database.
 */
public final class DatabaseCallback extends Delegate {

    /**
     * Every switch tests only for 0: 0 selects the notifications schema, and any other value,
     * including negative ones, selects the events schema.
     */
    public final int databaseKind;
    /**
     * Cast to TmNotificationsDatabase_Impl when databaseKind is 0 and to TmNotifyDatabase_Impl
     * otherwise, to reach its callbacks list and its open hooks.
     */
    public final RoomDatabase database;

    public DatabaseCallback(
        RoomDatabase database,
        int databaseKind
    ) {
        // Both databases are at schema version 1.
        super(1);
            this.databaseKind = databaseKind;
            this.database = database;
        }

    @Override
    public final void createAllTables(SupportSQLiteDatabase sqLiteDb) {
        // IF NOT EXISTS on each table and index means that running this on a file that already has
        // them leaves their rows in place.
        switch (databaseKind) {
            case 0:
                // id has no NOT NULL, and an INTEGER PRIMARY KEY column gets a rowid from SQLite
                // when NULL is inserted, so onValidateSchema expects id with notNull false and
                // primary-key position 1.
                sqLiteDb.execSQL("CREATE TABLE IF NOT EXISTS `notifications` (`id` INTEGER, `indicator` TEXT NOT NULL, `repeat` INTEGER NOT NULL, `pattern` TEXT NOT NULL, PRIMARY KEY(`id`))");
                sqLiteDb.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on a fixed row id keeps room_master_table at one row that
                // holds this schema's identity hash, however often it runs. Room compares the
                // stored hash with the one it was configured with when it opens the file.
                sqLiteDb.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '42ff20377f15f234507e47e63dc441fa')");
                return;
            default:
                // events and groups are created first, followed by the two cross-reference tables
                // whose foreign keys point at them.
                sqLiteDb.execSQL("CREATE TABLE IF NOT EXISTS `events` (`id` INTEGER, `priority` INTEGER NOT NULL, `enabled` INTEGER NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`id`))");
                sqLiteDb.execSQL("CREATE TABLE IF NOT EXISTS `groups` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `enabled` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // The unique index allows each (group_id, event_id) pair only once, while the
                // separate id column stays the primary key. NO ACTION makes deleting a referenced
                // group or event fail while rows here still point at it, once onOpen has switched
                // foreign keys on.
                sqLiteDb.execSQL("CREATE TABLE IF NOT EXISTS `event_group_xref` (`id` INTEGER NOT NULL, `group_id` INTEGER NOT NULL, `event_id` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`group_id`) REFERENCES `groups`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`event_id`) REFERENCES `events`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                sqLiteDb.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_event_group_xref_group_id_event_id` ON `event_group_xref` (`group_id`, `event_id`)");
                // Only event_id is tied to events. notification_id has no foreign key, so SQLite
                // does not check it against any table.
                sqLiteDb.execSQL("CREATE TABLE IF NOT EXISTS `notification_event_xref` (`id` INTEGER, `event_id` INTEGER NOT NULL, `notification_id` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`event_id`) REFERENCES `events`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                sqLiteDb.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_notification_event_xref_event_id_notification_id` ON `notification_event_xref` (`event_id`, `notification_id`)");
                sqLiteDb.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Same master-table write as for kind 0, but with the hash for this schema.
                sqLiteDb.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0f8d6d75e6cd7f2daa110fd15d5c16d6')");
                return;
        }
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase sqLiteDb) {
        // Drops this kind's tables and then tells every registered callback about the destructive
        // migration. room_master_table is not dropped.
        switch (databaseKind) {
            case 0:
                sqLiteDb.execSQL("DROP TABLE IF EXISTS `notifications`");

                // A null callbacks list is skipped, so dropping also works when no callbacks are
                // registered.
                List callbacks = ((TmNotificationsDatabase_Impl)database).callbacks;
                if (callbacks != null) {
                    Iterator iterator = callbacks.iterator();
                    while (iterator.hasNext()) {
                        ((RoomDatabase.Callback) iterator.next()).onDestructiveMigration(sqLiteDb);
                    }
                }
                return;
            default:
                sqLiteDb.execSQL("DROP TABLE IF EXISTS `events`");
                sqLiteDb.execSQL("DROP TABLE IF EXISTS `groups`");
                sqLiteDb.execSQL("DROP TABLE IF EXISTS `event_group_xref`");
                sqLiteDb.execSQL("DROP TABLE IF EXISTS `notification_event_xref`");

                callbacks = ((TmNotifyDatabase_Impl)database).callbacks;
                if (callbacks != null) {
                    Iterator iterator = callbacks.iterator();
                    while (iterator.hasNext()) {
                        ((RoomDatabase.Callback) iterator.next()).onDestructiveMigration(sqLiteDb);
                    }
                }
                return;
        }
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase sqLiteDb) {
        // Only forwards to the registered callbacks. The tables themselves come from
        // createAllTables.
        switch (databaseKind) {
            case 0:
                List callbacks = ((TmNotificationsDatabase_Impl)database).callbacks;
                if (callbacks != null) {
                    Iterator iterator = callbacks.iterator();
                    while (iterator.hasNext()) {
                        ((RoomDatabase.Callback) iterator.next()).onCreate(sqLiteDb);
                    }
                }
                return;
            default:
                callbacks = ((TmNotifyDatabase_Impl)database).callbacks;
                if (callbacks != null) {
                    Iterator iterator = callbacks.iterator();
                    while (iterator.hasNext()) {
                        ((RoomDatabase.Callback) iterator.next()).onCreate(sqLiteDb);
                    }
                }
                return;
        }
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase sqLiteDb) {
        List callbacks;
        // The opened connection is recorded on the database and its invalidation tracker is
        // started before any user callback's onOpen is called.
        switch (databaseKind) {
            case 0:
                ((TmNotificationsDatabase_Impl)database).setOpenedDatabase(sqLiteDb);
                ((TmNotificationsDatabase_Impl)database).initInvalidationTracker(sqLiteDb);

                callbacks = ((TmNotificationsDatabase_Impl)database).callbacks;
                if (callbacks != null) {
                    Iterator iterator = callbacks.iterator();
                    while (iterator.hasNext()) {
                        ((RoomDatabase.Callback) iterator.next()).onOpen(sqLiteDb);
                    }
                }
                return;
            default:
                ((TmNotifyDatabase_Impl)database).setOpenedDatabase(sqLiteDb);
                sqLiteDb.execSQL("PRAGMA foreign_keys = ON");

                ((TmNotifyDatabase_Impl)database).initInvalidationTracker(sqLiteDb);

                callbacks = ((TmNotifyDatabase_Impl)database).callbacks;
                if (callbacks != null) {
                    Iterator iterator = callbacks.iterator();
                    while (iterator.hasNext()) {
                        ((RoomDatabase.Callback) iterator.next()).onOpen(sqLiteDb);
                    }
                }
                return;
        }
    }

    @Override
    public final void onPreMigrate(SupportSQLiteDatabase sqLiteDb) {
        // Both kinds make the same call, dropping FTS sync triggers through DBUtil before
        // migrations run.
        switch (databaseKind) {
            case 0:
                DBUtil.dropFtsSyncTriggers(sqLiteDb);
                return;
            default:
                DBUtil.dropFtsSyncTriggers(sqLiteDb);
                return;
        }
    }

    @Override
    public final ValidationResult onValidateSchema(SupportSQLiteDatabase sqLiteDb) {
        // For each table, builds the expected TableInfo and compares it with TableInfo.read of the
        // live table. The first mismatch returns a failed ValidationResult that names the table
        // and prints both the expected and found sides, and later tables are not checked.
        switch (databaseKind) {
            case 0:
                HashMap expected = new HashMap(4);
                // Column arguments are name, type, notNull, primary-key position (0 when the
                // column is not part of the key) and default value. For example, id is expected
                // nullable here because its CREATE statement omits NOT NULL.
                expected.put("id", new Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                expected.put("indicator", new Column("indicator", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                expected.put("repeat", new Column("repeat", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                expected.put("pattern", new Column("pattern", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));

                HashSet foreignKeys = new HashSet(0);
                HashSet indices = new HashSet(0);
                TableInfo _info = new TableInfo("notifications", expected, foreignKeys, indices);
                TableInfo _existing = TableInfo.read(sqLiteDb, "notifications");
                // Equality covers columns, foreign keys and indices together, so an extra or
                // missing index alone is enough to fail.
                if (!_info.equals(_existing)) {
                    return new ValidationResult(
                        false,
                        "notifications(com.solnorio.wearables.tmnotifications.config.database.entity.NotificationEntity).\n Expected:\n" + _info + "\n Found:\n" + _existing
                    );
                }
                return new ValidationResult(true, null);
            default:
                expected = new HashMap(4);
                expected.put("id", new Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                expected.put("priority", new Column("priority", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                expected.put("enabled", new Column("enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                expected.put("type", new Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));

                foreignKeys = new HashSet(0);
                indices = new HashSet(0);
                _info = new TableInfo("events", expected, foreignKeys, indices);
                // The events schema's tables are checked in this order: events, groups,
                // event_group_xref, notification_event_xref.
                _existing = TableInfo.read(sqLiteDb, "events");
                if (!_info.equals(_existing)) {
                    return new ValidationResult(
                        false,
                        "events(com.solnorio.wearables.tmnotify.config.databse.entity.EventEntity).\n Expected:\n" + _info + "\n Found:\n" + _existing
                    );
                }

                expected = new HashMap(3);
                // Unlike the other tables, groups declares id NOT NULL, so this Column has notNull
                // true.
                expected.put("id", new Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                expected.put("name", new Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                expected.put("enabled", new Column("enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));

                foreignKeys = new HashSet(0);
                indices = new HashSet(0);
                _info = new TableInfo("groups", expected, foreignKeys, indices);
                _existing = TableInfo.read(sqLiteDb, "groups");
                if (!_info.equals(_existing)) {
                    return new ValidationResult(
                        false,
                        "groups(com.solnorio.wearables.tmnotify.config.databse.entity.GroupEntity).\n Expected:\n" + _info + "\n Found:\n" + _existing
                    );
                }

                expected = new HashMap(3);
                expected.put("id", new Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                expected.put("group_id", new Column("group_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                expected.put("event_id", new Column("event_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));

                // ForeignKey arguments are referenced table, on-delete action, on-update action,
                // local columns and referenced columns, mirroring the two FOREIGN KEY clauses in
                // createAllTables.
                foreignKeys = new HashSet(2);
                foreignKeys.add(
                    new ForeignKey(
                        "groups",
                        "NO ACTION",
                        "NO ACTION",
                        Arrays.asList("group_id"),
                        Arrays.asList("id")
                    )
                );
                foreignKeys.add(
                    new ForeignKey(
                        "events",
                        "NO ACTION",
                        "NO ACTION",
                        Arrays.asList("event_id"),
                        Arrays.asList("id")
                    )
                );

                // Index arguments are name, unique flag, columns and sort orders. They must agree
                // with the CREATE UNIQUE INDEX statement in uniqueness and column order.
                indices = new HashSet(1);
                indices.add(
                    new Index(
                        "index_event_group_xref_group_id_event_id",
                        true,
                        Arrays.asList("group_id", "event_id"),
                        Arrays.asList("ASC", "ASC")
                    )
                );

                _info = new TableInfo("event_group_xref", expected, foreignKeys, indices);
                _existing = TableInfo.read(sqLiteDb, "event_group_xref");
                if (!_info.equals(_existing)) {
                    return new ValidationResult(
                        false,
                        "event_group_xref(com.solnorio.wearables.tmnotify.config.databse.entity.EventGroupXRefEntity).\n Expected:\n" + _info + "\n Found:\n" + _existing
                    );
                }
                expected = new HashMap(3);
                expected.put("id", new Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                expected.put("event_id", new Column("event_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                expected.put("notification_id", new Column("notification_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));

                // Only one foreign key is expected, matching the CREATE statement, because
                // notification_id is not tied to any table.
                foreignKeys = new HashSet(1);
                foreignKeys.add(
                    new ForeignKey(
                        "events",
                        "NO ACTION",
                        "NO ACTION",
                        Arrays.asList("event_id"),
                        Arrays.asList("id")
                    )
                );

                indices = new HashSet(1);
                indices.add(
                    new Index(
                        "index_notification_event_xref_event_id_notification_id",
                        true,
                        Arrays.asList("event_id", "notification_id"),
                        Arrays.asList("ASC", "ASC")
                    )
                );

                _info = new TableInfo("notification_event_xref", expected, foreignKeys, indices);
                _existing = TableInfo.read(sqLiteDb, "notification_event_xref");
                if (!_info.equals(_existing)) {
                    return new ValidationResult(
                        false,
                        "notification_event_xref(com.solnorio.wearables.tmnotify.config.databse.entity.NotificationEventXRefEntity).\n Expected:\n" + _info + "\n Found:\n" + _existing
                    );
                }

                // Reached only when all four tables match.
                return new ValidationResult(true, null);
        }
    }
}
