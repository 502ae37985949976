package de.rendavia.mticket.buyticket.dashboard.topseller;

import de.rendavia.mticket.utils.CoDispatchers;

import app.core.MarkerType;
import app.core.ContextProvider;

/**
 * Fills the coDispatchers and topSellerRepository fields of an already constructed
 * TopSellerRepositoryWrapperImpl. The fields are assigned directly, so they must stay reachable
 * from this package.
 */
public final class TopSellerRepositoryWrapperImpl_MembersInjector implements MarkerType<TopSellerRepositoryWrapperImpl> {
    private final ContextProvider<CoDispatchers> coDispatchersProvider;
    private final ContextProvider<TopSellerRepository> topSellerRepositoryProvider;

    public TopSellerRepositoryWrapperImpl_MembersInjector(ContextProvider<CoDispatchers> coDispatchersProvider, ContextProvider<TopSellerRepository> topSellerRepositoryProvider) {
        this.coDispatchersProvider = coDispatchersProvider;
        this.topSellerRepositoryProvider = topSellerRepositoryProvider;
    }

    public static MarkerType<TopSellerRepositoryWrapperImpl> create(ContextProvider<CoDispatchers> coDispatchersProvider, ContextProvider<TopSellerRepository> topSellerRepositoryProvider) {
        return new TopSellerRepositoryWrapperImpl_MembersInjector(coDispatchersProvider, topSellerRepositoryProvider);
    }

    public static void injectCoDispatchers(TopSellerRepositoryWrapperImpl instance, CoDispatchers coDispatchers) {
        instance.coDispatchers = coDispatchers;
    }

    public static void injectTopSellerRepository(TopSellerRepositoryWrapperImpl instance, TopSellerRepository topSellerRepository) {
        instance.topSellerRepository = topSellerRepository;
    }

    /**
     * Overwrites both fields on every call, dispatchers first. With a null instance, the
     * dispatchers provider is still queried before the NullPointerException.
     */
    public void injectMembers(TopSellerRepositoryWrapperImpl instance) {
        injectCoDispatchers(instance, this.coDispatchersProvider.get());
        injectTopSellerRepository(instance, this.topSellerRepositoryProvider.get());
    }
}
