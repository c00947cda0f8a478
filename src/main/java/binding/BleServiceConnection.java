/*
 * Android calls onServiceConnected once the bind succeeds, and the binder is then stored on the
 * BleManager for later use. Any connect request waiting for the bind is settled with a null
 * result. On disconnect only the stored binder is cleared; the connect request is left alone.
 */
package binding;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.ble.gatt.BleServiceBinder;
import async.Relay;
import ble.connection.BleManager;

/**
 * BleManager's connection to BleAndroidService: a bind stores the binder and settles the pending
 * connect request; a lost service clears the binder.
 */
public final class BleServiceConnection implements ServiceConnection {
    public final int kind;
    public final BleManager manager;

    public BleServiceConnection(int kind, BleManager manager) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        BleManager bleManager = this.manager;
        bleManager.serviceHolder = (BleServiceBinder) binder;
        Relay relay = bleManager.connectRequest;
        if (relay != null) {
            // The request is cleared before it is settled, so this code settles each request once
            // and a later bind finds nothing to settle.
            bleManager.connectRequest = null;
            relay.setResult(null);
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        this.manager.serviceHolder = null;
    }
}
