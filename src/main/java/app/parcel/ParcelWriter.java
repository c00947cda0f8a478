/*
 * Reads and writes keyed fields in an Android Parcel, each framed as a size int, a field-id int
 * and the field's data. writeField fills in the previous field's size once the next field begins.
 * hasField walks frames from currentPosition until it meets the id or reaches endPosition. Child
 * writers share the parcel and the three caches and cover a nested region.
 */
package app.parcel;

import android.os.Parcel;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;

public final class ParcelWriter extends VersionedParcel {
    public final Parcel parcel;

    public final int startPosition;
    public final int endPosition;
    public final String indent;

    public final SparseIntArray offsets = new SparseIntArray();

    public int currentPosition;
    public int currentKey = -1;
    public int nextFieldId = -1;

    /**
     * Top-level entry point.  We configure all the underlying maps here with default
     * values suitable for the root object.
     */
    public ParcelWriter(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "",
                new ArrayMap(), new ArrayMap(), new ArrayMap());
    }

    public ParcelWriter(
            Parcel parcel, int startPosition, int endPosition, String indent,
            ArrayMap readCache,
            ArrayMap writeCache,
            ArrayMap bundleCache) {
        super(readCache, writeCache, bundleCache);
        this.parcel = parcel;
        this.startPosition = startPosition;
        this.endPosition = endPosition;

        currentPosition = startPosition;

        this.indent = indent;
    }

    @Override
    public final ParcelWriter createChild() {
        final int start = parcel.dataPosition();
        // A child starts at the parcel's current position and ends where this writer's scan
        // stopped, or at this writer's end if nothing has been scanned yet.
        final int end = currentPosition == startPosition ? endPosition : currentPosition;

        return new ParcelWriter(parcel, start, end, indent + "  ",
                mReadCache, mWriteCache, mBundleCache);
    }

    @Override
    public final boolean hasField(int fieldId) {
        while (currentPosition < endPosition) {
            if (nextFieldId == fieldId) return true;
            // Ids are compared as decimal strings: nextFieldId 10 against fieldId 9 compares "10"
            // with "9", which is negative, so scanning goes on.
            if (String.valueOf(nextFieldId).compareTo(String.valueOf(fieldId)) > 0) return false;

            parcel.setDataPosition(currentPosition);

            final int size = parcel.readInt();
            nextFieldId = parcel.readInt(); // Peek at key

            // size counts from the frame start, including both header ints, so adding it moves to
            // the next frame.
            currentPosition += size;
        }

        return nextFieldId == fieldId;
    }

    @Override
    public final void writeField(int fieldId) {
        if (currentKey >= 0) {
            // The previous field's size slot is overwritten with the bytes written since its
            // header, then the write position is restored.
            final int offset = offsets.get(currentKey);
            final int size = parcel.dataPosition();
            parcel.setDataPosition(offset);
            parcel.writeInt(size - offset);
            parcel.setDataPosition(size);
        }

        currentKey = fieldId;

        offsets.put(fieldId, parcel.dataPosition());
        parcel.writeInt(0); // Placeholder for size
        parcel.writeInt(fieldId); // Actual key
    }
}
