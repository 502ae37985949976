package de.talnolor.spf.service

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so any of them may be absent from the serialized form and
 * decoding still succeeds.
 */
@Serializable
data class DynamicUsageDataProperties(
    /**
     * Display State of the Usage.
     */
    val displayState: UsageClientMessage? = null,
    /**
     * Provider of the usage.
     */
    val provider: UsageClientMessage? = null,
    /**
     * Origin location of the usage.
     */
    val origin: String? = null,
    /**
     * Destination location of the usage.
     */
    val destination: String? = null,
    /**
     * Information on cancellation fees.
     */
    val cancellationFees: String? = null,
    /**
     * Information on countdowns.
     */
    val timer: UsageTimer? = null,
)
