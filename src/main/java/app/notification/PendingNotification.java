/*
 * Immutable queue entry. Lists are ordered by group first, and seq breaks ties within a group, so
 * two lists with group 1 keep their arrival order.
 */
package app.notification;

import java.util.List;

/**
 * A list of notification records waiting to be sent to one wristband. group orders the queue
 * (lower first), seq is the arrival count within the handler, timestamp the time it was queued in
 * ms (0 = never expires).
 */
public final class PendingNotification {
    public final List notifications;
    public final int group;
    public final long timestamp;
    public final int seq;

    /**
     * Nothing is checked, and the list is stored as given, not copied.
     */
    public PendingNotification(List notifications, int group, long timestamp, int seq) {
        this.notifications = notifications;
        this.group = group;
        this.timestamp = timestamp;
        this.seq = seq;
    }
}
