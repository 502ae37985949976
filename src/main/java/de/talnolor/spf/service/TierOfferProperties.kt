/*
 * Models one vehicle offer's optional attributes as a serializable data class that fits into
 * OfferProperties by overriding its serviceAreaFilter.
 */
package de.talnolor.spf.service

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so the generated serializer can decode input that omits any of
 * these keys.
 */
@Serializable
data class TierOfferProperties (
    val licensePlate: String? = null,
    val batteryLevel: Int? = null,
    val maxSpeed: Double? = null,
    val currency: String? = null,
    val rentalStartPrice: Int? = null,
    val rentalRunningPricePerMinute: Int? = null,
    val rentalPausedPricePerMinute: Int? = null,
    val feeOutsideOfBusinessArea: Int? = null,
    val vehicleType: String? = null,
    val hasHelmet: Boolean? = null,
    val hasHelmetBox: Boolean? = null,
    override val serviceAreaFilter: String? = null
) : OfferProperties()
