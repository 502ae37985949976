package app.core

import androidx.annotation.WorkerThread
import de.talnolor.data.Location
import de.talnolor.data.request.location.TalnolorLocationRequestParams

/** Finds locations for location searches (by name, nearby, in a region); [HciLocationRepository] asks the journey planner. */
interface LocationRepository {

    /** The connection state; [de.talnolor.utils.toFailure] makes a failure of any state but NONE. */
    fun getState(): EventsResponse

    /** The locations found for all [requestParams], in their order, or the failure of the first that failed. */
    suspend fun search(vararg requestParams: TalnolorLocationRequestParams): Result<List<Location>>

    /** [search] on the calling thread, which it blocks; a failure is thrown. */
    @WorkerThread
    fun searchBlocking(vararg requestParams: TalnolorLocationRequestParams): List<Location>

    /** Stores the answers in, or reads them from, the cache file [filename]. */
    fun setCacheMode(mode: RequestCache.Mode, filename: String)
}
