package app.core

import android.view.View
import de.talnolor.data.rss.RssChannel
import de.talnolor.ui.news.view.NewsFeedView

/**
 * The ClickListener that is called when a news channel in a [NewsFeedView] is selected.
 *
 * @param feedView
 * The [NewsFeedView] this [View.OnClickListener] is used for.
 *
 * @param channel
 * The [RssChannel] that is associated with this [View.OnClickListener].
 */
internal class NewsChannelClickListener(
    private val feedView: NewsFeedView,
    private val channel: RssChannel
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Disabled while the selection callback runs to block repeated taps. It is re-enabled even
        // when no callback is set.
        feedView.actionView.isEnabled = false
        feedView.onChannelSelected?.invoke(channel, feedView.selectionData)
        feedView.actionView.isEnabled = true
    }

}
