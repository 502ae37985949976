package de.talnolor.home.view

import de.talnolor.positioning.GeoPositioning

/** A home module that follows the device position the home screen asks for. */
interface PositioningListener {
    enum class PositioningState { FOUND, ERROR_NOTFOUND, ERROR_INACTIVE, TIMEOUT }

    fun onPositionChanged(geoPositioning: GeoPositioning, state: PositioningState, forced: Boolean) =
        onPositionUpdate(geoPositioning, state, forced)

    /** The same position under the name some modules take it by; [positionChanged]: a new search is wanted. */
    fun onPositionUpdate(geoPositioning: GeoPositioning, state: PositioningState, positionChanged: Boolean) {}
}
