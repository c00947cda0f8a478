/*
 * Immutable rule record linking a source name and an event type to notification names, with an
 * on/off flag.
 */
package model;

import java.util.List;

/**
 * Ties an event of a source to the user notifications (by name) that it sets off. The
 * notification list may be null.
 */
public final class Trigger {
    /**
     * The source is held by its name as a String, not as an EventSource reference.
     */
    public final String eventSource;
    public final String eventType;
    public final boolean enabled;
    public final List<String> userNotification;

    public Trigger(String eventSource, String eventType, boolean enabled, List<String> userNotification) {
        this.eventSource = eventSource;
        this.eventType = eventType;
        this.enabled = enabled;
        this.userNotification = userNotification;
    }
}
