package com.solnorio.util.android;

/**
 * Serves only as the outer class of one nested checked exception.
 */
public class NotificationBarAccessHelper {
/**
 * A checked exception with no message or fields; callers match on the type.
 */
public static class NotificationBarAccessError extends Exception {
}
}
