package app.core

import de.talnolor.data.more.MoreScreenItem

/** Enables or disables the more screen's network maps [item] and shows the screen's items again. */
class NetworkMapsHandler(private val item: MoreScreenItem, private val view: MoreScreenFragment) : (Boolean) -> Unit {
    override fun invoke(available: Boolean) {
        item.enabled = available
        view.filterEnabledItems()
    }
}
