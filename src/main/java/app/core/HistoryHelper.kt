package app.core

import de.talnolor.data.history.History
import de.talnolor.data.history.HistoryItem

/** Missing class, written from its callers: runs a trip search picked from the history of searches again. */
object HistoryHelper {
    /**
     * The picked request becomes the current one and goes to the top of the history of searches; its results
     * open on [navigation].
     */
    @JvmStatic
    fun addToHistory(navigation: FragmentNavigation, item: HistoryItem<*>) {
        val request = RequestParams3(item.data as RequestParams3)
        ConnectionRequestStore.setRequest(request)
        History.add(request)
        navigation.show(ResultScreenFactory.createResultScreen(request, false), 7)
    }
}
