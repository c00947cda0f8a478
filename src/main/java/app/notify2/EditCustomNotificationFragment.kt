/*
 * Edits the LED and vibration alert of one event type and saves it as that event's binding.
 * onStart loads the form from the restored copy or the presenter, sets the title from the event
 * type, wires the toolbar and builds the GridItemModel rows. readFormValues copies the spinners,
 * colour buttons and checked rows into currentData. isDataChanged compares currentData with the
 * presenter's stored alert, and updateToolbar and saveAndClose act on that result.
 * onSaveInstanceState and onCreateView carry currentData, the tags and the event type across
 * recreation.
 */
package app.notify2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import androidx.appcompat.widget.AppCompatButton
import app.list.DeviceView
import app.list.GridItemModel
import app.notify.attribute.AttributeCode
import app.notify.attribute.BlinkDuration
import app.event.EventBinding
import app.event.EventRule
import app.event.EventType
import spec.NotificationRecord
import app.ui.NotifyEventHandler
import app.ui.SettingsUpdateHandler
import app.ui.fragment.GridFragment
import app.ui.listener.ActivityClickListener
import com.solnorio.wearables.tmnotify.R
import com.solnorio.wearables.tmnotify.ui.activities.main.MainActivity
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.constraintlayout.widget.ConstraintSet

/**
 * currentData is set only in onStart, so isDataChanged, saveAndClose, readFormValues and
 * onSaveInstanceState need onStart to have run first.
 */
class EditCustomNotificationFragment: GridFragment<EditCustomNotificationPresenter, EditCustomNotificationFragment>(), DeviceView {
    override fun getTagName(): String = "EditCustomNotificationFragment"
    override fun getViewContract(): DeviceView = this

    /**
     * saveAndClose writes through this reference, not through presenter, so while it is null no
     * save happens.
     */
    var editPresenter: EditCustomNotificationPresenter? = null
    /**
     * Built anew in each onStart; the null-safe calls in the other methods do nothing before that.
     */
    var notificationEditor: GridItemModel? = null
    lateinit var currentData: NotificationData
    // The form as it was saved before a recreate; the next start shows it instead of the stored alert.
    var restoredData: NotificationData? = null

    /**
     * Copied into the last two fields of each NotificationData that readFormValues builds.
     */
    var ledEnabled = false
    var soundEnabled = false

    /**
     * Dismissed in onStop when set.
     */
    var dialog: AlertDialog? = null

    /**
     * Spinner positions on the pattern spinners index this array, so they must stay within 0..5;
     * position 2 gives DURATION_2000MS.
     */
    val durationOptions = arrayOf(
        BlinkDuration.DURATION_500MS, BlinkDuration.DURATION_1000MS, BlinkDuration.DURATION_2000MS,
        BlinkDuration.DURATION_3000MS, BlinkDuration.DURATION_4000MS, BlinkDuration.DURATION_5000MS
    )

