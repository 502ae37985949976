/*
 * Represents a rectangular geographic area by its lower-left and upper-right corner points. The
 * named latitude and longitude accessors read straight from those two corners, in both degree and
 * E6 integer form. Containment checks and the center calculation work only on the E6 integers. The
 * companion factory takes the first two points that GeoUtils returns for a bounding box and uses
 * them as the corners.
 */
package de.talnolor.data

import de.talnolor.proguard.KeepFields
import de.talnolor.utils.GeoUtils

@KeepFields
class GeoRect(val lowerLeft: GeoPoint, val upperRight: GeoPoint) {
    val lowerLatitude: Double
        get() = lowerLeft.latitude
    val lowerLatitudeE6: Int
        get() = lowerLeft.latitudeE6
    val upperLatitude: Double
        get() = upperRight.latitude
    val upperLatitudeE6: Int
        get() = upperRight.latitudeE6
    val leftLongitude: Double
        get() = lowerLeft.longitude
    val leftLongitudeE6: Int
        get() = lowerLeft.longitudeE6
    val rightLongitude: Double
        get() = upperRight.longitude
    val rightLongitudeE6: Int
        get() = upperRight.longitudeE6

    /**
     * The arguments come in the order lower latitude, left longitude, upper latitude, right
     * longitude, and are paired into the two corners.
     */
    constructor(lowerLatitudeE6: Int, leftLongitudeE6: Int, upperLatitudeE6: Int, rightLongitudeE6: Int) : this(
        GeoPoint(lowerLatitudeE6, leftLongitudeE6),
        GeoPoint(upperLatitudeE6, rightLongitudeE6)
    )

    fun toArray(): Array<GeoPoint> {
        return arrayOf(lowerLeft, upperRight)
    }

    /**
     * Bounds are inclusive on all four edges, and a null point gives false. A correct result
     * assumes lowerLeft really is below and left of upperRight.
     */
    operator fun contains(point: GeoPoint?): Boolean =
        point?.let {
            return lowerLeft.latitudeE6 <= point.latitudeE6
                    && point.latitudeE6 <= upperRight.latitudeE6
                    && lowerLeft.longitudeE6 <= point.longitudeE6
                    && point.longitudeE6 <= upperRight.longitudeE6
        } ?: false

    /**
     * Each coordinate is an integer mean that truncates toward zero. For example, latitudes
     * 52000000 and 52000001 give 52000000.
     */
    fun getCenter(): GeoPoint {
        return GeoPoint(
            (lowerLeft.latitudeE6 + upperRight.latitudeE6) / 2,
            (lowerLeft.longitudeE6 + upperRight.longitudeE6) / 2
        )
    }

    override fun toString(): String {
        return "($lowerLeft, $upperRight)"
    }

    companion object {

        @JvmStatic
        fun fromBounds(bounds: List<GeoPoint>): GeoRect =
            GeoUtils.buildBoundingBox(*bounds.toTypedArray()).let { bbox ->
                GeoRect(bbox[0], bbox[1])
            }
    }
}
