/*
 * Fills the productPresetRepository and coDispatchers fields of a ProductPresetRepositoryWrapper
 * that has already been built. Two providers are stored at construction. injectMembers draws one
 * value from each and hands it to the matching static setter, which writes the field directly. The
 * repository is set before the dispatchers.
 */
package de.rendavia.mticket.buyticket.product;

import de.rendavia.mticket.utils.CoDispatchers;

import app.core.MarkerType;
import javax.inject.Provider;

public final class ProductPresetRepositoryWrapper_MembersInjector implements MarkerType<ProductPresetRepositoryWrapper> {
    private final Provider<ProductPresetRepository> productPresetRepositoryProvider;
    private final Provider<CoDispatchers> coDispatchersProvider;

    public ProductPresetRepositoryWrapper_MembersInjector(Provider<ProductPresetRepository> productPresetRepositoryProvider, Provider<CoDispatchers> coDispatchersProvider) {
        this.productPresetRepositoryProvider = productPresetRepositoryProvider;
        this.coDispatchersProvider = coDispatchersProvider;
    }

    public static MarkerType<ProductPresetRepositoryWrapper> create(Provider<ProductPresetRepository> productPresetRepositoryProvider, Provider<CoDispatchers> coDispatchersProvider) {
        return new ProductPresetRepositoryWrapper_MembersInjector(productPresetRepositoryProvider, coDispatchersProvider);
    }

    /**
     * The setters take the target instance as a parameter, so callers can use them without
     * creating an injector object.
     */
    public static void injectCoDispatchers(ProductPresetRepositoryWrapper productPresetRepositoryWrapper, CoDispatchers coDispatchers) {
        productPresetRepositoryWrapper.coDispatchers = coDispatchers;
    }

    public static void injectProductPresetRepository(ProductPresetRepositoryWrapper productPresetRepositoryWrapper, ProductPresetRepository productPresetRepository) {
        productPresetRepositoryWrapper.productPresetRepository = productPresetRepository;
    }

    /**
     * A provider that throws on get() aborts the call. If the dispatcher provider fails,
     * productPresetRepository has already been written while coDispatchers keeps its old value.
     */
    @Override // app.core.MarkerType
    public void injectMembers(ProductPresetRepositoryWrapper productPresetRepositoryWrapper) {
        injectProductPresetRepository(productPresetRepositoryWrapper, this.productPresetRepositoryProvider.get());
        injectCoDispatchers(productPresetRepositoryWrapper, this.coDispatchersProvider.get());
    }
}
