/*
 * Builds the app's dependency graph lazily and loads its event configuration before any injected
 * member is used. On first injection, applicationInjector builds a persistent low-priority
 * notification and registers file-backed config with EventConfig. It then reads the config,
 * settings and version files, and when the version read returns true it fills EventConfig's maps
 * from the event source, property and trigger JSON files. If ALERT_DATABASE is absent, it also
 * opens the Room databases, runs SettingsConverter over fixed source/event pairs and renames the
 * JSON files. onCreate injects before touching tmNotify and then registers the bond and
 * adapter-state receivers, while attachBaseContext and onConfigurationChanged force the saved
 * locale.
 */
package com.solnorio.wearables.tmnotify

import android.app.Application
import android.app.Notification
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Color
import android.preference.PreferenceManager
import androidx.annotation.CallSuper
import androidx.core.app.NotificationCompat
import androidx.room.Room
import app.ble2.BluetoothNotificationManager
import app.ble2.DeviceRemover
import app.ble2.StateChangeListener
import app.config.FileJsonConfig
import app.convert.SettingsConverter
import app.di.AppComponent
import app.event.EventConfig
import app.ble2.CrashlyticsLogger
import async.AppLog
import app.notification.NotificationFlow
import app.notify.NotifyEventStore
import app.notify.config.NotificationRepository
import app.receiver.BluetoothStateReceiver
import app.receiver.BondStateReceiver
import app.service.AppModule
import app.service.AppContext
import app.trigger.TriggerKey
import com.google.gson.Gson
import com.solnorio.wearables.tmnotifications.config.database.TmNotificationsDatabase
import com.solnorio.wearables.tmnotify.config.databse.TmNotifyDatabase
import com.solnorio.wearables.tmnotify.config.file.TmNotifyJsonConfig.EventSourcePropertySet
import com.solnorio.wearables.tmnotify.config.file.TmNotifyJsonConfig.EventSourceSet
import com.solnorio.wearables.tmnotify.config.file.TmNotifyJsonConfig.TriggerSet
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import helpers.Helpers
import java.io.File
import java.util.Locale
import javax.inject.Inject
import org.acra.ACRA

class TmNotifyApplication : Application(), HasAndroidInjector {
    /**
     * The constructor adds the logger to AppLog.loggers before attachBaseContext and onCreate run,
     * so the log call at the start of onCreate already reaches it.
     */
    init {
        AppLog.loggers.add(CrashlyticsLogger())
    }

    /**
     * Set by appComponent.inject(this) inside injectIfNecessary; reading it before that throws.
     */
    @Inject
    lateinit var tmNotify : BluetoothNotificationManager

    /**
     * Both observers are built with this at construction and are only added to the receivers'
     * listener lists in onCreate.
     */
    private val bondStateObserver = DeviceRemover(0, this)
    private val adapterStateObserver = StateChangeListener(0, this)

