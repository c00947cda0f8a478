/*
 * Holds the activity that DfuStartListener sends a back press to after removing a device.
 */
package app.dfu2;

import androidx.fragment.app.FragmentActivity;

public final class Navigator {

    public FragmentActivity launcher;
}
