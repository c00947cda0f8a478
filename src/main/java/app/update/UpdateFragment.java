/*
 * dialog is a plain field the presenter can set and clear; getHostContext returns
 * Fragment.getContext directly, with no caching.
 */
package app.update;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

/**
 * View of UpdatePresenter: keeps the update prompt it shows. Nothing in the app adds it yet.
 */
public class UpdateFragment extends Fragment {
    public AlertDialog dialog;

    /** The context the prompt is built on; null while the fragment is detached. */
    public Context getHostContext() {
        return getContext();
    }
}
