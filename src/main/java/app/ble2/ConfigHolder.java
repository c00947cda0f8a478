/*
 * Wraps a NotifyEventStore in a final field, rejecting null at construction under the name
 * mConfig.
 */
package app.ble2;

import app.notify.NotifyEventStore;

import kotlin.jvm.internal.Intrinsics;

public final class ConfigHolder {

    public final NotifyEventStore config;

    public ConfigHolder(NotifyEventStore notifyEventStore) {
        Intrinsics.checkNotNullParameter(notifyEventStore, "mConfig");
        this.config = notifyEventStore;
    }
}
