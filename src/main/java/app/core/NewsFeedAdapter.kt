/*
 * Shows one row per news channel item; the ListAdapter diffs each submitted list with
 * PageItemDiffCallback, cast to this item type. Binding fills the name and unread badge and sets
 * up the subscribe switch. A tap on the row pushes the channel's NewsFeedDetailFragment, built
 * from the channel id. The switch only reports the channel to the listener, which owns the actual
 * subscription change.
 */
package app.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.utils.ViewUtils

/**
 * The news channels of the news list, with their unread item counts. A row opens the channel's
 * items; the switch of a subscribable channel changes its push subscription ([NewsFeedItemListener]).
 */
@Suppress("UNCHECKED_CAST")
class NewsFeedAdapter(private val navigation: FragmentNavigation, private val listener: NewsFeedItemListener) :
    ListAdapter<FeedItem?, NewsFeedAdapter.ChannelViewHolder>(PageItemDiffCallback() as DiffUtil.ItemCallback<FeedItem?>) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ChannelViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.haf_view_news_feed_item, parent, false))

    override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
        // A null entry returns at once, so the recycled holder keeps whatever it showed before.
        val item = getItem(position) ?: return
        val channel = item.channel
        holder.name.text = channel.name
        holder.unread.text = item.unreadItemsCount.toString()
        // A count of 0 hides the badge; 3 shows "3".
        ViewUtils.setVisible(holder.unread, item.unreadItemsCount > 0)
        // The old listener is removed first so that setting isChecked on a recycled row does not
        // call onSubscriptionClicked for another or the same channel.
        holder.subscribe.setOnCheckedChangeListener(null)
        holder.subscribe.isChecked = channel.isSubscribed
        ViewUtils.setVisible(holder.subscribe, channel.subscribable)
        // The new checked value is ignored; only the channel is reported.
        holder.subscribe.setOnCheckedChangeListener { _, _ -> listener.onSubscriptionClicked(channel) }
        holder.itemView.setOnClickListener { navigation.show(NewsFeedDetailFragment.forChannelId(channel.id), 7) }
    }

    class ChannelViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.news_feed_name)
        val unread: TextView = view.findViewById(R.id.news_feed_unread)
        val subscribe: CompoundButton = view.findViewById(R.id.news_feed_subscribe)
    }
}

typealias RssListAdapter = NewsFeedAdapter

typealias FeedItem = RssChannelWithUnreadCount
