package de.talnolor.data.rss

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.core.RssImage

/**
 * One entry of a news channel. [readDate] is null while the item is unread.
 */
@Entity(tableName = "item")
data class RssItem(
    @PrimaryKey var id: String = "",
    var channelId: String = "",
    var title: String? = null,
    var link: String? = null,
    var description: String? = null,
    var publishDate: Long = -1L,
    var category: String? = null,
    var readDate: Long? = null,
    @Embedded var image: RssImage? = null,
) {
    /** Read (opened) at least once. */
    val isVisited: Boolean get() = readDate != null
}
