/*
 * Holds a mutable list of filters; the field is final, but callers add and remove filters on the
 * list directly.
 */
package notifications;

import java.util.ArrayList;

import notification.filter.NotificationFilter;

/**
 * The filters that every posted notification must pass before its event is sent. None is
 * registered by default, so every notification passes.
 */
public final class NotificationProcessor {
    public final ArrayList<NotificationFilter> filters = new ArrayList<>();
}
