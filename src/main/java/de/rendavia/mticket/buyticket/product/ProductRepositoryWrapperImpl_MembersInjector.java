/*
 * Sets the coDispatchers and productRepository fields on a ProductRepositoryWrapperImpl that
 * already exists. Two providers are kept from construction, and injectMembers takes one value from
 * each and writes it through the static setters. Unlike the preset wrapper injector, this one
 * writes the dispatchers before the repository.
 */
package de.rendavia.mticket.buyticket.product;

import de.rendavia.mticket.utils.CoDispatchers;

import app.core.MarkerType;
import javax.inject.Provider;

public final class ProductRepositoryWrapperImpl_MembersInjector implements MarkerType<ProductRepositoryWrapperImpl> {
    private final Provider<CoDispatchers> coDispatchersProvider;
    private final Provider<ProductRepository> productRepositoryProvider;

    public ProductRepositoryWrapperImpl_MembersInjector(Provider<CoDispatchers> coDispatchersProvider, Provider<ProductRepository> productRepositoryProvider) {
        this.coDispatchersProvider = coDispatchersProvider;
        this.productRepositoryProvider = productRepositoryProvider;
    }

    public static MarkerType<ProductRepositoryWrapperImpl> create(Provider<CoDispatchers> coDispatchersProvider, Provider<ProductRepository> productRepositoryProvider) {
        return new ProductRepositoryWrapperImpl_MembersInjector(coDispatchersProvider, productRepositoryProvider);
    }

    public static void injectCoDispatchers(ProductRepositoryWrapperImpl productRepositoryWrapperImpl, CoDispatchers coDispatchers) {
        productRepositoryWrapperImpl.coDispatchers = coDispatchers;
    }

    public static void injectProductRepository(ProductRepositoryWrapperImpl productRepositoryWrapperImpl, ProductRepository productRepository) {
        productRepositoryWrapperImpl.productRepository = productRepository;
    }

    /**
     * If the repository provider throws, coDispatchers is already set and productRepository keeps
     * its previous value.
     */
    @Override // app.core.MarkerType
    public void injectMembers(ProductRepositoryWrapperImpl productRepositoryWrapperImpl) {
        injectCoDispatchers(productRepositoryWrapperImpl, this.coDispatchersProvider.get());
        injectProductRepository(productRepositoryWrapperImpl, this.productRepositoryProvider.get());
    }
}
