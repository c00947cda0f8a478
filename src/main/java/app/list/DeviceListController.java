/*
 * Single-method interface; the result is whatever PermissionRequest the host builds.
 */
package app.list;

import requests.PermissionRequest;

/**
 * The host the device list asks for the Bluetooth permissions it needs before scanning.
 */
public interface DeviceListController {
    PermissionRequest requestBluetoothPermissions();
}