    override fun onStart() {
        super.onStart()
        val activity = this.activity as MainActivity
        // restoredData is cleared right away so that only the first start after a recreate uses
        // it.
        currentData = restoredData ?: presenter.getNotificationData()
        restoredData = null
        // The one fragment instance is reused for every opening: the row toggles start from the
        // forms' visibility in the data, not from the previous opening.
        ledEnabled = currentData.blinkingVisible
        soundEnabled = currentData.vibrationVisible
        val notificationType = presenter.getEventType()
        val res = resources
        var title = ""
        // The title is picked by the position of the event type in its enum
        when (notificationType.ordinal) {
            5 -> {
                title = res.getStringArray(R.array.default_named_alarms)[0]
            }
            8 -> {
                title = res.getStringArray(R.array.default_named_alarms)[2]
            }
            9 -> {
                title = res.getStringArray(R.array.default_named_alarms)[1]
            }
            13 -> {
                title = res.getStringArray(R.array.default_named_alarms)[4]
            }
            14 -> {
                title = res.getStringArray(R.array.default_named_alarms)[5]
            }
            15 -> {
                title = res.getStringArray(R.array.default_named_alarms)[3]
            }
            in 16..25 -> {
                // The range maps to application names from index 0; ordinal 16 gives entry 0 and
                // ordinal 25 gives entry 9. Any other ordinal leaves the title empty.
                title = res.getStringArray(R.array.notify_application_names)[notificationType.ordinal - 16]
            }
            else -> {}
        }
        activity.binding.statusText.text = title
        // Each of the three toolbar buttons gets its own listener bound to this fragment; onStop
        // swaps these out again.
        val prevButtonListener = NavigationClickListener(this, 0)
        activity.binding.previousButton.setOnClickListener(prevButtonListener)
        val nextButtonListener = NavigationClickListener(this, 1)
        activity.binding.nextButton.setOnClickListener(nextButtonListener)
        val backButtonListener = NavigationClickListener(this, 2)
        activity.binding.backButton.setOnClickListener(backButtonListener)
        val titles = res.getStringArray(R.array.notification_test_menu_items)
        val notYetSupported = res.getStringArray(R.array.not_yet_supported)
        val iconIds = res.obtainTypedArray(R.array.test_icons)
        val icons: Array<Int> = Array(iconIds.length()) {
            iconIds.getResourceId(it, 0)
        }
        // The resource ids are copied into icons before the typed array is recycled.
        iconIds.recycle()
        val menuIds: Array<ItemId> = ItemId.values()

        // Only the first two rows get the next drawable; the other two show no trailing button.
        val buttons: Array<Int?> = arrayOf(
            R.drawable.notification_row_next, R.drawable.notification_row_next, null, null
        )

        val gridView = getBinding().gridView
        val context = requireActivity() as MainActivity
        val bgColor = ContextCompat.getColor(requireContext(), R.color.overall_title_bg)

        // The three handlers route row clicks, checkbox toggles and row view preparation to this
        // fragment's methods named onItemClick, onCheckboxClick and onPrepareView.
        notificationEditor = GridItemModel(
            gridView, titles, null, notYetSupported, icons, buttons, menuIds, context, bgColor,
            NotifyEventHandler(1, this, EditCustomNotificationFragment::class.java, "onItemClick", "onItemClick(Lapp/list/ListItem;)V", 0, 4),
            SettingsUpdateHandler(2, this, EditCustomNotificationFragment::class.java, "onCheckboxClick", "onCheckboxClick(Lapp/list/ListItem;Z)V", 0, 6),
            R.layout.gridview_item_settings_notification_setting,
            SettingsUpdateHandler(2, this, EditCustomNotificationFragment::class.java, "onPrepareView", "onPrepareView(Landroid/view/View;Lapp/list/ListItem;)V", 0, 7)
        )
    }


    /**
     * Undoes onStart's toolbar setup: settings title, no prev/next listeners, hidden buttons, and
     * the back button handed to an activity-level listener.
     */
    override fun onStop() {
        super.onStop()
        val activity = this.activity as MainActivity
        activity.setStatusText(resources.getString(R.string.title_settings))

        val prevButtonListener: View.OnClickListener? = null
        activity.binding.previousButton.setOnClickListener(prevButtonListener)
        val nextButtonListener: View.OnClickListener? = null
        activity.binding.nextButton.setOnClickListener(nextButtonListener)

        hideToolbarButtons()

        val backButtonListener = ActivityClickListener(3, activity)
        activity.binding.backButton.setOnClickListener(backButtonListener)

        dialog?.dismiss()
    }

    /**
     * The requested count is ignored; the grid always shows one column.
     */
    override fun updateColumns(columns: Int) {
        val gridView = getBinding().gridView
        gridView.numColumns = 1
    }


    /**
     * Redraws the rows when a column change has been applied.
     */
    override fun onColumnsUpdated() {
        notificationEditor?.refreshView()
    }

    /**
     * Call after the form values change; SAVE row, button placement and prev/next visibility all
     * follow isDataChanged.
     */
    fun updateToolbar() {
        val activity = this.activity as MainActivity
        if (isDataChanged()) {
            notificationEditor?.setItemEnabled(ItemId.SAVE, true)
            val toolbarLayout = activity.binding.toolbarLayout
            // Attach the save button's start to the back button's end
            val toolbarLayoutSet = ConstraintSet().apply {
                clone(toolbarLayout)
                // With the save button placed after back, the next and previous buttons are shown
                // again next to it.
                connect(R.id.saveButton, ConstraintSet.START, R.id.backButton, ConstraintSet.END)
            }
            toolbarLayoutSet.applyTo(toolbarLayout)
            activity.binding.nextButton.visibility = View.VISIBLE
            activity.binding.previousButton.visibility = View.VISIBLE
        } else {
            notificationEditor?.setItemEnabled(ItemId.SAVE, false)
            hideToolbarButtons()
        }
    }

