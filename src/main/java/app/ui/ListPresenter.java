/*
 * Keeps its view only between onChanged and onReset, so view is null before the first attach and
 * after each reset. The store and navigator outlive view changes.
 */
package app.ui;

import app.list.DeviceView;
import app.list.ItemCallback;
import app.notify.NotifyEventStore;

/**
 * Presenter of the applications list: holds the navigator and the event store the rows toggle.
 */
public final class ListPresenter implements ItemCallback {
    public final ListNavigator navigator;
    public NotifyEventStore config;
    public ListFragment view;

    public ListPresenter(ListNavigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public final void onChanged(DeviceView deviceView) {
        // The cast means any DeviceView passed here must be a ListFragment, or a
        // ClassCastException is thrown.
        this.view = (ListFragment) deviceView;
    }

    @Override
    public final void onReset() {
        this.view = null;
    }
}
