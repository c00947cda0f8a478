package com.solnorio.util.android;

/**
 * A checked exception with no fields; only its type tells callers what failed.
 */
public class PermissionsHelper$PermissionNotGrantedError extends Exception {
}
