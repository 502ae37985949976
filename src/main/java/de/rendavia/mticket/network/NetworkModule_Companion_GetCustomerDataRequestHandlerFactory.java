/*
 * Adapts NetworkModule.Companion.getCustomerDataRequestHandler, which yields a
 * CustomerDataRepository, to Dagger's Factory interface. get() takes a ServiceClientHolder from
 * the held provider and passes it to the static method, which calls the module and rejects a null
 * result.
 */
package de.rendavia.mticket.network;

import app.core.CustomerDataRepository;
import app.core.ServiceClientHolder;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the CustomerDataRepository of NetworkModule.getCustomerDataRequestHandler, built anew on each get() from the network component.
 */
public final class NetworkModule_Companion_GetCustomerDataRequestHandlerFactory implements Factory<CustomerDataRepository> {
    private final Provider<ServiceClientHolder> componentProvider;

    public NetworkModule_Companion_GetCustomerDataRequestHandlerFactory(Provider<ServiceClientHolder> componentProvider) {
        this.componentProvider = componentProvider;
    }

    @Override
    public CustomerDataRepository get() {
        return getCustomerDataRequestHandler(componentProvider.get());
    }

    public static NetworkModule_Companion_GetCustomerDataRequestHandlerFactory create(Provider<ServiceClientHolder> componentProvider) {
        return new NetworkModule_Companion_GetCustomerDataRequestHandlerFactory(componentProvider);
    }

    /**
     * Usable without a factory instance. checkNotNullFromProvides throws NullPointerException if
     * the module returns null, so the caller never sees a null repository.
     */
    public static CustomerDataRepository getCustomerDataRequestHandler(ServiceClientHolder component) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.getCustomerDataRequestHandler(component));
    }
}
