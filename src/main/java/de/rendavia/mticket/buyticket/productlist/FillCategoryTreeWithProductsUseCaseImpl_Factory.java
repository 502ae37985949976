/*
 * Builds FillCategoryTreeWithProductsUseCaseImpl instances for the dependency-injection graph from
 * three providers: a category repository, a product repository and a NetworkTimeUtils. The static
 * create method stores the providers once. Each get call then asks every provider for a value and
 * passes the three values through newInstance to the constructor. Nothing is cached here, so
 * whether instances are shared depends only on how the providers are scoped.
 */
package de.rendavia.mticket.buyticket.productlist;

import de.rendavia.mticket.buyticket.category.CategoryRepository;
import de.rendavia.mticket.buyticket.product.ProductRepository;
import de.rendavia.mticket.common.NetworkTimeUtils;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class FillCategoryTreeWithProductsUseCaseImpl_Factory implements Factory<FillCategoryTreeWithProductsUseCaseImpl> {
    private final Provider<CategoryRepository> categoryRepositoryProvider;

    private final Provider<ProductRepository> productRepositoryProvider;

    private final Provider<NetworkTimeUtils> networkTimeUtilsProvider;

    public FillCategoryTreeWithProductsUseCaseImpl_Factory(
            Provider<CategoryRepository> categoryRepositoryProvider,
            Provider<ProductRepository> productRepositoryProvider,
            Provider<NetworkTimeUtils> networkTimeUtilsProvider) {
        this.categoryRepositoryProvider = categoryRepositoryProvider;
        this.productRepositoryProvider = productRepositoryProvider;
        this.networkTimeUtilsProvider = networkTimeUtilsProvider;
    }

    public static FillCategoryTreeWithProductsUseCaseImpl_Factory create(
            Provider<CategoryRepository> categoryRepositoryProvider,
            Provider<ProductRepository> productRepositoryProvider,
            Provider<NetworkTimeUtils> networkTimeUtilsProvider) {
        return new FillCategoryTreeWithProductsUseCaseImpl_Factory(categoryRepositoryProvider, productRepositoryProvider, networkTimeUtilsProvider);
    }

    /**
     * Lets callers that already hold resolved dependencies build the use case without any
     * Provider; the argument order matches the use case's constructor.
     */
    public static FillCategoryTreeWithProductsUseCaseImpl newInstance(CategoryRepository categoryRepository, ProductRepository productRepository, NetworkTimeUtils networkTimeUtils) {
        return new FillCategoryTreeWithProductsUseCaseImpl(categoryRepository, productRepository, networkTimeUtils);
    }

    @Override // app.core.Factory
    public FillCategoryTreeWithProductsUseCaseImpl get() {
        // Providers are read in constructor-argument order on every call.
        return newInstance(this.categoryRepositoryProvider.get(), this.productRepositoryProvider.get(), this.networkTimeUtilsProvider.get());
    }
}
