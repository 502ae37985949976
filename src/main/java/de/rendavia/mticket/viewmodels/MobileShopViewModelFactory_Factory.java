package de.rendavia.mticket.viewmodels;

import androidx.lifecycle.ViewModel;

import app.core.ContextProvider;
import app.core.SuppliedFactory;

import java.util.Map;

/**
 * Provider-backed factory for MobileShopViewModelFactory. Each get() reads the map provider again
 * and builds a new factory from that map.
 */
public final class MobileShopViewModelFactory_Factory implements SuppliedFactory<MobileShopViewModelFactory> {
    private final ContextProvider<Map<Class<? extends ViewModel>, ContextProvider<ViewModel>>> providersProvider;

    public MobileShopViewModelFactory_Factory(ContextProvider<Map<Class<? extends ViewModel>, ContextProvider<ViewModel>>> providersProvider) {
        this.providersProvider = providersProvider;
    }

    public static MobileShopViewModelFactory_Factory create(ContextProvider<Map<Class<? extends ViewModel>, ContextProvider<ViewModel>>> providersProvider) {
        return new MobileShopViewModelFactory_Factory(providersProvider);
    }

    /**
     * Builds directly from a ready map, without going through the provider.
     */
    public static MobileShopViewModelFactory newInstance(Map<Class<? extends ViewModel>, ContextProvider<ViewModel>> map) {
        return new MobileShopViewModelFactory(map);
    }

    @Override
    public MobileShopViewModelFactory get() {
        return newInstance(this.providersProvider.get());
    }
}
