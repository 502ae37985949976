package app.core;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.savedstate.SavedStateRegistryOwner;

import javax.inject.Provider;

/**
 * The view-model factory a DI graph hands its screens: per screen it makes a saved-state factory
 * that builds a view model through its assisted factory (with the screen's SavedStateHandle) or,
 * without one, through its plain provider.
 */
public final class SavedStateViewModelFactory3 implements ViewModelFactories.Factory {
    private final ViewModelFactoryMaps maps;

    public SavedStateViewModelFactory3(ViewModelFactoryMaps maps) {
        this.maps = maps;
    }

    @Override
    public ViewModelProvider.Factory create(SavedStateRegistryOwner owner, @Nullable Bundle defaultArgs) {
        return new AbstractSavedStateViewModelFactory(owner, defaultArgs) {
            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            protected <T extends ViewModel> T create(@NonNull String key, @NonNull Class<T> modelClass,
                    @NonNull SavedStateHandle handle) {
                SavedStateViewModelFactory2<?> assisted = maps.assistedFactories.get().get(modelClass);
                if (assisted != null) {
                    return (T) assisted.create(handle);
                }
                Provider<ViewModel> provider = maps.viewModelProviders.get().get(modelClass);
                if (provider == null) {
                    throw new IllegalArgumentException("No view model factory for " + modelClass.getName());
                }
                return (T) provider.get();
            }
        };
    }
}
