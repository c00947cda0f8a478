/*
 * Holds one events-table row as immutable public fields set once in the constructor; the id is a
 * boxed Long, so it may be null.
 */
package records;

import app.event.EventType;

/** A row of the events table. */
public final class EventRecord {
    public final Long id;
    public final int priority;
    public final boolean enabled;
    public final EventType type;

    public EventRecord(Long id, int priority, boolean enabled, EventType type) {
        this.id = id;
        this.priority = priority;
        this.enabled = enabled;
        this.type = type;
    }
}
