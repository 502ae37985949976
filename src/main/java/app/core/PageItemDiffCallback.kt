/*
 * Lets DiffUtil match channel rows by channel id, and redraw a matched row whenever its old and
 * new items are not equal.
 */
package app.core

import androidx.recyclerview.widget.DiffUtil

class PageItemDiffCallback : DiffUtil.ItemCallback<RssChannelWithUnreadCount>() {
        override fun areItemsTheSame(
            oldItem: RssChannelWithUnreadCount,
            newItem: RssChannelWithUnreadCount
        ): Boolean{
        return oldItem.channel.id == newItem.channel.id
    }

        override fun areContentsTheSame(
            oldItem: RssChannelWithUnreadCount,
            newItem: RssChannelWithUnreadCount
        ): Boolean {
        return oldItem == newItem
    }
    }
