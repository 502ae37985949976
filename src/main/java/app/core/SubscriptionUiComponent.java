package app.core;

import de.rendavia.mobility.subscription.ui.SubscriptionDetailFragment;
import de.rendavia.mobility.subscription.ui.SubscriptionListFragment;

/**
 * The subscription screens' component: it hands each subscription screen its view model factory.
 */
public abstract class SubscriptionUiComponent {
    public abstract void injectSubscriptionView(SubscriptionDetailFragment view);

    public abstract void injectSubscriptionView(SubscriptionListFragment view);
}
