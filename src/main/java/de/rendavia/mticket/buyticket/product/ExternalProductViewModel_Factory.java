/*
 * A Dagger Factory with two ways in: get() pulls one value from each of the three providers and
 * passes them to newInstance, and newInstance is the plain constructor call for callers that
 * already hold the dependencies. create only wraps the providers.
 */
package de.rendavia.mticket.buyticket.product;

import de.rendavia.mticket.buyticket.favorite.FavoriteRepository;
import de.rendavia.mticket.utils.CoDispatchers;

import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Builds an ExternalProductViewModel from its three providers, asked again on every get().
 */
public final class ExternalProductViewModel_Factory implements Factory<ExternalProductViewModel> {
    private final Provider<FavoriteRepository> favoriteRepositoryProvider;
    private final Provider<ProductRepository> productRepositoryProvider;
    private final Provider<CoDispatchers> coDispatchersProvider;

    public ExternalProductViewModel_Factory(Provider<FavoriteRepository> favoriteRepositoryProvider,
                                            Provider<ProductRepository> productRepositoryProvider,
                                            Provider<CoDispatchers> coDispatchersProvider) {
        this.favoriteRepositoryProvider = favoriteRepositoryProvider;
        this.productRepositoryProvider = productRepositoryProvider;
        this.coDispatchersProvider = coDispatchersProvider;
    }

    @Override
    public ExternalProductViewModel get() {
        // The arguments follow the constructor order: favourite repository, product repository,
        // dispatchers.
        return newInstance(favoriteRepositoryProvider.get(), productRepositoryProvider.get(), coDispatchersProvider.get());
    }

    public static ExternalProductViewModel_Factory create(Provider<FavoriteRepository> favoriteRepositoryProvider,
                                                          Provider<ProductRepository> productRepositoryProvider,
                                                          Provider<CoDispatchers> coDispatchersProvider) {
        return new ExternalProductViewModel_Factory(favoriteRepositoryProvider, productRepositoryProvider, coDispatchersProvider);
    }

    /**
     * No providers are involved, so every call builds a new view model from exactly the given
     * objects.
     */
    public static ExternalProductViewModel newInstance(FavoriteRepository favoriteRepository, ProductRepository productRepository,
                                                       CoDispatchers coDispatchers) {
        return new ExternalProductViewModel(favoriteRepository, productRepository, coDispatchers);
    }
}
