package com.solnorio.wearables.tmnotifications.config.database;

import dao.NotificationsDao;

import com.solnorio.util.database.room.RoomDatabaseLog;

/**
 * Room database holding the notification configuration.
 */
public abstract class TmNotificationsDatabase extends RoomDatabaseLog {

    /**
     * This starts as null; whoever builds the database first (DependencyFactory, or
     * TmNotifyApplication through setDatabase) assigns it, so readers must handle null.
     */
    public static TmNotificationsDatabase instance = null;

    public static TmNotificationsDatabase getDatabase() {
        return instance;
    }

    public static void setDatabase(TmNotificationsDatabase database) {
        instance = database;
    }

    public abstract NotificationsDao notificationDao();
}
