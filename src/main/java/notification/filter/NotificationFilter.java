/*
 * Single-method check over an event type, a category string and the body text.
 */
package notification.filter;

import app.event.EventType;

/**
 * Decides whether a posted notification, already mapped to its event type, may alert the
 * wristband.
 */
public interface NotificationFilter {
    boolean verify(EventType eventType, String category, String body);
}
