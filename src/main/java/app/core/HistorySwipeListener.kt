package app.core

import de.talnolor.ui.history.view.HistoryItemView
import de.talnolor.ui.view.HorizontalSwipeLayout

/** Deletes the history row that was swiped out (HISTORY_SWIPE_TO_DELETE_ENABLED). */
class HistorySwipeListener(private val itemView: HistoryItemView<*>) : HorizontalSwipeLayout.OnSwipeListener {
    override fun onSwiped(layout: HorizontalSwipeLayout) {
        itemView.onDeleteItem()
    }
}
