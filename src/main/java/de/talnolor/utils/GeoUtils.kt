package de.talnolor.utils

import de.talnolor.data.ConSection
import de.talnolor.data.GeoPoint
import de.talnolor.data.GeoRect
import de.talnolor.data.Location
import app.core.ListUtils2
import app.core.MathUtils
import app.core.RangeUtils
import kotlin.math.acos
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

const val EARTH_RADIUS = 6378137 // meters
const val EARTH_CIRCUMFERENCE = 40075016.68557849 // meters
const val DEG2RAD = Math.PI / 180.0
const val MERCATOR_FACTOR = 1E6

/**
 * This method calculates a new point from a given point knowing the initial bearing and a distance.
 *
 * @param point    the [GeoPoint] of the start point
 * @param distance the distance in meters
 * @param bearing  the bearing in degrees
 * @return the [GeoPoint] of the destination point
 */
fun destinationPoint(point: GeoPoint, distance: Double, bearing: Float): GeoPoint {
    val distR = distance / EARTH_RADIUS
    val bearingR = bearing * DEG2RAD

    // E6 integers are millionths of a degree: divide by 1E6 before using them as degrees.
    val latR = point.latitudeE6 * DEG2RAD / MERCATOR_FACTOR
    val lonR = point.longitudeE6 * DEG2RAD / MERCATOR_FACTOR

    val finalLatR = asin(sin(latR) * cos(distR) + cos(latR) * sin(distR) * cos(bearingR))

    val finalLonR = lonR + atan2(
        sin(bearingR) * sin(distR) * cos(latR),
        cos(distR) - sin(latR) * sin(finalLatR)
    )

    return GeoPoint(finalLatR / DEG2RAD, finalLonR / DEG2RAD)
}

/**
 * This method calculates the bounding box of the given points.
 *
 * @param points the [GeoPoint]s
 * @return an array containing the bounds (bottom left and top right of the bounding box)
 */
fun buildBoundingBox(vararg points: GeoPoint): Array<GeoPoint> {
    // These sentinels are returned unchanged as coordinates when no points are given.
    var topLat = Int.MIN_VALUE.toDouble()

    var bottomLat = Int.MAX_VALUE.toDouble()

    var lonMax = Int.MIN_VALUE.toDouble()

    var lonMin = Int.MAX_VALUE.toDouble()


    for (p in points) {
        if (bottomLat > p.latitude) {
            bottomLat = p.latitude
        }
        if (lonMin > p.longitude) {
            lonMin = p.longitude
        }
        if (topLat < p.latitude) {
            topLat = p.latitude
        }
        if (lonMax < p.longitude) {
            lonMax = p.longitude
        }
    }

    return arrayOf<GeoPoint>(
        GeoPoint(bottomLat, lonMin), GeoPoint(topLat, lonMax)
    )
}

/**
 * Calculates the bounding box of the given points, enlarged by the given paddings
 * (fractions of the box width or height).
 *
 * @return an array containing the bounds (top left and bottom right of the bounding box)
 */
fun buildPaddedBoundingBox(
    points: List<GeoPoint>, paddingLeft: Float, paddingTop: Float, paddingRight: Float, paddingBottom: Float
): Array<GeoPoint> {
    // maxOf and minOf throw on an empty list, so at least one point is required.
    val topLat = points.maxOf {
        it.latitudeE6
    }

    val bottomLat = points.minOf {
        it.latitudeE6
    }

    val rightLong = points.maxOf {
        it.longitudeE6
    }

    val leftLong = points.minOf {
        it.longitudeE6
    }

    // Spans are in E6 units, so paddingTop 0.1 on a 1,000,000 span moves the top up by 100,000
    // (0.1 degree).
    val latSpan = (topLat - bottomLat).toFloat()
    val longSpan = (rightLong - leftLong).toFloat()

    return arrayOf(
        GeoPoint((topLat + (latSpan * paddingTop)).toInt(), (leftLong - (longSpan * paddingLeft)).toInt()),
        GeoPoint((bottomLat - (latSpan * paddingBottom)).toInt(), (rightLong + (longSpan * paddingRight)).toInt())
    )
}

/**
 * This method calculates the bearing from point1 to point2.
 *
 * @param point1 the first [GeoPoint]
 * @param point2 the second [GeoPoint]
 * @return the bearing in degrees, between 0 and 360
 */
