/*
 * Immutable value of one event type's stored settings. equals is not overridden, so two rules
 * compare by identity; toString prints every field.
 */
package app.event;

/**
 * The stored rule of one event type: row id (null until saved), priority, and whether the event
 * alerts at all.
 */
public final class EventRule {
    public final Long id;
    public final int priority;
    public final boolean enabled;
    public final EventType type;

    /**
     * Nothing is checked, so id and type may both be null.
     */
    public EventRule(Long id, int priority, boolean enabled, EventType type) {
        this.id = id;
        this.priority = priority;
        this.enabled = enabled;
        this.type = type;
    }

    @Override
    public String toString() {
        return "EventRule(id=" + id + ", priority=" + priority + ", enabled=" + enabled + ", type=" + type + ')';
    }
}
