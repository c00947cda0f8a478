/*
 * Holds three ArrayMaps that are passed in rather than created here, so a parent and its children
 * can use one set. Subclasses supply child creation and the movement between field records.
 */
package app.parcel;

import androidx.collection.ArrayMap;

/**
 * Base of the versioned-parcel writers (androidx.versionedparcelable's VersionedParcel): the
 * reflection caches shared by a parcel and its children, and the field records.
 */
public abstract class VersionedParcel {
    public final ArrayMap mReadCache;
    public final ArrayMap mWriteCache;
    public final ArrayMap mBundleCache;

    /**
     * The maps are stored by reference, and createChild must pass these same three on to keep the
     * sharing.
     */
    public VersionedParcel(ArrayMap readCache, ArrayMap writeCache, ArrayMap bundleCache) {
        this.mReadCache = readCache;
        this.mWriteCache = writeCache;
        this.mBundleCache = bundleCache;
    }

    /** A parcel for a nested object, sharing this one's caches. */
    public abstract VersionedParcel createChild();

    /** Moves to the record of the field, returning whether it is there. */
    public abstract boolean hasField(int fieldId);

    /** Starts the record of the field. */
    public abstract void writeField(int fieldId);
}