fun bearing(point1: GeoPoint, point2: GeoPoint): Double {
    val lat1 = Math.toRadians((point1.latitudeE6 / MERCATOR_FACTOR))
    val lng1 = Math.toRadians((point1.longitudeE6 / MERCATOR_FACTOR))
    val lat2 = Math.toRadians((point2.latitudeE6 / MERCATOR_FACTOR))
    val lng2 = Math.toRadians((point2.longitudeE6 / MERCATOR_FACTOR))

    val y = sin(lng2 - lng1) * cos(lat2)
    val x = cos(lat1) * sin(lat2) - sin(lat1) * cos(lat2) * cos(lng2 - lng1)

    // calculate the bearing
    val bearing = Math.toDegrees(atan2(y, x))

    // atan2 yields -180..180; shifting by 360 and taking the remainder maps that onto [0, 360).
    return (bearing + 360) % 360
}

/**
 * This method calculates the distance between two points.
 *
 * @param point1 the first [GeoPoint]
 * @param point2 the second [GeoPoint]
 * @return the distance in meters
 */
fun distance(point1: GeoPoint, point2: GeoPoint): Int {
    // Identical points skip the acos, whose argument rounding can push just past 1.
    if (point1 == point2) {
        return 0
    }
    val latr1 = DEG2RAD * point1.latitudeE6 / MERCATOR_FACTOR
    val latr2 = DEG2RAD * point2.latitudeE6 / MERCATOR_FACTOR
    val lonr = DEG2RAD * (point1.longitudeE6 - point2.longitudeE6) / MERCATOR_FACTOR
    val latReal =
        (sin(latr1) * sin(latr2) + cos(latr1) * cos(latr2) * cos(lonr))

    return ((EARTH_RADIUS * acos(latReal))).toInt()
}

fun isPointInRect(point: GeoPoint?, rect: GeoRect?): Boolean {
    // A null rect means no restriction, so every point counts as inside.
    return rect?.contains(point) ?: true
}

fun List<Location>.nearestOrNull(refPoint: GeoPoint): Location? {
    val itor = iterator()
    if (!itor.hasNext()) {
        return null
    }

    var minDistLoc = itor.next()
    // A single location is returned without checking its geoPoint.
    if (itor.hasNext()) {
        // Locations without a geoPoint rank as Int.MAX_VALUE. The strict comparison keeps the
        // earlier one on ties, so the first element wins when none has a point.
        var minDist = minDistLoc.geoPoint?.let {
            distance(refPoint, it)
        } ?: Int.MAX_VALUE
        do {
            val loc = itor.next()
            val dist = loc.geoPoint?.let {
                distance(refPoint, it)
            } ?: Int.MAX_VALUE

            if (minDist > dist) {
                minDistLoc = loc
                minDist = dist
            }
        } while (itor.hasNext())
    }
    return minDistLoc
}

fun distancePointLine(lineStart: GeoPoint, lineEnd: GeoPoint, point: GeoPoint): Int {
    val summf = MathUtils.roundToLong(Math.sqrt(distancePointLineSquare(lineStart, lineEnd, point)))
    // Clamped so very large distances do not wrap when narrowed to Int.
    return (if (summf > Int.MAX_VALUE) Int.MAX_VALUE else summf.toInt())
}

/**
 * This method calculates the squared distance between a point and the segment lineStart,lineEnd.
 *
 * @param lineStart the startsegment [GeoPoint]
 * @param lineEnd the endsegment [GeoPoint]
 * @param point a [GeoPoint]
 * @return the squared distance in square meters
 */
