/*
 * Carries a booking state's times, locations, vehicle and task statuses, plus its own coordinates,
 * as one serializable value.
 */
package de.talnolor.spf.service

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so decoding succeeds when any key is absent.
 */
@Serializable
data class GefosStateProperties(
    override val startTime: String? = null,
    override val endTime: String? = null,
    override val startLocation: GeoLocation? = null,
    override val endLocation: GeoLocation? = null,
    val licensePlate: String? = null,
    val taskVsStatus: String? = null,
    val taskStatus: String? = null,
    val lat: Double? = null,
    val lng: Double? = null,
) : BookingStateResponseProperties()
