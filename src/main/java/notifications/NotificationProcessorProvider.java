/*
 * Provider that returns a new, empty NotificationProcessor each time get is called.
 */
package notifications;

import javax.inject.Provider;

/**
 * Builds the notification listener's processor; wrapped by a ScopedProvider, it runs once.
 */
public final class NotificationProcessorProvider implements Provider<NotificationProcessor> {
    @Override
    public NotificationProcessor get() {
        return new NotificationProcessor();
    }
}
