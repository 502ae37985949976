/*
 * Builds the search data source for the configured search method: online only, offline only, or a
 * combined source wrapping both.
 */
package app.core

import android.app.Application
import de.talnolor.app.MainConfig

fun createDataSource(application: Application, searchMethod: MainConfig.SearchMethod): SearchDataSource {
    // Branches on the ordinal, so reordering the SearchMethod entries changes which source is
    // built.
    return when (searchMethod.ordinal) {
        0 -> {
            val online = OnlineDataSource(application)
            SearchDataSource(online)
        }

        1 -> {
            val offline = OfflineDataSource(application)
            SearchDataSource(offline)
        }

        2 -> {
            val online = OnlineDataSource(application)
            val offline = OfflineDataSource(application)
            CombinedDataSource(online, offline)
        }

        else -> throw NoWhenBranchMatchedException()
    }
}
