package de.talnolor.spf.service

import kotlinx.serialization.Serializable

/**
 * Default implementation for [BookingStateResponseProperties].
 */
@Serializable
data class DefaultBookingStateResponseProperties(
    override val startTime: String? = null,
    override val endTime: String? = null,
    override val startLocation: GeoLocation? = null,
    override val endLocation: GeoLocation? = null
) : BookingStateResponseProperties()