fun distancePointLineSquare(lineStart: GeoPoint, lineEnd: GeoPoint, point: GeoPoint): Double {
    val latDist1 = GeoPoint(lineStart.latitudeE6, lineEnd.longitudeE6)  // lineStart lat, lineEnd lon
    val latDist2 = GeoPoint(lineStart.latitudeE6, point.longitudeE6) // lineStart lat, point lon

    var ap1 = distance(latDist1, lineStart).toLong()   // a
    var p1p2 = distance(latDist1, lineEnd).toLong()       // c
    var pp1 = distance(latDist2, lineStart).toLong()        // b
    var pp2 = distance(latDist2, point).toLong()

    if (lineEnd.longitudeE6 - lineStart.longitudeE6 < 0) {
        ap1 = -ap1
    }
    if (lineEnd.latitudeE6 - lineStart.latitudeE6 < 0) {
        p1p2 = -p1p2
    }
    if (point.longitudeE6 - lineStart.longitudeE6 < 0) {
        pp1 = -pp1
    }
    if (point.latitudeE6 - lineStart.latitudeE6 < 0) {
        pp2 = -pp2
    }

    var msperp = 0.0

    // Local plane with lineStart at the origin: the *1 values are east offsets, the *2 values
    // north offsets, signed above by direction. This tests the dot product (point - start)·(end -
    // start); at or below zero the point lies behind lineStart, no projection is subtracted, and
    // the result is the squared distance to lineStart. A zero-length segment also lands here, so
    // the division below never sees a zero denominator.
    if (!(pp2 * p1p2 + pp1 * ap1 <= 0)) {
        // measure from the segment end from here on
        pp1 = ap1 - pp1
        pp2 = p1p2 - pp2
        val msc3 = (pp2 * p1p2 + pp1 * ap1).toDouble()
        // At or below zero the point lies beyond lineEnd, so the result is the squared distance to
        // lineEnd.
        if (!(msc3 <= 0)) {
            // Squared length of the projection of (end - point) onto the segment; subtracting it
            // leaves the squared perpendicular (Pythagoras).
            val msc2 = (msc3 * msc3) / (p1p2 * p1p2 + ap1 * ap1)
            msperp = msc2
        }
    }
    val msperq = pp2 * pp2 + pp1 * pp1
    val dist = msperq - msperp
    // Rounding of the integer meter offsets can make the difference slightly negative.
    if (dist < 0) {
        return 0.0
    }
    return dist
}

/**
 * @param position position in list of navigation elements
 * @param paddingLeft padding left, in percent, thus 0.1 corresponds to 10% of the box width
 * @param paddingTop padding top, in percent, thus 0.1 corresponds to 10% of the box height
 * @param paddingRight padding right, in percent, thus 0.1 corresponds to 10% of the box width
 * @param paddingBottom padding bottom, in percent, thus 0.1 corresponds to 10% of the box height
 * @return the points of the navigation element, or the two corners of the padded bounding box if any
 * padding is set, or null if there are no navigation elements or points.
 */
@JvmOverloads
fun ConSection.getNavigationSectionPoints(
    position: Int, paddingLeft: Float = 0f, paddingTop: Float = 0f, paddingRight: Float = 0f, paddingBottom: Float = 0f
): Array<GeoPoint>? {
    val section = this;
    val gisData = section.gisData
    if (gisData.navigationElements.isEmpty() || gisData.allPoints.isEmpty()) {
        return null
    }

    // position is not clamped; an index outside navigationElements throws.
    val navigationElement = gisData.navigationElements[position]

    val routePoints = gisData.allPoints

    val lastIndex = routePoints.size - 1
    // priority serves as the first point index and count as the last, both inclusive and clamped
    // into allPoints; end is never below start, so the sublist holds at least one point.
    val start = RangeUtils.clamp(navigationElement.priority, 0, lastIndex)
    val end = RangeUtils.clamp(navigationElement.count, start, lastIndex)
    val paddedPoints = routePoints.subList(start, end + 1)

    if (paddingLeft > 0 || paddingRight > 0 || paddingTop > 0 || paddingBottom > 0) {
        return buildPaddedBoundingBox(paddedPoints, paddingLeft, paddingTop, paddingRight, paddingBottom)
    }

    return paddedPoints.toTypedArray()
}

/**
 * This method calculates the points to be displayed in the map for the overview of a connection.
 *
 * @return an array containing the bounds (top left and bottom right of the bounding box)
 */
@JvmOverloads
fun ConSection.getPointsForZoomInMap(
    paddingLeft: Float = 0f, paddingTop: Float = 0f, paddingRight: Float = 0f, paddingBottom: Float = 0f
): Array<GeoPoint> {
    // At least one point must be collected here, or buildPaddedBoundingBox throws.
    val mapPoints = ArrayList<GeoPoint>()

    departureStop.location.geoPoint?.let { mapPoints.add(it) }

    mapPoints.addAll(gisData.allPoints)
    arrivalStop.location.geoPoint?.let { mapPoints.add(it) }
    return buildPaddedBoundingBox(mapPoints, paddingLeft, paddingTop, paddingRight, paddingBottom)
}

