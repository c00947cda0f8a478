package com.solnorio.wearables.tmnotify.config.file;

import model.EventSource;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

import json.JsonKey;

import reflection.Checks;

/**
 * Config form of an EventSource. name defaults to "unknown" when never set, while both lists may
 * stay null and are passed on as null.
 */
@Keep
public final class TmNotifyJsonConfig$EventSourceConf implements Serializable {
    @JsonKey("name")
    private String name = "unknown";
    @JsonKey("package")
    private List<String> package_name;
    @JsonKey("allowed_type")
    private List<String> allowed_type;

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        Checks.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final List<String> getPackage_name() {
        return this.package_name;
    }

    public final void setPackage_name(List<String> package_name) {
        this.package_name = package_name;
    }

    public final List<String> getAllowed_type() {
        return this.allowed_type;
    }

    public final void setAllowed_type(List<String> allowed_type) {
        this.allowed_type = allowed_type;
    }

    public final EventSource createEventSource() {
        return new EventSource(this.name, this.package_name, this.allowed_type);
    }

    /**
     * Inverse of createEventSource. The lists are assigned, not copied, so both objects share
     * them.
     */
    public final void source(EventSource event_source) {
        Checks.checkNotNullParameter(event_source, "event_source");
        this.name = event_source.name;
        this.package_name = event_source.packageName;
        this.allowed_type = event_source.allowedType;
    }
}
