package app.core

import de.talnolor.data.Location
import de.talnolor.data.request.location.TalnolorLocationRequestParams
import de.talnolor.hci.model.HCIGeoRect
import de.talnolor.hci.model.HCIGeoRing
import de.talnolor.hci.model.HCILocationFilter
import de.talnolor.hci.model.HCILocationFilterMode
import de.talnolor.hci.model.HCILocationFilterType
import de.talnolor.hci.model.HCIRequest
import de.talnolor.hci.model.HCIServiceMethod
import de.talnolor.hci.model.HCIServiceRequest
import de.talnolor.hci.model.HCIServiceRequestFrame
import de.talnolor.hci.model.HCIServiceRequest_LocDetails
import de.talnolor.hci.model.HCIServiceRequest_LocGeoPos
import de.talnolor.utils.HciInterfaceAuthentication
import de.talnolor.utils.HciInterfaceClient
import de.talnolor.utils.HciInterfaceConfiguration
import haf.LocationConverter2

/**
 * Builds the journey planner's location requests (details, revalidation of stored locations, any
 * single location service such as events nearby) and reads their answers with [LocationConverter2].
 */
class LocationRequestHandler(
    version: String, language: String, authentication: HciInterfaceAuthentication,
    configuration: HciInterfaceConfiguration, client: HciInterfaceClient
) : HciRequestBuilder2(version, language, authentication, configuration, client) {

    fun getResultMapper(): LocationConverter2 = LocationConverter2

    val parser: LocationConverter2 get() = LocationConverter2

    fun createRequest(serviceRequest: HCIServiceRequest, method: HCIServiceMethod): HCIRequest =
        buildSingleServiceRequest(serviceRequest, method)

    /** The details of [location]; [requestFlags] are the caller's search flags and change nothing here. */
    fun createRequest(location: Location, requestFlags: Int?): HCIRequest =
        createRequest(HCIServiceRequest_LocDetails(listOfNotNull(HciLocationConverter.toHciLocation(location))), HCIServiceMethod.LOC_DETAILS)

    /**
     * Asks for the stored [locations] again; each goes with its key (eteId) so that the answer's
     * requested-location list says, by key, whether it is still valid, changed or gone.
     */
    fun createRequest(locations: Map<String, Location>): HCIRequest =
        createRequest(HCIServiceRequest_LocDetails(locations.mapNotNull { (key, location) ->
            HciLocationConverter.toHciLocation(location)?.apply { eteId = key }
        }), HCIServiceMethod.LOC_DETAILS)

    /** One request of the given service frames (e.g. the nearby searches below). */
    fun createRequest(frames: List<Any>): HCIRequest = buildServiceRequest(frames.filterIsInstance<HCIServiceRequestFrame>())

    /**
     * The points of interest around [ring] or in [rect] (locatingType 4), of the category group the params name, if
     * any; a list, so that it joins the stops search (locatingType 6) in one request.
     */
    fun createGeoServiceRequests(ring: HCIGeoRing?, rect: HCIGeoRect?, params: TalnolorLocationRequestParams): List<HCIServiceRequestFrame> =
        listOf(geoPosFrame(ring, rect, params, pois = true, filters = listOfNotNull(params.poiCategoryGroup?.let {
            HCILocationFilter(HCILocationFilterType.META, mode = HCILocationFilterMode.INC, value = it)
        })))

    companion object {
        /** The stations around [ring] or in [rect] (locatingType 2), of the products in productMask (0: all). */
        @JvmStatic
        fun createGeoServiceRequest(ring: HCIGeoRing?, rect: HCIGeoRect?, params: TalnolorLocationRequestParams): HCIServiceRequestFrame =
            geoPosFrame(ring, rect, params, pois = false, filters = if (params.productMask != 0) listOf(
                HCILocationFilter(HCILocationFilterType.PROD, mode = HCILocationFilterMode.INC, value = params.productMask.toString())
            ) else emptyList())

        private fun geoPosFrame(ring: HCIGeoRing?, rect: HCIGeoRect?, params: TalnolorLocationRequestParams, pois: Boolean, filters: List<HCILocationFilter>) =
            HCIServiceRequestFrame(HCIServiceRequest_LocGeoPos(ring = ring, rect = rect, locFltrL = filters, getPOIs = pois, getStops = !pois).apply {
                // 0 or less: the server's default
                if (params.maxLocations > 0) maxLoc = params.maxLocations
            }, HCIServiceMethod.LOC_GEO_POS, HciRequestBuilder2.createRequestConfig())
    }
}
