/*
 * Shared no-op callback for subscription ids; the detail screen uses it as its cancel-addon
 * handler.
 */
package de.rendavia.mobility.subscription.ui

object SubscriptionIdLambda : (Long) -> Unit {
    override fun invoke(id: Long) {
    }
}
