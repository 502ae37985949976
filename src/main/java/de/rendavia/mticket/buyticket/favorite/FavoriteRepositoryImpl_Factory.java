/*
 * Builds FavoriteRepositoryImpl from a FavoriteDao provider and a ProductRepository provider.
 * get() resolves both on every call and passes them to the constructor through newInstance.
 * Nothing is cached, so each call yields a new repository.
 */
package de.rendavia.mticket.buyticket.favorite;

import de.rendavia.mticket.buyticket.product.ProductRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FavoriteRepositoryImpl_Factory implements Factory<FavoriteRepositoryImpl> {

    private final Provider<FavoriteDao> daoProvider;

    private final Provider<ProductRepository> productRepositoryProvider;

    public FavoriteRepositoryImpl_Factory(Provider<FavoriteDao> daoProvider, Provider<ProductRepository> productRepositoryProvider) {
        this.daoProvider = daoProvider;
        this.productRepositoryProvider = productRepositoryProvider;
    }

    public static FavoriteRepositoryImpl_Factory create(Provider<FavoriteDao> daoProvider,
                                                        Provider<ProductRepository> productRepositoryProvider) {
        return new FavoriteRepositoryImpl_Factory(daoProvider, productRepositoryProvider);
    }

    public static FavoriteRepositoryImpl newInstance(FavoriteDao dao, ProductRepository productRepository) {
        return new FavoriteRepositoryImpl(dao, productRepository);
    }

    @Override
    public FavoriteRepositoryImpl get() {
        // The DAO comes first and the product repository second, matching the constructor's
        // parameter order.
        var repo = newInstance(daoProvider.get(), productRepositoryProvider.get());
        return repo;
    }
}
