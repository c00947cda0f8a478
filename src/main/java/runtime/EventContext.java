package runtime;

import com.google.android.datatransport.runtime.TransportContext;

/** Where events go (transport-runtime's TransportContext): backend name, extras and priority. */
public abstract class EventContext extends TransportContext {
}
