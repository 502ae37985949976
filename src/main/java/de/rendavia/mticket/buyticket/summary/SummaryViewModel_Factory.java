package de.rendavia.mticket.buyticket.summary;

import de.rendavia.mticket.buyticket.payment.PaymentMethodHandler;
import de.rendavia.mticket.fragment.context.CartContextStorage;
import de.rendavia.mticket.session.MobileShopSession;
import de.rendavia.mticket.utils.CoDispatchers;

import app.core.CartPriceRequestHandler;
import app.core.ContextProvider;
import app.core.SuppliedFactory;

/**
 * Creates a new SummaryViewModel on every get(). No instance is cached.
 */
public final class SummaryViewModel_Factory implements SuppliedFactory<SummaryViewModel> {
  private final ContextProvider<CartPriceRequestHandler> cartPriceRequestHandlerProvider;

  private final ContextProvider<MobileShopSession> mobileShopSessionProvider;

  private final ContextProvider<CartContextStorage> cartContextStorageProvider;

  private final ContextProvider<CoDispatchers> coDispatchersProvider;

  private final ContextProvider<PaymentMethodHandler> paymentMethodHandlerProvider;

  /**
   * The providers are kept as they are and resolved only when get() is called, not at
   * construction.
   */
  public SummaryViewModel_Factory(ContextProvider<CartPriceRequestHandler> cartPriceRequestHandlerProvider,
      ContextProvider<MobileShopSession> mobileShopSessionProvider,
      ContextProvider<CartContextStorage> cartContextStorageProvider,
      ContextProvider<CoDispatchers> coDispatchersProvider,
      ContextProvider<PaymentMethodHandler> paymentMethodHandlerProvider) {
    this.cartPriceRequestHandlerProvider = cartPriceRequestHandlerProvider;
    this.mobileShopSessionProvider = mobileShopSessionProvider;
    this.cartContextStorageProvider = cartContextStorageProvider;
    this.coDispatchersProvider = coDispatchersProvider;
    this.paymentMethodHandlerProvider = paymentMethodHandlerProvider;
  }

  public static SummaryViewModel_Factory create(
      ContextProvider<CartPriceRequestHandler> cartPriceRequestHandlerProvider,
      ContextProvider<MobileShopSession> mobileShopSessionProvider,
      ContextProvider<CartContextStorage> cartContextStorageProvider,
      ContextProvider<CoDispatchers> coDispatchersProvider,
      ContextProvider<PaymentMethodHandler> paymentMethodHandlerProvider) {
    return new SummaryViewModel_Factory(cartPriceRequestHandlerProvider, mobileShopSessionProvider, cartContextStorageProvider, coDispatchersProvider, paymentMethodHandlerProvider);
  }

  /**
   * Builds the view model from dependencies that are already resolved, bypassing the providers.
   * The argument order must match the SummaryViewModel constructor.
   */
  public static SummaryViewModel newInstance(CartPriceRequestHandler cartPriceRequestHandler,
      MobileShopSession mobileShopSession, CartContextStorage cartContextStorage,
      CoDispatchers coDispatchers, PaymentMethodHandler paymentMethodHandler) {
    return new SummaryViewModel(cartPriceRequestHandler, mobileShopSession, cartContextStorage, coDispatchers, paymentMethodHandler);
  }

  @Override
  public SummaryViewModel get() {
    // Every call resolves all five providers again, in constructor order.
    return newInstance(cartPriceRequestHandlerProvider.get(), mobileShopSessionProvider.get(), cartContextStorageProvider.get(), coDispatchersProvider.get(), paymentMethodHandlerProvider.get());
  }
}
