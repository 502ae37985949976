/*
 * Assisted-injection factory for MobileShopViewModelSavedStateHandleFactory: the two view-model
 * maps come from injected providers, while the SavedStateRegistryOwner and the Bundle are given by
 * the caller on each get(owner, bundle). It does not implement dagger's Factory because its get
 * needs those call-time arguments; the matching _Impl class exposes it through the Factory
 * interface.
 */
package de.rendavia.mticket.viewmodels;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import javax.inject.Provider;

import java.util.Map;

public final class MobileShopViewModelSavedStateHandleFactory_Factory {
    private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> providersProvider;
    private final Provider<Map<Class<? extends ViewModel>, SavedStateViewModelFactory<?>>> savedStateProvidersProvider;

    public MobileShopViewModelSavedStateHandleFactory_Factory(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> providersProvider, Provider<Map<Class<? extends ViewModel>, SavedStateViewModelFactory<?>>> savedStateProvidersProvider) {
        this.providersProvider = providersProvider;
        this.savedStateProvidersProvider = savedStateProvidersProvider;
    }

    public static MobileShopViewModelSavedStateHandleFactory_Factory create(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> providersProvider, Provider<Map<Class<? extends ViewModel>, SavedStateViewModelFactory<?>>> savedStateProvidersProvider) {
        return new MobileShopViewModelSavedStateHandleFactory_Factory(providersProvider, savedStateProvidersProvider);
    }

    public static MobileShopViewModelSavedStateHandleFactory newInstance(SavedStateRegistryOwner savedStateRegistryOwner, Bundle bundle, Map<Class<? extends ViewModel>, Provider<ViewModel>> providers, Map<Class<? extends ViewModel>, SavedStateViewModelFactory<?>> savedStateProviders) {
        return new MobileShopViewModelSavedStateHandleFactory(savedStateRegistryOwner, bundle, providers, savedStateProviders);
    }

    public MobileShopViewModelSavedStateHandleFactory get(SavedStateRegistryOwner savedStateRegistryOwner, Bundle bundle) {
        // Each call reads both maps from their providers again and builds a new instance; owner
        // and bundle are passed through as given, so a null bundle reaches the constructor
        // unchanged.
        return newInstance(savedStateRegistryOwner, bundle, this.providersProvider.get(), this.savedStateProvidersProvider.get());
    }
}
