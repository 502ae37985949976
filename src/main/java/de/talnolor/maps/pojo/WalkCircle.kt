package de.talnolor.maps.pojo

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
