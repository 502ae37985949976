package de.talnolor.data.rss

import androidx.room.Entity
import androidx.room.PrimaryKey
import de.talnolor.data.MyCalendar

/**
 * A push message received for a subscribed news channel. [Error] is the event a failed refresh
 * posts on [RssFeedManager.eventLiveData].
 */
@Entity(tableName = "event")
open class RssEvent(
    @PrimaryKey var id: String = "",
    var message: String? = null,
    var receivedDate: MyCalendar? = null,
    var relevantDate: MyCalendar? = null,
    var visitDate: MyCalendar? = null,
    var pushId: String? = null,
    var channelId: String? = null,
) {
    class Error(message: String?) : RssEvent(message = message)
}
