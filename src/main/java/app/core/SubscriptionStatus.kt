package app.core

import java.time.OffsetDateTime

/**
 * Where a subscription stands: running (renewed at [SubscriptionActive.nextAutomaticUnsubscribing],
 * cancelable until [SubscriptionActive.cancelableUntil]), cancelled to a future termination date,
 * or ended.
 */
sealed class SubscriptionStatus {
    data class SubscriptionActive(
        val nextAutomaticUnsubscribing: OffsetDateTime?,
        val cancelableUntil: OffsetDateTime,
        val isTerminable: Boolean,
    ) : SubscriptionStatus()

    data class SubscriptionCancelled(
        val nextBillingDate: OffsetDateTime?,
        val terminationDate: OffsetDateTime,
    ) : SubscriptionStatus()

    data class SubscriptionEnded(val terminatedAt: OffsetDateTime) : SubscriptionStatus()
}
