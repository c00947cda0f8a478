package com.solnorio.wearables.tmnotifications.config.database;

import dao.NotificationDaos;

import com.solnorio.util.database.room.RoomDatabaseLog;

/**
 * Room database holding the notification configuration.
 */
public abstract class TmNotificationsDatabase extends RoomDatabaseLog {

    /**
     * This starts as null and nothing in this class assigns it, so readers must handle null.
     */
    public static TmNotificationsDatabase instance = null;

    public abstract NotificationDaos notificationDao();
}
