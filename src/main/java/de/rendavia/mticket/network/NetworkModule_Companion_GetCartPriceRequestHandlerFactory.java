/*
 * Adapts NetworkModule.Companion.getCartPriceRequestHandler to Dagger's Factory interface. get()
 * draws a ServiceClientHolder from the held provider and forwards it to the static method, which
 * invokes the module and rejects a null result.
 */
package de.rendavia.mticket.network;

import app.core.CartPriceRequestHandler;
import app.core.ServiceClientHolder;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the CartPriceRequestHandler of NetworkModule.getCartPriceRequestHandler, built anew on each get() from the network component.
 */
public final class NetworkModule_Companion_GetCartPriceRequestHandlerFactory implements Factory<CartPriceRequestHandler> {
    private final Provider<ServiceClientHolder> componentProvider;

    public NetworkModule_Companion_GetCartPriceRequestHandlerFactory(Provider<ServiceClientHolder> componentProvider) {
        this.componentProvider = componentProvider;
    }

    @Override
    public CartPriceRequestHandler get() {
        return getCartPriceRequestHandler(componentProvider.get());
    }

    public static NetworkModule_Companion_GetCartPriceRequestHandlerFactory create(Provider<ServiceClientHolder> componentProvider) {
        return new NetworkModule_Companion_GetCartPriceRequestHandlerFactory(componentProvider);
    }

    /**
     * Usable without a factory instance. checkNotNullFromProvides throws NullPointerException if
     * the module returns null, so callers always get a handler or an exception.
     */
    public static CartPriceRequestHandler getCartPriceRequestHandler(ServiceClientHolder component) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.getCartPriceRequestHandler(component));
    }
}
