package com.solnorio.wearables.tmnotifications.config.file;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.solnorio.wearables.tmnotifications.DeviceNotificationPatternType;

import java.io.Serializable;

import json.JsonField;

import reflection.Checks;

@Keep
final class TmNotificationsJsonConfig$DeviceNotificationPatternTypeSet implements Serializable {

    @JsonField("device_notification_pattern_type")
    private DeviceNotificationPatternType[] deviceNotificationPatternType;

    /**
     * The array must be non-null but may be empty, and its elements are not checked for null.
     */
    public TmNotificationsJsonConfig$DeviceNotificationPatternTypeSet(final @NonNull DeviceNotificationPatternType[] deviceNotificationPatternType) {
        super();
        Checks.checkNotNullParameter(deviceNotificationPatternType, "deviceNotificationPatternType");
        this.deviceNotificationPatternType = deviceNotificationPatternType;
    }

    /**
     * This hands out the stored array itself, so writes to it change this object.
     */
    public final @NonNull DeviceNotificationPatternType[] getDeviceNotificationPatternType() {
        return this.deviceNotificationPatternType;
    }

    public final void setDeviceNotificationPatternType(final @NonNull DeviceNotificationPatternType[] deviceNotificationPatternType) {
        Checks.checkNotNullParameter(deviceNotificationPatternType, "<set-?>");
        this.deviceNotificationPatternType = deviceNotificationPatternType;
    }
}
