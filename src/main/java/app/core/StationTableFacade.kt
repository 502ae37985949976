/*
 * Keeps the LiveData state of a departure or arrival board and runs its searches. startSearch
 * configures the repository's offline support, marks the state as LOADING, loads the board and
 * hands the result to StationTableResultHandler on the main thread. The derived values follow
 * results and state. stationTableItems also follows selectedProducts through ProductResultMapper,
 * while loadingState and offlineText are mapped from state and results.
 */
package app.core

import android.app.Application
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import de.talnolor.android.R
import de.talnolor.data.TalnolorDataTypes.SearchMode
import de.talnolor.utils.StringUtils
import de.talnolor.utils.concurrency.ControlledRunner
import de.talnolor.utils.livedata.Event
import de.talnolor.utils.livedata.multiMapLiveData
import de.talnolor.utils.livedata.setEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@StabilityInferred(parameters = 0)
class StationTableFacade(
    val requestParams: StationBoardRequest,
    application: Application,
    val coroutineScope: CoroutineScope,
    val availableProducts: LiveData<Int>,
    selectedProducts: MutableLiveData<Int>,
    offlineButtonVisible: MutableLiveData<Boolean>,
    initialOffline: Boolean,
) {
    val context: Application = application
    private val stationBoardOfflineAllowed: MutableLiveData<Boolean> = offlineButtonVisible
    private val repository: StationTableRepository = StationTableRepositoryFactory.createRepository(this.context)
    private val searchRunner: ControlledRunner<Unit> = ControlledRunner<Unit>()

    /**
     * Read once at construction.
     */
    val title: String = if (requestParams.isDeparture) {
        context.getString(R.string.haf_title_stationtable_dep)
    } else {
        context.getString(R.string.haf_title_stationtable_arr)
    }

    val state: MutableLiveData<StationTableState> = MutableLiveData<StationTableState>()

    val results: MutableLiveData<StationTableResult> = MutableLiveData<StationTableResult>()

    val header: MutableLiveData<CharSequence?> = MutableLiveData<CharSequence?>()

    val footer: MutableLiveData<CharSequence?> = MutableLiveData<CharSequence?>()

    val hint: MutableLiveData<Event<String>> = MutableLiveData<Event<String>>()

    private val searchMode: SearchMode

    /** The mode of the first search: offline only for an offline-only request. */
    val initialMode: SearchMode get() = searchMode

    val stationTableItems: LiveData<StationTableData> = multiMapLiveData(selectedProducts, this.results, ProductResultMapper(this))

    /** The same values under the names the station table screens read them by. */
    val request: StationBoardRequest get() = requestParams

    val journeyStops: LiveData<JourneyStops?> = results.map { it }

    /** True while a search runs. */
    val loadingState: LiveData<Boolean> = state.map { it == StationTableState.LOADING }

    /** The failure text of the last search, shown where the list is empty. */
    val connectionDate: LiveData<CharSequence?> get() = header

    /** The offline timetable's hint while the results come from it. */
    val offlineText: LiveData<CharSequence?> = results.map {
        if (it.isOffline) StringUtils.getOfflineHintText(context, null) else null
    }

    val toastEvent: LiveData<Event<String>> get() = hint

    init {
        val mode: SearchMode
        if (initialOffline) {
            mode = SearchMode.OFFLINE_ONLY
        } else {
            mode = SearchMode.ONLINE_PREFERRED
        }
        this.searchMode = mode
    }

    private suspend fun handleResult(result: Result<JourneyStops>) {
        // The handler runs on Main.immediate, so it may set LiveData values directly even if the
        // repository resumed on another thread.
        withContext(Dispatchers.Main.immediate) { StationTableResultHandler(this@StationTableFacade, result).handleResult() }
    }

    fun startSearch(searchMode: SearchMode) {
        // Starting on Main.immediate keeps the LiveData value assignments below on the main
        // thread, which setValue requires.
        coroutineScope.launch(Dispatchers.Main.immediate) {
            searchRunner.cancelPreviousThenRun {
                val offlineSupport = repository.getOfflineSupport()
                // Without offline support, the offline mode, the fallback hint and the button
                // state are all left untouched.
                if (offlineSupport != null) {
                    // && binds tighter than ||, so offline mode is on for OFFLINE_ONLY, or for
                    // ONLINE_PREFERRED when the request requires offline. For example,
                    // ONLINE_PREFERRED with a request that does not require it leaves offline mode
                    // off.
                    offlineSupport.setOfflineMode(
                        searchMode == SearchMode.OFFLINE_ONLY ||
                            searchMode == SearchMode.ONLINE_PREFERRED && offlineSupport.requiresOffline(requestParams)
                    )
                    // The fallback hint is posted only when online was preferred but offline
                    // support reports offline as active after the mode was set.
                    if (searchMode == SearchMode.ONLINE_PREFERRED && offlineSupport.isOfflineActive()) {
                        hint.setEvent(context.getString(de.talnolor.common.R.string.haf_offline_fallback_hint))
                    }
                    // The offline button is offered only when offline is not already active, the
                    // request does not require it, and offline support can serve it.
                    stationBoardOfflineAllowed.value = !offlineSupport.isOfflineActive() &&
                        !offlineSupport.requiresOffline(requestParams) &&
                        offlineSupport.supportsOffline(requestParams)
                }
                // Clearing the header first keeps a previous failure text from showing while the
                // new search loads.
                header.value = null
                state.value = StationTableState.LOADING
                val result = repository.loadStationTable(requestParams)
                handleResult(result)
                stationBoardOfflineAllowed.value = false
            }
        }
    }
}
