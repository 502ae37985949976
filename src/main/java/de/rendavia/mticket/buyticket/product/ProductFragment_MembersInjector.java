/*
 * Fills the dependency fields of a ProductFragment that already exists. The constructor keeps five
 * javax.inject providers, and injectMembers pulls one value from each provider and writes it into
 * the fragment. The view-model factory is written through the setter in
 * BaseCartFragment_MembersInjector, and the other four values go through this class's own static
 * inject methods. Those static setters take the fragment as a parameter, so they can also be
 * called with ready values and no provider.
 */
package de.rendavia.mticket.buyticket.product;

import de.rendavia.mticket.BaseCartFragment_MembersInjector;
import de.rendavia.mticket.buyticket.payment.QuickCheckoutPaymentRepository;
import de.rendavia.mticket.session.MobileShopSession;
import de.rendavia.mticket.sharedprefs.SharedPrefsWrapper;
import de.rendavia.mticket.viewmodels.MobileShopViewModelSavedStateHandleFactory;

import app.core.MarkerType;
import javax.inject.Provider;

public final class ProductFragment_MembersInjector implements MarkerType<ProductFragment> {
    private final Provider<MobileShopViewModelSavedStateHandleFactory.Factory> viewModelFactoryProvider;
    private final Provider<FavoriteManager.Factory> favoriteManagerFactoryProvider;
    private final Provider<MobileShopSession> mobileShopSessionProvider;
    private final Provider<QuickCheckoutPaymentRepository> quickCheckoutPaymentRepositoryProvider;
    private final Provider<SharedPrefsWrapper> sharedPrefsWrapperProvider;

    public ProductFragment_MembersInjector(Provider<MobileShopViewModelSavedStateHandleFactory.Factory> viewModelFactoryProvider, Provider<FavoriteManager.Factory> favoriteManagerFactoryProvider, Provider<MobileShopSession> mobileShopSessionProvider, Provider<QuickCheckoutPaymentRepository> quickCheckoutPaymentRepositoryProvider, Provider<SharedPrefsWrapper> sharedPrefsWrapperProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.favoriteManagerFactoryProvider = favoriteManagerFactoryProvider;
        this.mobileShopSessionProvider = mobileShopSessionProvider;
        this.quickCheckoutPaymentRepositoryProvider = quickCheckoutPaymentRepositoryProvider;
        this.sharedPrefsWrapperProvider = sharedPrefsWrapperProvider;
    }

    /**
     * create returns the injector typed only as MarkerType<ProductFragment>, so callers reach
     * injectMembers but not the provider fields or the concrete class.
     */
    public static MarkerType<ProductFragment> create(Provider<MobileShopViewModelSavedStateHandleFactory.Factory> viewModelFactoryProvider, Provider<FavoriteManager.Factory> favoriteManagerFactoryProvider, Provider<MobileShopSession> mobileShopSessionProvider, Provider<QuickCheckoutPaymentRepository> quickCheckoutPaymentRepositoryProvider, Provider<SharedPrefsWrapper> sharedPrefsWrapperProvider) {
        return new ProductFragment_MembersInjector(viewModelFactoryProvider, favoriteManagerFactoryProvider, mobileShopSessionProvider, quickCheckoutPaymentRepositoryProvider, sharedPrefsWrapperProvider);
    }

    /**
     * Each static setter assigns the field directly with no null check, so a null argument leaves
     * that field null on the fragment.
     */
    public static void injectFavoriteManagerFactory(ProductFragment productFragment, FavoriteManager.Factory factory) {
        productFragment.favoriteManagerFactory = factory;
    }

    public static void injectMobileShopSession(ProductFragment productFragment, MobileShopSession mobileShopSession) {
        productFragment.mobileShopSession = mobileShopSession;
    }

    public static void injectQuickCheckoutPaymentRepository(ProductFragment productFragment, QuickCheckoutPaymentRepository quickCheckoutPaymentRepository) {
        productFragment.quickCheckoutPaymentRepository = quickCheckoutPaymentRepository;
    }

    public static void injectSharedPrefsWrapper(ProductFragment productFragment, SharedPrefsWrapper sharedPrefsWrapper) {
        productFragment.sharedPrefsWrapper = sharedPrefsWrapper;
    }

    /**
     * Every call asks each provider again through get(), so whether the fragment gets a shared or
     * a fresh object depends on how that provider is scoped, not on this class. The base-class
     * value is written first, then the four fields of this class in declaration order. If a
     * provider throws, the call stops there and the later fields keep whatever they held before.
     */
    @Override // app.core.MarkerType
    public void injectMembers(ProductFragment productFragment) {
        BaseCartFragment_MembersInjector.injectViewModelFactoryProvider(productFragment, this.viewModelFactoryProvider.get());
        injectFavoriteManagerFactory(productFragment, this.favoriteManagerFactoryProvider.get());
        injectMobileShopSession(productFragment, this.mobileShopSessionProvider.get());
        injectQuickCheckoutPaymentRepository(productFragment, this.quickCheckoutPaymentRepositoryProvider.get());
        injectSharedPrefsWrapper(productFragment, this.sharedPrefsWrapperProvider.get());
    }
}
