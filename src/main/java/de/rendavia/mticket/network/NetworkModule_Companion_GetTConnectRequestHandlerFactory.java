/*
 * Adapts NetworkModule.Companion.getTConnectRequestHandler to Dagger's Factory interface. get()
 * fetches a ServiceClientHolder from the held provider and hands it to the static method, which
 * invokes the module and rejects a null result.
 */
package de.rendavia.mticket.network;

import app.core.TConnectRequestHandler;
import app.core.ServiceClientHolder;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the TConnectRequestHandler of NetworkModule.getTConnectRequestHandler, built anew on each get() from the network component.
 */
public final class NetworkModule_Companion_GetTConnectRequestHandlerFactory implements Factory<TConnectRequestHandler> {
    private final Provider<ServiceClientHolder> componentProvider;

    public NetworkModule_Companion_GetTConnectRequestHandlerFactory(Provider<ServiceClientHolder> componentProvider) {
        this.componentProvider = componentProvider;
    }

    @Override
    public TConnectRequestHandler get() {
        return getTConnectRequestHandler(componentProvider.get());
    }

    public static NetworkModule_Companion_GetTConnectRequestHandlerFactory create(Provider<ServiceClientHolder> componentProvider) {
        return new NetworkModule_Companion_GetTConnectRequestHandlerFactory(componentProvider);
    }

    /**
     * Callable without a factory instance. checkNotNullFromProvides throws NullPointerException
     * when the module yields null, so no null handler reaches the caller.
     */
    public static TConnectRequestHandler getTConnectRequestHandler(ServiceClientHolder component) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.getTConnectRequestHandler(component));
    }
}
