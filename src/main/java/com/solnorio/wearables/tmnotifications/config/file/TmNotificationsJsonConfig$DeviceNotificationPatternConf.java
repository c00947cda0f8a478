package com.solnorio.wearables.tmnotifications.config.file;

import androidx.annotation.Keep;

import java.io.Serializable;

import json.JsonField;

import reflection.Checks;

@Keep
final class TmNotificationsJsonConfig$DeviceNotificationPatternConf implements Serializable {

    @JsonField("name")
    private String name;

    @JsonField("pattern")
    private String pattern;

    @JsonField("pattern_type")
    private String patternType;

    /**
     * All three values must be non-null, and the setters below apply the same check.
     */
    public TmNotificationsJsonConfig$DeviceNotificationPatternConf(String name, String pattern, String patternType) {
        super();
        Checks.checkNotNullParameter(name, "name");
        Checks.checkNotNullParameter(pattern, "pattern");
        Checks.checkNotNullParameter(patternType, "patternType");
        this.name = name;
        this.pattern = pattern;
        this.patternType = patternType;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPattern() {
        return this.pattern;
    }

    public final String getPatternType() {
        return this.patternType;
    }

    public final void setName(String name) {
        Checks.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setPattern(String pattern) {
        Checks.checkNotNullParameter(pattern, "<set-?>");
        this.pattern = pattern;
    }

    public final void setPatternType(String patternType) {
        Checks.checkNotNullParameter(patternType, "<set-?>");
        this.patternType = patternType;
    }
}
