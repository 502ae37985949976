package app.core

class ListUpdateLambda(private val host: HistoryListFragment) : (List<HistoryItem>) -> Unit {

    override fun invoke(items: List<HistoryItem>) {
        // Does nothing while the fragment has no adapter.
        host.adapter?.updateItems(items)
    }
}
