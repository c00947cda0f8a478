/*
 * Maps the JSON event configuration and version files onto Gson-filled objects, and converts those
 * objects to and from the app's model types. Gson fills a Set wrapper from a file's top-level
 * array. Callers null-check that array, then turn each entry into an EventSource,
 * EventSourceProperty or Trigger through its create method. The source methods run the other way,
 * overwriting every field of a conf from a model object. Each conf is a separate instance with no
 * shared state. Only lists passed through by reference are shared with the models.
 */
package com.solnorio.wearables.tmnotify.config.file;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.solnorio.wearables.tmnotifications.config.file.ConfigurationVersion;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.List;

import model.EventSource;
import model.EventSourceProperty;
import model.Trigger;

/**
 * Gson models of the event configuration files (event_source.json, event_source_property.json,
 * trigger.json) and of the version files.
 */
public final class TmNotifyJsonConfig {
    /**
     * Config form of an EventSource. name defaults to "unknown" when never set, while both lists may
     * stay null and are passed on as null.
     */
    @Keep
    public static final class EventSourceConf implements Serializable {
        /**
         * Gson sets fields by reflection, not through the setters. So a file without a "name" key
         * keeps this initializer, and the setter's null check only guards calls from code.
         */
        @SerializedName("name")
        private String name = "unknown";
        /**
         * "package" is a Java keyword, so the field carries another name while the JSON key stays
         * "package".
         */
        @SerializedName("package")
        private List<String> package_name;
        @SerializedName("allowed_type")
        private List<String> allowed_type;

        public final String getName() {
            return this.name;
        }

        public final void setName(String name) {
            // Rejects a null name with an exception before assigning, so code that goes through
            // the setter can't clear the default.
            Intrinsics.checkNotNullParameter(name, "<set-?>");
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
            // Example: an entry {"name":"mail"} with no other keys yields EventSource("mail",
            // null, null), and the lists go over by reference.
            return new EventSource(this.name, this.package_name, this.allowed_type);
        }

        /**
         * Inverse of createEventSource. The lists are assigned, not copied, so both objects share
         * them.
         */
        public final void source(EventSource event_source) {
            Intrinsics.checkNotNullParameter(event_source, "event_source");
            // Every field is overwritten, not merged, so a null packageName or allowedType in the
            // model clears any list read from the file.
            this.name = event_source.name;
            this.package_name = event_source.packageName;
            this.allowed_type = event_source.allowedType;
        }
    }

    /**
     * Config form of an EventSourceProperty. enabled defaults to false and name to "unknown".
     */
    @Keep
    public static final class EventSourcePropertyConf implements Serializable {
        /**
         * The JSON key is "event_source_name" while the getter and setter use name. Renaming the
         * field leaves the file format alone, but changing this annotation does not.
         */
        @SerializedName("event_source_name")
        private String name = "unknown";
        /**
         * As a primitive it stays false when the key is missing, so an entry without "enabled"
         * comes out disabled.
         */
        @SerializedName("enabled")
        private boolean enabled;
        @SerializedName("blocked_type")
        private List<String> blocked_type;

        public final String getName() {
            return this.name;
        }

        public final void setName(String name) {
            Intrinsics.checkNotNullParameter(name, "<set-?>");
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
            // The raw List lets one variable hold either the stored list or Kotlin's read-only
            // EmptyList singleton, so callers must not add to the list this yields. Example: an
            // entry with no "blocked_type" builds EventSourceProperty(name, enabled, empty list).
            List blocked_type = this.blocked_type;
            if (blocked_type == null) {
                blocked_type = EmptyList.INSTANCE;
            }

            return new EventSourceProperty(this.name, this.enabled, blocked_type);
        }

        /**
         * An empty blocked list is stored back as null, mirroring createEventSourceProperty. A
         * non-empty list is shared, not copied. blockedType must not be null here.
         */
        public final void source(EventSourceProperty event_source_property) {
            Intrinsics.checkNotNullParameter(event_source_property, "event_source_property");
            this.name = event_source_property.name;
            this.enabled = event_source_property.enabled;
            List blocked_type = event_source_property.blockedType;
            // Example: a file with "blocked_type": [] parses to an empty list and builds a
            // property with it, and source then stores null back. Gson leaves null fields out by
            // default, so a rewritten file loses the key.
            this.blocked_type = blocked_type.isEmpty() ? null : blocked_type;
        }
    }

