/*
 * Builds DashboardViewModel instances for Dagger from eleven injected providers, one for each
 * constructor dependency. The constructor or create stores the providers. Each call to get pulls
 * one value from every provider and hands them to newInstance, which calls the view-model
 * constructor directly. newInstance also works without providers when a caller already holds the
 * dependencies, such as in a test.
 */
package de.rendavia.mticket.buyticket.dashboard;

import androidx.work.WorkManager;

import de.rendavia.mticket.buyticket.category.CategoryRepository;
import de.rendavia.mticket.buyticket.credit.CreditRepository;
import de.rendavia.mticket.buyticket.dashboard.topseller.TopSellerRepository;
import de.rendavia.mticket.buyticket.favorite.FavoriteRepository;
import de.rendavia.mticket.buyticket.product.ProductRepository;
import de.rendavia.mticket.buyticket.productlist.FillCategoryTreeWithProductsUseCase;
import de.rendavia.mticket.common.NetworkTimeUtils;
import de.rendavia.mticket.peer.ticket.TicketMetaRepository;
import de.rendavia.mticket.peer.trip.TripRepository;
import de.rendavia.mticket.utils.CoDispatchers;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Holds no state besides the providers, so one factory can serve many get calls; it never caches
 * the view model it builds.
 */
public final class DashboardViewModel_Factory implements Factory<DashboardViewModel> {
    /**
     * Fields are listed alphabetically, while the constructor parameters follow the view-model
     * constructor order; each assignment only has to pair a provider with the field of the same
     * type.
     */
    private final Provider<CategoryRepository> categoryRepositoryProvider;
    private final Provider<CoDispatchers> coDispatchersProvider;
    private final Provider<CreditRepository> creditRepositoryProvider;
    private final Provider<FavoriteRepository> favoriteRepositoryProvider;
    private final Provider<FillCategoryTreeWithProductsUseCase> fillCategoryTreeWithProductsUseCaseProvider;
    private final Provider<NetworkTimeUtils> networkTimeUtilsProvider;
    private final Provider<ProductRepository> productRepositoryProvider;
    private final Provider<TicketMetaRepository> ticketMetaRepositoryProvider;
    private final Provider<TopSellerRepository> topSellerRepositoryProvider;
    private final Provider<TripRepository> tripRepositoryProvider;
    private final Provider<WorkManager> workManagerProvider;

    /**
     * Parameter order mirrors DashboardViewModel's constructor, and create and newInstance repeat
     * that order, so adding or moving a dependency means changing all three signatures and the get
     * call together.
     */
    public DashboardViewModel_Factory(Provider<CategoryRepository> categoryRepositoryProvider, Provider<ProductRepository> productRepositoryProvider, Provider<TopSellerRepository> topSellerRepositoryProvider, Provider<TripRepository> tripRepositoryProvider, Provider<TicketMetaRepository> ticketMetaRepositoryProvider, Provider<CoDispatchers> coDispatchersProvider, Provider<FavoriteRepository> favoriteRepositoryProvider, Provider<FillCategoryTreeWithProductsUseCase> fillCategoryTreeWithProductsUseCaseProvider, Provider<CreditRepository> creditRepositoryProvider, Provider<WorkManager> workManagerProvider, Provider<NetworkTimeUtils> networkTimeUtilsProvider) {
        this.categoryRepositoryProvider = categoryRepositoryProvider;
        this.productRepositoryProvider = productRepositoryProvider;
        this.topSellerRepositoryProvider = topSellerRepositoryProvider;
        this.tripRepositoryProvider = tripRepositoryProvider;
        this.ticketMetaRepositoryProvider = ticketMetaRepositoryProvider;
        this.coDispatchersProvider = coDispatchersProvider;
        this.favoriteRepositoryProvider = favoriteRepositoryProvider;
        this.fillCategoryTreeWithProductsUseCaseProvider = fillCategoryTreeWithProductsUseCaseProvider;
        this.creditRepositoryProvider = creditRepositoryProvider;
        this.workManagerProvider = workManagerProvider;
        this.networkTimeUtilsProvider = networkTimeUtilsProvider;
    }

    /**
     * Static entry point that only wraps the constructor; it takes the providers unresolved, so no
     * dependency is created until get runs.
     */
    public static DashboardViewModel_Factory create(Provider<CategoryRepository> categoryRepositoryProvider, Provider<ProductRepository> productRepositoryProvider, Provider<TopSellerRepository> topSellerRepositoryProvider, Provider<TripRepository> tripRepositoryProvider, Provider<TicketMetaRepository> ticketMetaRepositoryProvider, Provider<CoDispatchers> coDispatchersProvider, Provider<FavoriteRepository> favoriteRepositoryProvider, Provider<FillCategoryTreeWithProductsUseCase> fillCategoryTreeWithProductsUseCaseProvider, Provider<CreditRepository> creditRepositoryProvider, Provider<WorkManager> workManagerProvider, Provider<NetworkTimeUtils> networkTimeUtilsProvider) {
        return new DashboardViewModel_Factory(categoryRepositoryProvider, productRepositoryProvider, topSellerRepositoryProvider, tripRepositoryProvider, ticketMetaRepositoryProvider, coDispatchersProvider, favoriteRepositoryProvider, fillCategoryTreeWithProductsUseCaseProvider, creditRepositoryProvider, workManagerProvider, networkTimeUtilsProvider);
    }

    /**
     * Calls the constructor directly with ready values and adds no null checks, so whatever the
     * caller passes reaches the view model unchanged.
     */
    public static DashboardViewModel newInstance(CategoryRepository categoryRepository, ProductRepository productRepository, TopSellerRepository topSellerRepository, TripRepository tripRepository, TicketMetaRepository ticketMetaRepository, CoDispatchers coDispatchers, FavoriteRepository favoriteRepository, FillCategoryTreeWithProductsUseCase fillCategoryTreeWithProductsUseCase, CreditRepository creditRepository, WorkManager workManager, NetworkTimeUtils networkTimeUtils) {
        return new DashboardViewModel(categoryRepository, productRepository, topSellerRepository, tripRepository, ticketMetaRepository, coDispatchers, favoriteRepository, fillCategoryTreeWithProductsUseCase, creditRepository, workManager, networkTimeUtils);
    }

    @Override
    public DashboardViewModel get() {
        // Every call resolves all eleven providers in argument order before building, so a
        // provider that throws stops construction. Whether view models share a repository depends
        // on how those providers are scoped, not on this factory.
        return newInstance(this.categoryRepositoryProvider.get(), this.productRepositoryProvider.get(), this.topSellerRepositoryProvider.get(), this.tripRepositoryProvider.get(), this.ticketMetaRepositoryProvider.get(), this.coDispatchersProvider.get(), this.favoriteRepositoryProvider.get(), this.fillCategoryTreeWithProductsUseCaseProvider.get(), this.creditRepositoryProvider.get(), this.workManagerProvider.get(), this.networkTimeUtilsProvider.get());
    }
}
