/*
 * Turns adapter state broadcasts into on/off values and notifies listeners only on a change; the
 * last state and the listener list are shared statically by all receiver instances.
 */
package app.receiver

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.ble2.StateChangeListener
import async.AppLog

class BluetoothStateReceiver : BroadcastReceiver() {

  companion object {
    /**
     * Starts at UNKNOWN, so the first settled off or on state always notifies.
     */
    @JvmField
    var lastState = BluetoothState.UNKNOWN

    @JvmField
    val listeners = ArrayList<StateChangeListener>()
  }

  override fun onReceive(context: Context, intent: Intent) {
    val action = intent.action
    val bluetoothAdapter = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
    val adapter = bluetoothAdapter.adapter
    // Intermediate states such as turning on or turning off are ignored; only settled off and on
    // pass.
    if (
      BluetoothAdapter.ACTION_STATE_CHANGED == action &&
      (adapter.state == BluetoothAdapter.STATE_OFF || adapter.state == BluetoothAdapter.STATE_ON)
    ) {
      val newState = when {
        adapter.state == BluetoothAdapter.STATE_OFF -> BluetoothState.STATE_OFF
        else                                        -> BluetoothState.STATE_ON
      }

      if (lastState != newState) {
        lastState = newState
        // Both values are read and left unused.
        newState.name
        AppLog.loggers
        // Listeners are notified in list order with the new state.
        for (i in 0 until listeners.size) {
          listeners[i].onStateChanged(newState)
        }
      }
    }
  }
}
