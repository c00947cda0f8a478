package com.solnorio.util.android;

/**
 * A checked exception with no message or fields; callers match on the type.
 */
public class NotificationBarAccessHelper$NotificationBarAccessError extends Exception {
}
