package com.solnorio.wearables.tmnotifications.config.file;

import androidx.annotation.Keep;

import java.io.Serializable;

import json.JsonField;

import reflection.Checks;

@Keep
final class TmNotificationsJsonConfig$VersionConf implements Serializable {

    @JsonField("major")
    private String major;

    @JsonField("minor")
    private String minor;

    /**
     * Both parts must be non-null. They are kept as strings and never parsed, so any text is
     * accepted.
     */
    public TmNotificationsJsonConfig$VersionConf(String major, String minor) {
        super();
        Checks.checkNotNullParameter(major, "major");
        Checks.checkNotNullParameter(minor, "minor");
        this.major = major;
        this.minor = minor;
    }

    /**
     * Each call builds a new ConfigurationVersion from the current major and minor values.
     */
    public final ConfigurationVersion createConfigurationVersion() {
        return new ConfigurationVersion(this.major, this.minor);
    }

    public final String getMajor() {
        return this.major;
    }

    public final String getMinor() {
        return this.minor;
    }

    public final void setMajor(String major) {
        Checks.checkNotNullParameter(major, "<set-?>");
        this.major = major;
    }

    public final void setMinor(String minor) {
        Checks.checkNotNullParameter(minor, "<set-?>");
        this.minor = minor;
    }
}
