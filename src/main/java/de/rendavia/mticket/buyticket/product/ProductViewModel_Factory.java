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

import app.core.ContextProvider;
import app.core.CartPriceRequestHandler;

/**
 * This is not a SuppliedFactory, because a ProductViewModel also needs a SavedStateHandle that
 * only the caller has at creation time. So get takes the handle as an argument, and the other
 * fifteen dependencies come from providers.
 */
public final class ProductViewModel_Factory {
    private final ContextProvider<CreditRepository> creditRepositoryProvider;
    private final ContextProvider<ProductRepository> productRepositoryProvider;
    private final ContextProvider<TopSellerRepository> topSellerRepositoryProvider;
    private final ContextProvider<FavoriteRepository> favoriteRepositoryProvider;
    private final ContextProvider<TConnectRepository> tConnectRepositoryProvider;
    private final ContextProvider<TickeosLibraryProductMatcher> tickeosLibraryProductMatcherProvider;
    private final ContextProvider<TickeosLibraryProductPresetMatcher> tickeosLibraryProductPresetMatcherProvider;
    private final ContextProvider<CartContextStorage> cartContextStorageProvider;
    private final ContextProvider<CartPriceRequestHandler> cartPriceRequestHandlerProvider;
    private final ContextProvider<MobileShopSession> mobileShopSessionProvider;
    private final ContextProvider<SharedPrefsWrapper> sharedPrefsWrapperProvider;
    /**
     * The field named buttonChangeUseCaseImplProvider feeds the proceedButtonChangeUseCaseImpl
     * argument. Its name differs from the parameter's, but its type does not.
     */
    private final ContextProvider<ProceedButtonChangeUseCaseImpl> buttonChangeUseCaseImplProvider;
    private final ContextProvider<QuickCheckoutButtonChangeUseCaseImpl> quickCheckoutButtonChangeUseCaseImplProvider;
    private final ContextProvider<BuyRequestUseCase> buyRequestUseCaseProvider;
    private final ContextProvider<CoDispatchers> coDispatchersProvider;

