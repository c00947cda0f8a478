package com.solnorio.wearables.tmnotifications.config.database;

import dao.NotificationDao;
import dao.NotificationDaoHelper;
import dao.NotificationDaos;

import app.compat.CompatHelper;

import app.notify.config.DatabaseCallback;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import persistence.DatabaseConfiguration;
import persistence.InvalidationTracker;
import persistence.OpenHelperDelegate;

import sqlite.OpenHelper;

import framework.FrameworkOpenHelper;

import reflection.Checks;

public final class TmNotificationsDatabase_Impl extends TmNotificationsDatabase {

    public volatile NotificationDaos notificationDao;

    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        // Only the "notifications" table is tracked. Both maps are empty, so no shadow tables or
        // views are mapped.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "notifications");
    }

    @Override
    public OpenHelper createOpenHelper(final DatabaseConfiguration config) {
        OpenHelperDelegate delegateOpenHelper = new OpenHelperDelegate(config, new DatabaseCallback(
                this, 0
        ), "42ff20377f15f234507e47e63dc441fa", "26f87c518024e9611888367dcb9558d3");

        final Context context = config.context;
        // The context is checked before the open helper is built on the configured database name.
        Checks.checkNotNullParameter(context, "context");
        return new FrameworkOpenHelper(context,
                config.name,
                delegateOpenHelper
        );
    }

    @Override
    public List getAutoMigrations(LinkedHashMap specs) {
        // There are no auto-migrations and no specs for them.
        return new ArrayList<>();
    }

    @Override
    public Set getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public Map getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> map = new HashMap<>();
        // NotificationDaos is listed with an empty list, meaning it needs no type converters.
        map.put(NotificationDaos.class, Collections.emptyList());
        return map;
    }

    @Override
    public NotificationDaos notificationDao() {
        // This is double-checked locking. The volatile field lets the unlocked read see a fully
        // built DAO once it is published.
        if (this.notificationDao != null) {
            return this.notificationDao;
        } else {
            synchronized (this) {
                if (this.notificationDao == null) {
                    NotificationDaos localDao = new NotificationDaos();
                    localDao.compatHelper = new CompatHelper(2);
                    localDao.database = this;
                    localDao.notificationDao = new NotificationDao(localDao, this, 0);
                    localDao.daoHelper = new NotificationDaoHelper(this, 0);
                    // The DAO is published only after all four members are wired, so no thread
                    // sees a half-built object.
                    this.notificationDao = localDao;
                }

                return this.notificationDao;
            }
        }

    }
}
