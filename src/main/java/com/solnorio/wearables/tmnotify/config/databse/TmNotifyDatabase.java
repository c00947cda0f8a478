package com.solnorio.wearables.tmnotify.config.databse;

import dao.EventDao;
import dao.EventGroupXrefDao;
import dao.GroupDao;
import dao.NotificationEventDao;

import database.BaseDatabase;

/**
 * Exposes one DAO accessor per data area. instance is the process-wide database, assigned by
 * whoever builds it first (DependencyFactory, or TmNotifyApplication through setDatabase).
 */
public abstract class TmNotifyDatabase extends BaseDatabase {
    public static TmNotifyDatabase instance;

    public static TmNotifyDatabase getDatabase() {
        return instance;
    }

    public static void setDatabase(TmNotifyDatabase database) {
        instance = database;
    }

    public abstract EventDao eventDao();

    public abstract GroupDao groupDao();

    public abstract EventGroupXrefDao eventGroupXrefDao();

    public abstract NotificationEventDao notificationEventDao();
}
