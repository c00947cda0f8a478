package com.solnorio.wearables.tmnotify.config.databse;

import dao.EventDao;
import dao.DeviceLink;
import dao.GroupDao;
import dao.NotificationEventDao;

import database.BaseDatabase;

/**
 * Exposes one DAO accessor per data area. instance is a static field that this class never
 * assigns.
 */
public abstract class TmNotifyDatabase extends BaseDatabase {
    public static TmNotifyDatabase instance;

    public abstract EventDao eventDao();

    public abstract GroupDao groupDao();

    public abstract DeviceLink eventGroupXrefDao();

    public abstract NotificationEventDao notificationEventDao();
}