    /**
     * Called at most once, under the lock in injectIfNecessary, because besides building the
     * component it fills EventConfig's shared maps and may rename files on disk.
     */
    fun applicationInjector(): AppComponent {
        // The notification is ongoing, PRIORITY_MIN and in the service category, and is handed to
        // AppContext and then AppModule for the component.
        val builder = NotificationCompat.Builder(this, "TmAlertChannelId")
        builder.setOngoing(true)
        builder.setSmallIcon(R.drawable.ic_tmalert)
        builder.color = Color.BLUE
        builder.setContentTitle(getString(R.string.descr_notification_bar_message))
        builder.setContentText(getString(R.string.descr_notification_bar_message_description))
        builder.priority = Notification.PRIORITY_MIN
        builder.setCategory(Notification.CATEGORY_SERVICE)
        val notification = builder.build()
        val notificationModule = AppContext(this, notification)
        var appDirPath = filesDir.absolutePath
        val configFileReader = AppContext(this)
        val jsonConfig = FileJsonConfig(configFileReader)
        val eventFileReader = AppContext(this)
        // setInstance must come before every EventConfig.getInstance() below; the three JSON names
        // passed here are the ones later openReader calls resolve.
        EventConfig.setInstance(config = jsonConfig, reader = eventFileReader, eventSourceFile = "event_source.json", eventSourcePropertyFile = "event_source_property.json", triggerFile = "trigger.json")
        val fileConfig = EventConfig.getInstance().jsonConfig as FileJsonConfig
        val fileReader = fileConfig.fileReader
        // Config, settings, user settings and base version are read in this order, and the base
        // version result is ignored.
        fileConfig.readConfig(fileReader.openReader(fileConfig.configFile))
        fileConfig.readSettings(fileReader.openReader(fileConfig.settingsFile))
        fileConfig.readUserSettings(fileReader.openReader(fileConfig.userSettingsFile))
        fileConfig.readVersion(fileReader.openReader(fileConfig.baseVersionFile))
        // Only this second version read's boolean gates all JSON parsing and the database step
        // that follows.
        if(fileConfig.readVersion(fileReader.openReader(fileConfig.versionFile))) {
            val eventSourceFileReader = EventConfig.getInstance().reader.openReader(EventConfig.getInstance().eventSourceFile)
            // A file that cannot be opened (null reader) is skipped silently; the property file is
            // only opened when the source file opened.
            if (eventSourceFileReader != null) {
                val eventSourcePropertyReader = EventConfig.getInstance().reader.openReader(EventConfig.getInstance().eventSourcePropertyFile)
                if (eventSourcePropertyReader != null) {
                    val gson = Gson()
                    val eventSourceSet = gson.fromJson(eventSourceFileReader, EventSourceSet::class.java)
                    val eventSourcePropertySet = gson.fromJson(eventSourcePropertyReader, EventSourcePropertySet::class.java)
                    eventSourcePropertyReader.close()
                    if (eventSourceSet != null) {
                        val eventSourceArray = eventSourceSet.event_source_array
                        // Both arrays are required, so a missing property array also leaves every
                        // event source unregistered.
                        if (eventSourceArray != null && eventSourcePropertySet != null) {
                            val eventSourcePropertyArray = eventSourcePropertySet.event_source_property_array
                            if (eventSourcePropertyArray != null) {
                                // Example: a source named "Phone" with package_name ["a", "b"]
                                // gives sourceNameByPackage["a"] = "Phone" and
                                // sourceNameByPackage["b"] = "Phone", and sourcesByName["Phone"]
                                // holds the created source.
                                for (eventSourceConf in eventSourceArray) {
                                    val packageNames = eventSourceConf.package_name
                                    if (packageNames != null) {
                                        for (packageName in packageNames) {
                                            EventConfig.getInstance().sourceNameByPackage[packageName] = eventSourceConf.name
                                        }
                                    }
                                    val eventSource = eventSourceConf.createEventSource()
                                    EventConfig.getInstance().sourcesByName[eventSourceConf.name] = eventSource
                                }
                                for (eventSourcePropertyConf in eventSourcePropertyArray) {
                                    val eventSourceProperty = eventSourcePropertyConf.createEventSourceProperty()
                                    EventConfig.getInstance().propertiesByName[eventSourcePropertyConf.name] = eventSourceProperty
                                }
                            }
                        }
                    }
                }
                // Closed whether or not parsing registered anything; the property reader was
                // already closed right after parsing.
                eventSourceFileReader.close()
            }
            // The trigger file is read even when the event source files were missing or empty.
            val triggerFileReader = EventConfig.getInstance().reader.openReader(EventConfig.getInstance().triggerFile)
            if (triggerFileReader != null) {
                val gson = Gson()
                val triggerSet = gson.fromJson(triggerFileReader, TriggerSet::class.java)
                triggerFileReader.close()
                // A trigger file that parses to null or has no trigger_array registers no trigger.
                val triggerArray = triggerSet?.trigger_array.orEmpty()
                for (triggerConf in triggerArray) {
                    // Triggers are keyed by the pair of event source and event type taken from
                    // each trigger entry.
                    val triggerKey = TriggerKey(triggerConf.event_source, triggerConf.event_type)
                    val trigger = triggerConf.createTrigger()
                    EventConfig.getInstance().triggers[triggerKey] = trigger
                }
                // The database setup and conversion below run only when the trigger file opened
                // and the ALERT_DATABASE file does not yet exist at this check.
                val databaseFile : File = getDatabasePath("ALERT_DATABASE")
                if(!databaseFile.exists()) {
                    // An instance already stored on the companion is reused instead of building a
                    // second one.
                    var tmNotificationsDatabase = TmNotificationsDatabase.instance
                    if (tmNotificationsDatabase == null) {
                        // allowMainThreadQueries lets Room run queries on the main thread, where
                        // this startup path runs during onCreate.
                        tmNotificationsDatabase = Room.databaseBuilder(this, TmNotificationsDatabase::class.java, "NOTIFICATION_DATABASE").allowMainThreadQueries().build()
                        TmNotificationsDatabase.instance = tmNotificationsDatabase
                    }
                    EventConfig.notificationRepository = NotificationRepository(tmNotificationsDatabase)
                    var tmNotifyDatabase = TmNotifyDatabase.instance
                    if (tmNotifyDatabase == null) {
                        tmNotifyDatabase = Room.databaseBuilder(this, TmNotifyDatabase::class.java, "ALERT_DATABASE").allowMainThreadQueries().build()
                        TmNotifyDatabase.instance = tmNotifyDatabase
                    }
                    // notificationRepository was assigned just above, so the non-null assertion
                    // holds here.
                    EventConfig.eventStore = NotifyEventStore(tmNotifyDatabase, EventConfig.notificationRepository!!)
                    // SettingsConverter.convert is called once for each of these 19 source/event
                    // pairs, in this order.
                    SettingsConverter.convert("Alarm", "message")
                    SettingsConverter.convert("Phone", "ringing_started")
                    SettingsConverter.convert("Phone", "ringing_stopped")
                    SettingsConverter.convert("Phone", "missed_call")
                    SettingsConverter.convert("Phone", "SMS")
                    SettingsConverter.convert("TMDialer", "ringing_started")
                    SettingsConverter.convert("TMDialer", "ringing_stopped")
                    SettingsConverter.convert("TMDialer", "missed_call")
                    SettingsConverter.convert("TMDialer", "SMS")
                    SettingsConverter.convert("TMDialer", "alert")
                    SettingsConverter.convert("E-Mail", "message")
                    SettingsConverter.convert("Applications", "message")
                    SettingsConverter.convert("Calendar", "message")
                    SettingsConverter.convert("Facebook", "message")
                    SettingsConverter.convert("Facebook Messenger", "message")
                    SettingsConverter.convert("Twitter", "message")
                    SettingsConverter.convert("Viber", "message")
                    SettingsConverter.convert("WeChat", "message")
                    SettingsConverter.convert("OtherApplication", "message")
                    val absolutePath = filesDir.absolutePath
                    // The five names plus event_source.json make six files to rename.
                    val configFiles = listOf("tmnotify_version.json", "event_source_property.json", "trigger.json", "user_notification.json", "tmnotifications_version.json")
                    val filesToRename = configFiles.toMutableList()
                    filesToRename.add("event_source.json")
                    // Each file is renamed with the "database-convert-" prefix
                    for (fileName in filesToRename) {
                        // Example: "trigger.json" in filesDir is renamed to
                        // "database-convert-trigger.json" in the same directory.
                        val srcFile = File("$absolutePath/$fileName")
                        val newFileNameWithPath = "database-convert-$fileName"
                        val destFile = File("$absolutePath/$newFileNameWithPath")
                        // renameTo's boolean is ignored, so a missing file or a failed rename does
                        // not stop the loop.
                        srcFile.renameTo(destFile)
                    }

                }
            }
        }
        // The FIFO notification flow and the notification module together form the AppModule the
        // component is built from.
        val notificationFlow = NotificationFlow.FIFO
        val dispatcher = AppModule(notificationModule, notificationFlow)
        return AppComponent(dispatcher, this)
    }

