package com.solnorio.wearables.tmnotify.config.file;

import model.EventSourceProperty;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

import json.JsonKey;

import collections.EmptyList;

import reflection.Checks;

/**
 * Config form of an EventSourceProperty. enabled defaults to false and name to "unknown".
 */
@Keep
public final class TmNotifyJsonConfig$EventSourcePropertyConf implements Serializable {
    @JsonKey("event_source_name")
    private String name = "unknown";
    @JsonKey("enabled")
    private boolean enabled;
    @JsonKey("blocked_type")
    private List<String> blocked_type;

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        Checks.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final boolean getEnabled() {
        return this.enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final List<String> getBlocked_type() {
        return this.blocked_type;
    }

    public final void setBlocked_type(List<String> blocked_type) {
        this.blocked_type = blocked_type;
    }

    /**
     * A null blocked list becomes an empty list, so the built property never carries null.
     */
    public final EventSourceProperty createEventSourceProperty() {
        List blocked_type = this.blocked_type;
        if (blocked_type == null) {
            blocked_type = EmptyList.INSTANCE;
        }

        EventSourceProperty event_source_property = new EventSourceProperty(this.name, this.enabled, (List) blocked_type);
        return event_source_property;
    }

    /**
     * An empty blocked list is stored back as null, mirroring createEventSourceProperty. A
     * non-empty list is shared, not copied. blockedType must not be null here.
     */
    public final void source(EventSourceProperty event_source_property) {
        Checks.checkNotNullParameter(event_source_property, "event_source_property");
        this.name = event_source_property.name;
        this.enabled = event_source_property.enabled;
        List blocked_type = event_source_property.blockedType;
        this.blocked_type = (List) (blocked_type.isEmpty() ? null : blocked_type);
    }
}
