/*
 * Answers station-table searches through the native kernel: construction sets up a
 * KernelResourceProvider for the context, and search returns whatever KernelRequestRunner.execute
 * yields.
 */
package app.core

import android.content.Context
import de.talnolor.jni.HLibTalnolorKernel
import de.talnolor.utils.KernelResourceProvider

class KernelStationTableRepository(context: Context) : StationTableRepository {

    init {
        KernelResourceProvider(context)
    }

    override fun listener(): SelectableListener<DepartureRequestParams>? = null

    override suspend fun search(
        request: DepartureRequestParams,
        searchOptions: SearchOptions,
        query: String
    ): Result<JourneyStops> =
        KernelRequestRunner.execute {
            HLibTalnolorKernel.ensureLoaded()
            throw NullPointerException()
        }

    /**
     * Every request gets the same response, status REQUEST_SEARCHMODE_IMPOSSIBLE with both other
     * fields null, whatever the request holds.
     */
    override fun errorResult(request: DepartureRequestParams): EventsResponse =
        EventsResponse(EventsResponseStatus.REQUEST_SEARCHMODE_IMPOSSIBLE, null, null)
}
