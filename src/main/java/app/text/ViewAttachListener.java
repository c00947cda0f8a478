/*
 * Removes itself on the first attach and then requests a fresh insets pass for the now attached
 * view; detaching does nothing.
 */
package app.text;

import androidx.core.view.ViewCompat;

import android.view.View;

public final class ViewAttachListener implements View.OnAttachStateChangeListener {
    @Override
    public final void onViewAttachedToWindow(View view) {
        view.removeOnAttachStateChangeListener(this);
        ViewCompat.requestApplyInsets(view);
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
    }
}
