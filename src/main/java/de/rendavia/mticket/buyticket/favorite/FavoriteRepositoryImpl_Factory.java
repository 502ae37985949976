package de.rendavia.mticket.buyticket.favorite;

import de.rendavia.mticket.buyticket.product.ProductRepository;

import app.core.SuppliedFactory;
import app.core.ContextProvider;

/**
 * Creates FavoriteRepositoryImpl from a DAO and the product repository. Each get() returns a new
 * repository.
 */
public final class FavoriteRepositoryImpl_Factory implements SuppliedFactory<FavoriteRepositoryImpl> {

    private final ContextProvider<FavoriteDao> daoProvider;

    private final ContextProvider<ProductRepository> productRepositoryProvider;

    public FavoriteRepositoryImpl_Factory(ContextProvider<FavoriteDao> daoProvider, ContextProvider<ProductRepository> productRepositoryProvider) {
        this.daoProvider = daoProvider;
        this.productRepositoryProvider = productRepositoryProvider;
    }

    public static FavoriteRepositoryImpl_Factory create(ContextProvider<FavoriteDao> daoProvider,
                                                        ContextProvider<ProductRepository> productRepositoryProvider) {
        return new FavoriteRepositoryImpl_Factory(daoProvider, productRepositoryProvider);
    }

    /**
     * Builds directly from ready dependencies, for callers that bypass the providers.
     */
    public static FavoriteRepositoryImpl newInstance(FavoriteDao dao, ProductRepository productRepository) {
        return new FavoriteRepositoryImpl(dao, productRepository);
    }

    @Override
    public FavoriteRepositoryImpl get() {
        var repo = newInstance(daoProvider.get(), productRepositoryProvider.get());
        return repo;
    }
}
