/*
 * Routes a click on a list row to the screen that owns that list. A single Function1<ListItem,
 * Unit> serves several screens, and caseId, fixed at construction, decides which fragment type the
 * receiver is cast to and how item.data is read. Each branch reads item.data as a number, enum,
 * string or device item, then toggles a checkbox, pushes a fragment onto the back stack, sends a
 * device event, saves a setting or opens a dialog. Presenters are read at click time, and in most
 * branches a null presenter turns the click into a no-op.
 */
package app.ui

import android.app.AlertDialog
import android.content.Intent
import android.content.res.Configuration
import android.preference.PreferenceManager
import android.view.View
import android.widget.ProgressBar
import app.connection.ConnectionOptionsFragment
import com.solnorio.wearables.tmnotify.R
import app.crash.ErrorReporterProxy
import app.devices.ui.ActionClickListener
import app.devices.ui.DeviceListCallback
import app.devices.ui.DeviceListFragment
import app.devices.ui.DeviceListItem
import app.dfu2.ButtonClickListener
import app.dfu2.DeviceFragment
import app.dfu2.DfuStartListener
import app.dfu2.DfuState
import app.dfu2.PresenterCallback
import app.dfu2.DeviceCallback
import app.dialog.DialogCancelListener
import requests.LocalizationRequest
import app.io.reader.CursorUtil
import app.languages.LanguagesFragment
import app.list.ItemListAdapter
import app.list.ListItem
import app.menu.MenuFragment
import app.notifications.NotificationSource
import notification.NotificationsFragment
import app.notify.attribute.AttributeCode
import spec.NotificationRecord
import app.event.EventBinding
import app.event.EventRule
import app.event.EventType
import app.notify2.ConfirmDialogListener
import app.notify2.EditCustomNotificationFragment
import app.notify2.ItemId
import app.util.ThreadChecks
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.solnorio.wearables.tmnotify.ui.activities.main.MainActivity
import java.util.Locale

/**
 * caseId must match the receiver: 0 ListFragment, 1 ConnectionOptionsFragment, 2 DeviceFragment, 3
 * DeviceListFragment, 4 EditCustomNotificationFragment, 5 LanguagesFragment, 6 MenuFragment, and
 * any other value NotificationsFragment. Nothing checks this pairing at construction, so a
 * mismatch surfaces as a ClassCastException on the first click.
 */
class NotifyEventHandler (val caseId: Int, private val receiver: Any): Function1<ListItem, Unit> {

    // The function-reference form the screens build it with; only the receiver and the last
    // argument (the case) are used.
    constructor(arity: Int, receiver: Any, owner: Class<*>, name: String, signature: String, flags: Int, caseId: Int) : this(caseId, receiver)

