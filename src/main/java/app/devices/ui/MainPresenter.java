/*
 * Connects a device list fragment to the Bluetooth notification manager's added devices. The
 * constructor subscribes this presenter to Bluetooth-state and bond-state broadcasts. onChanged
 * stores the fragment, links it back, registers the three observers on each added device and asks
 * devices without a signature to load one. onReset undoes that registration, clears each
 * BleManager's reconnecting flag, cancels both pending subscriptions and unlinks the fragment.
 * connect shows progress and starts a permission request whose outcome is routed through
 * DeviceListResultCallback instances.
 */
package app.devices.ui;

import app.ble.TileDevice;
import app.ble2.BluetoothNotificationManager;
import app.ble2.DeviceRemover;
import app.ble2.StateChangeListener;
import app.dfu2.DeviceObserver;
import app.list.DeviceListController;
import app.list.DeviceView;
import app.list.ItemCallback;
import app.receiver.BluetoothStateReceiver;
import app.receiver.BondStateReceiver;
import ble.connection.BaseBleConnection;
import ble.connection.BleManager;
import com.solnorio.wearables.tmnotify.ui.activities.main.MainActivity;
import async.Subscription;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.Set;

/**
 * Presenter for the device list. A view is attached through onChanged and detached through
 * onReset. While a view is attached, the three observer fields are registered on every device in
 * tmNotify.addedDevices.
 */
public final class MainPresenter implements ItemCallback {

    public final DeviceListComponents navigator;
    public final BluetoothNotificationManager tmNotify;
    public final DeviceListController bluetoothEnabler;

    public final DeviceObserver notifyObserver;
    public final PresenterHolder tmNotifyObserver;
    public final PresenterBinder stateObserver;


    public Subscription notifyDisposable;
    public DeviceListFragment view;
    public Subscription bleDisposable;

    public MainPresenter(
        DeviceListComponents navigator,
        BluetoothNotificationManager tmNotify,
        DeviceListController bluetoothEnabler
    ) {
        Intrinsics.checkNotNullParameter(navigator, "mNavigator");
        Intrinsics.checkNotNullParameter(tmNotify, "mTmNotify");
        Intrinsics.checkNotNullParameter(bluetoothEnabler, "mBluetoothEnabler");
        this.navigator = navigator;
        this.tmNotify = tmNotify;
        this.bluetoothEnabler = bluetoothEnabler;

        // The same type value 1 is passed to both listeners here and to the DeviceObserver below.
        final int listenerType = 1;
        final StateChangeListener stateListener = new StateChangeListener(listenerType, this);

        final DeviceRemover bondListener = new DeviceRemover(listenerType, this);

        // These static listener lists are added to here, and no code in this class removes from
        // them, so the presenter stays registered after onReset.
        BluetoothStateReceiver.listeners.add(stateListener);
        BondStateReceiver.getListeners().add(bondListener);

        // The observers are created once, so the same instances that registerObservers adds are
        // the ones onReset removes.
        notifyObserver = new DeviceObserver(this, 1);
        tmNotifyObserver = new PresenterHolder(this);
        stateObserver = new PresenterBinder(this);

    }
    @Override
    public final void onReset() {
        // Walks every added device and removes the three observers from the device's entries,
        // observers and stateListeners collections.
        final var set = tmNotify.addedDevices;
        final var iterator = set.iterator();

        while (iterator.hasNext()) {
            TileDevice device = (TileDevice) iterator.next();
            device.getClass();

            Intrinsics.checkNotNullParameter(stateObserver, "observer");
            final var entries = device.entries;

            entries.remove(stateObserver);

            Intrinsics.checkNotNullParameter(tmNotifyObserver, "observer");
            final var observers = device.observers;

            observers.remove(tmNotifyObserver);

            BaseBleConnection connection = device.connection;
            // A device that has no BleManager connection has no reconnecting flag to clear.
            if (connection instanceof BleManager) {
                ((BleManager) connection).reconnecting = false;
            }

            Intrinsics.checkNotNullParameter(notifyObserver, "observer");
            final var stateListeners = device.stateListeners;

            stateListeners.remove(notifyObserver);
        }

        // Each subscription is cancelled before its field is nulled, so a later connect or onReset
        // will not cancel it a second time.
        Subscription bleSubscription = bleDisposable;
        if (bleSubscription != null) {
            bleSubscription.cancel();
        }

        bleDisposable = null;

        Subscription notifySubscription = notifyDisposable;
        if (notifySubscription != null) {
            notifySubscription.cancel();
        }

        notifyDisposable = null;

        // Clearing attachedPresenter breaks the back-link set in onChanged, so the fragment no longer
        // refers to this presenter.
        final DeviceListFragment currentView = view;
        if (currentView != null) {
            currentView.attachedPresenter = null;
        }

        view = null;
    }

    /**
     * Adds the three observers to every device currently in addedDevices; devices added afterwards
     * get none until the next call.
     */
    public final void registerObservers() {
        Set devices = tmNotify.addedDevices;
        Iterator iterator = devices.iterator();

        while (iterator.hasNext()) {
            TileDevice device = (TileDevice) iterator.next();
            device.addStateListener(notifyObserver);
            device.addObserver(tmNotifyObserver);

            Intrinsics.checkNotNullParameter(stateObserver, "observer");
            final var entries = device.entries;

            entries.add(stateObserver);
        }

    }

    @Override
    public final void onChanged(DeviceView deviceView) {
        // The cast throws ClassCastException if the supplied view is not a DeviceListFragment.
        final var view = (DeviceListFragment) deviceView;
        Intrinsics.checkNotNullParameter(view, "view");

        this.view = view;

        this.view.attachedPresenter = this;

        registerObservers();

        final var set = tmNotify.addedDevices;
        final var iterator = set.iterator();

        while (iterator.hasNext()) {
            final var device = (TileDevice) iterator.next();
            // Only devices that still lack a signature are asked to load one, so reattaching a
            // view does not reload signatures already present.
            if (device.getSignature() == null) {
                device.loadSignature();
            }
        }
    }

    public final void connect() {
        DeviceListFragment currentView = view;
        if (currentView != null) {
            // Progress is only shown while a view is attached; with none, the request still
            // starts.
            currentView.showProgress(true);
        }

        // Only the newest request is kept in bleDisposable; the earlier one gets cancel() before it is
        // replaced, as in onReset.
        Subscription previous = bleDisposable;
        if (previous != null) {
            previous.cancel();
        }

        // bluetoothEnabler must actually be a MainActivity for this cast to succeed.
        final MainActivity activity = (MainActivity) bluetoothEnabler;
        final var request = activity.requestBluetoothPermissions();

        // The chain continues through onSuccessTask with type 2 and handles success and failure
        // with types 3 and 4. The resulting chain is stored so that onReset or the next connect
        // can cancel it.
        bleDisposable = request.onSuccessTask(new DeviceListResultCallback(this,2))
                .addSuccessListener(new DeviceListResultCallback(this, 3))
                .addFailureListener(new DeviceListResultCallback(this, 4));
    }
}
