/*
 * Fills in the three lateinit fields of a ProductsWidgetUpdateWorker, which WorkManager constructs
 * itself, from the providers this injector was built with. The worker's doWork calls the main
 * component's inject before anything else, and that call ends up here. If a field is read before
 * injection, Kotlin throws an UninitializedPropertyAccessException.
 */
package de.rendavia.mticket.services.widget;

import de.rendavia.mticket.buyticket.dashboard.topseller.TopSellerRepository;
import de.rendavia.mticket.buyticket.favorite.FavoriteRepository;
import de.rendavia.mticket.sharedprefs.SharedPrefsWrapper;

import javax.inject.Provider;
import dagger.MembersInjector;

/**
 * Sets the injected fields of a ProductsWidgetUpdateWorker that already exists; it does not construct it.
 */
public final class ProductsWidgetUpdateWorker_MembersInjector implements MembersInjector<ProductsWidgetUpdateWorker> {
    /**
     * One provider per injected field, kept so that each injectMembers call asks them afresh.
     */
    private final Provider<FavoriteRepository> mFavoriteRepositoryProvider;
    private final Provider<TopSellerRepository> mTopSellerRepositoryProvider;
    private final Provider<SharedPrefsWrapper> sharedPrefsProvider;

    public ProductsWidgetUpdateWorker_MembersInjector(Provider<FavoriteRepository> mFavoriteRepositoryProvider, Provider<TopSellerRepository> mTopSellerRepositoryProvider, Provider<SharedPrefsWrapper> sharedPrefsProvider) {
        this.mFavoriteRepositoryProvider = mFavoriteRepositoryProvider;
        this.mTopSellerRepositoryProvider = mTopSellerRepositoryProvider;
        this.sharedPrefsProvider = sharedPrefsProvider;
    }

    public static MembersInjector<ProductsWidgetUpdateWorker> create(Provider<FavoriteRepository> mFavoriteRepositoryProvider, Provider<TopSellerRepository> mTopSellerRepositoryProvider, Provider<SharedPrefsWrapper> sharedPrefsProvider) {
        return new ProductsWidgetUpdateWorker_MembersInjector(mFavoriteRepositoryProvider, mTopSellerRepositoryProvider, sharedPrefsProvider);
    }

    /**
     * Asks each provider once per call, in field order, and assigns whatever it returns at that
     * moment. Whether the worker gets a shared or a new repository is decided by the provider, not
     * here.
     */
    @Override
    public void injectMembers(ProductsWidgetUpdateWorker instance) {
        injectMFavoriteRepository(instance, mFavoriteRepositoryProvider.get());
        injectMTopSellerRepository(instance, mTopSellerRepositoryProvider.get());
        injectSharedPrefs(instance, sharedPrefsProvider.get());
    }

    /**
     * Each static setter writes one field directly, using the backing field that a public lateinit
     * property exposes to Java. Making the Kotlin property less visible breaks these setters.
     */
    public static void injectMFavoriteRepository(ProductsWidgetUpdateWorker instance, FavoriteRepository mFavoriteRepository) {
        instance.mFavoriteRepository = mFavoriteRepository;
    }

    public static void injectMTopSellerRepository(ProductsWidgetUpdateWorker instance, TopSellerRepository mTopSellerRepository) {
        instance.mTopSellerRepository = mTopSellerRepository;
    }

    public static void injectSharedPrefs(ProductsWidgetUpdateWorker instance, SharedPrefsWrapper sharedPrefs) {
        instance.sharedPrefs = sharedPrefs;
    }
}
