/*
 * Because branching uses the ordinal, reordering or inserting constants changes which state each
 * value selects.
 */
package app.dfu2;

/**
 * States of the device screen's firmware dialog; DeviceFragment.showState branches on the ordinal.
 */
public enum DfuState {
    CHECKING_UPDATE,
    UPDATED,
    READY,
    UPDATING,
    COMPLETED,
    ERROR
}
