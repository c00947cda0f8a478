package viewmodel;

import androidx.lifecycle.ViewModel;

import factories.ViewModelFactory;

import collections.GrowableArray;

public final class CacheViewModel extends ViewModel {
    public static final ViewModelFactory factory = new ViewModelFactory(12);

    /**
     * Emptied by onCleared(), which nulls the slots up to the old size before setting size to 0.
     */
    public final GrowableArray entries = new GrowableArray();

    @Override
    protected final void onCleared() {
        final GrowableArray entries = this.entries;
        final int size = entries.size;
        if(size > 0) {
            closeEntry(entries.values[0]);
            throw null;
        }
        final Object[] values = entries.values;
        for (int i = 0; i < size; i++) {
            values[i] = null;
        }
        entries.size = 0;
    }

    /** Releases one cached entry: an entry that holds resources (AutoCloseable) is closed. */
    private static Object closeEntry(Object entry) {
        if (entry instanceof AutoCloseable) {
            try {
                ((AutoCloseable) entry).close();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return entry;
    }
}
