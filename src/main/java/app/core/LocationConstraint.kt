package app.core

import de.talnolor.positioning.GeoPositioning

/**
 * Missing class, written from its callers: the constraint a location request puts on the fixes it
 * hears: a fix must carry a position.
 */
object LocationConstraint : LocationRequest3.LocationFilter {
    /** The same constraint under the name the current-position lookup uses. */
    @JvmField
    val DEFAULT: LocationRequest3.LocationFilter = this

    override fun accept(positioning: GeoPositioning): Boolean = positioning.point != null
}
