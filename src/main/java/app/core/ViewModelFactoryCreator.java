/*
 * Builds an InjectingViewModelFactory for a saved-state owner. The view-model provider map and the
 * assisted factory map are read from ViewModelFactoryMaps by get() on every create call.
 */
package app.core;

import android.os.Bundle;

import androidx.savedstate.SavedStateRegistryOwner;

public final class ViewModelFactoryCreator implements InjectingViewModelFactory.Factory {
    public final ViewModelFactoryMaps providers;

    public ViewModelFactoryCreator(final ViewModelFactoryMaps providers) {
        this.providers = providers;
    }

    @Override
    public final InjectingViewModelFactory create(final SavedStateRegistryOwner owner, final Bundle bundle) {
        return new InjectingViewModelFactory(owner, bundle, this.providers.viewModelProviders.get(), this.providers.assistedFactories.get());
    }
}
