/*
 * Keeps the added TileDevices and the pending periodic repeats, and turns app events into device
 * notifications. dispatchEvent checks the rules in settingsHolder's config and calls handleEvent.
 * handleEvent schedules repeats for ringing starts, cancels repeats whose stop event arrives, then
 * calls sendNotifications, which connects each device through its BleManager handle and queues a
 * NotifyTask once connected. addDevice sets a device's flags from eventStore and opens its
 * session. refreshDevices rebuilds addedDevices from DeviceStorage and scans first. startScan
 * queues or joins a ScanRequest and chains three Tasks to its result.
 */
package app.ble2

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.ParcelUuid
import com.solnorio.util.android.BluetoothEnableHelper
import com.solnorio.util.android.PermissionsHelper
import permissions.PermissionHelper
import app.ble.StepListener
import app.ble.TileDevice
import app.ble.gatt.ScanRequest
import javax.inject.Provider
import app.task.HandlerWrapper
import app.notification.ConnectionState
import app.notification.DeviceHandle
import app.notification.NotificationDispatcher
import app.notification.NotificationListHandler
import app.notify.NotifyEventStore
import app.event.EventType
import scheduling.DatabaseTask
import scheduling.NotifyTask
import uuids.BleUuids
import async.AppLog
import async.Task
import ble.connection.BleManager

/**
 * Manages Bluetooth devices, handling connections, events, and notifications.
 *
 * @property dispatcher NotificationDispatcher to handle notification dispatching.
 * @property eventStore NotifyEventStore for storing event settings.
 * @property settingsHolder ConfigHolder for configuration settings.
 * @property deviceStorage DeviceStorage for device context.
 * @property handler HandlerWrapper for handling device operations.
 * @property connectionProvider Provider for device connection handles.
 * @property listenerProvider Provider for notification list handlers.
 */
