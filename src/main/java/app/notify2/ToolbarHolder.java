package app.notify2;

import compat.ActivityLauncher;

/**
 * Mutable holder whose activity stays null until something assigns it.
 */
public final class ToolbarHolder {
    public ActivityLauncher activity;
}
