package app.core

import de.talnolor.data.Location

/** Looks stored locations up again at the server, by key. */
interface LocationDetailsProvider {
    suspend fun revitalizeLocations(locations: Map<String, Location>): Result<List<LocationDetails>>
}

typealias LocationDetails = RevitalisationEntry
