package app.text;

import viewsupport.ViewAttachActions;

import android.view.View;

public final class ViewAttachListener implements View.OnAttachStateChangeListener {
    @Override
    public final void onViewAttachedToWindow(View view) {
        // Removed first so the attach actions run only once for each registration.
        view.removeOnAttachStateChangeListener(this);
        ViewAttachActions.onAttached(view);
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
    }
}
