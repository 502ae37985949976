package de.rendavia.mticket.buyticket.favorite;

import de.rendavia.mticket.buyticket.product.ProductRepository;
import de.rendavia.mticket.model.ticket.security.TicketSecurityProvider;
import de.rendavia.mticket.utils.CoDispatchers;

import app.core.SuppliedFactory;
import app.core.ContextProvider;

/**
 * Builds FavoriteListViewModel from four providers. Every get() makes a new instance and asks each
 * provider again.
 */
public final class FavoriteListViewModel_Factory implements SuppliedFactory<FavoriteListViewModel> {

    private final ContextProvider<FavoriteRepository> favoriteRepositoryProvider;

    private final ContextProvider<ProductRepository> productRepositoryProvider;

    private final ContextProvider<CoDispatchers> coDispatchersProvider;

    private final ContextProvider<TicketSecurityProvider> ticketSecurityProvider;

    /**
     * The providers are stored unresolved, so no dependency is created before get().
     */
    public FavoriteListViewModel_Factory(ContextProvider<FavoriteRepository> favoriteRepositoryProvider,
                                         ContextProvider<ProductRepository> productRepositoryProvider,
                                         ContextProvider<CoDispatchers> coDispatchersProvider,
                                         ContextProvider<TicketSecurityProvider> ticketSecurityProvider) {
        this.favoriteRepositoryProvider = favoriteRepositoryProvider;
        this.productRepositoryProvider = productRepositoryProvider;
        this.coDispatchersProvider = coDispatchersProvider;
        this.ticketSecurityProvider = ticketSecurityProvider;
    }

    public static FavoriteListViewModel_Factory create(
            ContextProvider<FavoriteRepository> favoriteRepositoryProvider,
            ContextProvider<ProductRepository> productRepositoryProvider,
            ContextProvider<CoDispatchers> coDispatchersProvider,
            ContextProvider<TicketSecurityProvider> ticketSecurityProvider) {
        return new FavoriteListViewModel_Factory(favoriteRepositoryProvider, productRepositoryProvider, coDispatchersProvider, ticketSecurityProvider);
    }

    /**
     * The argument order matches the constructor: favorites, products, dispatchers, ticket
     * security.
     */
    public static FavoriteListViewModel newInstance(FavoriteRepository favoriteRepository,
                                                    ProductRepository productRepository, CoDispatchers coDispatchers,
                                                    TicketSecurityProvider ticketSecurityProvider) {
        return new FavoriteListViewModel(favoriteRepository, productRepository, coDispatchers, ticketSecurityProvider);
    }

    @Override
    public FavoriteListViewModel get() {
        return newInstance(favoriteRepositoryProvider.get(), productRepositoryProvider.get(), coDispatchersProvider.get(), ticketSecurityProvider.get());
    }
}
