package app.core

import de.talnolor.data.GeoPoint
import de.talnolor.data.GisRouteSegment
import de.talnolor.data.Stop
import de.talnolor.data.StopSequence

/** The first stop of a section's stops. */
fun firstStop(stops: StopSequence): Stop = stops.first()

/** The last stop of a section's stops. */
fun lastStop(stops: StopSequence): Stop = stops.last()

/** The points of all segments of a route, in order. */
fun List<GisRouteSegment>.getAllRoutePoints(): List<GeoPoint> = flatMap { it.gisRoute }
