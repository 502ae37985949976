package app.core

import android.Manifest
import de.talnolor.data.rss.RssChannel

/**
 * Starts a change of a news channel's push subscription: the channel becomes the selected one and
 * the notification permission is asked for; the answer (ScreenFragment.onPermissionsResult) makes
 * the change.
 */
class NewsFeedItemListener(private val viewModel: NewsFeedViewModel, private val fragment: ScreenFragment) {
    fun onSubscriptionClicked(channel: RssChannel) {
        viewModel.selectedChannel.value = channel
        fragment.permissionsRequest.launch(arrayOf(Manifest.permission.POST_NOTIFICATIONS))
    }
}
