/*
 * Immutable two-part version value that compares by both string parts and prints them as
 * "major.minor", so "2" and "1" give "2.1".
 */
package com.solnorio.wearables.tmnotifications.config.file;

import java.util.Objects;

public final class ConfigurationVersion {
    public final String major;
    public final String minor;

    /**
     * Both parts must be non-null; a null argument is rejected with an exception before any field
     * is set.
     */
    public ConfigurationVersion(String major, String minor) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(major, "major");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(minor, "minor");
        this.major = major;
        this.minor = minor;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Matches only objects of exactly this class; then both parts must be equal.
        if (other != null && kotlin.jvm.internal.Intrinsics.areEqual(ConfigurationVersion.class, other.getClass())) {
            ConfigurationVersion version = (ConfigurationVersion) other;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.major, version.major) || !kotlin.jvm.internal.Intrinsics.areEqual(this.minor, version.minor)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals compares, so equal versions get equal hash codes.
        return Objects.hash(this.major, this.minor);
    }

    @Override
    public final String toString() {
        return this.major + "." + this.minor;
    }
}