/**
 * This method calculates the startpoint of a section for the given index
 *
 * @param elem the index
 * @return the start point of the navigation element as [GeoPoint]
 */
fun ConSection.getStartPoint(elem: Int): GeoPoint {
    val allPoints = gisData.allPoints
    return ListUtils2.elementAt(gisData.navigationElements[elem].priority, allPoints)
}

/**
 * Determine the percentage the nearest point on the perpendicular of [point] to the line
 * defined by [lineStart] and [lineEnd] lies on the line. Note: That means if the perpendicular
 * lies outside of the line -1 is returned.
 */
fun percentPerpendicularOnLine(lineStart: GeoPoint, lineEnd: GeoPoint, point: GeoPoint): Int {
    val latDist1 = GeoPoint(lineStart.latitudeE6, lineEnd.longitudeE6)  // lineStart lat, lineEnd lon
    val latDist2 = GeoPoint(lineStart.latitudeE6, point.longitudeE6) // lineStart lat, point lon

    var a = distance(latDist1, lineStart)   // a
    var c = distance(latDist1, lineEnd)       // c
    var b = distance(latDist2, lineStart)        // b
    var k = distance(latDist2, point)

    if (lineEnd.longitudeE6 - lineStart.longitudeE6 < 0) {
        a = -a
    }
    if (lineEnd.latitudeE6 - lineStart.latitudeE6 < 0) {
        c = -c
    }
    if (point.longitudeE6 - lineStart.longitudeE6 < 0) {
        b = -b
    }
    if (point.latitudeE6 - lineStart.latitudeE6 < 0) {
        k = -k
    }

    // Same local plane as in distancePointLineSquare. A zero-length segment gives zero here and
    // returns -1, so the division by distance(lineStart, lineEnd) below never divides by zero.
    if (k * c + b * a <= 0) {
        return -1
    } else {
        val dist = ((c - k) * c + (a - b) * a).toDouble()
        if (dist <= 0) {
            return -1
        } else {
            // Distance from the foot of the perpendicular back to lineEnd. For a 200 m segment
            // with the foot 50 m before lineEnd: (200 - 50) * 100 / 200 = 75.
            val length = MathUtils.roundToLong(Math.sqrt(dist * dist / (c * c + a * a)))
            val percentDistance = (distance(lineStart, lineEnd) - (if (length > Int.MAX_VALUE) Int.MAX_VALUE else length.toInt())) * 100 / distance(lineStart, lineEnd)
            return percentDistance
        }
    }
}

/** The functions above as members of GeoUtils, the name the Java and Kotlin callers use. */
object GeoUtils {
    @JvmStatic
    fun buildBoundingBox(vararg points: GeoPoint): Array<GeoPoint> = de.talnolor.utils.buildBoundingBox(*points)

    @JvmStatic
    fun bearing(point1: GeoPoint, point2: GeoPoint): Double = de.talnolor.utils.bearing(point1, point2)

    @JvmStatic
    fun distance(point1: GeoPoint, point2: GeoPoint): Int = de.talnolor.utils.distance(point1, point2)

    @JvmStatic
    fun isPointInRect(point: GeoPoint?, rect: GeoRect?): Boolean = de.talnolor.utils.isPointInRect(point, rect)

    @JvmStatic
    fun nearestOrNull(self: List<Location>, refPoint: GeoPoint): Location? = self.nearestOrNull(refPoint)

    @JvmStatic
    @JvmOverloads
    fun getNavigationSectionPoints(self: ConSection, position: Int, paddingLeft: Float = 0f, paddingTop: Float = 0f, paddingRight: Float = 0f, paddingBottom: Float = 0f): Array<GeoPoint>? = self.getNavigationSectionPoints(position, paddingLeft, paddingTop, paddingRight, paddingBottom)

    @JvmStatic
    @JvmOverloads
    fun getPointsForZoomInMap(self: ConSection, paddingLeft: Float = 0f, paddingTop: Float = 0f, paddingRight: Float = 0f, paddingBottom: Float = 0f): Array<GeoPoint> = self.getPointsForZoomInMap(paddingLeft, paddingTop, paddingRight, paddingBottom)

    @JvmStatic
    fun getStartPoint(self: ConSection, elem: Int): GeoPoint = self.getStartPoint(elem)
}
