package app.notify2;

import androidx.fragment.app.FragmentActivity;

/**
 * Mutable holder whose activity stays null until DependencyFactory (variant 5) assigns it.
 */
public final class ToolbarHolder {
    public FragmentActivity activity;
}
