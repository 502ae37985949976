/*
 * Describes how one location is drawn as a map marker: its icon, anchor, priority, stacking order,
 * title and any locations clustered into it. The z-index can be bumped in place through chained
 * calls that return the same instance.
 */
package de.talnolor.maps

import android.graphics.Bitmap
import android.graphics.PointF

import androidx.annotation.DrawableRes

import de.talnolor.data.Location

import app.core.CacheKey

data class LocationParams @JvmOverloads constructor(
        val location: Location,
        @param:DrawableRes val resource: Int = 0,
        val type: LocationParamsType,
        var iconDrawable: Bitmap? = null,
        var anchor: PointF = PointF(0.5f, 0.5f),
        var iconPriority: Int = PRIORITY_NORMAL,
        var zIndex: Float = location.zIndex.toFloat() + 1009,
        var title: String? = location.name,
        var markerAppearance: CacheKey? = null,
        val selected: Boolean = false,
        val clusteredLocations: List<Location> = emptyList(),
        val clickable: Boolean = true
) {

    /** Added to zIndex when the marker is drawn (e.g. a favourite above a stop at the same place). */
    var zIndexOffset = 0f

    /**
     * Each priority level doubles the one below it.
     */
    companion object {
        const val PRIORITY_NORMAL: Int = 1000
        const val PRIORITY_IMPORTANT: Int = 2000
        const val PRIORITY_CRITICAL: Int = 4000
    }

    // Equal locations must also share the same icon name
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as LocationParams
        // The icon name is checked even when the locations are equal, so two equal locations with
        // different icons still give different markers.
        if (location != other.location || location.getIconName() != other.location.getIconName()) return false
        if (resource != other.resource) return false
        if (type != other.type) return false
        if (iconDrawable != other.iconDrawable) return false
        if (anchor != other.anchor) return false
        if (iconPriority != other.iconPriority) return false
        if (zIndex != other.zIndex) return false
        if (title != other.title) return false
        if (markerAppearance != other.markerAppearance) return false
        if (selected != other.selected) return false
        if (clusteredLocations != other.clusteredLocations) return false
        return clickable == other.clickable
    }

    /**
     * Changes this instance and returns it, so calls can be chained: 1011f with incZIndex(0.5f)
     * becomes 1011.5f.
     */
    fun incZIndex(zIndexIncrement: Float): LocationParams {
        zIndex += zIndexIncrement
        return this
    }

    /**
     * Replaces zIndex instead of adding to it, with the same 1009 base as the default: an argument
     * of 3f gives 1012f, whatever the earlier value was.
     */
    fun setZIndexOffset(zIndex: Float): LocationParams {
        this.zIndex = zIndex + 1009f
        return this
    }
}
