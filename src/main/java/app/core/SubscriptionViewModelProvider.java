package app.core;

import de.rendavia.mobility.subscription.ui.SubscriptionViewModel;

/**
 * Makes a new SubscriptionViewModel on each get(), from the use cases the component's two providers
 * hand out at that time.
 */
public final class SubscriptionViewModelProvider implements Provider {
    private final Provider getSubscriptionsUseCaseProvider;
    private final Provider cancelSubscriptionUseCaseProvider;

    public SubscriptionViewModelProvider(Provider getSubscriptionsUseCaseProvider, Provider cancelSubscriptionUseCaseProvider) {
        this.getSubscriptionsUseCaseProvider = getSubscriptionsUseCaseProvider;
        this.cancelSubscriptionUseCaseProvider = cancelSubscriptionUseCaseProvider;
    }

    @Override
    public final Object get() {
        return new SubscriptionViewModel((GetSubscriptionsUseCase) getSubscriptionsUseCaseProvider.get(),
                (CancelSubscriptionUseCase) cancelSubscriptionUseCaseProvider.get());
    }
}
