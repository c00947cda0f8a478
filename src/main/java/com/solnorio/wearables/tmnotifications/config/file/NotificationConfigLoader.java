/*
 * Builds four name-keyed registries from JSON read with Gson: pattern types, patterns, indicator
 * type values and notification groups. The loaders depend on each other through these maps, so
 * loadPatternTypes must run before loadPatterns, and loadIndicators and loadPatterns must run
 * before loadUserNotifications. A lookup that misses logs a line under the "TmNotificationsConfig"
 * tag and drops only that entry. Entries are added with put, so a repeated name replaces the
 * earlier one, and nothing clears the maps, so a second call merges into what is already loaded.
 */
package com.solnorio.wearables.tmnotifications.config.file;

import com.google.gson.Gson;
import com.solnorio.wearables.tmnotifications.DeviceNotificationPatternType;

import app.notification.NotificationPattern;

import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;

import async.AppLog;

public abstract class NotificationConfigLoader {

    /**
     * Indicator name to its type value, stored as a boxed Byte and read back with a Byte cast.
     */
    public final HashMap indicatorTypes = new HashMap();
    /**
     * Pattern type name to its DeviceNotificationPatternType; loadPatterns resolves each pattern's
     * type here.
     */
    public final HashMap patternTypes = new HashMap();
    /**
     * Pattern name to its NotificationPattern; loadUserNotifications resolves each action's
     * pattern here.
     */
    public final HashMap patterns = new HashMap();
    /**
     * Notification name to its NotificationGroupConfig, the final output of loadUserNotifications.
     */
    public final HashMap notificationGroups = new HashMap();

    /**
     * Registers every pattern type in the file under its own name, with no validation.
     */
    public final void loadPatternTypes(Reader reader) {

        TmNotificationsJsonConfig.DeviceNotificationPatternTypeSet notification_pattern_type_set = new Gson().fromJson(reader, TmNotificationsJsonConfig.DeviceNotificationPatternTypeSet.class);

        DeviceNotificationPatternType[] device_notification_pattern_type_array = notification_pattern_type_set.getDeviceNotificationPatternType();

        for (DeviceNotificationPatternType device_notification_pattern_type : device_notification_pattern_type_array) {
            this.patternTypes.put(device_notification_pattern_type.getName(), device_notification_pattern_type);
        }
    }

    /**
     * Turns each configured pattern into a NotificationPattern, keeping it only if its pattern
     * type was loaded earlier by loadPatternTypes.
     */
    public final void loadPatterns(Reader reader) {
        TmNotificationsJsonConfig.DeviceNotificationPatternSet pattern_set = new Gson().fromJson(reader, TmNotificationsJsonConfig.DeviceNotificationPatternSet.class);
        TmNotificationsJsonConfig.DeviceNotificationPatternConf[] pattern_array = pattern_set.getDeviceNotificationPattern();

        int index = 0;

        int length = pattern_array.length;
        for (; index < length; index++) {

            TmNotificationsJsonConfig.DeviceNotificationPatternConf pattern = pattern_array[index];
            String pattern_pattern_type = pattern.getPatternType();
            DeviceNotificationPatternType pattern_type = (DeviceNotificationPatternType) this.patternTypes.get(pattern_pattern_type);
            // An unknown type discards this pattern only, logging its name, type and value; the
            // loop goes on with the next one.
            if (pattern_type == null) {
                String pattern_name = pattern.getName();
                String pattern_type_name = pattern.getPatternType();
                String pattern_value = pattern.getPattern();
                String pattern_string = "notification_pattern(" + pattern_name + "), pattern_type(" + pattern_type_name + "), pattern_value(" + pattern_value + "), notification pattern type not defined, pattern discarded";

                AppLog.log("TmNotificationsConfig", pattern_string);
            } else {
                String pattern_name = pattern.getName();
                NotificationPattern notificationPattern = new NotificationPattern(pattern_name, pattern_type, pattern.getPattern());
                // Keyed by pattern name, which is the name that device notification actions refer
                // to.
                this.patterns.put(pattern_name, notificationPattern);
            }
        }
    }

    /**
     * Records each indicator's type value by name; no cross-reference is checked here.
     */
    public final void loadIndicators(Reader reader) {
        TmNotificationsJsonConfig.IndicatorSet indicator_set = new Gson().fromJson(reader, TmNotificationsJsonConfig.IndicatorSet.class);
        TmNotificationsJsonConfig.Indicator[] indicator_array = indicator_set.getIndicator();

        int index = 0;
        int indicator_array_size = indicator_array.length;
        for (; index < indicator_array_size; index++) {

            TmNotificationsJsonConfig.Indicator indicator = indicator_array[index];

            String indicator_name = indicator.getName();
            byte indicator_type_value = indicator.getTypeValue();
            // The byte is boxed to Byte here, which is why loadUserNotifications can test the
            // lookup result for null.
            this.indicatorTypes.put(indicator_name, indicator_type_value);
        }
    }

