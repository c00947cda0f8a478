/*
 * Fixed list of notification categories; the constant order is used as an index, so reordering the
 * constants shifts every row.
 */
package notification;

/**
 * The rows of the notifications screen, in the order of its resource arrays (titles, descriptions,
 * icons). CALL and SMS need a runtime permission, EMAIL, ALARM and APPLICATIONS need notification
 * access; TM_CALL and CALENDAR need nothing.
 */
public enum AccessEvent {
    CALL,
    TM_CALL,
    SMS,
    EMAIL,
    ALARM,
    CALENDAR,
    APPLICATIONS
}