    /**
     * Returns Unit in every path, so all of its work is done as side effects on the receiver, its
     * presenter or the activity's fragment manager.
     */
    override operator fun invoke(item: ListItem) {

        // An unknown caseId does not fail here; it falls through to the else branch, which casts
        // the receiver to NotificationsFragment.
        when(caseId) {

            0 -> {

                // A null presenter makes the click do nothing, so no editor opens.
                val presenter = (receiver as ListFragment).presenter

                if (presenter != null) {

                    val eventType = item.data as EventType

                    val navigator = presenter.navigator

                    // The event type is written to the editor's presenter before the transaction
                    // is built, so it is already set when the fragment is attached.
                    navigator.editFragment.getPresenter().eventType = eventType

                    val fragmentManager = navigator.activity.supportFragmentManager

                    // add rather than replace leaves the current screen underneath, and
                    // addToBackStack(null) lets Back pop the editor off again; the tag allows
                    // lookup through findFragmentByTag.
                    fragmentManager.beginTransaction()
                        .add(R.id.fragment_container, navigator.editFragment, "edit_custom_notification_fragment_tag")
                        .addToBackStack(null)
                        .commit()

                }

            }

            1 -> {

                val optionsFragment = receiver as ConnectionOptionsFragment

                // item.data must be a Number; toInt drops any fraction, and ids other than 1 and 2
                // are ignored.
                val id = (item.data as Number).toInt()

                when (id) {


                    1 -> {

                        // The row's checkbox shows the toggled value, and the presenter stores
                        // that same value.
                        val toggled = !item.isChecked

                        // The row may have no bound holder or checkbox; those steps are skipped
                        // then, but the presenter below still receives the toggled value.
                        val holder = item.holder

                        if (holder != null) {

                            val checkBox = holder.checkBox

                            if (checkBox != null)

                                checkBox.isChecked = toggled

                        }

                        val optionsPresenter = optionsFragment.presenter

                        // With a null presenter the visible checkbox has still flipped, but no
                        // setter is called.
                        optionsPresenter?.setFirstOption(toggled)

                    }

                    2 -> {

                        // Same pattern as option 1: the checkbox is toggled and the presenter gets
                        // the toggled value.
                        val toggled = !item.isChecked

                        val holder = item.holder

                        if (holder != null) {

                            val checkBox = holder.checkBox

                            if (checkBox != null)

                                checkBox.isChecked = toggled

                        }

                        val optionsPresenter = optionsFragment.presenter

                        optionsPresenter?.setSecondOption(toggled)

                    }

                }

            }

            2 -> {

                val deviceFragment = receiver as DeviceFragment

                // Ids 1 to 4 map to test vibration, test LED, the remove-device prompt and the
                // update check; any other id is ignored.
                val id = (item.data as Number).toInt()

                when (id) {

                    1 -> {

                        val presenter = deviceFragment.attachedPresenter

                        if (presenter != null) {

                            val device = presenter.device

                            if (device != null)

                                // The set holds only the presenter's current device, so only that
                                // one device gets the test event; with no device selected nothing
                                // is sent.
                                presenter.tmNotify.handleEvent(EventType.TEST_VIBRATE, setOf(device))

                        }

                    }

                    2 -> {

                        val presenter = deviceFragment.attachedPresenter

                        if (presenter != null) {

                            val device = presenter.device

                            if (device != null)

                                presenter.tmNotify.handleEvent(EventType.TEST_LED, setOf(device))

                        }

                    }

                    3 -> {

                        // Any dialog already held in progressDialog is dismissed and the field is
                        // cleared first, so at most one dialog is tracked at a time; the confirm
                        // dialog below then takes that same slot.
                        val dialog = deviceFragment.progressDialog

                        if (dialog != null)

                            dialog.dismiss()

                        deviceFragment.progressDialog = null

                        val context = deviceFragment.context

                        if (context != null) {

                            val builder = AlertDialog.Builder(context)

                            // The title is element 2 of device_menu_items, so that array needs at
                            // least three entries or this throws ArrayIndexOutOfBoundsException.
                            builder.setTitle(deviceFragment.resources.getStringArray(R.array.device_menu_items)[2])

                            builder.setMessage(R.string.remove_device_message)

                            builder.setPositiveButton(R.string.ok, DfuStartListener(deviceFragment, 1))

                            builder.setNegativeButton(R.string.cancel, ButtonClickListener(4))

                            val removeDialog = builder.show()

                            if (removeDialog != null) {

                                // Keeping the confirm dialog in progressDialog means the dismiss
                                // step at the top of this branch closes it if the branch runs
                                // again.
                                deviceFragment.progressDialog = removeDialog

                                // Both ProgressBar lookups can return null when the dialog's
                                // layout lacks those ids; each null is skipped, and any bar that
                                // is found is hidden.
                                val firstProgress = removeDialog.findViewById<ProgressBar>(R.id.progress_spinner)

                                if (firstProgress != null)

                                    firstProgress.visibility = View.GONE

                                val secondProgress = removeDialog.findViewById<ProgressBar>(R.id.dfu_progress)

                                if (secondProgress != null)

                                    secondProgress.visibility = View.GONE

                            }

                        }

                    }

                    4 -> {

                        val presenter = deviceFragment.attachedPresenter

                        if (presenter != null) {

                            // The CHECKING_UPDATE state is shown before the device is checked, so
                            // the view switches to it even when device is null and nothing else
                            // follows.
                            presenter.view?.showState(DfuState.CHECKING_UPDATE, 0)

                            val device = presenter.device

                            if (device != null) {

                                // The revision request completes asynchronously: success goes to
                                // DeviceCallback with the device, the presenter and 0, and failure
                                // goes to PresenterCallback.
                                val task = device.getSoftwareRevision()

                                task.onSuccess(DeviceCallback(device, presenter, 0))

                                task.onFailure(PresenterCallback(presenter))

                            }

                        }

                    }

                }

            }

            3 -> {

                val deviceListFragment = receiver as DeviceListFragment

                val deviceItem = item.data as DeviceListItem

                val id = deviceItem.id

                // Id 1 shows the location prompt, id 2 opens connection options, and any other id,
                // null included, skips both. The device step after this block runs in every case;
                // for example, a row with a null id and a non-null device just opens the device
                // screen.
                if (id == null || id != 1) {

                    if (id != null && id == 2) {

                        val presenter = deviceListFragment.attachedPresenter

                        if (presenter != null) {

                            val navigator = presenter.navigator

                            val fragmentManager = navigator.activity.supportFragmentManager

                            fragmentManager.beginTransaction()
                                .add(R.id.fragment_container, navigator.connectionOptionsFragment, "ConnectionOptionsFragment")
                                .addToBackStack(null)
                                .commit()

                        }

                    }

                } else {

                    // requireContext throws IllegalStateException when the fragment is detached;
                    // the three strings are resolved before any dialog is built.
                    val context = deviceListFragment.requireContext()

                    val message = deviceListFragment.resources.getString(R.string.location_required_message)

                    val yes = deviceListFragment.resources.getString(R.string.yes)

                    val cancel = deviceListFragment.resources.getString(R.string.cancel)

                    ThreadChecks.assertMainThread()

                    val locationRequest = LocalizationRequest()

                    // When shouldSkip returns true, the request completes at once with null and no
                    // dialog appears; otherwise it is settled later from the dialog's listeners.
                    if (CursorUtil.shouldSkip(context)) {

                        locationRequest.complete(null)

                    } else {

                        val builder = MaterialAlertDialogBuilder(context)

                        // If the app label cannot be loaded, the empty catch swallows the
                        // exception, name stays null and the dialog has no title.
                        var name: String? = null

                        try {

                            val applicationName = context.applicationInfo.loadLabel(context.packageManager)

                            name = applicationName.toString()

                        } catch (e: Exception) {}

                        builder.setTitle(name)

                        // With setCancelable(false), Back and outside touches do not cancel the
                        // dialog, so it is normally closed through one of its two buttons.
                        builder.setCancelable(false)

                        builder.setMessage(message)

                        builder.setPositiveButton(yes, ActionClickListener(context, 1, locationRequest))

                        builder.setNegativeButton(cancel, ButtonClickListener(9))

                        builder.setOnCancelListener(DialogCancelListener(locationRequest, 0))

                        val dialog = builder.create()

                        // The dialog is attached to the request before show(), so the code that
                        // completes the request can reach it.
                        locationRequest.dialog = dialog

                        dialog.show()

                    }

                    // Both outcomes go to a DeviceListCallback for the same fragment; in the skip
                    // path these listeners are added only after complete(null) has already run.
                    locationRequest.onSuccess(DeviceListCallback(deviceListFragment))

                    locationRequest.onFailure(DeviceListCallback(deviceListFragment))

                }

                val device = deviceItem.device

                if (device != null) {

                    val listPresenter = deviceListFragment.attachedPresenter

                    if (listPresenter != null) {

                        val address = device.address

                        val navigator = listPresenter.navigator

                        // The device's address is passed to the device screen's presenter before
                        // that fragment is added, so the screen opens on the clicked device.
                        navigator.deviceFragment.getPresenter().selectDevice(address)

                        val fragmentManager = navigator.activity.supportFragmentManager

                        fragmentManager.beginTransaction()
                            .add(R.id.fragment_container, navigator.deviceFragment, "device_fragment_tag")
                            .addToBackStack(null)
                            .commit()

                    }

                }

            }

            4 -> {

                val editorFragment = receiver as EditCustomNotificationFragment

                // item.data must be an ItemId; any other type makes this cast throw.
                val id = item.data as ItemId

                // Branches follow the declaration order of ItemId.
                when (id.ordinal) {

                    0 -> {

                        // The order is: flip the flag, run readFormValues, then call
                        // notifyDataSetChanged so every row is redrawn with the new state.
                        editorFragment.ledEnabled = !editorFragment.ledEnabled

                        editorFragment.readFormValues()

                        val notificationEditor = editorFragment.notificationEditor

                        if (notificationEditor != null) {

                            // The cast is to a nullable type, so a null adapter is skipped, but a
                            // non-null adapter of another class throws ClassCastException.
                            val adapter = notificationEditor.adapter as ItemListAdapter?

                            adapter?.notifyDataSetChanged()

                        }

                    }

                    1 -> {

                        editorFragment.soundEnabled = !editorFragment.soundEnabled

                        editorFragment.readFormValues()

                        val notificationEditor = editorFragment.notificationEditor

                        if (notificationEditor != null) {

                            val adapter = notificationEditor.adapter as ItemListAdapter?

                            adapter?.notifyDataSetChanged()

                        }

                    }

                    2 -> {

                        val presenter = editorFragment.editPresenter

                        if (presenter != null) {

                            // Builds a one-off preview from the current form, not from stored
                            // settings, holding between zero and two records.
                            val notificationData = editorFragment.currentData

                            val attributes = ArrayList<NotificationRecord>()

                            // For example, vibration on and blinking on with a diode other than
                            // NONE gives two records, MOTOR first and the diode second; blinking
                            // with diodeIndicator NONE adds no diode record.
                            if (notificationData.vibration) {

                                val record = NotificationRecord(null, AttributeCode.MOTOR, notificationData.vibrationRepeat, notificationData.vibrationPattern, 1)

                                attributes.add(record)

                            }

                            // The comparison uses !==, so the diode record is skipped only when
                            // diodeIndicator is the exact AttributeCode.NONE instance.
                            if (notificationData.blinking && notificationData.diodeIndicator !== AttributeCode.NONE) {

                                val record = NotificationRecord(null, notificationData.diodeIndicator, notificationData.diodeRepeat, notificationData.diodePattern, 1)

                                attributes.add(record)

                            }

                            // The rule is built for EventType.USER and saved through
                            // config.saveEvent before handleEvent(USER, null) runs, so the save
                            // always happens before the event is sent.
                            val rule = EventRule(null, 1, true, EventType.USER)

                            val binding = EventBinding(rule, attributes, emptyList<Any>())

                            presenter.config.saveEvent(binding)

                            presenter.tmNotify.handleEvent(EventType.USER, null)

                        }

                    }

                    3 -> {

                        editorFragment.saveAndClose()

                    }

                    4 -> {

                        val context = editorFragment.context

                        if (context != null) {

                            val builder = MaterialAlertDialogBuilder(context)

                            builder.setCancelable(true)

                            val resetTitles = editorFragment.resources.getStringArray(R.array.editor_reset_titles)

                            // The title is taken at index ItemId.BLINKING.ordinal of
                            // editor_reset_titles, not at the clicked item's ordinal (4), so the
                            // array must have more entries than that ordinal.
                            builder.setTitle(resetTitles[ItemId.BLINKING.ordinal])

                            builder.setMessage(R.string.reset_notification_message)

                            builder.setNegativeButton(R.string.cancel, ButtonClickListener(7))

                            builder.setPositiveButton(R.string.ok, ConfirmDialogListener(editorFragment, 0))

                            val dialog = builder.create()

                            dialog.show()

                            // The dialog is stored on the fragment after show(), so later code can
                            // reach it through editorFragment.dialog.
                            editorFragment.dialog = dialog

                        }

                    }

                    else -> throw NoWhenBranchMatchedException()

                }

            }

            5 -> {

                val languagePresenter = (receiver as LanguagesFragment).presenter

                if (languagePresenter != null) {

                    // item.data must be a String; it is saved and used as the language without any
                    // validation.
                    val languageTag = item.data as String

                    val fragment = languagePresenter.fragment

                    if (fragment != null) {

                        // A detached fragment has a null activity, and this non-null cast fails on
                        // it; any activity other than MainActivity fails as well.
                        val activity = fragment.activity as MainActivity

                        // commit() writes synchronously, unlike apply(), so language_key is stored
                        // before the restart below.
                        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("language_key", languageTag)
                            .commit()

                        // The whole tag becomes the language: "pl" works as expected, while a tag
                        // with a region part such as "en-US" is not split into language and
                        // country.
                        val locale = Locale(languageTag)

                        // Setting the process default means Locale.getDefault() returns the new
                        // language from this point on.
                        Locale.setDefault(locale)

                        val resources = activity.resources

                        val configuration = Configuration(resources.configuration)

                        configuration.setLocale(locale)

                        activity.createConfigurationContext(configuration)

                        // NEW_TASK together with CLEAR_TASK clears the current task and starts a
                        // fresh MainActivity; the value saved under language_key is what carries
                        // the choice across the restart.
                        activity.startActivity(Intent(activity, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))

                    }

                }

            }

            6 -> {

                val menuFragment = receiver as MenuFragment

                // Ids 1 to 3 open the notifications, device list and languages screens, 4 toggles
                // a switch, 5 sends an error report, and any other id is ignored.
                val id = (item.data as Number).toInt()

                when (id) {

                    1 -> {

                        val menuPresenter = menuFragment.presenter

                        if (menuPresenter != null) {

                            val navigator = menuPresenter.navigator

                            // This navigator's activity and fragment fields use the m prefix,
                            // unlike the navigators in the other branches.
                            val fragmentManager = navigator.mActivity.supportFragmentManager

                            fragmentManager.beginTransaction()
                                .add(R.id.fragment_container, navigator.mNotificationsFragment, "notifications_fragment_tag")
                                .addToBackStack(null)
                                .commit()

                        }

                    }

                    2 -> {

                        val menuPresenter = menuFragment.presenter

                        if (menuPresenter != null) {

                            val navigator = menuPresenter.navigator

                            val fragmentManager = navigator.mActivity.supportFragmentManager

                            fragmentManager.beginTransaction()
                                .add(R.id.fragment_container, navigator.mDeviceListFragment, "device_list_fragment_tag")
                                .addToBackStack(null)
                                .commit()

                        }

                    }

                    3 -> {

                        val menuPresenter = menuFragment.presenter

                        if (menuPresenter != null) {

                            val navigator = menuPresenter.navigator

                            val fragmentManager = navigator.mActivity.supportFragmentManager

                            fragmentManager.beginTransaction()
                                .add(R.id.fragment_container, navigator.mLanguagesFragment, "languages_fragment_tag")
                                .addToBackStack(null)
                                .commit()

                        }

                    }

                    4 -> {

                        // The same flip-and-store pattern as the connection options, written with
                        // safe calls: a missing holder or checkbox skips only the visual update.
                        val isChecked = !item.isChecked

                        val checkBox = item.holder?.checkBox

                        checkBox?.isChecked = isChecked

                        val menuPresenter = menuFragment.presenter

                        menuPresenter?.onSwitchChanged(isChecked)

                    }

                    5 -> {

                        // A new Exception with no message is built here and passed to the error
                        // reporter rather than thrown.
                        ErrorReporterProxy.errorReporter.handleException(Exception())

                    }

                }

            }

            else -> {

                val notificationsFragment = receiver as NotificationsFragment

                // item.data must be a NotificationSource; ordinals 0 to 5 each open the event
                // editor with a fixed EventType.
                val source = item.data as NotificationSource

                // Branches follow the declaration order of NotificationSource.
                when (source.ordinal) {

                    0 -> {

                        val presenter = notificationsFragment.presenter

                        if (presenter != null)

                            // For example, ordinal 2 opens the editor for SMS, and ordinal 5 opens
                            // it for CALENDAR.
                            presenter.navigator.openEventEditor(EventType.PHONE_RINGING_STARTED)

                    }

                    1 -> {

                        val presenter = notificationsFragment.presenter

                        if (presenter != null)

                            presenter.navigator.openEventEditor(EventType.TM_DIALER_RINGING_STARTED)

                    }

                    2 -> {

                        val presenter = notificationsFragment.presenter

                        if (presenter != null)

                            presenter.navigator.openEventEditor(EventType.SMS)

                    }

                    3 -> {

                        val presenter = notificationsFragment.presenter

                        if (presenter != null)

                            presenter.navigator.openEventEditor(EventType.EMAIL)

                    }

                    4 -> {

                        val presenter = notificationsFragment.presenter

                        if (presenter != null)

                            presenter.navigator.openEventEditor(EventType.ALARM)

                    }

                    5 -> {

                        val presenter = notificationsFragment.presenter

                        if (presenter != null)

                            presenter.navigator.openEventEditor(EventType.CALENDAR)

                    }

                    6 -> {

                        val presenter = notificationsFragment.presenter

                        if (presenter != null) {

                            val navigator = presenter.navigator

                            val fragmentManager = navigator.activity.supportFragmentManager

                            // Ordinal 6 opens the applications list instead of the event editor,
                            // using the same add-plus-back-stack transaction as the other screens.
                            fragmentManager.beginTransaction()
                                .add(R.id.fragment_container, navigator.applicationsFragment, "applications_fragment_tag")
                                .addToBackStack(null)
                                .commit()

                        }

                    }

                    else -> throw NoWhenBranchMatchedException()

                }

            }

        }

    }

}