    /**
     * The fifteen providers are taken in the same order as the fields. Each has a distinct type,
     * so swapping two of them fails to compile rather than wiring the wrong object.
     */
    public ProductViewModel_Factory(ContextProvider<CreditRepository> creditRepositoryProvider, ContextProvider<ProductRepository> productRepositoryProvider, ContextProvider<TopSellerRepository> topSellerRepositoryProvider, ContextProvider<FavoriteRepository> favoriteRepositoryProvider, ContextProvider<TConnectRepository> tConnectRepositoryProvider, ContextProvider<TickeosLibraryProductMatcher> tickeosLibraryProductMatcherProvider, ContextProvider<TickeosLibraryProductPresetMatcher> tickeosLibraryProductPresetMatcherProvider, ContextProvider<CartContextStorage> cartContextStorageProvider, ContextProvider<CartPriceRequestHandler> cartPriceRequestHandlerProvider, ContextProvider<MobileShopSession> mobileShopSessionProvider, ContextProvider<SharedPrefsWrapper> sharedPrefsWrapperProvider, ContextProvider<ProceedButtonChangeUseCaseImpl> buttonChangeUseCaseImplProvider, ContextProvider<QuickCheckoutButtonChangeUseCaseImpl> quickCheckoutButtonChangeUseCaseImplProvider, ContextProvider<BuyRequestUseCase> buyRequestUseCaseProvider, ContextProvider<CoDispatchers> coDispatchersProvider) {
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

    public static ProductViewModel_Factory create(ContextProvider<CreditRepository> creditRepositoryProvider, ContextProvider<ProductRepository> productRepositoryProvider, ContextProvider<TopSellerRepository> topSellerRepositoryProvider, ContextProvider<FavoriteRepository> favoriteRepositoryProvider, ContextProvider<TConnectRepository> tConnectRepositoryProvider, ContextProvider<TickeosLibraryProductMatcher> tickeosLibraryProductMatcherProvider, ContextProvider<TickeosLibraryProductPresetMatcher> tickeosLibraryProductPresetMatcherProvider, ContextProvider<CartContextStorage> cartContextStorageProvider, ContextProvider<CartPriceRequestHandler> cartPriceRequestHandlerProvider, ContextProvider<MobileShopSession> mobileShopSessionProvider, ContextProvider<SharedPrefsWrapper> sharedPrefsWrapperProvider, ContextProvider<ProceedButtonChangeUseCaseImpl> buttonChangeUseCaseImplProvider, ContextProvider<QuickCheckoutButtonChangeUseCaseImpl> quickCheckoutButtonChangeUseCaseImplProvider, ContextProvider<BuyRequestUseCase> buyRequestUseCaseProvider, ContextProvider<CoDispatchers> coDispatchersProvider) {
        return new ProductViewModel_Factory(creditRepositoryProvider, productRepositoryProvider, topSellerRepositoryProvider, favoriteRepositoryProvider, tConnectRepositoryProvider, tickeosLibraryProductMatcherProvider, tickeosLibraryProductPresetMatcherProvider, cartContextStorageProvider, cartPriceRequestHandlerProvider, mobileShopSessionProvider, sharedPrefsWrapperProvider, buttonChangeUseCaseImplProvider, quickCheckoutButtonChangeUseCaseImplProvider, buyRequestUseCaseProvider, coDispatchersProvider);
    }

    /**
     * savedStateHandle is the fifteenth of sixteen arguments, between buyRequestUseCase and
     * coDispatchers, matching the ProductViewModel constructor. It is the only argument that get
     * does not take from a provider. Any constructor change must keep the argument list here and
     * the one in get in step.
     */
    public static ProductViewModel newInstance(CreditRepository creditRepository, ProductRepository productRepository, TopSellerRepository topSellerRepository, FavoriteRepository favoriteRepository, TConnectRepository tConnectRepository, TickeosLibraryProductMatcher tickeosLibraryProductMatcher, TickeosLibraryProductPresetMatcher tickeosLibraryProductPresetMatcher, CartContextStorage cartContextStorage, CartPriceRequestHandler cartPriceRequestHandler, MobileShopSession mobileShopSession, SharedPrefsWrapper sharedPrefsWrapper, ProceedButtonChangeUseCaseImpl proceedButtonChangeUseCaseImpl, QuickCheckoutButtonChangeUseCaseImpl quickCheckoutButtonChangeUseCaseImpl, BuyRequestUseCase buyRequestUseCase, SavedStateHandle savedStateHandle, CoDispatchers coDispatchers) {
        return new ProductViewModel(creditRepository, productRepository, topSellerRepository, favoriteRepository, tConnectRepository, tickeosLibraryProductMatcher, tickeosLibraryProductPresetMatcher, cartContextStorage, cartPriceRequestHandler, mobileShopSession, sharedPrefsWrapper, proceedButtonChangeUseCaseImpl, quickCheckoutButtonChangeUseCaseImpl, buyRequestUseCase, savedStateHandle, coDispatchers);
    }

    /**
     * Every call builds a new view model and asks all fifteen providers again, in argument order.
     * The handle is passed through unchanged. If a provider throws, the constructor is never
     * reached, so no half-built view model exists.
     */
    public ProductViewModel get(SavedStateHandle savedStateHandle) {
        return newInstance(this.creditRepositoryProvider.get(), this.productRepositoryProvider.get(), this.topSellerRepositoryProvider.get(), this.favoriteRepositoryProvider.get(), this.tConnectRepositoryProvider.get(), this.tickeosLibraryProductMatcherProvider.get(), this.tickeosLibraryProductPresetMatcherProvider.get(), this.cartContextStorageProvider.get(), this.cartPriceRequestHandlerProvider.get(), this.mobileShopSessionProvider.get(), this.sharedPrefsWrapperProvider.get(), this.buttonChangeUseCaseImplProvider.get(), this.quickCheckoutButtonChangeUseCaseImplProvider.get(), this.buyRequestUseCaseProvider.get(), savedStateHandle, this.coDispatchersProvider.get());
    }
}
