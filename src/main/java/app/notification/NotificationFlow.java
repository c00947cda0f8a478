/*
 * Because NotifyTask branches on ordinals, swapping these two constants would swap their
 * behaviours.
 */
package app.notification;

/**
 * How a NotificationListHandler queues notification lists (NotifyTask branches on the ordinal):
 * FIFO keeps every list, in order of group then arrival; LEADING_GROUP keeps only the lists of the
 * leading group, so a more urgent group (a ringing call) drops the rest.
 */
public enum NotificationFlow {
    FIFO,
    LEADING_GROUP
}
