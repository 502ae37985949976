/*
 * Serves as a coroutine body, since it implements the suspend function type, and ignores the scope
 * it gets. It walks the feeds currently held by the view model, and for each channel whose push id
 * matches it asks the service to update by that id. It unsubscribes the channel when the service
 * answers true.
 */
package app.core

import de.talnolor.data.rss.ChannelWithItems
import de.talnolor.data.rss.RssFeedManager
import kotlinx.coroutines.CoroutineScope

class UpdateRssDataCoroutine(
    val vm: PushSubscriptionListViewModel,
    val pushIdCurrent: String,
    val listener: TextLoadListener?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = updateRssData()

    suspend fun updateRssData() {

        for (channelWithItem in (vm.rssFeeds.value as List<ChannelWithItems>)) {

            // Every matching channel gets its own update call and its own clearing of the loading
            // flag.
            if (pushIdCurrent == channelWithItem.channel.pushId) {

                try {
                    if (RssFeedManager.instance.service.updateByPushId(pushIdCurrent)) {
                        RssFeedManager.instance.unsubscribe(vm.getApplication(), channelWithItem.channel)
                    }
                } catch (e: Exception) {
                    // The exception is caught here, so the loop still goes on to later channels.
                    e.printStackTrace()
                } finally {
                    // Loading is cleared whether or not an exception was thrown, and a failure is
                    // printed.
                    vm.setLoading(false)
                }
            }
        }

    }

}
