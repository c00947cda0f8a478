/*
 * Five rows, from BLINKING at 0 to RESET at 4; reordering them would send clicks to the wrong
 * rows.
 */
package app.notify2;

/**
 * Rows of the alert editor, in display order (the click and bind handlers branch on the ordinal;
 * the string arrays of titles and icons follow this order).
 */
public enum ItemId {
    BLINKING,
    VIBRATION,
    TEST,
    SAVE,
    RESET
}
