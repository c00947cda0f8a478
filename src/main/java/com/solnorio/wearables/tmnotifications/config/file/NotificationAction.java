/*
 * Holds one configured notification action: the indicator to drive, the pattern to play on it and
 * how many times to repeat it.
 */
package com.solnorio.wearables.tmnotifications.config.file;

import app.notification.NotificationPattern;

public final class NotificationAction {
    public final String indicatorName;
    public final NotificationPattern pattern;
    public final int repeatCount;

    /**
     * Built by NotificationConfigLoader after the indicator and pattern names have resolved;
     * repeatCount is 0 when the config omits it.
     */
    public NotificationAction(String indicatorName, NotificationPattern notificationPattern, int repeatCount) {
        this.indicatorName = indicatorName;
        this.pattern = notificationPattern;
        this.repeatCount = repeatCount;
    }
}
