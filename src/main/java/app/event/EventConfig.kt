/*
 * Process-wide holder of the event configuration: setInstance builds one from the loader, the
 * AppContext and three file names, and getInstance returns it. Nothing here reads the files. The
 * four maps start empty and are filled through their public fields. jsonConfig and
 * propertiesByName are extra getters that return the same objects, not copies.
 */
package app.event

import app.notify.NotifyEventStore
import app.notify.config.NotificationRepository
import app.service.AppContext
import app.trigger.TriggerKey
import com.solnorio.wearables.tmnotifications.config.file.NotificationConfigLoader
import model.EventSource
import model.EventSourceProperty
import model.Trigger

/**
 * The event configuration of the process: the notification configuration, the reader of the
 * event files and their names, and what was read from them (event sources by name and by
 * package, source properties by source name, triggers by source and event type). The database
 * objects are set on first run, for converting the old settings.
 */
class EventConfig(
    @JvmField val configLoader: NotificationConfigLoader,
    @JvmField val reader: AppContext,
    @JvmField val eventSourceFile: String,
    @JvmField val eventSourcePropertyFile: String,
    @JvmField val triggerFile: String,
) {
    /**
     * All four maps are LinkedHashMaps, so iteration follows insertion order. Nothing in this
     * class clears them.
     */
    @JvmField val sourceNameByPackage = LinkedHashMap<String, String>()
    @JvmField val sourcesByName = LinkedHashMap<String, EventSource>()
    @JvmField val sourceProperties = LinkedHashMap<String, EventSourceProperty>()
    @JvmField val triggers = LinkedHashMap<TriggerKey, Trigger>()

    /** The application's name for configLoader. */
    val jsonConfig: NotificationConfigLoader get() = configLoader

    /** The application's name for sourceProperties. */
    val propertiesByName: LinkedHashMap<String, EventSourceProperty> get() = sourceProperties

    companion object {
        /**
         * A second setInstance call replaces the instance, and the maps already filled on the old
         * one are not carried over.
         */
        @JvmField var instance: EventConfig? = null
        /**
         * These two static slots are independent of the instance: setInstance neither sets nor
         * clears them.
         */
        @JvmField var notificationRepository: NotificationRepository? = null
        @JvmField var eventStore: NotifyEventStore? = null

        @JvmStatic
        fun getInstance(): EventConfig = instance!!

        @JvmStatic
        fun setInstance(
            config: NotificationConfigLoader,
            reader: AppContext,
            eventSourceFile: String,
            eventSourcePropertyFile: String,
            triggerFile: String,
        ) {
            instance = EventConfig(config, reader, eventSourceFile, eventSourcePropertyFile, triggerFile)
        }
    }
}
