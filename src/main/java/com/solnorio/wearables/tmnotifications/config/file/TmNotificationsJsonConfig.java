/*
 * Plain classes that Gson fills from the notification JSON files. Each field maps to a JSON key
 * through @SerializedName, and @Keep preserves the names reflection needs under code shrinking.
 * Kotlin-style null checks guard the constructors and setters. The mask constructors substitute
 * defaults for each bit set, and the no-argument constructors use them, so Gson starts
 * DeviceNotification and UserNotificationConf from those defaults. UserNotificationConf.source
 * copies a NotificationGroupConfig in, turning each action into a DeviceNotification, and
 * VersionConf builds a ConfigurationVersion.
 */
package com.solnorio.wearables.tmnotifications.config.file;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.solnorio.wearables.tmnotifications.DeviceNotificationPatternType;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

/**
 * Gson models of the notification configuration files: indicators, pattern types, patterns, user
 * notifications and the version.
 */
public final class TmNotificationsJsonConfig {
    /**
     * Gson writes the fields directly by reflection, so the setters' null checks do not apply to
     * parsed values; a key given as null in the JSON overwrites the default with null.
     */
    @Keep
    public static final class DeviceNotification implements Serializable {

        @SerializedName("indicator")
        private String indicator;

        @SerializedName("pattern")
        private String pattern;

        /**
         * pattern_repeat is a string in the JSON; source fills it with the decimal repeat count,
         * or with null for a count of 0.
         */
        @SerializedName("pattern_repeat")
        private String patternRepeat;

        /**
         * Mask 7 sets all three bits, so indicator and pattern become "" and patternRepeat becomes
         * null.
         */
        public DeviceNotification() {
            this(null, null, null, 7, null);
        }

        public DeviceNotification(
                final @NonNull String indicator,
                final @NonNull String pattern,
                final @Nullable String patternRepeat
        ) {
            super();
            // indicator and pattern must be non-null, while patternRepeat may be null.
            Intrinsics.checkNotNullParameter(indicator, "indicator");
            Intrinsics.checkNotNullParameter(pattern, "pattern");
            this.indicator = indicator;
            this.pattern = pattern;
            this.patternRepeat = patternRepeat;
        }

        public final @NonNull String getIndicator() {
            return indicator;
        }

        public final @NonNull String getPattern() {
            return pattern;
        }

        public final @Nullable String getPatternRepeat() {
            return patternRepeat;
        }

        public final void setIndicator(@NonNull String indicator) {
            // The label "<set-?>" is the parameter name reported when the check throws
            // NullPointerException.
            Intrinsics.checkNotNullParameter(indicator, "<set-?>");
            this.indicator = indicator;
        }

        public final void setPattern(@NonNull String pattern) {
            Intrinsics.checkNotNullParameter(pattern, "<set-?>");
            this.pattern = pattern;
        }

        /**
         * patternRepeat alone takes null without a check; source sets it to null for a repeat
         * count of 0.
         */
        public final void setPatternRepeat(@Nullable String patternRepeat) {
            this.patternRepeat = patternRepeat;
        }

        /**
         * The marker argument is ignored; only mask decides which values are replaced.
         */
        public DeviceNotification(final String indicator, final String pattern, final String patternRepeat, final int mask, final DefaultConstructorMarker marker) {
            // Bit 1 replaces indicator with "", bit 2 replaces pattern with "", and bit 4 replaces
            // patternRepeat with null. For example, mask 5 keeps only the given pattern.
            this((mask & 1) != 0 ? "" : indicator, (mask & 2) != 0 ? "" : pattern, (mask & 4) != 0 ? null : patternRepeat);
        }
    }

    /**
     * With no no-argument constructor, Gson creates this class without running any constructor, so
     * fields whose keys are missing stay null despite the checks.
     */
    @Keep
    static final class DeviceNotificationPatternConf implements Serializable {

        @SerializedName("name")
        private String name;

        @SerializedName("pattern")
        private String pattern;

        /**
         * pattern_type is kept as a raw string; nothing here matches it against the list of
         * pattern types.
         */
        @SerializedName("pattern_type")
        private String patternType;

        /**
         * All three values must be non-null, and the setters below apply the same check.
         */
        public DeviceNotificationPatternConf(String name, String pattern, String patternType) {
            super();
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(pattern, "pattern");
            Intrinsics.checkNotNullParameter(patternType, "patternType");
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
            Intrinsics.checkNotNullParameter(name, "<set-?>");
            this.name = name;
        }

