/*
 * Searches the stored location history. The task keeps items whose title or location name matches
 * the lowercased query and lists favorites first. It posts them to results as LocationEntry rows
 * unless the search was cancelled.
 */
package app.core

import android.content.Context
import de.talnolor.data.history.History
import de.talnolor.positioning.GeoPositioning
import java.util.Locale

/**
 * The history source of the location search: the locations of the location history whose title or
 * name matches the query, favorites first; an empty query gives the whole history.
 */
class HistorySearchProvider(context: Context, displayedSeparately: Boolean) :
    LocationSearchProvider3(context, 0, 0, displayedSeparately, true) {

    override fun createTask(): LocationSearchTask = HistorySearchTask()

    inner class HistorySearchTask : LocationSearchTask() {
        override fun search(input: String?, positioning: GeoPositioning?) {
            // A null input is treated as an empty string.
            val query = (input ?: "").lowercase(Locale.getDefault())
            val items = History.getLocationHistory().items
                .filter { item -> item.data.let { matchesQuery(query, it.title) || matchesQuery(query, it.location.name) } }
                .sortedByDescending { it.isFavorite }
            val list = MergingLocationList()
            for (item in items) {
                val smart = item.data
                list.add(
                    LocationEntry(
                        smart.location.name, smart.title, null, smart.location,
                        if (item.isFavorite) LocationEntry.Source.FAVORITES else LocationEntry.Source.HISTORY,
                        if (displayedSeparately) list.size else -1,
                    )
                )
            }
            // Results of a cancelled search are dropped.
            if (!isCancelled) {
                results.postValue(list)
            }
        }
    }
}
