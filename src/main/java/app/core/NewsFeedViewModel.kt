/*
 * Presents RSS feed state to a UI as LiveData taken from RssFeedManager's shared instance: an
 * error flag from its event stream, the channels with unread counts, and an empty-state flag built
 * from both. load refreshes the channels in viewModelScope, and changeSubscription runs the
 * subscription change on the IO dispatcher and turns failures into a message.
 */
package app.core

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import de.talnolor.data.rss.RssChannel
import de.talnolor.data.rss.RssEvent
import de.talnolor.data.rss.RssFeedManager
import de.talnolor.android.R
import de.talnolor.utils.livedata.Event
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NewsFeedViewModel : ViewModel() {
    val hasError: LiveData<Boolean> =
        RssFeedManager.instance.eventLiveData.map(RssEventFilter::filter)
    val feedItems: LiveData<List<RssChannelWithUnreadCount>> =
        RssFeedManager.instance.repository.channelsWithUnreadCount().asLiveData()
    /**
     * Recomputed only when hasError emits, and feedItems is read as it stands at that moment. An
     * error or not-yet-loaded items (null) give false, and only an empty list gives true.
     */
    val showEmptyState: LiveData<Boolean> = hasError.map { error ->
        if (error) return@map false
        val items = feedItems.value ?: return@map false
        items.isEmpty()
    }
    val selectedChannel = MutableLiveData<RssChannel?>(null)

    private object RssEventFilter {
        fun filter(it: Event<out RssEvent?>): Boolean {
            return it.peek() is RssEvent.Error
        }
    }

    fun load(context: Context) {
        viewModelScope.launch {
            RssFeedManager.instance.refreshChannels(context)
        }
    }

    /**
     * Subscribes [channel] to its push messages, or ends that ([subscribed]: the change adds one).
     * Returns the message to show: null on success, else the error.
     */
    suspend fun changeSubscription(context: Context, channel: RssChannel, subscribed: Boolean): String? = try {
        @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.IO, RssSubscribeContinuation(context.applicationContext, channel, null, subscribed) as suspend CoroutineScope.() -> Any?)
        null
    } catch (e: Exception) {
        // An exception without a message falls back to the push error string resource.
        e.message ?: context.getString(R.string.haf_error_push)
    }
}