    /**
     * Also run from onStop and from updateToolbar when nothing differs, so leaving the screen or
     * undoing every edit returns the toolbar to its collapsed layout.
     */
    fun hideToolbarButtons() {
        val activity = this.activity as MainActivity
        activity.binding.nextButton.visibility = View.GONE
        activity.binding.previousButton.visibility = View.GONE
        val toolbarLayout = activity.binding.toolbarLayout
        // Attach the save button's start to the next button's start
        val toolbarLayoutSet = ConstraintSet().apply {
            clone(toolbarLayout)
            connect(R.id.saveButton, ConstraintSet.START, R.id.nextButton, ConstraintSet.START)
        }
        toolbarLayoutSet.applyTo(toolbarLayout)
    }


    /**
     * Only the diode and vibration fields count as changes, so a difference in ledEnabled or
     * soundEnabled alone leaves SAVE disabled.
     */
    fun isDataChanged(): Boolean {
        // The stored alert is read again on each call, so currentData must already hold the latest
        // form values from readFormValues.
        val data = presenter.getNotificationData()
        return currentData.diodeIndicator != data.diodeIndicator ||
                currentData.blinking != data.blinking ||
                currentData.diodePattern != data.diodePattern || currentData.diodeRepeat != data.diodeRepeat ||
                currentData.vibration != data.vibration || currentData.vibrationPattern != data.vibrationPattern ||
                currentData.vibrationRepeat != data.vibrationRepeat
    }

    /**
     * Does nothing when no diode or vibration field differs from the stored alert, or when
     * editPresenter is null.
     */
    fun saveAndClose() {
        if (isDataChanged()) {
            val presenter = editPresenter
            if (presenter != null) {
                val notifications = mutableListOf<NotificationRecord>()
                // An LED record is added only when blinking is on and a colour is set; with NONE
                // the LED part is dropped even if blinking is checked.
                if (currentData.blinking && currentData.diodeIndicator != AttributeCode.NONE) {
                    val repeatCount = currentData.diodeRepeat
                    val pattern = currentData.diodePattern
                    notifications.add(
                        NotificationRecord(
                            null, currentData.diodeIndicator, repeatCount, pattern,
                            1
                        )
                    )
                }
                // The vibration record always uses MOTOR and comes after the LED record. Example:
                // blinking on with GREEN and vibration off gives a list of one GREEN record.
                if (currentData.vibration) {
                    val repeatCount = currentData.vibrationRepeat
                    val pattern = currentData.vibrationPattern
                    notifications.add(
                        NotificationRecord(
                            null, AttributeCode.MOTOR, repeatCount, pattern,
                            1
                        )
                    )
                }
                // The new rule keeps the priority and enabled flag of the existing rule for this
                // event type; only the notification list is replaced.
                val eventRule = presenter.config.findEvent(presenter.getEventType()).rule
                val newEventRule =
                    EventRule(null, eventRule.priority, eventRule.enabled, presenter.getEventType())
                val eventBinding = EventBinding(newEventRule, notifications, emptyList<Any>())
                presenter.config.saveEvent(eventBinding)
                // After saving, the screen closes through the navigator's activity, which runs
                // onStop.
                presenter.mNavigator.activity?.onBackPressed()
            }
        } else {
            return
        }
    }

