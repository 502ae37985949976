/*
 * Dagger factory for StorableProductRepositoryImpl. get() asks the dispatcher provider and then
 * the product request handler provider, and passes both to newInstance, which calls the
 * constructor. The static create and newInstance methods let component code build the factory, or
 * the repository itself, without going through get().
 */
package de.rendavia.mticket.peer.product;

import app.core.ProductRequestHandler;
import dagger.internal.Factory;
import de.rendavia.mticket.utils.CoDispatchers;
import javax.inject.Provider;

/**
 * Builds a new storable product repository on each get().
 */
public final class StorableProductRepositoryImpl_Factory implements Factory<StorableProductRepositoryImpl> {
    private final Provider<CoDispatchers> coDispatchersProvider;
    /**
     * The product request handler is the repository's only link to the server here; the
     * dispatchers decide which threads it runs on.
     */
    private final Provider<ProductRequestHandler> productRequestHandlerProvider;

    public StorableProductRepositoryImpl_Factory(Provider<CoDispatchers> coDispatchersProvider, Provider<ProductRequestHandler> productRequestHandlerProvider) {
        this.coDispatchersProvider = coDispatchersProvider;
        this.productRequestHandlerProvider = productRequestHandlerProvider;
    }

    public static StorableProductRepositoryImpl_Factory create(Provider<CoDispatchers> coDispatchersProvider, Provider<ProductRequestHandler> productRequestHandlerProvider) {
        return new StorableProductRepositoryImpl_Factory(coDispatchersProvider, productRequestHandlerProvider);
    }

    public static StorableProductRepositoryImpl newInstance(CoDispatchers coDispatchers, ProductRequestHandler productRequestHandler) {
        // The argument order must match StorableProductRepositoryImpl's constructor, which takes
        // the dispatchers first.
        return new StorableProductRepositoryImpl(coDispatchers, productRequestHandler);
    }

    @Override
    public StorableProductRepositoryImpl get() {
        // No instance is kept, so each get() queries both providers again and returns a new
        // repository.
        return newInstance(coDispatchersProvider.get(), productRequestHandlerProvider.get());
    }
}