        public final void setPattern(String pattern) {
            Intrinsics.checkNotNullParameter(pattern, "<set-?>");
            this.pattern = pattern;
        }

        public final void setPatternType(String patternType) {
            Intrinsics.checkNotNullParameter(patternType, "<set-?>");
            this.patternType = patternType;
        }
    }

    @Keep
    static final class DeviceNotificationPatternSet implements Serializable {

        /**
         * Read from the key device_notification_pattern as an array of
         * DeviceNotificationPatternConf; a missing key leaves it null, since Gson skips the
         * constructor.
         */
        @SerializedName("device_notification_pattern")
        private DeviceNotificationPatternConf[] deviceNotificationPattern;

        /**
         * The array must be non-null but may be empty. Its elements are not checked.
         */
        public DeviceNotificationPatternSet(DeviceNotificationPatternConf[] deviceNotificationPattern) {
            super();
            Intrinsics.checkNotNullParameter(deviceNotificationPattern, "deviceNotificationPattern");
            this.deviceNotificationPattern = deviceNotificationPattern;
        }

        /**
         * This returns the stored array itself, not a copy, so callers' changes show through.
         */
        public final DeviceNotificationPatternConf[] getDeviceNotificationPattern() {
            return this.deviceNotificationPattern;
        }

        public final void setDeviceNotificationPattern(DeviceNotificationPatternConf[] deviceNotificationPattern) {
            Intrinsics.checkNotNullParameter(deviceNotificationPattern, "<set-?>");
            this.deviceNotificationPattern = deviceNotificationPattern;
        }
    }

    @Keep
    static final class DeviceNotificationPatternTypeSet implements Serializable {

        /**
         * Each element is read as a DeviceNotificationPatternType, so how an element is parsed is
         * decided by that class, not here.
         */
        @SerializedName("device_notification_pattern_type")
        private DeviceNotificationPatternType[] deviceNotificationPatternType;

        /**
         * The array must be non-null but may be empty, and its elements are not checked for null.
         */
        public DeviceNotificationPatternTypeSet(final @NonNull DeviceNotificationPatternType[] deviceNotificationPatternType) {
            super();
            Intrinsics.checkNotNullParameter(deviceNotificationPatternType, "deviceNotificationPatternType");
            this.deviceNotificationPatternType = deviceNotificationPatternType;
        }

        /**
         * This hands out the stored array itself, so writes to it change this object.
         */
        public final @NonNull DeviceNotificationPatternType[] getDeviceNotificationPatternType() {
            return this.deviceNotificationPatternType;
        }

        public final void setDeviceNotificationPatternType(final @NonNull DeviceNotificationPatternType[] deviceNotificationPatternType) {
            Intrinsics.checkNotNullParameter(deviceNotificationPatternType, "<set-?>");
            this.deviceNotificationPatternType = deviceNotificationPatternType;
        }
    }

    @Keep
    static final class Indicator implements Serializable {

        /**
         * The indicator's name, which DeviceNotification.indicator and
         * NotificationAction.indicatorName carry as text.
         */
        @SerializedName("name")
        private String name;

        /**
         * A byte holds only -128 to 127, so larger JSON values cannot be stored here.
         */
        @SerializedName("type_value")
        private byte typeValue;

        public Indicator(String name, byte typeValue) {
            super();
            // name must be non-null, while typeValue accepts any byte.
            Intrinsics.checkNotNullParameter(name, "name");
            this.name = name;
            this.typeValue = typeValue;
        }

        public final String getName() {
            return name;
        }

        public final byte getTypeValue() {
            return typeValue;
        }

        public final void setName(String name) {
            Intrinsics.checkNotNullParameter(name, "<set-?>");
            this.name = name;
        }

        public final void setTypeValue(byte typeValue) {
            this.typeValue = typeValue;
        }
    }

    @Keep
    static final class IndicatorSet implements Serializable {

        /**
         * The top-level list of indicators, read from the key indicator.
         */
        @SerializedName("indicator")
        private Indicator[] indicator;

        /**
         * The array must be non-null but may be empty. Elements are not checked.
         */
        public IndicatorSet(Indicator[] indicator) {
            super();
            Intrinsics.checkNotNullParameter(indicator, "indicator");
            this.indicator = indicator;
        }

