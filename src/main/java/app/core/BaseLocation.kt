package app.core

import android.content.Context
import de.talnolor.data.GeoPoint
import de.talnolor.data.Location
import de.talnolor.hci.model.HCICoord
import de.talnolor.hci.model.HCIGeoRing
import de.talnolor.hci.model.HCIServiceMethod
import de.talnolor.hci.model.HCIServiceRequest_LocGeoPos
import de.talnolor.net.hci.ConnectivityChecker
import de.talnolor.utils.AppUtils
import haf.LocationConverter2

/**
 * A position to be turned into a location (scope 98: the user's current position), with the
 * accuracy of its fix in meters if known.
 */
open class BaseLocation(
    val scope: Int,
    val context: Context,
    val point: GeoPoint,
    val accuracyInMeters: Int?,
) {
    /** The position itself, named by its coordinates. */
    fun pointLocation(): Location =
        PointLocation.createLocation(context, point, scope).copy(accuracyInMeters = accuracyInMeters)

    /**
     * Asks the journey planner (LocGeoPos) for the nearest location inside the accuracy of the fix
     * (at least 100 m) and names the position after it. Without one, or when the planner can't be
     * reached, the position keeps its coordinates as name. Blocks: call it off the main thread.
     */
    fun hciLookupSync(): Location {
        val position = pointLocation()
        val request = HCIServiceRequest_LocGeoPos(
            ring = HCIGeoRing(HCICoord(point.longitudeE6, point.latitudeE6), maxOf(accuracyInMeters ?: 0, 100)),
            getPOIs = false,
            maxLoc = 1,
        )
        val builder = object : HciRequestBuilder2(AppUtils.getHciVersion(), context.getString(de.talnolor.common.R.string.haf_config_language_key3),
            TalnolorClientFactory.authentication(), TalnolorClientFactory.configuration(), TalnolorClientFactory.client(context)) {}
        val nearest = try {
            LocationConverter2.getLocationMatches(
                ConnectivityChecker(context).send(builder.buildSingleServiceRequest(request, HCIServiceMethod.LOC_GEO_POS)), false
            ).firstOrNull()
        } catch (e: Exception) {
            null
        }
        return if (nearest == null) position else position.copy(name = nearest.name)
    }
}
