package de.rendavia.mticket.buyticket.productvoucher;

import de.rendavia.mticket.buyticket.product.ProductRepository;
import de.rendavia.mticket.fragment.context.CartContextStorage;
import de.rendavia.mticket.session.MobileShopSession;
import de.rendavia.mticket.utils.CoDispatchers;

import app.core.SuppliedFactory;
import app.core.ContextProvider;
import app.core.CartPriceRequestHandler;

/**
 * Builds a ProductVoucherViewModel from five providers. The argument order in newInstance must
 * match the ProductVoucherViewModel constructor, or same-typed arguments could be swapped
 * silently.
 */
public final class ProductVoucherViewModel_Factory implements SuppliedFactory<ProductVoucherViewModel> {
  private final ContextProvider<CoDispatchers> coDispatchersProvider;

  private final ContextProvider<ProductRepository> productRepositoryProvider;

  private final ContextProvider<CartPriceRequestHandler> cartPriceRequestHandlerProvider;

  private final ContextProvider<CartContextStorage> cartContextStorageProvider;

  private final ContextProvider<MobileShopSession> mobileShopSessionProvider;

  public ProductVoucherViewModel_Factory(
      ContextProvider<CoDispatchers> coDispatchersProvider,
      ContextProvider<ProductRepository> productRepositoryProvider,
      ContextProvider<CartPriceRequestHandler> cartPriceRequestHandlerProvider,
      ContextProvider<CartContextStorage> cartContextStorageProvider,
      ContextProvider<MobileShopSession> mobileShopSessionProvider) {
    this.coDispatchersProvider = coDispatchersProvider;
    this.productRepositoryProvider = productRepositoryProvider;
    this.cartPriceRequestHandlerProvider = cartPriceRequestHandlerProvider;
    this.cartContextStorageProvider = cartContextStorageProvider;
    this.mobileShopSessionProvider = mobileShopSessionProvider;
  }

  public static ProductVoucherViewModel_Factory create(
      ContextProvider<CoDispatchers> coDispatchersProvider,
      ContextProvider<ProductRepository> productRepositoryProvider,
      ContextProvider<CartPriceRequestHandler> cartPriceRequestHandlerProvider,
      ContextProvider<CartContextStorage> cartContextStorageProvider,
      ContextProvider<MobileShopSession> mobileShopSessionProvider) {
    return new ProductVoucherViewModel_Factory(coDispatchersProvider, productRepositoryProvider, cartPriceRequestHandlerProvider, cartContextStorageProvider, mobileShopSessionProvider);
  }

  /**
   * Lets callers that already hold the dependencies build the view model without going through the
   * providers.
   */
  public static ProductVoucherViewModel newInstance(CoDispatchers coDispatchers,
      ProductRepository productRepository, CartPriceRequestHandler cartPriceRequestHandler,
      CartContextStorage cartContextStorage, MobileShopSession mobileShopSession) {
    return new ProductVoucherViewModel(coDispatchers, productRepository, cartPriceRequestHandler, cartContextStorage, mobileShopSession);
  }

  @Override
  public ProductVoucherViewModel get() {
    return newInstance(coDispatchersProvider.get(), productRepositoryProvider.get(), cartPriceRequestHandlerProvider.get(), cartContextStorageProvider.get(), mobileShopSessionProvider.get());
  }
}
