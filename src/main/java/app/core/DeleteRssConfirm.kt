/*
 * Shows a confirmation dialog titled with the message. On OK, a channel with a non-empty push id
 * has its server subscription turned off in a coroutine on the fragment's lifecycle scope. A
 * channel with an empty push id is left untouched.
 */
package app.core

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import de.talnolor.android.R
import de.talnolor.data.rss.RssChannel
import de.talnolor.data.rss.RssSubscriptionHandler
import kotlinx.coroutines.launch

/** Asks with [message] whether the push subscription of [channel] ends; OK ends it on the server. */
class DeleteRssConfirm(val fragment: SubscriptionsFragment, val message: String, val channel: RssChannel) : Runnable {
    override fun run() {
        // This is read when run starts, and requireContext throws if the fragment is not attached
        // by then.
        val context = fragment.requireContext()
        AlertDialog.Builder(context)
            .setTitle(message)
            .setPositiveButton(R.string.haf_ok) { _, _ ->
                if (channel.pushId.isNotEmpty()) {
                    // Passes the application context rather than the fragment's. The coroutine is
                    // cancelled if the fragment's lifecycle is destroyed before it finishes.
                    fragment.lifecycleScope.launch { RssSubscriptionHandler.updateSubscription(context.applicationContext, channel, false) }
                }
            }
            .setNegativeButton(R.string.haf_cancel, null)
            .show()
    }
}
