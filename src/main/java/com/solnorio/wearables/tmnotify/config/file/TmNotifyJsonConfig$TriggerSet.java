package com.solnorio.wearables.tmnotify.config.file;

import androidx.annotation.Keep;

import java.io.Serializable;

import json.JsonKey;

/**
 * Wrapper for the "trigger" array. It is null until set, so check it before use.
 */
@Keep
public final class TmNotifyJsonConfig$TriggerSet implements Serializable {
    @JsonKey("trigger")
    private TmNotifyJsonConfig$TriggerConf[] trigger_array;

    public final TmNotifyJsonConfig$TriggerConf[] getTrigger_array() {
        return this.trigger_array;
    }

    public final void setTrigger_array(TmNotifyJsonConfig$TriggerConf[] trigger_array) {
        this.trigger_array = trigger_array;
    }
}
