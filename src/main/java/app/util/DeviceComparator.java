/*
 * Sorts by the names' natural string order and uses the address only to break ties. For example,
 * "Tile A" comes before "Tile B", and two devices both named "Tile" are ordered by address. kind
 * is stored but not read by compare.
 */
package app.util;

import app.ble.TileDevice;

import java.util.Comparator;

/**
 * Orders devices for the device grid: by name, then by address when names are equal.
 */
public final class DeviceComparator implements Comparator {
    public final int kind;

    public DeviceComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        TileDevice a = (TileDevice) first;
        TileDevice b = (TileDevice) second;
        // String.valueOf turns a null name into the text "null", so a nameless device sorts as if
        // it were named that instead of throwing.
        int byName = String.valueOf(a.getName()).compareTo(String.valueOf(b.getName()));
        return byName != 0 ? byName : a.getAddress().compareTo(b.getAddress());
    }
}
