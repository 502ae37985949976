/*
 * Adapts NetworkModule.Companion.getReceiptRequestHandler, which yields a ReceiptService, to
 * Dagger's Factory interface. get() takes a ServiceClientHolder from the held provider and
 * forwards it to the static method, which calls the module and rejects null.
 */
package de.rendavia.mticket.network;

import app.core.ReceiptService;
import app.core.ServiceClientHolder;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the ReceiptService of NetworkModule.getReceiptRequestHandler, built anew on each get() from the network component.
 */
public final class NetworkModule_Companion_GetReceiptRequestHandlerFactory implements Factory<ReceiptService> {
    private final Provider<ServiceClientHolder> componentProvider;

    public NetworkModule_Companion_GetReceiptRequestHandlerFactory(Provider<ServiceClientHolder> componentProvider) {
        this.componentProvider = componentProvider;
    }

    @Override
    public ReceiptService get() {
        return getReceiptRequestHandler(componentProvider.get());
    }

    public static NetworkModule_Companion_GetReceiptRequestHandlerFactory create(Provider<ServiceClientHolder> componentProvider) {
        return new NetworkModule_Companion_GetReceiptRequestHandlerFactory(componentProvider);
    }

    /**
     * Callable without a factory instance. checkNotNullFromProvides throws NullPointerException
     * when the module returns null, so a null service is never passed on.
     */
    public static ReceiptService getReceiptRequestHandler(ServiceClientHolder component) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.getReceiptRequestHandler(component));
    }
}
