/*
 * Builds one ClickHandler from kind and owner at construction and reuses it for every click,
 * handing it the clicked view unchanged.
 */
package app.ui.listener;

import android.view.View;

import callbacks.ClickHandler;

/** The editor's name for the activity's click listener: every click goes to a ClickHandler of the same kind. */
public final class ActivityClickListener implements View.OnClickListener {
    private final ClickHandler handler;

    public ActivityClickListener(int kind, Object owner) {
        this.handler = new ClickHandler(kind, owner);
    }

    @Override
    public void onClick(View view) {
        handler.onClick(view);
    }
}
