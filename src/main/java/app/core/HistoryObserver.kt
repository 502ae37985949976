package app.core

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import de.talnolor.data.history.HistoryItem

/**
 * Kind 2: shows the quick-access addresses in the my-addresses list, the empty text when there are
 * none, and the "maximum reached" text instead of the add button once TAKEMETHERE_MAX_ITEM_COUNT
 * (default 5) addresses are kept.
 */
class HistoryObserver(private val fragment: MyAddressesFragment, private val kind: Int) : Observer<List<HistoryItem<*>>> {
    override fun onChanged(value: List<HistoryItem<*>>) {
        if (kind != 2) return
        fragment.adapter.submitList(value)
        fragment.emptyText.isVisible = value.isEmpty()
        val max = AppSettings.settings.configStore.getString("TAKEMETHERE_MAX_ITEM_COUNT", null)?.toIntOrNull() ?: 5
        val full = value.size >= max
        fragment.maxReachedView.isVisible = full
        fragment.addButton.isVisible = !full
    }
}