    /**
     * Runs before onCreate and before this context is attached, so preferences are read through
     * base. A saved language_key wins over the system language; for example, a saved "de" makes
     * Locale("de") the default locale and the locale of the configuration.
     */
    override fun attachBaseContext(base: Context) {
        val currentLanguage = Helpers.systemLanguage(base)
        val languageKey = "language_key"
        val language = PreferenceManager.getDefaultSharedPreferences(base).getString(languageKey,null) ?: currentLanguage
        val locale = Locale(language)
        Locale.setDefault(locale)
        val resources = base.resources
        val config = Configuration(resources.configuration)
        config.setLocale(locale)
        // The wrapped context comes from createConfigurationContext, so the application's
        // resources resolve in the chosen locale.
        super.attachBaseContext(base.createConfigurationContext(config))
        // ACRA keeps the reports of the menu's "Send error report" row and of crashes.
        ACRA.init(this)
    }

    /**
     * Ensures injection has happened, then returns the injector, which may be null only if
     * injection never set it.
     */
    override fun androidInjector(): AndroidInjector<Any>? {
        injectIfNecessary();
        return injector;
    }

    /**
     * Volatile so the unlocked null check in injectIfNecessary sees a value written by another
     * thread.
     */
    @Inject
    @Volatile
    @JvmField
    var injector: AndroidInjector<Any>? = null

