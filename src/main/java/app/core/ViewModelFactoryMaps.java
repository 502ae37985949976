/*
 * Bundles two provider-wrapped maps keyed by ViewModel class. One maps to plain ViewModel
 * providers and the other to SavedStateViewModelFactory2 factories, which are received as a
 * ViewModelFactoryMapProvider.
 */
package app.core;

import androidx.lifecycle.ViewModel;

import java.util.Map;

public final class ViewModelFactoryMaps {
    public final ContextProvider<Map<Class<? extends ViewModel>, ContextProvider<ViewModel>>>
            viewModelProviders;
    public final ContextProvider<Map<Class<? extends ViewModel>, SavedStateViewModelFactory2<?>>>
            assistedFactories;

    public ViewModelFactoryMaps(
            ContextProvider<Map<Class<? extends ViewModel>, ContextProvider<ViewModel>>>
                    viewModelProviders,
            ViewModelFactoryMapProvider assistedFactories) {
        this.viewModelProviders = viewModelProviders;
        // The ViewModelFactoryMapProvider is stored as a ContextProvider of the factory map.
        this.assistedFactories = assistedFactories;
    }
}
