package app.core;

import de.rendavia.mobility.subscription.ui.SubscriptionDetailFragment;
import de.rendavia.mobility.subscription.ui.SubscriptionListFragment;
import de.rendavia.mobility.subscription.ui.SubscriptionViewModel;

/**
 * Builds the view model factory once, and both fragments receive that same factory instance.
 */
public final class SubscriptionComponent extends SubscriptionUiComponent {
    public SubscriptionViewModelProvider viewModelProvider;
    public InstanceHolder viewModelFactoryProvider;

    public SubscriptionComponent(SubscriptionUseCases component) {
        GetSubscriptionsUseCaseProvider getSubscriptionsUseCaseProvider = new GetSubscriptionsUseCaseProvider(component);
        CancelSubscriptionUseCaseProvider cancelSubscriptionUseCaseProvider = new CancelSubscriptionUseCaseProvider(component);
        this.viewModelProvider = new SubscriptionViewModelProvider(
                getSubscriptionsUseCaseProvider, cancelSubscriptionUseCaseProvider);

        // Capacity 1 matches the single view model entry.
        AbstractProviderMap.Builder builder = new ProviderMap.Builder<>(1);
        builder.put(SubscriptionViewModel.class, this.viewModelProvider);
        ProviderMap providerMap = new ProviderMap<>(builder.map);
        InstanceHolder defaultProvider = DefaultProviders.defaultProvider;
        ViewModelCreator creator = new ViewModelCreator(providerMap, defaultProvider);
        this.viewModelFactoryProvider = InstanceHolder.of(new ViewModelCreatorFactory(creator));
    }

    @Override
    public final void injectSubscriptionView(SubscriptionDetailFragment view) {
        // The cast relies on the holder storing the ViewModelCreatorFactory set in the
        // constructor.
        view.viewModelFactoryFactory = (ViewModelFactories.Factory) this.viewModelFactoryProvider.instance;
    }

    @Override
    public final void injectSubscriptionView(SubscriptionListFragment view) {
        view.viewModelFactoryFactory = (ViewModelFactories.Factory) this.viewModelFactoryProvider.instance;
    }

    public static final class GetSubscriptionsUseCaseProvider implements Provider {
        public final SubscriptionUseCases component;

        public GetSubscriptionsUseCaseProvider(SubscriptionUseCases component) {
            this.component = component;
        }

        /**
         * Fetches the use case anew on every call. A null result is rejected with
         * NullPointerException because the dependency method is not marked nullable.
         */
        @Override
        public final Object get() {
            GetSubscriptionsUseCase getSubscriptionsUseCase = this.component.getGetSubscriptionsUseCase();
            if (getSubscriptionsUseCase == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return getSubscriptionsUseCase;
        }
    }

    public static final class CancelSubscriptionUseCaseProvider implements Provider {
        public final SubscriptionUseCases component;

        public CancelSubscriptionUseCaseProvider(SubscriptionUseCases component) {
            this.component = component;
        }

        /**
         * Follows the same null rule as GetSubscriptionsUseCaseProvider.
         */
        @Override
        public final Object get() {
            CancelSubscriptionUseCase cancelSubscriptionUseCase = this.component.getCancelSubscriptionUseCase();
            if (cancelSubscriptionUseCase == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return cancelSubscriptionUseCase;
        }
    }
}
