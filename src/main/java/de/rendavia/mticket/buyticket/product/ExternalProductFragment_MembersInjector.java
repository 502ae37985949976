/*
 * Fills the two injected fields of an ExternalProductFragment, the MobileShopViewModelFactory and
 * the FavoriteManager.Factory. The constructor and create only store the providers. injectMembers
 * asks each provider once per call, in that order, and passes the values to the two static
 * setters, which callers holding ready values can also use directly.
 */
package de.rendavia.mticket.buyticket.product;

import de.rendavia.mticket.viewmodels.MobileShopViewModelFactory;

import javax.inject.Provider;
import dagger.MembersInjector;

/**
 * Sets the injected fields of a ExternalProductFragment that already exists; it does not construct it.
 */
public final class ExternalProductFragment_MembersInjector implements MembersInjector<ExternalProductFragment> {
    /**
     * The field name stands as it is; its provider gives the value for the fragment's
     * viewModelFactoryProvider field.
     */
    private final Provider<MobileShopViewModelFactory> viewModelFactoryProviderProvider;
    private final Provider<FavoriteManager.Factory> favoriteManagerFactoryProvider;

    public ExternalProductFragment_MembersInjector(Provider<MobileShopViewModelFactory> viewModelFactoryProviderProvider, Provider<FavoriteManager.Factory> favoriteManagerFactoryProvider) {
        this.viewModelFactoryProviderProvider = viewModelFactoryProviderProvider;
        this.favoriteManagerFactoryProvider = favoriteManagerFactoryProvider;
    }

    public static MembersInjector<ExternalProductFragment> create(Provider<MobileShopViewModelFactory> viewModelFactoryProviderProvider, Provider<FavoriteManager.Factory> favoriteManagerFactoryProvider) {
        return new ExternalProductFragment_MembersInjector(viewModelFactoryProviderProvider, favoriteManagerFactoryProvider);
    }

    @Override
    public void injectMembers(ExternalProductFragment instance) {
        // Each injection calls get() again, so whether two fragments share a factory is decided by
        // the provider, not here.
        injectViewModelFactoryProvider(instance, viewModelFactoryProviderProvider.get());
        injectFavoriteManagerFactory(instance, favoriteManagerFactoryProvider.get());
    }

    /**
     * Assigns the field directly, so the field must not be private in ExternalProductFragment.
     */
    public static void injectViewModelFactoryProvider(ExternalProductFragment instance, MobileShopViewModelFactory viewModelFactoryProvider) {
        instance.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static void injectFavoriteManagerFactory(ExternalProductFragment instance, FavoriteManager.Factory favoriteManagerFactory) {
        instance.favoriteManagerFactory = favoriteManagerFactory;
    }
}
