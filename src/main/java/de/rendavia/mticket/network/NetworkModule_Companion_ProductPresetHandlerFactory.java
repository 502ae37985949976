/*
 * Dagger factory that supplies the PresetFetcher from
 * NetworkModule.Companion.productPresetHandler. get() takes a ServiceClientHolder from its
 * provider and hands it to the static productPresetHandler method, which also serves callers that
 * already have a holder.
 */
package de.rendavia.mticket.network;

import app.core.PresetFetcher;
import app.core.ServiceClientHolder;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the PresetFetcher of NetworkModule.productPresetHandler, built anew on each get() from the network component.
 */
public final class NetworkModule_Companion_ProductPresetHandlerFactory implements Factory<PresetFetcher> {
    private final Provider<ServiceClientHolder> componentProvider;

    public NetworkModule_Companion_ProductPresetHandlerFactory(Provider<ServiceClientHolder> componentProvider) {
        this.componentProvider = componentProvider;
    }

    @Override
    public PresetFetcher get() {
        // There is no cached fetcher, so each get() asks the provider for a holder and calls the
        // module method again.
        return productPresetHandler(componentProvider.get());
    }

    public static NetworkModule_Companion_ProductPresetHandlerFactory create(Provider<ServiceClientHolder> componentProvider) {
        return new NetworkModule_Companion_ProductPresetHandlerFactory(componentProvider);
    }

    public static PresetFetcher productPresetHandler(ServiceClientHolder component) {
        // A null result from the module method becomes a NullPointerException from
        // checkNotNullFromProvides, so a caller never gets null.
        return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.productPresetHandler(component));
    }
}