    @CallSuper
    fun injectIfNecessary() {
        // The first check skips the lock once injected; the second, inside the lock, stops two
        // threads from both running applicationInjector and repeating its file and database work.
        if (injector == null) {
            synchronized(this) {
                if (injector == null) {
                    val appComponent = applicationInjector()
                    appComponent.inject(this)
                    // Throws IllegalStateException if inject(this) left injector null.
                    check(injector != null) {
                        ("The AndroidInjector returned from applicationInjector() did not inject the "
                                + "DaggerApplication")
                    }
                }
            }
        }
    }

    /**
     * super.onCreate runs before injection, and onCreate calls this before using any injected
     * field.
     */
    fun onCreateWithInjection() {
        super.onCreate()
        injectIfNecessary()
    }

    /**
     * Reapplies the saved locale after a system configuration change, which would otherwise switch
     * the application's resources to the new system locale.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        val languageChanged = newConfig.locales.get(0).language
        super.onConfigurationChanged(newConfig)
        val currentLanguage = Helpers.systemLanguage(this)
        val languageKey = "language_key"
        val language = PreferenceManager.getDefaultSharedPreferences(this).getString(languageKey,null) ?: currentLanguage
        val locale = Locale(language)
        Locale.setDefault(locale)
        val res = resources
        val config = Configuration(res.configuration)
        config.setLocale(locale)
        res.updateConfiguration(config, res.displayMetrics)
    }

    /**
     * Injection must finish before tmNotify is read, since reading a lateinit property earlier
     * throws UninitializedPropertyAccessException.
     */
    override fun onCreate() {
        // Logged before injection, so it depends only on the logger added in the constructor.
        AppLog.log("TmNotifyApplication", "versionName(1.1.7791-72), application TMAlert created")
        onCreateWithInjection()
        // Safe to read only now, after onCreateWithInjection has filled tmNotify.
        tmNotify.refreshDevices()
        // Each observer joins its receiver's listener list before that receiver is registered, so
        // the first broadcast delivered already finds it.
        BondStateReceiver.getListeners().add(bondStateObserver);
        registerReceiver(BondStateReceiver(), IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED))
        BluetoothStateReceiver.listeners.add(adapterStateObserver);
        registerReceiver(BluetoothStateReceiver(), IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
    }

    /**
     * Only delegates to the superclass; Android does not call onTerminate on production devices,
     * so nothing here can rely on it for cleanup.
     */
    override fun onTerminate() {
        super.onTerminate()
    }
}
