package app.core;

import androidx.lifecycle.ViewModel;

import java.util.Map;

/**
 * Supplies the assisted view-model factories of a DI graph, keyed by view model class
 * (see {@link ViewModelFactoryMaps}).
 */
public interface ViewModelFactoryMapProvider
        extends ContextProvider<Map<Class<? extends ViewModel>, SavedStateViewModelFactory2<?>>> {
}
