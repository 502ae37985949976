package de.talnolor.maps.pojo

import kotlinx.serialization.Serializable

/** A walking range circle around a location, by meters or by walking minutes. */
@Serializable
data class WalkCircle(val meterRadius: Float = 0f, val minuteRadius: Float = 0f)

fun WalkCircle.calculateRadius(): Float {
    // A zero meter radius counts as unset; e.g. 10 minutes gives 500 meters.
    return if (meterRadius == 0f) minutesToMeter(minuteRadius) else meterRadius
}

/**
 * Converts walking minutes to meters, assuming 50 meters per minute.
 */
private fun minutesToMeter(minutes: Float): Float {
    return minutes * 50f
}
