/*
 * Dagger factory for MobileShopViewModelFactory: it holds a provider of the map from view-model
 * classes to their providers, and get() asks that provider for the map and passes it to a new
 * MobileShopViewModelFactory, so each get() builds a fresh instance.
 */
package de.rendavia.mticket.viewmodels;

import androidx.lifecycle.ViewModel;

import javax.inject.Provider;
import dagger.internal.Factory;

import java.util.Map;

public final class MobileShopViewModelFactory_Factory implements Factory<MobileShopViewModelFactory> {
    private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> providersProvider;

    public MobileShopViewModelFactory_Factory(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> providersProvider) {
        this.providersProvider = providersProvider;
    }

    public static MobileShopViewModelFactory_Factory create(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> providersProvider) {
        return new MobileShopViewModelFactory_Factory(providersProvider);
    }

    public static MobileShopViewModelFactory newInstance(Map<Class<? extends ViewModel>, Provider<ViewModel>> map) {
        return new MobileShopViewModelFactory(map);
    }

    @Override
    public MobileShopViewModelFactory get() {
        // The map is fetched at call time, not in the constructor, so the provider is not touched
        // until the first get().
        return newInstance(this.providersProvider.get());
    }
}
