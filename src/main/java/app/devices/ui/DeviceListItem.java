package app.devices.ui;

import app.ble.TileDevice;
import kotlin.jvm.internal.Intrinsics;

/**
 * Value type for one grid cell: a device cell has a null id, an extra cell has an id and no
 * device.
 */
public final class DeviceListItem {
    public final boolean equals(Object other)
    {
        if(this == other)
            return true;
        if(!(other instanceof DeviceListItem))
            return false;
        DeviceListItem itemInstance = (DeviceListItem)other;
        Integer intInstance = itemInstance.id;
        if(!Intrinsics.areEqual(this.id, intInstance))
            return false;

        if(!Intrinsics.areEqual(this.device, itemInstance.device))
            return false;

        return true;
    }
    /**
     * Combines as idHash * 31 + deviceHash, null counting as 0; for example id 2 with no device
     * gives 62.
     */
    public final int hashCode()
    {
        int result = 0;
        Integer intInstance = this.id;
        int returned = (intInstance != null) ? intInstance.hashCode() : 0;
        result = (result + returned) * 31;
        TileDevice devInstance = this.device;
        int hash = (devInstance != null) ? devInstance.hashCode() : 0;
        result += hash;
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
