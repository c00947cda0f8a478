/*
 * Handles a dialog button press by branching on action. Action 0 is the confirm button of the
 * rename dialog. It reads the typed name, opens the progress dialog and starts a task chain that
 * adds the device, writes its name and then loads its signature. Action 1 opens the system
 * location settings for a result, and any other value opens notification listener settings for a
 * result. owner and payload are untyped and cast per branch, so each caller must pair the action
 * with matching objects.
 */
package app.devices.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import app.ble.StepListener;
import app.ble.TileDevice;
import app.ble2.BluetoothNotificationManager;
import app.ble2.DeviceNameWriter;
import async.Subscription;
import async.Task;
import com.solnorio.wearables.tmnotify.R;
import requests.NotificationAccessRequest;
import requests.LocalizationRequest;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashSet;
import java.util.Set;

public final class ActionClickListener implements DialogInterface.OnClickListener {
    /**
     * For 0, owner must be a DeviceListFragment and payload a TileDevice. For 1, owner must be an
     * Activity and payload a LocalizationRequest. For any other value, owner must be an Activity
     * and payload a NotificationAccessRequest.
     */
    public final int action;
    public final Object owner;
    public final Object payload;

    public ActionClickListener(Object owner, int action, Object payload)
    {
        this.action = action;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        Intent intent;
        int requestCode;
        switch(action)
        {
            case 0:
                DeviceListFragment fragment = (DeviceListFragment)owner;
                String newName;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Object object = payload;
                TileDevice device = (TileDevice)object;
                Intrinsics.checkNotNullParameter(device, "$device");
                MainPresenter presenter = fragment.attachedPresenter;
                Intrinsics.checkNotNull(presenter);
                // The name comes from the rename dialog that this click belongs to, which is still
                // stored in progressDialog. If that dialog or its edit field is gone, the name
                // falls back to an empty string.
                if(fragment.progressDialog != null)
                {
                    EditText editText = fragment.progressDialog.findViewById(R.id.device_name_edit);
                    if(editText != null) {
                        CharSequence text = editText.getText();
                        if(text != null) {
                            newName = text.toString();
                        }else{
                            newName = "";
                        }
                    }else{
                        newName = "";
                    }
                }else{
                    newName = "";
                }

                // showProgress(true) dismisses the rename dialog and puts a non-cancelable spinner
                // dialog into progressDialog. The name must therefore be read before this point.
                DeviceListFragment view = presenter.view;
                if(view != null) {
                    view.showProgress(true);
                }
                // Cancels any chain left over from an earlier add. The new chain's task is stored
                // back into notifyDisposable at the end, so a later add can cancel it in turn.
                Subscription subscription = presenter.notifyDisposable;
                if(subscription != null)
                {
                    subscription.cancel();
                }
                device.addStateListener(presenter.notifyObserver);
                device.addObserver(presenter.tmNotifyObserver);
                PresenterBinder binder = presenter.stateObserver;
                Intrinsics.checkNotNullParameter(binder, "observer");
                Set mutableSet = device.entries;
                mutableSet.contains(binder);
                mutableSet.add(binder);
                BluetoothNotificationManager notifyInstance = presenter.tmNotify;
                notifyInstance.getClass();
                // task is the outer result of the chain. DeviceNameWriter receives it together
                // with the chosen name and runs when addDevice succeeds. A failure of addDevice
                // goes to StepListener with the same task.
                Task task = new Task();
                Task addTask = notifyInstance.addDevice(device);
                DeviceNameWriter writer = new DeviceNameWriter(newName, device, notifyInstance, task);
                addTask.addSuccessListener(writer);
                StepListener listener = new StepListener(task, 13);
                addTask.addFailureListener(listener);
                LinkedHashSet addedDevices = notifyInstance.addedDevices;

                // Persists the presenter's added-device set right after addDevice is called,
                // without waiting for addTask to finish.
                notifyInstance.deviceStorage.saveDevices(addedDevices);
                // When task succeeds, DeviceConnectCallback starts loading the device signature.
                // When it fails, DeviceListResultCallback kind 0 closes the progress dialog.
                DeviceConnectCallback connectCallback = new DeviceConnectCallback(device, presenter);
                task.addSuccessListener(connectCallback);

                DeviceListResultCallback callback = new DeviceListResultCallback(presenter, 0);
                task.addFailureListener(callback);

                presenter.notifyDisposable = task;
                return;
            case 1:
                // Opens the system location settings. The LocalizationRequest's request code lets
                // the activity match the result when it comes back.
                intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                requestCode = ((LocalizationRequest)payload).requestCode;
                ((Activity)owner).startActivityForResult(intent, requestCode);
                return;
            default:
                // Opens notification listener access settings. The result comes back to the
                // activity under the NotificationAccessRequest's request code.
                Intent listenerIntent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                int notifyCode = ((NotificationAccessRequest)payload).requestCode;
                ((Activity)owner).startActivityForResult(listenerIntent, notifyCode);

                return;
        }
    }
}
