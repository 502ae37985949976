/*
 * Supplies PaymentViewModel instances. get() asks all four providers and passes their results, in
 * constructor order, to newInstance. newInstance can also be called directly by code that already
 * holds the dependencies. No instance is cached, so each get() builds a new view model.
 */
package de.rendavia.mticket.buyticket.payment;

import app.core.CartPriceRequestHandler;
import app.core.PaymentService2;
import de.rendavia.mticket.fragment.context.CartContextStorage;
import de.rendavia.mticket.session.MobileShopSession;

import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Builds a new PaymentViewModel on each get(), asking every provider again.
 */
public final class PaymentViewModel_Factory implements Factory<PaymentViewModel> {
    /**
     * Held as providers rather than values, so nothing is resolved until get() runs.
     */
    private final Provider<PaymentService2> paymentRequestHandlerProvider;
    private final Provider<CartContextStorage> cartContextStorageProvider;
    private final Provider<CartPriceRequestHandler> cartPriceRequestHandlerProvider;
    private final Provider<MobileShopSession> sessionProvider;

    public PaymentViewModel_Factory(Provider<PaymentService2> paymentRequestHandlerProvider, Provider<CartContextStorage> cartContextStorageProvider, Provider<CartPriceRequestHandler> cartPriceRequestHandlerProvider, Provider<MobileShopSession> sessionProvider) {
        this.paymentRequestHandlerProvider = paymentRequestHandlerProvider;
        this.cartContextStorageProvider = cartContextStorageProvider;
        this.cartPriceRequestHandlerProvider = cartPriceRequestHandlerProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public PaymentViewModel get() {
        // All four providers are asked again on every call. A scoped provider returns the same
        // object each time, and an unscoped one returns a new object.
        return newInstance(paymentRequestHandlerProvider.get(), cartContextStorageProvider.get(), cartPriceRequestHandlerProvider.get(), sessionProvider.get());
    }

    public static PaymentViewModel_Factory create(Provider<PaymentService2> paymentRequestHandlerProvider, Provider<CartContextStorage> cartContextStorageProvider, Provider<CartPriceRequestHandler> cartPriceRequestHandlerProvider, Provider<MobileShopSession> sessionProvider) {
        return new PaymentViewModel_Factory(paymentRequestHandlerProvider, cartContextStorageProvider, cartPriceRequestHandlerProvider, sessionProvider);
    }

    /**
     * Bypasses the providers entirely; the arguments go to the constructor in the order given.
     */
    public static PaymentViewModel newInstance(PaymentService2 paymentRequestHandler, CartContextStorage cartContextStorage, CartPriceRequestHandler cartPriceRequestHandler, MobileShopSession session) {
        return new PaymentViewModel(paymentRequestHandler, cartContextStorage, cartPriceRequestHandler, session);
    }
}
