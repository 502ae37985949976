/*
 * Binds one server-configured group to request sources by id, keeping the sources whose id the
 * group's requestIds contain. Reads go to the first member only, while each command goes to every
 * member in list order.
 */
package app.core

import de.talnolor.data.TalnolorDataTypes.ConnectionSortType
import de.talnolor.data.request.connection.groups.ConnectionGroupConfiguration
import kotlinx.coroutines.flow.StateFlow

/**
 * A connection group of the server's configuration: shows the connections of the first of its
 * requests and searches all of them.
 */
class GroupedRepository(
    val group: ConnectionGroupConfiguration,
    allRepositories: List<ConnectionRequestSource>,
) : GroupRepository {

    /**
     * Example: requestIds [a] over sources a, b gives [a], and requestIds [x] falls back to [a],
     * the first source. An empty source list leaves members empty, and first() below then throws.
     */
    private val members = allRepositories.filter { group.requestIds.contains(it.id) }
        .ifEmpty { allRepositories.take(1) }

    override fun getRequestParams(): StateFlow<AboParams?> = members.first().getRequestParams()

    override fun getResults(): StateFlow<CombinedValues> = members.first().getResults()

    override fun search(params: AboParams) = members.forEach { it.search(params) }

    override fun refresh() = members.forEach { it.refresh() }

    override fun loadPrevious() = members.forEach { it.loadPrevious() }

    override fun loadNext() = members.forEach { it.loadNext() }

    override fun sort(sortType: ConnectionSortType) = members.forEach { it.sort(sortType) }

    override fun clear() = members.forEach { it.clear() }
}
