package com.solnorio.wearables.tmnotify.config.file;

import androidx.annotation.Keep;

import java.io.Serializable;

import json.JsonKey;

/**
 * Wrapper for the "event_source_property" array. The array is null until set, so callers must
 * handle null.
 */
@Keep
public final class TmNotifyJsonConfig$EventSourcePropertySet implements Serializable {
    @JsonKey("event_source_property")
    private TmNotifyJsonConfig$EventSourcePropertyConf[] event_source_property_array;

    public final TmNotifyJsonConfig$EventSourcePropertyConf[] getEvent_source_property_array() {
        return this.event_source_property_array;
    }

    public final void setEvent_source_property_array(TmNotifyJsonConfig$EventSourcePropertyConf[] event_source_property_array) {
        this.event_source_property_array = event_source_property_array;
    }
}
