package app.core

import de.talnolor.data.Connection
import de.talnolor.data.history.HistoryItem
import de.talnolor.data.history.SmartLocation
import de.talnolor.utils.livedata.postEvent

/** The name the history list gives the take-me-there edit handler. */
typealias TakeMeThereItemHandler = TakeMeThereItemContext

/**
 * Hands a tapped history row to the list's [HistoryViewModel2]: a location, a request or a
 * connection, each on its own event.
 */
class HistoryItemClickHandler(private val fragment: HistoryListFragment) : HistoryAdapter.HistoryItemClickListener<Any> {

    @Suppress("UNCHECKED_CAST")
    override fun onItemClick(item: HistoryItem<Any>) {
        val viewModel = fragment.getHistoryViewModel()
        when (item.data) {
            is SmartLocation -> viewModel.smartLocationEvent.postEvent(item as HistoryItem<SmartLocation>)
            is RequestParams -> viewModel.stationEvent.postEvent(item as HistoryItem<RequestParams>)
            is Connection -> viewModel.connectionEvent.postEvent(item as HistoryItem<Connection>)
        }
    }
}
