/*
 * A value key for maps: equals and hashCode both use exactly the two strings, so equal keys share
 * a hash as HashMap requires. Objects.equals accepts nulls, so two keys with a null source and
 * type "x" are equal. For example, new TriggerKey("sms", "received") finds an entry stored under
 * another key built from the same two strings.
 */
package app.trigger;

import java.util.Objects;

/**
 * Map key of a trigger: the event source name and the event type name, compared by value.
 */
public final class TriggerKey {
    public final String eventSource;
    public final String eventType;

    public TriggerKey(String eventSource, String eventType) {
        this.eventSource = eventSource;
        this.eventType = eventType;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TriggerKey)) {
            return false;
        }
        TriggerKey key = (TriggerKey) other;
        return Objects.equals(eventSource, key.eventSource) && Objects.equals(eventType, key.eventType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(eventSource, eventType);
    }

    @Override
    public String toString() {
        return "TriggerKey(eventSource=" + eventSource + ", eventType=" + eventType + ")";
    }
}
