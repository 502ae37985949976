/*
 * A Dagger Factory for the use case that picks the proceed button target. Its single dependency is
 * the PaymentMethodHandler. create stores the provider, and get pulls a handler and calls
 * newInstance, the plain constructor call that callers already holding a handler can use directly.
 */
package de.rendavia.mticket.buyticket.product;

import de.rendavia.mticket.buyticket.payment.PaymentMethodHandler;

import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Builds a new ProceedButtonChangeUseCaseImpl on each get(), asking every provider again.
 */
public final class ProceedButtonChangeUseCaseImpl_Factory implements Factory<ProceedButtonChangeUseCaseImpl> {
    private final Provider<PaymentMethodHandler> paymentMethodHandlerProvider;

    public ProceedButtonChangeUseCaseImpl_Factory(Provider<PaymentMethodHandler> paymentMethodHandlerProvider) {
        this.paymentMethodHandlerProvider = paymentMethodHandlerProvider;
    }

    @Override
    public ProceedButtonChangeUseCaseImpl get() {
        // A handler is fetched on each call, so two results share a handler only if the provider
        // returns the same one.
        return newInstance(paymentMethodHandlerProvider.get());
    }

    public static ProceedButtonChangeUseCaseImpl_Factory create(Provider<PaymentMethodHandler> paymentMethodHandlerProvider) {
        return new ProceedButtonChangeUseCaseImpl_Factory(paymentMethodHandlerProvider);
    }

    public static ProceedButtonChangeUseCaseImpl newInstance(PaymentMethodHandler paymentMethodHandler) {
        return new ProceedButtonChangeUseCaseImpl(paymentMethodHandler);
    }
}
