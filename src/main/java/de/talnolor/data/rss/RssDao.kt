package de.talnolor.data.rss

import androidx.lifecycle.LiveData
import app.core.RssChannelWithUnreadCount
import kotlinx.coroutines.flow.Flow

/**
 * Access to the news tables (channel, item, event); implemented by app.core.RssDaoImpl.
 */
interface RssDao {
    fun channelsWithUnreadCount(): Flow<List<RssChannelWithUnreadCount>>
    fun channelsWithItems(): Flow<List<ChannelWithItems>>
    fun channelsWithItemsLiveData(): LiveData<List<ChannelWithItems>>
    fun observeChannel(channelId: String): Flow<ChannelWithItems>
    fun latestItem(): LiveData<RssItem?>
    fun getChannels(): List<RssChannel>
    fun insertChannels(channels: List<RssChannel>)
    fun deleteChannelsExcept(ids: List<String>)
    /** Replaces the channel's items; an item that was read keeps its read date. */
    fun replaceItems(channelId: String, items: List<RssItem>)
    fun saveImage(itemId: String, data: ByteArray?)
    fun markAsRead(readDate: Long, itemId: String)
    fun setPushId(channelId: String, pushId: String)
    fun insertEvent(event: RssEvent)
    fun countSubscriptions(): Int
}
