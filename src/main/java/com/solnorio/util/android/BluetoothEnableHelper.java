/*
 * Holds one nested checked exception type and no members of its own.
 */
package com.solnorio.util.android;

public class BluetoothEnableHelper {
/**
 * The bluetooth not enabled error.
 */
public static class BluetoothNotEnabledError extends Exception {
}
}
