/*
 * Records a tracking event for adding or removing a news-alarm subscription, then asks
 * RssSubscriptionHandler to update the subscription for the captured channel, as a hand-written
 * suspend-lambda state machine. create copies the context, channel and flag into a fresh instance
 * bound to the completion. invoke starts that instance at label 0. When the handler suspends and
 * later resumes it, the label-1 branch returns the resumed value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core

import android.content.Context
import de.talnolor.data.rss.RssChannel
import de.talnolor.data.rss.RssSubscriptionHandler
import de.talnolor.tracking.Webbug
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import kotlinx.coroutines.CoroutineScope

@DebugMetadata(
    c = "de.talnolor.ui.news.viewmodel.NewsFeedViewModel\$subscribeToRss\$2",
    f = "NewsFeedViewModel.kt",
    l = [51],
    m = "invokeSuspend"
)
internal class RssSubscribeContinuation(val appContext: Context, val channel: RssChannel, continuation: Continuation<Any?>?, val subscribed: Boolean) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    var label = 0
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return RssSubscribeContinuation(appContext, channel, completion as Continuation<Any?>, subscribed)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as RssSubscribeContinuation).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspend = COROUTINE_SUSPENDED
        when (label) {
            0 -> result.throwOnFailure()
            1 -> {
                result.throwOnFailure()
                return result.getOrNull()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        Webbug.trackEvent(if (subscribed) "subscription-added" else "subscription-deleted", Webbug.TrackingParam2("type", "newsalarm"))
        val handler = RssSubscriptionHandler
        // The label is set before the call so that a resume goes to the label-1 branch and does
        // not send the tracking event a second time.
        label = 1
        val r = handler.updateSubscription(appContext, channel, this, true)
        // The suspension marker is passed up so the caller waits; a direct result becomes this
        // lambda's result.
        if (r === suspend) {
            return suspend
        }
        return r
    }
}
