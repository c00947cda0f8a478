/*
 * Binder that holds its service only through a weak reference, so a bound client does not keep the
 * service from being collected.
 */
package app.ble.gatt;

import android.os.Binder;

import com.solnorio.bluetooth.android.le.BleAndroidService;

import java.lang.ref.WeakReference;

public final class BleServiceBinder extends Binder {
    public final WeakReference service;

    public BleServiceBinder(BleAndroidService service) {
        this.service = new WeakReference(service);
    }
}
