package de.talnolor.data.rss

import androidx.room.Embedded
import androidx.room.Relation

/**
 * A channel with its items (newest first) and the push events received for it.
 */
data class ChannelWithItems(
    @Embedded val channel: RssChannel,
    @Relation(parentColumn = "id", entityColumn = "channelId") var items: MutableList<RssItem> = ArrayList(),
    @Relation(parentColumn = "id", entityColumn = "channelId") var events: List<RssEvent> = emptyList(),
)

/** A channel with its items, and the push events received for it (the push history's news rows). */
data class ChannelWithEventsAndItems(val channelWithItems: ChannelWithItems, val events: List<RssEvent>?)
