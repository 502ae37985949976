/*
 * Fills the coDispatchers and topSellerRepository fields of an existing
 * TopSellerRepositoryWrapperImpl rather than constructing one. injectMembers resolves both
 * providers and assigns the values through the static inject methods, which write the fields
 * directly and so need those fields to be reachable from this package.
 */
package de.rendavia.mticket.buyticket.dashboard.topseller;

import de.rendavia.mticket.utils.CoDispatchers;

import app.core.MarkerType;
import javax.inject.Provider;

public final class TopSellerRepositoryWrapperImpl_MembersInjector implements MarkerType<TopSellerRepositoryWrapperImpl> {
    private final Provider<CoDispatchers> coDispatchersProvider;
    private final Provider<TopSellerRepository> topSellerRepositoryProvider;

    public TopSellerRepositoryWrapperImpl_MembersInjector(Provider<CoDispatchers> coDispatchersProvider, Provider<TopSellerRepository> topSellerRepositoryProvider) {
        this.coDispatchersProvider = coDispatchersProvider;
        this.topSellerRepositoryProvider = topSellerRepositoryProvider;
    }

    public static MarkerType<TopSellerRepositoryWrapperImpl> create(Provider<CoDispatchers> coDispatchersProvider, Provider<TopSellerRepository> topSellerRepositoryProvider) {
        return new TopSellerRepositoryWrapperImpl_MembersInjector(coDispatchersProvider, topSellerRepositoryProvider);
    }

    public static void injectCoDispatchers(TopSellerRepositoryWrapperImpl instance, CoDispatchers coDispatchers) {
        instance.coDispatchers = coDispatchers;
    }

    public static void injectTopSellerRepository(TopSellerRepositoryWrapperImpl instance, TopSellerRepository topSellerRepository) {
        instance.topSellerRepository = topSellerRepository;
    }

    /**
     * Resolves each provider on every call, so two injected wrappers get separate or shared
     * objects depending on the providers' scoping. coDispatchers is assigned before
     * topSellerRepository.
     */
    public void injectMembers(TopSellerRepositoryWrapperImpl instance) {
        injectCoDispatchers(instance, this.coDispatchersProvider.get());
        injectTopSellerRepository(instance, this.topSellerRepositoryProvider.get());
    }
}
