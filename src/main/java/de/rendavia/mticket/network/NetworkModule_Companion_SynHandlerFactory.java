/*
 * Dagger factory that supplies the SyncRequestHandler from NetworkModule.Companion.synHandler.
 * get() reads a ServiceClientHolder from its provider and hands it to the static synHandler
 * method, which component code may also call directly.
 */
package de.rendavia.mticket.network;

import app.core.SyncRequestHandler;
import app.core.ServiceClientHolder;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the SyncRequestHandler of NetworkModule.synHandler, built anew on each get() from the network component.
 */
public final class NetworkModule_Companion_SynHandlerFactory implements Factory<SyncRequestHandler> {
    private final Provider<ServiceClientHolder> componentProvider;

    public NetworkModule_Companion_SynHandlerFactory(Provider<ServiceClientHolder> componentProvider) {
        this.componentProvider = componentProvider;
    }

    @Override
    public SyncRequestHandler get() {
        // Nothing is kept between calls, so each get() reads the holder provider and calls the
        // module method again.
        return synHandler(componentProvider.get());
    }

    public static NetworkModule_Companion_SynHandlerFactory create(Provider<ServiceClientHolder> componentProvider) {
        return new NetworkModule_Companion_SynHandlerFactory(componentProvider);
    }

    public static SyncRequestHandler synHandler(ServiceClientHolder component) {
        // checkNotNullFromProvides throws a NullPointerException if the module method returns
        // null.
        return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.synHandler(component));
    }
}
