/*
 * Dagger factory that supplies the MessagesRequestHandler from
 * NetworkModule.Companion.messageHandler. get() asks its provider for a ServiceClientHolder and
 * passes it to the static messageHandler method, which component code can also call with a holder
 * it already has.
 */
package de.rendavia.mticket.network;

import app.core.MessagesRequestHandler;
import app.core.ServiceClientHolder;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the MessagesRequestHandler of NetworkModule.messageHandler, built anew on each get() from the network component.
 */
public final class NetworkModule_Companion_MessageHandlerFactory implements Factory<MessagesRequestHandler> {
    private final Provider<ServiceClientHolder> componentProvider;

    public NetworkModule_Companion_MessageHandlerFactory(Provider<ServiceClientHolder> componentProvider) {
        this.componentProvider = componentProvider;
    }

    @Override
    public MessagesRequestHandler get() {
        // No handler is kept between calls, so each get() asks the provider for a holder again and
        // calls the module method again.
        return messageHandler(componentProvider.get());
    }

    public static NetworkModule_Companion_MessageHandlerFactory create(Provider<ServiceClientHolder> componentProvider) {
        return new NetworkModule_Companion_MessageHandlerFactory(componentProvider);
    }

    public static MessagesRequestHandler messageHandler(ServiceClientHolder component) {
        // checkNotNullFromProvides throws a NullPointerException if the module method returns
        // null, so a caller never receives null.
        return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.messageHandler(component));
    }
}
