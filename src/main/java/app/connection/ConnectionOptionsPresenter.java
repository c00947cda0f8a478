/*
 * Connects the connection options screen to the event store. onChanged keeps the attached fragment
 * and onReset clears it, while the two setters write straight to the store.
 */
package app.connection;

import app.event.EventType;
import app.list.DeviceView;
import app.list.ItemCallback;
import app.notify.NotifyEventStore;

/**
 * Presenter of the connection options: option 1 alerts on device connection, option 2 on device
 * disconnection. Each switch is stored as that event's enabled flag.
 */
public final class ConnectionOptionsPresenter implements ItemCallback {
    /**
     * Must be set before either setter runs; MainActivityComponent assigns it when it builds the
     * fragment.
     */
    public NotifyEventStore config;
    public ConnectionOptionsFragment view;

    @Override
    public final void onChanged(DeviceView deviceView) {
        // The view handed in must be a ConnectionOptionsFragment, or the cast throws.
        ConnectionOptionsFragment fragment = (ConnectionOptionsFragment) deviceView;
        this.view = fragment;
    }

    @Override
    public final void onReset() {
        this.view = null;
    }

    public final void setFirstOption(boolean enabled) {
        config.setEventEnabled(EventType.DEVICE_CONNECTION, enabled);
    }

    public final void setSecondOption(boolean enabled) {
        config.setEventEnabled(EventType.DEVICE_DISCONNECTION, enabled);
    }
}
