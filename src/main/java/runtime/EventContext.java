/*
 * Describes where an event goes for the transport runtime; each getter returns the value passed to
 * the constructor.
 */
package runtime;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.TransportContext;

/** Where events go (transport-runtime's TransportContext): backend name, extras and priority. */
public class EventContext extends TransportContext {
    public final String backendName;
    public final byte[] extras;
    public final Priority priority;

    public EventContext(String backendName, byte[] extras, Priority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    @Override
    public String getBackendName() {
        return backendName;
    }

    @Override
    public byte[] getExtras() {
        return extras;
    }

    @Override
    public Priority getPriority() {
        return priority;
    }

    /** The same backend and extras with another priority. */
    public EventContext withPriority(Priority other) {
        // Builds a new context instead of changing this one; the extras array is the same
        // reference, not a copy, so changes to it show in both.
        return new EventContext(backendName, extras, other);
    }
}
