/*
 * Room result row: the channel's columns embedded, plus its unread item count.
 */
package app.core

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.Embedded
import de.talnolor.data.rss.RssChannel

@StabilityInferred(parameters = 0)
data class RssChannelWithUnreadCount(
    @Embedded
    val channel: RssChannel,
    val unreadItemsCount: Int,
)
