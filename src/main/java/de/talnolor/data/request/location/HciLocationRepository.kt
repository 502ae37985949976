/*
 * Answers location searches by turning TalnolorLocationRequestParams into HCI service requests and
 * running them through one shared HciRequestExecutor. search first checks the online state from
 * getState, then runs singleSearch for each parameter set in order. If a search returns a single
 * location marked isToRefine, it runs one follow-up search for that location. singleSearch picks
 * one request shape: a geo-feature search in a bounding box, a POI search, an autocomplete or
 * location match, a ring around a point, or a rectangular region. It then performs the request on
 * the IO dispatcher and parses the result. Errors accepted by isHandledError are printed and
 * returned as a failed Result, while any other error is rethrown; searchBlocking wraps search for
 * worker threads.
 */
package de.talnolor.data.request.location

import android.content.Context
import androidx.annotation.WorkerThread
import de.talnolor.data.GeoRect
import de.talnolor.data.Location
import de.talnolor.hci.model.HCICoord
import de.talnolor.hci.model.HCIGeoRect
import de.talnolor.hci.model.HCIGeoRing
import de.talnolor.hci.model.HCIGeoSelection
import de.talnolor.hci.model.HCILocationField
import de.talnolor.hci.model.HCILocationFilter
import de.talnolor.hci.model.HCILocationFilterMode
import de.talnolor.hci.model.HCILocationFilterType
import de.talnolor.hci.model.HCILocationInput
import de.talnolor.hci.model.HCIResult
import de.talnolor.hci.model.HCIServiceMethod
import de.talnolor.hci.model.HCIServiceRequest_GeoFeatureGeoPos
import de.talnolor.hci.model.HCIServiceRequest_LocMatch
import de.talnolor.hci.model.HCIServiceRequest_LocSearch
import de.talnolor.net.hci.HciRequestExecutor
import de.talnolor.utils.runBlockingCatchingInterruption
import de.talnolor.utils.toFailure
import app.core.AppConfig
import app.core.EventsResponse
import app.core.HciHandlerFactory
import app.core.createGeoFeatureHandler
import app.core.LocationRepository
import app.core.LocationRequestHandler
import app.core.RequestCache
import app.core.isRetryable as isHandledError
import app.core.toHciCoord
import app.core.toHciGeoRect
import app.core.toHciLocation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HciLocationRepository(private val context: Context) : LocationRepository {

    /**
     * One executor serves every search, getState and setCacheMode, so a cache mode set here
     * applies to all later requests.
     */
    private val hciClient = HciRequestExecutor(context)

    /**
     * Builds a GEO_FEATURE_GEO_POS request limited to the rectangle spanned by boundingBoxLL and
     * boundingBoxUR. The request is built on the caller's dispatcher, while the network call and
     * parsing run on IO.
     */
    private suspend fun geoFeatureSearch(params: TalnolorLocationRequestParams): Result<List<Location>> {
        val session = HciHandlerFactory.createGeoFeatureHandler(context)
        val geoFilter = HCIGeoSelection().apply {
            rect = GeoRect(params.boundingBoxLL, params.boundingBoxUR).toHciGeoRect()
        }
        val query = HCIServiceRequest_GeoFeatureGeoPos().apply {
            geoSelect = geoFilter
            // A limit of 0 or less leaves maxResults at whatever the request object defaults to.
            if (params.getMaxLocations() > 0) {
                maxResults = params.getMaxLocations()
            }
        }
        val request = session.createRequest(query, HCIServiceMethod.GEO_FEATURE_GEO_POS)

        // The error rethrown in onFailure escapes withContext as an exception, so the caller gets
        // a Result only for handled errors.
        return withContext(Dispatchers.IO) {
            runCatching {
                val parser = session.parser
                val result: HCIResult = hciClient.performRequest(request)
                parser.toLocations(result)
            }.onFailure { t ->
                if (!t.isHandledError()) throw t
                t.printStackTrace()
            }
        }
    }

    /**
     * Reports NONE when the executor says the client is online and DEVICE_OFFLINE otherwise;
     * search uses this to fail early before building any request.
     */
    override fun getState(): EventsResponse =
            EventsResponse(if (hciClient.isClientOnline) EventsResponse.ErrorCode.NONE else EventsResponse.ErrorCode.DEVICE_OFFLINE, null, null)

    /**
     * The order of the branches decides the request type. The geo-feature flag wins, then
     * xModeObjectQuery, then autocomplete (locatingType 0 without region), then a ring around a
     * point, and finally a rectangular region.
     */
    private suspend fun singleSearch(params: TalnolorLocationRequestParams): Result<List<Location>> {
        return when {
            params.isUseGeoFeatureRequest -> geoFeatureSearch(params)
            else -> {
                val session = HciHandlerFactory.createLocationHandler(context)

                // Kept as a var because the autocomplete branch clears it, which changes how
                // parseLocations treats the result.
                var useMasts = params.isUseMasts

                val request = when {
                    // this is a POI search
                    params.xModeObjectQuery != null -> {
                        val poiQuery: HCIServiceRequest_LocSearch = HCIServiceRequest_LocSearch().apply {
                            getPOIs = true
                            getStops = false
                            query = params.xModeObjectQuery
                            // The only filter on a POI search is a META filter whose value is
                            // xModeQueryType in string form.
                            locFltrL = listOf(HCILocationFilter(HCILocationFilterType.META).apply {
                                value = params.xModeQueryType.toString()
                            })
                        }
                        session.createRequest(poiQuery, HCIServiceMethod.LOC_SEARCH)
                    }
                    // use an autocomplete search
                    params.locatingType == 0 && !params.isUseRegion -> {
                        // Autocomplete ignores isUseMasts, so masts are never requested here.
                        useMasts = false
                        // With no location, a plain LOC_SEARCH without query text is sent that
                        // asks for both POIs and stops.
                        when (params.location == null) {
                            true -> {
                                // autocomplete for an empty query
                                session.createRequest(HCIServiceRequest_LocSearch().apply {
                                    if (params.getMaxLocations() > 0) maxLoc = params.getMaxLocations()
                                    getPOIs = true
                                    getStops = true
                                }, HCIServiceMethod.LOC_SEARCH)
                            }
                            else -> {
                                // Throws IllegalArgumentException while the request is being
                                // built, outside the runCatching below, so the caller sees an
                                // exception rather than a failed Result.
                                requireNotNull(params.location) { "parameter may not be null" }
                                // Role codes map as 100 to S, 200 to D and 300 to V; any other
                                // value, including 0, falls back to S.
                                val role: HCILocationField = when (params.role) {
                                    100 -> HCILocationField.S
                                    200 -> HCILocationField.D
                                    300 -> HCILocationField.V
                                    else -> HCILocationField.S
                                }
                                val locationFilterList = mutableListOf<HCILocationFilter>()

                                // The attribute filter is added only when attributeFilter is set.
                                // Its type comes from typeFilter through fromValue, or is ATTRL
                                // when typeFilter is null, and it always uses INC mode.
                                if (params.attributeFilter != null) {
                                    locationFilterList.add(HCILocationFilter(
                                            if (params.typeFilter != null)
                                                HCILocationFilterType.fromValue(params.typeFilter)
                                            else
                                                HCILocationFilterType.ATTRL,
                                            mode = HCILocationFilterMode.INC,
                                            value = params.attributeFilter))
                                }

                                // A product mask of 0 adds no filter; a mask of 5 adds an INC
                                // product filter with value "5".
                                if (params.productMask != 0) {
                                    locationFilterList.add(HCILocationFilter(
                                            HCILocationFilterType.PROD,
                                            mode = HCILocationFilterMode.INC,
                                            value = params.productMask.toString()))
                                }
                                val initLocationSearch = HCIServiceRequest_LocMatch(
                                        input = HCILocationInput(params.location.toHciLocation()!!,
                                                role,
                                                locationFilterList,
                                                when {
                                                    // A positive max from params wins; otherwise the
                                                    // configured count is used, which is 25 when the key
                                                    // is absent.
                                                    params.getMaxLocations() > 0 -> params.getMaxLocations()
                                                    else -> AppConfig.instance.getInt("LOCATION_SEARCH_MAX_RESULT_COUNT", 25)
                                                })
                                )
                                session.createRequest(initLocationSearch, HCIServiceMethod.LOC_MATCH).also { hciRequest ->
                                    // Add the client position as perimeter filter if requested
                                    if (AppConfig.instance.getBoolean("LOCATION_SEARCH_WITH_POSITION", true) && params.perimeterFilterCoordinate != null)
                                        hciRequest.client.pos = params.perimeterFilterCoordinate.toHciCoord().apply {
                                            acc = params.perimeterFilterCoordinateAccuracy
                                        }
                                }
                            }
                        }
                    }
                    // not use a region
                    !params.isUseRegion -> {
                        // Throws IllegalArgumentException when either the location or its geoPoint
                        // is null.
                        val geoPoint = params.location?.geoPoint
                            ?: throw IllegalArgumentException("parameter may not be null")
                        val regionAsHciRequest = ArrayList<Any>()
                        val geoRing = HCIGeoRing(geoPoint.toHciCoord().apply {
                            // Carries the location's accuracy in metres on the ring's centre
                            // coordinate.
                            acc = params.location.accuracyInMeters
                        }, -1)
                        // A radius of 0 leaves maxDist unset on the ring.
                        if (params.maxRadius != 0) {
                            geoRing.maxDist = params.maxRadius
                        }

                        // Since (locatingType - 4) == 2 only for 6, type 4 adds the list from
                        // createGeoServiceRequests, type 2 adds one createGeoServiceRequest and
                        // type 6 adds both. Any other type, such as 1 or 3, sends an empty request
                        // list.
                        if (params.locatingType == 4 || (params.locatingType - 4) == 2) {
                            regionAsHciRequest.addAll(session.createGeoServiceRequests(geoRing, null, params))
                        }
                        if (params.locatingType == 2 || (params.locatingType - 4) == 2) {
                            regionAsHciRequest.add(LocationRequestHandler.createGeoServiceRequest(geoRing, null, params))
                        }
                        session.createRequest(regionAsHciRequest)
                    }
                    // region query
                    else -> {
                        val regionAsHciRequest = ArrayList<Any>()
                        // HCICoord takes longitude before latitude, both as E6 integer values.
                        val boundingBoxLL = HCICoord(params.boundingBoxLL.longitudeE6, params.boundingBoxLL.latitudeE6)
                        val boundingBoxUR = HCICoord(params.boundingBoxUR.longitudeE6, params.boundingBoxUR.latitudeE6)
                        val geoRect = HCIGeoRect(boundingBoxLL, boundingBoxUR)

                        // Same type selection as the ring branch, but with a rectangle in place of
                        // a ring.
                        if (params.locatingType == 4 || (params.locatingType - 4) == 2) {
                            regionAsHciRequest.addAll(session.createGeoServiceRequests(null, geoRect, params))
                        }

                        if (params.locatingType == 2 || (params.locatingType - 4) == 2) {
                            regionAsHciRequest.add(LocationRequestHandler.createGeoServiceRequest(null, geoRect, params))
                        }

                        // Only region requests carry the graph, sub-graph and view indices, set on
                        // the combined request after it is built.
                        val graphIndex = params.graphIndex
                        val subGraphIndex = params.subGraphIndex
                        val viewIndex = params.viewIndex

                        session.createRequest(regionAsHciRequest).apply {
                            this.graphIdx = graphIndex
                            this.subGraphIdx = subGraphIndex
                            this.viewIdx = viewIndex
                        }
                    }
                }

                // Same execution path as geoFeatureSearch, but results are parsed with
                // parseLocations and the useMasts value chosen above.
                withContext(Dispatchers.IO) {
                    runCatching {
                        val parser = session.parser
                        val result: HCIResult = hciClient.performRequest(request)
                        parser.parseLocations(result, useMasts)
                    }.onFailure { t ->
                        if (!t.isHandledError()) throw t
                        t.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Results of all parameter sets are concatenated in order. The first failed search returns its
     * failure at once through the non-local return, and results gathered so far are discarded.
     * With no parameters the result is an empty success.
     */
    override suspend fun search(vararg requestParams: TalnolorLocationRequestParams): Result<List<Location>> {
        getState().toFailure<List<Location>>()?.also { return it }
        return Result.success(requestParams.flatMap { params ->
            val result = singleSearch(params)
            val sanitized = result.getOrElse { return result }

            when {
                // Refinement runs only when exactly one location comes back and it is flagged
                // isToRefine. A copy of the params with that location set is searched once, and
                // its results replace the original. Because singleSearch is called directly, a
                // refined result is never refined again.
                sanitized.size == 1 && sanitized.first().isToRefine -> {
                    val geoMatch = TalnolorLocationRequestParams(params).apply { location = sanitized.first() }
                    val refined = singleSearch(geoMatch)
                    if (refined.isFailure) return refined
                    refined.getOrNull().orEmpty()
                }
                else -> sanitized
            }
        })
    }

    /**
     * Blocks the calling thread until search finishes; getOrThrow turns a failed Result into a
     * thrown exception.
     */
    @WorkerThread
    override fun searchBlocking(vararg requestParams: TalnolorLocationRequestParams): List<Location> =
            runBlockingCatchingInterruption { search(*requestParams) }.getOrThrow()

    /**
     * Changes caching on the shared executor, so it affects every later request from this
     * repository.
     */
    override fun setCacheMode(mode: RequestCache.Mode, filename: String) =
            hciClient.setCacheMode(mode, filename)

}
