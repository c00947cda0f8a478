/*
 * Routes list-row callbacks from several settings screens through one two-argument function
 * object. caseIndex picks both the fragment type the bound receiver is cast to and the behaviour
 * that runs. Cases 0, 2, 6, 8 and 10 take a row item and its new checked value, and write that
 * value into a presenter or event store. Cases 1, 3, 4, 5, 7, 9 and the default take a row view
 * and its item and bind the view, mostly by setting its checked state from stored event rules or
 * granted permissions. Toggle cases write rules that bind cases later read back through the same
 * presenter config and grid adapter. A receiver that does not match caseIndex fails with a
 * ClassCastException at its cast.
 */
package app.ui;

import androidx.core.view.ViewCompat;

import com.solnorio.wearables.tmnotify.R;

import app.devices.ui.DeviceListFragment;
import app.devices.ui.DeviceListItem;
import app.devices.ui.MainPresenter;
import app.dfu2.DeviceFragment;
import app.dfu2.DevicePresenter;
import app.ble.TileDevice;
import app.list.GridItemModel;
import app.list.ListItem;
import app.notification.ConnectionState;
import app.notify.NotifyEventStore;
import app.notify2.AccessibilityDelegateWrapper;
import app.notify2.EditCustomNotificationFragment;
import app.notify2.ItemId;
import app.notify2.NotificationData;
import app.notify2.SpinnerSelectionListener;
import app.notify2.ToggleSelectionListener;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.menu.MenuFragment;
import app.menu.MenuPresenter;

import app.notify.attribute.BlinkDuration;

import helpers.Helpers;

import permissions.PermissionHelper;


import callbacks.ResultHandler;

import requests.PermissionRequest;

import app.event.EventType;

import app.connection.ConnectionOptionsFragment;
import app.connection.ConnectionOptionsPresenter;

import kotlin.Unit;

import kotlin.NoWhenBranchMatchedException;

import kotlin.collections.ArraysKt;

import notification.AccessEvent;
import notification.NotificationsFragment;
import notification.NotificationsPresenter;
import notification.PermissionCallback;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.FunctionReference;

import kotlin.jvm.functions.Function2;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams;

import androidx.core.content.ContextCompat;

/**
 * Kotlin's FunctionReference supplies the receiver field that every case casts to its fragment
 * type, and Function2 supplies the two-argument invoke. One instance serves one fixed caseIndex,
 * so a screen needs separate instances for its toggle callback and its bind callback.
 */
public final class SettingsUpdateHandler extends FunctionReference implements Function2 {
    /**
     * Fixed at construction and read once per invoke to pick a branch. It must agree with the
     * receiver's runtime type, because each branch casts receiver without checking it first.
     */
    public final int caseIndex;

