package de.talnolor.home.view

import androidx.recyclerview.widget.DiffUtil
import app.core.RssImage
import de.talnolor.data.rss.RssItem

/** The changes from the home RSS module's [oldItems] to its [newItems]: the same item by id, the same content by value. */
class RssItemDiffCallback(private val oldItems: List<RssItem>, private val newItems: List<RssItem>) : DiffUtil.Callback() {
    override fun getOldListSize() = oldItems.size

    override fun getNewListSize() = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = oldItems[oldItemPosition].id == newItems[newItemPosition].id

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = oldItems[oldItemPosition] == newItems[newItemPosition]
}

/** An item's image that can be shown: one with an address or data. */
val RssImage?.isValid: Boolean get() = this?.hasContent() == true
