/*
 * Holds notification settings data for a UI: channelsData is the same MutableLiveData as channels,
 * which starts with an empty list, while rssSources and notifications read channel data from
 * RssFeedManager's repository.
 */
package app.core

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import de.talnolor.data.rss.ChannelWithItems
import de.talnolor.data.rss.RssFeedManager
import de.talnolor.notification.registration.PushRegistrationHandler

class NewsNotificationViewModel(context: Application) {
    val context: Context = context
    val channels =
        MutableLiveData<List<ReminderSettings>>(
            ArrayList<ReminderSettings>(),
        )
    val channelsData: MutableLiveData<List<ReminderSettings>> = channels
    val rssSources: LiveData<List<ChannelWithItems>> = RssFeedManager.instance.repository.channelsWithItems()
    val notifications =
        RssFeedManager.instance.repository.channelsWithEventsAndItems().asLiveData()

    fun isPushRegistered(): Boolean {
        val options = PushChannelStorage.loadChannelOptions(
            PushRegistrationHandler.instance
                .getUserId(context)
        )
        // True only when options are stored for the current push user id and are not active, while
        // missing options give false.
        return options != null && !options.isActive
    }
}
