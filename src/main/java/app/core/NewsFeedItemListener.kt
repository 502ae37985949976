package app.core

import de.talnolor.data.rss.RssChannel

/**
 * Starts a change of a news channel's push subscription: the channel becomes the selected one and
 * the user's agreement and the notification permission are asked for; the answer (ScreenFragment.onPermissionsResult) makes
 * the change.
 */
class NewsFeedItemListener(private val viewModel: NewsFeedViewModel, private val fragment: ScreenFragment) {
    fun onSubscriptionClicked(channel: RssChannel) {
        viewModel.selectedChannel.value = channel
        haf.TalnolorSubscriptionRequest.runIfUserHasAgreed(fragment.requireContext(), fragment, fragment.permissionsRequest)
    }
}
