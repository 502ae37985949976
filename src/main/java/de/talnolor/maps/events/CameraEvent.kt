package de.talnolor.maps.events

import de.talnolor.data.GeoPoint
import de.talnolor.maps.component.ZoomPositionBuilder

/** A camera position: the points it shows (or its center), zoom, bearing and tilt. */
interface CameraEvent {
    val bounds: Array<GeoPoint?>
    val zoom: Float?
    val bearing: Float?
    val tilt: Float?
    val userInteraction: Boolean
    val center: GeoPoint?

    fun isAnimated(): Boolean

    fun toZoomPositionBuilder(): ZoomPositionBuilder
}
