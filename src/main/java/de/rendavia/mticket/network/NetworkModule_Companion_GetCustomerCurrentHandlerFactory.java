/*
 * Adapts NetworkModule.Companion.getCustomerCurrentHandler to Dagger's Factory interface. get()
 * fetches a ServiceClientHolder from the held provider and gives it to the static method, which
 * calls the module and refuses a null result.
 */
package de.rendavia.mticket.network;

import app.core.CustomerCurrentHandler;
import app.core.ServiceClientHolder;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the CustomerCurrentHandler of NetworkModule.getCustomerCurrentHandler, built anew on each get() from the network component.
 */
public final class NetworkModule_Companion_GetCustomerCurrentHandlerFactory implements Factory<CustomerCurrentHandler> {
    private final Provider<ServiceClientHolder> componentProvider;

    public NetworkModule_Companion_GetCustomerCurrentHandlerFactory(Provider<ServiceClientHolder> componentProvider) {
        this.componentProvider = componentProvider;
    }

    @Override
    public CustomerCurrentHandler get() {
        return getCustomerCurrentHandler(componentProvider.get());
    }

    public static NetworkModule_Companion_GetCustomerCurrentHandlerFactory create(Provider<ServiceClientHolder> componentProvider) {
        return new NetworkModule_Companion_GetCustomerCurrentHandlerFactory(componentProvider);
    }

    /**
     * Callable without a factory instance. checkNotNullFromProvides throws NullPointerException
     * when the module returns null, so no null handler is passed on.
     */
    public static CustomerCurrentHandler getCustomerCurrentHandler(ServiceClientHolder component) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.getCustomerCurrentHandler(component));
    }
}
