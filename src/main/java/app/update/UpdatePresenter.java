/*
 * All three fields are public and mutable with no constructor, so they start as null, null and
 * false until assigned.
 */
package app.update;

import app.dfu.FirmwareUpdater;

/**
 * Presenter of the update prompt that DatabaseTask kind 8 shows when the device firmware is older
 * than the bundled one. Nothing in the app builds it yet.
 */
public final class UpdatePresenter {
    public FirmwareUpdater dfuHelper;
    public UpdateFragment view;
    /** Set once the update prompt has been offered. */
    public boolean promptShown;
}
