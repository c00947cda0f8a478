/*
 * Holds the navigator from construction, the attached fragment and the event store that the switch
 * writes to. config is a bare public field, so it must be assigned before the switch is used, or
 * onSwitchChanged throws NullPointerException.
 */
package app.menu;

import app.event.EventType;
import app.list.DeviceView;
import app.list.ItemCallback;
import app.notify.NotifyEventStore;

/**
 * Presenter of the main menu. The fragment keeps its presenter; onChanged and onReset only set and
 * clear the link back to the shown fragment.
 */
public final class MenuPresenter implements ItemCallback {
    public final MenuNavigator navigator;
    public MenuFragment view;
    public NotifyEventStore config;

    public MenuPresenter(MenuNavigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public void onChanged(DeviceView deviceView) {
        this.view = (MenuFragment) deviceView;
    }

    @Override
    public void onReset() {
        this.view = null;
    }

    /**
     * The do-not-disturb switch: checked turns the ALL event off, unchecked turns it on again.
     */
    public void onSwitchChanged(boolean checked) {
        // Inverted on purpose: for example, checked = true stores ALL as not enabled.
        config.setEventEnabled(EventType.ALL, !checked);
    }

    /**
     * Forwards unchanged to onSwitchChanged, so true also disables ALL here.
     */
    public void setEnabled(boolean checked) {
        onSwitchChanged(checked);
    }
}
