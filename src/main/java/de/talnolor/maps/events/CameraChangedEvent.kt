package de.talnolor.maps.events

import de.talnolor.data.GeoPoint
import de.talnolor.maps.component.ZoomPositionBuilder

/** The camera of the map has moved: its center, zoom, bearing, tilt and the visible corners. */
class CameraChangedEvent(
    override val center: GeoPoint?,
    override val zoom: Float?,
    override val bearing: Float?,
    override val tilt: Float?,
    override val bounds: Array<GeoPoint?>,
    override val userInteraction: Boolean,
) : CameraEvent {
    override fun isAnimated(): Boolean = false

    override fun toZoomPositionBuilder(): ZoomPositionBuilder =
        ZoomPositionBuilder().setBoundsValue(center).setZoomValue(zoom).setBearingValue(bearing).setTiltValue(tilt)
            .setUserInteractionValue(userInteraction)
}
