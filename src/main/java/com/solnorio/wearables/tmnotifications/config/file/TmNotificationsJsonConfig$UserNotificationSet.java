package com.solnorio.wearables.tmnotifications.config.file;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.Serializable;

import json.JsonField;

import reflection.Checks;

@Keep
public final class TmNotificationsJsonConfig$UserNotificationSet implements Serializable {

    @JsonField("user_notification")
    public TmNotificationsJsonConfig$UserNotificationConf[] userNotification;

    /**
     * The array must be non-null here, but the field is public, so direct writes skip this check.
     */
    public TmNotificationsJsonConfig$UserNotificationSet(
            final @NonNull TmNotificationsJsonConfig$UserNotificationConf[] userNotification
    ) {
        super();
        Checks.checkNotNullParameter(userNotification, "userNotification");
        this.userNotification = userNotification;
    }

}
