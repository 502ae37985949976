package app.core

import de.talnolor.data.history.History
import de.talnolor.data.history.HistoryItem
import de.talnolor.data.history.SmartLocation

/** Missing class, written from its callers: the location history's record of a use. */
object LocationHistory {
    /** Stores the item's location again: its favourite flag stays, its recent-use time becomes now. */
    @JvmStatic
    fun markUsed(item: HistoryItem<*>) {
        History.getLocationHistoryRepository().put(item.data as SmartLocation)
    }
}
