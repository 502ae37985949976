/*
 * Writes the view model factory into the package-visible field of an existing fragment, taking the
 * value from the provider at the moment of injection.
 */
package de.rendavia.mticket.fragment.tconnect;

import de.rendavia.mticket.viewmodels.MobileShopViewModelFactory;

import javax.inject.Provider;
import dagger.MembersInjector;

/**
 * Sets the injected fields of a TConnectClientListFragment that already exists; it does not construct it.
 */
public final class TConnectClientListFragment_MembersInjector implements MembersInjector<TConnectClientListFragment> {
    private final Provider<MobileShopViewModelFactory> viewModelFactoryProviderProvider;

    public TConnectClientListFragment_MembersInjector(Provider<MobileShopViewModelFactory> viewModelFactoryProviderProvider) {
        this.viewModelFactoryProviderProvider = viewModelFactoryProviderProvider;
    }

    public static MembersInjector<TConnectClientListFragment> create(Provider<MobileShopViewModelFactory> viewModelFactoryProviderProvider) {
        return new TConnectClientListFragment_MembersInjector(viewModelFactoryProviderProvider);
    }

    @Override
    public void injectMembers(TConnectClientListFragment instance) {
        // The provider is asked at injection time, not at construction, so each injected fragment
        // gets whatever the provider returns then.
        injectViewModelFactoryProvider(instance, viewModelFactoryProviderProvider.get());
    }

    /**
     * Static, so the field can also be set with a known factory, without a provider.
     */
    public static void injectViewModelFactoryProvider(TConnectClientListFragment instance, MobileShopViewModelFactory viewModelFactoryProvider) {
        instance.viewModelFactoryProvider = viewModelFactoryProvider;
    }
}
