/*
 * Holds the camera parameters for one map move: zoom, bearing, tilt, bounds, padding, animation
 * flag and completion callback. Each setter returns the same instance, so calls can be chained.
 * The center is not stored but computed from the bounds each time it is read, and it is suppressed
 * when zooming to the current position is requested. applyFrom copies another builder's values
 * onto this one.
 */
package de.talnolor.maps.component

import kotlinx.serialization.Serializable
import de.talnolor.data.GeoPoint
import de.talnolor.maps.MapAnimationCallback
import de.talnolor.maps.events.CameraEvent
import app.core.Preferences

@Serializable
open class ZoomPositionBuilder() : CameraEvent{

    private var zoomCurrentPosition: Boolean = false
    override var bounds: Array<GeoPoint?> = arrayOf()
    private var isAnimated: Boolean = false
    /**
     * Zoom starts at the configured default rather than null, so a builder that never calls
     * setZoomValue still carries a zoom level.
     */
    override var zoom: Float? = DEFAULT_ZOOM_LEVEL
    override var bearing: Float? = null
    override var tilt: Float? = null
    var padding: Int? = null
        private set
    var isBoundingBoxRecreation: Boolean = false
        private set
    var callback: MapAnimationCallback? = null
        private set
    override var userInteraction: Boolean = false
    override val center: GeoPoint?
        get() {
            val bounds = this.bounds
            // Center is null when the bounds are empty or zoomCurrentPosition is set. A single
            // bound is returned as it is, even if that element is null.
            if (!bounds.isNullOrEmpty() && !zoomCurrentPosition()) {
                if (bounds.size == 1) {
                    return bounds.single()
                }
                // Only the first two points are used and their midpoint is returned; (10, 20) and
                // (12, 24) give (11, 22). If either point is null the result is null.
                val first = bounds[0]
                val second = bounds[1]
                var lat = if (first != null && second != null) {(second.latitude + first.latitude) / 2} else null
                val lon = if (first != null && second != null) {(second.longitude + first.longitude) / 2} else null
                if (lat != null && lon != null) {
                    return GeoPoint(lat, lon)
                }
            }
            return null
        }

    companion object {
        // Read once from the configuration; falls back to 14.5 if missing or not a number
        @JvmField
        val DEFAULT_ZOOM_LEVEL :Float = try {
            Preferences.SettingsFlags.configStore.getString("MAP_DEFAULT_ZOOM_LEVEL", null)?.toFloat() ?: 14.5f
        } catch (ex: Exception) {
            14.5f
        }
    }

    fun zoomCurrentPosition(): Boolean {
        return zoomCurrentPosition
    }

    override fun isAnimated(): Boolean {
        return isAnimated
    }

    /**
     * userInteraction and isBoundingBoxRecreation are not copied. The bounds array reference is
     * shared with the source builder.
     */
    fun applyFrom(builder: ZoomPositionBuilder): ZoomPositionBuilder {
        zoom = builder.zoom
        bearing = builder.bearing
        bounds = builder.bounds
        callback = builder.callback
        isAnimated = builder.isAnimated
        padding = builder.padding
        tilt = builder.tilt
        zoomCurrentPosition = builder.zoomCurrentPosition
        return this
    }

    fun setZoomValue(zoom: Float?): ZoomPositionBuilder {
        this.zoom = zoom
        return this
    }
    fun setBearingValue(bearing: Float?): ZoomPositionBuilder {
        this.bearing = bearing
        return this
    }
    fun setUserInteractionValue(userInteraction: Boolean): ZoomPositionBuilder {
        this.userInteraction = userInteraction
        return this
    }
    fun setTiltValue(tilt: Float?): ZoomPositionBuilder {
        this.tilt = tilt
        return this
    }
    @Suppress("UNCHECKED_CAST")
    fun setBoundsValue(vararg bounds: GeoPoint?): ZoomPositionBuilder {
        // A vararg parameter is typed Array<out GeoPoint?>, so the cast is needed to store it in
        // the Array<GeoPoint?> property.
        this.bounds = bounds as Array<GeoPoint?>
        return this
    }

    fun setZoomCurrentPosition(zoomCurPos: Boolean): ZoomPositionBuilder {
        this.zoomCurrentPosition = zoomCurPos
        return this
    }

    fun setIsAnimated(isAnimated: Boolean): ZoomPositionBuilder {
        this.isAnimated = isAnimated
        return this
    }

    fun setIsBoundingBoxRecreation(isRecreation: Boolean): ZoomPositionBuilder {
        this.isBoundingBoxRecreation = isRecreation
        return this
    }

    fun setCallback(callback: MapAnimationCallback?): ZoomPositionBuilder {
        this.callback = callback
        return this
    }

    fun setPadding(padding: Int?): ZoomPositionBuilder {
        this.padding = padding
        return this
    }

    /**
     * Returns this instance rather than a copy, so later setter calls on the result also change
     * this object.
     */
    override fun toZoomPositionBuilder(): ZoomPositionBuilder {
        return this
    }
}
