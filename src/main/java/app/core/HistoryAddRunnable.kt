/*
 * Saves one smart-location history item to the given store when run, so the save can be posted as
 * a Runnable.
 */
package app.core

import de.talnolor.data.history.HistoryItem
import de.talnolor.data.history.SmartLocation
import de.talnolor.data.history.SmartLocationHistoryStore

class HistoryAddRunnable(private val historyStore: SmartLocationHistoryStore, private val item: HistoryItem<SmartLocation>) : Runnable {
    override fun run() {
        historyStore.saveItem(item)
    }
}
