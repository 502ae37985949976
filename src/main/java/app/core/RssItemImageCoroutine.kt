/*
 * Fetches an RSS item's image bytes and saves them under the item's id while holding the manager's
 * cache mutex, so concurrent calls run one at a time.
 */
package app.core

import android.content.Context
import de.talnolor.data.rss.RssFeedManager
import de.talnolor.data.rss.RssItem
import kotlinx.coroutines.sync.withLock

suspend fun fetchRssItemImage(cacheManager: RssFeedManager, item: RssItem, context: Context) {
    cacheManager.cacheMutex.withLock {
        cacheManager.dao.saveImage(item.id, cacheManager.fetchImageBytes(item.image, context))
    }
}
