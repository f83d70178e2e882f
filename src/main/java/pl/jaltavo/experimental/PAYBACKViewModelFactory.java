/*
 * Resolves a ViewModel class to a Dagger Provider from the injected map and calls it, so each
 * create call asks that provider for an object.
 */
package pl.jaltavo.experimental;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

/**
 * Creates view models from the providers Dagger binds into the map under their classes.
 */
@Singleton
public class PAYBACKViewModelFactory implements ViewModelProvider.Factory {

    private final Map<Class<? extends ViewModel>, Provider<ViewModel>> mCreators;

    @Inject
    public PAYBACKViewModelFactory(Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
        mCreators = creators;
    }

    /**
     * Takes the provider bound to the class, or else to a subclass of it.
     */
    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // An exact key match is tried first. Otherwise the first key that is modelClass or a
        // subtype of it wins, and when several subtypes are bound, which one comes first depends
        // on the map's iteration order.
        Provider<ViewModel> creator = mCreators.get(modelClass);
        if (creator == null) {
            for (Map.Entry<Class<? extends ViewModel>, Provider<ViewModel>> entry : mCreators.entrySet()) {
                if (modelClass.isAssignableFrom(entry.getKey())) {
                    creator = entry.getValue();
                    break;
                }
            }
        }
        if (creator == null) {
            // A class with no binding fails here, with its name in the message.
            throw new IllegalArgumentException("unknown model class " + modelClass);
        }
        // The cast is unchecked. If a provider bound under a key returns another type, the failure
        // only shows where the caller uses the result.
        return (T) creator.get();
    }
}
