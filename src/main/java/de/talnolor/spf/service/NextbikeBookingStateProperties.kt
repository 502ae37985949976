/*
 * Holds the booking-state details of a Nextbike rental, adding rental, code, bike and lock fields
 * to the inherited start and end location and time.
 */
package de.talnolor.spf.service

import kotlinx.serialization.Serializable

/**
 * Every field is nullable with a null default, so decoding accepts JSON that omits any key.
 */
@Serializable
data class NextbikeBookingStateProperties(
    val rentalId: String? = null,
    val code: String? = null,
    val bikeType: String? = null,
    val bikeNumber: String? = null,
    val lockTypes: List<String>? = null,
    val returnViaApp: Boolean? = null,
    override val startLocation: GeoLocation? = null,
    override val endLocation: GeoLocation? = null,
    override val startTime: String? = null,
    override val endTime: String? = null,
) : BookingStateResponseProperties()
