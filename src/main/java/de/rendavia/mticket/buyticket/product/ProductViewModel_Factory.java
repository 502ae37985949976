/*
 * Builds ProductViewModel objects that need a SavedStateHandle alongside fifteen dependencies
 * supplied by providers. The constructor stores the fifteen providers. get(SavedStateHandle)
 * resolves each one and passes the values, together with the handle, to newInstance, which calls
 * the ProductViewModel constructor with sixteen arguments. The class does not implement dagger's
 * Factory, whose get takes no argument, because the handle must come from the caller on each call.
 * ProductViewModel_Factory_Impl wraps this class to expose that call through
 * ProductViewModel.Factory.
 */
package de.rendavia.mticket.buyticket.product;

import androidx.lifecycle.SavedStateHandle;

import de.rendavia.mticket.TickeosLibraryProductMatcher;
import de.rendavia.mticket.TickeosLibraryProductPresetMatcher;
import de.rendavia.mticket.buyticket.credit.CreditRepository;
import de.rendavia.mticket.buyticket.dashboard.topseller.TopSellerRepository;
import de.rendavia.mticket.buyticket.favorite.FavoriteRepository;
import de.rendavia.mticket.fragment.context.CartContextStorage;
import de.rendavia.mticket.fragment.login.connect.TConnectRepository;
import de.rendavia.mticket.session.MobileShopSession;
import de.rendavia.mticket.sharedprefs.SharedPrefsWrapper;
import de.rendavia.mticket.utils.CoDispatchers;

import javax.inject.Provider;
import app.core.CartPriceRequestHandler;

public final class ProductViewModel_Factory {
    private final Provider<CreditRepository> creditRepositoryProvider;
    private final Provider<ProductRepository> productRepositoryProvider;
    private final Provider<TopSellerRepository> topSellerRepositoryProvider;
    private final Provider<FavoriteRepository> favoriteRepositoryProvider;
    private final Provider<TConnectRepository> tConnectRepositoryProvider;
    private final Provider<TickeosLibraryProductMatcher> tickeosLibraryProductMatcherProvider;
    private final Provider<TickeosLibraryProductPresetMatcher> tickeosLibraryProductPresetMatcherProvider;
    private final Provider<CartContextStorage> cartContextStorageProvider;
    private final Provider<CartPriceRequestHandler> cartPriceRequestHandlerProvider;
    private final Provider<MobileShopSession> mobileShopSessionProvider;
    private final Provider<SharedPrefsWrapper> sharedPrefsWrapperProvider;
    /**
     * These two providers are typed with the concrete Impl classes, and the view model's
     * constructor receives exactly those types.
     */
    private final Provider<ProceedButtonChangeUseCaseImpl> buttonChangeUseCaseImplProvider;
    private final Provider<QuickCheckoutButtonChangeUseCaseImpl> quickCheckoutButtonChangeUseCaseImplProvider;
    private final Provider<BuyRequestUseCase> buyRequestUseCaseProvider;
    private final Provider<CoDispatchers> coDispatchersProvider;

    /**
     * The constructor only stores providers and resolves nothing, so building this factory creates
     * none of the dependencies until get is called.
     */
    public ProductViewModel_Factory(Provider<CreditRepository> creditRepositoryProvider, Provider<ProductRepository> productRepositoryProvider, Provider<TopSellerRepository> topSellerRepositoryProvider, Provider<FavoriteRepository> favoriteRepositoryProvider, Provider<TConnectRepository> tConnectRepositoryProvider, Provider<TickeosLibraryProductMatcher> tickeosLibraryProductMatcherProvider, Provider<TickeosLibraryProductPresetMatcher> tickeosLibraryProductPresetMatcherProvider, Provider<CartContextStorage> cartContextStorageProvider, Provider<CartPriceRequestHandler> cartPriceRequestHandlerProvider, Provider<MobileShopSession> mobileShopSessionProvider, Provider<SharedPrefsWrapper> sharedPrefsWrapperProvider, Provider<ProceedButtonChangeUseCaseImpl> buttonChangeUseCaseImplProvider, Provider<QuickCheckoutButtonChangeUseCaseImpl> quickCheckoutButtonChangeUseCaseImplProvider, Provider<BuyRequestUseCase> buyRequestUseCaseProvider, Provider<CoDispatchers> coDispatchersProvider) {
        this.creditRepositoryProvider = creditRepositoryProvider;
        this.productRepositoryProvider = productRepositoryProvider;
        this.topSellerRepositoryProvider = topSellerRepositoryProvider;
        this.favoriteRepositoryProvider = favoriteRepositoryProvider;
        this.tConnectRepositoryProvider = tConnectRepositoryProvider;
        this.tickeosLibraryProductMatcherProvider = tickeosLibraryProductMatcherProvider;
        this.tickeosLibraryProductPresetMatcherProvider = tickeosLibraryProductPresetMatcherProvider;
        this.cartContextStorageProvider = cartContextStorageProvider;
        this.cartPriceRequestHandlerProvider = cartPriceRequestHandlerProvider;
        this.mobileShopSessionProvider = mobileShopSessionProvider;
        this.sharedPrefsWrapperProvider = sharedPrefsWrapperProvider;
        this.buttonChangeUseCaseImplProvider = buttonChangeUseCaseImplProvider;
        this.quickCheckoutButtonChangeUseCaseImplProvider = quickCheckoutButtonChangeUseCaseImplProvider;
        this.buyRequestUseCaseProvider = buyRequestUseCaseProvider;
        this.coDispatchersProvider = coDispatchersProvider;
    }

