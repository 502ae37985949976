/*
 * Holds booking-state properties decoded by kotlinx.serialization, reading the JSON keys startedAt
 * and endedAt into the inherited startTime and endTime.
 */
package de.talnolor.spf.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a JSON object that lacks any of these keys still decodes.
 */
@Serializable
data class TierBookingStateProperties(
    val batteryLevel: Int? = null,
    @SerialName("startedAt") override val startTime: String? = null,
    @SerialName("endedAt") override val endTime: String? = null,
    override val startLocation: GeoLocation? = null,
    override val endLocation: GeoLocation? = null,
    val vehicleCode: Int? = null,
    val licensePlate: String? = null,
    val rentalId: String? = null,
    val bookee: TierBookee? = null,
) : BookingStateResponseProperties()
