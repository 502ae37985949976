/*
 * Gives an existing TConnectBrowserFragment its MobileShopViewModelFactory. injectMembers asks the
 * provider for one at that moment and passes it to the static setter. The setter assigns the
 * fragment's field directly, so that field cannot be private.
 */
package de.rendavia.mticket.fragment.web.tconnect;

import de.rendavia.mticket.viewmodels.MobileShopViewModelFactory;

import javax.inject.Provider;
import dagger.MembersInjector;

/**
 * Sets the injected fields of a TConnectBrowserFragment that already exists; it does not construct it.
 */
public final class TConnectBrowserFragment_MembersInjector implements MembersInjector<TConnectBrowserFragment> {
    private final Provider<MobileShopViewModelFactory> viewModelFactoryProviderProvider;

    public TConnectBrowserFragment_MembersInjector(Provider<MobileShopViewModelFactory> viewModelFactoryProviderProvider) {
        this.viewModelFactoryProviderProvider = viewModelFactoryProviderProvider;
    }

    public static MembersInjector<TConnectBrowserFragment> create(Provider<MobileShopViewModelFactory> viewModelFactoryProviderProvider) {
        return new TConnectBrowserFragment_MembersInjector(viewModelFactoryProviderProvider);
    }

    @Override
    public void injectMembers(TConnectBrowserFragment instance) {
        // The provider is asked again on every call, so each injected fragment gets whatever the
        // provider returns at that time, whether shared or new.
        injectViewModelFactoryProvider(instance, viewModelFactoryProviderProvider.get());
    }

    public static void injectViewModelFactoryProvider(TConnectBrowserFragment instance, MobileShopViewModelFactory viewModelFactoryProvider) {
        instance.viewModelFactoryProvider = viewModelFactoryProvider;
    }
}
