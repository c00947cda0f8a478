/*
 * A plain holder: both fields are public, mutable and null until something assigns them, since the
 * class has no constructor that sets them.
 */
package app.ui;

import androidx.fragment.app.FragmentActivity;

import app.notify2.EditCustomNotificationFragment;

/**
 * Where the applications list goes: the host activity and the notification editor it opens.
 */
public final class ListNavigator {
    public FragmentActivity activity;
    public EditCustomNotificationFragment editFragment;
}
