package N0;

import android.os.Parcel;
import android.os.Parcelable;
import app.widget2.ScrollSavedState;

/** Parcelable creators by kind; kind 4 reads a ScrollSavedState. */
public final class g implements Parcelable.Creator<ScrollSavedState> {
    public final int kind;

    public g(int kind) {
        this.kind = kind;
    }

    @Override
    public ScrollSavedState createFromParcel(Parcel source) {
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
