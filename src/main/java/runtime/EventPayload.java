/*
 * Wraps a runtime event; toBuilder wraps the event's own builder in a PayloadBuilder, so metadata
 * can be added and a new payload built.
 */
package runtime;

import com.google.android.datatransport.runtime.EventInternal;

/** An event's content (transport-runtime's EventInternal). */
public final class EventPayload {
    public final EventInternal event;

    public EventPayload(EventInternal event) {
        this.event = event;
    }

    public PayloadBuilder toBuilder() {
        return new PayloadBuilder(event.toBuilder());
    }
}
