/*
 * Builds ProductVoucherViewModel instances from five providers. get resolves each provider once
 * per call, in the constructor's argument order, and passes the values to newInstance, which is
 * the only place the constructor is called. create is a static alternative to the constructor that
 * takes the same five providers.
 */
package de.rendavia.mticket.buyticket.productvoucher;

import de.rendavia.mticket.buyticket.product.ProductRepository;
import de.rendavia.mticket.fragment.context.CartContextStorage;
import de.rendavia.mticket.session.MobileShopSession;
import de.rendavia.mticket.utils.CoDispatchers;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.core.CartPriceRequestHandler;

/**
 * Holds only providers, not values, so nothing is resolved until get is called, and each call to
 * get yields a separate view model.
 */
public final class ProductVoucherViewModel_Factory implements Factory<ProductVoucherViewModel> {
  private final Provider<CoDispatchers> coDispatchersProvider;

  private final Provider<ProductRepository> productRepositoryProvider;

  private final Provider<CartPriceRequestHandler> cartPriceRequestHandlerProvider;

  private final Provider<CartContextStorage> cartContextStorageProvider;

  private final Provider<MobileShopSession> mobileShopSessionProvider;

  public ProductVoucherViewModel_Factory(
      Provider<CoDispatchers> coDispatchersProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<CartPriceRequestHandler> cartPriceRequestHandlerProvider,
      Provider<CartContextStorage> cartContextStorageProvider,
      Provider<MobileShopSession> mobileShopSessionProvider) {
    this.coDispatchersProvider = coDispatchersProvider;
    this.productRepositoryProvider = productRepositoryProvider;
    this.cartPriceRequestHandlerProvider = cartPriceRequestHandlerProvider;
    this.cartContextStorageProvider = cartContextStorageProvider;
    this.mobileShopSessionProvider = mobileShopSessionProvider;
  }

  public static ProductVoucherViewModel_Factory create(
      Provider<CoDispatchers> coDispatchersProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<CartPriceRequestHandler> cartPriceRequestHandlerProvider,
      Provider<CartContextStorage> cartContextStorageProvider,
      Provider<MobileShopSession> mobileShopSessionProvider) {
    return new ProductVoucherViewModel_Factory(coDispatchersProvider, productRepositoryProvider, cartPriceRequestHandlerProvider, cartContextStorageProvider, mobileShopSessionProvider);
  }

  /**
   * Lets a caller that already holds the five dependencies build the view model without providers.
   * The arguments follow the constructor's order: dispatchers, product repository, price request
   * handler, cart context storage, session.
   */
  public static ProductVoucherViewModel newInstance(CoDispatchers coDispatchers,
      ProductRepository productRepository, CartPriceRequestHandler cartPriceRequestHandler,
      CartContextStorage cartContextStorage, MobileShopSession mobileShopSession) {
    return new ProductVoucherViewModel(coDispatchers, productRepository, cartPriceRequestHandler, cartContextStorage, mobileShopSession);
  }

  /**
   * Calls get on the five providers from left to right; if one throws, the providers after it are
   * not called and no view model is built.
   */
  @Override
  public ProductVoucherViewModel get() {
    return newInstance(coDispatchersProvider.get(), productRepositoryProvider.get(), cartPriceRequestHandlerProvider.get(), cartContextStorageProvider.get(), mobileShopSessionProvider.get());
  }
}
