/*
 * Abstract serializable base that requires nullable start and end times and locations from booking
 * state properties.
 */
package de.talnolor.spf.service

import kotlinx.serialization.Serializable

@Serializable
abstract class BookingStateResponseProperties {
    abstract val startTime: String?
    abstract val startLocation: GeoLocation?

    abstract val endTime: String?
    abstract val endLocation: GeoLocation?
}
