/*
 * Pushes location revitalization results into every place that stores locations: the location
 * history, the connection request history, the current connection request and the current station
 * board request. buildRevitalizationMap first turns entries into a key-to-location map where a
 * null value marks a broken location, and applyRevitalizedLocationMap then writes that map into
 * all four stores. getAllLocationForRevitalization gathers locations from the same four sources,
 * and revitalizeLocation runs the round trip for one history location.
 */
package de.talnolor.data.history

import android.content.Context
import app.core.ConnectionRequestStore
import app.core.DepartureRequestRepository
import app.core.RequestParams3
import app.core.RevitalisationEntry
import app.core.StationBoardRequest
import de.talnolor.data.TalnolorDataTypes.RevitalisationState
import de.talnolor.data.Location
import de.talnolor.utils.ConnectionRequestParamsRevitalizer
import de.talnolor.utils.StationTableRequestParamsRevitalizer

object HistoryUpdate {
    /**
     * When set, buildRevitalizationMap also applies entries that are not in the UPDATE state;
     * broken entries still map to null.
     */
    @JvmStatic
    var isForceLocationUpdate: Boolean = false
        @Synchronized get
        @Synchronized set

    @JvmStatic
    fun applyRevitalizedLocations(revitalisationList: List<RevitalisationEntry>, versionChanged: Boolean) {
        val updateMap = buildRevitalizationMap(revitalisationList)
        applyRevitalizedLocationMap(updateMap, versionChanged)
    }

    @JvmStatic
    fun applyRevitalizedConnectionRequestParams(
        revitalisationList: List<RevitalisationEntry>,
        params: RequestParams3?,
        alternativeContext: Context? = null,
    ): RequestParams3? {
        // Updates all stores first, then revitalizes the given params against the same map.
        val updateMap = buildRevitalizationMap(revitalisationList)
        applyRevitalizedLocationMap(updateMap, false)

        val revitalized = params?.let { ConnectionRequestParamsRevitalizer.applyRevitalizedLocations(it, updateMap as Map<String, Location>, false) }

        // If the revitalized params are null, there are missing locations
        if (revitalized == null && alternativeContext != null) {
            // A null result is retried once: the params' locations are collected, passed to
            // revitalizeLocations with the context, and the recursive call gets no context, so it
            // cannot retry again.
            val nullLocationsMap = HashMap<String, Location?>()
            params?.let { ConnectionRequestParamsRevitalizer.extractLocations(it, nullLocationsMap as MutableMap<String, Location>) }

            // retry only if a context is available
            return applyRevitalizedConnectionRequestParams(
                revitalizeLocations(alternativeContext, nullLocationsMap),
                params,
            )
        }

        return revitalized
    }

    @JvmStatic
    fun applyRevitalizedStationTableRequestParams(
        revitalisationList: List<RevitalisationEntry>,
        request: StationBoardRequest?,
    ): StationBoardRequest? {
        val updateMap = buildRevitalizationMap(revitalisationList)
        applyRevitalizedLocationMap(updateMap, false)
        // Unlike the connection variant there is no retry; a null request gives null.
        return request?.let { StationTableRequestParamsRevitalizer.applyRevitalizedLocations(it, updateMap as Map<String, Location>, false) }
    }

    @JvmStatic
    fun buildRevitalizationMap(
        revitalisationList: List<RevitalisationEntry>,
    ): HashMap<String?, Location?> {
        val updateMap = HashMap<String?, Location?>()

        for (entry in revitalisationList) {
            val state = entry.state
            val key = entry.key
            // BROKEN is checked first, so a broken entry maps to null even when forcing. Example:
            // an UPDATE entry for key A maps A to its location, an entry in another state is
            // skipped unless forcing, and a later entry with the same key overwrites an earlier
            // one.
            when {
                state == RevitalisationState.BROKEN -> updateMap[key] = null
                state == RevitalisationState.UPDATE || isForceLocationUpdate -> updateMap[key] = entry.location
                // don't update if we are not forced and the location is not state:UPDATE
            }
        }

        return updateMap
    }

