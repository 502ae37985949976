/*
 * Subscribes a channel to push messages, then runs the optional callback; it is skipped if
 * subscribe throws.
 */
package app.core

import android.content.Context
import de.talnolor.data.rss.RssChannel
import de.talnolor.data.rss.RssPushSubscription

class RssPushSubscribeCoroutine(val channel: RssChannel, val context: Context, val retry: Boolean, val onComplete: Runnable?) { suspend fun run() { RssPushSubscription.subscribe(context, channel, retry); onComplete?.run() } }
