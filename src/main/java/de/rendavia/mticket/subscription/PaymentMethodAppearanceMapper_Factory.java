/*
 * Builds PaymentMethodAppearanceMapper from a ResourceRepositoryWrapper provider and a
 * CoilDrawableWrapper provider. get fetches one value from each and passes them to newInstance,
 * which calls the mapper constructor.
 */
package de.rendavia.mticket.subscription;

import de.rendavia.mticket.helper.CoilDrawableWrapper;
import de.rendavia.mticket.services.resources.ResourceRepositoryWrapper;

import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Builds a new PaymentMethodAppearanceMapper on each get(), asking every provider again.
 */
public final class PaymentMethodAppearanceMapper_Factory implements Factory<PaymentMethodAppearanceMapper> {
    private final Provider<ResourceRepositoryWrapper> resourceRepositoryProvider;
    private final Provider<CoilDrawableWrapper> imageRequesterProvider;

    public PaymentMethodAppearanceMapper_Factory(Provider<ResourceRepositoryWrapper> resourceRepositoryProvider, Provider<CoilDrawableWrapper> imageRequesterProvider) {
        this.resourceRepositoryProvider = resourceRepositoryProvider;
        this.imageRequesterProvider = imageRequesterProvider;
    }

    @Override
    public PaymentMethodAppearanceMapper get() {
        // Asks each provider once per call, in the constructor's parameter order: resource
        // repository first, image requester second.
        return newInstance(resourceRepositoryProvider.get(), imageRequesterProvider.get());
    }

    public static PaymentMethodAppearanceMapper_Factory create(Provider<ResourceRepositoryWrapper> resourceRepositoryProvider, Provider<CoilDrawableWrapper> imageRequesterProvider) {
        return new PaymentMethodAppearanceMapper_Factory(resourceRepositoryProvider, imageRequesterProvider);
    }

    /**
     * Bypasses the providers for callers that already hold both dependencies.
     */
    public static PaymentMethodAppearanceMapper newInstance(ResourceRepositoryWrapper resourceRepository, CoilDrawableWrapper imageRequester) {
        return new PaymentMethodAppearanceMapper(resourceRepository, imageRequester);
    }
}
