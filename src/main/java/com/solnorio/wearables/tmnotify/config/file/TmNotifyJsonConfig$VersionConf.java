package com.solnorio.wearables.tmnotify.config.file;

import androidx.annotation.Keep;

import com.solnorio.wearables.tmnotifications.config.file.ConfigurationVersion;

import java.io.Serializable;

import json.JsonKey;

import reflection.Checks;

/**
 * Both parts default to "unknown", so an unset version becomes "unknown.unknown" through
 * ConfigurationVersion.toString. The setters check for null, as ConfigurationVersion does.
 */
@Keep
public final class TmNotifyJsonConfig$VersionConf implements Serializable {
    @JsonKey("major")
    private String major = "unknown";
    @JsonKey("minor")
    private String minor = "unknown";

    public final String getMajor() {
        return this.major;
    }

    public final void setMajor(String major) {
        Checks.checkNotNullParameter(major, "<set-?>");
        this.major = major;
    }

    public final String getMinor() {
        return this.minor;
    }

    public final void setMinor(String minor) {
        Checks.checkNotNullParameter(minor, "<set-?>");
        this.minor = minor;
    }

    public final ConfigurationVersion createConfigurationVersion() {
        return new ConfigurationVersion(this.major, this.minor);
    }
}
