package com.solnorio.util.android;

/**
 * The bluetooth not enabled error.
 */
public class BluetoothEnableHelper$BluetoothNotEnabledError extends Exception {
}
