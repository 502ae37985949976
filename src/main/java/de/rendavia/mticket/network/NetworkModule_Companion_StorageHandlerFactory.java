/*
 * Dagger factory that supplies the CustomerStorageApi from NetworkModule.Companion.storageHandler.
 * get() fetches a ServiceClientHolder from its provider and passes it to the static storageHandler
 * method, which can also be called with a holder already at hand.
 */
package de.rendavia.mticket.network;

import app.core.CustomerStorageApi;
import app.core.ServiceClientHolder;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the CustomerStorageApi of NetworkModule.storageHandler, built anew on each get() from the network component.
 */
public final class NetworkModule_Companion_StorageHandlerFactory implements Factory<CustomerStorageApi> {
    private final Provider<ServiceClientHolder> componentProvider;

    public NetworkModule_Companion_StorageHandlerFactory(Provider<ServiceClientHolder> componentProvider) {
        this.componentProvider = componentProvider;
    }

    @Override
    public CustomerStorageApi get() {
        // There is no cached API object, so each get() asks the provider for a holder and calls
        // the module method again.
        return storageHandler(componentProvider.get());
    }

    public static NetworkModule_Companion_StorageHandlerFactory create(Provider<ServiceClientHolder> componentProvider) {
        return new NetworkModule_Companion_StorageHandlerFactory(componentProvider);
    }

    public static CustomerStorageApi storageHandler(ServiceClientHolder component) {
        // checkNotNullFromProvides throws a NullPointerException if the module method returns
        // null, so no caller receives null.
        return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.storageHandler(component));
    }
}
