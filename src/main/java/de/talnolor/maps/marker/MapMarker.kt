package de.talnolor.maps.marker

import android.graphics.Bitmap
import android.graphics.PointF
import de.talnolor.data.GeoPoint
import de.talnolor.maps.LocationParams
import de.talnolor.maps.NearbyJourneyParams

/**
 * A marker on the map: a location (its params) or a live map vehicle (its journey params), drawn
 * with a bitmap at its position.
 */
class MapMarker(
    var position: GeoPoint,
    val params: LocationParams? = null,
    val journeyParams: NearbyJourneyParams? = null,
    var bitmap: Bitmap? = params?.iconDrawable,
    var anchor: PointF = params?.anchor ?: PointF(0.5f, 0.5f),
    var zIndex: Float = params?.let { it.zIndex + it.zIndexOffset } ?: 0f,
    var title: String? = params?.title,
) {
    var highlighted = false
    var visible = true
}
