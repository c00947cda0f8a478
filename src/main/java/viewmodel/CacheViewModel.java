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
    public final GrowableArray map = new GrowableArray();

    @Override
    protected final void onCleared() {
        final GrowableArray map = this.map;
        final int size = map.size;
        if(size > 0) {
            TextBuilder.release(map.values[0]);
            throw null;
        }
        final Object[] values = map.values;
        for (int i = 0; i < size; i++) {
            values[i] = null;
        }
        map.size = 0;
    }
}
