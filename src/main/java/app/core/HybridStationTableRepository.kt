/*
 * Sends station-table searches and event queries to an online or an offline repository, switched
 * through the selection listener it exposes. Enabling selection makes the offline one active, and
 * disabling it returns to online. search and events delegate to whichever repository is active at
 * call time.
 */
package app.core

class HybridStationTableRepository(
    private val onlineRepository: OnlineStationTableRepository,
    private val offlineRepository: KernelStationTableRepository
) : StationTableRepository {

    /**
     * Online stays active until setSelectionEnabled(true) is called.
     */
    private var activeRepository: StationTableRepository = onlineRepository

    private val selection = object : SelectableListener<DepartureRequestParams> {
        override fun hasSelection(): Boolean = activeRepository == offlineRepository

        override fun setSelectionEnabled(value: Boolean) {
            // when activating selection, use offline repository
            activeRepository = if (value) {
                offlineRepository
            } else {
                onlineRepository
            }
        }

        // Adding only queries the offline repository's events and always reports false.
        override fun addItem(item: DepartureRequestParams): Boolean {
            offlineRepository.events(item)
            return false
        }

        override fun removeItem(item: DepartureRequestParams): Boolean {
            // The offline query runs only when the online one returns a status other than NONE,
            // and the result is false either way.
            if (onlineRepository.events(item).status != EventsResponse.Status.NONE) {
                offlineRepository.events(item)
            }
            return false
        }
    }

    override fun getSelection(): SelectableListener<DepartureRequestParams> {
        return selection
    }

    override suspend fun search(
        s: DepartureRequestParams,
        type: SearchApi.Type,
        query: String?
    ): Result<JourneyStops> {
        return activeRepository.search(s, type, query)
    }

    override fun events(s: DepartureRequestParams): EventsResponse {
        return activeRepository.events(s)
    }
}