    /**
     * The first six arguments go unchanged to FunctionReference. The last argument becomes caseIndex. Values 0 to
     * 10 have their own branch, and any other value falls to the NotificationsFragment bind branch
     * in default.
     */
    public SettingsUpdateHandler(int arity, Object receiver, Class owner, String name, String signature, int flags, int caseIndex) {
        // The superclass keeps the receiver given here. invoke later reads it as this.receiver and
        // casts it per case, so the receiver must already be the fragment that caseIndex expects.
        super(arity, receiver, owner, name, signature, flags);
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.caseIndex) {
            // Switch toggle on an event-list row: the row's data is an EventType, and the checked
            // value becomes that event's enabled flag in the store.
            case 0:
                ListItem listItem = (ListItem) arg1;
                boolean eventEnabled = ((Boolean) arg2).booleanValue();
                // Intrinsics.checkNotNullParameter throws when listItem is null, so the row data
                // is never read from a null item.
                Intrinsics.checkNotNullParameter(listItem, "p0");
                ListFragment listFragment = (ListFragment) this.receiver;
                ListPresenter listPresenter = listFragment.presenter;
                // With no presenter attached, the toggle is dropped silently and nothing is
                // stored.
                if (listPresenter != null) {
                    EventType eventType = (EventType) listItem.data;
                    Intrinsics.checkNotNullParameter(eventType, "eventType");
                    NotifyEventStore notifyEventStore = listPresenter.config;
                    // A config that was never set throws UninitializedPropertyAccessException
                    // naming config, so an unset store surfaces as an error rather than a skipped
                    // write.
                    if (notifyEventStore != null) {
                        notifyEventStore.setEventEnabled(eventType, eventEnabled);
                        break;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("config");
                        throw null;
                    }
                }
                break;
            // Bind step for the same event list. It re-reads the stored rule so that a recycled
            // row view shows the persisted enabled state, not the state of the row it last held.
            case 1:
                View view = (View) arg1;
                ListItem listItem2 = (ListItem) arg2;
                Intrinsics.checkNotNullParameter(view, "p0");
                Intrinsics.checkNotNullParameter(listItem2, "p1");
                ListFragment listFragment2 = (ListFragment) this.receiver;
                // Dereferences the receiver once, so a null receiver fails here before any field
                // is read.
                listFragment2.getClass();
                EventType eventType2 = (EventType) listItem2.data;
                GridItemModel gridItemModel = listFragment2.model;
                // Without a model there is nothing to update, and the bind ends quietly.
                if (gridItemModel != null) {
                    ListPresenter listPresenter2 = listFragment2.getPresenter();
                    Intrinsics.checkNotNullParameter(eventType2, "eventType");
                    NotifyEventStore notifyEventStore2 = listPresenter2.config;
                    if (notifyEventStore2 != null) {
                        // The checked state is copied from findEvent(eventType).rule.enabled. For
                        // example, a stored rule with enabled false leaves the row unchecked even
                        // if the switch was drawn checked before.
                        gridItemModel.setItemChecked(eventType2, notifyEventStore2.findEvent(eventType2).rule.enabled);
                        break;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("config");
                        throw null;
                    }
                }
                break;
            // Connection options toggle. The row data is a Number id: id 1 goes to setFirstOption
            // and id 2 to setSecondOption. Any other id, or a missing presenter, leaves everything
            // unchanged.
            case 2:
                ListItem listItem3 = (ListItem) arg1;
                boolean optionChecked = ((Boolean) arg2).booleanValue();
                Intrinsics.checkNotNullParameter(listItem3, "p0");
                ConnectionOptionsFragment optionsFragment = (ConnectionOptionsFragment) this.receiver;
                optionsFragment.getClass();
                int optionId = ((Number) listItem3.data).intValue();
                if (optionId == 1) {
                    ConnectionOptionsPresenter optionsPresenter = optionsFragment.presenter;
                    if (optionsPresenter != null) {
                        optionsPresenter.setFirstOption(optionChecked);
                        break;
                    }
                } else if (optionId == 2) {
                    ConnectionOptionsPresenter optionsPresenter2 = optionsFragment.presenter;
                    if (optionsPresenter2 != null) {
                        optionsPresenter2.setSecondOption(optionChecked);
                        break;
                    }
                }
                break;
            // Bind for the connection options rows. Row 1 reflects the DEVICE_CONNECTION rule and
            // row 2 the DEVICE_DISCONNECTION rule, and other ids bind nothing.
            case 3:
                View view2 = (View) arg1;
                ListItem listItem4 = (ListItem) arg2;
                Intrinsics.checkNotNullParameter(view2, "p0");
                Intrinsics.checkNotNullParameter(listItem4, "p1");
                ConnectionOptionsFragment optionsFragment2 = (ConnectionOptionsFragment) this.receiver;
                optionsFragment2.getClass();
                // The untouched data object, a boxed Number, is kept as the adapter key, while its
                // int value only selects the branch.
                Object rowId = listItem4.data;
                int optionRowId = ((Number) rowId).intValue();
                if (optionRowId == 1) {
                    GridItemModel gridItemModel2 = optionsFragment2.adapter;
                    if (gridItemModel2 != null) {
                        NotifyEventStore notifyEventStore3 = optionsFragment2.getPresenter().config;
                        if (notifyEventStore3 != null) {
                            gridItemModel2.setItemChecked(rowId, notifyEventStore3.findEvent(EventType.DEVICE_CONNECTION).rule.enabled);
                            break;
                        } else {
                            // The exception names mConfig for an unset presenter config, and no
                            // checked state is written.
                            Intrinsics.throwUninitializedPropertyAccessException("mConfig");
                            throw null;
                        }
                    }
                } else if (optionRowId == 2) {
                    GridItemModel gridItemModel3 = optionsFragment2.adapter;
                    if (gridItemModel3 != null) {
                        NotifyEventStore notifyEventStore4 = optionsFragment2.getPresenter().config;
                        if (notifyEventStore4 != null) {
                            gridItemModel3.setItemChecked(rowId, notifyEventStore4.findEvent(EventType.DEVICE_DISCONNECTION).rule.enabled);
                            break;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mConfig");
                            throw null;
                        }
                    }
                }
                break;
            // Bind for device screen rows. The row data is a Number id.
            case 4:
                View deviceRowView = (View) arg1;
                ListItem listItem5 = (ListItem) arg2;
                Intrinsics.checkNotNullParameter(deviceRowView, "p0");
                Intrinsics.checkNotNullParameter(listItem5, "p1");
                DeviceFragment deviceFragment = (DeviceFragment) this.receiver;
                deviceFragment.getClass();
                int deviceRowId = ((Number) listItem5.data).intValue();
                // Only the row whose id is 5 is bound here. Its button is disabled and kept on the
                // fragment as versionView before the version text is updated.
                if (deviceRowId == 5) {
                    AppCompatButton versionButton = deviceRowView.findViewById(R.id.value);
                    versionButton.setEnabled(false);
                    deviceFragment.versionView = versionButton;
                    deviceFragment.updateVersionText();
                    // A missing device, or a device without a state, counts as DISCONNECTED. Only
                    // CONNECTED enables the update controls, and every other state disables them.
                    // For example, device null gives DISCONNECTED, so disableDfuControls runs.
                    TileDevice device = deviceFragment.getPresenter().device;
                    ConnectionState connectionState = device != null ? device.connectionState : null;
                    if (connectionState == null) {
                        connectionState = ConnectionState.DISCONNECTED;
                    }
                    if (connectionState == ConnectionState.CONNECTED) {
                        deviceFragment.enableDfuControls();
                        break;
                    } else {
                        deviceFragment.disableDfuControls();
                        break;
                    }
                }
                break;
            // Bind for a device list row. The row data is a DeviceListItem that may or may not
            // carry a device.
            case 5:
                View deviceListRowView = (View) arg1;
                ListItem listItem6 = (ListItem) arg2;
                Intrinsics.checkNotNullParameter(deviceListRowView, "p0");
                Intrinsics.checkNotNullParameter(listItem6, "p1");
                DeviceListFragment deviceListFragment = (DeviceListFragment) this.receiver;
                TextView nameView = (AppCompatTextView) deviceListRowView.findViewById(R.id.textView2);
                // The name view is optional in the row layout. When it is present it shows the
                // device name, and it is hidden with GONE when the item has no device.
                if (nameView != null) {
                    DeviceListItem deviceListItem = (DeviceListItem) listItem6.data;
                    TileDevice device2 = deviceListItem.device;
                    if (device2 != null) {
                        nameView.setText(device2.getName());
                    } else {
                        nameView.setVisibility(View.GONE);
                    }
                }
                AppCompatButton valueButton = deviceListRowView.findViewById(R.id.value);
                // A present button together with a present device gets the dark red text colour
                // from the fragment's context and a new gravity. The else branch is taken both
                // when the item has no device and when the button is missing.
                if (valueButton != null && ((DeviceListItem) listItem6.data).device != null) {
                    valueButton.setTextColor(ContextCompat.getColor(deviceListFragment.requireContext(), R.color.dark_red));
                    valueButton.setGravity(8388629);
                } else {
                    Integer num = ((DeviceListItem) listItem6.data).id;
                    // In that else branch, only an item whose id is 3 gets its value button
                    // disabled and a fixed suffix appended to its current text. Items with a null
                    // id or any other id are left as they are.
                    if (num != null && num.intValue() == 3) {
                        AppCompatButton versionButton = deviceListRowView.findViewById(R.id.value);
                        versionButton.setEnabled(false);
                        versionButton.setText(versionButton.getText() + ": 1.1.7791-72");
                        break;
                    }
                }
                break;
            // Any switch toggle in the custom notification editor takes this path. Neither the
            // item nor the checked value is consulted. Instead, the fragment re-reads its whole
            // form, then refreshes its test state, then its toolbar, in that order.
            case 6:
                ListItem listItem7 = (ListItem) arg1;
                boolean formChecked = ((Boolean) arg2).booleanValue();
                Intrinsics.checkNotNullParameter(listItem7, "p0");
                EditCustomNotificationFragment editCustomNotificationFragment = (EditCustomNotificationFragment) this.receiver;
                editCustomNotificationFragment.readFormValues();
                editCustomNotificationFragment.updateTestState();
                editCustomNotificationFragment.updateToolbar();
                break;
            // Bind for the custom notification editor rows. The ItemId ordinal picks the row: 0 is
            // the diode form, 1 is the vibration form, 2 is a margin adjustment. Other ordinals
            // bind nothing.
            case 7:
                View editorRowView = (View) arg1;
                ListItem listItem8 = (ListItem) arg2;
                Intrinsics.checkNotNullParameter(editorRowView, "p0");
                Intrinsics.checkNotNullParameter(listItem8, "p1");
                EditCustomNotificationFragment editCustomNotificationFragment2 = (EditCustomNotificationFragment) this.receiver;
                editCustomNotificationFragment2.getClass();
                // Fetched once per bind. The diode and vibration branches look up their stored
                // pattern in this array to get a spinner position.
                BlinkDuration[] durationOptions = editCustomNotificationFragment2.getDurationOptions();
                switch (((ItemId) listItem8.data).ordinal()) {
                    case 0:
                        // The diode form is inflated into this row only when R.id.diode_form is
                        // not already in it. formInflated marks that first inflation, so rebinding the same
                        // view never adds a second form or a second set of listeners.
                        boolean formInflated = false;
                        if (editorRowView.findViewById(R.id.diode_form) == null) {
                            LayoutInflater.from(editCustomNotificationFragment2.getContext()).inflate(R.layout.notify_diodes_form, (ViewGroup) editorRowView, true);
                            // The cloned ConstraintSet copies the container's current constraints,
                            // so only the two new links change. The value view's bottom is tied to
                            // the form's top, and the form's top to the value's bottom, which
                            // places the form directly below the value view.
                            ConstraintLayout diodeContainer = editorRowView.findViewById(R.id.container);
                            Intrinsics.checkNotNullExpressionValue(diodeContainer, "findViewById(...)");
                            ConstraintSet diodeConstraints = new ConstraintSet();
                            diodeConstraints.clone(diodeContainer);
                            diodeConstraints.connect(R.id.value, ConstraintSet.BOTTOM, R.id.diode_form, ConstraintSet.TOP);
                            diodeConstraints.connect(R.id.diode_form, ConstraintSet.TOP, R.id.value, ConstraintSet.BOTTOM);
                            diodeConstraints.applyTo(diodeContainer);
                            formInflated = true;
                        }
                        // Shown right away. It may be hidden again below when blinkingVisible is
                        // false.
                        View diodeForm = editorRowView.findViewById(R.id.diode_form);
                        if (diodeForm != null) {
                            diodeForm.setVisibility(View.VISIBLE);
                        }
                        AppCompatButton redButton = editorRowView.findViewById(R.id.iconRedButton);
                        AppCompatButton greenButton = editorRowView.findViewById(R.id.iconGreenButton);
                        AppCompatButton blueButton = editorRowView.findViewById(R.id.iconBlueButton);
                        AppCompatButton yellowButton = editorRowView.findViewById(R.id.iconYellowButton);
                        AppCompatButton purpleButton = editorRowView.findViewById(R.id.iconPurpleButton);
                        AppCompatButton whiteButton = editorRowView.findViewById(R.id.iconWhiteButton);
                        // currentData must be set before binding. Each of the several reads in
                        // this branch repeats the check, and an unset value throws an exception
                        // naming mCurrentNotificationData.
                        NotificationData notificationData = editCustomNotificationFragment2.currentData;
                        if (notificationData == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mCurrentNotificationData");
                            throw null;
                        }
                        // The BLINKING row's checked state mirrors the stored blinking flag in
                        // both directions. A missing editor model skips this step.
                        if (notificationData.blinking) {
                            GridItemModel gridItemModel4 = editCustomNotificationFragment2.getNotificationEditor();
                            if (gridItemModel4 != null) {
                                gridItemModel4.setItemChecked(ItemId.BLINKING, true);
                            }
                        } else {
                            GridItemModel gridItemModel5 = editCustomNotificationFragment2.getNotificationEditor();
                            if (gridItemModel5 != null) {
                                gridItemModel5.setItemChecked(ItemId.BLINKING, false);
                            }
                        }
                        Spinner diodeOnOffSpinner = editorRowView.findViewById(R.id.diode_on_off);
                        Spinner diodeRepeatSpinner = editorRowView.findViewById(R.id.diode_repeat);
                        NotificationData notificationData2 = editCustomNotificationFragment2.currentData;
                        if (notificationData2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mCurrentNotificationData");
                            throw null;
                        }
                        // The form's visibility follows blinkingVisible. When it is hidden, the
                        // spinners and colour buttons are left as they were.
                        if (notificationData2.blinkingVisible) {
                            // ArraysKt.indexOf returns -1 when the stored pattern is not among
                            // durationOptions, and that falls back to position 0. For example, a
                            // pattern stored at index 2 selects spinner position 2, and an unknown
                            // pattern selects the first option.
                            int diodePatternIndex = ArraysKt.indexOf(durationOptions, notificationData2.diodePattern);
                            if (diodePatternIndex == -1) {
                                diodePatternIndex = 0;
                            }
                            if (diodeOnOffSpinner != null) {
                                diodeOnOffSpinner.setSelection(diodePatternIndex);
                            }
                            if (diodeRepeatSpinner != null) {
                                NotificationData notificationData3 = editCustomNotificationFragment2.currentData;
                                if (notificationData3 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mCurrentNotificationData");
                                    throw null;
                                }
                                // diodeRepeat is used directly as the spinner position, so the
                                // stored count has to be a valid index into the repeat spinner's
                                // items.
                                diodeRepeatSpinner.setSelection(notificationData3.diodeRepeat);
                            }
                            NotificationData notificationData4 = editCustomNotificationFragment2.currentData;
                            if (notificationData4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mCurrentNotificationData");
                                throw null;
                            }
                            // Ordinals 2 through 7 each select one colour button, red through
                            // white. Ordinals 0, 1 and higher select none. No button is deselected
                            // here, so a selection made earlier on the same view stays.
                            switch (notificationData4.diodeIndicator.ordinal()) {
                                case 2:
                                    redButton.setSelected(true);
                                    break;
                                case 3:
                                    greenButton.setSelected(true);
                                    break;
                                case 4:
                                    blueButton.setSelected(true);
                                    break;
                                case 5:
                                    yellowButton.setSelected(true);
                                    break;
                                case 6:
                                    purpleButton.setSelected(true);
                                    break;
                                case 7:
                                    whiteButton.setSelected(true);
                                    break;
                                default:
                                    break;
                            }
                            View shownDiodeForm = editorRowView.findViewById(R.id.diode_form);
                            if (shownDiodeForm != null) {
                                shownDiodeForm.setVisibility(View.VISIBLE);
                            }
                        } else {
                            View hiddenDiodeForm = editorRowView.findViewById(R.id.diode_form);
                            if (hiddenDiodeForm != null) {
                                hiddenDiodeForm.setVisibility(View.GONE);
                            }
                        }
                        NotificationData notificationData5 = editCustomNotificationFragment2.currentData;
                        if (notificationData5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mCurrentNotificationData");
                            throw null;
                        }
                        // String resource naming the selected diode option, used in the content description
                        int diodeOrdinal = notificationData5.diodeIndicator.ordinal();
                        // Maps the diode colour ordinal to a string resource: 3 gives color_green,
                        // 4 gives color_blue, 5 gives color_yellow, 6 gives color_purple and 7 gives
                        // color_white. Every other ordinal, including 2, falls back to color_red.
                        int descriptionRes = diodeOrdinal != 3
                                ? diodeOrdinal != 4
                                ? diodeOrdinal != 5 ? diodeOrdinal != 6 ? diodeOrdinal != 7 ? R.string.color_red : R.string.color_white : R.string.color_purple
                                : R.string.color_yellow : R.string.color_blue : R.string.color_green;
                        View valueView = editorRowView.findViewById(R.id.value);
                        String diodeName = editCustomNotificationFragment2.getResources().getString(descriptionRes);
                        // The spinners are read after their selections were set above, so when the
                        // form is visible the description names the stored duration and repeat. A
                        // missing spinner adds the text null.
                        Object selectedDuration = diodeOnOffSpinner != null ? diodeOnOffSpinner.getSelectedItem() : null;
                        Object selectedRepeat = diodeRepeatSpinner != null ? diodeRepeatSpinner.getSelectedItem() : null;
                        // This spoken summary sits on the value view. It joins the colour name
                        // with the current duration and repeat selections.
                        valueView.setContentDescription(diodeName + " diode set.Duration of one blink - " + selectedDuration
                                + ".Number of diode blinks - " + selectedRepeat + ". Blinking ");
                        // A new delegate in mode 0 for the fragment is installed on every bind and
                        // replaces any delegate set before.
                        ViewCompat.setAccessibilityDelegate(editorRowView.findViewById(R.id.value), new AccessibilityDelegateWrapper(0, editCustomNotificationFragment2));
                        // Listeners are attached only on the bind that inflated the form, so a
                        // rebind adds none. Each colour listener receives all six buttons plus its
                        // own index, 0 to 5 from red to white.
                        if (formInflated) {
                            redButton.setOnClickListener(new ToggleSelectionListener(redButton, greenButton, blueButton,
                                    yellowButton, purpleButton, whiteButton, editCustomNotificationFragment2, 0));
                            greenButton.setOnClickListener(new ToggleSelectionListener(redButton, greenButton, blueButton,
                                    yellowButton, purpleButton, whiteButton, editCustomNotificationFragment2, 1));
                            blueButton.setOnClickListener(new ToggleSelectionListener(redButton, greenButton, blueButton,
                                    yellowButton, purpleButton, whiteButton, editCustomNotificationFragment2, 2));
                            yellowButton.setOnClickListener(new ToggleSelectionListener(redButton, greenButton, blueButton,
                                    yellowButton, purpleButton, whiteButton, editCustomNotificationFragment2, 3));
                            purpleButton.setOnClickListener(new ToggleSelectionListener(redButton, greenButton, blueButton,
                                    yellowButton, purpleButton, whiteButton, editCustomNotificationFragment2, 4));
                            whiteButton.setOnClickListener(new ToggleSelectionListener(redButton, greenButton, blueButton,
                                    yellowButton, purpleButton, whiteButton, editCustomNotificationFragment2, 5));
                            // One listener instance in mode 0 is shared by both diode spinners.
                            SpinnerSelectionListener diodeSpinnerListener = new SpinnerSelectionListener(0, editCustomNotificationFragment2);
                            if (diodeOnOffSpinner != null) {
                                diodeOnOffSpinner.setOnItemSelectedListener(diodeSpinnerListener);
                            }
                            if (diodeRepeatSpinner != null) {
                                diodeRepeatSpinner.setOnItemSelectedListener(diodeSpinnerListener);
                            }
                        }
                        // Runs after every diode bind, whether or not the form was just inflated
                        // or is currently visible.
                        editCustomNotificationFragment2.updateTestState();
                        break;
                    // Vibration form bind. It follows the diode branch's pattern: inflate once,
                    // chain the constraints, show the form, mirror the stored flag, fill the
                    // spinners when visible, and add listeners only on first inflation.
                    case 1:
                        boolean vibrationFormInflated = false;
                        if (editorRowView.findViewById(R.id.vibration_form) == null) {
                            LayoutInflater.from(editCustomNotificationFragment2.getContext()).inflate(R.layout.notify_vibration_form, (ViewGroup) editorRowView, true);
                            ConstraintLayout vibrationContainer = editorRowView.findViewById(R.id.container);
                            Intrinsics.checkNotNullExpressionValue(vibrationContainer, "findViewById(...)");
                            ConstraintSet vibrationConstraints = new ConstraintSet();
                            vibrationConstraints.clone(vibrationContainer);
                            vibrationConstraints.connect(R.id.value, ConstraintSet.BOTTOM, R.id.vibration_form, ConstraintSet.TOP);
                            vibrationConstraints.connect(R.id.vibration_form, ConstraintSet.TOP, R.id.value, ConstraintSet.BOTTOM);
                            vibrationConstraints.applyTo(vibrationContainer);
                            // The value view's params are read after applyTo. This margin change
                            // therefore works on the params left once the new constraints are in
                            // place.
                            View vibrationValueView = editorRowView.findViewById(R.id.value);
                            ViewGroup.LayoutParams vibrationValueParams = vibrationValueView.getLayoutParams();
                            Intrinsics.checkNotNullExpressionValue(vibrationValueParams, "getLayoutParams(...)");
                            if (vibrationValueParams instanceof LayoutParams) {
                                LayoutParams vibrationMarginParams = (LayoutParams) vibrationValueParams;
                                // Only the top margin is doubled (top 12 becomes 24), and only on
                                // first inflation because this sits inside the vibrationFormInflated block. Start,
                                // end and bottom margins are kept. Nothing is adjusted unless the
                                // params are this LayoutParams type.
                                vibrationMarginParams.setMargins(vibrationMarginParams.getMarginStart(), vibrationMarginParams.topMargin * 2, vibrationMarginParams.getMarginEnd(), vibrationMarginParams.bottomMargin);
                                vibrationValueView.setLayoutParams(vibrationValueParams);
                            }
                            vibrationFormInflated = true;
                        }
                        View vibrationForm = editorRowView.findViewById(R.id.vibration_form);
                        if (vibrationForm != null) {
                            vibrationForm.setVisibility(View.VISIBLE);
                        }
                        GridItemModel gridItemModel6 = editCustomNotificationFragment2.getNotificationEditor();
                        if (gridItemModel6 != null) {
                            NotificationData notificationData6 = editCustomNotificationFragment2.currentData;
                            if (notificationData6 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mCurrentNotificationData");
                                throw null;
                            }
                            // The VIBRATION row's checked state mirrors the stored vibration flag.
                            // A missing editor model skips this step.
                            gridItemModel6.setItemChecked(ItemId.VIBRATION, notificationData6.vibration);
                        }
                        NotificationData notificationData7 = editCustomNotificationFragment2.currentData;
                        if (notificationData7 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mCurrentNotificationData");
                            throw null;
                        }
                        if (notificationData7.vibrationVisible) {
                            // Same lookup as the diode pattern: a stored pattern not found in
                            // durationOptions selects position 0.
                            int vibrationPatternIndex = ArraysKt.indexOf(durationOptions, notificationData7.vibrationPattern);
                            Spinner vibrateOnOffSpinner = editorRowView.findViewById(R.id.vibrate_on_off);
                            if (vibrationPatternIndex == -1) {
                                vibrationPatternIndex = 0;
                            }
                            vibrateOnOffSpinner.setSelection(vibrationPatternIndex);
                            Spinner vibrateCountSpinner = editorRowView.findViewById(R.id.vibrate_count);
                            NotificationData notificationData8 = editCustomNotificationFragment2.currentData;
                            if (notificationData8 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mCurrentNotificationData");
                                throw null;
                            }
                            // vibrationRepeat is used directly as the count spinner's position, so
                            // it has to be within that spinner's item range.
                            vibrateCountSpinner.setSelection(notificationData8.vibrationRepeat);
                            View shownVibrationForm = editorRowView.findViewById(R.id.vibration_form);
                            if (shownVibrationForm != null) {
                                shownVibrationForm.setVisibility(View.VISIBLE);
                            }
                        } else {
                            View hiddenVibrationForm = editorRowView.findViewById(R.id.vibration_form);
                            if (hiddenVibrationForm != null) {
                                hiddenVibrationForm.setVisibility(View.GONE);
                            }
                        }
                        // One mode-1 listener is shared by the on-off and count spinners, and it
                        // is attached only when the form was inflated during this bind.
                        if (vibrationFormInflated) {
                            SpinnerSelectionListener vibrationSpinnerListener = new SpinnerSelectionListener(1, editCustomNotificationFragment2);
                            Spinner onOffSpinner = editorRowView.findViewById(R.id.vibrate_on_off);
                            if (onOffSpinner != null) {
                                onOffSpinner.setOnItemSelectedListener(vibrationSpinnerListener);
                            }
                            Spinner countSpinner = editorRowView.findViewById(R.id.vibrate_count);
                            if (countSpinner != null) {
                                countSpinner.setOnItemSelectedListener(vibrationSpinnerListener);
                            }
                        }
                        editCustomNotificationFragment2.updateTestState();
                        break;
                    // Third editor row. Its value view's top margin is doubled only while top and
                    // bottom margins are equal. For example, 8 and 8 become a top of 16 and a
                    // bottom of 8, so a later rebind sees 16 and 8 and changes nothing. Margins of
                    // 0 and 0 stay 0.
                    case 2:
                        View editorValueView = editorRowView.findViewById(R.id.value);
                        ViewGroup.LayoutParams editorValueParams = editorValueView.getLayoutParams();
                        Intrinsics.checkNotNullExpressionValue(editorValueParams, "getLayoutParams(...)");
                        // The params are cast to ConstraintLayout's LayoutParams and used as
                        // MarginLayoutParams, so this row's value view must sit in a
                        // ConstraintLayout.
                        ViewGroup.MarginLayoutParams marginLayoutParams = (LayoutParams) editorValueParams;
                        if (marginLayoutParams.topMargin == marginLayoutParams.bottomMargin) {
                            marginLayoutParams.setMargins(marginLayoutParams.getMarginStart(), marginLayoutParams.topMargin * 2,
                                    marginLayoutParams.getMarginEnd(), marginLayoutParams.bottomMargin);
                            editorValueView.setLayoutParams(marginLayoutParams);
                        }
                        editCustomNotificationFragment2.updateTestState();
                        break;
                }
                break;
            // Menu switch toggle. The checked value goes straight to the presenter's setEnabled,
            // the item is not read, and a missing presenter drops the change.
            case 8:
                ListItem listItem9 = (ListItem) arg1;
                boolean switchChecked = ((Boolean) arg2).booleanValue();
                Intrinsics.checkNotNullParameter(listItem9, "p0");
                MenuFragment menuFragment = (MenuFragment) this.receiver;
                MenuPresenter menuPresenter = menuFragment.presenter;
                if (menuPresenter != null) {
                    menuPresenter.setEnabled(switchChecked);
                    break;
                }
                break;
            // Menu row bind. Only the row whose id is 4 is handled.
            case 9:
                View view6 = (View) arg1;
                ListItem listItem10 = (ListItem) arg2;
                Intrinsics.checkNotNullParameter(view6, "p0");
                Intrinsics.checkNotNullParameter(listItem10, "p1");
                MenuFragment menuFragment2 = (MenuFragment) this.receiver;
                menuFragment2.getClass();
                if (((Number) listItem10.data).intValue() == 4) {
                    GridItemModel gridItemModel7 = menuFragment2.adapter;
                    if (gridItemModel7 != null) {
                        NotifyEventStore notifyEventStore5 = menuFragment2.getPresenter().config;
                        if (notifyEventStore5 != null) {
                            // The row shows the inverse of the ALL rule: enabled true leaves row 4
                            // unchecked, and enabled false checks it.
                            gridItemModel7.setItemChecked(4, !notifyEventStore5.findEvent(EventType.ALL).rule.enabled);
                            break;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mConfig");
                            throw null;
                        }
                    }
                }
                break;
            // Notifications screen toggle. The row data is an AccessEvent, and its ordinal picks
            // the event type and whether a runtime permission must be requested first.
            case 10:
                ListItem listItem11 = (ListItem) arg1;
                boolean eventChecked = ((Boolean) arg2).booleanValue();
                Intrinsics.checkNotNullParameter(listItem11, "p0");
                NotificationsFragment notificationsFragment = (NotificationsFragment) this.receiver;
                notificationsFragment.getClass();
                AccessEvent accessEvent = (AccessEvent) listItem11.data;
                switch (accessEvent.ordinal()) {
                    case 0:
                        // Turning the call row off writes false at once. Turning it on does not
                        // enable the event here. It only requests the READ_PHONE_STATE permission,
                        // and the granted or denied callback (0 or 1) decides the outcome.
                        if (!eventChecked) {
                            NotificationsPresenter notificationsPresenter = notificationsFragment.presenter;
                            if (notificationsPresenter != null) {
                                notificationsPresenter.getConfig().setEventEnabled(EventType.PHONE_RINGING_STARTED, false);
                                break;
                            }
                        } else {
                            // The three resource strings and the permission name go to
                            // PermissionHelper.create, and the request is started with a
                            // ResultHandler in mode 9 on the fragment's activity.
                            PermissionRequest phoneStateRequest = PermissionHelper.create(notificationsFragment.getActivity(), notificationsFragment.getResources().getString(R.string.requires_phone), notificationsFragment.getResources().getString(R.string.requires_description), notificationsFragment.getResources().getString(R.string.grant_permission), "android.permission.READ_PHONE_STATE").requestPermissions(new ResultHandler(9, notificationsFragment.getActivity()));
                            // Listener modes 0 and 1 tell the fragment's PermissionCallback that
                            // the phone-state request succeeded or failed.
                            phoneStateRequest.addSuccessListener(new PermissionCallback(notificationsFragment, 0));
                            phoneStateRequest.addFailureListener(new PermissionCallback(notificationsFragment, 1));
                            // The request is kept on the fragment. Each toggle-on replaces the one
                            // stored before.
                            notificationsFragment.phoneStateCallback = phoneStateRequest;
                            break;
                        }
                        break;
                    // The dialer call row needs no permission. Its checked value is written
                    // straight to TM_DIALER_RINGING_STARTED when a presenter exists.
                    case 1:
                        NotificationsPresenter notificationsPresenter2 = notificationsFragment.presenter;
                        if (notificationsPresenter2 != null) {
                            notificationsPresenter2.getConfig().setEventEnabled(EventType.TM_DIALER_RINGING_STARTED, eventChecked);
                            break;
                        }
                        break;
                    case 2:
                        // SMS works like the call row. Turning it off writes false at once.
                        // Turning it on requests RECEIVE_SMS with callback modes 2 and 3 and keeps
                        // the request in smsCallback, replacing any earlier one.
                        if (!eventChecked) {
                            NotificationsPresenter notificationsPresenter3 = notificationsFragment.presenter;
                            if (notificationsPresenter3 != null) {
                                notificationsPresenter3.getConfig().setEventEnabled(EventType.SMS, false);
                                break;
                            }
                        } else {
                            PermissionRequest smsRequest = PermissionHelper.create(notificationsFragment.getActivity(), notificationsFragment.getResources().getString(R.string.requires_sms), notificationsFragment.getResources().getString(R.string.requires_description), notificationsFragment.getResources().getString(R.string.grant_permission), "android.permission.RECEIVE_SMS").requestPermissions(new ResultHandler(9, notificationsFragment.getActivity()));
                            smsRequest.addSuccessListener(new PermissionCallback(notificationsFragment, 2));
                            smsRequest.addFailureListener(new PermissionCallback(notificationsFragment, 3));
                            notificationsFragment.smsCallback = smsRequest;
                            break;
                        }
                        break;
                    // Email, alarm and applications are passed to the fragment's toggleEvent with
                    // their AccessEvent, not written to the store here.
                    case 3:
                        notificationsFragment.toggleEvent(AccessEvent.EMAIL, eventChecked);
                        break;
                    case 4:
                        notificationsFragment.toggleEvent(AccessEvent.ALARM, eventChecked);
                        break;
                    // Calendar writes its checked value straight to the CALENDAR rule without a
                    // permission request. A missing presenter drops it.
                    case 5:
                        NotificationsPresenter notificationsPresenter4 = notificationsFragment.presenter;
                        if (notificationsPresenter4 != null) {
                            notificationsPresenter4.getConfig().setEventEnabled(EventType.CALENDAR, eventChecked);
                            break;
                        }
                        break;
                    case 6:
                        notificationsFragment.toggleEvent(AccessEvent.APPLICATIONS, eventChecked);
                        break;
                    // Any AccessEvent ordinal beyond 6 throws rather than being ignored.
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                break;
            // Every caseIndex outside 0 to 10 lands here: the bind for a notifications row. A row
            // is checked only when its stored rule is enabled and any access it needs is granted.
            // When access is missing the row is forced unchecked, and the stored rule is left as
            // it is.
            default:
                View view7 = (View) arg1;
                ListItem listItem12 = (ListItem) arg2;
                Intrinsics.checkNotNullParameter(view7, "p0");
                Intrinsics.checkNotNullParameter(listItem12, "p1");
                NotificationsFragment notificationsFragment2 = (NotificationsFragment) this.receiver;
                notificationsFragment2.getClass();
                AccessEvent accessEvent2 = (AccessEvent) listItem12.data;
                // Ordinals 0 to 6 map to CALL, TM_CALL, SMS, EMAIL, ALARM, CALENDAR and
                // APPLICATIONS. ALARM, ordinal 4, is handled by the final else-if branch because
                // this chain tests ordinal != 4 before reaching 5 and 6.
                int ordinal = accessEvent2.ordinal();
                if (ordinal == 0) {
                    // For example, with the PHONE_RINGING_STARTED rule enabled but
                    // READ_PHONE_STATE not granted, the call row shows unchecked.
                    if (PermissionHelper.hasPermission(notificationsFragment2.getActivity(), "android.permission.READ_PHONE_STATE")) {
                        GridItemModel gridItemModel8 = notificationsFragment2.adapter;
                        if (gridItemModel8 != null) {
                            gridItemModel8.setItemChecked(AccessEvent.CALL, notificationsFragment2.getPresenter().getConfig().findEvent(EventType.PHONE_RINGING_STARTED).rule.enabled);
                        }
                    } else {
                        GridItemModel gridItemModel9 = notificationsFragment2.adapter;
                        if (gridItemModel9 != null) {
                            gridItemModel9.setItemChecked(AccessEvent.CALL, false);
                        }
                    }
                } else if (ordinal == 1) {
                    GridItemModel gridItemModel10 = notificationsFragment2.adapter;
                    if (gridItemModel10 != null) {
                        gridItemModel10.setItemChecked(AccessEvent.TM_CALL, notificationsFragment2.getPresenter().getConfig().findEvent(EventType.TM_DIALER_RINGING_STARTED).rule.enabled);
                    }
                } else if (ordinal == 2) {
                    if (PermissionHelper.hasPermission(notificationsFragment2.getActivity(), "android.permission.RECEIVE_SMS")) {
                        GridItemModel gridItemModel11 = notificationsFragment2.adapter;
                        if (gridItemModel11 != null) {
                            gridItemModel11.setItemChecked(AccessEvent.SMS, notificationsFragment2.getPresenter().getConfig().findEvent(EventType.SMS).rule.enabled);
                        }
                    } else {
                        GridItemModel gridItemModel12 = notificationsFragment2.adapter;
                        if (gridItemModel12 != null) {
                            gridItemModel12.setItemChecked(AccessEvent.SMS, false);
                        }
                    }
                } else if (ordinal == 3) {
                    // Email, alarm and applications all depend on notification access granted
                    // through Helpers, not on a runtime permission.
                    if (Helpers.isNotificationAccessGranted(notificationsFragment2.getActivity())) {
                        GridItemModel gridItemModel13 = notificationsFragment2.adapter;
                        if (gridItemModel13 != null) {
                            gridItemModel13.setItemChecked(AccessEvent.EMAIL, notificationsFragment2.getPresenter().getConfig().findEvent(EventType.EMAIL).rule.enabled);
                        }
                    } else {
                        GridItemModel gridItemModel14 = notificationsFragment2.adapter;
                        if (gridItemModel14 != null) {
                            gridItemModel14.setItemChecked(AccessEvent.EMAIL, false);
                        }
                    }
                } else if (ordinal != 4) {
                    // Calendar has no access check and mirrors its stored rule directly.
                    if (ordinal == 5) {
                        GridItemModel gridItemModel15 = notificationsFragment2.adapter;
                        if (gridItemModel15 != null) {
                            gridItemModel15.setItemChecked(AccessEvent.CALENDAR, notificationsFragment2.getPresenter().getConfig().findEvent(EventType.CALENDAR).rule.enabled);
                        }
                    } else if (ordinal == 6) {
                        if (Helpers.isNotificationAccessGranted(notificationsFragment2.getActivity())) {
                            GridItemModel gridItemModel16 = notificationsFragment2.adapter;
                            if (gridItemModel16 != null) {
                                // The APPLICATIONS row reads the ALL_APPLICATIONS rule, not an
                                // event type named after the row.
                                gridItemModel16.setItemChecked(AccessEvent.APPLICATIONS, notificationsFragment2.getPresenter().getConfig().findEvent(EventType.ALL_APPLICATIONS).rule.enabled);
                            }
                        } else {
                            GridItemModel gridItemModel17 = notificationsFragment2.adapter;
                            if (gridItemModel17 != null) {
                                gridItemModel17.setItemChecked(AccessEvent.APPLICATIONS, false);
                            }
                        }
                    } else {
                        // As in the toggle case, an AccessEvent ordinal beyond 6 throws instead of
                        // being skipped.
                        throw new NoWhenBranchMatchedException();
                    }
                } else if (Helpers.isNotificationAccessGranted(notificationsFragment2.getActivity())) {
                    GridItemModel gridItemModel18 = notificationsFragment2.adapter;
                    if (gridItemModel18 != null) {
                        gridItemModel18.setItemChecked(AccessEvent.ALARM, notificationsFragment2.getPresenter().getConfig().findEvent(EventType.ALARM).rule.enabled);
                    }
                } else {
                    GridItemModel gridItemModel19 = notificationsFragment2.adapter;
                    if (gridItemModel19 != null) {
                        gridItemModel19.setItemChecked(AccessEvent.ALARM, false);
                    }
                }
                break;
        }
        // Unit is returned for every case, including those that changed nothing because a
        // presenter, adapter or matching row id was missing.
        return Unit.INSTANCE;
    }
}
