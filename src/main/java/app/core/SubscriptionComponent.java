/*
 * Wires the subscription screens to a view model factory. The constructor builds providers that
 * fetch the get and cancel use cases from the given component, and passes them to a
 * SubscriptionViewModel provider. That provider is registered under its class in a one-entry lazy
 * map. The map and an empty default map are then wrapped in a factory creator held in
 * viewModelFactoryProvider. Both inject methods set each fragment's factory from that same
 * provider.
 */
package app.core;

import de.rendavia.mobility.subscription.ui.SubscriptionDetailFragment;
import de.rendavia.mobility.subscription.ui.SubscriptionListFragment;
import de.rendavia.mobility.subscription.ui.SubscriptionViewModel;

import java.util.Collections;

public final class SubscriptionComponent extends SubscriptionUiComponent {
    public SubscriptionViewModelProvider viewModelProvider;
    public InstanceProvider viewModelFactoryProvider;

    public SubscriptionComponent(SubscriptionUseCases component) {
        GetSubscriptionsUseCaseProvider getSubscriptionsUseCaseProvider = new GetSubscriptionsUseCaseProvider(component);
        CancelSubscriptionUseCaseProvider cancelSubscriptionUseCaseProvider = new CancelSubscriptionUseCaseProvider(component);
        this.viewModelProvider = new SubscriptionViewModelProvider(
                getSubscriptionsUseCaseProvider, cancelSubscriptionUseCaseProvider);

        // Capacity 1 matches the single view model registered on the next line.
        MapBase.MapBuilder builder = new LazyMapProvider.Builder<>(1);
        builder.put(SubscriptionViewModel.class, this.viewModelProvider);
        LazyMapProvider providerMap = new LazyMapProvider<>(builder.map);
        // No assisted (saved-state) view models here: their map is empty.
        MapFactory defaultProvider = new MapFactory<>(Collections.emptyMap());
        ViewModelFactoryMaps creator = new ViewModelFactoryMaps(providerMap, defaultProvider);
        this.viewModelFactoryProvider = InstanceProvider.of(new ViewModelFactoryCreator(creator));
    }

    @Override
    public final void injectSubscriptionView(SubscriptionDetailFragment view) {
        // The cast relies on the holder storing the ViewModelFactoryCreator set in the
        // constructor.
        view.viewModelFactoryFactory = (ViewModelFactories.Factory) this.viewModelFactoryProvider.get();
    }

    @Override
    public final void injectSubscriptionView(SubscriptionListFragment view) {
        // Same factory source as the detail screen.
        view.viewModelFactoryFactory = (ViewModelFactories.Factory) this.viewModelFactoryProvider.get();
    }

    /**
     * Looks up the use case on every get call instead of caching it. A null result becomes a
     * NullPointerException wherever the use case is requested.
     */
    public static final class GetSubscriptionsUseCaseProvider implements Provider {
        public final SubscriptionUseCases component;

        public GetSubscriptionsUseCaseProvider(SubscriptionUseCases component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            GetSubscriptionsUseCase getSubscriptionsUseCase = this.component.getGetSubscriptionsUseCase();
            if (getSubscriptionsUseCase == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return getSubscriptionsUseCase;
        }
    }

    /**
     * Same contract as GetSubscriptionsUseCaseProvider, applied to the cancel use case.
     */
    public static final class CancelSubscriptionUseCaseProvider implements Provider {
        public final SubscriptionUseCases component;

        public CancelSubscriptionUseCaseProvider(SubscriptionUseCases component) {
            this.component = component;
        }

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
