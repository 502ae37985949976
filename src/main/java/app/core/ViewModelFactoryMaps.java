package app.core;

import androidx.lifecycle.ViewModel;

import java.util.Map;

/**
 * Both ViewModel lookups, keyed by ViewModel class: plain providers and assisted factories, each
 * behind a ContextProvider.
 */
public final class ViewModelFactoryMaps {
    public final javax.inject.Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>>
            viewModelProviders;
    public final javax.inject.Provider<Map<Class<? extends ViewModel>, SavedStateViewModelFactory2<?>>>
            assistedFactories;

    public ViewModelFactoryMaps(
            javax.inject.Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>>
                    viewModelProviders,
            javax.inject.Provider<Map<Class<? extends ViewModel>, SavedStateViewModelFactory2<?>>>
                    assistedFactories) {
        this.viewModelProviders = viewModelProviders;
        this.assistedFactories = assistedFactories;
    }
}
