/*
 * Builds SummaryViewModel instances from five providers. create stores the providers. get() asks
 * each provider for a value and passes the values to newInstance, which calls the SummaryViewModel
 * constructor. Nothing is cached here, so each get() call yields a new view model.
 */
package de.rendavia.mticket.buyticket.summary;

import de.rendavia.mticket.buyticket.payment.PaymentMethodHandler;
import de.rendavia.mticket.fragment.context.CartContextStorage;
import de.rendavia.mticket.session.MobileShopSession;
import de.rendavia.mticket.utils.CoDispatchers;

import app.core.CartPriceRequestHandler;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class SummaryViewModel_Factory implements Factory<SummaryViewModel> {
  private final Provider<CartPriceRequestHandler> cartPriceRequestHandlerProvider;

  private final Provider<MobileShopSession> mobileShopSessionProvider;

  private final Provider<CartContextStorage> cartContextStorageProvider;

  private final Provider<CoDispatchers> coDispatchersProvider;

  private final Provider<PaymentMethodHandler> paymentMethodHandlerProvider;

  public SummaryViewModel_Factory(Provider<CartPriceRequestHandler> cartPriceRequestHandlerProvider,
      Provider<MobileShopSession> mobileShopSessionProvider,
      Provider<CartContextStorage> cartContextStorageProvider,
      Provider<CoDispatchers> coDispatchersProvider,
      Provider<PaymentMethodHandler> paymentMethodHandlerProvider) {
    this.cartPriceRequestHandlerProvider = cartPriceRequestHandlerProvider;
    this.mobileShopSessionProvider = mobileShopSessionProvider;
    this.cartContextStorageProvider = cartContextStorageProvider;
    this.coDispatchersProvider = coDispatchersProvider;
    this.paymentMethodHandlerProvider = paymentMethodHandlerProvider;
  }

  /**
   * Returns a new factory on each call; the factory only keeps the providers and resolves nothing
   * until get() is called.
   */
  public static SummaryViewModel_Factory create(
      Provider<CartPriceRequestHandler> cartPriceRequestHandlerProvider,
      Provider<MobileShopSession> mobileShopSessionProvider,
      Provider<CartContextStorage> cartContextStorageProvider,
      Provider<CoDispatchers> coDispatchersProvider,
      Provider<PaymentMethodHandler> paymentMethodHandlerProvider) {
    return new SummaryViewModel_Factory(cartPriceRequestHandlerProvider, mobileShopSessionProvider, cartContextStorageProvider, coDispatchersProvider, paymentMethodHandlerProvider);
  }

  /**
   * Usable without providers when the caller already holds all five dependencies; the argument
   * order must match the SummaryViewModel constructor.
   */
  public static SummaryViewModel newInstance(CartPriceRequestHandler cartPriceRequestHandler,
      MobileShopSession mobileShopSession, CartContextStorage cartContextStorage,
      CoDispatchers coDispatchers, PaymentMethodHandler paymentMethodHandler) {
    return new SummaryViewModel(cartPriceRequestHandler, mobileShopSession, cartContextStorage, coDispatchers, paymentMethodHandler);
  }

  @Override
  public SummaryViewModel get() {
    // Providers are queried in the constructor's argument order: price request handler, session,
    // cart context storage, dispatchers, payment method handler. Whether these dependencies are
    // shared depends on how each provider is bound.
    return newInstance(cartPriceRequestHandlerProvider.get(), mobileShopSessionProvider.get(), cartContextStorageProvider.get(), coDispatchersProvider.get(), paymentMethodHandlerProvider.get());
  }
}
