/*
 * Mutable holder for one loaded user notification, filled field by field by
 * NotificationConfigLoader.
 */
package com.solnorio.wearables.tmnotifications.config.file;

public final class NotificationGroupConfig {
    public String name;
    public String[] notificationGroups;
    public String[] contactGroups;
    public NotificationAction[] actions;
    public int priority;
    public String[] showGroups;
}