    /**
     * Wrapper for the "event_source_property" array. The array is null until set, so callers must
     * handle null.
     */
    @Keep
    public static final class EventSourcePropertySet implements Serializable {
        /**
         * Stays null when the file has no "event_source_property" key, while a present but empty
         * array gives a zero-length array instead.
         */
        @SerializedName("event_source_property")
        private EventSourcePropertyConf[] event_source_property_array;

        public final EventSourcePropertyConf[] getEvent_source_property_array() {
            return this.event_source_property_array;
        }

        public final void setEvent_source_property_array(EventSourcePropertyConf[] event_source_property_array) {
            this.event_source_property_array = event_source_property_array;
        }
    }

    /**
     * Wrapper for the "event_source" array. It stays null until set, so check it before iterating.
     */
    @Keep
    public static final class EventSourceSet implements Serializable {
        /**
         * Example: {} parses with a null array and {"event_source": []} with a zero-length one, so
         * only the first needs the null check.
         */
        @SerializedName("event_source")
        private EventSourceConf[] event_source_array;

        public final EventSourceConf[] getEvent_source_array() {
            return this.event_source_array;
        }

        public final void setEvent_source_array(EventSourceConf[] event_source_array) {
            this.event_source_array = event_source_array;
        }
    }

    /**
     * Config form of a Trigger. Source and type default to "unknown" and enabled to false. The user
     * notification list may stay null and is passed to Trigger as is.
     */
    @Keep
    public static final class TriggerConf implements Serializable {
        /**
         * Gson writes fields directly, so a missing "event_source" or "event_type" key keeps
         * "unknown" and neither setter's null check runs.
         */
        @SerializedName("event_source")
        private String event_source = "unknown";
        @SerializedName("event_type")
        private String event_type = "unknown";
        @SerializedName("enabled")
        private boolean enabled;
        @SerializedName("user_notification")
        private List<String> user_notification;

        public final String getEvent_source() {
            return this.event_source;
        }

        public final void setEvent_source(String event_source) {
            Intrinsics.checkNotNullParameter(event_source, "<set-?>");
            this.event_source = event_source;
        }

        public final String getEvent_type() {
            return this.event_type;
        }

        public final void setEvent_type(String event_type) {
            Intrinsics.checkNotNullParameter(event_type, "<set-?>");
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
            // Example: {"event_source":"mail","event_type":"new","enabled":true} with no
            // "user_notification" yields Trigger("mail", "new", true, null).
            return new Trigger(this.event_source, this.event_type, this.enabled, this.user_notification);
        }

        /**
         * Inverse of createTrigger. The list reference is shared rather than copied, and a null list
         * stays null.
         */
        public final void source(Trigger trigger) {
            Intrinsics.checkNotNullParameter(trigger, "trigger");
            // All four fields are overwritten from the model, so no value read from the file
            // survives a call.
            this.event_source = trigger.eventSource;
            this.event_type = trigger.eventType;
            this.enabled = trigger.enabled;
            this.user_notification = trigger.userNotification;
        }
    }

    /**
     * Wrapper for the "trigger" array. It is null until set, so check it before use.
     */
    @Keep
    public static final class TriggerSet implements Serializable {
        /**
         * Null when the file lacks a "trigger" key, and zero-length when the array is present but
         * empty.
         */
        @SerializedName("trigger")
        private TriggerConf[] trigger_array;

        public final TriggerConf[] getTrigger_array() {
            return this.trigger_array;
        }

        public final void setTrigger_array(TriggerConf[] trigger_array) {
            this.trigger_array = trigger_array;
        }
    }

    /**
     * Both parts default to "unknown", so an unset version becomes "unknown.unknown" through
     * ConfigurationVersion.toString. The setters check for null, as ConfigurationVersion does.
     */
    @Keep
    public static final class VersionConf implements Serializable {
        /**
         * Gson fills these directly. A version file missing "minor" keeps "unknown" for that part
         * only, while the major read from the file stays.
         */
        @SerializedName("major")
        private String major = "unknown";
        @SerializedName("minor")
        private String minor = "unknown";

        public final String getMajor() {
            return this.major;
        }

        public final void setMajor(String major) {
            Intrinsics.checkNotNullParameter(major, "<set-?>");
            this.major = major;
        }

        public final String getMinor() {
            return this.minor;
        }

        public final void setMinor(String minor) {
            Intrinsics.checkNotNullParameter(minor, "<set-?>");
            this.minor = minor;
        }

        public final ConfigurationVersion createConfigurationVersion() {
            // Example: major "2" and minor "1" give ConfigurationVersion("2", "1"). The strings
            // pass through unchanged, with no parsing as numbers.
            return new ConfigurationVersion(this.major, this.minor);
        }
    }
}
