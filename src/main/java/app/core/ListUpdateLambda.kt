/*
 * Passes each new history list to the host fragment's adapter, and does nothing while the adapter
 * is null.
 */
package app.core

import de.talnolor.data.history.viewmodels.HistoryViewModel

class ListUpdateLambda(private val host: HistoryListFragment) : (List<HistoryViewModel>) -> Unit {

    override fun invoke(items: List<HistoryViewModel>) {
        host.adapter?.updateItems(items)
    }
}
