package de.talnolor.data.rss

import android.content.Context
import app.core.ActiveChannelFinder
import de.talnolor.notification.registration.PushRegistrationHandler
import haf.TalnolorSubscriptionRequest
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Subscribes a news channel to its push messages on the journey-planner server, or ends that: a
 * channel without a push id is added (SubscrCreate with its feed address), one with a push id is
 * removed. The channel's new push id (empty when unsubscribed) is stored.
 */
object RssSubscriptionHandler {

    suspend fun updateSubscription(context: Context, channel: RssChannel, enableLogging: Boolean) {
        val pushId = if (channel.pushId.isEmpty()) {
            TalnolorSubscriptionRequest.addRSSFeed(context, channel.url, enableLogging).toString()
        } else {
            val userId = PushRegistrationHandler.getInstance().getUserId(context)
            TalnolorSubscriptionRequest.removeRSSFeed(context, ActiveChannelFinder.loadChannelOptions(userId)?.id, channel.pushId)
            ""
        }
        RssFeedManager.instance.dao.setPushId(channel.id, pushId)
        channel.pushId = pushId
    }

    /** [updateSubscription] for a coroutine state machine that hands in its own continuation. */
    fun updateSubscription(context: Context, channel: RssChannel, continuation: Continuation<Any?>, enableLogging: Boolean): Any? =
        suspend { updateSubscription(context, channel, enableLogging) }.startCoroutineUninterceptedOrReturn(continuation)
}
