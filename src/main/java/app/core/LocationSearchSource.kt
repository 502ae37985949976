package app.core

import de.talnolor.positioning.GeoPositioning

/** A source of location search results that follows the typed query and the user's position. */
interface LocationSearchSource {
    fun setCurrentPosition(geoPositioning: GeoPositioning?)

    /** Drops the running search and the results. */
    fun reset()

    fun setQuery(query: String?)

    /** A new position fix: the distances of the results follow it. */
    fun updateLocation(geoPositioning: GeoPositioning?) = setCurrentPosition(geoPositioning)
}
