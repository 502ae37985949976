package app.core

import androidx.recyclerview.widget.DiffUtil
import de.talnolor.data.rss.RssItem

/** News items are the same item by id, and unchanged when all their fields are equal. */
class NewsItemDiffCallback : DiffUtil.ItemCallback<RssItem>() {
    override fun areItemsTheSame(oldItem: RssItem, newItem: RssItem) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: RssItem, newItem: RssItem) = oldItem == newItem
}
