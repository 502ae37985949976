package de.talnolor.map.viewmodel

import de.talnolor.data.GeoPoint
import kotlin.math.hypot

/**
 * The route of the focused connection; divided by a fraction from 0 (start) to 1 (end) it gives
 * the point that far along the route, or null when the route has no points.
 */
class RoutePosition(private val points: List<GeoPoint>) {
    operator fun div(fraction: Float): GeoPoint? {
        if (points.isEmpty()) return null
        val lengths = points.zipWithNext { a, b ->
            hypot((b.latitudeE6 - a.latitudeE6).toDouble(), (b.longitudeE6 - a.longitudeE6).toDouble())
        }
        var rest = lengths.sum() * fraction.coerceIn(0f, 1f)
        for ((i, length) in lengths.withIndex()) {
            if (rest <= length && length > 0) {
                val a = points[i]
                val b = points[i + 1]
                val t = rest / length
                return GeoPoint(
                    (a.latitudeE6 + (b.latitudeE6 - a.latitudeE6) * t).toInt(),
                    (a.longitudeE6 + (b.longitudeE6 - a.longitudeE6) * t).toInt()
                )
            }
            rest -= length
        }
        return points.last()
    }
}
