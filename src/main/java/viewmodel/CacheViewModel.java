package viewmodel;

import androidx.lifecycle.ViewModel;

import factories.ViewModelFactory;

import collections.GrowableArray;

import text.TextBuilder;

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
            TextBuilder.release(entries.values[0]);
            throw null;
        }
        final Object[] values = entries.values;
        for (int i = 0; i < size; i++) {
            values[i] = null;
        }
        entries.size = 0;
    }
}
