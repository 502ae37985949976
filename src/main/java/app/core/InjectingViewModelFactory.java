/*
 * Creates view models for a saved-state owner by looking the requested class up in two injected
 * maps. An assisted factory, which receives the SavedStateHandle, wins over a plain provider, and
 * a class found in neither map fails. The nested Factory interface lets callers build one instance
 * per owner and set of default arguments.
 */
package app.core;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import java.util.Map;


/**
 * Makes a screen's view models from the injected lookups, keyed by view-model class: an assisted
 * factory, which gets the saved state, is used before a plain provider.
 */
public final class InjectingViewModelFactory extends AbstractSavedStateViewModelFactory {
    private final Map<Class<? extends ViewModel>, ContextProvider<ViewModel>> viewModelProviders;
    private final Map<Class<? extends ViewModel>, SavedStateViewModelFactory2<?>> assistedFactories;

    public interface Factory extends ViewModelFactories.Factory {
        @Override
        InjectingViewModelFactory create(SavedStateRegistryOwner owner, Bundle defaultArgs);
    }

    public InjectingViewModelFactory(SavedStateRegistryOwner owner, Bundle defaultArgs,
            Map<Class<? extends ViewModel>, ContextProvider<ViewModel>> viewModelProviders,
            Map<Class<? extends ViewModel>, SavedStateViewModelFactory2<?>> assistedFactories) {
        super(owner, defaultArgs);
        this.viewModelProviders = viewModelProviders;
        this.assistedFactories = assistedFactories;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    protected <T extends ViewModel> T create(@NonNull String key, @NonNull Class<T> modelClass, @NonNull SavedStateHandle handle) {
        // Checked first, so a class found in both maps gets the saved-state handle. A plain
        // provider never sees the handle.
        SavedStateViewModelFactory2<?> assisted = assistedFactories.get(modelClass);
        if (assisted != null) {
            return (T) assisted.create(handle);
        }
        ContextProvider<ViewModel> provider = viewModelProviders.get(modelClass);
        if (provider == null) {
            // Lookup is by exact class, so a subclass that is not registered under its own class
            // ends up here.
            throw new IllegalArgumentException("Unknown view model " + modelClass.getName());
        }
        return (T) provider.get();
    }
}
