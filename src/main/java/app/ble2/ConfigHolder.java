package app.ble2;

import app.notify.NotifyEventStore;

import reflection.Checks;

public final class ConfigHolder {

    public final NotifyEventStore config;

    /**
     * Rejects a null store when the holder is created, not on first use.
     */
    public ConfigHolder(NotifyEventStore notifyEventStore) {
        Checks.checkParameterNotNull(notifyEventStore, "mConfig");
        this.config = notifyEventStore;
    }
}
