/*
 * Route segment built from either a point list or a Google-encoded polyline string, with the other
 * form derived from it. The encoded string is computed at construction, while the decoded point
 * list is produced lazily. Equality and hashing compare the encoded string rather than the point
 * lists.
 */
package de.talnolor.data

import de.talnolor.utils.GooglePolylineUtils
import kotlinx.serialization.Serializable

@Serializable(with = GisRouteSegmentGoogleCodingSerializer::class)
class GisRouteSegment private constructor(
    pointsSequence: List<GeoPoint>?,
    val style: StyledLine?,
    val locations: Map<Int, Location>? = null,
    private val _googleCodedPoly: String? = null,
) {
    constructor(
        pointsSequence: List<GeoPoint>,
        style: StyledLine?,
        locations: Map<Int, Location>? = null,
    ) : this(pointsSequence, style, locations, null)

    constructor(
        googleCoddedPoly: String,
        style: StyledLine?,
        locations: Map<Int, Location>? = null,
    ) : this(null, style, locations, googleCoddedPoly)

    init {
        // Throws IllegalArgumentException when both inputs are null. Each public constructor
        // supplies a non-null value for one of them.
        require(pointsSequence != null || _googleCodedPoly != null) {
            "at least one of the following params must be defined: pointsSequence, googleCoddedPoly"
        }
    }

    val gisRoute: List<GeoPoint> by lazy {
        pointsSequence ?: GooglePolylineUtils.decode(_googleCodedPoly)
    }

    @Suppress("MemberVisibilityCanBePrivate", "CanBeParameter")
    internal val googleCodedPoly: String = _googleCodedPoly ?: GooglePolylineUtils.encode(gisRoute)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GisRouteSegment) return false

        // The x && return false form returns only when the values differ.
        style != other.style && return false
        locations != other.locations && return false
        googleCodedPoly != other.googleCodedPoly && return false

        return true
    }

    /**
     * Uses the same three fields as equals, so equal segments get equal hashes.
     */
    override fun hashCode(): Int {
        var result = style?.hashCode() ?: 0
        result = 31 * result + (locations?.hashCode() ?: 0)
        result = 31 * result + googleCodedPoly.hashCode()
        return result
    }

}
