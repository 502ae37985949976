package app.core

import androidx.recyclerview.widget.RecyclerView

/**
 * Runs when the side drawer's tooltip shows: marks the drawer rows at the listed positions and
 * counts the showings in [counter].
 */
class DrawerTooltipCallback(
    val recyclerView: RecyclerView,
    val itemsToHighlight: IntArray,
    val counter: IntArray,
) : Runnable {
    override fun run() {
        counter[0]++
        itemsToHighlight.forEach { recyclerView.findViewHolderForAdapterPosition(it)?.itemView?.isActivated = true }
    }
}
