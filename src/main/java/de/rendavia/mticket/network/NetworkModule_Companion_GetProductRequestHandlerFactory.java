/*
 * Adapts NetworkModule.Companion.getProductRequestHandler to Dagger's Factory interface. get()
 * asks the held provider for a ServiceClientHolder and passes it to the static method, which calls
 * the module and refuses a null result.
 */
package de.rendavia.mticket.network;

import app.core.ProductRequestHandler;
import app.core.ServiceClientHolder;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the ProductRequestHandler of NetworkModule.getProductRequestHandler, built anew on each get() from the network component.
 */
public final class NetworkModule_Companion_GetProductRequestHandlerFactory implements Factory<ProductRequestHandler> {
    private final Provider<ServiceClientHolder> componentProvider;

    public NetworkModule_Companion_GetProductRequestHandlerFactory(Provider<ServiceClientHolder> componentProvider) {
        this.componentProvider = componentProvider;
    }

    @Override
    public ProductRequestHandler get() {
        return getProductRequestHandler(componentProvider.get());
    }

    public static NetworkModule_Companion_GetProductRequestHandlerFactory create(Provider<ServiceClientHolder> componentProvider) {
        return new NetworkModule_Companion_GetProductRequestHandlerFactory(componentProvider);
    }

    /**
     * Usable without a factory instance. checkNotNullFromProvides throws NullPointerException if
     * the module yields null, so callers receive either a handler or that exception.
     */
    public static ProductRequestHandler getProductRequestHandler(ServiceClientHolder component) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.getProductRequestHandler(component));
    }
}