    @JvmStatic
    fun applyRevitalizedLocationMap(updateMap: HashMap<String?, Location?>, versionChanged: Boolean) {
        // locations
        History.getLocationHistoryRepository()
            .applyRevitalizedLocations(SmartLocationRevitalizer(), updateMap as Map<String, Location>, versionChanged)

        // connection params
        History.getConnectionRequestHistory()
            .applyRevitalizedLocations(ConnectionRequestParamsRevitalizer, updateMap as Map<String, Location>, versionChanged)

        // saved connection param
        val request = ConnectionRequestStore.request
        val newRequest = ConnectionRequestParamsRevitalizer.applyRevitalizedLocations(
            request,
            updateMap as Map<String, Location>,
            versionChanged,
        )
        // A null revitalization result resets the stored request to an empty one; the identity
        // check writes back only when the revitalizer returned a different object.
        if (newRequest == null) {
            ConnectionRequestStore.setRequest(RequestParams3(null, null, null))
        } else if (request !== newRequest) {
            ConnectionRequestStore.setRequest(newRequest)
        }

        // saved station table request
        val requestFactory = DepartureRequestRepository.instance
        val table = requestFactory.value as StationBoardRequest?
        val newT = table?.let { StationTableRequestParamsRevitalizer.applyRevitalizedLocations(it, updateMap as Map<String, Location>, versionChanged) }
        // A missing or unrevitalizable station board request is replaced by a new
        // StationBoardRequest, so the value is set even when it was null before.
        if (newT == null) {
            requestFactory.value = StationBoardRequest()
        } else if (table !== newT) {
            requestFactory.value = newT
        }
    }

    @JvmStatic
    fun getAllLocationForRevitalization(): Map<String, Location> {
        // Sources are merged in order, so a key found in several of them keeps the value from the
        // last one.
        val allLocations = HashMap<String, Location>()
        // location history locations
        allLocations.putAll(
            History.getLocationHistoryRepository().extractLocations(
                SmartLocationRevitalizer(),
            ),
        )
        // connection params location
        allLocations.putAll(
            History.getConnectionRequestHistory().extractLocations(
                ConnectionRequestParamsRevitalizer,
            ),
        )
        // saved connection param
        ConnectionRequestParamsRevitalizer.extractLocations(ConnectionRequestStore.request, allLocations)
        // saved station table request
        val table = DepartureRequestRepository.instance.value as StationBoardRequest?
        table?.let { StationTableRequestParamsRevitalizer.extractLocations(it, allLocations) }
        return allLocations
    }

    /**
     * Tries to replace the given location within all history items by a revitalized version of that
     * location.
     *
     * @param location the location to replace
     * @return the given location if it is not in the history or revitalization yielded no result,
     * else the revitalized location from the history, or null if it is not found there
     */
    @JvmStatic
    fun revitalizeLocation(location: Location, context: Context, forceRevitalization: Boolean): Location? {
        val historyRepo = History.getLocationHistory()
        val item = historyRepo.getItem(SmartLocation(location))
        // Only locations found in the location history are revitalized; any other location is
        // returned unchanged.
        if (item != null) {
            val locationMap = HashMap<String?, Location?>()
            // Single-entry map keyed by the location's own key; revitalizeLocations turns it into
            // entries for applyRevitalizedLocations.
            locationMap[location.createKey()] = location
            val revitalisationList = revitalizeLocations(context, locationMap)
            if (revitalisationList.isEmpty()) {
                return location
            } else {
                applyRevitalizedLocations(revitalisationList, false)
                // The lookup happens after applying, so the result comes from the updated history;
                // forcing looks up the original location, otherwise the first entry's location.
                val newLocation = if (forceRevitalization) {
                    location
                } else {
                    revitalisationList[0].location
                }
                return historyRepo.getItem(SmartLocation(newLocation))?.data?.location
            }
        }
        return location
    }
}
