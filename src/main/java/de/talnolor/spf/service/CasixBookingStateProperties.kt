/*
 * Holds booking state data for kotlinx.serialization, extending BookingStateResponseProperties and
 * supplying the start and end times and locations that TimedBookingProperties requires.
 */
package de.talnolor.spf.service

import haf.TimedBookingProperties
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so input without a given field still decodes, with distanceInMeter
 * set to -1 and the rest to null.
 */
@Serializable
data class CasixBookingStateProperties constructor(
    val distanceInMeter: Int = -1,
    val note: String? = null,
    val returnSlotName: String? = null,
    val currentSlotName: String? = null,
    val returnPlaces: List<ReturnPlace>? = null,
    override val startTime: String? = null,
    override val endTime: String? = null,
    override val startLocation: GeoLocation? = null,
    override val endLocation: GeoLocation? = null
) : BookingStateResponseProperties(), TimedBookingProperties
