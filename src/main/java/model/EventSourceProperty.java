/*
 * Immutable settings record for one event source, identified by its name field.
 */
package model;

import java.util.List;

/**
 * Whether an event source is switched on, and which of its event types are blocked.
 */
public final class EventSourceProperty {
    public final String name;
    public final boolean enabled;
    /**
     * Not checked for null; the constructor keeps whatever list it is given.
     */
    public final List<String> blockedType;

    public EventSourceProperty(String name, boolean enabled, List<String> blockedType) {
        this.name = name;
        this.enabled = enabled;
        this.blockedType = blockedType;
    }
}
