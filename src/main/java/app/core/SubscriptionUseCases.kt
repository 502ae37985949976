package app.core

import kotlinx.coroutines.flow.Flow

/**
 * What the subscription screens need from the shop: the customer's subscriptions and cancelling one.
 */
interface SubscriptionUseCases {
    val getSubscriptionsUseCase: GetSubscriptionsUseCase
    val cancelSubscriptionUseCase: CancelSubscriptionUseCase
}

interface GetSubscriptionsUseCase {
    val subscriptions: Flow<Resource<List<Subscription>>>

    fun refreshSubscriptions()
}

interface CancelSubscriptionUseCase {
    suspend fun cancelSubscription(subscriptionId: Long): CancelSubscriptionResult
}

sealed class CancelSubscriptionResult {
    object Success : CancelSubscriptionResult()

    /** The server refused; [message] is its text for the customer. */
    data class Failure(val message: String?) : CancelSubscriptionResult()
}
