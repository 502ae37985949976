/*
 * Adapts NetworkModule.Companion.getSubscriptionRequestHandler, which yields a
 * SubscriptionRepository, to Dagger's Factory interface. get() draws a ServiceClientHolder from
 * the held provider and passes it to the static method, which calls the module and refuses a null
 * result.
 */
package de.rendavia.mticket.network;

import app.core.SubscriptionRepository;
import app.core.ServiceClientHolder;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the SubscriptionRepository of NetworkModule.getSubscriptionRequestHandler, built anew on each get() from the network component.
 */
public final class NetworkModule_Companion_GetSubscriptionRequestHandlerFactory implements Factory<SubscriptionRepository> {
    private final Provider<ServiceClientHolder> componentProvider;

    public NetworkModule_Companion_GetSubscriptionRequestHandlerFactory(Provider<ServiceClientHolder> componentProvider) {
        this.componentProvider = componentProvider;
    }

    @Override
    public SubscriptionRepository get() {
        return getSubscriptionRequestHandler(componentProvider.get());
    }

    public static NetworkModule_Companion_GetSubscriptionRequestHandlerFactory create(Provider<ServiceClientHolder> componentProvider) {
        return new NetworkModule_Companion_GetSubscriptionRequestHandlerFactory(componentProvider);
    }

    /**
     * Usable without a factory instance. checkNotNullFromProvides throws NullPointerException if
     * the module returns null, so the caller never sees a null repository.
     */
    public static SubscriptionRepository getSubscriptionRequestHandler(ServiceClientHolder component) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.getSubscriptionRequestHandler(component));
    }
}
