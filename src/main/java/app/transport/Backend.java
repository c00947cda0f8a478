package app.transport;

import com.google.android.datatransport.runtime.backends.TransportBackend;

/** A named upload backend of the transport runtime (TransportBackend: decorate and send). */
public interface Backend extends TransportBackend {
}
