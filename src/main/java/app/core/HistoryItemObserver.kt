/*
 * Opens each history item it is given from QuickInputFragment's activity, using that fragment's
 * navigation.
 */
package app.core

import androidx.lifecycle.Observer

import de.talnolor.data.history.HistoryItem

/**
 * Opens the selected history item
 */
class HistoryItemObserver(private val owner: QuickInputFragment) : Observer<HistoryItem<*>> {
    override fun onChanged(value: HistoryItem<*>) {
        HistoryItemHandler.openItem(owner.requireActivity(), FragmentNavigation.provideTalnolorViewNavigation(owner), value)
    }
}
