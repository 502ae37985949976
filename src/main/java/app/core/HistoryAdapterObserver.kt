package app.core

import androidx.recyclerview.widget.RecyclerView

/** Keeps the [HistoryFlyout]'s list at its top when entries come in above the visible ones. */
class HistoryAdapterObserver(private val flyout: HistoryFlyout) : RecyclerView.AdapterDataObserver() {
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        if (positionStart == 0) {
            flyout.recyclerView?.scrollToPosition(0)
        }
    }
}
