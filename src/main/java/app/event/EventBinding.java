/*
 * Immutable record tying one EventRule to the notification records and group references read for
 * it. toString prints all three, each through its own toString.
 */
package app.event;

import java.util.List;

import spec.NotificationRecord;

/**
 * One event type's rule with the notification records (spec.NotificationRecord) it sends and the
 * groups (GroupRef) it belongs to.
 */
public final class EventBinding {
    public final EventRule rule;
    public final List<NotificationRecord> notifications;
    public final List<GroupRef> groups;

    /**
     * The lists are stored as given, so later changes the caller makes to them show through this
     * binding.
     */
    public EventBinding(EventRule rule, List notifications, List groups) {
        this.rule = rule;
        this.notifications = notifications;
        this.groups = groups;
    }

    @Override
    public String toString() {
        return "EventBinding(rule=" + rule + ", notifications=" + notifications + ", groups=" + groups + ')';
    }
}
