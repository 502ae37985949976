/*
 * Dagger factory that supplies the PaymentService2 from
 * NetworkModule.Companion.paymentRequestHandler. get() fetches the ServiceClientHolder from its
 * provider and passes it to the static paymentRequestHandler method, which component code may also
 * call directly.
 */
package de.rendavia.mticket.network;

import app.core.PaymentService2;
import app.core.ServiceClientHolder;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the PaymentService2 of NetworkModule.paymentRequestHandler, built anew on each get() from the network component.
 */
public final class NetworkModule_Companion_PaymentRequestHandlerFactory implements Factory<PaymentService2> {
    private final Provider<ServiceClientHolder> componentProvider;

    public NetworkModule_Companion_PaymentRequestHandlerFactory(Provider<ServiceClientHolder> componentProvider) {
        this.componentProvider = componentProvider;
    }

    @Override
    public PaymentService2 get() {
        // Nothing is cached here, so each get() makes a new module call with whatever holder the
        // provider returns at that moment.
        return paymentRequestHandler(componentProvider.get());
    }

    public static NetworkModule_Companion_PaymentRequestHandlerFactory create(Provider<ServiceClientHolder> componentProvider) {
        return new NetworkModule_Companion_PaymentRequestHandlerFactory(componentProvider);
    }

    public static PaymentService2 paymentRequestHandler(ServiceClientHolder component) {
        // checkNotNullFromProvides turns a null result from the module method into a
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.paymentRequestHandler(component));
    }
}
