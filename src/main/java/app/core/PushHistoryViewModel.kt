/*
 * Builds one date-sorted list that merges every subscription's push events with news notification
 * entries when the RSS_IN_PUSH_HISTORY setting is on. Both sources feed one MediatorLiveData, and
 * a change on either rebuilds the whole list in refreshItems, which posts the result. reload
 * refreshes the feeds first and then rebuilds. markAllRead clears the seen state of push events on
 * the IO dispatcher.
 */
package app.core

import android.app.Application
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map

import de.talnolor.android.R
import de.talnolor.data.IntervalPushAbo
import de.talnolor.data.MyCalendar
import de.talnolor.data.push.PushAboManager
import de.talnolor.data.rss.RssFeedManager
import de.talnolor.data.rss.RssItem
import de.talnolor.utils.GraphicUtils
import de.talnolor.utils.StringUtils
import de.talnolor.utils.extension.DateFormatType

import java.util.ArrayList
import java.util.Vector

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONException

/**
 * ViewModel for the push history
 */
class PushHistoryViewModel(context: Application) : AndroidViewModel(context) {

    /**
     * Observed only through mergedItems. Its value is read directly in refreshItems and stays null
     * until the mediator is active, which is why it goes through orEmpty.
     */
    private val pushHistory = PushAboManager.instance.repository.observeAbosWithEvents().asLiveData()
    /**
     * Stays null unless the setting was on at construction. refreshItems and reload both skip the
     * RSS work when it is null.
     */
    private var rssRepository: NewsNotificationViewModel? = null
    /**
     * Rebuilt on each refresh with one nearest item, possibly null, per RSS event, appended just
     * before that event's entry.
     */
    private val rssItems = Vector<RssItem?>()

    val mergedItems: MediatorLiveData<List<DatedListItem<*>>> = MediatorLiveData()

    /**
     * Whether there are no push history items.
     */
    val isEmpty: LiveData<Boolean> = mergedItems.map { it.isEmpty() }

    init {
        mergedItems.addSource(pushHistory) { refreshItems() }

        // The setting is read once, so toggling it later only takes effect in a new view model.
        if (AppSettings.instance.getBoolean("RSS_IN_PUSH_HISTORY", false)) {
            val repository = NewsNotificationViewModel(getApplication())
            mergedItems.addSource(repository.notifications) { refreshItems() }
            rssRepository = repository
        }
    }

    /** Reads the news feeds again (when they are shown) and rebuilds the list. */
    fun reload() {
        if (rssRepository != null) {
            // The list below is also rebuilt right away from the current values, not only after
            // the refresh completes.
            RssFeedManager.instance.refresh(getApplication(), null)
        }
        refreshItems()
    }

    /** Marks every push event as seen, so none is shown as new any more. */
    suspend fun markAllRead() {
        withContext(Dispatchers.IO) {
            PushAboManager.instance.store.markAllEventsSeen()
        }
    }

    private fun refreshItems() {
            val context = getApplication<Application>()

            // Every event of every subscription becomes one entry titled with its date and time.
            // It gets the interval icon for an IntervalPushAbo and the connection icon otherwise.
            val pushConnItems: List<DatedListItem<*>> = pushHistory.value.orEmpty()
                .flatMap {
                    it.events.map { webEvent ->
                        DatedListItem(
                            context = context,
                            it,
                            buildString {
                                append(StringUtils.getNiceDate(context, webEvent.received, true, DateFormatType.NORMAL))
                                append(", ")
                                append(StringUtils.getNiceTime(context, webEvent.received))
                            },
                            webEvent.message,
                            webEvent.received,
                            webEvent.isNew(),
                            ContextCompat.getDrawable(
                                context,
                                if (it.abo is IntervalPushAbo) R.drawable.haf_ic_push_interval else R.drawable.haf_ic_connection
                            )
                        )
                    }
                }

            // RSS entries are only rebuilt when notifications are available
            val rssHistoryItems: List<DatedListItem<*>> = rssRepository?.notifications?.value
                ?.let { notificationItems ->
                    ArrayList<DatedListItem<*>>().apply {
                        try {
                            rssItems.clear()
                            notificationItems.forEach {
                                // A null events list counts as zero events.
                                val nbreEvt = it.events?.size ?: 0
                                val channel = it.channelWithItems.channel
                                var img: Drawable? = channel.getIconDrawable(context, R.drawable.haf_ic_rss)
                                // A channel icon is scaled to the haf_rss_history_img_bounds
                                // dimension and wrapped back into a drawable. A missing icon stays
                                // null.
                                img = img?.let { GraphicUtils.toScaledBitmap(it, context.resources.getDimension(R.dimen.haf_rss_history_img_bounds).toInt()) }?.let { GraphicUtils.toDrawable(it, context) }
                                for (indexItem in 0 until nbreEvt) {
                                    val webEvent = it.events!![indexItem]
                                    // Events without a received date get no entry.
                                    val fromDate = webEvent.receivedDate ?: continue
                                    val title = StringUtils.getNiceDate(context, fromDate, true, DateFormatType.NORMAL) + ", " + StringUtils.getNiceTime(context, fromDate)
                                    // The entry is flagged as new when no earlier feed item exists
                                    // or the nearest one has not been visited.
                                    val rssItem: RssItem? = findNearestRssItem(fromDate, it.channelWithItems.items)
                                    rssItems.add(rssItem)
                                    val item = DatedListItem(
                                        context = context,
                                        channel,
                                        title,
                                        webEvent.message.orEmpty(),
                                        fromDate,
                                        rssItem == null || !rssItem.isVisited,
                                        img
                                    )
                                    add(item)
                                }
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                }
                .orEmpty()

            // Sorting relies on DatedListItem's natural ordering.
            val allItems = ArrayList(pushConnItems + rssHistoryItems)
            allItems.sort()

            // postValue lets this run off the main thread. If several posts come before dispatch,
            // only the last is delivered.
            mergedItems.postValue(allItems)
        }

    /**
     * Returns the item published closest before the given date, or null if there is none.
     */
    private fun findNearestRssItem(date: MyCalendar, rssItems: List<RssItem>): RssItem? {
        // Only items published strictly before the date count. For a date of 1000 and items at
        // 400, 900 and 1200, the gaps are 600, 100 and -200, so the item at 900 is picked.
        return rssItems
            .filter { date.timeInMillis - it.publishDate > 0 }
            .minByOrNull { date.timeInMillis - it.publishDate }
    }

}
