/*
 * Sets the one injected field of a BackendListFragment, its view model factory, by asking the
 * provider once per injectMembers call. The static setter writes the same field from a value the
 * caller already holds. The fragment needs this field set before its onCreate, which reads it.
 */
package de.rendavia.mticket.fragment.backend;


import javax.inject.Provider;
import dagger.MembersInjector;

/**
 * Sets the injected fields of a BackendListFragment that already exists; it does not construct it.
 */
public final class BackendListFragment_MembersInjector implements MembersInjector<BackendListFragment> {
    private final Provider<BackendListViewModelModule.BackendListViewModelFactory> viewModelFactoryProviderProvider;

    public BackendListFragment_MembersInjector(Provider<BackendListViewModelModule.BackendListViewModelFactory> viewModelFactoryProviderProvider) {
        this.viewModelFactoryProviderProvider = viewModelFactoryProviderProvider;
    }

    public static MembersInjector<BackendListFragment> create(Provider<BackendListViewModelModule.BackendListViewModelFactory> viewModelFactoryProviderProvider) {
        return new BackendListFragment_MembersInjector(viewModelFactoryProviderProvider);
    }

    @Override
    public void injectMembers(BackendListFragment instance) {
        // The provider is asked anew on every call, so two injections get the same factory only if
        // the provider returns the same one.
        injectViewModelFactoryProvider(instance, viewModelFactoryProviderProvider.get());
    }

    public static void injectViewModelFactoryProvider(BackendListFragment instance, BackendListViewModelModule.BackendListViewModelFactory viewModelFactoryProvider) {
        instance.viewModelFactoryProvider = viewModelFactoryProvider;
    }
}
