/*
 * Callbacks for the add-device flow, all sharing one MainPresenter. continueWith shows the
 * progress dialog and starts a scan. onSuccess turns a set of devices into a picker dialog whose
 * row taps open the rename dialog. onFailure closes the progress dialog and, on one path, replaces
 * it with an error dialog. Each step goes through the fragment's single progressDialog field,
 * dismissing the previous dialog before storing its own.
 */
package app.devices.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;

import app.ble.TileDevice;
import app.dfu2.ButtonClickListener;
import app.dfu2.DismissListener;
import async.TaskContinuation;
import async.FailureListener;
import async.SuccessListener;
import async.Subscription;
import com.solnorio.wearables.tmnotify.R;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Set;

public final class DeviceListResultCallback implements FailureListener, TaskContinuation, SuccessListener {
    /**
     * 0 is used for a failed add and 1 for a failed signature load; both only close the progress
     * dialog. Any other value takes the error dialog path.
     */
    public final int kind;
    public final MainPresenter presenter;

    public DeviceListResultCallback(MainPresenter presenter, int kind)
    {
        super();
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void onFailure(Object object)
    {
        int kind = this.kind;
        Exception exception = (Exception)object;
        switch(kind)
        {
            case 0:
                MainPresenter addingPresenter = presenter;
                Intrinsics.checkNotNullParameter(addingPresenter, "this$0");
                DeviceListFragment addingView = addingPresenter.view;
                if(addingView != null) {
                    addingView.showProgress(false);
                }
                return;
            case 1:
                MainPresenter namingPresenter = presenter;
                Intrinsics.checkNotNullParameter(namingPresenter, "this$0");
                DeviceListFragment namingView = namingPresenter.view;
                if(namingView != null){
                    namingView.showProgress(false);
                }
                return;

            default:
                MainPresenter presenter = this.presenter;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                DeviceListFragment view = presenter.view;
                if(view != null) {
                    view.showProgress(false);
                    if(view.progressDialog != null)
                        view.progressDialog.dismiss();

                    view.progressDialog = null;
                    // No dialog is shown when getContext() returns null.
                    if(view.getContext() != null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                        // Uses the same layout as the other dialogs, with the spinner, name field
                        // and list all hidden, so only the title and message remain.
                        builder.setView(R.layout.dialog_device);
                        builder.setTitle(R.string.add_device_error_title);
                        builder.setMessage(R.string.add_device_error_message);
                        AlertDialog dialog = builder.show();
                        if(dialog != null) {
                            view.progressDialog = dialog;
                            ProgressBar bar = dialog.findViewById(R.id.progress_spinner);
                            if (bar != null) {
                                bar.setVisibility(View.GONE);
                            }

                            EditText editText = dialog.findViewById(R.id.device_name_edit);
                            if (editText != null) {
                                editText.setVisibility(View.GONE);
                            }

                            ListView listView = dialog.findViewById(R.id.device_picker_list);
                            if (listView != null) {
                                listView.setVisibility(View.GONE);
                            }
                        }
                    }
                }
                return;
        }
    }

    @Override
    public final void onSuccess(Object object)
    {
        // checkNotNull throws if the set is null. An empty set still opens the picker, just with
        // no rows.
        Set list = (Set)object;
        MainPresenter mainPresenter = this.presenter;
        Intrinsics.checkNotNullParameter(mainPresenter, "this$0");
        Intrinsics.checkNotNull(list);
        DeviceListFragment view = mainPresenter.view;
        if(view != null) {
            view.showProgress(false);
            if(view.progressDialog != null)
                view.progressDialog.dismiss();

            ListView listView = null;
            view.progressDialog = null;
            Context context = view.getContext();
            if(context != null) {
                // Each row shows the name plus the first five characters of the address; for
                // example, Lamp with AB:CD:EF:01:02:03 gives Lamp (AB:CD). An address shorter than
                // five characters makes subSequence throw. Rows follow the set's iteration order,
                // which DeviceItemClickListener relies on.
                int size = list.size();
                ArrayList titles = new ArrayList(size);
                for (int index = 0; index < size; index++) {
                    titles.add(((TileDevice)CollectionsKt.elementAt(list, index)).getName() + " ("
                            + ((TileDevice)CollectionsKt.elementAt(list, index)).getAddress().subSequence(0, 5) + ")");
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setView(R.layout.dialog_device);
                builder.setTitle(R.string.device_picker_title);
                ButtonClickListener buttonClick = new ButtonClickListener(6);
                builder.setNegativeButton(R.string.cancel, buttonClick);
                DismissListener dismissClick = new DismissListener(view, 1);
                builder.setOnDismissListener(dismissClick);
                AlertDialog dialog = builder.show();
                // The picker is stored in progressDialog before its widgets are looked up, so a
                // later showProgress or onScreenStop closes it.
                view.progressDialog = dialog;
                if(dialog != null) {
                    ProgressBar bar = dialog.findViewById(R.id.progress_spinner);
                    if (bar != null) {
                        bar.setVisibility(View.GONE);
                    }
                }

                if(view.progressDialog != null) {
                    EditText text = view.progressDialog.findViewById(R.id.device_name_edit);
                    if(text != null){
                        text.setVisibility(View.GONE);
                    }
                }

                // Only the list is made visible. It receives the rows and a
                // DeviceItemClickListener over the same set, so each tap maps back to its device.
                if(view.progressDialog != null)
                    listView = view.progressDialog.findViewById(R.id.device_picker_list);
                if(listView != null) {
                    listView.setVisibility(View.VISIBLE);
                }
                if(listView != null) {
                    ArrayAdapter<String> adapter = new ArrayAdapter(context, R.layout.device_picker_row, titles);
                    listView.setAdapter(adapter);
                }

                if(listView != null) {
                    DeviceItemClickListener clickListener = new DeviceItemClickListener(view, list);
                    listView.setOnItemClickListener(clickListener);
                }
            }
        }
    }

    @Override
    public final Subscription continueWith(Object result)
    {
        // The previous step's Void result is ignored. The progress dialog is shown before the scan
        // starts, and the scan's Subscription is returned as the next step of the chain.
        Void ignored = (Void)result;
        MainPresenter presenter = this.presenter;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        DeviceListFragment fragment = presenter.view;
        if(fragment != null)
            fragment.showProgress(true);
        return presenter.tmNotify.startScan();
    }


}
