/*
 * Dagger factory that supplies the ResourceApi from NetworkModule.Companion.resourceHandler. get()
 * reads a ServiceClientHolder from its provider and passes it to the static resourceHandler
 * method, which component code can call directly.
 */
package de.rendavia.mticket.network;

import app.core.ResourceApi;
import app.core.ServiceClientHolder;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the ResourceApi of NetworkModule.resourceHandler, built anew on each get() from the network component.
 */
public final class NetworkModule_Companion_ResourceHandlerFactory implements Factory<ResourceApi> {
    private final Provider<ServiceClientHolder> componentProvider;

    public NetworkModule_Companion_ResourceHandlerFactory(Provider<ServiceClientHolder> componentProvider) {
        this.componentProvider = componentProvider;
    }

    @Override
    public ResourceApi get() {
        // Nothing is kept between calls, so every get() reads the holder provider and calls the
        // module method again.
        return resourceHandler(componentProvider.get());
    }

    public static NetworkModule_Companion_ResourceHandlerFactory create(Provider<ServiceClientHolder> componentProvider) {
        return new NetworkModule_Companion_ResourceHandlerFactory(componentProvider);
    }

    public static ResourceApi resourceHandler(ServiceClientHolder component) {
        // checkNotNullFromProvides throws a NullPointerException if the module method returns
        // null.
        return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.resourceHandler(component));
    }
}
