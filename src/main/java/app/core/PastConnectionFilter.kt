/*
 * Accepts an item only when it is a ConnectionHistoryItem whose isExpired is true; every other
 * item is rejected.
 */
package app.core

import de.talnolor.data.Connection
import de.talnolor.data.history.ConnectionHistoryItem
import de.talnolor.data.history.FilteredHistoryRepository
import de.talnolor.data.history.HistoryItem

/** Keeps the stored connections that are over. */
class PastConnectionFilter : FilteredHistoryRepository.Filter<Connection> {
    override fun isAccepted(item: HistoryItem<Connection>) = (item as? ConnectionHistoryItem)?.isExpired ?: false
}
