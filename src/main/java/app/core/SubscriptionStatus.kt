package app.core

import java.time.OffsetDateTime

/**
 * Where a subscription stands: running (renewed at [SubscriptionActive.nextAutomaticUnsubscribing],
 * cancelable until [SubscriptionActive.cancelableUntil]; [SubscriptionActive.cancelAtPeriodEnd] is
 * the server's isTerminable: it can be terminated for the end of the current period), cancelled to
 * a future termination date, or ended.
 */
sealed class SubscriptionStatus {
    data class SubscriptionActive(
        val nextAutomaticUnsubscribing: OffsetDateTime?,
        val cancelableUntil: OffsetDateTime,
        val cancelAtPeriodEnd: Boolean,
    ) : SubscriptionStatus() {
        /** The screens' names: the next invoice (renewal) date and the date it can be cancelled until. */
        val cancelDate: OffsetDateTime? get() = nextAutomaticUnsubscribing
        val nextDate: OffsetDateTime get() = cancelableUntil
    }

    data class SubscriptionCancelled(
        val nextBillingDate: OffsetDateTime?,
        val terminationDate: OffsetDateTime,
    ) : SubscriptionStatus() {
        val invoiceDate: OffsetDateTime? get() = nextBillingDate
        val endDate: OffsetDateTime get() = terminationDate
    }

    data class SubscriptionEnded(val terminatedAt: OffsetDateTime) : SubscriptionStatus()
}
