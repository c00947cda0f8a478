/*
 * Builds view models when a ViewModelProvider asks for one, choosing the result by the kind fixed
 * at construction.
 */
package factories;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import viewmodel.CacheViewModel;

/** ViewModel factories by kind; kind 12 makes the CacheViewModel. */
public final class ViewModelFactory implements ViewModelProvider.Factory {
    public final int kind;

    public ViewModelFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom accepts CacheViewModel or any supertype of it; any other kind or class
        // goes on to the exception.
        if (kind == 12 && modelClass.isAssignableFrom(CacheViewModel.class)) {
            return modelClass.cast(new CacheViewModel());
        }
        throw new IllegalArgumentException("Cannot create " + modelClass.getName());
    }
}
