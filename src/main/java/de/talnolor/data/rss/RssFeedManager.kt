package de.talnolor.data.rss

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.core.AppSettings
import app.core.RssFeedParser
import app.core.RssImage
import de.talnolor.data.MyCalendar
import de.talnolor.utils.livedata.Event
import de.talnolor.utils.livedata.postEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

/**
 * Keeps the news channels: their list (from the server info), their feeds (read from each
 * channel's url) and the push subscriptions of channels.
 */
class RssFeedManager(val context: Context) {

    val dao: RssDao = RssDatabase.getInstance(context).rssDao()

    val repository = RssRepository(this)

    val feedRepository: RssRepository get() = repository

    /** The repository, where a single channel is read again ([RssRepository.updateByPushId]). */
    val service: RssRepository get() = repository

    val cacheMutex = Mutex()

    /** The outcome of the last refresh: an [RssEvent.Error], or null after a refresh without error. */
    val eventLiveData = MutableLiveData<Event<RssEvent?>>()

    val state = MutableLiveData<RssFeedState>()

    /** The refreshes' events ([eventLiveData]) under the name the home RSS module reads them. */
    val contentEvents: LiveData<Event<RssEvent?>> get() = eventLiveData

    private val client = OkHttpClient()

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun refresh(context: Context, owner: LifecycleOwner?) {
        (owner?.lifecycleScope ?: scope).launch { refreshChannels(context) }
    }

    /**
     * Replaces the channel list; a channel that stays keeps its subscription and items.
     */
    suspend fun setChannels(channels: List<RssChannel>) = withContext(Dispatchers.IO) {
        val pushIds = dao.getChannels().associate { it.id to it.pushId }
        channels.forEach { it.pushId = pushIds[it.id] ?: it.pushId }
        dao.insertChannels(channels)
        dao.deleteChannelsExcept(channels.map { it.id })
    }

    /**
     * Reads every channel's feed and stores its items. A channel whose feed fails keeps its items;
     * the error is posted on [eventLiveData].
     */
    suspend fun refreshChannels(context: Context) = withContext(Dispatchers.IO) {
        state.postValue(RssFeedState.Loading)
        var error: String? = null
        for (channel in dao.getChannels()) {
            try {
                val result = ChannelWithItems(channel)
                RssXmlReader.read(download(channel.url).inputStream(), RssFeedParser(MyCalendar(), result))
                dao.insertChannels(listOf(result.channel))
                dao.replaceItems(channel.id, result.items)
            } catch (e: Exception) {
                error = e.message ?: e.javaClass.name
            }
        }
        eventLiveData.postEvent(error?.let { RssEvent.Error(it) })
        state.postValue(if (error == null) RssFeedState.Loaded else RssFeedState.Failed(error))
    }

    /** Reads the feed of [channel] again and stores its items; false when the feed can't be read. */
    suspend fun refreshChannel(channel: RssChannel): Boolean = withContext(Dispatchers.IO) {
        try {
            val result = ChannelWithItems(channel)
            RssXmlReader.read(download(channel.url).inputStream(), RssFeedParser(MyCalendar(), result))
            dao.insertChannels(listOf(result.channel))
            dao.replaceItems(channel.id, result.items)
            true
        } catch (e: Exception) {
            false
        }
    }

    /** Ends the push subscription of [channel] on the server, when it has one. */
    suspend fun unsubscribe(context: Context, channel: RssChannel) {
        if (channel.pushId.isNotEmpty()) {
            RssSubscriptionHandler.updateSubscription(context, channel, false)
        }
    }

    suspend fun fetchImageBytes(image: RssImage?, context: Context): ByteArray? = withContext(Dispatchers.IO) {
        val url = image?.url ?: image?.externalUrl ?: return@withContext null
        download(url)
    }

    private fun download(url: String): ByteArray =
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP " + response.code + " for " + url)
            response.body!!.bytes()
        }

    companion object {
        private var manager: RssFeedManager? = null

        val instance: RssFeedManager
            @JvmName("instance") get() = getInstance()

        @JvmStatic
        @Synchronized
        fun getInstance(): RssFeedManager = manager ?: RssFeedManager(AppSettings.instance.context).also { manager = it }
    }
}
