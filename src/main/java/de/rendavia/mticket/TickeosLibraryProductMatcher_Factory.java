/*
 * Creates product matchers from a product repository and a ticket security provider. get() pulls
 * one value from each provider and passes both to newInstance, which calls the matcher's
 * constructor. newInstance can also be called directly with ready values, bypassing the providers.
 */
package de.rendavia.mticket;

import dagger.internal.Factory;
import de.rendavia.mticket.buyticket.product.ProductRepository;
import de.rendavia.mticket.model.ticket.security.TicketSecurityProvider;
import javax.inject.Provider;

/**
 * Builds a new product matcher on each get(); the security provider may be null (no ticket security).
 */
public final class TickeosLibraryProductMatcher_Factory implements Factory<TickeosLibraryProductMatcher> {
    /**
     * Providers are held rather than values, so the repository and the security provider are
     * fetched anew on every get().
     */
    private final Provider<ProductRepository> productRepositoryProvider;
    private final Provider<TicketSecurityProvider> ticketSecurityProviderProvider;

    public TickeosLibraryProductMatcher_Factory(Provider<ProductRepository> productRepositoryProvider, Provider<TicketSecurityProvider> ticketSecurityProviderProvider) {
        this.productRepositoryProvider = productRepositoryProvider;
        this.ticketSecurityProviderProvider = ticketSecurityProviderProvider;
    }

    public static TickeosLibraryProductMatcher_Factory create(Provider<ProductRepository> productRepositoryProvider, Provider<TicketSecurityProvider> ticketSecurityProviderProvider) {
        return new TickeosLibraryProductMatcher_Factory(productRepositoryProvider, ticketSecurityProviderProvider);
    }

    public static TickeosLibraryProductMatcher newInstance(ProductRepository productRepository, TicketSecurityProvider ticketSecurityProvider) {
        return new TickeosLibraryProductMatcher(productRepository, ticketSecurityProvider);
    }

    @Override
    public TickeosLibraryProductMatcher get() {
        // Repository first, then the security provider, in the constructor's order.
        return newInstance(productRepositoryProvider.get(), ticketSecurityProviderProvider.get());
    }
}
