/*
 * Concrete Room database for one table, notifications, with a single lazily built DAO. Room calls
 * init, createOpenHelper and createInvalidationTracker; the open helper delegates to a
 * RoomOpenHelper whose callback, DatabaseCallback, receives this instance and uses
 * setOpenedDatabase, initInvalidationTracker and the stored callbacks list. clearAllTables wipes
 * the table and compacts the file, and notificationDao hands every caller the same DAO.
 */
package com.solnorio.wearables.tmnotifications.config.database;

import dao.RowInsertAdapter;
import dao.DaoStatement;
import dao.NotificationsDao;

import app.compat.CompatHelper;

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

public final class TmNotificationsDatabase_Impl extends TmNotificationsDatabase {

    /**
     * Volatile so that the lock-free read in notificationDao sees a DAO only after it was fully
     * assigned.
     */
    public volatile NotificationsDao notificationDao;
    /** Room's callback list, kept for DatabaseCallback (the open-helper delegate outside this class). */
    public List<? extends RoomDatabase.Callback> callbacks;

    @Override
    public void init(DatabaseConfiguration configuration) {
        super.init(configuration);
        // Copied after super.init, once Room has filled mCallbacks from the configuration.
        this.callbacks = mCallbacks;
    }

    /** DatabaseCallback hands the opened database over here (Room's mDatabase). */
    public final void setOpenedDatabase(SupportSQLiteDatabase database) {
        mDatabase = database;
    }

    public final void initInvalidationTracker(SupportSQLiteDatabase database) {
        internalInitInvalidationTracker(database);
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless the configuration allows main-thread
        // queries.
        assertNotMainThread();
        SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            _db.execSQL("DELETE FROM `notifications`");
            setTransactionSuccessful();
        } finally {
            // Commits only if setTransactionSuccessful was reached; otherwise the delete is rolled
            // back.
            endTransaction();
            // A full WAL checkpoint writes the log back into the database file, and VACUUM runs
            // only outside a transaction because SQLite refuses it inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        // Only the notifications table is tracked; the empty maps mean there are no shadow tables
        // and no views.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "notifications");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
        RoomOpenHelper delegateOpenHelper = new RoomOpenHelper(config, new DatabaseCallback(
                this, 0
        ), "42ff20377f15f234507e47e63dc441fa", "26f87c518024e9611888367dcb9558d3");

        final Context context = config.context;
        Intrinsics.checkNotNullParameter(context, "context");
        return new FrameworkSQLiteOpenHelper(context,
                config.name,
                delegateOpenHelper, false, false
        );
    }

    @Override
    public List getAutoMigrations(Map specs) {
        // Empty results: the database declares no auto-migrations and needs no specs for them.
        return new ArrayList<>();
    }

    @Override
    public Set getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public Map getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> map = new HashMap<>();
        // NotificationsDao is listed with an empty list, meaning it needs no type converters.
        map.put(NotificationsDao.class, Collections.emptyList());
        return map;
    }

    @Override
    public NotificationsDao notificationDao() {
        if (this.notificationDao != null) {
            return this.notificationDao;
        } else {
            // Second null check under the lock: if two threads both saw null, the first builds the
            // DAO and the second returns that same instance.
            synchronized (this) {
                if (this.notificationDao == null) {
                    // The DAO is wired completely in a local variable before it is published to
                    // the volatile field, so no thread can get a half-set DAO.
                    NotificationsDao localDao = new NotificationsDao();
                    localDao.compatHelper = new CompatHelper(2);
                    localDao.database = this;
                    localDao.insertAdapter = new RowInsertAdapter(this, RowInsertAdapter.NOTIFICATIONS);
                    localDao.deleteStatement = new DaoStatement(this, DaoStatement.DELETE_NOTIFICATION);
                    this.notificationDao = localDao;
                }

                return this.notificationDao;
            }
        }

    }
}
