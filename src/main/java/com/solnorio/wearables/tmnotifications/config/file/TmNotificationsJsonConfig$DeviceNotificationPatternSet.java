package com.solnorio.wearables.tmnotifications.config.file;

import androidx.annotation.Keep;

import java.io.Serializable;

import json.JsonField;

import reflection.Checks;

@Keep
final class TmNotificationsJsonConfig$DeviceNotificationPatternSet implements Serializable {

    @JsonField("device_notification_pattern")
    private TmNotificationsJsonConfig$DeviceNotificationPatternConf[] deviceNotificationPattern;

    /**
     * The array must be non-null but may be empty. Its elements are not checked.
     */
    public TmNotificationsJsonConfig$DeviceNotificationPatternSet(TmNotificationsJsonConfig$DeviceNotificationPatternConf[] deviceNotificationPattern) {
        super();
        Checks.checkNotNullParameter(deviceNotificationPattern, "deviceNotificationPattern");
        this.deviceNotificationPattern = deviceNotificationPattern;
    }

    /**
     * This returns the stored array itself, not a copy, so callers' changes show through.
     */
    public final TmNotificationsJsonConfig$DeviceNotificationPatternConf[] getDeviceNotificationPattern() {
        return this.deviceNotificationPattern;
    }

    public final void setDeviceNotificationPattern(TmNotificationsJsonConfig$DeviceNotificationPatternConf[] deviceNotificationPattern) {
        Checks.checkNotNullParameter(deviceNotificationPattern, "<set-?>");
        this.deviceNotificationPattern = deviceNotificationPattern;
    }
}
