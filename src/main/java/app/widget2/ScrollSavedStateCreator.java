/*
 * A single creator type selected by kind: only kind 4 can read a parcel, and any other kind throws
 * on read. newArray works for every kind.
 */
package app.widget2;

import android.os.Parcel;
import android.os.Parcelable;

/** Parcelable creators by kind; kind 4 reads a ScrollSavedState. */
public final class ScrollSavedStateCreator implements Parcelable.Creator<ScrollSavedState> {
    public final int kind;

    public ScrollSavedStateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public ScrollSavedState createFromParcel(Parcel source) {
        // Any other kind throws instead of building an object from a parcel it cannot read.
        if (kind != 4) {
            throw new IllegalStateException("No creator of kind " + kind);
        }
        return new ScrollSavedState(source);
    }

    @Override
    public ScrollSavedState[] newArray(int size) {
        return new ScrollSavedState[size];
    }
}
