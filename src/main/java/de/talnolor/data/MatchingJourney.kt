/*
 * Holds a serializable match of a journey with its stops, distance and heading, plus a route of
 * geopoints with per-point time offsets and directions, and works out where the vehicle is at a
 * given moment. The offsets are relative to the value passed to setTimeStampCreated, so that call
 * must come before getCurrentPos can interpolate. getCurrentPos stores the last position and
 * direction in transient fields, and a call with calculateNew false returns only those stored
 * values.
 */
package de.talnolor.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class MatchingJourney(

    val journey: Journey,

    val firstStop: Stop?,

    val lastStop: Stop?,

    val previousStop: Stop? = null,

    val nextStop: Stop? = null,

    val distance: Int = 0,

    val heading: Int = 0,

    val operationDays: List<JourneyProperty<OperationDays>>? = null,

    val journeyDate: MyCalendar? = null,

    val isBase: Boolean = false,

    val hasHimMessages: Boolean = false,

    private val geoPoints: List<GeoPoint> = emptyList(),

    private val timestamps: List<Int> = emptyList(),

    /**
     * Directions from one geopoint to the next. Negative values mean there is no direction for that geopoint.
     */
    private val directions: List<Int> = emptyList()
) {
    /**
     * Base time added to every entry of timestamps; being transient, it is 0 after deserialization
     * until setTimeStampCreated is called.
     */
    @Transient
    private var timestampCreated: Long = 0

    // save old direction so that it can be used later
    @Transient
    private var oldDirection: Int? = 0

    // save old position so that it can be used later
    @Transient
    private var oldPosition: GeoPoint? = null

    fun setTimeStampCreated(timestampCreated: Long) {
        this.timestampCreated = timestampCreated
    }

    /**
     * Writes the direction into direction[0] as an out-parameter and returns null when no
     * interpolation, journey position, stored position or previous stop is available.
     */
    fun getCurrentPos(
        currentTimeStamp: Long,
        direction: IntArray?,
        calculateNew: Boolean
    ): GeoPoint? {
        var position: GeoPoint? = null
        if (calculateNew) {
            var oldPointMatched = false
            if (timestamps.isNotEmpty()) {
                var oldTimeStamp: Long = 0
                for ((index, timestamp) in timestamps.withIndex()) {
                    val newTimeStamp = timestampCreated + timestamp
                    // A segment runs from point index-1 to point index; e.g. with created 1000,
                    // offsets [0,100] and latitudes 0 and 1000000, time 1050 gives latitude
                    // 500000.
                    if (index in 1..<geoPoints.size && oldTimeStamp <= currentTimeStamp && currentTimeStamp <= newTimeStamp) {
                        val oldGeoPoint = geoPoints[index - 1]
                        val newGeoPoint = geoPoints[index]
                        position = GeoPoint(
                            (oldGeoPoint.latitudeE6 + (currentTimeStamp - oldTimeStamp) * (newGeoPoint.latitudeE6 - oldGeoPoint.latitudeE6) / (newTimeStamp - oldTimeStamp)).toInt(),
                            (oldGeoPoint.longitudeE6 + (currentTimeStamp - oldTimeStamp) * (newGeoPoint.longitudeE6 - oldGeoPoint.longitudeE6) / (newTimeStamp - oldTimeStamp)).toInt()
                        )
                        if (direction != null && direction.isNotEmpty() && index < directions.size) {
                            // A negative stored direction falls back to heading.
                            val dir = directions[index].takeIf { it >= 0 } ?: heading
                            direction[0] = dir
                            oldDirection = dir
                            oldPointMatched = true
                        }
                        break
                    }
                    oldTimeStamp = newTimeStamp
                }
            }
            // Without a matching segment, falls back in turn to the journey's own position, the
            // last stored position, then the previous stop.
            if (position == null) {
                if (journey.position != null) {
                    position = journey.position
                } else if (oldPosition != null) {
                    position = oldPosition
                } else if (previousStop != null) {
                    position = previousStop.location.geoPoint
                }
            }
            if (position != null) {
                oldPosition = position
            }
            // Because oldDirection starts at 0, an unmatched call before any match writes 0.
            if (oldDirection != null && !oldPointMatched) {
                val od = oldDirection
                if (direction != null && !direction.isEmpty()) {
                    direction[0] = od!!
                }
            }
        } else {
            if (oldDirection != null) {
                val od = oldDirection
                if (direction != null && !direction.isEmpty()) {
                    direction[0] = od!!
                }
            }
            // Returns the position stored by the last calculating call, or null if there was none.
            position = oldPosition
        }

        return position
    }
}
