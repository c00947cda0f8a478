package app.text;

import viewsupport.ViewAttachActions;
import viewsupport.ViewState;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewAttachListener implements View.OnAttachStateChangeListener {
    @Override
    public final void onViewAttachedToWindow(View view) {
        // Removed first so the attach actions run only once for each registration.
        view.removeOnAttachStateChangeListener(this);
        WeakHashMap weakHashMap = ViewState.registry;
        ViewAttachActions.onAttached(view);
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
    }
}
