package app.core

import androidx.recyclerview.widget.RecyclerView

/** Brings the first row of [fragment]'s list into view when rows are added at the top. */
class SubscriptionsAdapterObserver(val fragment: SubscriptionsFragment) : RecyclerView.AdapterDataObserver() {
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        if (positionStart == 0) {
            fragment.recyclerView.scrollToPosition(0)
        }
    }
}
