package com.solnorio.wearables.tmnotify.config.file;

import model.Trigger;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

import json.JsonKey;

import reflection.Checks;

/**
 * Config form of a Trigger. Source and type default to "unknown" and enabled to false. The user
 * notification list may stay null and is passed to Trigger as is.
 */
@Keep
public final class TmNotifyJsonConfig$TriggerConf implements Serializable {
    @JsonKey("event_source")
    private String event_source = "unknown";
    @JsonKey("event_type")
    private String event_type = "unknown";
    @JsonKey("enabled")
    private boolean enabled;
    @JsonKey("user_notification")
    private List<String> user_notification;

    public final String getEvent_source() {
        return this.event_source;
    }

    public final void setEvent_source(String event_source) {
        Checks.checkNotNullParameter(event_source, "<set-?>");
        this.event_source = event_source;
    }

    public final String getEvent_type() {
        return this.event_type;
    }

    public final void setEvent_type(String event_type) {
        Checks.checkNotNullParameter(event_type, "<set-?>");
        this.event_type = event_type;
    }

    public final boolean getEnabled() {
        return this.enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final List<String> getUser_notification() {
        return this.user_notification;
    }

    public final void setUser_notification(List<String> user_notification) {
        this.user_notification = user_notification;
    }

    public final Trigger createTrigger() {
        return new Trigger(this.event_source, this.event_type, this.enabled, this.user_notification);
    }

    /**
     * Inverse of createTrigger. The list reference is shared rather than copied, and a null list
     * stays null.
     */
    public final void source(Trigger trigger) {
        Checks.checkNotNullParameter(trigger, "trigger");
        this.event_source = trigger.eventSource;
        this.event_type = trigger.eventType;
        this.enabled = trigger.enabled;
        this.user_notification = trigger.userNotification;
    }
}
