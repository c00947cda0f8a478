/*
 * Wraps the runtime event builder so that calls chain: addMetadata returns this same builder, and
 * build wraps the finished event in a new EventPayload.
 */
package runtime;

import com.google.android.datatransport.runtime.EventInternal;

/** Builds an EventPayload (transport-runtime's EventInternal.Builder). */
public final class PayloadBuilder {
    public final EventInternal.Builder builder;

    public PayloadBuilder(EventInternal.Builder builder) {
        this.builder = builder;
    }

    public PayloadBuilder addMetadata(String name, String value) {
        builder.addMetadata(name, value);
        return this;
    }

    public EventPayload build() {
        return new EventPayload(builder.build());
    }
}
