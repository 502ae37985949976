/*
 * Supplies PaymentMethodHandler instances. get() asks the provider for a Context and hands it to
 * the constructor through newInstance, which callers that already hold a Context can use directly.
 * Nothing is cached, so each get() gives a new handler.
 */
package de.rendavia.mticket.buyticket.payment;

import android.content.Context;

import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Builds a new PaymentMethodHandler on each get(), asking every provider again.
 */
public final class PaymentMethodHandler_Factory implements Factory<PaymentMethodHandler> {
    private final Provider<Context> contextProvider;

    public PaymentMethodHandler_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public PaymentMethodHandler get() {
        return newInstance(contextProvider.get());
    }

    public static PaymentMethodHandler_Factory create(Provider<Context> contextProvider) {
        return new PaymentMethodHandler_Factory(contextProvider);
    }

    public static PaymentMethodHandler newInstance(Context context) {
        return new PaymentMethodHandler(context);
    }
}
