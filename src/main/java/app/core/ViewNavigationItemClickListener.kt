package app.core

import de.talnolor.data.history.HistoryItem

/** A tapped request of the history flyout is searched again: its result screen is shown on [navigation]. */
class ViewNavigationItemClickListener(private val navigation: ViewNavigationProvider) : HistoryAdapter.HistoryItemClickListener<Any> {
    override fun onItemClick(item: HistoryItem<Any>) {
        val params = item.data as? RequestParams3 ?: return
        navigation.show(ResultScreenFactory.createResultScreen(params, false), 7)
    }
}
