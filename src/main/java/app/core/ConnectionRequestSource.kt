package app.core

import de.talnolor.data.TalnolorDataTypes.ConnectionSortType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The connections of one trip search (request [id] of the connection groups, "_" for the plain
 * search), loaded from [source]: the first page on [search], earlier and later pages added to it.
 * A failed load keeps the connections shown so far and carries the error.
 */
class ConnectionRequestSource(
    private val source: ConnectionSearchService,
    val id: String,
    private val scope: CoroutineScope = GisScope,
) : GroupRepository {

    private val params = MutableStateFlow<AboParams?>(null)
    private val results = MutableStateFlow(CombinedValues())
    private var job: Job? = null

    override fun getRequestParams(): StateFlow<AboParams?> = params

    override fun getResults(): StateFlow<CombinedValues> = results

    override fun search(params: AboParams) {
        this.params.value = params
        load(replace = true) { source.loadInitialPage(params) }
    }

    override fun refresh() {
        params.value?.let { search(it) }
    }

    override fun loadPrevious() {
        val current = results.value.result ?: return
        load(replace = false) { source.loadPrevious(current) }
    }

    override fun loadNext() {
        val current = results.value.result ?: return
        load(replace = false) { source.loadNext(current) }
    }

    override fun sort(sortType: ConnectionSortType) {
        val current = results.value
        results.value = current.copy(result = current.result?.withSortType(sortType))
    }

    override fun clear() {
        job?.cancel()
        results.value = CombinedValues()
    }

    private fun load(replace: Boolean, block: suspend () -> Result<ConnectionListState>) {
        job?.cancel()
        val shown = if (replace) null else results.value.result
        results.value = CombinedValues(shown, CombinedValues.Status.INCOMPLETE, isLoading = true)
        job = scope.launch {
            val loaded = block()
            results.value = loaded.fold(
                { CombinedValues(it, CombinedValues.Status.COMPLETE) },
                { CombinedValues(shown, CombinedValues.Status.COMPLETE, error = it) },
            )
        }
    }
}
