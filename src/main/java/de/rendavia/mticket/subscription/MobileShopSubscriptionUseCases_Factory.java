/*
 * Builds MobileShopSubscriptionUseCases from six providers. create wraps the providers in a
 * factory. get then pulls one value from each provider and passes them, in constructor order, to
 * newInstance, which calls the use-case constructor directly. Code that already holds the six
 * values can call newInstance itself and skip the providers.
 */
package de.rendavia.mticket.subscription;

import app.core.SubscriptionRepository;
import app.core.TimeProvider2;
import de.rendavia.mticket.helper.CoilDrawableWrapper;
import de.rendavia.mticket.session.MobileShopSession;
import kotlinx.coroutines.CoroutineScope;

import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Builds a new MobileShopSubscriptionUseCases on each get(), asking every provider again.
 */
public final class MobileShopSubscriptionUseCases_Factory implements Factory<MobileShopSubscriptionUseCases> {
    /**
     * Field names follow the use-case constructor's parameter names, not the provided types. For
     * example, the SubscriptionRepository arrives as requestHandler and the CoilDrawableWrapper as
     * imageRequester.
     */
    private final Provider<CoroutineScope> scopeProvider;
    private final Provider<SubscriptionRepository> requestHandlerProvider;
    private final Provider<CoilDrawableWrapper> imageRequesterProvider;
    private final Provider<PaymentMethodAppearanceMapper> paymentMethodMapperProvider;
    private final Provider<TimeProvider2> timeProviderProvider;
    private final Provider<MobileShopSession> mobileShopSessionProvider;

    /**
     * Only stores the providers and calls none of them. No dependency is fetched until get runs.
     */
    public MobileShopSubscriptionUseCases_Factory(Provider<CoroutineScope> scopeProvider, Provider<SubscriptionRepository> requestHandlerProvider, Provider<CoilDrawableWrapper> imageRequesterProvider, Provider<PaymentMethodAppearanceMapper> paymentMethodMapperProvider, Provider<TimeProvider2> timeProviderProvider, Provider<MobileShopSession> mobileShopSessionProvider) {
        this.scopeProvider = scopeProvider;
        this.requestHandlerProvider = requestHandlerProvider;
        this.imageRequesterProvider = imageRequesterProvider;
        this.paymentMethodMapperProvider = paymentMethodMapperProvider;
        this.timeProviderProvider = timeProviderProvider;
        this.mobileShopSessionProvider = mobileShopSessionProvider;
    }

    @Override
    public MobileShopSubscriptionUseCases get() {
        // The argument order must match newInstance's parameter order. Each provider is asked
        // exactly once per call, so whether two use-case objects share a dependency depends only
        // on how that provider is bound.
        return newInstance(scopeProvider.get(), requestHandlerProvider.get(), imageRequesterProvider.get(), paymentMethodMapperProvider.get(), timeProviderProvider.get(), mobileShopSessionProvider.get());
    }

    /**
     * Static entry point equivalent to the constructor.
     */
    public static MobileShopSubscriptionUseCases_Factory create(Provider<CoroutineScope> scopeProvider, Provider<SubscriptionRepository> requestHandlerProvider, Provider<CoilDrawableWrapper> imageRequesterProvider, Provider<PaymentMethodAppearanceMapper> paymentMethodMapperProvider, Provider<TimeProvider2> timeProviderProvider, Provider<MobileShopSession> mobileShopSessionProvider) {
        return new MobileShopSubscriptionUseCases_Factory(scopeProvider, requestHandlerProvider, imageRequesterProvider, paymentMethodMapperProvider, timeProviderProvider, mobileShopSessionProvider);
    }

    /**
     * Takes finished values rather than providers, so each argument goes straight into the
     * constructor.
     */
    public static MobileShopSubscriptionUseCases newInstance(CoroutineScope scope, SubscriptionRepository requestHandler, CoilDrawableWrapper imageRequester, PaymentMethodAppearanceMapper paymentMethodMapper, TimeProvider2 timeProvider, MobileShopSession mobileShopSession) {
        return new MobileShopSubscriptionUseCases(scope, requestHandler, imageRequester, paymentMethodMapper, timeProvider, mobileShopSession);
    }
}