    public static ProductViewModel_Factory create(Provider<CreditRepository> creditRepositoryProvider, Provider<ProductRepository> productRepositoryProvider, Provider<TopSellerRepository> topSellerRepositoryProvider, Provider<FavoriteRepository> favoriteRepositoryProvider, Provider<TConnectRepository> tConnectRepositoryProvider, Provider<TickeosLibraryProductMatcher> tickeosLibraryProductMatcherProvider, Provider<TickeosLibraryProductPresetMatcher> tickeosLibraryProductPresetMatcherProvider, Provider<CartContextStorage> cartContextStorageProvider, Provider<CartPriceRequestHandler> cartPriceRequestHandlerProvider, Provider<MobileShopSession> mobileShopSessionProvider, Provider<SharedPrefsWrapper> sharedPrefsWrapperProvider, Provider<ProceedButtonChangeUseCaseImpl> buttonChangeUseCaseImplProvider, Provider<QuickCheckoutButtonChangeUseCaseImpl> quickCheckoutButtonChangeUseCaseImplProvider, Provider<BuyRequestUseCase> buyRequestUseCaseProvider, Provider<CoDispatchers> coDispatchersProvider) {
        return new ProductViewModel_Factory(creditRepositoryProvider, productRepositoryProvider, topSellerRepositoryProvider, favoriteRepositoryProvider, tConnectRepositoryProvider, tickeosLibraryProductMatcherProvider, tickeosLibraryProductPresetMatcherProvider, cartContextStorageProvider, cartPriceRequestHandlerProvider, mobileShopSessionProvider, sharedPrefsWrapperProvider, buttonChangeUseCaseImplProvider, quickCheckoutButtonChangeUseCaseImplProvider, buyRequestUseCaseProvider, coDispatchersProvider);
    }

    /**
     * newInstance skips the providers so a caller can pass values it already holds. The handle is
     * the fifteenth argument, placed between buyRequestUseCase and coDispatchers to match the
     * constructor. Apart from that insertion, the argument order is the provider order.
     */
    public static ProductViewModel newInstance(CreditRepository creditRepository, ProductRepository productRepository, TopSellerRepository topSellerRepository, FavoriteRepository favoriteRepository, TConnectRepository tConnectRepository, TickeosLibraryProductMatcher tickeosLibraryProductMatcher, TickeosLibraryProductPresetMatcher tickeosLibraryProductPresetMatcher, CartContextStorage cartContextStorage, CartPriceRequestHandler cartPriceRequestHandler, MobileShopSession mobileShopSession, SharedPrefsWrapper sharedPrefsWrapper, ProceedButtonChangeUseCaseImpl proceedButtonChangeUseCaseImpl, QuickCheckoutButtonChangeUseCaseImpl quickCheckoutButtonChangeUseCaseImpl, BuyRequestUseCase buyRequestUseCase, SavedStateHandle savedStateHandle, CoDispatchers coDispatchers) {
        return new ProductViewModel(creditRepository, productRepository, topSellerRepository, favoriteRepository, tConnectRepository, tickeosLibraryProductMatcher, tickeosLibraryProductPresetMatcher, cartContextStorage, cartPriceRequestHandler, mobileShopSession, sharedPrefsWrapper, proceedButtonChangeUseCaseImpl, quickCheckoutButtonChangeUseCaseImpl, buyRequestUseCase, savedStateHandle, coDispatchers);
    }

    /**
     * Each call resolves every provider again in argument order and passes the caller's handle
     * through unchanged. For example, two calls with two different handles give two separate view
     * models, which may still share whatever scoped objects the providers return. The handle is
     * not stored in this factory.
     */
    public ProductViewModel get(SavedStateHandle savedStateHandle) {
        return newInstance(this.creditRepositoryProvider.get(), this.productRepositoryProvider.get(), this.topSellerRepositoryProvider.get(), this.favoriteRepositoryProvider.get(), this.tConnectRepositoryProvider.get(), this.tickeosLibraryProductMatcherProvider.get(), this.tickeosLibraryProductPresetMatcherProvider.get(), this.cartContextStorageProvider.get(), this.cartPriceRequestHandlerProvider.get(), this.mobileShopSessionProvider.get(), this.sharedPrefsWrapperProvider.get(), this.buttonChangeUseCaseImplProvider.get(), this.quickCheckoutButtonChangeUseCaseImplProvider.get(), this.buyRequestUseCaseProvider.get(), savedStateHandle, this.coDispatchersProvider.get());
    }
}
