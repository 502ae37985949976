package app.core

import de.talnolor.data.TalnolorDataTypes.ConnectionSortType
import kotlinx.coroutines.flow.StateFlow

/**
 * The connections of one result group: searches the request it is given and keeps the result,
 * which grows by earlier and later pages.
 */
interface GroupRepository {
    fun getRequestParams(): StateFlow<AboParams?>

    fun getResults(): StateFlow<CombinedValues>

    val state: StateFlow<CombinedValues> get() = getResults()

    fun getSearchController(): SearchController<AboParams>? = null

    fun search(params: AboParams)

    /** Searches the current request again. */
    fun refresh()

    fun loadPrevious()

    fun loadNext()

    fun sort(sortType: ConnectionSortType)

    fun clear()
}
