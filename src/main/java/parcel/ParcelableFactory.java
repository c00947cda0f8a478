/*
 * Rebuilds parcelled objects on the receiving side, choosing by the kind set at construction; only
 * kind 2 is handled, and every other kind throws from both methods.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.notify.attribute.AttributeCode;
import app.notify.attribute.BlinkDuration;
import app.notify2.NotificationData;

/**
 * Parcel creator chosen by kind. Kind 2 reads a NotificationData in the order its writeToParcel
 * writes it: int, String, String, int, int, String, int, int, int.
 */
public final class ParcelableFactory implements Parcelable.Creator {
    public final int kind;

    public ParcelableFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel source) {
        switch (kind) {
            case 2:
                // Java evaluates constructor arguments left to right, so each read takes the next
                // parcel value in turn, and an int flag becomes a boolean through != 0. An unknown
                // or null enum name makes valueOf throw.
                return new NotificationData(source.readInt() != 0,
                        AttributeCode.valueOf(source.readString()),
                        BlinkDuration.valueOf(source.readString()),
                        source.readInt(),
                        source.readInt() != 0,
                        BlinkDuration.valueOf(source.readString()),
                        source.readInt(),
                        source.readInt() != 0,
                        source.readInt() != 0);
            default:
                throw new IllegalArgumentException("No parcel kind " + kind);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 2:
                // Gives the typed array that matches the objects createFromParcel builds for the
                // same kind.
                return new NotificationData[size];
            default:
                throw new IllegalArgumentException("No parcel kind " + kind);
        }
    }
}
