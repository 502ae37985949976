/*
 * Pushes each received feed item list to the adapter through submitList.
 */
package app.core

class RssListUpdater(val adapter: RssListAdapter) : (List<FeedItem?>) -> Unit {
    override fun invoke(rssChannels: List<FeedItem?>) {
        this.adapter.submitList(rssChannels)
    }
}
