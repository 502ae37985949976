/*
 * Builds FavoriteListViewModel instances from four dependency providers. get() asks each provider
 * for a value on every call and passes the results to newInstance in constructor order.
 * newInstance also lets a caller build the view model from values it already holds. The factory
 * caches nothing, so whether two calls share dependencies depends only on what the providers
 * return.
 */
package de.rendavia.mticket.buyticket.favorite;

import de.rendavia.mticket.buyticket.product.ProductRepository;
import de.rendavia.mticket.model.ticket.security.TicketSecurityProvider;
import de.rendavia.mticket.utils.CoDispatchers;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FavoriteListViewModel_Factory implements Factory<FavoriteListViewModel> {

    private final Provider<FavoriteRepository> favoriteRepositoryProvider;

    private final Provider<ProductRepository> productRepositoryProvider;

    private final Provider<CoDispatchers> coDispatchersProvider;

    private final Provider<TicketSecurityProvider> ticketSecurityProvider;

    public FavoriteListViewModel_Factory(Provider<FavoriteRepository> favoriteRepositoryProvider,
                                         Provider<ProductRepository> productRepositoryProvider,
                                         Provider<CoDispatchers> coDispatchersProvider,
                                         Provider<TicketSecurityProvider> ticketSecurityProvider) {
        this.favoriteRepositoryProvider = favoriteRepositoryProvider;
        this.productRepositoryProvider = productRepositoryProvider;
        this.coDispatchersProvider = coDispatchersProvider;
        this.ticketSecurityProvider = ticketSecurityProvider;
    }

    public static FavoriteListViewModel_Factory create(
            Provider<FavoriteRepository> favoriteRepositoryProvider,
            Provider<ProductRepository> productRepositoryProvider,
            Provider<CoDispatchers> coDispatchersProvider,
            Provider<TicketSecurityProvider> ticketSecurityProvider) {
        return new FavoriteListViewModel_Factory(favoriteRepositoryProvider, productRepositoryProvider, coDispatchersProvider, ticketSecurityProvider);
    }

    /**
     * The argument order must match FavoriteListViewModel's constructor: favorite repository,
     * product repository, dispatchers, then the security provider.
     */
    public static FavoriteListViewModel newInstance(FavoriteRepository favoriteRepository,
                                                    ProductRepository productRepository, CoDispatchers coDispatchers,
                                                    TicketSecurityProvider ticketSecurityProvider) {
        return new FavoriteListViewModel(favoriteRepository, productRepository, coDispatchers, ticketSecurityProvider);
    }

    @Override
    public FavoriteListViewModel get() {
        // Each call returns a new view model built from whatever the four providers return at that
        // moment.
        return newInstance(favoriteRepositoryProvider.get(), productRepositoryProvider.get(), coDispatchersProvider.get(), ticketSecurityProvider.get());
    }
}
