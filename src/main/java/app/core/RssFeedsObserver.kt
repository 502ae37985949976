package app.core

import androidx.lifecycle.Observer
import de.talnolor.data.rss.ChannelWithItems

/** Shows each new list of news channels in the rssPushSection of [fragment]. [kind] is the observer's slot in the screen. */
class RssFeedsObserver(val fragment: SubscriptionsFragment, val kind: Int) : Observer<List<ChannelWithItems>> {
    override fun onChanged(value: List<ChannelWithItems>) {
        fragment.setSectionItems(fragment.rssPushSection, value)
    }
}
