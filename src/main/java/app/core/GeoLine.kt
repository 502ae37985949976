package app.core

import de.talnolor.data.GeoPoint

/** The points of a line on the map. */
class GeoLine(@JvmField val points: List<GeoPoint>) {
    constructor(point: GeoPoint) : this(listOf(point))
}
