package com.google.android.datatransport.cct;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.backends.BackendRequest;
import com.google.android.datatransport.runtime.backends.BackendResponse;

import app.transport.Backend;
import app.transport.BackendContext;

/**
 * Stand-in for Firebase's Clearcut (CCT) upload backend, which the Crashlytics/Analytics upload
 * path names and no served package provides in this form. It uploads nothing: events pass
 * undecorated and every send reports a fatal error, so the runtime drops them instead of retrying.
 */
public class CctBackendFactory {
    public Backend create(BackendContext context) {
        return new Backend() {
            @Override
            public EventInternal decorate(EventInternal event) {
                return event;
            }

            @Override
            public BackendResponse send(BackendRequest request) {
                return BackendResponse.fatalError();
            }
        };
    }
}
