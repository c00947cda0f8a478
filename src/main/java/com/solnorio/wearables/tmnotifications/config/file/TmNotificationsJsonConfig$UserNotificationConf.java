package com.solnorio.wearables.tmnotifications.config.file;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;

import json.JsonField;

import reflection.Checks;
import reflection.DefaultConstructorMarker;

@Keep
public final class TmNotificationsJsonConfig$UserNotificationConf implements Serializable {

    @JsonField("contact_group")
    private String[] contactGroup;

    @JsonField("device_notification")
    private TmNotificationsJsonConfig$DeviceNotification[] deviceNotification;

    @JsonField("name")
    public String name;

    @JsonField("notification_group")
    private String[] notificationGroup;

    @JsonField("priority")
    private int priority;

    @JsonField("show_group")
    private String[] showGroup;

    /**
     * Mask 63 sets all six bits. The four arrays become empty, name becomes "", and priority
     * becomes -1.
     */
    public TmNotificationsJsonConfig$UserNotificationConf() {
        this(null, null, null, null, 0, null, 63, null);
    }

    /**
     * contactGroup and showGroup may be null, but deviceNotification, name and notificationGroup
     * must be non-null.
     */
    public TmNotificationsJsonConfig$UserNotificationConf(
            final @Nullable String[] contactGroup,
            final @NonNull TmNotificationsJsonConfig$DeviceNotification[] deviceNotification,
            final @NonNull String name,
            final @NonNull String[] notificationGroup,
            final int priority,
            final @Nullable String[] showGroup
    ) {
        super();
        Checks.checkNotNullParameter(deviceNotification, "deviceNotification");
        Checks.checkNotNullParameter(name, "name");
        Checks.checkNotNullParameter(notificationGroup, "notificationGroup");
        this.contactGroup = contactGroup;
        this.deviceNotification = deviceNotification;
        this.name = name;
        this.notificationGroup = notificationGroup;
        this.priority = priority;
        this.showGroup = showGroup;
    }

    public final @Nullable String[] getContactGroup() {
        return contactGroup;
    }

    public final @NonNull TmNotificationsJsonConfig$DeviceNotification[] getDeviceNotification() {
        return deviceNotification;
    }

    public final @NonNull String[] getNotificationGroup() {
        return notificationGroup;
    }

    public final int getPriority() {
        return priority;
    }

    public final @Nullable String[] getShowGroup() {
        return showGroup;
    }

    public final void setContactGroup(@Nullable String[] contactGroup) {
        this.contactGroup = contactGroup;
    }

    public final void setDeviceNotification(@NonNull TmNotificationsJsonConfig$DeviceNotification[] deviceNotifications) {
        Checks.checkNotNullParameter(deviceNotifications, "<set-?>");
        this.deviceNotification = deviceNotifications;
    }

    public final void setNotificationGroup(@NonNull String notificationGroup[]) {
        Checks.checkNotNullParameter(notificationGroup, "<set-?>");
        this.notificationGroup = notificationGroup;
    }

    public final void setPriority(int priority) {
        this.priority = priority;
    }

    public final void setShowGroup(@Nullable String[] showGroup) {
        this.showGroup = showGroup;
    }

    /**
     * Copies the values of the given notification configuration into this one.
     */
    public final void source(final @NonNull NotificationGroupConfig notification) {
        Checks.checkNotNullParameter(notification, "notification");
        name = notification.name;
        priority = notification.priority;
        notificationGroup = notification.notificationGroups;
        contactGroup = notification.contactGroups;
        showGroup = notification.showGroups;
        final NotificationAction[] notificationActionsArr = notification.actions;
        // An empty actions array gives an empty deviceNotification array.
        deviceNotification = new TmNotificationsJsonConfig$DeviceNotification[notificationActionsArr.length];
        int ln = notificationActionsArr.length;
        for (int i = 0; i < ln; i++) {
            // Mask 7 starts each entry with "", "" and null, and the values are then overwritten
            // from the action.
            deviceNotification[i] = new TmNotificationsJsonConfig$DeviceNotification(
                    /* indicator   */ null,
                    /* pattern     */ null,
                    /* patternRepeat */ null,
                    /* mask        */ 7,
                    /* marker      */ null
            );
            TmNotificationsJsonConfig$DeviceNotification deviceNotification1 = deviceNotification[i];
            Checks.checkNotNull(deviceNotification1);
            // setIndicator and setPattern check for null, so a null indicator name or pattern name
            // fails here.
            deviceNotification1.setIndicator(notificationActionsArr[i].indicatorName);
            TmNotificationsJsonConfig$DeviceNotification deviceNotification2 = deviceNotification[i];
            Checks.checkNotNull(deviceNotification2);
            deviceNotification2.setPattern(notificationActionsArr[i].pattern.name);
            // A repeatCount of 0 maps to a null patternRepeat, and any other count becomes its
            // decimal string, so 3 becomes "3".
            if (notificationActionsArr[i].repeatCount == 0) {
                deviceNotification2 = deviceNotification[i];
                Checks.checkNotNull(deviceNotification2);
                deviceNotification2.setPatternRepeat(null);
            } else {
                deviceNotification2 = deviceNotification[i];
                Checks.checkNotNull(deviceNotification2);
                deviceNotification2.setPatternRepeat(String.valueOf(notificationActionsArr[i].repeatCount));
            }
        }
    }

    public TmNotificationsJsonConfig$UserNotificationConf(final String[] contactGroup, final TmNotificationsJsonConfig$DeviceNotification[] deviceNotification, final String name, final String[] notificationGroup, final int priority, final String[] showGroup, final int mask, final DefaultConstructorMarker marker) {
        // Bit 1 defaults contactGroup, 2 deviceNotification, 4 name to "", 8 notificationGroup, 16
        // priority to -1, and 32 showGroup. For example, mask 20 (4+16) defaults only name and
        // priority.
        this((mask & 1) != 0 ? new String[0] : contactGroup, (mask & 2) != 0 ? new TmNotificationsJsonConfig$DeviceNotification[0] : deviceNotification, (mask & 4) != 0 ? "" : name, (mask & 8) != 0 ? new String[0] : notificationGroup, (mask & 16) != 0 ? -1 : priority, (mask & 32) != 0 ? new String[0] : showGroup);
    }
}
