/*
 * Room database implementation over four tables: events, groups and two cross-reference tables.
 * Opening goes through RoomOpenHelper with a DatabaseCallback bound to this instance, which can
 * hand the opened database and invalidation tracker setup back through setOpenedDatabase and
 * initInvalidationTracker. Each DAO is created lazily, at most once per instance, under
 * double-checked locking. clearAllTables empties all four tables in one transaction and then
 * compacts the file.
 */
package com.solnorio.wearables.tmnotify.config.databse;

import dao.EventDao;
import dao.EventGroupXrefDao;
import dao.GroupDao;
import dao.NotificationEventDao;

import app.notify.config.DatabaseCallback;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

import kotlin.jvm.internal.Intrinsics;

public final class TmNotifyDatabase_Impl extends TmNotifyDatabase {
    /**
     * Volatile so the unlocked fast path in each accessor sees a fully built DAO published by
     * another thread.
     */
    public volatile EventDao _eventDao;
    public volatile GroupDao _groupDao;
    public volatile NotificationEventDao _notificationEventDao;
    public volatile EventGroupXrefDao _eventGroupXrefDao;
    /** Room's callback list, kept for DatabaseCallback (the open-helper delegate outside this class). */
    public List<? extends RoomDatabase.Callback> callbacks;

    @Override
    public void init(DatabaseConfiguration configuration) {
        // super.init fills Room's mCallbacks, so the copy must come after it.
        super.init(configuration);
        this.callbacks = mCallbacks;
    }

    /** DatabaseCallback hands the opened database over here (Room's mDatabase). */
    public final void setOpenedDatabase(SupportSQLiteDatabase database) {
        mDatabase = database;
    }

    public final void initInvalidationTracker(SupportSQLiteDatabase database) {
        // Public bridge to Room's internal tracker setup for callers outside this class.
        internalInitInvalidationTracker(database);
    }

    @Override
    public final void clearAllTables() {
        // Room rejects this call on the main thread.
        assertNotMainThread();
        SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            // Defers foreign key checks until commit, so the delete order below cannot fail on
            // references between rows.
            _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            _db.execSQL("DELETE FROM `event_group_xref`");
            _db.execSQL("DELETE FROM `notification_event_xref`");
            _db.execSQL("DELETE FROM `events`");
            _db.execSQL("DELETE FROM `groups`");
            setTransactionSuccessful();
        } finally {
            // In finally, so a failed delete ends the transaction without setTransactionSuccessful
            // and rolls it back.
            endTransaction();
            // Forces a full WAL checkpoint; the returned cursor is closed right away.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while an enclosing one is
            // still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // schema identity hash and legacy identity hash
        String identityHash = "0f8d6d75e6cd7f2daa110fd15d5c16d6";
        String legacyHash = "49771cbc6702f55813822c1b0a7e2ae2";
        // The open callback receives these two hashes along with a DatabaseCallback bound to this
        // database.
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new DatabaseCallback(this, 1), identityHash, legacyHash);
        Context context = config.context;
        Intrinsics.checkNotNullParameter(context, "context");
        return new FrameworkSQLiteOpenHelper(context, config.name, _openCallback, false, false);
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views; the tracker watches exactly the four tables named below.
        HashMap _shadowTablesMap = new HashMap<>(0);
        HashMap _viewTables = new HashMap<>(0);
        return new InvalidationTracker(this,
                _shadowTablesMap, _viewTables, "events", "groups", "event_group_xref", "notification_event_xref");
    }

    @Override
    public final List getAutoMigrations(Map autoMigrationSpecs) {
        // No automatic migrations are declared.
        return new ArrayList<>();
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        // Each DAO is registered with an empty list, meaning it needs no type converters.
        HashMap typeConvertersMap = new HashMap<>();
        typeConvertersMap.put(EventDao.class,
                Collections.emptyList());
        typeConvertersMap.put(GroupDao.class,
                Collections.emptyList());
        typeConvertersMap.put(NotificationEventDao.class,
                Collections.emptyList());
        typeConvertersMap.put(EventGroupXrefDao.class,
                Collections.emptyList());
        return typeConvertersMap;
    }

    @Override
    public final EventDao eventDao() {
        // Lock-free fast path; the synchronized block re-checks the field so two racing threads
        // still share one DAO.
        if (this._eventDao != null) {
            return this._eventDao;
        }
        EventDao eventDao;
        synchronized (this) {
            if (this._eventDao == null) {
                this._eventDao = new EventDao(this);
            }
            eventDao = this._eventDao;
        }
        return eventDao;
    }

    @Override
    public final GroupDao groupDao() {
        // Same lazy, double-checked creation as eventDao.
        if (this._groupDao != null) {
            return this._groupDao;
        }
        GroupDao groupDao;
        synchronized (this) {
            if (this._groupDao == null) {
                this._groupDao = new GroupDao(this);
            }
            groupDao = this._groupDao;
        }
        return groupDao;
    }

    @Override
    public final EventGroupXrefDao eventGroupXrefDao() {
        // Same lazy, double-checked creation as eventDao.
        if (this._eventGroupXrefDao != null) {
            return this._eventGroupXrefDao;
        }
        EventGroupXrefDao eventGroupXrefDao;
        synchronized (this) {
            if (this._eventGroupXrefDao == null) {
                this._eventGroupXrefDao = new EventGroupXrefDao(this);
            }
            eventGroupXrefDao = this._eventGroupXrefDao;
        }
        return eventGroupXrefDao;
    }

    @Override
    public final NotificationEventDao notificationEventDao() {
        // Same lazy, double-checked creation as eventDao.
        if (this._notificationEventDao != null) {
            return this._notificationEventDao;
        }
        NotificationEventDao notificationEventDao;
        synchronized (this) {
            if (this._notificationEventDao == null) {
                this._notificationEventDao = new NotificationEventDao(this);
            }
            notificationEventDao = this._notificationEventDao;
        }
        return notificationEventDao;
    }
}
