/*
 * Immutable value object for an event source; it only stores its data and checks nothing.
 */
package model;

import java.util.List;

/**
 * A named source of events (an app or a phone function) with the packages that post its
 * notifications and the event types it may raise. Both lists may be null.
 */
public final class EventSource {
    public final String name;
    /**
     * Stored as given; callers must test for null before iterating either list.
     */
    public final List<String> packageName;
    public final List<String> allowedType;

    public EventSource(String name, List<String> packageName, List<String> allowedType) {
        this.name = name;
        this.packageName = packageName;
        this.allowedType = allowedType;
    }
}