    /**
     * Builds one NotificationGroupConfig per user notification from its device notification
     * actions; returns false only when the reader is null, otherwise true.
     */
    public final boolean loadUserNotifications(Reader reader) {
        if (reader == null) return false;

        TmNotificationsJsonConfig.UserNotificationSet notification_group_set = new Gson().fromJson(reader, TmNotificationsJsonConfig.UserNotificationSet.class);
        TmNotificationsJsonConfig.UserNotificationConf[] user_notification_array = notification_group_set.userNotification;

        int index = 0;
        int notification_group_array_size = user_notification_array.length;

        for (; index < notification_group_array_size; index++) {

            TmNotificationsJsonConfig.UserNotificationConf user_notification = user_notification_array[index];

            // Collects the actions that resolve; its size can end up smaller than the configured
            // count.
            ArrayList notification_group_config_array = new ArrayList();
            NotificationAction[] notification_group_action_array;

            int device_notification_length;
            TmNotificationsJsonConfig.DeviceNotification[] device_notification_array = user_notification.getDeviceNotification();

            Byte indicator_type_value;
            NotificationPattern notification_pattern;

            int device_notification = 0;
            device_notification_length = device_notification_array.length;
            // Each skip path increments the index itself before continue, otherwise the loop would
            // revisit the same action forever.
            while (device_notification < device_notification_length) {

                TmNotificationsJsonConfig.DeviceNotification notification_action = device_notification_array[device_notification];
                String indicator_name = notification_action.getIndicator();
                indicator_type_value = (Byte) this.indicatorTypes.get(indicator_name);
                // The indicator is checked before the pattern, so an action missing both logs only
                // the indicator message.
                if (indicator_type_value == null) {
                    device_notification++;

                    String notification_name = user_notification.name;
                    String notification_action_indicator_name = notification_action.getIndicator();

                    String notification_action_string_create_event = "notification_name(" + notification_name + "), indicator_name(" + notification_action_indicator_name + "), indicator in notification action not defined, action discarded";

                    AppLog.log("TmNotificationsConfig", notification_action_string_create_event);
                    continue;
                }

                String notification_action_pattern_name = notification_action.getPattern();
                notification_pattern = (NotificationPattern) this.patterns.get(notification_action_pattern_name);
                // Actions whose pattern name is not in patterns are dropped and logged with the
                // notification and pattern names.
                if (notification_pattern == null) {
                    device_notification++;

                    String notification_name = user_notification.name;
                    String pattern_name = notification_action.getPattern();

                    String notification_action_string_create_event = "notification_name(" + notification_name + "), pattern_name(" + pattern_name + "), pattern in notification action not defined, action discarded";

                    AppLog.log("TmNotificationsConfig", notification_action_string_create_event);
                    continue;
                }

                int repeat_count;
                String notification_action_repeat_string = notification_action.getPatternRepeat();
                // A missing repeat value means 0; a present one is parsed as a decimal int, so "3"
                // gives 3, and non-numeric text throws NumberFormatException and stops the load.
                if (notification_action_repeat_string == null) {
                    repeat_count = 0;
                } else {
                    kotlin.jvm.internal.Intrinsics.checkNotNull(notification_action_repeat_string);
                    repeat_count = Integer.parseInt(notification_action_repeat_string);
                }

                String notification_action_indicator_name = notification_action.getIndicator();
                NotificationAction notification_group_action = new NotificationAction(notification_action_indicator_name, notification_pattern, repeat_count);

                notification_group_config_array.add(notification_group_action);

                device_notification++;
            }

            // Copies the surviving actions into a typed array; if every action was discarded the
            // group is still stored with an empty array.
            notification_group_action_array = new NotificationAction[notification_group_config_array.size()];
            notification_group_action_array = (NotificationAction[]) notification_group_config_array.toArray(notification_group_action_array);
            HashMap notification_groups = this.notificationGroups;
            String notification_name = user_notification.name;
            String[] user_notification_group = user_notification.getNotificationGroup();
            String[] user_notification_contact_group = user_notification.getContactGroup();
            int user_notification_priority = user_notification.getPriority();
            String[] user_notification_show_group = user_notification.getShowGroup();
            // Only name and notificationGroup are checked for null; contactGroup and showGroup are
            // stored as read.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(notification_name, "name");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(user_notification_group, "notificationGroup");
            NotificationGroupConfig notification_group_config = new NotificationGroupConfig();
            notification_group_config.name = notification_name;
            notification_group_config.notificationGroups = user_notification_group;
            notification_group_config.contactGroups = user_notification_contact_group;
            notification_group_config.actions = notification_group_action_array;
            notification_group_config.priority = user_notification_priority;
            notification_group_config.showGroups = user_notification_show_group;
            // Keyed by notification name, so a later notification with the same name replaces the
            // earlier group.
            notification_groups.put(notification_name, notification_group_config);
        }
        return true;
    }
}
