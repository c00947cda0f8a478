package com.solnorio.util.android;

/**
 * Contains just the nested checked exception declared below, nothing else.
 */
public class PermissionsHelper {
/**
 * A checked exception with no fields; only its type tells callers what failed.
 */
public static class PermissionNotGrantedError extends Exception {
}
}
