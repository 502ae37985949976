package app.core

import de.talnolor.data.more.MoreScreenItem
import de.talnolor.data.rss.RssFeedManager
import de.talnolor.data.rss.RssRepository

/** The news entry of the More screen shows only while news channels are subscribed. */
suspend fun loadNewsItem(item: MoreScreenItem, fragment: MoreScreenFragment) {
    item.enabled = RssRepository(RssFeedManager.getInstance()).hasSubscriptions()
    fragment.filterEnabledItems()
}
