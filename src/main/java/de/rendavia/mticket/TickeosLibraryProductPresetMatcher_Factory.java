/*
 * Dagger factory that builds TickeosLibraryProductPresetMatcher instances from four providers.
 * get() asks each provider for a value and passes them in the constructor's order through
 * newInstance, so nothing is cached here and every call yields a separate matcher. The static
 * create and newInstance let generated component code build the factory, or the matcher itself,
 * without going through an instance.
 */
package de.rendavia.mticket;

import dagger.internal.Factory;
import de.rendavia.mticket.buyticket.product.ProductPresetRepository;
import de.rendavia.mticket.buyticket.product.ProductRepository;
import de.rendavia.mticket.common.NetworkTimeUtils;
import de.rendavia.mticket.model.ticket.security.TicketSecurityProvider;
import javax.inject.Provider;

/**
 * Builds a new preset matcher on each get(); the security provider may be null (no ticket security).
 */
public final class TickeosLibraryProductPresetMatcher_Factory implements Factory<TickeosLibraryProductPresetMatcher> {
    /**
     * Held for the factory's lifetime; each provider is asked only inside get(), so its own scope
     * decides whether matchers share a repository or clock.
     */
    private final Provider<ProductRepository> productRepositoryProvider;
    private final Provider<ProductPresetRepository> productPresetRepositoryProvider;
    private final Provider<NetworkTimeUtils> networkTimeUtilsProvider;
    private final Provider<TicketSecurityProvider> ticketSecurityProviderProvider;

    public TickeosLibraryProductPresetMatcher_Factory(Provider<ProductRepository> productRepositoryProvider, Provider<ProductPresetRepository> productPresetRepositoryProvider, Provider<NetworkTimeUtils> networkTimeUtilsProvider, Provider<TicketSecurityProvider> ticketSecurityProviderProvider) {
        this.productRepositoryProvider = productRepositoryProvider;
        this.productPresetRepositoryProvider = productPresetRepositoryProvider;
        this.networkTimeUtilsProvider = networkTimeUtilsProvider;
        this.ticketSecurityProviderProvider = ticketSecurityProviderProvider;
    }

    public static TickeosLibraryProductPresetMatcher_Factory create(Provider<ProductRepository> productRepositoryProvider, Provider<ProductPresetRepository> productPresetRepositoryProvider, Provider<NetworkTimeUtils> networkTimeUtilsProvider, Provider<TicketSecurityProvider> ticketSecurityProviderProvider) {
        return new TickeosLibraryProductPresetMatcher_Factory(productRepositoryProvider, productPresetRepositoryProvider, networkTimeUtilsProvider, ticketSecurityProviderProvider);
    }

    /**
     * Skips the providers entirely; all four parameter types differ, so swapping two arguments
     * fails to compile rather than wiring the wrong dependency.
     */
    public static TickeosLibraryProductPresetMatcher newInstance(ProductRepository productRepository, ProductPresetRepository productPresetRepository, NetworkTimeUtils networkTimeUtils, TicketSecurityProvider ticketSecurityProvider) {
        return new TickeosLibraryProductPresetMatcher(productRepository, productPresetRepository, networkTimeUtils, ticketSecurityProvider);
    }

    @Override
    public TickeosLibraryProductPresetMatcher get() {
        // Providers are called in argument order, one call each; if one throws, the build aborts
        // and no matcher is returned.
        return newInstance(productRepositoryProvider.get(), productPresetRepositoryProvider.get(), networkTimeUtilsProvider.get(), ticketSecurityProviderProvider.get());
    }
}