        /**
         * This returns the stored array, not a copy.
         */
        public final Indicator[] getIndicator() {
            return this.indicator;
        }

        public final void setIndicator(Indicator[] indicator) {
            Intrinsics.checkNotNullParameter(indicator, "<set-?>");
            this.indicator = indicator;
        }
    }

    /**
     * Gson starts from the no-argument constructor, so missing keys keep the defaults: empty
     * arrays, an empty name and priority -1.
     */
    @Keep
    public static final class UserNotificationConf implements Serializable {

        @SerializedName("contact_group")
        private String[] contactGroup;

        /**
         * Each element is one indicator, pattern and repeat triple; source rebuilds this whole
         * array from a group's actions.
         */
        @SerializedName("device_notification")
        private DeviceNotification[] deviceNotification;

        /**
         * name is public and has no setter, so direct writes skip any null check; source writes it
         * straight from the group config.
         */
        @SerializedName("name")
        public String name;

        @SerializedName("notification_group")
        private String[] notificationGroup;

        /**
         * Defaults to -1 when the key is missing, because parsing starts from the mask defaults.
         */
        @SerializedName("priority")
        private int priority;

        @SerializedName("show_group")
        private String[] showGroup;

        /**
         * Mask 63 sets all six bits. The four arrays become empty, name becomes "", and priority
         * becomes -1.
         */
        public UserNotificationConf() {
            this(null, null, null, null, 0, null, 63, null);
        }

        /**
         * contactGroup and showGroup may be null, but deviceNotification, name and notificationGroup
         * must be non-null.
         */
        public UserNotificationConf(
                final @Nullable String[] contactGroup,
                final @NonNull DeviceNotification[] deviceNotification,
                final @NonNull String name,
                final @NonNull String[] notificationGroup,
                final int priority,
                final @Nullable String[] showGroup
        ) {
            super();
            Intrinsics.checkNotNullParameter(deviceNotification, "deviceNotification");
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(notificationGroup, "notificationGroup");
            // contactGroup and showGroup are stored as given, so null stays null here, while the
            // no-argument path gives empty arrays.
            this.contactGroup = contactGroup;
            this.deviceNotification = deviceNotification;
            this.name = name;
            this.notificationGroup = notificationGroup;
            this.priority = priority;
            this.showGroup = showGroup;
        }

        public final @Nullable String[] getContactGroup() {
            return contactGroup;
        }

        public final @NonNull DeviceNotification[] getDeviceNotification() {
            return deviceNotification;
        }

        public final @NonNull String[] getNotificationGroup() {
            return notificationGroup;
        }

        public final int getPriority() {
            return priority;
        }

        public final @Nullable String[] getShowGroup() {
            return showGroup;
        }

        public final void setContactGroup(@Nullable String[] contactGroup) {
            this.contactGroup = contactGroup;
        }

        public final void setDeviceNotification(@NonNull DeviceNotification[] deviceNotifications) {
            Intrinsics.checkNotNullParameter(deviceNotifications, "<set-?>");
            this.deviceNotification = deviceNotifications;
        }

        public final void setNotificationGroup(@NonNull String notificationGroup[]) {
            Intrinsics.checkNotNullParameter(notificationGroup, "<set-?>");
            this.notificationGroup = notificationGroup;
        }

        public final void setPriority(int priority) {
            this.priority = priority;
        }

        public final void setShowGroup(@Nullable String[] showGroup) {
            this.showGroup = showGroup;
        }

