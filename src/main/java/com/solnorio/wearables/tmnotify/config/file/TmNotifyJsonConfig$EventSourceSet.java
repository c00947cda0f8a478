package com.solnorio.wearables.tmnotify.config.file;

import androidx.annotation.Keep;

import java.io.Serializable;

import json.JsonKey;

/**
 * Wrapper for the "event_source" array. It stays null until set, so check it before iterating.
 */
@Keep
public final class TmNotifyJsonConfig$EventSourceSet implements Serializable {
    @JsonKey("event_source")
    private TmNotifyJsonConfig$EventSourceConf[] event_source_array;

    public final TmNotifyJsonConfig$EventSourceConf[] getEvent_source_array() {
        return this.event_source_array;
    }

    public final void setEvent_source_array(TmNotifyJsonConfig$EventSourceConf[] event_source_array) {
        this.event_source_array = event_source_array;
    }
}
