/*
 * Handles a dialog button press by subscribing the chosen RSS channel to push messages in the
 * fragment's lifecycle scope, after recording a tracking event.
 */
package app.core

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import de.talnolor.data.rss.RssChannel
import de.talnolor.utils.TrackingUtils
import kotlinx.coroutines.launch

class ChannelPushClickListener(val fragment: SubscriptionsFragment, val channel: RssChannel) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Channels without a push id are ignored, whichever button was pressed.
        if (channel.getPushId().length > 0) {
            TrackingUtils.trackNewsEvent(4)
            // Throws if the fragment is no longer attached to a context.
            val context = fragment.context!!
            val handler = PushSubscriptionHandler()
            fragment.lifecycleScope.launch(block = RssPushSubscribeCoroutine(channel, context, true, handler, null))
        }
    }
}
