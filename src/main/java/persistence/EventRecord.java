/*
 * Immutable triple of row id, context and payload; toIdList reads the id to build SQL id lists.
 */
package persistence;

import runtime.EventContext;
import runtime.EventPayload;

/** A stored event with its row id and context (transport-runtime's PersistedEvent). */
public final class EventRecord {
    public final long id;
    public final EventContext context;
    public final EventPayload event;

    public EventRecord(long id, EventContext context, EventPayload event) {
        this.id = id;
        this.context = context;
        this.event = event;
    }
}
