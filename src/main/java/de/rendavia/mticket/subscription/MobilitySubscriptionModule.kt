package de.rendavia.mticket.subscription

import android.content.Context
import app.core.SubscriptionComponent
import app.core.SubscriptionUiComponent
import app.core.SubscriptionUseCases

/**
 * Dependency Injection module for Mobility Subscription feature.
 *
 * This interface is responsible for creating the SubscriptionComponent
 * with all necessary dependencies.
 */
interface MobilitySubscriptionModule {

    /**
     * Binds and provides the SubscriptionUseCases implementation.
     *
     * @param impl Concrete implementation of SubscriptionUseCases
     * @return SubscriptionUseCases interface
     */
    fun ticketUseCases(impl: MobileShopSubscriptionUseCases): SubscriptionUseCases

    /**
     * The factory sits in the companion so callers can build the UI component without an instance
     * of the module.
     */
    companion object {
        /**
         * Creates the Subscription UI component.
         *
         * @param context Context
         * @param subscriptionUseCases Implementation of subscription use cases
         * @return SubscriptionUiComponent with all dependencies wired
         */
        fun createSubscriptionUiComponent(
            context: Context,
            subscriptionUseCases: SubscriptionUseCases
        ): SubscriptionUiComponent {
            // The component is built straight from the passed use cases, so the UI uses whatever
            // implementation the caller supplies.
            return SubscriptionComponent(subscriptionUseCases)
        }
    }
}
