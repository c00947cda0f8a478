/*
 * Value record for one grid cell. A device cell has a device and a null id; an extra cell has an
 * id and a null device. Equality compares both fields with null-safe checks.
 */
package app.devices.ui;

import app.ble.TileDevice;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceListItem {
    public final boolean equals(Object other)
    {
        if(this == other)
            return true;
        if(!(other instanceof DeviceListItem))
            return false;
        DeviceListItem otherItem = (DeviceListItem)other;
        Integer otherId = otherItem.id;
        if(!Intrinsics.areEqual(this.id, otherId))
            return false;

        if(!Intrinsics.areEqual(this.device, otherItem.device))
            return false;

        return true;
    }
    public final int hashCode()
    {
        int result = 0;
        Integer id = this.id;
        // The hash is idHash * 31 + deviceHash, with a null field counting as 0. For example, id 2
        // with no device gives (0 + 2) * 31 = 62.
        int idHash = (id != null) ? id.hashCode() : 0;
        result = (result + idHash) * 31;
        TileDevice device = this.device;
        int deviceHash = (device != null) ? device.hashCode() : 0;
        result += deviceHash;
        return result;
    }
    public final String toString()
    {
        return "DeviceListItem(id=" + this.id + ", device=" + this.device + ")";
    }

    public final Integer id;
    public final TileDevice device;

    public DeviceListItem(Integer id, TileDevice device)
    {
        this.id = id;
        this.device = device;
    }


}