    /**
     * Values are read from the form only while their form is visible; a hidden form, or a spinner
     * that cannot be found, keeps the value already in currentData.
     */
    fun readFormValues() {
        val root = view
        // tag: BlinkingDuration
        val blinkingDuration = if (root?.findViewById<View>(R.id.diode_form)?.visibility == View.VISIBLE) {
            // The repeat count is stored as the spinner position itself, so position 3 saves a
            // repeat of 3.
            root?.findViewById<Spinner?>(R.id.diode_repeat)?.selectedItemPosition ?: currentData.diodeRepeat
        } else {
            currentData.diodeRepeat
        }
        // tag: BlinkingPattern
        val blinkingPattern = if (root?.findViewById<View>(R.id.diode_form)?.visibility == View.VISIBLE) {
            val position = root?.findViewById<Spinner?>(R.id.diode_on_off)?.selectedItemPosition
            // A position outside 0..5 would fail when indexing durationOptions.
            if (position != null) durationOptions[position] else currentData.diodePattern
        } else {
            currentData.diodePattern
        }
        // tag: VibrationDuration
        val vibrationDuration = if (root?.findViewById<View>(R.id.vibration_form)?.visibility == View.VISIBLE) {
            root?.findViewById<Spinner?>(R.id.vibrate_count)?.selectedItemPosition
                ?: currentData.vibrationRepeat
        } else {
            currentData.vibrationRepeat
        }
        val vibrationPattern = if (root?.findViewById<View>(R.id.vibration_form)?.visibility == View.VISIBLE) {
            val position = root?.findViewById<Spinner?>(R.id.vibrate_on_off)?.selectedItemPosition
            if (position != null) durationOptions[position] else currentData.vibrationPattern
        } else {
            currentData.vibrationPattern
        }
        // If several buttons are selected, the first one in this order wins. RED is the result
        // when none is selected; while the LED form is hidden the colour stays as it was.
        val diodeIndicator = when {
            root?.findViewById<View>(R.id.diode_form)?.visibility != View.VISIBLE -> currentData.diodeIndicator
            root?.findViewById<AppCompatButton>(R.id.iconGreenButton)?.isSelected == true -> AttributeCode.GREEN
            root?.findViewById<AppCompatButton>(R.id.iconBlueButton)?.isSelected == true -> AttributeCode.BLUE
            root?.findViewById<AppCompatButton>(R.id.iconYellowButton)?.isSelected == true -> AttributeCode.YELLOW
            root?.findViewById<AppCompatButton>(R.id.iconPurpleButton)?.isSelected == true -> AttributeCode.PURPLE
            root?.findViewById<AppCompatButton>(R.id.iconWhiteButton)?.isSelected == true -> AttributeCode.WHITE
            else -> AttributeCode.RED
        }
        // Blinking and vibration come from the checked state of their rows, not from form
        // visibility; with no editor both are false.
        val vibrationOption = notificationEditor?.isItemChecked(ItemId.VIBRATION) == true
        currentData = NotificationData(
            notificationEditor?.isItemChecked(ItemId.BLINKING) ?: false,
            diodeIndicator,
            blinkingPattern,
            blinkingDuration,
            vibrationOption,
            vibrationPattern,
            vibrationDuration,
            ledEnabled,
            soundEnabled
        )
    }

    /**
     * TEST is enabled while at least one of BLINKING or VIBRATION is checked, and disabled when
     * both are off.
     */
    fun updateTestState() {
        notificationEditor?.let {
            val enabled = (it.isItemChecked(ItemId.BLINKING) ||
                notificationEditor?.isItemChecked(ItemId.VIBRATION) == true)
            it.setItemEnabled(ItemId.TEST, enabled)
        }
    }

    /**
     * The three keys match those read back in onCreateView; currentData holds what the form showed
     * at the last readFormValues.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putStringArray("NotificationTag", presenter.getTags())
        outState.putParcelable("NotificationData", currentData)
        outState.putSerializable("EventType", presenter.getEventType())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // State is restored only when both the data and the tags are present. Otherwise the
        // presenter keeps what it already has. Restoring happens before super builds the view; the
        // presenter's data stays the stored alert, so the restored edits still count as changes.
        if (savedInstanceState != null) {
            val data = savedInstanceState.getParcelable<NotificationData>("NotificationData")
            if (data != null) {
                val tags = savedInstanceState.getStringArray("NotificationTag")
                if (tags != null) {
                    restoredData = data
                    // The event type is restored together with the data, so
                    // presenter.getEventType() and the title in onStart match the saved form.
                    presenter.eventType = savedInstanceState.getSerializable("EventType") as EventType
                    presenter.setTags(tags)
                }
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }


}
