/*
 * Base receiver with a static helper that forwards event types to the application-wide dispatcher.
 */
package app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import com.solnorio.wearables.tmnotify.TmNotifyApplication
import app.event.EventType

abstract class EventReceiver : BroadcastReceiver() {

  companion object {
    /**
     * Throws ClassCastException if the application context is of another class.
     */
    @JvmStatic
    fun dispatch(context: Context, eventType: EventType) {
      (context.applicationContext as TmNotifyApplication)
        .tmNotify
        .dispatchEvent(eventType)
    }
  }
}
