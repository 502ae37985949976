/*
 * Suspends while the repository refreshes its RSS data using the given context.
 */
package app.core

import android.content.Context
import de.talnolor.data.rss.RssRepository

class RssRefreshCoroutine(private val repository: RssRepository, private val context: Context) {

    suspend fun run() {
        repository.refreshRss(context)
    }
}
