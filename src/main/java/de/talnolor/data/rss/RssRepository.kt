package de.talnolor.data.rss

import android.content.Context
import androidx.lifecycle.LiveData
import de.talnolor.utils.DateTimeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * Read access to the stored news, and the refresh of the feeds.
 */
class RssRepository(private val manager: RssFeedManager) {

    private val dao: RssDao get() = manager.dao

    fun refresh() = manager.refresh(manager.context, null)

    fun observe() = dao.channelsWithItems()

    fun feedFlow() = dao.channelsWithItems()

    fun channelsWithItems(): LiveData<List<ChannelWithItems>> = dao.channelsWithItemsLiveData()

    fun channelsWithEventsAndItems() = dao.channelsWithItems().map { list -> list.map { ChannelWithEventsAndItems(it, it.events) } }

    fun channelsWithUnreadCount() = dao.channelsWithUnreadCount()

    fun observeChannel(channelId: String) = dao.observeChannel(channelId)

    fun getLatestItem(): LiveData<RssItem?> = dao.latestItem()

    suspend fun hasSubscriptions(): Boolean = withContext(Dispatchers.IO) { dao.countSubscriptions() > 0 }

    suspend fun refreshRss(context: Context) = manager.refreshChannels(context)

    /**
     * Reads the feed of the channel subscribed under [pushId] again; true when its feed can't be
     * read any more (its subscription is then stale), false also when no channel has this push id.
     */
    suspend fun updateByPushId(pushId: String): Boolean {
        val channel = withContext(Dispatchers.IO) { dao.getChannels() }.firstOrNull { it.pushId == pushId } ?: return false
        return !manager.refreshChannel(channel)
    }

    companion object {
        suspend fun markAsRead(item: RssItem) = withContext(Dispatchers.IO) {
            RssFeedManager.instance.dao.markAsRead(DateTimeUtils.currentTimeMillis, item.id)
        }
    }
}
