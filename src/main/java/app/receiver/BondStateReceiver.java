/*
 * Broadcast receiver for bond changes with one static list of removers shared by all its
 * instances. onReceive drops any other action, then acts only on a device going from BOND_BONDED
 * to BOND_NONE. It logs the address and calls removeByAddress on every registered remover.
 */
package app.receiver;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.ble2.DeviceRemover;

import async.AppLog;

import java.util.ArrayList;

/**
 * Watches bond changes. When a bonded device loses its bond (it was unpaired), every registered
 * remover is told the device's address.
 */
public final class BondStateReceiver extends BroadcastReceiver {
    /**
     * Static, so every receiver instance and getListeners return the same mutable list.
     */
    public static final ArrayList<DeviceRemover> removers = new ArrayList<>();

    public static ArrayList<DeviceRemover> getListeners() {
        return removers;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(intent.getAction())) {
            return;
        }
        // ERROR as the default means a missing extra never matches BOND_NONE or BOND_BONDED.
        int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR);
        int previousState = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.ERROR);
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        // Only BONDED to NONE counts, so a failed pairing, which goes from BONDING to NONE, is
        // ignored.
        if (device == null || state != BluetoothDevice.BOND_NONE || previousState != BluetoothDevice.BOND_BONDED) {
            return;
        }
        String address = device.getAddress();
        AppLog.log("BondStateReceiver", "address(" + address + "), bond removed");
        // Indexed loop over the live list with size re-read each pass, so a remover added during
        // the loop is also called.
        for (int i = 0; i < removers.size(); i++) {
            removers.get(i).removeByAddress(address);
        }
    }
}