class BluetoothNotificationManager(
    @JvmField val dispatcher: NotificationDispatcher,
    @JvmField val eventStore: NotifyEventStore,
    @JvmField val settingsHolder: ConfigHolder,
    @JvmField val deviceStorage: DeviceStorage,
    @JvmField val handler: HandlerWrapper,
    @JvmField val connectionProvider: Provider<DeviceHandle>,
    @JvmField val listenerProvider: Provider<NotificationListHandler>
) {

    /** The dispatcher, under the name other classes use for it. */
    @JvmField
    val connector = dispatcher

    /**
     * Keeps devices in insertion order; adding a device equal to one already present leaves the
     * set unchanged.
     */
    @JvmField
    val addedDevices = LinkedHashSet<TileDevice>()
    /**
     * Each entry pairs the event types that cancel a periodic runnable with that runnable.
     * handleEvent drops every entry whose set holds the incoming type.
     */
    @JvmField
    val periodicEvents = ArrayList<Pair<Set<EventType>, Runnable>>()

    /**
     * Adds a new Bluetooth device.
     * @param device The Bluetooth device to add.
     */
    fun addDevice(device: TileDevice?): Task {
        // A null device returns an already failed Task instead of throwing.
        if (device is TileDevice) {
            // The device flags are set from the event store before the session starts, so the
            // session sees the current rules.
            device.started = !eventStore.findEvent(EventType.ALL).rule.enabled
            // started is the inverse of the ALL rule, so with ALL enabled it is false. A connected
            // device gets each flag written at once, while an unconnected one only has its fields
            // set here.
            if (device.connectionState == ConnectionState.CONNECTED) {
                device.writeDoNotDisturb()
            }
            // pending copies the DEVICE_CONNECTION rule as is, without the inversion used for
            // started.
            device.pending = eventStore.findEvent(EventType.DEVICE_CONNECTION).rule.enabled
            if (device.connectionState == ConnectionState.CONNECTED) {
                device.writeDoNotDisturb()
            }
            // paused copies the DEVICE_DISCONNECTION rule as is.
            device.paused = eventStore.findEvent(EventType.DEVICE_DISCONNECTION).rule.enabled
            if (device.connectionState == ConnectionState.CONNECTED) {
                device.writeDoNotDisturb()
            }

            // The device stays in addedDevices whatever the result of the session task.
            addedDevices.add(device)

            // A handle and a list handler are fetched for each added device and given to
            // startSession. sendNotifications later looks them up by device in
            // dispatcher.connections and dispatcher.handlers.
            val connection = connectionProvider.get()
            val handler = listenerProvider.get()
            // The caller gets the dispatcher's session Task unchanged.
            return dispatcher.startSession(device, connection, handler)
        } else {
            // The is-check on a TileDevice? parameter rejects only null, so this branch is the
            // null case.
            val task = Task()
            val error = Exception("Can not add non Bluetooth device")
            task.fail(error)
            return task
        }
    }

    /**
     * Dispatches an event to all added devices, considering various config states.
     * @param eventType The type of event to dispatch.
     */
    fun dispatchEvent(eventType: EventType) {
        // config is read once, so all checks below use the same object. These rules come from
        // settingsHolder, while addDevice and sendNotifications read eventStore.
        val config = settingsHolder.config

        // The event passes only if ALL, its own rule and every one of its groups are enabled. No
        // groups counts as all enabled.
        if (config.findEvent(EventType.ALL).rule.enabled) {
            // Example: with ALL enabled, and SKYPE and all its groups enabled but ALL_APPLICATIONS
            // disabled, nothing is sent. PHONE_RINGING_STARTED under the same config is sent,
            // since it needs no app filter.
            val eventBinding = config.findEvent(eventType)
            val eventRule = eventBinding.rule

            if (eventRule.enabled) {
                var hasDisabledRule = false
                // The loop stops at the first disabled group, so the order of the groups does not
                // change the result.
                for (rule in eventBinding.groups) {
                    if (!rule.enabled) {
                        hasDisabledRule = true
                        break
                    }
                }

                if (!hasDisabledRule) {
                    // Events from these apps also need ALL_APPLICATIONS enabled. Other types skip
                    // that check.
                    val mayNeedAppFilter = eventRule.type in arrayOf(
                        EventType.FACEBOOK, EventType.MESSENGER, EventType.TWITTER,
                        EventType.SKYPE, EventType.VIBER, EventType.SNAPCHAT,
                        EventType.INSTAGRAM, EventType.WHATS_APP, EventType.WE_CHAT,
                        EventType.OTHER_APPLICATION
                    )

                    // The app filter is chosen by eventRule.type, the type stored in the rule that
                    // was found, not by eventType itself.
                    if (!mayNeedAppFilter || config.findEvent(EventType.ALL_APPLICATIONS).rule.enabled) {
                        // Every added device is a target of a dispatched event, never a subset.
                        handleEvent(eventType, this.addedDevices)
                    }
                }
            }
        }
    }


    /**
     * Sends notifications to the specified set of Bluetooth devices based on the given event type.
     *
     * @param eventType The type of event that triggered the notifications.
     * @param devices The set of Bluetooth devices to which notifications will be sent.
     */
    fun sendNotifications(eventType: EventType, devices: Set<TileDevice>) {
        // This entry is logged on every call, even when no device is sent anything.
        AppLog.log("TmNotify", "eventType($eventType), event triggered")

        // With no devices nothing is connected or queued.
        if (devices.isEmpty()) {
            AppLog.log("TmNotify", "eventType($eventType), notifications not sent, devices set empty")
            return
        }

        for (device in devices) {
            // The binding is looked up again for each device, so every device gets the same
            // notification list and delay.
            val eventBinding = eventStore.findEvent(eventType)
            // Ringing events pass a shorter delay to NotifyTask: 100 instead of 200.
            val delayBeforeVibration = if (
                eventType == EventType.PHONE_RINGING_STARTED ||
                eventType == EventType.TM_DIALER_RINGING_STARTED
            ) {
                100
            } else {
                200
            }

            val notificationList = eventBinding.notifications
            // Both maps are keyed by TileDevice, so the lookup depends on that class's equality.
            val client = dispatcher.connections[device]
            val notificationListHandler = dispatcher.handlers[device]

            // A device that has no handle or no list handler in the dispatcher is skipped without
            // a log entry.
            if (client != null && notificationListHandler != null) {
                // The logged size counts the event's notifications, not devices.
                val logMessage = "notificationListSize(" + notificationList.size + "), queueing notifications"
                AppLog.log("TmNotifications", logMessage)

                // The handle must be a BleManager, or this cast throws.
                val connectionTask = (client as BleManager).connect(device)
                // Notifications are queued only after the connect task succeeds. A failed connect
                // sends nothing.
                connectionTask.addSuccessListener(NotifyTask(notificationListHandler, delayBeforeVibration, notificationList))
            }
        }
    }

    /**
     * Reloads the added devices from storage using the bonded device addresses,
     * and starts a scan when any were found.
     */
    fun refreshDevices() {
        // The sessions end and the set is cleared first, so a device that is not reloaded is
        // dropped from it and no old connection stays bound.
        this.addedDevices.forEach { dispatcher.endSession(it) }
        // Clearing after the loop, not inside it, avoids changing the set while forEach iterates
        // it, which would throw ConcurrentModificationException.
        this.addedDevices.clear()

        val context = this.deviceStorage.context
        val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager

        val adapter = bluetoothManager.getAdapter()
        val devices: Set<TileDevice>

        // With no adapter, storage is not queried. A disabled adapter or missing permissions still
        // load from storage, with no bonded addresses.
        if (adapter == null) {
            devices = emptySet()
        } else if (adapter.isEnabled()) {
            // Needed permissions depend on API level: coarse location up to 28, fine location plus
            // admin for 29 and 30, and scan plus connect from 31.
            val permissions = if (SDK_INT <= Build.VERSION_CODES.P) {
                arrayOf(
                    Manifest.permission.BLUETOOTH,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            } else if (SDK_INT <= Build.VERSION_CODES.R) {
                arrayOf(
                    Manifest.permission.BLUETOOTH,
                    Manifest.permission.BLUETOOTH_ADMIN,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            } else {
                arrayOf(
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT
                )
            }

            if (PermissionHelper.hasPermissions(context, *permissions)) {
                // getBondedDevices needs BLUETOOTH_CONNECT from API 31, so it runs only after the
                // permission check. An empty bonded set loads with an empty address list, just
                // like the other branches.
                val bondedDevices = adapter.getBondedDevices()
                // Sized for all bonded devices; one address is added per device, in the set's
                // iteration order.
                val bondedDeviceAddresses = ArrayList<String?>(bondedDevices.size)

                for (each in bondedDevices) {
                    bondedDeviceAddresses.add(each.getAddress())
                }

                // DeviceStorage decides which stored devices come back for these addresses.
                devices = this.deviceStorage.loadDevices(bondedDeviceAddresses)
            } else {
                devices = this.deviceStorage.loadDevices(emptyList())
            }
        } else {
            devices = this.deviceStorage.loadDevices(emptyList())
        }

        // The scan starts before the devices are added again. Its task is not awaited.
        if (!devices.isEmpty()) {
            // One scan is started for the whole refresh, not one per device.
            this.startScan()
            for (device in devices) {
                // Each Task from addDevice is dropped; the device is already in addedDevices when
                // the call returns.
                this.addDevice(device)
            }
        }
    }



    /**
     * Initiates a Bluetooth scan to discover nearby devices.
     * This function returns a Task that can be used to track the result of the scan.
     *
     * @return The Task representing the outcome of the Bluetooth scan.
     */
    fun startScan(): Task {
        // task is returned to the caller, nextTask holds the converted TileDevice list and
        // scanTask the raw scan result. Only scanTask is handed to the scanner.
        val task = Task()
        val nextTask = Task()
        // This scanner's context is the one used for the permission check below.
        val scanner = this.dispatcher.client.scanner

        val scanTask = Task()
        // Same three API ranges and permissions as in refreshDevices.
        val permissions = when {
            SDK_INT <= Build.VERSION_CODES.P -> arrayOf(
                Manifest.permission.BLUETOOTH,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
            SDK_INT <= Build.VERSION_CODES.R -> arrayOf(
                Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            else -> arrayOf(
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT
            )
        }

        // Missing permissions or Bluetooth switched off fail scanTask instead of throwing. The
        // listener chain below is still attached, so the returned task always settles.
        if (!PermissionHelper.hasPermissions(scanner.context, *permissions)) {
            scanTask.fail(PermissionsHelper.PermissionNotGrantedError())
        } else {
            // BleUuids.init runs only on this path, after permissions pass and before the adapter
            // check.
            BleUuids.init()
            var bluetoothEnabled = false

            // Any exception from the adapter lookup, such as a device with no adapter, counts as
            // Bluetooth disabled.
            try {
                val defaultAdapter = BluetoothAdapter.getDefaultAdapter()
                bluetoothEnabled = defaultAdapter.isEnabled()
            } catch (e: Exception) {
            }

            if (!bluetoothEnabled) {
                scanTask.fail(BluetoothEnableHelper.BluetoothNotEnabledError())
            } else {
                // The filter keeps only advertisements that list this service UUID, which is the
                // same service WriteCallback writes to.
                val filter = ScanFilter.Builder()
                    .setServiceUuid(ParcelUuid.fromString("516098A4-2A73-49C3-BCBD-B801D9BDF01F"))
                    .build()

                // A queued request with an equal filter gets this task as an extra callback, so no
                // second scan is started for the same service.
                val request = scanner.queue.firstOrNull { it.filter == filter }

                if (request != null) {
                    // A joined request keeps its own scan settings; the balanced mode below
                    // applies only to a new request.
                    request.callbacks.add(scanTask)
                } else {
                    val scanSettings = ScanSettings.Builder()
                        .setScanMode(ScanSettings.SCAN_MODE_BALANCED)
                        .build()
                    val newRequest = ScanRequest(filter, scanSettings, scanTask)
                    // The request is already queued when startScan runs.
                    scanner.queue.offer(newRequest)
                    scanner.startScan()
                }
            }
        }

        // Results flow from scanTask to nextTask to task. Success ends in DatabaseTask and failure
        // is forwarded to task.
        scanTask.addSuccessListener(StepListener(nextTask, 11))
        // Kind 12 only forwards the failure to nextTask, while kind 11 converts a success.
        // Example: two DeviceSessions from the scan give nextTask a two-element TileDevice list.
        scanTask.addFailureListener(StepListener(nextTask, 12))

        // On success, task settles only through DatabaseTask, which also receives this manager. A
        // failure at either step reaches task through kind 14.
        nextTask.addSuccessListener(DatabaseTask(task, 2, this))
        nextTask.addFailureListener(StepListener(task, 14))

        // task is returned before the scan ends and settles later from the listeners above.
        return task
    }


    /**
     * Schedules a periodic event for notifications, with an associated stop event set, and Bluetooth devices.
     *
     * @param eventType The type of event to periodically occur.
     * @param stopEvents Events that should stop this periodic event.
     * @param devices The set of Bluetooth devices on which the event will be scheduled.
     */
    fun schedulePeriodicEvent(eventType: EventType, stopEvents: Set<EventType>, devices: Set<TileDevice>) {
        // Duration stays 0 when the event has no notifications, so the runnable is posted with no
        // delay. For durations 300, 800 and 500 the delay is 800.
        var duration = 0L
        // Use the longest notification duration as the delay
        for (notification in eventStore.findEvent(eventType).notifications) {
            val notificationDuration = notification.patternLength
            if (duration < notificationDuration) {
                duration = notificationDuration
            }
        }

        AppLog.log("TmNotify", "eventType($eventType), duration($duration), periodic event added")
        // A new runnable object is made on each call, and removeCallbacks later matches on this
        // exact object.
        val periodicEvent = PeriodicScanTask(this, eventType, devices, duration)
        // The entry is recorded before posting, so a later stop event can find and cancel it.
        periodicEvents.add(Pair(stopEvents, periodicEvent))
        // handler.handler is the Android Handler inside the wrapper, and duration is the delay in
        // milliseconds.
        handler.handler.postDelayed(periodicEvent, duration)
    }

    /**
     * Handles the dispatching and scheduling of events for notifications based on the event type.
     * @param eventType The type of event to handle.
     * @param devices The set of devices to which the event applies.
     */
    fun handleEvent(eventType: EventType, devices: Set<TileDevice>?) {
        // A null devices argument means all added devices.
        val relevantDevices = devices ?: this.addedDevices

        // Only the two ringing-start types schedule a repeat. Example: PHONE_RINGING_STARTED adds
        // an entry with the stop set {PHONE_RINGING_STOPPED, PHONE_MISSED_CALL}, and a later
        // PHONE_MISSED_CALL matches it in the filter below and cancels it.
        if (eventType == EventType.PHONE_RINGING_STARTED) {
            schedulePeriodicEvent(
                eventType,
                setOf(EventType.PHONE_RINGING_STOPPED, EventType.PHONE_MISSED_CALL),
                relevantDevices
            )
        } else if (eventType == EventType.TM_DIALER_RINGING_STARTED) {
            // The dialer start event has its own stop set, so phone stop events do not cancel
            // dialer repeats.
            schedulePeriodicEvent(
                eventType,
                setOf(EventType.TM_DIALER_RINGING_STOPPED, EventType.TM_DIALER_MISSED_CALL),
                relevantDevices
            )
        }

        // A start event is never in its own stop set, so the entry scheduled just above is not
        // removed here.
        val toRemove = this.periodicEvents.filter { it.first.contains(eventType) }

        // Every matching entry is cancelled, so one stop event cancels two ringing starts that
        // came before it. removeCallbacks drops only posts that have not yet run.
        for (entry in toRemove) {
            // Cancels the pending repeat of this periodic event only
            handler.handler.removeCallbacks(entry.second)
        }

        // Matched entries leave the list only after their callbacks have been removed.
        this.periodicEvents.removeAll(toRemove)
        // Notifications go out for every event type, including the stop events that cancel
        // periodic ones.
        sendNotifications(eventType, relevantDevices)
    }
}
