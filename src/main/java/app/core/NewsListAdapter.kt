/*
 * Shows RSS news items in a RecyclerView, newest first. Lists are sorted before going to
 * ListAdapter's diffing. Each row is bound through NewsItemBinder with the placeholder image, and
 * a tap passes that row's item to the supplied callback.
 */
package app.core

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import de.talnolor.android.R
import de.talnolor.data.rss.RssItem
import de.talnolor.utils.Bindable

class NewsListAdapter(
    private val placeholderImage: Drawable?,
    onClickListener: NewsItemSelectedLambda
) : ListAdapter<RssItem, RecyclerView.ViewHolder>(
    NewsItemDiffCallback()
) {
    private val onItemClickListener: (RssItem) -> Unit = onClickListener
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.haf_view_news_item_summary, parent, false)
        return NewsItemViewHolder(view, placeholderImage, onItemClickListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever makes NewsItemViewHolder.
        val viewHolder = (holder as NewsItemViewHolder)
        val item = getItem(position)
        NewsItemBinder.bind(viewHolder.itemView, item, viewHolder.image)
        // The listener captures the item bound at this position, so a recycled view gets a fresh
        // listener on each bind.
        viewHolder.itemView.setOnClickListener { viewHolder.onClickListener.invoke(item) }
    }

    /**
     * sortedWith returns a new stable-sorted list, leaving the caller's list untouched. Null stays
     * null, which clears the adapter.
     */
    override fun submitList(list: List<RssItem>?) {
        // Newest items first.
        super.submitList(list?.sortedWith(NewsItemDateComparator()))
    }

    class NewsItemViewHolder(
        itemView: View,
        val image: Drawable?,
        val onClickListener: (RssItem) -> Unit
    ) : RecyclerView.ViewHolder(itemView), Bindable<RssItem> {
        override fun bind(item: RssItem) {
            NewsItemBinder.bind(itemView, item, image)
            itemView.setOnClickListener { onClickListener.invoke(item) }
        }
    }

    class NewsItemDateComparator : Comparator<RssItem> {
        /**
         * The arguments are swapped for descending order. compareValues ranks null below any date,
         * so with the swap an item with no publishDate sorts after dated ones.
         */
        override fun compare(o1: RssItem, o2: RssItem) = compareValues(o2.publishDate, o1.publishDate)
    }
}