        /**
         * Copies the values of the given notification configuration into this one.
         */
        public final void source(final @NonNull NotificationGroupConfig notification) {
            // The arrays are assigned, not copied, so this object and notification share them and
            // later changes to either show in both.
            Intrinsics.checkNotNullParameter(notification, "notification");
            name = notification.name;
            priority = notification.priority;
            notificationGroup = notification.notificationGroups;
            contactGroup = notification.contactGroups;
            showGroup = notification.showGroups;
            // actions must be non-null; its length sizes the new array, which replaces the old one
            // before any entry is filled.
            final NotificationAction[] actions = notification.actions;
            // An empty actions array gives an empty deviceNotification array.
            deviceNotification = new DeviceNotification[actions.length];
            int actionCount = actions.length;
            for (int i = 0; i < actionCount; i++) {
                // Mask 7 starts each entry with "", "" and null, and the values are then overwritten
                // from the action.
                deviceNotification[i] = new DeviceNotification(
                        /* indicator   */ null,
                        /* pattern     */ null,
                        /* patternRepeat */ null,
                        /* mask        */ 7,
                        /* marker      */ null
                );
                // Each entry is read back from the array and null-checked before each setter; if a
                // setter throws partway, the later slots stay null.
                DeviceNotification entry = deviceNotification[i];
                Intrinsics.checkNotNull(entry);
                // setIndicator and setPattern check for null, so a null indicator name or pattern name
                // fails here.
                entry.setIndicator(actions[i].indicatorName);
                DeviceNotification sameEntry = deviceNotification[i];
                Intrinsics.checkNotNull(sameEntry);
                // actions[i].pattern must be non-null, or reading its name throws.
                sameEntry.setPattern(actions[i].pattern.name);
                // A repeatCount of 0 maps to a null patternRepeat, and any other count becomes its
                // decimal string, so 3 becomes "3".
                if (actions[i].repeatCount == 0) {
                    sameEntry = deviceNotification[i];
                    Intrinsics.checkNotNull(sameEntry);
                    sameEntry.setPatternRepeat(null);
                } else {
                    sameEntry = deviceNotification[i];
                    Intrinsics.checkNotNull(sameEntry);
                    sameEntry.setPatternRepeat(String.valueOf(actions[i].repeatCount));
                }
            }
        }

        /**
         * The marker is unused, and each call makes fresh empty arrays for the defaulted slots, so
         * no two objects share them.
         */
        public UserNotificationConf(final String[] contactGroup, final DeviceNotification[] deviceNotification, final String name, final String[] notificationGroup, final int priority, final String[] showGroup, final int mask, final DefaultConstructorMarker marker) {
            // Bit 1 defaults contactGroup, 2 deviceNotification, 4 name to "", 8 notificationGroup, 16
            // priority to -1, and 32 showGroup. For example, mask 20 (4+16) defaults only name and
            // priority.
            this((mask & 1) != 0 ? new String[0] : contactGroup, (mask & 2) != 0 ? new DeviceNotification[0] : deviceNotification, (mask & 4) != 0 ? "" : name, (mask & 8) != 0 ? new String[0] : notificationGroup, (mask & 16) != 0 ? -1 : priority, (mask & 32) != 0 ? new String[0] : showGroup);
        }
    }

    /**
     * Holds the list under user_notification; with no no-argument constructor, Gson fills it
     * without running the check below, so a missing key leaves it null.
     */
    @Keep
    public static final class UserNotificationSet implements Serializable {

        @SerializedName("user_notification")
        public UserNotificationConf[] userNotification;

        /**
         * The array must be non-null here, but the field is public, so direct writes skip this check.
         */
        public UserNotificationSet(
                final @NonNull UserNotificationConf[] userNotification
        ) {
            super();
            Intrinsics.checkNotNullParameter(userNotification, "userNotification");
            this.userNotification = userNotification;
        }

    }

    /**
     * Holds major and minor under those keys; as with the other classes that lack a no-argument
     * constructor, Gson leaves missing keys null.
     */
    @Keep
    static final class VersionConf implements Serializable {

        @SerializedName("major")
        private String major;

        @SerializedName("minor")
        private String minor;

        /**
         * Both parts must be non-null. They are kept as strings and never parsed, so any text is
         * accepted.
         */
        public VersionConf(String major, String minor) {
            super();
            Intrinsics.checkNotNullParameter(major, "major");
            Intrinsics.checkNotNullParameter(minor, "minor");
            this.major = major;
            this.minor = minor;
        }

        /**
         * Each call builds a new ConfigurationVersion from the current major and minor values.
         */
        public final ConfigurationVersion createConfigurationVersion() {
            // The strings pass as they stand, so a null left by parsing reaches
            // ConfigurationVersion unchecked.
            return new ConfigurationVersion(this.major, this.minor);
        }

        public final String getMajor() {
            return this.major;
        }

        public final String getMinor() {
            return this.minor;
        }

        public final void setMajor(String major) {
            Intrinsics.checkNotNullParameter(major, "<set-?>");
            this.major = major;
        }

        public final void setMinor(String minor) {
            Intrinsics.checkNotNullParameter(minor, "<set-?>");
            this.minor = minor;
        }
    }
}
