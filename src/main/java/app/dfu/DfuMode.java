/*
 * Three constants with no fields or methods of their own.
 */
package app.dfu;

/**
 * Result of the firmware check: no update, an update of the app software, or an update for a
 * device that still runs the old stack (which takes the other bundled image).
 */
public enum DfuMode {
    EMPTY,
    SOFTWARE,
    OLD_STACK_SOFTWARE
}
